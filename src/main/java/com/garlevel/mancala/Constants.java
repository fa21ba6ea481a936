/*
 * Holds the game's shared static state: layout numbers that port() derives from SCREEN_WIDTH and
 * SCREEN_HEIGHT, asset slots as ImageLoadInfo records, fixed shop and tutorial tables, flags of
 * the running match, and the online opponent's profile. The static block runs port() once at class
 * load with the 1280x800 defaults. Code that stores a real screen size must therefore call port()
 * again before it reads any layout field, and each call overwrites all of those fields. The
 * opponent fields change together: setOppDetails fills them and hands the trophy bytes to the
 * shared OppHallOfFame instance, while resetOpponentDetails restores their starting values and
 * clears that instance.
 */
package com.garlevel.mancala;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.menu.profile.oppprofile.OppHallOfFame;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

/**
 * Shared values of the game: the screen and board layout (set by port() from the screen size),
 * the image slots, the tables and texts of the shop, daily bonus and tutorials, the state flags
 * of a match and the online opponent's details.
 */
public class Constants {

	/*
	 * Screen and layout. The layouts are designed for a 1280x800 landscape screen, while the
	 * sizes the code gives in scaled units are for a 640x400 one: X_SCALE and Y_SCALE are the
	 * percentage offsets of the real screen from 640x400, in the form Util.getScaleValue expects
	 * (+100 at 1280x800, so 60 units are 120 px; +200 at 1920x1200; +50 at 960x600).
	 */
	public static int SCREEN_WIDTH = 1280;
	/**
	 * With these defaults, the first port() run gives X_SCALE and Y_SCALE of 100 and a board scale
	 * of 0, so the board is laid out at its design sizes until the real size is stored in both
	 * fields and port() runs again.
	 */
	public static int SCREEN_HEIGHT = 800;

	/**
	 * This is an integer percent, truncated by the division in port(). A 1000 px wide screen gives
	 * 360 * 100 / 640 = 56 rather than 56.25, and a screen narrower than 640 gives a negative
	 * value.
	 */
	public static int X_SCALE;
	/**
	 * This follows the height alone, so a 1280x720 screen gets X_SCALE 100 but Y_SCALE 320 * 100 /
	 * 400 = 80. Sizes scaled by one axis therefore do not keep their proportions to sizes scaled
	 * by the other.
	 */
	public static int Y_SCALE;

	/*
	 * Board geometry. Pits are circles of radius MANCALA_CIRCLE_RADIUS in two rows of six; the
	 * bottom row (player 0) starts MANCALA_FIRST_PADDING below the screen's middle and the top row
	 * (player 1) ends that far above it. A store oval stands at each end: OVAL_ONE (left, player
	 * 1's) and OVAL_TWO (right, player 0's), as tall as both rows. The pit counts are drawn in a
	 * strip of seven boxes above and below the rows, each box centred over its pit column and the
	 * end box over its store.
	 */
	public static int MANCALA_CIRCLE_RADIUS;
	/**
	 * This is the horizontal gap between neighbouring pits; port() lays the pits out at a pitch of
	 * two radii plus this gap, which is 120 px at 1280x800.
	 */
	public static int MANCALA_PADDING_X;
	/**
	 * port() uses this one gap three ways: between each row and the screen's middle, between the
	 * outer pits and the store ovals, and between the count strips and the rows or stores.
	 */
	public static int MANCALA_FIRST_PADDING;
	/**
	 * Each store is twice (radius + pit gap - first padding) wide, 120 at 1280x800. With the first
	 * padding added between them, this puts the store's centre exactly one pit pitch beyond the
	 * outer pit's centre.
	 */
	public static int MANCALA_OVAL_WIDTH;
	/**
	 * The height is four radii plus two first paddings, 220 at 1280x800, which matches the span
	 * from the top of the top row to the bottom of the bottom row.
	 */
	public static int MANCALA_OVAL_HEIGHT;
	/**
	 * This is the left edge of the left store and of the whole board. The board is centred, so at
	 * 1280x800 the 960 px board leaves 160 px on each side.
	 */
	public static int MANCALA_OVAL_ONE_X;
	/**
	 * The right store's left edge sits one first padding past the end of the pit rows: 1000 at
	 * 1280x800.
	 */
	public static int MANCALA_OVAL_TWO_X;
	/**
	 * This is the top of both stores and of the top pit row, 290 at 1280x800, so the stores run
	 * from 290 to 510 and are centred on the screen's middle at 400.
	 */
	public static int MANCALA_OVAL_Y;
	/**
	 * Width of one count box: 60 at 1280x800.
	 */
	public static int MANCALA_NUMBER_RECT_WIDTH;
	/**
	 * The gap is the pit pitch minus the box width, so the count boxes repeat at the same 120 px
	 * pitch as the pits.
	 */
	public static int MANCALA_NUMBER_PADDING;
	/**
	 * The top strip's first box is centred one pit pitch left of the first pit's centre, which is
	 * the left store's centre: 220 at 1280x800. Its next six boxes, at 340 to 940, sit over the
	 * pits.
	 */
	public static int MANCALA_COMP_NUMBER_X;
	/**
	 * Centre y of the top strip, placed half a box height plus the first padding above the rows:
	 * 290 - 10 - 25 = 255 at 1280x800.
	 */
	public static int MANCALA_COMP_NUMBER_Y;
	/**
	 * The bottom strip's first box is over the first pit, at 340 for 1280x800, so its seventh box
	 * lands at 1060, which is the right store's centre.
	 */
	public static int MANCALA_PLAYER_NUMBER_X;
	/**
	 * The bottom strip mirrors the top strip's centre about the screen height: 800 - 255 = 545.
	 * This leaves the same 10 px gap below the bottom row, which ends at 510, as the top strip
	 * leaves above the top row.
	 */
	public static int MANCALA_PLAYER_NUMBER_Y;

