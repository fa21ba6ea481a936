/*
 * Contract for a mancala move source: pit choice plus post-game and teardown hooks.
 */
package com.garlevel.mancala;

public interface MancalaPlayer {

	int getNextMove(BoardState state) throws Exception;
	 
	Object postGameActions(BoardState state);
	
	Object actionsBeforeDeletion();
}
