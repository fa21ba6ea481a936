package com.garlevel.mancala;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.ingamemenu.PauseMenu;
import com.garlevel.menu.leagueMenu.LeagueMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.nextback.NextbackMenu;
import com.garlevel.menu.playfirstmenu.HelpFirstMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.editProfile.UserOldDatamenu;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.io.ByteArrayOutputStream;

public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener,RewardedVideoAdListener {

    public static int FB_SHARE_COUNT = 0;
    public static String FB_SHARE_COUNT_RMS = "shareCount";

    /**
     * Read and written only through the static accessors below, so the value is shared by every
     * canvas instance.
     */
    private static boolean isAdsEnable = false;
    public static int rewardDay = -1;
    public static int gamestate;

    public static int turnShow = 0;
    public static boolean isNewManacalaUser = false;

    static boolean ShowMainMenuloading = false;
    public static boolean isHelpPopupShown = false;
    public static boolean tutorialPopUpHelpShown = false;

    private static Object syncObject = new Object();

    public static void setIsAdsEnable(boolean isAdsEnable) {
        MancalaCanvas.isAdsEnable = isAdsEnable;
    }

    public static boolean isAdsEnable() {
        return isAdsEnable;
    }

    /**
     * Opens the first-time help popup (state 29) for a new user who has not yet dismissed it.
     * Otherwise it records that no popup is showing.
     */
    private void createHelpPopUp() {
        if (isNewManacalaUser) {

            // A null value means the flag was never stored, so the in-memory value is kept. A
            // stored value must be a Boolean or the cast throws.
            if (GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown") != null) {
                tutorialPopUpHelpShown = (Boolean) (GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
            }
            // The help popup (state 29) opens only once for a new user, until the stored flag
            // becomes true.
            if (!tutorialPopUpHelpShown) {
                isHelpPopupShown = true;
                setGamestate(29);
            } else {
                isHelpPopupShown = false;
            }

        }
    }
  

    // per-frame work for the current game state
    private void handleUpdate() {
        switch (gamestate) {

            case 0: {
                loadTillMenu();
                break;
            }
            case 2: {
                if(!ShowMainMenuloading) {
                    // Coming back from the info screen (state 33). rewardDay of -1 means no daily
                    // reward is pending. A new user gets the reward only after the tutorial help
                    // popup has been shown once.
                    if (getPrevious_state() == 33) {

                        boolean showHomeScreenPopup = true;

                        // A new user gets the reward only if the stored flag says the help popup
                        // was already shown. Any other user defaults to true.
                        if (isNewManacalaUser) {

                            if(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown")!=null){
                                tutorialPopUpHelpShown = (Boolean)(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
                            }
                            showHomeScreenPopup = tutorialPopUpHelpShown;

                        }
                        // Otherwise return to the main menu state, then open the help popup if a
                        // new user has not seen it.
                        if (rewardDay != -1 && showHomeScreenPopup) {
                            dailyRewards(rewardDay);
                        } else {
                            Constants.IS_MENU_SCREEN_FROM_BACK = false;
                           
                            setGamestate(2);

                            createHelpPopUp();

                        }

                    } else {
                        // From any other previous state, only rewardDay 1 opens the reward popup
                        // here. The flag defaults to false, so only a new user whose help popup
                        // has been shown can get it. It is also held back while either MainMenu
                        // help overlay is visible.
                        if (rewardDay != -1 && rewardDay == 1) {
                            boolean showHomeScreenPopup = false;
                            
                            if (isNewManacalaUser) {

                                if(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown")!=null){
                                    tutorialPopUpHelpShown = (Boolean)(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
                                }

                                showHomeScreenPopup = tutorialPopUpHelpShown;
                               
                            }
                            

                            if(!MainMenu.showOfflineHelp && !MainMenu.showOnlineHelp && showHomeScreenPopup) {
                                getInstance().dailyRewards(rewardDay);
                               
                            }

                        }
                    }
                }

                break;
            }

            case 5: {


                // locked silences all sound. It is checked every frame, so the title track resumes
                // on its own once locked is cleared.
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                // The engine is not stepped while the best-of-three score is shown in an online
                // game. In every other combination it runs each frame.
                if (!Constants.SHOW_BEST_OF_THREE_SCORE || !Constants.IS_PLAYIN_ONLINE)
                    this.mancalaEngine.UpdateEngine();
                break;
            }
            case 7: {
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                break;
            }
            // One-frame transition: stop the sound and move straight to state 3.
            case 8: {
                SoundManager.getInstance().stopSound();
                this.setGamestate(3);
                break;
            }
            // In state 9 input goes to InGameMenu. The engine keeps running under that menu only
            // in an online game, so the opponent's moves still arrive.
            case 9: {
                if (Constants.IS_PLAYIN_ONLINE)
                    this.mancalaEngine.UpdateEngine();
                break;
            }
            // Waiting state between turns. Each frame it polls waitSomeTime() until sleepOver is
            // set, then picks the next state. sleepOver is cleared on every exit so the next visit
            // to this state waits again.
            case 10: {
                waitSomeTime();
                if (sleepOver) {
                    showTurn.freeTurn = false;
                    showTurn.captured = false;
                    // The strategy tutorial goes back to state 16. Otherwise the rules tutorial
                    // goes to 14 and a normal game goes to 5.
                    if (MancalaEngine.isplayingSrategy) {
                        setGamestate(16);
                        sleepOver = false;
                    } else {
                        if (!mancalaEngine.isplayingRules) {
                            // The turn arrow sits at the screen edge of the player to move. Player
                            // 0 uses SCREEN_WIDTH and player 1 uses 0. Online, a non-host sees the
                            // board mirrored, so the edges are swapped.
                            if (MancalaEngine.gs.CurrentPlayer == 0) {
                                turnShow = 0;
                                if(Constants.IS_PLAYIN_ONLINE){
                                    if(Constants.IS_NOT_HOST){
                                        mancalaEngine.setArrowX(0);
                                    }else {
                                        mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                    }
                                }else {
                                    mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                }

                            } else {
                                turnShow = 1;
                                if(Constants.IS_PLAYIN_ONLINE){
                                    if(Constants.IS_NOT_HOST){
                                        mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                    }else {
                                        mancalaEngine.setArrowX(0);
                                    }
                                }else {
                                    mancalaEngine.setArrowX(0);
                                }

                            }
                            // Online, the device vibrates only when the local side is to move. For
                            // the host that is player 0; for a non-host it is player 1.
                            if(Constants.IS_PLAYIN_ONLINE){
                                if(Constants.IS_NOT_HOST){
                                    if(MancalaEngine.gs.CurrentPlayer == 1){
                                        GameActivity.getInstance().vibrate();
                                    }
                                }else {
                                    if(MancalaEngine.gs.CurrentPlayer == 0){
                                        GameActivity.getInstance().vibrate();
                                    }
                                }
                            }
                            setGamestate(5);
                        } else {
                            setGamestate(14);
                        }
                        sleepOver = false;
                    }

                }
                // While both isplayingRules and isplayingSrategy are set and the wait is not over,
                // each frame blocks the calling thread for 1000 ms.
                if (!sleepOver) {
                    if (MancalaEngine.isplayingRules && MancalaEngine.isplayingSrategy) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            }
            // One-frame transition: load the basics images, then show the basics screen (state 7).
            case 11: {
                loadBasicsImages();
                SoundManager.getInstance().stopSound();
                this.setGamestate(7);
                break;
            }
            case 14: {

                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                this.mancalaEngine.UpdateEngine();
                break;
            }
            // One-frame transition into the rules tutorial. The flag must be set before
            // resetEngine() so the engine restarts in rules mode.
            case 15: {

                SoundManager.getInstance().stopSound();
                this.setGamestate(14);
                MancalaEngine.isplayingRules = true;
                this.mancalaEngine.resetEngine();
                break;
            }
            case 16: {
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                this.mancalaEngine.UpdateEngine();
                break;
            }
            // One-frame transition into the strategy tutorial. The flag is set before
            // resetEngine(), as in state 15.
            case 17: {
                SoundManager.getInstance().stopSound();
                this.setGamestate(16);
                MancalaEngine.isplayingSrategy = true;
                this.mancalaEngine.resetEngine();
                break;
            }
            case 19: {
                ClubSelectionMenu.getInstance().update();
                break;
            }
            case 23: {
                ProfileMenu.getInstacne().loadProfileMenuContainer();
                break;
            }
            case 25: {
                BetMenu.getInstance().load();
                break;
            }
            case 27: {
                loadClubSelectionContainer();
                break;
            }
            case 34: {
                loadBoardSelectionContainer();
                break;
            }
            case 35: {
                BoardSelectionMenu.getInstance().update();
                break;
            }

        }
    }

    /**
     * The lock that serializes pointer presses and releases. Other code that must not run during
     * input handling should lock the same object.
     */
    public static Object getSyncObject() {
        return syncObject;
    }


    MancalaEngine mancalaEngine;
    Basics basics;

    public ScrollableContainer dailyRewardsContainer;
    public ScrollableContainer shopContainer;

    /**
     * Set true when the between-turn wait in state 10 ends. Reset to false as soon as that state
     * moves on.
     */
    public static boolean sleepOver = false;


    @Override
    public void pointerPressed(int x, int y) {
        // Presses and releases are handled under syncObject, so they never interleave with other
        // code that locks the same object. Drags take no lock.
        synchronized (syncObject) {

            // An open GenericPopUp takes every press, whatever the game state. Nothing underneath
            // sees it until the popup is gone.
            if (GenericPopUp.getInstance().isCreated()) {
                GenericPopUp.getInstance().pointerPressed(x, y);
                return;
            }

            switch (gamestate) {
                case 2: {
                    if (!ShowMainMenuloading) {
                        MainMenu.getInstance().pointerPressed(x, y);
                    }
                    break;
                }
                case 4: {
                    dailyRewardsContainer.pointerPressed(x, y);
                    break;

                }
                // PauseMenu sees the press before the board does. On release the order is
                // reversed.
                case 5: {
                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.handlePointerPressed(x, y);
                    break;
                }
                case 9: {
                    InGameMenu.getInstance().pointerPressed(x, y);
                    break;

                }
                // After a tutorial, state 12 shows TutorialComplete and not the win menu. The two
                // never both get the event.
                case 12: {
                    if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                        TutorialComplete.getInstance().pointerPressed(x, y);
                        return;
                    }
                    WinMenu.getInstance().pointerPressed(x, y);
                    break;

                }
                case 14: {

                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.pointerPressed(x, y);
                    break;
                }
                case 16: {
                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.pointerPressed(x, y);
                    break;
                }
                // In the basics screen, presses also reach the basics board. Releases go only to
                // the two menus.
                case 7: {
                    NextbackMenu.getInstance().pointerPressed(x, y);
                    basics.handlePointerPressed(x, y);
                    PauseMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 21: {
                   FreeCoin.getInstance().pointerPressed(x, y);
                    break;

                }
                case 20: {

                    shopContainer.pointerPressed(x, y);
                    break;

                }
                case 33: {
                    InfoMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 35: {
                    BoardSelectionMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 28: {
                    PlayFirstMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 29: {
                    HelpFirstMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 19: {
                    ClubSelectionMenu.getInstance().pointerPressed(x, y);
                    break;
                }

                case 26: {

                    BetMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 24: {
                    ProfileMenu.getInstacne().pointerPressed(x,y);
                    break;
                }
                case 31: {
                    AchievementMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 32: {
                    LeagueMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerPressed(x,y);
                    break;
                }

            }

        }

    }

    @Override
    public void pointerReleased(int x, int y) {
        synchronized (syncObject) {

            if (GenericPopUp.getInstance().isCreated()) {
                GenericPopUp.getInstance().pointerReleased(x, y);
                return;
            }

            switch (getGamestate()) {
                case 2: {
                    if (!ShowMainMenuloading) {
                        MainMenu.getInstance().pointerReleased(x, y);
                    }
                    break;
                }
                case 4: {
                    dailyRewardsContainer.pointerReleased(x, y);
                    break;

                }
                // The board gets the release before PauseMenu. This is the reverse of the press
                // order.
                case 5: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);

                    break;
                }
                case 9: {
                    InGameMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 12: {
                    if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                        TutorialComplete.getInstance().pointerReleased(x, y);
                        return;
                    }
                    WinMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 14: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 16: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 7: {
                    NextbackMenu.getInstance().pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 21: {
                    FreeCoin.getInstance().pointerReleased(x, y);
                    break;

                }
                case 20: {
                    shopContainer.pointerReleased(x, y);
                    break;
                }
                case 33: {
                    InfoMenu.getInstance().pointerReleased(x,y);
                    break;
                }

                case 35: {
                    BoardSelectionMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 28: {
                    PlayFirstMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 29:{
                    HelpFirstMenu.getInstance().pointerReleased(x, y);
                    break;
                }

                case 19: {

                    ClubSelectionMenu.getInstance().pointerReleased(x, y);
                    break;
                }

                case 26: {

                    BetMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 24: {
                    ProfileMenu.getInstacne().pointerReleased(x,y);
                    break;
                }
                case 31: {
                    AchievementMenu.getInstance().pointerReleased(x,y);
                    break;
                }

                case 32: {
                    LeagueMenu.getInstance().pointerReleased(x,y);
                    break;
                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerReleased(x,y);
                    break;

                }

            }

        }

    }

    @Override
    public void pointerDragged(int x, int y) {


        // An open popup takes drags as well. Unlike presses and releases, this check and the
        // dispatch below run without holding syncObject.
        if (GenericPopUp.getInstance().isCreated()) {
            GenericPopUp.getInstance().pointerDragged(x, y);
            return;
        }
       

        switch (gamestate) {
            case 2: {
                if (!ShowMainMenuloading)
                    MainMenu.getInstance().pointerDragged(x, y);
                break;
            }
            // State 6 scrolls the same daily rewards container as state 4. Presses and releases in
            // state 6 are not routed anywhere.
            case 4:
            case 6: {
                dailyRewardsContainer.pointerDragged(x, y);
                break;

            }
            case 5: {
                mancalaEngine.pointerDagged(x, y);
                break;

            }
            case 12: {
                if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                    TutorialComplete.getInstance().pointerDragged(x, y);
                    return;
                }
                WinMenu.getInstance().pointerDragged(x, y);
                break;

            }
            case 21: {
                FreeCoin.getInstance().pointerDragged(x, y);
                break;
            }

            case 20: {
                shopContainer.pointerDragged(x, y);
                break;
            }
            case 35: {
                BoardSelectionMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 28: {
                PlayFirstMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 29: {
                HelpFirstMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 19: {

                ClubSelectionMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 33:{
                InfoMenu.getInstance().pointerDragged(x,y);
                break;
            }
            case 26:
                BetMenu.getInstance().pointerDragged(x,y);
                break;
                case 24:{
                    ProfileMenu.getInstacne().pointerDragged(x,y);
                    break;
                }
                case 31:{
                    AchievementMenu.getInstance().pointerDragged(x,y);
                    break;
                }
                case 32:{
                    LeagueMenu.getInstance().pointerDragged(x,y);
                    break;

                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerDragged(x,y);
                break;
                }
        }
    }


    /**
     * Stores FB_SHARE_COUNT under the record named by FB_SHARE_COUNT_RMS. Any exception from
     * encoding or saving is swallowed, so the caller gets no sign that the save failed.
     */
    public void saveFbshareCount(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            com.garlevel.miniframework.Util.writeInt(bos, FB_SHARE_COUNT,2);
            Util.updateRecord(FB_SHARE_COUNT_RMS, bos.toByteArray());
        }catch (Exception e){

        }
    }

    /**
     * Set outside this class. While true, every game-state frame stops the sound instead of
     * playing the title track.
     */
    public static boolean locked;

    public static ShowTurn showTurn;
}
