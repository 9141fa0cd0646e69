package com.game.framework.input;

/** One finger going down, lifting or moving, at (x, y) in the 800x480 frame. */
public class TouchEvent {

    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public int type;
    public int x, y;
    /**
     * The pointer id from MotionEvent, which stays the same while that finger is down.
     */
    public int pointer;
}
