/*
 * Medium-strength computer player that alternates, call by call, between the move
 * High_MinMax_Player picks and a random legal pit. The counter is static, so the alternation is
 * shared across all instances and carries over between games. The class also holds its own
 * negascout search, bestMove over negaScout, scored by evalFunction as the store difference from
 * the side to move. getInstance lazily creates one shared instance for player 1.
 */
package com.garlevel.mancala;

import com.garlevel.util.Util;

import java.util.Vector;

public class Med_MinMax_Player implements MancalaPlayer{
	public static Med_MinMax_Player medplayer = null;
	private int player;
	/**
	 * Incremented before use, so the first call (count 1) plays randomly and the second (count 2)
	 * plays the strong move.
	 */
	static int count=0;
	public Med_MinMax_Player(int player) {
		this.player = player;
	}
	
	public static Med_MinMax_Player getInstance() {
	if (medplayer == null) {
		medplayer = new Med_MinMax_Player(1);
	}
	return medplayer;
}
	
	
	
	@Override
	public int getNextMove(BoardState state) throws Exception {
		// alternates between the strong player's move and a random valid move
		count++;
		int ret = -1;
		if(count%2 == 0){
			ret = High_MinMax_Player.getInstance().getNextMove(state);
		}else{
			Vector validOrders = new Vector();
			// Collects the legal pits among 0 to 5 as Integer objects for the random pick.
			for (int i = 0; i < 6; i++) {
				if (state.isValidMove(i)) {
					validOrders.add(new Integer(i));
				}
			}
			// With exactly one legal pit it is returned directly, without drawing a random number.
			if(validOrders.size() == 1 ){
				ret = ((Integer)validOrders.elementAt(0)).intValue();	
			}else{
				int ran = Util.getRandomNumber(0, validOrders.size());
				ret = ((Integer)validOrders.elementAt(ran)).intValue();
			}
			
		}
		return ret; 
	}
	
	
	
	/**
	 * Returns a score from the point of view of the side to move in node. Each child is played on
	 * a copy, so node's board is never changed. After the first child, the search uses a null
	 * window (a2, a2+1). A result strictly inside (a2, b) for a later pit below depth 12 is
	 * re-searched with the full window (-b, -score). The loop stops as soon as a2 reaches b.
	 */
	public int negaScout(Node node, int depth, int a, int b){
		if(node.getBoard().checkEndGame() || depth==0){
			return evalFunction(node.getBoard());
		}
		int a2=a;
		int b2 = b;
		int score=0;
		for(int pit=0; pit<6; pit++){
			if(node.getBoard().isValidMove(pit)){
				BoardState currentBoard = node.getBoard().copy();
				try {
					currentBoard.playMove(pit);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Node child = new Node(currentBoard, 0);
				int childDepth = depth-1;
				score = -negaScout(child,childDepth, -b2, -a2);
				if( (score>a2)&&(score<b)&&(pit>0)&&(depth<12) ){
					a2 = -negaScout(child, childDepth, -b, -score);
				}				
				a2=Math.max(a2, score);	
				if(a2>=b){return a2;}
				b2=a2+1;
			}
		}
		return a2;		
	}
	
	
	public int bestMove(Node node){
		int bestPit = -1;
		int bestscore;
		int score = Integer.MIN_VALUE;
		for(int pit=0; pit<6; pit++){
			if(node.getBoard().isValidMove(pit)){
				BoardState currentBoard = node.getBoard().copy();
				try {
					currentBoard.playMove(pit);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Node child = new Node(currentBoard, 0);
				// Starts from the first legal pit, so a legal move is returned even if no score
				// beats Integer.MIN_VALUE; with no legal pit the result is -1.
				if(bestPit==-1){
					bestPit = pit;
				}
				// Searches 12 plies; the bounds use -Integer.MAX_VALUE rather than MIN_VALUE
				// because negating MIN_VALUE overflows back to itself.
				bestscore = -negaScout(child, 12,-Integer.MAX_VALUE,Integer.MAX_VALUE);
				if(bestscore>score){
					score = bestscore;
					bestPit = pit;
				}
			}
		}		
		return bestPit;		
	}
	

	/**
	 * Store difference from the side to move, as negaScout's negation needs. For example, stores
	 * of 20 for the side to move and 14 for the other give 6.
	 */
	private int evalFunction(BoardState board){
		int myStore = 0;
		int opStore = 0;
		if(board.CurrentPlayer() == 0){
			myStore = board.getScore(0); 
			opStore = board.getScore(1); 
		}else{
			myStore = board.getScore(1); 
			opStore = board.getScore(0); 
		}
		return (myStore - opStore);		
	}


	@Override
	public Object actionsBeforeDeletion() {
		return null;
	}

	@Override
	public Object postGameActions(BoardState state) {
		return null;
	}
}
