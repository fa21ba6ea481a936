/*
 * Base activity for the game. onCreate fetches the backend session (country, server time, welcome
 * profile and remote config), sets up Facebook login and sharing, restores coin balances and the
 * multiplayer user, then shows a DrawView inside a RelativeLayout. The lifecycle callbacks and a
 * screen-state receiver share static flags (wasPaused, wasScreenOn, savedObject) to pause and
 * resume the canvas thread, the title music and a screen-dim wake lock. Back presses are routed by
 * the game-state number held in MancalaCanvas, under its sync object. Much of the class is reached
 * through the static instance, so getInstance() and the static helpers only work after onCreate
 * has run.
 */
package com.garlevel.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancalaclub.R;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileDetailControl;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarSelection;
import com.garlevel.menu.winmenu.SignAndLoading;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.timerrewards.TimerRewardsEngine;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the App42 service listener and the connection-request listener, so user creation and
 * authentication results come back to onUserCreated and onUserAuthenticated. As the RewardCallBack
 * it is passed to rewardEngine.checkReward. Subclasses must supply currencyReceived.
 */
public abstract class GameActivity extends AppOnAdActivity implements AsyncApp42ServiceApi.App42ServiceListener, ConnectionRequestListener,RewardCallBack{

	/**
	 * Created and registered in onCreate for screen on, screen off and user present; onDestroy
	 * unregisters it only when it is non-null.
	 */
	private BroadcastReceiver mReceiver;
	/**
	 * Set to null after every release, so each later acquire in onStart, onRestart or onResume
	 * first builds a new lock.
	 */
	protected PowerManager.WakeLock mWakeLock;
	PowerManager pm;
	/**
	 * Never set to true in this class, so the check in resetAdMobAds always sees false.
	 */
	private static boolean failedToLoadLeadderboardAd = false;
	/**
	 * Set only by notifyDestroyed; once true, onPause and onResume stop saving, hiding or showing
	 * the canvas.
	 */
	private boolean destroied = false;

	/**
	 * Set at the start of onCreate's main try block and read by every static helper; before that
	 * point getInstance() returns null.
	 */
	private static GameActivity instance;
	private SharedPreferences mPrefs;
	public static String userName;
	public static String password;
	public static String email;
	public static String version;
	private AsyncApp42ServiceApi asyncService;
	public static boolean premiumVesion = false;
	public static boolean isPresent = false;

	/**
	 * Shared between onPause, onResume, onWindowFocusChanged and onConfigurationChanged. True
	 * means the canvas was hidden and has to be shown again on the next resume.
	 */
	public static boolean wasPaused = false;
	/**
	 * Maintained by ScreenReceiver: false after a screen-off broadcast and true again after
	 * screen-on. onPause and onResume read it to choose between canvas handling and title music.
	 */
	public static boolean wasScreenOn = true;
	private DrawView canvas;
	/**
	 * Created when the class loads, so it is bound to the looper of the thread that first loads
	 * GameActivity. Every posted toast, dialog and invalidate runs on that thread.
	 */
	public static Handler handler = new Handler();
	public static Handler progressDialogHandler = new Handler();
	
	public static Random rand = new Random();
	RelativeLayout ll;
	private String newGameName = "Multiplayer";
	private ArrayList<String> roomsList = new ArrayList<String>();
	private String roomIdToJoin;

	RewardEngine rewardEngine =new RewardEngine();
	RelativeLayout.LayoutParams lp =null;
	/**
	 * Request code matched in onActivityResult to tell a Google sign-in result apart from Facebook
	 * results.
	 */
	private static final int RC_SIGN_IN = 1001;
	ProgressDialog progressBar;
	public static GoogleSignInAccount account;
	/**
	 * Static, so it outlives a single activity instance. onCreate passes it into the new DrawView
	 * and then replaces it with that view's canvas. onPause and onWindowFocusChanged refresh it,
	 * and notifyDestroyed shuts it down.
	 */
	public static Object savedObject;

	private void resetAdMobAds() {
		if (AppOnAds.isGooglePlayInstalled(this) && handler != null && failedToLoadLeadderboardAd) {
		}
	}

