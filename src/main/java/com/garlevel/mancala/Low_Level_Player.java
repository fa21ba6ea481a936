package com.garlevel.mancala;

import com.garlevel.util.Util;

import java.util.Vector;

/**
 * The Easy computer player: it plays one of the valid pits at random.
 */
public class Low_Level_Player implements MancalaPlayer {

	public static Low_Level_Player lowplayer = null;

	public static Low_Level_Player getInstance() {
		if (lowplayer == null) {
			lowplayer = new Low_Level_Player();
		}
		return lowplayer;
	}

	/** a random valid pit of the player to move, or -1 when it has none */
	@Override
	public int getNextMove(BoardState state) throws Exception {
		Vector validOrders = new Vector();
		for (int i = 0; i < 6; i++) {
			if (state.isValidMove(i)) {
				validOrders.add(Integer.valueOf(i));
			}
		}
		if (validOrders.isEmpty()) {
			return -1;
		}
		return ((Integer) validOrders.elementAt(Util.getRandomNumber(0, validOrders.size()))).intValue();
	}

	@Override
	public Object postGameActions(BoardState state) {
		return null;
	}

	@Override
	public Object actionsBeforeDeletion() {
		return null;
	}
}
