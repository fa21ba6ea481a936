/*
 * A close button for the opponent-profile overlay. It paints a red gradient rounded rectangle with
 * a centred back icon, sized to the CLOSE_BTN image. On release it hides the opponent profile
 * through the Mancala engine, unless the release ended a scroll drag. While selected it is drawn
 * 10 percent larger about its own centre, and dragging or releasing clears the selection.
 */
package com.garlevel.menu.profile.oppprofile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Util;

public class OppProfileButtonControl extends CustomControl {

    /**
     * Each size is a base value scaled by the X or Y scale constant for the current screen.
     */
    int achivementsControlWidth = Util.getScaleValue(80, Constants.X_SCALE);
    int achivementsControlHeight = Util.getScaleValue(20, Constants.Y_SCALE);

    int BuyStonesControlWidth = Util.getScaleValue(60, Constants.X_SCALE);
    int BuyStonesControlHeight = Util.getScaleValue(20, Constants.Y_SCALE);

    int PlayControlWidth = Util.getScaleValue(60, Constants.X_SCALE);
    int PlayControlHeight = Util.getScaleValue(25, Constants.Y_SCALE);
	
	int[] GREDIENT_FOR_BACK = { 0xFFF00000 , 0xFFA00909 };
	int[] GREDIENT_FOR_ACHIVEMENTS = { 0xFF00AFEB , 0xFF0662A9 };
	int[] GREDIENT_FOR_BUY_STONES = { 0xFFF0A63B , 0xFFBD790C };
	int[] GREDIENT_FOR_PLAY = { 0xFF0DEB00 , 0xFF0AA407 };

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		// A release that ends a drag of the scrolling container is not treated as a tap, so in
		// that case the overlay stays open.
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		MancalaCanvas.getInstance().getMancalaEngine().setShowOppProfile(false);
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
            if(isSelected()){
                canvas.save();
                // Scaling about half the preferred width and height enlarges the button around its
                // own centre. The save and restore keep this scale from affecting later drawing on
                // the shared canvas.
                canvas.scale(1.1f, 1.1f, getPreferredWidth()>>1, getPreferredHeight()>>1);
                paintDetails(canvas, paint);
                canvas.restore();
            }
            else{
                paintDetails(canvas, paint);
            }
	}

        private void paintDetails(Canvas canvas, Paint paint){
            GraphicsUtil
                .fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(),
                    canvas, paint, GREDIENT_FOR_BACK, false, true,
                    GraphicsUtil.smallRoundRectDivider);
        
        // The icon is placed at the centre of the control's preferred size, and the 80 is passed
        // to drawBitmap unchanged.
        GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(),
                (getPreferredWidth() >> 1), (getPreferredHeight() >> 1),
                80, paint);
        }
	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		return Constants.CLOSE_BTN.getHeight();
	}

	@Override
	public int getPreferredWidth() {
		return Constants.CLOSE_BTN.getWidth();
	}

}
