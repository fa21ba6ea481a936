package com.garlevel.effectengine;

import java.util.Vector;

/**
 * The effects and rect shapes of one .effect file. getEffect returns the shared instance; clone
 * it for a playback of its own.
 */
public class EffectGroup {

	private Vector<Effect> effects = new Vector<Effect>();
	private Vector<ERect> shapes = new Vector<ERect>();

	Vector<Effect> getEffects() {
		return effects;
	}

	Vector<ERect> getShapes() {
		return shapes;
	}

	public Effect getEffect(int index) {
		return effects.get(index);
	}
}
