/*
 * Draws and handles one profile-menu button whose look, size and tap action are chosen by its id:
 * 26 achievements, 27 buy stones, 28 play, 34 boards and 33 back. paint delegates to paintDetails
 * and enlarges a selected button by 10% around its centre. The preferred size methods give the box
 * used for both drawing and layout. On release, a tap that ended a scroll is ignored. Otherwise
 * most ids play the menu sound and switch state. Play first checks the connection, server
 * maintenance and multiplayer version, and shows a dialog on the UI thread when one of them blocks
 * it.
 */
package com.garlevel.menu.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;
import com.server.ServerConstant;

import org.json.JSONObject;

public class ProfileButtonControl extends CustomControl {

    /**
     * Sizes in design units, scaled to the screen by the X and Y factors; boards reuses the
     * buy-stones size and back takes the close-button image size.
     */
    int achivementsControlWidth = Util.getScaleValue(70, Constants.X_SCALE);
    int achivementsControlHeight = Util.getScaleValue(20, Constants.Y_SCALE);
    int BuyStonesControlWidth = Util.getScaleValue(50, Constants.X_SCALE);
    int BuyStonesControlHeight = Util.getScaleValue(20, Constants.Y_SCALE);
    int BoardControlWidth = Util.getScaleValue(30, Constants.X_SCALE);
    int BoardControlHeight = Util.getScaleValue(20, Constants.Y_SCALE);
    
    int PlayControlWidth = Util.getScaleValue(60, Constants.X_SCALE);
    int PlayControlHeight = Util.getScaleValue(25, Constants.Y_SCALE);

    /**
     * Two-colour ARGB pairs passed to the gradient fills; the boards button reuses the
     * achievements pair.
     */
    int[] GREDIENT_FOR_BACK = new int[] { 0xFFF00000, 0xFFA00909 };
    int[] GREDIENT_FOR_ACHIVEMENTS = new int[] { 0xFF00AFEB, 0xFF0662A9 };
    int[] GREDIENT_FOR_BUY_STONES = new int[] { 0xFFF0A63B, 0xFFBD790C };
    int[] GREDIENT_FOR_PLAY = new int[] { 0xFF0DEB00, 0xFF0AA407 };

    /**
     * Scaled offset added to the coin icon's y position on the paid play button.
     */
    int padding = Util.getScaleValue(2, Constants.Y_SCALE);
    public ProfileButtonControl() {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        // save and restore confine the 1.1 scale to this button; the pivot is half the preferred
        // width and height, so the button grows around its own centre.
        if (isSelected()) {
            canvas.save();
            float scale = 1.1f;
            canvas.scale(
                    scale,
                    scale,
                    getPreferredWidth() >> 1,
                    getPreferredHeight() >> 1);
            paintDetails(canvas, paint);
            canvas.restore();
        } else {
            paintDetails(canvas, paint);
        }
    }

    /**
     * Ids not listed here draw nothing.
     */
    private void paintDetails(Canvas canvas, Paint paint) {
        switch (getId()) {
        case 26: // achievements button
            GraphicsUtil.fillGradientRect(
                    0,
                    0,
                    getPreferredWidth(),
                    getPreferredHeight(),
                    canvas,
                    paint,
                    GREDIENT_FOR_ACHIVEMENTS,
                    false,
                    true,
                    GraphicsUtil.smallRoundRectDivider);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);

            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, ";" + StringConstants.ACHIVEMENTS, (0), (0), getPreferredWidth(), getPreferredHeight(), 272, paint);

            break;

        case 27: // buy stones button

