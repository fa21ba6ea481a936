package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.chatmenu.MessegeControl;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import org.json.JSONObject;

/*
 * Online turn handling of the MancalaEngine: the move clock and time-out
 * detection, the dialogs shown when the remote player leaves or the clock
 * runs out, the computer's and the remote player's moves being applied, and
 * the cleanup of chat text boxes.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {

    private JSONObject gameObject;

    private String gameRoomId;

    public String localUserName;

    public String nextTurn;

    /**
     * Milliseconds from System.currentTimeMillis(). Advanced only while no move is being
     * processed.
     */
    long currentTime;

    /**
     * Milliseconds from System.currentTimeMillis(). Reset on every update while a move is being
     * processed.
     */
    long moveStartTime;

    AlertDialog alertDialogForTimeOut;

    /**
     * Per-turn limit in whole seconds since the previous move finished processing.
     */
    public static int MAX_TIME_OUT = 40;

    AlertDialog alertDialogForUserLeft;


    /**
     * Runs each update. In online play it runs the move clock, posts at most one time out or
     * user-left dialog, and ages the chat boxes. Then it either starts the next computer or
     * received move, or advances the move already running.
     */
    @Override
    public void UpdateEngine() {
        // The clock runs the same steps whichever side is to move and whether this device is host
        // or guest. Only the choice of dialog below depends on those.
        if (Constants.IS_PLAYIN_ONLINE) {
            if (!Constants.IS_NOT_HOST) {
                if (gs.CurrentPlayer() == 0) {
                    if (!processingGame) {
                        // While no move is being animated, only currentTime advances.
                        // moveStartTime stays at the last update that had processingGame set, so
                        // the clock counts from when the previous move finished processing.
                        currentTime = System.currentTimeMillis();
                    } else {
                        moveStartTime = System.currentTimeMillis();
                    }

                    if (!processingGame && !timeOut) {
                        if (!processingGame && !timeOut && alertDialogForUserLeft == null) {

                            // Integer division truncates. With MAX_TIME_OUT at 40, a gap of 39,999
                            // ms gives 39 and play goes on, while 40,000 ms gives 40 and trips the
                            // time out.
                            long seconds = (currentTime - moveStartTime) / 1000;

                            if (seconds >= MAX_TIME_OUT) {
                                // Nothing in UpdateEngine clears timeOut. Once it trips, the clock
                                // is no longer checked and only the dialog branch below acts on
                                // it.
                                timeOut = true;
                                // Only state 9 is switched to state 5 here. Any other state is
                                // left as it is.
                                if (MancalaCanvas.getGamestate() == 9) {
                                    MancalaCanvas.getInstance().setGamestate(5);
                                }
                            }
                        }
                    }

                } else {
                    if (!processingGame) {
                        currentTime = System.currentTimeMillis();
                    } else {
                        moveStartTime = System.currentTimeMillis();
                    }

                    if (!processingGame && !timeOut && alertDialogForUserLeft == null) {
                        long seconds = (currentTime - moveStartTime) / 1000;
                        if (seconds >= MAX_TIME_OUT) {
                            timeOut = true;
                            if (MancalaCanvas.getGamestate() == 9) {
                                MancalaCanvas.getInstance().setGamestate(5);
                            }
                        }
                    }
                }
            } else {
                if (gs.CurrentPlayer() == 1) {
                    if (!processingGame) {
                        currentTime = System.currentTimeMillis();
                    } else {
                        moveStartTime = System.currentTimeMillis();
                    }
                    if (!processingGame && !timeOut && alertDialogForUserLeft == null) {
                        long seconds = (currentTime - moveStartTime) / 1000;
                        if (seconds >= MAX_TIME_OUT) {
                            timeOut = true;
                            if (MancalaCanvas.getGamestate() == 9) {
                                MancalaCanvas.getInstance().setGamestate(5);
                            }
                        }
                    }
                } else {
                    if (!processingGame) {
                        currentTime = System.currentTimeMillis();
                    } else {
                        moveStartTime = System.currentTimeMillis();
                    }
                    if (!processingGame && !timeOut && alertDialogForUserLeft == null) {
                        long seconds = (currentTime - moveStartTime) / 1000;
                        if (seconds >= MAX_TIME_OUT) {
                            timeOut = true;
                            if (MancalaCanvas.getGamestate() == 9) {
                                MancalaCanvas.getInstance().setGamestate(5);
                            }
                        }
                    }
                }
            }

            // Only one dialog may exist, so nothing more is posted once either field is set. Both
            // fields are assigned inside the posted Runnable on the UI thread, so they stay null
            // until that Runnable has run.
            if (timeOut && alertDialogForTimeOut == null && alertDialogForUserLeft == null) {
                // For a guest, running out while player 0 is to move is shown as the remote user
                // leaving. Running out while player 1 is to move is shown as a time out. The host
                // branch mirrors this with the players swapped.
                if (Constants.IS_NOT_HOST
                        ) {
                    if (gs.CurrentPlayer() == 0) {
                        GameActivity.getHandler().post(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        alertDialogForUserLeft = new AlertDialog.Builder(
                                                GameActivity.getInstance()).create();

                                        alertDialogForUserLeft.setTitle("Remote User Left");
                                        // Touching outside does not dismiss the dialog. Back is
                                        // consumed by the key listener below and calls
                                        // onRemoteUserLeft1 with 2, while OK passes 1.
                                        alertDialogForUserLeft.setCancelable(true);
                                        alertDialogForUserLeft.setCanceledOnTouchOutside(false);
                                        alertDialogForUserLeft.setButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        onRemoteUserLeft1(1);
                                                    }
                                                });

                                        alertDialogForUserLeft.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    onRemoteUserLeft1(2);
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        if (Constants.IS_PLAYIN_ONLINE) {
                                            // In states 12 and 20 no dialog is shown. The
                                            // connection is torn down and the win menu gets
                                            // USER_LEFT in the block further down.
                                            if (MancalaCanvas.getGamestate() != 12
                                                    && MancalaCanvas.getGamestate() != 20) {

                                                // State 26 loads the in-game resources before the
                                                // switch to state 5.
                                                if (MancalaCanvas.getGamestate() == 26) {
                                                    MancalaCanvas.getInstance().loadInGameResources();
                                                }

                                                if (MancalaCanvas.getGamestate() != 5) {
                                                    MancalaCanvas.getInstance().setGamestate(5);

                                                }

                                                if (ServerConstant.isConnectWithApp42) {
                                                    removeListener();
                                                    AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(gameRoomId);
                                                } else {
                                                    MultiplayerHandler.getInstance().disconnectClient(8);
                                                }
                                                // Shown only after the room is deleted or the client
                                                // disconnected.
                                                alertDialogForUserLeft.show();
                                            }
                                        }

                                        if (MancalaCanvas.getGamestate() == 12
                                                || MancalaCanvas.getGamestate() == 20) {
                                            if (ServerConstant.isConnectWithApp42) {
                                                removeListener();
                                                AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(gameRoomId);
                                            } else {
                                                MultiplayerHandler.getInstance().disconnectClient(9);
                                            }
                                            WinMenu.getInstance().setMessegeToOppControl(StringConstants.USER_LEFT);
                                        }
                                    }
                                });
                    } else {
                        // On the time out path the room is deleted, or the client disconnected,
                        // here on the game thread before the dialog is posted. The room id comes
                        // from getRoomIdToJoin() rather than gameRoomId.
                        if (ServerConstant.isConnectWithApp42) {
                            removeListener();
                            AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
                        } else {
                            MultiplayerHandler.getInstance().disconnectClient(10);
                        }
                        GameActivity.getHandler().post(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        alertDialogForTimeOut = new AlertDialog.Builder(
                                                GameActivity.getInstance()).create();

                                        alertDialogForTimeOut.setTitle("Time Out");
                                        alertDialogForTimeOut.setCancelable(true);
                                        alertDialogForTimeOut.setCanceledOnTouchOutside(false);
                                        alertDialogForTimeOut.setButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        onTimeOut1();
                                                    }
                                                });

                                        // Back is consumed and routed to onTimeOut1, the same as
                                        // OK.
                                        alertDialogForTimeOut.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    onTimeOut1();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        alertDialogForTimeOut.show();
                                    }
                                });

                    }
                } else {
                    if (gs.CurrentPlayer() == 0) {
                        if (ServerConstant.isConnectWithApp42) {
                            removeListener();
                            AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
                        } else {
                            MultiplayerHandler.getInstance().disconnectClient(11);
                        }
                        GameActivity.getHandler().post(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        alertDialogForTimeOut = new AlertDialog.Builder(
                                                GameActivity.getInstance()).create();

                                        alertDialogForTimeOut.setTitle("Time Out");
                                        alertDialogForTimeOut.setCancelable(true);
                                        alertDialogForTimeOut.setCanceledOnTouchOutside(false);
                                        alertDialogForTimeOut.setButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        onTimeOut2();
                                                    }
                                                });

                                        // Back is consumed and routed to onTimeOut2, the same as
                                        // OK.
                                        alertDialogForTimeOut.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    onTimeOut2();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        alertDialogForTimeOut.show();
                                    }
                                });

                    } else {
                        GameActivity.getHandler().post(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        alertDialogForUserLeft = new AlertDialog.Builder(
                                                GameActivity.getInstance()).create();

                                        alertDialogForUserLeft.setTitle("Remote User Left");
                                        alertDialogForUserLeft.setCancelable(true);
                                        alertDialogForUserLeft.setCanceledOnTouchOutside(false);
                                        alertDialogForUserLeft.setButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        onRemoteUserLeft2(1);
                                                    }
                                                });

                                        // Back is consumed and calls onRemoteUserLeft2 with 2,
                                        // while OK passes 1.
                                        alertDialogForUserLeft.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    onRemoteUserLeft2(2);
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        if (Constants.IS_PLAYIN_ONLINE) {
                                            // Same split as the guest's user-left dialog: states
                                            // 12 and 20 get the win menu message, and any other
                                            // state gets the dialog.
                                            if (MancalaCanvas.getGamestate() != 12
                                                    && MancalaCanvas.getGamestate() != 20) {

                                                if (MancalaCanvas.getGamestate() == 26) {
                                                    MancalaCanvas.getInstance().loadInGameResources();
                                                }

                                                if (MancalaCanvas.getGamestate() != 5) {
                                                    MancalaCanvas.getInstance().setGamestate(5);

                                                }

                                                if (ServerConstant.isConnectWithApp42) {
                                                    removeListener();
                                                    AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(gameRoomId);
                                                } else {
                                                    MultiplayerHandler.getInstance().disconnectClient(12);
                                                }
                                                alertDialogForUserLeft.show();
                                            }
                                        }

                                        if (MancalaCanvas.getGamestate() == 12
                                                || MancalaCanvas.getGamestate() == 20) {
                                            if (ServerConstant.isConnectWithApp42) {
                                                removeListener();
                                                AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(gameRoomId);
                                            } else {
                                                MultiplayerHandler.getInstance().disconnectClient(13);
                                            }
                                            WinMenu.getInstance().setMessegeToOppControl(StringConstants.USER_LEFT);
                                        }
                                    }
                                });
                    }
                }
            }
            // Runs on every online update, timed out or not, so the chat counters count engine
            // updates.
            disableChatTextBoxes();
        }
        // A new move is started only when none is being processed. Otherwise the else branch only
        // advances the animation.
        if (!processingGame) {
            // The end of game is checked only with player 0 to move and while neither the rules
            // nor the strategy screen is playing.
            if ((gs.CurrentPlayer() == 0) && (gs.checkEndGame())) {
                if (!isplayingRules) {
                    if (gs.checkEndGame()) {
                        if (!isplayingSrategy) {
                            checkEnd();
                        }
                    }
                }
            }
            // True only when player 1 is to move. The computer then moves when player2 is
            // "computer" and the state is neither 14 nor 16.
            if (!(gs.CurrentPlayer() != 1)) {
                if (player2.equals("computer") == true) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {
                            // Set before the move is chosen, so the next update goes to the
                            // animation branch instead of choosing again.
                            processingGame = true;
                            try {
                                // dummymode is raised only while the move is chosen and the pit's
                                // displayed count is cleared. It is lowered before the stones are
                                // queued.
                                KalahBoardState.dummymode = true;
                                int selectedStone = player[1].getNextMove(gs);
                                gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedStone, 0);
                                KalahBoardState.dummymode = false;
                                // Every stone that Stone.equals matches against a probe with this
                                // player and pit is marked as moving and queued in StonesToMove.
                                for (int a = 0; a < uimove.StonesVector.size(); a++) {
                                    Stone stone = (Stone) uimove.StonesVector.elementAt(a);
                                    if (stone.equals(new Stone(gs.CurrentPlayer(), selectedStone, -1, -1, 0))) {
                                        stone.movingStone = true;
                                        uimove.StonesToMove.addElement(stone);
                                    }
                                }
                                // Each queued stone is removed from StonesVector and added back,
                                // walking StonesToMove from its last entry.
                                for (int a = uimove.StonesToMove.size() - 1; a >= 0; a--) {
                                    Stone stone = (Stone) uimove.StonesToMove.elementAt(a);
                                    Util.removeFromRefrence(uimove.StonesVector, stone);
                                    Util.addToVector(uimove.StonesVector, stone);
                                }
                                play(selectedStone);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // A received move is applied when nextTurn names the local user but the board still
            // has the online side to move. This block covers player 0 online and the next block
            // covers player 1.
            if (nextTurn != null) {
                if (nextTurn.equals(localUserName) && gs.CurrentPlayer() == 0 && player1.equals("online") && player2.equalsIgnoreCase("interactive")) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {

                            processingGame = true;
                            try {
                                if (gameObject != null) {
                                    // The cast requires SELECTED to hold an Integer. Any other
                                    // type throws, and the exception is caught and printed below.
                                    int move = (Integer) gameObject.get(Constants.SELECTED);

                                    // An invalid pit clears processingGame and leaves UpdateEngine
                                    // for this update, so the player 1 block is not reached
                                    // either.
                                    if (!gs.isValidMove(move)) {
                                        processingGame = false;
                                        return;
                                    }
                                    // isOpponentProcesing is raised only when both flags are on.
                                    if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                        Constants.isOpponentProcesing = true;
                                    }
                                    gs.setDisplayStonesAt(gs.CurrentPlayer(), move, 0);
                                    for (int a = 0; a < uimove.StonesVector.size(); a++) {
                                        Stone stone = (Stone) uimove.StonesVector.elementAt(a);
                                        if (stone.equals(new Stone(gs.CurrentPlayer(), move, -1, -1, 0))) {
                                            stone.movingStone = true;
                                            uimove.StonesToMove.addElement(stone);
                                        }
                                    }

                                    for (int a = uimove.StonesToMove.size() - 1; a >= 0; a--) {
                                        Stone stone = (Stone) uimove.StonesToMove.elementAt(a);
                                        Util.removeFromRefrence(uimove.StonesVector, stone);
                                        Util.addToVector(uimove.StonesVector, stone);
                                    }

                                    play(move);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (nextTurn.equals(localUserName) && gs.CurrentPlayer() == 1 && player2.equals("online") && player1.equalsIgnoreCase("interactive")) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {

                            processingGame = true;
                            try {
                                if (gameObject != null) {
                                    // The cast requires SELECTED to hold an Integer. Any other
                                    // type throws, and the exception is caught and printed below.
                                    int move = (Integer) gameObject.get(Constants.SELECTED);

                                    // An invalid pit clears processingGame and leaves UpdateEngine
                                    // for this update.
                                    if (!gs.isValidMove(move)) {
                                        processingGame = false;
                                        return;
                                    }
                                    if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                        Constants.isOpponentProcesing = true;
                                    }
                                    gs.setDisplayStonesAt(gs.CurrentPlayer(), move, 0);
                                    for (int a = 0; a < uimove.StonesVector.size(); a++) {
                                        Stone stone = (Stone) uimove.StonesVector.elementAt(a);
                                        if (stone.equals(new Stone(gs.CurrentPlayer(), move, -1, -1, 0))) {
                                            stone.movingStone = true;
                                            uimove.StonesToMove.addElement(stone);
                                        }
                                    }
                                    for (int a = uimove.StonesToMove.size() - 1; a >= 0; a--) {
                                        Stone stone = (Stone) uimove.StonesToMove.elementAt(a);
                                        Util.removeFromRefrence(uimove.StonesVector, stone);
                                        Util.addToVector(uimove.StonesVector, stone);
                                    }

                                    play(move);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            try {
                uimove.updateUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides each chat box once it has been visible for more than maxChatSentCounter calls. With
     * 80, a box disappears on the 81st call and the container is realigned. Nothing happens while
     * the chat menu is null. Controls 69 and 70 are cast to MessegeControl, and the code assumes
     * both are found.
     */
    private void disableChatTextBoxes() {
        if (ChatMenu.getInstance().getChatMenu() != null) {
            MessegeControl targetSendTextBoxControl = (MessegeControl) com.garlevel.miniframework.Util.findControl(ChatMenu
                    .getInstance()
                    .getChatMenu(), 69);
            if (targetSendTextBoxControl.isVisible()) {
                // The counter advances only while the box is visible, and it resets to 0 when the
                // box is hidden here.
                chatSentCounter++;
                if (chatSentCounter > maxChatSentCounter) {
                    targetSendTextBoxControl.setVisible(false);
                    com.garlevel.miniframework.Util.reallignContainer(ChatMenu
                            .getInstance()
                            .getChatMenu());
                    chatSentCounter = 0;
                }
            }

            MessegeControl targetReceiveTextBoxControl = (MessegeControl) com.garlevel.miniframework.Util.findControl(ChatMenu
                    .getInstance()
                    .getChatMenu(), 70);
            if (targetReceiveTextBoxControl.isVisible()) {
                chatReecievedCounter++;
                // The received box shares maxChatSentCounter with the sent box.
                if (chatReecievedCounter > maxChatSentCounter) {
                    targetReceiveTextBoxControl.setVisible(false);
                    com.garlevel.miniframework.Util.reallignContainer(ChatMenu
                            .getInstance()
                            .getChatMenu());
                    chatReecievedCounter = 0;
                }
            }
        }
    }

    int chatReecievedCounter = 0;

    int chatSentCounter = 0;

    int maxChatSentCounter = 80;


    /**
     * Static, so it is shared across instances. True from the moment a move is chosen and while it
     * is being processed, and during that time the clock's currentTime stays frozen.
     */
    public static boolean processingGame = false;


    public static MancalaPlayer[] player;
    public static UIMove uimove;
    static String player1 = "";
    static String player2 = "";
    public static BoardState gs;
    public static boolean isplayingSrategy;
    public static boolean isplayingRules;

    boolean timeOut = false;

}
