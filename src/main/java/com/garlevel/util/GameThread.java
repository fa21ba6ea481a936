package com.garlevel.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Frame loop of a DrawView: while running, each frame updates the game canvas, draws it into the
 * locked surface and posts it, then sleeps for the rest of the frame (30 frames a second).
 */
public class GameThread extends Thread {

	private static final long FRAME_TIME = 1000 / 30;

	private SurfaceHolder holder;
	private DrawView view;
	private volatile boolean running = false;

	public GameThread(SurfaceHolder holder, DrawView view) {
		this.holder = holder;
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean checkRunning() {
		return running;
	}

	@Override
	public void run() {
		while (running) {
			long frameStart = System.currentTimeMillis();
			Canvas canvas = null;
			try {
				view.getCanvas().update();
				canvas = holder.lockCanvas();
				if (canvas != null) {
					synchronized (holder) {
						view.customDraw(canvas);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			long rest = FRAME_TIME - (System.currentTimeMillis() - frameStart);
			try {
				Thread.sleep(rest > 1 ? rest : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
