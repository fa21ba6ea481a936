package com.garlevel.timerrewards;

/**
 * Told when GlobalTimer has its clock ready, or could not set it.
 */
public interface GlobalTimerListener {

	void timerAvailable();

	void timerError();
}
