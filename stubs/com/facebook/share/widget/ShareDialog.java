/*
 * Stand-in for the Facebook SDK's ShareDialog: the game makes one and registers its share callback
 * but never shows it (getShareDialog has no caller), so no share starts and the callback is not
 * kept.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
	}
}
