/*
 * Drives AndroidInput and the AndroidBandGame host under Robolectric, without a device. One test
 * feeds raw MotionEvents to a view twice the logical size and checks the scaled, typed
 * TouchEvents. The other swaps Recorder scenes, runs the activity through start, resume and pause,
 * and reads the shared call log to check the order of scene callbacks.
 */
package com.game.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bratanix.renlpianotenshen.AndroidBandGame;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.input.TouchEvent;

/** The framework rules the scenes rest on: touches in 800x480, scene switching and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameHostTest {

    @Test
    public void touchesAreScaledIntoTheLogicalScreen() {
        View view = new View(Robolectric.buildActivity(AndroidBandGame.class).get());
        // At 1600x960 each axis is halved, so x 400 becomes 200 and y 900 becomes 450.
        view.layout(0, 0, 1600, 960);
        AndroidInput input = new AndroidInput();
        long now = SystemClock.uptimeMillis();
        input.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 900, 0));
        // An up at the far right edge, x 1600, must map to 800, the logical width.
        input.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1600, 0, 0));
        List<TouchEvent> touches = input.getTouchEvents();
        assertEquals(2, touches.size());
        // Type 0 is the down event and 1 the up, in the order they were fed in.
        assertEquals(0, touches.get(0).type);
        assertEquals(200, touches.get(0).x);
        assertEquals(450, touches.get(0).y);
        assertEquals(1, touches.get(1).type);
        assertEquals(800, touches.get(1).x);
        // A second read comes back empty, so getTouchEvents drains the buffer it returns.
        assertEquals(0, input.getTouchEvents().size());
    }

    @Test
    public void setScenePausesAndDisposesTheOldSceneAndResumesTheNew() {
        ActivityController<AndroidBandGame> controller = Robolectric.buildActivity(AndroidBandGame.class).create();
        AndroidBandGame host = controller.get();
        List<String> calls = new ArrayList<String>();
        Recorder first = new Recorder(host, "first", calls);
        Recorder second = new Recorder(host, "second", calls);
        host.setScene(first);
        // Drops first.onResume from the log, so only the switch itself is checked.
        calls.clear();
        host.setScene(second);
        assertEquals("[first.onPause, first.onDestroy, second.onResume]", calls.toString());
        assertSame(second, host.getScene());
        calls.clear();
        // The activity was only created so far, so this is its first resume, and both callbacks go
        // to the current scene, second.
        controller.start().resume().pause();
        assertEquals("[second.onResume, second.onPause]", calls.toString());
    }

    /**
     * Scene with empty update and render that appends "name.callback" to a list shared by both
     * instances, so one list shows the call order across scenes.
     */
    static class Recorder extends GameScene {
        final String name;
        final List<String> calls;

        Recorder(GameEngine engine, String name, List<String> calls) {
            super(engine);
            this.name = name;
            this.calls = calls;
        }

        public void update(float deltaTime) {
        }

        public void render(float deltaTime) {
        }

        public void onPause() {
            calls.add(name + ".onPause");
        }

        public void onResume() {
            calls.add(name + ".onResume");
        }

        public void onDestroy() {
            calls.add(name + ".onDestroy");
        }
    }
}
