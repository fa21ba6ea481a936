/*
 * A custom control that draws a framed profile picture for either the user or the opponent. It
 * picks the image from the game state, the control id, the online flag and the chosen avatar. On
 * each paint it first draws an avatar as a backdrop. If no downloaded bitmap exists and the
 * download task has neither started nor finished, it starts the task with a URL. Otherwise it
 * draws the bitmap over the avatar. The scaled flag switches paint and the preferred sizes between
 * a full-size and a half-size layout.
 */
package com.garlevel.customcontrols;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.photosMoving.PhotosMoving;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.winmenu.WinPicControl;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;

public class ProfilePicControl extends CustomControl {
	
	/**
	 * Static, so every instance reads the same bitmaps; this class only reads them, and a null
	 * value makes paint try a download.
	 */
	public static Bitmap profilePic, opponentPic;
	/**
	 * Gradient colour pairs passed to paintFrameAndImageWithColor for the frame: user slots use
	 * this one, opponent slots the next.
	 */
	public static int[] gredientForUserPic = {-15865088, -16079865};
	public static int[] gredientForOppPic = {-16732181, -16358743};

	/**
	 * Fetched and reset in the constructor; if that throws, the exception is only printed and the
	 * field stays null.
	 */
	ENAnimation loadingEffect = null;
	public ProfilePicControl() {
		try {

			loadingEffect = MancalaCanvas.getloadingAnim();
			loadingEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * False selects the full-size layout in paint and the preferred sizes; true selects the
	 * half-size one.
	 */
	boolean scaledImage = false;
	public void setScaledImage(boolean scaledImage){
		this.scaledImage = scaledImage;
	}
	
	public boolean isScaledImage(){
		return scaledImage;
	}
	
	
	/**
	 * Each instance gets its own task. An AsyncTask can be executed only once, so paint checks its
	 * status before executing, and newTask supplies a fresh task for another download.
	 */
	ImageDownloader.DownloadImagesTask task = ImageDownloader.getInstance().generateNewTask();
	public void newTask(){
		task = ImageDownloader.getInstance().generateNewTask();
	}
	int roatatingAngle = 0;
	@Override
	public void paint(Canvas canvas, Paint paint) {
		
		// The unscaled layout draws only while the game state is 26; in any other state this
		// branch paints nothing.
		if(!isScaledImage()){
		if (MancalaCanvas.getGamestate() == 26) {
			// Drawn for every id, so the user's avatar shows while the picture downloads; the
			// opponent branch then paints over it.
			GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
					.getAvtar(), 0, 0, getPreferredWidth(),
					getPreferredHeight(), gredientForUserPic, paint,
					Constants.PROFILE_DEFAILT.getWidth() ,
					Constants.PROFILE_DEFAILT.getHeight());
			// Id 3 shows the user's picture and every other id takes the opponent branch.
			if (getId() == 3) {
				// All four conditions must hold to start a download; with a null picUrl nothing
				// runs, and the same check repeats on the next paint.
				if (GameActivity.checkInternetConnection()
						&& profilePic == null
						&& task.getStatus() != AsyncTask.Status.RUNNING
						&& task.getStatus() != AsyncTask.Status.FINISHED) {
					if(ProfileMenu.picUrl!=null ){
						task.execute(ProfileMenu.picUrl);
					}
				} else {
					// Reached while the task is running or finished; the downloaded picture covers
					// the avatar only when avatar selection 1 or 2 is active.
					if (AvtarDesigner.getAvtarSelcted() == 2
							|| AvtarDesigner.getAvtarSelcted() == 1)
						if (profilePic != null) {
							GraphicsUtil.paintFrameAndImageWithColor(canvas,
									profilePic, 0, 0, getPreferredWidth(),
									getPreferredHeight(), gredientForUserPic,
									paint, Constants.PROFILE_DEFAILT.getWidth(),
									Constants.PROFILE_DEFAILT.getHeight());
							
						}
				}
			} else {
				if (Constants.oppName==null) { 
					//for computer opp
					GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
							.getOppAvtar(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForOppPic, paint,
							Constants.PROFILE_DEFAILT.getWidth(),
							Constants.PROFILE_DEFAILT.getHeight());
					
					// Save and restore confine the rounded clip to the moving photos and shadow,
					// so later drawing is not clipped.
					canvas.save();
					Path path = new Path();
					// The clip starts half a frame padding in; with a padding of 10 it starts at
					// 5,5 and ends at the preferred size. Corner radii are the preferred size
					// divided by GraphicsUtil.smallest.
					RectF rect = new RectF(WinPicControl.FRAME_PADDING >> 1,WinPicControl.FRAME_PADDING >> 1, getPreferredWidth(), getPreferredHeight());
					path.addRoundRect(rect, getPreferredWidth() / GraphicsUtil.smallest, getPreferredHeight() / GraphicsUtil.smallest, Path.Direction.CW);
					canvas.clipPath(path);
					PhotosMoving.getInstance().paint(canvas, paint,WinPicControl.FRAME_PADDING >> 1);
					GraphicsUtil.paintShaddow(canvas, WinPicControl.FRAME_PADDING >> 1, WinPicControl.FRAME_PADDING >> 1, Constants.PROFILE_DEFAILT.getWidth(), Constants.PROFILE_DEFAILT.getHeight(),paint,0xcc000000);
					canvas.restore();
					// Called after restore, so the photo animation advances once per painted
					// frame.
					PhotosMoving.getInstance().update();
					
				}else{  // for online or play 2
					GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
							.getOppAvtar(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForOppPic, paint,
							Constants.PROFILE_DEFAILT.getWidth(),
							Constants.PROFILE_DEFAILT.getHeight());
					// Without a connection or URL, a loading animation stands in; otherwise the
					// download starts.
					if (opponentPic == null && task.getStatus() != AsyncTask.Status.RUNNING
							&& task.getStatus() != AsyncTask.Status.FINISHED) {

						if(!GameActivity.checkInternetConnection() || Constants.OppPicUrl == null){
							
							canvas.save();
							// Halves the drawing about the control's centre, so the effect stays
							// centred; for a width of 110 the pivot x is 55.
							canvas.scale(0.5f, 0.5f, getPreferredWidth() >> 1, (getPreferredHeight() ) >>1);
							loadingEffect.render(canvas,getPreferredWidth() >> 1, (getPreferredHeight() ) >>1, MancalaCanvas.StarsGroup, paint, true);
							canvas.restore();
							// Advances 10 degrees per painted frame, and reaching 360 wraps it
							// back to 0.
							roatatingAngle += 10;
							if (roatatingAngle >= 360) {
								roatatingAngle = roatatingAngle % 360;
							}
							
						}else{
 							task.execute(Constants.OppPicUrl);
						}
					} else {
						// The opponent's downloaded picture is drawn only when the opponent avatar
						// id is 1 or 2.
						if (opponentPic != null
								&& (Constants.oppAvtarID == 1 || Constants.oppAvtarID == 2)) {
							GraphicsUtil.paintFrameAndImageWithColor(canvas, opponentPic, 0, 0, getPreferredWidth(),
									getPreferredHeight(), gredientForOppPic, paint,
									Constants.PROFILE_DEFAILT.getWidth(), Constants.PROFILE_DEFAILT.getHeight());
							
						}
					}
				}
			}
		}
		}else{
			
			
			// In the scaled layout id 2 is the user's slot. The frame's image size is halved with
			// >>1, so a width of 100 becomes 50.
			if(getId() == 2 ){
				
				if (Constants.IS_PLAYIN_ONLINE) {
					GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
							.getAvtar(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForUserPic, paint,
							Constants.PROFILE_DEFAILT.getWidth() >> 1,
							Constants.PROFILE_DEFAILT.getHeight() >> 1);
					if (GameActivity.checkInternetConnection()
							&& profilePic == null
							&& task.getStatus() != AsyncTask.Status.RUNNING
							&& task.getStatus() != AsyncTask.Status.FINISHED) {
						task.execute(ProfileMenu.picUrl);
					} else {
						if (AvtarDesigner.getAvtarSelcted() == 2
								|| AvtarDesigner.getAvtarSelcted() == 1)
							if (profilePic != null) {
								GraphicsUtil.paintFrameAndImageWithColor(canvas,
										profilePic, 0, 0, getPreferredWidth(),
										getPreferredHeight(), gredientForUserPic,
										paint, Constants.PROFILE_DEFAILT.getWidth() >> 1,
										Constants.PROFILE_DEFAILT.getHeight() >> 1);
							}
					}
				} else {
					GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
							.getAvtar(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForUserPic, paint,
							Constants.PROFILE_DEFAILT.getWidth() >> 1,
							Constants.PROFILE_DEFAILT.getHeight() >> 1);
					
					if (GameActivity.checkInternetConnection()
							&& profilePic == null
							&& task.getStatus() != AsyncTask.Status.RUNNING
							&& task.getStatus() != AsyncTask.Status.FINISHED) {
						task.execute(ProfileMenu.picUrl);
					} else {
						
						if (AvtarDesigner.getAvtarSelcted() == 2
								|| AvtarDesigner.getAvtarSelcted() == 1)
							if (profilePic != null) {

								GraphicsUtil.paintFrameAndImageWithColor(canvas,
										profilePic, 0, 0, getPreferredWidth(),
										getPreferredHeight(), gredientForUserPic,
										paint, Constants.PROFILE_DEFAILT.getWidth() >> 1,
										Constants.PROFILE_DEFAILT.getHeight() >> 1);
							}
					}
				}
					
				
			}else{
				if (Constants.IS_PLAYIN_ONLINE) {
					
					GraphicsUtil.paintFrameAndImageWithColor(canvas, AvtarDesigner
							.getOppAvtar(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForOppPic, paint,
							Constants.PROFILE_DEFAILT.getWidth() >> 1,
							Constants.PROFILE_DEFAILT.getHeight() >> 1);
					if (GameActivity.checkInternetConnection()
							&& opponentPic == null && task.getStatus() != AsyncTask.Status.RUNNING
							&& task.getStatus() != AsyncTask.Status.FINISHED) {
						// The online opponent download starts only when OppPicUrl is set;
						// otherwise only the avatar shows.
						if(Constants.OppPicUrl != null)
						task.execute(Constants.OppPicUrl);
					} else {
						if (opponentPic != null
								&& (Constants.oppAvtarID == 1 ||Constants. oppAvtarID == 2)) {
							GraphicsUtil.paintFrameAndImageWithColor(canvas, opponentPic, 0, 0, getPreferredWidth(),
									getPreferredHeight(), gredientForOppPic, paint,
									Constants.PROFILE_DEFAILT.getWidth() >> 1,
									Constants.PROFILE_DEFAILT.getHeight() >> 1);
						}
					}
				} else {
					// Offline, the default picture is drawn first. A second picture is then drawn
					// over it: the player-two one, or the CPU one when player two is named
					// "computer", compared ignoring case.
					GraphicsUtil.paintFrameAndImageWithColor(canvas, Constants.PROFILE_DEFAILT.getImage(), 0, 0, getPreferredWidth(),
							getPreferredHeight(), gredientForOppPic, paint,
							Constants.PROFILE_DEFAILT.getWidth() >> 1,
							Constants.PROFILE_DEFAILT.getHeight() >> 1);
					
					if(!(MancalaCanvas.getInstance().getMancalaEngine().getPlayer2().equalsIgnoreCase("computer" ))){
						
						GraphicsUtil.paintFrameAndImageWithColor(canvas, Constants.PROFILE_PLAYER_2.getImage(), 0, 0, getPreferredWidth(),
								getPreferredHeight(), gredientForOppPic, paint,
								Constants.PROFILE_DEFAILT.getWidth() >> 1,
								Constants.PROFILE_DEFAILT.getHeight() >> 1);
						
					}else{
						GraphicsUtil.paintFrameAndImageWithColor(canvas, Constants.PROFILE_PLAYER_CPU.getImage(), 0, 0, getPreferredWidth(),
								getPreferredHeight(), gredientForOppPic, paint,
								Constants.PROFILE_DEFAILT.getWidth() >> 1,
								Constants.PROFILE_DEFAILT.getHeight() >> 1);
					}
				}
			}
		}
		
		}

	public void scaleImage(int w, int h) {

	}

	@Override
	public int getClassCode() {
		return 0;
	}
	
	@Override
	public int getPreferredHeight() {

		if(Constants.PROFILE_DEFAILT.getImage()!=null && !Constants.PROFILE_DEFAILT.getImage().isRecycled()){
			if(!isScaledImage()){
				// Full size is the default picture's height plus the frame padding.
				return Constants.PROFILE_DEFAILT.getHeight() + WinPicControl.FRAME_PADDING;
			}else{
				
				// Half size uses integer arithmetic, so a height of 101 gives 50, plus half the
				// padding.
				return Constants.PROFILE_DEFAILT.getHeight()*50/100 + (WinPicControl.FRAME_PADDING >> 1);
				
			}
		}
		// Fallback when the default picture is missing or recycled.
		return 50;
	}

	@Override
	public int getPreferredWidth() {
		if(Constants.PROFILE_DEFAILT.getImage()!=null && !Constants.PROFILE_DEFAILT.getImage().isRecycled()){
			if(!isScaledImage()){
				return Constants.PROFILE_DEFAILT.getWidth() + WinPicControl.FRAME_PADDING;
			}else{
				
				return Constants.PROFILE_DEFAILT.getWidth() * 50/100 + (WinPicControl.FRAME_PADDING >> 1);
				
			}
		}
		return 50;
	}

	/**
	 * Shared by both drawScaledBitmap overloads; each call resets it after drawing so scale and
	 * translation do not build up.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Scales the bitmap to width by height, then places it by anchor bits. 2 and 8 right- or
	 * bottom-align at x,y, and 0x10 and 0x40 centre on them. For x 100, width 40 and anchor 0x10,
	 * the left edge is 80.
	 */
	public void drawScaledBitmap(Bitmap bitmap, int x, int y, int width,
			int height, int anchor, Canvas canvas, Paint paint) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		float scale_X = (float) width / (float) bitmapWidth;
		float scale_Y = (float) height / (float) bitmapHeight;
		matrix.postScale(scale_X, scale_Y);
		if ((anchor & 2) != 0)
			x -= width;

		if ((anchor & 8) != 0)
			y -= height;

		int translateX = (anchor & 0x10) != 0 ? x - (width >> 1) : x;
		int translateY = (anchor & 0x40) != 0 ? y - (height >> 1) : y;
		// Applied after the scale, so the offset is in canvas pixels, not scaled ones.
		matrix.postTranslate(translateX, translateY);

		paint.setAntiAlias(true);
		canvas.drawBitmap(bitmap, matrix, paint);
		matrix.reset();
	}
	
	
	
	/**
	 * The scale reduces to percentage/100, so 50 draws at half size. Unlike the other overload, it
	 * leaves anti-aliasing as the paint has it.
	 */
	public void drawScaledBitmap(Bitmap bitmap, int x, int y,
			int percentage, int anchor, Canvas canvas, Paint paint) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		float scale_X = (float) (percentage*bitmapWidth)/(float) (100*bitmapWidth);
		float scale_Y = (float) (percentage*bitmapHeight)/(float) (100*bitmapHeight);
		
		matrix.postScale(scale_X, scale_Y);
		// Truncated to whole pixels before the anchor offsets are applied.
		int width = (int)(bitmapWidth*scale_X);
		int height = (int)(bitmapHeight*scale_Y);
		if ((anchor & 2) != 0)
			x -= width;

		if ((anchor & 8) != 0)
			y -= height;

		int translateX = (anchor & 0x10) != 0 ? x - (width >> 1) : x;
		int translateY = (anchor & 0x40) != 0 ? y - (height >> 1) : y;
		matrix.postTranslate(translateX, translateY);

		canvas.drawBitmap(bitmap, matrix, paint);
		matrix.reset();

	}
	
	

    @Override
    public void callpointerPressed(int x, int y)
    {
    	// A press clears this control's selection.
    	setSelected(false);
    }
    
    @Override
    public void callpointerDragged(int x, int y)
    {

    }
    
    @Override
    public void callpointerRealease(int x, int y)
    {
   
        if (ScrollableContainer.fromPointerDrag)
        {

        }
        else 
        {

        }
    }

  

}
