/*
 * Builds one fixed table of FontStyle objects, indexed by integer style ids, and hands out entries
 * from it through a lazily created singleton. The private constructor walks every index from 0 up
 * to MAX_STYLES - 1, asks createFontStyle for a style and appends it, so an entry's list position
 * always equals its id. createFontStyle sets size, color, shadow, border and gradient through
 * setters for each named id, and finishes every configured style with port(800,
 * Constants.SCREEN_HEIGHT). Callers reach styles through getInst().getFontStyle(id), and every
 * call with the same id returns the same shared object.
 */
package com.garlevel.fontstyle;

import com.garlevel.mancala.Constants;

import java.util.ArrayList;

public class FontStyleGenerator {

	/**
	 * Neither size field is written anywhere in this class, so both hold Java's default of 0
	 * unless another class assigns them; unlike the ids below they are not final.
	 */
	public static int WARNING_FONT_SIZE;
	public static int NORMAL_FONT_SIZE;
	
	/**
	 * Each id is both the switch label in createFontStyle and the list position in fontStyles, so
	 * changing a value changes which style a caller receives. Values must stay within 0 to
	 * MAX_STYLES - 1, or getFontStyle throws IndexOutOfBoundsException.
	 */
	public static final int COLOR_ID_WHITE_36 = 0;
	public static final int COLOR_ID_WHITE_30 = 1;
	public static final int COLOR_ID_WHITE_24 = 2;
	public static final int COLOR_ID_WHITE_20 = 3;
	public static final int COLOR_ID_BLACK_24 = 4;
	public static final int COLOR_ID_YELLOW_TITTLE = 5;
	public static final int COLOR_ID_YELLOW_WINNING_PRIZE = 6;
	public static final int COLOR_ID_GREEN_36 = 7;
	public static final int COLOR_ID_RED_36 = 8;
	public static final int COLOR_ID_YELLOW_TITTLE_24 = 9;
	public static final int COLOR_ID_YELLOW_WINNING_PRIZE_24 = 10;	
	public static final int COLOR_ID_BLACK_30 = 11;
	public static final int COLOR_ID_WHITE_18 = 12;
	public static final int COLOR_ID_RED_30=13;
	
	/**
	 * Numbering skips 14, so index 14 falls to the default branch of createFontStyle and holds an
	 * unconfigured FontStyle.
	 */
	public static final int COLOR_ID_CYAN_XP=15;
	public static final int COLOR_ID_YELLOW_TITTLE_30=16;
	public static final int COLOR_ID_WHITE_46=17;
	public static final int COLOR_ID_WHITE_28=18;
	public static final int COLOR_ID_YELLOW_46=19;
	public static final int COLOR_ID_BLACK_36=20;
	public static final int COLOR_ID_BLACK_46=21;
	public static final int COLOR_ID_YELLOW_76=22;
	public static final int COLOR_ID_WHITE_46_WITH_BLACK_BOORDER=23;
	public static final int COLOR_ID_CPU_TURN=24;
	
	public static final int COLOR_ID_YOUR_TURN=25;
	public static final int COLOR_ID_FREE_TURN=26;
	public static final int COLOR_ID_CAPTURE=27;
	public static final int COLOR_ID_WHITE_40_WITH_BLACK_BOORDER=28;
	public static final int COLOR_ID_YELLOW_36=29;
	
	public static final int COLOR_ID_CYAN_36=30;
	public static final int COLOR_ID_WHITE_36_WITH_BLACK_BOORDER=31;
	public static final int COLOR_ID_WHITE_30_WITH_BLACK_BOORDER=32;
	public static final int COLOR_ID_WHITE_76=33;
	public static final int COLOR_ID_WHITE_46_WITH_CYAN_BOORDER=34;
	
	public static final int COLOR_ID_WHITE_34_WITH_BLACK_BOORDER=35;
	public static final int COLOR_ID_WHITE_36_WITH_CYAN_BOORDER=36;
	public static final int COLOR_ID_GRAY_18=37;
	public static final int COLOR_ID_WHITE_76_WITH_CYAN_BOORDER=38;
	public static final int COLOR_ID_WHITE_24_WITH_BLACK_BOORDER=39;
	public static final int COLOR_ID_YELLOW_TITTLE_30_WITH_BLACK_BORDER=40;
	public static final int COLOR_ID_WHITE_26_WITH_BLACK_BOORDER=41;
	
	/**
	 * Sets the size of the table the constructor builds, holding ids 0 through 101. Only ids up to
	 * 41 have a case in createFontStyle; index 14 and indexes 42 to 101 are filled with
	 * unconfigured styles, so a new id within that range needs no change here.
	 */
	public static final int MAX_STYLES=102;
	/**
	 * Assigned on the first getInst call and never replaced, so once built the styles live for the
	 * rest of the process.
	 */
	private static FontStyleGenerator inst;

