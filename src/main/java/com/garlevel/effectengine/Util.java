package com.garlevel.effectengine;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GTantra;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads effect groups from .effect files.
 *
 * .effect format, plain text, one element a line; blank lines and lines starting with '#' are
 * skipped; numbers are screen pixels:
 * <pre>
 * image NAME.png      an image in the assets; the image lines are numbered 0, 1, ...
 * effect              starts the next effect (0, 1, ...)
 * frame [N]           the effect's next time frame, shown for N paints (default 1)
 * module I X Y        the time frame draws image I with its top-left at (X, Y) from the origin
 * rect ID X Y W H     a rect shape of the group (ERect)
 * </pre>
 * Images are read from the assets that GTantra.getFileByteData read the file from.
 */
public class Util {

	public static EffectGroup loadEffect(byte[] data) throws IOException {
		EffectGroup group = new EffectGroup();
		Vector<String[]> lines = GTantra.readLines(data);
		Vector<Bitmap> images = new Vector<Bitmap>();
		Effect effect = null;
		Vector<int[]> frame = null;
		for (int i = 0; i < lines.size(); i++) {
			String[] w = lines.get(i);
			try {
				if (w[0].equals("image")) {
					images.add(GTantra.loadImage(w[1]));
				} else if (w[0].equals("effect")) {
					effect = new Effect(images);
					group.getEffects().add(effect);
				} else if (w[0].equals("frame")) {
					frame = new Vector<int[]>();
					int paints = w.length > 1 ? Integer.parseInt(w[1]) : 1;
					for (int k = 0; k < paints; k++) {
						effect.getTimeFrames().add(frame);
					}
				} else if (w[0].equals("module")) {
					frame.add(new int[] { Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]) });
				} else if (w[0].equals("rect")) {
					group.getShapes().add(new ERect(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
							Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])));
				} else {
					throw new IOException("unknown .effect line: " + w[0]);
				}
			} catch (RuntimeException e) {
				throw new IOException("bad .effect line: " + String.join(" ", w), e);
			}
		}
		return group;
	}

	/** The rect shape with this id; throws IllegalArgumentException when there is none. */
	public static ERect findShape(EffectGroup group, int shapeId) {
		Vector<ERect> shapes = group.getShapes();
		for (int i = 0; i < shapes.size(); i++) {
			if (shapes.get(i).getId() == shapeId) {
				return shapes.get(i);
			}
		}
		throw new IllegalArgumentException("no shape " + shapeId);
	}
}
