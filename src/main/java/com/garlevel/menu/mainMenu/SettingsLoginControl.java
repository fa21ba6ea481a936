/*
 * Draws one of four menu buttons, chosen by getId(): Google sign-out (4), Google sign-in (15),
 * Facebook sign-in (14) and leaderboard (5). It also runs that button's action when the pointer is
 * released. The sign-in buttons check the live sign-in state both when painting and on release.
 * When the user is already signed in, they draw greyed out and ignore taps. A selected button is
 * drawn 5% larger. Pressing does nothing, dragging clears the selection, and a release that ends a
 * scroll-container drag is ignored.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class SettingsLoginControl extends CustomControl{
	/**
	 * Two-colour gradients for the button backgrounds; the leaderboard button (id 5) reuses the
	 * Facebook gradient.
	 */
	public static final int[] GRADIENT_FOR_GOOGLE = {0xFF0DEB00, 0xFF0AA407}; 
	public static final int[] GRADIENT_FOR_FACEBOOK = {0xFF00AFEB, 0xFF0662A9}; 
	
	
	
	
	
	/**Control**/
	int customWidth = Util.getScaleValue(90, Constants.X_SCALE);
	/**
	 * Every id gets the same width from customWidth, while getPreferredHeight follows each icon's
	 * height.
	 */
	int customHeight = Util.getScaleValue(30, Constants.Y_SCALE);
	
	
    public SettingsLoginControl(int id) {
    }
    
    
    public void paint(Canvas canvas, Paint paint) {
    	if (isSelected()) {
			canvas.save();
			// Halving with >> 1 puts the scale pivot at the control's centre, so a 90-wide button
			// grows around x = 45 rather than from its left edge. The save/restore pair keeps the
			// scale from reaching later drawing.
			canvas.scale(1.05f, 1.05f, (getPreferredWidth() >> 1), (getPreferredHeight() >> 1));
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {

			paintCOntrolDetails(canvas, paint);
		}
    }
    void paintCOntrolDetails(Canvas canvas, Paint paint){

    	// The font is a shared static, so its colour is set on every paint before any text is
    	// drawn.
    	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		switch (getId()) {
		case 4: // google sign out
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_GOOGLE, Constants.GOOGLE_ICON_SETTINGS_MENU.getImage(), true, StringConstants.SIGN_OUT,
					MancalaCanvas.GFONT_NOTO_SNSUI, true, 0x09900000, 16, 256);
			break;
		case 15: // google sign in
			// When already signed in, the Paint argument is replaced by the tinted-grey image and
			// the inactive-reward gradient, so the button shows as disabled.
			if(isAlreadyGoogleSign()){
				GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, Constants.getTintGrayImage(), Constants.GRADIENT_FOR_INACTIVE_REWARD, Constants.GOOGLE_ICON_SETTINGS_MENU.getImage(), true, StringConstants.SIGN_IN_WITH_GOOGLE, MancalaCanvas.GFONT_NOTO_SNSUI,
						true, 0x09900000, 16, 256);
			}else{
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_GOOGLE, Constants.GOOGLE_ICON_SETTINGS_MENU.getImage(), true, StringConstants.SIGN_IN_WITH_GOOGLE, MancalaCanvas.GFONT_NOTO_SNSUI,
					true, 0x09900000, 16, 256);
			}
			break;
		case 14: // facebook sign in
			if(isAlreadyFacebookSign()){
				GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, Constants.getTintGrayImage(), Constants.GRADIENT_FOR_INACTIVE_REWARD, Constants.FB_ICON_SETTINGS_MENU.getImage(), true, StringConstants.SIGN_IN_WITH_FACEBOOK, MancalaCanvas.GFONT_NOTO_SNSUI,
						true, 0x09900000, 16, 256);
			}else{
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_FACEBOOK, Constants.FB_ICON_SETTINGS_MENU.getImage(), true, StringConstants.SIGN_IN_WITH_FACEBOOK, MancalaCanvas.GFONT_NOTO_SNSUI,
					true, 0x09900000, 16, 256);
			}
			break;
			
		case 5: // leaderboard
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_FACEBOOK, Constants.LEADERBOARD_IMAGE.getImage(), true, StringConstants.LEADERBOARD, MancalaCanvas.GFONT_NOTO_SNSUI,
					true, 0x09900000, 16, 256);
			break;
			
		}
	
    }
    
    
    
    @Override
	public int getPreferredHeight() {
    	// An id outside 4, 15, 14 and 5 gets height 0.
    	switch (getId()) {
		case 4:
			return Constants.GOOGLE_ICON_SETTINGS_MENU.getImage().getHeight();
			
		case 15:
			return Constants.GOOGLE_ICON_SETTINGS_MENU.getImage().getHeight();
		case 14:
			return Constants.FB_ICON_SETTINGS_MENU.getImage().getHeight();
			
		case 5:
			return Constants.LEADERBOARD_IMAGE.getImage().getHeight();
		}
		return 0;
	}
    @Override
	public int getPreferredWidth() {
		return customWidth;
	}
    
	
	@Override
	public int getClassCode() {
		return 0;
	}
	
	public boolean isAlreadyGoogleSign(){
		// Asks GameActivity on every call, so both the greyed look and the release guard follow
		// the current sign-in state.
		if(GameActivity.getInstance().isSignedIn()){
			return true;
		}
		return false;
	}

	public boolean isAlreadyFacebookSign(){
		// A null token or an expired token both count as signed out.
		if(AccessToken.getCurrentAccessToken()!=null && !AccessToken.getCurrentAccessToken().isExpired()){
			return true;
		}
		return false;
	}
	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		// A release that finishes a drag is treated as scrolling, not a tap, so no sound or action
		// runs.
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (getId())
		{
			case 4:
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MainMenu.getInstance().OnGooglePlayServiceSignOutPressed();;
				break;
			case 15:
				// Returning before the sound keeps a greyed sign-in button silent as well as
				// inactive.
				if(isAlreadyGoogleSign()){
					return;
				}
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				if(!GameActivity.getInstance().isSignedIn()){
					System.out.println("begin sign========= setting");
					GameActivity.getInstance().beginUserInitiatedSignIn();
				}else{
					MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
					MancalaCanvas.getInstance().setGamestate(30);
				}
				break;
			case 14:
				if(isAlreadyFacebookSign()){
					return;
				}
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// Starts the Facebook login with GameActivity as the host activity, requesting the
				// public_profile and user_friends read permissions.
				LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(), Arrays.asList("public_profile", "user_friends"));
				break;
				case 5:
					SoundManager.getInstance().stopSound();
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
					MainMenu.getInstance().OnGooglePlayServiceLeaderBoardPressed();
					break;
		
			
		}
			
	}
	
	
	public void callpointerPressed(int x, int y) {
	}

	/**
	 * Moving the pointer drops the enlarged selected look.
	 */
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

}
