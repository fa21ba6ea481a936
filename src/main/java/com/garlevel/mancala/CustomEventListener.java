/*
 * Callbacks for menu picks, soft keys (0 left, 1 right) and item taps.
 */
package com.garlevel.mancala;

public interface CustomEventListener {
	public void listenMenu(int index);

	public void listenSoftKeys(int mode);

	public void itemClicked(int index);

}
