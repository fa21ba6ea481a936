/*
 * Stand-in for Google+'s Plus: a connected client's person is the local player
 * (localaccount.LocalAccount); revoking access disconnects the client.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Api<Void> API = new Api<Void>("Plus.API");

	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private Plus() {
	}

	public static final class People {
		private People() {
		}

		/**
		 * The page token is ignored.
		 */
		public PendingResult<Status> loadVisible(GoogleApiClient client, String pageToken) {
			return new PendingResult<Status>(client.isConnected() ? new Status(0, null) : new Status(4, "Sign-in required"));
		}

		/** Null while the client is not connected. */
		public Person getCurrentPerson(GoogleApiClient client) {
			return client != null && client.isConnected() ? new Person() : null;
		}
	}

	public static final class Account {
		private Account() {
		}

		/**
		 * Does nothing here, unlike Google+, which forgets the default account chosen for sign-in.
		 */
		public void clearDefaultAccount(GoogleApiClient client) {
		}

		public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
			client.disconnect();
			return new PendingResult<Status>(new Status(0, null));
		}
	}
}
