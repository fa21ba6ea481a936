package com.garlevel.animlib;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;

import java.io.IOException;
import java.util.Vector;

/**
 * The images of an animation group, read from a .modules file.
 *
 * .modules format, plain text, one element a line; blank lines and lines starting with '#' are
 * skipped:
 * <pre>
 * image NAME.png     an image in the assets; the image lines are numbered 0, 1, ...
 * </pre>
 */
public class ImagePack {

	/**
	 * The screen height in percent of the 800 px design height; loaders scale by perY - 100.
	 * Read when the class is first used, once the screen size is known (100 before that).
	 */
	public static float perY = Constants.SCREEN_HEIGHT > 0 ? Constants.SCREEN_HEIGHT * 100f / 800 : 100;

	private Bitmap[] images = new Bitmap[0];

	/** Reads the images, scaled by percent offsets (+20 makes them 120 %). */
	public void load(byte[] modules, int pctX, int pctY) throws IOException {
		Vector<String[]> lines = GTantra.readLines(modules);
		Vector<Bitmap> list = new Vector<Bitmap>();
		for (int i = 0; i < lines.size(); i++) {
			String[] w = lines.get(i);
			if (!w[0].equals("image")) {
				throw new IOException("unknown .modules line: " + w[0]);
			}
			Bitmap b = GTantra.loadImage(w[1]);
			if (pctX != 0 || pctY != 0) {
				b = GraphicsUtil.getResizedBitmap(b, Math.max(1, b.getWidth() * (100 + pctX) / 100),
						Math.max(1, b.getHeight() * (100 + pctY) / 100));
			}
			list.add(b);
		}
		images = list.toArray(new Bitmap[list.size()]);
	}

	public Bitmap getImage(int index) {
		return images[index];
	}
}