            GraphicsUtil.fillGradientRect(
                    0,
                    0,
                    getPreferredWidth(),
                    getPreferredHeight(),
                    canvas,
                    paint,
                    GREDIENT_FOR_BUY_STONES,
                    false,
                    true,
                    GraphicsUtil.smallRoundRectDivider);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);

            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.Buy_Stones, (0), (0), getPreferredWidth(),getPreferredHeight(), 272, paint);

            break;

        case 28: // play button
            // Play and boards draw nothing while HIDE_PLAY_BUTTON is set, yet their preferred
            // sizes are still returned, so the layout keeps their space.
            if (!ProfileMenu.HIDE_PLAY_BUTTON) {

                // Online games not played with a friend show the coin and entry fee; every other
                // mode shows the free label beside the play label.
                if (Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_WITH_FRIEND==false ) {
                    GraphicsUtil.fillHorzontalTextAndTextWithGredientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_PLAY, true, " ", StringConstants.PLAY, MancalaCanvas.GFONT_NOTO_SNSUI, 0xff000000 - 0x66000000, 6, 0);
                    // The coin is centred in the left half: with width 120 and coin width 20, x is
                    // (60 - 20) / 2 = 20; y is worked the same way on the top half, plus padding.
                    GraphicsUtil.drawBitmap(canvas, Constants.CHIP_COIN.getImage(), (((getPreferredWidth() >> 1) - Constants.CHIP_COIN.getWidth()) >> 1), padding + (((getPreferredHeight() >> 1) - Constants.CHIP_COIN.getHeight()) >> 1), 0, paint);
                    // The fee comes from the selected online club unless league play is on, in
                    // which case the selected league's fee replaces it.
                    String entryFeeStr = ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()] + "";
                    if (Constants.IS_PLAYIN_LEAGUE) {
                        entryFeeStr = LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()) + "";
                    }

                    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);

                    // Fee text sits at a quarter of the width and three quarters of the height.
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, entryFeeStr, getPreferredWidth() >> 2, getPreferredHeight() - (getPreferredHeight() >> 2), 272, paint);

                } else {
                    GraphicsUtil.fillHorzontalTextAndTextWithGredientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_PLAY, true, StringConstants.FREE, StringConstants.PLAY, MancalaCanvas.GFONT_NOTO_SNSUI, 0xff000000 - 0x66000000, 6, 0);
                }
            }
            break;

        case 34: // boards button
            if (!ProfileMenu.HIDE_PLAY_BUTTON) {

                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_ACHIVEMENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);

                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Boards", (0), (0), getPreferredWidth(),
                        getPreferredHeight(), 272, paint);
            }
            break;
            
            
        case 33: // back button
            GraphicsUtil.fillGradientRect(
                    0,
                    0,
                    getPreferredWidth(),
                    getPreferredHeight(),
                    canvas,
                    paint,
                    GREDIENT_FOR_BACK,
                    false,
                    true,
                    GraphicsUtil.smallRoundRectDivider);
            // Back icon is drawn at the button centre.
            GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1, getPreferredHeight() >> 1, 80, paint);

            break;
        }
    }

    /**
     * Heights per id; any other id falls back to 10.
     */
    @Override
    public int getPreferredHeight() {

        switch (getId()) {
        case 26:
            return achivementsControlHeight;

        case 27:
            return BuyStonesControlHeight;

        case 28:

            return PlayControlHeight;

        case 34:

            return BuyStonesControlHeight;
            
        case 33:

            return Constants.CLOSE_BTN.getHeight();

        }

        return 10;
    }

    /**
     * Widths per id, matching the cases of getPreferredHeight; other ids get 10.
     */
    @Override
    public int getPreferredWidth() {
        switch (getId()) {
        case 26:
            return achivementsControlWidth;

        case 27:

            return BuyStonesControlWidth;

        case 28:

            return PlayControlWidth;


        case 34:

            return BuyStonesControlWidth;
            
        case 33:

            return Constants.CLOSE_BTN.getWidth();
        }

        return 10;
    }

    @Override
    public void callpointerPressed(int x, int y) {
    }

    /**
     * Set before a dialog is posted and cleared by its buttons; the maintenance and update
     * branches return early while it is true, so repeated taps do not stack those dialogs.
     */
    boolean isDialogOpen = false;

    /**
     * Posts through the activity handler so the dialog is built on the UI thread. Download Now
     * opens the store through the market URI, falls back to the web store URL if that start
     * throws, then finishes the activity; Close only dismisses. Being non-cancelable, it can be
     * left only through a button.
     */
    private void showUserDialogUpdate(final String title, final String msg, final int dialogOrInternetConnection) {
        isDialogOpen = true;
        GameActivity.getHandler().post(new Runnable() {
            public void run() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(GameActivity.getInstance());
                alertDialog.setTitle(title).setMessage(msg).setPositiveButton("Download Now", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogOpen = false;
                        try {
                            GameActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garlevel.mancala")));
                        } catch (Exception e) {
                            GameActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.mancala&hl=en_IN")));
                        }

                        GameActivity.getInstance().finish();
                    }
                }).setCancelable(false).setNegativeButton("Close", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogOpen = false;
                        dialog.dismiss();

                        try {
                            dialog.dismiss();
                        } catch (Throwable e) {
                          
                        }
                    }
                });

                alertDialog.create().show();
            }
        });
    }

    /**
     * Same posting pattern with one OK button; since it is not cancelable, this dialog clears
     * isDialogOpen only when OK is pressed.
     */
    private void showUserDialog(final String title, final String msg, final int dialogOrInternetConnection) {
        isDialogOpen = true;
        GameActivity.getHandler().post(new Runnable() {
            public void run() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(GameActivity.getInstance());
                alertDialog.setTitle(title).setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isDialogOpen = false;
                    }
                });

                alertDialog.create().show();
            }
        });
    }

    /**
     * Any drag over the button drops its enlarged highlight.
     */
    @Override
    public void callpointerDragged(int x, int y) {
        setSelected(false);
    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Deselecting first returns the button to normal size whichever branch runs; a release
        // that ends a scroll drag then performs no action.
        setSelected(false);
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }
        switch (getId()) {
        case 26: // achievements button
            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
            MancalaCanvas.getInstance().setGamestate(31);
            break;

        case 27: // buy stones button
            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
            ProfileMenu.getInstacne().setState(ProfileMenu.STONE_SELECTION);

            break;
        case 28: // play button
            // In this connection mode play goes straight to playPressed, with none of the
            // connection, maintenance or version checks below.
            if(ServerConstant.isConnectWithApp42){
            	 if (!ProfileMenu.HIDE_PLAY_BUTTON) {
                 	 MancalaCanvas.getInstance().getProfileMenu().playPressed();
            	 }
            }else{
            	
            if (GameActivity.checkInternetConnection()) {

                // These checks read the server flags as they stand now. They are refreshed only by
                // the gameConfig request further down, so a change it reports affects the next
                // press.
                if (ServerConstant.SERVER_MAINTAINCE) {
                    if (isDialogOpen) {
                        return;
                    }
                    showUserDialog("Maintenance Break", "Server under maintenance. Services will be resumed soon", 2);

                } else if (ServerConstant.SERVER_MULTIPLAYER_VERSION > ServerConstant.CURRENT_MULTIPLAYER_VERSION) {
                    if (isDialogOpen) {
                        return;
                    }
                    showUserDialogUpdate("Update Required!", "Please download the latest version from Google Play to play Multiplayer!", 1);

                } else {
                    // playPressed runs before the config request is sent, so the response never
                    // blocks the current press.
                    if (!ProfileMenu.HIDE_PLAY_BUTTON) {
                    	 MancalaCanvas.getInstance().getProfileMenu().playPressed();
                    }
                    RestHelper.getInst().gameConfig(new NordeLioResponce() {

                        @Override
                        public void handleResponce(JSONObject json, VolleyError volleyError) {
                            System.out.println("VOLLEY: playBTN gameConfig success: " + json.toString());
                            try {
                                // Only a Result of OK, in any letter case, updates the flags, and
                                // each flag changes only when its key is present in Data; a
                                // missing key keeps the previous value.
                                String result = json.getString("Result");
                                if (result.equalsIgnoreCase("OK")) {
                                    JSONObject jsonObject = json.getJSONObject("Data");
                                    if (jsonObject.has("SERVER_MAINTAINCE")) {
                                        ServerConstant.SERVER_MAINTAINCE = jsonObject.getBoolean("SERVER_MAINTAINCE");
                                    }
                                    if (jsonObject.has("MULTIPLAYER_VERSION")) {
                                        ServerConstant.SERVER_MULTIPLAYER_VERSION = jsonObject.getInt("MULTIPLAYER_VERSION");
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures are logged; a flag assigned before the failure
                                // keeps its new value.
                                System.out.println("exceptin gameConfig playBTN =====================######");
                                e.printStackTrace();
                            }
                        }
                    }, new NordeLioResponce() {

                        @Override
                        public void handleResponce(JSONObject json, VolleyError volleyError) {
                            // The error callback only logs, so the flags keep their previous
                            // values.
                            System.out.println("VOLLEY: gameConfig playBTN  error: " + volleyError);
                            if (volleyError != null) {
                                System.out.println("VOLLEY: gameConfig playBTN  error: " + volleyError.getMessage());
                            }
                        }
                    });

                }

            } else {
                
                // Without a connection, only an information dialog is shown.
                showUserDialog("Internet Connection", "Please check your Internect Connection! ", 0);
            }
            }
            break;

        case 34: // boards button
            if (!ProfileMenu.HIDE_PLAY_BUTTON) {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                MancalaCanvas.getInstance().setGamestate(34);
            }
            break;

        case 33: // back button
            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
            if (!ProfileMenu.HIDE_PLAY_BUTTON) {
                // Outside NORMAL_MENU, back only plays the sound. Friend and league modes reset
                // the main menu before switching to their states, while other modes switch without
                // a reset.
                if (MancalaCanvas.getInstance().getProfileMenu().getState() == ProfileMenu.NORMAL_MENU) {
                    if (Constants.IS_PLAYIN_WITH_FRIEND) {
                        MainMenu.getInstance().reset();
                        MancalaCanvas.getInstance().setGamestate(2);
                    } else if (Constants.IS_PLAYIN_LEAGUE) {
                        MainMenu.getInstance().reset();
                        MancalaCanvas.getInstance().setGamestate(32);
                    } else {
                        MancalaCanvas.getInstance().setGamestate(27);
                    }
                }
            } else {
                // With play hidden, back returns to the state held in PrevousState, resetting the
                // main menu first when that state is 2, as the friend branch does before setting
                // state 2.
                if (ProfileMenu.PrevousState == 2) {
                    MainMenu.getInstance().reset();
                }
                MancalaCanvas.getInstance().setGamestate(ProfileMenu.PrevousState);
            }
            break;

        }
    }

    @Override
    public int getClassCode() {
        return 0;
    }

}
