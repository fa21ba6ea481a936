/* Stand-in for Google Play Games' Player: the local player (localaccount.LocalAccount). */
package com.google.android.gms.games;

import android.net.Uri;

import localaccount.LocalAccount;

/**
 * In Play Games, Player is an interface, not a class.
 */
public final class Player {

	private final String playerId = "g" + LocalAccount.id();
	private final String displayName = LocalAccount.name();
	private final Uri iconImageUri = Uri.parse(LocalAccount.pictureUrl());

	Player() {
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getIconImageUri() {
		return iconImageUri;
	}
}
