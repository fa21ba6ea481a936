package com.garlevel.mancala;

abstract class BoardState {

	public int[][] displayStonesAt;

	public int[] displayScore;

	public int[] stonePotted;
	protected int CurrentPlayer;

	protected int NUMROW;

	protected int NUMCOL;
	/** Number representing an empty cell */
	protected final int EMPTY = -1;

	/** representation of the grid */
	protected int[][] grid;

	/** maximum number of players */
	protected final int NUMPLAYER = 2;

	/** number of stones in a cell at the start of the game */
	protected int startingStones;

	/** number of stones in a player's storehouse */
	protected int[] score;
	protected boolean finalScoresComputed;

	/** set the number of stones per cell at the start */
	public BoardState(int startingStones) {

		this.startingStones = startingStones;
		score = new int[NUMPLAYER];
		
		displayScore= new int[NUMPLAYER];
		stonePotted = new int[NUMPLAYER];

	}

	/** get the total number of displayed stones in a row */

	public int getDisplayAlLDisplayStones(int rowIndex) {

		int returnValue = 0;

		for (int i = 0; i < displayStonesAt[rowIndex].length; i++) {
			returnValue = returnValue + displayStonesAt[rowIndex][i];
		}
		return returnValue;
	}

	protected void copyState(BoardState state) {
		int i, j;
		for (i = 0; i < NUMROW; i++)
			for (j = 0; j < NUMCOL; j++)

				grid[i][j] = state.grid[i][j];

		score[0] = state.score[0];
		score[1] = state.score[1];
		finalScoresComputed = state.finalScoresComputed;
		CurrentPlayer = state.CurrentPlayer;
	}

	/**
	 * returns true if the move played is a valid move
	 */
	public abstract boolean isValidMove(int move);

	public abstract void printState();

	public abstract boolean checkEndGame();

	public abstract void computeFinalScore();

	public int getDisplayStonesAt(int x, int y) {

		return displayStonesAt[x][y];

	}

	public int getDisplayScore(int x) {

		return displayScore[x];

	}
	
	public int getStonePotted(int index) {

		return stonePotted[index];

	}

	public void setDisplayScore(int index, int score) {

		displayScore[index] = score;
		stonePotted[index] = score;

	}

	public void addDisplayScore(int index, int score) {

		displayScore[index] = displayScore[index] + score;

	}

	public void setDisplayStonesAt(int x, int y, int value) {

		displayStonesAt[x][y] = value;

	}

	/** reset the current game state */
	public void reset() {
		int i, j;
		for (i = 0; i < NUMROW; i++) {
			for (j = 0; j < NUMCOL; j++) {
				grid[i][j] = startingStones;
				displayStonesAt[i][j] = startingStones;
			}
		}
		score[0] = score[1] = 0;

		displayScore[0] = score[0];
		displayScore[1] = score[1];

		stonePotted[0] = score[0];
		stonePotted[1] = score[1];
		finalScoresComputed = false;
		CurrentPlayer = 0;
	}

	/** reset the current game state */
	public void resetWithTurnChange(int player) {
		int i, j;
		for (i = 0; i < NUMROW; i++) {
			for (j = 0; j < NUMCOL; j++) {
				grid[i][j] = startingStones;
				displayStonesAt[i][j] = startingStones;
			}
		}
		score[0] = score[1] = 0;

		displayScore[0] = score[0];
		displayScore[1] = score[1];

		stonePotted[0] = score[0];
		stonePotted[1] = score[1];
		finalScoresComputed = false;
		CurrentPlayer = player;
	}

	/** empty every cell and clear the scores */
	public void setToZero() {
		int i, j;
		for (i = 0; i < NUMROW; i++) {
			for (j = 0; j < NUMCOL; j++) {
				grid[i][j] = 0;
				displayStonesAt[i][j] = 0;
			}
		}
		score[0] = score[1] = 0;

		displayScore[0] = score[0];
		displayScore[1] = score[1];

		stonePotted[0] = score[0];
		stonePotted[1] = score[1];
		finalScoresComputed = false;
		CurrentPlayer = 0;
	}

	/** play a given move in the current state of the board */
	public abstract BoardState playMove(int move) throws Exception;

	public void setGrid(int i, int j, int value) {
		grid[i][j] = value;
	}

	/** get the current player */
	public int CurrentPlayer() {
		return CurrentPlayer;
	}

	/** get the number of stones at (x,y) */
	public int stonesAt(int x, int y) {
		return grid[x][y];
	}

	/** get the number of rows */
	public int rows() {
		return NUMROW;
	}

	/** get the number of columns */
	public int cols() {
		return NUMCOL;
	}

	/** get the score of a player */
	public int getScore(int player) {
		return score[player];
	}

	/** copy this object */
	public abstract BoardState copy();
}
