/*
 * A single shared chat overlay for the game screen. load() fills the shared ResourceManager font,
 * image and corner-box slots, builds the root ScrollableContainer from "/newChatMenu.menuex" and
 * attaches its event handler; unload() clears those images and the slots and drops the container.
 * Control 9 is the pop-up panel, and its list control 14 holds one tappable MessegeControl per
 * message of ChatDesigner.currentPageIndex. Bubble 69 shows the last message sent and bubble 70
 * the last one received. Every method except load() and unload() expects load() to have run.
 */
package com.garlevel.menu.chatmenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;

public class ChatMenu implements MenuImplementor {

    public static final int IDENTIFIER_CHAT_ARROW_CONTROL = 3599;

    public void setShowingChatMenu(boolean isShowingChatMenu) {
        this.isShowingChatMenu = isShowingChatMenu;
    }

    public boolean isShowingChatMenu() {
        return isShowingChatMenu;
    }

    /**
     * Kept in step with the visibility of panel 9: every path here that shows or hides that panel
     * also sets this flag, and so does MessegeControl when a message is sent.
     */
    boolean isShowingChatMenu;

    /**
     * These are the isScale arguments passed to MessegeControl.setMessege for list entries, the
     * sent bubble 69 and the received bubble 70; true draws an emote at half size.
     */
    public static boolean isScalePageMessage=true;
    public static boolean isScaleSendMessage=false;
    public static boolean isScaleRecievedMessage=false;

    /**
     * Refreshes the own label 8 and the opponent label 28, then realigns container 25 so it fits
     * the new text; does nothing before load() or after unload().
     */
    public void setPlayerNames()
    {

        if(chatMenu != null)
        {
            TextControl textControl = ((TextControl) Util.findControl(chatMenu, 8));
            textControl.setText("You");
            TextControl textControl1 = ((TextControl) Util.findControl(chatMenu, 28));

            textControl1.setText(ProfileMenu.getSubString(Constants.oppName));
            Control container = Util.findControl(chatMenu, 25);

            Util.reallignContainer((ScrollableContainer) container);




        }


    }

    /**
     * Created lazily by the first getInstance() call and reused after that.
     */
    static ChatMenu instance ;
    public static final int IDENTIFIER_CHAT_MESSEGE = 3958;
    public static ChatMenu getInstance(){
        if(instance == null){
            instance = new ChatMenu();
        }
        return instance;
    }
    
    /**
     * Null before load() and after unload(); the pointer handlers return false while it is null.
     */
    ScrollableContainer chatMenu;


    /**
     * Rebuilds the message list for the current page index; needs a loaded chatMenu.
     */
    public void reset() {
        addChatMesseges();
    }
    
