/*
 * A chat bubble that holds either word-wrapped text or, when ChatDesigner finds an emote animation
 * for the string, that animation. setMessege works out the size, getPreferredWidth and
 * getPreferredHeight report it (halved for scaled emotes), and paint draws the box, the content,
 * the border and, for ids 69 and 70, a pointer arrow. Ids 69 and 70 are ChatMenu's sent and
 * received bubbles. Releasing a bubble with any other id sends its raw text over the active
 * multiplayer connection and copies it into bubble 69. While the current page is locked, bubbles
 * that are not from the opponent are drawn dimmed.
 */
package com.garlevel.menu.chatmenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.server.ServerConstant;

public class MessegeControl extends CustomControl {

    /**
     * The raw string given to setMessege; this is what gets sent and copied into bubble 69.
     */
    String originalMessege;
    int messegeBoxColor = Color.WHITE;
    /**
     * The wrapped text lines; null while an emote is shown.
     */
    String[] messege;
    int border = 0xcc000000;
    /**
     * The text width and padding in scaled screen units, for example 80 and 4 at a scale of 1.
     */
    int staticWidth = Util.getScaleValue(80, Constants.X_SCALE);
    int messegePadding = Util.getScaleValue(4,Constants.Y_SCALE);
    /**
     * The size before any halving; the getters halve it when isScale is set.
     */
    int controlWidth = 50;
    int controlHeight = 50;

    /**
     * The width of the box drawn behind an emote.
     */
    int iconWidth = 50;
    int textWidth = 50;
    ENAnimation animation;

    boolean isScale=false;

    private boolean messageFromOpponent = false;

    /**
     * Starts with a placeholder text message, unscaled and not from the opponent.
     */
    public MessegeControl() {
        setMessege("HI Alex ",false);
        setBorderColor(Color.WHITE);
        setBorderColor(Color.WHITE);
        messageFromOpponent = false;
    }

    /**
     * For text, the control width is staticWidth plus twice the padding, and lines wrap at
     * staticWidth minus twice the padding. At a scale of 1 that is 88 and 72; 3 lines with a font
     * height of 20 give 3*20+4 = 64, raised to half the emote collision height if that is larger.
     * An emote takes the collision width and height; when scaled, the icon width is half the
     * collision width, matching the halved preferred width.
     */
    public void setMessege(String msg,boolean isScale) {

        animation = ChatDesigner.getEmotAnimation(msg);

        if(animation == null) {

            this.isScale=false;

            controlWidth = staticWidth + (messegePadding << 1);
            textWidth = staticWidth + (messegePadding << 1);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(11);
            String[] str = MancalaCanvas.GFONT_NOTO_SNSUI.getBoxString(msg, staticWidth - (messegePadding << 1), -1);
            controlHeight = MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() * str.length + messegePadding;

            controlHeight = Math.max(controlHeight, AnimGroupHandler.CHAT_ANIM_COLLISION_FULL[3]>>1);
            messege = str;
            originalMessege=msg;
            animation = null;
        }
        else
        {
            this.isScale=isScale;

            controlHeight = AnimGroupHandler.CHAT_ANIM_COLLISION_FULL[3];
            iconWidth = AnimGroupHandler.CHAT_ANIM_COLLISION_FULL[2];
            controlWidth = staticWidth + (messegePadding << 1);
            if(this.isScale)
            {
                controlWidth = AnimGroupHandler.CHAT_ANIM_COLLISION_FULL[2];
                iconWidth = controlWidth>>1;
            }


            messege = null;
            originalMessege=msg;
        }


        // Makes the bubble visible and counts it again in the parent's wrap size, undoing
        // resetMessege.
        setVisible(true);
        setSkipParentWrapSizeCalc(false);

    }

    /**
     * Hides the bubble and leaves it out of the parent's wrap-size calculation.
     */
    public void resetMessege(String str) {

        setVisible(false);
        setSkipParentWrapSizeCalc(true);
        animation = null;

    }

    @Override
    public int getPreferredHeight() {

        // isScale is only set on the emote path, so text bubbles are never halved.
        if(isScale)
            return controlHeight>>1;

        return controlHeight;
    }

    @Override
    public int getPreferredWidth() {

        if(isScale)
            return controlWidth>>1;
        return controlWidth;
    }

