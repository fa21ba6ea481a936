/*
 * Draws one trophy tile: the crown image for trophyID, loaded on first use, and the club name
 * below it. When the count is positive, it also draws a badge and the count. A tile with zero or
 * negative count is drawn at alpha 90 in a different name colour. Alpha is set at the start and
 * restored at the end because the Paint object is shared with other draws.
 */
package com.garlevel.menu.profile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class ProfileTrophyControl extends CustomControl {

    /**
     * Indexes both the crown images and ClubDesigner.CLUB_NAMES, so it must be a valid index into
     * both.
     */
    int trophyID;
    int trophyCount;

    public ProfileTrophyControl(int id, int count) {
        this.trophyID = id;
        this.trophyCount = count;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Resets alpha first, since the shared Paint may still carry a value set elsewhere.
        paint.setAlpha(255);
        if (trophyCount <= 0) {
            paint.setAlpha(90);
        }
        // The crown is loaded lazily on the first paint that finds it missing.
        if (ClubDesigner.getCrownImage(trophyID) == null) {
            ClubDesigner.loadCrownImage(trophyID);
        }
        // Positioned at half the image rectangle's width and height, relative to the tile origin.
        GraphicsUtil.drawBitmap(canvas, ClubDesigner.getCrownImage(trophyID),
                AnimGroupHandler.TROPHY_COLLISION_IMAGE[2] >> 1,
                AnimGroupHandler.TROPHY_COLLISION_IMAGE[3] >> 1,
                80, paint);

        // The badge and count appear only when the count is positive, with the count centred in
        // its rectangle.
        if (trophyCount > 0) {
            AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_TROPHY).render(canvas, 0, 0,
                    AnimGroupHandler.getUiAnimGroup(), paint, false);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(12);
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, trophyCount + "",
                    AnimGroupHandler.TROPHY_COLLISION_COUNT[0]
                            + (AnimGroupHandler.TROPHY_COLLISION_COUNT[2] >> 1),
                    AnimGroupHandler.TROPHY_COLLISION_COUNT[1]
                            + (AnimGroupHandler.TROPHY_COLLISION_COUNT[3] >> 1),
                    272, paint);
        }
        // The name colour follows the count: 37 for a tile with no trophies and 12 otherwise.
        if (trophyCount <= 0) {
            paint.setAlpha(90);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(37);
        } else
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(12);
        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, ClubDesigner.CLUB_NAMES[trophyID],
                AnimGroupHandler.TROPHY_COLLISION_NAME[0], AnimGroupHandler.TROPHY_COLLISION_NAME[1],
                AnimGroupHandler.TROPHY_COLLISION_NAME[2],
                AnimGroupHandler.TROPHY_COLLISION_NAME[3], 272, paint);
        // Restores full opacity so a dimmed tile does not leave later draws faded.
        paint.setAlpha(255);
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public int getPreferredHeight() {
        return AnimGroupHandler.TROPHY_COLLISION_FULL[3];
    }

    @Override
    public int getPreferredWidth() {
        return AnimGroupHandler.TROPHY_COLLISION_FULL[2];
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        if (ScrollableContainer.fromPointerDrag) {
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        // Dragging clears selection, while press and release do nothing.
        setSelected(false);

    }
}
