/* Stand-in for the Facebook SDK's FacebookException: the error the login/share callbacks receive. */
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
