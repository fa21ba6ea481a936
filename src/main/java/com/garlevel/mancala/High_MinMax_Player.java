package com.garlevel.mancala;

public class High_MinMax_Player implements MancalaPlayer {
	public static High_MinMax_Player highplayer;
	// index of the computer player
	private int player;
	// index of the opponent
	private int opponent;
	// cutoff depth to which the agent is going to search
	int cutoffDepth;

	public High_MinMax_Player(int playerNo) {
		player = playerNo;
		opponent = 1 - player;
		cutoffDepth = 7;
	}

	public static High_MinMax_Player getInstance() {
		if (highplayer == null) {
			highplayer = new High_MinMax_Player(1);
		}
		return highplayer;
	}

	@Override
	public int getNextMove(BoardState state) throws Exception {

		Node root;
		int theMove = -1;
		boolean valid;
		root = new Node(state.copy(), 0);
		valid = false;
		theMove = (findBestMove(root, theMove));
		valid = MancalaEngine.gs.isValidMove(theMove);
		for (int move = 0; valid == false && move < 6; move++) {
			if (MancalaEngine.gs.isValidMove(move)) {
				theMove = move;
				valid = true;
			}
		}

		return theMove;
	}

	@Override
	public Object postGameActions(BoardState state) {

		if (!state.checkEndGame()) {
			return null;
		}

		BoardState gameResult = state.copy();
		gameResult.computeFinalScore();

		if (gameResult.getScore(player) <= gameResult.getScore(opponent)) {
			int loss = gameResult.getScore(opponent) - gameResult.getScore(player);

		}
		return null;
	}

	@Override
	public Object actionsBeforeDeletion() {
		return null;
	}

	/**
	 * The main method for the min-max tree.
	 * 
	 * @param currentNode
	 *            The node that can make one of the possible moves
	 */
	public int findBestMove(Node currentNode, int bestMove) {
		// set the current node's value for MIN/Max
		if (currentNode.getBoard().CurrentPlayer() != player) {
			currentNode.setValue(Integer.MAX_VALUE);
		} else {
			currentNode.setValue(Integer.MIN_VALUE);
		}
		// for all possible moves from this position
		for (int move = 0; move < 6; move++) {
			// check if the move is valid
			if (currentNode.getBoard().isValidMove(move)) {
				try {
					// copy the board
					BoardState copyBoard = currentNode.getBoard().copy();
					try {
						copyBoard.playMove(move);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// make the next move
					Node child = new Node(copyBoard,
							currentNode.getDepth() + 1);
					child.setParent(currentNode);
					currentNode.setChild(child, move);

					// limit to cut-off state Or the leaf note
					if (child.getBoard().checkEndGame()
							|| child.getDepth() >= cutoffDepth) {
						child.setValue(new RegressionState(child.getBoard(),
								player).getFeature(1));
						// call this method again until we reach a cut-off or
						// leaf node
					} else {
						findBestMove(child, bestMove);
					}
					// maximize the computer player's score
					if (currentNode.getBoard().CurrentPlayer() == player) {
						// if the (current>max), replace max with current
						if (currentNode.getChild(move) != null
								&& currentNode.getChild(move).getValue() > currentNode
										.getValue()) {
							currentNode.setValue(currentNode.getChild(move)
									.getValue());
							// set the best move as 'move'
							bestMove = move;
						}
						// delete the child you just made
						currentNode.deleteChild(move);
						// if any ancestor detects that the minimizing player
						// would choose a lower value node, stop searching
						// further (avoiding unnecessary searching)
						Node testNode = currentNode;
						while (testNode.getParent() != null) {
							testNode = testNode.getParent();
							if (testNode.getBoard().CurrentPlayer() != player
									&& currentNode.getValue() > testNode
											.getValue()) {
								return bestMove;
							}
						}
					}
					// now minimize the score of the opponent
					if (currentNode.getBoard().CurrentPlayer() != player) {
						if (currentNode.getChild(move) != null
								&& currentNode.getChild(move).getValue() < currentNode
										.getValue()) {
							currentNode.setValue(currentNode.getChild(move)
									.getValue());
							// set the best move as move
							bestMove = move;
						}
						// delete the child
						currentNode.deleteChild(move);
						Node testNode = currentNode;
						while (testNode.getParent() != null) {
							testNode = testNode.getParent();
							if (testNode.getBoard().CurrentPlayer() == player
									&& currentNode.getValue() < testNode
											.getValue()) {
								return bestMove;
							}
						}
					}

				} catch (java.lang.OutOfMemoryError o) {
					// out of memory: give up the search
					return -1;
				}
			}
		}
		return bestMove;
	}

}
