/*
 * Runs the matchmaking "versus" screen shown before an online match. load() computes every screen
 * rectangle from the UI animation group, resets the two intro animations and posts the online
 * match-up call 200 ms later. paint() drives both the drawing and the state changes each frame.
 * While the search runs, the start animation plays and placeholder photos cycle in the opponent
 * slot. Once an opponent name exists and the start animation ends, the end animation plays, a
 * "joined" message is sent, and gameplay loads when Constants.chatRecieved turns true. A back
 * button appears after a hold time, and onBackPressed() undoes everything load() and the search
 * set up.
 */
package com.garlevel.menu.betmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENLayer;
import com.garlevel.animlib.ENTimeFrame;
import com.garlevel.animlib.basicelements.APShapeElement;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.photosMoving.PhotosMoving;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.Util;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.SoundManager;
import com.server.ServerConstant;

/**
 * Singleton screen whose layout lives in instance fields: load() recomputes them and paint() keeps
 * moving the player reference points as the animations advance.
 */
public class BetMenu implements MenuImplementor {

    /**
     * Created on the first getInstance() call and reused afterwards, so field values survive
     * between visits until load() resets them.
     */
    static BetMenu instance = null;

    /**
     * The four images handed to PhotosMoving in load(); they cycle in the opponent slot while the
     * search runs.
     */
    public static ImageLoadInfo AVTAR_1 = new ImageLoadInfo("p-1.jpg", (byte) 3);
    public static ImageLoadInfo AVTAR_2 = new ImageLoadInfo("p-2.jpg", (byte) 3);
    public static ImageLoadInfo AVTAR_3 = new ImageLoadInfo("p-3.jpg", (byte) 3);
    public static ImageLoadInfo AVTAR_4 = new ImageLoadInfo("p-4.jpg", (byte) 3);

    /**
     * Both stops are the same colour, so the coin box behind the coin count gets a flat fill.
     */
    private static final int[] GRADIENT_FOR_COINSBOX = { 0xff333333, 0xff333333 };
    /**
     * Stamped in load(); paint() compares the elapsed time with maxHoldTime (10 * 1000 = 10000 ms)
     * to decide when to show the back button.
     */
    long holdTime = 0;
    long maxHoldTime = 10 * 1000;
    private boolean backButtonVisible = false;

    /**
     * Back button rectangle in absolute screen pixels, anchored to the bottom-left corner in
     * load().
     */
    int backX, backY, backW, backH;
    /**
     * Coin box in the top-right corner: for example, if the scaled width is 60 and the scaled
     * margin is 15 on an 800-pixel-wide screen, coinBoxX = 800 - 75 = 725.
     */
    int coinBoxX, coinBoxY, coinBoxW, coinBoxH;

    /**
     * Offsets and sizes read from collision rects of animation 12; paint() adds them to a player's
     * reference point, so one set of values serves both players.
     */
    int imageX, imageY, imageW, imageH;
    int nameX, nameY, nameW, nameH;
    int coinX, coinY, coinW, coinH;
    int Xp1X, Xp1Y, Xp1W, Xp1H;
    int Xp2X, Xp2Y, Xp2W, Xp2H;

    /**
     * Unlike the offsets above, the reward and VS rectangles hold absolute positions, because
     * load() and paint() add the screen centre to them.
     */
    int rewardX, rewardY, rewardW, rewardH;
    int vsX, vsY, vsW, vsH;

    ENAnimation startAnim, endAnim;

    public static long currentTimeHolder = 0;
    
    /**
     * Reward shown at the end of the end animation; paint() counts it up and load() resets it to
     * zero.
     */
    int reward = 0;
    /**
     * A value of -1 means no position has been read from an animation yet; paint() skips drawing
     * the avatar while the X value is still -1.
     */
    int referenceX1 = -1;
    int refernceY1 = -1;
    int referenceX2 = -1;
    int refernceY2 = -1;

    /**
     * Where the club or league icon is painted; computed once in load() and not moved by paint().
     */
    int clubIconX = 0;
    int clubIconY = 0;

    /**
     * Set once the "joined" step has run, so that step happens only once per visit and later
     * frames show the waiting text.
     */
    boolean startMatch = false;
    public static boolean isUserFound;

