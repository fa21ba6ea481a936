/*
 * Loads each shipped clips and modules pair, the arrow effect, the cardbg GT sheet and two font
 * files from the application context. Each is used the way the game does: every frame is painted,
 * collision rects are read by id, and animations and effects are run to their end. All drawing
 * goes to one shared 64×64 canvas whose pixels are never checked, so a draw only has to finish
 * without throwing. Animations and effects are cloned before they are played, so the copies held
 * by the group keep their state.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENLayer;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.ERect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Every data file the code loads is shipped, loads, and holds the animations, frames and shape
 * ids its callers use, with non-empty rects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataFilesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));

	/**
	 * images is how many images the pack must hold, checked by fetching the last one:
	 * load("stars", 2) requires getImage(1). port(0, 0) is applied before the group is returned.
	 */
	private ENAnimationGroup load(String name, int images) throws Exception {
		ENAnimationGroup group = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/" + name + ".clips", context));
		ImagePack pack = new ImagePack();
		pack.load(GTantra.getFileByteData("/" + name + ".modules", context), 0, 0);
		group.setImagePack(pack);
		group.port(0, 0);
		assertNotNull(pack.getImage(images - 1));
		return group;
	}

	/** Draws every time frame of animations 0..count-1, so each image index must exist. */
	private void drawAll(ENAnimationGroup group, int count) {
		for (int a = 0; a < count; a++) {
			ENAnimation anim = group.getAnimation(a);
			// Layers can hold different numbers of frames, so the longest layer sets how many
			// frame indexes get painted.
			int length = 0;
			for (int l = 0; l < anim.getLayers().size(); l++) {
				length = Math.max(length, anim.getLayers().get(l).getTimeFrames().size());
			}
			for (int f = 0; f < length; f++) {
				anim.paintFrame(canvas, 0, 0, group, new Paint(), false, f);
			}
		}
	}

	/** ids[a] lists the rect ids animation a must hold. */
	private void assertRects(ENAnimationGroup group, int[][] ids) {
		// Row a of ids lists rect ids for animation a. An empty row, like the tenth in uiProfile,
		// keeps the later rows lined up with their animation index.
		for (int a = 0; a < ids.length; a++) {
			for (int i = 0; i < ids[a].length; i++) {
				int[] r = group.getCollisionRect(a, new int[4], ids[a][i]);
				assertTrue("anim " + a + " rect " + ids[a][i], r[2] > 0 && r[3] > 0);
			}
		}
	}

	private int frames(ENAnimation anim, int layer) {
		return anim.getLayers().get(layer).getTimeFrames().size();
	}

	private void assertEnds(ENAnimationGroup group, int index) {
		// At most 1000 renders are made. The animation must be over by then, and its frame above 0
		// shows that it moved.
		ENAnimation anim = group.getAnimation(index).clone();
		for (int i = 0; i < 1000 && !anim.isAnimOver(); i++) {
			anim.render(canvas, 0, 0, group, new Paint(), false);
		}
		assertTrue("anim " + index + " ends", anim.isAnimOver());
		assertTrue(anim.getCurrentTimeFrame() > 0);
	}

	@Test
	public void stars() throws Exception {
		ENAnimationGroup group = load("stars", 2);
		drawAll(group, 2);
		assertEnds(group, 0);
		// Animation 1 only needs more than one frame, since it is the looping spinner.
		assertTrue(frames(group.getAnimation(1), 0) > 1);
	}

	@Test
	public void uiProfile() throws Exception {
		ENAnimationGroup group = load("ui_profile", 9);
		drawAll(group, 13);
		// Thirteen rows cover animations 0 to 12, matching the count painted above.
		assertRects(group, new int[][] { { 158, 43, 42, 39, 40, 57, 208 }, { 159, 64, 65, 205 }, { 170, 204 },
				{ 120, 96, 180, 89 }, { 152, 110, 109, 106, 107, 112 }, { 181, 176, 177 }, { 195 },
				{ 211, 209, 210, 239 }, { 244, 254, 246, 247, 248, 249, 252 }, {}, { 356 }, { 549 },
				{ 366, 367, 368, 550, 551 } });
		ENAnimation profile = group.getAnimation(0);
		assertTrue(profile.getLayers().size() >= 3 && frames(profile, 1) >= 3);
		assertTrue(frames(group.getAnimation(2), 0) >= 2 && frames(group.getAnimation(5), 0) >= 2
				&& frames(group.getAnimation(8), 0) >= 2);

		// The bet screen reads its anchors from the layers of animations 10 and 11.
		ENAnimation start = group.getAnimation(10);
		assertEnds(group, 10);
		assertTrue(start.getLayers().get(1).getTimeFrames().get(0).getShapes().size() >= 2);
		ENAnimation end = group.getAnimation(11);
		assertEnds(group, 11);
		// Layers 1 and 2 are walked with layer 0's frame count and the shape counts checked frame
		// by frame, so layer 1 must have at least as many frames as layer 0.
		for (int f = 0; f < frames(end, 0); f++) {
			assertTrue(end.getLayers().get(0).getTimeFrames().get(f).getShapes().size() >= 2);
			assertFalse(end.getLayers().get(1).getTimeFrames().get(f).getShapes().isEmpty());
		}
		// The first shape in each frame of layer 2 must have a positive width.
		for (int f = 0; f < frames(end, 2); f++) {
			assertTrue(end.getLayers().get(2).getTimeFrames().get(f).getShapes().get(0).getWidth() > 0);
		}
	}

	@Test
	public void clubLeagueIcons() throws Exception {
		ENAnimationGroup group = load("club_league_icon", 12);
		drawAll(group, 11);
		// Each of the 11 icon animations needs at least 2 frames.
		for (int a = 0; a < 11; a++) {
			assertTrue(frames(group.getAnimation(a), 0) >= 2);
		}
		assertRects(group, new int[][] { { 87 } });
	}

	@Test
	public void emoticons() throws Exception {
		ENAnimationGroup group = load("emoticon", 12);
		drawAll(group, 12);
		assertRects(group, new int[][] { { 130 } });
	}

	@Test
	public void mainMenu() throws Exception {
		ENAnimationGroup group = load("main_menu", 6);
		drawAll(group, 8);
		assertRects(group, new int[][] { { 12, 13, 29 }, { 34, 35, 28 }, { 36, 37, 30 }, { 38, 39, 31 },
				{ 40, 41, 32 }, { 42, 43, 33 }, { 27 } });
		assertEnds(group, 6);
	}

	@Test
	public void dailyBonus() throws Exception {
		ENAnimationGroup group = load("ui_dailyBonus", 1);
		assertRects(group, new int[][] { { 268, 270, 271, 272, 254 } });
		// This only checks that paintScane on animation 0 runs without throwing.
		group.getAnimation(0).paintScane(canvas, 0, 0, 0, 1, group, new Paint());
	}

	@Test
	public void arrowEffect() throws Exception {
		EffectGroup group = com.garlevel.effectengine.Util.loadEffect(GTantra.getFileByteData("/arrow.effect", context));
		Effect confetti = group.getEffect(1).clone();
		// Effect 1 must end within 1000 paints when its fourth argument is false.
		for (int i = 0; i < 1000 && !confetti.isEffectOver(); i++) {
			confetti.paint(canvas, 32, 32, false, 0, 150, 0, 0, new Paint());
		}
		assertTrue(confetti.isEffectOver());
		Effect hand = group.getEffect(2).clone();
		for (int i = 0; i < 100; i++) {
			// With its fourth argument true, effect 2 must still be running after 100 paints.
			hand.paint(canvas, 32, 32, true, 315, 0, 0, 0, new Paint());
		}
		assertFalse(hand.isEffectOver());
		group.getEffect(0).clone().paint(canvas, 32, 32, true, new Paint());
		// findShape looks up shape ids 910 and 912 across the whole effect group, and both must
		// have a positive size.
		ERect loading = com.garlevel.effectengine.Util.findShape(group, 910);
		ERect lock = com.garlevel.effectengine.Util.findShape(group, 912);
		assertTrue(loading.getWidth() > 0 && loading.getHeight() > 0 && lock.getWidth() > 0 && lock.getHeight() > 0);
	}

	@Test
	public void leagueCard() throws Exception {
		GTantra card = new GTantra();
		assertFalse(card.isLoaded());
		// isLoaded goes from false to true on Load and back to false on unload.
		card.Load(GTantra.getFileByteData("/cardbg.GT", context), true);
		assertTrue(card.isLoaded());
		// Rects 0 to 5 of frame 0 must be non-empty and fit inside the frame. For example, x +
		// width must not exceed getFrameWidth(0).
		for (int r = 0; r < 6; r++) {
			int[] rect = card.getCollisionRect(0, new int[4], r);
			assertTrue(rect[2] > 0 && rect[3] > 0);
			assertTrue(rect[0] + rect[2] <= card.getFrameWidth(0) && rect[1] + rect[3] <= card.getFrameHeight(0));
		}
		// Frames 0 and 1 are drawn only to show that both decode and paint.
		card.DrawFrame(canvas, 0, 0, 0, 0, new Paint());
		card.DrawFrame(canvas, 1, 0, 0, 0, new Paint());
		card.unload();
		assertFalse(card.isLoaded());
	}

	@Test
	public void fonts() throws Exception {
		assertTrue(GTantra.getFileByteData("/NotoSansUI-Bold.ttf", context).length > 0);
		// getFileByteData is given one path with a leading slash and one without, and both must
		// return bytes.
		assertTrue(GTantra.getFileByteData("ARIAL_0.TTF", context).length > 0);
	}
}