    public void load() {

        AnimGroupHandler.loadChatAnimGroup();

        Constants.F_COUNTRY.loadImage();
        Constants.CHAT_ICON.loadImage();
        Constants.CHAT_TRRIANGLE1.loadImage();
        Constants.FLAG_USA.loadImage();
        Constants.FLAG_UK.loadImage();
        Constants.FLAG_RUS.loadImage();
        Constants.FLAG_GER.loadImage();
        Constants.FLAG_FRA.loadImage();
        Constants.FLAG_SPA.loadImage();
        Constants.FLAG_BRA.loadImage();
        Constants.FLAG_COL.loadImage();
        Constants.FLAG_CHI.loadImage();
        Constants.FLAG_COS.loadImage();
        Constants.FLAG_IND.loadImage();
        Constants.FLAG_INDO.loadImage();
        Constants.FLAG_JAP.loadImage();
        Constants.FLAG_MAL.loadImage();
        Constants.FLAG_MAX.loadImage();
        Constants.FLAG_TUR.loadImage();
        Constants.FLAG_PER.loadImage();
        Constants.FLAG_SKOR.loadImage();
        Constants.FLAG_ECU.loadImage();
        Constants.FLAG_OTHER.loadImage();
        Constants.CHAT_ARROW.loadImage();
        // All four font slots point at the same font.
        ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setFontResource(1, MancalaCanvas.GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setFontResource(2, MancalaCanvas.GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setFontResource(3, MancalaCanvas.GFONT_NOTO_SNSUI);


        
       

        // The slots are filled before the menu is loaded further down; slots 6 and 7 both hold the
        // close-button image.
        ResourceManager.getInstance().setImageResource(0, Constants.CHAT_ICON.getImage());
        ResourceManager.getInstance().setImageResource(1, Constants.CHAT_TRRIANGLE1.getImage());
        ResourceManager.getInstance().setImageResource(2, Constants.CORNER_1.getImage());
        ResourceManager.getInstance().setImageResource(3, Constants.CORNER_2.getImage());
        ResourceManager.getInstance().setImageResource(4, Constants.CORNER_3.getImage());
        ResourceManager.getInstance().setImageResource(5, Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setImageResource(6, Constants.CLOSE_BTN.getImage());
        ResourceManager.getInstance().setImageResource(7, Constants.CLOSE_BTN.getImage());
        ResourceManager.getInstance().setImageResource(8, Constants.INFO_IMAGE.getImage());

        // The corner box is built from image slots 2 to 5, with -1 passed in the fourth position,
        // and is stored as box resource 0.
        CornersPNGBox pngBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(2),
                ResourceManager.getInstance().getImageResource(3),
                ResourceManager.getInstance().getImageResource(4),
                -1,
                ResourceManager.getInstance().getImageResource(5));
        
        ResourceManager.getInstance().setPNGBoxResource(0, pngBox);
        
        try {

            // The page index is reset before the first addChatMesseges call below, so a fresh load
            // always lists page 0.
            ChatDesigner.currentPageIndex=0;
            // The layout is designed at 1280x800 and scaled to the current screen size.
            chatMenu = (ScrollableContainer) Util.loadContainer(GTantra.getFileByteData("/newChatMenu.menuex",GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,true);

            ((ProfilePicControl)Util.findControl(chatMenu, 2)).setScaledImage(true);
            ((ProfilePicControl)Util.findControl(chatMenu, 26)).setScaledImage(true);

            TextControl playerName = ((TextControl) Util.findControl(chatMenu, 8));
            playerName.setText("You");

            TextControl opponentName = ((TextControl) Util.findControl(chatMenu, 28));

            // If there is no opponent name, "Anonymous" is shown instead of calling getSubString.
            if(Constants.oppName != null)
                opponentName.setText(ProfileMenu.getSubString(Constants.oppName));
            else
                opponentName.setText("Anonymous");

            // Panel 9 starts hidden, with a dark background and a shadow; it is filled and
            // realigned before the first paint.
            Control chatmenu = Util.findControl(chatMenu, 9);
            chatmenu.setBgColor(0xff373644);
            chatmenu.setPaintShaddow(true);
            chatmenu.setVisible(false);
            setShowingChatMenu(false);
            addChatMesseges();
            Util.reallignContainer(chatMenu);



            chatMenu.setEventManager(new EventManager() {
                @Override
                public void event(Event event) {
                    // Only events with id 4 are handled. Control 1 toggles the panel, and 25 and
                    // 59 show or hide the opponent's profile.
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 1: {
                                ScrollableContainer menu = ((ScrollableContainer) Util.findControl(chatMenu, 9));
                                if (menu.isVisible() == true) {
                                    menu.setVisible(false);
                                    setShowingChatMenu(false);
                                } else {
                                    // Before the panel opens, a locked current page falls back to
                                    // page 0. The sent bubble 69 is hidden and the list is
                                    // rebuilt, so the panel always opens with fresh entries.
                                    if(!ChatDesigner.getPagesStatus(ChatDesigner.currentPageIndex))
                                        ChatDesigner.currentPageIndex=0;
                                    MessegeControl sengMesseges = ((MessegeControl) Util.findControl(ChatMenu.getInstance().getChatMenu(), 69));
                                    sengMesseges.setVisible(false);
                                    menu.setVisible(true);
                                    setShowingChatMenu(true);

                                    addChatMesseges();

                                }
                            }
                            break;
                            case 25: {


                                MancalaCanvas.getInstance().getMancalaEngine().setShowOppProfile(true);


                            }
                            break;
                            case 59:
                                MancalaCanvas.getInstance().getMancalaEngine().setShowOppProfile(false);
                                break;
                        }

                    }
                }
            });

        } catch (Exception e) {
            // A failure here is only logged; chatMenu may then stay null, or be set without its
            // event manager.
            Log.v("ONLINE", "Exception in Loadin chat menu");
            e.printStackTrace();
        }

    }

    /**
     * Clears list 14 and adds one MessegeControl per message of the current page. If that page is
     * locked, a ChatBuyControl carrying the page's unlock price is added after them, so a locked
     * page with 6 messages gets 7 children. The list is realigned first and panel 9 second, so the
     * panel's size follows the new content.
     */
    private void addChatMesseges() {
         ScrollableContainer messageContainer = (ScrollableContainer) Util.findControl(chatMenu, 14);
         messageContainer.removeAll();
        for (int j = 0; j < ChatDesigner.getPageMesseges(ChatDesigner.currentPageIndex).length; j++) {
            MessegeControl msgControl = new MessegeControl();
            
            msgControl.setMessege(ChatDesigner.getPageMesseges(ChatDesigner.currentPageIndex)[j],isScalePageMessage);
            messageContainer.addChildren(msgControl);
            msgControl.setBorderColor(Color.WHITE);
            
        }
        if(!ChatDesigner.getPagesStatus(ChatDesigner.currentPageIndex))
        {

            ChatBuyControl chatBuyControl=new ChatBuyControl();

            chatBuyControl.setCoinsToDeduct(ChatDesigner.getPageUnlockPrice(ChatDesigner.currentPageIndex));
            messageContainer.addChildren(chatBuyControl);
            chatBuyControl.setBorderColor(Color.WHITE);

        }

        Util.reallignContainer(messageContainer);
        Util.reallignContainer((ScrollableContainer) Util.findControl(chatMenu, 9));


    }
    
     /**
      * Takes only the buy control out of the list, leaving the messages in place, and realigns the
      * list and then panel 9.
      */
     public void removeBuyControl( ChatBuyControl chatBuyControl)
     {
         ScrollableContainer messageContainer = (ScrollableContainer) Util.findControl(chatMenu, 14);

         messageContainer.removeChildren(chatBuyControl);
         Util.reallignContainer(messageContainer);
         Util.reallignContainer((ScrollableContainer) Util.findControl(chatMenu, 9));
     }
     
    /**
     * Releases the images loaded in load(); ProfileMenu.loadFlag() runs after the shared flag
     * images are cleared.
     */
    public void unload() {

        Constants.CHAT_ARROW.clear();
        AnimGroupHandler.unloadChatAnimGrup();

        Constants.F_COUNTRY.clear();
        Constants.CHAT_ICON.clear();
        Constants.CHAT_TRRIANGLE1.clear();
        Constants.FLAG_USA.clear();
        Constants.FLAG_UK.clear();
        Constants.FLAG_RUS.clear();
        Constants.FLAG_GER.clear();
        Constants.FLAG_FRA.clear();
        Constants.FLAG_SPA.clear();
        Constants.FLAG_BRA.clear();
        Constants.FLAG_COL.clear();
        Constants.FLAG_CHI.clear();
        Constants.FLAG_COS.clear();
        Constants.FLAG_IND.clear();
        Constants.FLAG_INDO.clear();
        Constants.FLAG_JAP.clear();
        Constants.FLAG_MAL.clear();
        Constants.FLAG_MAX.clear();
        Constants.FLAG_TUR.clear();
        Constants.FLAG_PER.clear();
        Constants.FLAG_SKOR.clear();
        Constants.FLAG_ECU.clear();
        Constants.FLAG_OTHER.clear();
        ProfileMenu.loadFlag();
        // Drops every resource slot set in load(). The container is then cleaned up and nulled, so
        // the pointer handlers return false until the next load().
        ResourceManager.getInstance().clear();
        if (chatMenu != null) {
            chatMenu.cleanup();
            chatMenu = null;
        }
        
    }

    public void update() {
    }

    /**
     * There is no null check here, so this must only be called between load() and unload(). The
     * reset keeps paint state set by earlier callers out of the menu.
     */
    public void paint(Canvas canvas, Paint paint) {
        paint.reset();
        chatMenu.paintUI(canvas, paint);
    }

    public boolean pointerPressed(int x, int y) {
        if (chatMenu == null) {
            return false;
        }
        return chatMenu.pointerPressed(x, y);
    }

    public boolean pointerReleased(int x, int y) {
        if (chatMenu == null) {
            return false;
        }
        
        ScrollableContainer menu = ((ScrollableContainer) Util.findControl(chatMenu, 9));
        
        // A release outside the open chat panel closes it
        if (menu.isVisible() && !Util.isInActualRect(menu, x, y)) {
            closeChatMenu();
            
            return true;
        }
        return chatMenu.pointerReleased(x, y);
    }

    /**
     * Acts only while panel 9 is visible; the visibility and the flag change together.
     */
    public void closeChatMenu() {
        ScrollableContainer menu = ((ScrollableContainer) Util.findControl(chatMenu, 9));
        if (menu.isVisible()) {
            menu.setVisible(false);
        setShowingChatMenu(false);
            
        }
    }
    
    public boolean pointerDragged(int x, int y) {
        if (chatMenu == null) {
            return false;
        }
        return chatMenu.pointerDragged(x, y);
    }

    /**
     * Ignored before load(). Any playing sound is stopped before the message sound plays. Bubble
     * 70 is marked as the opponent's, so the locked-page dimming skips it, and the engine's
     * received counter is reset to 0.
     */
    public void setRecievedChat(String message) {
        if (chatMenu != null) {

            SoundManager.getInstance().stopSound();

            SoundManager.getInstance().playSound(SoundManager.SOUND_GAMEPLAY_MESSAGE);

            MessegeControl square = ((MessegeControl) Util.findControl(chatMenu, 70));
            square.setMessageFromOpponent(true);
            square.setVisible(true);
            square.setMessege(message,isScaleRecievedMessage);
            GameActivity.getInstance().vibrate();
            MancalaCanvas.getInstance().getMancalaEngine().setChatReeciverdCounter(0);

        }
    }


    /**
     * These position getters read controls 1 and 25 without a null check, so the menu must be
     * loaded.
     */
    public int getUserChatMenuActualY(){

       Control control =   Util.findControl(chatMenu, 1);

       return Util.getActualY(control);
    }

    public int getOppChatMenuActualY(){

        Control control =   Util.findControl(chatMenu, 25);

        return Util.getActualY(control);
    }

    public int getOppChatMenuActualHeight(){

        Control control =   Util.findControl(chatMenu, 25);

        return control.getHeight();
    }
    


    public ScrollableContainer getChatMenu() {
        return chatMenu;
    }



}
