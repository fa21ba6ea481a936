package com.garlevel.animlib;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.basicelements.APShapeElement;

import java.util.Vector;

/**
 * An animation: layers of time frames on one timeline, drawn back to front. Each render draws
 * the current time frame and moves on by one; the timeline is as long as the longest layer, and a
 * shorter layer keeps showing its last time frame. Without loop the animation stops on its last
 * time frame and is over; it keeps drawing that frame. A clone shares the frames but plays on
 * its own.
 */
public class ENAnimation implements Cloneable {

	private Vector<ENLayer> layers = new Vector<ENLayer>();
	private int currentTimeFrame;
	private boolean over;

	public Vector<ENLayer> getLayers() {
		return layers;
	}

	private int getLength() {
		int length = 0;
		for (int i = 0; i < layers.size(); i++) {
			length = Math.max(length, layers.get(i).getTimeFrames().size());
		}
		return length;
	}

	/** Draws the current time frame with the origin at (x, y), then steps the timeline. */
	public void render(Canvas canvas, int x, int y, ENAnimationGroup group, Paint paint, boolean loop) {
		if (over && loop) {
			reset();
		}
		paintFrame(canvas, x, y, group, paint, false, currentTimeFrame);
		if (!over) {
			currentTimeFrame++;
			if (currentTimeFrame >= getLength()) {
				if (loop) {
					currentTimeFrame = 0;
				} else {
					currentTimeFrame = Math.max(0, getLength() - 1);
					over = true;
				}
			}
		}
	}

	/** Draws time frame frameIndex of every visible layer; the timeline is not touched. flag: unused (always false). */
	public void paintFrame(Canvas canvas, int x, int y, ENAnimationGroup group, Paint paint, boolean flag, int frameIndex) {
		for (int i = 0; i < layers.size(); i++) {
			if (layers.get(i).isVisible()) {
				paintLayer(canvas, x, y, layers.get(i), frameIndex, group, paint);
			}
		}
	}

	/** Draws only the given layer at time frame frameIndex. */
	public void paintScane(Canvas canvas, int x, int y, int frameIndex, int layer, ENAnimationGroup group, Paint paint) {
		paintLayer(canvas, x, y, layers.get(layer), frameIndex, group, paint);
	}

	private void paintLayer(Canvas canvas, int x, int y, ENLayer layer, int frameIndex, ENAnimationGroup group, Paint paint) {
		Vector<ENTimeFrame> frames = layer.getTimeFrames();
		if (frames.isEmpty()) {
			return;
		}
		Vector<APShapeElement> shapes = frames.get(Math.min(frameIndex, frames.size() - 1)).getShapes();
		for (int i = 0; i < shapes.size(); i++) {
			shapes.get(i).paint(canvas, x, y, group.getImagePack(), paint);
		}
	}

	/** Back to time frame 0, not over. */
	public void reset() {
		currentTimeFrame = 0;
		over = false;
	}

	public boolean isAnimOver() {
		return over;
	}

	public int getCurrentTimeFrame() {
		return currentTimeFrame;
	}

	@Override
	public ENAnimation clone() {
		try {
			return (ENAnimation) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
