/*
 * Stand-in for the Facebook SDK's CallbackManager. The stand-in login and share open no activity,
 * so no activity result is ever Facebook's: onActivityResult reports it as not handled.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

	private CallbackManager() {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
