/*
 * Runs the club selection screen: a single shared instance keeps a scrollable list of club cards
 * plus popup containers, and internalMode chooses which popup is drawn over the list and which
 * container gets pointer events. load() builds the list and the popups from menu layout files, so
 * it has to run before paint or any pointer handler, which all dereference those containers.
 * Tapping a card leads to pressedCurrentSelectedClub or pressedCurrentSelectedOfflineClub. Each
 * one either opens a popup by changing the mode, or selects the club and moves the canvas to
 * another game state. While MainMenu's help flags are set, a hand is drawn over the first card and
 * input is limited to that card.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.ERect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.timerrewards.TimerRewardsEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;

public class ClubSelectionMenu {

    /**
     * Id given to every club card created in loadClubs.
     */
    public static final int CLUB_SELECTION_CONTROL = 1101;

    /**
     * Values of internalMode. paint and the pointer handlers switch on them; any other value draws
     * only the main list and drops all pointer input.
     */
    public static final int MODE_MAIN                   = 0;
    public static final int MODE_UNLOCK_MENU            = 2;
    public static final int MODE_NOT_ENOUGH_CHIPS       = 3;
    public static final int MODE_SETTINGS               = 4;

    public static final int MODE_CLUB_NOT_AVAILABLE_INFO       = 1;

    /**
     * Starts at 0, which is MODE_MAIN. It is not reset when the screen is left, because the
     * instance lives on.
     */
    int internalMode;

    public void setInternalMode(int internalMode) {
        this.internalMode = internalMode;
    }

    public int getInternalMode() {
        return internalMode;
    }

    private static ClubSelectionMenu   instance;

    ScrollableContainer                mainContainer;
    ScrollableContainer                settingsContainer;

    ScrollableContainer                notEnoughAlertContainer;

    ScrollableContainer clubBuyContainer;
    ScrollableContainer clubNotAvailableContainer;
    public static final int IDENTIFIER_CLUB_SELECTION_BUY_HELPER_BUTTON           = 1102;
    public static final int IDENTIFIER_CLUB_SELECTION_ALERT_HELPER_BUTTON           = 1103;

    public static final int IDENTIFIER_CLUB_BACK           = 1104;
    public static final int IDENTIFIER_CLUB_TITTLE           = 1105;

    /**
     * These ids share values with the alert ids below (4 and 5), so each must only be looked up in
     * its own popup container.
     */
    public static final int  ID_CLUB_SELECTION_BUY_YES                      = 4;

    public static final int  ID_CLUB_SELECTION_BUY_NO                     = 5;

    public static final int  ID_CLUB_SELECTION_ALERT_HELPER_BUTTON_OK                      = 4;

    public static final int  ID_CLUB_SELECTION_ALERT_HELPER_BUTTON_ICON                     = 5;

    public static final int ID_CLUB_SELECTION_COINS_BOX           = 36;
    public static final int ID_CLUB_SELECTION_FREE_COIBS           = 35;
    public static final int ID_CLUB_SELECTION_PROFILE           = 37;

    

    /**
     * Holds x, y, width and height, in that order, copied from effect shape 912 at the end of
     * load().
     */
    public static int[] lockLevelTextRect = new int[4];

    /**
     * Created on the first call and reused afterwards, so the mode and containers persist between
     * visits to the screen.
     */
    public static ClubSelectionMenu getInstance() {
        if (instance == null) {
            instance = new ClubSelectionMenu();
        }
        return instance;
    }

    boolean                           userPointerPressed = false;

    public void paint(Canvas canvas, Paint paint) {
        
        // Subtraction binds tighter than the shift, so the image is centred. For example, a
        // 1280-wide screen and a 1400-wide image give (1280 - 1400) >> 1 = -60, which hangs it
        // evenly past both edges.
        GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),Constants.SCREEN_WIDTH - Constants.MENU_BG_IMAGE.getWidth()>>1, 
                Constants.SCREEN_HEIGHT - Constants.MENU_BG_IMAGE.getHeight()>>1, 0, paint);
        
        // setAlpha(255) overrides the 0x99 alpha just set, so the main list is painted with a
        // fully opaque paint.
        paint.setColor(0x99000000);
        paint.setAlpha(255);
        mainContainer.paintUI(canvas, paint);

        switch (internalMode) {
            case MODE_MAIN:

                break;
            case MODE_UNLOCK_MENU:
                // Each popup first covers the whole screen with black at 0x99 alpha to dim the
                // list, then restores full alpha so the popup itself is not translucent.
                paint.setColor(0x99000000);
                GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
                paint.setAlpha(255);
                clubBuyContainer.paintUI(canvas, paint);
                break;
            case MODE_CLUB_NOT_AVAILABLE_INFO:                
                paint.setColor(0x99000000);
                GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
                paint.setAlpha(255);
                clubNotAvailableContainer.paintUI(canvas, paint);
                break;
            case MODE_NOT_ENOUGH_CHIPS:
                paint.setColor(0x99000000);
                GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
                paint.setAlpha(255);
                notEnoughAlertContainer.paintUI(canvas, paint);
                break;
            case MODE_SETTINGS:
                paint.setColor(0x99000000);
                GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
                paint.setAlpha(255);
                settingsContainer.paintUI(canvas, paint);
                break;
        }

        // Child 0 of container 10 is the first card added by loadClubs. The hand is drawn at that
        // card's bottom-right corner at an angle of 315 (270 + 45). Both help branches draw the
        // same thing.
        if(MainMenu.showOfflineHelp){
            if (internalMode == MODE_MAIN) {
                ScrollableContainer scrollableContainer = (ScrollableContainer) Util.findControl(mainContainer, 10);
                ClubSeletionCustomControl control = (ClubSeletionCustomControl) scrollableContainer.getChild(0);

                int x = Util.getActualX(control);
                int y = Util.getActualY(control);
                int width = control.getPreferredWidth();
                int height = control.getPreferredHeight();
                MainMenu.handEffect.paint(canvas, x + width / 1, y + height, true, 270 + 45, 0, 0, 0, paint);
            }
        }else  if(MainMenu.showOnlineHelp){
            if (internalMode == MODE_MAIN) {
                ScrollableContainer scrollableContainer = (ScrollableContainer) Util.findControl(mainContainer, 10);
                ClubSeletionCustomControl control = (ClubSeletionCustomControl) scrollableContainer.getChild(0);

                int x = Util.getActualX(control);
                int y = Util.getActualY(control);
                int width = control.getPreferredWidth();
                int height = control.getPreferredHeight();
                MainMenu.handEffect.paint(canvas, x + width / 1, y + height, true, 270 + 45, 0, 0, 0, paint);
            }
        }

    }

    
    public void pointerPressed(int x, int y) {
        // While the help hand is shown, only the first club accepts touches
        if(MainMenu.showOfflineHelp || MainMenu.showOnlineHelp){
            if(internalMode == MODE_MAIN){
                ScrollableContainer scrollableContainer = (ScrollableContainer) Util.findControl(mainContainer, 10);
                ClubSeletionCustomControl control = (ClubSeletionCustomControl) scrollableContainer.getChild(0);
                if (!Util.isInActualRect(control, x, y)) {
                    return;
                }
            }
        }
        // Only the container for the current mode receives the event, so the list underneath
        // ignores touches while a popup is open.
        switch (internalMode) {
            case MODE_MAIN:
                mainContainer.pointerPressed(x, y);

                break;
            case MODE_UNLOCK_MENU:
                clubBuyContainer.pointerPressed(x, y);
                break;
            case MODE_CLUB_NOT_AVAILABLE_INFO:
                clubNotAvailableContainer.pointerPressed(x, y);
                break;
            case MODE_NOT_ENOUGH_CHIPS:
                 notEnoughAlertContainer.pointerPressed(x, y);
                 break;
            case MODE_SETTINGS:
                settingsContainer.pointerPressed(x, y);
                break;
        }

    }

    public void pointerDragged(int x, int y) {
        
        // While help is shown in main mode, drags are dropped entirely. Press and release still
        // pass when they land inside the first card.
        if(MainMenu.showOfflineHelp || MainMenu.showOnlineHelp){
            if(internalMode == MODE_MAIN){
                return;
            }
        }
        switch (internalMode) {
            case MODE_MAIN:
                mainContainer.pointerDragged(x, y);
                break;
            case MODE_UNLOCK_MENU:
                    clubBuyContainer.pointerDragged(x, y);
                    break;
            case MODE_CLUB_NOT_AVAILABLE_INFO:
                clubNotAvailableContainer.pointerDragged(x, y);
                break;
            case MODE_NOT_ENOUGH_CHIPS:
                notEnoughAlertContainer.pointerDragged(x, y);
                break;
            case MODE_SETTINGS:
                settingsContainer.pointerDragged(x, y);
                break;
        }

    }

    public void pointerReleased(int x, int y) {
        // Uses the same first-card filter as pointerPressed, so a tap on that card gets both its
        // press and its release.
        if(MainMenu.showOfflineHelp || MainMenu.showOnlineHelp){
            if(internalMode == MODE_MAIN){
                ScrollableContainer scrollableContainer = (ScrollableContainer) Util.findControl(mainContainer, 10);
                ClubSeletionCustomControl control = (ClubSeletionCustomControl) scrollableContainer.getChild(0);
                if (!Util.isInActualRect(control, x, y)) {
                    return;
                }
            }
        }
        switch (internalMode) {
            case MODE_MAIN:
                mainContainer.pointerReleased(x, y);
                break;
            case MODE_UNLOCK_MENU:
                clubBuyContainer.pointerReleased(x, y);
                break;
            case MODE_CLUB_NOT_AVAILABLE_INFO:
                clubNotAvailableContainer.pointerReleased(x, y);
                
                break;
            case MODE_NOT_ENOUGH_CHIPS:
                notEnoughAlertContainer.pointerReleased(x, y);
                break;
            case MODE_SETTINGS:
                settingsContainer.pointerReleased(x, y);
                break;
        }

    }

    /**
     * Club data is loaded and checked before loadClubs reads it. Font slot 0 is set before the
     * layout is parsed. The layout is designed at 1280x800 and scaled to the screen size.
     */
    public void load() {
        try {

            ClubDesigner.loadClubData();
            ClubDesigner.CheckClubData();
            ResourceManager.getInstance().clear();
            ResourceManager.getInstance().setFontResource(0,MancalaCanvas.GFONT_NOTO_SNSUI );
            ResourceManager.getInstance().setImageResource(0, null);
            mainContainer = Util.loadContainer(GTantra.getFileByteData("/ClubSelectMenu.menuex", GameActivity.getInstance()), 1280,
                    800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
            Control control= Util.findControl(mainContainer, 6);
            control.setBgColor(Color.WHITE);
            control.setSelectionBgColor(Color.WHITE);
            loadClubs();
            loadNotEnoughContainer();
            loadClubNotAvailableConainer();
            loadClubBuy();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the resource slots, including the corner box that each popup loader placed in
        // slot 0. This runs whether or not the try block finished.
        ResourceManager.getInstance().clear();
        
        // Runs outside the try block, so it needs Constants.arrowEffectGroup to contain an ERect
        // with id 912.
        ERect effectShape = (ERect) com.garlevel.effectengine.Util.findShape(Constants.arrowEffectGroup, 912);
        lockLevelTextRect[0] = effectShape.getX();
        lockLevelTextRect[1] = effectShape.getY();
        lockLevelTextRect[2] = effectShape.getWidth();
        lockLevelTextRect[3] = effectShape.getHeight();
    }
    int[] reverseLineGredients =            { 0x11ffffff, 0x66ffffff, 0xffffffff };
    
    /**
     * Rebuilds the card list from scratch; removeAll keeps a repeated load from duplicating cards.
     * Cards are added in array order, so position i in the list matches ALL_OFFLINE_CLUBS[i] or
     * ALL_CLUBS[i], depending on IS_PLAYIN_ONLINE.
     */
    private void loadClubs() {
        ScrollableContainer scrollableContainer = (ScrollableContainer) Util.findControl(mainContainer, 10);
        scrollableContainer.removeAll();
        

        if(!Constants.IS_PLAYIN_ONLINE){
            for(int i =0;i<ClubDesigner.ALL_OFFLINE_CLUBS.length;i++){

                ClubSeletionCustomControl clubSeletionCustomControl = new ClubSeletionCustomControl(CLUB_SELECTION_CONTROL);

                clubSeletionCustomControl.setClubData(ClubDesigner.getOfflineClubName(ClubDesigner.ALL_OFFLINE_CLUBS[i]),
                    ClubDesigner.getOfflineClubImage(ClubDesigner.ALL_OFFLINE_CLUBS[i]),
                    ClubDesigner.ALL_OFFLINE_CLUBS[i], ClubDesigner.getOfflineCLubState(ClubDesigner.ALL_OFFLINE_CLUBS[i]));

                

            scrollableContainer.addChildren(clubSeletionCustomControl);
            }
        }else{
            for(int i =0;i<ClubDesigner.ALL_CLUBS.length;i++){

                ClubSeletionCustomControl clubSeletionCustomControl = new ClubSeletionCustomControl(CLUB_SELECTION_CONTROL);

                clubSeletionCustomControl.setClubData(ClubDesigner.getClubName(ClubDesigner.ALL_CLUBS[i]),
                    ClubDesigner.getClubImage(ClubDesigner.ALL_CLUBS[i]),
                    ClubDesigner.ALL_CLUBS[i], ClubDesigner.getCLubState(ClubDesigner.ALL_CLUBS[i]));

                

            scrollableContainer.addChildren(clubSeletionCustomControl);
            }
        }
        

        // Control 41 shows a message chosen by the same online flag that chose the club array.
        MultilineTextControl multilineTextControl = (MultilineTextControl) Util.findControl(mainContainer, 41);
        multilineTextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        multilineTextControl.setPallate(40);
        multilineTextControl.setSelectionPallate(40);
        if(!Constants.IS_PLAYIN_ONLINE){
            multilineTextControl.setText(StringConstants.OFFLINE_MESSAGE);
        }else{
            multilineTextControl.setText(StringConstants.ONLINE_MESSAGE);
        }
        // Lays the container out again now that its children and text have changed.
        Util.reallignContainer(mainContainer);

    }

    /**
     * i is a position in the card list, not a club id. The list is the one filled by the last
     * loadClubs call.
     */
    public ClubSeletionCustomControl getControl(int i) {
        return (ClubSeletionCustomControl) ((ScrollableContainer) Util.findControl(mainContainer, 10)).getChildrens().get(i);
    }

    public void customControlPointerPressed(int x, int y, int p) {
        
    }
    public void customControlPointerDragged(int x, int y, int p) {
       
    }
    public void customControlPointerReleased(int x, int y, int p) {
       
    }
    public void paintCustomControl(Canvas g, int aPositionx, int aPositiony, int aWidth, int aHeight, int aColor, int aState, Paint paint) {
       

    }

    /**
     * Uses the shared alert layout. Control 2 is the title, control 6 the body, control 3 gets the
     * corner background, and control 1 gets a shadow and dark fill. The body text set here is
     * replaced for each club by resetClubNotAvailablePopup or clubWillAvialableAfterSomeTime.
     */
    private void loadClubNotAvailableConainer() throws Exception{
         clubNotAvailableContainer = Util.loadContainer(GTantra.getFileByteData("/alert.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
        MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubNotAvailableContainer, 2);;
        mtc.setText("Not Availble !");
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(5);
        mtc.setSelectionPallate(5);
        mtc = (MultilineTextControl)Util.findControl(clubNotAvailableContainer, 6);;
        mtc.setText(StringConstants.Club_Wil_be_Unlocked_at_level);
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(0);
        mtc.setSelectionPallate(0);
        

        CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
                Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
        Util.findControl(clubNotAvailableContainer, 3).setCornerPngBg(cornersPNGBox);
        Control control = Util.findControl(clubNotAvailableContainer, 1);
        control.setPaintShaddow(true);
        control.setBgColor(0xff373644);
        // Gives the helper at id 4 the mode of the popup it belongs to, because the same alert
        // layout is also used for the not-enough-chips popup.
        AlertBoxButtonHelper alertBoxButtonHelper = (AlertBoxButtonHelper) Util.findControl(clubNotAvailableContainer, 4);
        alertBoxButtonHelper.setMode(MODE_CLUB_NOT_AVAILABLE_INFO);
        
        Util.reallignContainer(clubNotAvailableContainer);
    }
    
    /**
     * Body control 7 gets generic text here; resetClubBuyPopup and resetOfflineClubBuyPopup fill
     * it with a club's name and price before the popup opens. Unlike the alert popups, no helper
     * mode is set.
     */
    private void loadClubBuy() throws Exception{
        clubBuyContainer = Util.loadContainer(GTantra.getFileByteData("/BuyConfirm.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
        MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubBuyContainer, 2);;
        mtc.setText(StringConstants.UNLOCK_CLUB);
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(5);
        mtc.setSelectionPallate(5);
        mtc = (MultilineTextControl)Util.findControl(clubBuyContainer, 7);;
        mtc.setText(StringConstants.UNLOCK_CLUB_INFO);
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(0);
        mtc.setSelectionPallate(0);
        

        CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
                Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
        Util.findControl(clubBuyContainer, 6).setCornerPngBg(cornersPNGBox);
        Control control = Util.findControl(clubBuyContainer, 1);
        control.setPaintShaddow(true);
        control.setBgColor(0xff373644);
        
        Util.reallignContainer(clubBuyContainer);
    }
    /**
     * Loads its own copy of the alert layout, so its text and helper mode stay separate from the
     * not-available popup.
     */
    private void loadNotEnoughContainer() throws Exception{
        notEnoughAlertContainer = Util.loadContainer(GTantra.getFileByteData("/alert.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
        MultilineTextControl mtc = (MultilineTextControl)Util.findControl(notEnoughAlertContainer, 2);;
        mtc.setText("Not Availble !");
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(5);
        mtc.setSelectionPallate(5);
        mtc = (MultilineTextControl)Util.findControl(notEnoughAlertContainer, 6);;
        mtc.setText(StringConstants.NOT_ENOUGH_CHIPS);
        mtc.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        mtc.setPallate(0);
        mtc.setSelectionPallate(0);
        

        CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
                Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
        Util.findControl(notEnoughAlertContainer, 3).setCornerPngBg(cornersPNGBox);
        Control control = Util.findControl(notEnoughAlertContainer, 1);
        control.setPaintShaddow(true);
        control.setBgColor(0xff373644);
        AlertBoxButtonHelper alertBoxButtonHelper = (AlertBoxButtonHelper) Util.findControl(notEnoughAlertContainer, 4);
        alertBoxButtonHelper.setMode(MODE_NOT_ENOUGH_CHIPS);
        
        Util.reallignContainer(notEnoughAlertContainer);
    }



    /**
     * Replaces each "XX" in the timer message with the club's online name, then lays the popup out
     * again for the new text length.
     */
    public void clubWillAvialableAfterSomeTime(int id){

         MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubNotAvailableContainer, 6);

         mtc.setText(StringConstants.Club_Wil_be_Unlocked_After_Completion_Of_Timer.replaceAll("XX", ClubDesigner.getClubName(id)));

         Util.reallignContainer(clubNotAvailableContainer);
    }

    /**
     * The unlock level is added after the whole message. For a club named "Club A" with level 5,
     * every "XX" becomes "Club A" and "5" is placed at the end.
     */
    public void resetClubNotAvailablePopup(int id){

         MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubNotAvailableContainer, 6);

         mtc.setText(StringConstants.Club_Wil_be_Unlocked_at_level.replaceAll("XX", ClubDesigner.getClubName(id)) + ClubDesigner.getClubUnlockLevel(id));

         Util.reallignContainer(clubNotAvailableContainer);
    }

    public void reset() {

    }

    public void update() {
        
    }
    /**
     * An unlock type of 1 marks a timer club. It can be entered only when the CLUB1_TIME text is
     * exactly "Available". Other clubs are handled by state: 0 shows the level-lock popup, 3 shows
     * the buy popup, 1 or 2 selects the club, and any other state does nothing.
     */
    public void pressedCurrentSelectedClub(int i){

        if(ClubDesigner.getClubUnlockType(i)==1){

            if (!GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(TimerRewardsEngine.CLUB1_TIME).equals("Available")) {
                clubWillAvialableAfterSomeTime(i);
                setInternalMode(MODE_CLUB_NOT_AVAILABLE_INFO);
                // TIMER_CARD_SELECTED ends up true only after a timer club is actually entered;
                // every other outcome sets it to false.
                Constants.TIMER_CARD_SELECTED = false;
             }else{
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                ClubDesigner.selectClub(i);

                
                    MancalaCanvas.getInstance().unloadBoardSelection();
                    
                    // The current state must be read before setGamestate(23) overwrites it, so
                    // ProfileMenu keeps the state it was entered from.
                    ProfileMenu.PrevousState = MancalaCanvas.getGamestate();

                    MancalaCanvas.getInstance().setGamestate(23);
                    Constants.TIMER_CARD_SELECTED = true;
             }
        }else{
            Constants.TIMER_CARD_SELECTED = false;
            if(ClubDesigner.getCLubState(i) == 0){
                resetClubNotAvailablePopup(i);
                setInternalMode(MODE_CLUB_NOT_AVAILABLE_INFO);
            }else
            if(ClubDesigner.getCLubState(i) == 3){
                resetClubBuyPopup(i);
                setInternalMode(MODE_UNLOCK_MENU);

            }else
            if(ClubDesigner.getCLubState(i) == 1 || ClubDesigner.getCLubState(i) == 2){
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                ClubDesigner.selectClub(i);

                
                    MancalaCanvas.getInstance().unloadBoardSelection();
                    ProfileMenu.PrevousState = MancalaCanvas.getGamestate();
                    MancalaCanvas.getInstance().setGamestate(23);
            }
        }
    }

    /**
     * Offline clubs have no level or timer lock. State 3 opens the buy popup, 1 or 2 starts a
     * game, and any other state only clears TIMER_CARD_SELECTED.
     */
    public void pressedCurrentSelectedOfflineClub(int i){
        Constants.TIMER_CARD_SELECTED = false;
            if(ClubDesigner.getOfflineCLubState(i) == 3){
                resetOfflineClubBuyPopup(i);
                setInternalMode(MODE_UNLOCK_MENU);

            }else
            if(ClubDesigner.getOfflineCLubState(i) == 1 || ClubDesigner.getOfflineCLubState(i) == 2){
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                
                MancalaCanvas.getInstance().unloadBoardSelection();
                    
                // Both Exception and Error are caught, so a failure in analytics reporting cannot
                // stop the game from starting. The mode is chosen by whether player 2 is
                // "interactive".
                try {
                    if(MancalaCanvas.getInstance().getMancalaEngine().getPlayer2().equals("interactive")){
                            Analytics.PlayingTwoPlayer();
                        }else{
                            Analytics.PlayingSinglePlayer();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                catch (Error e){
                    e.printStackTrace();
                }

        // The club is selected before in-game resources load and before the switch to game state
        // 28.
        ClubDesigner.selectOfflineClub(i);
        
        MancalaCanvas.getInstance().loadInGameResources();



        // Clears the end, win and tutorial flags so the new game does not inherit them from an
        // earlier session.
        UIMove.gameEnd = false;
        MancalaEngine.gameWin = false;
        MancalaEngine.isplayingSrategy = false;
        MancalaEngine.isplayingRules = false;
        MancalaEngine.isplayingBasics = false;
        MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
        MancalaCanvas.getInstance().setGamestate(28);
        // Completing the offline help step turns it off and starts online help if it is not
        // already on.
        if(MainMenu.showOfflineHelp){
            MainMenu.showOfflineHelp = false;
            if(!MainMenu.showOnlineHelp) {
                MainMenu.showOnlineHelp = true;
            }
        }
        }
    }

    /**
     * Each "XX" becomes the club name and each "CCC" the price, so a price of 500 appears as
     * "500". ClubBuyId records which club the popup refers to; the offline variant writes the same
     * field.
     */
    private void resetClubBuyPopup(int i){
        MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubBuyContainer, 7);
         mtc.setText(StringConstants.UNLOCK_CLUB_INFO.replaceAll("XX", ClubDesigner.getClubName(i)).replaceAll("CCC", ClubDesigner.getClubPrice(i)+""));
         ClubDesigner.ClubBuyId = i;
         Util.reallignContainer(clubBuyContainer);
    }

    private void resetOfflineClubBuyPopup(int i){
        MultilineTextControl mtc = (MultilineTextControl)Util.findControl(clubBuyContainer, 7);
         mtc.setText(StringConstants.UNLOCK_CLUB_INFO.replaceAll("XX", ClubDesigner.getOfflineClubName(i)).replaceAll("CCC", ClubDesigner.getOfflineClubPrice(i)+""));
         ClubDesigner.ClubBuyId = i;
         Util.reallignContainer(clubBuyContainer);
    }

    /**
     * Clearing IS_PLAYIN_ONLINE means the next loadClubs builds the offline list. After that the
     * board selection is unloaded and the state moves to 2.
     */
    public void onBackPressed(){
        Constants.IS_PLAYIN_ONLINE = false;
        MancalaCanvas.getInstance().unloadBoardSelection();
        MancalaCanvas.getInstance().setGamestate(2);
    }

    private void setCountryName(){
        
     

        
       
    }
}
