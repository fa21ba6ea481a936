/*
 * Stand-in for Google Play services' Auth: the sign-in intent opens nothing here (no sign-in
 * screen exists); a result handed back signs in the local player (localaccount.LocalAccount),
 * and no result (null data: the screen was closed) is a cancelled sign-in.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {

	public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API");

	public static final SignInApi GoogleSignInApi = new SignInApi();

	private Auth() {
	}

	public static final class SignInApi {

		private static final int SIGN_IN_CANCELLED = 12501;

		private SignInApi() {
		}

		public Intent getSignInIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
		}

		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			if (data == null) {
				return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "Sign-in cancelled"));
			}
			return new GoogleSignInResult(new GoogleSignInAccount(), new Status(0, null));
		}
	}
}
