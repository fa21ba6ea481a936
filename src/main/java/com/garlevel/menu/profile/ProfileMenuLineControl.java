/*
 * Draws either a thin vertical gradient divider or, for the control whose id is 31, a trophy
 * button with its label. The size methods branch on the same id so that layout matches what is
 * painted. Pointer events only clear selection and trigger no action.
 */
package com.garlevel.menu.profile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Util;

public class ProfileMenuLineControl extends CustomControl {

    /**
     * Scaled from a base of 1 by 50 using the X and Y scale constants, so the line keeps its
     * proportions on every screen.
     */
    int lineWidth = Util.getScaleValue(1, Constants.X_SCALE);
    int lineHeight = Util.getScaleValue(50, Constants.Y_SCALE);
    /**
     * The same white with alpha rising from 0x33 to 0xff, passed to the vertical gradient drawer.
     */
    int[] reverseLineGredients = {0x33ffffff, 0x99ffffff, 0xffffffff};
    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        paintCOntrolDetails(canvas, paint);
    }

    void paintCOntrolDetails(Canvas canvas, Paint paint) {
        if(getId() != 31) {
	        paint.setColor(0xffffffff);
	        // The line runs down x = 0 for the full preferred height, which for this branch is
	        // lineHeight.
	        GraphicsUtil.drawLineWithGredientVerticle(0, 0, 0, getPreferredHeight(), canvas, paint, reverseLineGredients);
        }else {
            //Draw trophy button
            AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_TROPHY_BUTTON).paintFrame(
                    canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 0);
            
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.TROPHIES,
                    AnimGroupHandler.TROPHY_COLLISION_TEXT[0], AnimGroupHandler.TROPHY_COLLISION_TEXT[1],
                    AnimGroupHandler.TROPHY_COLLISION_TEXT[2],AnimGroupHandler.TROPHY_COLLISION_TEXT[3],
                    272, paint);
        }
    }

    @Override
    public int getPreferredHeight() {
        if(getId() != 31) {
        return lineHeight;
        }else {
            // The trophy button's size comes from the text rectangle, not from the button
            // animation.
            return AnimGroupHandler.TROPHY_COLLISION_TEXT[3];
        }
    }

    @Override
    public int getPreferredWidth() {
        if(getId() != 31) {
        return lineWidth;
        }else {
            return AnimGroupHandler.TROPHY_COLLISION_TEXT[2];
        }
    }
    /**
     * Presses are ignored, and release and drag only deselect.
     */
    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        setSelected(false);
        if (ScrollableContainer.fromPointerDrag) {
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        setSelected(false);
    }
}
