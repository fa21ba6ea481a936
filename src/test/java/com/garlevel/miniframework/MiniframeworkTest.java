/*
 * Exercises the framework's text layout loader and its runtime. The loader builds a
 * ScrollableContainer tree, including a custom control built by reflection from its class name and
 * constructor arguments. The tests then cover taps and drags, events reaching the root, scrolling
 * limits, realignment after a resize, the start animation's end event, and Util's binary record
 * reads and writes. load attaches an EventManager that appends every event to events, which the
 * tests inspect. setUp clears ResourceManager before each test.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.TextControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MiniframeworkTest {

	/** A custom control built by the loader from its class name; its hooks only record. */
	public static class Button extends CustomControl {
		/**
		 * size serves as both preferred width and preferred height. identifier lets a test check
		 * that the second constructor argument from the layout arrived.
		 */
		final int size, identifier;
		/**
		 * A value of -1 means the button was never pressed.
		 */
		int pressX = -1, pressY = -1;
		boolean releasedInside, releasedAfterDrag;

		public Button(int size, int identifier) {
			this.size = size;
			this.identifier = identifier;
		}

		public void paint(Canvas canvas, Paint paint) {
		}

		public int getPreferredWidth() {
			return size;
		}

		public int getPreferredHeight() {
			return size;
		}

		public int getClassCode() {
			return 0;
		}

		public void callpointerPressed(int x, int y) {
			pressX = x;
			pressY = y;
		}

		public void callpointerRealease(int x, int y) {
			// The static drag flag is captured at release time, so a test can tell a release that
			// ends a drag from a plain tap.
			releasedAfterDrag = ScrollableContainer.fromPointerDrag;
			releasedInside = Util.isInRect(getX(), getY(), getWidth(), getHeight(), x, y);
		}

		public void callpointerDragged(int x, int y) {
		}
	}

	/**
	 * The binary name uses $ as Class.forName requires for a nested class. Layout lines follow it
	 * with "(size,identifier)" as constructor arguments.
	 */
	private static final String B = "com.garlevel.miniframework.MiniframeworkTest$Button";

	private final ArrayList<Event> events = new ArrayList<Event>();

	private ScrollableContainer load(String text, int screenW, int screenH) throws Exception {
		ScrollableContainer root = Util.loadContainer(text.getBytes("UTF-8"), 1280, 800, screenW, screenH, true);
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event e) {
				events.add(e);
			}
		});
		return root;
	}

	/**
	 * A tap is a press followed by a release at the same point, with no drag between them.
	 */
	private static void tap(Container root, int x, int y) {
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Before
	public void setUp() {
		ResourceManager.getInstance().clear();
	}

	@Test
	public void tapOnLoadedCustomControlReachesRootAsEvent4() throws Exception {
		// Indentation nests the controls. Button 5 sits at (100, 50) inside container 6 at (400,
		// 200), so it stands at (500, 250) on screen.
		ScrollableContainer root = load("# popup\n"
				+ "scroll id=100\n"
				+ "  text id=2 x=10 y=10 text=\"Title\"\n"
				+ "  container id=6 x=400 y=200 w=400 h=300\n"
				+ "    " + B + "(60,10001) id=5 x=100 y=50\n"
				+ "  control id=12 x=1100 y=20 w=80 h=80 bg=#cc3333\n", 1280, 800);

		assertEquals("Title", readText((TextControl) Util.findControl(root, 2)));
		Button b = (Button) Util.findControl(root, 5);
		assertEquals(10001, b.identifier);
		assertEquals(500, Util.getActualX(b));
		assertEquals(250, Util.getActualY(b));

		// The point (530, 280) is 30 px into the 60-px button on each axis. The tap raises one
		// event, id 4, with the button as source.
		tap(root, 530, 280);
		assertTrue(b.releasedInside);
		assertEquals(1, events.size());
		assertEquals(4, events.get(0).getEventId());
		assertEquals(5, events.get(0).getSource().getId());

		// A plain control is tapped too; a touch on no control is not consumed.
		tap(root, 1140, 60);
		// Control 12 spans x 1100 to 1180 and y 20 to 100. The point (1140, 60) is its centre, and
		// the tap adds the second event.
		assertEquals(12, events.get(1).getSource().getId());
		// The point (5, 700) lies on no control, so pointerPressed reports it as not consumed.
		assertFalse(root.pointerPressed(5, 700));
		assertNull(Util.findControl(root, 99));
	}

	private static String readText(TextControl t) throws Exception {
		// text is a private field of TextControl, so it is read by reflection.
		java.lang.reflect.Field f = TextControl.class.getDeclaredField("text");
		f.setAccessible(true);
		return (String) f.get(t);
	}

	@Test
	public void dragScrollsTheListAndIsNoTap() throws Exception {
		// The list starts at y 100 and is 200 high, with its children stacked in a column. Five
		// 100-px buttons make 500 px of content, which puts the third button at 100 + 2 × 100 =
		// 300.
		StringBuilder sb = new StringBuilder("scroll\n  scroll id=14 x=0 y=100 w=400 h=200 layout=col\n");
		for (int i = 0; i < 5; i++) {
			sb.append("    ").append(B).append("(100,0) id=").append(20 + i).append('\n');
		}
		ScrollableContainer root = load(sb.toString(), 1280, 800);
		Button first = (Button) Util.findControl(root, 20);
		Button third = (Button) Util.findControl(root, 22);
		assertEquals(300, Util.getActualY(third));

		// The press at (50, 150) falls in the first button. It records (50, 50), which is the
		// press point minus the list's screen position (0, 100).
		assertTrue(root.pointerPressed(50, 150));
		assertEquals(50, first.pressX);
		assertEquals(50, first.pressY);
		root.pointerDragged(50, 100);
		// The drags from y 150 to y 0 scroll the list by 150, moving the third button from 300 to
		// 150. Because the release follows a drag, no tap event is raised.
		root.pointerDragged(50, 0);
		root.pointerReleased(50, 0);
		assertEquals(150, Util.getActualY(third));
		assertTrue(first.releasedAfterDrag);
		assertTrue(events.isEmpty());

		// Scrolling stops at the end of the content (500 high in a 200 high view).
		root.pointerPressed(50, 290);
		root.pointerDragged(50, 0);
		root.pointerReleased(50, 0);
		assertEquals(200, Util.getActualY(Util.findControl(root, 24)));

		// selectChild brings a child back into view.
		Container list = (Container) Util.findControl(root, 14);
		// Scrolling back puts the first button's top at the list's top, y 100, and marks it
		// selected.
		list.selectChild(list.getChildrenIndex(first), false);
		assertEquals(100, Util.getActualY(first));
		assertTrue(first.isSelected());
	}

	@Test
	public void realignFollowsScreenSizeAndSkippedControls() throws Exception {
		// Container 3 is at x 200, 600 wide, arranged as a column with a 20-px gap and centred
		// children. Control 5 is centred at 200 + (600 − 100) / 2 = 450. Control 6 sits at y 100 +
		// 100 + 20 + 100 + 20 = 340. Its ww=50 gives half of 600, which is 300.
		ScrollableContainer root = load("scroll\n"
				+ "  container id=3 x=200 y=100 w=600 layout=col gap=20 align=center\n"
				+ "    control id=4 w=300 h=100\n"
				+ "    control id=5 w=100 h=100\n"
				+ "    control id=6 w=200 h=100 ww=50\n", 1280, 800);
		Control c5 = Util.findControl(root, 5);
		Control c6 = Util.findControl(root, 6);
		assertEquals(450, Util.getActualX(c5));
		assertEquals(340, Util.getActualY(c6));
		assertEquals(300, c6.getWidth());

		// Hidden and skipped, 5 leaves no gap; the screen halves.
		c5.setVisible(false);
		// The skip flag leaves the hidden control out of the layout, so it contributes neither
		// height nor gap.
		c5.setSkipParentWrapSizeCalc(true);
		root.setWidth(640);
		root.setHeight(400);
		Util.reallignContainer(root);
		// With every size halved, control 6 sits at y 50 + 50 + 10 = 110, and its width is half of
		// the container's 300, which is 150.
		assertEquals(110, Util.getActualY(c6));
		assertEquals(150, c6.getWidth());
		assertEquals(300, Util.findControl(root, 3).getWidth());
	}

	@Test
	public void startAnimationEndRaisesEvent5() throws Exception {
		// Control 54 has anim=1. Several paints separated by a short pause let the start animation
		// run to its end.
		ScrollableContainer root = load("scroll\n  control id=54 x=10 y=10 w=50 h=50 anim=1\n", 1280, 800);
		Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		root.paintUI(canvas, new Paint());
		Thread.sleep(5);
		root.paintUI(canvas, new Paint());
		root.paintUI(canvas, new Paint());
		// Exactly one event is expected, so the third paint must not raise the end event again.
		assertEquals(1, events.size());
		assertEquals(5, events.get(0).getEventId());
		assertEquals(54, events.get(0).getSource().getId());
	}

	@Test
	public void recordValuesRoundTrip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The second argument is the width in bytes. Writing −1 in two bytes and reading it back
		// as −1 shows the narrow read keeps the sign. The value 70000 needs more than two bytes,
		// so it is written in four.
		Util.writeInt(out, -1, 2);
		Util.writeInt(out, 70000, 4);
		Util.writeString(out, null);
		Util.writeString(out, "Zoë");
		Util.writeIntArray(out, new int[] { 3, -4 });
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals(-1, Util.readInt(in, 2));
		assertEquals(70000, Util.readInt(in, 4));
		// A null string round-trips as null, and the non-ASCII "Zoë" comes back unchanged. The int
		// array keeps both its length and its negative element.
		assertNull(Util.readString(in));
		assertEquals("Zoë", Util.readString(in));
		int[] a = Util.readIntArray(in);
		assertEquals(-4, a[1]);
		assertEquals(2, a.length);
	}
}
