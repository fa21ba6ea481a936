package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

/**
 * Text wrapped to the control's width. When the width wraps the text it is the widest line of
 * the text, so the text keeps its own lines.
 */
public class MultilineTextControl extends TextControl {

	private String[] lines(GFont f) {
		if (getWidth() > 0) {
			return f.getBoxString(text, getWidth(), -1);
		}
		return text.split("\n", -1);
	}

	@Override
	public int getPreferredWidth() {
		GFont f = currentFont();
		if (f == null) {
			return 0;
		}
		int w = 0;
		for (String line : text.split("\n", -1)) {
			w = Math.max(w, f.getStringWidth(line));
		}
		return w;
	}

	@Override
	public int getPreferredHeight() {
		GFont f = currentFont();
		return f == null ? 0 : lines(f).length * f.getFontHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		GFont f = currentFont();
		if (f == null || text.length() == 0) {
			return;
		}
		f.drawPage(canvas, lines(f), 0, 0, getWidth(), getHeight(), anchor(), paint);
	}
}
