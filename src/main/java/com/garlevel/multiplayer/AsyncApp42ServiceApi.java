package com.garlevel.multiplayer;

import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds the one AppWarp client of the app and signs users in to it. A user is created or
 * authenticated by connecting the client with the user name; the answer arrives on the client's
 * thread and is handed to the App42ServiceListener: a non-empty success string when the connect
 * succeeded, null otherwise.
 */
public class AsyncApp42ServiceApi {

	private static AsyncApp42ServiceApi instance;

	private static WarpClient warpClient;

	private AsyncApp42ServiceApi() {
	}

	public static synchronized AsyncApp42ServiceApi instance() {
		if (instance == null) {
			instance = new AsyncApp42ServiceApi();
		}
		return instance;
	}

	public static synchronized WarpClient getMyWarpClient() {
		if (warpClient == null) {
			warpClient = new WarpClient();
		}
		return warpClient;
	}

	public void createUser(String userName, String pwd, String emailId, App42ServiceListener callBack) {
		connectUser(userName, true, callBack);
	}

	public void authenticateUser(String userName, String pwd, App42ServiceListener callBack) {
		connectUser(userName, false, callBack);
	}

	private void connectUser(final String userName, final boolean create, final App42ServiceListener callBack) {
		final WarpClient client = getMyWarpClient();
		client.addConnectionRequestListener(new ConnectionRequestListener() {

			@Override
			public void onConnectDone(ConnectEvent event) {
				client.removeConnectionRequestListener(this);
				String success = event.getResult() == 0 ? "true" : null;
				String response = "connect " + userName + ": result " + event.getResult();
				if (create) {
					callBack.onUserCreated(success, userName, response);
				} else {
					callBack.onUserAuthenticated(success, response);
				}
			}

			@Override
			public void onDisconnectDone(ConnectEvent event) {
			}

			@Override
			public void onInitUDPDone(byte result) {
			}
		});
		client.connectWithUserName(userName);
	}

	public interface App42ServiceListener {

		void onUserCreated(String success, String userName, String response);

		void onUserAuthenticated(String success, String response);

		void onCreateGame(JSONObject game);

		void onUpdateGame(JSONObject game);

		void onGetUserGamesList(ArrayList<JSONObject> games);

		void showToast(String message);
	}
}
