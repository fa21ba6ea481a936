package com.garlevel.miniframework;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TabPane;
import com.garlevel.miniframework.controls.TextControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Vector;

/** Layout loading and layout, control lookup, geometry and the byte I/O of local records. */
public class Util {

	/**
	 * Reads a layout (.menuex) and returns its root, laid out for the screen.
	 * <pre>
	 * Plain text, UTF-8, one control a line. Blank lines and lines starting with # are ignored.
	 * Nesting is by indentation (spaces; a tab counts as 4): a line indented deeper than a
	 * container's line above it is a child of that container. The first line is the root; it
	 * must be a scroll and always covers the screen (its x/y/w/h are not used).
	 *
	 * A line is   TYPE key=value key=value ...
	 * TYPE:
	 *   scroll     ScrollableContainer           container  Container
	 *   control    plain box (a DummyControl)    dummy      DummyControl
	 *   text       TextControl                   mtext      MultilineTextControl
	 *   image      ImageControl                  tabpane    TabPane: a container under a tab button
	 *   a.b.Class(args)  a project control built by its constructor, e.g.
	 *              com.garlevel.menu.freecoins.FreeCoinCustomControl(5,10001)
	 *              args: integers, true/false, "strings"; "()" or no parentheses = no-arg constructor.
	 * Keys (positions and sizes in design pixels, i.e. the designW x designH passed in, 1280x800):
	 *   id=N          control id (getId/findControl). Ids may repeat; findControl returns the first
	 *                 in file order, a container before its children.
	 *   ident=N       setIdentifier
	 *   x= y=         absolute layout: position in the parent; column/row: margin before the control
	 *   w= h=         fixed size. Without it the size wraps the content: text size, image size, a
	 *                 custom control's preferred size, a container's children.
	 *   ww= hw=       width/height as percent of the parent's inner size; -1 = none
	 *   padx=         additional horizontal padding (getRelativeLocation)
	 *   vis=0|1  sel=0|1 (takes touches; default 1, 0 for containers)  skip=1 (left out of the
	 *                 parent's wrap size and flow, as setSkipParentWrapSizeCalc)
	 *   layout=abs|col|row (containers; default abs)  pad=N inner padding  gap=N space between
	 *                 children  align=start|center|end cross axis  just=start|center|end main axis
	 *   bg= selbg= border= selborder=   colours #AARRGGBB, #RRGGBB (opaque) or 0x...; bt=N border
	 *                 thickness in pixels  shadow=1 drop shadow  box=N corner box from PNG-box slot N
	 *   text="..."    (\n new line, \" quote)  font=N selfont=N font slots (default 0 / font)
	 *   pal=N selpal=N palettes (pal sets both: write selpal after pal, selfont after font)
	 *   talign=left|center|right
	 *   img=N         image slot N: the picture of control/dummy/image
	 *   anim=MS       start animation of MS milliseconds; event 5 when it has run
	 *   tab="..." tabfont=N (default 0) tabpal=N tabbox=N tabbg= tabborder=   a tabpane's tab button
	 * Resource slots (ResourceManager) are read while loading, so they must be filled before.
	 * With scale true, design pixels are scaled by screenW/designW and screenH/designH.
	 * </pre>
	 */
	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW, int screenH,
			boolean scale) throws IOException {
		String[] lines = new String(data, "UTF-8").split("\n");
		ScrollableContainer root = null;
		ArrayList<Container> stack = new ArrayList<Container>();
		ArrayList<Integer> indents = new ArrayList<Integer>();
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n].replace("\r", "").replace("\t", "    ");
			String trimmed = line.trim();
			if (trimmed.length() == 0 || trimmed.startsWith("#")) {
				continue;
			}
			int indent = 0;
			while (line.charAt(indent) == ' ') {
				indent++;
			}
			try {
				ArrayList<String> tokens = tokenize(trimmed);
				Control c = create(tokens.get(0));
				for (int i = 1; i < tokens.size(); i++) {
					String t = tokens.get(i);
					int eq = t.indexOf('=');
					if (eq <= 0) {
						throw new IOException("expected key=value: " + t);
					}
					apply(c, t.substring(0, eq), unquote(t.substring(eq + 1)));
				}
				if (root == null) {
					if (!(c instanceof ScrollableContainer)) {
						throw new IOException("the root must be a scroll");
					}
					root = (ScrollableContainer) c;
				} else {
					while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
						indents.remove(indents.size() - 1);
						stack.remove(stack.size() - 1);
					}
					if (stack.isEmpty()) {
						throw new IOException("a second root; indent the line under a container");
					}
					stack.get(stack.size() - 1).addChildren(c);
				}
				if (c instanceof Container) {
					stack.add((Container) c);
					indents.add(indent);
				}
			} catch (IOException e) {
				throw new IOException("layout line " + (n + 1) + ": " + e.getMessage());
			}
		}
		if (root == null) {
			throw new IOException("empty layout");
		}
		root.designWidth = designW;
		root.designHeight = designH;
		root.scaleToScreen = scale;
		root.setWidth(screenW);
		root.setHeight(screenH);
		reallignContainer(root);
		return root;
	}

	private static ArrayList<String> tokenize(String s) throws IOException {
		ArrayList<String> out = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		boolean quoted = false;
		int parens = 0;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (quoted) {
				if (ch == '\\' && i + 1 < s.length()) {
					cur.append(ch).append(s.charAt(++i));
					continue;
				}
				if (ch == '"') {
					quoted = false;
				}
				cur.append(ch);
			} else if (ch == '"') {
				quoted = true;
				cur.append(ch);
			} else if (ch == ' ' && parens == 0) {
				if (cur.length() > 0) {
					out.add(cur.toString());
					cur.setLength(0);
				}
			} else {
				if (ch == '(') {
					parens++;
				} else if (ch == ')') {
					parens--;
				}
				cur.append(ch);
			}
		}
		if (quoted || parens != 0) {
			throw new IOException("unclosed quote or parenthesis");
		}
		if (cur.length() > 0) {
			out.add(cur.toString());
		}
		return out;
	}

	private static String unquote(String v) {
		if (v.length() < 2 || !v.startsWith("\"") || !v.endsWith("\"")) {
			return v;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < v.length() - 1; i++) {
			char ch = v.charAt(i);
			if (ch == '\\' && i + 1 < v.length() - 1) {
				ch = v.charAt(++i);
				sb.append(ch == 'n' ? '\n' : ch);
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	private static Control create(String type) throws IOException {
		if (type.equals("scroll")) {
			ScrollableContainer c = new ScrollableContainer();
			c.selectable = false;
			return c;
		} else if (type.equals("container")) {
			Container c = new Container();
			c.selectable = false;
			return c;
		} else if (type.equals("tabpane")) {
			TabPane c = new TabPane();
			c.setSelectable(false);
			c.getTabButton().setFont(ResourceManager.getInstance().getFontResource(0));
			return c;
		} else if (type.equals("control") || type.equals("dummy")) {
			return new DummyControl();
		} else if (type.equals("text")) {
			return initText(new TextControl());
		} else if (type.equals("mtext")) {
			return initText(new MultilineTextControl());
		} else if (type.equals("image")) {
			return new ImageControl();
		}
		String name = type;
		String args = "";
		int open = type.indexOf('(');
		if (open > 0) {
			if (!type.endsWith(")")) {
				throw new IOException("bad class arguments: " + type);
			}
			name = type.substring(0, open);
			args = type.substring(open + 1, type.length() - 1).trim();
		}
		if (name.indexOf('.') < 0) {
			throw new IOException("unknown control type: " + type);
		}
		ArrayList<String> argList = new ArrayList<String>();
		if (args.length() > 0) {
			for (String a : args.split(",")) {
				argList.add(a.trim());
			}
		}
		try {
			Class<?> cls = Class.forName(name);
			for (Constructor<?> k : cls.getConstructors()) {
				Class<?>[] types = k.getParameterTypes();
				if (types.length != argList.size()) {
					continue;
				}
				Object[] values = new Object[types.length];
				boolean ok = true;
				for (int i = 0; i < types.length && ok; i++) {
					values[i] = convert(argList.get(i), types[i]);
					ok = values[i] != null;
				}
				if (ok) {
					return (Control) k.newInstance(values);
				}
			}
		} catch (ClassNotFoundException e) {
			throw new IOException("class not found: " + name);
		} catch (ClassCastException e) {
			throw new IOException("not a control: " + name);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IOException("constructor of " + name + " failed: " + e.getCause(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IOException("cannot build " + type + ": " + e);
		}
		throw new IOException("no public constructor of " + name + " takes (" + args + ")");
	}

	private static Object convert(String a, Class<?> type) {
		try {
			if (type == int.class || type == Integer.class) {
				return Integer.valueOf(a);
			} else if (type == long.class || type == Long.class) {
				return Long.valueOf(a);
			} else if (type == boolean.class || type == Boolean.class) {
				return a.equals("true") ? Boolean.TRUE : a.equals("false") ? Boolean.FALSE : null;
			} else if (type == String.class) {
				return a.startsWith("\"") ? unquote(a) : null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	private static TextControl initText(TextControl t) {
		GFont font = ResourceManager.getInstance().getFontResource(0);
		t.setFont(font);
		t.setSelectionFont(font);
		return t;
	}

	private static void apply(Control c, String key, String v) throws IOException {
		ResourceManager rm = ResourceManager.getInstance();
		try {
			if (key.equals("id")) {
				c.setId(Integer.parseInt(v));
			} else if (key.equals("ident")) {
				c.setIdentifier(Integer.parseInt(v));
			} else if (key.equals("x")) {
				c.designX = Integer.parseInt(v);
			} else if (key.equals("y")) {
				c.designY = Integer.parseInt(v);
			} else if (key.equals("w")) {
				c.designW = Integer.parseInt(v);
				c.sizeSettingX = Control.SIZE_FIXED;
			} else if (key.equals("h")) {
				c.designH = Integer.parseInt(v);
				c.sizeSettingY = Control.SIZE_FIXED;
			} else if (key.equals("ww")) {
				c.widthWeight = Integer.parseInt(v);
			} else if (key.equals("hw")) {
				c.heightWeight = Integer.parseInt(v);
			} else if (key.equals("padx")) {
				c.getRelativeLocation().setAdditionalPaddingX(Integer.parseInt(v));
			} else if (key.equals("vis")) {
				c.visible = flag(v);
			} else if (key.equals("sel")) {
				c.selectable = flag(v);
			} else if (key.equals("skip")) {
				c.skipParentWrapSizeCalc = flag(v);
			} else if (key.equals("shadow")) {
				c.paintShadow = flag(v);
			} else if (key.equals("bg")) {
				c.bgColor = color(v);
			} else if (key.equals("selbg")) {
				c.selectionBgColor = color(v);
			} else if (key.equals("border")) {
				c.borderColor = color(v);
			} else if (key.equals("selborder")) {
				c.selectionBorderColor = color(v);
			} else if (key.equals("bt")) {
				c.borderThickness = Integer.parseInt(v);
			} else if (key.equals("box")) {
				c.cornerPngBg = rm.getPNGBoxResource(Integer.parseInt(v));
			} else if (key.equals("anim")) {
				c.getStartAnimation().durationMs = Integer.parseInt(v);
			} else if (c instanceof Container && applyContainer((Container) c, key, v)) {
				return;
			} else if (c instanceof TextControl && applyText((TextControl) c, key, v)) {
				return;
			} else if (key.equals("img") && c instanceof DummyControl) {
				((DummyControl) c).setBgImage(rm.getImageResource(Integer.parseInt(v)));
			} else if (key.equals("img") && c instanceof ImageControl) {
				((ImageControl) c).setIcon(rm.getImageResource(Integer.parseInt(v)));
			} else {
				throw new IOException("key " + key + " does not apply to " + c.getClass().getSimpleName());
			}
		} catch (NumberFormatException e) {
			throw new IOException("bad number in " + key + "=" + v);
		}
	}

	private static boolean applyContainer(Container c, String key, String v) {
		if (key.equals("layout")) {
			c.layoutMode = v.equals("col") ? Container.LAYOUT_COLUMN
					: v.equals("row") ? Container.LAYOUT_ROW : Container.LAYOUT_ABSOLUTE;
		} else if (key.equals("pad")) {
			c.padding = Integer.parseInt(v);
		} else if (key.equals("gap")) {
			c.gap = Integer.parseInt(v);
		} else if (key.equals("align")) {
			c.align = alignment(v);
		} else if (key.equals("just")) {
			c.justify = alignment(v);
		} else if (c instanceof TabPane && key.startsWith("tab")) {
			ResourceManager rm = ResourceManager.getInstance();
			TabPane.TabButton b = ((TabPane) c).getTabButton();
			if (key.equals("tab")) {
				b.setText(v);
			} else if (key.equals("tabfont")) {
				b.setFont(rm.getFontResource(Integer.parseInt(v)));
			} else if (key.equals("tabpal")) {
				int pal = Integer.parseInt(v);
				b.setPallet(pal);
				b.setSelectionPallet(pal);
				b.setHighlightPallet(pal);
			} else if (key.equals("tabbox")) {
				b.setPngBox(rm.getPNGBoxResource(Integer.parseInt(v)));
			} else if (key.equals("tabbg")) {
				b.setBgColor(color(v));
			} else if (key.equals("tabborder")) {
				b.setBorderColor(color(v));
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	private static boolean applyText(TextControl t, String key, String v) {
		ResourceManager rm = ResourceManager.getInstance();
		if (key.equals("text")) {
			t.setText(v);
		} else if (key.equals("font")) {
			GFont f = rm.getFontResource(Integer.parseInt(v));
			t.setFont(f);
			t.setSelectionFont(f);
		} else if (key.equals("selfont")) {
			t.setSelectionFont(rm.getFontResource(Integer.parseInt(v)));
		} else if (key.equals("pal")) {
			t.setPallate(Integer.parseInt(v));
			t.setSelectionPallate(Integer.parseInt(v));
		} else if (key.equals("selpal")) {
			t.setSelectionPallate(Integer.parseInt(v));
		} else if (key.equals("talign")) {
			t.setTextAlign(alignment(v.equals("left") ? "start" : v.equals("right") ? "end" : v));
		} else {
			return false;
		}
		return true;
	}

	private static boolean flag(String v) {
		return v.equals("1") || v.equals("true");
	}

	private static int alignment(String v) {
		return v.equals("center") ? Container.ALIGN_CENTER : v.equals("end") ? Container.ALIGN_END : Container.ALIGN_START;
	}

	private static int color(String v) {
		String hex = v.startsWith("#") ? v.substring(1) : v.startsWith("0x") ? v.substring(2) : null;
		if (hex == null) {
			return Integer.parseInt(v);
		}
		if (hex.length() != 6 && hex.length() != 8) {
			throw new NumberFormatException(v);
		}
		long value = Long.parseLong(hex, 16);
		if (hex.length() == 6) {
			value |= 0xff000000L;
		}
		return (int) value;
	}

	// ------------------------------------------------------------------ tree

	/** The first control with the id below the container, in file order (a container before its children). */
	public static Control findControl(Container root, int id) {
		if (root == null) {
			return null;
		}
		Vector<Control> children = root.children;
		for (int i = 0; i < children.size(); i++) {
			Control c = children.get(i);
			if (c.getId() == id) {
				return c;
			}
			if (c instanceof Container) {
				Control found = findControl((Container) c, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lays out the whole tree the container belongs to again (sizes, positions, scroll limits). */
	public static void reallignContainer(Container container) {
		Control r = container.getRoot();
		restartAnimations(r);
		if (!(r instanceof Container)) {
			return;
		}
		Container root = (Container) r;
		float sx = 1f, sy = 1f;
		if (root.scaleToScreen && root.designWidth > 0 && root.designHeight > 0) {
			sx = root.fixedW / (float) root.designWidth;
			sy = root.fixedH / (float) root.designHeight;
		}
		root.layout(root.fixedW, root.fixedH, sx, sy);
	}

	/**
	 * Gets a container ready to be shown: its lists scrolled back to the start, start animations
	 * replayed and the tree laid out, so getActualX/Y hold screen positions.
	 */
	public static void prepareDisplay(Container container) {
		resetScroll(container);
		reallignContainer(container);
	}

	private static void resetScroll(Container c) {
		c.scrollX = 0;
		c.scrollY = 0;
		for (int i = 0; i < c.children.size(); i++) {
			if (c.children.get(i) instanceof Container) {
				resetScroll((Container) c.children.get(i));
			}
		}
	}

	private static void restartAnimations(Control c) {
		c.getStartAnimation().restart();
		if (c instanceof Container) {
			Vector<Control> children = ((Container) c).children;
			for (int i = 0; i < children.size(); i++) {
				restartAnimations(children.get(i));
			}
		}
	}

	/** Makes the control the selected one of its tree (the previous one is deselected). */
	public static void selectControl(Control c) {
		Control r = c.getRoot();
		if (r instanceof Container) {
			Container root = (Container) r;
			if (root.selectedControl != null && root.selectedControl != c) {
				root.selectedControl.setSelected(false);
			}
			root.selectedControl = c;
		}
		c.setSelected(true);
	}

	// ------------------------------------------------------------------ geometry

	/** The control's x on screen, after layout and the scrolling of its containers. */
	public static int getActualX(Control c) {
		int x = c.x;
		for (Container p = c.parent; p != null; p = p.parent) {
			x += p.x - p.scrollX;
		}
		return x;
	}

	public static int getActualY(Control c) {
		int y = c.y;
		for (Container p = c.parent; p != null; p = p.parent) {
			y += p.y - p.scrollY;
		}
		return y;
	}

	public static boolean isInActualRect(Control c, int x, int y) {
		return isInRect(getActualX(c), getActualY(c), c.width, c.height, x, y);
	}

	/** Inclusive edges, like com.garlevel.util.Util.isInRect. */
	public static boolean isInRect(int objx, int objy, int objw, int objh, int x, int y) {
		return x >= objx && x <= objx + objw && y >= objy && y <= objy + objh;
	}

	/** True when a corner of rectangle 2 lies inside rectangle 1. */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return isInRect(x1, y1, w1, h1, x2, y2) || isInRect(x1, y1, w1, h1, x2 + w2, y2)
				|| isInRect(x1, y1, w1, h1, x2, y2 + h2) || isInRect(x1, y1, w1, h1, x2 + w2, y2 + h2);
	}

	/** value changed by scale percent: +20 turns 100 into 120, -20 turns it into 80. */
	public static int getScaleValue(int value, int scale) {
		if (scale < 0) {
			return value - Math.abs(value) * Math.abs(scale) / 100;
		}
		return value + scale * value / 100;
	}

	// ------------------------------------------------------------------ byte I/O (big-endian)

	/** Reads an nBytes-wide signed integer. */
	public static int readInt(ByteArrayInputStream in, int nBytes) throws IOException {
		int v = 0;
		for (int i = 0; i < nBytes; i++) {
			int b = in.read();
			if (b < 0) {
				throw new IOException("end of data");
			}
			v = (v << 8) | b;
		}
		if (nBytes < 4) {
			int shift = 32 - 8 * nBytes;
			v = (v << shift) >> shift;
		}
		return v;
	}

	public static void writeInt(ByteArrayOutputStream out, int value, int nBytes) {
		for (int i = nBytes - 1; i >= 0; i--) {
			out.write((value >>> (8 * i)) & 0xff);
		}
	}

	/** A 4-byte length (-1 for null) and the UTF-8 bytes. */
	public static String readString(ByteArrayInputStream in) throws IOException {
		int len = readInt(in, 4);
		if (len < 0) {
			return null;
		}
		byte[] b = new byte[len];
		if (in.read(b, 0, len) != len && len > 0) {
			throw new IOException("end of data");
		}
		return new String(b, "UTF-8");
	}

	public static void writeString(ByteArrayOutputStream out, String s) {
		if (s == null) {
			writeInt(out, -1, 4);
			return;
		}
		byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		writeInt(out, b.length, 4);
		out.write(b, 0, b.length);
	}

	/** A 4-byte count (-1 for null) and 4-byte values. */
	public static int[] readIntArray(ByteArrayInputStream in) throws IOException {
		int len = readInt(in, 4);
		if (len < 0) {
			return null;
		}
		int[] a = new int[len];
		for (int i = 0; i < len; i++) {
			a[i] = readInt(in, 4);
		}
		return a;
	}

	public static void writeIntArray(ByteArrayOutputStream out, int[] a) {
		if (a == null) {
			writeInt(out, -1, 4);
			return;
		}
		writeInt(out, a.length, 4);
		for (int i = 0; i < a.length; i++) {
			writeInt(out, a[i], 4);
		}
	}

	/** A 4-byte count (-1 for null) and one byte a value. */
	public static boolean[] readBooleanArray(ByteArrayInputStream in) throws IOException {
		int len = readInt(in, 4);
		if (len < 0) {
			return null;
		}
		boolean[] a = new boolean[len];
		for (int i = 0; i < len; i++) {
			a[i] = readInt(in, 1) != 0;
		}
		return a;
	}

	public static void writeBooleanArray(ByteArrayOutputStream out, boolean[] a) {
		if (a == null) {
			writeInt(out, -1, 4);
			return;
		}
		writeInt(out, a.length, 4);
		for (int i = 0; i < a.length; i++) {
			out.write(a[i] ? 1 : 0);
		}
	}
}
