/*
 * One class serves as two controls, chosen by identifier. With 1105 it draws a title whose text
 * and measured size follow the current game state; otherwise it draws a rounded gradient button
 * with the back icon. A release on either control, unless it ends a drag, plays the selection
 * sound. It then passes the back action to the board selection menu in game state 35, or to the
 * club selection menu in every other state.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class ClubSelectionBackControl extends CustomControl {
    int      id;
    int      identifier;

    int[]    GREDIENT_FOR_BACK = { 0xFFF00000, 0xFFA00909 };
    /**
     * Vertical offset for the title text, scaled from a base of 2.
     */
    int      padding           = Util.getScaleValue(2, Constants.Y_SCALE);

	public ClubSelectionBackControl(int id, int identifier) {
        this.id = id;
        this.identifier = identifier;

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // identifier 1105 is the title label, anything else is the back button
        if (identifier == 1105) {
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x13);
            // The title text is chosen at draw time: "Select Board" in states 34 and 35, "Select Club"
            // otherwise.
            if (MancalaCanvas.getGamestate() == 34 || MancalaCanvas.getGamestate() == 35) {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Select Board", 0, padding, getPreferredWidth(), getPreferredHeight(), 272, paint);
            }else{
            	MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Select Club", 0, padding, getPreferredWidth(), getPreferredHeight(), 272, paint);
            }
        } else {
            if (isSelected()) {
                canvas.save();
                // The back button grows by 10 percent while selected, about a pivot at half its
                // size.
                canvas.scale(1.1f, 1.1f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
                paintDetails(canvas, paint);
                canvas.restore();
            } else {
                paintDetails(canvas, paint);
            }
        }
    }

    private void paintDetails(Canvas canvas, Paint paint) {
        GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_BACK, false, true, GraphicsUtil.smallRoundRectDivider);
        // The back icon is placed at the midpoint of the box, found by halving each size with >>1.
        GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(), (getPreferredWidth() >> 1), (getPreferredHeight() >> 1), 80, paint);
    }

    @Override
    public int getPreferredHeight() {
        // The title is measured using the same state test that paint uses to pick its text, so the
        // two must stay in step. If the state changes between layout and drawing, the box can be
        // sized for the other string.
        if (identifier == 1105) {
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x13);
            if (MancalaCanvas.getGamestate() == 34 || MancalaCanvas.getGamestate() == 35) {
                return MancalaCanvas.GFONT_NOTO_SNSUI.getStringHeight("Select Board");
            } else {
                return MancalaCanvas.GFONT_NOTO_SNSUI.getStringHeight("Select Club");
            }
        }
        // The back button takes its size from CLOSE_BTN even though it draws BACK_ICON, so layout
        // follows the close button image's dimensions.
        return Constants.CLOSE_BTN.getHeight();

    }

    @Override
    public int getPreferredWidth() {
        if (identifier == 1105) {
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x13);
            if (MancalaCanvas.getGamestate() == 34 || MancalaCanvas.getGamestate() == 35) {
                return MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Select Board");
            } else {
                return MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Select Club");
            }
        }
        return Constants.CLOSE_BTN.getWidth();

    }

    @Override
    public void callpointerRealease(int x, int y) {
        setSelected(false);
        // Ignoring releases that end a drag keeps a scroll gesture from triggering a back action;
        // this check runs for either identifier.
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }
        SoundManager.getInstance().stopSound();
        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
        // State 34 shows the board title but still sends back to the club selection menu; only
        // state 35 goes to the board menu.
        if (MancalaCanvas.getGamestate() == 35) {
            BoardSelectionMenu.getInstance().onBackPressed();
        } else {
            ClubSelectionMenu.getInstance().onBackPressed();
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
