/*
 * Hosts the game on a SurfaceView: it measures itself to the landscape size of the display, passes
 * touch coordinates to a GameCanvas, and starts or stops a GameThread built on its holder.
 * Starting goes through ThreadStarter, which waits 300 ms and retries every 300 ms until the
 * surface exists, the activity is in the foreground and no thread runs, or until a stop is
 * requested. The surface callbacks, threadStart, threadStop and the retry step all lock this view,
 * so the surface flag and thread field change under one monitor.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garlevel.mancala.MancalaCanvas;

import java.util.Timer;
import java.util.TimerTask;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback {

    private GameThread _thread;
    /**
     * Static: each construction replaces it, and its thread checks refer to the view that created
     * it.
     */
    public static ThreadStarter starter;
    GameCanvas canvas;
    private boolean surfaceCreated = false;

    public DrawView(Context context, Object parentView) {
        super(context);
        // addCallback to the surface holder to intercept events
        getHolder().setFormat(PixelFormat.RGBA_8888);
        getHolder().addCallback(this);

        // A given parent must be a GameCanvas; otherwise the canvas singleton is fetched and its
        // game state set to 0.
        if (parentView != null) {
            canvas = (GameCanvas) parentView;
        } else {
            canvas = GameCanvas.getNewInstance(context);
            MancalaCanvas.getInstance().setGamestate(0);
            canvas.setParent(this);
        }
        canvas.setParent(this);

        starter = new ThreadStarter();

    }

    public synchronized void threadStop() {
        if (_thread != null && _thread.checkRunning()) {
            // Set before the thread field is cleared so a pending retry sees the halt and ends
            // instead of starting a new thread.
            starter.setHaltOperation(true);
            _thread.setRunning(false);
            Log.v("SWAROOP", "Thread Stopped.......");
            _thread = null;
        }
    }

    public synchronized void threadStart() {
        if (starter != null) {
            starter.startTheThread();
            Log.v("SWAROOP", "thread Start.......");
        }
    }

    public GameCanvas getCanvas() {
        return canvas;
    }

    /**
     * Exceptions from painting are printed and swallowed so one bad frame does not reach the
     * caller.
     */
    protected void customDraw(Canvas canvas) {
        try {
            this.canvas.paint(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The larger side becomes the width, so a 720 by 1280 display measures 1280 by 720 in
        // either orientation.
        int width = Math.max(display.getWidth(), display.getHeight());
        int height = Math.min(display.getWidth(), display.getHeight());

        setMeasuredDimension(width, height);

    }

    public boolean onTouchEvent(MotionEvent event) {
        if (canvas != null) {
            int action = event.getAction();
            // For pointer down and up actions the index of the pointer that changed is packed into
            // the action bits; for other actions it is 0.
            int pid = action & MotionEvent.ACTION_POINTER_ID_MASK;
            int pointerIndex = pid >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            event.getPointerId(pointerIndex);
            int x = (int) event.getX(pointerIndex);
            int y = (int) event.getY(pointerIndex);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    canvas.pointerPressed(x, y);
                }
                return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    canvas.pointerReleased(x, y);

                }
                return true;
                case MotionEvent.ACTION_MOVE: {
                    // Move events carry all active pointers, so each one is reported as a drag.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        event.getPointerId(i);
                        int pointx = (int) event.getX(i);
                        int pointy = (int) event.getY(i);

                        canvas.pointerDragged(pointx, pointy);
                    }
                }
                return true;
            }

        }

        // Other actions, such as cancel, and events arriving with no canvas are left unhandled.
        return false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is stopped before the flag is cleared, so a retry cannot start a thread on a
        // surface that is gone.
        threadStop();
        surfaceCreated = false;

    }

    class ThreadStarter {
        /**
         * True from a start request until a thread is started or retries stop; while true, further
         * start requests are ignored so only one timer chain runs.
         */
        public boolean working = false;
        private boolean haltOperation = false;

        public void setHaltOperation(boolean haltOperation) {
            this.haltOperation = haltOperation;
        }

        private boolean isWorking() {
            return working;
        }

        private boolean isThreadAlreadyRunning() {
            if (_thread != null && _thread.checkRunning())
                return true;
            return false;
        }

        private void startTheThread() {

            Log.v("SWAROOP", "working = " + working);
            if (!isWorking()) {
                haltOperation = false;
                working = true;
                startIn300Ms();
            }

        }

        /** Runs internalStart once, 300 ms from now, on a timer thread that ends after it. */
        private void startIn300Ms() {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    internalStart();
                    timer.cancel();
                }
            }, 300);
        }

        private void internalStart() {
            // Same monitor as the view's synchronized methods, so this check-and-start cannot
            // interleave with surfaceDestroyed or threadStop.
            synchronized (DrawView.this) {
                Log.v("SWAROOP", "internal Start.......");
                if (surfaceCreated && !isThreadAlreadyRunning() && GameActivity.getInstance().isInForground()) {
                    _thread = new GameThread(getHolder(), DrawView.this);
                    _thread.setRunning(true);
                    _thread.start();
                    working = false;
                    Log.v("SWAROOP", "Thread started.......");

                } else {
                    Log.v("SWAROOP", "Will try later.......");
                    // retry later unless the thread is already up or a stop was requested
                    if (!isThreadAlreadyRunning() && !haltOperation && GameActivity.getInstance().isInForground()) {
                        startIn300Ms();
                    } else {
                        working = false;
                    }
                }
            }
        }
    }

}
