package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;

/** A container under a tab button: the button spans the top, the children are laid out below it. */
public class TabPane extends Container {

	private final TabButton tabButton = new TabButton();

	public TabButton getTabButton() {
		return tabButton;
	}

	@Override
	protected int getHeaderHeight() {
		return tabButton.getPreferredHeight();
	}

	@Override
	protected void paintHeader(Canvas canvas, Paint paint) {
		tabButton.paintAt(canvas, getWidth(), getHeaderHeight(), paint);
	}

	/** The title tab of a TabPane: text on a corner box or colour, with a border. */
	public static class TabButton extends Control {

		private String text = "";
		private GFont font;
		private int pallet, selectionPallet, highlightPallet;
		private CornersPNGBox pngBox;
		private int extraHeight;

		public void setText(String text) {
			this.text = text == null ? "" : text;
		}

		public void setFont(GFont font) {
			this.font = font;
		}

		public void setPallet(int pallet) {
			this.pallet = pallet;
		}

		public void setSelectionPallet(int pallet) {
			selectionPallet = pallet;
		}

		/** Palette of a highlighted tab; kept, as the panes here never switch. */
		public void setHighlightPallet(int pallet) {
			highlightPallet = pallet;
		}

		public void setPngBox(CornersPNGBox box) {
			pngBox = box;
		}

		/** Added above and below the text. */
		public void setExtraHeight(int extraHeight) {
			this.extraHeight = extraHeight;
		}

		@Override
		public int getPreferredWidth() {
			if (font == null) {
				return 0;
			}
			font.setColor(pallet);
			return font.getStringWidth(text);
		}

		@Override
		public int getPreferredHeight() {
			if (font == null) {
				return 2 * extraHeight;
			}
			font.setColor(pallet);
			return font.getFontHeight() + 2 * extraHeight;
		}

		void paintAt(Canvas canvas, int w, int h, Paint paint) {
			setWidth(w);
			setHeight(h);
			setCornerPngBg(pngBox);
			paintBackground(canvas, paint);
			if (font != null && text.length() > 0) {
				font.setColor(isSelected() ? selectionPallet : pallet);
				font.drawString(canvas, text, w / 2, h / 2, 16 | 256, paint);
			}
		}
	}
}
