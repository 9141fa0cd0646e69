package com.game.framework;

/**
 * What a scene sees of the game: its input, its drawing surface, its audio and the switch to the
 * next scene.
 */
public interface GameEngine {

    /**
     * Each call drains the events, so a scene reads them once a frame.
     */
    Input getInput();

    Canvas getGraphics();

    Audio getAudio();

    /** Pauses and disposes the current scene and resumes the given one; called from update(). */
    void setScene(GameScene scene);
}
