/* Stand-in for the Facebook SDK's Sharer: only its Result type, which the share callback receives. */
package com.facebook.share;

public interface Sharer {

	final class Result {
	}
}
