/*
 * A control sized to the leaderboard's full collision box that shows either a Facebook sign-in
 * prompt or a status message. With isSignEntry set it paints a gray bar and "Log In Facebook"
 * until setLoginSuccess(true) is called, and "Please Wait.." after that. With isLoadingEntry set
 * it paints the text given to setMsg. The two flags are tested independently, so both texts draw
 * if both are set. Releasing a touch inside the box in sign-in mode restarts the Facebook login
 * flow.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class SignAndLoading extends CustomControl {

    public boolean isSignEntry = false;
    public boolean isLoadingEntry = false;

    ENAnimation enAnimFriendInfoBox;

    /**
     * Switches the sign-in view from the login bar to the waiting text.
     */
    public boolean LOGIN_SUCCESS = false;

    private final static int GRADIENT_FOR_FREE_COINS[] = {
            -10748416, -16146944 };

    private final static int GRADIENT_FOR_FREE_COINS_GRAY[] = {
            -9868951, -9868951 };

    int xAdd;

    public SignAndLoading() {

        setBorderThickness(0);
        setSizeSettingX(2);
        // padding is declared further down with the value 10; field initializers run before this
        // body, so here it is scaled from 10.
        padding = Util.getScaleValue(padding, Constants.X_SCALE);
        setWidth(AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2]);
        setHeight(AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3]);
        port();
    }
    public void setLoginSuccess(boolean isSucess){
    	LOGIN_SUCCESS = isSucess;
    }
    public boolean getLoginSuccess(){
    	return LOGIN_SUCCESS;
    }

    public void init(int width, int height) {

    }

    public void setIsSignEntry(boolean signIn) {
        this.isSignEntry = signIn;
    }

    public void setIsLoadingEntry(boolean loading) {
        this.isLoadingEntry = loading;
    }

    public boolean IsSignEntry() {
        return isSignEntry;
    }

    public boolean IsLoadingEntry() {
        return isLoadingEntry;
    }

    /**
     * Holds the unscaled 10 only until the constructor scales it.
     */
    int padding = 10;
    int offset = Util.getScaleValue(4, Constants.Y_SCALE);

    String msg = "";
    public void setMsg(String msg){
    	this.msg = msg;
    }
    public String getMsg(){
    	return msg;
    }

    public void paint(Canvas g, Paint paint) {
        if (isSignEntry) {
        	if(!LOGIN_SUCCESS){
        		// The bar is narrower than the control by a scaled 20 and centred: with a width of
        		// 300 and a scale that keeps 20, it starts at x = 10 and spans 280.
        		GraphicsUtil.fillGradientRect((getPreferredWidth() - getLoginWidth()) >> 1,
        				0, getLoginWidth(), getPreferredHeight(), g,
        				paint, GRADIENT_FOR_FREE_COINS_GRAY, false, true,
        				GraphicsUtil.smallest);
        		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
                // The label is placed at the centre of the collision box, over the bar.
                MancalaCanvas.GFONT_NOTO_SNSUI
                        .drawString(g,
                        		"Log In Facebook",
                                AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] >> 1,
                                 AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3] >> 1,
                                272, paint);
        	}else
        	{
	        	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
	            MancalaCanvas.GFONT_NOTO_SNSUI
	                    .drawString(g,
	                    		"Please Wait..",
	                            AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] >> 1,
	                             AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3] >> 1,
	                            272, paint);	           
        	}
        }
        if (isLoadingEntry) {
        	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
            MancalaCanvas.GFONT_NOTO_SNSUI
                    .drawString(g,
                    		msg,
                            AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] >> 1,
                             AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3] >> 1,
                             272, paint);	         
    	}
        
    }

    public int getClassCode() {
        return 0;
    }

    public int getPreferredHeight() {
        return  AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3];
    }

    public int getPreferredWidth() {
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2];
    }
    
    /**
     * Width of the sign-in bar: the full width minus 20 scaled along X.
     */
    public int getLoginWidth() {
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] - Util.getScaleValue(20, Constants.X_SCALE);
    }


    // ///////////pointer pressed starts////////
    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Only the sign-in view reacts to taps; the loading view ignores them.
        if(!isSignEntry){
            return;
        }
        // The release must fall between (0, 0) and the width and height of the collision box.
        if (!Util.isInRect(0, 0, AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2], AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3], x, y))  {
            return;
        }
        // Below API level 11 the tap does nothing.
        if(Build.VERSION.SDK_INT>=11){
        	// Logging out first discards any existing Facebook session, so the login flow runs
        	// again and asks for public_profile and user_friends.
        	LoginManager.getInstance().logOut();
	         LoginManager.getInstance()
	            .logInWithReadPermissions(GameActivity.getInstance(),
	                    Arrays.asList("public_profile", "user_friends"));
        }
         
    }

    @Override
    public void callpointerDragged(int x, int y) {
    }

    // ///////////pointer pressed ends////////

}
