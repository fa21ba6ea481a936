/*
 * Stand-in for the Facebook SDK's AccessToken: a token of the one local account
 * (localaccount.LocalAccount), made at login with a fresh random value and a 60-day life. The
 * current token lives in memory for the run; logging out clears it.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AccessToken {

	static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

	private static AccessToken current;

	private final String token;
	private final String userId;
	private final long expires;

	public AccessToken(String userId) {
		this.token = UUID.randomUUID().toString().replace("-", "");
		this.userId = userId;
		this.expires = System.currentTimeMillis() + LIFETIME_MS;
	}

	public String getToken() {
		return token;
	}

	String getUserId() {
		return userId;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expires;
	}

	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	/**
	 * Answers on the main thread: a new token for the same account when one is current, else a
	 * failure.
	 */
	public static void refreshCurrentAccessTokenAsync(final AccessTokenRefreshCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AccessToken old = getCurrentAccessToken();
				if (old == null) {
					if (callback != null) {
						callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
					}
					return;
				}
				AccessToken fresh = new AccessToken(old.userId);
				setCurrentAccessToken(fresh);
				if (callback != null) {
					callback.OnTokenRefreshed(fresh);
				}
			}
		});
	}

	public interface AccessTokenRefreshCallback {
		void OnTokenRefreshed(AccessToken accessToken);

		void OnTokenRefreshFailed(FacebookException exception);
	}
}
