package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Match screen that also receives App42 room notifications and chat-send results. It handles the
 * opponent leaving, and paints the best-of-three score banner.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {
    public static UIMove uimove;
    public static boolean gameWin;
    public static BoardState gs;
    private JSONObject gameObject;
    AlertDialog alertDialogForUserLeft;

    public static boolean isplayingRules = false;
    public static boolean isplayingBasics = false;
    public static boolean isplayingSrategy = false;

    long moveStartTime;
    long currentTime;
    int chatReecievedCounter = 0;
    int chatSentCounter = 0;
    boolean timeOut = false;
    Bitmap bg_bitmap;

    /**
     * Same win accounting as onremoteUserLeft, but it also pays the selected club's reward chips.
     * It does not change game state or reset flags.
     */
    private void onRemoteUserLeft_Stone() {
        moveStartTime = System.currentTimeMillis();
        currentTime = System.currentTimeMillis();
        // Clearing timeOut lets handlerLeft raise the user-left dialog again.
        timeOut = false;

        if (MancalaCanvas.getInstance().getGamestate() == 5
                || MancalaCanvas.getInstance().getGamestate() == 10) {
            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(4);

            int trophies = 0;
            trophies = ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];
            Coins.getInstance().addToCount(trophies);

            ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
            MancalaCanvas.getInstance().getProfileMenu().saveProfile();

            if (Constants.IS_NOT_HOST) {
                MancalaCanvas.TROPHYIES_AFTER_WIN = (MancalaCanvas.getInstance().mancalaEngine.gs
                        .getDisplayScore(1))
                        + (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1))
                        - (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0));
                if (MancalaCanvas.TROPHYIES_AFTER_WIN <= 0) {
                    MancalaCanvas.TROPHYIES_AFTER_WIN = MancalaCanvas.getInstance().mancalaEngine.gs
                            .getDisplayScore(1)
                            + MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
                }
                MancalaCanvas.getInstance().mancalaEngine.gs
                        .setDisplayScore(1, MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
            } else {
                MancalaCanvas.TROPHYIES_AFTER_WIN = (MancalaCanvas.getInstance().mancalaEngine.gs
                        .getDisplayScore(0))
                        + (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0))
                        - (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1));
                if (MancalaCanvas.TROPHYIES_AFTER_WIN <= 0) {
                    MancalaCanvas.TROPHYIES_AFTER_WIN = MancalaCanvas.getInstance().mancalaEngine.gs
                            .getDisplayScore(0)
                            + MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
                }
                MancalaCanvas.getInstance().mancalaEngine.gs
                        .setDisplayScore(0, MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
            }

        }
        try {
            alertDialogForUserLeft.dismiss();
            alertDialogForUserLeft = null;
        } catch (Exception e) {
        }

    }

    /**
     * Closes the user-left dialog. clickedButton is only logged: 3 comes from the back key, 4 from
     * OK. In states 5 and 10 the match counts as a win and opens the win menu (state 12).
     * Otherwise the entry fee is refunded and the game returns to state 23 with match state reset.
     */
    private void onremoteUserLeft(int clickedButton) {

        moveStartTime = System.currentTimeMillis();
        currentTime = System.currentTimeMillis();
        timeOut = false;

        System.out.println("online onremoteUserLeft ======== " + clickedButton);
        System.out.println("online onremoteUserLeft state: " + MancalaCanvas.getInstance().getGamestate());

        if (MancalaCanvas.getInstance().getGamestate() == 5
                || MancalaCanvas.getInstance().getGamestate() == 10) {

            Constants.IS_OPP_LEFT = true;
            Constants.GRAY_OUT_BUTTON = true;

            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(4);

            ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
            MancalaCanvas.getInstance().getProfileMenu().saveProfile();

            MultiplayerHandler.isPlayWithFirend = false;
            MultiplayerHandler.isAtuallyInPlayWithFriends = false;
            Constants.UserInputRoomName = "";

            MultiplayerHandler.isPlayWithFirend = false;
            gameWin = false;
            uimove.gameEnd = false;

            // The non-host reads seat 1 and the host reads seat 0. Trophies are own score plus own
            // stones on the board minus the opponent's score. Example: 20 + 5 - 30 = -5, which is
            // not positive, so it falls back to 20 + 5 = 25.
            if (Constants.IS_NOT_HOST) {
                MancalaCanvas.TROPHYIES_AFTER_WIN = (MancalaCanvas.getInstance().mancalaEngine.gs
                        .getDisplayScore(1))
                        + (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1))
                        - (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0));
                if (MancalaCanvas.TROPHYIES_AFTER_WIN <= 0) {
                    MancalaCanvas.TROPHYIES_AFTER_WIN = MancalaCanvas.getInstance().mancalaEngine.gs
                            .getDisplayScore(1)
                            + MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
                }
                // The local seat's display score becomes the opponent's plus one, so the shown
                // result is a one-point win.
                MancalaCanvas.getInstance().mancalaEngine.gs
                        .setDisplayScore(1, MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
            } else {
                MancalaCanvas.TROPHYIES_AFTER_WIN = (MancalaCanvas.getInstance().mancalaEngine.gs
                        .getDisplayScore(0))
                        + (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0))
                        - (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1));
                if (MancalaCanvas.TROPHYIES_AFTER_WIN <= 0) {
                    MancalaCanvas.TROPHYIES_AFTER_WIN = MancalaCanvas.getInstance().mancalaEngine.gs
                            .getDisplayScore(0)
                            + MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
                }
                MancalaCanvas.getInstance().mancalaEngine.gs
                        .setDisplayScore(0, MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
            }
            MancalaCanvas.getInstance().setAdsAtWin(3);
            WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
            MancalaCanvas.getInstance().setGamestate(12);

        } else {

            // The match never reached play, so the fee taken is given back. League and club fees
            // are kept apart.
            if (Constants.IS_PLAYIN_LEAGUE) {
                Coins.getInstance().addToCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
            } else {
                Coins.getInstance().addToCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
            }
            MancalaCanvas.getInstance().setGamestate(23);
            MancalaCanvas.getInstance().loadInGameResources();

            BetMenu.getInstance().unload();

            MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
            gameWin = false;
            uimove.gameEnd = false;
            Constants.IS_NOT_HOST = false;

            isplayingSrategy = false;
            isplayingRules = false;
            isplayingBasics = false;

            Constants.resetOpponentDetails();
        }

        // The dialog may never have been created, so a failure here is ignored. Setting it to null
        // lets handlerLeft build a new one.
        try {
            alertDialogForUserLeft.dismiss();
            alertDialogForUserLeft = null;
        } catch (Exception e) {
        }

    }

    @Override
    public void onPrivateChatReceived(String sender, String message) {
        System.out.println("APP42: onPrivateChatReceived: " + sender + " : " + message);
        Constants.chatRecieved = true;
    }

    @Override
    public void onPrivateUpdateReceived(String sender, byte[] update, boolean fromUdp) {
        System.out.println("APP42: onPrivateUpdateReceived: " + sender);
    }

    public void setBG_IMG(ImageLoadInfo imageLoadInfo) {
        bg_bitmap = imageLoadInfo.getImage();
    }

    @Override
    public void itemClicked(int index) {
    }

    /**
     * Detaches this engine and the canvas from the warp client, then disconnects.
     */
    public void removeListener() {
        AsyncApp42ServiceApi.getMyWarpClient().removeNotificationListener(this);
        AsyncApp42ServiceApi.getMyWarpClient().removeRoomRequestListener(MancalaCanvas.getInstance());
        AsyncApp42ServiceApi.getMyWarpClient().removeZoneRequestListener(MancalaCanvas.getInstance());
        AsyncApp42ServiceApi.getMyWarpClient().disconnect();

    }

    @Override
    public void listenSoftKeys(int state) {
    }

    @Override
    public void listenMenu(int touchId) {
    }

    @Override
    public void onGameStarted(String sender, String roomId, String nextTurn) {
        System.out.println("App42: onGameStarted------- " + sender + ", " + roomId + ", " + nextTurn);
    }

    @Override
    public void onGameStarted(String sender, String roomId, String nextTurn, String playerType) {
        System.out.println("App42: onGameStarted------- " + sender + ", " + roomId + ", " + nextTurn + ", " + playerType);
    }

    @Override
    public void onGameStopped(String sender, String roomId) {
        System.out.println("App42: onGameStopped------- " + sender + ", " + roomId);

    }

    /**
     * Copies six room properties into gameObject. In Android's org.json, a key missing from arg2
     * gives null, and putting null removes that key. Any exception, including a null gameObject,
     * is swallowed.
     */
    @Override
    public void onUserChangeRoomProperty(RoomData arg0, String arg1, HashMap<String, Object> arg2, HashMap<String, String> arg3) {

        System.out.println("APP42: onUserChangeRoomProperty ===================  ");
        arg2.entrySet().iterator();
        try {
            gameObject.put("askBestOf3", arg2.get("askBestOf3"));
            gameObject.put("askRematch", arg2.get("askRematch"));
            gameObject.put(Constants.SELECTED, arg2.get(Constants.SELECTED));
            gameObject.put("next", arg2.get("next"));
            gameObject.put("user_one", arg2.get("user_one"));
            gameObject.put("user_two", arg2.get("user_two"));

            System.out.println("APP42: onUserChangeRoomProperty ===================  " + gameObject.toString());

            // updateUI runs on the MancalaMidlet handler's thread, not on the notification
            // callback's thread.
            MancalaMidlet.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MancalaEngine.this.updateUI();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserPaused(String arg0, boolean arg1, String arg2) {
        System.out.println("App42: onUserPaused------- " + arg0 + ", " + arg1 + ", " + arg2);

    }

    @Override
    public void onUserResumed(String arg0, boolean arg1, String arg2) {
        System.out.println("App42: onUserResumed------- " + arg0 + ", " + arg1 + ", " + arg2);

    }

    @Override
    public void onNextTurnRequest(String lastTurn) {
        System.out.println("App42: onNextTurnRequest------- " + lastTurn);
    }

    @Override
    public void onSendChatDone(byte arg0) {
        System.out.println("App42: onSendChatDone------- " + arg0);
        // A non-zero result means the send did not succeed. Each such result sends "processing"
        // once more, and that send reports back here too.
        if (arg0 != 0) {
            AsyncApp42ServiceApi.getMyWarpClient().sendChat("processing");
        }
    }

    @Override
    public void onGetChatHistoryDone(byte arg0, ArrayList<ChatEvent> arg1) {
    }

    @Override
    public void onSendPrivateChatDone(byte arg0) {
        System.out.println("App42: onSendPrivateChatDone------- " + arg0);
        // Same pattern for the private "joined" message to the remote user: each non-zero result
        // sends it again.
        if (arg0 != 0) {
            AsyncApp42ServiceApi.getMyWarpClient().sendPrivateChat(getRemoteUserName(), "joined");
        }
    }

    @Override
    public void onMoveCompleted(MoveEvent arg0) {

    }

    @Override
    public void onRoomCreated(RoomData arg0) {
    }

    @Override
    public void onRoomDestroyed(RoomData arg0) {

    }

    @Override
    public void onUserJoinedLobby(LobbyData arg0, String arg1) {

    }

    @Override
    public void onUserLeftLobby(LobbyData arg0, String arg1) {

    }

    public void setChatReeciverdCounter(int counter) {
        System.out.println("setChatReeciverdCounter------- " + counter);
        chatReecievedCounter = counter;
    }

    public void setChatSentCounter(int counter) {
        chatSentCounter = counter;
    }

    int fillHeight1 = Util.getScaleValue(40, Constants.Y_SCALE);
    int fillHeight2 = Util.getScaleValue(50, Constants.Y_SCALE);

    /**
     * The best-of-three banner stays up for 5000 ms from bestOf3ScoreHoldTime.
     */
    public static long maxBestOf3ScoreHoldTime = 5 * 1000;
    public static long bestOf3ScoreHoldTime;

    /**
     * Called every frame while the banner is shown. bestOf3ScoreHoldTime must be set when the
     * banner first appears, or the hold check passes at once.
     */
    public void paintBestOfThreeScore(Canvas canvas, Paint paint) {
        int fillHeight = fillHeight1 + fillHeight2;
        int alpha = paint.getAlpha();

        // This colour carries its own alpha, so the paint's alpha is saved above and restored
        // after the fill.
        paint.setColor(0x90000000);

        // Shift binds looser than minus, so the top is (SCREEN_HEIGHT - fillHeight) >> 1. Example:
        // height 800 and fillHeight 90 give 355, centring the band.
        GraphicsUtil.fillRect(0L, Constants.SCREEN_HEIGHT - fillHeight >> 1, Constants.SCREEN_WIDTH, fillHeight, canvas, paint);

        paint.setAlpha(alpha);

        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x1A);
        // The title is centred in the upper fillHeight1 part of the band. The score line below is
        // centred in the lower fillHeight2 part.
        MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "BEST OF 3 SCORE", Constants.SCREEN_WIDTH / 2,
                (Constants.SCREEN_HEIGHT >> 1) - (fillHeight >> 1) + (fillHeight1 >> 1), 272, paint);
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x21);
        MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + Constants.BEST_OF_THREE_MATCH_USER_SCORE + "  -  "
                + Constants.BEST_OF_THREE_MATCH_OPP_SCORE, Constants.SCREEN_WIDTH / 2, (Constants.SCREEN_HEIGHT >> 1)
                - (fillHeight >> 1) + fillHeight1 + (fillHeight2 >> 1), 272, paint);
        Log.v("BEST", "differece --------" + (System.currentTimeMillis() - bestOf3ScoreHoldTime));
        // After the hold, the banner is hidden. Three or more counted matches end the series in
        // the win menu; otherwise the next game starts.
        if ((System.currentTimeMillis() - bestOf3ScoreHoldTime) >= maxBestOf3ScoreHoldTime) {
            Constants.SHOW_BEST_OF_THREE_SCORE = false;
            if (Constants.BEST_OF_THREE_MATCH_COUNT >= 3) {
                MancalaCanvas.getInstance().setAdsAtWin(4);
                WinMenu.getInstance().setResult(StringConstants.Normally);
                System.out.println("SCREEN CHANGE:: 5555 " + MultiplayerHandler.isConnectOld + " : "
                        + Constants.GRAY_OUT_BUTTON);
                MancalaCanvas.getInstance().setGamestate(12);
            } else {
                startBestOfThreeGameplay();
            }

        }
    }

    /**
     * Opponent-left handler. Only one dialog is built, and only while playing online with no
     * dialog present and timeOut clear. The dialog is built and shown on the GameActivity handler
     * thread.
     */
    public void handlerLeft() {

        System.out.println("online: handlerLeft state: " + MancalaCanvas.getInstance().getGamestate());
        setShowOppProfile(false);
        if (MancalaCanvas.getInstance().getGamestate() == 12) {
            Constants.IS_OPP_LEFT = true;
            Constants.GRAY_OUT_BUTTON = true;
        }

        if (Constants.IS_PLAYIN_ONLINE && alertDialogForUserLeft == null && !timeOut) {
            // Cleared here, so room-property updates that arrive afterwards fail on their first
            // put and post no UI update.
            gameObject = null;
            GameActivity.getHandler().post(new Runnable() {
                public void run() {
                    alertDialogForUserLeft = new AlertDialog.Builder(GameActivity.getInstance()).create();
                    alertDialogForUserLeft.setTitle("Remote User Left");
                    alertDialogForUserLeft.setCancelable(true);
                    alertDialogForUserLeft.setCanceledOnTouchOutside(false);
                    // Back is consumed and treated like OK, so cancelling never skips the leave
                    // handling.
                    alertDialogForUserLeft.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                onremoteUserLeft(3);
                                return true;
                            }
                            return false;
                        }
                    });

                    // setting ok button
                    alertDialogForUserLeft.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onremoteUserLeft(4);
                        }
                    });

                    // Outside states 12 and 20, the game is forced to state 5 before the dialog is
                    // shown. State 26 loads in-game resources first. Because state is 5, closing
                    // the dialog later takes the win branch of onremoteUserLeft.
                    if (Constants.IS_PLAYIN_ONLINE) {
                        if (MancalaCanvas.getInstance().getGamestate() != 12
                                && MancalaCanvas.getInstance().getGamestate() != 20) {
                            if (MancalaCanvas.getInstance().getGamestate() == 26) {
                                MancalaCanvas.getInstance().loadInGameResources();
                            }
                            if (MancalaCanvas.getInstance().getGamestate() != 5) {
                                MancalaCanvas.getInstance().setGamestate(5);
                            }
                            MultiplayerHandler.getInstance().disconnectClient(41);
                            alertDialogForUserLeft.show();
                        }
                    }
                    // In states 12 and 20 the dialog is created but not shown. The win menu shows
                    // the user-left message instead. The field stays non-null, so later calls skip
                    // building another.
                    if (MancalaCanvas.getInstance().getGamestate() == 12
                            || MancalaCanvas.getInstance().getGamestate() == 20) {
                        MultiplayerHandler.getInstance().disconnectClient(42);

                        WinMenu.getInstance().setMessegeToOppControl(StringConstants.USER_LEFT);
                    }
                }
            });

        }

    }

}
