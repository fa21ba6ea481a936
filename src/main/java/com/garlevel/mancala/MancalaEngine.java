package com.garlevel.mancala;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import org.json.JSONObject;

public class MancalaEngine extends CustomCanvas implements CustomEventListener,
        NotifyListener, ChatRequestListener {

    public static UIMove uimove;


    public static boolean gameWin = false;
    public static BoardState gs;
    public static boolean processingGame = false;
    public static boolean isplayingRules = false;

    public static boolean isplayingBasics = false;

    public static boolean isplayingSrategy = false;

    Bitmap bg_bitmap;

    public static boolean CapuredInStrategy = false;

    public static MancalaEngine engine;

    public static MancalaPlayer player[];

    static String player2 = "";
    static String player1 = "";

    public static long bestOf3ScoreHoldTime;
    public static long maxBestOf3ScoreHoldTime = 5000L;

    AlertDialog alertDialogForTimeOut;
    AlertDialog alertDialogForUserLeft;

    int arrowX;
    boolean isPressed;
    int selectedIndex = 0;
    int arrowDelayCounter = 0;
    int maxArrowDealyCounter = 200;
    boolean timeOut = false;
    int fillHeight1 = Util.getScaleValue(40, Constants.Y_SCALE);
    int fillHeight2 = Util.getScaleValue(50, Constants.Y_SCALE);

    private int selectedCell = -1;
    private ProgressDialog progressDialog = null;

    long moveStartTime = 0;

    long currentTime = 0;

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

        // The names go to the superclass only. The assignments below use the static player1 and
        // player2 fields, so every new engine marks both sides "interactive" until setPlayer1 or
        // setPlayer2 changes them.
        super(font, player1, player2);
        gs = new KalahBoardState(balls);
        player = new MancalaPlayer[2];
        player[0] = new interactive_Player(0);
        player[1] = Low_Level_Player.getInstance();
        this.player1 = "interactive";
        this.player2 = "interactive";

        setListener(this);
        uimove = new UIMove();

    }

    public String nextTurn;
    int ruleId;

    public int getRuleId() {
        return ruleId;
    }

    int strategyId = 0;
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

    public String localUserName;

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
     * Clears everything in ResourceManager, not only this menu's resources, before releasing the
     * menu.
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

    ScrollableContainer offlinePlayerMenu;

    public void loadOfflinePlayerMenu() {
        ResourceManager.getInstance().setFontResource(0,
                MancalaCanvas.GFONT_NOTO_SNSUI);

        try {
            // The layout is authored at 1280x800 and scaled to the screen size. On any exception
            // the stack trace is printed and offlinePlayerMenu may stay null.
            offlinePlayerMenu = com.garlevel.miniframework.Util.loadContainer(GTantra
                            .getFileByteData("/offlinePlayerMenu.menuex",
                                    GameActivity.getInstance()), 1280, 800,
                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
            ((ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2))
                    .setScaledImage(true);
            ((ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26))
                    .setScaledImage(true);
            // Labels depend on player2 being "computer" (case ignored) when the menu is loaded.
            // Changing player2 afterwards does not relabel it.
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

            com.garlevel.miniframework.Util.reallignContainer(offlinePlayerMenu);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    boolean showOppProfile = false;

    public void setShowOppProfile(boolean showOppProfile) {
        this.showOppProfile = showOppProfile;
    }

    public boolean isShowOppProfile() {
        return showOppProfile;
    }

    private JSONObject gameObject;

    public void setGameObject(JSONObject gameObject) {
        this.gameObject = gameObject;
    }

    private String remoteUserName;

    public String getRemoteUserName() {
        return remoteUserName;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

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
     * Plays column intMoveCol for the current player. Returns how many stones sat in that pit
     * before the move, or 0 when the game is already over. The count is read even if isValidMove
     * then rejects the move.
     */
    public int play(int intMoveCol) throws Exception {

        uimove.setMoveCol(intMoveCol);
        // Reset first so the end-of-game branch returns 0 rather than the previous move's count.
        stones = 0;
        // Game state 14 lets a move through even after checkEndGame reports the end. Otherwise the
        // end-of-game branch runs post-game actions and the final score instead of playing.
        if (!gs.checkEndGame() || MancalaCanvas.getGamestate() == 14) {
            if (gs.CurrentPlayer() == 0) {

                if (player1.equals("interactive")) {

                    // The count is taken before the move is played, so it reflects the pit before
                    // sowing. Both the interactive and computer paths validate the column, then
                    // play it.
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
            player[0].postGameActions(gs);
            player[1].postGameActions(gs);
            gs.computeFinalScore();
        }

        return stones;
    }

    /**
     * Asks the current side's MancalaPlayer for a move and plays it. stones is updated only on the
     * non -1 path. Any exception is swallowed.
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
     * An invalid column returns without touching the board. Exceptions from playMove are printed
     * and swallowed, so callers never see them.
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
     * Same contract as myComputerMove: an invalid column is ignored, and exceptions are printed,
     * not rethrown.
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

    int stones;

    /**
     * Sweeps every stone still in pits 0 to 5 of both rows into CapturedVector. A probe Stone per
     * pit is matched with equals against the animated stones. Row 0 stones get next position 50,50
     * and row 1 stones -50,-50, both on a parabolic path starting past the intermediate point.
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
        // Each captured stone is removed from StonesVector and added again, walking CapturedVector
        // from its last entry.
        for (int i = uimove.CapturedVector.size() - 1; i >= 0; i--) {
            Stone s = (Stone) uimove.CapturedVector.elementAt(i);
            Util.removeFromRefrence(uimove.StonesVector, s);
            Util.addToVector(uimove.StonesVector, s);
        }
        // Post-game actions and the final score run only if the board itself reports the end; the
        // sweep above runs regardless.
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

    public static boolean paintTickRight;
    public static boolean paintTickWrong;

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
        // Centres the background. The offset is half the size difference, e.g. screen width 1280
        // and bitmap width 1200 give x = 40. A bitmap larger than the screen gets a negative
        // offset.
        GraphicsUtil.drawBitmap(canvas, bg_bitmap, (Constants.SCREEN_WIDTH - bg_bitmap.getWidth()) >> 1,
                (Constants.SCREEN_HEIGHT - bg_bitmap.getHeight()) >> 1, 0);

        paintBoardDetails(canvas, paint);
        uimove.paintUi(canvas, paint);

        // Online games draw the chat/turn overlay. Offline games draw the player menu only once
        // loadOfflinePlayerMenu has built it, since loading can fail and leave it null.
        if (Constants.IS_PLAYIN_ONLINE) {
            paintOnlineTurnShowWithChatMenu(canvas, paint);
        } else {
            if (offlinePlayerMenu != null) {
                paintOfflineTurnShowWithOfflinePlayerMenu(canvas, paint);
            }
            paintOfflineDetails(canvas, paint);
        }

        int clubSelected = 0;
        if (!Constants.IS_PLAYIN_ONLINE) {
            clubSelected = ClubDesigner.getOfflineClubSelected();
        } else {
            clubSelected = ClubDesigner.getOnlineClubSelected();
        }

        // Snow is painted last, over everything else, and only for club 8, 9 or 10.
        if (clubSelected == 8 || clubSelected == 9 || clubSelected == 10) {
            MancalaCanvas.snowEffect.paintSnow(canvas, paint);
        }

    }

    /**
     * Points the hand at the fourth lower-row dish (three strides from the first). It shows only
     * in game state 14 while the rules are playing with ruleId 0, on player 0's interactive turn
     * with no move in progress.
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
            for (i = 0; i < 3; i++) {
                x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                        + Constants.MANCALA_PADDING_X;

            }
            if (MancalaCanvas.getGamestate() == 14 && isplayingRules && getRuleId() == 0) {
                MainMenu.handEffect.paint(canvas, x + Constants.MANCALA_DISH.getWidth(), y + Constants.MANCALA_DISH.getHeight(), true, 315, 0, 0 ,0,paint);
            }
        }

    }

    /**
     * Draws the two big ovals, seven number backgrounds for each side, six dishes per row, and the
     * selection ring for an interactive side that is not mid-move. Each image is skipped while
     * missing or recycled.
     */
    private void paintBoardDetails(Canvas canvas, Paint paint) {
        int timeToHeight = Constants.SCREEN_HEIGHT >> 1;
        int xTime = Constants.MANCALA_COMP_NUMBER_X;
        int yTime = Constants.MANCALA_COMP_NUMBER_Y;
        int playerxTime = Constants.MANCALA_PLAYER_NUMBER_X;
        int playeryTime = Constants.MANCALA_PLAYER_NUMBER_Y;
        int xTime1 = 0;
        int xTime2 = 0;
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

            // Number backgrounds step by rect width plus padding. With width 60 and padding 10 the
            // seven offsets are 0, 70, … 420.
            xTime += Constants.MANCALA_NUMBER_RECT_WIDTH
                    + Constants.MANCALA_NUMBER_PADDING;
        }
        for (int i = 0; i < 7; i++) {
            xTime1 = playerxTime;
            // The player-side numbers share one y, playeryTime; only x advances.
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

        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                + Constants.MANCALA_FIRST_PADDING;
        int y = Constants.SCREEN_HEIGHT >> 1;
        // The lower row sits one padding below the vertical centre and the upper row one diameter
        // plus one padding above it. With height 800, radius 50 and padding 10, the lower dishes
        // start at y 410 and the upper at 290.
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

        x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                + Constants.MANCALA_FIRST_PADDING;
        y = timeToHeight - (Constants.MANCALA_CIRCLE_RADIUS << 1);
        y = y - Constants.MANCALA_FIRST_PADDING;

        for (int i = 0; i < 6; i++) {
            if (Constants.MANCALA_DISH != null && Constants.MANCALA_NO_DISH.getImage() != null && !Constants.MANCALA_NO_DISH.getImage().isRecycled()) {
                GraphicsUtil.drawScaledBitmap(
                        Constants.MANCALA_DISH.getImage(), x, y,
                        Constants.MANCALA_CIRCLE_RADIUS * 2,
                        Constants.MANCALA_CIRCLE_RADIUS * 2, 0, canvas, paint);
            }

            x = x + Constants.MANCALA_CIRCLE_RADIUS * 2
                    + Constants.MANCALA_PADDING_X;

        }

        // Player 0's ring goes on the lower row and player 1's on the upper row. Each is shown
        // only while that side is interactive and processingGame is false.
        if (gs.CurrentPlayer() == 0
                && player1.equals("interactive") && !processingGame) {
            x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
                    + Constants.MANCALA_FIRST_PADDING;
            y = Constants.SCREEN_HEIGHT >> 1;
            y = y + Constants.MANCALA_FIRST_PADDING;
            // selectedIndex strides of diameter plus PADDING_X each. With radius 50, PADDING_X 20
            // and index 2, x moves by 240.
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
            // When playing online as non-host, the upper-row ring is shifted one diameter right
            // and one diameter down before the stride is applied.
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


}
