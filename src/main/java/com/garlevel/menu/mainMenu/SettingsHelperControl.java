/*
 * Provides small helper pieces for the settings panel, chosen by id: 6 is a close button that
 * returns MainMenu to MODE_MAIN, 17 a thin vertical gradient divider and 18 a settings icon. Only
 * id 6 enlarges when selected, and only id 6 responds to a release. Sizes come from the image
 * sizes or from fields scaled when the control is created, and an unknown id measures 0x0.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class SettingsHelperControl extends CustomControl {

    public SettingsHelperControl() {

    }

    /**
     * The divider is 1 base unit wide and 80 tall, scaled by X_SCALE and Y_SCALE when the control
     * is created, and getPreferred* returns these stored values.
     */
    int lineWidth = Util.getScaleValue(1, Constants.X_SCALE);
    int lineHeight = Util.getScaleValue(80, Constants.Y_SCALE);
    int customHeight = Util.getScaleValue(25, Constants.Y_SCALE);
    int lineGredients[] = {0xFFFFFFFF, 0x99FFFFFF, 0x33FFFFFF};
    /**
     * ARGB colours running from faint white (alpha 0x33) to opaque white, used for the divider.
     */
    int reverseLineGredients[] = {0x33FFFFFF, 0x99FFFFFF, 0xFFFFFFFF};

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // The id check limits the 10% enlargement to the close button, so a selected divider or
        // icon is drawn at normal size.
        if (this.isSelected() && getId() == 6) {
            canvas.save();
            canvas.scale(1.1f, 1.1f, (getPreferredWidth() >> 1), (getPreferredHeight() >> 1));
            paintCOntrolDetails(canvas, paint);
            canvas.restore();
        } else {
            paintCOntrolDetails(canvas, paint);
        }
    }

    void paintCOntrolDetails(Canvas canvas, Paint paint) {
        switch (getId()) {
            case 6: {
                GraphicsUtil.drawBitmap(canvas, Constants.CLOSE_BTN.getImage(), 0, 0, 0, paint);
                break;
            }
            case 17: {

                paint.setColor(0xFFFFFFFF);
                // The divider runs from (0,0) straight down to the preferred height, which is
                // lineHeight for id 17. The solid white colour is set on the Paint before the
                // gradient line is drawn.
                GraphicsUtil.drawLineWithGredientVerticle(0, 0, 0, getPreferredHeight(), canvas, paint, reverseLineGredients);
                break;
            }
            case 18: {
                GraphicsUtil.drawBitmap(canvas, Constants.SETTINGS_ICON_SETTINGS.getImage(), 0, 0, 0, paint);

            }

        }
    }

    @Override
    public int getPreferredHeight() {
        switch (getId()) {
            case 6: {
                return Constants.CLOSE_BTN.getImage().getHeight();

            }
            case 17: {
                return lineHeight;

            }
            case 18: {
                return Constants.SETTINGS_ICON_SETTINGS.getImage().getHeight();
            }

        }
        return 0;
    }

    @Override
    public int getPreferredWidth() {
        switch (getId()) {
            case 6: {
                return Constants.CLOSE_BTN.getImage().getWidth();

            }
            case 17: {
                return lineWidth;

            }
            case 18: {
                return Constants.SETTINGS_ICON_SETTINGS.getImage().getWidth();
            }
        }
        return 0;
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Selection is cleared before the drag check, so a release that ends a scroll still
        // removes the highlight.
        setSelected(false);
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }

        // Only the close button acts on release, and the divider and icon ignore taps.
        switch (getId()) {
            case 6: {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
                break;
            }
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        setSelected(false);
    }

    @Override
    public int getClassCode() {
        return 0;
    }

}
