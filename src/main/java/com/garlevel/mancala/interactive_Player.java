/*
 * A MancalaPlayer that answers every getNextMove call with 2, whatever the board, and returns null
 * from its other two hooks.
 */
package com.garlevel.mancala;

public class interactive_Player implements MancalaPlayer
{

	private int player;

	public interactive_Player(int player)
	{
		this.player = player;
	}

	@Override	
	public Object actionsBeforeDeletion()
	{
		return null;
	}

	@Override
	public int getNextMove(BoardState boardState) throws Exception
	{
		return 2;
	}

	@Override
	public Object postGameActions(BoardState boardState)
	{
		return null;
	}

}
