/*
 * A lazily created single instance that loads the next/back/close button layout from
 * "/nextbackMenu.menuex" into a ScrollableContainer and forwards painting and pointer events to
 * it. load must succeed before paint or any pointer call, since those use the container directly.
 */
package com.garlevel.menu.nextback;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;

public class NextbackMenu implements MenuImplementor {
    /**
     * The id values below are what NextBackButton switches on to decide how it draws and what a
     * release does.
     */
    public static final int IDENTIFIER_NEXTBACK_BUTTON = 101;
    public static final int ID_BACK = 1;
    public static final int ID_NEXT = 2;
    public static final int ID_CLOSE = 3;

    static NextbackMenu instance;
    ScrollableContainer container;

    public static NextbackMenu getInstance() {
        if (instance == null)
            instance = new NextbackMenu();
        return instance;
    }

    @Override
    public void load() {
        try {
            // The layout is authored for 1280x800 and scaled to the current screen size.
            container = Util.loadContainer(GTantra
                    .getFileByteData("/nextbackMenu.menuex",
                            MancalaMidlet.getInstance()), 1280, 800,
                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

        } catch (Exception e) {
            // On failure the stack trace is printed and the container keeps its previous value,
            // null if this is the first load.
            e.printStackTrace();
        }
    }

    @Override
    public void update() {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        container.paintUI(canvas, paint);
    }

    @Override
    public boolean pointerPressed(int x, int y) {

        return container.pointerPressed(x, y);
    }

    @Override
    public boolean pointerReleased(int x, int y) {

        return container.pointerReleased(x, y);
    }

    @Override
    public boolean pointerDragged(int x, int y) {

        return container.pointerDragged(x, y);
    }

    @Override
    public void reset() {

    }

}
