/*
 * Animates a fixed pool of falling snowflakes inside a rectangle. reset stores the bounds and
 * refills snowVector with 20 flakes at random positions: indices 0–9 get SNOW_1, 10–16 get SNOW_2
 * and 17–19 get SNOW_3. Each paintSnow call draws every flake and then moves it, so speed is per
 * call, not per second. A flake that leaves the bounds removes itself from the shared vector and
 * appends a same-type replacement on the top edge, so the pool size stays the same. Snow is an
 * inner class, so it reads the outer bounds and vector directly.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;

import java.util.Vector;

public class SnowEffect
{

	/**
	 * Bounds from the last reset. Snow.paint compares x with boundWidth and y with boundheight
	 * directly, so these act as right and bottom edge coordinates, not sizes.
	 */
	int startX;
	int startY;
	int boundWidth;
	int boundheight;
	/**
	 * Raising this above 20 adds no flakes, since the last branch only adds while i < 20. Lowering
	 * it drops SNOW_3 flakes first, then SNOW_2.
	 */
	int maxSnowCount = 20;
	Vector snowVector = null;

	public SnowEffect()
	{
		snowVector = new Vector();
	}

	public void reset(int startX, int startY, int boundWidth, int boundheight, boolean isInitial)
	{
		this.boundheight = boundheight;
		this.boundWidth = boundWidth;
		this.startX = startX;
		this.startY = startY;

		// Cleared first so that repeated resets replace the pool instead of growing it.
		snowVector.removeAllElements();

		if (isInitial)
		{
			// Ten SNOW_1, seven SNOW_2 and three SNOW_3 flakes are scattered over the whole area
			// rather than starting on the top edge.
			for (int i = 0; i < maxSnowCount; i++)
			{
				if (i < 10)
				{
					snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_1));
				} else if (i < 17)
				{
					snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_2));
				} else
				{

					if (i < 20)
						snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_3));

				}

			}

		} else
		{

			for (int i = 0; i < maxSnowCount; i++)
			{

				if (i < 10)
				{
					snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_1));

				} else if (i < 17)
				{
					snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_2));

				} else
				{

					if (i < 20)
						snowVector.add(new Snow(Util.getRandomNumber(startX, boundWidth), Util.getRandomNumber(startY, boundheight), Snow.SNOW_3));

				}
			}

		}

	}

	public void paintSnow(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < snowVector.size(); i++)
		{
			((Snow) snowVector.elementAt(i)).paint(canvas, paint);
		}
	}

	/**
	 * One flake, holding its position, its type and its own drift timers. Its paint method both
	 * draws and moves it, and it may replace itself in the outer vector.
	 */
	public class Snow
	{
		public static final int SNOW_1 = 0;
		public static final int SNOW_2 = 1;
		public static final int SNOW_3 = 2;
		public static final int SNOW_4 = 3;
		public static final int SNOW_5 = 4;

		int snowID = 0;
		int x;
		int y;
		boolean subtract = false;

		/**
		 * Fall speed per paint call. The scaled value is shifted right by 7, which drops the
		 * fraction, so an unscaled 128, 150 or 220 each gives 1 pixel, while a value scaled to 256
		 * would give 2.
		 */
		int additionalY = com.garlevel.miniframework.Util.getScaleValue(128, com.garlevel.mancala.Constants.Y_SCALE);
		int additionalY1 = com.garlevel.miniframework.Util.getScaleValue(150, com.garlevel.mancala.Constants.Y_SCALE);
		int additionalY2 = com.garlevel.miniframework.Util.getScaleValue(220, com.garlevel.mancala.Constants.Y_SCALE);

		/**
		 * Sideways drift per call, also scaled by Y_SCALE. Unscaled, 80 >> 7 is 0, so a flake only
		 * drifts once the scaled value reaches 128.
		 */
		int shiftX = com.garlevel.miniframework.Util.getScaleValue(80, com.garlevel.mancala.Constants.Y_SCALE);

		int counter = 0;
		/**
		 * Calls between direction rolls. counter runs from 1 to 31, and the roll happens when it
		 * exceeds 30.
		 */
		int maxCounter = 30;
		boolean changedDirection = false;
		int changedCounter = 0;

		public Snow(int x, int y, int snowID)
		{
			this.x = x;
			this.y = y;
			this.snowID = snowID;
		}

		public void cloneSnow()
		{
			// The new flake has the same type as the one it replaces, a random x and y on the top
			// edge, and is appended to the shared vector.
			snowVector.addElement(new Snow(Util.getRandomNumber(startX, boundWidth), startY, this.snowID));
		}

		public void paint(Canvas canvas, Paint paint)
		{

			switch (snowID)
			{
			case 0:
				GraphicsUtil.drawBitmap(canvas, com.garlevel.mancala.Constants.SNOWQ_1.getImage(), x, y, 80);
				y += additionalY >> 7;
				break;

			case 1:
				GraphicsUtil.drawBitmap(canvas, com.garlevel.mancala.Constants.SNOWQ_2.getImage(), x, y, 80);
				y += additionalY1 >> 7;
				break;

			case 2:
				GraphicsUtil.drawBitmap(canvas, com.garlevel.mancala.Constants.SNOWQ_3.getImage(), x, y, 80);
				y += additionalY2 >> 7;
				break;
			}

			// A roll picks left or right with even odds. If the pick differs from the current
			// direction, changedDirection pauses sideways motion, and counter stops advancing
			// until the pause ends.
			if (!changedDirection)
			{
				counter++;
				if (counter > maxCounter)
				{
					counter = 0;
					if (Util.getRandomNumber(0, 100) < 50)
					{
						if (subtract == false)
							changedDirection = true;
						else
							changedDirection = false;

						subtract = true;
					} else
					{
						if (subtract == true)
							changedDirection = true;
						else
							changedDirection = false;
						subtract = false;
					}
				}
			}
			if (!changedDirection)
			{
			if (subtract)
				x -= shiftX >> 7;
			else
				x += shiftX >> 7;
			}else{
				// The pause lasts 11 calls: once changedCounter passes 10 it resets, and drift
				// resumes in the newly chosen direction.
				changedCounter++;
				if(changedCounter>10){
					changedCounter = 0;
					changedDirection = false;					
				}
			}

			switch (snowID)
			{
			case 0:
				// Recycles the flake once it is more than half its own sprite width past either
				// side edge, or below boundheight.
				if (x < startX - (com.garlevel.mancala.Constants.SNOWQ_1.getWidth() >> 1) || x > boundWidth + (com.garlevel.mancala.Constants.SNOWQ_1.getWidth() >> 1) || y > boundheight)
				{
					snowVector.removeElement(this);
					cloneSnow();

				}
				break;

			case 1:
				if (x < startX - (com.garlevel.mancala.Constants.SNOWQ_2.getWidth() >> 1) || x > boundWidth + (com.garlevel.mancala.Constants.SNOWQ_2.getWidth() >> 1) || y > boundheight)
				{
					snowVector.removeElement(this);
					cloneSnow();

				}
				break;

			case 2:
				if (x < startX - (com.garlevel.mancala.Constants.SNOWQ_3.getWidth() >> 1) || x > boundWidth + (com.garlevel.mancala.Constants.SNOWQ_3.getWidth() >> 1) || y > boundheight)
				{
					snowVector.removeElement(this);
					cloneSnow();
				}
				break;

			}

		}

	}
}
