/*
 * Runs one Mancala match: it holds the BoardState in gs and the stone animation in uimove, and
 * turns taps, keys, computer picks and moves received from the other device into play() calls.
 * UpdateEngine drives each tick: while processingGame is set it only advances the animation,
 * otherwise it checks for the end of game, makes the computer move or replays the remote move.
 * Online, the board is mirrored for the non-host, and each turn runs a countdown that ends in a
 * time-out or remote-left dialog. Moves, rematch and best-of-three requests travel as room
 * properties, and tutorial boards come from fixed presets loaded on reset.
 */
package com.garlevel.mancala;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;
import com.garlevel.adssdk.Analytics;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.chatmenu.MessegeControl;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ScrollableBox;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game canvas that is its own CustomEventListener (registered in the constructor) and an App42
 * notification and chat listener, so room, chat and property callbacks land here as well as taps,
 * keys and per-tick updates. Many fields are static and therefore shared by every instance and by
 * the static checkEnd; the constructor replaces gs, player and uimove, so building a new engine
 * discards the previous board and stones.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener,
        NotifyListener, ChatRequestListener {

    /**
     * Stone animation shared by all engine code: StonesVector is the list searched for the stones
     * of a pit, StonesToMove collects the stones lifted from the pit being played, and
     * CapturedVector collects the stones swept off by checkEnd. paint draws it after the board,
     * and UpdateEngine advances it with updateUi while processingGame is set.
     */
    public static UIMove uimove;


    /**
     * Cleared whenever a rematch or best-of-three game starts or the opponent leaves; no code in
     * this class sets it to true.
     */
    public static boolean gameWin = false;
    /**
     * Board read and changed by every move path, the painters and the static checkEnd; the
     * constructor creates a new KalahBoardState with the given stone count, so a reference kept to
     * the previous value points at a board the engine no longer uses.
     */
    public static BoardState gs;
    /**
     * Move lock. Tap release, fire, the computer turn and a replayed remote move set it before
     * calling play; while it is true tap release and fire refuse new plays, UpdateEngine skips the
     * end-of-game and turn logic and only runs uimove.updateUi, and the online move clock is held.
     * This class clears it only when a replayed remote move fails isValidMove.
     */
    public static boolean processingGame = false;
    /**
     * Rules tutorial flag. It turns off the end-of-game sweep in UpdateEngine, hides the offline
     * player menu and adds the Learning Rules label; the rematch, best-of-three and opponent-left
     * paths clear it together with the other two tutorial flags.
     */
    public static boolean isplayingRules = false;

    /**
     * Basics tutorial flag; like the other two it hides the offline player menu and the coin
     * counter while set.
     */
    public static boolean isplayingBasics = false;

    /**
     * Strategy tutorial flag. While set, resetEngine loads the strategy preset, side 1 cannot be
     * played by tap or key, the end-of-game sweep is skipped and the Learning Strategy label is
     * painted.
     */
    public static boolean isplayingSrategy = false;

    /**
     * Background drawn centred by paint; paint reads its size without a null test, so setBG_IMG
     * has to run before the first frame.
     */
    Bitmap bg_bitmap;

    /**
     * Cleared by resetEngine so each reset starts with it false.
     */
    public static boolean CapuredInStrategy = false;

    public static MancalaEngine engine;

    /**
     * Player objects indexed by board side. Side 1 is the object from
     * Low_Level_Player.getInstance, whose getNextMove picks the computer's pit in UpdateEngine;
     * both entries get postGameActions when play or checkEnd finds the game over.
     */
    public static MancalaPlayer player[];

    /**
     * Controller of each side as a string: "interactive" lets local taps and keys play it,
     * "computer" lets UpdateEngine pick the move, and "online" makes UpdateEngine replay the move
     * stored in gameObject. player1 is side 0 and player2 side 1; being static, setPlayer1,
     * setPlayer2 and the constructor change them for every instance.
     */
    static String player2 = "";
    static String player1 = "";

    /**
     * Start time in milliseconds of the best-of-three score overlay; paintBestOfThreeScore moves
     * on once the current time is maxBestOf3ScoreHoldTime (5000 ms) past it.
     * startBestOfThreeGameplay sets it to 0.
     */
    public static long bestOf3ScoreHoldTime;
    public static long maxBestOf3ScoreHoldTime = 5000L;

    /**
     * Dialogs for a local time out and for the opponent leaving. A non-null alertDialogForUserLeft
     * stops the turn clock from timing out and stops further leave dialogs; each dialog handler
     * dismisses its dialog and sets the field back to null.
     */
    AlertDialog alertDialogForTimeOut;
    AlertDialog alertDialogForUserLeft;

    /**
     * Horizontal position of the animated turn arrow; both sweep directions share it, and
     * resetEngine puts it at the screen centre.
     */
    int arrowX;
    /**
     * True from a pointerPressed that lands on a playable pit until the next pointerReleased;
     * paintBoardDetails draws the selection ring only while it is set.
     */
    boolean isPressed;
    /**
     * Pit column 0 to 5 on the side to move, chosen by left and right keys or by the pit hit on
     * press or release; startBestOfThreeGameplay sets it to -1.
     */
    int selectedIndex = 0;
    /**
     * Frames the arrow waits at its target picture before restarting; the wait ends once the
     * counter passes maxArrowDealyCounter, so with the limit of 200 the arrow rests for 201
     * painted frames.
     */
    int arrowDelayCounter = 0;
    int maxArrowDealyCounter = 200;
    /**
     * Becomes true once the turn clock in UpdateEngine reaches MAX_TIME_OUT seconds, which stops
     * the countdown from being drawn; the dialog handlers set it back to false.
     */
    boolean timeOut = false;
    boolean timeOutDialogPosted = false;
    /**
     * Heights of the two bands of the best-of-three overlay, 40 and 50 units scaled to the screen
     * height: the upper band holds the title and the lower one the score.
     */
    int fillHeight1 = Util.getScaleValue(40, Constants.Y_SCALE);
    int fillHeight2 = Util.getScaleValue(50, Constants.Y_SCALE);

    private int selectedCell = -1;
    private ProgressDialog progressDialog = null;

    /**
     * Turn clock in milliseconds. UpdateEngine moves currentTime forward while no move is running
     * and pulls moveStartTime forward while one is, so (currentTime - moveStartTime) / 1000 counts
     * only the seconds spent waiting for a move.
     */
    long moveStartTime = 0;

    long currentTime = 0;

    /**
     * Seconds allowed per online turn; the timer label is built as 00:SS, which holds two digits
     * while this stays below 100.
     */
    public static int MAX_TIME_OUT = 40;

    /**
     * Creates the engine with a fresh board and two interactive players.
     *
     * @param balls
     *            number of stones the board starts with
     * @param font
     *            font used by the canvas
     */
    public MancalaEngine(int balls, GFont font, String player1, String player2) {

        // The player1 and player2 parameters go only to CustomCanvas; inside this constructor they
        // shadow the static fields, which is why the fields are reached through this.
        super(font, player1, player2);
        // Replaces the shared board, so every static reader of gs, checkEnd included, sees the new
        // one.
        gs = new KalahBoardState(balls);
        player = new MancalaPlayer[2];
        // Side 0 starts as a fresh interactive_Player for side 0, while side 1 comes from
        // Low_Level_Player.getInstance rather than a new object.
        player[0] = new interactive_Player(0);
        player[1] = Low_Level_Player.getInstance();
        // Both static controller strings start as interactive whatever names were passed in;
        // callers switch a side to computer or online afterwards through setPlayer1 or setPlayer2.
        this.player1 = "interactive";
        this.player2 = "interactive";

        // Registers this engine for its own canvas events; itemClicked, listenSoftKeys and
        // listenMenu are empty here.
        setListener(this);
        // A fresh UIMove drops every stone and pending move of the previous engine.
        uimove = new UIMove();

    }

    /**
     * Name taken from the room's next property; set by updateUI and cleared by
     * startBestOfThreeGameplay. UpdateEngine replays a remote move only while it equals
     * localUserName.
     */
    public String nextTurn;
    /**
     * Index into Constants.RULES for the rule text and into the presets of loadRule, which knows
     * ids 0 to 3.
     */
    int ruleId;

    public int getRuleId() {
        return ruleId;
    }

    /**
     * Index into Constants.STRATEGY and into the loadStrategy presets 0 to 13.
     */
    int strategyId = 0;
    /**
     * Ticks the received and sent chat bubbles have been visible; disableChatTextBoxes hides a
     * bubble once its counter passes maxChatSentCounter (80), and the received counter uses the
     * same limit.
     */
    int chatReecievedCounter = 0;
    int chatSentCounter = 0;
    int maxChatSentCounter = 80;

    /**
     * @return the strategyId
     */
    public int getStrategyId() {
        return strategyId;
    }

    /**
     * @param strategyId
     *            the strategyId to set
     */
    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * @param ruleId
     *            the ruleId to set
     */
    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Local user name in the room, set by callSubscribe; compared with next to see whose turn the
     * room names and with user_one to work out the remote user.
     */
    public String localUserName;

    /**
     * Static setters: a change applies to every engine, and the rematch and best-of-three code
     * uses them to swap which side is local.
     */
    public static void setPlayer1(String name) {
        MancalaEngine.player1 = name;
    }

    public static void setPlayer2(String name) {
        MancalaEngine.player2 = name;
    }

    public BoardState getGs() {
        return gs;
    }

    public JSONObject getGameObject() {
        return gameObject;
    }

    /**
     * Clears the whole ResourceManager before releasing the menu; the null test lets this run
     * again after the menu is already gone.
     */
    public void unloadOfflinePlayersMenu() {
        ResourceManager.getInstance().clear();
        if (offlinePlayerMenu != null) {
            offlinePlayerMenu.cleanup();
            offlinePlayerMenu = null;
        }
    }

    public static String getPlayer2() {
        return player2;
    }

    /**
     * Offline layout with the two player pictures and names; null until loadOfflinePlayerMenu
     * succeeds, and paint skips the offline turn display while it is null.
     */
    ScrollableContainer offlinePlayerMenu;

    public void loadOfflinePlayerMenu() {
        // Font slot 0 of the ResourceManager is filled before the container is loaded from
        // offlinePlayerMenu.menuex.
        ResourceManager.getInstance().setFontResource(0,
                MancalaCanvas.GFONT_NOTO_SNSUI);

        try {
            // The layout is authored at 1280 by 800 and loaded at the actual screen size; controls
            // 2 and 26 are cast to ProfilePicControl and switched to scaled images.
            offlinePlayerMenu = com.garlevel.miniframework.Util.loadContainer(GTantra
                            .getFileByteData("/offlinePlayerMenu.menuex",
                                    GameActivity.getInstance()), 1280, 800,
                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
            ((ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2))
                    .setScaledImage(true);
            ((ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26))
                    .setScaledImage(true);
            // Against the computer the name labels, controls 8 and 28, read You and CPU, otherwise
            // Player 1 and Player 2; the test ignores case.
            if (player2.equalsIgnoreCase("computer")) {
                ((TextControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 8))
                        .setText("You");
                ((TextControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 28))
                        .setText("CPU");
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 8))
                        .setText("Player 1");
                ((TextControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 28))
                        .setText("Player 2");
            }

            // Realigned after the label text changes so the container lays out the new strings.
            com.garlevel.miniframework.Util.reallignContainer(offlinePlayerMenu);

        } catch (Exception e) {
            // A failure is only printed; offlinePlayerMenu keeps its old value if the load threw,
            // or a partly set up container if a later step threw.
            e.printStackTrace();
        }

    }

    /**
     * When true, the online overlay paints OppProfileMenu and taps go to it instead of the chat
     * menu; it is cleared in game state 12 and when the opponent leaves.
     */
    boolean showOppProfile = false;

    public void setShowOppProfile(boolean showOppProfile) {
        this.showOppProfile = showOppProfile;
    }

    public boolean isShowOppProfile() {
        return showOppProfile;
    }

    /**
     * JSON mirror of the room properties askBestOf3, askRematch, next, user_one, user_two and the
     * move under Constants.SELECTED. Outgoing moves are written into it before being sent,
     * incoming changes are copied into it, and it is set to null once the opponent leaves, which
     * stops sending and makes updateUI do nothing.
     */
    private JSONObject gameObject;

    public void setGameObject(JSONObject gameObject) {
        this.gameObject = gameObject;
    }

    /**
     * Set from user_one and user_two in updateUI or from the joining user; written as next with
     * every move sent.
     */
    private String remoteUserName;

    public String getRemoteUserName() {
        return remoteUserName;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    /**
     * App42 room id used for property updates, live room info and room deletion; set by
     * callSubscribe.
     */
    private String gameRoomId;

    public String getGameRoomId() {
        return gameRoomId;
    }

    public void setGameRoomId(String gameRoomId) {
        this.gameRoomId = gameRoomId;
    }

    private char localUserTile;

    private int localUserCellImageId;

    private String currentState;

    /**
     * Plays one pit for the side to move and returns how many stones that pit held just before the
     * move, or 0 when the game had already ended. interactiveMove and myComputerMove both validate
     * the pit with isValidMove and then call playMove, so the controller string only decides which
     * of the two runs.
     */
    public int play(int intMoveCol) throws Exception {

        // The animation is told which column is being played before the board changes.
        uimove.setMoveCol(intMoveCol);
        // Reset so that an ended game returns 0, which pointerReleased takes as no move and so
        // sends nothing online.
        stones = 0;
        // The move goes ahead when the board reports no end of game, and in game state 14 even
        // when it does.
        if (!gs.checkEndGame() || MancalaCanvas.getGamestate() == 14) {
            if (gs.CurrentPlayer() == 0) {

                if (player1.equals("interactive")) {

                    // Count read before the move empties the pit; e.g. a pit with 4 stones makes
                    // play return 4, letting the caller tell a real move from an empty pit.
                    stones = gs.stonesAt(gs.CurrentPlayer(),
                            intMoveCol);
                    interactiveMove(intMoveCol);
                } else {

                    stones = gs.stonesAt(gs.CurrentPlayer(),
                            intMoveCol);
                    myComputerMove(intMoveCol);
                }

            } else {

                if (player2.equals("interactive")) {

                    stones = gs.stonesAt(gs.CurrentPlayer(),
                            intMoveCol);
                    interactiveMove(intMoveCol);
                } else {
                    stones = gs.stonesAt(gs.CurrentPlayer(),
                            intMoveCol);
                    myComputerMove(intMoveCol);
                }
            }
        } else {
            // Game over: both player objects get postGameActions before computeFinalScore, and the
            // return value stays 0.
            player[0].postGameActions(gs);
            player[1].postGameActions(gs);
            gs.computeFinalScore();
        }

        return stones;
    }

    /**
     * Asks the player object of the side to move for a pit and plays it on gs, recording the pit's
     * stones first unless the move is -1; any exception is dropped.
     */
    void computerMove() {

        try {

            int move;
            for (move = player[gs.CurrentPlayer()].getNextMove(gs); move < 0 && move > 5; move = player[gs
                    .CurrentPlayer()].getNextMove(gs)) {
            }
            if (move == -1) {

                gs.CurrentPlayer();
                gs.playMove(move);
            } else {

                stones = gs.stonesAt(gs.CurrentPlayer(), move);
                gs.CurrentPlayer();
                gs.playMove(move);

            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Computer-side move path used by play; a pit that fails isValidMove returns without touching
     * the board, and exceptions from playMove are printed.
     */
    void myComputerMove(int movepos) {
        try {
            int move;

            move = movepos;
            if (!gs.isValidMove(move))
                return;

            gs.playMove(move);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local-player move path used by play, with the same checks as myComputerMove: nothing happens
     * for a pit that fails isValidMove.
     */
    void interactiveMove(int movepos) {
        try {
            int move;

            move = movepos;
            if (!gs.isValidMove(move))
                return;

            gs.playMove(move);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stones held by the pit played in the last play call, read before the move.
     */
    int stones;

    /**
     * End-of-game sweep. Each stone equal to the probe Stone for pit i of a side gets the target
     * (50, 50) on side 0 or (-50, -50) on side 1, is marked past its intermediate point, starts a
     * parabolic path and is listed in CapturedVector; those stones are then moved to the end of
     * StonesVector. If gs reports the end of game, both player objects get postGameActions and the
     * final score is computed.
     */
    public static void checkEnd() {
        for (int i = 0; i < 6; i++) {
            Stone s = new Stone(0, i, -1, -1, 0);
            for (int j = 0; j < uimove.StonesVector.size(); j++) {
                Stone s1 = (Stone) uimove.StonesVector.elementAt(j);
                if (s1.equals(s)) {
                    s1.setNextRow(50);
                    s1.setNextCol(50);
                    s1.hasReachedIntermediate = true;
                    s1.initParabolicPath();
                    Util.addToVector(uimove.CapturedVector, s1);
                }
            }
        }

        for (int i = 0; i < 6; i++) {
            Stone s = new Stone(1, i, -1, -1, 0);
            for (int j = 0; j < uimove.StonesVector.size(); j++) {
                Stone s1 = (Stone) uimove.StonesVector.elementAt(j);
                if (s1.equals(s)) {
                    s1.setNextRow(-50);
                    s1.setNextCol(-50);
                    s1.hasReachedIntermediate = true;
                    s1.initParabolicPath();
                    Util.addToVector(uimove.CapturedVector, s1);
                }
            }
        }
        // Walking CapturedVector from its end removes each captured stone from StonesVector and
        // appends it again, so all captured stones finish at the tail of StonesVector.
        for (int i = uimove.CapturedVector.size() - 1; i >= 0; i--) {
            Stone s = (Stone) uimove.CapturedVector.elementAt(i);
            Util.removeFromRefrence(uimove.StonesVector, s);
            Util.addToVector(uimove.StonesVector, s);
        }
        // UpdateEngine calls checkEnd only after checkEndGame was true, and the check is repeated
        // here before scoring.
        if (gs.checkEndGame()) {
            player[0].postGameActions(gs);
            player[1].postGameActions(gs);
            gs.computeFinalScore();
        }

    }

    public void setArrowX(int arrowX) {
        this.arrowX = arrowX;
    }

    public int getArrowX() {
        return arrowX;
    }

    public static boolean paintTickRight; //for painting tick after right move
    /**
     * Shows the wrong-move mark in game state 16; with either tick set the strategy text is
     * hidden, and resetEngine clears both.
     */
    public static boolean paintTickWrong;

    /**
     * Paints one frame in layers: clear, centred background, pits and number plates, stones, then
     * the online or offline overlays, and last the snow effect for some clubs, so later layers
     * cover earlier ones.
     */
    @Override
    /**
     * @param canvas
     *            the canvas on which the board and its overlays are painted
     * @param paint
     *            the paint used for the drawing operations
     */
    protected void paint(Canvas canvas, Paint paint) {
        paint.setColor(0);
        GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
        // Centres the background: with a 1280-wide screen and a 1200-wide bitmap the left edge is
        // (1280 - 1200) >> 1 = 40; a bitmap larger than the screen gets a negative offset and is
        // cropped evenly on both sides.
        GraphicsUtil.drawBitmap(canvas, bg_bitmap, (Constants.SCREEN_WIDTH - bg_bitmap.getWidth()) >> 1,
                (Constants.SCREEN_HEIGHT - bg_bitmap.getHeight()) >> 1, 0);

        // Board first, then uimove, so stones are drawn on top of the dishes.
        paintBoardDetails(canvas, paint);
        uimove.paintUi(canvas, paint);

        // Online, the chat menu and turn timer form the overlay; offline, the player menu once it
        // is loaded, then the tutorial texts.
        if (Constants.IS_PLAYIN_ONLINE) {
            paintOnlineTurnShowWithChatMenu(canvas, paint);
        } else {
            if (offlinePlayerMenu != null) {
                paintOfflineTurnShowWithOfflinePlayerMenu(canvas, paint);
            }
            paintOfflineDetails(canvas, paint);
        }

        // Online and offline keep separate club selections.
        int clubSelected = 0;
        if (!Constants.IS_PLAYIN_ONLINE) {
            clubSelected = ClubDesigner.getOfflineClubSelected();
        } else {
            clubSelected = ClubDesigner.getOnlineClubSelected();
        }

        // Club indexes 8, 9 and 10 get the snow effect, painted over the whole frame.
        if (clubSelected == 8 || clubSelected == 9 || clubSelected == 10) {
            MancalaCanvas.snowEffect.paintSnow(canvas, paint);
        }

    }

    /**
     * Draws the tutorial hand for rule 0 in game state 14 while side 0 is interactive, to move and
     * no move runs: it points at pit 3 of side 0, where loadRule puts the four stones of that
     * rule.
     */
    public void showHelp(Canvas canvas, Paint paint) {
        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
        int y = Constants.SCREEN_HEIGHT >> 1;

        if (gs.CurrentPlayer() == 0
                && player1.equals("interactive") && !processingGame) {
            x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            y = Constants.SCREEN_HEIGHT>> 1;
            y = y + Constants.MANCALA_FIRST_PADDING;
            int i;
            // Three steps of one dish width plus padding move x from pit 0 to pit 3.
            for (i = 0; i < 3; i++) {
                x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                        + Constants.MANCALA_PADDING_X;

            }
            if (MancalaCanvas.getGamestate() == 14 && isplayingRules && getRuleId() == 0) {
                // The hand is offset by a full dish width and height from the pit's top-left
                // corner.
                MainMenu.handEffect.paint(canvas, x + Constants.MANCALA_DISH.getWidth(), y + Constants.MANCALA_DISH.getHeight(), true, 315, 0, 0 ,0,paint);
            }
        }

    }

    /**
     * Draws the board furniture: both end pits, two rows of seven number plates, two rows of six
     * dishes and the selection ring on the pressed pit of the local side. The plates and the ring
     * go through getFillped_X and getFillped_Y, so for an online non-host they are mirrored; the
     * end pits and dishes are drawn at their plain positions.
     */
    private void paintBoardDetails(Canvas canvas, Paint paint) {
        int timeToHeight = Constants.SCREEN_HEIGHT >> 1;
        int xTime = Constants.MANCALA_COMP_NUMBER_X;
        int yTime = Constants.MANCALA_COMP_NUMBER_Y;
        int playerxTime = Constants.MANCALA_PLAYER_NUMBER_X;
        int playeryTime = Constants.MANCALA_PLAYER_NUMBER_Y;
        int xTime1 = 0;
        int xTime2 = 0;
        // Both end pits use the MANCALA_BIG image, vertically centred at the two oval x positions;
        // every image here is drawn only when loaded and not recycled.
        if (Constants.MANCALA_BIG != null && Constants.MANCALA_BIG.getImage() != null && !Constants.MANCALA_BIG.getImage().isRecycled()) {
            GraphicsUtil.drawBitmap(
                    canvas,
                    Constants.MANCALA_BIG.getImage(),
                    Constants.MANCALA_OVAL_ONE_X,
                    (Constants.SCREEN_HEIGHT >> 1)
                            - (Constants.MANCALA_BIG.getHeight() >> 1),
                    0);
            GraphicsUtil.drawBitmap(
                    canvas,
                    Constants.MANCALA_BIG.getImage(),
                    Constants.MANCALA_OVAL_TWO_X,
                    (Constants.SCREEN_HEIGHT >> 1)
                            - (Constants.MANCALA_BIG.getHeight() >> 1),
                    0);

        }
        paint.setColor(0xff00ff00);
        // Seven plates per row, each MANCALA_NUMBER_RECT_WIDTH + MANCALA_NUMBER_PADDING further
        // right; e.g. width 60 and padding 10 put the plates at x, x + 70, x + 140 and so on.
        for (int i = 0; i < 7; i++) {
            xTime1 = xTime;

            if (i == 0) {
                if (Constants.MANCALA_NO_DISH != null && Constants.MANCALA_NO_DISH.getImage() != null && !Constants.MANCALA_NO_DISH.getImage().isRecycled()) {
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constants.MANCALA_NO_DISH.getImage(),
                            getFillped_X(xTime1), getFillped_Y(yTime), 80);
                }

            } else {
                if (Constants.MANCALA_NO_DISH != null && Constants.MANCALA_NO_DISH.getImage() != null && !Constants.MANCALA_NO_DISH.getImage().isRecycled()) {
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constants.MANCALA_NO_DISH.getImage(),
                            getFillped_X(xTime1), getFillped_Y(yTime), 80);
                }
            }

            xTime += Constants.MANCALA_NUMBER_RECT_WIDTH
                    + Constants.MANCALA_NUMBER_PADDING;
        }
        // Second row of seven plates at the player's number y; xTime2 only carries that fixed y
        // into getFillped_Y.
        for (int i = 0; i < 7; i++) {
            xTime1 = playerxTime;
            xTime2 = playeryTime;

            if (i == 6) {
                if (Constants.MANCALA_NO_DISH != null && Constants.MANCALA_NO_DISH.getImage() != null && !Constants.MANCALA_NO_DISH.getImage().isRecycled()) {
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constants.MANCALA_NO_DISH.getImage(),
                            getFillped_X(xTime1), getFillped_Y(xTime2), 80);
                }
            } else {
                if (Constants.MANCALA_NO_DISH != null && Constants.MANCALA_NO_DISH.getImage() != null && !Constants.MANCALA_NO_DISH.getImage().isRecycled()) {
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constants.MANCALA_NO_DISH.getImage(),
                            getFillped_X(xTime1), getFillped_Y(xTime2), 80);
                }
            }

            playerxTime += Constants.MANCALA_NUMBER_RECT_WIDTH
                    + Constants.MANCALA_NUMBER_PADDING;
        }

        // Six dishes of side 0, from just right of the first oval, MANCALA_FIRST_PADDING below the
        // screen middle.
        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                + Constants.MANCALA_FIRST_PADDING;
        int y = Constants.SCREEN_HEIGHT >> 1;
        int py = y + Constants.MANCALA_FIRST_PADDING;

        for (int i = 0; i < 6; i++) {
            if (Constants.MANCALA_DISH != null && Constants.MANCALA_DISH.getImage() != null && !Constants.MANCALA_DISH.getImage().isRecycled()) {
                GraphicsUtil.drawScaledBitmap(
                        Constants.MANCALA_DISH.getImage(), x, py,
                        Constants.MANCALA_CIRCLE_RADIUS * 2,
                        Constants.MANCALA_CIRCLE_RADIUS * 2, 0, canvas, paint);
            }

            x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                    + Constants.MANCALA_PADDING_X;

        }

        // Six dishes of side 1, mirrored above the middle: top edge at the middle minus one dish
        // height (twice the radius) minus the same padding.
        x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                + Constants.MANCALA_FIRST_PADDING;
        y = timeToHeight - (Constants.MANCALA_CIRCLE_RADIUS << 1);
        y = y - Constants.MANCALA_FIRST_PADDING;

        for (int i = 0; i < 6; i++) {
            if (Constants.MANCALA_DISH != null && Constants.MANCALA_DISH.getImage() != null && !Constants.MANCALA_DISH.getImage().isRecycled()) {
                GraphicsUtil.drawScaledBitmap(
                        Constants.MANCALA_DISH.getImage(), x, y,
                        Constants.MANCALA_CIRCLE_RADIUS * 2,
                        Constants.MANCALA_CIRCLE_RADIUS * 2, 0, canvas, paint);
            }

            x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                    + Constants.MANCALA_PADDING_X;

        }

        // Ring for side 0 when it is local: x advances one pit per step of selectedIndex, and the
        // ring is drawn at the mirrored corner offset by one radius on each axis, sized like a
        // dish.
        if (gs.CurrentPlayer() == 0
                && player1.equals("interactive") && !processingGame) {
            x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                    + Constants.MANCALA_FIRST_PADDING;
            y = Constants.SCREEN_HEIGHT >> 1;
            y = y + Constants.MANCALA_FIRST_PADDING;
            for (int i = 0; i < selectedIndex; i++) {
                x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                        + Constants.MANCALA_PADDING_X;
            }
            if (isPressed) {

                Bitmap bm = Constants.SELECTED_RING_IMAGE.getImage();
                int tempX = getFillped_X(x) + Constants.MANCALA_CIRCLE_RADIUS;
                int tempY = getFillped_Y(y) + Constants.MANCALA_CIRCLE_RADIUS;
                GraphicsUtil.drawScaledBitmap(bm, tempX , tempY,
                        Constants.MANCALA_CIRCLE_RADIUS * 2,
                        Constants.MANCALA_CIRCLE_RADIUS * 2, 80, canvas, paint);
            }
        }

        if (gs.CurrentPlayer() == 1
                && player2.equals("interactive") && !processingGame) {
            x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                    + Constants.MANCALA_FIRST_PADDING;
            y = timeToHeight - (Constants.MANCALA_CIRCLE_RADIUS << 1);
            y = y - Constants.MANCALA_FIRST_PADDING;
            // For the non-host the corner is moved by one dish size before mirroring, because
            // mirroring a top-left corner yields the opposite corner: with pit x 300, dish 80 and
            // screen 1280, getFillped_X(380) = 900 is the left edge of the mirrored dish spanning
            // 900 to 980. The same shift in y puts side 1's ring on the bottom row of the mirrored
            // board.
            if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
                x = x + (Constants.MANCALA_CIRCLE_RADIUS << 1);
                y = y + (Constants.MANCALA_CIRCLE_RADIUS << 1);
            }
            for (int i = 0; i < selectedIndex; i++) {
                x = x + (Constants.MANCALA_CIRCLE_RADIUS << 1)
                        + Constants.MANCALA_PADDING_X;
            }
            if (isPressed) {
                Bitmap bm = Constants.SELECTED_RING_IMAGE.getImage();
                int tempX = getFillped_X(x) + Constants.MANCALA_CIRCLE_RADIUS;
                int tempY = getFillped_Y(y) + Constants.MANCALA_CIRCLE_RADIUS;
                GraphicsUtil.drawScaledBitmap(bm, tempX, tempY,
                        Constants.MANCALA_CIRCLE_RADIUS * 2,
                        Constants.MANCALA_CIRCLE_RADIUS * 2, 80, canvas, paint);
            }
        }

    }

	/**
	 * Offline overlays: the rule text in game state 14 while idle, the strategy text or a tick
	 * mark in game state 16, and a black label bar at the bottom naming the tutorial in progress.
	 */
	private void paintOfflineDetails(Canvas c, Paint p) {
		if (MancalaCanvas.getGamestate() == 14 && !processingGame) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			// A new ScrollableBox is built every frame from Constants.RULES at getRuleId(), screen
			// wide and BASIC_SCROLABLEBOX_HEIGHT tall, and painted at the top-left.
			ScrollableBox scrollableBox = new ScrollableBox(Constants.RULES
					[ getRuleId()], MancalaCanvas.GFONT_NOTO_SNSUI, Constants.SCREEN_WIDTH, Constants.BASIC_SCROLABLEBOX_HEIGHT,
					Constants.DOWN_ARRO_IMG.getImage(),
					272);
			scrollableBox.paint(c, 0, 0, p);


		}
		if (MancalaCanvas.getGamestate() == 16) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			// The strategy text shows only while neither tick is set and gs.score[0] is still 0.
			if (!paintTickRight && !paintTickWrong && gs.score[0] == 0) {
				ScrollableBox scrollableBox = new ScrollableBox(Constants.STRATEGY[getStrategyId()],
						MancalaCanvas.GFONT_NOTO_SNSUI, Constants.SCREEN_WIDTH, Constants.BASIC_SCROLABLEBOX_HEIGHT,
						Constants.DOWN_ARRO_IMG.getImage(), 272);

				scrollableBox.paint(c, 0, 0, p);
			}
			// Each tick image is drawn at the screen centre when loaded, not recycled and flagged.
			if (Constants.TICK_RIGHT_IMAGE != null && Constants.TICK_RIGHT_IMAGE.getImage() != null &&
					!Constants.TICK_RIGHT_IMAGE.getImage().isRecycled() && paintTickRight) {

				GraphicsUtil.drawBitmap(c, Constants.TICK_RIGHT_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1),
						Constants.SCREEN_HEIGHT >> 1, 80);
			}
			if (Constants.TICK_WRONG_IMAGE != null && Constants.TICK_WRONG_IMAGE.getImage() != null &&
					!Constants.TICK_WRONG_IMAGE.getImage().isRecycled() && paintTickWrong) {
				GraphicsUtil.drawBitmap(c, Constants.TICK_WRONG_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1),
						(Constants.SCREEN_HEIGHT >> 1), 80);

			}

		}
		// Rules takes precedence over strategy when both flags are set.
		if (isplayingRules) {
			p.setColor(Color.BLACK);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			// The bar is as wide as the label padded with a space on each side and two font
			// heights tall, centred horizontally on the bottom edge; the unpadded text is drawn
			// one font height above the bottom, at the bar's vertical middle.
			GraphicsUtil.fillRect((Constants.SCREEN_WIDTH >> 1) - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Rules ") >> 1),
					Constants.SCREEN_HEIGHT - (MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1),
					MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Rules "), MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1, c,
					p);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(c, "Learning Rules", (Constants.SCREEN_WIDTH >> 1),
					Constants.SCREEN_HEIGHT - MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight(),
					272, p);

		} else if (isplayingSrategy) {
			p.setColor(Color.BLACK);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			GraphicsUtil.fillRect((Constants.SCREEN_WIDTH >> 1) - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Strategy ") >> 1),
					Constants.SCREEN_HEIGHT - (MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1),
					MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Strategy "), MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1, c,
					p);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(c, "Learning Strategy", (Constants.SCREEN_WIDTH >> 1),
					Constants.SCREEN_HEIGHT - MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight(),
					272, p);

		}

	}

	/**
	 * Online overlay. Outside game state 12 and while the opponent profile is closed, the active
	 * player's picture in the chat menu gets a glowing frame and an arrow sweeps toward it; then
	 * the timers, chat menu and any opponent profile are painted.
	 */
	private void paintOnlineTurnShowWithChatMenu(Canvas c, Paint p) {
		if (MancalaCanvas.getGamestate() != 12 && !isShowOppProfile()) {
			// Pictures are picked by role: on the non-host turnShow 1 marks control 2 and turnShow
			// 0 marks control 26, and the host uses the reverse.
			if (Constants.IS_NOT_HOST) {
				if (MancalaCanvas.turnShow == 1 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl profilePicControl=(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 2);
					p.setColor(-10496);
					GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
					p.setColor(Color.BLACK);

					// Leftward sweep along the bottom edge: each frame arrowX drops by 5 scaled
					// units until it is at or left of the picture, then waits out
					// maxArrowDealyCounter frames and jumps back to the screen width. As arrowX is
					// shared, a turn change can find it already past the new target, e.g. at 0 for
					// a leftward sweep, and it then waits and restarts from the right edge.
					if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
						arrowDelayCounter++;
						if (arrowDelayCounter > maxArrowDealyCounter) {
							arrowDelayCounter = 0;
							arrowX = Constants.SCREEN_WIDTH;
						}
					} else {
						arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
						p.setAlpha(255);
						// Three copies trail to the right at alpha 255, 150 and 100, one image
						// width apart, giving a fading tail; alpha is set back to 255 afterwards
						// so later drawing is opaque.
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX,
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						p.setAlpha(150);
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(),
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						p.setAlpha(100);
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1),
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						p.setAlpha(255);

					}

				}
				if (MancalaCanvas.turnShow == 0 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl  profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 26);
					p.setColor(-10496);
					GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(),profilePicControl.getHeight(), c, p);
					p.setColor(Color.BLACK);

					// Rightward sweep along the top edge: arrowX grows by 5 scaled units per frame
					// until it reaches the picture's x, waits, and restarts from 0; the fading
					// copies trail to its left.
					if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
						arrowDelayCounter++;
						if (arrowDelayCounter > maxArrowDealyCounter) {
							arrowDelayCounter = 0;
							arrowX = 0;
						}
					} else {
						arrowX += Util.getScaleValue(5, Constants.X_SCALE);
						p.setAlpha(255);
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, p);
						p.setAlpha(150);
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, p);
						p.setAlpha(100);
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1), 0, 0, p);
						p.setAlpha(255);

					}

				}

			} else {
				if (MancalaCanvas.turnShow == 0 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 2);
					if (profilePicControl != null) {
						p.setColor(-10496);
						GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl),
								profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
						p.setColor(Color.BLACK);

						if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
							arrowDelayCounter++;
							if (arrowDelayCounter > maxArrowDealyCounter) {
								arrowDelayCounter = 0;
								arrowX = Constants.SCREEN_WIDTH;
							}
						} else {
							arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
							p.setAlpha(255);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX,
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(150);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(),
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(100);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1),
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(255);

						}
					}

				}
				if (MancalaCanvas.turnShow == 1 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl  profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 26);
					if (profilePicControl != null) {
						p.setColor(-10496);
						GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl),
								profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
						p.setColor(Color.BLACK);

						if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
							arrowDelayCounter++;
							if (arrowDelayCounter > maxArrowDealyCounter) {
								arrowDelayCounter = 0;
								arrowX = 0;
							}
						} else {
							arrowX += Util.getScaleValue(5, Constants.X_SCALE);
							p.setAlpha(255);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, p);
							p.setAlpha(150);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, p);
							p.setAlpha(100);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1), 0, 0, p);
							p.setAlpha(255);

						}
					}

				}

			}
		}

		// Outside game state 12 the timer, chat menu and opponent profile are painted even while
		// the profile is open; the profile goes last so it covers the chat menu.
		if (MancalaCanvas.getGamestate() != 12) {
			paintOnlineTimerDetails(c, p);
			ChatMenu.getInstance().getChatMenu().paint(c, p);
			if (isShowOppProfile()) {
				OppProfileMenu.getInstance().paint(c, p);
			}

		} else if (MancalaCanvas.getGamestate() == 12){
		    // In game state 12 none of these are painted, and an open opponent profile is closed
		    // instead.
		    if(isShowOppProfile()) {
                setShowOppProfile(false);
            }

        }
	}

    /**
     * Draws the turn countdown, or a Processing or Old Version label, beside the player whose turn
     * it is; nothing is drawn while a leave dialog exists or the opponent profile is open. The
     * host's local side is 0 and the non-host's is 1: the local countdown sits at the left above
     * the user chat menu, the opponent's at the right below the opponent chat menu.
     */
    private void paintOnlineTimerDetails(Canvas g, Paint paint) {
                paint.setAlpha(255);
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                if (alertDialogForUserLeft == null && !isShowOppProfile()) {

                    // Whole seconds waited this turn, from the clock UpdateEngine keeps; e.g.
                    // 13500 ms gives 13, leaving 40 - 13 = 27.
                    int elapsedTime = (int) ((currentTime - moveStartTime) / 1000);
                    if (!Constants.IS_NOT_HOST) {
                        // Processing takes priority: when the opponent is flagged as processing
                        // and both support flags are on, the label replaces any countdown.
                        if (processingGame == false && Constants.isOpponentProcesing
                                && Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                            paint.setColor(-16777216);
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            GraphicsUtil.fillGradientRect(startX, startY
                                    ,Constants.TIMER_WIDTH  , Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false,
                                    true, GraphicsUtil.smallRoundRectDivider);

                            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Processing", startX +(Constants.TIMER_WIDTH>>1) , startY+ (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                            paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                            GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);

                        } else if (gs.CurrentPlayer() == 0) {
                            // The countdown is drawn only while no move runs, no time out is set
                            // and the remaining time is not negative.
                            if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                                int startX= com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                                int startY=ChatMenu.getInstance().getUserChatMenuActualY() - Constants.TIMER_IMAGE.getHeight() - com.garlevel.miniframework.Util.getScaleValue(2, Constants.Y_SCALE);

                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                                // Zero padding for the seconds: 27 left reads 00:27, 7 left reads
                                // 00:07.
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY,Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16,256);

                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY , Constants.TIMER_WIDTH
                                            , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }

                        } else if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                            // Opponent's turn: their countdown at the right, or the Old Version
                            // label when Constants.OPPONENT_PREV_VERSION is set.
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            if (Constants.OPPONENT_PREV_VERSION) {
                                paint.setColor(-16777216);
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Old Version", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            } else {
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }
                        }
                    } else {
                        // Non-host version of the host branch with side 1 as the local side; its
                        // Processing box is the text width plus 5 scaled units on each side, so it
                        // is centred on startX.
                        if (processingGame == false && Constants.isOpponentProcesing
                                && Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;

                            paint.setColor(-16777216);
                            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                            GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Processing") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Processing") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Processing", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                            paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                            GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                        } else if (gs.CurrentPlayer() == 1) {
                            if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                                int startX= com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                                int startY=ChatMenu.getInstance().getUserChatMenuActualY() - Constants.TIMER_IMAGE.getHeight() - com.garlevel.miniframework.Util.getScaleValue(2, Constants.Y_SCALE);

                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY,Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16,256);

                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY , Constants.TIMER_WIDTH
                                            , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }

                        } else if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            if (Constants.OPPONENT_PREV_VERSION) {
                                paint.setColor(-16777216);
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Old Version", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            } else {
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }
                        }
                    }
                }

        
    }

    /**
     * Offline overlay: the turn arrow sweeps toward the picture of the side in turnShow, control 2
     * for 0 and control 26 for 1; outside the tutorials the player menu follows with a gold glow
     * around that picture and, against the computer, the coin count.
     */
    private void paintOfflineTurnShowWithOfflinePlayerMenu(Canvas g, Paint paint) {
        if (MancalaCanvas.getGamestate() != 12) {
            if (MancalaCanvas.turnShow == 0) {
                ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2);
                if (profilePicControl != null) {
                    if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
                        arrowDelayCounter++;
                        if (arrowDelayCounter > maxArrowDealyCounter) {
                            arrowDelayCounter = 0;
                            arrowX = Constants.SCREEN_WIDTH;
                        }
                    } else {
                        arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
                        paint.setAlpha(255);
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        paint.setAlpha(150);
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(), Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        paint.setAlpha(100);
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << (1)), Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        paint.setAlpha(255);
                    }
                }
            }

            if (MancalaCanvas.turnShow == 1) {
                ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26);
                if (profilePicControl != null) {
                    if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
                        arrowDelayCounter++;
                        if (arrowDelayCounter > maxArrowDealyCounter) {
                            arrowDelayCounter = 0;
                            arrowX = 0;
                        }
                    } else {
                        arrowX += Util.getScaleValue(5, Constants.X_SCALE);
                        paint.setAlpha(255);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, paint);
                        paint.setAlpha(150);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, paint);
                        paint.setAlpha(100);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << (1)), 0, 0, paint);
                        paint.setAlpha(255);
                    }
                }
            }
        }

        // The menu is painted over the arrows drawn above, and the glow comes after the menu so it
        // lies on top of the picture.
        if (isplayingBasics == false && isplayingRules == false && isplayingSrategy == false) {
            offlinePlayerMenu.paintUI(g, paint);

            if (MancalaCanvas.getGamestate() != 12) {
                if (MancalaCanvas.turnShow == 0) {
                    ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2);
                    if (profilePicControl != null) {
                        // Paint colour is set to gold for the glow and back to opaque black
                        // afterwards.
                        paint.setColor(0xFFffd700);
                        GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), g, paint);
                        paint.setColor(-16777216);
                    }
                }

                if (MancalaCanvas.turnShow == 1) {
                    ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26);
                    if (profilePicControl != null) {
                        paint.setColor(0xFFffd700);
                        GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), g, paint);
                        paint.setColor(-16777216);
                    }
                }

                // Coins are shown only against the computer.
                if (isplayingBasics == false && isplayingRules == false && isplayingSrategy == false && player2.equals("computer")) {
                    
                    Coins.getInstance().paint(g, paint);
                }

            }
        }
    }

    public Bitmap getBG_IMG() {
        return bg_bitmap;
    }

    /**
     * Key input: left and right move the selection within 0 to 5, and fire plays the selected pit
     * when the side to move is local and no move is running.
     */
    @Override
    protected void keyPressed(int keyCode) {
        if (Util.isLeftPressed(keyCode)) {
            if (selectedIndex > 0)
                selectedIndex--;
        }
        if (Util.isRightPressed(keyCode)) {
            if (selectedIndex < 5)
                selectedIndex++;
        } else if (Util.isFirePressed(keyCode)) {

            // Fire is refused unless side 0 is interactive and to move, or side 1 is interactive
            // and to move outside a strategy lesson.
            if (!((gs.CurrentPlayer() == 0 && player1.equals("interactive"))
                    || (gs.CurrentPlayer() == 1 && player2.equals("interactive") && !isplayingSrategy))) {
                return;
            }
            if (processingGame)
                return;
            try {

                // Locked before any stone is touched, so UpdateEngine switches to the animation
                // and further plays are refused.
                processingGame = true;
                // Each stone equal to the probe for the selected pit of the moving side is marked
                // as moving and queued in StonesToMove.
                for (int index = 0; index < uimove.StonesVector.size(); index++) {
                    Stone currentStone = (Stone) uimove.StonesVector.elementAt(index);

                    if (currentStone.equals(new Stone(gs.CurrentPlayer(), selectedIndex, -1, -1, 0))) {
                        currentStone.movingStone = true;
                        uimove.StonesToMove.addElement(currentStone);
                    }
                }
                // The queued stones are taken out of StonesVector and appended again, walking the
                // queue from its end.
                for (int i = uimove.StonesToMove.size() - 1; i >= 0; i--) {
                    Stone removeStone = (Stone) uimove.StonesToMove.elementAt(i);
                    Util.removeFromRefrence(uimove.StonesVector, removeStone);
                    Util.addToVector(uimove.StonesVector, removeStone);
                }
                // The pit's displayed count is zeroed before play changes the real board.
                gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedIndex, 0);
                play(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Converts a JSONArray element by element through fromJson, so nested arrays become Lists and
     * objects become Maps; e.g. [1, {"a": null}] becomes [1, {a=null}].
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    /**
     * JSONObject.NULL becomes Java null, objects and arrays recurse through toMap and toList, and
     * a string, number or boolean is returned unchanged.
     */
    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return toList((JSONArray) json);
        } else {
            return json;
        }
    }

    /**
     * Builds a HashMap of every key with fromJson applied to its value; callers depend on the
     * concrete HashMap when they cast the result for updateRoomProperties.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    /**
     * A drag is forwarded to the opponent profile only online with the profile open; the result is
     * not used.
     */
    public void pointerDagged(int x, int y) {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerDragged(x, y)) {
                }
            }
        }
    }

    /**
     * Tap release: online menus get the event first, then the tap is hit-tested against the six
     * pits of the local side to move. A hit plays that pit and, online, sends the move to the
     * other player and starts the wait for their reply.
     */
    public void pointerReleased(int x, int y) {

        if (Constants.IS_PLAYIN_ONLINE) {

            // Read before the menus handle the event, so a release that closes the chat menu still
            // does not reach the board.
            boolean isChatShowing = ChatMenu.getInstance().isShowingChatMenu();
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerReleased(x, y)) {
                    return;
                }
                if (OppProfileMenu.getInstance().isShowingOppProfile()) {
                    return;
                }
            } else {
                // While the opponent profile is open it gets the event instead of the chat menu;
                // either one taking the event, or still being shown, ends the handling.
                if (ChatMenu.getInstance().pointerReleased(x, y)) {
                    return;
                }
                if (ChatMenu.getInstance().isShowingChatMenu()) {
                    return;
                }
            }
            if (isChatShowing) {
                return;
            }

        }

        // The ring is cleared on every release that reaches the board, hit or not.
        isPressed = false;
        int startX = 0, startY = 0;
        // Hit-test origin is the first dish of the row of the local side to move; when neither
        // side is local both stay 0.
        if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
        }

        if ((gs.CurrentPlayer() == 1 && player2.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) - (Constants.MANCALA_CIRCLE_RADIUS << 1)
                    - Constants.MANCALA_FIRST_PADDING;
            // Same non-host corner shift as in paintBoardDetails, so the hit box matches the
            // mirrored dish on screen.
            if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
                startX = startX + (Constants.MANCALA_CIRCLE_RADIUS << 1);
                startY = startY + (Constants.MANCALA_CIRCLE_RADIUS << 1);
            }
        }
        // Pits are tested left to right, the box moving one dish plus MANCALA_PADDING_X per miss.
        for (int index = 0; index < 6; index++) {

            if (Util.isInRect(getFillped_X(startX), getFillped_Y(startY), Constants.MANCALA_CIRCLE_RADIUS * 2,
                    Constants.MANCALA_CIRCLE_RADIUS * 2, x, y)) {
                selectedIndex = index;
            } else {
                startX = startX + Constants.MANCALA_CIRCLE_RADIUS * 2 + Constants.MANCALA_PADDING_X;
                continue;
            }
            if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))
                    || (gs.CurrentPlayer() == 1 && player2.equals("interactive") && !isplayingSrategy)) {
                if (processingGame)
                    return;
                // The tap goes through unless the opponent is flagged as processing and that
                // feature is supported.
                if (!Constants.isOpponentProcesing || !Constants.isOpponentProcessingSupported) {
                    processingGame = true;
                    try {

                        // Same stone hand-off as keyPressed: matching stones are marked moving,
                        // queued and moved to the tail of StonesVector, and the pit's displayed
                        // count is zeroed before play.
                        for (int i = 0; i < uimove.StonesVector.size(); i++) {
                            Stone currentStone = (Stone) uimove.StonesVector.elementAt(i);
                            if (currentStone.equals(new Stone(gs.CurrentPlayer(), selectedIndex, -1, -1, 0))) {
                                currentStone.movingStone = true;
                                uimove.StonesToMove.addElement(currentStone);
                            }
                        }
                        for (int i = uimove.StonesToMove.size() - 1; i >= 0; i--) {
                            Stone removeStone = (Stone) uimove.StonesToMove.elementAt(i);
                            Util.removeFromRefrence(uimove.StonesVector, removeStone);
                            Util.addToVector(uimove.StonesVector, removeStone);
                        }
                        gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedIndex, 0);
                        // an empty pit plays nothing, so nothing goes to the opponent either
                        if (play(selectedIndex) == 0)
                            break;
                        // Online and with gameObject present, the move clock restarts, both
                        // request flags are cleared, next names the remote user and the pit is
                        // stored under Constants.SELECTED.
                        try {
                            // App42 sends the whole property set as the HashMap built by toMap;
                            // the other path sends just next and the pit through
                            // MultiplayerHandler.
                            if (ServerConstant.isConnectWithApp42) {
                                if (Constants.IS_PLAYIN_ONLINE) {
                                    if (gameObject != null) {
                                        moveStartTime = System.currentTimeMillis();
                                        gameObject.put("askBestOf3", false);
                                        gameObject.put("askRematch", false);
                                        gameObject.put("next", remoteUserName);
                                        gameObject.put(Constants.SELECTED, selectedIndex);
                                        HashMap<String, Object> properties = (HashMap<String, Object>) toMap(
                                                gameObject);
                                        AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId,
                                                properties, null);
                                        // With processing support on, the opponent is marked
                                        // processing until their processing chat reaches
                                        // onChatReceived.
                                        if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                            Constants.isOpponentProcesing = true;
                                        }
                                    }
                                }
                            } else {
                                if (Constants.IS_PLAYIN_ONLINE) {
                                    if (gameObject != null) {
                                        moveStartTime = System.currentTimeMillis();
                                        gameObject.put("askBestOf3", false);
                                        gameObject.put("askRematch", false);
                                        gameObject.put("next", remoteUserName);
                                        gameObject.put(Constants.SELECTED, selectedIndex);
                                        MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"),
                                                gameObject.getInt(Constants.SELECTED));

                                        if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                            Constants.isOpponentProcesing = true;
                                        }
                                        // On this path updateUI runs right away to read the new
                                        // next value into nextTurn.
                                        MancalaCanvas.getInstance().getMancalaEngine().updateUI();

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // errors while moving the stones are ignored
                    }
                }
            }
            // Any hit ends the loop, whether or not a move was made.
            break;
        }
    }

    /**
     * Mirrors an x coordinate across the screen for an online non-host and leaves it alone
     * otherwise: with a 1280-wide screen, 300 becomes 980. Mirroring a box's left edge gives its
     * right edge, which is why callers shift by one dish first.
     */
    public int getFillped_X(int startX) {
        if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
            return Constants.SCREEN_WIDTH - startX;
        }
        return startX;
    }

    /**
     * Vertical counterpart of getFillped_X: with an 800-high screen, 100 becomes 700 for an online
     * non-host.
     */
    public int getFillped_Y(int startY) {
        if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {

            return Constants.SCREEN_HEIGHT - startY;
        }
        return startY;
    }

    /**
     * Press only selects: the hit pit becomes selectedIndex and the ring appears, and playing
     * waits for the release. Online menus get the event first, as in pointerReleased, and presses
     * are accepted even while a move runs.
     */
    @Override
    public void pointerPressed(int x, int y) {

        if (Constants.IS_PLAYIN_ONLINE) {
            boolean isChatShowing = ChatMenu.getInstance().isShowingChatMenu();
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerPressed(x, y)) {
                    return;
                }
                if (OppProfileMenu.getInstance().isShowingOppProfile()) {
                    return;
                }
            } else {
                if (ChatMenu.getInstance().pointerPressed(x, y)) {
                    return;
                }
                if (ChatMenu.getInstance().isShowingChatMenu()) {
                    return;
                }
            }
            if (isChatShowing) {
                return;
            }

        }

        int startX = 0, startY = 0;
        if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
        }

        if ((gs.CurrentPlayer() == 1 && player2.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) - (Constants.MANCALA_CIRCLE_RADIUS << 1)
                    - Constants.MANCALA_FIRST_PADDING;
            if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
                startX = startX + (Constants.MANCALA_CIRCLE_RADIUS << 1);
                startY = startY + (Constants.MANCALA_CIRCLE_RADIUS << 1);
            }
        }
        for (int index = 0; index < 6; index++) {

            if (Util.isInRect(getFillped_X(startX), getFillped_Y(startY), Constants.MANCALA_CIRCLE_RADIUS << 1,
                    Constants.MANCALA_CIRCLE_RADIUS << 1, x, y)) {
                selectedIndex = index;
                isPressed = true;
                return;
            } else {
                startX = startX + Constants.MANCALA_CIRCLE_RADIUS * 2 + Constants.MANCALA_PADDING_X;
                continue;
            }

        }
    }

    /**
     * Returns false for every configuration.
     */
    public Boolean isGameOver(String configuration) {
        return false;
    }

    /**
     * Returns false for every configuration.
     */
    public Boolean isBoardFull(String configuration) {
        return false;
    }

    /**
     * Per-tick driver. Online, it keeps the turn clock, turns an expired clock into a time-out or
     * remote-left dialog and hides stale chat bubbles. Then, with no move running, it sweeps the
     * board at the end of game, plays the computer's turn, or replays a move from gameObject when
     * the room says it is the local user's turn; with a move running it only advances the stone
     * animation.
     */
    public void UpdateEngine() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (!Constants.IS_NOT_HOST) {
                if (gs.CurrentPlayer() == 0) {
                    // While idle currentTime follows the clock; during a move moveStartTime does,
                    // so the countdown starts again from 0 once the move ends, however long the
                    // animation took.
                    if (!processingGame) {
                        currentTime = System.currentTimeMillis();
                    } else {
                        moveStartTime = System.currentTimeMillis();
                    }

                    if (!processingGame && !timeOut) {
                        if (!processingGame && !timeOut && alertDialogForUserLeft == null) {

                            // Whole seconds idle this turn; at MAX_TIME_OUT (40 as initialised)
                            // the turn times out, and game state 9 is switched to 5.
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
                // The non-host keeps the same clock for both sides; the two branches differ only
                // in which side is tested.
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
            // fields are assigned inside the posted Runnable on the UI thread, so
            // timeOutDialogPosted holds off further posts until the time out ends.
            if (!timeOut) {
                timeOutDialogPosted = false;
            }
            // Dialog choice on expiry: on the non-host an expiry on side 0's turn is handled as
            // the remote user leaving and one on side 1's turn as a local time out; the host
            // treats side 0 as local and side 1 as remote. A local time out disconnects at once
            // and then posts the Time Out dialog.
            if (timeOut && !timeOutDialogPosted && alertDialogForTimeOut == null && alertDialogForUserLeft == null) {
                timeOutDialogPosted = true;
                if (Constants.IS_NOT_HOST
                        ) {
                    if (gs.CurrentPlayer() == 0) {
                        GameActivity.getHandler().post(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        // Built on the UI thread; OK calls onRemoteUserLeft1(1),
                                        // the back key onRemoteUserLeft1(2), and touching outside
                                        // does not dismiss it.
                                        alertDialogForUserLeft = new AlertDialog.Builder(
                                                GameActivity.getInstance()).create();

                                        alertDialogForUserLeft.setTitle("Remote User Left");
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
                                        // Outside game states 12 and 20 the game is put in state 5
                                        // (loading in-game resources first when in state 26), the
                                        // room is deleted or the client disconnected, and the
                                        // dialog is shown.
                                        if (Constants.IS_PLAYIN_ONLINE) {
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
                                                    MultiplayerHandler.getInstance().disconnectClient(8);
                                                }
                                                alertDialogForUserLeft.show();
                                            }
                                        }

                                        // In game states 12 and 20 the dialog is built but not
                                        // shown, so alertDialogForUserLeft stays set and later
                                        // time outs and leave notices are skipped; the win menu
                                        // gets the user-left message instead.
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
                        // The App42 path deletes the room named by getRoomIdToJoin rather than
                        // gameRoomId.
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
                                        // OK and back both lead to onTimeOut1.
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
                    // Host, side 0 timed out: disconnect first, then a Time Out dialog whose OK
                    // and back lead to onTimeOut2.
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
                        // Host, side 1 timed out: handled as the remote user leaving, with
                        // onRemoteUserLeft2 behind OK and back and the same state-dependent
                        // show-or-notify steps as the non-host branch.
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
            // Runs on every online tick, so the bubble counters count ticks.
            disableChatTextBoxes();
        }
        if (!processingGame) {
            // End-of-game sweep only on side 0's turn, outside the rules and strategy tutorials.
            if ((gs.CurrentPlayer() == 0) && (gs.checkEndGame())) {
                if (!isplayingRules) {
                    if (gs.checkEndGame()) {
                        if (!isplayingSrategy) {
                            checkEnd();
                        }
                    }
                }
            }
            // Computer turn: side 1 to move, controlled by the computer, and the game is in
            // neither state 14 nor 16.
            if (!(gs.CurrentPlayer() != 1)) {
                if (player2.equals("computer") == true) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {
                            processingGame = true;
                            try {
                                // dummymode is on around getNextMove and the display update and
                                // back off before the stones are queued.
                                KalahBoardState.dummymode = true;
                                int selectedStone = player[1].getNextMove(gs);
                                gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedStone, 0);
                                KalahBoardState.dummymode = false;
                                // Same stone hand-off as a local tap, then play makes the move.
                                for (int a = 0; a < uimove.StonesVector.size(); a++) {
                                    Stone stone = (Stone) uimove.StonesVector.elementAt(a);
                                    if (stone.equals(new Stone(gs.CurrentPlayer(), selectedStone, -1, -1, 0))) {
                                        stone.movingStone = true;
                                        uimove.StonesToMove.addElement(stone);
                                    }
                                }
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
            // Remote move replay. The sender writes next as the receiver's name, so on the
            // receiving device nextTurn equals localUserName while the board still has the
            // sender's side to move; the pit stored under Constants.SELECTED is played for that
            // side.
            if (nextTurn != null) {
                // Non-host case: side 0 is online and to move, side 1 interactive.
                if (nextTurn.equals(localUserName) && gs.CurrentPlayer() == 0 && player1.equals("online") && player2.equalsIgnoreCase("interactive")) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {

                            processingGame = true;
                            try {
                                if (gameObject != null) {
                                    // The stored value is cast to Integer; a pit rejected by
                                    // isValidMove unlocks processingGame and ends this tick early.
                                    int move = (Integer) gameObject.get(Constants.SELECTED);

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
                // Host case: side 1 is online and to move, side 0 interactive; otherwise the same
                // steps as the block above.
                if (nextTurn.equals(localUserName) && gs.CurrentPlayer() == 1 && player2.equals("online") && player1.equalsIgnoreCase("interactive")) {
                    if (MancalaCanvas.getGamestate() != 14) {
                        if (MancalaCanvas.getGamestate() != 16) {

                            processingGame = true;
                            try {
                                if (gameObject != null) {
                                    int move = (Integer) gameObject.get(Constants.SELECTED);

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
            // A running move only advances the animation; a failure is printed and the tick ends.
            try {
                uimove.updateUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides each chat bubble once it has been visible for more than maxChatSentCounter (80) calls:
     * the 81st call hides it, realigns the chat menu and resets its counter. Control 69 feeds
     * chatSentCounter and control 70 chatReecievedCounter.
     */
    private void disableChatTextBoxes() {
        if (ChatMenu.getInstance().getChatMenu() != null) {
            MessegeControl targetSendTextBoxControl = (MessegeControl) com.garlevel.miniframework.Util.findControl(ChatMenu
                    .getInstance()
                    .getChatMenu(), 69);
            if (targetSendTextBoxControl.isVisible()) {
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

	/**
	 * Handles the remote-left dialog raised by the non-host's turn clock; arg0, 1 for OK and 2 for
	 * back, only reaches the log. In game states 5 and 10 the local player is credited with the
	 * win and game state 12 shows the result. The dialog is dismissed last.
	 */
	public void onRemoteUserLeft1(int arg0) {
		
		
		// The clock restarts and timeOut clears first, so the next UpdateEngine tick counts from 0
		// instead of raising the dialog again.
		moveStartTime = System.currentTimeMillis();
		currentTime = System.currentTimeMillis();
		timeOut = false;
		
		System.out.println("online onRemoteUserLeft1 ======== "+arg0);
		System.out.println("online onRemoteUserLeft1 state: "+MancalaCanvas.getInstance().getGamestate());
		// outside game states 5 and 10: refund the entry fee and show the disconnected screen
		if(!(MancalaCanvas.getInstance().getGamestate()==5) && !(MancalaCanvas.getInstance().getGamestate()==10)){
			
			// League games refund the league's entry fee, other games the fee of the selected
			// online club.
			if(!Constants.IS_PLAYIN_LEAGUE){
				Coins.getInstance().addToCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
			}else{
				Coins.getInstance().addToCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
			}
			
		
		
		
			// Game state 23 is entered and in-game resources loaded before the bet menu is
			// unloaded and the stones cleared.
			MancalaCanvas.getInstance().setGamestate(23);
			MancalaCanvas.getInstance().loadInGameResources();
			BetMenu.getInstance().unload();
			
			MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
			
			gameWin =false;
			UIMove.gameEnd = false;
			
			// The device goes back to the host role, and the tutorial flags and opponent details
			// are reset for the next match.
			Constants.IS_NOT_HOST = false;
			isplayingSrategy = false;
			isplayingRules = false;
			isplayingBasics = false;
			Constants.resetOpponentDetails();
			
			
		
		} else {
			// Win path: the opponent is marked as gone and buttons grey out, the win sound plays
			// and one more match won is saved to the profile.
			Constants.IS_OPP_LEFT = true;
			Constants.GRAY_OUT_BUTTON = true;
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
			ProfileMenu.setNumberOfMatchesWon(ProfileMenu
					.getNumberOfMatchesWon() + 1);
			MancalaCanvas.getInstance().getProfileMenu().saveProfile();
			gameWin = false;
			UIMove.gameEnd = false;
			if(Constants.IS_NOT_HOST){
				// Trophies for the non-host come from side 1: its score plus the stones still on
				// its side minus side 0's score, e.g. 20 + 5 - 18 = 7; when that is 0 or less the
				// subtraction is dropped, e.g. 10 + 2 - 18 = -6 becomes 12.
				int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1)
						- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0);
				if (trophiesUserGotAfterQuit <= 0) {
					trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
							+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
				}
				MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
				// The local side's shown score becomes one more than the opponent's, e.g. 18 gives
				// 19, so the result shows a win by one.
				MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(1,
						MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
			
			}else{
				int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0)
						- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1);
				if (trophiesUserGotAfterQuit <= 0) {
					trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
							+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
				}
				MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
				
				MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(0,
						MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
			}
			// Ad slot 1 for the win screen, then the remote-left result and game state 12.
			MancalaCanvas.getInstance().setAdsAtWin(1);
			WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
			MancalaCanvas.getInstance().setGamestate(12);
					
		}
		
		// The catch covers a dialog that is already gone.
		try {
			alertDialogForUserLeft.dismiss();
			alertDialogForUserLeft = null;
		} catch (Exception e) {}

	}

	/**
	 * Host counterpart of onRemoteUserLeft1 for the dialog raised on side 1's expired turn; arg0
	 * only reaches the log. Its win path leaves IS_OPP_LEFT and GRAY_OUT_BUTTON untouched and uses
	 * ad slot 2.
	 */
	private void onRemoteUserLeft2(int arg0) {
		
		moveStartTime = System.currentTimeMillis();
		currentTime = System.currentTimeMillis();
		timeOut = false;
	
		
	System.out.println("online onRemoteUserLeft2: "+arg0);
	System.out.println("online onRemoteUserLeft2 state: "+MancalaCanvas.getInstance().getGamestate());
	// outside game states 5 and 10: refund the entry fee and show the disconnected screen
	if(!(MancalaCanvas.getInstance().getGamestate()==5) && !(MancalaCanvas.getInstance().getGamestate()==10)){
		
		if(!Constants.IS_PLAYIN_LEAGUE){
			Coins.getInstance().addToCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
		}else{
			Coins.getInstance().addToCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
		}
		
	
	
	
		MancalaCanvas.getInstance().setGamestate(23);
		MancalaCanvas.getInstance().loadInGameResources();
		BetMenu.getInstance().unload();
		
		MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
		
		gameWin =false;
		UIMove.gameEnd = false;
		
		Constants.IS_NOT_HOST = false;
		isplayingSrategy = false;
		isplayingRules = false;
		isplayingBasics = false;
		Constants.resetOpponentDetails();
		
	
	} else {
		
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
		 ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
		 MancalaCanvas.getInstance().getProfileMenu().saveProfile();
		 gameWin = false;
		 UIMove.gameEnd = false;
		 
		if(Constants.IS_NOT_HOST){
			int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
					+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1)
					- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0);
			if (trophiesUserGotAfterQuit <= 0) {
				trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
			}
			MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
			
			MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(1,
					MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
		
		}else{
			int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
					+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0)
					- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1);
			if (trophiesUserGotAfterQuit <= 0) {
				trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
			}
			MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
			
			MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(0,
					MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
		}
		 MancalaCanvas.getInstance().setAdsAtWin(2);
		 WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
		 MancalaCanvas.getInstance().setGamestate(12);
				
	}
	 
	try {
		alertDialogForUserLeft.dismiss();
		alertDialogForUserLeft = null;
	} catch (Exception e) {}

}

	/**
	 * Ends the match after a local time out: restarts the clock, closes the dialog, adds points to
	 * the opponent's shown score, stops the App42 listeners and opens the win menu with the
	 * time-out result in game state 12.
	 */
	private void onTimeOut1() {
		currentTime = System.currentTimeMillis();
		moveStartTime = System.currentTimeMillis();
		timeOut = false;
		try {
			alertDialogForTimeOut.dismiss();
			alertDialogForTimeOut = null;
		} catch (Exception e) {}
		if (Constants.IS_NOT_HOST) {
			// The opponent, side 0 for the non-host and side 1 for the host, is given 48 minus
			// both shown scores; e.g. with 20 and 10 shown, 18 is added.
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(0, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		} else {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(1, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		}
		// removeListener also disconnects the App42 client.
		MancalaCanvas.getInstance().mancalaEngine.removeListener();
		WinMenu.getInstance().setResult(StringConstants.TimeOut);
		MancalaCanvas.getInstance().setGamestate(12);
	}

	/**
	 * Same steps as onTimeOut1, reached from the host's time-out dialog.
	 */
	private void onTimeOut2() {
		currentTime = System.currentTimeMillis();
		moveStartTime = System.currentTimeMillis();
		timeOut = false;
		try {
			alertDialogForTimeOut.dismiss();
			alertDialogForTimeOut = null;
		} catch (Exception e) {}
		if (Constants.IS_NOT_HOST) {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(0, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		} else {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(1, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		}
		MancalaCanvas.getInstance().mancalaEngine.removeListener();
		WinMenu.getInstance().setResult(StringConstants.TimeOut);
		MancalaCanvas.getInstance().setGamestate(12);
		
	}

	/**
	 * Function to reset engine
	 */
	public void resetEngine(){
		
		// Returns to a fresh board: centres the arrow, clears the animation, calls setToZero on
		// the board and clears the tick and capture flags, then loads the rule preset in game
		// state 14 and the strategy preset while a strategy lesson is flagged.
		arrowX = Constants.SCREEN_WIDTH >> 1;
		arrowDelayCounter = 0;
		// removeAllEle runs before setToZero, so neither the stones nor the counts of the last
		// game leak into the preset.
		uimove.removeAllEle();
		gs.setToZero();
		uimove.playerChanged = false;
		paintTickRight=false;
		paintTickWrong=false;
		CapuredInStrategy = false;
		
		if(MancalaCanvas.getGamestate() == 14){
			loadRule();
		}
		if(isplayingSrategy){
			loadStrategy();
		}
		
	}

	/**
	 * Sets up the board stones for the current rule
	 */
	private void loadRule(){
		// Each rule preset sets one count three ways: the board grid, the displayed count and one
		// Stone per stone with slot indexes from 0. Rule 0 puts 4 stones in side 0's pit 3, rule 1
		// 4 in its pit 2, rule 2 1 in side 0's pit 2 and 4 in side 1's pit 3, rule 3 1 in side 0's
		// pit 5 and 2 in side 1's pit 2; other ids load nothing.
		if (getRuleId() == 0) {
			gs.setGrid(0,3,4);
			gs.setDisplayStonesAt(0, 3, 4);
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(0,3,-1,-1,k));
		}
		if (getRuleId() == 1) {
			gs.setGrid(0,2,4);
			gs.setDisplayStonesAt(0, 2, 4);
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(0,2,-1,-1,k));
		}
		if (getRuleId() == 2) {
			gs.setGrid(0,2,1);
			gs.setDisplayStonesAt(0, 2, 1);
			for(int k=0;k<1;k++)
				uimove.StonesVector.addElement(new Stone(0,2,-1,-1,k));
			
			gs.setGrid(1,3,4);
			gs.setDisplayStonesAt(1, 3, 4);
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(1,3,-1,-1,k));
		}
		if (getRuleId() == 3) {
			gs.setGrid(0,5,1);
			gs.setDisplayStonesAt(0, 5, 1);
			for(int k=0;k<1;k++)
				uimove.StonesVector.addElement(new Stone(0,5,-1,-1,k));
			gs.setGrid(1,2,2);
			gs.setDisplayStonesAt(1, 2, 2);
			for(int k=0;k<2;k++)
				uimove.StonesVector.addElement(new Stone(1,2,-1,-1,k));
		}
		
	}

    // Fills the board and the displayed stones with the preset layout of the current strategy.
    private void loadStrategy() {
        // Fourteen presets, ids 0 to 13. In each one the grid count, the displayed count and the
        // number of Stone objects agree pit by pit, so a change must touch all three; e.g.
        // strategy 0 puts 2 stones in side 0's pit 4 with setGrid, setDisplayStonesAt and two
        // Stone objects. Other ids load nothing.
        if (getStrategyId() == 0) {
            gs.setGrid(0, 4, 2);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 1, 2);

            gs.setDisplayStonesAt(0, 4, 2);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 1, 2);

            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            // Single stones take a fixed slot index, 0, 1 or 2, chosen per pit instead of starting
            // from 0.
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 1));

        } else if (getStrategyId() == 1) {
            gs.setGrid(0, 3, 3);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 1, 1);

            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 1, 1);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 1));

        } else if (getStrategyId() == 2) {

            gs.setGrid(0, 1, 1);
            gs.setGrid(0, 3, 3);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 4, 1);

            gs.setDisplayStonesAt(0, 1, 1);
            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 1));

        } else if (getStrategyId() == 3) {

            gs.setGrid(0, 3, 3);
            gs.setGrid(0, 2, 1);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 3, 1);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 0, 1);

            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(0, 2, 1);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 3, 1);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 0, 1);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, 2));

        } else if (getStrategyId() == 4) {

            gs.setGrid(0, 1, 1);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 5, 1);
            gs.setGrid(0, 4, 1);
            gs.setDisplayStonesAt(0, 1, 1);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(0, 4, 1);

            uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 1));

            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 4, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 2));

        } else if (getStrategyId() == 5) {

            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 4, 1);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 6) {

            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 4, 5);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 4, 5);

            for (int i = 0; i < 5; i++) {
                // Piles of more than four stones reuse slot indexes 0 to 3 through i % 4; five
                // stones get 0, 1, 2, 3, 0.
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 0));

        } else if (getStrategyId() == 7) {

            gs.setGrid(0, 0, 3);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 5, 3);

            gs.setDisplayStonesAt(0, 0, 3);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 5, 3);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));

        } else if (getStrategyId() == 8) {

            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 2);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 3, 2);
            gs.setGrid(1, 4, 5);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 2);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 3, 2);
            gs.setDisplayStonesAt(1, 4, 5);

            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }

        } else if (getStrategyId() == 9) {

            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 3);
            gs.setGrid(0, 4, 3);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 4, 1);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 3);
            gs.setDisplayStonesAt(0, 4, 3);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 0));

        } else if (getStrategyId() == 10) {

            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 1);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 1);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 1);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 1);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, 0));
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, 0));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 11) {

            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 1);
            gs.setGrid(1, 4, 5);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 1);
            gs.setDisplayStonesAt(1, 4, 5);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, 0));
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 12) {

            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 5, 6);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 0, 1);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 5, 6);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 0, 1);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }

            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, i % 4));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));

        } else if (getStrategyId() == 13) {

            gs.setGrid(0, 1, 4);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            // The largest preset: 9 and 7 stones in two of side 0's pits and 8 and 7 in two of
            // side 1's, all wrapped to slots 0 to 3.
            gs.setGrid(0, 4, 9);
            gs.setGrid(0, 5, 7);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 2, 7);
            gs.setGrid(1, 1, 8);
            gs.setGrid(1, 5, 1);

            gs.setDisplayStonesAt(0, 1, 4);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 9);
            gs.setDisplayStonesAt(0, 5, 7);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 2, 7);
            gs.setDisplayStonesAt(1, 1, 8);
            gs.setDisplayStonesAt(1, 5, 1);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 9; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 7; i++) {
                uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            for (int i = 0; i < 7; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i % 4));
            }
            for (int i = 0; i < 8; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i % 4));
            }
            uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, 0));

        }
    }

	/**
	 * Room chat from the other user: processing, matched without case, ends the opponent's
	 * processing state and restarts the local move clock when processing is supported; any other
	 * text, or processing with support off, goes to the chat menu. Messages sent by
	 * GameActivity.userName are ignored.
	 */
	@Override
	public void onChatReceived(ChatEvent event) {
		if (!event.getSender().equals(GameActivity.userName)) {

			if (event.getMessage().equalsIgnoreCase("processing") && Constants.isOpponentProcessingSupported
					&& Constants.supportProcessing) {
				Constants.isOpponentProcesing = false;

				setMoveStartTime(System.currentTimeMillis());
				setCurrentTime(System.currentTimeMillis());
			} else {

				ChatMenu.getInstance().setRecievedChat(event.getMessage());
			}
		}
	}

	/**
	 * Peer updates only trigger a live room info request for gameRoomId.
	 */
	@Override
	public void onUpdatePeersReceived(UpdateEvent event) {
		System.out.println("APP42: onUpdatePeersReceived===================  ");
		AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(gameRoomId);
	}

	@Override
	public void onUserJoinedRoom(RoomData roomData, final String userName) {
		System.out.println("APP42  : onUserJoinedRoom ============== ");
		System.out.println("APP42  : onUserJoinedRoom arg1:" + userName);
		// Handled one second later on MancalaMidlet's handler: the joining user becomes opponent
		// and remote user, their live info is requested, and user_two is written into gameObject
		// and pushed to the room when gameObject exists.
		MancalaMidlet.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				MancalaCanvas.opponentName = userName;
				AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(MancalaCanvas.opponentName);
				remoteUserName = userName;
				try {
					if (gameObject != null) {
						gameObject.put("user_two", remoteUserName);
						HashMap<String, Object> map = (HashMap<String, Object>) toMap(gameObject);
						AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, 1000);

	}

	public String getNextTurn() {
		return nextTurn;
	}

	public String getLocalUserName() {
		return localUserName;
	}

	/**
	 * Reads user_one, user_two and next from gameObject into the fields, taking the remote user as
	 * whichever of the two is not local. In game state 12 it also answers rematch and
	 * best-of-three requests when next names the local user, and schedules the new game once both
	 * sides have asked.
	 */
	public void updateUI() {
		if (gameObject != null) {
			try {
				String userOne = gameObject.getString("user_one");
				String userTwo = gameObject.getString("user_two");
				nextTurn = gameObject.getString("next");
				// If neither name matches localUserName, user_one is taken as remote.
				if (userOne.equals(localUserName))
					remoteUserName = userTwo;
				else
					remoteUserName = userOne;
				if (MancalaCanvas.getGamestate() == 12) {
					if (nextTurn.equals(localUserName)) {
						try {
							// Boolean casts of the stored flags; a missing flag throws
							// JSONException and skips the request handling.
							boolean askRematch = (boolean) getGameObject().get("askRematch");
							boolean askBestOf3 = (boolean) getGameObject().get("askBestOf3");
							if (askRematch) {
								// On the non-host a request is recorded as asked by the host; the
								// host records it as asked by the non-host and answers.
								if (Constants.IS_NOT_HOST) {

									Constants.rematchAskedbyHost = true;
									SoundManager.getInstance().playSound(SoundManager.SOUND_GAMEPLAY_MESSAGE);

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									}
								} else {

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									}

									Constants.rematchAskedbyNonHost = true;
									SoundManager.getInstance().playSound(SoundManager.SOUND_GAMEPLAY_MESSAGE);
									// The host's answer clears askRematch, stores -2 under
									// Constants.SELECTED, names itself as next and user_one and
									// the remote user as user_two, and sends it as App42
									// properties or through MultiplayerHandler; the non-App42 path
									// then runs updateUI again.
									gameObject.put("askRematch", false);
									gameObject.put(Constants.SELECTED, -2);
									gameObject.put("next", localUserName);
									gameObject.put("user_one", localUserName);
									gameObject.put("user_two", remoteUserName);

									HashMap<String, Object> map = (HashMap<String, Object>) toMap(getGameObject());
									if (ServerConstant.isConnectWithApp42) {
										AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
									} else {
										MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"), gameObject.getInt(Constants.SELECTED),
												gameObject.getString("user_one"), gameObject.getString("user_two"), gameObject.getBoolean("askRematch"),
												gameObject.getBoolean("askBestOf3"));
										MancalaCanvas.getInstance().getMancalaEngine().updateUI();
									}
								}

							} else if (askBestOf3) {
								if (Constants.IS_NOT_HOST) {
									Constants.bestOf3AskedbyHost = true;
									SoundManager.getInstance().playSound(SoundManager.SOUND_GAMEPLAY_MESSAGE);

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									}
								} else {

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									}

									Constants.bestOf3AskedbyNonHost = true;
									SoundManager.getInstance().playSound(SoundManager.SOUND_GAMEPLAY_MESSAGE);

									gameObject.put("askBestOf3", false);
									gameObject.put(Constants.SELECTED, -2);
									gameObject.put("next", localUserName);
									gameObject.put("user_one", localUserName);
									gameObject.put("user_two", remoteUserName);

									HashMap<String, Object> map = (HashMap<String, Object>) toMap(getGameObject());
									if (ServerConstant.isConnectWithApp42) {
										AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
									} else {
										MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"), gameObject.getInt(Constants.SELECTED),
												gameObject.getString("user_one"), gameObject.getString("user_two"), gameObject.getBoolean("askRematch"),
												gameObject.getBoolean("askBestOf3"));
										MancalaCanvas.getInstance().getMancalaEngine().updateUI();
									}
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					// rematchCalled keeps the start from being scheduled twice when updateUI runs
					// again before the delayed Runnable fires.
					if (Constants.rematchAskedbyNonHost && Constants.rematchAskedbyHost && !Constants.rematchCalled) {
						Constants.rematchCalled = true;
						GameActivity.getInstance();
						GameActivity.getHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								// One second later the rematch begins: flags and the move clock
								// reset, sides may swap, the engine and stones reset, the entry
								// fee is charged unless playing with a friend, and the game enters
								// state 5 with one more match played.
								WinMenu.timeForGreyButton = 0;
								isplayingSrategy = false;
								isplayingRules = false;
								isplayingBasics = false;
								gameWin = false;
								Constants.rematchAskedbyNonHost = false;
								Constants.rematchAskedbyHost = false;
								UIMove.gameEnd = false;
								MancalaEngine.this.setMoveStartTime(System.currentTimeMillis());
								MancalaEngine.this.setCurrentTime(System.currentTimeMillis());
								try {

									// Sides swap only when GameActivity.version parses above 4.1,
									// Opp_BUIlD_VERSION is above OLD_USER_VERSION and both
									// turn-change flags are set; IS_NOT_HOST flips and the local
									// interactive side becomes 1 on the non-host or 0 on the host.
									// A parse failure lands in the empty catch and keeps the
									// sides.
									if (Double.valueOf(Double.parseDouble(GameActivity.version)) > 4.1) {
										if (Constants.Opp_BUIlD_VERSION > Constants.OLD_USER_VERSION) {
											if (Constants.ONLINE_REMATCH_TURN_CHANGE) {

												if (Constants.opponent_Rematch_Turn_Change) {
													Constants.IS_NOT_HOST = !Constants.IS_NOT_HOST;
													if (Constants.IS_NOT_HOST) {
														MancalaEngine.setPlayer1("online");
														MancalaEngine.setPlayer2("interactive");
													} else {
														MancalaEngine.setPlayer1("interactive");
														MancalaEngine.setPlayer2("online");
													}
												}
											}
										}
									}
								} catch (Exception e) {

								}
								// Cleared before the reset so a later rematch can be scheduled
								// again.
								Constants.rematchCalled = false;
								MancalaCanvas.getInstance().mancalaEngine.resetEngine();
								MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
								// League games charge the league's fee, other games the selected
								// club's fee, and games with a friend charge nothing.
								if (!Constants.IS_PLAYIN_WITH_FRIEND) {
									if (Constants.IS_PLAYIN_LEAGUE) {
										Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
									} else {
										Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
									}
								}
								MainMenu.getInstance().prepareDisplay();
								ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
								MancalaCanvas.getInstance().setGamestate(5);
							}

						}, 1000);
					} else if (Constants.bestOf3AskedbyNonHost && Constants.bestOf3AskedbyHost && !Constants.bestOf3Called) {
						// bestOf3Called guards the best-of-three start in the same way; after one
						// second the series counters are zeroed and startBestOfThreeGameplay runs.
						Constants.bestOf3Called = true;
						GameActivity.getInstance();
						GameActivity.getHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								Constants.SHOW_BEST_OF_THREE_SCORE = false;
								Constants.BEST_OF_THREE_MATCH_COUNT = 0;
								Constants.BEST_OF_THREE_MATCH_USER_SCORE = 0;
								Constants.BEST_OF_THREE_MATCH_OPP_SCORE = 0;
								WinMenu.timeForGreyButton = 0;
								Analytics.PlayingBestOfThree();
								MancalaEngine.this.startBestOfThreeGameplay();
							}
						}, 1000);

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts the next best-of-three game: clears tutorial, win and request flags, zeroes the score
	 * hold time, restarts the move clock, possibly swaps sides under the same checks as the
	 * rematch, then resets the engine and stones, charges the entry fee unless playing with a
	 * friend and enters game state 5.
	 */
	public void startBestOfThreeGameplay() {
		MancalaEngine.isplayingSrategy = false;
		MancalaEngine.isplayingRules = false;
		MancalaEngine.isplayingBasics = false;
		MancalaEngine.gameWin = false;
		Constants.bestOf3AskedbyNonHost = false;
		Constants.bestOf3AskedbyHost = false;
		UIMove.gameEnd = false;
		bestOf3ScoreHoldTime = 0;
		setMoveStartTime(System.currentTimeMillis());
		setCurrentTime(System.currentTimeMillis());

		Log.v("BEST", "is not host --------" + Constants.IS_NOT_HOST);
		Log.v("BEST", "player1 --------" + player1);
		Log.v("BEST", "player 2--------" + player2);
		Log.v("BEST", "next turn--------" + (nextTurn));
		Log.v("BEST", "username --------" + getLocalUserName());
		try {
			if (Double.valueOf(Double.parseDouble(GameActivity.version)) > 4.1) {
				if (Constants.Opp_BUIlD_VERSION > Constants.OLD_USER_VERSION) {
					if (Constants.ONLINE_REMATCH_TURN_CHANGE) {

						if (Constants.opponent_Rematch_Turn_Change) {
							Constants.IS_NOT_HOST = !Constants.IS_NOT_HOST;
							if (Constants.IS_NOT_HOST) {
								MancalaEngine.setPlayer1("online");
								MancalaEngine.setPlayer2("interactive");
							} else {
								MancalaEngine.setPlayer1("interactive");
								MancalaEngine.setPlayer2("online");
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}

		// selectedIndex -1 puts the ring on the first pit until a key or tap selects one; nextTurn
		// null stops UpdateEngine from replaying the previous game's last move until updateUI
		// reads a new next.
		selectedIndex = -1;
		nextTurn = null;
		Constants.bestOf3Called = false;
		// Set here; nothing in this class clears it.
		Constants.BEST_OF_THREE_STARTED = true;
		MancalaCanvas.getInstance().mancalaEngine.resetEngine();
		MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
		if (!Constants.IS_PLAYIN_WITH_FRIEND) {
			if (Constants.IS_PLAYIN_LEAGUE) {
				Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
			} else {
				Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
			}
		}
		MainMenu.getInstance().prepareDisplay();
		ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
		MancalaCanvas.getInstance().setGamestate(5);

	}

	/**
	 * Turn-clock accessors used by onChatReceived and by the rematch and best-of-three starts.
	 */
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public long getCurrentTime() {

		return currentTime;
	}

	public long getMoveStartTime() {
		return moveStartTime;
	}

	public void setMoveStartTime(long moveStartTime) {
		this.moveStartTime = moveStartTime;
	}

	/**
	 * Stores the local user name on the canvas's engine,
	 * MancalaCanvas.getInstance().mancalaEngine, which need not be this instance, and, online,
	 * keeps the room id and subscribes to the room.
	 */
	public void callSubscribe(String gameRoom, String localUserName) {
		MancalaCanvas.getInstance().mancalaEngine.localUserName = localUserName;
		if (Constants.IS_PLAYIN_ONLINE) {
			gameRoomId = gameRoom;
			AsyncApp42ServiceApi.getMyWarpClient().subscribeRoom(gameRoom);
		}

	}

	/**
	 * Someone left the room. If it was the local user, the App42 listeners go, the room is deleted
	 * and, in game state 12, the opponent is marked gone. If it was the other user during online
	 * play, with no leave dialog yet and no time out pending, gameObject is dropped and a Remote
	 * User Left dialog is built on the UI thread.
	 */
	@Override
	public void onUserLeftRoom(final RoomData roomData, String s) {

		setShowOppProfile(false);

		if (localUserName.equals(s)) {
			removeListener();
			AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());

			if (MancalaCanvas.getInstance().getGamestate() == 12) {
				Constants.IS_OPP_LEFT = true;

			}

		} else if (Constants.IS_PLAYIN_ONLINE && alertDialogForUserLeft == null && !timeOut) {
			// Dropping gameObject stops sends from pointerReleased and makes updateUI do nothing;
			// a later property change then throws on it and is ignored.
			gameObject = null;

			GameActivity.getHandler().post(new Runnable() {
				@Override
				public void run() {

					alertDialogForUserLeft = new AlertDialog.Builder(GameActivity.getInstance()).create();
					alertDialogForUserLeft.setTitle("Remote User Left");
					alertDialogForUserLeft.setCancelable(true);
					alertDialogForUserLeft.setCanceledOnTouchOutside(false);
					// Back leads to onremoteUserLeft(1), OK to onremoteUserLeft(2).
					alertDialogForUserLeft.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								onremoteUserLeft(1);
								return true;
							}
							return false;
						}
					});
					alertDialogForUserLeft.setButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onremoteUserLeft(2);
						}
					});

					// The dialog is shown after the game moves to state 5 and the room is deleted
					// or the client disconnected.
					if (Constants.IS_PLAYIN_ONLINE) {
						// Outside gameplay and the summary: leave to the main menu and show the dialog
						if (MancalaCanvas.getInstance().getGamestate() != 12
								&& MancalaCanvas.getInstance().getGamestate() != 20) {
							if (MancalaCanvas.getInstance().getGamestate() == 26)
								MancalaCanvas.getInstance().loadInGameResources();
							if (MancalaCanvas.getInstance().getGamestate() != 5)
								MancalaCanvas.getInstance().setGamestate(5);
							if (ServerConstant.isConnectWithApp42) {
								removeListener();
								AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());
							} else {
								MultiplayerHandler.getInstance().disconnectClient(14);
							}
							alertDialogForUserLeft.show();

						}

					}
					// In game states 12 and 20 the dialog is built but not shown, so the field
					// stays set and later leave notices are skipped; the win menu gets the
					// user-left message instead.
					if (MancalaCanvas.getInstance().getGamestate() == 12
							|| MancalaCanvas.getInstance().getGamestate() == 20) {
						if (ServerConstant.isConnectWithApp42) {
							removeListener();
							AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());
						} else {
							MultiplayerHandler.getInstance().disconnectClient(15);
						}
						WinMenu.getInstance().setMessegeToOppControl(StringConstants.USER_LEFT);

					}
				}
			});

		}
	}

    /**
     * Remote-left variant that, in game states 5 and 10, pays the selected club's reward chips and
     * records the win with the same trophy and score arithmetic as onremoteUserLeft; in other
     * states it only restarts the clock and dismisses the dialog.
     */
    private void onRemoteUserLeft_Stone() {
        moveStartTime = System.currentTimeMillis();
        currentTime = System.currentTimeMillis();
        timeOut = false;

        if (MancalaCanvas.getInstance().getGamestate() == 5
                || MancalaCanvas.getInstance().getGamestate() == 10) {
            SoundManager.getInstance().stopSound();
            SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);

            int trophies = 0;
            // CLUB_REWARD_CHIPS is indexed by the online club, whatever the league setting.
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
     * Handles the leave dialog from onUserLeftRoom and handlerLeft; clickedButton only reaches the
     * log. In game states 5 and 10 the local player wins: opponent marked gone, buttons greyed,
     * win saved, trophies and scores set as in onRemoteUserLeft1, ad slot 3 and game state 12.
     * Otherwise the entry fee is refunded and the engine returns to game state 23 as host.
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
            SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);

            ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
            MancalaCanvas.getInstance().getProfileMenu().saveProfile();

            // The friend-game flags and UserInputRoomName are reset before the result screen.
            MultiplayerHandler.isPlayWithFirend = false;
            MultiplayerHandler.isAtuallyInPlayWithFriends = false;
            Constants.UserInputRoomName = "";

            MultiplayerHandler.isPlayWithFirend = false;
            gameWin = false;
            uimove.gameEnd = false;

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
            MancalaCanvas.getInstance().setAdsAtWin(3);
            WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
            MancalaCanvas.getInstance().setGamestate(12);

        } else {

            // Refund: the league's fee in league games, otherwise the selected online club's fee.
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

        try {
            alertDialogForUserLeft.dismiss();
            alertDialogForUserLeft = null;
        } catch (Exception e) {
        }

    }

    /**
     * Only logs and raises Constants.chatRecieved; the message text is not kept.
     */
    @Override
    public void onPrivateChatReceived(String sender, String message) {
        System.out.println("APP42: onPrivateChatReceived: " + sender + " : " + message);
        Constants.chatRecieved = true;
    }

    @Override
    public void onPrivateUpdateReceived(String sender, byte[] update, boolean fromUdp) {
        System.out.println("APP42: onPrivateUpdateReceived: " + sender);
    }

    /**
     * Takes the bitmap out of the load info; paint centres it every frame.
     */
    public void setBG_IMG(ImageLoadInfo imageLoadInfo) {
        bg_bitmap = imageLoadInfo.getImage();
    }

    @Override
    public void itemClicked(int index) {
    }

    /**
     * Detaches this engine and the canvas from App42 notifications, room and zone requests before
     * disconnecting the client, so the two stop getting its callbacks.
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
     * Room property change from App42: the six game keys are copied from arg2 into gameObject and
     * updateUI runs on MancalaMidlet's handler. A key missing from arg2 is put as null, which
     * org.json treats as removing it, and updateUI's read then fails and is logged; with
     * gameObject null the copy throws and the change is dropped.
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

    /** true while the repeat of a failed chat send is out, so a second failure ends the repeats */
    private boolean chatResent, privateChatResent;

    @Override
    public void onSendChatDone(byte arg0) {
        System.out.println("App42: onSendChatDone------- " + arg0);
        // A non-zero result means the send did not succeed. "processing" is then sent once more;
        // when that send fails too, it is not sent again.
        if (arg0 != 0 && !chatResent) {
            chatResent = true;
            AsyncApp42ServiceApi.getMyWarpClient().sendChat("processing");
        } else {
            chatResent = false;
        }
    }

    @Override
    public void onGetChatHistoryDone(byte arg0, ArrayList<ChatEvent> arg1) {
    }

    @Override
    public void onSendPrivateChatDone(byte arg0) {
        System.out.println("App42: onSendPrivateChatDone------- " + arg0);
        // Same pattern for the private "joined" message to the remote user: a failed send is
        // repeated once.
        if (arg0 != 0 && !privateChatResent) {
            privateChatResent = true;
            AsyncApp42ServiceApi.getMyWarpClient().sendPrivateChat(getRemoteUserName(), "joined");
        } else {
            privateChatResent = false;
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

    /**
     * Setting 0 gives the received bubble a full 80 more ticks before disableChatTextBoxes hides
     * it.
     */
    public void setChatReeciverdCounter(int counter) {
        System.out.println("setChatReeciverdCounter------- " + counter);
        chatReecievedCounter = counter;
    }

    /**
     * Same for the sent bubble.
     */
    public void setChatSentCounter(int counter) {
        chatSentCounter = counter;
    }

    /**
     * Paints the best-of-three score band across the middle of the screen and, once it has been up
     * for maxBestOf3ScoreHoldTime, hides it and either ends the series in game state 12 after
     * three games or starts the next game.
     */
    public void paintBestOfThreeScore(Canvas canvas, Paint paint) {
        int fillHeight = fillHeight1 + fillHeight2;
        // The alpha is saved because setColor with an ARGB value also sets the alpha; it is
        // restored after the band so the text is drawn at the caller's alpha.
        int alpha = paint.getAlpha();

        paint.setColor(0x90000000);

        // Subtraction binds tighter than the shift, so the top is (SCREEN_HEIGHT - fillHeight) >>
        // 1: with 800 and a band of 90 it is 355, which centres the band.
        GraphicsUtil.fillRect(0L, Constants.SCREEN_HEIGHT - fillHeight >> 1, Constants.SCREEN_WIDTH, fillHeight, canvas, paint);

        paint.setAlpha(alpha);

        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x1A);
        // The title sits at the middle of the upper band and the score at the middle of the lower
        // one; with a top of 355 and bands of 40 and 50 they land at 375 and 420.
        MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "BEST OF 3 SCORE", Constants.SCREEN_WIDTH / 2,
                (Constants.SCREEN_HEIGHT >> 1) - (fillHeight >> 1) + (fillHeight1 >> 1), 272, paint);
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x21);
        MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + Constants.BEST_OF_THREE_MATCH_USER_SCORE + "  -  "
                + Constants.BEST_OF_THREE_MATCH_OPP_SCORE, Constants.SCREEN_WIDTH / 2, (Constants.SCREEN_HEIGHT >> 1)
                - (fillHeight >> 1) + fillHeight1 + (fillHeight2 >> 1), 272, paint);
        Log.v("BEST", "differece --------" + (System.currentTimeMillis() - bestOf3ScoreHoldTime));
        // At a match count of 3 or more the series ends with ad slot 4 and the normal result;
        // below that the next game starts at once.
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
     * MultiplayerHandler counterpart of onUserLeftRoom: in game state 12 the opponent is marked
     * gone and buttons greyed at once; during online play with no leave dialog and no time out,
     * gameObject is dropped and a Remote User Left dialog is built whose back key and OK run
     * onremoteUserLeft with 3 and 4.
     */
    public void handlerLeft() {

        System.out.println("online: handlerLeft state: " + MancalaCanvas.getInstance().getGamestate());
        setShowOppProfile(false);
        if (MancalaCanvas.getInstance().getGamestate() == 12) {
            Constants.IS_OPP_LEFT = true;
            Constants.GRAY_OUT_BUTTON = true;
        }

        if (Constants.IS_PLAYIN_ONLINE && alertDialogForUserLeft == null && !timeOut) {
            gameObject = null;
            GameActivity.getHandler().post(new Runnable() {
                public void run() {
                    alertDialogForUserLeft = new AlertDialog.Builder(GameActivity.getInstance()).create();
                    alertDialogForUserLeft.setTitle("Remote User Left");
                    alertDialogForUserLeft.setCancelable(true);
                    alertDialogForUserLeft.setCanceledOnTouchOutside(false);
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

                    if (Constants.IS_PLAYIN_ONLINE) {
                        if (MancalaCanvas.getInstance().getGamestate() != 12
                                && MancalaCanvas.getInstance().getGamestate() != 20) {
                            if (MancalaCanvas.getInstance().getGamestate() == 26) {
                                MancalaCanvas.getInstance().loadInGameResources();
                            }
                            if (MancalaCanvas.getInstance().getGamestate() != 5) {
                                MancalaCanvas.getInstance().setGamestate(5);
                            }
                            // Outside states 12 and 20 the client disconnects and the dialog
                            // shows; in 12 and 20 it disconnects and the win menu gets the
                            // user-left message, while the dialog that is not shown keeps the
                            // field set.
                            MultiplayerHandler.getInstance().disconnectClient(41);
                            alertDialogForUserLeft.show();
                        }
                    }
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
