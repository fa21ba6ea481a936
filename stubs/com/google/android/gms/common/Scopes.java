/* Stand-in for Google Play services' Scopes: the scope names the game asks for. */
package com.google.android.gms.common;

public final class Scopes {
	public static final String PROFILE = "profile";
	public static final String PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

	private Scopes() {
	}
}
