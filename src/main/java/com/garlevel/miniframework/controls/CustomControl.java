package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * Base of the project's own controls. The framework sizes them by their preferred size, paints
 * them translated to their top-left, and hands them the pointer of a gesture that started on
 * them, in the coordinates of getX()/getY() (the parent's content).
 */
public abstract class CustomControl extends Control {

	public CustomControl() {
	}

	@Override
	public abstract void paint(Canvas canvas, Paint paint);

	@Override
	public abstract int getPreferredWidth();

	@Override
	public abstract int getPreferredHeight();

	public abstract int getClassCode();

	public abstract void callpointerPressed(int x, int y);

	public abstract void callpointerRealease(int x, int y);

	public abstract void callpointerDragged(int x, int y);
}
