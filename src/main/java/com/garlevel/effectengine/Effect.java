package com.garlevel.effectengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * An effect: time frames of images placed around its origin. Each paint draws the current time
 * frame, turned by an angle and scaled about the origin, and moves on by one. Without loop it
 * ends after its last time frame and is over. A clone shares the frames but plays on its own.
 */
public class Effect implements Cloneable {

	private Vector<Bitmap> images;
	/** Per time frame, its modules {image, x, y}. */
	private Vector<Vector<int[]>> timeFrames = new Vector<Vector<int[]>>();
	private int timeFrameId;
	private boolean over;

	Effect(Vector<Bitmap> images) {
		this.images = images;
	}

	Vector<Vector<int[]>> getTimeFrames() {
		return timeFrames;
	}

	public void paint(Canvas canvas, int x, int y, boolean loop, Paint paint) {
		paint(canvas, x, y, loop, 0, 0, 0, 0, paint);
	}

	/**
	 * Draws the current time frame at (x, y) turned by angleDeg (clockwise) and scaled to
	 * scalePct percent (0 = 100), then steps on. unused1 and unused2: always 0.
	 */
	public void paint(Canvas canvas, int x, int y, boolean loop, int angleDeg, int scalePct, int unused1, int unused2, Paint paint) {
		if (over || timeFrames.isEmpty()) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(angleDeg);
		if (scalePct != 0) {
			canvas.scale(scalePct / 100f, scalePct / 100f);
		}
		Vector<int[]> modules = timeFrames.get(timeFrameId);
		for (int i = 0; i < modules.size(); i++) {
			int[] m = modules.get(i);
			canvas.drawBitmap(images.get(m[0]), m[1], m[2], paint);
		}
		canvas.restore();
		timeFrameId++;
		if (timeFrameId >= timeFrames.size()) {
			if (loop) {
				timeFrameId = 0;
			} else {
				timeFrameId = timeFrames.size() - 1;
				over = true;
			}
		}
	}

	public boolean isEffectOver() {
		return over;
	}

	public int getTimeFrameId() {
		return timeFrameId;
	}

	public void reset() {
		timeFrameId = 0;
		over = false;
	}

	@Override
	public Effect clone() {
		try {
			return (Effect) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