	/* Highlight rectangles of the Basics tutorial: the two pit rows and the two stores. */
	public static int MY_SIDE_WIDTH;
	/**
	 * Together with MY_SIDE_WIDTH, this is one pit row's size: the full row width by one pit
	 * diameter, 700 x 100 at 1280x800. No x or y is kept here for the rows.
	 */
	public static int MY_SIDE_HEIGHT;
	/**
	 * The top row has the same size as the bottom one, so port() fills both pairs from the same
	 * values.
	 */
	public static int OPP_SIDE_WIDTH;
	public static int OPP_SIDE_HEIGHT;
	/**
	 * The store rects copy the oval layout. Mine is the right store (OVAL_TWO) and the opponent's
	 * is the left one, each 120 x 220 at 1280x800.
	 */
	public static int MY_MANCALA_X;
	public static int MY_MANCALA_Y;
	public static int MY_MANCALA_WIDTH;
	public static int MY_MANCALA_HEIGHT;
	public static int OPP_MANCALA_X;
	public static int OPP_MANCALA_Y;
	public static int OPP_MANCALA_WIDTH;
	public static int OPP_MANCALA_HEIGHT;

	/** Height of the tutorial text box at the top of the board screen. */
	public static int BASIC_SCROLABLEBOX_HEIGHT;
	/** Width of the online turn-timer pill. */
	public static int TIMER_WIDTH;
	/** Text size of the game font before a style is picked. */
	public static int Font_Size_smallest;
	/** Speed factor of a flying stone (ParabolicPath.update's first argument). */
	public static int UPDATE_STONE;

	static {
		// This runs once, when the class is first used, so every layout field has a value before
		// any screen size has been stored.
		port();
	}

	/**
	 * Sets the scales and the board layout from SCREEN_WIDTH and SCREEN_HEIGHT. The board keeps
	 * its 1280x800 proportions and is scaled by the smaller of the two offsets, so it fits either
	 * way, and it is centred on the screen, so the mirrored view of the online joiner lines up.
	 */
	public static void port() {
		// Example at 2400x1080: X_SCALE = 1760 * 100 / 640 = 275 and Y_SCALE = 680 * 100 / 400 =
		// 170. Multiplying before dividing matters: (1000 - 640) / 640 * 100 would give 0 for any
		// screen under twice the base size.
		X_SCALE = (SCREEN_WIDTH - 640) * 100 / 640;
		Y_SCALE = (SCREEN_HEIGHT - 400) * 100 / 400;
		// the board's own sizes are given for 1280x800
		int scale = Math.min((SCREEN_WIDTH - 1280) * 100 / 1280, (SCREEN_HEIGHT - 800) * 100 / 800);

		// The board scale is 0 at 1280x800. At 1920x1080 the width alone would give 50 but the
		// height gives only 280 * 100 / 800 = 35, so the board takes 35 and fits the height. At
		// 1280x720 it takes -10 and shrinks.
		MANCALA_CIRCLE_RADIUS = Util.getScaleValue(50, scale);
		MANCALA_PADDING_X = Util.getScaleValue(20, scale);
		MANCALA_FIRST_PADDING = Util.getScaleValue(10, scale);
		// The pitch from one pit centre to the next is a diameter plus the gap: 100 + 20 = 120.
		int step = (MANCALA_CIRCLE_RADIUS << 1) + MANCALA_PADDING_X;
		// Six pits have only five gaps between them, so one gap is taken off: 6 * 120 - 20 = 700.
		int rowWidth = 6 * step - MANCALA_PADDING_X;

		// A store's centre is one pit step beyond the outer pit's centre.
		MANCALA_OVAL_WIDTH = (MANCALA_CIRCLE_RADIUS + MANCALA_PADDING_X - MANCALA_FIRST_PADDING) << 1;
		MANCALA_OVAL_HEIGHT = (MANCALA_CIRCLE_RADIUS << 2) + (MANCALA_FIRST_PADDING << 1);
		// The board width adds up both stores, the two gaps between stores and rows, and the row:
		// 240 + 20 + 700 = 960 at 1280x800.
		int boardWidth = (MANCALA_OVAL_WIDTH << 1) + (MANCALA_FIRST_PADDING << 1) + rowWidth;
		// Half the leftover width gives equal margins on both sides; the shift rounds down, so an
		// odd leftover pixel goes to the right margin.
		MANCALA_OVAL_ONE_X = (SCREEN_WIDTH - boardWidth) >> 1;
		// This is the x of the first pit's left edge: 160 + 120 + 10 = 290.
		int pitsX = MANCALA_OVAL_ONE_X + MANCALA_OVAL_WIDTH + MANCALA_FIRST_PADDING;
		// 290 + 700 + 10 = 1000, so the right store ends at 1120 and leaves the same 160 px margin
		// as the left one.
		MANCALA_OVAL_TWO_X = pitsX + rowWidth + MANCALA_FIRST_PADDING;
		// This is half the screen height less one diameter and one first padding: 400 - 100 - 10 =
		// 290. The top row then spans 290 to 390 and the bottom row 410 to 510.
		MANCALA_OVAL_Y = (SCREEN_HEIGHT >> 1) - (MANCALA_CIRCLE_RADIUS << 1) - MANCALA_FIRST_PADDING;

		MANCALA_NUMBER_RECT_WIDTH = Util.getScaleValue(60, scale);
		MANCALA_NUMBER_PADDING = step - MANCALA_NUMBER_RECT_WIDTH;
		// This is half a count box's height, used only inside port(): for the top strip's centre
		// and for the tutorial text box's height.
		int numberHalfHeight = Util.getScaleValue(25, scale);
		MANCALA_COMP_NUMBER_X = pitsX + MANCALA_CIRCLE_RADIUS - step;
		MANCALA_COMP_NUMBER_Y = MANCALA_OVAL_Y - MANCALA_FIRST_PADDING - numberHalfHeight;
		MANCALA_PLAYER_NUMBER_X = pitsX + MANCALA_CIRCLE_RADIUS;
		// Only the y is mirrored. The bottom strip's x starts one pitch right of the top strip's,
		// so each strip ends over a different store: the top one starts over the left store and
		// the bottom one ends over the right store.
		MANCALA_PLAYER_NUMBER_Y = SCREEN_HEIGHT - MANCALA_COMP_NUMBER_Y;

		MY_SIDE_WIDTH = rowWidth;
		MY_SIDE_HEIGHT = MANCALA_CIRCLE_RADIUS << 1;
		OPP_SIDE_WIDTH = rowWidth;
		OPP_SIDE_HEIGHT = MANCALA_CIRCLE_RADIUS << 1;
		// My store is the right oval and the opponent's is the left, matching the Basics texts
		// that call the right Mancala yours.
		MY_MANCALA_X = MANCALA_OVAL_TWO_X;
		MY_MANCALA_Y = MANCALA_OVAL_Y;
		MY_MANCALA_WIDTH = MANCALA_OVAL_WIDTH;
		MY_MANCALA_HEIGHT = MANCALA_OVAL_HEIGHT;
		OPP_MANCALA_X = MANCALA_OVAL_ONE_X;
		OPP_MANCALA_Y = MANCALA_OVAL_Y;
		OPP_MANCALA_WIDTH = MANCALA_OVAL_WIDTH;
		OPP_MANCALA_HEIGHT = MANCALA_OVAL_HEIGHT;

		// The text box ends above the top count strip.
		BASIC_SCROLABLEBOX_HEIGHT = MANCALA_COMP_NUMBER_Y - numberHalfHeight - MANCALA_FIRST_PADDING;
		// The timer pill follows X_SCALE and the font follows Y_SCALE, not the board scale. At
		// 1920x1080 the pill gets offset 200 and the font 170 while the board uses 35, so these
		// grow with the screen even where the board does not.
		TIMER_WIDTH = Util.getScaleValue(85, X_SCALE);
		Font_Size_smallest = Util.getScaleValue(9, Y_SCALE);
		// This uses the board scale, so the speed factor grows and shrinks with the pit distances
		// a stone crosses; it is 10 at 1280x800.
		UPDATE_STONE = Util.getScaleValue(10, scale);
	}

