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
    /**
     * volatile because the game thread reads the scene every frame while the UI thread's lifecycle
     * calls also use it.
     */
    private volatile GameScene scene;

    /** The scene shown first. */
    public abstract GameScene getInitScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame is always 800x480 whatever the screen size; RenderView stretches it to fit.
        frameBuffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        renderView = new RenderView(this, frameBuffer);
        // The canvas draws straight into frameBuffer, the same bitmap RenderView copies under its
        // lock.
        graphics = new AndroidCanvas(getAssets(), frameBuffer);
        audio = new AndroidAudio(getAssets());
        input = new AndroidInput();
        // Touches arrive in view pixels, and AndroidInput scales them by this view's size.
        renderView.setOnTouchListener(input);
        // The initial scene is created after graphics, audio and input exist, so it can use them
        // at once.
        scene = getInitScene();
        // The view is shown last, once every part it depends on exists.
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scene resumes before the game thread starts calling update on it.
        scene.onResume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The game thread is stopped and joined first, so no update or render overlaps the scene's
        // onPause.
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
        // The old scene is paused and destroyed before the new one resumes. The field changes
        // last, so getScene returns the old scene until setScene is done.
        this.scene.onPause();
        this.scene.onDestroy();
        scene.onResume();
        this.scene = scene;
    }

    public GameScene getScene() {
        // RenderView reads this once for update and again for render. A setScene during update
        // therefore renders the new scene in the same frame.
        return scene;
    }

    // ---- host methods called by the scenes (implemented by AndroidBandGame) ----

    /** Course progress: the level being taken, the page within it, and the highest level open. */
    public abstract int loadLevel();
    /**
     * Each save pairs with the load above it and takes the same kind of value.
     */
    public abstract void saveLevel(int level);
    public abstract int loadStage();
    public abstract void saveStage(int stage);
    public abstract int loadUnlockedLevel();
    public abstract void saveUnlockedLevel(int level);

    /** Quizzes and songs of the course that were cleared once. */
    public abstract boolean isLevel4Part1Cleared();
    public abstract boolean isLevel4Part2Cleared();
    public abstract boolean isLevel4Part3Cleared();
    public abstract boolean isLevel4Part4Cleared();
    public abstract boolean isLevel5Extra1Cleared();
    public abstract boolean isLevel5Extra2Cleared();
    public abstract boolean isLevel5Stage5Cleared();
    public abstract boolean isLevel5Stage7Cleared();
    public abstract boolean isLevel5Stage10Cleared();
    public abstract boolean isLevel5Stage12Cleared();
    public abstract boolean isLevel5Stage17Cleared();
    public abstract boolean isLevel5Stage19Cleared();
    public abstract boolean isLevel6Stage12Cleared();
    public abstract boolean isLevel6Stage17Cleared();
    public abstract boolean isLevel7Cleared();
    public abstract boolean isLevel8Stage7Cleared();
    public abstract boolean isLevel8Stage11Cleared();
    public abstract boolean isLevel9Cleared();
    public abstract boolean isLevel10Cleared();
    public abstract void markLevel4Part1Cleared();
    public abstract void markLevel4Part2Cleared();
    public abstract void markLevel4Part3Cleared();
    public abstract void markLevel4Part4Cleared();
    /** lesson is "One", "Two" or "Three". */
    public abstract void markLevel5LessonACleared(String lesson);
    public abstract void markLevel5LessonBCleared(String lesson);
    public abstract void markLevel6Stage12Cleared();
    public abstract void markLevel6Stage17Cleared();
    public abstract void markLevel7Cleared();
    public abstract void markLevel8Stage7Cleared();
    public abstract void markLevel8Stage11Cleared();
    public abstract void markLevel9Cleared();
    public abstract void markLevel10Cleared();
    public abstract boolean isBonusAUnlocked();
    public abstract boolean isBonusBUnlocked();
    public abstract boolean isBonusCUnlocked();
    public abstract boolean isBonusDUnlocked();
    public abstract boolean isBonusEUnlocked();
    public abstract boolean isBonusFUnlocked();
    public abstract void unlockBonusA();
    public abstract void unlockBonusB();
    public abstract void unlockBonusC();
    public abstract void unlockBonusD();
    public abstract void unlockBonusE();
    public abstract void unlockBonusF();

    /** Notes played in the course, and the figures the hub and the stats screen show. */
    public abstract void recordHit();
    public abstract void recordMiss();
    public abstract int getTotalScore();
    public abstract int getPlayCount();
    public abstract int getPrimaryStat();
    public abstract int getSecondaryStat();

    /** A played sheet starting and ending, and a stage or song passed. */
    public abstract void enterPlayStage();
    public abstract void leavePlayStage();
    public abstract void onStageAdvanced();

    /** Asks for a level's content ("2" to "11"); the scenes wait until its ready flag is set. */
    public abstract void requestLevel(String level);
    public abstract void showToast(String text, int duration);

    /** Menu: the promotion overlay, and the recorder the pianos use. */
    public abstract void showOverlay(boolean show);
    public abstract void prepareGame();

    /** Free-play piano: backing track, permissions, recording, and leaving for the menu. */
    public abstract void startBackingTrack();
    public abstract void stopBackingTrack();
    public abstract boolean hasRecordPermission();
    public abstract void requestRecordPermission();
    public abstract boolean hasStoragePermission();
    public abstract void requestStoragePermission();
    public abstract void startRecording();
    public abstract void stopRecording(boolean isGame);
    public abstract void playRecording();
    public abstract void close(boolean isGame);
}
