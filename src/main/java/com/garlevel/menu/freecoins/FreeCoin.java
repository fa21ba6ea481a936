/*
 * Runs the free-chips popup menu. load() builds the popup from a menu layout file, wires its
 * button events and sets up a rotating offer-ad image, and paint and pointer calls are then passed
 * on to that container. FreeCoinCustomControl instances call back into paintItem to draw the
 * timer, video and download buttons. Chips are granted through giveReward, either by the timed
 * free claim or by rewardCoins after a rewarded video, and another button opens the activity's
 * offer wall. State is shared through the singleton and static fields, and unload() drops the
 * container until load() runs again.
 */
package com.garlevel.menu.freecoins;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.timerrewards.TimerRewardListener;
import com.garlevel.timerrewards.TimerRewardsEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class FreeCoin implements MenuImplementor , RewardedVideoAdListener, TimerRewardListener{


	/**
	 * Game state that onBackPressed restores when the previous state is 20; it starts at -1 until
	 * set elsewhere.
	 */
	public static int PrevousState = -1;
	static FreeCoin instance;
	ScrollableContainer popUpContainer;
	/**
	 * Index of the next offer ad to show; getAdImage cycles it through 0, 1 and 2.
	 */
	int add_id = 0;
	/**
	 * Index of the ad currently shown, so getUrlString opens the store page that matches the
	 * visible image.
	 */
	int sel_add_id = 0;
	int padding = Util.getScaleValue(3, Constants.X_SCALE);
	/**
	 * Identifiers that FreeCoinCustomControl switches on to choose its preferred size.
	 */
	public static final int IDENTIFIER_BUTTON_CONTROL = 10001;
	public static final int IDENTIFIER_DOWNLOAD_CONTROL = 10002;
	public static final int ID_COINS_CONTROL = 14;
	public static final int[] GRADIENT_FOR_GOOGLE = { 0xff0deb00, 0xff0aa407, };
	public static int[] GRADIENT_FOR_TAPJOY ={0xff01b1ed,0xff075ba4,};
	public static int[] GRADIENT_FOR_TIMER = { 0xff0deb00, 0xff0aa407, };
	public static int[] GRADIENT_FOR_VIDEO = {0xffffe300 , 0xffe3870a};
	public static int[] GRADIENT_FOR_VIDEO_ICON = {0xfffce000 , 0xffd25104};
	public int THICKNESS = Util.getScaleValue(2, Constants.Y_SCALE);
	/**
	 * Static, so the rewarded-video callback reads the amount set when the video button was
	 * pressed.
	 */
	static int rewardAmount = 25;
	/**
	 * Amount granted by the timed claim, and also shown in the claim button's label.
	 */
	int freeChips = 50;
	
	private FreeCoin() {
	}
	
	/**
	 * Lazily creates the single instance; the custom controls and the video listener both reach
	 * the menu through this method.
	 */
	public static FreeCoin getInstance(){
		
		if(instance == null){
			instance = new FreeCoin();
		}
		return instance;
	}

	@Override
	public void reset() {
		// Unless the previous state is 21, each reset moves control 11 to the next ad in the
		// rotation, which also updates sel_add_id for the download link.
		if(MancalaCanvas.getInstance().getPrevious_state() !=21 )
		{
			((ImageControl) Util.findControl(popUpContainer, 11)).setIcon(getAdImage());
		}
		
			
		
		   // Realign after the image change, because the new bitmap can have a different size.
		   Util.reallignContainer(popUpContainer);
	}

	@Override
	public void load() {
		try {
			// Slots 0 to 5 are registered before the layout is loaded. Slot 4 takes the first ad,
			// and that call already moves add_id forward.
			ResourceManager.getInstance().setImageResource(0, Constants.CORNER_1.getImage());
			ResourceManager.getInstance().setImageResource(1, Constants.CORNER_2.getImage());
			ResourceManager.getInstance().setImageResource(2, Constants.CORNER_3.getImage());
			ResourceManager.getInstance().setImageResource(3, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setImageResource(4, getAdImage());
			ResourceManager.getInstance().setImageResource(5, Constants.CLOSE_BTN.getImage());

			CornersPNGBox cornerPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(),
					Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, cornerPNGBox);
			// The layout is authored for 1280x800 and scaled to the actual screen size.
			popUpContainer = Util.loadContainer(GTantra.getFileByteData("/FreeCoins.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, true);

			Util.findControl(popUpContainer, 1).setPaintShaddow(true);
			Util.findControl(popUpContainer, 1).setSelectionBorderColor(0xffffffff);
			Util.findControl(popUpContainer, 1).setSelectionBgColor(0xffffffff);
			TextControl textControl = (TextControl)Util.findControl(popUpContainer,3);
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);
			textControl.setText("Free Chips");
			FreeCoinCustomControl coincustomControl = (FreeCoinCustomControl)Util.findControl(popUpContainer,7);
			// Control 7 is hidden and left out of its parent's wrap-size calculation, so it takes
			// no space when the container is realigned on the next line.
			coincustomControl.setVisible(false);
			coincustomControl.setSkipParentWrapSizeCalc(true);
			Util.reallignContainer(popUpContainer);
			popUpContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only events with id 4 are acted on; the source control's id then selects the
					// action.
					if (event.getEventId() == 4) {

						
						switch (event.getSource().getId()) {
						// Opens the store page for the ad that is currently shown, through an
						// ACTION_VIEW intent on the market URI.
						case 13:
						{
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
							
							GameActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrlString())));
						}
							break;

						case 12:
						{
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
							FreeCoin.this.onBackPressed();
							
						}
							break;
						// No sound is played here; claimChips plays its own sound, and only when
						// the chips can actually be claimed.
						case 5:
						{
							FreeCoin.this.claimChips();
						}
							break;
							
							case 6:
							{
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
								if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
									// The amount is reset before the video is shown, because
									// rewardCoins later pays whatever rewardAmount holds at
									// callback time.
									rewardAmount   = 25;
									RewardedVideoAd.getInstance().setListener(FreeCoin.getInstance());
									RewardedVideoAd.getInstance().showRewardedAd();
								}
								
								else {
									
									// The dialog is built inside a Runnable posted to the
									// activity's handler rather than directly from the event
									// callback.
									GameActivity.getHandler().post(new Runnable() {
										
										@Override
										public void run() {
											final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
											alertDialog.setTitle("Not Available");
											alertDialog.setMessage("Sorry! No videos available this time. Please come back later.");
											alertDialog.setCancelable(true);
											alertDialog.setCanceledOnTouchOutside(false);
											alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
												
												@Override
												public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
													// Back closes the dialog and consumes the key; all
													// other keys are passed on.
													if (keyCode == KeyEvent.KEYCODE_BACK) {
														
														
													
														alertDialog.dismiss();

														return true;
													}
													return false;
												}
											});
											alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog, int which) {
													alertDialog.dismiss();

												}
											});
											alertDialog.show();
										}
									});
									
								}
							}
							break;
							
							case 7:
							{
		                        // The sound and the offer wall both run in a Runnable posted to
		                        // the handler.
		                        GameActivity.getHandler().post(new Runnable() {
									@Override
									public void run() {
										
										SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
										GameActivity.getInstance().showofferwall();
									}
								});
							}
							break;
							
						default:
							break;
						}

					}
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps sel_add_id to a store URI. Any value outside 0 to 2 falls back to the same URI as case
	 * 0.
	 */
	private String getUrlString() {

		switch (sel_add_id)
		
		{
		case 0:
			return "market://details?id=com.garlevel.kitchenstory";
		case 1:
			return "market://details?id=com.garlevel.resorttycoon";
		case 2:
			return "market://details?id=com.garlevel.domesticdiva";	

		}
		return "market://details?id=com.garlevel.kitchenstory";
	
	
}
	

	/**
	 * Shows one ad at a time: clears the other two, loads the selected one, and scales its width
	 * by getImageWidth() percent while its height stays the same. For example, a 200-pixel-wide ad
	 * becomes 260 under lres or mres and 210 otherwise. It then records the shown index and moves
	 * add_id on, wrapping 2 back to 0. The default case returns null but still advances the index.
	 */
	private Bitmap getAdImage() {
		
		Bitmap bitmap = null;
		
     
		
		switch (add_id) {
		case 0:
			Constants.OFFER_AD_2.clear();
			Constants.OFFER_AD_3.clear();
			Constants.OFFER_AD_1.loadImage();
			bitmap =com.garlevel.util.Util.resizeImageWithTransperency(Constants.OFFER_AD_1.getImage(), Constants.OFFER_AD_1.getWidth()*getImageWidth()/100, Constants.OFFER_AD_1.getHeight()*100/100);
			break;
		case 1:
			Constants.OFFER_AD_1.clear();
			Constants.OFFER_AD_3.clear();
			Constants.OFFER_AD_2.loadImage();
			bitmap = com.garlevel.util.Util.resizeImageWithTransperency(Constants.OFFER_AD_2.getImage(), Constants.OFFER_AD_2.getWidth()*getImageWidth()/100, Constants.OFFER_AD_2.getHeight()*100/100);
		
			break;
		case 2:
			Constants.OFFER_AD_1.clear();
			Constants.OFFER_AD_2.clear();
			Constants.OFFER_AD_3.loadImage();
			bitmap =com.garlevel.util.Util.resizeImageWithTransperency(Constants.OFFER_AD_3.getImage(),  Constants.OFFER_AD_3.getWidth()*getImageWidth()/100,  Constants.OFFER_AD_3.getHeight()*100/100);
		
			break;

		default:
			break;
		}
		
		// remember the shown ad so the download button opens the matching store page
		sel_add_id = add_id;
		add_id++;
		
		if (add_id > 2) {
			add_id = 0;
		}
		
		return bitmap;
	}

	/**
	 * Starts the chips timer on the activity's supply engine and registers this singleton as the
	 * listener for its callbacks.
	 */
	public void startTimer() {
		
		
		
		GameActivity.getInstance().getSupplyEngine().initRewardTimer(GameActivity.getInstance(),TimerRewardsEngine.CHIPS_TIME);
		GameActivity.getInstance().getSupplyEngine().startTimerRewardEngine(GameActivity.getInstance());
		GameActivity.getInstance().getSupplyEngine().setTimerRewardListener(getInstance());
	}
	
	private void claimChips() {
		
		// Chips can be claimed only when the engine's time text for the chips timer is exactly
		// "Available"; any other text does nothing.
		if(GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME).equals("Available"))
		{
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
			// The timer is restarted and the claim recorded before the chips are added, so the
			// button shows a countdown again on the next paint.
			GameActivity.getInstance().getSupplyEngine().initRewardTimer(GameActivity.getInstance(),TimerRewardsEngine.CHIPS_TIME);
			GameActivity.getInstance().getSupplyEngine().rewardClaimed(TimerRewardsEngine.CHIPS_TIME, GameActivity.getInstance());
			giveReward(freeChips);
		}
		
	}

	
	/**
	 * When the previous state is 20, the state is set to PrevousState and then set to 20.
	 * Otherwise the win menu handles the return if it opened this screen; if not, the game goes
	 * back to the previous state.
	 */
	public void onBackPressed() {

		if (MancalaCanvas.getInstance().getPrevious_state() == 20){
			
		MancalaCanvas.getInstance().setGamestate(FreeCoin.PrevousState);
			
			MancalaCanvas.getInstance().setGamestate(20);
		}
		
		else {

			if (WinMenu.IS_FROM_WIN_MENU_FREE) {
				WinMenu.getInstance().onShopPressedBack();
			} else {
				MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
			}

		}
	}


	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Layers are drawn from back to front: the menu background, a black fill across the whole
		// screen, then the popup container.
		GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(), 0L, 0, 0);
		paint.setColor(0xff000000);
		GraphicsUtil.fillRect(0.0F, 0.0F, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint, 150);
		popUpContainer.paintUI(canvas, paint);
	}

	@Override
	public void update() {

	}

	public void unload() {
		if (popUpContainer != null) {
			popUpContainer.cleanup();

		}
		popUpContainer = null;
	}

	/**
	 * Pointer input is forwarded to the container, which must exist. That means load() must have
	 * succeeded and unload() must not have run since.
	 */
	@Override
	public boolean pointerPressed(int x, int y) {
		return popUpContainer.pointerPressed(x, y);

	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return popUpContainer.pointerReleased(x, y);

	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return popUpContainer.pointerDragged(x, y);

	}
	
	/**
	 * Called by the custom controls with their own id. Ids 5, 6 and 13 draw a button, and id 7 or
	 * any other id draws nothing.
	 */
	public void paintItem(int id,int x,int y,int width,int heigth,Canvas canvas,Paint paint) {
		switch (id) {
		case 5:
			paintFreeChipButton(canvas, x, y, width, heigth, paint);
			break;
			
		case 6:
			paintVideoRewardButton(canvas, x, y, width, heigth, paint);
			break;
			
		case 7:
			break;
			
		case 13:
			paintDownLoadButton(canvas, x, y, width, heigth, paint);
			break;

		default:
			break;
		}
	}

	private void paintVideoRewardButton(Canvas canvas, int x, int y,int width, int heigth, Paint p) {

		// Every button has the same layout: a gradient base, a shaded icon panel taking about a
		// third of the width on the left, and a text panel on the right.
		GraphicsUtil.fillGradientRect(x, y, width, heigth, canvas, p,GRADIENT_FOR_VIDEO, false, true, GraphicsUtil.smallRoundRectDivider);

		// Split point between the panels. For example, width 300 with THICKNESS 2 and padding 3
		// gives w = 100 - 2 - 3 = 95. The icon panel is then 94 wide and the text panel starts at
		// x + 95 with a width of 205.
		int w = width/3 - THICKNESS - padding;

		GraphicsUtil.fillRoundRectWithType(4, 0X25000000, x, y, w - (THICKNESS>>1), heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		p.setAlpha(255);
		// The icon is centred in the icon panel, using the panel width and the full button height.
		GraphicsUtil.drawBitmap(canvas, Constants.VIDEO_ICON_IMAGE.getImage(), x + ((w - (THICKNESS>>1) - Constants.VIDEO_ICON_IMAGE.getWidth()) >> 1), y + ((heigth - Constants.VIDEO_ICON_IMAGE.getHeight()) >> 1), 0, p);

		GraphicsUtil.fillRoundRectWithType(5, 0X10000000, x + w, y, width - w, heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(32);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " Watch Video", x+ w, y, width - w, heigth>>1, 9, p);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		// The second line is drawn one quarter of the height above the bottom edge. The label says
		// 25, which matches the rewardAmount that is set when the video button is pressed.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, " 25 Chips", x+ w, y +heigth - (heigth >> 2), 256, p);
		// Draws a gradient divider along the boundary between the icon panel and the text panel.
		GraphicsUtil.drawLineWithGredientHorizontal(x+ w,y,x+ w ,y+heigth, canvas, p, new int[]{0X11FFFFFF, 0X66FFFFFF, 0XFFFFFFFF});
	}

	private void paintFreeChipButton(Canvas canvas, int x, int y,int width, int heigth, Paint p) {
		GraphicsUtil.fillGradientRect(x, y, width, heigth, canvas, p,GRADIENT_FOR_TIMER, false, true, GraphicsUtil.smallRoundRectDivider);

		int w = width/3 - THICKNESS - padding;

		GraphicsUtil.fillRoundRectWithType(4, 0X25000000, x, y, w - (THICKNESS>>1), heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		p.setAlpha(255);
		GraphicsUtil.drawBitmap(canvas, Constants.TIMER_ICON_IMAGE.getImage(), x + ((w - (THICKNESS>>1) - Constants.TIMER_ICON_IMAGE.getWidth()) >> 1), y + ((heigth - Constants.TIMER_ICON_IMAGE.getHeight()) >> 1), 0, p);

		GraphicsUtil.fillRoundRectWithType(5, 0X10000000, x + w, y, width - w, heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(32);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Free Chips", x+ w, y, width - w, heigth>>1, 9, p);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		// The claim label appears only while the timer reports "Available". Otherwise the engine's
		// current time text is shown in its place.
		if(GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME).equals("Available"))
		{
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "  Claim " + freeChips + " Chips", x+ w, y +heigth - (heigth >> 2), 256, p);
		}
		else
		{
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "  "+GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME), x+ w, y +heigth - (heigth >> 2), 256, p);
		}
		GraphicsUtil.drawLineWithGredientHorizontal(x+ w,y,x+ w ,y+heigth, canvas, p, new int[]{0X11FFFFFF, 0X66FFFFFF, 0XFFFFFFFF});
	
	}
	
	private void paintTapJoyButton(Canvas canvas, int x, int y,int width, int heigth, Paint p) {
		GraphicsUtil.fillGradientRect(x, y, width, heigth, canvas, p,GRADIENT_FOR_TAPJOY, false, true, GraphicsUtil.smallRoundRectDivider);

		int w = width/3 - THICKNESS - padding;

		GraphicsUtil.fillRoundRectWithType(4, 0X25000000, x, y, w - (THICKNESS>>1), heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		p.setAlpha(255);
		GraphicsUtil.drawBitmap(canvas, Constants.TAPJOY_ICON_IMAGE.getImage(), x + ((w - (THICKNESS>>1) - Constants.TAPJOY_ICON_IMAGE.getWidth()) >> 1), y + ((heigth - Constants.TAPJOY_ICON_IMAGE.getHeight()) >> 1), 0, p);

		GraphicsUtil.fillRoundRectWithType(5, 0X10000000, x + w, y, width - w, heigth, canvas, p, heigth/GraphicsUtil.smallRoundRectDivider, heigth/GraphicsUtil.smallRoundRectDivider);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(32);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " Offer Wall", x+ w, y, width - w, heigth>>1, 9, p);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, " Upto 2000 Chips", x+ w, y +heigth - (heigth >> 2), 256, p);
		GraphicsUtil.drawLineWithGredientHorizontal(x+ w,y,x+ w ,y+heigth, canvas, p, new int[]{0X11FFFFFF, 0X66FFFFFF, 0XFFFFFFFF});
	}

	
	private void paintDownLoadButton(Canvas canvas, int x, int y,int width, int heigth, Paint p) {
		GraphicsUtil.fillGradientRect(x, y, width, heigth, canvas, p,Constants.GRADIENT_FOR_WATCH_VIDEO, false, true, GraphicsUtil.smallRoundRectDivider);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(28);
		// Draws the two-line label across the full button area.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Download\nNow", x, y, width, heigth, 272, p);
		
	}

	@Override
	public void adAvailable() {
		
	}

	/**
	 * Rewarded-video callback; it pays rewardAmount as it stands when the callback runs.
	 */
	@Override
	public void rewardCoins() {
		giveReward(rewardAmount);
	
		
	}
	
	/**
	 * Adds the chips to the balance at once, then posts a congratulations dialog to the handler.
	 * The amount is final so the Runnable can capture it.
	 */
	private void giveReward(final int chips) {
		Coins.getInstance().addToCount(chips);
		System.out.println("Currency recived===================" + chips);

		GameActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {

				final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
				alertDialog.setMessage("You got " + chips + " Chips");
				alertDialog.setTitle("Congratulations!");
				alertDialog.setCancelable(true);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							alertDialog.dismiss();
							return true;
						}
						return false;
					}
				});
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		});
	}

	
	/**
	 * Width percentage for offer ads: 130 for the lres and mres resource directories, 105 for all
	 * others.
	 */
	public int getImageWidth()
	{
		if(Resources.getResDirectory().equals("lres") ||  Resources.getResDirectory().equals("mres"))
		{
			return 130;
		}
		else
		{
			return 105;
		}
	}

	@Override
	public void timerCompleted(int rewardId) {
		
	}

	


}
