/*
 * Draws and handles one row of the in-game shop: a pack's coin offer, or a "Remove Ads" offer when
 * shopId is 5, followed by a price button that starts a purchase. The constructor resolves the
 * price text and font style, picks the corner box, and computes every layout rectangle once from
 * the given size and the resource directory. paint reads those fields and lays the coin equation
 * out left to right with a running x cursor. callpointerPressed and callpointerRealease work as a
 * pair through isbuyButtonPressed, and the getPer* methods expose the percentage badge's position
 * and size from the same layout.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class ShopCustomControl extends CustomControl {

	/**
	 * Both stops are the same color, so the button background is a flat fill; paintBuyButton also
	 * uses colors[0] to stroke the divider line before the Buy section.
	 */
	private static final int[] GRADIENT_FOR_COINSBOX = new int[] { 0xff333333, 0xff333333 };

	private static final int[] GRADIENT_FOR_PER = new int[] { 0xfff0e100, 0xfff0e100 };

	/**
	 * Index into the Constants pack arrays; 5 is handled as the ad-removal item, and 0 and 1 get a
	 * side badge.
	 */
	int shopId = -1;

	/**
	 * Scaled from 6 by default; the lres/mres branch of the constructor replaces it with a value
	 * scaled from 5.
	 */
	int offset = Util.getScaleValue(6, Constants.Y_SCALE);

	private String priceValue = "$ 0.99";

	/**
	 * Font style for the price text: 0 for the fallback constant price, 2 when a store price was
	 * found or for lres/mres.
	 */
	private int fontStyleId = 0;

	/**
	 * Set only by a press inside the buy button and cleared on every release, so a purchase needs
	 * both press and release inside it.
	 */
	boolean isbuyButtonPressed = false;

	int coinsCount, percentage, totalCoins;
	CornersPNGBox box;
	int width;
	int height;
	int padding;

	/**
	 * Content area inside the corner box: right of the badge width and inset by offset on each
	 * side.
	 */
	int actualX;
	int actualY;
	int actualW;
	int actualH;
	/**
	 * Buy button geometry relative to this control; it is right-aligned in the content area and
	 * vertically centred.
	 */
	int buttonW;
	int buttonH;
	int buttonX;
	int buttonY;
	int buyW;
	int coinW;
	int perW;
	int equalW;

	public ShopCustomControl(int shopId, int width, int height) {

		this.shopId = shopId;
		// Fallback price; Constants.PACK_PRIZE needs an entry for every shopId this control is
		// built with.
		priceValue = Constants.PACK_PRIZE[this.shopId];
		fontStyleId = 0;

		// Use the store's localized price when one is known for this pack
		String titleTemp = MancalaMidlet.getInstance().getSKUName(this.shopId);
		// The price map is keyed by SKU name; a null lookup keeps the fallback price and font
		// style 0.
		String value = (String) MancalaMidlet.getInstance().getSkuPrices().get(titleTemp);
		if (value != null) {
			priceValue = value;
			fontStyleId = 2;
		}


		if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
			fontStyleId = 2;
		}

		// For shopId 5 the coin fields stay 0, because paint draws text instead of the coin
		// equation.
		if (this.shopId != 5) {
			coinsCount = Constants.PACK_COINS[this.shopId];
			percentage = Constants.PACK_PER[this.shopId];
			totalCoins = Constants.PACK_TOTAL_COINS[this.shopId];
		}

		// Packs 0 and 1 use the b corner images; these are also the two rows that get a badge in
		// paint.
		if (this.shopId == 0 || this.shopId == 1) {
			box = new CornersPNGBox(Constants.CORNER_b1.getImage(), Constants.CORNER_b2.getImage(),
					Constants.CORNER_b3.getImage(), Color.WHITE, Constants.CORNER_b4.getImage());

		} else {
			box = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), Color.WHITE,
					Constants.CORNER_4.getImage());
		}

		this.width = width;
		this.height = height;

		if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
			offset = Util.getScaleValue(5, Constants.Y_SCALE);
			padding = offset;
			actualX = Constants.BEST_DEAL.getWidth() + offset;
			actualY = offset;
			// Example: width 300, badge width 60, offset 6 gives actualX 66 and actualW 300 - (60
			// + 12) = 228.
			actualW = this.width - (Constants.BEST_DEAL.getWidth() + (offset << 1));
			actualH = this.height - (offset << 1);

			buttonW = Util.getScaleValue(72, Constants.X_SCALE);
			buttonH = Util.getScaleValue(23, Constants.Y_SCALE);
			// With the numbers above and buttonW 70, buttonX is 66 + 228 - 70 = 224, so the button
			// ends at 294, one offset short of the box's right edge.
			buttonX = actualX + actualW - buttonW;
			buttonY = actualY + ((actualH - buttonH) >> 1);
			buyW = Util.getScaleValue(24, Constants.X_SCALE);
			coinW = Util.getScaleValue(28, Constants.X_SCALE);
			perW = Util.getScaleValue(30, Constants.X_SCALE);
			equalW = Util.getScaleValue(10, Constants.X_SCALE);
		} else {

			padding = offset;

			actualX = Constants.BEST_DEAL.getWidth() + offset;
			actualY = offset;
			actualW = this.width - (Constants.BEST_DEAL.getWidth() + (offset << 1));
			actualH = this.height - (offset << 1);

			buttonW = Util.getScaleValue(70, Constants.X_SCALE);
			buttonH = Util.getScaleValue(23, Constants.Y_SCALE);
			buttonX = actualX + actualW - buttonW;
			buttonY = actualY + ((actualH - buttonH) >> 1);
			buyW = Util.getScaleValue(28, Constants.X_SCALE);
			coinW = Util.getScaleValue(30, Constants.X_SCALE);
			perW = Util.getScaleValue(35, Constants.X_SCALE);
			equalW = Util.getScaleValue(15, Constants.X_SCALE);
		}

	}

	@Override
	public void paint(Canvas c, Paint p) {

		if (shopId == 0) {

			// The badge sits at x 0, vertically centred, with its label drawn across the same
			// rectangle.
			GraphicsUtil.drawBitmap(c, Constants.BEST_DEAL.getImage(), 0, (height - Constants.BEST_DEAL.getHeight()) >> 1, 0, p);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "Best Deal", 0, (height - Constants.BEST_DEAL.getHeight()) >> 1,
					Constants.BEST_DEAL.getWidth(), Constants.BEST_DEAL.getHeight(), 272, p);

		} else if (shopId == 1) {
			GraphicsUtil.drawBitmap(c, Constants.BEST_DEAL.getImage(), 0, (height - Constants.BEST_DEAL.getHeight()) >> 1, 0, p);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "Value Pack", 0, (height - Constants.BEST_DEAL.getHeight()) >> 1,
					Constants.BEST_DEAL.getWidth(), Constants.BEST_DEAL.getHeight(), 272, p);
		}

		// The box always starts after the badge width, so rows without a badge keep an empty strip
		// on the left.
		box.paint(c, Constants.BEST_DEAL.getWidth() + 0, 0, width - Constants.BEST_DEAL.getWidth(), height, p);

		if (shopId == 5) {

			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(5);
			// Title and description each take half of actualH, less a quarter padding, leaving a
			// gap between the two lines.
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "Remove Ads", actualX + offset, actualY, actualW, (actualH >> 1) - (padding >> 2),
					9, p);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "Get an ad free version of the game.", actualX + offset,
					actualY + (actualH >> 1) + (padding >> 2), actualW, (actualH >> 1) - (padding >> 2), 5, p);

		} else {
			GraphicsUtil.drawBitmap(c, Constants.STORE_COIN1.getImage(), actualX, actualY + ((actualH - Constants.STORE_COIN1.getHeight()) >> 1), 0,
					p);

			// Running x cursor: each element adds its width plus padding before the next element
			// is drawn.
			int x = actualX + Constants.STORE_COIN1.getWidth() + padding;

			if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(29);
			} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(19);
			}

			// The count is drawn into a box coinW * 2 wide, but the cursor then advances by coinW
			// only.
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, coinsCount + "", x, actualY, coinW << 1, actualH, 257, p);

			x += coinW + padding;
			GraphicsUtil.fillGradientRect(x, actualY + ((actualH - buttonH) >> 1), perW, buttonH, c, p, GRADIENT_FOR_PER, false, true,
					GraphicsUtil.smallRoundRectDivider);

			if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(20);
			} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(21);
			}

			// Pack 4 gets extra spaces between the plus sign and the percentage.
			if (shopId == 4) {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "+   " + percentage + "%", x, actualY + ((actualH - buttonH) >> 1), perW, buttonH,
						272, p);
			} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "+ " + percentage + "%", x, actualY + ((actualH - buttonH) >> 1), perW, buttonH, 272,
						p);
			}

			x += perW + padding;
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(22);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "=", x, actualY, equalW, actualH, 272, p);

			x += equalW + padding;

			GraphicsUtil.drawBitmap(c, Constants.STORE_COIN2.getImage(), x, actualY + ((actualH - Constants.STORE_COIN2.getHeight()) >> 1), 0, p);

			x += Constants.STORE_COIN2.getWidth() + padding;

			if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(29);
			} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(19);
			}

			// The total goes in the top half of the content area and the " Chips" label in the
			// bottom half.
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, totalCoins + "", x, actualY, coinW << 1, actualH >> 1, 9, p);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(9);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, " Chips", x, actualY + (actualH >> 1), coinW << 1, actualH >> 1, 5, p);

		}
		// Vertical separator one padding to the left of the buy button, spanning the content
		// height.
		GraphicsUtil.drawLineWithGredientHorizontal(buttonX - padding, actualY, buttonX - padding, actualY + actualH, c, p, new int[] {
				0x11ffffff, 0x66ffffff, 0xffffffff });

		paintBuyButton(buttonX, buttonY, buttonW, buttonH, c, p, GRADIENT_FOR_COINSBOX, buyW, true, priceValue, false, 0xff0deb00);
	}

	/** Returns the preferred height of this view in pixels. */
	@Override
	public int getPreferredHeight() {
		return height;
	}

	/** Returns the prefered width of the view in pixels. */
	@Override
	public int getPreferredWidth() {
		return width;
	}

	@Override
	public void callpointerPressed(int x, int y) {

		// buttonX and buttonY are relative to this control, so adding getX and getY compares them
		// in the same coordinates as the pointer.
		if (Util.isInRect(getX() + buttonX, getY() + buttonY, buttonW, buttonH, x, y)) {
			isbuyButtonPressed = true;
		}
	}

	@Override
	public void callpointerRealease(int x, int y) {

		// A press that is dragged off the button and released outside it does nothing.
		if (isbuyButtonPressed) {
			if (Util.isInRect(getX() + buttonX, getY() + buttonY, buttonW, buttonH, x, y)) {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// The purchase is posted to the activity's handler rather than started inside the
				// pointer callback.
				GameActivity.getHandler().post(new Runnable() {
					@Override
					public void run() {
						GameActivity.getInstance().doPurchase(shopId);
					}
				});
			}
		}
		isbuyButtonPressed = false;
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	/** Draws the price button with a "Buy" section on its right side. */
	public void paintBuyButton(float originalX, float originalY, float originalW, int originalH, Canvas canvas, Paint paint, int[] colors, int buyW,
			boolean isBuy, String price, boolean isBest, int color) {
		// Vertical gradient from the button's top to its bottom edge.
		LinearGradient gradient = new LinearGradient(originalX, originalY, originalX, originalY + originalH, colors, null, Shader.TileMode.MIRROR);
		paint.setShader(gradient);
		// Paired with the restore at the end of the method; the second save below is restored
		// after the Buy section is filled.
		canvas.save();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(originalX, originalY, originalX + originalW, originalY + originalH), originalH
				/ GraphicsUtil.smallRoundRectDivider, originalH / GraphicsUtil.smallRoundRectDivider, paint);

		paint.reset();

		canvas.save();
		// Clipping to the rightmost buyW strip lets the full rounded rectangle be filled, so only
		// the Buy section gets the colour and keeps the rounded right corners.
		canvas.clipRect(((originalW - buyW) + originalX), originalY, ((originalW - buyW) + originalX + buyW), originalY + originalH);
		paint.setColor(color); // color for buy
		GraphicsUtil.fillRoundRect(originalX, originalY, originalW, originalH, originalH / GraphicsUtil.smallRoundRectDivider, originalH
				/ GraphicsUtil.smallRoundRectDivider, canvas, paint);

		paint.setAlpha(255);
		canvas.restore();

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(17);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Buy", (int) (originalX + originalW - buyW), (int) originalY, buyW, originalH, 272,
				paint);

		paint.reset();
		paint.setColor(colors[0]);
		paint.setStyle(Paint.Style.STROKE);
		GraphicsUtil.drawLine(originalX + originalW - buyW, originalY, originalX + originalW - buyW, originalY + originalH, canvas, paint);
		paint.reset();

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(fontStyleId);
		// Price text fills the width left of the Buy section, with padding on both sides.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, price, (int) originalX + padding, (int) originalY, (int) originalW - (buyW + padding + padding),
				originalH, 257, paint);

		// isBuy adds a thin semi-transparent white outline around the whole button.
		if (isBuy) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(0.5f);
			paint.setColor(0xccffffff);

			canvas.drawRoundRect(new RectF(originalX, originalY, originalX + originalW, originalY + originalH),
					originalH / GraphicsUtil.smallRoundRectDivider, originalH / GraphicsUtil.smallRoundRectDivider, paint);
		}

		// The final reset leaves the shared paint with anti-alias, bitmap filtering and dither on
		// for whatever draws next.
		canvas.restore();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}

	public int getPerW() {
		return perW;
	}

	public int getPerH() {
		return buttonH;
	}

	/**
	 * Repeats paint's cursor steps up to the badge (coin image, padding, coinW, padding), so it
	 * must change together with paint.
	 */
	public int getPerX() {
		return actualX + Constants.STORE_COIN1.getWidth() + padding + coinW + padding;

	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
