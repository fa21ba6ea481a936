/* Stand-in for the Facebook SDK's LoggingBehavior: the logging switch the game turns on. */
package com.facebook;

public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}