	/*
	 * Image slots. The file names are assets (src/main/assets). The board, dish and stone slots
	 * are set again by MancalaCanvas.loadBoard/loadStone for the chosen board; they start with
	 * the first board's files.
	 */
	public static ImageLoadInfo MENU_BG_IMAGE = new ImageLoadInfo("menu_bg.png", (byte) 0);
	public static ImageLoadInfo CORNER_1 = new ImageLoadInfo("corner_1.png", (byte) 0);
	public static ImageLoadInfo CORNER_2 = new ImageLoadInfo("corner_2.png", (byte) 0);
	public static ImageLoadInfo CORNER_3 = new ImageLoadInfo("corner_3.png", (byte) 0);
	public static ImageLoadInfo CORNER_4 = new ImageLoadInfo("corner_4.png", (byte) 0);
	public static ImageLoadInfo CORNER_b1 = new ImageLoadInfo("corner_b1.png", (byte) 0);
	public static ImageLoadInfo CORNER_b2 = new ImageLoadInfo("corner_b2.png", (byte) 0);
	public static ImageLoadInfo CORNER_b3 = new ImageLoadInfo("corner_b3.png", (byte) 0);
	public static ImageLoadInfo CORNER_b4 = new ImageLoadInfo("corner_b4.png", (byte) 0);
	public static ImageLoadInfo BACK_ICON = new ImageLoadInfo("back_icon.png", (byte) 0);
	public static ImageLoadInfo BACK_IMAGE = new ImageLoadInfo("back_button.png", (byte) 0);
	public static ImageLoadInfo CLOSE_BTN = new ImageLoadInfo("close_button.png", (byte) 0);
	public static ImageLoadInfo CROSS_IMAGE = new ImageLoadInfo("cross.png", (byte) 0);
	public static ImageLoadInfo EXIT_IMAGE = new ImageLoadInfo("exit_button.png", (byte) 0);
	public static ImageLoadInfo PAUSE_IMAGE = new ImageLoadInfo("pause_button.png", (byte) 0);
	public static ImageLoadInfo INFO_IMAGE = new ImageLoadInfo("info_icon.png", (byte) 0);
	public static ImageLoadInfo SETTINGS_ICON = new ImageLoadInfo("settings_button.png", (byte) 0);
	public static ImageLoadInfo SETTINGS_ICON_SETTINGS = new ImageLoadInfo("settings_icon.png", (byte) 0);
	public static ImageLoadInfo DOWN_ARRO_IMG = new ImageLoadInfo("down_arrow.png", (byte) 0);
	public static ImageLoadInfo IMG_ARROW = new ImageLoadInfo("help_arrow.png", (byte) 0);
	public static ImageLoadInfo IMG_Hand = new ImageLoadInfo("help_hand.png", (byte) 0);
	public static ImageLoadInfo IMG_PHOTO_BLUR = new ImageLoadInfo("photo_blur.png", (byte) 0);
	public static ImageLoadInfo EDIT_IMAGE = new ImageLoadInfo("edit_icon.png", (byte) 0);
	public static ImageLoadInfo LOCK = new ImageLoadInfo("lock.png", (byte) 0);
	public static ImageLoadInfo TICK = new ImageLoadInfo("tick.png", (byte) 0);
	public static ImageLoadInfo TICK_R_IMAGE = new ImageLoadInfo("tick_small.png", (byte) 0);
	public static ImageLoadInfo TICK_RIGHT_IMAGE = new ImageLoadInfo("tick_right.png", (byte) 0);
	public static ImageLoadInfo TICK_WRONG_IMAGE = new ImageLoadInfo("tick_wrong.png", (byte) 0);
	public static ImageLoadInfo SELECTED_RING_IMAGE = new ImageLoadInfo("selected_ring.png", (byte) 0);
	public static ImageLoadInfo ARROW_FOR_TURN_SHOW = new ImageLoadInfo("turn_arrow.png", (byte) 0);
	public static ImageLoadInfo BEANS_MOVE_IMAGE = new ImageLoadInfo("beans_move.png", (byte) 0);
	public static ImageLoadInfo STONE_SHADDOW_IMAGE = new ImageLoadInfo("stone_shadow.png", (byte) 0);
	public static ImageLoadInfo WIN_FLOW_EFFECT = new ImageLoadInfo("win_rays.png", (byte) 0);
	public static ImageLoadInfo STAR_PINK = new ImageLoadInfo("star_pink.png", (byte) 0);
	public static ImageLoadInfo STAR_YELLOW = new ImageLoadInfo("star_yellow.png", (byte) 0);
	public static ImageLoadInfo SNOWQ_1 = new ImageLoadInfo("snow_1.png", (byte) 0);
	public static ImageLoadInfo SNOWQ_2 = new ImageLoadInfo("snow_2.png", (byte) 0);
	public static ImageLoadInfo SNOWQ_3 = new ImageLoadInfo("snow_3.png", (byte) 0);
	public static ImageLoadInfo SNOWQ_4 = new ImageLoadInfo("snow_4.png", (byte) 0);
	public static ImageLoadInfo SNOWQ_5 = new ImageLoadInfo("snow_5.png", (byte) 0);
	public static ImageLoadInfo CHAT_ARROW = new ImageLoadInfo("chat_arrow.png", (byte) 0);
	public static ImageLoadInfo CHAT_ICON = new ImageLoadInfo("chat_icon.png", (byte) 0);
	public static ImageLoadInfo CHAT_TRRIANGLE = new ImageLoadInfo("chat_triangle.png", (byte) 0);
	public static ImageLoadInfo CHAT_TRRIANGLE1 = new ImageLoadInfo("chat_triangle_1.png", (byte) 0);

