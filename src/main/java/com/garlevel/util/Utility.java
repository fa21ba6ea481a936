/*
 * Integer-only helpers: random ranges, a yielding busy wait and table-based sine and cosine built
 * on MathUtility constants. It also has a grid-point rectangle collision test built on
 * checkCollision, an integer square root and an approximate vector length.
 */
package com.garlevel.util;

import java.util.Random;

public class Utility {

	private static Random	random	= new Random();

	/**
	 * The offset is a remainder below num2 - num1 - 1, so (0, 5) gives 0 to 3; num2 = num1 + 1
	 * divides by zero and throws ArithmeticException.
	 */
	public static int getRandom(int num1, int num2) {
		return (num1 + Math.abs(random.nextInt()) % (num2 - num1 - 1));
	}

	public static int getRandomFoodItems() {
		return (Math.abs(random.nextInt()) % 3 + 1);
	}

	/**
	 * Spins, yielding on each pass, until time milliseconds have passed on the wall clock; it
	 * holds the calling thread, and zero or a negative time returns at once.
	 */
	public static void threadWaitTime(int time) {

		long oldTime = System.currentTimeMillis();
		while ((System.currentTimeMillis() - oldTime) < time) {
			Thread.yield();
		}
	}

	/**
	 * Values above 360 are reduced modulo 360, though 360 itself is not, and then masked by
	 * kMath_BinAnglePrecision - 1. The table is read directly in the first quadrant, mirrored
	 * about kMath_BinAngle180 in the second, shifted and negated in the third, and mirrored and
	 * negated in the fourth.
	 */
	public static int sin(int x) {

		int tempx = x;
		if (tempx > 360) {
			tempx = tempx - (tempx / 360) * 360;
		}
		tempx = tempx & (MathUtility.kMath_BinAnglePrecision - 1);

		if (tempx < MathUtility.kMath_BinAngle90) {
			return MathUtility.Table_Sin_Cos[tempx];
		} else if (tempx < MathUtility.kMath_BinAngle180) {
			return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - tempx];
		} else if (tempx < MathUtility.kMath_BinAngle270) {
			return -MathUtility.Table_Sin_Cos[tempx - MathUtility.kMath_BinAngle180];
		} else {
			return -(MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle360 - tempx]);
		}

	}

	/**
	 * Same reduction as sin; the quadrant lookups are offset by kMath_BinAngle90 so the same table
	 * serves cosine.
	 */
	public static int cos(int x) {

		int tempx = x;
		if (tempx > 360) {
			tempx = tempx - (tempx / 360) * 360;
		}
		tempx = tempx & (MathUtility.kMath_BinAnglePrecision - 1);

		if (tempx < MathUtility.kMath_BinAngle90) {
			return MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - tempx];
		} else if (tempx < MathUtility.kMath_BinAngle180) {
			return -MathUtility.Table_Sin_Cos[tempx - MathUtility.kMath_BinAngle90];
		} else if (tempx < MathUtility.kMath_BinAngle270) {
			return -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - tempx];
		} else {
			return MathUtility.Table_Sin_Cos[tempx - MathUtility.kMath_BinAngle270];
		}

	}

	/**
	 * Tests nine points of the second box (corners, edge midpoints and center) column by column
	 * from the left, against the first box given as x, y, width, height. Returns 1 on the first
	 * hit and 2 if no point lies inside.
	 */
	public static int collisionRectTORect(int point1FirstX, int point1FirstY, int point1SecondX, int point1SecondY, int point2X, int point2Y,
			int circleWidth, int circleHeight) {
		if (!checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, point2X, point2Y)) {
			int u = point2Y + (circleHeight >> 1);
			if (!checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, point2X, u)) {
				int s = (point2Y + circleHeight);
				if (!checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, point2X, s)) {
					int t = point2X + (circleWidth >> 1);
					if (!checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, t, point2Y)
							&& !checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, t, u)
							&& !checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, t, s)) {
						int v = point2X + (circleWidth);
						if (!checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, v, point2Y)
								&& !checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, v, u)
								&& !checkCollision(point1FirstX, point1FirstY, point1SecondX, point1SecondY, v, s)) {
							return 2;
						}
						System.out
								.println(" yes collision dertefas;ldkjfas;ldfkjas;flkjasd;lfjkas;d--------------3");
						return 1;
					}
					System.out
							.println(" yes collision dertefas;ldkjfas;ldfkjas;flkjasd;lfjkas;d-------------2");
					return 1;
				}
			}
		}
		System.out.println(" yes collision dertefas;ldkjfas;ldfkjas;flkjasd;lfjkas;d-----------1");
		return 1;
	}

	public static int square(int x) {
		return (x * x);
	}

	/**
	 * Bit-by-bit integer square root that rounds down: for 10, bit 4 leaves r at 4 and x at 6,
	 * then bit 1 gives r 3, so 3 is returned.
	 */
	public static int sqrt(int x) {
		int r = 0;
		for (int bit = 1 << 28; bit != 0; bit >>= 2) {
			int tbit = r + bit;
			r >>= 1;
			if (tbit <= x) {
				x -= tbit;
				r += bit;
			}
		}
		return r;
	}

	/**
	 * The shift terms sum to 246 times the larger component plus 102 times the smaller; (3, 4)
	 * gives (984 + 306) >> 8 = 5.
	 */
	public static int approx_distance(int x, int y) {
		int out = 0;
		if (x < 0) {
			x = -x;
		}
		if (y < 0) {
			y = -y;
		}

		if (x < y) {
			int temp = x;
			x = y;
			y = temp;
		}
		// roughly (246 * max + 102 * min) / 256
		out = ((x << 8) + (x << 3) - (x << 4) - (x << 1) + (y << 7) - (y << 5) + (y << 3) - (y << 1)) >> 8;
		return out;
	}

	/**
	 * True when the point lies inside the rectangle, edges included.
	 */
	public static boolean checkCollision(int sourceSXPos, int sourceSYPos, int sourceEventWidth, int sourceEventHeight, int collisonXPos,
			int collisonYPos) {
		boolean isCollission = false;
		if ((collisonXPos >= sourceSXPos) && (collisonXPos <= sourceSXPos + sourceEventWidth) && (collisonYPos >= sourceSYPos)
				& (collisonYPos <= sourceSYPos + sourceEventHeight)) {
			isCollission = true;
		}
		return isCollission;

	}

}
