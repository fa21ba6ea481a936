package com.garlevel.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** A 1280x800 surface holder over a bitmap: lockCanvas draws into it, a shot saves it. */
public class Screen implements SurfaceHolder {
    public static final int WIDTH = 1280, HEIGHT = 800;
    public static final Screen HOLDER = new Screen();

    final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
    private final ReentrantLock lock = new ReentrantLock();
    private Bitmap bitmap;

    private Bitmap bitmap() {
        if (bitmap == null) bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /** A copy of the last frame drawn. */
    public Bitmap copy() {
        lock.lock();
        try {
            return bitmap().copy(Bitmap.Config.ARGB_8888, false);
        } finally {
            lock.unlock();
        }
    }

    public void save(String file) throws IOException {
        Bitmap copy = copy();
        FileOutputStream out = new FileOutputStream(file);
        try {
            copy.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** Tells the views that the surface exists, as a phone does once the window is laid out. */
    public void create() {
        for (Callback c : callbacks) {
            c.surfaceCreated(this);
            c.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        }
    }

    public void destroy() {
        for (Callback c : callbacks) c.surfaceDestroyed(this);
        callbacks.clear();
    }

    @Override public Canvas lockCanvas() {
        lock.lock();
        return new Canvas(bitmap());
    }

    @Override public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override public void unlockCanvasAndPost(Canvas canvas) {
        lock.unlock();
    }

    @Override public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
    @Override public Surface getSurface() { return null; }
}
