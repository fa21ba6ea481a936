package com.garlevel.animlib.basicelements;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GraphicsUtil;

/**
 * A shape of a time frame: a rect with an id, relative to the animation origin, that may show an
 * image of the group's pack scaled to its size (image -1: a rect only).
 */
public class APShapeElement {

	private int id;
	private int x;
	private int y;
	private int width;
	private int height;
	private int image;

	public APShapeElement(int id, int x, int y, int width, int height, int image) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Scales the geometry by percent offsets: +20 makes 100 into 120. */
	public void port(int pctX, int pctY) {
		x = x * (100 + pctX) / 100;
		width = width * (100 + pctX) / 100;
		y = y * (100 + pctY) / 100;
		height = height * (100 + pctY) / 100;
	}

	public void paint(Canvas canvas, int originX, int originY, ImagePack pack, Paint paint) {
		if (image >= 0 && pack != null) {
			GraphicsUtil.drawScaledBitmap(pack.getImage(image), originX + x, originY + y, width, height, 0, canvas, paint);
		}
	}
}
