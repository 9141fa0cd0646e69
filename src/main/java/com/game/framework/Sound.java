package com.game.framework;

/** A short sound effect, played over whatever else sounds. */
public interface Sound {

    /**
     * AndroidSound passes this volume to both the left and right channels.
     */
    void play(float volume);
}
