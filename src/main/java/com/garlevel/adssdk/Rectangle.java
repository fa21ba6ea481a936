/*
 * Holds a box as origin plus width and height, all zero until set; contains treats the left and
 * top edges as inside and the right and bottom edges as outside.
 */
package com.garlevel.adssdk;

/**
 * A screen rectangle of a house ad, in pixels.
 */
public class Rectangle {
    private int x;
    private int y;
    private int w;
    private int h;

    public Rectangle() {
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    /**
     * For example, with x=10 and w=5, px 10 to 14 is inside and 15 is not.
     */
    public boolean contains(int px, int py) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }
}