	/**
	 * singleton pattern -use getInst() to get the instance
	 */
	public static FontStyleGenerator getInst() {
		// The first call builds all 102 styles inside the constructor, so that call carries the
		// full setup cost; later calls only return the stored instance.
		if (inst == null) {
			inst = new FontStyleGenerator();
		}
		return inst;
	}

	/**
	 * The field is package-private, and a style's position in the list is its id. Adding, removing
	 * or reordering entries from elsewhere in the package would make getFontStyle return the wrong
	 * style for later ids.
	 */
	ArrayList<FontStyle> fontStyles;
	
	/**
	 * Constants.SCREEN_HEIGHT is read here, through createFontStyle, once per style. Styles are
	 * never rebuilt, so whatever value it holds at the first getInst call is the one every style
	 * is ported with.
	 */
	private FontStyleGenerator() {
		fontStyles = new ArrayList<FontStyle>();
		
		// Appending in ascending index order keeps list position equal to id. For example, index 7
		// is the eighth entry appended, so it lands at position 7, which matches
		// COLOR_ID_GREEN_36.
		for (int index = 0; index < MAX_STYLES; index++) {
			fontStyles.add(createFontStyle(index));
		}
	}
	
	/**
	 * Returns the stored instance rather than a copy, so a caller that calls a setter on the
	 * result changes that style for every other user of the same id. Negative ids, or ids of
	 * MAX_STYLES and above, make ArrayList.get throw IndexOutOfBoundsException.
	 */
	public FontStyle getFontStyle(int styleId) {	
		return fontStyles.get(styleId);
	}
	
	/**
	 * Maps one id to a newly allocated FontStyle. Each case creates its own object, so no two ids
	 * share an instance even when their settings match. It never returns null, since the default
	 * branch also allocates.
	 */
	private FontStyle createFontStyle(int index) {
		// Every case and the default assign this variable, so the null starting value is never
		// what gets returned.
		FontStyle fontStyle = null;
		switch(index) {
		case COLOR_ID_WHITE_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			// Each configured case ends with this call after its setters, passing 800 and the
			// current Constants.SCREEN_HEIGHT; the default branch never makes it.
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
		case COLOR_ID_WHITE_30: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Differs from the other plain white styles only in its shadow, using radius 4 and color
		// 0xff000000 instead of radius 3 and 0x99000000.
		case COLOR_ID_WHITE_24: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(4);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_20: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(20);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The black styles set only size, style and color, so shadow, border and gradient stay at
		// whatever FontStyle's constructor gives them. The same holds for COLOR_ID_BLACK_30,
		// COLOR_ID_BLACK_36, COLOR_ID_BLACK_46 and COLOR_ID_RED_30.
		case COLOR_ID_BLACK_24: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);			
			fontStyle.setFontColor(0xff333333);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The gradient yellow styles share font color 0xfff0e100, gradient end 0xffebab01 and a
		// shadow of radius 3 in 0xff000000, and differ only in size: 36 here, then 24, 30, 46 and
		// 76 in the sibling cases. COLOR_ID_YELLOW_36 repeats this case's settings exactly.
		case COLOR_ID_YELLOW_TITTLE: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_YELLOW_TITTLE_24: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The winning-prize styles use the title yellow with no gradient call and a shadow radius
		// of 2. This one is size 30, and COLOR_ID_YELLOW_WINNING_PRIZE_24 is the same at size 24.
		case COLOR_ID_YELLOW_WINNING_PRIZE: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
			
		}
			break;
			
