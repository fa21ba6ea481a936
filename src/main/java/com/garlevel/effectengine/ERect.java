package com.garlevel.effectengine;

/**
 * A rect shape of an effect group, with an id, in screen pixels.
 */
public class ERect {

	private int id;
	private int x;
	private int y;
	private int width;
	private int height;

	public ERect(int id, int x, int y, int width, int height) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
