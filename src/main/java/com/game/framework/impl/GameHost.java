package com.game.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.game.framework.Audio;
import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Input;

/**
 * The Activity that hosts the game: it is the GameEngine the scenes run on, and it declares the
 * app-specific host methods the scenes call (implemented by AndroidBandGame).
 */
public abstract class GameHost extends Activity implements GameEngine {

    // ---- engine (framework) ----

    /** The logical screen the scenes draw on and touch in. */
    public static final int WIDTH = 800, HEIGHT = 480;

    /** The frame the scenes render into; RenderView shows it scaled to the screen. */
    protected Bitmap frameBuffer;
    private RenderView renderView;
    private AndroidCanvas graphics;
    private AndroidAudio audio;
    private AndroidInput input;
    private volatile GameScene scene;

    /** The scene shown first. */
    public abstract GameScene getInitScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameBuffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        renderView = new RenderView(this, frameBuffer);
        graphics = new AndroidCanvas(getAssets(), frameBuffer);
        audio = new AndroidAudio(getAssets());
        input = new AndroidInput();
        renderView.setOnTouchListener(input);
        scene = getInitScene();
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scene.onResume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        renderView.pause();
        scene.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scene.onDestroy();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Canvas getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScene(GameScene scene) {
        this.scene.onPause();
        this.scene.onDestroy();
        scene.onResume();
        this.scene = scene;
    }

    public GameScene getScene() {
        return scene;
    }

    // ---- host methods called by the scenes (implemented by AndroidBandGame) ----
}
