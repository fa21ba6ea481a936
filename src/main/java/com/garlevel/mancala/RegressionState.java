/*
 * Turns a board position into numbered integer features seen from one side. The constructor fixes
 * player and opponent as 1 - player, and getFeature reads scores and the six pits of each row from
 * the held BoardState. An unknown feature number prints an error and returns -1.
 */
package com.garlevel.mancala;

public class RegressionState {
	// player is the current player;
	private BoardState board;
	private int player;
	private int opponent;
	
	public RegressionState(BoardState board, int player )
	{
		this.board = board;
		this.player = player;
		this.opponent = 1 - player;
	}//end of RegressionState (constructor)
	public int getFeature(int featNo) {
		switch(featNo)
		{
		case 0:
			return 1;
			
		case 1:
			return board.getScore(player) -board.getScore(opponent);
			
 		case 2:
			// Score measured from 24: a score of 30 gives 6 and a score of 20 gives -4.
			return board.getScore(player)-24;
			
		case 3:
				return board.getScore(opponent) -24;
				
		case 4:
			int playerP =0;
					for(int i=0;i<6;i++)
						playerP+=board.stonesAt(player, i);
					return playerP;
					
		case 5:
			int opponentP =0;
					for(int i=0;i<6;i++)
						opponentP+=board.stonesAt(opponent, i);
					return opponentP;
					
		case 6:
			int opportunA =0;

			// opportunity To Capture Opponent
			
			for(int i=0;i< 6;i++){
				// Only a pit where the opponent's side is empty and the player's side holds stones
				// counts. For player 1 it checks lower opponent indices k where k plus the stones
				// at k equals i; for player 0 it checks higher k where k minus the stones equals
				// i. Each match adds the player's stones at i, so with player 1, i = 3 and
				// opponent pit 1 holding 2 stones, 1 + 2 = 3 counts.
				if(board.stonesAt(opponent, i) == 0 && board.stonesAt(player, i)!=0)
				{
					if(player == 1)
					{
						for(int k=0;k<i;k++){
							if(board.stonesAt(opponent, k)!=0 && board.stonesAt(opponent, k) + k ==i)
								opportunA += board.stonesAt(player, i);
						}
						for(int k=i;k<6;k++){
							// A pit k holding exactly 13 - k + i stones adds the player's stones
							// at i plus one; for i = 2 and k = 4 that takes 11 stones.
							if(board.stonesAt(opponent, k) == 13 - k + i)
								opportunA +=board.stonesAt(player, i)+1;
						}
					}else
					{
						for(int k=i+1;k<6;k++){
							if(board.stonesAt(opponent, k)!=0 && k - board.stonesAt(opponent, k) ==i)
								opportunA += board.stonesAt(player, i);
						}
						for(int k=0;k<=i;k++){
							if(board.stonesAt(opponent, k) == 13 - i + k)
								opportunA +=board.stonesAt(player, i)+1;
						}
					}
				}
			}
			return opportunA;
			
		case 7:
			int opportunB=0;

			// potential vulnerability of the player
			for(int i=0;i< 6;i++){
				// Same scan as feature 6 with the two sides swapped, so it counts the opponent's
				// stones sitting opposite an empty pit of the player's that some player pit can
				// reach.
				if(board.stonesAt(opponent, i) !=0 && board.stonesAt(player, i)==0)
				{
					if(opponent == 1)
					{
						for(int k=0;k<i;k++){
							if(board.stonesAt(player, k)!=0 && board.stonesAt(player, k) + k ==i)
								opportunB += board.stonesAt(opponent, i);
						}
						for(int k=i;k<6;k++){
							if(board.stonesAt(player, k) == 13 - k + i)
								opportunB +=board.stonesAt(opponent, i)+1;
						}
					}else
					{
						for(int k=i+1;k<6;k++){
							if(board.stonesAt(player, k)!=0 && k - board.stonesAt(player, k) ==i)
								opportunB += board.stonesAt(opponent, i);
						}
						for(int k=0;k<=i;k++){
							if(board.stonesAt(player, k) == 13 - i + k)
								opportunB +=board.stonesAt(opponent, i)+1;
						}
					}
				}
			}
			return opportunB;								
			}//end of SWITCH
		System.out.println("ERROR: RegressionState.java = invalid feature number!");
		return -1;
	}
}