    /**
     * Lazily creates the single instance; every caller in this file goes through it.
     */
    public static BetMenu getInstance() {
        if (instance == null) {
            instance = new BetMenu();
        }
        return instance;
    }

    @Override
    public void reset() {

        backButtonVisible = false;
        
    }

    

    @Override
    public void load() {
        // Starts the back-button hold timer for this visit.
        holdTime = System.currentTimeMillis();
        backButtonVisible = false;

        // Width comes from the scale helper, while height follows the plus-icon image so the icon
        // fits the box.
        coinBoxW = Util.getScaleValue(60, Constants.X_SCALE);
        coinBoxH = Constants.COINBOXPLUS_IMAGE.getHeight();
        coinBoxX = Constants.SCREEN_WIDTH - (coinBoxW + Util.getScaleValue(15, Constants.X_SCALE));
        coinBoxY = Util.getScaleValue(10, Constants.Y_SCALE);

        backW = Constants.CLOSE_BTN.getWidth();
        backH = Constants.CLOSE_BTN.getHeight();
        backX = Util.getScaleValue(10, Constants.X_SCALE);
        // Places the button one scaled margin above the bottom edge.
        backY = Constants.SCREEN_HEIGHT - (backH + Util.getScaleValue(10, Constants.Y_SCALE));

        // Starts the count-up from zero so a previous visit's value does not carry over.
        reward = 0;

        // Both star images are drawn every frame by paint(), so they are loaded here first.
        Constants.STAR_YELLOW.loadImage();
        Constants.STAR_PINK.loadImage();

        referenceX1 = -1;
        refernceY1 = -1;
        referenceX2 = -1;
        refernceY2 = -1;
        startAnim = null;
        endAnim = null;
        // Animation 10 is the search-phase animation and 11 the reveal animation; both come from
        // the shared UI animation group.
        startAnim = AnimGroupHandler.getUiAnimGroup().getAnimation(10);
        endAnim = AnimGroupHandler.getUiAnimGroup().getAnimation(11);
        // One array is reused for every getCollisionRect call, which overwrites it, so each result
        // is copied into fields before the next call.
        int[] rect = new int[4];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(10, rect, 356);
        // The VS rect is stored relative to the screen centre: with an 800-pixel-wide screen and
        // rect[0] = -40, vsX = 400 - 40 = 360.
        vsX = (Constants.SCREEN_WIDTH >> 1) + rect[0];
        vsY = (Constants.SCREEN_HEIGHT >> 1) + rect[1];
        vsW = rect[2];
        vsH = rect[3];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(12, rect, 366);
        // These offsets are kept relative to a player, not the screen, because paint() adds
        // referenceX/refernceY for whichever player is drawn.
        imageX = rect[0];
        imageY = rect[1];
        imageW = rect[2];
        imageH = rect[3];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(12, rect, 367);
        nameX = rect[0];
        nameY = rect[1];
        nameW = rect[2];
        nameH = rect[3];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(12, rect, 368);
        coinX = rect[0];
        coinY = rect[1];
        coinW = rect[2];
        coinH = rect[3];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(12, rect, 550);
        Xp1X = rect[0];
        Xp1Y = rect[1];
        Xp1W = rect[2];
        Xp1H = rect[3];
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(12, rect, 551);
        Xp2X = rect[0];
        Xp2Y = rect[1];
        Xp2W = rect[2];
        Xp2H = rect[3];
        // Reward rectangle from animation 11, converted to screen coordinates the same way as the
        // VS rect.
        AnimGroupHandler.getUiAnimGroup().getCollisionRect(11, rect, 549);
        rewardX = (Constants.SCREEN_WIDTH >> 1) + rect[0];
        rewardY = (Constants.SCREEN_HEIGHT >> 1) + rect[1];
        rewardW = rect[2];
        rewardH = rect[3];
        // Rewinds both animations so every visit replays the intro from the first frame.
        startAnim.reset();
        endAnim.reset();
        startMatch = false;
        // Prepares the cycling photos at the same size as the avatar rectangle, so they fill the
        // opponent slot exactly.
        PhotosMoving.getInstance().load(
                new ImageLoadInfo[] { AVTAR_1, AVTAR_2, AVTAR_3, AVTAR_4 }, imageW, imageH);

        // initial player positions come from the first frame of the start animation
        if (!startAnim.isAnimOver()) {
            // Shape 0 of layer 1 gives player one's position and shape 1 the opponent's; if the
            // frame has no shapes, all four stay -1 until paint() finds a frame that has them.
            if (!((ENTimeFrame) ((ENLayer) startAnim.getLayers().get(1)).getTimeFrames().get(0))
                    .getShapes().isEmpty()) {
                // Shape coordinates are relative to the animation's centre: with a screen width of
                // 800 and a shape X of -200, referenceX1 = 400 - 200 = 200.
                referenceX1 = (Constants.SCREEN_WIDTH >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim.getLayers().get(1))
                                .getTimeFrames().get(0)).getShapes().get(0)).getX();
                refernceY1 = (Constants.SCREEN_HEIGHT >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim.getLayers().get(1))
                                .getTimeFrames().get(0)).getShapes().get(0)).getY();

                referenceX2 = (Constants.SCREEN_WIDTH >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim
                                .getLayers().get(1)).getTimeFrames().get(0)).getShapes().get(1))
                                .getX();
                refernceY2 = (Constants.SCREEN_HEIGHT >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim
                                .getLayers().get(1)).getTimeFrames().get(0)).getShapes().get(1))
                                .getY();
            }

        }
        // Centred horizontally and raised above the opponent point by half an avatar plus the icon
        // height: with refernceY2 300, imageH 100 and icon height 40, clubIconY = 300 - (50 + 40)
        // = 210.
        clubIconX = Constants.SCREEN_WIDTH >> 1;
        clubIconY = refernceY2 - ((imageH >> 1) + AnimGroupHandler.CLUB_ICON_FULL_COLLISION[3]);

        // Aligns the cycling photos vertically with the opponent's avatar slot.
        PhotosMoving.getInstance().reset(refernceY2 + imageY, imageW, imageH);
        
        // Switches the canvas to game state 26 and clears its bet-menu values before matchmaking
        // starts.
        MancalaCanvas.getInstance().setGamestate(26);
        MancalaCanvas.getInstance().resetBetMenuParameter();
        // Posted with a 200 ms delay on the activity handler, so the match-up call runs after
        // load() has returned and the screen state is already set.
        GameActivity.getHandler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                MancalaCanvas.getInstance().callOnlineMatchUP();
                
            }
        }, 200);


        // Restarts music with the title track; paint() stops it again when the search completes.
        SoundManager.getInstance().stopSound();
        SoundManager.getInstance().playTitleTrack();

    }

    /**
     * Frees the cycling photos; onBackPressed() calls it when leaving the screen.
     */
    public void unload() {
        PhotosMoving.getInstance().unload();
    }

   

    @Override
    public void paint(Canvas canvas, Paint paint) {

        // Background bitmap centred on the screen, then dimmed by a black fill with alpha 150.
        GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
                ((Constants.SCREEN_WIDTH - Constants.MENU_BG_IMAGE.getWidth()) >> 1),
                ((Constants.SCREEN_HEIGHT - Constants.MENU_BG_IMAGE.getHeight()) >> 1), 0, paint);

        paint.setColor(0xff000000);
        GraphicsUtil
                .fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,
                        150);

        // The search is marked done only after an opponent name exists and the start animation has
        // played through, so the reveal never cuts into the intro.
        if (!MancalaCanvas.getInstance().isSearchDone() && Constants.oppName != null) {
            if (startAnim.isAnimOver()) {
                MancalaCanvas.getInstance().setSearchDone(true);
                SoundManager.getInstance().stopTitleTrack();
                SoundManager.getInstance().playSound(SoundManager.SOUND_SEARCHING_COMPLETED);
            }
        } else {
            // Reveal phase: runs only once the search is marked done and the opponent name is set.
            if (Constants.oppName != null && MancalaCanvas.getInstance().isSearchDone()) {
                // The "joined" step runs once, when the end animation finishes; startMatch blocks
                // a second send.
                if (!startMatch && endAnim.isAnimOver()) {
                    // With App42, "joined" is sent to the remote user in both cases; for an
                    // opponent on the previous version, chatRecieved is also set at once. Without
                    // App42, the flag is set directly.
                    if(ServerConstant.isConnectWithApp42) {
                        if(!Constants.OPPONENT_PREV_VERSION) {
                            Log.v("ONLINE", "sending joined messege");
                            AsyncApp42ServiceApi.getMyWarpClient().sendPrivateChat(MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName(),
                                    "joined");
                        }else {
                            Log.v("ONLINE", "opp has prev version");
                            AsyncApp42ServiceApi.getMyWarpClient().sendPrivateChat(MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName(),
                                    "joined");
                            Constants.chatRecieved = true;
                        }
                    }else {
                        Constants.chatRecieved = true;
                    }
                    startMatch = true;
                } else if (startMatch) {

                    // Drawn every frame until chatRecieved arrives, anchored at 20 scaled pixels
                    // above the bottom edge.
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Waiting for your opponent",
                            Constants.SCREEN_WIDTH >> 1, Constants.SCREEN_HEIGHT
                                    - com.garlevel.util.Util.getScaleValue(20, Constants.Y_SCALE),
                            272, paint);

                    if (Constants.chatRecieved) {
                        Log.v("ONLINE", "All chips moved. Now loading gameplay");
                        // The flag is cleared before loading, so the gameplay switch happens only
                        // once per received flag.
                        Constants.chatRecieved = false;
                        try {
                            // Loads the in-game resources, stamps the move and match start times,
                            // then sets game state 5. If anything throws, the flag stays cleared
                            // and startMatch stays true, so the screen keeps showing the waiting
                            // text until the flag is set again.
                            MancalaCanvas.getInstance().loadInGameResources();
                            MancalaCanvas.getInstance().getMancalaEngine()
                                    .setMoveStartTime(System.currentTimeMillis());
                            MancalaCanvas.getInstance().getMancalaEngine()
                                    .setCurrentTime(System.currentTimeMillis());
                            Achievements.getInstance().setMatchStartTime();
                            MancalaCanvas.getInstance()
                                    .setGamestate(5);
                            ClubDesigner.OnCardSelection();
                        } catch (Exception e) {
                            Constants.chatRecieved = false;
                            Log.v("ONLINE",
                                    "Exception while loading " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        // Chooses which animation supplies positions: the end animation once the search is done
        // and the intro is over, otherwise the start animation.
        if (MancalaCanvas.getInstance().isSearchDone() && startAnim.isAnimOver()) {

            int currentTimeFrame = endAnim.getCurrentTimeFrame();

            // Positions are read from the end animation's current frame; once the frame index runs
            // past the layer's frame count, the last positions read are kept.
            if (currentTimeFrame < ((ENLayer) endAnim.getLayers().get(0)).getTimeFrames().size()) {
                if (!((ENTimeFrame) ((ENLayer) endAnim.getLayers().get(1)).getTimeFrames()
                        .get(currentTimeFrame)).getShapes().isEmpty()) {
                    referenceX1 = (Constants.SCREEN_WIDTH >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                                    .get(0)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                            .get(0)).getX();
                    refernceY1 = (Constants.SCREEN_HEIGHT >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                                    .get(0)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                            .get(0)).getY();

                    referenceX2 = (Constants.SCREEN_WIDTH >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                                    .get(0)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                            .get(1)).getX();
                    refernceY2 = (Constants.SCREEN_HEIGHT >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                                    .get(0)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                            .get(1)).getY();
                }
            }
            // The VS rectangle follows shape 0 of layer 2, with its width and height truncated to
            // int, so the VS text moves and scales with the animation.
            if (currentTimeFrame < ((ENLayer) endAnim.getLayers().get(2)).getTimeFrames().size()) {
                vsX = (Constants.SCREEN_WIDTH >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers().get(2))
                                .getTimeFrames().get(currentTimeFrame)).getShapes().get(0)).getX();
                vsY = (Constants.SCREEN_HEIGHT >> 1)
                        + ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers().get(2))
                                .getTimeFrames().get(currentTimeFrame)).getShapes().get(0)).getY();
                vsW = (int) ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                        .get(2)).getTimeFrames().get(currentTimeFrame)).getShapes().get(0))
                                .getWidth();
                vsH = (int) ((APShapeElement) ((ENTimeFrame) ((ENLayer) endAnim.getLayers()
                        .get(2)).getTimeFrames().get(currentTimeFrame)).getShapes().get(0))
                                .getHeight();

            }
            // Avatars are drawn before the animation, so the animation frames render on top of the
            // photos.
            if (referenceX1 != -1) {
                GraphicsUtil.drawScaledBitmap(
                        AvtarDesigner.getAvtar(),
                        referenceX1 + imageX,
                        refernceY1
                                + imageY, imageW, imageH, 0, canvas, paint);
            }
            if (referenceX2 != -1) {
                GraphicsUtil.drawScaledBitmap(
                       AvtarDesigner.getOppAvtar(),
                        referenceX2 + imageX,
                        refernceY2 + imageY, imageW, imageH, 0, canvas, paint);
            }
            endAnim.render(canvas, Constants.SCREEN_WIDTH >> 1, Constants.SCREEN_HEIGHT >> 1,
                    AnimGroupHandler.getUiAnimGroup(), paint, false);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(17);

            // VS text is laid out inside the animated VS rectangle in colour 17.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "VS", vsX, vsY, vsW, vsH,
                    272, paint);

            // The star is centred inside the XP rect horizontally: with Xp1W 60 and a star 40
            // wide, it starts 10 pixels into the rect.
            GraphicsUtil.drawScaledBitmap(
                    Constants.STAR_YELLOW.getImage(),
                    referenceX1 + Xp1X + ((Xp1W - Constants.STAR_YELLOW.getWidth()) >> 1),
                    refernceY1 + Xp1Y +
                     ((Xp1W - Constants.STAR_YELLOW.getHeight()) >> 1),
                    Constants.STAR_YELLOW.getWidth(),
                    Constants.STAR_YELLOW.getHeight(), 0, canvas, paint);
            GraphicsUtil
                    .drawScaledBitmap(Constants.STAR_PINK.getImage(), referenceX2 + Xp2X +
                     ((Xp2W - Constants.STAR_PINK.getWidth()) >> 1), refernceY2
                     +
                     Xp2Y +
                     ((Xp2W - Constants.STAR_PINK.getHeight()) >> 1), Constants.STAR_PINK.getWidth(),
                            Constants.STAR_PINK.getHeight(), 0, canvas, paint);

            // The level number is laid out in the same box as the star, so it sits on top of the
            // star.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                    "" + ProfileMenu.getInstacne().getXpLevel(), referenceX1 + Xp1X +
                    ((Xp1W - Constants.STAR_YELLOW.getWidth()) >> 1), refernceY1 + Xp1Y
                    +
                    ((Xp1W - Constants.STAR_YELLOW.getHeight()) >> 1), Constants.STAR_YELLOW.getWidth(),
                            Constants.STAR_YELLOW.getHeight(), 272, paint);
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                    "" + ProfileMenu.getInstacne().getOpponentXpLevel(), referenceX2 + Xp2X +
                    ((Xp2W - Constants.STAR_PINK.getWidth()) >> 1), refernceY2 + Xp2Y
                    +
                    ((Xp2W - Constants.STAR_PINK.getHeight()) >> 1), Constants.STAR_PINK.getWidth(),
                            Constants.STAR_PINK.getHeight(), 272, paint);

            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(18);

            // Both names go through getSubString and are centred on the name rectangle of their
            // player.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ProfileMenu.getSubString(ProfileMenu.getUsername()),
                     referenceX1 + nameX + (nameW >> 1), refernceY1 + nameY +
                     (nameH >> 1), 272, paint);
            // An anonymous opponent's name is drawn in colour 2 instead of 18.
            if(Constants.oppName.equals(StringConstants.ANNONYMOUS))
            {
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
            }
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                    ProfileMenu.getSubString(Constants.oppName), referenceX2 + nameX + (nameW >> 1), refernceY2 + nameY
                            + (nameH >> 1), 272, paint);

            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(16);

            // Entry fee per player: "Free" for online friend matches, the selected league's fee in
            // league mode, otherwise the fee of the selected online club.
            if(Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_WITH_FRIEND)
            {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                        "Free", referenceX1 + coinX , refernceY1 + coinY
                                , coinW, coinH, 272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                        "Free", referenceX2 + coinX , refernceY2 + coinY, coinW, coinH, 272, paint);
                
            }else if (Constants.IS_PLAYIN_LEAGUE) {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + LeagueDeseigner.getEntryFee(LeagueDeseigner
                                .getSelectedLeagueName()), referenceX1 + coinX + (coinW >> 1),
                        refernceY1 + coinY +
                                (coinH >> 1), 272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + LeagueDeseigner.getEntryFee(LeagueDeseigner
                                .getSelectedLeagueName()), referenceX2 + coinX + (coinW >> 1),
                        refernceY2 + coinY +
                                (coinH >> 1), 272, paint);
            } else {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()],
                        referenceX1 + coinX + (coinW >> 1), refernceY1 + coinY + (coinH >> 1),
                        272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()],
                        referenceX2 + coinX + (coinW >> 1), refernceY2 + coinY + (coinH >> 1),
                        272, paint);
            }
            // reward counts up in eighths once the end animation reaches frame 16
            if (currentTimeFrame >= 16) {
                
                // Each frame from 16 on adds an eighth of the full reward and caps it at the full
                // value: a reward of 1000 shows 125, 250, ... 1000 over eight frames and then
                // holds. Integer division means a full reward below 8 adds 0 each frame, and
                // friend matches always show 0.
                if(Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_WITH_FRIEND)
                {
                    reward = 0;
                }else 
                if(Constants.IS_PLAYIN_LEAGUE )
                {
                    reward += LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()) / 8 ;
                    if (reward > LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()))
                    {
                        reward =  LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());
                    }
                }
                else
                {
                    reward += ClubDesigner.getRewardChip()/ 8 ;
                    if (reward > ClubDesigner.getRewardChip())
                    {
                        reward =  ClubDesigner.getRewardChip();
                    }
                }
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ""
                        + reward, rewardX + (rewardW >> 1), rewardY
                        +
                        (rewardH >> 1), 272, paint);
            }

        } else {

            // Search phase: from frame 4 on, the frame index is shifted down by one, so frames 3
            // and 4 both read time frame 3 and frame 10 reads time frame 9.
            int currentTimeFrame = startAnim.getCurrentTimeFrame();
            if (currentTimeFrame >= 4) {
                currentTimeFrame = currentTimeFrame - 1;
            }

            // Same position read as in load(), but for the current frame, so the avatars follow
            // the intro animation.
            if (currentTimeFrame < ((ENLayer) startAnim.getLayers().get(1)).getTimeFrames().size()) {
                if (!((ENTimeFrame) ((ENLayer) startAnim.getLayers().get(1)).getTimeFrames().get(
                        currentTimeFrame)).getShapes().isEmpty()) {
                    referenceX1 = (Constants.SCREEN_WIDTH >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim.getLayers()
                                    .get(1)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                    .get(0)).getX();
                    refernceY1 = (Constants.SCREEN_HEIGHT >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim.getLayers()
                                    .get(1)).getTimeFrames().get(currentTimeFrame)).getShapes()
                                    .get(0)).getY();

                    referenceX2 = (Constants.SCREEN_WIDTH >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim
                                    .getLayers().get(1)).getTimeFrames().get(currentTimeFrame))
                                            .getShapes().get(1)).getX();
                    refernceY2 = (Constants.SCREEN_HEIGHT >> 1)
                            + ((APShapeElement) ((ENTimeFrame) ((ENLayer) startAnim
                                    .getLayers().get(1)).getTimeFrames().get(currentTimeFrame))
                                            .getShapes().get(1)).getY();
                }

            }
            if (referenceX1 != -1) {
                GraphicsUtil.drawScaledBitmap(
                        AvtarDesigner.getAvtar(),
                        referenceX1 + imageX,
                        refernceY1
                         + imageY, imageW, imageH, 0, canvas, paint);
            }
            if (referenceX2 != -1) {

                // cycling placeholder photos while the opponent is being searched
                PhotosMoving.getInstance().paint(
                        canvas, paint, referenceX2 + imageX);
                // The photos advance here rather than in update(), so they cycle only while this
                // branch is painted.
                PhotosMoving.getInstance().update();
            }
            startAnim.render(canvas, Constants.SCREEN_WIDTH >> 1, Constants.SCREEN_HEIGHT >> 1,
                    AnimGroupHandler.getUiAnimGroup(), paint, false);

            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(17);

            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "VS", vsX, vsY, vsW, vsH,
                    272, paint);

            GraphicsUtil.drawScaledBitmap(
                    Constants.STAR_YELLOW.getImage(),
                    referenceX1 + Xp1X + ((Xp1W - Constants.STAR_YELLOW.getWidth()) >> 1),
                    refernceY1 + Xp1Y + ((Xp1W - Constants.STAR_YELLOW.getHeight()) >> 1),
                    Constants.STAR_YELLOW.getWidth(), Constants.STAR_YELLOW.getHeight(), 0, canvas,
                    paint);
            GraphicsUtil.drawScaledBitmap(
                    Constants.STAR_PINK.getImage(), referenceX2 + Xp2X + ((Xp2W - Constants.STAR_PINK.getWidth()) >> 1),
                    refernceY2 + Xp2Y + ((Xp2W - Constants.STAR_PINK.getHeight()) >> 1),
                    Constants.STAR_PINK.getWidth(), Constants.STAR_PINK.getHeight(), 0, canvas,
                    paint);

            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                    "" + ProfileMenu.getInstacne().getXpLevel(), referenceX1 + Xp1X +
                    ((Xp1W - Constants.STAR_YELLOW.getWidth()) >> 1), refernceY1 + Xp1Y
                     +
                    ((Xp1W - Constants.STAR_YELLOW.getHeight()) >> 1), Constants.STAR_YELLOW.getWidth(),
                            Constants.STAR_YELLOW.getHeight(), 272, paint);
            // The opponent's level is not known during the search, so a fixed "0" is shown.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                    "0", referenceX2 + Xp2X +
                    ((Xp2W - Constants.STAR_PINK.getWidth()) >> 1), refernceY2 + Xp2Y
                     +
                    ((Xp2W - Constants.STAR_PINK.getHeight()) >> 1), Constants.STAR_PINK.getWidth(),
                            Constants.STAR_PINK.getHeight(), 272, paint);

            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(18);

            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                    ProfileMenu.getSubString(ProfileMenu.getUsername()), referenceX1 + nameX + (nameW >> 1),
                    refernceY1 + nameY
                             + (nameH >> 1), 272, paint);
            // "Searching" stands in the opponent name slot until the reveal phase takes over.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                    "Searching", referenceX2 + nameX + (nameW >> 1), refernceY2 + nameY
                             + (nameH >> 1), 272, paint);

            // Fees use colour 5 in this phase, while the reveal phase uses colour 16.
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(5);
            
            if(Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_WITH_FRIEND)
            {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                        "Free", referenceX1 + coinX, refernceY1 + coinY
                                , coinW, coinH, 272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,
                        "Free", referenceX2 + coinX , refernceY2 + coinY, coinW, coinH, 272, paint);
                
            }else if (Constants.IS_PLAYIN_LEAGUE) {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + LeagueDeseigner.getEntryFee(LeagueDeseigner
                                .getSelectedLeagueName()), referenceX1 + coinX + (coinW >> 1),
                        refernceY1 + coinY +
                                (coinH >> 1), 272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + LeagueDeseigner.getEntryFee(LeagueDeseigner
                                .getSelectedLeagueName()), referenceX2 + coinX + (coinW >> 1),
                        refernceY2 + coinY +
                                (coinH >> 1), 272, paint);
            } else {
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()],
                        referenceX1 + coinX + (coinW >> 1), refernceY1 + coinY + (coinH >> 1),
                        272, paint);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas,
                        "" + ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()],
                        referenceX2 + coinX + (coinW >> 1), refernceY2 + coinY + (coinH >> 1),
                        272, paint);
            }
        }
        // Both phases draw the icon at the position computed in load(), picking the league frame
        // in league mode and the club frame otherwise.
        if(Constants.IS_PLAYIN_LEAGUE)
        ClubDesigner.getClubIconAnimGroup().paintFrame(canvas, clubIconX, clubIconY, AnimGroupHandler.getClub_Icon_AnimGroup(), paint, false, AnimGroupHandler.ICON_FRAME_LEAGUE);
        else 
            ClubDesigner.getClubIconAnimGroup().paintFrame(canvas, clubIconX, clubIconY, AnimGroupHandler.getClub_Icon_AnimGroup(), paint, false, AnimGroupHandler.ICON_FRAME_CLUB);
            
        // Coin count of the player, drawn in the top-right box with the plus image, a green accent
        // colour and the flat gradient.
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
        GraphicsUtil.fillHorzontalTextWithGredientRect(coinBoxX, coinBoxY, coinBoxW, canvas, paint,
                GRADIENT_FOR_COINSBOX, Constants.COINBOXPLUS_IMAGE.getImage(), true, "`"
                        + Coins.getInstance().getCount(), MancalaCanvas.GFONT_NOTO_SNSUI, 0xff0e9600, 1,
                256);

        // the back button only appears after maxHoldTime has passed
        if (backButtonVisible) {
            // Red gradient button with the back icon drawn at its centre.
            GraphicsUtil
                    .fillGradientRect(backX, backY, backW, backH, canvas, paint,
                            GREDIENT_FOR_BACK,
                            false, true, GraphicsUtil.smallRoundRectDivider);

            GraphicsUtil.drawBitmap(canvas, Constants.BACK_ICON.getImage(),
                     (backX
                             + (backW >> 1)),
                     (backY + (backH >> 1)), 80, paint);
        } else {
            // The button turns visible on the first frame painted after 10000 ms, so the press
            // handler ignores touches until then.
            if (!backButtonVisible && System.currentTimeMillis() - holdTime >= maxHoldTime) {
                backButtonVisible = true;
            }
        }

    }

    /**
     * Two-stop red gradient used only by the back button in paint().
     */
    int[] GREDIENT_FOR_BACK = new int[] { 0xFFf00000, 0xFFA00909 };

    @Override
    public void update() {

    }

	
    @Override
    public boolean pointerPressed(int x, int y) {
        if (backButtonVisible) {
            if (Util.isInRect(backX, backY, backW, backH, x, y)) {
                onBackPressed();
            }
        }

        return false;
    }

    /**
     * Ends matchmaking and returns the canvas to game state 23.
     */
    public void onBackPressed() {
        // Ignored until the hold time has passed, so an early call does nothing.
        if (!backButtonVisible) {
            return;
        }
        // The flag is cleared first, so a second call during this teardown returns at the guard.
        backButtonVisible = false;
        MancalaCanvas.getInstance().setGamestate(23);

        // With App42, the engine listener is removed and the room being joined is deleted; an
        // exception there is only printed, and the rest of the teardown still runs. Otherwise
        // client 0 is disconnected.
        if(ServerConstant.isConnectWithApp42)
        {
            try
            {
                MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }else
        {
            MultiplayerHandler.getInstance().disconnectClient(0);
        }

        // Releases the resources and the cycling photos, then clears the engine's move, win and
        // end flags and the tutorial modes, so a later match starts fresh.
        MancalaCanvas.getInstance().unloadingameResources();
        BetMenu.getInstance().unload();
        MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
        MancalaCanvas.getInstance().getMancalaEngine().gameWin = false;
        MancalaCanvas.getInstance().getMancalaEngine().uimove.gameEnd = false;
        Constants.IS_NOT_HOST = false;
        MancalaEngine.isplayingSrategy = false;
        MancalaEngine.isplayingRules = false;
        MancalaEngine.isplayingBasics = false;
        // Opponent details are cleared and any queued chips removed, so the next search does not
        // show the old opponent.
        Constants.resetOpponentDetails();
        if (!MancalaCanvas.getInstance().getChipsVecror().isEmpty()) {
            MancalaCanvas.getInstance().getChipsVecror().removeAllElements();
        }

        // With the flag false, the next visit starts in the search phase instead of jumping to the
        // reveal.
        MancalaCanvas.getInstance().setSearchDone(false);

    }

	@Override
	public boolean pointerDragged(int x, int y) {
		return false;
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return false;
	}

	
	/**
	 * This method and those below have empty bodies, so calling them changes no state on this
	 * screen.
	 */
	public void setOppName(String name) {
	    
	}

	public void onSearchComplete() {
	   
		
	}

    public void setCounter(int counter) {
        
    }

    public void changeTips() {
        
    }

    public void changeBottomText(String text) {
        
    }

    public void resetSearching() {
        
    }

    public void resetVerSesMode() {

    }
}