    @Override
    public void callpointerRealease(int x, int y) {

        setSelected(false);
        // A release that ends a drag is ignored, so scrolling the list does not send a message.
        if ( ScrollableContainer.fromPointerDrag){
            return;
        }
        switch (getId()) {
            case 69:
            case 70:
            break;
            default:
                // Messages on a locked page do nothing when tapped. Otherwise the text goes over
                // App42 or MultiplayerHandler, depending on ServerConstant.isConnectWithApp42.
                // Panel 9 is then closed, bubble 69 shows the text and the sent counter resets to
                // 0; ChatMenu must be loaded.
                if(!ChatDesigner.getPagesStatus(ChatDesigner.currentPageIndex))
                    return;

                if(Constants.OPPONENT_PREV_VERSION)
                    GameActivity.getInstance().showToast("Your Opponent has Previus Version");

                if(ServerConstant.isConnectWithApp42)
                    AsyncApp42ServiceApi.getMyWarpClient().sendChat(originalMessege);
                else
                    MultiplayerHandler.getInstance().SEND_CHAT_MESSAGE(originalMessege);

                ((ScrollableContainer) Util.findControl(ChatMenu.getInstance().getChatMenu(), 9)).setVisible(false);
                MessegeControl sengMesseges = ((MessegeControl) Util.findControl(ChatMenu.getInstance().getChatMenu(), 69));
                sengMesseges.setMessege(originalMessege,ChatMenu.isScaleSendMessage);
                MancalaCanvas.getInstance().getMancalaEngine().setChatSentCounter(0);
                ChatMenu.getInstance().setShowingChatMenu(false);
            break;
        }


    }

    @Override
    public void callpointerDragged(int x, int y) {

        // Dragging clears the selection, so a press that turns into a scroll does not stay
        // highlighted.
        setSelected(false);

    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (animation == null) {
            paint.setColor(messegeBoxColor);
            GraphicsUtil.fillRoundRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(11);
            // The wrapped lines are drawn inside the preferred box with anchor 272.
            MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, messege, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
            paint.setColor(border);
            GraphicsUtil.drawRoundRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint);


            // On the sent bubble 69, the arrow hangs from the bottom-left edge.
            if (getId() == 69) {
                AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW).render(canvas, messegePadding, getPreferredHeight(), AnimGroupHandler.getUiAnimGroup(), paint, false);
            } else if (getId() == 70) {

                canvas.save();
                int drawX = getPreferredWidth() - messegePadding;
                int drawY = 0;
                // Scaling by -1,-1 about (drawX, 0) turns the arrow 180 degrees in place, so the
                // received bubble's arrow points up from its top-right corner.
                canvas.scale(-1, -1, drawX , drawY);
                AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW).render(canvas, drawX, drawY, AnimGroupHandler.getUiAnimGroup(), paint, false);
                canvas.restore();
            }

        }
        else
        {
            int x=0;

            // An unscaled emote in the received bubble is right-aligned, so x is the preferred
            // width minus the icon width.
            if(getId()==70 && !isScale)
            {
                x=getPreferredWidth()-iconWidth;

            }
            paint.setColor(messegeBoxColor);
            GraphicsUtil.fillRoundRect(x, 0, iconWidth, getPreferredHeight(), canvas, paint);
            paint.reset();
            paint.setAntiAlias(true);

            if(isScale)
            {

                canvas.save();
                // Halving the canvas about the origin draws the full-size animation at half size;
                // x is always 0 here.
                canvas.scale(0.5f,0.5f,0,0);
                animation.render(canvas,x,0,AnimGroupHandler.getChatAnimGroup(), paint, true);
                canvas.restore();


            }
            else {
                animation.render(canvas,x,0,AnimGroupHandler.getChatAnimGroup(), paint, true);
            }


            paint.setColor(border);
            GraphicsUtil.drawRoundRect(x, 0, iconWidth, getPreferredHeight(), canvas, paint);



            if (getId() == 69) {
                AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW).render(canvas, messegePadding, getPreferredHeight(), AnimGroupHandler.getUiAnimGroup(), paint, false);
            } else if (getId() == 70) {

                canvas.save();
                int drawX = getPreferredWidth() - messegePadding;
                int drawY = 0;
                canvas.scale(-1, -1, drawX , drawY);
                AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW).render(canvas, drawX, drawY, AnimGroupHandler.getUiAnimGroup(), paint, false);
                canvas.restore();
            }

        }


        // Dim own messages while the current page is still locked
        if(!ChatDesigner.getPagesStatus(ChatDesigner.currentPageIndex))
        {

            // Opponent bubbles are left undimmed. The overlay covers the laid-out width and
            // height, and the alpha is then restored to 255.
            if(!messageFromOpponent) {
                paint.setColor(0x99000000);
                GraphicsUtil.fillRoundRect(0, 0, getWidth(), getHeight(), canvas, paint);
            }
            paint.setAlpha(255);
        }

    }

    @Override
    public int getClassCode() {
        return 0;
    }



    /**
     * Set to true by ChatMenu.setRecievedChat on bubble 70.
     */
    public void setMessageFromOpponent(boolean messageFromOpponent) {
        this.messageFromOpponent = messageFromOpponent;
    }
}
