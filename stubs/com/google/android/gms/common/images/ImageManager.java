/*
 * Stand-in for Google Play services' ImageManager: loads the picture at a URI (http(s) through
 * java.net.URL, anything else through the ContentResolver) on a background thread and hands the
 * listener a drawable, or null when it can't be loaded, on the main thread.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public final class ImageManager {

	private final Context context;

	private ImageManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				InputStream in = null;
				try {
					String scheme = uri.getScheme();
					if ("http".equals(scheme) || "https".equals(scheme)) {
						in = new URL(uri.toString()).openStream();
					} else {
						in = context.getContentResolver().openInputStream(uri);
					}
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					bitmap = null;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
						}
					}
				}
				final Drawable drawable = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onImageLoaded(uri, drawable, drawable != null);
					}
				});
			}
		}, "ImageManager").start();
	}

	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}
}
