/*
 * Draws a compact profile card for controls with id 15 or 37. The card shows the avatar or a
 * downloaded profile picture, a frame animation, the username, a flag, an XP progress bar with
 * "current/divider" text, and the level number inside a star. Each region's rectangle is read from
 * an AnimGroupHandler PROFILE_SMALL_COLLISION_* array, and the FULL array gives the control's
 * preferred size. Painting can also start a one-time picture download on a task owned by this
 * instance, while the picture itself is read from the shared static ProfilePicControl.profilePic.
 * A release that does not end a drag saves the current game state in ProfileMenu.PrevousState and
 * switches to game state 23.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;

public class MainMenuProfileShopControl extends CustomControl {

	private static final int[] GRADIENT_FOR_BAR = { 0xFF333333, 0xFF666666 };
	private static final int[] GRADIENT_FOR_BAR_FILL = { 0xFF0DBB00, 0xFF0DEB00 };
	
	
	/**
	 * Each control instance gets its own download task, and an AsyncTask can execute only once, so
	 * the status check in paint starts it only while it is still PENDING.
	 */
	ImageDownloader.DownloadImagesTask task = ImageDownloader.getInstance().generateNewTask();
	@Override
	public void paint(Canvas canvas, Paint paint) {
		
		paintCOntrolDetails(canvas, paint);
	}
	private void paintCOntrolDetails(Canvas canvas, Paint paint) {
		switch(getId()) {
			case 15:
			case 37: {
				
				// Each PROFILE_SMALL_COLLISION_* array holds x, y, width and height in that order,
				// and every rectangle below is read the same way.
				int x = AnimGroupHandler.PROFILE_SMALL_COLLISION_IMAGE[0];
				int y = AnimGroupHandler.PROFILE_SMALL_COLLISION_IMAGE[1];
				int w = AnimGroupHandler.PROFILE_SMALL_COLLISION_IMAGE[2];
				int h = AnimGroupHandler.PROFILE_SMALL_COLLISION_IMAGE[3];
				
				
				
				// The designed avatar is drawn first, so the card shows a picture while the
				// download runs or when no picture exists.
				GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtar(), x,y, w, h, 0, canvas, paint);
				
				// start downloading the profile picture once, if it is not available yet
				if(GameActivity.checkInternetConnection() && ProfilePicControl.profilePic==null && (task.getStatus() != AsyncTask.Status.RUNNING && task.getStatus() != AsyncTask.Status.FINISHED)) {
					
					// A download needs a connection, no picture yet, a task that is still pending
					// and a known URL. With a null URL the task stays pending and the same check
					// runs again on the next paint.
					if(ProfileMenu.picUrl!=null) {
						task.execute(ProfileMenu.picUrl);
					}
				} else {
					// This branch runs whenever any download condition fails, including when the
					// picture already exists. The picture covers the avatar only when avatar
					// selection 1 or 2 is active.
					if((AvtarDesigner.getAvtarSelcted()==2  || AvtarDesigner.getAvtarSelcted()==1)&& ProfilePicControl.profilePic!=null) {
						GraphicsUtil.drawScaledBitmap(ProfilePicControl.profilePic, x,y, w, h, 0, canvas, paint);
					}
				}
				
				
				// The frame animation is rendered after both pictures, so it sits on top of them.
				AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_PROFILE_SMALL).render(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false);

				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
				 x = AnimGroupHandler.PROFILE_SMALL_COLLISION_NAME[0];
				 y = AnimGroupHandler.PROFILE_SMALL_COLLISION_NAME[1];
				 w = AnimGroupHandler.PROFILE_SMALL_COLLISION_NAME[2];
				 h = AnimGroupHandler.PROFILE_SMALL_COLLISION_NAME[3];
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, ProfileMenu.getSubString(ProfileMenu.getUsername()), x, y, w, h, 257, paint);
				
				
				 x = AnimGroupHandler.PROFILE_SMALL_COLLISION_FLAG[0];
				 y = AnimGroupHandler.PROFILE_SMALL_COLLISION_FLAG[1];
				 w = AnimGroupHandler.PROFILE_SMALL_COLLISION_FLAG[2];
				 h = AnimGroupHandler.PROFILE_SMALL_COLLISION_FLAG[3];
				 // The flag image may be null, and then the flag area is left empty.
				 if(ProfileMenu.getFlag()!=null) {
					GraphicsUtil.drawScaledBitmap(ProfileMenu.getFlag(), x, y, w, h, 0, canvas, paint);
				 
				 }
				 
				 
				 x = AnimGroupHandler.PROFILE_SMALL_COLLISION_BAR[0];
				 y = AnimGroupHandler.PROFILE_SMALL_COLLISION_BAR[1];
				 w = AnimGroupHandler.PROFILE_SMALL_COLLISION_BAR[2];
				 h = AnimGroupHandler.PROFILE_SMALL_COLLISION_BAR[3];
				 // Resetting the Paint clears any colour or filter left by earlier draws before
				 // the bar images are drawn.
				 paint.reset();
					// The bar background (image 7) is stretched one pixel above and one below the
					// bar rectangle, two pixels taller in all, so it frames the fill drawn next.
					GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(7), x, y-1, w, h+2, 0, canvas, paint);

				 // The fill width grows linearly with XP. For example, w 100, XP 30 and divider
				 // 120 give 100*30/120 = 25 pixels. Multiplying before dividing keeps integer
				 // precision, and a divider of zero would throw ArithmeticException.
				 int fillW = (w * ProfileMenu.getInstacne().getCurrentXp())/ProfileMenu.getInstacne().getXpDivder(ProfileMenu.getInstacne().getXpLevel());
					GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(8), x, y, fillW, h, 0, canvas, paint);

				 
					
					MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
					// The anchor point is the bar's middle, using (w>>1) and (h>>1) as halves. For
					// example, a bar at x 10 with w 100 anchors at x 60.
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ""+ProfileMenu.getInstacne().getCurrentXp()+"/"+ProfileMenu.getInstacne().getXpDivder(ProfileMenu.getInstacne().getXpLevel())
							, x+(w>> 1), y+(h>> 1), 272, paint);
				
				 
				 
				 
					x = AnimGroupHandler.PROFILE_SMALL_COLLISION_STAR[0];
					y = AnimGroupHandler.PROFILE_SMALL_COLLISION_STAR[1];
					w = AnimGroupHandler.PROFILE_SMALL_COLLISION_STAR[2];
					h = AnimGroupHandler.PROFILE_SMALL_COLLISION_STAR[3];
					
				GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(5), x, y, w, h, 0, canvas, paint);
					
				
				int centerX = x+(w>> 1);
				int centerY = y+(h>> 1);
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
				// For level 1 the text is shifted left by half its own measured width, while other
				// levels are drawn straight at the star's centre. Both calls pass anchor 272.
				if(ProfileMenu.getInstacne().getXpLevel()==1) {
				int newWidh=	MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(""+ProfileMenu.getInstacne().getXpLevel());
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ""+ProfileMenu.getInstacne().getXpLevel(), centerX-(newWidh>>1), centerY, 272, paint);

				} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ""+ProfileMenu.getInstacne().getXpLevel(), centerX, centerY, 272, paint);
				}
				 
				
					break;
			}
		}
	}
	@Override
	public int getPreferredHeight() {
		
			
     // The height is index 3 of the FULL rectangle and the width is index 2, matching the {x, y,
     // w, h} layout.
     return AnimGroupHandler.PROFILE_SMALL_COLLISION_FULL[3];
	}

	@Override
	public int getPreferredWidth() {
		return AnimGroupHandler.PROFILE_SMALL_COLLISION_FULL[2];
	}

	@Override
	public void callpointerPressed(int x, int y) {
		
	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Selection is cleared first, so every release removes the highlight, even one that ends a
		// scroll drag and triggers nothing else.
		setSelected(false);
		if(ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch(getId()) {
			case 15:
			case 37: {
				
				// The current state has to be read into PrevousState before setGamestate(23)
				// replaces it.
				ProfileMenu.HIDE_PLAY_BUTTON=true;
				ProfileMenu.PrevousState=MancalaCanvas.getGamestate();
				MancalaCanvas.getInstance().setGamestate(23);
				break;
			}
		}
		
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
