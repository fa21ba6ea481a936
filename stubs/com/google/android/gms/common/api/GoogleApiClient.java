/*
 * Stand-in for Google Play services' GoogleApiClient: connecting signs in the one local player
 * (localaccount.LocalAccount) with no screen in between; the client counts as connected, and its
 * connection callbacks hear of it, on the main thread right after; it never fails. disconnect
 * signs it out.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {

	public static final int SIGN_IN_MODE_OPTIONAL = 2;

	private final ArrayList<ConnectionCallbacks> connectionCallbacks;
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(ArrayList<ConnectionCallbacks> connectionCallbacks) {
		this.connectionCallbacks = connectionCallbacks;
	}

	public void connect() {
		synchronized (this) {
			if (connecting || connected) {
				return;
			}
			connecting = true;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (GoogleApiClient.this) {
					if (!connecting) {
						return;
					}
					connecting = false;
					connected = true;
				}
				for (ConnectionCallbacks c : connectionCallbacks) {
					c.onConnected(null);
				}
			}
		});
	}

	/**
	 * The sign-in mode is ignored; every mode connects the same way.
	 */
	public void connect(int signInMode) {
		connect();
	}

	public synchronized void disconnect() {
		connecting = false;
		connected = false;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
		}

		/**
		 * Neither addApi nor addScope keeps anything; Games and Plus calls check only that the
		 * client is connected.
		 */
		public Builder addApi(Api<?> api) {
			return this;
		}

		public <O> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		/**
		 * Dropped: connect never fails, so onConnectionFailed is never called.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(new ArrayList<ConnectionCallbacks>(connectionCallbacks));
		}
	}
}
