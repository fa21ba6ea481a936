/*
 * Moves a stone along an arc in 14-bit fixed point, where a value shifted left by 14 is one pixel.
 * ballInit sets the start and end, either given directly or derived from angle and velocity by
 * FinalPoint, then calDiff precomputes per-step increments. update turns elapsed time into a
 * number of steps, and the getters shift the accumulated values back to pixels. A shadow point is
 * also tracked along the straight line from start to target. ballInit must run before update,
 * because calDiff resets the step counters that update consumes.
 */
package com.garlevel.util;

import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.Stone;

public class ParabolicPath {

	public static final int COLLISION_RECT = Constants.MANCALA_CIRCLE_RADIUS;

	public static boolean allReachedIntermeduiate = false;

	public static final int STONE = 0;
	public static final int Coin = 1;
	public static final int XP = 2;
	public static final int TROPHY = 3;

	/**
	 * Placeholder values that either ballInit overwrites.
	 */
	int _iInitialX = 400;
	int _iInitialY = 200;
	int _iFinalX = 200;
	int _iFinalY = 200;

	int _iInitialHeight = 0;
	int _iMaxHeight = 30;
	int _iFinalHeight = 0; // _iInitialHeight + Height after reaching target

	int _iCurrentX = _iInitialX;
	int _iCurrentY = _iInitialY;
	int _iCurrentHeight = _iInitialHeight;

	/**
	 * Per-step increments in 14-bit fixed point; X and Y carry direction, Z is the height change,
	 * which shrinks while rising and grows while falling.
	 */
	int iCoordinateXAdder = 0;
	int iCoordinateYAdder = 0;
	int iCoordinateZAdder1 = 0;
	int iCoordinateZAdder2 = 0;

	int iTotalPoints = 0; // Number of times addition to adder to happen
	int iReductionFactor1 = 0; // Factor by which above adder is to be reduced
								// at end of each loop
	int iReductionFactor2 = 0; // Factor by which above adder is to be reduced
								// at end of each loop

	int _iAngularAngle = 0;
	int _iVerticalAngle = 0;
	int _iVelocity = 0;

	boolean onFirstHalf = true;
	int iHalf;
	int iStep;

	boolean hasFall = false;

	long time = 0;

	public ParabolicPath() {
	}

	/**
	 * Slope (14-bit fixed point) and intercept of the shadow's ground line, plus its latest
	 * position.
	 */
	int mShadow, cShadow, shadowX, shadowY;

	public int getX() {
		return hasFall() ? _iFinalX : (_iInitialX + (_iCurrentX >> 14));
	}

	public int getY() {
		// The height is subtracted from the ground position so that a higher stone is drawn
		// further up the screen.
		int y = _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14) - _iInitialHeight;
		// Once past the apex, y is clamped at the target y so the stone never overshoots below its
		// landing spot.
		if (!onFirstHalf) {
			return y >= _iFinalY ? _iFinalY : y;
		}
		return y;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getiVelocity() {
		return _iVelocity;
	}

	public void ballInit(int startx, int starty, int targetx, int targety, int maxHeight) {
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = startx;
		shadowX = startx;
		_iInitialY = starty;
		shadowY = starty;
		_iCurrentX = startx;
		_iCurrentY = starty;
		_iVelocity = 0;
		_iInitialHeight = 0;
		_iCurrentHeight = 0;
		int fyDiff = (starty - targety);

		// The arc must rise above the vertical gap: starting at y 300 with a target of 200 and
		// maxHeight 30 gives a gap of 100, which exceeds 30, so the height becomes 105.
		_iFinalHeight = Math.abs(fyDiff) > maxHeight ? Math.abs(fyDiff) + 5 : maxHeight;
		int[] finalPoint = { targetx, targety };
		// Shifting the target x by one keeps the shadow slope's divisor from being zero.
		if (targetx == startx)
			targetx++;
		mShadow = (fyDiff << 14) / (startx - (targetx));
		cShadow = (targety) - ((mShadow * (targetx)) >> 14);
		_iMaxHeight = _iInitialHeight + _iFinalHeight;
		_iFinalX = finalPoint[0];
		_iFinalY = finalPoint[1];
		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
		time = System.currentTimeMillis();
	}

