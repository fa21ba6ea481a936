package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GFontTest {

	/** Style 4: dark grey, no shadow or border, so the drawn pixels are the glyphs only. */
	private static final int PLAIN_STYLE = 4;

	private GFont font;

	@Before
	public void setUp() {
		font = new GFont(18, "NotoSansUI-Bold.ttf", RuntimeEnvironment.getApplication());
		font.setColor(PLAIN_STYLE);
	}

	/** {left, top, right, bottom} of the pixels drawn, right and bottom exclusive. */
	private static int[] inkBounds(Bitmap b) {
		int[] r = { b.getWidth(), b.getHeight(), 0, 0 };
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				if ((b.getPixel(x, y) >>> 24) != 0) {
					r[0] = Math.min(r[0], x);
					r[1] = Math.min(r[1], y);
					r[2] = Math.max(r[2], x + 1);
					r[3] = Math.max(r[3], y + 1);
				}
			}
		}
		return r;
	}

	private int[] draw(String text, int x, int y, int anchor) {
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		font.drawString(new Canvas(bitmap), text, x, y, anchor, new Paint());
		return inkBounds(bitmap);
	}

	@Test
	public void anchorsPlaceTheText() {
		int width = font.getStringWidth("HHHH");
		int[] centred = draw("HHHH", 200, 100, 16 | 256);
		assertTrue(Math.abs((centred[0] + centred[2]) / 2 - 200) <= 2);
		assertTrue(Math.abs(centred[2] - centred[0] - width) <= 4);
		// Capital letters sit between the baseline and the ascent, so their middle is a little
		// below the box's middle; the box itself is centred on y.
		assertTrue(centred[1] > 100 - font.getFontHeight() / 2 && centred[3] < 100 + font.getFontHeight() / 2);

		int[] rightTop = draw("HHHH", 200, 100, 2 | 4);
		assertTrue(rightTop[2] <= 200 && rightTop[2] >= 200 - 4);
		assertTrue(rightTop[1] >= 100 && rightTop[3] <= 100 + font.getFontHeight());

		int[] leftBottom = draw("HHHH", 50, 100, 1 | 8);
		assertTrue(leftBottom[0] >= 50 && leftBottom[0] <= 54);
		assertTrue(leftBottom[3] <= 100 && leftBottom[1] >= 100 - font.getFontHeight());
	}

	@Test
	public void iconCharactersCountAsTheirScaledIcon() {
		Bitmap coin = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
		coin.eraseColor(0xffffd21f);
		font.setSpecialCharactorsInfo(new char[] { '`' }, new Bitmap[] { coin });
		int iconWidth = 30 * font.getFontHeight() / 60;
		assertEquals(font.getStringWidth("25") + iconWidth, font.getStringWidth("`25"));

		// The icon is drawn where the character stands, as high as a line.
		int[] ink = draw("`25", 10, 10, 1 | 4);
		assertEquals(10, ink[0]);
		assertEquals(10, ink[1]);
		assertEquals(10 + font.getFontHeight(), ink[3]);
	}

	@Test
	public void pagesWrapToTheBoxWidth() {
		String text = "Get an ad free version of the game.";
		int width = font.getStringWidth("Get an ad free");
		String[] lines = font.getBoxString(text, width, -1);
		assertTrue(lines.length > 1);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], font.getStringWidth(lines[i]) <= width);
		}
		assertEquals(text, String.join(" ", lines));
	}
}
