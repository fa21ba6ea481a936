package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

/**
 * Game canvas that also receives multiplayer zone and room callbacks and rewarded-ad events. Those
 * handlers do nothing here.
 */
public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener, RewardedVideoAdListener{

	/**
	 * Indexes follow the settings dialog items: 0 vibrations, 1 notifications, 2 analytics. The
	 * length must stay equal to the item count, because the dialog reads its initial checks from
	 * this array.
	 */
	public static boolean[] setttingsDisbaled = {false, false, false};
	AlertDialog settingsDialog;
	
	Basics basics;
	public Basics getBasics() {
		return basics;
	}
	public ScrollableContainer dailyRewardsContainer;
	public static ENAnimationGroup StarsGroup = null;
 
	public static boolean isHelpPopupShown = false;
	public static boolean tutorialPopUpHelpShown = false;
	boolean searchDone = false;
	
	/**
	 * Builds a new dialog on every call. Each toggle is saved as soon as it changes, so OK only
	 * closes the dialog and resets the main menu.
	 */
	public void settingsDialog(){
		CharSequence[] items = {" Disable Vibrations ", " Disable Notifications ", " Disable Analytics "};

		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance());
		builder.setTitle("Settings");
		builder.setCancelable(true);
		
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// onKey returns true for every key, so the dialog consumes all key presses. Only
				// back closes it.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("back pressed");
					
					settingsDialog.dismiss();
				}
				return true;
	        }
		});
		
           builder.setMultiChoiceItems(items, setttingsDisbaled, 
        		   new DialogInterface.OnMultiChoiceClickListener() {
            
    			@Override
    			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		               if(isChecked)
		               {
		            	   setttingsDisbaled[which] = true;
		            	   MancalaCanvas.saveSettings();
		        		   {
		        			   // Only the notifications item is also stored as the disable-alert
		        			   // flag, as the text "true" or "false".
		        			   if(which == 1)
		        			   MancalaCanvas.this.saveDisableAlertData("true");
		        		   }
		        		   
		               }
		               else
		               {
		            	   setttingsDisbaled[which] = false;
		            	   MancalaCanvas.saveSettings();
		            	   

		            	   	if(which == 1)
		            	   	MancalaCanvas.this.saveDisableAlertData("false");
		            	   
		               }
		               
		               String alertData = (String) GlobalStorage.getInstance().getValue("disableAlerts");
	            }
        	})
        	.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					settingsDialog.dismiss();
				}
			})
           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				settingsDialog.dismiss();
				settingsDialog = null;
				MainMenu.getInstance().reset();
			}
		});
        	
           	settingsDialog = builder.create();
            settingsDialog.setCancelable(true);
            // Touching outside the dialog does not close it. Back, cancel and OK are the only ways
            // out.
            settingsDialog.setCanceledOnTouchOutside(false);
            settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clears the field on every dismissal path, so a later call starts with no
					// stale dialog reference.
					settingsDialog = null;
					
				}
			});
            settingsDialog.show();
	}
	

	private String userName;

	public String getUserName() {
		return userName;
	}
	
	@Override
	public void update() {
	}
	boolean bringBetBoxToCenter = false;
	public void setBringBetBoxToCenter(boolean bringBetBoxToCenter) {
		this.bringBetBoxToCenter = bringBetBoxToCenter;
	}
	public boolean isSearchDone() {
		return searchDone;
	}

	public boolean isBringBetBoxToCenter() {
		return bringBetBoxToCenter;
	}

	private void resetRules(){
		
	}

	public static int rewardDay = -1;

	
	public void onRewardClaimPressed() {
		// The reward is granted before rewardDay is reset to -1, so a repeated press adds
		// getReward(-1) = 0 coins.
		Coins.getInstance().addToCount(getReward(rewardDay));
		rewardDay = -1;
		Constants.IS_MENU_SCREEN_FROM_BACK = false;
		setGamestate(2);
		com.garlevel.miniframework.Util.reallignContainer(dailyRewardsContainer);
		createHelpPopUp();
	}
	
	
	// Coins granted for the given daily reward day; -1 means no pending reward
	private int getReward(int day){
		if (day==-1) {
			return 0;	
		}else if (day==1) {
			return 20;
		}else if (day==2) {
			return 40;
		}else if (day==3) {
			return 80;
		}else if (day==4) {
			return 150;
		}else if(day==5){
			return 200;
		}
		// Day 1 gives 20 and day 5 gives 200. Any other day, such as 0 or 6, gives 50.
		return 50;
	}
	
	
	public void onHelpBackPressed() {
		// A shown help popup is marked as seen and saved, then the game returns to state 2.
		// Otherwise this press starts a match with a turn change and records its start time.
		if (isHelpPopupShown) {
			isHelpPopupShown = false;
			tutorialPopUpHelpShown = true;
			GlobalStorage.getInstance().addValue("tutorialPopUpHelpShown", tutorialPopUpHelpShown);
			MainMenu.showOfflineHelp = true;
			getInstance().setGamestate(2);
		}else {
			getInstance().getMancalaEngine();
			MancalaEngine.uimove.resetAllWithTurnChange(1);
			Achievements.getInstance().setMatchStartTime();
			getInstance().setGamestate(5);
		}
	}
	
	/**
	 * The result is only logged. The same ad slot 1 is loaded for every outcome.
	 */
	public void setAdsAtWin(int result){
		
		System.out.println("WinAds: "+result);
		
		MancalaMidlet.getInstance();
		MancalaMidlet.apponAds.loadAd(1);
	}
	
	public void setAdsAtPause(){
		MancalaMidlet.getInstance();
		MancalaMidlet.apponAds.loadAd(1);
	}
	
	/**
	 * StarsGroup must be assigned before this is called, or a NullPointerException is thrown.
	 */
	public static ENAnimation getStarEffect(){
		return StarsGroup.getAnimation(0).clone();
	}
	
	public static ENAnimation getloadingAnim() {
		return StarsGroup.getAnimation(1).clone();
	}
	
	@Override
	public void adAvailable() {
		

	}


	@Override
	public int getSplashScreenId() {
		
		return 0;
	}


	

	@Override
	public void onDeleteRoomDone(RoomEvent arg0) {
		
	}


	@Override
	public void onGetAllRoomsCountDone(AllRoomsEvent arg0) {

		
	}


	@Override
	public void onGetAllRoomsDone(AllRoomsEvent arg0) {
		
		
	}


	@Override
	public void onGetOnlineUsersCountDone(AllUsersEvent arg0) {
		
	}


	@Override
	public void onGetUserStatusDone(LiveUserInfoEvent arg0) {
		
	}


	@Override
	public void onJoinAndSubscribeRoomDone(RoomEvent arg0) {
		
	}


	@Override
	public void onLeaveAndUnsubscribeRoomDone(RoomEvent arg0) {
		
	}


	@Override
	public void onLeaveRoomDone(RoomEvent arg0) {
		
	}


	@Override
	public void onLockPropertiesDone(byte arg0) {
		
	}


	@Override
	public void onSetCustomRoomDataDone(LiveRoomInfoEvent arg0) {
		
	}


	@Override
	public void onUnSubscribeRoomDone(RoomEvent arg0) {
		
	}


	@Override
	public void onUnlockPropertiesDone(byte arg0) {
		
	}


	@Override
	public void onUpdatePropertyDone(LiveRoomInfoEvent arg0) {
		
	}

}