	public void ballInit(int initialX, int initialY, int angularAngle, int verticalAngle, int velocity, int initialHeight,
			int finalHeight) {
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = initialX;
		_iInitialY = initialY;
		_iCurrentX = initialX;
		_iCurrentY = initialY;
		_iAngularAngle = angularAngle;
		_iVerticalAngle = verticalAngle;
		_iVelocity = velocity;
		_iInitialHeight = initialHeight;
		_iFinalHeight = finalHeight;
		_iMaxHeight = _iInitialHeight + _iFinalHeight;
		FinalPoint(_iInitialX, _iInitialY, _iAngularAngle, _iVerticalAngle, _iVelocity);
		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
		time = System.currentTimeMillis();
	}

	public void calDiff(int _iInitialX, int _iFinalX, int _iInitialY, int _iFinalY, int _iInitialHeight,
			int _iMaxHeight, int _iFinalHeight) {
		// Here we calculate the XDiff YDiff of ball animation as per Initial
		// position, initial height, max height and Final position and final
		// height
		int iHeightInitial = 0;
		int iStartX = _iInitialX;
		int iEndX = _iFinalX;
		int iStartY = _iInitialY;
		int iEndY = _iFinalY;

		iHeightInitial = _iInitialHeight;
		int iDiffX = Math.abs(iEndX - iStartX);
		int iDiffY = Math.abs(iEndY - iStartY);
		// Works out to 2 × (max − initial) height.
		int iDiffZ1 = _iMaxHeight + (_iMaxHeight - iHeightInitial) - iHeightInitial;
		int iDiffZ2 = Math.abs(iDiffZ1);
		int iDiffZ3 = Math.abs(iDiffZ1);
		// Total vertical travel: up to the peak and back down
		int iDiffZ = iDiffZ2 + iDiffZ3;

		// The largest of the three differences sets the step count, so the dominant axis moves
		// exactly one pixel (1 << 14) per step. Example: dX 200, dY 50, height 0 to 30 gives dZ
		// 120; X wins, so there are 200 steps, the Y adder is 4096, Z adder1 is 983040 / 100 =
		// 9830, and the reduction is 19660 / 200 = 98.
		if (iDiffX >= iDiffY && iDiffX >= iDiffZ) {
			// Difference in X is maximum
			iTotalPoints = iDiffX;

			iCoordinateXAdder = (iDiffX << 14) / iDiffX;
			iCoordinateYAdder = (iDiffY << 14) / iDiffX;

			// Cal Z accordingly
			iCoordinateZAdder1 = (iDiffZ2 << 14) / (iDiffX / 2);
			iCoordinateZAdder2 = (iDiffZ3 << 14) / (iDiffX / 2);

			iReductionFactor1 = (2 * iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = (2 * iCoordinateZAdder2) / iTotalPoints;

		} else if (iDiffY >= iDiffX && iDiffY >= iDiffZ) {

			// Difference in y is maximum
			iTotalPoints = iDiffY;

			iCoordinateXAdder = (iDiffX << 14) / iDiffY;
			iCoordinateYAdder = (iDiffY << 14) / iDiffY;

			// Cal Z accordingly
			iCoordinateZAdder1 = (iDiffZ2 << 14) / (iDiffY / 2);
			iCoordinateZAdder2 = (iDiffZ3 << 14) / (iDiffY / 2);

			iReductionFactor1 = (2 * iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = (2 * iCoordinateZAdder2) / iTotalPoints;

		} else if (iDiffZ >= iDiffX && iDiffZ >= iDiffY) {
			// Difference in Z is maximum

			iTotalPoints = iDiffZ;
			iCoordinateXAdder = (iDiffX << 14) / iDiffZ;
			iCoordinateYAdder = (iDiffY << 14) / iDiffZ;

			// Cal Z accordingly
			iCoordinateZAdder1 = (iDiffZ2 << 14) / (iDiffZ / 2);
			iCoordinateZAdder2 = (iDiffZ3 << 14) / (iDiffZ / 2);

			iReductionFactor1 = (2 * iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = (2 * iCoordinateZAdder2) / iTotalPoints;
		}

		// Adders were computed from absolute differences, so direction is restored here; Z is left
		// unsigned because update chooses between adding and subtracting it.
		if (iEndX < iStartX)
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		if (iEndY < iStartY)
			iCoordinateYAdder = 0 - iCoordinateYAdder;

		// The step at which update switches from rising to falling.
		iHalf = iTotalPoints / 2;
		iStep = 0;
	}

	public boolean isFalling() {
		return !onFirstHalf;
	}

	public void update(int version, int stonespeed) {
		long elapsedTime = System.currentTimeMillis() - time;
		// Example: 50 ms elapsed with version 4 and speed 2 (divisor 200) gives 1, and the outer
		// loop repeats that four times, so four steps run.
		int numberOfTimesToLoop = (int) (float) ((Math.abs(elapsedTime * version) / getSpeed(stonespeed)));
		for (int i = 2; i < 6; i++) {
			for (int j = 0; j < numberOfTimesToLoop; j++) {
				_iCurrentX += iCoordinateXAdder;
				_iCurrentY += iCoordinateYAdder;
				shadowX = getX();
				shadowY = cShadow + ((mShadow * shadowX) >> 14);
				if ((iStep < iHalf) && onFirstHalf) {
					_iCurrentHeight += iCoordinateZAdder1;
					iCoordinateZAdder1 -= iReductionFactor1;

				} else {
					// Once cleared, onFirstHalf is only set true again by ballInit, so the stone
					// keeps descending. The same adder is reused, growing back by the reduction so
					// the descent mirrors the ascent.
					onFirstHalf = false;
					_iCurrentHeight -= iCoordinateZAdder1;
					iCoordinateZAdder1 += iReductionFactor2;
				}
				iTotalPoints--;
				iStep++;
			}
		}
		// Resetting the timestamp makes the next call count only the time since this one.
		time = System.currentTimeMillis();
	}

	public int getShadowX() {
		// After landing, the shadow snaps to the stone's own position.
		if (hasFall()) {
			shadowX = getX();
		}
		return shadowX;
	}

	public int getShadowY() {
		if (hasFall()) {
			shadowY = _iInitialY + (_iCurrentY >> 14);
		}
		return shadowY;
	}

	public boolean AllRechedIntermediate() {
		// True only when every stone in both shared move lists has reached the intermediate point;
		// with both lists empty it returns true.
		boolean allRechd = true;
		for (int i = 0; i < MancalaEngine.uimove.StonesToMove.size(); i++) {
			Stone stn = (Stone) MancalaEngine.uimove.StonesToMove.elementAt(i);
			if (((stn.hasReachedIntermediate) == false)) {
				allRechd = false;
			}
		}
		for (int j = 0; j < MancalaEngine.uimove.CapturedVector.size(); j++) {
			Stone stn = (Stone) MancalaEngine.uimove.CapturedVector.elementAt(j);
			if (((stn.hasReachedIntermediate) == false)) {
				allRechd = false;
			}
		}
		return allRechd;
	}

	public boolean hasFall() {
		return !onFirstHalf && (getY() >= _iFinalY) ? true : false;
	}

	public void FinalPoint(int initialX, int initialY, int angularAngle, int ballAngle, int initialVelocity) {
		int g = 10;
		// Projectile range v²·sin(2θ)/g; Utility's trig results are shifted right by 16, so they
		// are treated as 16-bit fixed point.
		int range = ((initialVelocity * initialVelocity * Utility.sin(ballAngle * 2)) / g) >> 16;
		int temp1 = range * Utility.cos(angularAngle);
		int temp2 = range * Utility.sin(angularAngle);
		// Shifting magnitudes and reapplying the sign rounds toward zero, so equal negative and
		// positive components give symmetric offsets.
		int xValue = Math.abs(temp1) >> 16;
		int yValue = Math.abs(temp2) >> 16;
		if (temp2 < 0) {
			yValue = 0 - yValue;
		}
		if (temp1 < 0) {
			xValue = 0 - xValue;
		}
		_iFinalX = initialX + xValue;
		_iFinalY = initialY + yValue;
	}

	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiCurrentHeight() {
		return _iCurrentHeight;
	}

	public int getiCurrentX() {
		return _iCurrentX;
	}

	public int getiCurrentY() {
		return _iCurrentY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiFinalHeight() {
		return _iFinalHeight;
	}

	/**
	 * Divisor in milliseconds per step batch: larger values give slower stones; unknown speeds get
	 * 40, the fastest.
	 */
	public long getSpeed(int stonespeed) {
		if (stonespeed == 1) {
			return 300;
		} else if (stonespeed == 2) {
			return 200;
		} else if (stonespeed == 3) {
			return 280;
		} else {
			return 40;
		}
	}
}
