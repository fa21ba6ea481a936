package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.rewards.Rewards;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Game canvas that also receives App42 zone and room callbacks and rewarded-video callbacks. It
 * drives the daily bonus screen, the friend room code dialog, video chip rewards and the persisted
 * settings flags.
 */
public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener, RewardedVideoAdListener {
    public static GFont GFONT_NOTO_SNSUI;
    /**
     * -1 means no daily bonus day is pending. Both the doubled-bonus path and its dialog put it
     * back to -1.
     */
    public static int rewardDay = -1;
    public static boolean OnlineWithFriend = false;
    public static boolean OnlineWithRadom = false;
    /**
     * Index 0 is vibration and index 2 is analytics. The same order is written and read by
     * saveSettings and loadSettings.
     */
    public static boolean[] setttingsDisbaled = new boolean[]{false, false, false};
    public static String settings = "settings";
    public static boolean analyticsDisabled = false;
    /**
     * Set just before a rewarded video is shown from the daily bonus screen. rewardCoins uses it
     * to tell a doubled bonus from a plain video reward.
     */
    static boolean isForDialyBonus = false;
    static int dialyBonusAmount = 0;
    public ScrollableContainer dailyRewardsContainer;
    MancalaEngine mancalaEngine;
    public String roomIdToJoin;
    AlertDialog settingsDialog;
    private ENAnimationGroup dailyRewardsGroup = null;
    public boolean editDialogShown = false;
    AlertDialog alertDialog = null;
    boolean dayStartedAgain = false;
    boolean timeInit = false;
    int rewardVideoCOunter = 0;

    /**
     * Builds the dialog but does not show it; the caller must call show(). Back and Shop both go
     * to state 20.
     */
    public static AlertDialog createAndShowNotEnoughAlphaDialog() {
        return new AlertDialog.Builder(MancalaMidlet.getInstance())
                .setTitle("Not enough chips!")
                .setMessage("Earn chips from offline match or buy chips from shop.")
                .setCancelable(true)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            arg0.dismiss();
                            MancalaCanvas.getInstance().setGamestate(20);
                            return true;
                        }
                        return false;
                    }
                })
                .setNegativeButton("Shop", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int whichButton) {
                        MancalaCanvas.getInstance().setGamestate(20);
                    }
                }).setPositiveButton("Home", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // From state 24 only the profile menu is unloaded. Any other state tears
                        // down the match and resets every play-mode flag below.
                        if (MancalaCanvas.getGamestate() == 24) {
                            MancalaCanvas.getInstance().getProfileMenu().unloadProfileMenu();
                            MancalaCanvas.getInstance().setGamestate(2);
                        } else {
                            MancalaCanvas.getInstance().unloadingameResources();
                            if (MancalaEngine.isplayingSrategy || MancalaEngine.isplayingRules || MancalaEngine.isplayingBasics) {
                                MancalaCanvas.getInstance().setGamestate(2);
                            }
                            // An online match must leave its room, or drop the multiplayer client,
                            // before the online flags are cleared. Otherwise the opponent side is
                            // never told.
                            if ((Constants.IS_PLAYIN_ONLINE)) {
                                if (ServerConstant.isConnectWithApp42) {
                                    AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().roomIdToJoin);
                                } else {
                                    MultiplayerHandler.getInstance().disconnectClient(7);
                                }
                                Constants.resetOpponentDetails();
                                BetMenu.getInstance().unload();
                            }
                            MancalaCanvas.getInstance().setGamestate(2);
                            MancalaEngine.uimove.resetAll();
                            MancalaEngine.gameWin = false;
                            UIMove.gameEnd = false;
                            MancalaCanvas.OnlineWithFriend = false;
                            MancalaCanvas.OnlineWithRadom = false;
                            Constants.IS_PLAYIN_ONLINE = false;
                            Constants.IS_NOT_HOST = false;
                            MancalaEngine.isplayingSrategy = false;
                            MancalaEngine.isplayingRules = false;
                            MancalaEngine.isplayingBasics = false;
                        }
                    }
                }).create();

    }

    /**
     * Asks for a shared code that both devices type, and turns it into the friend room name.
     */
    public void showDialogBox() {
        TextView textView = new TextView(GameActivity.getInstance());
        textView.setText("Both devices should enter the same text");

        new View(GameActivity.getInstance());

        LinearLayout linearLayout = new LinearLayout(GameActivity.getInstance());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final EditText promptsView = new EditText(GameActivity.getInstance());

        linearLayout.addView(textView);
        linearLayout.addView(promptsView);

        AlertDialog.Builder alert = new AlertDialog.Builder(
                GameActivity.getInstance());

        alert.setView(linearLayout);
        alert.setCancelable(true);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                String roomId_2 = promptsView.getText().toString();
                // Empty or all-space input gives a toast, drops the engine listener and returns to
                // state 24 without joining.
                if ((roomId_2.trim() == null) || roomId_2.trim().length() == 0) {
                    ((InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                    Toast.makeText(MancalaMidlet.getInstance(), "Please Enter Code", Toast.LENGTH_LONG).show();
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    dialog.cancel();
                    setGamestate(24);

                } else {
                    // The suffix is added before trim, so only leading spaces are removed. "abc "
                    // becomes "abc newVersion", so both players must type the same trailing
                    // spaces.
                    String roomId = roomId_2 + "newVersion";

                    Constants.UserInputRoomName = roomId.trim();
                    MultiplayerHandler.getInstance().setFriendsRoomName(Constants.UserInputRoomName);
                    editDialogShown = false;
                    MultiplayerHandler.isPlayWithFirend = true;
                    ProfileMenu.getInstacne().unloadProfileMenu();
                    getInstance().setGamestate(25);
                    ((InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                    promptsView.setText("");
                    dialog.dismiss();
                }
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg1) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    arg0.dismiss();
                    setGamestate(24);
                    return true;
                }
                return false;
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                setGamestate(24);
                MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                dialog.cancel();
            }
        });

        // Only the first built dialog is kept. Later calls show it again, and its buttons still
        // read the EditText from that first call. This is why the text is cleared after a
        // successful entry.
        if (alertDialog == null) {
            alertDialog = alert.create();
        }

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Registers font and box resource slots before the menu file is loaded. If anything fails, the
     * exception is only printed and dailyRewardsContainer may stay null.
     */
    public void loadDailyRewardsContainer() {
        ResourceManager.getInstance().setFontResource(0, GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setFontResource(1, GFONT_NOTO_SNSUI);
        CornersPNGBox ccb = new CornersPNGBox(Constants.CORNER_1.getImage(),
                Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
                Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, ccb);
        try {
            dailyRewardsGroup = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/ui_dailyBonus.clips", GameActivity.getInstance()));
            ImagePack imagePack = new ImagePack();
            imagePack.load(GTantra.getFileByteData("/ui_dailyBonus.modules", GameActivity.getInstance()), (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
            dailyRewardsGroup.setImagePack(imagePack);
            dailyRewardsGroup.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
            // The layout is authored at 1280x800 and scaled to the current screen size.
            dailyRewardsContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/rewardMenu.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

            com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 1).setPaintShaddow(true);

            TextControl title = (TextControl) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 4);
            title.setPallate(5);
            title.setSelectionPallate(5);
            title.setText("Daily Bonus");

            TextControl dailyInfo = (TextControl) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 14);
            dailyInfo.setPallate(31);
            dailyInfo.setSelectionPallate(31);
            dailyInfo.setText("Congratulations!! Come Daily & Earn better reward");

            com.garlevel.miniframework.Util.reallignContainer(dailyRewardsContainer);
            dailyRewardsContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    // Event 4 from control 16 is the watch-video button. Other events and controls
                    // are ignored.
                    if (event.getEventId() == 4) {
                        int soutId = event.getSource().getId();
                        // Watching a video doubles the daily bonus
                        if (soutId == 16) {
                            if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
                                isForDialyBonus = true;
                                // The amount is captured before the video plays because
                                // rewardCoins later resets rewardDay to -1.
                                dialyBonusAmount = getReward(rewardDay);
                                RewardedVideoAd.getInstance().setListener(MancalaCanvas.getInstance());
                                RewardedVideoAd.getInstance().showRewardedAd();
                            } else {
                                GameActivity.getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                                .create();
                                        alertDialog.setTitle("Not Available");
                                        alertDialog.setMessage("Sorry! No videos available this time. Please come back later.");

                                        alertDialog.setCancelable(true);
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                                 KeyEvent arg1) {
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
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 returns to the menu. Types 1 to 5 highlight reward controls 5 to 9, and any other value
     * uses control 10. For example, type 3 selects control 7 and scrolls container 12 to it.
     * Previous state is set to 4 in every case, including -1.
     */
    public void dailyRewards(int type) {
        if (type == -1) {
            Constants.IS_MENU_SCREEN_FROM_BACK = false;
            setGamestate(2);
        } else if (type == 1) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 5));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 2) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 6));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 3) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 7));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 4) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 8));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 5) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 9));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 10));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        }
        setPrevious_state(4);
    }

    /**
     * The container must be a ScrollableContainer, or the cast throws. toBring must be one of its
     * children.
     */
    public void showConatiner(Container container, Control toBring) {
        ScrollableContainer sc = (ScrollableContainer) container;
        sc.selectChild(container.getChildrenIndex(toBring), false);
    }

    @Override
    public void rewardCoins() {
        // The daily bonus is paid twice over. A bonus of 100 credits 200 chips, and the flag is
        // cleared so the next video pays a normal reward.
        if (isForDialyBonus) {
            Coins.getInstance().addToCount((dialyBonusAmount * 2));
            isForDialyBonus = false;
            rewardDay = -1;
            System.out.println("Currency recived===================" + dialyBonusAmount);
            GameActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The nested post delays building the dialog by one more pass of the main
                    // thread queue.
                    GameActivity.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                    .create();
                            alertDialog.setMessage("You got " + (dialyBonusAmount * 2) + " Chips");
                            alertDialog.setTitle("Congratulations!");
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent arg1) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        alertDialog.dismiss();
                                        dialyBonusAmount = 0;
                                        rewardDay = -1;
                                        Constants.IS_MENU_SCREEN_FROM_BACK = false;
                                        setGamestate(2);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialyBonusAmount = 0;
                                    rewardDay = -1;
                                    Constants.IS_MENU_SCREEN_FROM_BACK = false;
                                    setGamestate(2);
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                }
            });
        } else {
            giveReward();
        }
    }

    /**
     * Pays 50, then 20, then 10 chips for each further video within a reward period. The period
     * check runs only once per instance (timeInit), so its result holds for the rest of the
     * session.
     */
    private void giveReward() {
        if (!timeInit) {
            Object object = GlobalStorage.getInstance().getValue("lastrewardtime");
            if (object != null) {
                long lastTime = (long) object;
                long diff = System.currentTimeMillis() - lastTime;
                // The period is 4 hours: 4 * 60 * 60 * 1000 = 14,400,000 ms. A gap of 5 hours
                // starts a new period, and a gap of 3 hours does not.
                long oneDay = 4 * 60 * 60 * 1000;

                if (diff > oneDay) {
                    dayStartedAgain = true;
                    // The stored time moves only when a new period starts, so each period is
                    // measured from its start, not from the last reward.
                    GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
                } else {
                    dayStartedAgain = false;
                }
                timeInit = true;
            } else {
                // With no stored time, the first video ever counts as the start of a new period.
                dayStartedAgain = true;
                timeInit = true;
                GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
            }
        }


        if (dayStartedAgain) {

            Object object = GlobalStorage.getInstance().getValue("rewardVideoCounter");
            int videoShownCount = 0;
            if (object != null) {
                videoShownCount = (int) object;
            }
            System.out.println("rewardVideoCounter========= " + videoShownCount);
            // A stored count above 1 is reused as is. A missing count or a count of 0 or 1
            // restarts the sequence at 1.
            if (videoShownCount > 1) {
                rewardVideoCOunter = videoShownCount;
            } else {
                GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                rewardVideoCOunter = 1;
            }
        }

        int rewd = 10;
        if (rewardVideoCOunter == 1 && dayStartedAgain) {
            rewd = 50;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
        } else if (rewardVideoCOunter == 2 && dayStartedAgain) {
            rewd = 20;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
        } else {
            rewd = 10;
            rewardVideoCOunter++;
        }

        Coins.getInstance().addToCount(rewd);
        System.out.println("Currency recived===================" + rewd);
        final int receviedCurrency = rewd;
        GameActivity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                GameActivity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                .create();
                        alertDialog.setMessage("You got " + receviedCurrency + " Chips");
                        alertDialog.setTitle("Congratulations!");
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent arg1) {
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
        });

    }

    /**
     * Persists the settings flags in index order. Call it after any change, such as
     * toggleVibrations, or the change is lost on restart.
     */
    public static void saveSettings() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            com.garlevel.miniframework.Util.writeBooleanArray(output, setttingsDisbaled);
            Util.updateRecord(settings, output.toByteArray());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no stored data, every flag falls back to false and analyticsDisabled keeps its current
     * value. With stored data, analyticsDisabled is refreshed from index 2 here only.
     */
    public static void loadSettings() {
        byte[] data = Util.getRmsData(settings);
        if (data != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            try {
                setttingsDisbaled = com.garlevel.miniframework.Util.readBooleanArray(input);
                analyticsDisabled = setttingsDisbaled[2];
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setttingsDisbaled = new boolean[]{
                    false,//0 for vibrations,
                    false,
                    false,//for disabling analytics
            };
        }
    }

    /**
     * Returns the live array, so writes to it change the settings directly. They still need
     * saveSettings to persist.
     */
    public static boolean[] getSetttingsDisbaled() {
        return setttingsDisbaled;
    }

    public AlertDialog getSettingsDialogue() {
        return settingsDialog;
    }

    public static boolean isAnalyticsDisabled() {
        return analyticsDisabled;
    }

    /**
     * Stored with a synchronous commit under "settings_alerts" in private mode. Any failure is
     * dropped without notice.
     */
    public void saveDisableAlertData(String disbaledPages) {
        SharedPreferences prefs;
        try {
            prefs = context.getSharedPreferences("settings_alerts", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("disableAlerts", disbaledPages);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Flips the flag in memory only; saveSettings must follow for it to persist.
     */
    public static void toggleVibrations() {
        setttingsDisbaled[0] = !setttingsDisbaled[0];
    }

}
