/*
 * Draws and handles two small dialog controls picked by getId(): id 4 fills a rounded gradient box
 * and writes the OK string on it, and id 5 draws the settings icon bitmap. Any other id measures 0
 * by 0 and paints nothing. On release, id 4 plays the selection sound and, depending on mode and
 * the current MancalaCanvas game state, returns the club selection, board selection or profile
 * menu to its normal view, in some cases also moving the game to state 20.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class AlertBoxButtonHelper extends CustomControl {

    /**
     * Set by callers through setMode; only the value 3 changes release handling, and in that case
     * the game state may also be set to 20.
     */
    int         mode;
    private static final int[] GRADIENT_FOR_OK          = { 0xFF0DEB00, 0xFF0AA407 };

    /**
     * Size of the id 4 box, computed once at construction from a base of 60 by 23 scaled by the
     * screen factors.
     */
    int                        okWidth                  = Util.getScaleValue(60, Constants.X_SCALE);
    int                        okHeight                 = Util.getScaleValue(23, Constants.Y_SCALE);

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        // Only id 4 gets the enlarged look while selected. save and restore keep the scale from
        // affecting controls drawn later on the same canvas. The pivot is half the size via >>1,
        // so a box 61 wide scales about x 30.
        if (isSelected() && getId() == 4) {
            canvas.save();
            canvas.scale(1.05f, 1.05f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
            paintCOntrolDetails(canvas, paint);
            canvas.restore();
        } else {
            paintCOntrolDetails(canvas, paint);
        }
    }

    void paintCOntrolDetails(Canvas canvas, Paint paint) {
        switch (getId()) {
            case 4:
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_OK, false, true, GraphicsUtil.smallRoundRectDivider);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.OK, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
                break;
            case 5:
            	GraphicsUtil.drawBitmap(canvas, Constants.SETTINGS_ICON_SETTINGS.getImage(), 0, 0, 0, paint);
                break;
        }
    }

    @Override
    public int getPreferredHeight() {
        switch (getId()) {
            case 4:
                return okHeight;
            case 5:
                // The icon control takes its size straight from the bitmap, so it follows the
                // image rather than the scale factors.
                return Constants.SETTINGS_ICON_SETTINGS.getImage().getHeight();
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getPreferredWidth() {
        switch (getId()) {
            case 4:
                return okWidth;
            case 5:
            	return Constants.SETTINGS_ICON_SETTINGS.getImage().getWidth();
            
            default:
                break;
        }
        return 0;
    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Selection is cleared first for every id, so the enlarged drawing ends even when the tap
        // does nothing else; for id 5 this is all that happens.
        setSelected(false);
        if (getId() == 4) {
            if (mode == 3) {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                
        		// In mode 3 only states 19 and 24 are handled; in any other state the sound plays
        		// and the menus and game state are left unchanged.
        		if (MancalaCanvas.getGamestate() == 19) {
        			ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_MAIN);
					MancalaCanvas.getInstance().setGamestate(20);
				} else if (MancalaCanvas.getGamestate() == 24) {
					MancalaCanvas.getInstance().getProfileMenu().setState(ProfileMenu.NORMAL_MENU);
					MancalaCanvas.getInstance().setGamestate(20);
				}
            } else {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                // Outside mode 3 the game state is never changed, and state 35 is handled only in
                // this branch.
                if (MancalaCanvas.getGamestate() == 19) {
                    ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_MAIN);
                } else if (MancalaCanvas.getGamestate() == 35) {
                    BoardSelectionMenu.getInstance().setInternalMode(BoardSelectionMenu.MODE_MAIN);
                }
            }
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        setSelected(false);
    }

    @Override
    public void callpointerPressed(int x, int y) {
    }

    @Override
    public int getClassCode() {
        return 0;
    }

}
