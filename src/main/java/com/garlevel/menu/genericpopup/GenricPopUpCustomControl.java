/*
 * A custom layout control that draws one part of the generic pop-up by passing its id to
 * GenericPopUp.paintItem, and reports a size chosen by its identifier. Releasing the control with
 * id 5 counts as pressing OK, which dismisses the pop-up and shows any queued one.
 */
package com.garlevel.menu.genericpopup;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.Constants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class GenricPopUpCustomControl extends CustomControl {

    /**
     * Selects the size: IDENTIFIER_BUTTON_CONTROL or IDENTIFIER_IMAGE_CONTROL, while any other
     * value gives 1 by 1.
     */
    int identifier;
    /**
     * Selects what paintItem draws: 4 draws the picture and 5 draws the button.
     */
    int id;



    public GenricPopUpCustomControl(int id, int identifier) {
        this.id = id;
        this.identifier = identifier;
    }


    @Override
    public void paint(Canvas g, Paint paint) {
        // Drawn at 0, 0, so paintItem's coordinates are relative to the control.
        GenericPopUp.getInstance().paintItem(id, 0, 0, getPreferredWidth(),
                getPreferredHeight(), g, paint);
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void callpointerPressed(int x, int y) {
    }

    @Override
    public void callpointerDragged(int x, int y) {
    }

    @Override
    public void callpointerRealease(int x, int y) {
        if (id == 5) {
            GenericPopUp.getInstance().OnOkPressed();
        }

    }

    @Override
    public int getPreferredHeight() {
        switch (identifier) {
            case GenericPopUp.IDENTIFIER_BUTTON_CONTROL:
                return Util.getScaleValue(23, Constants.Y_SCALE);
                
            case GenericPopUp.IDENTIFIER_IMAGE_CONTROL:
                return AnimGroupHandler.CLUB_ICON_FULL_COLLISION[3];

        }
        return 1;
    }

    @Override
    public int getPreferredWidth() {
        switch (identifier) {
            case GenericPopUp.IDENTIFIER_BUTTON_CONTROL:
                return Util.getScaleValue(65, Constants.X_SCALE);
                
            case GenericPopUp.IDENTIFIER_IMAGE_CONTROL:
                // The image width is four times the collision width entry, while the height uses
                // the height entry unchanged.
                return AnimGroupHandler.CLUB_ICON_FULL_COLLISION[2] << 2;

        }
        return 1;
    }
}
