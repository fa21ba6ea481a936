package com.garlevel.mancala;

import com.garlevel.util.Util;

import java.util.Vector;

/**
 * The Kalah rules over two rows of six pits and two stores. Row 0 belongs to player 0, whose store
 * is on the right (drawn as row and column 50); row 1 belongs to player 1, whose store is on the
 * left (-50). Stones are sown counter-clockwise: player 0 from column c towards column 5, then its
 * store, then row 1 from column 5 down to 0; player 1 from column c towards column 0, then its
 * store, then row 0 from column 0 up to 5. The opponent's store is skipped.
 */
public class KalahBoardState extends BoardState {

	/**
	 * True while a computer player searches: moves are then played on the board alone, without
	 * handing the stones of MancalaEngine.uimove their targets.
	 */
	public static boolean dummymode = false;

	/** number of places on a player's round: six pits, its store, the opponent's six pits */
	private static final int TRACK = 13;

	public KalahBoardState(int startingStones) {
		super(startingStones);
		NUMROW = 2;
		NUMCOL = 6;
		grid = new int[NUMROW][NUMCOL];
		displayStonesAt = new int[NUMROW][NUMCOL];
		reset();
	}

	/** a move is a pit 0..5 of the player to move that holds stones */
	@Override
	public boolean isValidMove(int move) {
		return move >= 0 && move < NUMCOL && grid[CurrentPlayer][move] > 0;
	}

	/** the place on the player's round for the pit in column col of its own row */
	private int trackIndex(int player, int col) {
		return player == 0 ? col : NUMCOL - 1 - col;
	}

	/** row of place index on the player's round; 50 or -50 for the player's store */
	private int trackRow(int player, int index) {
		if (index < NUMCOL)
			return player;
		if (index == NUMCOL)
			return player == 0 ? 50 : -50;
		return 1 - player;
	}

	/** column of place index on the player's round; 50 or -50 for the player's store */
	private int trackCol(int player, int index) {
		if (index == NUMCOL)
			return player == 0 ? 50 : -50;
		// player 0 goes up its own row and down the other one, player 1 the other way round
		if (index < NUMCOL)
			return player == 0 ? index : NUMCOL - 1 - index;
		int col = index - NUMCOL - 1;
		return player == 0 ? NUMCOL - 1 - col : col;
	}

	/**
	 * Sows the stones of pit move of the player to move, one a place. A last stone in the
	 * player's store gives a free turn; a last stone in an empty pit of the player's own row takes
	 * it and the stones of the opposite pit to the player's store when that pit has stones.
	 * Otherwise the turn passes.
	 */
	@Override
	public BoardState playMove(int move) throws Exception {
		if (!isValidMove(move))
			throw new Exception("Invalid move " + move + " for player " + CurrentPlayer);
		int player = CurrentPlayer;
		int stones = grid[player][move];
		grid[player][move] = 0;
		int[] toRow = new int[stones];
		int[] toCol = new int[stones];
		int index = trackIndex(player, move);
		int row = player, col = move;
		for (int k = 0; k < stones; k++) {
			index = (index + 1) % TRACK;
			row = trackRow(player, index);
			col = trackCol(player, index);
			if (index == NUMCOL)
				score[player]++;
			else
				grid[row][col]++;
			toRow[k] = row;
			toCol[k] = col;
		}
		boolean freeTurn = index == NUMCOL;
		boolean captured = false;
		if (!freeTurn && row == player && grid[row][col] == 1 && grid[1 - row][col] > 0) {
			captured = true;
			score[player] += grid[1 - row][col] + 1;
			grid[1 - row][col] = 0;
			grid[row][col] = 0;
		}
		if (!freeTurn)
			CurrentPlayer = 1 - player;
		if (!dummymode)
			sendStones(player, toRow, toCol, captured, 1 - row, col, freeTurn);
		return this;
	}

	/**
	 * Gives the stones the engine queued in uimove.StonesToMove their pits: they lift to an
	 * intermediate point (their own spot) and then land one after another from the last queued,
	 * so the first queued stone lands last. On a capture the stones resting in the opposite pit
	 * wait in CapturedVector for the player's store.
	 */
	private void sendStones(int player, int[] toRow, int[] toCol, boolean captured, int capturedRow,
			int capturedCol, boolean freeTurn) {
		UIMove uimove = MancalaEngine.uimove;
		Vector stonesToMove = uimove.StonesToMove;
		int count = stonesToMove.size();
		for (int k = 0; k < count && k < toRow.length; k++) {
			Stone stone = (Stone) stonesToMove.elementAt(count - 1 - k);
			stone.setNextRow(toRow[k]);
			stone.setNextCol(toCol[k]);
			stone.setIntermediateX(stone.stoneX);
			stone.setIntermediateY(stone.stoneY);
			stone.hasReachedIntermediate = false;
			stone.initPathTillIntermediate();
		}
		uimove.isCaptured = captured;
		if (captured) {
			uimove.setCapturedRow(capturedRow);
			uimove.setCapturedCol(capturedCol);
			int store = player == 0 ? 50 : -50;
			Vector resting = new Vector();
			for (int i = 0; i < uimove.StonesVector.size(); i++) {
				Stone stone = (Stone) uimove.StonesVector.elementAt(i);
				if (stone.getCurRow() == capturedRow && stone.getCurCol() == capturedCol) {
					resting.addElement(stone);
				}
			}
			for (int i = 0; i < resting.size(); i++) {
				Stone stone = (Stone) resting.elementAt(i);
				stone.setNextRow(store);
				stone.setNextCol(store);
				stone.hasReachedIntermediate = true;
				stone.initParabolicPath();
				Util.addToVector(uimove.CapturedVector, stone);
				Util.removeFromRefrence(uimove.StonesVector, stone);
				Util.addToVector(uimove.StonesVector, stone);
			}
		}
		uimove.playerChanged = CurrentPlayer != player;
		if (MancalaCanvas.showTurn != null)
			MancalaCanvas.showTurn.freeTurn = freeTurn;
	}

	/** the game is over once either row has no stone left */
	@Override
	public boolean checkEndGame() {
		return rowEmpty(0) || rowEmpty(1);
	}

	private boolean rowEmpty(int row) {
		for (int j = 0; j < NUMCOL; j++)
			if (grid[row][j] != 0)
				return false;
		return true;
	}

	/** each player's remaining stones go to that player's store; done once per game */
	@Override
	public void computeFinalScore() {
		if (finalScoresComputed)
			return;
		for (int i = 0; i < NUMROW; i++) {
			for (int j = 0; j < NUMCOL; j++) {
				score[i] += grid[i][j];
				grid[i][j] = 0;
			}
		}
		finalScoresComputed = true;
	}

	@Override
	public BoardState copy() {
		KalahBoardState state = new KalahBoardState(startingStones);
		state.copyState(this);
		return state;
	}

	@Override
	public void printState() {
		StringBuilder s = new StringBuilder();
		s.append("   ");
		for (int j = 0; j < NUMCOL; j++)
			s.append(' ').append(grid[1][j]);
		s.append('\n').append(score[1]).append("  ");
		for (int j = 0; j < NUMCOL; j++)
			s.append("  ");
		s.append(score[0]).append('\n').append("   ");
		for (int j = 0; j < NUMCOL; j++)
			s.append(' ').append(grid[0][j]);
		s.append("\nplayer to move: ").append(CurrentPlayer);
		System.out.println(s);
	}
}
