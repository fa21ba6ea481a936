/*
 * Plays a single zoom pulse: reset starts it, then each update call raises the scale linearly from
 * 1 to max over half of zoomEffectTime, lowers it back to 1 over the other half, and then marks it
 * paused.
 */
package com.garlevel.multiplyer;

public class ZoomEffect {
	long timeUpdator = 0;
	int zoomEffectTime = 500;
	double max = 1.1;
	
	boolean isHalfFinshed = false;
	boolean isPaused = true;
	
	public ZoomEffect() {
	
    }
	public double getCurrentScale() {
		return currentScale;
	}
	
	public boolean isPaused() {
		return isPaused;
	}
	
	public ZoomEffect(float max, int zoomEffectTime) {
		this.max = max;
		this.zoomEffectTime = zoomEffectTime;
    }
	
	public void reset() {
		timeUpdator = System.currentTimeMillis();
		currentScale = 1;
		isHalfFinshed = false;
		isPaused = false;
	}
	
	double currentScale = 1;
	
	public void update() {
		long diffTime = System.currentTimeMillis()-timeUpdator;
		timeUpdator += diffTime;
		if(isHalfFinshed) {
			// Rate is (max-1)/(zoomEffectTime/2) per ms; with max 1.1 and 500 ms that is 0.1/250 =
			// 0.0004, so a 100 ms frame moves the scale by 0.04.
			currentScale -= ((double)diffTime)*(max-1)/((double)(zoomEffectTime/2));
			if(currentScale<1) {
				currentScale =1;
				isHalfFinshed = false;
				isPaused = true;
			}
		}else {
			// update does not check isPaused, so calling it after a pulse ends starts another rise
			// from 1.
			currentScale += ((double)diffTime)*(max-1)/((double)(zoomEffectTime/2));
			if(currentScale>max) {
				currentScale = max;
				isHalfFinshed = true;
			}
		}
	}
}
