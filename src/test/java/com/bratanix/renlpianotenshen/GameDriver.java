package com.bratanix.renlpianotenshen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;

/** Runs the app as its host does under Robolectric: starts it, lets the game loop run, taps the window. */
final class GameDriver {

    private GameDriver() {
    }

    static AndroidBandGame start() {
        // Robolectric's MediaPlayer plays nothing and needs to be told each source's length.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(AndroidBandGame.class).setup().get();
    }

    /** Lets the game thread and the UI thread run for the given time. */
    static void run(long millis) {
        // The UI thread's clock is moved on as far as real time passes for the game thread.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked failure, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the host shows a scene of the given type. */
    static <T extends GameScene> T awaitScene(GameHost host, Class<T> type) {
        // Five hundred rounds of at least 20 ms give the host about ten seconds to change scene.
        for (int i = 0; i < 500; i++) {
            if (type.isInstance(host.getScene())) {
                return type.cast(host.getScene());
            }
            run(20);
        }
        fail("scene " + type.getSimpleName() + " not shown; showing " + host.getScene().getClass().getSimpleName());
        // This line is never reached because fail throws. It only satisfies the return type.
        return null;
    }

    /** Puts a finger down at x,y of the window and lifts it, as a user taps. */
    static void tap(Activity activity, float x, float y) {
        // A plain tap holds the finger for 150 ms and waits 150 ms after it.
        tap(activity, x, y, 150);
    }

    /** A tap that holds the finger down, and waits after it, for the given time. */
    static void tap(Activity activity, float x, float y, long millis) {
        View window = activity.getWindow().getDecorView();
        // Down and up share one down time, which marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        run(millis);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        run(millis);
    }
}
