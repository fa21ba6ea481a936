package com.garlevel.miniframework;

import android.graphics.Canvas;

/**
 * A control's entry animation: it grows from its centre over the layout's duration, starting at
 * the first paint after a realign or prepareDisplay. When it ends by itself the control raises
 * event 5. A duration of 0 (the default) means no animation.
 */
public class StartAnimation {

	private final Control owner;
	int durationMs;
	private long startTime = -1;
	private boolean over = true;

	StartAnimation(Control owner) {
		this.owner = owner;
	}

	public void setIsAnimationOver(boolean over) {
		this.over = over;
	}

	void restart() {
		if (durationMs > 0) {
			over = false;
			startTime = -1;
		}
	}

	void tick() {
		if (over) {
			return;
		}
		long now = System.currentTimeMillis();
		if (startTime < 0) {
			startTime = now;
		}
		if (now - startTime >= durationMs) {
			over = true;
			owner.raiseEvent(Event.START_ANIMATION_OVER);
		}
	}

	void apply(Canvas canvas, int w, int h) {
		if (over || startTime < 0) {
			return;
		}
		float f = (System.currentTimeMillis() - startTime) / (float) durationMs;
		f = Math.max(0f, Math.min(1f, f));
		canvas.scale(f, f, w / 2f, h / 2f);
	}
}
