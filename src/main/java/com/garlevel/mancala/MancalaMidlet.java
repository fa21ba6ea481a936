/*
 * Game activity that handles in-app purchases, online connection events, a connection-lost dialog,
 * Google Play Games sign-in and profile images, and thumbnail decoding. Purchase callbacks credit
 * coins or set the premium flag. App42 connect results either start the canvas or open the dialog.
 * Closing that dialog by any route runs one dismiss listener, which reads MancalaCanvas state to
 * refund the entry fee and end the online game, or to return to state 2. The static instance is
 * set in the constructor, and the static dialog field stops a second dialog from opening while one
 * is up.
 */
package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.garlevel.adssdk.Analytics;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.avtar.AvtarSelection;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class MancalaMidlet extends GameActivity {
	

	/**
	 * Non-null while the connection-lost dialog exists; the dismiss listener sets it back to null,
	 * which is what lets a later connection loss open a fresh dialog.
	 */
	public static AlertDialog connectionLostDialog = null;
	 

	public static MancalaMidlet instance = null;

	public MancalaMidlet() {

		// getInstance returns null until this constructor has run once; each later construction
		// replaces the shared reference.
		instance = this;
	}

	public static MancalaMidlet getInstance() {
		return instance;
	}

	public void destroyApp(boolean arg0) {
		notifyDestroyed();
	}
	
	
	@Override
	public void currencyReceived(int currencyAmount) {
		Coins.getInstance().addToCount(currencyAmount);
	}

	@Override
	public void itemPurchaseSuccess(String id) {
		// getSKUIndex is called again for each branch; index 5 stores the premium flag as the
		// string "true", and 0 to 4 credit the coin amount at the same index of PACK_TOTAL_COINS.
		// An index matching no branch changes nothing but still gets the thanks toast below.
		if (getSKUIndex(id) == 5) {
			premiumVesion = true;
			GlobalStorage.getInstance().addValue("premium", premiumVesion + "");
			Analytics.gemPurchased(5);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}
		else if (getSKUIndex(id) == 0) {
			currencyReceived(Constants.PACK_TOTAL_COINS[0]);
			Analytics.gemPurchased(0);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}
		
		else if (getSKUIndex(id) == 1) {
			currencyReceived(Constants.PACK_TOTAL_COINS[1]);
			Analytics.gemPurchased(1);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}
		
		else if (getSKUIndex(id) == 2) {
			currencyReceived(Constants.PACK_TOTAL_COINS[2]);
			Analytics.gemPurchased(2);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}
		
		else if (getSKUIndex(id) == 3) {
			currencyReceived(Constants.PACK_TOTAL_COINS[3]);
			Analytics.gemPurchased(3);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}

		else if (getSKUIndex(id) == 4) {
			currencyReceived(Constants.PACK_TOTAL_COINS[4]);
			Analytics.gemPurchased(4);
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOARD_UNLOCKED);
		}

		showToast("Thanks for the purchase.");
	}

	@Override
	public void itemPurchaseFailed() {
		showToast("Purchase Failed");
	}


	@Override
	public AppOnBillingActivity.CatalogEntry[] initCatalog() {
		
		// Six entries: five chip packs marked UNMANAGED and one remove-ads entry marked MANAGED.
		return new AppOnBillingActivity.CatalogEntry[]
			    {
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclubnew.pack1", "Buy Chips", AppOnBillingActivity.Managed.UNMANAGED),
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclubnew.pack2", "Buy Chips", AppOnBillingActivity.Managed.UNMANAGED),
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclubnew.pack3", "Buy Chips", AppOnBillingActivity.Managed.UNMANAGED),
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclubnew.pack4", "Buy Chips", AppOnBillingActivity.Managed.UNMANAGED),
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclubnew.pack5", "Buy Chips", AppOnBillingActivity.Managed.UNMANAGED),
	    		    new AppOnBillingActivity.CatalogEntry("com.garlevel.mancalaclub.removead", "Remove Ads", AppOnBillingActivity.Managed.MANAGED),
			    };
		
	}

	

	@Override
	public void onDisconnectDone(ConnectEvent event) {

		super.onDisconnectDone(event);
		// A zero result only logs; other results fall through silently after the superclass
		// handling.
		if (event.getResult() == 0) {
			System.out.println("disConnect called ");

		}

	}

	public void internetConnectionLostDialog() {
		// The dialog is built inside a Runnable posted to the activity handler, and the null check
		// inside run drops any request made while a dialog is already showing.
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (connectionLostDialog != null)
					return;
				connectionLostDialog = new AlertDialog.Builder(
						GameActivity.getInstance()).create();
				connectionLostDialog.setTitle("Connection error");
				connectionLostDialog
						.setMessage("Your internet connection has been lost. Please try again later. ");
				connectionLostDialog.setCancelable(true);
				connectionLostDialog.setCanceledOnTouchOutside(false);

				connectionLostDialog.setButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								if (connectionLostDialog != null)
									connectionLostDialog.dismiss();
							}
						});
				// A dialog keeps a single key listener, so the listener set further down replaces
				// this one and only that later one is active.
				connectionLostDialog
						.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface arg0,
									int keyCode, KeyEvent arg2) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									System.out.println("back pressed");
									if (connectionLostDialog != null)
										connectionLostDialog.dismiss();
								}
								return true;
							}
						});

				connectionLostDialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {

							// OK, back and cancel all end in dismiss, so this listener holds all
							// of the cleanup.
							@Override
							public void onDismiss(DialogInterface arg0) {

								if (ServerConstant.isConnectWithApp42) {
									// With App42 in use, the client reconnects as soon as the
									// dialog closes.
									createUserAndConnect();
								}
								MancalaEngine.uimove.resetAll();
								// In a joined game, the entry fee (league fee or selected club
								// fee) is given back before the room is left and the result is
								// forced.
								if (MancalaCanvas.getInstance().isJoined()) {
									if (Constants.IS_PLAYIN_LEAGUE) {
										Coins.getInstance()
												.addToCount(
														LeagueDeseigner
																.getEntryFee(LeagueDeseigner
																		.getSelectedLeagueName()));
									} else {
										Coins.getInstance()
												.addToCount(
														ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner
																.getOnlineClubSelected()]);
									}
									if (ServerConstant.isConnectWithApp42) {
										AsyncApp42ServiceApi.getMyWarpClient()
												.leaveRoom(
														MancalaCanvas
																.getInstance()
																.getRoomIdToJoin());
									} else {
										MultiplayerHandler
												.getInstance()
												.disconnectClient(16);
									}
									// the opponent is credited with all seeds still on the board
									if (Constants.IS_NOT_HOST) {
										// Worked example: with display scores of 20 and 10, 48 -
										// (20 + 10) = 18 is added to index 0 here, or to index 1
										// on the host side below.
										MancalaCanvas
												.getInstance()
												.getMancalaEngine()
												.getGs()
												.addDisplayScore(
														0,
														48 - (MancalaCanvas
																.getInstance()
																.getMancalaEngine()
																.getGs()
																.getDisplayScore(1) + MancalaCanvas
																.getInstance()
																.getMancalaEngine()
																.getGs()
																.getDisplayScore(0)));
									}
									else
									{
										MancalaCanvas
										.getInstance()
										.getMancalaEngine()
										.getGs()
										.addDisplayScore(
												1,
												48 - (MancalaCanvas
														.getInstance()
														.getMancalaEngine()
														.getGs()
														.getDisplayScore(1) + MancalaCanvas
														.getInstance()
														.getMancalaEngine()
														.getGs()
														.getDisplayScore(0)));
									}

										// The engine listener is removed before the result is set
										// and the canvas moves to state 12.
										MancalaCanvas.getInstance()
										.getMancalaEngine().removeListener();
										
										WinMenu.getInstance().setResult(
												StringConstants.ConnectionError);
										MancalaCanvas.getInstance().setGamestate(12);
								}
								else {
									// Not joined: opponent data is cleared and the listener
									// removed; the bet menu and in-game resources are unloaded
									// only from states 26 or 5, then the canvas returns to state
									// 2.
									Constants.resetOpponentDetails();
									MancalaCanvas.getInstance()
											.getMancalaEngine().removeListener();
									if (MancalaCanvas.getGamestate() == 26
											|| MancalaCanvas.getGamestate() == 5 ) {
										BetMenu.getInstance().unload();
										MancalaCanvas.getInstance().unloadingameResources();
									}

									MancalaCanvas
											.getInstance()
											.setGamestate(2);

								}
								// Cleared last, after all cleanup, so the guard in run allows the
								// next dialog.
								connectionLostDialog = null;
							}
						});

				// Cancel is routed through dismiss so the dismiss listener's cleanup still runs.
				connectionLostDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface arg0) {
								if (connectionLostDialog != null)
									connectionLostDialog.dismiss();
							}
						});
				connectionLostDialog
						.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface arg0,
									int keyCode, KeyEvent arg2) {
								// Only the back key is consumed; returning false lets every other
								// key reach normal dialog handling.
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									if (connectionLostDialog != null)
										connectionLostDialog.dismiss();
									return true;
								}
								return false;
							}
						});
				connectionLostDialog.setCancelable(true);
				connectionLostDialog.setCanceledOnTouchOutside(false);
				connectionLostDialog.show();

			}
		});
	}

	@Override
	public void onConnectDone(ConnectEvent event) {

		// On a zero result in state 2, the fresh connection is dropped again. Otherwise, when
		// connectWithServer is set, the online-user count is reset before it is requested and the
		// canvas is started. A non-zero result opens the connection-lost dialog unless one already
		// exists.
		if (event.getResult() == 0) {
			if (MancalaCanvas.getGamestate() == 2) {

				AsyncApp42ServiceApi.getMyWarpClient().disconnect();
			} else if (MancalaCanvas.connectWithServer) {
				MancalaCanvas.onlineUser = 0;
				AsyncApp42ServiceApi.getMyWarpClient().getOnlineUsers();
				MancalaCanvas.getInstance().start();

			}

		} else {
			System.out.println("Connection lost ");
			if (connectionLostDialog == null) {
				internetConnectionLostDialog();
			}
		}
	}

	public int getVersionCode() {
		// Stays -1 when the package lookup throws NameNotFoundException.
		int versionCode = -1;
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			 versionCode = info.versionCode;
		
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println(" Exception in getVersion code: "
					+ e.getMessage());
		}
		
		return versionCode;
	}

	@Override
	public void showReward(int rewardDay) {
		// Only stores the day; MancalaCanvas reads it from the static field.
		MancalaCanvas.rewardDay = rewardDay;
	}
	
	@Override
	public void nothingRetured() {
		
	}
	
	@Override
	public void onSignInFailed() {
		System.out.println("ganesh: ############ onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("ganesh: o@@@@@@@@@@@@@@ nSignInSucceeded");
		
		// The profile image request goes out first; a leaderboard request left pending in
		// showLeaderBoard is shown once and the flag is cleared.
		getGoogleProfileImage();
		if (MancalaCanvas.showLeaderBoard) {
			MancalaCanvas.getInstance().showLeaderBoard();
			MancalaCanvas.showLeaderBoard = false;
		}
		
		
		Player p = null;
		try {
			 p = Games.Players.getCurrentPlayer(getGameHelper().getApiClient());
			 if (p != null) {
				 	// The Google display name replaces the profile name and is saved to both
				 	// stores only when avatar option 2 is selected; a failure while saving is
				 	// printed and ignored.
				 	if(AvtarDesigner.getAvtarSelcted()==2){
				 		try {
				 			ProfileMenu.Username= (p.getDisplayName());
				 			ProfileMenu.getInstacne().saveProfile();
				 			ServerConstant.USER_PROFILE.setName(p.getDisplayName());
				 			ServerConstant.USER_PROFILE.saveRms();
						} catch (Exception e) {
							e.printStackTrace();
						}
				 	}
				}
			 
			 System.out.println("playblazer: ===Google onSignInSucceeded()@@@@@ " + p.getPlayerId());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Fetches the signed-in player's icon URI and loads it through ImageManager, issuing loadImage
	 * from the UI thread. On a non-null drawable the bitmap always becomes
	 * AvtarDesigner.googleImage, and only in canvas state 24 with profile menu state 2 does it
	 * also become the current profile picture with isGooglePic set. Nothing happens when there is
	 * no API client or no icon URI.
	 */
	public void getGoogleProfileImage(){
		Player p;
		if (this.getApiClient() != null) {
			p = Games.Players.getCurrentPlayer(this.getApiClient());

			Uri u = p.getIconImageUri();
			if (u != null) {
				System.out.println("ganesh: 11: " + u.toString());
				String key = u.toString();
				try {
					final ImageManager mgr = ImageManager.create(MancalaMidlet.this);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
									mgr.loadImage(new ImageManager.OnImageLoadedListener() {
									@Override
									public void onImageLoaded(Uri u, Drawable drw,
											boolean isReq) {
										
										if (drw != null) {
											if (MancalaCanvas.getGamestate() == 24 && ProfileMenu.getInstacne().getState() == 2 ) {
												AvtarSelection.getInstance().onGoogleLoginSucessFull();
												ProfilePicControl.profilePic = ((BitmapDrawable) drw).getBitmap();
												ImageDownloader.isGooglePic = true;
												AvtarDesigner.googleImage = ProfilePicControl.profilePic;
											}else {
												AvtarDesigner.googleImage = ((BitmapDrawable) drw).getBitmap();	
											}
										}
										
									}
								}, u);
							
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
	
	
	/**
	 * Same current-player icon lookup as the Google method, but it calls loadImage directly on the
	 * calling thread and stores the bitmap in the Facebook fields, setting isFacebookPic on the
	 * profile screen.
	 */
	public void getFacebookProfileImage(){
		Player p;
		if (this.getApiClient() != null) {
			p = Games.Players.getCurrentPlayer(this.getApiClient());

			Uri u = p.getIconImageUri();
			if (u != null) {
				System.out.println("ganesh: 11: " + u.toString());
				String key = u.toString();
				
				try {
					final ImageManager mgr = ImageManager.create(this);
					final ImageView iv = new ImageView(GameActivity.getInstance());
					mgr.loadImage(new ImageManager.OnImageLoadedListener() {
						@Override
						public void onImageLoaded(Uri u, Drawable drw,
								boolean isReq) {
							
							if (drw == null)
								return;
							if (MancalaCanvas.getGamestate() == 24 && ProfileMenu.getInstacne().getState() == 2 ) {
								AvtarSelection.getInstance().onGoogleLoginSucessFull();
								ProfilePicControl.profilePic = ((BitmapDrawable) drw).getBitmap();
								ImageDownloader.isFacebookPic = true;
								AvtarDesigner.facebookImage = ProfilePicControl.profilePic;
							}else {
								AvtarDesigner.facebookImage = ((BitmapDrawable) drw).getBitmap();	
							}
							
						}
					}, u);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	
	 /**
	  * Rounds the ratio down to a power of two, never below 1: 5.0 gives 4, 3.0 gives 2, and 0.5
	  * floors to 0, which returns 1.
	  */
	 private static int getPowerOfTwoForSampleRatio(double ratio){
	        int k = Integer.highestOneBit((int)Math.floor(ratio));
	        if(k==0) return 1;
	        else return k;
	 }
	
	/**
	 * Decodes in two passes: the first reads only the image bounds, and the second decodes a
	 * downsampled bitmap. The stream is opened again because the first decode consumes it. Returns
	 * null when the bounds cannot be read (-1).
	 */
	public static Bitmap getThumbnail(Uri uri) throws FileNotFoundException, IOException{
	
	  
	    InputStream input = GameActivity.getInstance().getContentResolver().openInputStream(uri);

	    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
	    onlyBoundsOptions.inJustDecodeBounds = true;
	    onlyBoundsOptions.inDither=true;//optional
	    onlyBoundsOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;//optional
	    BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
	    input.close();
	    if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
	        return null;

	    int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

	     // Integer division on the longest side: 1000 px gives 5, then a sample size of 4 and
	     // about 250 px; 350 px gives 1, so no sampling; 200 px or less uses 1.0.
	     double ratio = (originalSize > 200) ? (originalSize / 200) : 1.0;

	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	    bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
	    bitmapOptions.inDither=true;//optional
	    bitmapOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;
	    input = GameActivity.getInstance().getContentResolver().openInputStream(uri);
	    Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
	    input.close();
	    return bitmap;
	}

	@Override
	public void onGetUserGamesList(ArrayList<JSONObject> dataList) {
		
	}

	@Override
	public void onInitUDPDone(byte resultCode) {
		
		
	}

	public void pauseApp() {
	}
	
}
