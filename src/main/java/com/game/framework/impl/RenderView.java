package com.game.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the frame buffer scaled to the whole view, and runs the game thread: each frame the
 * scene updates and renders into the buffer (holding its lock), and the view is redrawn. About 60
 * frames a second.
 */
class RenderView extends View implements Runnable {

    /**
     * 16 ms a frame, just under 1/60 s (16.7 ms).
     */
    private static final long FRAME_NANOS = 16000000L;

    private final GameHost host;
    private final Bitmap frameBuffer;
    private final Rect dstRect = new Rect();
    private Thread thread;
    private volatile boolean running;

    RenderView(GameHost host, Bitmap frameBuffer) {
        super(host);
        this.host = host;
        this.frameBuffer = frameBuffer;
    }

    void resume() {
        running = true;
        // A new thread on every resume, because a Thread cannot be started twice.
        thread = new Thread(this, "game");
        thread.start();
    }

    /** Stops the game thread and waits until its frame is done. */
    void pause() {
        running = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set. If the join is interrupted, the game thread may still
            // be finishing its frame.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        long lastTime = System.nanoTime();
        while (running) {
            long now = System.nanoTime();
            // Seconds since the last frame: 20,000,000 ns gives 0.02. The first frame's value is
            // near 0.
            float deltaSeconds = (now - lastTime) / 1000000000.0f;
            lastTime = now;
            host.getScene().update(deltaSeconds);
            // The same lock as onDraw, so the view never copies a half-rendered frame.
            synchronized (frameBuffer) {
                host.getScene().render(deltaSeconds);
            }
            postInvalidate();
            // Sleeps whatever is left of 16 ms, so a 10 ms frame sleeps 6 ms. A frame of 16 ms or
            // more goes straight on, and the division drops any part of a millisecond.
            long rest = FRAME_NANOS - (System.nanoTime() - now);
            if (rest > 0) {
                try {
                    Thread.sleep(rest / 1000000L);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop even while running is still true.
                    return;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The buffer is stretched to the whole view, with no letterboxing, so the aspect ratio
        // follows the view.
        dstRect.set(0, 0, getWidth(), getHeight());
        synchronized (frameBuffer) {
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
        }
    }
}
