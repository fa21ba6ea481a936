/*
 * Builds and replays a set of six delayed blast animations spread across the screen, all held in
 * one shared instance. initBlast must run first, since it empties the list and fills it again.
 * paint then draws every object once per frame, and isAllBlastPainted reports when all of them
 * have finished. After that, reset can start them over.
 */
package com.garlevel.conflity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.Constants;
import com.garlevel.util.Util;

import java.util.Vector;

public class ConflityBlast {

	private static ConflityBlast instance;
	private Vector<ConflityBlastObject> vector;

	private final int MAX_DELAY = 30;

	private ConflityBlast() {
		vector = new Vector<ConflityBlastObject>();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one list.
	 */
	public static ConflityBlast getInstace() {
		if (instance == null) {
			instance = new ConflityBlast();
		}
		return instance;
	}

	/**
	 * Two objects sit far left and far right below centre, and four sit at the inner quarters
	 * above and below centre. Each gets its own clone() of effect 1 and a start delay from
	 * Util.getRandomNumber(0, MAX_DELAY). On an 800x480 screen, xWidth is 700 and yHeight is 420,
	 * which gives x of 50, 750, 225 or 575 and y of 345 or 135.
	 */
	public void initBlast() {
		vector.removeAllElements();
		int xWidth = Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH >> 3);
		int yHeight = Constants.SCREEN_HEIGHT - (Constants.SCREEN_HEIGHT >> 3);
		int middleX = Constants.SCREEN_WIDTH >> 1;
		int middleY = Constants.SCREEN_HEIGHT >> 1;
		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						- (xWidth >> 1), middleY + (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));
		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						+ (xWidth >> 1), middleY + (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));

		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						- (xWidth >> 2), middleY - (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));
		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						+ (xWidth >> 2), middleY - (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));

		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						- (xWidth >> 2), middleY + (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));
		vector
				.add(new ConflityBlastObject(Constants.arrowEffectGroup.getEffect(1).clone(), middleX
						+ (xWidth >> 2), middleY + (yHeight >> 2), Util.getRandomNumber(0, MAX_DELAY)));

	}

	public void paint(Canvas c, Paint p) {
		for (int i = 0; i < vector.size(); i++) {
			vector.elementAt(i).paint(c, p);
		}

	}

	/**
	 * Returns true when no object has an unfinished effect, so an empty list, as before initBlast,
	 * also counts as done.
	 */
	public boolean isAllBlastPainted() {
		for (int i = 0; i < vector.size(); i++) {
			if (vector.elementAt(i).getAnim().isEffectOver() == false) {
				return false;
			}
		}

		return true;
	}

	public void reset() {
		for (int i = 0; i < vector.size(); i++) {
			vector.elementAt(i).reset();
		}
	}

	public Vector getVector() {
		return vector;
	}

}
