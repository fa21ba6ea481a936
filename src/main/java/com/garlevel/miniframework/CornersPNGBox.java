/*
 * Draws a box with rounded corners. The middle is filled with one colour as three rectangles in a
 * cross shape, and then the four corner bitmaps are scaled into the corner cells. Corner size
 * comes from the top-left bitmap and is capped at half the box. The paint's colour and style are
 * restored after the fill.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A box with rounded corners: four corner bitmaps (top-left, top-right, bottom-left,
 * bottom-right) and the rest filled with one colour.
 */
public class CornersPNGBox {

	private final Bitmap topLeft, topRight, bottomLeft, bottomRight;
	private final int fillColor;

	/**
	 * The fill colour is the fourth argument, between the bottom-left and bottom-right bitmaps.
	 */
	public CornersPNGBox(Bitmap topLeft, Bitmap topRight, Bitmap bottomLeft, int fillColor, Bitmap bottomRight) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomLeft = bottomLeft;
		this.bottomRight = bottomRight;
		this.fillColor = fillColor;
	}

	public void paint(Canvas canvas, int x, int y, int w, int h, Paint paint) {
		if (w <= 0 || h <= 0) {
			return;
		}
		// Corners keep their size but never take more than half the box each way.
		int cw = Math.min(w / 2, cornerWidth());
		// With h=30 and a top-left bitmap 20 pixels high, ch is min(15, 20), which is 15.
		int ch = Math.min(h / 2, cornerHeight());
		int oldColor = paint.getColor();
		Paint.Style oldStyle = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		// This centre column spans the full height, and the side strips below fill only between
		// the corners.
		canvas.drawRect(x + cw, y, x + w - cw, y + h, paint);
		canvas.drawRect(x, y + ch, x + cw, y + h - ch, paint);
		canvas.drawRect(x + w - cw, y + ch, x + w, y + h - ch, paint);
		paint.setColor(oldColor);
		paint.setStyle(oldStyle);
		corner(canvas, topLeft, x, y, cw, ch, paint);
		corner(canvas, topRight, x + w - cw, y, cw, ch, paint);
		corner(canvas, bottomLeft, x, y + h - ch, cw, ch, paint);
		corner(canvas, bottomRight, x + w - cw, y + h - ch, cw, ch, paint);
	}

	private void corner(Canvas canvas, Bitmap b, int x, int y, int w, int h, Paint paint) {
		if (w <= 0 || h <= 0) {
			return;
		}
		// A missing corner bitmap is filled with the fill colour instead.
		if (b == null) {
			int oldColor = paint.getColor();
			paint.setColor(fillColor);
			canvas.drawRect(x, y, x + w, y + h, paint);
			paint.setColor(oldColor);
			return;
		}
		// A null source rect scales the whole bitmap into the cell.
		canvas.drawBitmap(b, null, new Rect(x, y, x + w, y + h), paint);
	}

	private int cornerWidth() {
		// Every corner uses the top-left's size. Without a top-left bitmap the size is 0, so no
		// corners are drawn and the centre rectangle covers the whole box.
		return topLeft != null ? topLeft.getWidth() : 0;
	}

	private int cornerHeight() {
		return topLeft != null ? topLeft.getHeight() : 0;
	}
}