	@TargetApi(9)
	@SuppressWarnings("unused")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The lookup result is replaced with false on the next line, so every branch below that
		// tests isPresent runs as if the package were absent.
		isPresent = isPackageExisted("com.garlevel.mancala");
		isPresent=false;
		System.out.println("isOresent: "+isPresent);
		try {
			// versionName from the manifest is kept in the static version field for use elsewhere.
			version=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// instance must be assigned before the ProgressDialog and the Facebook objects below,
			// because they are built with GameActivity.instance as their context.
			GameActivity.instance = this;
			this.progressBar=  new ProgressDialog(GameActivity.instance);
			this.progressBar.setCancelable(true);
			this.progressBar.setCanceledOnTouchOutside(false);
			this.progressBar.setMessage("Please wait. Updating game!!!");
			this.progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Asynchronous call. The first listener handles the response and the second, empty one
			// receives failures.
			RestHelper.getInst().getCountry(new NordeLioResponce() {
				public void handleResponce(JSONObject o, VolleyError e) {
					System.out.println("VOLLEY: getCountry success: "+o);
					try {
						// getString throws if "Country" is absent. The catch below then skips the
						// code and time updates that follow.
						ServerConstant.COUNTRY_NAME = o.getString("Country");
						if(o.has("Code")) {
							ServerConstant.COUNTRY_CODE = o.getString("Code");
							// The code is stored in lower case; for example "IN" becomes "in".
							ServerConstant.COUNTRY_CODE = ServerConstant.COUNTRY_CODE.toLowerCase();
						}
						// The local receive time is stored next to the server time so later code
						// can add the time elapsed since the response arrived.
						ServerConstant.SERVER_TIME_RECEIVED_AT = System.currentTimeMillis();
						ServerConstant.SERVER_TIME = o.getLong("Time");
					} catch(Exception e1) {
						e1.printStackTrace();
					}
				}
			}, new NordeLioResponce() {
				@Override
				public void handleResponce(JSONObject o, VolleyError e) {
				}
			});
			// Loads the stored profile before the version check below, which may clear its device
			// id.
			ServerConstant.USER_PROFILE.loadRms();
			try {
				String versionName = getPackageManager()
						.getPackageInfo(getPackageName(), 0).versionName;
				boolean versionCheck = false;
				// "version_check" is stored as true once the first check has run. After that, the
				// device id is kept on later launches.
				if(GlobalStorage.getInstance().getValue("version_check") != null) {
					versionCheck = (boolean) GlobalStorage.getInstance()
							.getValue("version_check");
				}
				System.out.println("VersionCheck: " + versionCheck);

				// On the first run without the flag, the device id is cleared so the welcome call
				// that follows registers the device afresh.
				if (!versionCheck) {
					ServerConstant.USER_PROFILE.setDeviceid(null);
					GlobalStorage.getInstance().addValue("version_check", true);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			RestHelper.getInst().WelcomeProfile(new NordeLioResponce() {
				@Override
				public void handleResponce(JSONObject o, VolleyError e) {
					// This flag is set before any parsing, so it is true even if the response
					// turns out to be malformed.
					ServerConstant.IS_SAVE_DATA_AFTER_CREATE_OR_GET_USER_API = true;
					try {
						System.out.println("VOLLEY: welcomeProfile sucess: "+o.toString());
						// result is reused: when the outer result is "ok" it is later overwritten
						// with the config result. The "error" test after this block then checks
						// the config result in that case, and the outer result otherwise.
						String result = o.getString("Result");
						if(result.equalsIgnoreCase("ok")) {
							// The profile is only applied when both the outer result and the
							// nested profile result are "ok". The user id is stored as the device
							// id in decimal string form.
							JSONObject profileJsonWord = o.getJSONObject("Data").getJSONObject("Profile");
							if(profileJsonWord.getString("Result").equalsIgnoreCase("ok")){
								JSONObject profileJson = profileJsonWord.getJSONObject("Data");
									ServerConstant.USER_PROFILE.setDeviceid(Long.toString(profileJson.getLong("userId")));
								String fb_id = profileJson.getString("fb_id");
								String g_id;
								// An empty or blank fb_id leaves the stored Facebook id as it was.
								// g_id is read but not stored.
								if(fb_id != null && fb_id.trim().length() > 0) {
									ServerConstant.USER_PROFILE.setFbid(fb_id);
								}
								if(profileJson.has("g_id")) {
									g_id =   profileJson.getString("g_id");
									if (g_id != null && g_id.trim().length() > 0) {
									}
								}
								ServerConstant.USER_PROFILE.setName(profileJson.getString("name"));
								ServerConstant.USER_PROFILE.setPicture_url(profileJson.getString("picture_url"));
								ServerConstant.USER_PROFILE.setAccessToken(profileJson.getString("accessToken"));
								if(profileJson.has("xp_level")) {
									ServerConstant.USER_PROFILE.setXp_level(profileJson.getInt("xp_level"));
								}

								ServerConstant.USER_PROFILE.saveRms();
							}

							// Config values are optional, and each one overrides its
							// ServerConstant field only when the key is present.
							JSONObject configJsonWord = o.getJSONObject("Data").getJSONObject("Config");
							result = configJsonWord.getString("Result");
							if(result.equalsIgnoreCase("ok")) {
								JSONObject configJson = configJsonWord.getJSONObject("Data");
								if(configJson.has("SERVER_MAINTAINCE")) {
									ServerConstant.SERVER_MAINTAINCE = configJson.getBoolean("SERVER_MAINTAINCE");
								}
								if(configJson.has("MULTIPLAYER_VERSION")) {
									ServerConstant.SERVER_MULTIPLAYER_VERSION = configJson.getInt("MULTIPLAYER_VERSION");
								}
								if(configJson.has("APP42_SERVER")) {
									ServerConstant.isConnectWithApp42 = configJson.getBoolean("APP42_SERVER");
								}
							}
							// This has its own try so that a cookie parse failure cannot undo the
							// profile and config work above.
							try {
								if(o.has("headers")) {
									JSONObject headers = o.getJSONObject("headers");
									if(headers.has("Set-Cookie")) {
										String Set_Cookie = headers.getString("Set-Cookie");
										// Takes the text from "PHPSESSID=" up to "; path" and
										// keeps the part after "=". For example, "PHPSESSID=ab12;
										// path=/" gives "ab12". If either marker is missing,
										// indexOf returns -1, substring throws, and the catch
										// leaves the session id unchanged.
										String startStr = Set_Cookie.substring(Set_Cookie.indexOf("PHPSESSID="),Set_Cookie.indexOf("; path"));
										RestHelper.backend_sessionID = startStr.split("=")[1];
										System.out.println("VOLLEY Config SessionID: "+RestHelper.backend_sessionID);
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							ServerConstant.USER_PROFILE.saveRms();
							System.out.println("VOLLEY: welcomeProfile ServerConstant.global_Version: "+ServerConstant.global_Version);
							System.out.println("VOLLEY: welcomeProfile ServerConstant.local_Version: "+ServerConstant.USER_PROFILE.getLocal_versionNo());
						}
						if(result.equalsIgnoreCase("error")) {
							System.out.println("arlo sdfljsldf sdf sdfsf ");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}, new NordeLioResponce() {
				@Override
				public void handleResponce(JSONObject o, VolleyError e) {

				}
			});

			// The SDK is initialised only on API 11 and above. On older devices isInitialized() is
			// normally false, and all Facebook login and share setup is skipped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				FacebookSdk.sdkInitialize(getInstance());
				FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
			}
			if (FacebookSdk.isInitialized()) {
				callbackManager = CallbackManager.Factory.create();
				try{
					// A refreshed token replaces the profile's stored token. A failure is only
					// logged.
					AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {

						@Override
						public void OnTokenRefreshed(AccessToken accessToken) {
							System.out.println("playblazer:: onTokenRefreshed.........");
							ServerConstant.USER_PROFILE.setAccessToken(accessToken.getToken());
						}

						@Override
						public void OnTokenRefreshFailed(FacebookException exception) {
							System.out.println("playblazer:: onTokenRefreshFailed ........." + exception.getMessage());
						}
					});
				}catch (Exception e){

				}
				// Every share outcome restarts the canvas thread, because the game loop is
				// expected to be stopped while the share dialog is open. Errors and cancels also
				// show a toast.
				facebookCallback = new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						GameActivity.getInstance().getCanvas().threadStart();
					}

					@Override
					public void onError(FacebookException e) {
						e.printStackTrace();
						DisplayMsg("Error in Sharing");
						GameActivity.getInstance().getCanvas().threadStart();
					}

					@Override
					public void onCancel() {
						DisplayMsg("Share Cancel");
						GameActivity.getInstance().getCanvas().threadStart();
					}
				};
				// The share dialog and the login manager both use the same callbackManager, which
				// onActivityResult feeds.
				shareDialog = new ShareDialog(GameActivity.instance);
				shareDialog.registerCallback(callbackManager, facebookCallback);
				LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// The login's token becomes the current token before getMyInfo runs.
						// setUrl builds its request from the current token.
						AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
						System.out.println("Access Token: " + loginResult.getAccessToken().getToken());
						ServerConstant.USER_PROFILE.setAccessToken(loginResult.getAccessToken().getToken());
						try {
							// If the win menu's online panel exists, the first child of its
							// container with control id 46 is switched to the signed-in, loading
							// state. Any exception here is caught so the profile fetch still runs.
							if (WinMenu.getInstance().getOnlineWinloose() != null) {
								ScrollableContainer sc = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(WinMenu.getInstance().getOnlineWinloose(), 46);
								if (!sc.getChildrens().isEmpty()) {
									SignAndLoading sl;
									sl = (SignAndLoading) sc.getChild(0);
									sl.setMsg("Please wait...");
									sl.setIsLoadingEntry(false);
									sl.setIsSignEntry(true);
									sl.setLoginSuccess(true);
									System.out.println("playblazer: " + sl.getMsg());
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						getMyInfo(loginResult.getAccessToken());
					}

					@Override
					public void onCancel() {
						Toast.makeText(GameActivity.getInstance(), "Login Cancel", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(FacebookException exception) {
						exception.printStackTrace();
						Toast.makeText(GameActivity.getInstance(), exception.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			// Applies only when isPresent is true: all help popups are marked as shown, ads are
			// enabled, and the popup flags are persisted.
			if (isPresent) {

				MancalaCanvas.tutorialPopUpHelpShown = true;
				MancalaCanvas.InfoPopupShown = true;
				MainMenu.showOfflineHelp = false;
				MainMenu.showOnlineHelp = false;
				MancalaCanvas.setIsAdsEnable(true);
				GlobalStorage.getInstance().addValue("tutorialPopUpHelpShown", MancalaCanvas.tutorialPopUpHelpShown);
				GlobalStorage.getInstance().addValue("InfoPopupShown", MancalaCanvas.InfoPopupShown);
			}
			try {
				// Logs a Base64-encoded SHA digest of each signing certificate of the named
				// package. A missing package or digest algorithm is ignored.
				PackageInfo info = getPackageManager().getPackageInfo("com.garlevel.mancalaclub", PackageManager.GET_SIGNATURES);
				for (Signature signature : info.signatures) {
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
					System.out.println("KEYHASAH::: "+keyHash);
					Log.d("KeyHash:", keyHash);
				}
			} catch (PackageManager.NameNotFoundException e) {

			} catch (NoSuchAlgorithmException e) {

			}
			// These counters are set to 0 only on first run; existing values are left alone.
			if (GlobalStorage.getInstance().getValue("FacebookCOunt") == null)
				GlobalStorage.getInstance().addValue("FacebookCOunt", 0);

			if (GlobalStorage.getInstance().getValue("FacebookLikeCount") == null)
				GlobalStorage.getInstance().addValue("FacebookLikeCount", 0);

			// Both branches do the same thing when isPresent is false: old_data_sync is set to
			// true in memory and false is stored. When isPresent is true, a stored value is loaded
			// and a missing one leaves the field unchanged.
			if (GlobalStorage.getInstance().getValue("old_data_sync") != null) {
				Constants.old_data_sync = (boolean) GlobalStorage.getInstance()
						.getValue("old_data_sync");
				if (!isPresent) {
					Constants.old_data_sync = true;
					GlobalStorage.getInstance().addValue("old_data_sync", isPresent);
				}

			} else {
				if (!isPresent) {
					Constants.old_data_sync = true;
					GlobalStorage.getInstance().addValue("old_data_sync", isPresent);
				}
			}

			// A missing "Coins" entry starts the balance at Constants.defaultCoins and persists
			// it. An existing entry with "Verified" present is used as it stands.
			if (GlobalStorage.getInstance().getValue("Verified") != null) {
				Object object = GlobalStorage.getInstance().getValue("Coins");
				if (object == null) {
					GlobalStorage.getInstance().addValue("Coins", Constants.defaultCoins);
					GlobalStorage.getInstance().addValue("Verified", true);
					Coins.getInstance().setCount(Constants.defaultCoins);
				} else {
					int coins = (Integer) object;
					Coins.getInstance().setCount(coins);
				}

			} else {
				Object object = GlobalStorage.getInstance().getValue("Coins");
				if (object == null) {
					GlobalStorage.getInstance().addValue("Coins", Constants.defaultCoins);
					GlobalStorage.getInstance().addValue("Verified", true);
					Coins.getInstance().setCount(Constants.defaultCoins);
				} else {
					// Without "Verified", a stored balance below the default is raised in memory
					// only. For example, with a stored 30 and a default of 100, the count becomes
					// 100 while storage still holds 30.
					GlobalStorage.getInstance().addValue("Verified", Constants.defaultCoins);
					int coins = (Integer) object;
					Coins.getInstance().setCount(coins);
					if (Coins.getInstance().getCount() < Constants.defaultCoins)
						Coins.getInstance().setCount(Constants.defaultCoins);

				}
			}
			// The win-coin balance defaults to 0 and is persisted the first time.
			Object object = GlobalStorage.getInstance().getValue("WinCoins");
			if (object == null) {
				GlobalStorage.getInstance().addValue("WinCoins", 0);
				Coins.getInstance().setWinCoinCount(0);
			} else {
				int coins = (Integer) object;
				Coins.getInstance().setWinCoinCount(coins);
			}
			// -----------------Club Data Set
			ClubDesigner.loadClubData();
			// Club data and the selected board are loaded before the canvas is created below,
			// which presumably reads them.
			ClubDesigner.loadBoardSelected();

			// Stored multiplayer credentials. A null userName makes createUserAndConnect generate
			// and register a new user.
			userName = (String) GlobalStorage.getInstance().getValue("userName");
			password = (String) GlobalStorage.getInstance().getValue("password");
			email = (String) GlobalStorage.getInstance().getValue("email");
			// Private preferences named after this class. They hold "logged_in_username", which
			// saveCreds writes.
			mPrefs = getSharedPreferences(GameActivity.class.getName(), 0);
			try {
				asyncService = AsyncApp42ServiceApi.instance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This must follow both the credential load and the asyncService lookup above. If the
			// lookup threw, asyncService is null and the calls inside fail into its catch.
			createUserAndConnect();

			// The DrawView is built with any canvas saved by an earlier instance, and savedObject
			// then points at this view's canvas.
			canvas = new DrawView(this, savedObject);
			savedObject = canvas.getCanvas();
			setContentView(canvas);

			ll = new RelativeLayout(this);
			// This replaces the content view set just above, so canvas is detached and can be
			// added to ll as a full-size child.
			setContentView(ll);
			RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rlLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ll.addView(canvas, rlLp);

			// Premium is on only when the stored "premium" string is exactly "true"; any other
			// value, or none, leaves it off.
			premiumVesion = false;
			String tempPremium = (String) GlobalStorage.getInstance().getValue("premium");
			if (tempPremium != null && tempPremium.equals("true"))
				GameActivity.premiumVesion = true;

			rewardEngine.checkReward(this,this,true);
			pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if (pm != null) {
				// A screen-dim lock keeps the display on while the game runs. The lock is released
				// in onPause, onStop, onDestroy and destory.
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
				// This if governs the whole try that follows, so acquire is attempted only for a
				// non-null lock that is not already held.
				if (mWakeLock != null)
				try {
					if (mWakeLock == null || !mWakeLock.isHeld())
						mWakeLock.acquire();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registered outside the main try, so the receiver is set up even if an earlier step
		// threw.
		try{
			IntentFilter i = new IntentFilter(Intent.ACTION_SCREEN_ON);
			i.addAction(Intent.ACTION_SCREEN_OFF);
			i.addAction(Intent.ACTION_USER_PRESENT);
			mReceiver = new ScreenReceiver();
			this.registerReceiver(mReceiver, i);
		}catch(Exception e){
			e.printStackTrace();
		}
		try {
			// Logs the installed Play services version code; if the package is missing, the stack
			// trace is printed instead.
			int versionCode = getPackageManager().getPackageInfo("com.google.android.gms", 0 ).versionCode;
		System.out.println("google play version == "+versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Started last and outside the main try, so the free-coin timer starts even if setup
		// failed.
		FreeCoin.getInstance().startTimer();
	}// end of onCreate

	/**
	 * Vibrates for 100 ms unless the vibrate entry in MancalaCanvas's disabled-settings array is
	 * true. The vibrator is kept so that stopVibrate can cancel it.
	 */
	public void vibrate() {

		if (!MancalaCanvas.getSetttingsDisbaled()[MancalaCanvas.VIBRATE_INDEX]) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(100);
		}
	}

	/**
	 * Stays null until vibrate has been called once; stopVibrate checks for that.
	 */
	Vibrator vibrator;

	public void stopVibrate() {
		if (vibrator != null)
			vibrator.cancel();
	}

	/**
	 * Scans every installed application for an exact package-name match. The scan is linear in the
	 * number of installed apps.
	 */
	public boolean isPackageExisted(String targetPackage) {
		List<ApplicationInfo> packages;
		PackageManager pm;

		pm = getPackageManager();
		packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Re-creates and acquires the wake lock when an earlier pause or stop released it and set it
	 * to null.
	 */
	@Override
	public void onStart() {
		if (mWakeLock == null) {
			pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if (pm != null) {
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
			}
		}
		if (mWakeLock != null && !mWakeLock.isHeld())
			mWakeLock.acquire();
		super.onStart();
	}

	public void print(int[] smallArr, int[] finalArr) {
		StringBuffer strBuff = new StringBuffer();
		for (int i = 0; i < finalArr.length; i++) {
			strBuff.append("{" + smallArr[i] + "," + finalArr[i] + "},");

		}
	}

	/**
	 * The argument is parsed as a URI and opened with ACTION_VIEW from the static instance, so it
	 * needs a URI string and a live activity.
	 */
	public static void callBrowser(String packageName) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName));

		instance.startActivity(i);

	}

	/**
	 * Releases the wake lock only when the PowerManager was obtained. Unregistering the receiver
	 * is guarded so that a failure does not escape onDestroy.
	 */
	public void onDestroy() {

		super.onDestroy();

		if (pm != null) {
			if (mWakeLock != null) {
				mWakeLock.release();
				mWakeLock = null;
			}
		}

		try{
			if(mReceiver!=null)
				unregisterReceiver(mReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * A one-time reward of 50 through the subclass's currencyReceived. The "FBLike" marker then
	 * makes isFBLiked return true, so later calls pay nothing.
	 */
	public void doFaceBookLike() {
		if (!isFBLiked()) {
			currencyReceived(50);
			GlobalStorage.getInstance().addValue("FBLike", "true");

		}
	}

	public boolean isFBLiked() {
		return GlobalStorage.getInstance().getValue("FBLike") != null;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	/**
	 * Uses the default display of the static instance, so it fails if called before onCreate has
	 * assigned it.
	 */
	public static int getHeight() {
		return instance.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getWidth() {
		return instance.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static WindowManager getManager() {
		return instance.getWindowManager();
	}

	/**
	 * Built on the handler's thread, so callers on any thread can show the dialog. OK cancels it
	 * and the back key dismisses it while consuming the key.
	 */
	public static void showInfoAlert(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle("Information");
				builder.setMessage(message);
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialog.dismiss();
							return true;
						}
						return false;
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});

	}

	public static void disableAdvertise() {
	}

	/**
	 * Resource directories "lres" and "mres" return early through disableAdvertise, which has an
	 * empty body.
	 */
	public static void enableAdvertise() {
		if(Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")){
			disableAdvertise();
			return;
		}
		AppOnAds.isGooglePlayInstalled(getInstance());
	}

	/**
	 * Works like onStart, but it only builds a new lock when pm was already obtained.
	 */
	@Override
	protected void onRestart() {

		if (mWakeLock == null) {
			if (pm != null)
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
		}
		if (mWakeLock != null && !mWakeLock.isHeld())
			mWakeLock.acquire();
		super.onRestart();
	}


	/**
	 * Set to false in onPause and to true at the end of onResume.
	 */
	private boolean isForground = false;

	public boolean isInForground() {
		return isForground;
	}

	/**
	 * The wake lock is released first. The canvas is then hidden, and its state saved when the
	 * screen was on. The thread is stopped for every non-null canvas, including after
	 * notifyDestroyed.
	 */
	@Override
	protected void onPause() {

		if (pm != null) {
			if (mWakeLock != null) {
				mWakeLock.release();
				mWakeLock = null;
			}
		}

		// With the screen on, the pause is recorded in wasPaused and savedObject so onResume can
		// call showNotify. With the screen off, the canvas is only hidden, and onResume handles
		// music instead.
		if (wasScreenOn) {
			if (canvas != null && !destroied) {
				wasPaused = true;
				savedObject = canvas.getCanvas();
				canvas.getCanvas().hideNotify();
			}
		}
		else if(canvas!=null && !destroied){
			canvas.getCanvas().hideNotify();
		}

		if (canvas != null)
			canvas.threadStop();

		isForground = false;

		super.onPause();
	}

	long time;
	
	/**
	 * Runs in a fixed order: wake lock and sound are released, the activity is marked destroyed,
	 * the saved canvas is shut down, and an open exit dialog is dismissed. Only then does the
	 * activity finish and the process get killed, so nothing after killProcess runs.
	 */
	public void notifyDestroyed() {
		time = System.currentTimeMillis();
		destory();
		destroied = true;
		time = System.currentTimeMillis();
		if (savedObject != null)
			((GameCanvas) savedObject).shutDown();
		wasPaused = false;
		time = System.currentTimeMillis();
		if (MancalaCanvas.getInstance().showingExitDialog && MancalaCanvas.getInstance().getMyQuittingDialogBox() != null
				&& MancalaCanvas.getInstance().getMyQuittingDialogBox().isShowing())
			MancalaCanvas.getInstance().getMyQuittingDialogBox().dismiss();

		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Releases the wake lock and then stops and tears down all sound through SoundManager.
	 */
	public void destory() {
		if (pm != null) {
			if (mWakeLock != null) {
				mWakeLock.release();
				mWakeLock = null;
			}
		}
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().distroySound();
	}

	/**
	 * Landscape sets wasPaused to true and portrait clears it. Any other orientation leaves it
	 * unchanged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			wasPaused = true;
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			wasPaused = false;
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns an id persisted under "uid". The first call generates a random UUID and stores it,
	 * so later calls return the same value. If no id is produced, the finally block stores and
	 * returns the current time in milliseconds as a string.
	 */
	public String getIMEINumber() {

		String id = (String) GlobalStorage.getInstance().getValue("uid");

		try {
			if (id == null) {
				id = UUID.randomUUID().toString();

				if (id != null)
					GlobalStorage.getInstance().addValue("uid", id);
			}
		} catch (Exception e) {

		} finally {
			// fall back to a timestamp when no id could be generated
			if (id == null) {
				id = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", id);
			}

		}

		Log.v("UUID", "id: " + id);
		return id;
	}

	/**
	 * The wake lock is rebuilt after super.onResume, because onPause released it and set it to
	 * null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mWakeLock == null) {
			if (pm != null) {
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
			}
		}
		if (mWakeLock != null && !mWakeLock.isHeld())
			mWakeLock.acquire();
		// After screen-off, the title track is resumed instead. If playing throws, the splash
		// track is registered again and played.
		if (!wasScreenOn){
			try{
				SoundManager.getInstance().playTitleTrack();
			}catch(Exception e){
				e.printStackTrace();
				SoundManager.getInstance().addTitleTrack(MancalaMidlet.getInstance(), R.raw.splash, true);
				SoundManager.getInstance().playTitleTrack();
			}
		}else{
			try{
				// Shows the canvas again only when onPause or a focus loss recorded a pause, and
				// the activity has not been shut down.
				if(wasPaused && !destroied ){
					MancalaCanvas.getInstance().showNotify();
					wasPaused = false;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		this.refreshView();
		if(canvas!=null){
			// The starter's working flag is cleared before threadStart. The view is invalidated
			// both before and after the thread starts.
			DrawView.starter.working = false;
			canvas.threadStart();
		}
		this.refreshView();
		isForground = true;
	}

	/**
	 * The invalidate is posted to the handler, so the call is safe from any thread. It needs
	 * canvas to be non-null when the runnable runs.
	 */
	public void refreshView() {
		Log.i("BRENNA", "refreshView canvas.invalidate()");
		handler.post(new Runnable() {
			@Override
			public void run() {
				canvas.invalidate();
			}
		});
	}

	/**
	 * Runs under MancalaCanvas's sync object, so game-state reads and changes cannot interleave
	 * with the game thread. States 36, 33, 29, 28 and 31 are handled first and return in both
	 * modes. For example, 36 goes to 2 and 31 goes to 24.
	 */
	@Override
	public void onBackPressed() {
		synchronized (MancalaCanvas.getSyncObject()) {
			if (MancalaCanvas.getGamestate() == 36) {
				MancalaCanvas.getInstance().setGamestate(2);
				return;
			} else if (MancalaCanvas.getGamestate() == 33) {
				InfoMenu.getInstance().onBackPressed();
				return;
			} else if (MancalaCanvas.getGamestate() == 29 || MancalaCanvas.getGamestate() == 28) {
				MancalaCanvas.getInstance().onHelpBackPressed();
				return;
			} else if (MancalaCanvas.getGamestate() == 31) {
				MancalaCanvas.getInstance().setGamestate(24);
				return;
			}
			// In online mode, an open opponent profile is closed first. Every path in this branch
			// ends at the return below, so the 20 and 21 handling after the offline branch is
			// never reached from here.
			if (Constants.IS_PLAYIN_ONLINE) {

				if (MancalaCanvas.getInstance().getMancalaEngine().isShowOppProfile()) {
					MancalaCanvas.getInstance().getMancalaEngine().setShowOppProfile(false);
					return;
				}

				// 9 resumes the game and 12 defers to the win menu, both returning at once. 5
				// opens the in-game menu (state 9) and stops the title track. 32 returns to the
				// main menu, state 2.
				if (MancalaCanvas.getGamestate() == 9) {

					InGameMenu.getInstance().onResumePressed();
					return;
				} else if (MancalaCanvas.getGamestate() == 12) {
					WinMenu.getInstance().onBackPressed();
					return;
				} else if (MancalaCanvas.getGamestate() == 5) {
					InGameMenu.getInstance().reset();
					SoundManager.getInstance().stopTitleTrack();
					MancalaCanvas.getInstance().setGamestate(9);
				} else if (MancalaCanvas.getGamestate() == 32) {
					MainMenu.getInstance().reset();

					Constants.IS_MENU_SCREEN_FROM_BACK = true;
					MancalaCanvas.getInstance().setGamestate(2);
				} else if (MancalaCanvas.getGamestate() == 19) {
					ClubSelectionMenu.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 35) {
					BoardSelectionMenu.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 24) {
					// From state 24, when HIDE_PLAY_BUTTON is false and the profile is in its
					// normal view: a friend game goes to 2, a league game goes to 32, and anything
					// else goes to 27. When HIDE_PLAY_BUTTON is true, the profile returns to
					// ProfileMenu.PrevousState. A profile sub-view is first reset to the normal
					// view.
					if (!ProfileMenu.HIDE_PLAY_BUTTON) {
						if (MancalaCanvas.getInstance().getProfileMenu().getState() == ProfileMenu.NORMAL_MENU) {
							if (Constants.IS_PLAYIN_WITH_FRIEND) {

								MainMenu.getInstance().reset();

								Constants.IS_MENU_SCREEN_FROM_BACK = true;
								MancalaCanvas.getInstance().setGamestate(2);
							} else if (Constants.IS_PLAYIN_LEAGUE) {

								MainMenu.getInstance().reset();
								MancalaCanvas.getInstance().setGamestate(32);
							} else {
								MancalaCanvas.getInstance().setGamestate(27);
							}
						} else {
							ProfileMenu.getInstacne().reset();
							ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
						}
					} else {
						if (MancalaCanvas.getInstance().getProfileMenu().getState() == ProfileMenu.NORMAL_MENU) {
							if (ProfileMenu.PrevousState == 2) {
								MainMenu.getInstance().reset();

								Constants.IS_MENU_SCREEN_FROM_BACK = true;
							}
							MancalaCanvas.getInstance().setGamestate(ProfileMenu.PrevousState);
						} else {
							ProfileMenu.getInstacne().reset();
							ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
						}

					}
				} else if (MancalaCanvas.getGamestate() == 26) {
					BetMenu.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 20) {
					if (MancalaCanvas.getInstance().getPrevious_state() == 19) {
						MancalaCanvas.getInstance().setGamestate(19);
					} else if (MancalaCanvas.getInstance().getPrevious_state() == 35)
						MancalaCanvas.getInstance().setGamestate(35);
					else if (MancalaCanvas.getInstance().getPrevious_state() == 2) {
						MainMenu.getInstance().reset();
						Constants.IS_MENU_SCREEN_FROM_BACK = true;
						MancalaCanvas.getInstance().setGamestate(2);
					} else if (WinMenu.IS_FROM_WIN_MENU_SHOP)
						WinMenu.getInstance().onShopPressedBack();

					else
						MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
				} else if (MancalaCanvas.getGamestate() == 21) {
					if (MancalaCanvas.getInstance().getPrevious_state() == 2) {
						Constants.IS_MENU_SCREEN_FROM_BACK = true;
					}
					FreeCoin.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 2) {
					if (MainMenu.getInstance().getInternalMode() == 0) {
						ServerConstant.USER_PROFILE.setXp_level(ProfileMenu.getInstacne().getXpLevel());
						ServerConstant.USER_PROFILE.saveRms();
						RestHelper.getInst().updateProfile(new NordeLioResponce() {
							@Override
							public void handleResponce(JSONObject o, VolleyError e) {
								System.out.println("VOLLEY : updatePRofile GameActivity " +o);
							}
						}, new NordeLioResponce() {
							@Override
							public void handleResponce(JSONObject o, VolleyError e) {
								System.out.println("VOLLEY : updatePRofile GameActivity: " +e);
							}
						});
						MainMenu.getInstance().reset();
						if (!MancalaCanvas.getInstance().showingExitDialog) {
							MancalaCanvas.getInstance().showingExitDialog = true;
							MancalaCanvas.getInstance().rateUsAndExit();
						} else
							MancalaCanvas.getInstance().showingExitDialog = false;
					} else {
						MainMenu.getInstance().reset();
					}
				}
				return;
			} else {
				// In offline mode, back is ignored in states 0 and 1. Play and tutorial states (5,
				// 7, 10, 14, 16) stop the sound and open the in-game menu, state 9.
				if (MancalaCanvas.getGamestate() == 9) {
					InGameMenu.getInstance().onResumePressed();
					return;
				} else if (MancalaCanvas.getGamestate() == 12) {
					WinMenu.getInstance().onBackPressed();
					return;
				} else if (MancalaCanvas.getGamestate() == 0 || MancalaCanvas.getGamestate() == 1) {
					return;
				} else if (MancalaCanvas.getGamestate() == 5 || MancalaCanvas.getGamestate() == 7
						|| MancalaCanvas.getGamestate() == 16 || MancalaCanvas.getGamestate() == 14 ||
						MancalaCanvas.getGamestate() == 10) {
					if (!SoundManager.getInstance().isSoundOff()) {
						if (SoundManager.getInstance() != null)
							SoundManager.getInstance().stopSound();
					}
					InGameMenu.getInstance().reset();
					MancalaCanvas.getInstance().setGamestate(9);
				} else if (MancalaCanvas.getGamestate() == 9) {
					if (MancalaEngine.isplayingRules) {
						MancalaCanvas.getInstance().setGamestate(14);
					} else if (MancalaEngine.isplayingBasics) {
						MancalaCanvas.getInstance().setGamestate(7);
					} else if (MancalaEngine.isplayingSrategy) {
						MancalaCanvas.getInstance().setGamestate(16);
					} else {
						MancalaCanvas.getInstance().setGamestate(5);
					}

				} else if (MancalaCanvas.getGamestate() == 13) {
					Constants.IS_MENU_SCREEN_FROM_BACK = true;
					MancalaCanvas.getInstance().setGamestate(2);
				} else if (MancalaCanvas.getGamestate() == 32) {
					MainMenu.getInstance().reset();

					Constants.IS_MENU_SCREEN_FROM_BACK = true;
					MancalaCanvas.getInstance().setGamestate(2);
				} else if (MancalaCanvas.getGamestate() == 19) {
					ClubSelectionMenu.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 35) {
					BoardSelectionMenu.getInstance().onBackPressed();
				} else if (MancalaCanvas.getGamestate() == 24) {
					if (!ProfileMenu.HIDE_PLAY_BUTTON) {
						if (MancalaCanvas.getInstance().getProfileMenu().getState() == ProfileMenu.NORMAL_MENU) {
							if (Constants.IS_PLAYIN_WITH_FRIEND) {


								MainMenu.getInstance().reset();
								Constants.IS_MENU_SCREEN_FROM_BACK = true;
								MancalaCanvas.getInstance().setGamestate(2);
							} else if (Constants.IS_PLAYIN_LEAGUE) {
								MainMenu.getInstance().reset();
								MancalaCanvas.getInstance().setGamestate(32);
							} else {

								MancalaCanvas.getInstance().setGamestate(27);
							}
						} else {
							ProfileMenu.getInstacne().reset();
							ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
						}
					} else {
						if (MancalaCanvas.getInstance().getProfileMenu().getState() == ProfileMenu.NORMAL_MENU) {

							if (ProfileMenu.PrevousState == 2) {
								MainMenu.getInstance().reset();
								Constants.IS_MENU_SCREEN_FROM_BACK = true;
							}
							MancalaCanvas.getInstance().setGamestate(ProfileMenu.PrevousState);
						} else {
							ProfileMenu.getInstacne().reset();
							ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
						}
					}
				} else if (MancalaCanvas.getGamestate() == 2) {
					// Same exit toggle as in online mode, but without saving or pushing the
					// profile.
					if (MainMenu.getInstance().getInternalMode() == 0) {
						MainMenu.getInstance().reset();
						if (!MancalaCanvas.getInstance().showingExitDialog) {
							MancalaCanvas.getInstance().showingExitDialog = true;
							MancalaCanvas.getInstance().rateUsAndExit();
						} else
							MancalaCanvas.getInstance().showingExitDialog = false;
					} else {
						MainMenu.getInstance().reset();
					}
				} else if (MancalaCanvas.getGamestate() == 3) {
					MancalaCanvas.getInstance().setGamestate(3);
				}
			}
			// Only offline presses reach this point, and states 20 and 21 are handled the same way
			// as in the online branch.
			if (MancalaCanvas.getGamestate() == 20) {
				if (MancalaCanvas.getInstance().getPrevious_state() == 19) {
					MancalaCanvas.getInstance().setGamestate(19);
				} else if (MancalaCanvas.getInstance().getPrevious_state() == 35)
					MancalaCanvas.getInstance().setGamestate(35);
				else if (MancalaCanvas.getInstance().getPrevious_state() == 2) {
					MainMenu.getInstance().reset();
					Constants.IS_MENU_SCREEN_FROM_BACK = true;
					MancalaCanvas.getInstance().setGamestate(2);
				} else if (WinMenu.IS_FROM_WIN_MENU_SHOP)
					WinMenu.getInstance().onShopPressedBack();

				else
					MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
			} else if (MancalaCanvas.getGamestate() == 21) {
				if (MancalaCanvas.getInstance().getPrevious_state() == 2) {
					Constants.IS_MENU_SCREEN_FROM_BACK = true;
				}
				FreeCoin.getInstance().onBackPressed();
			}
		}

	}






	String TAG = "tapjoy";
	ShareDialog shareDialog;
	FacebookCallback <Sharer.Result> facebookCallback;
	protected CallbackManager callbackManager;

	public ShareDialog getShareDialog(){
		return shareDialog;
	}


	/**
	 * Posts to the handler so the dialog is shown on its thread. The dialog is rebuilt with the
	 * same settings whenever dismissProgressBar has set it to null.
	 */
	public void showProgressBar(){

		GameActivity.handler.post(new Runnable() {

			@Override
			public void run() {
				if(progressBar!=null){
					progressBar.show();

				}else{
					progressBar=  new ProgressDialog(getInstance());
					progressBar.setCancelable(true);
					progressBar.setCanceledOnTouchOutside(false);
					progressBar.setMessage("Please wait. Updating game!!!");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();

				}

			}
		});



	}

	/**
	 * Reads the dialog directly rather than through the handler, so it reflects only the posts
	 * that have already run.
	 */
	public boolean isProgressBarShowin(){
		return progressBar!=null && progressBar.isShowing();
	}

	/**
	 * The dialog is set to null after dismissing, which makes the next showProgressBar build a
	 * fresh dialog.
	 */
	public void dismissProgressBar(){
		GameActivity.handler.post(new Runnable() {

			@Override
			public void run() {
				if(progressBar!=null){
					progressBar.dismiss();
					progressBar=null;
				}
			}
		});

	}

	public static void DisplayMsg(final String message) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast toast = Toast.makeText(GameActivity.getInstance(), message, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	public static Handler getHandler() {
		return handler;
	}

	public TimerRewardsEngine getSupplyEngine() {
		return supplyEngine;
	}

	/**
	 * Created when this activity object is constructed and exposed only through getSupplyEngine.
	 */
	TimerRewardsEngine supplyEngine = new TimerRewardsEngine();

	public DrawView getCanvas() {

		return canvas;
	}

	String verified = "Verified";

	/**
	 * On gaining focus, the pause flag is cleared and the canvas is shown again. Losing focus
	 * records a pause and saves the canvas, so onResume can show it again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			wasPaused=false;
			MancalaCanvas.getInstance().showNotify();

		} else {
			wasPaused=true;
			savedObject=canvas.getCanvas();

		}

	}

	/**
	 * Inner class, so its updates to the static flags are seen by the lifecycle callbacks above. A
	 * second screen-on broadcast stops the title track before setting the flag.
	 */
	public class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				SoundManager.getInstance().stopTitleTrack();
			}
			else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
				if(wasScreenOn)
				SoundManager.getInstance().stopTitleTrack();
				wasScreenOn = true;
			}
			else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				// && binds tighter than ||, so wasScreenOn gates only state 2. For example, state
				// 6 plays the title track even when wasScreenOn is false, while state 2 needs it
				// to be true.
				if((wasScreenOn&&MancalaCanvas.getGamestate() == 2||MancalaCanvas.getGamestate() == 6|| MancalaCanvas.getGamestate() == 3
								|| MancalaCanvas.getGamestate() == 7)){
				SoundManager.getInstance().playTitleTrack();
			    }
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void showToast(final String mesg) {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.getInstance(), mesg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * An empty or null success string unregisters this activity as a connection listener. Any
	 * other value persists the current user name.
	 */
	@Override
	public void onUserCreated(String success, String userName, String response) {
		if (success == null || success.length() == 0) {
			AsyncApp42ServiceApi.getMyWarpClient().removeConnectionRequestListener(this);

		} else {
			saveCreds();
		}

	}

	@Override
	public void onUserAuthenticated(String success, String response) {
		if (success == null || success.length() == 0) {
			AsyncApp42ServiceApi.getMyWarpClient().removeConnectionRequestListener(this);
		} else {
			saveCreds();
		}

	}

	/**
	 * Stores the static userName, which may have just been generated by getUserInfo, so the
	 * fallback in createUserAndConnect can read it back. commit writes synchronously.
	 */
	private void saveCreds() {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("logged_in_username", userName);
		editor.commit();
	}

	private void gotoHomeActivity(String s) {
		Constants.GameUserName = s;
		GameActivity.userName = s;

	}

	/**
	 * Builds throwaway credentials: the user name is the current milliseconds followed by a random
	 * number from 0 to 999. For example, 123456 and a draw of 98765 give "123456765". The password
	 * is a random UUID, and the email is derived from the user name. All three are persisted.
	 */
	public static void getUserInfo() {
		long currentTimeMillis = System.currentTimeMillis();
		System.out.println("time -----------------------" + currentTimeMillis);
		userName = currentTimeMillis + "" + Math.abs(rand.nextInt()) % 1000;
		password = UUID.randomUUID().toString();
		email = userName + "@abc.com";
		GlobalStorage.getInstance().addValue("userName", userName);
		GlobalStorage.getInstance().addValue("password", password);
		GlobalStorage.getInstance().addValue("email", email);

	}

	/**
	 * Does nothing without a connection. A null userName registers a newly generated user, and
	 * otherwise the stored credentials are authenticated. If either throws, it retries
	 * authentication with the name from preferences, using that name as the password when none is
	 * stored.
	 */
	public void createUserAndConnect() {
		if (checkInternetConnection() ) {

			String logged_in_user = mPrefs.getString("logged_in_username", null);
			try {
				if (userName == null) {
					getUserInfo();
					asyncService.createUser(userName, password, email, this);
				} else {
					if (userName != null && password != null) {
						asyncService.authenticateUser(userName, password, GameActivity.this);
					} else {
						throw new Exception("user name password not Found");
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
				try {
					asyncService.authenticateUser(logged_in_user, password != null ? password : logged_in_user, GameActivity.this);
				} catch (Exception e1) {

				}
			}
		}
	}


	private void checkTapJoyCurrencyBalance() {

	}

	/**
	 * Everything runs inside one try. A Google sign-in that succeeds without a photo returns early
	 * and skips Facebook forwarding. Other results, including failed sign-ins, still reach
	 * callbackManager.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		try {
			super.onActivityResult(requestCode, resultCode, data);
			System.out.println("GameActivity onActivityResult resultCode = " + resultCode + "requestCode " + requestCode);
			// 10001: games client requires a reconnect
			if (resultCode == 10001) {
				System.out.println("gamehelper manually added RESULT_RECONNECT_REQUIRED 333");
				getGameHelper().disconnect();
				return;
			}
			if (requestCode == RC_SIGN_IN) {
				System.out.println("arlo======================================");
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
				// A successful sign-in stores the account statically. The profile picture is
				// reset, the Google source is flagged, and the profile-detail control with id 4
				// starts a new download of the photo URL.
				if (result.isSuccess()) {
					System.out.println("arlo 111111111111111111111111111111111111111111");
					account = result.getSignInAccount();
					Uri photo = account.getPhotoUrl();
					account.getDisplayName();
					if (photo == null) {
						return;
					}
					String url = photo.toString();
					ProfilePicControl.profilePic = null;
					ProfileDetailControl control = (ProfileDetailControl) com.garlevel.miniframework.Util.findControl( MancalaCanvas.getInstance().getProfileMenu().getMainContainer(), 4);
					ImageDownloader.isGooglePic = true;
					control.newTask();
					MancalaCanvas.getInstance().getProfileMenu().setprofileData("name", url);

				} else {
					// Signed out, show unauthenticated UI.
					if (result != null) {
						System.out.println("=========== B handleSignInResult not success......... " + result.getStatus().getStatusMessage());
						System.out.println("=========== B handleSignInResult not success......... " + result.getStatus().getStatusCode());


					} else {
						System.out.println("=========== B handleSignInResult not success......... ");
						System.out.println("=========== B handleSignInResult not success......... ");
					}

				}

			}


			// Forwards login and share results to the callbacks registered in onCreate. This is
			// skipped when the SDK was never initialised.
			if (FacebookSdk.isInitialized() && callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Releases the wake lock only when both the lock and pm are set. The lock is then set to null
	 * so onStart or onRestart builds a new one.
	 */
	@Override
	protected void onStop() {
		if(mWakeLock!=null && pm!=null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	     super.onStop();
	}

	@Override
	public void onCreateGame(JSONObject object) {
	}

	@Override
	public void onUpdateGame(JSONObject object) {
	}

	@Override
	public void onDisconnectDone(ConnectEvent event) {
	}

	/**
	 * Asks the Graph API for the signed-in user's id and names. On completion it stores the id and
	 * first name, updates ProfileMenu when the first name is non-empty, and then calls setUrl to
	 * fetch the picture. A missing field throws and stops the chain.
	 */
	private void getMyInfo(final AccessToken accessToken){
		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object,GraphResponse response) {
						try {
							String id = object.getString("id");
							ServerConstant.USER_PROFILE.setFbid(id);
							System.out.println("ID: "+id);
							String first_name = object.getString("first_name");
							String last_name = object.getString("last_name");
							ServerConstant.USER_PROFILE.setName(first_name);
							ServerConstant.USER_PROFILE.saveRms();
							if (first_name != null && first_name.length() > 0) {
								ProfileMenu.Username = first_name;
								ProfileMenu.getInstacne().saveProfile();
							}
							GameActivity.this.setUrl(id, first_name, last_name, accessToken);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,first_name,last_name");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * The request uses the current access token, while the token passed in is the one stored.
	 * After a login, the login callback in onCreate (setCurrentAccessToken) has made them the same.
	 * The profile is only updated when the response carries a picture.
	 */
	public void setUrl(final String fbid, final String fname, final String lastName, final AccessToken accessToken) {
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,email,picture.type(large)");
		GraphRequest r = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
			public void onCompleted(GraphResponse response) {
				System.out.println("complete....................");
				if (response != null) {
					JSONObject object = null;
					try {
						object = response.getJSONObject();
						if(object.has("picture")) {
							// Reads picture.data.url from the response. When it is present, the
							// profile, the backend access token, the avatar screen (only in state
							// 24) and the profile picture are all updated; otherwise nothing
							// changes.
							String url = object.getJSONObject("picture").getJSONObject("data").getString("url");
							ServerConstant.USER_PROFILE.setPicture_url(url);
							ServerConstant.USER_PROFILE.setFbid(fbid);
							ServerConstant.USER_PROFILE.setName(fname);
							ServerConstant.USER_PROFILE.setAccessToken(accessToken.getToken());
							ServerConstant.USER_PROFILE.saveRms();
							RestHelper.getInst().setAccessToken(new NordeLioResponce() {
								@Override
								public void handleResponce(JSONObject o, VolleyError e) {
									System.out.println("VOLLEY SetAccess Token "+o);
								}
							},new NordeLioResponce() {
								@Override
								public void handleResponce(JSONObject o, VolleyError e) {
									System.out.println("VOLLEY SetAccess Token " +e);
								}
							});
							if (MancalaCanvas.getGamestate() == 24) {
								AvtarSelection.getInstance().onFaceBookLoginSucessFull();
							}
							MancalaCanvas.getInstance().getProfileMenu().setprofileData(fname, url);
							ProfilePicControl.profilePic = null;
							ProfileDetailControl control = (ProfileDetailControl) com.garlevel.miniframework.Util.findControl(MancalaCanvas.getInstance().getProfileMenu().getMainContainer(), 4);
							ImageDownloader.isFacebookPic = true;
							control.newTask();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		r.executeAsync();
	}


	/**
	 * Called with the amount to credit; doFaceBookLike passes 50.
	 */
	public abstract void currencyReceived(int amount);

	public void tapjoyEarnedCurrency() {

		}

	public void showofferwall() {
	}

	/**
	 * Empty here. Progress UI in this class goes through showProgressBar and dismissProgressBar.
	 */
	public void showProgressDialog(String title, String message, int duration) {

	}

	public static void dismissProgressDialog(int handle) {

	}

}
