package com.game.framework;

/** A piece of music streamed from the assets. */
public interface Music {

    void play();

    void stop();

    boolean isPlaying();

    /**
     * With true, play repeats the piece until stop is called.
     */
    void setLooping(boolean looping);
}
