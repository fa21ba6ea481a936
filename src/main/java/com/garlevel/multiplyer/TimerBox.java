package com.garlevel.multiplyer;

/**
 * Whether the last game-play data came through a resend.
 */
public class TimerBox {

	public static boolean wasItOnResend = false;
}
