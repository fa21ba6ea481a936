package com.garlevel.util;

import android.graphics.Bitmap;

/**
 * One image slot: the file name of an image in the assets and its bitmap while loaded. loadImage
 * may be called again and again; it reads the file only when no bitmap is held. clear recycles
 * the bitmap. A slot that was never loaded loads itself on first use, so images that are only
 * read still show; after clear it stays empty until loadImage.
 */
public class ImageLoadInfo {

	private String fileName;
	/**
	 * Category given by the callers (0 pieces, 3 photos, 5 board parts). There is one set of
	 * assets, so it does not change where the file is read from.
	 */
	private byte type;
	private Bitmap image;
	private boolean tried = false;

	public ImageLoadInfo(String fileName, byte type) {
		this.fileName = fileName;
		this.type = type;
	}

	public synchronized void loadImage() {
		tried = true;
		if (image == null || image.isRecycled()) {
			image = Resources.createImage(fileName);
		}
	}

	/**
	 * Null after clear until loadImage is called again, and when the file cannot be read.
	 */
	public synchronized Bitmap getImage() {
		if (!tried) {
			loadImage();
		}
		return image;
	}

	public synchronized void clear() {
		if (image != null) {
			Resources.release(fileName, image);
			image = null;
		}
	}

	public int getWidth() {
		Bitmap img = getImage();
		return img == null ? 0 : img.getWidth();
	}

	public int getHeight() {
		Bitmap img = getImage();
		return img == null ? 0 : img.getHeight();
	}
}
