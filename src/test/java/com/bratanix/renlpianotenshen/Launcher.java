package com.bratanix.renlpianotenshen;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.KeyEvent;

import com.game.framework.impl.GameHost;

/**
 * The start: does the host's part under Robolectric. It creates the launcher activity on an 800x480
 * landscape screen, lets the game loop run, taps the window at each "x,y" of -Dtaps as a finger
 * would ("x,y,x2,y2" drags, "back" presses Back), follows the activities the app starts, saves the
 * screen after each step as target/launcher/stepN.png and prints the activity and scene that show.
 * Android's other parts (permission dialog, services, media library, microphone) are played by HostServices.
 * Run: mvn test -Dtest=Launcher -Dtaps="400,300 120,200"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launcher {

    /**
     * Paused activities and the intents that started their children are pushed and popped
     * together. Each request therefore returns to the parent that made it.
     */
    private final Deque<Activity> parents = new ArrayDeque<>();
    private final Deque<Intent> requests = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        HostServices.install();
        Activity current = GameDriver.start();
        int step = 0;
        // Step 0 saves the first screen, before any tap.
        current = settle(current, step++);
        // Without -Dtaps the split yields one empty token, which is skipped below.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            // "back" is checked before the comma split, so it is never parsed as a point.
            if (tap.equals("back")) {
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (xy.length == 4) {
                drag(current, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]), Float.parseFloat(xy[3]));
            } else {
                // Any other token is read as x,y. A non-number throws NumberFormatException and
                // ends the run.
                GameDriver.tap(current, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            System.out.println("tap " + tap);
            current = settle(current, step++);
        }
        current.finish();
    }

    /** Runs the app for a while, follows started and finished activities, then saves the screen. */
    private Activity settle(Activity current, int step) throws Exception {
        // Each step runs at least 60 rounds of 25 ms, about 1.5 s, plus the services' work.
        for (int i = 0; i < 60; i++) {
            GameDriver.run(25);
            // Services started during the last round are run before the activities are checked.
            HostServices.serve();
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            // Every start is listed twice (with and without its request code): take both.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                // A plain start gets request code -1, so allow() leaves it alone.
                next = started == null ? null : new ShadowActivity.IntentForResult(started, -1, null);
            }
            if (next != null) {
                Intent intent = next.intent;
                String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
                System.out.println("started: " + (target != null ? target : intent.getAction() + " " + intent));
                HostServices.allow(current, next);
                // Only the app's own activities are built. Other starts, such as a mail chooser,
                // are only printed.
                if (target != null && target.startsWith("com.bratanix")) {
                    // The parent is paused before its child is built, as Android does.
                    new Instrumentation().callActivityOnPause(current);
                    parents.push(current);
                    requests.push(intent);
                    current = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent)
                            .setup().get();
                }
            } else if (current.isFinishing() && !parents.isEmpty()) {
                Activity parent = parents.pop();
                shadowOf(parent).receiveResult(requests.pop(), shadowOf(current).getResultCode(),
                        shadowOf(current).getResultIntent());
                new Instrumentation().callActivityOnResume(parent);
                current = parent;
            }
        }
        save(current, step);
        return current;
    }

    /** "x,y,x2,y2" drags a finger from x,y to x2,y2, as a user scrolls a list. */
    private void drag(Activity activity, float x, float y, float x2, float y2) {
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            GameDriver.run(20);
            // Ten moves 20 ms apart, the last one an up. From 100 to 200 the finger passes 110,
            // 120 and so on, and lifts at 200.
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE
                    : MotionEvent.ACTION_UP, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10, 0));
        }
    }

    private void save(Activity current, int step) throws Exception {
        // The bitmap matches the 800x480 screen set in @Config.
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        current.getWindow().getDecorView().draw(new Canvas(screen));
        String scene = current instanceof GameHost
                ? " / " + ((GameHost) current).getScene().getClass().getSimpleName() : "";
        File file = new File("target/launcher/step" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("step " + step + ": " + current.getClass().getSimpleName() + scene + " -> " + file);
    }
}
