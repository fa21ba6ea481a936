/*
 * Draws a button in the free-chips popup by passing its id and preferred size to
 * FreeCoin.paintItem. The identifier chooses the scaled size: 82x25 for buttons, 65x30 for the
 * download control, and 1x1 for anything else. The pointer callbacks are empty.
 */
package com.garlevel.menu.freecoins;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.Constants;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class FreeCoinCustomControl extends CustomControl {

	int id;
	int identifier;

	public FreeCoinCustomControl(int id, int identifier) {
		this.id = id;
		this.identifier = identifier;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Draws at the local origin (0,0), using the same preferred size that the container uses
		// for layout.
		FreeCoin.getInstance().paintItem(id, 0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint);
	}

	@Override
	public int getPreferredHeight() {
		switch (identifier) {

		case FreeCoin.IDENTIFIER_BUTTON_CONTROL: {
			return Util.getScaleValue(25, Constants.Y_SCALE);

		}

		case FreeCoin.IDENTIFIER_DOWNLOAD_CONTROL: {
			return Util.getScaleValue(30, Constants.Y_SCALE);

		}
		default: {
			// Unknown identifiers get a size of 1, which keeps the control close to invisible in
			// layout.
			return 1;
		}
		}
	}

	@Override
	public int getPreferredWidth() {
		switch (identifier) {

		case FreeCoin.IDENTIFIER_BUTTON_CONTROL: {
			return Util.getScaleValue(82, Constants.X_SCALE);

		}
			

		case FreeCoin.IDENTIFIER_DOWNLOAD_CONTROL: {
			return Util.getScaleValue(65, Constants.X_SCALE);

		}
		default: {
			return 1;
		}
		}
	}
	
	

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
		

	}
}
