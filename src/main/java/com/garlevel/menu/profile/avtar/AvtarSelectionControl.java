/*
 * Draws and handles taps for one tile of the avatar picker: a back tile when its identifier is 21
 * or 33, or else an avatar tile with a picture, a frame and an action button. Lock status, unlock
 * type, progress, the chosen avatar and saving all live in AvtarDesigner's static state. Painting
 * reads that state on every frame, and releases write it. A release that does not end a drag does
 * one of five things: it goes back, chooses an unlocked avatar, starts a Facebook or Google image
 * flow, shakes the button of an unlock-type-0 avatar, or shows a rewarded video for an
 * unlock-type-1 avatar. On the video path this tile is handed to AvtarSelection, which is also set
 * as the ad listener.
 */
package com.garlevel.menu.profile.avtar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.mainMenu.SettingsLoginControl;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class AvtarSelectionControl extends CustomControl {

    /**
     * Picks the frame drawn over the picture: frame 1 when true, frame 0 when false. It is set
     * only by the constructor or setAvtarSelected, never by taps in this class.
     */
    boolean      isAvtarSelected = false;
    /**
     * Two-stop red gradient used to fill the back tile and the button of any locked avatar with
     * unlock type 1.
     */
    int[]        GREDIENT_FOR_BACK = new int[] { 0xfff00000, 0xffa00909 };
    /**
     * Set on release when an unlock-type-0 avatar fails its target check. paintDeatails clears it
     * once the shake has run its frames.
     */
    boolean      animateButton = false;
    int          animateButtonMaxCount = 6;
    /**
     * Horizontal shake offset in pixels: one unit scaled by Constants.X_SCALE.
     */
    int          animateDiff = Util.getScaleValue(1, Constants.X_SCALE);
    int          animateCounter = 0;
    /**
     * Avatar index. Values 0, 1 and 2 get their own branches in painting and release, and -1 skips
     * the lock check in the constructor.
     */
    int          avtarID;

    public AvtarSelectionControl(int avtarID, boolean isSelected, int id) {
        this.setIdentifier(id);
        this.avtarID = avtarID;
        isAvtarSelected = isSelected;
        // Running checkLocking here unlocks and saves a video-locked avatar whose count already
        // meets its target, before the tile is first painted.
        if (avtarID != -1) {
            checkLocking();
        }
    }

    private void checkLocking() {

        // Only unlock type 1 is unlocked here. For example, current 5 against target 5 passes the
        // >= test and unlocks, while 4 of 5 stays locked.
        if (AvtarDesigner.getAvtarStatus(avtarID) == AvtarDesigner.LOCKED) {
            // unlock type 1: unlocked once enough reward videos have been watched
            if (AvtarDesigner.getAvtarUnlockType(avtarID) == 1) {
                if (AvtarDesigner.getAvtarCurrentValue(avtarID) >= AvtarDesigner.getAvtarUnlockTarget(avtarID)) {
                    AvtarDesigner.unlockAvtar(avtarID);
                    // Saving straight after unlocking keeps the stored status in step with the
                    // in-memory status.
                    AvtarDesigner.saveAvtarRms();
                }
            }
        }
    }

    public void setAvtarSelected(boolean isSelected) {
        isAvtarSelected = isSelected;
    }

    public boolean isAvtarSelected() {
        return isAvtarSelected;
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // isSelected is the control's own highlight flag, separate from isAvtarSelected.
        // callpointerRealease clears it with setSelected(false).
        if (isSelected()) {
            canvas.save();
            // Scaling about the centre enlarges the tile by 5% without moving it. A 200-pixel tile
            // pivots at 100 and is drawn 210 wide. The save/restore pair keeps the scale off later
            // drawing.
            canvas.scale(1.05f, 1.05f, getPreferredWidth()>>1, getPreferredHeight()>>1);

            // Both identifiers draw the back tile. The unscaled branch below repeats the same
            // drawing.
            if (getId() == 21 || getId() == 33) {
                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_BACK, false, true,
                        GraphicsUtil.smallRoundRectDivider);
                GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1, getPreferredHeight() >> 1,
                        80, paint);
            } else {

                paintDeatails(canvas, paint);

            }

            canvas.restore();

        } else {

            if (getId() == 21 || getId() == 33) {
                GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GREDIENT_FOR_BACK, false, true,
                        GraphicsUtil.smallRoundRectDivider);
                GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1, getPreferredHeight() >> 1,
                        80, paint);
            } else {

                paintDeatails(canvas, paint);

            }
        }
    }

    private void paintDeatails(Canvas canvas, Paint paint) {

        // The picture, the frame animation and the button all take their rectangles from
        // AnimGroupHandler, so layout changes belong there.
        int x = AnimGroupHandler.AVTAR_COLLISION_IMAGE[0];
        int y = AnimGroupHandler.AVTAR_COLLISION_IMAGE[1];
        int w = AnimGroupHandler.AVTAR_COLLISION_IMAGE[2];
        int h = AnimGroupHandler.AVTAR_COLLISION_IMAGE[3];

        // Only avatars 1 and 2 get a coloured backing behind the picture: the Facebook gradient
        // for 1 and the Google gradient for 2.
        if (avtarID == 1) {
            GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, false,
                    GraphicsUtil.smallRoundRectDivider);

        } else if (avtarID == 2) {
            GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, false,
                    GraphicsUtil.smallRoundRectDivider);
        }

        GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtarForAvatarSelection(avtarID), x, y, w, h, 0, canvas, paint);
        if (this.isAvtarSelected() == false) {
            AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_AVTAR).paintFrame(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 0);
        } else {
            AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_AVTAR).paintFrame(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 1);
        }

        x = AnimGroupHandler.AVTAR_COLLISION_BUTTON[0];
        y = AnimGroupHandler.AVTAR_COLLISION_BUTTON[1];
        w = AnimGroupHandler.AVTAR_COLLISION_BUTTON[2];
        h = AnimGroupHandler.AVTAR_COLLISION_BUTTON[3];
        // Each painted frame advances the counter and moves the button right on even counts and
        // left on odd counts. With a maximum of 6, counts 1 to 7 give offsets -,+,-,+,-,+,-. At 7
        // the counter resets and the flag clears, so a shake lasts seven frames.
        if (animateButton) {
            animateCounter++;
            if (animateCounter % 2 == 0) {
                x = x + animateDiff;
            } else {
                x = x - animateDiff;
            }
            if (animateCounter > animateButtonMaxCount) {
                animateCounter = 0;
                animateButton = false;
            }
        }
        paintButton(canvas, paint, x, y, w, h);
    }

    private void paintButton(Canvas canvas, Paint paint, int x, int y, int w, int h) {
        // The font object is shared and static, so its colour is set before each button is drawn.
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);

        if (AvtarDesigner.getAvtarStatus(avtarID) == AvtarDesigner.LOCKED) {
            // Locked avatars show their unlock requirement instead of a choose button.
            if (AvtarDesigner.getAvtarUnlockType(avtarID) == 0) {

                GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, true,
                        GraphicsUtil.smallRoundRectDivider);
                // Unlock type 0 shows the target number after a fixed prefix character.
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "`" + (AvtarDesigner.getAvtarUnlockTarget(avtarID)), x, y, w, h,
                        272, paint);

            } else if (AvtarDesigner.getAvtarUnlockType(avtarID) == 1) {
                GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, GREDIENT_FOR_BACK, false, true,
                        GraphicsUtil.smallRoundRectDivider);
                // Unlock type 1 shows progress as current/target after a fixed prefix. For
                // example, current 2 and target 5 give "2/5".
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                        "~  " + (AvtarDesigner.getAvtarCurrentValue(avtarID)) + "/" + (AvtarDesigner.getAvtarUnlockTarget(avtarID)), x, y, w, h,
                        272, paint);

            }
        } else {
            // For unlocked avatars, the chosen one gets plain text with no fill: DEFAULT for
            // avatar 0, SELECTED for the rest. Any other gets a filled USE button, in Google
            // colours for avatar 2 and Facebook colours otherwise.
            if (avtarID == 0) {
                if (AvtarDesigner.AVTAR_SELCTED == avtarID) {
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.DEFAULT, x, y, w, h, 272, paint);
                } else {
                    GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, true,
                            GraphicsUtil.smallRoundRectDivider);
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.USE, x, y, w, h, 272, paint);
                }
            } else if (avtarID == 2) {// GOOGLE
                if (AvtarDesigner.AVTAR_SELCTED == avtarID) {
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.SELECTED, x, y, w, h, 272, paint);
                } else {
                    GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, true,
                            GraphicsUtil.smallRoundRectDivider);
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.USE, x, y, w, h, 272, paint);
                }
            } else if (avtarID == 1) {// FACEBOOK
                if (AvtarDesigner.AVTAR_SELCTED == avtarID) {
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.SELECTED, x, y, w, h, 272, paint);
                } else {
                    GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, true,
                            GraphicsUtil.smallRoundRectDivider);
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.USE, x, y, w, h, 272, paint);
                }
            } else {
                if (AvtarDesigner.AVTAR_SELCTED == avtarID) {
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.SELECTED, x, y, w, h, 272, paint);
                } else {
                    GraphicsUtil.fillGradientRect(x, y, w, h, canvas, paint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, true,
                            GraphicsUtil.smallRoundRectDivider);
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.USE, x, y, w, h, 272, paint);
                }
            }
        }

    }

    @Override
    public int getPreferredHeight() {
        // Identifier 21 takes the close button image's size. Every other tile, including 33, takes
        // the full avatar rectangle.
        if (getId() == 21) {
            return Constants.CLOSE_BTN.getHeight();
        } else {

            return AnimGroupHandler.AVTAR_COLLISION_FULL[3];

        }
    }

    @Override
    public int getPreferredWidth() {
        if (getId() == 21) {
            return Constants.CLOSE_BTN.getWidth();
        } else {

            return AnimGroupHandler.AVTAR_COLLISION_FULL[2];
        }
    }

    /**
     * Presses do nothing. Every action happens on release.
     */
    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Clearing the highlight first ends the enlarged look whether or not the release acts.
        setSelected(false);
        // A release that ends a drag of the scroll container is ignored, so scrolling never picks
        // an avatar or triggers back.
        if (ScrollableContainer.fromPointerDrag == false) {

            if (getId() == 21) {
                onBackPressed();
            } else {

                if (avtarID == 0) {// DEAFULT

                    // Avatar 0 is never lock-checked. It is chosen, the selection screen is reset
                    // and the choice is saved.
                    AvtarDesigner.AVTAR_SELCTED = avtarID;
                    AvtarSelection.getInstance().reset();
                    AvtarDesigner.saveAvtarRms();
                    SoundManager.getInstance().stopSound();
                    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

                } else if (avtarID == 1) {// FACEBOOK

                    // With no connection only the alert appears, and no sound plays.
                    if (GameActivity.checkInternetConnection()) {

                        SoundManager.getInstance().stopSound();
                        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

                        // With no cached Facebook image a login starts. Otherwise the cached image
                        // becomes the profile picture and the success handler runs at once.
                        if (AvtarDesigner.facebookImage == null) {
                            LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(),
                                    Arrays.asList("public_profile", "user_friends"));
                        } else {

                            ProfilePicControl.profilePic = AvtarDesigner.facebookImage;
                            AvtarSelection.getInstance().onFaceBookLoginSucessFull();
                        }

                    } else {
                        GameActivity.showInfoAlert("Please Check internet Connection");
                    }

                } else if (avtarID == 2) {// GOOGLE

                    if (GameActivity.checkInternetConnection()) {
                        SoundManager.getInstance().stopSound();
                        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

                        // With no cached Google image, a user who is not signed in is sent to
                        // sign-in, and one who is signed in triggers the profile image fetch. A
                        // cached image is applied directly, as with Facebook.
                        if (AvtarDesigner.googleImage == null) {
                            if (!GameActivity.getInstance().isSignedIn()) {
                                System.out.println("begin sign=========" + " avtar");
                                GameActivity.getInstance().beginUserInitiatedSignIn();
                            } else {
                                MancalaMidlet.getInstance().getGoogleProfileImage();
                            }

                        } else {

                            ProfilePicControl.profilePic = AvtarDesigner.googleImage;
                            AvtarSelection.getInstance().onGoogleLoginSucessFull();

                        }

                    } else {
                        GameActivity.showInfoAlert("Please Check internet Connection");
                    }

                } else {// Other Avtar
                    // A locked avatar is never chosen on this path: type 0 only sets the shake
                    // flag and type 1 goes to a video. An unlocked avatar is chosen and saved in
                    // the same order as avatar 0.
                    if (AvtarDesigner.getAvtarStatus(avtarID) == AvtarDesigner.LOCKED) {
                        if (AvtarDesigner.getAvtarUnlockType(avtarID) == 0) {

                            // Only the boolean result is used here. Any other effect of the check
                            // happens inside AvtarDesigner.
                            boolean checkIfMoneyAvailable = AvtarDesigner.checkUnlockTargetAcheved(avtarID, AvtarDesigner.getAvtarUnlockTarget(avtarID));

                            // shake the button when the target is not reached yet
                            animateButton = !checkIfMoneyAvailable;

                        } else if (AvtarDesigner.getAvtarUnlockType(avtarID) == 1) {

                            showVideo();
                        }
                    } else {
                        SoundManager.getInstance().stopSound();
                        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                        AvtarDesigner.AVTAR_SELCTED = avtarID;
                        AvtarSelection.getInstance().reset();
                        AvtarDesigner.saveAvtarRms();

                    }

                }

            }

        }

    }

    /**
     * Gamestate 36 returns the canvas to its stored previous state. Any other state resets the
     * profile menu to its normal view.
     */
    private void onBackPressed() {
        SoundManager.getInstance().stopSound();
        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
        if (MancalaCanvas.getGamestate() == 36) {
            MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
        } else {
            ProfileMenu.getInstacne().reset();
            ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
        }
    }

    private void showVideo() {

        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

        // The tile is registered before the ad is shown, so AvtarSelection already holds it when
        // acting as listener.
        if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
            AvtarSelection.getInstance().setListnerObject(this);
            RewardedVideoAd.getInstance().setListener(AvtarSelection.getInstance());
            RewardedVideoAd.getInstance().showRewardedAd();

        } else {

            // The alert is built inside a Runnable posted to the activity's handler, not directly
            // on the calling thread.
            GameActivity.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
                    alertDialog.setTitle("Not Available");
                    alertDialog.setMessage("Sorry! No videos available this time. Please come back later.");
                    alertDialog.setCancelable(true);
                    // Touches outside the alert do not close it, while the back key and the OK
                    // button both dismiss it.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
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
     * Re-runs the target check for this avatar against its unlock target. The returned value is
     * not read here, so only the check's own effects inside AvtarDesigner apply.
     */
    public void onVideoShown() {
        AvtarDesigner.checkUnlockTargetAcheved(avtarID, AvtarDesigner.getAvtarUnlockTarget(avtarID));
    }

    /**
     * Drags do nothing here. The release handler reads ScrollableContainer.fromPointerDrag
     * instead.
     */
    @Override
    public void callpointerDragged(int x, int y) {

    }

}
