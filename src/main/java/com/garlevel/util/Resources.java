package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Image resources of the game (not android.content.res.Resources). init picks the size class of
 * the screen, which callers compare with "lres", "mres", "hres", "xhres" and "xlarges". All
 * images are read from the assets folder by file name; a leading "/" is dropped. Every bitmap
 * loaded here stays listed in getImages until it is released.
 */
public class Resources {

	private static Resources instance;
	private static Context context;
	private static String resDirectory = "xhres";

	private Hashtable<String, Bitmap> images = new Hashtable<String, Bitmap>();

	private Resources() {
	}

	public static synchronized Resources getInstance() {
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}

	/**
	 * Size classes by the longer and shorter screen side: up to 400x240 "lres", up to 640x480
	 * "mres", up to 1024x600 "hres", up to 1280x800 "xhres", above that "xlarges".
	 */
	public static void init(Context ctx) {
		context = ctx;
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int largerDim = Math.max(display.getWidth(), display.getHeight());
		int smallerDim = Math.min(display.getWidth(), display.getHeight());

		if (largerDim <= 400 && smallerDim <= 240) {
			resDirectory = "lres";
		} else if (largerDim <= 640 && smallerDim <= 480) {
			resDirectory = "mres";
		} else if (largerDim <= 1024 && smallerDim <= 600) {
			resDirectory = "hres";
		} else if (largerDim <= 1280 && smallerDim <= 800) {
			resDirectory = "xhres";
		} else {
			resDirectory = "xlarges";
		}
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	public Hashtable getImages() {
		return images;
	}

	/**
	 * Decodes an image from the assets; returns null when it cannot be read.
	 */
	public static Bitmap createImage(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		Bitmap bitmap = null;
		try {
			InputStream in = context.getAssets().open(name);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("Resources", "cannot load image " + name + " : " + e);
		}
		if (bitmap != null) {
			getInstance().images.put(name, bitmap);
		}
		return bitmap;
	}

	/**
	 * Drops a bitmap from the list of loaded images and recycles it.
	 */
	static void release(String path, Bitmap bitmap) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		if (getInstance().images.get(name) == bitmap) {
			getInstance().images.remove(name);
		}
		bitmap.recycle();
	}
}
