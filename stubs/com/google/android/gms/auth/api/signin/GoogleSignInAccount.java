/* Stand-in for Google Play services' GoogleSignInAccount: the local player (localaccount.LocalAccount). */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import localaccount.LocalAccount;

public final class GoogleSignInAccount {

	private final String displayName = LocalAccount.name();
	private final Uri photoUrl = Uri.parse(LocalAccount.pictureUrl());

	public GoogleSignInAccount() {
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getPhotoUrl() {
		return photoUrl;
	}
}
