package com.game.framework;

import java.util.List;

import com.game.framework.input.TouchEvent;

/** The touches on the screen, in the 800x480 frame. */
public interface Input {

    /** The touch events since the last call. */
    List<TouchEvent> getTouchEvents();
}
