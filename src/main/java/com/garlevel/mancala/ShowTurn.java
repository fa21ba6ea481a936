/*
 * Paints the turn banner over the board: a translucent black band across the middle of the screen
 * and a centered label. The label says free turn, captured, or whose turn it is. On each paint,
 * green_turn is derived from MancalaEngine.gs.CurrentPlayer and the captured flag. The label then
 * depends on freeTurn, captured, online play, whether this device hosts and whether player two is
 * the computer. Key presses are ignored.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;

public class ShowTurn extends CustomCanvas {
	
	String player ;
	public static boolean srategyCleared=false;
	public boolean green_turn = false;
	boolean freeTurn;
	public boolean captured;
	
	
	public ShowTurn(GFont font, String lsk, String rsk) {
		super(font, lsk, rsk);
	}
	public void setPlayer(String a)
	{
		player =a;
	}

	@Override
	protected void keyPressed(int keyCode) {
		
	}

	@Override
	protected void paint(Canvas canvas, Paint paint) {
		int alpha = paint.getAlpha();
		// The band is a quarter of the screen high and centered vertically: with a height of 800
		// it is 200 high and starts at y 300.
		int shadowHeight = Constants.SCREEN_HEIGHT >>2;
		// This color also sets the paint's alpha to 0x90, which is why the saved alpha is restored
		// before each label is drawn and once more at the end, leaving the paint as it came in.
		paint.setColor(0x90000000);
		// green_turn is true only for player 0 when no capture is showing. Offline, the band is
		// drawn here in all three cases; online, it is drawn later inside the label branch.
		if(MancalaEngine.gs.CurrentPlayer == 0 && !captured)
		{	
			
			if(!Constants.IS_PLAYIN_ONLINE ){
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);}
			green_turn=true;
			
		}
		else if (MancalaEngine.gs.CurrentPlayer == 1 && !captured)
		{
			green_turn=false;
			if(!Constants.IS_PLAYIN_ONLINE ){
				GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);}
		
		
		}
		else
		{
			green_turn=false;
			if(!Constants.IS_PLAYIN_ONLINE ){
				GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);}
			}
		
		// Free turn takes priority over captured, and both take priority over the turn label;
		// online, these two branches draw the band themselves.
		if( this.freeTurn){
			
			if(Constants.IS_PLAYIN_ONLINE ){
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);}
			paint.setAlpha(alpha);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(26);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Free  Turn ", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
		}
		else if(captured  )
		{
			if(Constants.IS_PLAYIN_ONLINE ){
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);}
			paint.setAlpha(alpha);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(27);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Captured ", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
		}
		else if(Constants.IS_PLAYIN_ONLINE)
		{if(Constants.IS_NOT_HOST){
			// On a non-host device, player 0's turn reads as the opponent's and any other turn as
			// yours; the host branch below shows the reverse.
			if(green_turn)	
				{
				GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);
				paint.setAlpha(alpha);
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(24);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Opponent  Turn", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
				
				}
			else
			{
			
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);
			paint.setAlpha(alpha);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(25);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Your  Turn", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
			}
		}
		else{
		if(green_turn)	
		{
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);
			paint.setAlpha(alpha);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(25);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Your  Turn", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
		}
		else
		{
			GraphicsUtil.fillRect(0, (Constants.SCREEN_HEIGHT -shadowHeight) >>1, Constants.SCREEN_WIDTH, shadowHeight, canvas, paint);
			paint.setAlpha(alpha);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(24);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Opponent  Turn", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
		}
		}
		}
		else{
		
		paint.setAlpha(alpha);
		// This is offline play with no free turn or capture. Against the computer, the label
		// follows CurrentPlayer, and a value other than 0 or 1 draws no text. Otherwise it names
		// the string given to setPlayer.
		if (MancalaEngine.player2.equals("computer")) {
			if (MancalaEngine.gs.CurrentPlayer == 0) {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(25);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Your  Turn ", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT / 2, 272, paint);
			} else if (MancalaEngine.gs.CurrentPlayer == 1) {
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(24);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "CPU  Turn ", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
			}
		}else{
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(25);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Player  "+player  + "  Turn ", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT >> 1, 272, paint);
			
		}
		}
		paint.setAlpha(alpha);
		
	}

}
