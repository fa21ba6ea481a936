/*
 * Renders one of four main-menu icon buttons, chosen by control id: 19 settings, 17 exit, 18
 * leaderboard and 20 gift box. The action for that id runs on release. The preferred size equals
 * the icon's size, and an unknown id measures 0x0 and draws nothing. While the button is selected,
 * paint scales the drawing by 10% about its centre. Each action stops any current sound and plays
 * the menu selection sound, and no action runs when the release ends a scroll drag.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.server.ServerConstant;

public class MainMenueButtonControl extends CustomControl {

    public MainMenueButtonControl() {
    }

    boolean ShownExitAd = false;
    /**
     * Millisecond timestamp, set when the control is created and set again on each exit tap.
     */
    long timeDelay = System.currentTimeMillis();

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (this.isSelected()) {
            canvas.save();
            // The pivot is half the preferred width and height, so a 40x40 icon grows to 44x44
            // around (20,20) and enlarges in place. save/restore keeps the scale from reaching
            // anything drawn later.
            canvas.scale(1.1f, 1.1f, (getPreferredWidth() >> 1), (getPreferredHeight() >> 1));
            paintCOntrolDetails(canvas, paint);
            canvas.restore();
        } else {
            paintCOntrolDetails(canvas, paint);
        }
    }

    private void paintCOntrolDetails(Canvas canvas, Paint paint) {
        switch (getId()) {
            case 19: {
                GraphicsUtil.drawBitmap(canvas, Constants.SETTINGS_ICON.getImage(), 0, 0, 0, paint);

                break;
            }
            case 17: {
                GraphicsUtil.drawBitmap(canvas, Constants.EXIT_IMAGE.getImage(), 0, 0, 0, paint);

                break;
            }
            case 18: {
                GraphicsUtil.drawBitmap(canvas, Constants.LEADER_BOARD_IMAGE.getImage(), 0, 0, 0, paint);
                break;
            }
            case 20: {

                if (this.isSelected()) {
                    GraphicsUtil.drawBitmap(canvas, Constants.GIFTBOX1_IMAGE.getImage(), 0, 0, 0, paint);
                } else {
                    GraphicsUtil.drawBitmap(canvas, Constants.GIFTBOX1_IMAGE.getImage(), 0, 0, 0, paint);
                }
                break;
            }

        }
    }

    @Override
    public int getPreferredHeight() {
        switch (getId()) {
            case 19: {
                return Constants.SETTINGS_ICON.getHeight();

            }
            case 17: {
                return Constants.EXIT_IMAGE.getHeight();

            }
            case 18: {
                return Constants.LEADER_BOARD_IMAGE.getHeight();
            }
            case 20: {
                return Constants.GIFTBOX1_IMAGE.getHeight();
            }

        }
        // Any id other than the four handled here gets a height of zero, and getPreferredWidth
        // returns zero width for it in the same way.
        return 0;
    }

    @Override
    public int getPreferredWidth() {
        switch (getId()) {
            case 19: {
                return Constants.SETTINGS_ICON.getWidth();

            }
            case 17: {
                return Constants.EXIT_IMAGE.getWidth();

            }
            case 18: {
                return Constants.LEADER_BOARD_IMAGE.getWidth();
            }
            case 20: {
                return Constants.GIFTBOX1_IMAGE.getWidth();
            }
        }
        return 0;
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        // Selection is cleared on every release, so the scaled highlight ends even when a drag
        // suppresses the action.
        setSelected(false);
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }
        switch (getId()) {
            case 19: {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                MainMenu.getInstance().setInternalMode(MainMenu.MODE_SETTINGS);
                break;
            }
            case 17: {

                // The exit path first asks the ad object to load, passing 2, and then resets the
                // timestamp used by the log line.
                GameActivity.apponAds.loadAd(2);
                timeDelay = System.currentTimeMillis();
                System.out.println("TIME_ShowAds: " + (System.currentTimeMillis() - timeDelay));
                timeDelay = System.currentTimeMillis();

                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                // Exit leaves online play, copies the current XP level into USER_PROFILE and calls
                // saveRms before any dialog is considered.
                Constants.IS_PLAYIN_ONLINE = false;
                ServerConstant.USER_PROFILE.setXp_level(ProfileMenu.getInstacne().getXpLevel());
                ServerConstant.USER_PROFILE.saveRms();
                // showingExitDialog is set before the post, so later taps skip this block. If a
                // house ad is showing, the flag is still set but rateUsAndExit is not posted.
                if (!MancalaCanvas.getInstance().showingExitDialog) {
                    MancalaCanvas.getInstance().showingExitDialog = true;
                    if (!MancalaCanvas.showingHouseAdd) {
                        // rateUsAndExit is posted to the activity's handler, so it runs later on
                        // that handler's thread rather than inside this release callback.
                        GameActivity.getHandler().post(new Runnable() {
                            @Override
                            public void run() {

                                MancalaCanvas.getInstance().rateUsAndExit();
                            }
                        });
                    }
                }

                break;
            }
            case 18: {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                // Only a signed-in user reaches MODE_GOOGLE_PLAY_SERVICE. Otherwise the tap starts
                // sign-in and does nothing more.
                if (!GameActivity.getInstance().isSignedIn()) {
                    System.out.println("begin sign=========" + " MainmenuButton");
                    GameActivity.getInstance().beginUserInitiatedSignIn();
                } else {
                    MainMenu.getInstance().setInternalMode(MainMenu.MODE_GOOGLE_PLAY_SERVICE);
                }
                break;
            }

            case 20: {
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                AppOnAdActivity.apponAds.openApponGiftBox();
                break;
            }
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        // Any drag clears selection, so the enlarged look ends as soon as the finger moves.
        setSelected(false);
    }

    @Override
    public int getClassCode() {
        return 0;
    }

}