	public static ImageLoadInfo CHIP_COIN = new ImageLoadInfo("chip_coin.png", (byte) 0);
	public static ImageLoadInfo COIN_ICON = new ImageLoadInfo("coin_icon.png", (byte) 0);
	public static ImageLoadInfo COINBOXPLUS_IMAGE = new ImageLoadInfo("coinbox_plus.png", (byte) 0);
	public static ImageLoadInfo COIN_CARD_1 = new ImageLoadInfo("coin_card_1.png", (byte) 0);
	public static ImageLoadInfo COIN_CARD_2 = new ImageLoadInfo("coin_card_2.png", (byte) 0);
	public static ImageLoadInfo COIN_CARD_3 = new ImageLoadInfo("coin_card_3.png", (byte) 0);
	public static ImageLoadInfo COIN_CARD_4 = new ImageLoadInfo("coin_card_4.png", (byte) 0);
	public static ImageLoadInfo STORE_COIN1 = new ImageLoadInfo("store_coin_1.png", (byte) 0);
	public static ImageLoadInfo STORE_COIN2 = new ImageLoadInfo("store_coin_2.png", (byte) 0);
	public static ImageLoadInfo BEST_DEAL = new ImageLoadInfo("best_deal.png", (byte) 0);
	public static ImageLoadInfo GIFTBOX1_IMAGE = new ImageLoadInfo("giftbox_button.png", (byte) 0);
	public static ImageLoadInfo SHOP_IMAGE = new ImageLoadInfo("shop_icon.png", (byte) 0);
	public static ImageLoadInfo TIMER_IMAGE = new ImageLoadInfo("timer_icon.png", (byte) 0);
	public static ImageLoadInfo TIMER_ICON_IMAGE = new ImageLoadInfo("timer_big_icon.png", (byte) 0);
	public static ImageLoadInfo VIDEO_ICON_IMAGE = new ImageLoadInfo("video_icon.png", (byte) 0);
	public static ImageLoadInfo TAPJOY_ICON_IMAGE = new ImageLoadInfo("offers_icon.png", (byte) 0);
	public static ImageLoadInfo OFFER_AD_1 = new ImageLoadInfo("offer_ad_1.png", (byte) 0);
	public static ImageLoadInfo OFFER_AD_2 = new ImageLoadInfo("offer_ad_2.png", (byte) 0);
	public static ImageLoadInfo OFFER_AD_3 = new ImageLoadInfo("offer_ad_3.png", (byte) 0);
	public static ImageLoadInfo HIGHER_REWARD = new ImageLoadInfo("higher_reward.png", (byte) 0);

	public static ImageLoadInfo FACEBOOK_ICON = new ImageLoadInfo("facebook_icon.png", (byte) 0);
	public static ImageLoadInfo FB_ICON_SETTINGS = new ImageLoadInfo("facebook_avatar.png", (byte) 0);
	public static ImageLoadInfo FB_ICON_SETTINGS_MENU = new ImageLoadInfo("facebook_button_icon.png", (byte) 0);
	public static ImageLoadInfo GOOGLE_ICON_SETTINGS = new ImageLoadInfo("google_avatar.png", (byte) 0);
	public static ImageLoadInfo GOOGLE_ICON_SETTINGS_MENU = new ImageLoadInfo("google_button_icon.png", (byte) 0);
	public static ImageLoadInfo LEADERBOARD_IMAGE = new ImageLoadInfo("leaderboard_icon.png", (byte) 0);
	public static ImageLoadInfo LEADER_BOARD_IMAGE = new ImageLoadInfo("leaderboard_button.png", (byte) 0);
	public static ImageLoadInfo ACHIVEMENTS = new ImageLoadInfo("achievements_icon.png", (byte) 0);
	public static ImageLoadInfo TROPHY = new ImageLoadInfo("trophy_icon.png", (byte) 0);

