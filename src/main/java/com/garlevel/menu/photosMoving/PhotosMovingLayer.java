/*
 * One scrolling photo row: it owns a single PhotosMovingLayerPart and the row's current y, which
 * PhotosMoving sets each frame and passes on when painting.
 */
package com.garlevel.menu.photosMoving;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.ImageLoadInfo;

public class PhotosMovingLayer {

	private PhotosMovingLayerPart layerPart;
	private float y;

	public void load(ImageLoadInfo imgLoadInfo) {
		// The image is loaded here and again by the part's constructor.
		imgLoadInfo.loadImage();
		layerPart = new PhotosMovingLayerPart(imgLoadInfo);
	}

	public void reset(int y) {
		this.y = y;
	}

	public void unload() {
		layerPart.unload();
		layerPart = null;
	}

	public void paint(Canvas canvas, Paint paint, int x, int xWidth, int yHeight) {
		// Drawn at the stored y, scaled to the window width and row height supplied by the caller.
		layerPart.paint(canvas, x, y, xWidth, yHeight, paint);
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getWidth() {
		return layerPart.getwidth();
	}

	public int getWidthImg() {
		return layerPart.getwidth();
	}

	public int getHeight() {
		return layerPart.getHeight();
	}

	public float getY() {
		return y;
	}
}
