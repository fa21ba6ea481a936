package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Base of every UI element. Holds the laid-out rectangle (x and y relative to the parent's
 * content, width and height in screen pixels), the layout settings read by
 * Util.reallignContainer, and the look painted behind the content: shadow, background colour,
 * corner box and border, each with a selected variant.
 */
public abstract class Control {

	/** Size settings: no size, wrap the content (preferred size), fixed size. */
	public static final int SIZE_NONE = 0;
	public static final int SIZE_WRAP = 1;
	public static final int SIZE_FIXED = 2;

	private int id;
	private int identifier;

	int x, y, width, height;

	// From the layout file, in design units (1280x800); designW/H < 0 means none given.
	int designX, designY;
	int designW = -1, designH = -1;
	// Fixed sizes set by code with setWidth/setHeight, in screen pixels.
	int fixedW, fixedH;
	int sizeSettingX = SIZE_WRAP, sizeSettingY = SIZE_WRAP;
	int widthWeight, heightWeight;

	boolean visible = true;
	boolean selected;
	boolean selectable = true;
	boolean skipParentWrapSizeCalc;
	boolean paintShadow;

	int bgColor, selectionBgColor, borderColor, selectionBorderColor;
	int borderThickness = 1;
	CornersPNGBox cornerPngBg;

	Container parent;

	private final StartAnimation startAnimation = new StartAnimation(this);
	private final RelativeLocation relativeLocation = new RelativeLocation();

	public int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Fixes the width in screen pixels. */
	public void setWidth(int w) {
		fixedW = w;
		designW = -1;
		width = w;
		sizeSettingX = SIZE_FIXED;
	}

	/** Fixes the height in screen pixels. */
	public void setHeight(int h) {
		fixedH = h;
		designH = -1;
		height = h;
		sizeSettingY = SIZE_FIXED;
	}

	/**
	 * Sizes given with setWidth/setHeight are screen pixels already (callers scale them with
	 * Constants.X_SCALE/Y_SCALE), so they are kept as they are. Only the layout's own design
	 * units are ported, and those are scaled on every realign.
	 */
	public void port() {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setBgColor(int argb) {
		bgColor = argb;
	}

	public void setSelectionBgColor(int argb) {
		selectionBgColor = argb;
	}

	public void setBorderColor(int argb) {
		borderColor = argb;
	}

	public void setSelectionBorderColor(int argb) {
		selectionBorderColor = argb;
	}

	public void setBorderThickness(int t) {
		borderThickness = t;
	}

	public void setCornerPngBg(CornersPNGBox box) {
		cornerPngBg = box;
	}

	public void setPaintShaddow(boolean paintShadow) {
		this.paintShadow = paintShadow;
	}

	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrapSizeCalc = skip;
	}

	/** Percent of the parent's inner width; 0 = use the size setting; -1 = no width. */
	public void setWidthWeight(int weight) {
		widthWeight = weight;
	}

	/** Percent of the parent's inner height; 0 = use the size setting; -1 = no height. */
	public void setHeightWeight(int weight) {
		heightWeight = weight;
	}

	/** One of SIZE_NONE, SIZE_WRAP, SIZE_FIXED. */
	public void setSizeSettingX(int setting) {
		sizeSettingX = setting;
	}

	public StartAnimation getStartAnimation() {
		return startAnimation;
	}

	public RelativeLocation getRelativeLocation() {
		return relativeLocation;
	}

	/** Content size when the size setting is wrap. */
	public int getPreferredWidth() {
		return 0;
	}

	public int getPreferredHeight() {
		return 0;
	}

	/** Paints the content in control-local coordinates (0,0 is the control's top-left). */
	public void paint(Canvas canvas, Paint paint) {
	}

	// ------------------------------------------------------------------ layout

	int resolveSize(boolean horizontal, int avail, float scale, int wrap) {
		int weight = horizontal ? widthWeight : heightWeight;
		if (weight < 0) {
			return 0;
		}
		if (weight > 0) {
			return avail * weight / 100;
		}
		int setting = horizontal ? sizeSettingX : sizeSettingY;
		if (setting == SIZE_NONE) {
			return 0;
		}
		if (setting == SIZE_FIXED) {
			int design = horizontal ? designW : designH;
			if (design >= 0) {
				return Math.round(design * scale);
			}
			return horizontal ? fixedW : fixedH;
		}
		return wrap;
	}

	boolean isWrap(boolean horizontal) {
		int weight = horizontal ? widthWeight : heightWeight;
		int setting = horizontal ? sizeSettingX : sizeSettingY;
		return weight == 0 && setting == SIZE_WRAP;
	}

	/** Sets width then height; the height may depend on the width (wrapped text). */
	void layout(int availW, int availH, float sx, float sy) {
		width = 0;
		width = resolveSize(true, availW, sx, isWrap(true) ? getPreferredWidth() : 0);
		height = resolveSize(false, availH, sy, isWrap(false) ? getPreferredHeight() : 0);
	}

	// ------------------------------------------------------------------ painting

	/** Paints the whole control at its position inside the parent's (translated) canvas. */
	void drawControl(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}
		startAnimation.tick();
		canvas.save();
		canvas.translate(x, y);
		startAnimation.apply(canvas, width, height);
		paintBackground(canvas, paint);
		paint(canvas, paint);
		canvas.restore();
	}

	/** Shadow, background colour, corner box and border, each in its selected variant. */
	protected void paintBackground(Canvas canvas, Paint paint) {
		if (width <= 0 || height <= 0) {
			return;
		}
		int oldColor = paint.getColor();
		Paint.Style oldStyle = paint.getStyle();
		float oldStroke = paint.getStrokeWidth();
		paint.setStyle(Paint.Style.FILL);
		if (paintShadow) {
			int off = Math.max(2, Math.min(width, height) / 25);
			paint.setColor(0x66000000);
			canvas.drawRect(off, off, width + off, height + off, paint);
		}
		int bg = selected && selectionBgColor != 0 ? selectionBgColor : bgColor;
		if (bg != 0) {
			paint.setColor(bg);
			canvas.drawRect(0, 0, width, height, paint);
		}
		if (cornerPngBg != null) {
			cornerPngBg.paint(canvas, 0, 0, width, height, paint);
		}
		int border = selected && selectionBorderColor != 0 ? selectionBorderColor : borderColor;
		if (border != 0 && borderThickness > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderThickness);
			paint.setColor(border);
			float h = borderThickness / 2f;
			canvas.drawRect(h, h, width - h, height - h, paint);
		}
		paint.setColor(oldColor);
		paint.setStyle(oldStyle);
		paint.setStrokeWidth(oldStroke);
	}

	/** Draws a bitmap centred in the control, shrunk to fit when it is larger. */
	protected void drawFitted(Canvas canvas, Bitmap bitmap, Paint paint) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return;
		}
		float f = Math.min(1f, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
		float w = bitmap.getWidth() * f, h = bitmap.getHeight() * f;
		float left = (width - w) / 2f, top = (height - h) / 2f;
		canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), paint);
	}

	// ------------------------------------------------------------------ events

	/** Hands an event to the nearest container (this one or an ancestor) with an EventManager. */
	void raiseEvent(int eventId) {
		Control c = this;
		while (c != null) {
			if (c instanceof Container && ((Container) c).eventManager != null) {
				((Container) c).eventManager.event(new Event(eventId, this));
				return;
			}
			c = c.parent;
		}
	}

	Control getRoot() {
		Control c = this;
		while (c.parent != null) {
			c = c.parent;
		}
		return c;
	}
}
