/*
 * Draws one effect at a fixed point after a per-object frame delay. Each paint or paintEffect call
 * counts one frame, drawing starts only once the count passes fpsStart, and it stops when the
 * effect reports it is over.
 */
package com.garlevel.conflity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;

public class ConflityBlastObject {

	private Effect anim;
	private int fpsStart = 10;
	private int fpsCnt = 0;
	private int x, y;
	private boolean isSoundPlayed = false;

	public ConflityBlastObject(Effect anim, int x, int y, int i_fpsStart) {
		this.anim = anim;
		this.x = x;
		this.y = y;
		fpsCnt = 0;
		fpsStart = i_fpsStart;
		isSoundPlayed = false;
	}

	public void paint(Canvas canvas, Paint p) {
		fpsCnt++;
		if (fpsCnt > fpsStart && anim.isEffectOver() == false) {
			anim.paint(canvas, x, y, false, 0, 150, 0, 0, p);

			if (anim.getTimeFrameId() == 1) {
				isSoundPlayed = true;
			}
		}
	}

	protected void paintEffect(Canvas canvas, int x_, int y_, Paint paint) {
		fpsCnt++;
		if (fpsCnt > fpsStart && anim.isEffectOver() == false) {
			anim.paint(canvas, x + x_, y + y_, false, paint);
			if (anim.getTimeFrameId() == 1) {
				isSoundPlayed = true;

			}
		}
	}

	public Effect getAnim() {
		return anim;
	}

	/**
	 * Restarts the effect and the frame count but keeps the position and delay, so the same wait
	 * runs again.
	 */
	public void reset() {
		anim.reset();
		fpsCnt = 0;
	}
}
