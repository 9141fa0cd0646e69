package com.game.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;

import com.game.framework.Input;
import com.game.framework.input.TouchEvent;

/** Buffers the touches on the view, scaled into the 800x480 frame, until the scene asks for them. */
class AndroidInput implements Input, View.OnTouchListener {

    /**
     * getTouchEvents replaces this list instead of clearing it, so a list already handed out is
     * never added to again.
     */
    private List<TouchEvent> pending = new ArrayList<TouchEvent>();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The masked action has the pointer-index bits removed, so POINTER_DOWN compares cleanly.
        int action = event.getActionMasked();
        int type;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            type = TouchEvent.TOUCH_DOWN;
        } else if (action == MotionEvent.ACTION_MOVE) {
            type = TouchEvent.TOUCH_DRAGGED;
        } else {
            // UP, POINTER_UP, CANCEL and every other action count as lifts.
            type = TouchEvent.TOUCH_UP;
        }
        synchronized (this) {
            // A move reports every finger, a cancel lifts every finger, a down or up is about one.
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (type != TouchEvent.TOUCH_DRAGGED && action != MotionEvent.ACTION_CANCEL && i != event.getActionIndex()) {
                    continue;
                }
                TouchEvent touch = new TouchEvent();
                touch.type = type;
                // This scales view pixels to the frame, so x 960 on a 1920-wide view becomes 400.
                touch.x = (int) (event.getX(i) * GameHost.WIDTH / view.getWidth());
                touch.y = (int) (event.getY(i) * GameHost.HEIGHT / view.getHeight());
                touch.pointer = event.getPointerId(i);
                pending.add(touch);
            }
        }
        // Returning true claims the gesture, so later moves and lifts keep arriving here.
        return true;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // Hands over everything gathered since the last call. It returns an empty list, never
        // null, when there was no touch.
        List<TouchEvent> events = pending;
        pending = new ArrayList<TouchEvent>();
        return events;
    }
}
