/*
 * Stand-in for the Facebook SDK's FacebookSdk: initialising only records that it was done; the
 * stand-in logs nothing, so a logging behaviour changes nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static boolean initialized;

	private FacebookSdk() {
	}

	public static synchronized void sdkInitialize(Context context) {
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static void addLoggingBehavior(LoggingBehavior behavior) {
	}
}
