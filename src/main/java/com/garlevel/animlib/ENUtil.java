package com.garlevel.animlib;

import android.content.Context;

import com.garlevel.animlib.basicelements.APShapeElement;
import com.garlevel.gtantra.GTantra;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads animation groups from .clips files.
 *
 * .clips format, plain text, one element a line; blank lines and lines starting with '#' are
 * skipped; numbers are design pixels at 1280x800:
 * <pre>
 * anim                   starts the next animation (0, 1, ...)
 * layer                  starts the next layer of the animation (drawn in order, 0 at the back)
 * frame [N]              the layer's next time frame, shown for N renders (default 1); it is
 *                        listed N times in the layer's time frames
 * shape ID X Y W H [I]   a shape of the time frame: a rect relative to the animation origin,
 *                        showing image I of the pack scaled to W x H when I is given
 * </pre>
 */
public class ENUtil {

	public static byte[] getFileByteData(String path, Context context) throws IOException {
		return GTantra.getFileByteData(path, context);
	}

	public static ENAnimationGroup loadAnimationGroup(byte[] clips) throws IOException {
		ENAnimationGroup group = new ENAnimationGroup();
		Vector<String[]> lines = GTantra.readLines(clips);
		ENAnimation anim = null;
		ENLayer layer = null;
		ENTimeFrame frame = null;
		for (int i = 0; i < lines.size(); i++) {
			String[] w = lines.get(i);
			try {
				if (w[0].equals("anim")) {
					anim = new ENAnimation();
					group.getAnimations().add(anim);
				} else if (w[0].equals("layer")) {
					layer = new ENLayer();
					anim.getLayers().add(layer);
				} else if (w[0].equals("frame")) {
					frame = new ENTimeFrame();
					int renders = w.length > 1 ? Integer.parseInt(w[1]) : 1;
					for (int k = 0; k < renders; k++) {
						layer.getTimeFrames().add(frame);
					}
				} else if (w[0].equals("shape")) {
					frame.getShapes().add(new APShapeElement(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
							Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]),
							w.length > 6 ? Integer.parseInt(w[6]) : -1));
				} else {
					throw new IOException("unknown .clips line: " + w[0]);
				}
			} catch (RuntimeException e) {
				throw new IOException("bad .clips line: " + String.join(" ", w), e);
			}
		}
		return group;
	}
}
