package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;

import java.util.Vector;

/**
 * A control holding children. It lays them out absolutely (at their layout positions), in a
 * column or in a row, and it is the entry point for painting and for a touch gesture: press,
 * drags, release. The press selects the control hit and calls its pressed hook; a drag past a few
 * pixels is a drag (ScrollableContainer.fromPointerDrag), cancels the press and scrolls the
 * nearest scrollable container; a release without drag on the pressed control raises event 4.
 */
public class Container extends Control {

	public static final int LAYOUT_ABSOLUTE = 0;
	public static final int LAYOUT_COLUMN = 1;
	public static final int LAYOUT_ROW = 2;

	public static final int ALIGN_START = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_END = 2;

	/** Movement (screen pixels) after which a press becomes a drag. */
	static final int DRAG_THRESHOLD = 10;

	final Vector<Control> children = new Vector<Control>();
	EventManager eventManager;

	int layoutMode = LAYOUT_ABSOLUTE;
	int padding, gap; // design units
	int align = ALIGN_START, justify = ALIGN_START;
	int contentWidth, contentHeight;
	int scrollX, scrollY;

	// Set on the root by the loader: design size and whether to scale to the screen.
	int designWidth, designHeight;
	boolean scaleToScreen;

	// Gesture state, on the container the gesture was started on.
	private boolean pressActive;
	private Control pressed;
	private boolean pressedWasSelected;
	private ScrollableContainer scrollTarget;
	private int pressX, pressY, lastX, lastY;

	// The control made selected with Util.selectControl (kept on the root).
	Control selectedControl;

	public Container() {
		borderThickness = 0;
	}

	public void addChildren(Control c) {
		children.add(c);
		c.parent = this;
	}

	public void removeChildren(Control c) {
		if (children.remove(c)) {
			c.parent = null;
		}
	}

