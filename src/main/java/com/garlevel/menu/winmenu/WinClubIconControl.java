/*
 * Draws the club icon frame, or the league icon frame while a league is played, centred
 * horizontally in a box sized by CLUB_ICON_FULL_COLLISION. With the lres or mres resource sets the
 * frame is drawn a quarter of the box height down; with any other set it is drawn at the top.
 * Touch input is ignored.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.Constants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;

public class WinClubIconControl extends CustomControl {

    @Override
    public void paint(Canvas g, Paint paint) {
    	// Only the vertical position differs between these two branches; in both, the frame is
    	// chosen by IS_PLAYIN_LEAGUE.
    	if(Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")){
    		if(Constants.IS_PLAYIN_LEAGUE){
    			ClubDesigner.getClubIconAnimGroup().paintFrame(g,
    					getPreferredWidth() >> 1, getNewY(), AnimGroupHandler.getClub_Icon_AnimGroup(), paint,
    					false, AnimGroupHandler.ICON_FRAME_LEAGUE);
        	}else{
        		ClubDesigner.getClubIconAnimGroup().paintFrame(g,
    					getPreferredWidth() >> 1, getNewY(), AnimGroupHandler.getClub_Icon_AnimGroup(), paint,
    					false, AnimGroupHandler.ICON_FRAME_CLUB);
        	}
    	}else{
	        if (Constants.IS_PLAYIN_LEAGUE) {
	            ClubDesigner.getClubIconAnimGroup().paintFrame(
	                    g,
	                    getPreferredWidth() >> 1, 
	                    0, AnimGroupHandler.getClub_Icon_AnimGroup(), paint, false, AnimGroupHandler.ICON_FRAME_LEAGUE);
	    
	        } else {
	            ClubDesigner.getClubIconAnimGroup().paintFrame(
	                    g,
	                    getPreferredWidth() >> 1, 
	                    0, AnimGroupHandler.getClub_Icon_AnimGroup(), paint, false, AnimGroupHandler.ICON_FRAME_CLUB);
	    
	        }
    	}
       
    }

	/**
	 * Returns a quarter of the collision box height through a right shift by 2, so a height of 80
	 * gives 20.
	 */
	private int getNewY() {
		int newH = Constants.IS_PLAYIN_ONLINE && !Constants.IS_PLAYIN_WITH_FRIEND? AnimGroupHandler.CLUB_ICON_FULL_COLLISION[3] : AnimGroupHandler.CLUB_ICON_FULL_COLLISION[3]; 
		return newH >> 2;
		
	}

	public int getClassCode() {
        return 0;
    }

    public int getPreferredHeight() {
        return AnimGroupHandler.CLUB_ICON_FULL_COLLISION[3];
       
    }

    public int getPreferredWidth() {
        return AnimGroupHandler.CLUB_ICON_FULL_COLLISION[2];
    }

	@Override
	public void callpointerDragged(int x, int y) {
		
	}

	@Override
	public void callpointerPressed(int x, int y) {
		
	}

	@Override
	public void callpointerRealease(int x, int y) {
		
	}

}
