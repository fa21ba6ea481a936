/*
 * Stand-in for Google Play Games' Games: a connected client's current player is the local player
 * (localaccount.LocalAccount). There is no leaderboard service: a submitted score is accepted and
 * the leaderboard intent opens nothing. Like the real service, these need a connected client.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

	public static final Api<Void> API = new Api<Void>("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	public static final PlayersApi Players = new PlayersApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	private Games() {
	}

	static void checkConnected(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static final class PlayersApi {
		private PlayersApi() {
		}

		public Player getCurrentPlayer(GoogleApiClient client) {
			checkConnected(client);
			return new Player();
		}
	}

	public static final class LeaderboardsApi {
		private LeaderboardsApi() {
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
		}

		/** An intent no activity answers: the board shows nothing. */
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent();
		}
	}
}
