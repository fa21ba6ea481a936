package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsUtilTest {

	/**
	 * A row with a faint icon section (as the settings buttons draw theirs) leaves the paint as
	 * opaque as it came, so the next row drawn with it, or the same row next frame, is opaque too.
	 */
	@Test
	public void aRowLeavesThePaintsAlphaAsItCame() {
		GFont font = new GFont(18, "NotoSansUI-Bold.ttf", RuntimeEnvironment.getApplication());
		Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		int[] top = new int[2];
		for (int frame = 0; frame < 2; frame++) {
			Bitmap screen = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
			screen.eraseColor(0xffffffff);
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, 200, new Canvas(screen), paint,
					new int[] { 0xff00afeb, 0xff0662a9 }, icon, true, "Leaderboard", font, true, 0x09900000, 16, 256);
			assertEquals(255, paint.getAlpha());
			top[frame] = screen.getPixel(180, 1);
		}
		assertTrue("not the row's blue: " + Integer.toHexString(top[0]), Color.red(top[0]) < 50);
		assertEquals(top[0], top[1]);
	}

	/**
	 * The Free Chips buttons: a faint section leaves the paint's own colour for the label drawn
	 * next, and a gradient shows its colours whatever alpha the paint had.
	 */
	@Test
	public void aSectionKeepsThePaintsColourAndAGradientItsOwnAlpha() {
		Bitmap screen = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		screen.eraseColor(0xffffffff);
		Canvas canvas = new Canvas(screen);
		Paint paint = new Paint();
		paint.setColor(0xff123456);
		GraphicsUtil.fillRoundRectWithType(5, 0x10000000, 50, 0, 50, 40, canvas, paint, 4, 4);
		assertEquals(0xff123456, paint.getColor());
		paint.setAlpha(0x10);
		GraphicsUtil.fillGradientRect(0, 0, 50, 40, canvas, paint, new int[] { 0xffff8800, 0xffff8800 }, false, false, 4);
		assertEquals(0xffff8800, screen.getPixel(25, 20));
		assertEquals(0x10, paint.getAlpha());
	}
}
