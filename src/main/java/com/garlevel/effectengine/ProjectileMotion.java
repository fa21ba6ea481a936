package com.garlevel.effectengine;

import com.garlevel.util.Utility;

/**
 * Fixed-point trigonometry: degrees in, the result times 2^14 (as util.Utility's).
 */
public class ProjectileMotion {

	public static int sin(int degrees) {
		return Utility.sin(degrees);
	}

	public static int cos(int degrees) {
		return Utility.cos(degrees);
	}
}