	public static ImageLoadInfo PROFILE_DEFAILT = new ImageLoadInfo("profile_default.png", (byte) 0);
	public static ImageLoadInfo PROFILE_PLAYER_CPU = new ImageLoadInfo("profile_cpu.png", (byte) 0);
	public static ImageLoadInfo PROFILE_PLAYER_2 = new ImageLoadInfo("profile_player_2.png", (byte) 0);
	public static ImageLoadInfo AVTAR_1 = new ImageLoadInfo("avatar_1.png", (byte) 0);
	public static ImageLoadInfo AVTAR_2 = new ImageLoadInfo("avatar_2.png", (byte) 0);
	public static ImageLoadInfo AVTAR_3 = new ImageLoadInfo("avatar_3.png", (byte) 0);
	public static ImageLoadInfo AVTAR_4 = new ImageLoadInfo("avatar_4.png", (byte) 0);
	public static ImageLoadInfo AVTAR_5 = new ImageLoadInfo("avatar_5.png", (byte) 0);
	public static ImageLoadInfo AVTAR_6 = new ImageLoadInfo("avatar_6.png", (byte) 0);
	public static ImageLoadInfo AVTAR_7 = new ImageLoadInfo("avatar_7.png", (byte) 0);
	public static ImageLoadInfo AVTAR_8 = new ImageLoadInfo("avatar_8.png", (byte) 0);
	public static ImageLoadInfo AVTAR_9 = new ImageLoadInfo("avatar_9.png", (byte) 0);
	public static ImageLoadInfo AVTAR_10 = new ImageLoadInfo("avatar_10.png", (byte) 0);
	public static ImageLoadInfo STONE_DEFAILT = new ImageLoadInfo("stone_default.png", (byte) 0);
	public static ImageLoadInfo STONE_1 = new ImageLoadInfo("stone_1.png", (byte) 0);
	public static ImageLoadInfo STONE_2 = new ImageLoadInfo("stone_2.png", (byte) 0);
	public static ImageLoadInfo STONE_3 = new ImageLoadInfo("stone_3.png", (byte) 0);
	public static ImageLoadInfo STONE_4 = new ImageLoadInfo("stone_4.png", (byte) 0);
	public static ImageLoadInfo STONE_5 = new ImageLoadInfo("stone_5.png", (byte) 0);
	public static ImageLoadInfo STONE_6 = new ImageLoadInfo("stone_6.png", (byte) 0);
	public static ImageLoadInfo STONE_7 = new ImageLoadInfo("stone_7.png", (byte) 0);
	public static ImageLoadInfo STONE_8 = new ImageLoadInfo("stone_8.png", (byte) 0);
	public static ImageLoadInfo STONE_9 = new ImageLoadInfo("stone_9.png", (byte) 0);
	public static ImageLoadInfo STONE_10 = new ImageLoadInfo("stone_10.png", (byte) 0);
	public static ImageLoadInfo STONE_11 = new ImageLoadInfo("stone_11.png", (byte) 0);
	public static ImageLoadInfo STONE_12 = new ImageLoadInfo("stone_12.png", (byte) 0);
	public static ImageLoadInfo STONE_13 = new ImageLoadInfo("stone_13.png", (byte) 0);
	public static ImageLoadInfo STONE_14 = new ImageLoadInfo("stone_14.png", (byte) 0);
	public static ImageLoadInfo STONE_15 = new ImageLoadInfo("stone_15.png", (byte) 0);
	public static ImageLoadInfo STONE_16 = new ImageLoadInfo("stone_16.png", (byte) 0);
	public static ImageLoadInfo F_COUNTRY = new ImageLoadInfo("flag_frame.png", (byte) 0);
	public static ImageLoadInfo FLAG_USA = new ImageLoadInfo("flag_usa.png", (byte) 0);
	public static ImageLoadInfo FLAG_UK = new ImageLoadInfo("flag_uk.png", (byte) 0);
	public static ImageLoadInfo FLAG_RUS = new ImageLoadInfo("flag_rus.png", (byte) 0);
	public static ImageLoadInfo FLAG_GER = new ImageLoadInfo("flag_ger.png", (byte) 0);
	public static ImageLoadInfo FLAG_FRA = new ImageLoadInfo("flag_fra.png", (byte) 0);
	public static ImageLoadInfo FLAG_SPA = new ImageLoadInfo("flag_spa.png", (byte) 0);
	public static ImageLoadInfo FLAG_BRA = new ImageLoadInfo("flag_bra.png", (byte) 0);
	public static ImageLoadInfo FLAG_COL = new ImageLoadInfo("flag_col.png", (byte) 0);
	public static ImageLoadInfo FLAG_CHI = new ImageLoadInfo("flag_chi.png", (byte) 0);
	public static ImageLoadInfo FLAG_COS = new ImageLoadInfo("flag_cos.png", (byte) 0);
	public static ImageLoadInfo FLAG_IND = new ImageLoadInfo("flag_ind.png", (byte) 0);
	public static ImageLoadInfo FLAG_INDO = new ImageLoadInfo("flag_indo.png", (byte) 0);
	public static ImageLoadInfo FLAG_JAP = new ImageLoadInfo("flag_jap.png", (byte) 0);
	public static ImageLoadInfo FLAG_MAL = new ImageLoadInfo("flag_mal.png", (byte) 0);
	public static ImageLoadInfo FLAG_MAX = new ImageLoadInfo("flag_mex.png", (byte) 0);
	public static ImageLoadInfo FLAG_TUR = new ImageLoadInfo("flag_tur.png", (byte) 0);
	public static ImageLoadInfo FLAG_PER = new ImageLoadInfo("flag_per.png", (byte) 0);
	public static ImageLoadInfo FLAG_SKOR = new ImageLoadInfo("flag_skor.png", (byte) 0);
	public static ImageLoadInfo FLAG_ECU = new ImageLoadInfo("flag_ecu.png", (byte) 0);
	public static ImageLoadInfo FLAG_OTHER = new ImageLoadInfo("flag_other.png", (byte) 0);

