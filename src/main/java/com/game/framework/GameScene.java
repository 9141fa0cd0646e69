package com.game.framework;

/**
 * One screen of the game. The engine calls update and then render once a frame on its game
 * thread, with the time since the last frame in seconds.
 */
public abstract class GameScene {

    protected final GameEngine engine;

    public GameScene(GameEngine engine) {
        this.engine = engine;
    }

    /**
     * At 60 frames a second deltaSeconds is about 0.016.
     */
    public abstract void update(float deltaSeconds);

    public abstract void render(float deltaSeconds);

    /**
     * setScene calls it before onDestroy when this scene is replaced.
     */
    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
