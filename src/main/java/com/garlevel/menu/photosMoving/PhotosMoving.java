/*
 * Scrolls a vertical strip of photo layers downward inside a clipped window, wrapping each layer
 * back to the top of the strip, and draws a blur image over them. load creates one layer per image
 * and sets the strip length HEIGHT, reset positions the window and starts the speed and timer, and
 * each frame calls update then paint. After WAIT_TIME ms the speed is cut step by step until the
 * strip hides itself.
 */
package com.garlevel.menu.photosMoving;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class PhotosMoving {
	private static PhotosMoving photosMoving;
	private PhotosMovingLayer[] photosMovingLayer;
	private int y;
	private int xWidth, yHeight;
	/**
	 * Total strip length: the number of layers times the row height passed to load.
	 */
	public static float HEIGHT ;
	/**
	 * Top of the wrap range; positions wrap within [yStartMovingPhotos, yStartMovingPhotos +
	 * HEIGHT).
	 */
	private int yStartMovingPhotos;
	private float speedMoving;
	private float yMoving;
	public static final int WAIT_TIME = 1500;
	private long lastTime = 0;
	private boolean isVisible = true;

	private PhotosMoving() {
		
	}

	public static PhotosMoving getInstance() {
		if (photosMoving == null) {
			photosMoving = new PhotosMoving();
		}
		return photosMoving;
	}

	public void load(ImageLoadInfo[] imgInfo, int xWidth, int yHeight) {
		HEIGHT = 0;
		Constants.IMG_PHOTO_BLUR.loadImage();
		photosMovingLayer = new PhotosMovingLayer[imgInfo.length];
		for (int i = 0; i < photosMovingLayer.length; i++) {

			photosMovingLayer[i] = new PhotosMovingLayer();
			photosMovingLayer[i].load(imgInfo[i]);
			HEIGHT += yHeight;
		}
	}

	public void unload() {
		if (photosMovingLayer != null) {
			for (int i = 0; i < photosMovingLayer.length; i++) {
				photosMovingLayer[i].unload();
				photosMovingLayer[i] = null;
			}
		}
		photosMovingLayer = null;
		Constants.IMG_PHOTO_BLUR.clear();
	}

	public void reset(int y, int xWidth, int yHeight) {
		this.xWidth = xWidth;
		this.yHeight = yHeight; 
		this.y = y;
		// The strip starts one and a half rows above the window, e.g. y = 100 and yHeight = 50
		// give 25.
		yMoving = yStartMovingPhotos = this.y - (int) (yHeight * 1.5f);
		for (int i = 0; i < photosMovingLayer.length; i++) {
			// Layer i starts at y + (i+1)*yHeight because the parameter grows by one row each
			// pass: with y = 100 and rows of 50, the layers start at 150, 200 and 250.
			photosMovingLayer[i].reset(y + yHeight);
			yHeight = yHeight + this.yHeight;
		}
		speedMoving = Util.getScaleValue(40, Constants.Y_SCALE);
		lastTime = System.currentTimeMillis();
		isVisible = true;
	}

	public void paint(Canvas canvas, Paint paint, int x) {

		canvas.save();
		canvas.clipRect(x, y, x + xWidth, y + yHeight);
		// Layers are painted from last to first, and the blur image is drawn over all of them,
		// inside the clip.
		for (int i = photosMovingLayer.length - 1; i >= 0; i--) {
			photosMovingLayer[i].paint(canvas, paint, x, xWidth, yHeight);
		}
		GraphicsUtil.drawScaledBitmap(Constants.IMG_PHOTO_BLUR.getImage(), x, y, xWidth, yHeight, 0, canvas, paint);		
		canvas.restore();

	}
	
	public boolean update() {
		updateMoving();
		float y = yMoving;

		boolean gotMoved = false;
		for (int i = 0; i < photosMovingLayer.length; i++) {
			photosMovingLayer[i].setY(y);

			// Successive layers are spaced by the default profile image height, not the row height
			// given to reset.
			y += Constants.PROFILE_DEFAILT.getHeight();

			// wrap only once per frame back to the start of the strip
			if (y >= yStartMovingPhotos + HEIGHT && gotMoved == false) {
				y = (y - (yStartMovingPhotos + HEIGHT)) + yStartMovingPhotos;
				gotMoved = true;
			}
		}
		// The speed is cut only after WAIT_TIME ms since reset; each later call removes a scaled
		// 12 while the speed is above a scaled 16.
		if (System.currentTimeMillis() - lastTime > WAIT_TIME) {
			if (speedMoving > Util.getScaleValue(16 , Constants.Y_SCALE)) {
				speedMoving = speedMoving
						- Util.getScaleValue(12, Constants.Y_SCALE);
				if (speedMoving < Util.getScaleValue(16, Constants.Y_SCALE)) {
					// true is returned only on the call where the cut drops the speed below 16.
					// With unscaled values it goes 40, 28, 16, lands exactly on 16 and returns
					// false, and the next call hides the strip instead.
					return true;
				}
			} else {
				isVisible = false;
			}
		}
		return false;
	}

	public void updateMoving() {
		yMoving += speedMoving;
		// Wraps the offset back into range, e.g. start 25, HEIGHT 150 and yMoving 180 give 180 -
		// 175 + 25 = 30.
		if (yMoving >= yStartMovingPhotos + HEIGHT) {
			yMoving = yMoving - (yStartMovingPhotos + HEIGHT);
			yMoving = yMoving + yStartMovingPhotos;
		}
	}

	public PhotosMovingLayer[] getBgLayer() {
		return photosMovingLayer;
	}

	public int getY() {
		return y;
	}

	public boolean isVisible() {
		return isVisible;
	}
}
