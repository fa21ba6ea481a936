package com.garlevel.miniframework;

/** What happened to which control; created by the framework only. */
public class Event {

	/** The control was tapped: pressed and released on it without a drag. */
	public static final int CONTROL_TAPPED = 4;
	/** The control's start animation has run to its end. */
	public static final int START_ANIMATION_OVER = 5;

	private final int eventId;
	private final Control source;

	Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
