/*
 * Draws the large profile card and turns taps on it into menu changes. The card shows the avatar,
 * the profile picture when one is available, the card animation, the username, the flag, an XP bar
 * with "current/needed" text, and a level badge. Each part sits in an AnimGroupHandler rectangle
 * given as x, y, width, height. A press stores which hotspot was hit in currentFrameID, which also
 * selects the card animation frame, and a release without a drag moves ProfileMenu to avatar
 * selection or profile editing. The picture download starts from paint through the task field, and
 * newTask swaps in a fresh task so another download can run.
 */
package com.garlevel.menu.profile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;

public class ProfileDetailControl extends CustomControl {

    /**
     * 0 when idle, 1 after a press on the pencil hotspot, 2 after a press on the image hotspot;
     * used both as the animation frame index and to choose the state on release.
     */
    int            currentFrameID = 0;
    private static final int GRADIENT_FOR_BAR[]      = new int[] {
            0xff333333, 0xff666666 };
    private static final int GRADIENT_FOR_BAR_FILL[] = new int[] {
            0xff0DBB00, 0xff0DEB00 };

    public void paint(Canvas canvasSprite, Paint paint) {
        paintCOntrolDetails(canvasSprite, paint);
    }

    /**
     * Layers are drawn in order, so the picture covers the avatar, the animation frame covers
     * both, and the text goes on top.
     */
    void paintCOntrolDetails(Canvas canvasSprite, Paint paint) {
        // Draw avatar
        GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtar(),AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[0],
                AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[1],
                AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[2],
                AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[3],
                0,  canvasSprite, paint);
       
        // Checked on every paint, so the download starts on the first frame where there is a
        // connection, no picture, and a task still pending; the status test keeps execute from
        // being called a second time, which AsyncTask rejects with an exception.
        if( GameActivity.checkInternetConnection() && ProfilePicControl.profilePic == null && 
                task.getStatus() != AsyncTask.Status.RUNNING && task.getStatus() != AsyncTask.Status.FINISHED) {
            
            // With a null URL nothing starts and the same check repeats on the next frame.
            if(ProfileMenu.picUrl != null) {
                task.execute(ProfileMenu.picUrl);
            }
            
        }else if((AvtarDesigner.getAvtarSelcted() ==2 || AvtarDesigner.getAvtarSelcted() ==1) && ProfilePicControl.profilePic != null) {
            // The picture replaces the avatar in the same rectangle only when the avatar selection
            // is 1 or 2 and a picture has been set.
            GraphicsUtil.drawScaledBitmap(ProfilePicControl.profilePic,AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[0],
            		AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[1],
            		AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[2],
            		AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[3],
                    0,  canvasSprite, paint);
        	
        }
        
