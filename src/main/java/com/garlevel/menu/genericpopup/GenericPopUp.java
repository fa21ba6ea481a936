/*
 * Shows one modal congratulation pop-up over the menu background and queues further requests until
 * the player dismisses the current one. createPopUp fills a layout loaded from a menu resource
 * with the title and message text and stores a pop-up type, which later decides what paintItem
 * draws for the picture and button controls. Those controls call back into the shared instance
 * through getInstance. OnOkPressed clears the shown flag and pulls the next queued request, so a
 * request reaches the screen only once no pop-up is shown and the win menu has finished animating.
 */
package com.garlevel.menu.genericpopup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;

import java.util.Vector;

public class GenericPopUp implements MenuImplementor {

    /**
     * Single shared instance, created lazily by getInstance; the custom controls reach the pop-up
     * through it.
     */
    static GenericPopUp instance;
    /**
     * True while a pop-up is on screen; createPopUp sets it and OnOkPressed clears it, and while
     * it is set new requests go to the queue.
     */
    private boolean created = false;
    int popUpType = -1;
    String message = "";
    /**
     * Club id used for the crown or icon drawing; for LEVEL_UP, paintItem prints this value under
     * the XP LEVEL label.
     */
    int clubId = -1;

    public static final int[] GRADIENT_FOR_GOOGLE = new int[]{0xff0deb00, 0xff0aa407};

    public static final int WON_CLUB_OR_LEAGUE = 0;
    public static final int CLUB_UNLOCK = 1;
    public static final int LEVEL_UP = 2;

    public static final int IDENTIFIER_IMAGE_CONTROL = 5001;
    public static final int IDENTIFIER_BUTTON_CONTROL = 5002;

    ENAnimation winEffect;
    ScrollableContainer popUpContainer;
    /**
     * Pending requests in arrival order, held statically; spawnQuedEffect shows the head next.
     */
    static Vector<PopUpObject> quedObject = new Vector<PopUpObject>();

    /**
     * One matrix shared by every drawRotatedImage call; it is reset after each draw so transforms
     * do not pile up between calls.
     */
    static Matrix matrix = new Matrix();
    /**
     * Rotation in degrees of the glow behind the picture; it rises by uptdateAngle each time the
     * picture control is painted and is kept under 360.
     */
    int currentAngle = 0;
    int counter = 0;
    int uptdateAngle = 20;

    public static GenericPopUp getInstance() {
        if (instance == null) {
            instance = new GenericPopUp();
        }
        return instance;
    }

    private GenericPopUp() {
    }

    public boolean isCreated() {
        return created;
    }

    public void createPopUp(int popUpType , String tittle, String message, int clubId) {
        // The layout is loaded on first use, and again after unload has dropped it.
        if (popUpContainer == null) {
            load();
        }
        // Queue the pop-up while another one is showing or the win menu is animating
        if (created || isWinMenu()) {
            quedObject.add(new PopUpObject(popUpType, tittle, message, clubId));
            return;
        }

        // The star effect is fetched only once but reset for every shown pop-up, so its animation
        // restarts from the beginning.
        if(winEffect == null){
            winEffect = MancalaCanvas.getStarEffect();
            winEffect.reset();
        }else{
        	 winEffect.reset();
        }
        created = true;
        ConflityBlast.getInstace().initBlast();
        this.popUpType = popUpType; 
        this.message = message;
        
        this.clubId = clubId;
        // Control 2 of the layout holds the title and control 3 holds the message body.
        TextControl ttittle = (TextControl) Util.findControl(popUpContainer, 2);
        ttittle.setPallate(22);
        ttittle.setSelectionPallate(22);
        ttittle.setText(tittle);
        
        MultilineTextControl messageText = (MultilineTextControl) Util.findControl(popUpContainer, 3);
        messageText.setPallate(31);
        messageText.setSelectionPallate(31);
        // For WON_CLUB_OR_LEAGUE and CLUB_UNLOCK the caller's message is shown and the crown image
        // for clubId is loaded so paintItem can draw it; LEVEL_UP ignores the message and builds
        // the text from the player's rank.
        if (popUpType != LEVEL_UP) {
            messageText.setText(message);
            messageText.setVisible(true);
            messageText.setHeightWeight(0);
            messageText.setSkipParentWrapSizeCalc( false);
            ClubDesigner.loadCrownImage(clubId);
        } else {
            
            String nextLeague = HallOfFame.getInstance().getTextForRank();
            messageText.setText("You are now " + nextLeague);
            messageText.setVisible(true);
            messageText.setHeightWeight(0);
            messageText.setSkipParentWrapSizeCalc( false );
        }
        // Realigned after the texts change so the container recomputes sizes for the new content.
        Util.reallignContainer(popUpContainer);
       
    }

