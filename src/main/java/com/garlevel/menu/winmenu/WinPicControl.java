/*
 * Draws a framed avatar for the result screen, chosen by control id, with decoration for the
 * outcome. A win adds the star effect, a spinning glow image and the winner label above the frame.
 * A draw adds the glow and a "Draw" label. A loss only switches the frame to the other gradient.
 * isWon is tested before isDrawn, so a control marked as both shows as a win, and because the glow
 * angle advances on every paint, the spin speed follows the repaint rate.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class WinPicControl extends CustomControl {

    public static int FRAME_PADDING = Util.getScaleValue(6, Constants.Y_SCALE);

    public static int[] WIN_FRAME_GREDIENT = { -991479,
            -3500539 };
    public static int[] LOOSE_FRAME_GREDIENT = { -16731154,
            -16293977 };

    /**
     * Shared by every instance; drawRotatedImage resets it after each use so calls do not build on
     * one another.
     */
    static Matrix matrix = new Matrix();
    int WINNER_VERTICAL_PADDING = Util.getScaleValue(15, Constants.Y_SCALE);
    boolean isWon = true;
    /**
     * Glow rotation in degrees, kept in 0 to 359 by paintRotatedImage.
     */
    int currentAngle = 0;

    ENAnimation winEffect;

    int counter = 0;
    int uptdateAngle = 20;
    boolean isDrawn = false;
    public WinPicControl() {
    	
       
        // The star effect is restarted so it plays from its first frame for this control.
        winEffect = MancalaCanvas.getStarEffect();
        winEffect.reset();
    }
    public void setDrawn(boolean isDrawn){
    	this.isDrawn = isDrawn;
    }
    public boolean isDrawn(){
    	return isDrawn;
    }

    public void resetEfftect() {
        winEffect.reset();
    }

    public void setWon(boolean isWon) {
        this.isWon = isWon;
    }

    public boolean isWon() {
        return isWon;
    }

    public void paint(Canvas g, Paint paint) {
    	int[] GREDIENT_FRAME;
        if (isWon) {
            winEffect.render(g, getPreferredWidth() >>1,
            		getPreferredHeight() >>1,MancalaCanvas.StarsGroup, paint, true);
            paintRotatedImage(g, paint);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(19);
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, StringConstants.WINNER,
            		getPreferredWidth() >> 1,
            		-WINNER_VERTICAL_PADDING, 272, paint);
            GREDIENT_FRAME = WIN_FRAME_GREDIENT;
        } else if(isDrawn){
        	paintRotatedImage(g, paint);
        	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(5);
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g,"Draw",
            		getPreferredWidth() >> 1,
            		-WINNER_VERTICAL_PADDING, 272, paint);
            GREDIENT_FRAME = WIN_FRAME_GREDIENT;
        }else{
        	GREDIENT_FRAME = LOOSE_FRAME_GREDIENT;
        }
        // the control id tells whether this shows the player's or the opponent's avatar
        switch (getId()) {
        
        // Any other id draws no avatar, only the outcome decoration.
        case 16: {
        	GraphicsUtil.paintFrameAndImageWithColor(g,
        			AvtarDesigner.getAvtar(),
                    0, 0, getPreferredWidth(), getPreferredHeight(),
                    GREDIENT_FRAME, paint, Constants.PROFILE_DEFAILT.getWidth(),
                    Constants.PROFILE_DEFAILT.getHeight());
            
           
        }
        break;
        case 24: {    
        	GraphicsUtil.paintFrameAndImageWithColor(g,
        			AvtarDesigner.getOppAvtar(),
                    0, 0, getPreferredWidth(), getPreferredHeight(),
                    GREDIENT_FRAME, paint, Constants.PROFILE_DEFAILT.getWidth(),
                    Constants.PROFILE_DEFAILT.getHeight());
            
           
        }
        break;
        
        }
        // Resets the shared paint so settings applied while drawing here do not reach the next
        // control.
        paint.reset();
       
       
       
    }

   
    @SuppressWarnings("deprecation")
	private void paintRotatedImage(Canvas g, Paint paint) {
    	  drawRotatedImage(Constants.WIN_FLOW_EFFECT.getImage(),
                  currentAngle, getPreferredWidth() >> 1,
                  getPreferredHeight() >>1, g, paint);
        counter++;
        if (counter > 2) {
            counter = 0;
		}
        // Advances 20 degrees per paint and wraps, so 340 + 20 = 360 becomes 0, one full turn
        // every 18 paints.
        currentAngle = currentAngle + uptdateAngle;
        if (currentAngle >= 360) {
            currentAngle = currentAngle % 360;
        }
    }

    public int getClassCode() {
        return 0;
    }

    public int getPreferredHeight() {
        // The frame adds FRAME_PADDING to the default profile picture size in each direction.
        return  Constants.PROFILE_DEFAILT.getHeight() + FRAME_PADDING;
    }

    public int getPreferredWidth() {
        return Constants.PROFILE_DEFAILT.getWidth()+ FRAME_PADDING;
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
    
    public static void drawRotatedImage(Bitmap image, int angle, int rotatedImageX, 
    		int rotatedImageY,Canvas g, Paint paint) {
		
		// These steps move the image centre to the origin, rotate about it, then move it to the
		// target point, so the image spins about its own centre placed at (rotatedImageX,
		// rotatedImageY).
		matrix.postScale(1, 1);
     
         matrix.postTranslate(-image.getWidth() / 2,
                 -image.getHeight() / 2);
         matrix.postRotate(angle);
         matrix.postTranslate(rotatedImageX, rotatedImageY);
     
         g.drawBitmap(image, matrix, paint);
         // post calls accumulate on the static matrix, so it must be cleared before the next call.
         matrix.reset();
     
	}
}
