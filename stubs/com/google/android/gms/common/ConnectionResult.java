/*
 * Stand-in for Google Play services' ConnectionResult: the reason a connection failed. The
 * stand-in client always connects, so none is ever made; the game only names the type.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

	private ConnectionResult() {
	}
}
