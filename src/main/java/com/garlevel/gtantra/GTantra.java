package com.garlevel.gtantra;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ImagePack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads asset files, and holds one sprite loaded from a .GT file: frames made of images, each
 * frame with a size and collision rects.
 *
 * .GT format, plain text, one element a line; blank lines and lines starting with '#' are
 * skipped, numbers are design pixels at 1280x800:
 * <pre>
 * image NAME.png     an image in the assets; the image lines are numbered 0, 1, ...
 * frame W H          starts the next frame (0, 1, ...), W x H its size
 * module I X Y       the frame draws image I with its top-left at (X, Y) of the frame
 * rect X Y W H       the frame's next collision rect (0, 1, ...), relative to the frame origin
 * </pre>
 */
public class GTantra {

	private static AssetManager assets;

	/**
	 * The bytes of an asset. The path may start with '/' (J2ME style), which is dropped.
	 */
	public static byte[] getFileByteData(String path, Context context) throws IOException {
		assets = context.getAssets();
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		InputStream in = assets.open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** An image from the assets that getFileByteData last read from. */
	public static Bitmap loadImage(String name) throws IOException {
		InputStream in = assets.open(name.startsWith("/") ? name.substring(1) : name);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not an image: " + name);
			}
			return bitmap;
		} finally {
			in.close();
		}
	}

	/** The lines of a data file, without blank lines and '#' comments, split into words. */
	public static Vector<String[]> readLines(byte[] data) {
		Vector<String[]> lines = new Vector<String[]>();
		String[] raw = new String(data, java.nio.charset.StandardCharsets.UTF_8).split("\r?\n");
		for (int i = 0; i < raw.length; i++) {
			String line = raw[i].trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				lines.add(line.split("\\s+"));
			}
		}
		return lines;
	}

	private Bitmap[] images;
	private Vector<int[]> frameSizes;
	private Vector<Vector<int[]>> frameModules;
	private Vector<Vector<int[]>> frameRects;

	/**
	 * Reads a .GT file. With scale, sizes and images follow the screen like the animation packs
	 * (ImagePack.perY percent of the design size).
	 */
	public void Load(byte[] data, boolean scale) throws IOException {
		float f = scale ? ImagePack.perY / 100f : 1f;
		Vector<Bitmap> imageList = new Vector<Bitmap>();
		frameSizes = new Vector<int[]>();
		frameModules = new Vector<Vector<int[]>>();
		frameRects = new Vector<Vector<int[]>>();
		Vector<String[]> lines = readLines(data);
		for (int i = 0; i < lines.size(); i++) {
			String[] w = lines.get(i);
			if (w[0].equals("image")) {
				Bitmap b = loadImage(w[1]);
				if (f != 1f) {
					b = GraphicsUtil.getResizedBitmap(b, Math.max(1, (int) (b.getWidth() * f)), Math.max(1, (int) (b.getHeight() * f)));
				}
				imageList.add(b);
			} else if (w[0].equals("frame")) {
				frameSizes.add(new int[] { (int) (Integer.parseInt(w[1]) * f), (int) (Integer.parseInt(w[2]) * f) });
				frameModules.add(new Vector<int[]>());
				frameRects.add(new Vector<int[]>());
			} else if (w[0].equals("module")) {
				frameModules.lastElement().add(new int[] { Integer.parseInt(w[1]), (int) (Integer.parseInt(w[2]) * f), (int) (Integer.parseInt(w[3]) * f) });
			} else if (w[0].equals("rect")) {
				int[] r = new int[4];
				for (int k = 0; k < 4; k++) {
					r[k] = (int) (Integer.parseInt(w[k + 1]) * f);
				}
				frameRects.lastElement().add(r);
			} else {
				throw new IOException("unknown .GT line: " + w[0]);
			}
		}
		images = imageList.toArray(new Bitmap[imageList.size()]);
	}

	public boolean isLoaded() {
		return images != null;
	}

	/** Drops the images; isLoaded is false until the next Load. */
	public void unload() {
		images = null;
	}

	/** Draws the frame with its origin at (x, y). flags: 0, nothing else is used. */
	public void DrawFrame(Canvas canvas, int frame, int x, int y, int flags, Paint paint) {
		Vector<int[]> modules = frameModules.get(frame);
		for (int i = 0; i < modules.size(); i++) {
			int[] m = modules.get(i);
			canvas.drawBitmap(images[m[0]], x + m[1], y + m[2], paint);
		}
	}

	/** Copies collision rect rectIndex of the frame into out as {x, y, w, h}, and returns out. */
	public int[] getCollisionRect(int frame, int[] out, int rectIndex) {
		System.arraycopy(frameRects.get(frame).get(rectIndex), 0, out, 0, 4);
		return out;
	}

	public int getFrameWidth(int frame) {
		return frameSizes.get(frame)[0];
	}

	public int getFrameHeight(int frame) {
		return frameSizes.get(frame)[1];
	}
}
