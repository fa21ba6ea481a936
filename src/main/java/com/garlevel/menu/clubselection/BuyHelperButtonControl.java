/*
 * Draws and handles two same-sized buttons for buying a club with coins: id 4 shows the UNLOCK
 * string and id 5 the NO_THANKS string, each on its own rounded gradient. Releasing id 4 compares
 * the coin count with the price of ClubDesigner.ClubBuyId. If there are enough coins, it unlocks
 * that club, deducts the price and switches the club selection menu to MODE_MAIN; otherwise it
 * switches to MODE_NOT_ENOUGH_CHIPS. Id 5 just returns to MODE_MAIN.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class BuyHelperButtonControl extends CustomControl {

    private static final int[] GRADIENT_FOR_YES = { 0xFF0DEB00, 0xFF0AA407 };
    private static final int[] GRADIENT_FOR_NO  = { 0xFFF00000, 0xFFA00909 };

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Alpha is forced to full before drawing, so any alpha already set on the passed paint
        // does not dim these buttons.
        paint.setAlpha(255);
        // Either id is enlarged by 5 percent while selected, about a pivot at half its size.
        if (isSelected()) {
            canvas.save();
            canvas.scale(1.05f, 1.05f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
            paintCOntrolDetails(canvas, paint);
            canvas.restore();
        } else {
            paintCOntrolDetails(canvas, paint);
        }
    }

    private void paintCOntrolDetails(Canvas canvas, Paint paint) {
        switch (getId()) {
            case 4:
                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_YES, false, true, GraphicsUtil.smallRoundRectDivider);
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.UNLOCK, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
                break;
            case 5:
                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_NO, false, true, GraphicsUtil.smallRoundRectDivider);
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.NO_THANKS, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
                break;
        }
    }

    @Override
    public int getPreferredHeight() {
        switch (getId()) {
            case 4:
                // Both ids share a base size of 60 by 23, scaled again on every call; other ids
                // get 0 and take no space.
                return Util.getScaleValue(23, Constants.Y_SCALE);
            case 5:
                return Util.getScaleValue(23, Constants.Y_SCALE);
        }
        return 0;

    }

    @Override
    public int getPreferredWidth() {
        switch (getId()) {
            case 4:
                return Util.getScaleValue(60, Constants.X_SCALE);
            case 5:
                return Util.getScaleValue(60, Constants.X_SCALE);
        }
        return 0;
    }

    @Override
    public void callpointerRealease(int x, int y) {
        setSelected(false);
        // A release that ends a drag of the scrolling container is ignored, so scrolling across
        // the button buys nothing.
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }
        switch (getId()) {
            case 4:
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                // Offline and online play use separate price and unlock calls in ClubDesigner.
                // ClubBuyId must already name the club being bought when this runs.
                if (!Constants.IS_PLAYIN_ONLINE) {
                    // An exact match is enough. With 300 coins and a price of 300, the club
                    // unlocks and 300 is passed to subFormCount. With 250 coins nothing is
                    // unlocked and the menu shows MODE_NOT_ENOUGH_CHIPS.
                    if (Coins.getInstance().getCount() >= ClubDesigner.getOfflineClubPrice(ClubDesigner.ClubBuyId)) {
                        // The club is unlocked before the coins are deducted, and the price is
                        // looked up again for the deduction, so both lookups must see the same
                        // ClubBuyId.
                        ClubDesigner.unlockOfflineClub(ClubDesigner.ClubBuyId);
                        Coins.getInstance().subFormCount(ClubDesigner.getOfflineClubPrice(ClubDesigner.ClubBuyId));
                        ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_MAIN);
                    } else {
                        ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_NOT_ENOUGH_CHIPS);
                    }
                } else {
                    if (Coins.getInstance().getCount() >= ClubDesigner.getClubPrice(ClubDesigner.ClubBuyId)) {
                        ClubDesigner.unlockClub(ClubDesigner.ClubBuyId);
                        Coins.getInstance().subFormCount(ClubDesigner.getClubPrice(ClubDesigner.ClubBuyId));
                        ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_MAIN);
                    } else {
                        ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_NOT_ENOUGH_CHIPS);
                    }
                }
                break;
            // The second button closes the prompt without touching coins or unlock state.
            case 5:
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                ClubSelectionMenu.getInstance().setInternalMode(ClubSelectionMenu.MODE_MAIN);
                break;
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
