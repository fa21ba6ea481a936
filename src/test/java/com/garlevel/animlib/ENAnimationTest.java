/*
 * Loads animation groups from the stars and ui_profile clip and module files and draws them on
 * offscreen bitmaps, checking how frames advance. A non-looping animation stops on its last frame
 * and keeps drawing it, a looping one wraps to frame 0, a clone keeps its own frame position, and
 * a hidden layer leaves no pixels. Native graphics mode is used so that drawn pixels can be read
 * back by alpha.
 */
package com.garlevel.animlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.basicelements.APShapeElement;
import com.garlevel.gtantra.GTantra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ENAnimationTest {

	/**
	 * The image pack is attached to the group before any render, since the shapes of each frame
	 * draw from it.
	 */
	private ENAnimationGroup loadStars() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ENAnimationGroup group = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/stars.clips", context));
		ImagePack pack = new ImagePack();
		pack.load(GTantra.getFileByteData("/stars.modules", context), 0, 0);
		group.setImagePack(pack);
		return group;
	}

	private static boolean drawsAt(Bitmap b, int x, int y) {
		// The unsigned shift keeps only the top byte of the ARGB pixel, so any alpha other than 0
		// counts as drawn.
		return (b.getPixel(x, y) >>> 24) != 0;
	}

	@Test
	public void playsOnceThenHoldsItsLastFrame() throws Exception {
		ENAnimationGroup group = loadStars();
		ENAnimation anim = group.getAnimation(0);
		// The frame count of layer 0 is taken as the animation's length.
		int length = anim.getLayers().get(0).getTimeFrames().size();
		Paint paint = new Paint();

		assertEquals(0, anim.getCurrentTimeFrame());
		// Each render advances one frame. With length 5, renders 1 to 4 leave the frame at 1 to 4
		// and the animation not yet over.
		for (int i = 1; i < length; i++) {
			anim.render(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)), 200, 200, group, paint, false);
			assertEquals(i, anim.getCurrentTimeFrame());
			assertFalse(anim.isAnimOver());
		}
		// The render made on the last frame marks the animation over instead of moving past it, so
		// the frame stays at length - 1.
		anim.render(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)), 200, 200, group, paint, false);
		assertTrue(anim.isAnimOver());
		assertEquals(length - 1, anim.getCurrentTimeFrame());

		// Rendered again after the end it stays on, and keeps drawing, the last frame: a star
		// that has spread far from the centre by then.
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		anim.render(new Canvas(bitmap), 200, 200, group, paint, false);
		assertEquals(length - 1, anim.getCurrentTimeFrame());
		APShapeElement star = anim.getLayers().get(0).getTimeFrames().get(length - 1).getShapes().get(1);
		// The star's centre on screen is the render origin 200 plus the shape's offset plus half
		// its size.
		int x = 200 + star.getX() + star.getWidth() / 2;
		int y = 200 + star.getY() + star.getHeight() / 2;
		// Requiring more than 100 px from the origin means the pixel check sees the last frame's
		// spread-out star, not something drawn near the centre.
		assertTrue(Math.abs(x - 200) > 100 || Math.abs(y - 200) > 100);
		assertTrue(drawsAt(bitmap, x, y));

		// A clone plays on its own, and reset starts the original over.
		ENAnimation copy = anim.clone();
		// Resetting the clone must leave the original over, which shows the two hold separate
		// frame state.
		copy.reset();
		assertTrue(anim.isAnimOver());
		anim.reset();
		assertEquals(0, anim.getCurrentTimeFrame());
		assertFalse(anim.isAnimOver());
	}

	@Test
	public void loopingStartsOver() throws Exception {
		ENAnimationGroup group = loadStars();
		ENAnimation spinner = group.getAnimation(1);
		int length = spinner.getLayers().get(0).getTimeFrames().size();
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		// With loop true, length renders go from the last frame back to 0 rather than ending.
		for (int i = 0; i < length; i++) {
			spinner.render(canvas, 100, 100, group, new Paint(), true);
		}
		assertEquals(0, spinner.getCurrentTimeFrame());
		assertFalse(spinner.isAnimOver());
	}

	@Test
	public void hiddenLayersAreNotDrawn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ENAnimationGroup group = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/ui_profile.clips", context));
		ImagePack pack = new ImagePack();
		pack.load(GTantra.getFileByteData("/ui_profile.modules", context), 0, 0);
		group.setImagePack(pack);
		ENAnimation card = group.getAnimation(0);
		// Rect id 208 of animation 0 comes back as {x, y, width, height}, and its centre is the
		// pixel probed below.
		int[] pencil = group.getCollisionRect(0, new int[4], 208);

		Bitmap shown = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
		card.paintFrame(new Canvas(shown), 0, 0, group, new Paint(), false, 0);
		// Layer 2 is hidden for the second paint only and shown again afterwards, so the group is
		// not left changed.
		card.getLayers().get(2).setVisible(false);
		Bitmap hidden = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
		card.paintFrame(new Canvas(hidden), 0, 0, group, new Paint(), false, 0);
		card.getLayers().get(2).setVisible(true);

		int cx = pencil[0] + pencil[2] / 2;
		int cy = pencil[1] + pencil[3] / 2;
		assertTrue(drawsAt(shown, cx, cy));
		assertFalse(drawsAt(hidden, cx, cy));
	}
}
