package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/** An icon; when the size wraps, the control takes the icon's size on the next realign. */
public class ImageControl extends Control {

	private Bitmap icon;

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public int getPreferredWidth() {
		return icon == null ? 0 : icon.getWidth();
	}

	@Override
	public int getPreferredHeight() {
		return icon == null ? 0 : icon.getHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		drawFitted(canvas, icon, paint);
	}
}
