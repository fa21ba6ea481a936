/*
 * Draws the opponent's profile card: the avatar, a frame of the big-profile animation, the name,
 * the country flag, an XP bar with a current/needed label, and a level star. Each position comes
 * from a PROFILE_BIG_COLLISION array in AnimGroupHandler, read as x, y, width, height. The
 * opponent's figures come from static fields in Constants. Pointer release or drag clears the
 * selection and sets currentFrameID back to 0, and that index picks the animation frame to paint.
 * The control's size is the full collision rectangle.
 */
package com.garlevel.menu.profile.oppprofile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENLayer;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class OppProfileDetailControl extends CustomControl{

    private static final int[] GRADIENT_FOR_BAR = { 0xFF333333, 0xFF666666 };
    private static final int[] GRADIENT_FOR_BAR_FILL = { 0xFF0DBB00,
            0xFF0DEB00 };
	
    int currentFrameID=0;
	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		currentFrameID=0;
		if (ScrollableContainer.fromPointerDrag) {

		}
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
		currentFrameID=0;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paintCOntrolDetails(canvas, paint);
	}

	void paintCOntrolDetails(Canvas canvas, Paint paint) {
		int[] boxDimensin = AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE;
		// The avatar is drawn first, so the animation frame painted next lies on top of it.
		GraphicsUtil.drawScaledBitmap(AvtarDesigner.getOppAvtar(), boxDimensin[0], boxDimensin[1], boxDimensin[2], boxDimensin[3], 0, canvas, paint);
		// hide layers 0 and 2 while painting the frame, then restore them
		((ENLayer)AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).getLayers().elementAt(0)).setVisible(false);
		((ENLayer)AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).getLayers().elementAt(2)).setVisible(false);
		// The layers are hidden on the shared animation object itself, so they must be made
		// visible again right after this call, or other painters of ANIM_ID_PROFILE_BIG would lose
		// them.
		AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).paintFrame(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, currentFrameID);
		((ENLayer)AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).getLayers().elementAt(0)).setVisible(true);
		((ENLayer)AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).getLayers().elementAt(2)).setVisible(true);

		
		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
		boxDimensin = AnimGroupHandler.PROFILE_BIG_COLLISION_NAME;
		// The name is passed through ProfileMenu.getSubString before it is laid out inside the
		// name rectangle.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, ProfileMenu.getSubString(Constants.oppName), 
				boxDimensin[0], 
				boxDimensin[1], 
				boxDimensin[2], 
				boxDimensin[3], 
				272, paint);
		
		
		
		boxDimensin = AnimGroupHandler.PROFILE_BIG_COLLISION_FLAG;
		// The guard tests ProfileMenu.getFlag(), but the bitmap drawn is the one looked up by the
		// opponent's country ID.
		if(ProfileMenu.getFlag()!= null){
    		GraphicsUtil.drawScaledBitmap(ProfileMenu.getFlagWifthID(Constants.oppProfileCountry), 
    				boxDimensin[0], 
    				boxDimensin[1], 
    				boxDimensin[2], 
    				boxDimensin[3], 
					0, canvas, paint);
    	}
		
		
		boxDimensin = AnimGroupHandler.PROFILE_BIG_COLLISION_BAR;
		
		paint.reset();
		// The bar background is drawn one pixel higher and two pixels taller than the bar
		// rectangle, which leaves a one-pixel margin above and below the fill.
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(7), 
				boxDimensin[0], 
				boxDimensin[1]-1, 
				boxDimensin[2], 
				boxDimensin[3]+2, 
				0, canvas, paint);
		
		// The fill width comes from ProfileMenu.getCurrentBarWidth, given the opponent's XP, the
		// XP divider for their level and the full bar width.
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(8), 
				boxDimensin[0], 
				boxDimensin[1], 
				ProfileMenu.getInstacne().getCurrentBarWidth(Constants.oppCurrentXp, ProfileMenu.getInstacne().getXpDivder(Constants.oppCurrentXpLevel), boxDimensin[2]),
				boxDimensin[3], 
				0, canvas, paint);
        
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
		// The label reads current XP slash divider, for example 40/100, drawn at the bar's
		// midpoint.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, Constants.oppCurrentXp + "/" + ProfileMenu.getInstacne().getXpDivder(Constants.oppCurrentXpLevel),
				boxDimensin[0] + (boxDimensin[2] >> 1),
				boxDimensin[1] + (boxDimensin[3] >> 1),
				272, paint);
		
		
		
		
		boxDimensin = AnimGroupHandler.PROFILE_BIG_COLLISION_STAR;
		
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(5), 
				boxDimensin[0], 
				boxDimensin[1], 
				boxDimensin[2], 
				boxDimensin[3], 
				0, canvas, paint);
		

		// The star's centre point: for example, a star rectangle at x 10 with width 40 gives x =
		// 10 + (40 >> 1) = 30.
		int x = boxDimensin[0] + (boxDimensin[2] >> 1);
		int y = boxDimensin[1] + (boxDimensin[3] >> 1);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(41);
		// The centring choice uses the opponent's level. At level 1 the
		// text is moved left by half its width. Otherwise it is drawn at the star centre as given.
		if (Constants.oppCurrentXpLevel == 1) {
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, Constants.oppCurrentXpLevel + "", x
					- (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(Constants.oppCurrentXpLevel + "") >> 1), y, 272, paint);
		} else {
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, Constants.oppCurrentXpLevel + "", x, y, 272, paint);
		}
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// The height and width are indices 3 and 2 of the full rectangle, matching the x, y,
		// width, height layout used above.
		return AnimGroupHandler.PROFILE_BIG_COLLISION_FULL[3];
	}

	@Override
	public int getPreferredWidth() {
		return AnimGroupHandler.PROFILE_BIG_COLLISION_FULL[2];
	}

}
