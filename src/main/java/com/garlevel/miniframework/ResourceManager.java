package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.HashMap;

/**
 * Global slots for fonts, images and corner boxes that layout files refer to by number. Slots
 * must be filled before Util.loadContainer reads a layout; the last writer of a slot wins.
 */
public class ResourceManager {

	private static ResourceManager instance;

	private final HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();
	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, CornersPNGBox> boxes = new HashMap<Integer, CornersPNGBox>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	GFont getFontResource(int slot) {
		return fonts.get(slot);
	}

	public void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	public Bitmap getImageResource(int slot) {
		return images.get(slot);
	}

	public void setPNGBoxResource(int slot, CornersPNGBox box) {
		boxes.put(slot, box);
	}

	CornersPNGBox getPNGBoxResource(int slot) {
		return boxes.get(slot);
	}

	public void clear() {
		fonts.clear();
		images.clear();
		boxes.clear();
	}
}
