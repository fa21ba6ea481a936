package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/** A plain box: only its look (colours, corner box, shadow) and an optional picture. */
public class DummyControl extends Control {

	private Bitmap bgImage;

	public void setBgImage(Bitmap image) {
		bgImage = image;
	}

	@Override
	public int getPreferredWidth() {
		return bgImage == null ? 0 : bgImage.getWidth();
	}

	@Override
	public int getPreferredHeight() {
		return bgImage == null ? 0 : bgImage.getHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		drawFitted(canvas, bgImage, paint);
	}
}
