/*
 * A fixed 100 by 100 control that paints a snow effect by handing the canvas and paint to its own
 * SnowEffect. A drag clears its selection; press and release change nothing. It reports class code
 * -1.
 */
package com.garlevel.customcontrols;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.SnowEffect;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class SnowControl extends CustomControl {

	SnowEffect snowEffect = new SnowEffect();

	@Override
	public void paint(Canvas canvas, Paint paint) {
		snowEffect.paintSnow(canvas, paint);

	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);

	}

	@Override
	public void callpointerPressed(int x, int y) {
	

	}

	@Override
	public void callpointerRealease(int x, int y) {
		if (ScrollableContainer.fromPointerDrag) {
		} else {
		}

	}

	@Override
	public int getClassCode() {
		return -1;
	}

	@Override
	public int getPreferredHeight() {
		return 100;
	}

	@Override
	public int getPreferredWidth() {
		return 100;
	}

}