		case COLOR_ID_YELLOW_WINNING_PRIZE_24: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
			
		}
			break;
			
		// The green, red-36 and both cyan styles share shadow radius 2 with shadow color
		// 0x99000000, where the plain white styles use radius 3.
		case COLOR_ID_GREEN_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xff00FF00);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);			
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_RED_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffFF0000);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_BLACK_30: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);			
			fontStyle.setFontColor(0xff333333);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_18: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(18);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Uses a different red value than COLOR_ID_RED_36 and makes no shadow calls, so it is not
		// simply that style at a smaller size.
		case COLOR_ID_RED_30: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);			
			fontStyle.setFontColor(0xffb71414);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
		
		case COLOR_ID_CYAN_XP: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xff00ffff);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);			
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_YELLOW_TITTLE_30: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_46: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(46);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_28: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(28);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_YELLOW_46: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(46);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_BLACK_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);			
			fontStyle.setFontColor(0xff333333);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_BLACK_46: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(46);
			fontStyle.setFontStyle(0);			
			fontStyle.setFontColor(0xff333333);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_YELLOW_76: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(76);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The bordered white styles enable the border and reverse its draw sequence but never call
		// setStrokeSize, so their border width comes from FontStyle's default. Only the four turn
		// and capture banners set stroke sizes explicitly.
		case COLOR_ID_WHITE_46_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(46);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The turn and capture banners are the only styles at size 60, and they make no shadow
		// calls. Each sets round joints, a border of stroke 3 in 0xff511111, a double border of
		// stroke 6 in 0xffffffff, the reversed draw sequence, and a gradient whose end color
		// differs per banner.
		case COLOR_ID_CPU_TURN: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(60);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xff00b4f7);
			fontStyle.setRoundJoint(true);
			fontStyle.setEnableBorder(true);
			fontStyle.setStrokeSize(3);
			fontStyle.setBorderColor(0xff511111);
			fontStyle.setEnableDoubleBorder(true);
			fontStyle.setDoubleBorderStrokeSize(6);
			fontStyle.setDoubleBorderColor(0xffffffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xff025d70);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
		// Settings are identical to COLOR_ID_FREE_TURN, but as separate cases they build separate
		// objects, so editing one leaves the other unchanged.
		case COLOR_ID_YOUR_TURN: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(60);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xff2bdd00);
			fontStyle.setRoundJoint(true);
			fontStyle.setEnableBorder(true);
			fontStyle.setStrokeSize(3);
			fontStyle.setBorderColor(0xff511111);
			fontStyle.setEnableDoubleBorder(true);
			fontStyle.setDoubleBorderStrokeSize(6);
			fontStyle.setDoubleBorderColor(0xffffffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xff056d02);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
		case COLOR_ID_FREE_TURN: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(60);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xff2bdd00);
			fontStyle.setRoundJoint(true);
			fontStyle.setEnableBorder(true);
			fontStyle.setStrokeSize(3);
			fontStyle.setBorderColor(0xff511111);
			fontStyle.setEnableDoubleBorder(true);
			fontStyle.setDoubleBorderStrokeSize(6);
			fontStyle.setDoubleBorderColor(0xffffffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xff056d02);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
		// Uses the same banner layout as the turn styles; only the font color and the gradient end
		// color differ.
		case COLOR_ID_CAPTURE: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(60);
			fontStyle.setFontStyle(0);
			fontStyle.setFontColor(0xFFF50000);
			fontStyle.setRoundJoint(true);
			fontStyle.setEnableBorder(true);
			fontStyle.setStrokeSize(3);
			fontStyle.setBorderColor(0xff511111);
			fontStyle.setEnableDoubleBorder(true);
			fontStyle.setDoubleBorderStrokeSize(6);
			fontStyle.setDoubleBorderColor(0xffffffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xff6d0202);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Matches COLOR_ID_WHITE_46_WITH_BLACK_BOORDER in every setting except the size of 40.
		case COLOR_ID_WHITE_40_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(40);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_YELLOW_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.setUseGradient(true);
			fontStyle.setGradientEndColor(0xffebab01);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Matches COLOR_ID_CYAN_XP in every setting except the size, which is 36 instead of 30.
		case COLOR_ID_CYAN_36: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xff00ffff);
			fontStyle.setShadowRadious(2);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);			
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_36_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_30_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Same settings as COLOR_ID_WHITE_46, at size 76.
		case COLOR_ID_WHITE_76: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(76);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The cyan-bordered styles pass border color 0xff00ffff. Most black-bordered styles
		// instead pass 0x99000000, the same value they use for their shadow.
		case COLOR_ID_WHITE_46_WITH_CYAN_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(46);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0xff00ffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_34_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(34);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_36_WITH_CYAN_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(36);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0xff00ffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
		break;
			
		// Matches COLOR_ID_WHITE_18 in every setting except the font color, which is 0xff888888.
		case COLOR_ID_GRAY_18: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(18);
			fontStyle.setFontStyle(0);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xff888888);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Same settings as COLOR_ID_WHITE_46_WITH_CYAN_BOORDER, at size 76.
		case COLOR_ID_WHITE_76_WITH_CYAN_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(76);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0xff00ffff);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		case COLOR_ID_WHITE_24_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(24);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// Unlike COLOR_ID_YELLOW_TITTLE_30, this bordered variant makes no gradient calls, so its
		// gradient settings stay at FontStyle's defaults.
		case COLOR_ID_YELLOW_TITTLE_30_WITH_BLACK_BORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(30);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setBorderColor(0x99000000);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xfff0e100);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0xff000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
			
		// The only black-bordered style that passes border color 0xff000000; the other
		// black-bordered styles pass 0x99000000.
		case COLOR_ID_WHITE_26_WITH_BLACK_BOORDER: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize(26);
			fontStyle.setFontStyle(0);
			fontStyle.setEnableBorder(true);
			fontStyle.setBorderColor(0xff000000);
			fontStyle.setReverseBorderDrawSequence(true);
			fontStyle.setUseShadow(true);
			fontStyle.setFontColor(0xffffffff);
			fontStyle.setShadowRadious(3);
			fontStyle.setShadowColor(0x99000000);
			fontStyle.setShadowDx(0);
			fontStyle.setShadowDy(0);
			fontStyle.port(800, Constants.SCREEN_HEIGHT);
		}
			break;
					
		// Reached for index 14 and for indexes 42 to 101 during construction. These entries skip
		// port and every setter, so an id added only as a constant, without a case here, quietly
		// yields such a style instead of an error.
		default: 
			// unused ids get an unconfigured style
			fontStyle = new FontStyle();
			break;
		}	
		return fontStyle;
	}
}