    @Override
    public void reset() {
        
        Util.reallignContainer(popUpContainer);

    }

    public void load() {
        try {

            // Font slot 0 is pointed at the shared font before the layout is read.
            ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
            // The layout comes from the GenericPopUp.menuex resource and is given the 1280 by 800
            // layout size and the screen size; any failure is only printed, which leaves
            // popUpContainer null.
            popUpContainer = Util.loadContainer(GTantra.getFileByteData("/GenericPopUp.menuex", GameActivity.getInstance()),
                    1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
            Util.reallignContainer(popUpContainer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    public void paint(Canvas g, Paint paint) {
        // The background bitmap is centred: a screen 1280 wide and an image 1000 wide give x = 280
        // >> 1 = 140.
        GraphicsUtil.drawBitmap(g, Constants.MENU_BG_IMAGE.getImage(), (Constants.SCREEN_WIDTH - Constants.MENU_BG_IMAGE.getWidth()) >> 1,
                (Constants.SCREEN_HEIGHT - Constants.MENU_BG_IMAGE.getHeight()) >> 1, 0, paint);

        // 0x99000000 is black at alpha 153 of 255 and dims everything behind the pop-up;
        // setAlpha(255) afterwards restores full opacity for later drawing with the same Paint.
        paint.setColor(0x99000000);
        GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);
        paint.setAlpha(255);
        // The blast particles started by createPopUp are drawn until the blast reports that all of
        // them have been painted.
        if(!ConflityBlast.getInstace().isAllBlastPainted()){
            ConflityBlast.getInstace().paint(g,paint);
        }
        popUpContainer.paintUI(g, paint);

    }
    public void unload() {
        if (popUpContainer != null) {
            popUpContainer.cleanup();
        }
        // Dropping the container makes the next createPopUp load the layout again.
        popUpContainer = null;
    }
    public boolean pointerPressed(int x, int y) {
        return popUpContainer.pointerPressed(x, y);
    }
    public boolean pointerReleased(int x, int y) {
        return popUpContainer.pointerReleased(x, y);
    }
    public boolean pointerDragged(int x, int y) {
        return false;
    }
    public void update() {

    }

    /**
     * Each custom control calls this with its own id and size, and passes 0, 0 as its origin. Id 4
     * is the picture area and id 5 is the OK button.
     */
    public void paintItem(int id, int x, int y, int preferredWidth, int preferredHeight, Canvas g, Paint paint) {
        switch (id) {
            case 4:
            	  // The stars, the rotating glow and the picture are all centred on the control,
            	  // and each call advances the glow angle.
            	  winEffect.render(g, x + (preferredWidth >> 1), y + (preferredHeight >> 1),
                          MancalaCanvas.StarsGroup, paint, true);
            	paintRotatedImage( g, paint,  x,   y,  preferredWidth,    preferredHeight);
            	
            	switch (popUpType) {
                case WON_CLUB_OR_LEAGUE:
                    // The crown is drawn at twice its bitmap size, centred on the control.
                    GraphicsUtil.drawScaledBitmap(ClubDesigner.getCrownImage(clubId), x + (preferredWidth >> 1),
                            y + (preferredHeight >> 1), ClubDesigner.getCrownImage(clubId).getWidth() << 1,
                            ClubDesigner.getCrownImage(clubId).getHeight() << 1, 80, g, paint);
                    break;
                case CLUB_UNLOCK:

                    // The club icon frame is centred horizontally but sits at the control's top
                    // edge.
                    ClubDesigner.getClubIconAnimGroup(clubId).
                            paintFrame(g, x + (preferredWidth >> 1), y,
                            AnimGroupHandler.getClub_Icon_AnimGroup(), paint, false, AnimGroupHandler.ICON_FRAME_CLUB);
                    break;
               
                case LEVEL_UP:
                    // For LEVEL_UP the clubId field carries the number printed after XP LEVEL.
                    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(38);
                    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "XP LEVEL\n"+clubId, x, y,
                            preferredWidth, preferredHeight, 272, paint);
                    break;
            }
            
                break;
            case 5:
                GraphicsUtil.fillGradientRect(x, y, preferredWidth, preferredHeight, g, paint,
                		Constants.GRADIENT_FOR_CLAIM, false, true, GraphicsUtil.smallRoundRectDivider);
                // The label text is the same for every type, except that LEVEL_UP writes Ok.
                switch (popUpType) {
                    case WON_CLUB_OR_LEAGUE:

                        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
                        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "OK", x, y,
                                preferredWidth, preferredHeight, 272, paint);
                        break;
                    case CLUB_UNLOCK:
                        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
                        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "OK", x, y,
                                preferredWidth, preferredHeight, 272, paint);

                        break;
                    case LEVEL_UP:
                        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
                        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, "Ok", x, y,
                                preferredWidth, preferredHeight, 272, paint);
                        break;

                }
                break;
        }

    }
    /**
     * created must be cleared before spawnQuedEffect runs; otherwise createPopUp would put the
     * next request straight back on the queue.
     */
    public void OnOkPressed() {
    	 created = false;
        spawnQuedEffect();
        SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
    }
    /**
     * Shows the oldest queued request. If the win menu is still animating, createPopUp appends
     * that request again before the head is removed, so the entry moves to the back of the queue.
     */
    public void spawnQuedEffect() {
        if (!quedObject.isEmpty()) {
            PopUpObject popUpObject = quedObject.get(0);
            createPopUp(popUpObject.getType(), popUpObject.getTittle(), popUpObject.getMsg(), popUpObject.getValue());
            quedObject.remove(0);
        }

    }

    /**
     * Stores the createPopUp arguments of a deferred request; value is passed back as the clubId
     * argument.
     */
    class PopUpObject {

        int type;
        String tittle;
        String msg;
        int value;
        public PopUpObject(int type, String tittle, String msg, int value) {
            this.type = type;
            this.tittle = tittle;
            this.msg = msg;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getTittle() {
            return tittle;
        }

        public String getMsg() {
            return msg;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Reports only whether requests are waiting, not whether a pop-up is currently shown.
     */
    public boolean isEmpty() {
        return quedObject.isEmpty();
    }

    /**
     * True while the win menu is loaded and its animation has not finished; pop-ups requested
     * during that time are queued.
     */
    public boolean isWinMenu() {
        return WinMenu.WinMenuLoaded && !WinMenu.getInstance().isAnimOver();
    }
    
    /**
     * Each call advances the angle by uptdateAngle and wraps it at 360: from 340, a step of 20
     * gives 360, which is stored as 0.
     */
    private void paintRotatedImage(Canvas canvas, Paint paint, int x, int y, int preferredWidth, int preferredHeight) {
        drawRotatedImage(Constants.WIN_FLOW_EFFECT.getImage(), currentAngle, x+(preferredWidth>>1), y+(preferredHeight>>1), canvas, paint);
        counter++;
        if (counter > 2) {
            counter = 0;
        }
        currentAngle = currentAngle + uptdateAngle;
        if (currentAngle >= 360) {
            currentAngle = currentAngle % 360;
        }

    }
     /**
      * Moves the image centre to the origin, rotates by angle degrees around it, then moves that
      * centre to (xPos, yPos), so the image spins in place around that point.
      */
     public static void drawRotatedImage(Bitmap image, int angle, int xPos, int yPos, Canvas g, Paint paint) {
        matrix.postScale(1, 1);
        matrix.postTranslate(-image.getWidth() / 2, -image.getHeight() / 2);
        matrix.postRotate(angle);
        matrix.postTranslate(xPos, yPos);
        g.drawBitmap(image, matrix, paint);
        matrix.reset();
    }
     
     
}
