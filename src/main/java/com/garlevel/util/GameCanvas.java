/*
 * Base class for the game screen that DrawView paints and feeds touches to; subclasses supply
 * drawing, updates, pointer handling and show or hide notices. The constructor stores the context
 * in a static field and initializes resources and sounds. The static size helpers read that field,
 * so they work only after some subclass has been constructed.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.mancala.MancalaCanvas;

public abstract class GameCanvas {

    private long timeStore;

    /**
     * Shared by all instances; each construction overwrites it.
     */
    protected static Context context;

    protected DrawView parentView;

    protected GameCanvas(Context context) {

        GameCanvas.context = context;
        Resources.getInstance();
        Resources.init(context);
        SoundManager.getInstance().initSounds(context);
    }

    public void setParent(DrawView parent) {
        parentView = parent;
    }

    public static int getWidth() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Same landscape rule as DrawView.onMeasure: the larger side is the width.
        int width = Math.max(display.getWidth(), display.getHeight());
        return width;
    }

    public static int getHeight() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int height = Math.min(display.getWidth(), display.getHeight());
        return height;
    }

    public static boolean shutDown;

    public void shutDown() {
        shutDown = true;
    }

    /**
     * Ignores the context argument and returns the MancalaCanvas singleton.
     */
    public static GameCanvas getNewInstance(Context context) {
        return MancalaCanvas.getInstance();
    }

    public abstract void paint(Canvas canvas);

    public abstract int getSplashScreenId();

    public abstract void update();

    public void accelorometerListener(int i) {
    }

    public abstract void pointerPressed(int x, int y);

    public abstract void pointerDragged(int x, int y);

    public abstract void pointerReleased(int x, int y);

    public abstract void showNotify();

    public abstract void hideNotify();

}
