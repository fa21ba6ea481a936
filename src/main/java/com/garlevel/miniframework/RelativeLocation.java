package com.garlevel.miniframework;

/** Extra offset of a control inside its parent, in design units (scaled on realign). */
public class RelativeLocation {

	int additionalPaddingX;

	public void setAdditionalPaddingX(int padding) {
		additionalPaddingX = padding;
	}
}
