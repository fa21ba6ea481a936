package com.garlevel.gtantra;

/**
 * Word wrap of a text by a font's widths.
 */
public class LineEnumeration {

	private GFont font;

	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	/** The lines of text, each no wider than width (see GFont.getBoxString). */
	public String[] wrapText(String text, int width) {
		return font.getBoxString(text, width, -1);
	}
}
