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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.game.framework.impl.GameHost;

/**
 * The start: does the host's part under Robolectric. It creates the launcher activity on an 800x480
 * landscape screen, lets the game loop run, taps the window at each "x,y" of -Dtaps as a finger
 * would, follows the activities the app starts, saves the screen after each step as
 * target/launcher/stepN.png and prints the activity and scene that show.
 * Run: mvn test -Dtest=Launcher -Dtaps="400,300 120,200"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launcher {

    private final Deque<Activity> parents = new ArrayDeque<>();
    private final Deque<Intent> requests = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Activity current = GameDriver.start();
        int step = 0;
        current = settle(current, step++);
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            GameDriver.tap(current, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            System.out.println("tap " + tap);
            current = settle(current, step++);
        }
        current.finish();
    }

    /** Runs the app for a while, follows started and finished activities, then saves the screen. */
    private Activity settle(Activity current, int step) throws Exception {
        for (int i = 0; i < 60; i++) {
            GameDriver.run(25);
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next != null) {
                // The same start is also on the application's list: drop it there.
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } else {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                next = started == null ? null : new ShadowActivity.IntentForResult(started, -1, null);
            }
            if (next != null) {
                Intent intent = next.intent;
                String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
                System.out.println("started: " + (target != null ? target : intent.getAction() + " " + intent));
                if (target != null && target.startsWith("com.bratanix")) {
                    parents.push(current);
                    requests.push(intent);
                    current = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent)
                            .setup().get();
                }
            } else if (current.isFinishing() && !parents.isEmpty()) {
                Activity parent = parents.pop();
                shadowOf(parent).receiveResult(requests.pop(), shadowOf(current).getResultCode(),
                        shadowOf(current).getResultIntent());
                current = parent;
            }
        }
        save(current, step);
        return current;
    }

    private void save(Activity current, int step) throws Exception {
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
