package com.garlevel.util;

/**
 * Sine table for Utility.sin and Utility.cos. Angles are whole degrees; the table holds sin(i)
 * for i = 0..90 as fixed point with 14 fractional bits (sin 90 = 16384), which callers undo with
 * ">> 14".
 */
public class MathUtility {

	/**
	 * Mask range for angles: a power of two above 360, so "angle & (precision - 1)" leaves 0..360
	 * as they are.
	 */
	public static final int kMath_BinAnglePrecision = 512;

	public static final int kMath_BinAngle90 = 90;
	public static final int kMath_BinAngle180 = 180;
	public static final int kMath_BinAngle270 = 270;
	public static final int kMath_BinAngle360 = 360;

	public static final int[] Table_Sin_Cos = new int[kMath_BinAngle90 + 1];

	static {
		for (int i = 0; i <= kMath_BinAngle90; i++) {
			Table_Sin_Cos[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * (1 << 14));
		}
	}
}
