package com.garlevel.animlib;

import com.garlevel.animlib.basicelements.APShapeElement;

import java.util.Vector;

/**
 * The animations of one .clips file with the image pack they draw from. getAnimation returns
 * the shared instance; clone it for a playback of its own.
 */
public class ENAnimationGroup {

	private Vector<ENAnimation> animations = new Vector<ENAnimation>();
	private ImagePack imagePack;

	Vector<ENAnimation> getAnimations() {
		return animations;
	}

	public ENAnimation getAnimation(int index) {
		return animations.get(index);
	}

	public void setImagePack(ImagePack imagePack) {
		this.imagePack = imagePack;
	}

	public ImagePack getImagePack() {
		return imagePack;
	}

	/** Drops the images; the animations stay. */
	public void unLoad() {
		imagePack = null;
	}

	/** Scales every shape by percent offsets (+20 makes 100 into 120), as ImagePack.load does. */
	public void port(int pctX, int pctY) {
		for (int a = 0; a < animations.size(); a++) {
			Vector<ENLayer> layers = animations.get(a).getLayers();
			for (int l = 0; l < layers.size(); l++) {
				Vector<ENTimeFrame> frames = layers.get(l).getTimeFrames();
				for (int f = 0; f < frames.size(); f++) {
					// A time frame lasting several renders is listed once per render: port it once.
					if (f > 0 && frames.get(f) == frames.get(f - 1)) {
						continue;
					}
					Vector<APShapeElement> shapes = frames.get(f).getShapes();
					for (int s = 0; s < shapes.size(); s++) {
						shapes.get(s).port(pctX, pctY);
					}
				}
			}
		}
	}

	/**
	 * The first shape with this id in the animation, time frame 0 of each layer searched first.
	 * Throws IllegalArgumentException when there is none.
	 */
	public APShapeElement findShapeById(int animIndex, int shapeId) {
		Vector<ENLayer> layers = getAnimation(animIndex).getLayers();
		int length = 0;
		for (int l = 0; l < layers.size(); l++) {
			length = Math.max(length, layers.get(l).getTimeFrames().size());
		}
		for (int f = 0; f < length; f++) {
			for (int l = 0; l < layers.size(); l++) {
				Vector<ENTimeFrame> frames = layers.get(l).getTimeFrames();
				if (f < frames.size()) {
					Vector<APShapeElement> shapes = frames.get(f).getShapes();
					for (int s = 0; s < shapes.size(); s++) {
						if (shapes.get(s).getId() == shapeId) {
							return shapes.get(s);
						}
					}
				}
			}
		}
		throw new IllegalArgumentException("no shape " + shapeId + " in animation " + animIndex);
	}

	/** Copies the rect of shape shapeId into out as {x, y, w, h}, relative to the animation origin; returns out. */
	public int[] getCollisionRect(int animIndex, int[] out, int shapeId) {
		APShapeElement shape = findShapeById(animIndex, shapeId);
		out[0] = shape.getX();
		out[1] = shape.getY();
		out[2] = shape.getWidth();
		out[3] = shape.getHeight();
		return out;
	}
}
