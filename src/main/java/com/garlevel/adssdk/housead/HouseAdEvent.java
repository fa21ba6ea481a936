package com.garlevel.adssdk.housead;

import com.garlevel.adssdk.Rectangle;

/**
 * A touch area of a house ad: where it is, the ARGB colour it is tinted with, and the link a
 * touch on it opens.
 */
public class HouseAdEvent {
    private String event;
    private Rectangle rect;
    private int color;

    public HouseAdEvent() {
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String clickAction) {
        this.event = clickAction;
    }

    public Rectangle getRect() {
        return rect;
    }

    public void setRect(Rectangle rect) {
        this.rect = rect;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
