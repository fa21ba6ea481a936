package com.garlevel.animlib;

import java.util.Vector;

/**
 * A layer of an animation: its time frames (ENTimeFrame) and whether it is drawn.
 */
public class ENLayer {

	private Vector<ENTimeFrame> timeFrames = new Vector<ENTimeFrame>();
	private boolean visible = true;

	public Vector<ENTimeFrame> getTimeFrames() {
		return timeFrames;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
