/*
 * Draws one cell of a stone-picker grid and handles touches on it, or acts as a back button when
 * the identifier is 21 or 33. Each paint first re-checks the lock, so a stone whose current value
 * or XP level has reached its target is unlocked and saved before it is drawn. The cell then draws
 * the stone image, a frame, and a button whose fill and label depend on lock status, unlock type
 * and whether the stone is the one in StoneDesigner.STONE_SELCTED. A pointer release that does not
 * end a scroll drag does one of four things: it selects and saves the stone, opens a rewarded
 * video for type 1 stones, shakes the button for type 0 stones still short of their target, or
 * returns the profile menu to its normal state.
 */
package com.garlevel.menu.profile.stone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.mainMenu.SettingsLoginControl;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class StoneSelectionControl extends CustomControl {
	
	/**
	 * Chooses which avatar frame is painted around the stone (frame 1 when true, frame 0
	 * otherwise), and is separate from the focus state that isSelected() reports.
	 */
	boolean isStoneSelected = false; 
	int stoneID;
	
	/**
	 * Two-stop gradient used for the back button and for the buttons of type 1 locked stones.
	 */
	int GREDIENT_FOR_BACK[] = { 0xFFF00000,
	0xFFA00909};

	/**
	 * Both stops are equal, so the type 2 locked button gets one flat fill.
	 */
	int GREDIENT_BLACK[] = { 0xFF25232E,
			0xFF25232E};
	
	/**
	 * Set on release for a type 0 stone whose target is not met, and cleared by paintDeatails when
	 * the shake ends.
	 */
	boolean animateButton = false;
	/**
	 * The shake stops once animateCounter exceeds this value, so with 6 the button is drawn offset
	 * on seven frames.
	 */
	int animateButtonMaxCount = 6;
	/**
	 * Horizontal shake offset: one unit, scaled by the X scale.
	 */
	int animateDiff = Util.getScaleValue(1, Constants.X_SCALE);
	int animateCounter = 0;

	/**
	 * checkLocking runs here, so a stone already past its target is unlocked before its first
	 * paint.
	 */
	public StoneSelectionControl(int stoneID, boolean isSelected, int id) {
		super();
		setIdentifier(id);
		this.stoneID = stoneID;
		this.isStoneSelected = isSelected;
		checkLocking();
	}
	
	// Unlocks the stone once its unlock target (videos watched or XP level) is reached
	private void checkLocking(){
		// Only LOCKED stones are checked. Type 1 compares the stored current value with the
		// target, and type 2 compares the profile XP level with it. Other types, such as 0, are
		// never unlocked here.
		if(StoneDesigner.getStoneStatus(stoneID) == StoneDesigner.LOCKED){
			switch (StoneDesigner.getStoneUnlockType(stoneID)) {
			case 1:{
				if(StoneDesigner.getStoneCurrentValue(stoneID) >= StoneDesigner.getStoneUnlockTarget(stoneID)){
					StoneDesigner.unlockStone(stoneID);
					StoneDesigner.saveStoneRms();
				}
			}
			break;
			case 2:{
				if(ProfileMenu.getInstacne().getXpLevel() >= StoneDesigner.getStoneUnlockTarget(stoneID)){
					StoneDesigner.unlockStone(stoneID);
					StoneDesigner.saveStoneRms();
				}
			}
			break;
			}
		}
	}
	public void setStoneSelected(boolean isSelected){
		this.isStoneSelected = isSelected;
	}
	public boolean isStoneSelected(){
		return this.isStoneSelected;
	}

	/**
	 * Because the lock is checked every frame, an unlock reached elsewhere shows up without
	 * rebuilding the grid. Both branches draw the same content, but the focused one is drawn
	 * inside save/restore and scaled by 5% around the cell centre.
	 */
	public void paint(Canvas g, Paint paint) {
		checkLocking();
		if (isSelected()) {
			g.save();
			g.scale(1.05f, 1.05f, getPreferredWidth() >> 1,
					getPreferredHeight() >> 1);
			// Identifiers 21 and 33 paint as a back button: the red gradient with the back icon
			// centred on it.
			if (getId() == 21
					|| getId() == 33) {
				GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(),
						getPreferredHeight(), g, paint, GREDIENT_FOR_BACK,
						false, true, GraphicsUtil.smallRoundRectDivider);
				GraphicsUtil.drawBitmap(g, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1, getPreferredHeight() >> 1, 80, paint);
			} else {
				
				paintDeatails(g, paint);
			}
			g.restore();
		} else {
			if (getId() == 21
					|| getId() == 33) {
				GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(),
						getPreferredHeight(), g, paint, GREDIENT_FOR_BACK,
						false, true, GraphicsUtil.smallRoundRectDivider);
				GraphicsUtil.drawBitmap(g, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1, getPreferredHeight() >> 1, 80, paint);
			} else {
				paintDeatails(g, paint);
			}
		}

	}

	
	private void paintDeatails(Canvas g, Paint paint){
		// The stone is scaled into the AVTAR_COLLISION_IMAGE rectangle, and then the avatar frame
		// is painted over it at the cell origin.
		int x = AnimGroupHandler.AVTAR_COLLISION_IMAGE[0];
		int y = AnimGroupHandler.AVTAR_COLLISION_IMAGE[1];
		int w = AnimGroupHandler.AVTAR_COLLISION_IMAGE[2];
		int h = AnimGroupHandler.AVTAR_COLLISION_IMAGE[3];
		GraphicsUtil.drawScaledBitmap(StoneDesigner.getStone(stoneID), x, y, w, h, 0, g, paint);
		
		if(!isStoneSelected()){
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_AVTAR).paintFrame(g, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 0);
		}else{
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_AVTAR).paintFrame(g, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 1);
		}
		
		
		
		x = AnimGroupHandler.AVTAR_COLLISION_BUTTON[0];
		y = AnimGroupHandler.AVTAR_COLLISION_BUTTON[1];
		w = AnimGroupHandler.AVTAR_COLLISION_BUTTON[2];
		h = AnimGroupHandler.AVTAR_COLLISION_BUTTON[3];
		
		// Shake the button sideways for a few frames
		if(animateButton){
			// The counter runs from 1 to 7. Odd values shift the button left and even values shift
			// it right. At 7 the flag and counter reset, so the next paint draws the button in
			// place.
			animateCounter++;
			if(animateCounter%2 == 0){
				x += animateDiff;
			} else {
				x -= animateDiff;
			}
			if(animateCounter > animateButtonMaxCount){
				animateButton = false;
				animateCounter = 0;
			}
		}
		
		paintButton(g, paint, x, y, w, h);		
		
	}

	private void paintButton(Canvas g, Paint paint, int x, int y, int w, int h ){
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		// A locked stone shows its requirement. Type 1 draws a "current/target" label on red, type
		// 2 draws a lock icon and "Level N" on the flat dark fill, and type 0 draws the target on
		// the gradient borrowed from SettingsLoginControl.
		if(StoneDesigner.getStoneStatus(stoneID) == StoneDesigner.LOCKED){
			switch (StoneDesigner.getStoneUnlockType(stoneID)) {
			case 1:{
				GraphicsUtil.fillGradientRect(x, y, w, h, g, paint, GREDIENT_FOR_BACK,
						false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "~  " + StoneDesigner.getStoneCurrentValue(stoneID) + "/" + StoneDesigner.getStoneUnlockTarget(stoneID), x, y, w, h, 272, paint);
			}
			break;
			case 2:{
				GraphicsUtil.fillGradientRect(x, y, w, h, g, paint, GREDIENT_BLACK,
						false, true, GraphicsUtil.smallRoundRectDivider);		
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
				// The lock and the text are centred as one block. The lock slot is twice the icon
				// width, and the text width is measured on "Required". For example, with w=200, a
				// lock width of 20 and a text width of 60, the slot is 40 and the offset is
				// (200-100)>>1 = 50. The icon is then centred at x+60, and the label starts at
				// x+90 with a width of 160.
				int precededStringWidth = Constants.LOCK.getWidth() << 1;
				int strWidth = MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Required");
				int precededStartX = (w - (precededStringWidth + strWidth)) >> 1; 
				precededStartX += x;
				// Draw Lock icon on button
				GraphicsUtil.drawBitmap(g, Constants.LOCK.getImage(), precededStartX
						+ (Constants.LOCK.getWidth() >> 1), y + (h >> 1), 64, paint);

				// Draw string on button
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "Level " + StoneDesigner.getStoneUnlockTarget(stoneID), precededStartX
						+ precededStringWidth, y, w - precededStringWidth, h, 257, paint);
			}
			break;
			case 0:{
				GraphicsUtil.fillGradientRect(x, y, w, h, g, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE,
						false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "`" + StoneDesigner.getStoneUnlockTarget(stoneID), x, y, w, h, 272, paint);
			}
			
			break;
			}
		}else{
			// For an unlocked stone, the stone in STONE_SELCTED shows a label with no fill:
			// DEFAULT for stone 0 and SELECTED for the others. Every other unlocked stone shows
			// USE on a filled button.
			if(stoneID == 0){
				if(StoneDesigner.STONE_SELCTED == stoneID){
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.DEFAULT, x, y, w, h, 272, paint);
				}else{
					GraphicsUtil.fillGradientRect(x, y, w, h, g, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK,
							false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.USE, x, y, w, h, 272, paint);
				}
			}else{
				if(StoneDesigner.STONE_SELCTED == stoneID){
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.SELECTED, x, y, w, h, 272, paint);
				}else{
					GraphicsUtil.fillGradientRect(x, y, w, h, g, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK,
							false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.USE, x, y, w, h, 272, paint);
				}
			}
		}
	}

	public int getPreferredHeight() {
		// Identifier 21 takes the size of the close-button image, and every other identifier,
		// including 33, uses the full avatar cell rectangle.
		if (getId() != 21) {
			return AnimGroupHandler.AVTAR_COLLISION_FULL[3];
		} else {
			return Constants.CLOSE_BTN.getHeight();
		}
	}

	public int getPreferredWidth() {
		if (getId() != 21) {
			return AnimGroupHandler.AVTAR_COLLISION_FULL[2];
		} else {
			return Constants.CLOSE_BTN.getWidth();
		}
	}

	public int getClassCode() {
		return 0;
	}

	public void callpointerRealease(int x, int y) {
		// Focus is cleared first, so the cell stops drawing enlarged even when the release is
		// ignored because it ended a scroll drag.
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		
		if(getId() != 21){
			int stoneID = this.stoneID;
			// Stone 0 is selected without any lock check.
			if(stoneID == 0){
				// Set New stone
				StoneDesigner.STONE_SELCTED = stoneID;
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			}else{
				// A locked stone is never selected. Type 1 opens a video, type 0 starts the shake
				// only when checkUnlockTargetAcheved returns false, and type 2 does nothing.
				if(StoneDesigner.getStoneStatus(stoneID) == StoneDesigner.LOCKED){
					switch (StoneDesigner.getStoneUnlockType(stoneID)) {
					case 1:{
						// Show Video
						showVideo();
					}
					break;
					case 0:{
						animateButton = !StoneDesigner.checkUnlockTargetAcheved(stoneID, StoneDesigner.getStoneUnlockTarget(stoneID));
					}
					}
				}else{
					SoundManager.getInstance().stopSound();
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
					// Set New stone
					StoneDesigner.STONE_SELCTED = stoneID;
					StoneSelection.getInstance().reset();
					StoneDesigner.saveStoneRms();
				}
			}
		}else{
			// Identifier 21 acts as back: it resets the profile menu and sets it to NORMAL_MENU.
			// Identifier 33 takes the stone branch above, using its own stoneID.
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			ProfileMenu.getInstacne().reset();
			ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
		}

	}
	
	//Show video
	
	private void showVideo(){
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
		// When an ad is ready, StoneSelection is given this control and set as the ad listener
		// before the ad is shown.
		if(RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()){
			StoneSelection.getInstance().setListnerObject(this);
			RewardedVideoAd.getInstance().setListener((StoneSelection.getInstance()));
			RewardedVideoAd.getInstance().showRewardedAd();
		}else{
			// With no ad, the dialog is built inside a Runnable posted to the activity's handler,
			// because Android dialogs must be created and shown on the UI thread.
			GameActivity.getHandler().post(new Runnable() {

				public void run() {
					final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
					alertDialog.setTitle("Not Available");
					alertDialog.setMessage("Sorry! No videos available this time. Please come back later.");
					alertDialog.setCancelable(true);
					// Touches outside do not close the dialog, while the back key dismisses it and
					// consumes the event.
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								alertDialog.dismiss();
								return true;
							}
							return false;
						}
					});
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
			});
		}
	}
	
	/**
	 * Re-runs the unlock check for this stone against its target, and the result is not used here.
	 */
	public void onVideoShown(){
		StoneDesigner.checkUnlockTargetAcheved(stoneID, StoneDesigner.getStoneUnlockTarget(stoneID));
	}

	/**
	 * Press and drag need no handling, since all work happens on release.
	 */
	public void callpointerDragged(int x, int y) {
	}

	public void callpointerPressed(int x, int y) {
	}
}
