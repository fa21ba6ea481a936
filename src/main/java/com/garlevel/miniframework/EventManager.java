package com.garlevel.miniframework;

/** Receives the events of a container's controls (set on the root with setEventManager). */
public interface EventManager {

	void event(Event event);
}