	public void removeAll() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).parent = null;
		}
		children.clear();
	}

	public Control getChild(int index) {
		return children.get(index);
	}

	public Vector<Control> getChildrens() {
		return children;
	}

	public int getChildrenIndex(Control c) {
		return children.indexOf(c);
	}

	/**
	 * Makes the child the selected control and scrolls it into view: just into view, or to the
	 * top/left when toStart is true.
	 */
	public void selectChild(int index, boolean toStart) {
		Control c = children.get(index);
		Util.selectControl(c);
		if (this instanceof ScrollableContainer) {
			((ScrollableContainer) this).scrollToChild(c, toStart);
		}
	}

	/** Releases the children and the event manager; the container is not used again. */
	public void cleanup() {
		for (int i = 0; i < children.size(); i++) {
			Control c = children.get(i);
			if (c instanceof Container) {
				((Container) c).cleanup();
			}
		}
		removeAll();
		eventManager = null;
		cornerPngBg = null;
		pressed = null;
		selectedControl = null;
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	/** Paints the container with its look and all its children at its place on screen. */
	public void paintUI(Canvas canvas, Paint paint) {
		canvas.save();
		if (parent != null) {
			canvas.translate(Util.getActualX(this) - x, Util.getActualY(this) - y);
		}
		drawControl(canvas, paint);
		canvas.restore();
	}

	/** Paints the children in container-local coordinates. */
	@Override
	public void paint(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.translate(-scrollX, -scrollY);
		paintHeader(canvas, paint);
		for (int i = 0; i < children.size(); i++) {
			children.get(i).drawControl(canvas, paint);
		}
		canvas.restore();
	}

	/** Drawn above the children (the tab button of a tab pane). */
	protected void paintHeader(Canvas canvas, Paint paint) {
	}

	/** Height taken above the children (the tab button of a tab pane). */
	protected int getHeaderHeight() {
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		return contentWidth;
	}

	@Override
	public int getPreferredHeight() {
		return contentHeight;
	}

	// ------------------------------------------------------------------ layout

	@Override
	void layout(int availW, int availH, float sx, float sy) {
		boolean wrapW = isWrap(true), wrapH = isWrap(false);
		int ownW = wrapW ? availW : resolveSize(true, availW, sx, 0);
		int ownH = wrapH ? availH : resolveSize(false, availH, sy, 0);
		int padX = Math.round(padding * sx), padY = Math.round(padding * sy);
		int head = getHeaderHeight();
		int innerW = Math.max(0, ownW - 2 * padX);
		int innerH = Math.max(0, ownH - 2 * padY - head);
		for (int i = 0; i < children.size(); i++) {
			children.get(i).layout(innerW, innerH, sx, sy);
		}
		int extW = 0, extH = 0;
		if (layoutMode == LAYOUT_ABSOLUTE) {
			for (int i = 0; i < children.size(); i++) {
				Control c = children.get(i);
				c.x = padX + Math.round((c.designX + c.getRelativeLocation().additionalPaddingX) * sx);
				c.y = padY + head + Math.round(c.designY * sy);
				if (!c.skipParentWrapSizeCalc) {
					extW = Math.max(extW, c.x + c.width);
					extH = Math.max(extH, c.y + c.height);
				}
			}
			extW += padX;
			extH += padY;
		} else {
			boolean column = layoutMode == LAYOUT_COLUMN;
			float mainScale = column ? sy : sx;
			int padMain = column ? padY : padX, padCross = column ? padX : padY;
			int gapPx = Math.round(gap * mainScale);
			int cursor = padMain + (column ? head : 0);
			int maxCross = 0;
			boolean placed = false;
			for (int i = 0; i < children.size(); i++) {
				Control c = children.get(i);
				int extraX = Math.round(c.getRelativeLocation().additionalPaddingX * sx);
				int marginMain = column ? Math.round(c.designY * sy) : Math.round(c.designX * sx) + extraX;
				int marginCross = column ? Math.round(c.designX * sx) + extraX : Math.round(c.designY * sy);
				int mainSize = column ? c.height : c.width;
				int crossSize = column ? c.width : c.height;
				setMain(c, column, cursor + marginMain);
				if (c.skipParentWrapSizeCalc) {
					continue;
				}
				cursor += marginMain + mainSize + gapPx;
				placed = true;
				maxCross = Math.max(maxCross, marginCross + crossSize);
			}
			int contentMain = (placed ? cursor - gapPx : cursor) + padMain;
			int contentCross = maxCross + 2 * padCross;
			if (column) {
				extW = contentCross;
				extH = contentMain;
			} else {
				extW = contentMain;
				extH = contentCross + head;
			}
			int finalMain = column ? (wrapH ? extH : ownH) : (wrapW ? extW : ownW);
			int finalCross = column ? (wrapW ? extW : ownW) : (wrapH ? extH - head : ownH - head);
			int shift = 0;
			if (finalMain > contentMain && justify != ALIGN_START) {
				shift = justify == ALIGN_CENTER ? (finalMain - contentMain) / 2 : finalMain - contentMain;
			}
			int innerCross = finalCross - 2 * padCross;
			for (int i = 0; i < children.size(); i++) {
				Control c = children.get(i);
				int extraX = Math.round(c.getRelativeLocation().additionalPaddingX * sx);
				int marginCross = column ? Math.round(c.designX * sx) + extraX : Math.round(c.designY * sy);
				int crossSize = column ? c.width : c.height;
				int free = innerCross - crossSize - marginCross;
				int offset = align == ALIGN_CENTER ? free / 2 : align == ALIGN_END ? free : 0;
				int cross = padCross + marginCross + Math.max(0, offset) + (column ? 0 : head);
				if (column) {
					c.y += shift;
					c.x = cross;
				} else {
					c.x += shift;
					c.y = cross;
				}
			}
		}
		contentWidth = extW;
		contentHeight = extH;
		width = wrapW ? extW : ownW;
		height = wrapH ? extH : ownH;
	}

	private static void setMain(Control c, boolean column, int v) {
		if (column) {
			c.y = v;
		} else {
			c.x = v;
		}
	}

	// ------------------------------------------------------------------ input

	/** Returns true when the press landed on a visible control of this container. */
	public boolean pointerPressed(int px, int py) {
		ScrollableContainer.fromPointerDrag = false;
		pressed = null;
		scrollTarget = null;
		pressActive = false;
		if (!visible) {
			return false;
		}
		Hit hit = new Hit();
		find(this, px - Util.getActualX(this), py - Util.getActualY(this), hit);
		if (!hit.any) {
			return false;
		}
		pressActive = true;
		pressX = lastX = px;
		pressY = lastY = py;
		scrollTarget = hit.scroll;
		if (scrollTarget == null && this instanceof ScrollableContainer && ((ScrollableContainer) this).canScroll()) {
			scrollTarget = (ScrollableContainer) this;
		}
		pressed = hit.target;
		if (pressed != null) {
			pressedWasSelected = pressed.selected;
			pressed.setSelected(true);
			if (pressed instanceof CustomControl) {
				((CustomControl) pressed).callpointerPressed(px - contentOriginX(pressed), py - contentOriginY(pressed));
			}
		}
		return true;
	}

	public boolean pointerDragged(int px, int py) {
		if (!pressActive) {
			return false;
		}
		if (!ScrollableContainer.fromPointerDrag) {
			if (Math.abs(px - pressX) + Math.abs(py - pressY) < DRAG_THRESHOLD) {
				return true;
			}
			ScrollableContainer.fromPointerDrag = true;
			if (pressed != null && !(pressed instanceof CustomControl) && !pressedWasSelected) {
				pressed.setSelected(false);
			}
		}
		if (pressed instanceof CustomControl) {
			((CustomControl) pressed).callpointerDragged(px - contentOriginX(pressed), py - contentOriginY(pressed));
		}
		if (scrollTarget != null) {
			scrollTarget.scrollBy(lastX - px, lastY - py);
		}
		lastX = px;
		lastY = py;
		return true;
	}

	public boolean pointerReleased(int px, int py) {
		boolean consumed = pressActive || (visible && hits(px, py));
		pressActive = false;
		Control c = pressed;
		pressed = null;
		scrollTarget = null;
		if (c != null) {
			if (c instanceof CustomControl) {
				((CustomControl) c).callpointerRealease(px - contentOriginX(c), py - contentOriginY(c));
			}
			if (!pressedWasSelected) {
				c.setSelected(false);
			}
			if (!ScrollableContainer.fromPointerDrag && c.visible && Util.isInActualRect(c, px, py)) {
				c.raiseEvent(Event.CONTROL_TAPPED);
			}
		}
		return consumed;
	}

	private boolean hits(int px, int py) {
		Hit hit = new Hit();
		find(this, px - Util.getActualX(this), py - Util.getActualY(this), hit);
		return hit.any;
	}

	/** Screen position of the space the control's getX/getY are given in (its parent's content). */
	private static int contentOriginX(Control c) {
		return c.parent == null ? 0 : Util.getActualX(c.parent) - c.parent.scrollX;
	}

	private static int contentOriginY(Control c) {
		return c.parent == null ? 0 : Util.getActualY(c.parent) - c.parent.scrollY;
	}

	private static class Hit {
		boolean any;
		Control target;
		ScrollableContainer scroll;
	}

	/**
	 * Finds the topmost visible selectable control under (lx, ly), given relative to the
	 * container's top-left; later children lie above earlier ones. Also notes the innermost
	 * scrollable container under the point.
	 */
	private static boolean find(Container c, int lx, int ly, Hit hit) {
		int cx = lx + c.scrollX, cy = ly + c.scrollY;
		for (int i = c.children.size() - 1; i >= 0; i--) {
			Control child = c.children.get(i);
			if (!child.visible) {
				continue;
			}
			int x = cx - child.x, y = cy - child.y;
			if (x < 0 || y < 0 || x >= child.width || y >= child.height) {
				continue;
			}
			hit.any = true;
			if (child instanceof Container) {
				Container cc = (Container) child;
				if (cc instanceof ScrollableContainer && ((ScrollableContainer) cc).canScroll()) {
					hit.scroll = (ScrollableContainer) cc;
				}
				if (find(cc, x, y, hit)) {
					return true;
				}
			}
			if (child.selectable) {
				hit.target = child;
				return true;
			}
		}
		return false;
	}
}
