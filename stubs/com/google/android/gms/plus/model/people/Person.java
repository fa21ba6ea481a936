/* Stand-in for Google+'s Person: the local player's name and picture (localaccount.LocalAccount). */
package com.google.android.gms.plus.model.people;

import localaccount.LocalAccount;

/**
 * In Google+, Person is an interface, not a class.
 */
public final class Person {

	private final String displayName = LocalAccount.name();
	private final Image image = new Image(LocalAccount.pictureUrl());

	public Person() {
	}

	public String getDisplayName() {
		return displayName;
	}

	public Image getImage() {
		return image;
	}

	public static final class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}