        // The frame shown follows currentFrameID, so a pressed hotspot appears as a different
        // frame until release or drag resets it.
        AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_BIG).paintFrame(
                canvasSprite, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, currentFrameID);
      
        //Draw name
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
        // The four locals are reused for each section's rectangle below.
        int linex = AnimGroupHandler.PROFILE_BIG_COLLISION_NAME[0];
        int liney = AnimGroupHandler.PROFILE_BIG_COLLISION_NAME[1];
        int linew = AnimGroupHandler.PROFILE_BIG_COLLISION_NAME[2];
        int lineh = AnimGroupHandler.PROFILE_BIG_COLLISION_NAME[3];
        MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvasSprite, ProfileMenu.getSubString(ProfileMenu.getUsername()), linex,
                liney, linew, lineh, 272, paint);

        // Draw Flag
        linex = AnimGroupHandler.PROFILE_BIG_COLLISION_FLAG[0];
        liney = AnimGroupHandler.PROFILE_BIG_COLLISION_FLAG[1];
        linew = AnimGroupHandler.PROFILE_BIG_COLLISION_FLAG[2];
        lineh = AnimGroupHandler.PROFILE_BIG_COLLISION_FLAG[3];
        // No flag is drawn while ProfileMenu has none.
        if (ProfileMenu.getFlag() != null) {
            GraphicsUtil.drawScaledBitmap(ProfileMenu.getFlag(), linex, liney ,linew,lineh,0, canvasSprite, paint);
        }

        // Draw XP
        linex = AnimGroupHandler.PROFILE_BIG_COLLISION_BAR[0];
        liney = AnimGroupHandler.PROFILE_BIG_COLLISION_BAR[1];
        linew = AnimGroupHandler.PROFILE_BIG_COLLISION_BAR[2];
        lineh = AnimGroupHandler.PROFILE_BIG_COLLISION_BAR[3];
        // Restores Paint defaults so state left by the earlier drawing does not affect the bar
        // images.
        paint.reset();
        // The bar background is drawn one pixel higher and two pixels taller than the bar
        // rectangle, so it frames the fill by one pixel above and below.
        GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(7), linex, liney-1 , linew,
                lineh+2, 0, canvasSprite, paint);
        // The fill width comes from ProfileMenu, based on current XP, the divider for the current
        // level, and the full bar width.
        GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(8), linex, liney
                , ProfileMenu.getInstacne().getCurrentBarWidth(
                        ProfileMenu.getInstacne().getCurrentXp(),
                        ProfileMenu.getInstacne().getXpDivder(
                                ProfileMenu.getInstacne().getXpLevel()), linew),lineh, 0, canvasSprite,
                paint);

        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
        // The text is anchored at the bar's centre; for example, a bar at x 100 with width 200
        // gives x 100 + 100 = 200.
        MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvasSprite,
                ProfileMenu.getInstacne().getCurrentXp() + "/"
                        + ProfileMenu.getInstacne().getXpDivder(
                                ProfileMenu.getInstacne().getXpLevel()), linex
                        + (linew >> 1), liney + (lineh >> 1), 272, paint);
        
        //Draw Level text
        linex = AnimGroupHandler.PROFILE_BIG_COLLISION_STAR[0];
        liney = AnimGroupHandler.PROFILE_BIG_COLLISION_STAR[1];
        linew = AnimGroupHandler.PROFILE_BIG_COLLISION_STAR[2];
        lineh = AnimGroupHandler.PROFILE_BIG_COLLISION_STAR[3];
        GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(5), linex, liney , linew,lineh,0, canvasSprite, paint);
        
        // Moves to the centre of the star rectangle; for example, x 40 with width 30 gives 40 + 15
        // = 55.
        linex = linex + (linew>>1);
        liney = liney + (lineh>>1);
        MancalaCanvas.GFONT_NOTO_SNSUI.setColor(41);
        // Level 1 is shifted left by half its string width, while other levels are drawn at the
        // centre point as is.
        if(ProfileMenu.getInstacne().getXpLevel()==1){
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvasSprite,  ProfileMenu.getInstacne().getXpLevel()+"",
                    linex -(MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(ProfileMenu.getInstacne().getXpLevel()+"")>>1), liney, 272, paint);
        }else{
            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvasSprite,  ProfileMenu.getInstacne().getXpLevel()+"",
                    linex, liney, 272, paint);
        }
        
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public int getPreferredHeight() {
        // The size is taken from the full card rectangle, so layout matches the drawn animation.
        return AnimGroupHandler.PROFILE_BIG_COLLISION_FULL[3];
    }

    @Override
    public int getPreferredWidth() {
        return AnimGroupHandler.PROFILE_BIG_COLLISION_FULL[2];
    }

    @Override
    public void callpointerPressed(int x, int y) {
        // Hotspots are relative to the control, so getX and getY are added before the hit test.
        if (Util.isInRect(getX() + AnimGroupHandler.PROFILE_BIG_COLLISION_PENCIL[0], getY() + AnimGroupHandler.PROFILE_BIG_COLLISION_PENCIL[1],
		        AnimGroupHandler.PROFILE_BIG_COLLISION_PENCIL[2], AnimGroupHandler.PROFILE_BIG_COLLISION_PENCIL[3], x, y)) {
            currentFrameID = 1;
        }
        // Tested after the pencil, so where both rectangles contain the point, the image hotspot
        // wins with frame 2.
        if (Util.isInRect(getX() + AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[0], getY() + AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[1],
		        AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[2], AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE[3], x, y)) {
            currentFrameID = 2;
        }
    }

    @Override
    public void callpointerRealease(int x, int y) {
        setSelected(false);
        // After a drag, returns before the state change and before the frame reset.
        if (ScrollableContainer.fromPointerDrag) {
            return;
        }
        if (currentFrameID == 2) {
            ProfileMenu.getInstacne().setState(ProfileMenu.AVTAR_SELECTION);
        }else if (currentFrameID == 1) {
            ProfileMenu.getInstacne().setState(ProfileMenu.EDIT_PROFILE);
        }
        // Resets to the idle frame so the next paint no longer shows the pressed look.
        currentFrameID = 0;
        if (ScrollableContainer.fromPointerDrag) {
        }
    }

    @Override
    public void callpointerDragged(int x, int y) {
        // Dragging cancels a pending press, so a later release changes no state.
        setSelected(false);
        this.currentFrameID = 0;
    }
    
    /**
     * Created with the control; paint runs it at most once.
     */
    ImageDownloader.DownloadImagesTask task = ImageDownloader.getInstance().generateNewTask();
    
    /**
     * A fresh task is needed before another download, because paint skips a task that is running
     * or finished.
     */
    public void newTask() {
        task = ImageDownloader.getInstance().generateNewTask();
    }

}
