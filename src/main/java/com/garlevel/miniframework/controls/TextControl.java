package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

/** One line of text drawn with a GFont palette; the selected look uses the selection font/palette. */
public class TextControl extends Control {

	String text = "";
	GFont font, selectionFont;
	int pallate, selectionPallate;
	int textAlign = 1; // 0 start, 1 centre, 2 end

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	public void setSelectionFont(GFont font) {
		selectionFont = font;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	public void setSelectionPallate(int pallate) {
		selectionPallate = pallate;
	}

	/** Used by the layout loader: 0 left, 1 centre, 2 right. */
	public void setTextAlign(int align) {
		textAlign = align;
	}

	/** The font in use for the current state, with its palette set. */
	GFont currentFont() {
		GFont f = isSelected() && selectionFont != null ? selectionFont : font;
		if (f != null) {
			f.setColor(isSelected() ? selectionPallate : pallate);
		}
		return f;
	}

	int anchor() {
		return (textAlign == 0 ? 1 : textAlign == 2 ? 2 : 16) | 256;
	}

	int anchorX() {
		return textAlign == 0 ? 0 : textAlign == 2 ? getWidth() : getWidth() / 2;
	}

	@Override
	public int getPreferredWidth() {
		GFont f = currentFont();
		return f == null ? 0 : f.getStringWidth(text);
	}

	@Override
	public int getPreferredHeight() {
		GFont f = currentFont();
		return f == null ? 0 : f.getFontHeight();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		GFont f = currentFont();
		if (f == null || text.length() == 0) {
			return;
		}
		f.drawString(canvas, text, anchorX(), getHeight() / 2, anchor(), paint);
	}
}
