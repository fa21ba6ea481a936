/*
 * Animates one chip flying from a start point to a target along a cubic Bezier curve, fading it
 * out as it goes. Each paint call advances the curve one step and draws the chip at the new point.
 * isOver reports when the flight has ended, either because the curve finished or by a rectangle
 * test at the target.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.Util;
import com.garlevel.util.BezierCurveFixed;

public class ChipsMove {

	
	int x;
	int y;
	int finalX;
	int finalY;
	BezierCurveFixed bazierCurveVariable;
	/**
	 * Step size passed to every curve, scaled by the horizontal scale factor.
	 */
	public static int SPEED = Util.getScaleValue(3,Constants.X_SCALE);
	boolean isOver;

	public ChipsMove(int x, int y, int finalX, int finalY) {
		super();
		this.x = x;
		this.y = y;
		this.finalX = finalX;
		this.finalY = finalY;
		// Both control points share the horizontal midpoint and sit a scaled 100 units above the
		// start height, which gives a symmetric arch; for x=40 and finalX=200 the midpoint is 120.
		int x1 = x + finalX;
		x1 = x1 >> 1;

		bazierCurveVariable = new BezierCurveFixed(this.x, this.y, x1, y
				- Util.getScaleValue(100, Constants.Y_SCALE), x1, y
				- Util.getScaleValue(100, Constants.Y_SCALE), finalX, finalY,
				SPEED);
	}

	public boolean isOver() {
		if (isOver) {
			return true;
		}
		return Util.isRectCollision(finalX
				- (Util.getScaleValue(5, Constants.Y_SCALE) >> 1), finalY
				- (Util.getScaleValue(5, Constants.Y_SCALE) >> 1), Util
				.getScaleValue(10, Constants.Y_SCALE), Util.getScaleValue(10,
				Constants.Y_SCALE), x - (Constants.COIN_ICON.getWidth() >> 1),
				y - (Constants.COIN_ICON.getWidth() >> 1),
				-Constants.COIN_ICON.getWidth(),
				-Constants.COIN_ICON.getWidth());
	}

	int alpha = 255;

	public void paint(Canvas g, Paint PaintObject) {
		if (!bazierCurveVariable.isOver()) {
			bazierCurveVariable.update();
			x = (int) (bazierCurveVariable.getCurrentX());
			y = (int) (bazierCurveVariable.getCurrentY());
			// Alpha drops by 20 on each advancing frame and is clamped at 0, so from 255 the chip
			// is fully transparent on the 13th frame (255 − 13×20 = −5, clamped to 0).
			alpha = alpha - 20;
			if (alpha <= 0) {
				alpha = 0;
			}
		}else{
			// Once the curve reports completion this flag latches, so isOver returns true without
			// running the collision test.
			isOver = true;
		}

		PaintObject.setAlpha(alpha);

		GraphicsUtil.drawBitmap(g, Constants.CHIP_COIN.getImage(), x, y, 80 ,PaintObject);

		// Restores full opacity so later drawing with the same Paint is not left faded.
		PaintObject.setAlpha(255);
	}

	class Point {

		int x;
		int y;

		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

	}

}
