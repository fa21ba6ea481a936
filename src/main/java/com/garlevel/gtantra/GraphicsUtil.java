package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Static draw calls over an Android Canvas. Colour, alpha and stroke width come from the caller's
 * Paint unless a call takes them as arguments.
 *
 * Bitmap anchors: 0 top-left; bits 2 right, 8 bottom, 0x10 horizontal centre, 0x40 vertical
 * centre (0x50 = centred). Text anchors, passed on to GFont: 1 left, 2 right, 4 top, 8 bottom,
 * 0x10 horizontal centre, 0x100 vertical centre. drawRegion transforms: 0 none, 2 vertical flip,
 * 8 horizontal mirror. Gradients are int[] of ARGB colours, spread evenly.
 */
public class GraphicsUtil {

	/** Corner radius of a small round rect is its height divided by this. */
	public static int smallRoundRectDivider = 5;
	/** The smallest corner radius: the size divided by this. */
	public static int smallest = 10;

	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private static final Matrix matrix = new Matrix();
	private static final RectF rectF = new RectF();

	private static float anchorX(float x, float w, int anchor) {
		if ((anchor & 2) != 0) {
			x -= w;
		}
		if ((anchor & 0x10) != 0) {
			x -= w / 2;
		}
		return x;
	}

	private static float anchorY(float y, float h, int anchor) {
		if ((anchor & 8) != 0) {
			y -= h;
		}
		if ((anchor & 0x40) != 0) {
			y -= h / 2;
		}
		return y;
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, int anchor) {
		drawBitmap(canvas, bitmap, x, y, anchor, bitmapPaint);
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, int anchor, Paint paint) {
		canvas.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor), anchorY(y, bitmap.getHeight(), anchor), paint);
	}

	public static void drawRegion(Canvas canvas, Bitmap bitmap, int x, int y, int transform, int anchor) {
		drawRegion(canvas, bitmap, x, y, transform, anchor, bitmapPaint);
	}

	/**
	 * Draws the whole bitmap, flipped by transform (2 vertical, 8 horizontal) about its own centre.
	 */
	public static void drawRegion(Canvas canvas, Bitmap bitmap, int x, int y, int transform, int anchor, Paint paint) {
		float left = anchorX(x, bitmap.getWidth(), anchor);
		float top = anchorY(y, bitmap.getHeight(), anchor);
		canvas.save();
		canvas.scale((transform & 8) != 0 ? -1 : 1, (transform & 2) != 0 ? -1 : 1, left + bitmap.getWidth() / 2f,
				top + bitmap.getHeight() / 2f);
		canvas.drawBitmap(bitmap, left, top, paint);
		canvas.restore();
	}

	/**
	 * Scales the bitmap to ww x hh and offsets it by the anchor bits. For example, a
	 * 200x100 bitmap drawn at 50x50 is scaled by 0.25 and 0.5. A null bitmap throws.
	 */
	public static void drawScaledBitmap(Bitmap bitmap, int x, int y, int ww, int hh, int anchor, Canvas canvas, Paint paint) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		matrix.postScale((ww / (float) width), (hh / (float) height));

		// anchor flags: 2 right, 8 bottom, 0x10 horizontal center, 0x40 vertical center
		if ((anchor & 2) != 0) {
			x -= ww;
		}
		if ((anchor & 8) != 0) {
			y -= hh;
		}
		if ((anchor & 0x10) != 0) {
			x -= (ww >> 1);
		}
		if ((anchor & 0x40) != 0) {
			y -= (hh >> 1);
		}
		// The translation is applied after the scale, so x and y stay in screen pixels and are not
		// scaled.
		matrix.postTranslate(x, y);
		paint.setAntiAlias(true);
		canvas.drawBitmap(bitmap, matrix, paint);
		// The matrix is a shared field. Resetting it lets the next call's postScale start from
		// identity.
		matrix.reset();
	}

	/** A new bitmap of w x h. */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int w, int h) {
		return com.garlevel.util.Util.createScaledBitmap(bitmap, w, h);
	}

	/** A new bitmap at percent of the original size, e.g. 40 gives 40 %. */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int percent) {
		return getResizedBitmap(bitmap, Math.max(1, bitmap.getWidth() * percent / 100),
				Math.max(1, bitmap.getHeight() * percent / 100));
	}

	public static void fillRect(float x, float y, float w, float h, Canvas canvas, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Fills with the paint's colour at the given alpha, then puts the paint's alpha back. */
	public static void fillRect(float x, float y, float w, float h, Canvas canvas, Paint paint, int alpha) {
		int old = paint.getAlpha();
		paint.setAlpha(alpha);
		fillRect(x, y, w, h, canvas, paint);
		paint.setAlpha(old);
	}

	public static void drawRect(float x, float y, float w, float h, Canvas canvas, Paint paint) {
		Paint.Style old = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(old);
	}

	public static void drawLine(float x1, float y1, float x2, float y2, Canvas canvas, Paint paint) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public static void fillRoundRect(float x, float y, float w, float h, Canvas canvas, Paint paint) {
		fillRoundRect(x, y, w, h, h / smallRoundRectDivider, h / smallRoundRectDivider, canvas, paint);
	}

	public static void fillRoundRect(float x, float y, float w, float h, float rx, float ry, Canvas canvas, Paint paint) {
		Paint.Style old = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		rectF.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rectF, rx, ry, paint);
		paint.setStyle(old);
	}

	public static void drawRoundRect(float x, float y, float w, float h, Canvas canvas, Paint paint) {
		drawRoundRect(x, y, w, h, h / smallRoundRectDivider, h / smallRoundRectDivider, canvas, paint);
	}

	public static void drawRoundRect(float x, float y, float w, float h, float rx, float ry, Canvas canvas, Paint paint) {
		Paint.Style old = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		rectF.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rectF, rx, ry, paint);
		paint.setStyle(old);
	}

	/**
	 * An outline in the paint's colour with a glow: wider, fainter strokes under a sharp one.
	 */
	public static void drawRoundRectGlowing(int x, int y, int w, int h, Canvas canvas, Paint paint) {
		int oldAlpha = paint.getAlpha();
		float oldWidth = paint.getStrokeWidth();
		float r = h / (float) smallest;
		for (int i = 3; i >= 0; i--) {
			paint.setAlpha(i == 0 ? oldAlpha : oldAlpha / (i + 2));
			paint.setStrokeWidth(2 + i * 3);
			drawRoundRect(x, y, w, h, r, r, canvas, paint);
		}
		paint.setAlpha(oldAlpha);
		paint.setStrokeWidth(oldWidth);
	}

	/**
	 * Fills in color with only some corners rounded: type 2 the top corners (a band on top), 4
	 * the left corners (left part of a split button), 5 the right corners; any other type all.
	 * The paint keeps its own colour and alpha afterwards.
	 */
	public static void fillRoundRectWithType(int type, int color, int x, int y, int w, int h, Canvas canvas, Paint paint, int rx, int ry) {
		float[] radii = new float[8];
		boolean tl = type != 5, tr = type != 4, br = type != 2 && type != 4, bl = type != 2 && type != 5;
		boolean[] corners = { tl, tr, br, bl };
		for (int i = 0; i < 4; i++) {
			if (corners[i]) {
				radii[i * 2] = rx;
				radii[i * 2 + 1] = ry;
			}
		}
		Path path = new Path();
		rectF.set(x, y, x + w, y + h);
		path.addRoundRect(rectF, radii, Path.Direction.CW);
		int oldColor = paint.getColor();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
		paint.setColor(oldColor);
	}

	/** Sets the gradient at full alpha, since its colours carry their own; returns the old alpha. */
	private static int setGradient(Paint paint, float x, float y, float w, float h, int[] colors, boolean horizontal) {
		int oldAlpha = paint.getAlpha();
		paint.setAlpha(255);
		paint.setShader(new LinearGradient(x, y, horizontal ? x + w : x, horizontal ? y : y + h, colors, null,
				Shader.TileMode.CLAMP));
		return oldAlpha;
	}

	/**
	 * Fills with a gradient: left to right when horizontal, else top to bottom; rounded with
	 * radius h / radiusDivider.
	 */
	public static void fillGradientRect(int x, int y, int w, int h, Canvas canvas, Paint paint, int[] colors, boolean horizontal, boolean rounded, int radiusDivider) {
		int oldAlpha = setGradient(paint, x, y, w, h, colors, horizontal);
		if (rounded) {
			fillRoundRect(x, y, w, h, h / (float) radiusDivider, h / (float) radiusDivider, canvas, paint);
		} else {
			fillRect(x, y, w, h, canvas, paint);
		}
		paint.setShader(null);
		paint.setAlpha(oldAlpha);
	}

	/** The outline of fillGradientRect, at the paint's stroke width. */
	public static void drawGradientRect(int x, int y, int w, int h, Canvas canvas, Paint paint, int[] colors, boolean horizontal, boolean rounded, int radiusDivider) {
		int oldAlpha = setGradient(paint, x, y, w, h, colors, horizontal);
		float r = rounded ? h / (float) radiusDivider : 0;
		drawRoundRect(x, y, w, h, r, r, canvas, paint);
		paint.setShader(null);
		paint.setAlpha(oldAlpha);
	}

	public static void fillGradientSquareRect(int x, int y, int w, int h, Canvas canvas, Paint paint, int[] colors, boolean horizontal, boolean rounded) {
		fillGradientRect(x, y, w, h, canvas, paint, colors, horizontal, rounded, smallRoundRectDivider);
	}

	/** A line whose colour runs through colors from its first point to its second. */
	public static void drawLineWithGredientHorizontal(float x1, float y1, float x2, float y2, Canvas canvas, Paint paint, int[] colors) {
		paint.setShader(new LinearGradient(x1, y1, x2, y2, colors, null, Shader.TileMode.CLAMP));
		canvas.drawLine(x1, y1, x2, y2, paint);
		paint.setShader(null);
	}

	public static void drawLineWithGredientVerticle(float x1, float y1, float x2, float y2, Canvas canvas, Paint paint, int[] colors) {
		drawLineWithGredientHorizontal(x1, y1, x2, y2, canvas, paint, colors);
	}

	public static void fillArc(Canvas canvas, int x, int y, int w, int h, int startDeg, int sweepDeg, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		rectF.set(x, y, x + w, y + h);
		canvas.drawArc(rectF, startDeg, sweepDeg, true, paint);
	}

	public static void fillTriangle(Canvas canvas, Paint paint, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}

	/** An outline of thickness px inside the rect, in color at alpha. */
	public static void drawBorder(Canvas canvas, int x, int y, int w, int h, int alpha, int color, int thickness, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setStrokeWidth(thickness);
		float half = thickness / 2f;
		drawRect(x + half, y + half, w - thickness, h - thickness, canvas, paint);
		paint.setStrokeWidth(0);
	}

	/**
	 * Fills the area (ax, ay, aw, ah) in color at alpha, all but the rect (x, y, w, h).
	 */
	public static void drawReverseRectangles(Canvas canvas, int x, int y, int w, int h, int alpha, int color, int ax, int ay, int aw, int ah, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(ax, ay, ax + aw, y, paint);
		canvas.drawRect(ax, y + h, ax + aw, ay + ah, paint);
		canvas.drawRect(ax, y, x, y + h, paint);
		canvas.drawRect(x + w, y, ax + aw, y + h, paint);
	}

	/** A shade of color over the rect, its corners rounded like the picture frames. */
	public static void paintShaddow(Canvas canvas, int x, int y, int w, int h, Paint paint, int color) {
		paint.setColor(color);
		fillRoundRect(x, y, w, h, w / (float) smallest, h / (float) smallest, canvas, paint);
	}

	/**
	 * A rounded gradient frame of w x h with img scaled to imgW x imgH at its centre.
	 */
	public static void paintFrameAndImageWithColor(Canvas canvas, Bitmap img, int x, int y, int w, int h, int[] frameGradient, Paint paint, int imgW, int imgH) {
		fillGradientRect(x, y, w, h, canvas, paint, frameGradient, false, true, smallest);
		drawScaledBitmap(img, x + (w >> 1), y + (h >> 1), imgW, imgH, 0x50, canvas, paint);
	}

	/** Only the border of a gradient frame, thickness px wide. */
	public static void paintFrameWithColor(Canvas canvas, int x, int y, int w, int h, int[] gradient, Paint paint, int thickness, boolean rounded) {
		float oldWidth = paint.getStrokeWidth();
		paint.setStrokeWidth(thickness);
		drawGradientRect(x, y, w, h, canvas, paint, gradient, false, rounded, smallRoundRectDivider);
		paint.setStrokeWidth(oldWidth);
	}

	/**
	 * The row shared by the fillHorzontal* calls: a box w wide and as high as icon, with the icon
	 * section (icon width) on the left when iconLeft, else on the right, and text anchored in the
	 * rest. bg draws grad (rounded) under the whole row; sectionGrad or sectionColor, when given,
	 * fills the icon section. The icon is drawn at scalePct percent, centred in its section. The
	 * paint keeps the alpha it came with.
	 */
	private static void fillRow(int x, int y, int w, int h, Canvas canvas, Paint paint, int[] grad, Bitmap icon, boolean bg, String text, GFont font, boolean iconLeft, int[] sectionGrad, int sectionColor, int scalePct, int hAnchor, int vAnchor) {
		int r = h / smallRoundRectDivider;
		int oldAlpha = paint.getAlpha();
		if (bg && grad != null) {
			fillGradientRect(x, y, w, h, canvas, paint, grad, false, true, smallRoundRectDivider);
		}
		int iconW = icon == null ? 0 : icon.getWidth();
		int iconX = iconLeft ? x : x + w - iconW;
		if (sectionGrad != null) {
			setGradient(paint, iconX, y, iconW, h, sectionGrad, false);
			fillRoundRectWithType(iconLeft ? 4 : 5, 0xffffffff, iconX, y, iconW, h, canvas, paint, r, r);
			paint.setShader(null);
		} else if (sectionColor != 0) {
			fillRoundRectWithType(iconLeft ? 4 : 5, sectionColor, iconX, y, iconW, h, canvas, paint, r, r);
		}
		paint.setAlpha(255);
		if (icon != null) {
			drawScaledBitmap(icon, iconX + (iconW >> 1), y + (h >> 1), icon.getWidth() * scalePct / 100,
					icon.getHeight() * scalePct / 100, 0x50, canvas, paint);
		}
		// left-aligned text starts one corner radius in, off the rounded edge
		int inset = (hAnchor & 1) != 0 ? r : 0;
		int textX = (iconLeft ? x + iconW : x) + inset;
		font.drawPage(canvas, text, textX, y, w - iconW - inset, h, hAnchor | vAnchor, paint);
		paint.setAlpha(oldAlpha);
	}

	public static void fillHorzontalImageAndTextWithGredientRect(int x, int y, int w, Canvas canvas, Paint paint, int[] grad, Bitmap icon, boolean bg, String text, GFont font, boolean iconLeft, int sectionColor, int hAnchor, int vAnchor) {
		fillRow(x, y, w, icon.getHeight(), canvas, paint, grad, icon, bg, text, font, iconLeft, null, sectionColor, 100, hAnchor, vAnchor);
	}

	public static void fillHorzontalImageAndTextWithTwoGredientRect(int x, int y, int w, Canvas canvas, Paint paint, int[] grad, Bitmap icon, boolean bg, String text, GFont font, boolean iconLeft, int[] sectionGrad, int hAnchor, int vAnchor) {
		fillRow(x, y, w, icon.getHeight(), canvas, paint, grad, icon, bg, text, font, iconLeft, sectionGrad, 0, 100, hAnchor, vAnchor);
	}

	/**
	 * A text box as high as icon, whose picture is not drawn: the callers pass the plus or the
	 * close button only to size a coin box that takes no tap. A cap of sectionColor, twice the
	 * corner radius wide, ends the box on the right; the text fills the rest.
	 */
	public static void fillHorzontalTextWithGredientRect(int x, int y, int w, Canvas canvas, Paint paint, int[] grad, Bitmap icon, boolean bg, String text, GFont font, int sectionColor, int hAnchor, int vAnchor) {
		int h = icon.getHeight();
		int cap = (h / smallRoundRectDivider) << 1;
		if (bg && grad != null) {
			fillGradientRect(x, y, w, h, canvas, paint, grad, false, true, smallRoundRectDivider);
		}
		fillRoundRectWithType(5, sectionColor, x + w - cap, y, cap, h, canvas, paint, cap >> 1, cap >> 1);
		fillRow(x, y, w - cap, h, canvas, paint, null, null, false, text, font, true, null, 0, 100, hAnchor, vAnchor);
	}

	public static void fillHorzontalScaledImageAndTextWithGredientRect(int x, int y, int w, Canvas canvas, Paint paint, int[] grad, Bitmap icon, boolean bg, String text, GFont font, int scalePct, int sectionColor, int hAnchor, int vAnchor) {
		fillRow(x, y, w, icon.getHeight(), canvas, paint, grad, icon, bg, text, font, true, null, sectionColor, scalePct, hAnchor, vAnchor);
	}

	/**
	 * A two-part button: left text centred in the left half over a shade of dividerColor, right
	 * text centred in the right half. Corner radius h / radiusDivider; textOffsetY moves both
	 * texts down.
	 */
	public static void fillHorzontalTextAndTextWithGredientRect(int x, int y, int w, int h, Canvas canvas, Paint paint, int[] grad, boolean bg, String left, String right, GFont font, int dividerColor, int radiusDivider, int textOffsetY) {
		int r = h / radiusDivider;
		if (bg) {
			fillGradientRect(x, y, w, h, canvas, paint, grad, false, true, radiusDivider);
		}
		int half = w >> 1;
		fillRoundRectWithType(4, dividerColor, x, y, half, h, canvas, paint, r, r);
		paint.setAlpha(255);
		font.drawPage(canvas, left, x, y + textOffsetY, half, h, 272, paint);
		font.drawPage(canvas, right, x + half, y + textOffsetY, w - half, h, 272, paint);
	}
}