	public static ImageLoadInfo CLUB_CARD_MANCALA_HOUSE = new ImageLoadInfo("club_card_mancala_house.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_MANCALA_ARENA = new ImageLoadInfo("club_card_mancala_arena.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_MANCALA = new ImageLoadInfo("club_card_mancala.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_LAS_VEGAS = new ImageLoadInfo("club_card_las_vegas.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_LONDON = new ImageLoadInfo("club_card_london.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_JAKARTA_CLUB = new ImageLoadInfo("club_card_jakarta.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_ISTANBUL_CLUB = new ImageLoadInfo("club_card_istanbul.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_MIAMI_CLUB = new ImageLoadInfo("club_card_miami.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_MEXICO_CLUB = new ImageLoadInfo("club_card_dubai.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_SINGAPUR_CLUB = new ImageLoadInfo("club_card_singapore.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_PARIS_CLUB = new ImageLoadInfo("club_card_paris.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_RIO_CLUB = new ImageLoadInfo("club_card_rio.png", (byte) 0);
	public static ImageLoadInfo CLUB_CARD_NY = new ImageLoadInfo("club_card_new_york.png", (byte) 0);
	public static ImageLoadInfo CLUB_LOCK = new ImageLoadInfo("club_lock.png", (byte) 0);
	public static ImageLoadInfo CLUB_NEW_LOCK = new ImageLoadInfo("club_new_lock.png", (byte) 0);
	public static ImageLoadInfo CLUB_LOCK_BG = new ImageLoadInfo("club_lock_bg.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_MANCALA = new ImageLoadInfo("crown_mancala.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_LAS_VEGAS = new ImageLoadInfo("crown_las_vegas.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_LONDON = new ImageLoadInfo("crown_london.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_JAKARTA_CLUB = new ImageLoadInfo("crown_jakarta.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_ISTANBUL_CLUB = new ImageLoadInfo("crown_istanbul.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_MIAMI_CLUB = new ImageLoadInfo("crown_miami.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_MEXICO_CLUB = new ImageLoadInfo("crown_dubai.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_SINGAPUR_CLUB = new ImageLoadInfo("crown_singapore.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_PARIS_CLUB = new ImageLoadInfo("crown_paris.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_RIO_CLUB = new ImageLoadInfo("crown_rio.png", (byte) 0);
	public static ImageLoadInfo CLUB_CROWN_NY = new ImageLoadInfo("crown_new_york.png", (byte) 0);
	public static ImageLoadInfo TROPHY_DAILY = new ImageLoadInfo("trophy_daily.png", (byte) 0);
	public static ImageLoadInfo TROPHY_WEEKLY = new ImageLoadInfo("trophy_weekly.png", (byte) 0);
	public static ImageLoadInfo TROPHY_WEEKEND = new ImageLoadInfo("trophy_weekend.png", (byte) 0);
	public static ImageLoadInfo TROPHY_DUBAI = new ImageLoadInfo("trophy_dubai.png", (byte) 0);
	public static ImageLoadInfo TROPHY_ISTANBUL = new ImageLoadInfo("trophy_istanbul.png", (byte) 0);
	public static ImageLoadInfo TROPHY_JAKRTA = new ImageLoadInfo("trophy_jakarta.png", (byte) 0);
	public static ImageLoadInfo TROPHY_LONDON = new ImageLoadInfo("trophy_london.png", (byte) 0);
	public static ImageLoadInfo TROPHY_MIAMI = new ImageLoadInfo("trophy_miami.png", (byte) 0);
	public static ImageLoadInfo TROPHY_NY = new ImageLoadInfo("trophy_new_york.png", (byte) 0);
	public static ImageLoadInfo TROPHY_PARIS = new ImageLoadInfo("trophy_paris.png", (byte) 0);
	public static ImageLoadInfo TROPHY_RIO = new ImageLoadInfo("trophy_rio.png", (byte) 0);
	public static ImageLoadInfo TROPHY_SINGAPUR = new ImageLoadInfo("trophy_singapore.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_1 = new ImageLoadInfo("league_bg_1.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_2 = new ImageLoadInfo("league_bg_2.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_3 = new ImageLoadInfo("league_bg_3.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_4 = new ImageLoadInfo("league_bg_4.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_5 = new ImageLoadInfo("league_bg_5.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_6 = new ImageLoadInfo("league_bg_6.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_7 = new ImageLoadInfo("league_bg_7.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_8 = new ImageLoadInfo("league_bg_8.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_9 = new ImageLoadInfo("league_bg_9.png", (byte) 0);
	public static ImageLoadInfo LEAGUE_BG_IMAGE_10 = new ImageLoadInfo("league_bg_10.png", (byte) 0);

	public static ImageLoadInfo BOARD_LOCK = new ImageLoadInfo("board_lock.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_1 = new ImageLoadInfo("board_icon_1.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_2 = new ImageLoadInfo("board_icon_2.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_3 = new ImageLoadInfo("board_icon_3.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_4 = new ImageLoadInfo("board_icon_4.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_5 = new ImageLoadInfo("board_icon_5.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_6 = new ImageLoadInfo("board_icon_6.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_7 = new ImageLoadInfo("board_icon_7.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_8 = new ImageLoadInfo("board_icon_8.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_9 = new ImageLoadInfo("board_icon_9.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_10 = new ImageLoadInfo("board_icon_10.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BOARD_ICPN_11 = new ImageLoadInfo("board_icon_11.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_1 = new ImageLoadInfo("board_bg_1.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_2 = new ImageLoadInfo("board_bg_2.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_3 = new ImageLoadInfo("board_bg_3.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_4 = new ImageLoadInfo("board_bg_4.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_6 = new ImageLoadInfo("board_bg_6.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_7 = new ImageLoadInfo("board_bg_7.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_8 = new ImageLoadInfo("board_bg_8.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_9 = new ImageLoadInfo("board_bg_9.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_10 = new ImageLoadInfo("board_bg_10.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_11 = new ImageLoadInfo("board_bg_11.png", (byte) 0);
	public static ImageLoadInfo MANCALA_BG_IMAGE_12 = new ImageLoadInfo("board_bg_12.png", (byte) 0);
	public static ImageLoadInfo MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
	/**
	 * MANCALA_BIG and MANCALA_NO_DISH are the only slots built with 5 instead of 0 as the second
	 * argument; what that byte selects is up to ImageLoadInfo.
	 */
	public static ImageLoadInfo MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
	public static ImageLoadInfo MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
	public static ImageLoadInfo STONE_BLUE_DARK_IMAGE = new ImageLoadInfo("m1.png", (byte) 0);
	public static ImageLoadInfo STONE_WHITE_IMAGE = new ImageLoadInfo("m2.png", (byte) 0);
	public static ImageLoadInfo STONE_RED_IMAGE = new ImageLoadInfo("m3.png", (byte) 0);
	public static ImageLoadInfo STONE_BLUE_IMAGE = new ImageLoadInfo("m4.png", (byte) 0);
	public static ImageLoadInfo STONE_BLUE_DARK_IMAGE_WITH_SHADOW = new ImageLoadInfo("m1_s.png", (byte) 0);
	public static ImageLoadInfo STONE_WHITE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m2_s.png", (byte) 0);
	public static ImageLoadInfo STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("m3_s.png", (byte) 0);
	public static ImageLoadInfo STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m4_s.png", (byte) 0);

	/* Sizes and bitmaps derived from the images once they are loaded. */
	public static Bitmap CORNER_1_Small;
	/**
	 * These four bitmaps and the four sizes below hold null and 0 until some caller stores values;
	 * nothing in this class assigns them.
	 */
	public static Bitmap CORNER_2_Small;
	public static Bitmap CORNER_3_Small;
	public static Bitmap CORNER_4_Small;
	public static int CLUB_CARD_WIDTH;
	public static int CLUB_CARD_HEIGHT;
	public static int MANCALA_BOARD_ICPN_WIDTH;
	public static int MANCALA_BOARD_ICPN_HEIGHT;

	/** The effects of /arrow.effect (hand pointer, confetti), loaded once by the help screen. */
	public static EffectGroup arrowEffectGroup;

	/**
	 * This paint is built on first use by getTintGrayImage and then shared.
	 */
	private static Paint tintGrayPaint;

	/** A paint that draws images in grey, for disabled buttons. */
	public static Paint getTintGrayImage() {
		// One Paint is built on the first call and the same object is returned afterwards. A
		// caller that changes its colour, alpha or filter changes it for every later caller as
		// well.
		if (tintGrayPaint == null) {
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 turns each colour into a grey of its own brightness, so shapes stay
			// readable while the colour is gone.
			matrix.setSaturation(0);
			tintGrayPaint = new Paint();
			// The filter acts on whatever is drawn with this paint, including bitmaps passed to
			// GraphicsUtil.drawBitmap with it.
			tintGrayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		return tintGrayPaint;
	}

	/* Colour gradients (ARGB stops, top to bottom). */
	public static int[] GRADIENT_FOR_CLAIM = { 0xff4cd137, 0xff2a8f1d };
	public static int[] GRADIENT_FOR_WATCH_VIDEO = { 0xffffa31a, 0xffd9660a };
	public static int[] GRADIENT_FOR_COINS = { 0xff6b4a2b, 0xff3d2814 };
	public static int[] GRADIENT_FOR_INACTIVE_REWARD = { 0xff9a9a9a, 0xff5e5e5e };
	public static int[] GRADIENT_FOR_INACTIVE_REWARD_BORDER = { 0xffc4c4c4, 0xff7a7a7a };
	public static int[] GRADIENT_FOR_ACTIVE_REWARD_BORDER = { 0xffffe27a, 0xffe0a100 };
	public static int[] TURN_SHOW_GREDIENTS = { 0xff35506e, 0xff1c2d42 };
	public static int[] RED_GREDIENTS = { 0xffff5a4f, 0xffb3170d };

	/*
	 * Shop packs, index = pack: 0 the biggest chip pack ("Best Deal") down to 4 the smallest, 5
	 * Remove Ads. A pack credits its chips plus its bonus percent.
	 */
	public static int[] PACK_COINS = { 50000, 20000, 8000, 3000, 1000 };
	/**
	 * This is the bonus percent added on top of PACK_COINS for the same index.
	 */
	public static int[] PACK_PER = { 100, 60, 40, 20, 5 };
	/**
	 * These totals are stored, not computed, and equal coins plus bonus: 50000 * 2 = 100000, 20000
	 * * 1.6 = 32000, 8000 * 1.4 = 11200, 3000 * 1.2 = 3600 and 1000 * 1.05 = 1050. A change to
	 * either table above needs a matching change here.
	 */
	public static int[] PACK_TOTAL_COINS = { 100000, 32000, 11200, 3600, 1050 };
	/**
	 * This table has six entries where the coin tables have five. Index 5 is the Remove Ads price,
	 * and it has no entry in PACK_COINS, PACK_PER or PACK_TOTAL_COINS, so reading those at index 5
	 * throws.
	 */
	public static String[] PACK_PRIZE = { "$ 19.99", "$ 9.99", "$ 4.99", "$ 1.99", "$ 0.99", "$ 2.99" };

	/** Chips of the daily bonus, day 1 to 5 and every later day (as MancalaCanvas.getReward pays). */
	public static int[] DAY_REWARDS = { 20, 40, 80, 150, 200, 50 };

	/** Chips a new player starts with. */
	public static int defaultCoins = 500;

	/* Texts of the Basics tutorial, one page each; pages 2 to 7 go with what Basics shows. */
	public static String[] BASICSTRING = {
			"Welcome to Mancala! The board has two rows of six pits, and a big store called a Mancala at each end.",
			"Each pit starts with 4 stones, 48 in all. The numbers show how many stones each pit and each Mancala holds.",
			"The bottom row is your side. You may only move stones from these six pits.",
			"The top row is your opponent's side.",
			"The Mancala on the right is yours. Every stone in it is a point for you.",
			"The Mancala on the left belongs to your opponent.",
			"On your turn, take all the stones from one of your pits and drop them one by one into the next pits, counterclockwise: to the right along your row, into your Mancala, then along the top row. Your opponent's Mancala is skipped.",
			"When one side has no stones left, the game ends and the stones left on the other side go to that player's Mancala. The one with more stones wins. Tap Next to try the rules." };

	/* Texts of the rules tutorial, one per rule board (MancalaEngine.loadRule). */
	public static String[] RULES = {
			"Sowing: tap the pit with 4 stones. They are dropped one at a time into the pits to its right, into your Mancala and on into the top row.",
			"Free turn: when your last stone lands in your own Mancala, you play again. Tap the pit with 4 stones, then play once more.",
			"Capture: when your last stone lands in an empty pit on your side, it and all the stones in the pit opposite go to your Mancala. Tap the pit with 1 stone.",
			"End of the game: when all six pits on one side are empty, the game ends and the stones left on the other side go to that player's Mancala. Play your last stone." };

	/*
	 * Strategy tutorial: one board each (MancalaEngine.loadStrategy). It is solved when your
	 * Mancala holds STONESTOCAPTURE[id] stones before the turn passes, which is the most that
	 * board gives in one turn (a chain of free turns, often ending in a capture).
	 */
	public static int[] STONESTOCAPTURE = { 3, 4, 6, 5, 7, 5, 6, 12, 10, 8, 13, 13, 13, 12 };

	/**
	 * Each entry goes with STONESTOCAPTURE at the same index, and the target written in each text
	 * (3, 4, 6, 5, 7, 5, 6, 12, 10, 8, 13, 13, 13, 12) equals that entry. Changing a target means
	 * changing both arrays, and both keep 14 entries.
	 */
	public static String[] STRATEGY = {
			"Strategy 1: a pit whose stones end exactly in your Mancala gives a free turn. Start next to your Mancala and get 3 stones into it this turn.",
			"Strategy 2: play the pits that end in your Mancala in the right order to keep your turn. Get 4 stones into your Mancala this turn.",
			"Strategy 3: take your free turns first, then finish with a capture. Get 6 stones into your Mancala this turn.",
			"Strategy 4: free turns first, then land your last stone in an empty pit across from stones. Get 5 stones into your Mancala this turn.",
			"Strategy 5: chain your free turns, then capture. Get 7 stones into your Mancala this turn.",
			"Strategy 6: each free turn can set up the next one. Get 5 stones into your Mancala this turn.",
			"Strategy 7: a big pit can end in your Mancala too. Count the stones and get 6 into your Mancala this turn.",
			"Strategy 8: empty your pits with free turns and keep one for a big capture. Get 12 stones into your Mancala this turn.",
			"Strategy 9: a long chain of free turns. Get 10 stones into your Mancala this turn.",
			"Strategy 10: count the stones of your biggest pit, then capture. Get 8 stones into your Mancala this turn.",
			"Strategy 11: free turns can empty the pit you need for a capture. Get 13 stones into your Mancala this turn.",
			"Strategy 12: use every free turn before you capture. Get 13 stones into your Mancala this turn.",
			"Strategy 13: look for the capture of the pit with 6 stones. Get 13 stones into your Mancala this turn.",
			"Strategy 14: a pit with many stones can go all the way round and capture. Get 12 stones into your Mancala this turn." };

	/* Online play: the key of the played pit in the game object, and what this client supports. */
	public static String SELECTED = "selected";
	public static boolean ONLINE_REMATCH_TURN_CHANGE = true;
	public static boolean supportProcessing = true;
	/** Opponents at this build version or older have no best-of-three or rematch. */
	public static double OLD_USER_VERSION = 4.1;
	public static float LATEST_VERSION;

	/* State of the current game and match. */
	public static boolean IS_PLAYIN_ONLINE;
	public static boolean IS_PLAYIN_WITH_FRIEND;
	public static boolean IS_PLAYIN_LEAGUE;
	public static boolean IS_NOT_HOST;
	public static boolean IS_OPP_LEFT;
	public static boolean IS_MENU_SCREEN_FROM_BACK;
	public static boolean GRAY_OUT_BUTTON;
	public static boolean TIMER_CARD_SELECTED;
	public static boolean BEST_OF_THREE_STARTED;
	public static boolean SHOW_BEST_OF_THREE_SCORE;
	public static int BEST_OF_THREE_MATCH_COUNT;
	public static int BEST_OF_THREE_MATCH_USER_SCORE;
	public static int BEST_OF_THREE_MATCH_OPP_SCORE;
	public static boolean rematchAskedbyHost;
	public static boolean rematchAskedbyNonHost;
	public static boolean rematchCalled;
	public static boolean bestOf3AskedbyHost;
	public static boolean bestOf3AskedbyNonHost;
	public static boolean bestOf3Called;
	public static boolean chatRecieved;
	public static boolean isOpponentProcesing;
	public static boolean isOpponentProcessingSupported;
	public static boolean opponent_Rematch_Turn_Change;
	public static boolean isPlayingOnline;
	public static boolean old_data_sync;
	public static boolean OPPONENT_PREV_VERSION;
	public static double Opp_BUIlD_VERSION;
	public static String GameUserName;
	/**
	 * This starts as an empty string, while roomName below stays null until it is assigned.
	 */
	public static String UserInputRoomName = "";
	public static String roomName;

	/* The online opponent; oppName is null while there is none. */
	public static String oppName;
	/**
	 * Like oppName, this is null at class load and again after resetOpponentDetails.
	 */
	public static String OppPicUrl;
	/** Flag id of the opponent's country, -1 for none. */
	public static int oppProfileCountry = -1;
	/**
	 * setOppDetails fills these from its played, won, avatarId, xp, xpLevel, leaguesWon and coins
	 * arguments.
	 */
	public static int oppProfileMathes_Played;
	public static int oppProfileMathes_Won;
	public static int oppAvtarID;
	public static int oppCurrentXp;
	public static int oppCurrentXpLevel;
	public static int oppLeaguesWon;
	public static int oppTotalWinnings;

	/**
	 * Keeps the opponent's profile as it arrived; hallOfFame holds the opponent's serialized
	 * trophies, or null when the opponent sent none.
	 */
	public static void setOppDetails(String name, int countryId, int played, int won, String picUrl, int avatarId,
			byte[] hallOfFame, int xp, int xpLevel, int leaguesWon, int coins) {
		// Every opponent field is overwritten on each call, so no value from an earlier opponent
		// stays behind.
		oppName = name;
		oppProfileCountry = countryId;
		oppProfileMathes_Played = played;
		oppProfileMathes_Won = won;
		OppPicUrl = picUrl;
		oppAvtarID = avatarId;
		oppCurrentXp = xp;
		oppCurrentXpLevel = xpLevel;
		oppLeaguesWon = leaguesWon;
		// The coins argument is what is stored as the opponent's total winnings.
		oppTotalWinnings = coins;
		// Either branch touches the shared OppHallOfFame instance, so an opponent who sends no
		// trophies does not show the previous opponent's ones.
		if (hallOfFame != null) {
			// The bytes go to the shared instance as they arrived; any parsing is done by
			// loadFromByteData.
			OppHallOfFame.getInstance().loadFromByteData(hallOfFame);
		} else {
			// The null case resets the trophies instead of leaving them as they were.
			OppHallOfFame.getInstance().reset();
		}
	}

	/** Forgets the opponent. */
	public static void resetOpponentDetails() {
		// These assignments restore the same values the fields had at class load: null names and
		// URL, country -1, and zero counts.
		oppName = null;
		OppPicUrl = null;
		// -1, not 0, is the no-flag value, matching the field's start value.
		oppProfileCountry = -1;
		oppProfileMathes_Played = 0;
		oppProfileMathes_Won = 0;
		oppAvtarID = 0;
		oppCurrentXp = 0;
		oppCurrentXpLevel = 0;
		oppLeaguesWon = 0;
		oppTotalWinnings = 0;
		// The trophies are cleared here too, so both ways of changing the opponent leave the
		// shared hall of fame in step with these fields.
		OppHallOfFame.getInstance().reset();
	}
}
