package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A container whose content can be larger than itself: it clips its children and a drag moves
 * the content (on each axis where the content is larger). Every layout root is one.
 */
public class ScrollableContainer extends Container {

	/** True once the current gesture has become a drag; reset by the next press. */
	public static boolean fromPointerDrag;

	boolean canScroll() {
		return contentWidth > width || contentHeight > height;
	}

	void scrollBy(int dx, int dy) {
		scrollX += dx;
		scrollY += dy;
		clampScroll();
	}

	void clampScroll() {
		scrollX = Math.max(0, Math.min(scrollX, contentWidth - width));
		scrollY = Math.max(0, Math.min(scrollY, contentHeight - height));
	}

	void scrollToChild(Control c, boolean toStart) {
		if (toStart) {
			scrollX = c.x;
			scrollY = c.y;
		} else {
			if (c.x < scrollX) {
				scrollX = c.x;
			} else if (c.x + c.width > scrollX + width) {
				scrollX = c.x + c.width - width;
			}
			if (c.y < scrollY) {
				scrollY = c.y;
			} else if (c.y + c.height > scrollY + height) {
				scrollY = c.y + c.height - height;
			}
		}
		clampScroll();
	}

	@Override
	void layout(int availW, int availH, float sx, float sy) {
		super.layout(availW, availH, sx, sy);
		clampScroll();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.clipRect(0, 0, width, height);
		super.paint(canvas, paint);
		canvas.restore();
	}
}
