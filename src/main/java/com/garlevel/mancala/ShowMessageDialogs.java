/*
 * Shows a full-screen translucent dialog that offers Google or Facebook sign-in, or a back button
 * that just dismisses it. The Activity constructor inflates the layout, wires the three buttons to
 * onClick and builds a Google API client in a static field shared by every instance. Google
 * sign-in hands an intent to the activity, so the result goes to that activity. When the client
 * reports a connection, onConnected copies the current person's name and photo URL into the
 * profile menu and then revokes access. Facebook sign-in starts the login manager and closes the
 * dialog at once.
 */
package com.garlevel.mancala;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.mancalaclub.R;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.profile.ProfileDetailControl;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.Arrays;

public class ShowMessageDialogs extends Dialog implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * This constructor only passes the cancel options to Dialog; it sets no layout, buttons or
	 * Google client, so those fields stay null.
	 */
	public ShowMessageDialogs(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	 Activity activity =null;
	 ImageView nobtn;
	 ImageView yesbtn;
	 ImageView okbtn = null;
	 ImageView MessageBox = null;
	
	 public ShowMessageDialogs(Activity a) {
		super(a,R.style.Theme_MyTheme);
		activity= a;
		
		setContentView(R.layout.custom);
		// Copies the current window attributes before overriding width and height, so everything
		// else stays as the theme set it while the dialog takes the screen size from Constants.
		WindowManager.LayoutParams winParams=new WindowManager.LayoutParams();
		winParams.copyFrom(getWindow().getAttributes());
		winParams.width = Constants.SCREEN_WIDTH;
		winParams.height = Constants.SCREEN_HEIGHT;
	    getWindow().setAttributes(winParams);

	    RelativeLayout rr = (RelativeLayout) findViewById(R.id.relative);
	    
	    rr.setMinimumWidth(Constants.SCREEN_WIDTH);
	    rr.setMinimumHeight(Constants.SCREEN_HEIGHT);
	    /**
	     * Increase transperancy 
	     * */
	    rr.setBackgroundColor(0xCC000000);
	    
	    // The custom layout must hold all three of these views; if one is missing, the
	    // setOnClickListener call right after its lookup throws during construction.
	    signB=(com.google.android.gms.common.SignInButton)findViewById(R.id.btn_sign_in);
	    signB.setOnClickListener(this);
	    facebookButton=(ImageView)findViewById(R.id.facebook_OK);
	    facebookButton.setOnClickListener(this);
	    cancel	=(ImageView)findViewById(R.id.cancle);
	    cancel.setImageBitmap(Constants.BACK_IMAGE.getImage());
	    cancel.setOnClickListener(this);
        
		// Requests the account id, the basic profile and the profile and Plus login scopes; this
		// options object is attached to the sign-in API, so the intent from signInWithGplus asks
		// for them.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestId()
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestProfile().build();
		// Built against the GameActivity instance rather than this dialog's activity and stored
		// statically, so constructing another dialog replaces the client that earlier dialogs use.
		mGoogleApiClient = new GoogleApiClient.Builder(GameActivity.getInstance())
		.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
		.addApi(Plus.API )
        .build();
	}

	private boolean mIntentInProgress;

	private boolean mSignInClicked;

	private ConnectionResult mConnectionResult;

    private static final int RC_SIGN_IN = 1001;

    private static final String TAG = "MainActivity";

    private static final int PROFILE_PIC_SIZE = 400;
    /**
     * onStop, onConnectionSuspended and the profile calls all act on whichever client the latest
     * constructor built.
     */
    public static GoogleApiClient mGoogleApiClient;
    ImageView cancel;
    ImageView facebookButton;
    SignInButton signB;
    
	
	@Override
	public void onConnected(Bundle connectionHint) {
		mSignInClicked = false;
		Toast.makeText(activity, "User is connected!", Toast.LENGTH_LONG).show();
		getProfileInformation();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		if(mGoogleApiClient !=null){
			mGoogleApiClient.connect();
		}
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}
	 @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
				case R.id.btn_sign_in:
					signInWithGplus();
					break;
					
				case R.id.cancle:
					this.dismiss();
					break;
				case R.id.facebook_OK :
					// Stops the current sound before playing the menu click, then starts Facebook
					// login on the game activity with public_profile and user_friends read
					// permissions; the dialog closes without waiting for the login result.
					SoundManager.getInstance().stopSound();
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
					LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(), Arrays.asList("public_profile","user_friends"));

					this.dismiss();
					break;
	            
	        }
	    }

	 /* Sign-in into google */
	    private void signInWithGplus() {
	    	Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
	        // Started from the dialog's activity, so the sign-in result with request code 1001
	        // comes back to that activity's onActivityResult, not to this dialog.
	        activity.startActivityForResult(signInIntent, RC_SIGN_IN);        
	    }
	    
		@Override
		protected void onStart() {
			super.onStart();
		}

		@Override
		protected void onStop() {
			super.onStop();

			if (mGoogleApiClient != null) {
				if (mGoogleApiClient.isConnected()) {
					mGoogleApiClient.disconnect();
				}
			}
		}
	
		
	
    /**
     * Fetching user's information name and profile pic, then revoking access
     * */
    private void getProfileInformation() {
    	     try {
    	if(mGoogleApiClient!=null){
    		// Requests the visible people of the signed-in user only to log the result status; the
    		// steps below do not wait for it.
    		Plus.PeopleApi.loadVisible(mGoogleApiClient, "me").setResultCallback(new ResultCallback<Result>() {

    			@Override
    			public void onResult(Result arg0) {
    			System.out.println("ShowMessageDialog: onSignInSucceeded() Plus.PeopleApi.loadVisible: "+arg0.getStatus());

    			}
    		});
    	}
			
	     System.out.println("ShowMessageDialog: onSignInSucceeded() "+Plus.PeopleApi.getCurrentPerson(mGoogleApiClient));
         if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
             Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
             String personName = currentPerson.getDisplayName();
             String personPhotoUrl = currentPerson.getImage().getUrl();
     			// Clears the cached profile picture, flags the download as a Google picture and
     			// starts a new task on the control found with id 4 in the profile menu's main
     			// container, then passes the name and photo URL to the profile menu.
     			ProfilePicControl.profilePic=null;
     			ProfileDetailControl	 profileDetailControl = (ProfileDetailControl)Util.findControl(MancalaCanvas.getInstance().getProfileMenu().getMainContainer(), 4);
     			ImageDownloader.isGooglePic = true;
     			profileDetailControl.newTask();
     			MancalaCanvas.getInstance().getProfileMenu().setprofileData(personName, personPhotoUrl);
     			// Once the data is copied, the default account is cleared and access revoked and
     			// the client disconnected; the callback only logs the resulting status.
     			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
    			Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
				.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status arg0) {
						System.out.println("arg0."+arg0.getStatusCode());
						System.out.println("arg0."+arg0.getStatus());
					}
				});
         } else {
             Toast.makeText(activity,
                     "Person information is null", Toast.LENGTH_LONG).show();
         }
    	     }catch(Exception e )
    	     {
    	    	 // Any exception, such as a failed cast of the found control, is printed and
    	    	 // swallowed, and steps already done stay in effect.
    	    	 e.printStackTrace();
    	     }
    }
    /**
     * Same profile transfer as getProfileInformation without the loadVisible logging; it revokes
     * access only while the client is connected and shows its toast through the application
     * context.
     */
    private void getProfileInformation1() {
    	try {
    if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
        Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
        String personName = currentPerson.getDisplayName();
        String personPhotoUrl = currentPerson.getImage().getUrl();
        
			ProfilePicControl.profilePic=null;
			ProfileDetailControl	 profileDetailControl = (ProfileDetailControl)Util.findControl(MancalaCanvas.getInstance().getProfileMenu().getMainContainer(), 4);
			ImageDownloader.isGooglePic = true;
			profileDetailControl.newTask();
			MancalaCanvas.getInstance().getProfileMenu().setprofileData(personName, personPhotoUrl);

   
        
        if(mGoogleApiClient.isConnected()){System.out.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCC");
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
			.setResultCallback(new ResultCallback<Status>() {
				@Override
				public void onResult(Status arg0) {
					System.out.println("arg0."+arg0.getStatusCode());
					System.out.println("arg0."+arg0.getStatus());
				}
			});
        }

    } else {
        Toast.makeText(activity.getApplicationContext(),
                "Person information is null", Toast.LENGTH_LONG).show();
    	}
	     }catch(Exception e )
	     {
	    	 e.printStackTrace();
	     }
    }
}
