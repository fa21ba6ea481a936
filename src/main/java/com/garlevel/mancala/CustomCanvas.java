/*
 * Base for screens that paint themselves and take key and pointer input. paintUi draws the screen
 * and then its soft keys. callKeyPress offers a key to the listener as a soft key first and
 * otherwise passes it to the subclass's keyPressed.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garlevel.gtantra.GFont;
import com.garlevel.util.Util;

public abstract class CustomCanvas {
	protected CustomEventListener listener;
	String lsk;
	String rsk;
	protected abstract void paint(Canvas g, Paint PaintObject);

	protected abstract void keyPressed(int keyCode);

	public CustomCanvas(GFont gfont, String lsk, String rsk) {
		this.lsk = lsk;
		this.rsk = rsk;
		this.gfont = gfont;
	}

	boolean visibleRsk = true;
	GFont gfont;

	public void setRsk(String rsk) {
		this.rsk = rsk;
	}

	public void setShowHint(boolean isShowHint) {
	}

	public final void paintUi(Canvas g, Paint PaintObject) {
		this.paint(g, PaintObject);
		this.paintSoftKey(g, PaintObject);
	}

	public final void callKeyPress(int key, int keyCode) {
		// A soft key is consumed only when a listener is set and that key has a label; otherwise
		// it falls through to keyPressed.
		if (Util.isRightSoftkeyPressed(key)) {
			if (listener != null && rsk != null) {
				// Exceptions from right soft-key handling are logged and dropped, while the left
				// soft-key call is not wrapped, so its exceptions propagate.
				try {
					listener.listenSoftKeys(1);
				} catch (Exception e) {
					Log.e("CustomCanvas", "Right soft key handling failed", e);
				}
				return;
			}
		}
		if (Util.isLeftSoftkeyPressed(key)) {
			if (listener != null && lsk != null) {
				listener.listenSoftKeys(0);
				return;
			}
		}
		keyPressed(keyCode);

	}

	public final void handlePointerPressed(int x, int y) {
		pointerPressed(x, y);
	}

	/**
	 * Subclasses override this to react to taps; by default taps are ignored.
	 */
	public void pointerPressed(int pX, int pY) {
	}

	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}

	public void paintSoftKey(Canvas g, Paint PaintObject) {
		
	}

	public void setVisibleRsk(boolean visibleRsk) {
		this.visibleRsk = visibleRsk;
	}

}
