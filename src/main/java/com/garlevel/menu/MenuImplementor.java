/*
 * Lists what each menu screen provides: loading, a per-frame update and paint, reset, and press,
 * release and drag handlers that return a boolean.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface MenuImplementor {

	public void load();

	public void update();

	public void paint(Canvas canvas, Paint paint);

	public void reset();

	public boolean pointerPressed(int x, int y);

	public boolean pointerReleased(int x, int y);

	public boolean pointerDragged(int x, int y);

}
