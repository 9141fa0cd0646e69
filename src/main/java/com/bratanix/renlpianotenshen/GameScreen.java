/*
 * Runs the whole lesson screen of a piano teaching game: an on-screen keyboard of ten white and
 * seven black keys, six selectable octave positions, an intro banner, staged lesson text and
 * pictures, paced note exercises, scrolling song sheets that wait for the right key, and result
 * panels with retry, next and share buttons. The engine calls update, which hands its touch events
 * to handleTouches; that method first reacts to each touch and then runs all per-frame work: the
 * updateGameN method for currentGame, the intro banner, fades, octave panel slides and result
 * animations. render draws everything from the same fields, so whatever update leaves behind is
 * what the next render shows. The starting lesson, stage and song name come from static fields of
 * ScoreFormatter. Hits, misses, stage changes and cleared exercises are reported to the GameHost,
 * which is the same object as the engine.
 */
package com.bratanix.renlpianotenshen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Tile;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * One scene instance carries the learner from lesson to lesson. When a lesson's last stage runs,
 * currentGame is raised, currentStage goes back to 1 and the intro replays, so the same fields are
 * reused across lessons rather than a new scene being built. Only retryLevel replaces the scene,
 * and it does so only when a passed song is left with the next button.
 */
public class GameScreen extends GameScene {
    /**
     * Set true by the constructor and false just before retryLevel swaps this scene for a
     * ScoreFormatter scene. Because it is static it reflects the most recently created or left
     * screen, not one particular instance.
     */
    public static boolean isActive;
    /**
     * Seconds each intro frame stays up. At 0.08 the six-frame loop repeats about every 0.48 s.
     * The field is static and not final, so a change affects every screen.
     */
    public static float introFrameDuration = 0.08F;
    /**
     * While true, handleTouches slides the panel overlay right toward x 0 at 700 px per second and
     * then lands on octave panel 1 with position 1 selected.
     */
    private boolean autoSlideLeft;
    /**
     * Hit and miss counts of the last finished song. They are copied just before correctCount and
     * wrongCount are zeroed, so the song result panel and the share text can still show them after
     * the live counters restart.
     */
    private int prevCorrect;
    private int prevWrong;
    /**
     * While true, handleTouches slides the overlay left toward x -800 and then lands on octave
     * panel 4 with position 4 selected. autoSlideLeft is checked first, so this runs only when
     * that one is false.
     */
    private boolean autoSlideRight;
    /**
     * True once lesson 6's second song has moved on to its second sheet image. From then on stage
     * 17 stops restoring the first image, and the next scroll-off ends the song instead of
     * switching sheets again.
     */
    private boolean lesson6SecondPart;
    /**
     * keyHeld1 to keyHeld10 mark white keys one to ten as pressed. Each is set by a touch down in
     * its zone; render draws its pressed image, and onCorrectNote places the sparkle over it.
     * Every TOUCH_UP clears all ten together, whichever finger lifted.
     */
    boolean keyHeld1;
    boolean keyHeld2;
    boolean keyHeld3;
    boolean keyHeld4;
    boolean keyHeld5;
    boolean keyHeld6;
    boolean keyHeld7;
    boolean keyHeld8;
    boolean keyHeld9;
    boolean keyHeld10;
    /**
     * Set by a touch on any black key. pianoPressX and pianoPressY then hold that key's left edge
     * and the fixed y 132, which is where render draws the pressed black-key image and where
     * onCorrectNote puts the sparkle.
     */
    boolean pianoKeyDown;
    /**
     * The six intro frames in playback order. The intro loop reads it with an index taken modulo
     * 6, so it must hold at least six entries, and the constructor adds exactly six.
     */
    ArrayList<Tile> frameList = new ArrayList<>(6);
    int pianoPressX = 53;
    int pianoPressY = 132;
    /**
     * Seconds gathered toward the next intro frame. The loop subtracts introFrameDuration for each
     * frame it advances and keeps the remainder for the next update.
     */
    float introFrameTime = 0.0F;
    /**
     * Built when the intro's first phase ends, from the song name, a dash, the lesson label and
     * the lesson number. render shows it in the banner and as the song result heading, and
     * shareScore puts it into the shared text.
     */
    private String songTitle = "";
    /**
     * Text drawn while hintVisible is true, together with its size, colour and position in the
     * fields around it. The stage switches rewrite text, size and x on every frame of a stage. The
     * intro overwrites size, colour, x and y while the title is up.
     */
    private String hint_text = "";
    private float hint_text_size = 30.0F;
    private int hint_text_color = Color.BLACK;
    /**
     * The engine cast to its host type. Used for progress storage, for hit and miss reporting, and
     * for stage events.
     */
    GameHost host;
    /**
     * The engine cast to an Activity. Only shareScore uses it, to reach the UI thread, the package
     * manager and startActivity.
     */
    Activity activity;
    /**
     * Which of the six intro frames is current. It wraps from 5 back to 0.
     */
    private int introFrameIndex;
    /**
     * Alpha of the hint text. Once currentStage is above 0 it rises by 4 each frame until it is
     * clamped at 255. Nothing here lowers it again, so later stages show their text at full alpha
     * at once.
     */
    private int opac;
    /**
     * Alpha of the lesson picture drawn through background. It follows the same per-frame rise and
     * clamp as opac.
     */
    private int pictureAlpha;
    /**
     * X of the slide overlay drawn over the octave panel, kept between -800 and 0. It moves toward
     * 0 when a lower-numbered panel is coming in and toward -800 for a higher-numbered one, at 700
     * px per second in every slide.
     */
    private int panelSlideX;
    /**
     * Answer state of the current exercise note in lessons 4 and 5: 0 means waiting, 1 means
     * answered right (the sheet slides on), and 2 means answered wrong.
     */
    private int pressState;
    /**
     * True only while the retry button's call to retryLevel runs, so a passed song is replayed
     * instead of left. The button handler clears it right after the call.
     */
    private boolean retryFlag;
    /**
     * True from the moment the banner reaches y 146 until the title has risen to y 138 and the
     * banner has dropped back to y 600. While it is true, handleTouches runs the frame loop and
     * the timed intro phases.
     */
    private boolean introPlaying;
    /**
     * Keeps a locked lesson's stage 1 from acting more than once per intro; lessons 6 and 10 use
     * it to ask the host for the lesson only once. It is cleared again when an intro finishes.
     */
    private boolean lockPromptShown;
    /**
     * Master gate for lesson content. The updateGameN methods, the hint text, the result panels,
     * the lesson picture and the live keyboard all work only while it is true. It becomes true at
     * the end of the intro and false whenever a stage restarts the intro.
     */
    private boolean hintVisible;
    /**
     * True while the six intro frames cycle. It becomes false 2 s after introPlaying started.
     */
    private boolean introAnimating;
    /**
     * Cleared on every frame while the banner slides in, and set when the whole intro sequence
     * completes.
     */
    private boolean introDone;
    /**
     * True from 2 s into the intro until the intro ends. During that time render shows the song
     * title in place of the hint text, and from 4 s on the banner and title make their exit moves.
     */
    private boolean animationTriggered;
    /**
     * Enables the result-panel buttons. updateBanner sets it once the result sparkle has risen to
     * y 180. retryLevel clears it on every call, so a button works once per rise of the sparkle.
     */
    private boolean touchEnabled;
    /**
     * Set by the arrow zones to move one octave panel up (left slide) or down (right slide).
     * updateSlide runs the slide and clears the flag when it ends.
     */
    private boolean slideLeftPending;
    private boolean slideRightPending;
    /**
     * When true, render draws the lesson map and puts a lock icon over each lesson from 5 to 10
     * whose PlayerActivity unlock flag is false.
     */
    private boolean showRatings;
    /**
     * Exactly one of selected1 to selected6 is true after any selectPositionN call. The true one
     * chooses which group of samples every key plays and where render draws the octave marker. The
     * constructor starts on position 4, which matches the starting panel octavePanel4.
     */
    boolean selected1;
    boolean selected2;
    boolean selected3;
    boolean selected4;
    boolean selected5;
    boolean selected6;
    /**
     * True while a tap on an octave position is sliding the overlay toward that position. The
     * slide code in handleTouches ends it by setting currentPanel and clearing this flag.
     */
    private boolean moving;
    /**
     * The octave panel image now shown. Its identity, compared with ==, also tells each slide
     * which direction to go, so it must always be one of the six octavePanel images.
     */
    private Tile currentPanel;
    /**
     * Step within the current lesson. Each updateGameN method treats it as its case number. Song,
     * exercise and result steps change it directly, and retryLevel steps it back by one to replay
     * a song.
     */
    private int currentStage;
    /**
     * Loaded from the host, then set to the next lesson number each time a lesson's last stage
     * hands over to the next lesson.
     */
    int unlockedLevel;
    /**
     * True while the intro banner slides up from y 600 to 146. A touch down skips the rest of the
     * slide.
     */
    private boolean introRunning;
    /**
     * Position of the hint text. Most stages change only the x, while the intro moves y from 280
     * up to 138, where it then stays.
     */
    private int hint_text_x;
    private int hint_text_y;
    /**
     * Y of the intro banner image. It starts at 600, rises to 146, and drops back to 600 at the
     * end of the intro.
     */
    private int introPanelY;
    /**
     * Where the hit or miss icon is drawn. Both note handlers reset it to (450, 300), and while
     * showingHit or showingMiss is set it drifts right and up at 120 px per second.
     */
    private int feedbackX;
    private int feedbackY;
    /**
     * Reference point and size of the four-sparkle burst. After a correct note it starts over the
     * pressed key at y 250 with size 42, then rises and shrinks. On result panels updateBanner
     * cycles it from y 280 with size 30. -100 places it off the top.
     */
    private int sparkleX;
    private int sparkleY;
    private int sparkleSize;
    /**
     * Pixels per second the song sheet moves left: 140 after a correct note and 0 after a wrong
     * one. The song stage also forces it to 0 while the sheet is at or left of x 0 and
     * keepScrolling is false. Result stages reuse it, dropping their picture at 1.5 times this
     * value.
     */
    private int scrollSpeed;
    /**
     * Alpha of the hit or miss icon. The note handlers reset it to 255, and it is lowered while
     * the icon drifts, stopping once it is no longer above 50.
     */
    private int feedbackAlpha;
    /**
     * The picture drawn at (pictureX, pictureY): a lesson picture, a song sheet, or one of the
     * three result images. Comparing it with resultFailed, resultAverage and perfectImage decides
     * whether the keyboard is live, which sparkle animation runs and which result buttons exist.
     */
    private Tile background;
    /**
     * The exercise sheet drawn at (sheetX, sheetY) during the note exercises of lessons 4 and 5.
     */
    private Tile overlay;
    /**
     * When true, the song sheet keeps moving past x 0 toward -1233. Note handlers set it at counts
     * where the sheet has to move on. Every sheet change and every song end clears it, so a new
     * sheet stops again once it reaches x 0.
     */
    private boolean keepScrolling;
    /**
     * expectKey1 to expectKey5 mark the white key or keys a song is waiting for, counted from the
     * left. Zones 8 and 10 test the same flags as zones 1 and 3. Zone 9 tests zone 2's flag,
     * except in lesson 7, where it tests expectKey4. Two flags can be true for a two-note step,
     * and after a miss render draws a hint over every true one.
     */
    private boolean expectKey1;
    private boolean expectKey2;
    private boolean expectKey3;
    private boolean expectKey4;
    private boolean expectKey5;
    private boolean expectKey6;
    /**
     * At most one of these is true: onCorrectNote sets hit and clears miss, onWrongNote does the
     * opposite, and retryLevel clears both. While either is set, the feedback icon drifts.
     */
    private boolean showingHit;
    private boolean showingMiss;
    /**
     * Position of background. Song sheets start at x 805 and scroll left; page turns restart them
     * at 700. Result images drop from y -200 to 90. Text-only stages move the picture to y 600 or
     * 700.
     */
    private int pictureX;
    private int pictureY;
    /**
     * Index of the current note in a lesson 4 or 5 exercise. It picks the note marker render draws
     * and rises by one each time a correct-answer slide finishes; reaching the note count ends the
     * exercise.
     */
    private int progressiveIndex;
    /**
     * Live hit and miss counters, raised by onCorrectNote and onWrongNote. In songs correctCount
     * is also the position in the note sequence: each key handler picks the next expected key from
     * the value just reached.
     */
    private int correctCount;
    private int wrongCount;
    /**
     * System.nanoTime() value taken on the first frame of introPlaying. 0 means not yet taken, and
     * the end of the intro sets it back to 0 for the next intro.
     */
    long introStartTime;
    /**
     * Lesson number. It selects the updateGameN method, the song rules in handleTouches and what
     * render draws. Each lesson's last stage moves it to the next number.
     */
    private int currentGame;
    /**
     * Position of the exercise sheet overlay. sheetX resets to 175 (lesson 4) or 182 (lesson 5)
     * between notes, and sheetY is fixed per exercise.
     */
    private int sheetY;
    private int sheetX;
    /**
     * Cleared state of each exercise, read from the host at construction. When an exercise ends
     * while its flag is false, the host is told once and the flag is set, so each exercise is
     * marked at most once per screen.
     */
    private boolean achievementUnlocked1;
    private boolean achievementUnlocked2;
    private boolean achievementUnlocked3;
    private boolean achievementUnlocked4;
    private boolean achievementUnlocked5;
    private boolean achievementUnlocked6;
    private boolean achievementUnlocked7;
    private boolean achievementUnlocked8;
    private boolean achievementUnlocked9;
    private boolean achievementUnlocked10;
    private boolean achievementUnlocked11;
    private boolean achievementUnlocked12;
    /**
     * Page flags of the two-sheet songs in lessons 7, 8 and 10. Each becomes true once its song
     * has moved to its second sheet image, either by scrolling off the first sheet or by a note
     * handler reaching the page-turn count. The result stage and retryLevel clear them.
     */
    private boolean lesson7SecondPart;
    private boolean lesson8Song1SecondPart;
    private boolean lesson8Song2SecondPart;
    /**
     * Lesson 9's song passes through four sheet images. These three flags record which later swaps
     * have already happened; each scroll-off checks them in order to choose the next image.
     */
    private boolean lesson9Part2Shown;
    private boolean lesson9Part3Shown;
    private boolean lesson9Part4Shown;
    private boolean lesson10SecondPart;
    /**
     * Current intro banner frame. It starts and ends on introFrame1 and stays on introFrame6 while
     * the title shows.
     */
    private Tile panelImage;
    /**
     * Opacity and position of the two floating figures on the average and perfect result panels.
     * They drift up and fade, and once past their end points they restart near the bottom with a
     * fresh random image.
     */
    private int mascot1_opac;
    private int mascot2_opac;
    private int mascot1X;
    private int mascot1Y;
    private int mascot2X;
    private int mascot2Y;
    /**
     * Images for the floating figures. mascot1Shadow is drawn 110 px left of mascot1Sprite and 80
     * px below it, with the same opacity; after each restart it is set to the other of the two
     * floater images.
     */
    Tile mascot2Sprite;
    Tile mascot1Sprite;
    Tile mascot1Shadow;
    /**
     * Used only for the coin flip that picks floater images when a figure restarts.
     */
    Random randomGen;

    /**
     * Casts the engine to both GameHost and Activity, so the engine passed in must be both. Sets
     * every field to its start value, starts on octave position 4, reads lesson, stage and song
     * data from ScoreFormatter's static fields and progress from the host, and sets introRunning
     * so the first frames play the banner intro.
     */
    public GameScreen(GameEngine engine) {
        super(engine);
        this.host = (GameHost) engine;
        this.activity = (Activity) engine;
        this.introFrameIndex = 0;
        this.opac = 0;
        this.pictureAlpha = 0;
        this.panelSlideX = 0;
        this.pressState = 0;
        isActive = true;
        this.retryFlag = false;
        this.introPlaying = false;
        this.lockPromptShown = false;
        this.hintVisible = false;
        this.introAnimating = false;
        this.introDone = false;
        this.animationTriggered = false;
        this.touchEnabled = false;
        this.slideLeftPending = false;
        this.slideRightPending = false;
        this.showRatings = false;
        this.selected1 = false;
        this.selected2 = false;
        this.selected3 = false;
        // Position 4 is the starting selection, paired with octavePanel4 just below. The two must
        // match, because the slide code decides direction from currentPanel.
        this.selected4 = true;
        this.selected5 = false;
        this.selected6 = false;
        this.moving = false;
        this.currentPanel = SoundBank.octavePanel4;
        // Stage and lesson come from static ScoreFormatter fields that must be set before this
        // screen is constructed. The stage is read here, and the lesson a few lines down.
        this.currentStage = ScoreFormatter.selectedStage;
        this.unlockedLevel = this.host.loadUnlockedLevel();
        // Starts the banner sliding up on the first update. Until the intro finishes, hintVisible
        // stays false and no lesson content runs.
        this.introRunning = true;
        this.hint_text_x = 260;
        this.hint_text_y = 280;
        // The banner starts at y 600 and rises to 146 in updateIntro.
        this.introPanelY = 600;
        this.feedbackX = 450;
        this.feedbackY = 300;
        // x -100 starts the sparkle burst off the left edge until a correct note or a result moves
        // it.
        this.sparkleX = -100;
        this.sparkleY = 250;
        this.sparkleSize = 42;
        // Songs start moving at 140 px per second. The song stage zeroes this once the sheet
        // reaches x 0 without keepScrolling.
        this.scrollSpeed = 140;
        this.feedbackAlpha = 255;
        this.background = SoundBank.noteMarker;
        this.overlay = SoundBank.exerciseSheet1;
        this.keepScrolling = false;
        this.expectKey1 = false;
        this.expectKey2 = false;
        this.expectKey3 = false;
        this.expectKey4 = false;
        this.expectKey5 = false;
        this.expectKey6 = false;
        this.showingHit = false;
        this.showingMiss = false;
        // Song sheets start at x 805 and scroll left into view.
        this.pictureX = 805;
        this.pictureY = 600;
        this.progressiveIndex = 0;
        this.correctCount = 0;
        this.wrongCount = 0;
        this.introStartTime = 0L;
        this.currentGame = ScoreFormatter.selectedLesson;
        // Lesson 4's later exercise stages 9, 11 and 13 draw their sheet at y 390, and its other
        // stages at 415. Lesson 5 uses 400. Other lessons leave sheetY at 0, but render draws the
        // sheet only in lessons 4 and 5.
        if (this.currentGame == 4) {
            if (this.currentStage == 9 || this.currentStage == 11 || this.currentStage == 13) {
                this.sheetY = 390;
            } else {
                this.sheetY = 415;
            }
        } else if (this.currentGame == 5) {
            this.sheetY = 400;
        }
        this.sheetX = 175;
        // Arms the first expected key of each song stage, so a screen opened straight onto a song
        // waits for the correct first note. These are the same keys that retryLevel arms when it
        // replays each song: lesson 6 stage 12 key 1, stage 17 key 5, lesson 7 key 4, lesson 8
        // stage 7 key 4, stage 11 key 1, lesson 9 key 3 and lesson 10 key 1.
        if (this.currentGame == 6) {
            if (this.currentStage == 12) {
                this.expectKey1 = true;
            } else if (this.currentStage == 17) {
                this.expectKey5 = true;
            }
        } else if (this.currentGame == 7) {
            if (this.currentStage == 8) {
                this.expectKey4 = true;
            }
        } else if (this.currentGame == 8) {
            if (this.currentStage == 7) {
                this.expectKey4 = true;
            } else if (this.currentStage == 11) {
                this.expectKey1 = true;
            }
        } else if (this.currentGame == 9) {
            if (this.currentStage == 10) {
                this.expectKey3 = true;
            }
        } else if (this.currentGame == 10 && this.currentStage == 19) {
            this.expectKey1 = true;
        }
        // Cleared state of the four lesson 4 exercises and the lesson 5 exercises, read once here.
        // The exercise stages check these flags before marking an exercise as cleared.
        this.achievementUnlocked1 = this.host.isLevel4Part1Cleared();
        this.achievementUnlocked2 = this.host.isLevel4Part2Cleared();
        this.achievementUnlocked3 = this.host.isLevel4Part3Cleared();
        this.achievementUnlocked4 = this.host.isLevel4Part4Cleared();
        this.achievementUnlocked5 = this.host.isLevel5Extra1Cleared();
        this.achievementUnlocked6 = this.host.isLevel5Extra2Cleared();
        this.achievementUnlocked7 = this.host.isLevel5Stage5Cleared();
        this.achievementUnlocked8 = this.host.isLevel5Stage7Cleared();
        this.achievementUnlocked9 = this.host.isLevel5Stage17Cleared();
        this.achievementUnlocked10 = this.host.isLevel5Stage10Cleared();
        this.achievementUnlocked11 = this.host.isLevel5Stage12Cleared();
        this.achievementUnlocked12 = this.host.isLevel5Stage19Cleared();
        this.lesson7SecondPart = false;
        this.lesson8Song1SecondPart = false;
        this.lesson8Song2SecondPart = false;
        this.lesson9Part2Shown = false;
        this.lesson9Part3Shown = false;
        this.lesson9Part4Shown = false;
        this.lesson10SecondPart = false;
        this.panelImage = SoundBank.introFrame1;
        // Frames are added in playback order; the intro cycles through them by index modulo 6 and
        // finishes on introFrame6.
        this.frameList.add(SoundBank.introFrame1);
        this.frameList.add(SoundBank.introFrame2);
        this.frameList.add(SoundBank.introFrame3);
        this.frameList.add(SoundBank.introFrame4);
        this.frameList.add(SoundBank.introFrame5);
        this.frameList.add(SoundBank.introFrame6);
        // Both figures start fully opaque near the bottom middle. They only move on the average
        // and perfect result panels.
        this.mascot1_opac = 255;
        this.mascot2_opac = 255;
        this.mascot1X = 320;
        this.mascot1Y = 480;
        this.mascot2X = 300;
        this.mascot2Y = 480;
        // The two figures start with opposite images, but mascot1Shadow starts equal to
        // mascot1Sprite until the first restart picks a pair.
        this.mascot2Sprite = SoundBank.floaterA;
        this.mascot1Sprite = SoundBank.floaterB;
        this.mascot1Shadow = SoundBank.floaterB;
        this.randomGen = new Random();
    }

    /**
     * Slides the banner up at 370 px per second while introRunning, then pins it at y 146 and
     * hands over to the timed frame animation by setting introPlaying and introAnimating. Example:
     * at delta 0.02 the first step takes y from 600 to 600 - 7.4 = 592.6, which the cast truncates
     * to 592.
     */
    private void updateIntro(float delta) {
        if (this.introRunning) {
            // Stays cleared for the whole slide-in, so it is never true while the banner is still
            // rising.
            this.introDone = false;
            if (this.introPanelY > 146) {
                this.introPanelY = (int) (this.introPanelY - 370.0F * delta);
            } else {
                // Pinning to exactly 146 keeps the banner from overshooting on a large delta. It
                // is also the same end state that a touch skip sets.
                this.introPanelY = 146;
                this.introPlaying = true;
                this.introAnimating = true;
                this.introRunning = false;
            }
        }
    }

    /**
     * Scene update hook. It closes the asset loading dialog if it is still showing, then passes
     * the input's touch events to handleTouches, which also runs all per-frame work.
     */
    @Override
    public void update(float deltaTime) {
        // The dialog is a static of AssetLoadScreen. Testing for null and isShowing first means
        // cancel is called only while the dialog is actually up.
        if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
            AssetLoadScreen.loadingDialog.cancel();
        }
        this.handleTouches(this.engine.getInput().getTouchEvents(), deltaTime);
    }

    /**
     * Handles each touch event in list order, so where touch zones overlap the later block's
     * settings win. After the loop it advances every animation and the lesson's stage logic by
     * deltaTime. Touches come first, so a note answered this frame already affects scrollSpeed and
     * stage checks in the same frame.
     */
    private void handleTouches(List<TouchEvent> touchEvents, float deltaTime) {
        int touchCount = touchEvents.size();
        TouchEvent lastEvent = null;
        for (int i = 0; i < touchCount; ++i) {
            TouchEvent event;
            try {
                event = touchEvents.get(i);
            } catch (Exception e) {
                event = lastEvent;
            }
            // A touch down during the slide-in jumps to the end state updateIntro would have
            // reached, skipping the rest of the slide.
            if (this.introRunning && event.type == TouchEvent.TOUCH_DOWN) {
                this.introPanelY = 146;
                this.introPlaying = true;
                this.introAnimating = true;
                this.introRunning = false;
            }
            // The octave position buttons sit in a row at y 180 to 208. Neighbouring zones
            // overlap; x 320, for example, lies in both the first and the second, so both blocks
            // run and the second one's selection and slide setup win. selectPositionN switches the
            // sound group at once, and only the picture waits for the slide.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 283 && event.x <= 330 && event.y >= 180 && event.y <= 208) {
                this.selectPosition1();
                // Choosing position 1 from any other panel starts the overlay at -800, so it
                // always slides right to 0.
                if (this.currentPanel != SoundBank.octavePanel1) {
                    this.moving = true;
                    this.panelSlideX = -800;
                }
            }
            // Position 2 slides from 0 toward -800 when coming from panel 1, and from -800 toward
            // 0 when coming from any higher panel. Positions 3 to 5 follow the same rule: lower
            // panels move left, higher ones move right.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 307 && event.x <= 354 && event.y >= 180 && event.y <= 208) {
                this.selectPosition2();
                if (this.currentPanel != SoundBank.octavePanel2) {
                    this.moving = true;
                    if (this.currentPanel == SoundBank.octavePanel1) {
                        this.panelSlideX = 0;
                    } else if (this.currentPanel == SoundBank.octavePanel3 || this.currentPanel == SoundBank.octavePanel4 || this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                        this.panelSlideX = -800;
                    }
                }
            }
            // Position 3: from panels 1 and 2 the overlay starts at 0 and moves left, and from
            // panels 4 to 6 it starts at -800 and moves right.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 342 && event.x <= 389 && event.y >= 180 && event.y <= 208) {
                this.selectPosition3();
                if (this.currentPanel != SoundBank.octavePanel3) {
                    this.moving = true;
                    if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2) {
                        this.panelSlideX = 0;
                    } else if (this.currentPanel == SoundBank.octavePanel4 || this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                        this.panelSlideX = -800;
                    }
                }
            }
            // Position 4: from panels 1 to 3 the overlay starts at 0 and moves left, and from
            // panels 5 and 6 it starts at -800 and moves right.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 388 && event.x <= 435 && event.y >= 180 && event.y <= 208) {
                this.selectPosition4();
                if (this.currentPanel != SoundBank.octavePanel4) {
                    this.moving = true;
                    if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2 || this.currentPanel == SoundBank.octavePanel3) {
                        this.panelSlideX = 0;
                    } else if (this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                        this.panelSlideX = -800;
                    }
                }
            }
            // Position 5: only panel 6 lies above it, so only a move from panel 6 starts at -800
            // and slides right.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 434 && event.x <= 481 && event.y >= 180 && event.y <= 208) {
                this.selectPosition5();
                if (this.currentPanel != SoundBank.octavePanel5) {
                    this.moving = true;
                    if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2 || this.currentPanel == SoundBank.octavePanel3 || this.currentPanel == SoundBank.octavePanel4) {
                        this.panelSlideX = 0;
                    } else if (this.currentPanel == SoundBank.octavePanel6) {
                        this.panelSlideX = -800;
                    }
                }
            }
            // Position 6 is the highest, so the overlay always starts at 0 and slides left to
            // -800.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 475 && event.x <= 522 && event.y >= 180 && event.y <= 208) {
                this.selectPosition6();
                if (this.currentPanel != SoundBank.octavePanel6) {
                    this.moving = true;
                    this.panelSlideX = 0;
                }
            }
            // Left arrow: steps down one panel unless already on panel 1. It also cancels a slide
            // started by a position button. panelSlideX is set even on panel 1, but render draws
            // the overlay only while a slide flag is set, so nothing shows there.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 191 && event.x <= 279 && event.y >= 179 && event.y <= 211) {
                if (this.currentPanel != SoundBank.octavePanel1) {
                    this.slideRightPending = true;
                }
                this.moving = false;
                this.panelSlideX = -800;
            }
            // Right arrow: steps up one panel unless already on panel 6. The overlay starts at 0
            // and updateSlide moves it left to -800.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 524 && event.x <= 615 && event.y >= 178 && event.y <= 211) {
                if (this.currentPanel != SoundBank.octavePanel6) {
                    this.slideLeftPending = true;
                }
                this.moving = false;
                this.panelSlideX = 0;
            }
            // piano keys only react once the lesson text is shown and no result screen is up
            if (this.currentGame > 5 && this.hintVisible && this.background != SoundBank.resultFailed && this.background != SoundBank.perfectImage && this.background != SoundBank.resultAverage) {
                // White key 1 takes a narrow upper part (x 0 to 47, from y 190) and a full-width
                // lower part (x 0 to 80, from y 330), leaving room for the first black key at x 53
                // to 100. Samples are numbered 7 per position plus the key number: key 1 plays
                // sample 1, 8, 15, 22, 29 or 36 for positions 1 to 6.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 0 && event.x <= 47 && event.y >= 190 && event.y <= 480 || event.x >= 0 && event.x <= 80 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound1.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound8.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound15.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound22.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound29.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound36.play(1.0F);
                    }
                    // Set before the note checks, so onCorrectNote can place the sparkle over this
                    // key.
                    this.keyHeld1 = true;
                    if (this.currentGame == 6) {
                        // Lesson 6's first song is a fixed 11-note run: keys 1 1 1 2 3 2 1 3 2 2
                        // 1. The count just reached picks the next key. Here counts 1 and 2 stay
                        // on key 1, 3 moves to key 2, 7 moves to key 3, and 11 ends the song.
                        if (this.currentStage == 12) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                // The flag is cleared after the count rises and before the branch
                                // below arms whatever key the new count calls for. That is how the
                                // same key can be armed again at counts 1 and 2.
                                this.expectKey1 = false;
                                if (this.correctCount == 1 || this.correctCount == 2) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 3) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 7) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 11) {
                                    // The 11th note ends the song. The sparkle moves to the result
                                    // spot, the stage becomes result stage 13, the counts move
                                    // into prevCorrect and prevWrong and are zeroed, and the
                                    // result picture is placed at y -200 so stage 13 can drop it
                                    // to 90. This song reports leavePlayStage to the host, while
                                    // the other songs report onStageAdvanced here.
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.currentStage = 13;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    this.host.leavePlayStage();
                                }
                                // Every correct note restores the speed that a miss set to 0. The
                                // song stage still holds the sheet at x 0 unless keepScrolling is
                                // set.
                                this.scrollSpeed = 140;
                            } else {
                                // Pressing this key while it is not armed counts as a miss and
                                // stops the sheet.
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            // In lesson 6's second song key 1 is armed only at count 24, by key 2,
                            // so the 25th note ends the song here. Unlike the other handlers, this
                            // branch does not reset scrollSpeed.
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 25) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 18;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        // Lesson 7's song: key 2 arms key 1 at count 13; count 14 re-arms key 1,
                        // and 15 arms keys 5 and 3 together for a two-note step.
                        if (this.currentStage == 8) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 14) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 15) {
                                    // Both keys are armed at once. Whichever is pressed first
                                    // clears only its own flag, and the key 3 handler's decrement
                                    // keeps the pair from counting twice.
                                    this.expectKey5 = true;
                                    this.expectKey3 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        // Lesson 8's first song: key 1 is armed at counts 6 and 19 by key 4, and
                        // at 8 and 21 by key 2. At 7 and 20 it hands over to key 2 and releases
                        // the sheet; at 9 and 22 it hands over to key 2 only.
                        if (this.currentStage == 7) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 7 || this.correctCount == 9 || this.correctCount == 20 || this.correctCount == 22) {
                                    this.expectKey2 = true;
                                    if (this.correctCount == 7 || this.correctCount == 20) {
                                        this.keepScrolling = true;
                                    }
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            // Lesson 8's second song, 18 notes: keys 1 1 1 5 4 3 3 3 2 1 1 1 5 4 3
                            // 3 3 1. Key 1 repeats at counts 1, 2, 10 and 11, moves to key 5 at 3
                            // and 12, and the 18th note ends the song.
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 1 || this.correctCount == 2 || this.correctCount == 10 || this.correctCount == 11) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 3 || this.correctCount == 12) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 18) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 12;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        // Lesson 9's song is 49 notes long. Key 1 is armed at counts 8 and 33 by
                        // key 5 and at 48 by key 2; after 9 and 34 it moves on to key 2.
                        if (this.currentStage == 10) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 9 || this.correctCount == 34) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 49) {
                                    // The last note also plays samples 19 and 15, which by the
                                    // 7-per-position numbering are keys 5 and 1 at position 3, on
                                    // top of the key's own sound.
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 11;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10's song, 28 notes: keys 1 2 3 1 1 2 3 1 3 4 5 3 4 5 5 4 3 1 5 4
                        // 3 1 1 5 1 1 5 1. At counts 1 and 5 this key also plays samples 19, 17
                        // and 15 (keys 5, 3 and 1 at position 3). At 22 it stays on key 1 and
                        // releases the sheet, and the 28th note ends the song.
                        if (this.expectKey1) {
                            this.onCorrectNote();
                            this.expectKey1 = false;
                            if (this.correctCount == 1 || this.correctCount == 5) {
                                this.expectKey2 = true;
                                SoundBank.whiteKeySound19.play(1.0F);
                                SoundBank.whiteKeySound17.play(1.0F);
                                SoundBank.whiteKeySound15.play(1.0F);
                            } else if (this.correctCount == 23 || this.correctCount == 26) {
                                this.expectKey5 = true;
                            } else if (this.correctCount == 4 || this.correctCount == 22 || this.correctCount == 25) {
                                this.expectKey1 = true;
                                if (this.correctCount == 22) {
                                    this.keepScrolling = true;
                                }
                            } else if (this.correctCount == 8) {
                                this.expectKey3 = true;
                            } else if (this.correctCount == 18) {
                                this.expectKey5 = true;
                            } else if (this.correctCount == 28) {
                                this.sparkleX = 320;
                                this.sparkleY = 280;
                                this.sparkleSize = 30;
                                this.keepScrolling = false;
                                this.clearStageFlags();
                                this.currentStage = 20;
                                this.prevCorrect = this.correctCount;
                                this.prevWrong = this.wrongCount;
                                this.correctCount = 0;
                                this.wrongCount = 0;
                                SoundBank.stageCompleteSound.play(1.0F);
                                this.pictureX = 249;
                                this.pictureY = -200;
                                this.host.onStageAdvanced();
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 2 takes x 101 to 141 between the first two black keys, plus x 83 to
                // 159 in the lower part. Its samples are 2, 9, 16, 23, 30 or 37 by position.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 101 && event.x <= 141 && event.y >= 190 && event.y <= 480 || event.x >= 83 && event.x <= 159 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound2.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound9.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound16.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound23.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound30.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound37.play(1.0F);
                    }
                    // Marks key 2 as held before the checks, for the pressed image and the sparkle
                    // position.
                    this.keyHeld2 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Lesson 6's first song on key 2: counts 4 and 6 lead to keys 3 and 1,
                            // 9 repeats key 2, and 10 leads to key 1 for the final note.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 4) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 6) {
                                    this.expectKey1 = true;
                                    // At count 6 the sheet has to move past x 0, so keepScrolling
                                    // is set together with the next key.
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 9) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 10) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            // Lesson 6's second song on key 2: it is armed at counts 15, 19 and 23
                            // and passes to key 4, key 5 and finally key 1.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 16) {
                                    this.expectKey4 = true;
                                } else if (this.correctCount == 20) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 24) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // Lesson 7's song on key 2: counts 4 and 12 repeat it, 5 arms keys 5
                            // and 4 together for a two-note step, and 13 moves to key 1.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 4 || this.correctCount == 12) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 5) {
                                    this.expectKey5 = true;
                                    this.expectKey4 = true;
                                } else if (this.correctCount == 13) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // Lesson 8's first song on key 2: it alternates with key 1, returning
                            // to key 1 at counts 8 and 21 and moving on to key 3 at 10 and 23.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 8 || this.correctCount == 21) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 10 || this.correctCount == 23) {
                                    this.expectKey3 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                // Count 9 is the page turn of this song. The second sheet goes in
                                // at x 700, key 1 is armed, and keepScrolling is cleared so the
                                // new sheet stops at x 0. Setting lesson8Song2SecondPart keeps
                                // stage 11 from restoring or swapping the image again, so that
                                // sheet's scroll-off ends the song.
                                if (this.correctCount == 9) {
                                    this.pictureX = 700;
                                    this.expectKey1 = true;
                                    this.lesson8Song2SecondPart = true;
                                    this.background = SoundBank.lesson8Song2Part2;
                                    this.keepScrolling = false;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9's song on key 2: counts 10, 22 and 35 go to key 3, 21 and
                            // 46 repeat key 2, 24 goes to key 5 and also plays sample 19, and 48
                            // goes to key 1 for the last note.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 10 || this.correctCount == 22 || this.correctCount == 35) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 21 || this.correctCount == 46) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 24) {
                                    this.expectKey5 = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                } else if (this.correctCount == 48) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10's song on key 2: it is armed at counts 1 and 5 and always
                        // passes to key 3.
                        if (this.expectKey2) {
                            this.onCorrectNote();
                            this.expectKey2 = false;
                            if (this.correctCount == 2 || this.correctCount == 6) {
                                this.expectKey3 = true;
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 3 takes x 194 to 238 from y 230 in its upper part and x 161 to 238 in
                // its lower part. Keys 3 to 7 start their upper part at y 230, below the black
                // keys' reach. Its samples are 3, 10, 17, 24, 31 or 38.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 194 && event.x <= 238 && event.y >= 230 && event.y <= 480 || event.x >= 161 && event.x <= 238 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound3.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound10.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound17.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound24.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound31.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound38.play(1.0F);
                    }
                    this.keyHeld3 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Lesson 6's first song on key 3: it is armed at counts 4 and 7 and
                            // passes to key 2 at 5 and 8.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 5 || this.correctCount == 8) {
                                    this.expectKey2 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            // Lesson 6's second song on key 3: counts 2, 5, 9 and 12 pass to key
                            // 4, and 23 passes to key 2.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 2 || this.correctCount == 5 || this.correctCount == 9 || this.correctCount == 12) {
                                    this.expectKey4 = true;
                                    if (this.correctCount == 12) {
                                        // Count 12 is the page turn of lesson 6's second song. The
                                        // second sheet goes in at x 700, and the flag stops stage
                                        // 17 from swapping it again, so the next scroll-off ends
                                        // the song.
                                        this.pictureX = 700;
                                        this.lesson6SecondPart = true;
                                        this.background = SoundBank.lesson6Song2Part2;
                                        this.keepScrolling = false;
                                    }
                                } else if (this.correctCount == 23) {
                                    this.expectKey2 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // Lesson 7's song on key 3: 2 repeats it, 3 and 11 pass to key 2, the
                            // counts listed with the decrement open or continue a run on key 5,
                            // and 20 ends the song.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 2) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 7 || this.correctCount == 8 || this.correctCount == 16 || this.correctCount == 19) {
                                    this.expectKey5 = true;
                                    if (this.correctCount == 16) {
                                        this.keepScrolling = true;
                                    }
                                    // The decrement takes back this press's increment, so the two
                                    // keys of a two-note step move the count forward only once.
                                    // Example: at 15 keys 5 and 3 are both armed. Pressing key 3
                                    // makes 16, arms key 5, releases the sheet and drops back to
                                    // 15; the following key 5 press then makes 16.
                                    --this.correctCount;
                                } else if (this.correctCount == 3 || this.correctCount == 11) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 20) {
                                    // The 20th note can come from key 3 or key 5, and both paths
                                    // end the song the same way, into result stage 9.
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 9;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // Lesson 8's first song on key 3: it is armed at counts 10 and 23 by
                            // key 2 and passes to key 4 at 11 and 24.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 11 || this.correctCount == 24) {
                                    this.expectKey4 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                // Lesson 8's second song on key 3: it repeats at 6, 7, 15 and 16,
                                // passes to key 2 at 8 for the page turn, and to key 1 at 17 for
                                // the final note.
                                if (this.correctCount == 6 || this.correctCount == 7 || this.correctCount == 15 || this.correctCount == 16) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 8) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 17) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Key 3 carries most of lesson 9's song. By key the 49 notes run: 3×7,
                            // 5, 1, 2, 3, 4×5, 3×4, 2, 2, 3, 2, 5, 3×7, 5, 1, 2, 3, 4×5, 3×3, 5,
                            // 5, 4, 2, 1.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 1 || this.correctCount == 2 || this.correctCount == 3 || this.correctCount == 4 || this.correctCount == 5 || this.correctCount == 6 || this.correctCount == 17
                                        || this.correctCount == 18 || this.correctCount == 19 || this.correctCount == 26 || this.correctCount == 27 || this.correctCount == 28 || this.correctCount == 29
                                        || this.correctCount == 30 || this.correctCount == 31 || this.correctCount == 42 || this.correctCount == 43) {
                                    this.expectKey3 = true;
                                    // At counts 1, 4, 26 and 29 the press also plays samples 19
                                    // and 15, keys 5 and 1 at position 3. At 19 the sheet is
                                    // released.
                                    if (this.correctCount == 1 || this.correctCount == 4 || this.correctCount == 26 || this.correctCount == 29) {
                                        SoundBank.whiteKeySound19.play(1.0F);
                                        SoundBank.whiteKeySound15.play(1.0F);
                                    }
                                    if (this.correctCount == 19) {
                                        this.keepScrolling = true;
                                    }
                                } else if (this.correctCount == 44) {
                                    this.expectKey5 = true;
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 7 || this.correctCount == 32) {
                                    this.expectKey5 = true;
                                    this.keepScrolling = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                } else if (this.correctCount == 11 || this.correctCount == 36) {
                                    // Counts 11 and 36 are page turns: the next sheet image goes
                                    // in at x 700 and key 4 is armed. The matching part flag is
                                    // set so that stage 10's scroll-off chain skips the swap that
                                    // has already happened.
                                    this.expectKey4 = true;
                                    this.pictureX = 700;
                                    this.keepScrolling = false;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                    if (this.correctCount == 11) {
                                        this.lesson9Part2Shown = true;
                                        this.background = SoundBank.lesson9SongPart2;
                                    } else if (this.correctCount == 36) {
                                        this.lesson9Part4Shown = true;
                                        this.background = SoundBank.lesson9SongPart3;
                                    }
                                } else if (this.correctCount == 20 || this.correctCount == 23) {
                                    // Counts 20 and 23 pass to key 2, and 20 also plays sample 16,
                                    // which is key 2 at position 3.
                                    this.expectKey2 = true;
                                    if (this.correctCount == 20) {
                                        SoundBank.whiteKeySound16.play(1.0F);
                                    }
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10's song on key 3: 3, 7, 17 and 21 go to key 1, and 9 and 12 go
                        // to key 4 while also playing samples 19, 17 and 15. At 9 the sheet is
                        // released.
                        if (this.expectKey3) {
                            this.onCorrectNote();
                            this.expectKey3 = false;
                            if (this.correctCount == 3 || this.correctCount == 7 || this.correctCount == 17 || this.correctCount == 21) {
                                this.expectKey1 = true;
                            } else if (this.correctCount == 9 || this.correctCount == 12) {
                                this.expectKey4 = true;
                                SoundBank.whiteKeySound19.play(1.0F);
                                SoundBank.whiteKeySound17.play(1.0F);
                                SoundBank.whiteKeySound15.play(1.0F);
                                if (this.correctCount == 9) {
                                    this.keepScrolling = true;
                                }
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 4 takes x 242 to 284 in its upper part and x 242 to 319 in its lower
                // part. Its samples are 4, 11, 18, 25, 32 or 39.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 242 && event.x <= 284 && event.y >= 230 && event.y <= 480 || event.x >= 242 && event.x <= 319 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound4.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound11.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound18.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound25.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound32.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound39.play(1.0F);
                    }
                    this.keyHeld4 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Lesson 6's first song never uses key 4, so every press of it in that
                            // stage is a miss.
                            this.onWrongNote();
                        } else if (this.currentStage == 17) {
                            // Lesson 6's second song, 25 notes: keys 5 3 4 5 3 4 5 5 3 4 5 3 4 4 4
                            // 2 4 4 4 2 5 4 3 2 1. From key 4, counts 3, 6 and 10 go to key 5; 13,
                            // 14, 17 and 18 stay on key 4; 15 and 19 go to key 2; and 22 goes to
                            // key 3.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 3 || this.correctCount == 6 || this.correctCount == 10) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 13 || this.correctCount == 14 || this.correctCount == 17 || this.correctCount == 18) {
                                    this.expectKey4 = true;
                                } else if (this.correctCount == 15 || this.correctCount == 19) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 22) {
                                    this.expectKey3 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // Lesson 7's song on key 4: 1 and 10 go to key 3. At 6, 9, 17 and 18
                            // it arms key 5 and takes back its own increment, as the key 3 handler
                            // does, so a two-note step counts once.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 1 || this.correctCount == 10) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 6 || this.correctCount == 9 || this.correctCount == 17 || this.correctCount == 18) {
                                    this.expectKey5 = true;
                                    if (this.correctCount == 6) {
                                        this.keepScrolling = true;
                                    }
                                    --this.correctCount;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // Lesson 8's first song, 26 notes: keys 4 4 4 5 4 4 1 2 1 2 3 4 4 4 4
                            // 4 5 4 4 1 2 1 2 3 4 4. Key 4 repeats at the counts in the first
                            // list, goes to key 5 at 3 and 16 and to key 1 at 6 and 19, and the
                            // 26th note ends the song.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 1 || this.correctCount == 2 || this.correctCount == 5 || this.correctCount == 12 || this.correctCount == 13 || this.correctCount == 14 || this.correctCount == 15
                                        || this.correctCount == 18 || this.correctCount == 25) {
                                    this.expectKey4 = true;
                                    // Count 13 is the page turn of this song: key 4 stays armed,
                                    // the second sheet goes in at x 700, and the part flag keeps
                                    // stage 7 from swapping again.
                                    if (this.correctCount == 13) {
                                        this.pictureX = 700;
                                        this.lesson8Song1SecondPart = true;
                                        this.background = SoundBank.lesson8Song1Part2;
                                        this.keepScrolling = false;
                                    }
                                } else if (this.correctCount == 3 || this.correctCount == 16) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 6 || this.correctCount == 19) {
                                    this.expectKey1 = true;
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 26) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 8;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            // Lesson 8's second song on key 4: it is armed at 4 and 13 by key 5,
                            // then passes to key 3 and releases the sheet.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 5 || this.correctCount == 14) {
                                    this.expectKey3 = true;
                                    this.keepScrolling = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9's song on key 4: runs of five from counts 11 and 36,
                            // playing samples 19 and 16 on the first note. 16 and 41 go to key 3
                            // with samples 19 and 15, and 47 goes to key 2 with sample 19.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 12 || this.correctCount == 13 || this.correctCount == 14 || this.correctCount == 15 || this.correctCount == 37 || this.correctCount == 38 || this.correctCount == 39
                                        || this.correctCount == 40) {
                                    this.expectKey4 = true;
                                    if (this.correctCount == 12 || this.correctCount == 37) {
                                        SoundBank.whiteKeySound19.play(1.0F);
                                        SoundBank.whiteKeySound16.play(1.0F);
                                    }
                                } else if (this.correctCount == 16 || this.correctCount == 41) {
                                    this.expectKey3 = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                } else if (this.correctCount == 47) {
                                    this.expectKey2 = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10's song on key 4: 10 and 13 go to key 5, and 16 and 20 go to
                        // key 3.
                        if (this.expectKey4) {
                            this.onCorrectNote();
                            this.expectKey4 = false;
                            if (this.correctCount == 10 || this.correctCount == 13) {
                                this.expectKey5 = true;
                            } else if (this.correctCount == 16 || this.correctCount == 20) {
                                this.expectKey3 = true;
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 5 takes x 338 to 375 in its upper part and x 332 to 400 in its lower
                // part. Its samples are 5, 12, 19, 26, 33 or 40. Sample 19, the key 5 sample at
                // position 3, is also the extra sound that many song steps add.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 338 && event.x <= 375 && event.y >= 230 && event.y <= 480 || event.x >= 332 && event.x <= 400 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound5.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound12.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound19.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound26.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound33.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound40.play(1.0F);
                    }
                    this.keyHeld5 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Key 5 is not part of lesson 6's first song either, so pressing it
                            // there is a miss.
                            this.onWrongNote();
                        } else if (this.currentStage == 17) {
                            // Lesson 6's second song starts on key 5, armed by the constructor or
                            // retryLevel. From key 5, counts 1, 4, 8 and 11 go to key 3, 7 repeats
                            // key 5 and releases the sheet, and 21 goes to key 4 and releases it.
                            if (this.expectKey5) {
                                this.onCorrectNote();
                                this.expectKey5 = false;
                                if (this.correctCount == 1 || this.correctCount == 4 || this.correctCount == 8 || this.correctCount == 11) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 7) {
                                    this.expectKey5 = true;
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 21) {
                                    this.expectKey4 = true;
                                    this.keepScrolling = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            if (this.expectKey5) {
                                // Lesson 7's song on key 5: runs at 6 to 9 and 16 to 19 keep key 5
                                // armed. 6 and 16 also release the sheet, and 20 ends the song.
                                this.onCorrectNote();
                                this.expectKey5 = false;
                                if (this.correctCount == 6 || this.correctCount == 7 || this.correctCount == 8 || this.correctCount == 9 || this.correctCount == 16 || this.correctCount == 17 || this.correctCount == 18
                                        || this.correctCount == 19) {
                                    this.expectKey5 = true;
                                    if (this.correctCount == 6 || this.correctCount == 16) {
                                        this.keepScrolling = true;
                                    }
                                } else if (this.correctCount == 10) {
                                    // Count 10 is this song's page turn: key 5 stays disarmed and
                                    // key 3 is armed, the second sheet goes in at x 700, and
                                    // lesson7SecondPart keeps stage 8 from swapping again.
                                    this.expectKey5 = false;
                                    this.expectKey3 = true;
                                    this.pictureX = 700;
                                    this.lesson7SecondPart = true;
                                    this.background = SoundBank.lesson7SongPart2;
                                    this.keepScrolling = false;
                                } else if (this.correctCount == 20) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 9;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            if (this.expectKey5) {
                                // Lesson 8's first song on key 5: it is armed at 3 and 16 by key 4
                                // and returns to key 4 at 4 and 17.
                                this.onCorrectNote();
                                this.expectKey5 = false;
                                if (this.correctCount == 4 || this.correctCount == 17) {
                                    this.expectKey4 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey5) {
                                // Lesson 8's second song on key 5: it is armed at 3 and 12 by key
                                // 1 and passes to key 4 at 4 and 13.
                                this.onCorrectNote();
                                this.expectKey5 = false;
                                if (this.correctCount == 4 || this.correctCount == 13) {
                                    this.expectKey4 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9's song on key 5: 8 and 33 go to key 1, 45 repeats key 5
                            // with samples 19 and 16, and 46 goes to key 4.
                            if (this.expectKey5) {
                                this.onCorrectNote();
                                this.expectKey5 = false;
                                if (this.correctCount == 8 || this.correctCount == 33) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 25) {
                                    // Count 25 is the second page turn of lesson 9's song. Its
                                    // sheet goes in at x 700 and lesson9Part3Shown is set, which
                                    // the stage 10 scroll-off chain checks next.
                                    this.expectKey3 = true;
                                    this.pictureX = 700;
                                    this.lesson9Part3Shown = true;
                                    this.background = SoundBank.lesson9SongPart1;
                                    this.keepScrolling = false;
                                } else if (this.correctCount == 45) {
                                    this.expectKey5 = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound16.play(1.0F);
                                } else if (this.correctCount == 46) {
                                    this.expectKey4 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        if (this.expectKey5) {
                            // Lesson 10's song on key 5: 11 goes to key 3, 24 and 27 to key 1, and
                            // 15 and 19 to key 4 with samples 19, 17 and 15.
                            this.onCorrectNote();
                            this.expectKey5 = false;
                            if (this.correctCount == 11) {
                                this.expectKey3 = true;
                            } else if (this.correctCount == 14) {
                                // Count 14 is lesson 10's page turn: key 5 is armed again, the
                                // second sheet goes in at x 700, and the flag keeps stage 19 from
                                // swapping again.
                                this.pictureX = 700;
                                this.expectKey5 = true;
                                this.lesson10SecondPart = true;
                                this.background = SoundBank.lesson10SongPart2;
                                this.keepScrolling = false;
                            } else if (this.correctCount == 15 || this.correctCount == 19) {
                                this.expectKey4 = true;
                                SoundBank.whiteKeySound19.play(1.0F);
                                SoundBank.whiteKeySound17.play(1.0F);
                                SoundBank.whiteKeySound15.play(1.0F);
                            } else if (this.correctCount == 24 || this.correctCount == 27) {
                                this.expectKey1 = true;
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 6 takes x 429 to 465 in its upper part and x 401 to 479 in its lower
                // part, with samples 6, 13, 20, 27, 34 or 41. No song here uses it, so in the
                // stages listed below every press is a miss, and elsewhere it only sounds.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 429 && event.x <= 465 && event.y >= 230 && event.y <= 480 || event.x >= 401 && event.x <= 479 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound6.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound13.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound20.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound27.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound34.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound41.play(1.0F);
                    }
                    this.keyHeld6 = true;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // White key 7 takes x 518 to 559 in its upper part and x 481 to 559 in its lower
                // part, with samples 7, 14, 21, 28, 35 or 42. Like key 6 it is a miss in the
                // listed stages.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 518 && event.x <= 559 && event.y >= 230 && event.y <= 480 || event.x >= 481 && event.x <= 559 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound7.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound14.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound21.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound28.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound35.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound42.play(1.0F);
                    }
                    this.keyHeld7 = true;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // White key 8 is key 1 one octave up: at position p it plays sample 7p + 1.
                // Position 1 gives sample 8, the same sample key 1 plays at position 2. Its note
                // checks repeat key 1's, so either key answers an armed expectKey1.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 562 && event.x <= 610 && event.y >= 230 && event.y <= 480 || event.x >= 562 && event.x <= 640 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound8.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound15.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound22.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound29.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound36.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound43.play(1.0F);
                    }
                    this.keyHeld8 = true;
                    // Same rules as key 1 for lessons 6 to 10. A song that waits on expectKey1
                    // accepts this key at exactly the same counts.
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 1 || this.correctCount == 2) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 3) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 7) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 11) {
                                    // Ending lesson 6's first song from key 8 takes the same path
                                    // as from key 1: result stage 13, saved counts and
                                    // leavePlayStage.
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.currentStage = 13;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    this.host.leavePlayStage();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 25) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 18;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // Key 8 in lesson 7 accepts key 1's notes at counts 14 and 15. Count
                            // 15 arms the two-note step on keys 5 and 3.
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 14) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 15) {
                                    this.expectKey5 = true;
                                    this.expectKey3 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // Lesson 8 accepts key 8 wherever key 1 is armed, with the same sheet
                            // releases at counts 7 and 20.
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 7 || this.correctCount == 9 || this.correctCount == 20 || this.correctCount == 22) {
                                    this.expectKey2 = true;
                                    if (this.correctCount == 7 || this.correctCount == 20) {
                                        this.keepScrolling = true;
                                    }
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 1 || this.correctCount == 2 || this.correctCount == 10 || this.correctCount == 11) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 3 || this.correctCount == 12) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 18) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 12;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9's final note may be played here as well as on key 1, with
                            // the same extra samples 19 and 15.
                            if (this.expectKey1) {
                                this.onCorrectNote();
                                this.expectKey1 = false;
                                if (this.correctCount == 9 || this.correctCount == 34) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 49) {
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 11;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Key 8 follows lesson 10's key 1 rules, including the extra samples at
                        // counts 1 and 5 and the song end at 28.
                        if (this.expectKey1) {
                            this.onCorrectNote();
                            this.expectKey1 = false;
                            if (this.correctCount == 1 || this.correctCount == 5) {
                                this.expectKey2 = true;
                                SoundBank.whiteKeySound19.play(1.0F);
                                SoundBank.whiteKeySound17.play(1.0F);
                                SoundBank.whiteKeySound15.play(1.0F);
                            } else if (this.correctCount == 23 || this.correctCount == 26) {
                                this.expectKey5 = true;
                            } else if (this.correctCount == 4 || this.correctCount == 22 || this.correctCount == 25) {
                                this.expectKey1 = true;
                                if (this.correctCount == 22) {
                                    this.keepScrolling = true;
                                }
                            } else if (this.correctCount == 8) {
                                this.expectKey3 = true;
                            } else if (this.correctCount == 18) {
                                this.expectKey5 = true;
                            } else if (this.correctCount == 28) {
                                this.sparkleX = 320;
                                this.sparkleY = 280;
                                this.sparkleSize = 30;
                                this.keepScrolling = false;
                                this.clearStageFlags();
                                this.currentStage = 20;
                                this.prevCorrect = this.correctCount;
                                this.prevWrong = this.wrongCount;
                                this.correctCount = 0;
                                this.wrongCount = 0;
                                SoundBank.stageCompleteSound.play(1.0F);
                                this.pictureX = 249;
                                this.pictureY = -200;
                                this.host.onStageAdvanced();
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 9 is key 2 one octave up: at position p it plays sample 7p + 2, for
                // example sample 9 at position 1.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 661 && event.x <= 700 && event.y >= 190 && event.y <= 480 || event.x >= 643 && event.x <= 720 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound9.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound16.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound23.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound30.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound37.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound44.play(1.0F);
                    }
                    this.keyHeld9 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Lesson 6 accepts key 9 wherever key 2 is armed, at the same counts.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 4) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 6) {
                                    this.expectKey1 = true;
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 9) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 10) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 16) {
                                    this.expectKey4 = true;
                                } else if (this.correctCount == 20) {
                                    this.expectKey5 = true;
                                } else if (this.correctCount == 24) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // In lesson 7 this zone tests expectKey4 and repeats key 4's steps,
                            // including the decrement at counts 6, 9, 17 and 18.
                            if (this.expectKey4) {
                                this.onCorrectNote();
                                this.expectKey4 = false;
                                if (this.correctCount == 1 || this.correctCount == 10) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 6 || this.correctCount == 9 || this.correctCount == 17 || this.correctCount == 18) {
                                    this.expectKey5 = true;
                                    if (this.correctCount == 6) {
                                        this.keepScrolling = true;
                                    }
                                    --this.correctCount;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // In lesson 8 key 9 stands in for key 2 in both songs.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 8 || this.correctCount == 21) {
                                    this.expectKey1 = true;
                                } else if (this.correctCount == 10 || this.correctCount == 23) {
                                    this.expectKey3 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                // The page turn of lesson 8's second song can come from this key
                                // as well, with the same image swap and part flag.
                                if (this.correctCount == 9) {
                                    this.pictureX = 700;
                                    this.expectKey1 = true;
                                    this.lesson8Song2SecondPart = true;
                                    this.background = SoundBank.lesson8Song2Part2;
                                    this.keepScrolling = false;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9 accepts key 9 wherever key 2 is armed, including the extra
                            // sample at count 24.
                            if (this.expectKey2) {
                                this.onCorrectNote();
                                this.expectKey2 = false;
                                if (this.correctCount == 10 || this.correctCount == 22 || this.correctCount == 35) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 21 || this.correctCount == 46) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 24) {
                                    this.expectKey5 = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                } else if (this.correctCount == 48) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10: key 9 passes to key 3 at counts 2 and 6, as key 2 does.
                        if (this.expectKey2) {
                            this.onCorrectNote();
                            this.expectKey2 = false;
                            if (this.correctCount == 2 || this.correctCount == 6) {
                                this.expectKey3 = true;
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // White key 10 is key 3 one octave up: at position p it plays sample 7p + 3, for
                // example sample 10 at position 1. The zone runs to x 800, the right edge of the
                // keyboard.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 752 && event.x <= 800 && event.y >= 190 && event.y <= 480 || event.x >= 720 && event.x <= 800 && event.y >= 330 && event.y <= 480)) {
                    if (this.selected1) {
                        SoundBank.whiteKeySound10.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.whiteKeySound17.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.whiteKeySound24.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.whiteKeySound31.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.whiteKeySound38.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.whiteKeySound45.play(1.0F);
                    }
                    this.keyHeld10 = true;
                    if (this.currentGame == 6) {
                        if (this.currentStage == 12) {
                            // Lesson 6 accepts key 10 wherever key 3 is armed, in both songs.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 5 || this.correctCount == 8) {
                                    this.expectKey2 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 17) {
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 2 || this.correctCount == 5 || this.correctCount == 9 || this.correctCount == 12) {
                                    this.expectKey4 = true;
                                    if (this.correctCount == 12) {
                                        // Lesson 6's page turn at count 12 can also be reached
                                        // from this key.
                                        this.pictureX = 700;
                                        this.lesson6SecondPart = true;
                                        this.background = SoundBank.lesson6Song2Part2;
                                        this.keepScrolling = false;
                                    }
                                } else if (this.correctCount == 23) {
                                    this.expectKey2 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 7) {
                        if (this.currentStage == 8) {
                            // Lesson 7's key 3 rules, including the two-note decrement, apply here
                            // unchanged.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 2) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 7 || this.correctCount == 8 || this.correctCount == 16 || this.correctCount == 19) {
                                    this.expectKey5 = true;
                                    if (this.correctCount == 16) {
                                        this.keepScrolling = true;
                                    }
                                    --this.correctCount;
                                } else if (this.correctCount == 3 || this.correctCount == 11) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 20) {
                                    this.sparkleX = 320;
                                    this.sparkleY = 280;
                                    this.sparkleSize = 30;
                                    this.keepScrolling = false;
                                    this.clearStageFlags();
                                    this.currentStage = 9;
                                    this.prevCorrect = this.correctCount;
                                    this.prevWrong = this.wrongCount;
                                    this.correctCount = 0;
                                    this.wrongCount = 0;
                                    SoundBank.stageCompleteSound.play(1.0F);
                                    this.pictureX = 249;
                                    this.pictureY = -200;
                                    this.host.onStageAdvanced();
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 8) {
                        if (this.currentStage == 7) {
                            // Both lesson 8 songs accept key 10 in place of key 3.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 11 || this.correctCount == 24) {
                                    this.expectKey4 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        } else if (this.currentStage == 11) {
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 6 || this.correctCount == 7 || this.correctCount == 15 || this.correctCount == 16) {
                                    this.expectKey3 = true;
                                } else if (this.correctCount == 8) {
                                    this.expectKey2 = true;
                                } else if (this.correctCount == 17) {
                                    this.expectKey1 = true;
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 9) {
                        if (this.currentStage == 10) {
                            // Lesson 9's long key 3 runs, page turns at 11 and 36, and extra
                            // samples all work the same from key 10.
                            if (this.expectKey3) {
                                this.onCorrectNote();
                                this.expectKey3 = false;
                                if (this.correctCount == 1 || this.correctCount == 2 || this.correctCount == 3 || this.correctCount == 4 || this.correctCount == 5 || this.correctCount == 6 || this.correctCount == 17
                                        || this.correctCount == 18 || this.correctCount == 19 || this.correctCount == 26 || this.correctCount == 27 || this.correctCount == 28 || this.correctCount == 29
                                        || this.correctCount == 30 || this.correctCount == 31 || this.correctCount == 42 || this.correctCount == 43) {
                                    this.expectKey3 = true;
                                    if (this.correctCount == 1 || this.correctCount == 4 || this.correctCount == 26 || this.correctCount == 29) {
                                        SoundBank.whiteKeySound19.play(1.0F);
                                        SoundBank.whiteKeySound15.play(1.0F);
                                    }
                                    if (this.correctCount == 19) {
                                        this.keepScrolling = true;
                                    }
                                } else if (this.correctCount == 44) {
                                    this.expectKey5 = true;
                                    this.keepScrolling = true;
                                } else if (this.correctCount == 7 || this.correctCount == 32) {
                                    this.expectKey5 = true;
                                    this.keepScrolling = true;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                } else if (this.correctCount == 11 || this.correctCount == 36) {
                                    this.expectKey4 = true;
                                    this.pictureX = 700;
                                    this.keepScrolling = false;
                                    SoundBank.whiteKeySound19.play(1.0F);
                                    SoundBank.whiteKeySound15.play(1.0F);
                                    if (this.correctCount == 11) {
                                        this.lesson9Part2Shown = true;
                                        this.background = SoundBank.lesson9SongPart2;
                                    } else if (this.correctCount == 36) {
                                        this.lesson9Part4Shown = true;
                                        this.background = SoundBank.lesson9SongPart3;
                                    }
                                } else if (this.correctCount == 20 || this.correctCount == 23) {
                                    this.expectKey2 = true;
                                    if (this.correctCount == 20) {
                                        SoundBank.whiteKeySound16.play(1.0F);
                                    }
                                }
                                this.scrollSpeed = 140;
                            } else {
                                this.onWrongNote();
                            }
                        }
                    } else if (this.currentGame == 10 && this.currentStage == 19) {
                        // Lesson 10 accepts key 10 wherever key 3 is armed, with the same extra
                        // samples at counts 9 and 12.
                        if (this.expectKey3) {
                            this.onCorrectNote();
                            this.expectKey3 = false;
                            if (this.correctCount == 3 || this.correctCount == 7 || this.correctCount == 17 || this.correctCount == 21) {
                                this.expectKey1 = true;
                            } else if (this.correctCount == 9 || this.correctCount == 12) {
                                this.expectKey4 = true;
                                SoundBank.whiteKeySound19.play(1.0F);
                                SoundBank.whiteKeySound17.play(1.0F);
                                SoundBank.whiteKeySound15.play(1.0F);
                                if (this.correctCount == 9) {
                                    this.keepScrolling = true;
                                }
                            }
                            this.scrollSpeed = 140;
                        } else {
                            this.onWrongNote();
                        }
                    }
                }
                // Black keys respond only in their upper band, which ends at y 325. Samples run 5
                // per position, so the first black key plays 1, 6, 11, 16, 21 or 26. Each black
                // key records its own left edge for the pressed image and the sparkle.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 53 && event.x <= 100 && event.y >= 196 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound1.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound6.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound11.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound16.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound21.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound26.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 53;
                    this.pianoPressY = 132;
                    // No song uses a black key, so in the song stages listed here any black key
                    // press is a miss.
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // Second black key, x 146 to 192: samples 2, 7, 12, 17, 22 or 27.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 146 && event.x <= 192 && event.y >= 196 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound2.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound7.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound12.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound17.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound22.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound27.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 146;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // Third black key, x 289 to 336. It starts lower, at y 236, like the next two.
                // Samples run from 3 in steps of 5 up to 28.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 289 && event.x <= 336 && event.y >= 236 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound3.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound8.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound13.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound18.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound23.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound28.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 289;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // Fourth black key, x 378 to 427: samples 4, 9, 14, 19, 24 or 29.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 378 && event.x <= 427 && event.y >= 236 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound4.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound9.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound14.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound19.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound24.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound29.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 378;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // Fifth black key, x 469 to 517: samples 5, 10, 15, 20, 25 or 30.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 469 && event.x <= 517 && event.y >= 236 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound5.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound10.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound15.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound20.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound25.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound30.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 469;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // The sixth black key is the first one an octave up: at position 1 it plays sample
                // 6, which the first black key plays at position 2.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 612 && event.x <= 660 && event.y >= 196 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound6.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound11.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound16.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound21.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound26.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound26.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 612;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
                // The seventh black key is the second one an octave up: at position 1 it plays
                // sample 7, which the second black key plays at position 2.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 707 && event.x <= 751 && event.y >= 196 && event.y <= 325) {
                    if (this.selected1) {
                        SoundBank.blackKeySound7.play(1.0F);
                    } else if (this.selected2) {
                        SoundBank.blackKeySound12.play(1.0F);
                    } else if (this.selected3) {
                        SoundBank.blackKeySound17.play(1.0F);
                    } else if (this.selected4) {
                        SoundBank.blackKeySound22.play(1.0F);
                    } else if (this.selected5) {
                        SoundBank.blackKeySound27.play(1.0F);
                    } else if (this.selected6) {
                        SoundBank.blackKeySound31.play(1.0F);
                    }
                    this.pianoKeyDown = true;
                    this.pianoPressX = 707;
                    this.pianoPressY = 132;
                    if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                            || this.currentGame == 9 && (this.currentStage == 4 || this.currentStage == 10) || this.currentGame == 10 && this.currentStage == 19) {
                        this.onWrongNote();
                    }
                }
            }
            // Result buttons respond only while touchEnabled is set, which updateBanner does once
            // the result sparkle has risen to y 180. On a failed result only retry (x 240 to 340)
            // and share (x 370 to 470) exist. Otherwise retry, next and share start at x 175, 305
            // and 435, matching where render draws them.
            if (event.type == TouchEvent.TOUCH_DOWN && this.touchEnabled) {
                if (this.background == SoundBank.resultFailed) {
                    if (event.x >= 240 && event.x <= 340 && event.y >= 200 && event.y <= 635) {
                        this.retryLevel();
                    } else if (event.x >= 370 && event.x <= 470 && event.y >= 200 && event.y <= 635) {
                        this.shareScore();
                    }
                } else if (event.x >= 175 && event.x <= 275 && event.y >= 200 && event.y <= 635) {
                    // Retry on a passed result: retryFlag makes retryLevel take its replay path
                    // instead of leaving. It is cleared straight after, so later calls are
                    // unaffected.
                    this.retryFlag = true;
                    this.retryLevel();
                    this.retryFlag = false;
                } else if (event.x >= 305 && event.x <= 405 && event.y >= 200 && event.y <= 635) {
                    // Next: without retryFlag, retryLevel leaves for the song list unless the
                    // result is failed.
                    this.retryLevel();
                } else if (event.x >= 435 && event.x <= 535 && event.y >= 200 && event.y <= 635) {
                    this.shareScore();
                }
            }
            // Any TOUCH_UP clears all pressed-key states, so with two fingers down both keys show
            // as released when either one lifts.
            if (event.type == TouchEvent.TOUCH_UP) {
                this.pianoKeyDown = false;
                this.keyHeld1 = false;
                this.keyHeld2 = false;
                this.keyHeld3 = false;
                this.keyHeld4 = false;
                this.keyHeld5 = false;
                this.keyHeld6 = false;
                this.keyHeld7 = false;
                this.keyHeld8 = false;
                this.keyHeld9 = false;
                this.keyHeld10 = false;
            }
            lastEvent = event;
        }
        // Stage logic runs once per update, after all touches, so a stage changed by a note this
        // frame is already handled in the same frame. Lesson numbers without a case skip this
        // step.
        switch (this.currentGame) {
            case 4: {
                this.updateGame4(deltaTime);
                break;
            }
            case 5: {
                this.updateGame5(deltaTime);
                break;
            }
            case 6: {
                this.updateGame6(deltaTime);
                break;
            }
            case 7: {
                this.updateGame7(deltaTime);
                break;
            }
            case 8: {
                this.updateGame8(deltaTime);
                break;
            }
            case 9: {
                this.updateGame9(deltaTime);
                break;
            }
            case 10: {
                this.updateGame10(deltaTime);
                break;
            }
            default:
                break;
        }
        // Once the banner is up, the intro runs three timed phases: frames cycle for 2 s, the
        // title holds until 4 s, then banner and title move away. elapsed is real time from
        // System.nanoTime rather than summed deltas.
        this.updateIntro(deltaTime);
        if (this.introPlaying) {
            if (this.introAnimating) {
                this.introFrameTime += deltaTime;
                // The while loop catches up on long frames. Example: with 0.2 s gathered, it
                // advances twice (0.2 to 0.12 to 0.04) and keeps 0.04 for the next update.
                while (this.introFrameTime > introFrameDuration) {
                    this.introFrameTime -= introFrameDuration;
                    this.introFrameIndex = (this.introFrameIndex + 1) % 6;
                    this.panelImage = this.frameList.get(this.introFrameIndex);
                }
            }
            // The timer starts on the first frame of introPlaying, so the 2 s and 4 s marks count
            // from the banner's arrival at y 146.
            if (this.introStartTime == 0L) {
                this.introStartTime = System.nanoTime();
            }
            float elapsed = (System.nanoTime() - this.introStartTime) / 1E09F;
            // At 2 s the title is built and frame 6 stays up. The text is set to black at x 300
            // and y 280; render draws the title with its own fixed sizes and shifts it left by 70
            // to 100 px depending on the song.
            if (this.introAnimating && elapsed > 2.0F) {
                this.introAnimating = false;
                this.animationTriggered = true;
                this.panelImage = SoundBank.introFrame6;
                this.songTitle = ScoreFormatter.songName + "-" + PlayerActivity.lessonLabel + " " + this.currentGame;
                this.hint_text_color = Color.BLACK;
                this.hint_text_size = 45.0F;
                this.hint_text_x = 300;
                this.hint_text_y = 280;
            } else if (this.animationTriggered && elapsed > 4.0F) {
                if (this.introPanelY < 600) {
                    this.introPanelY = (int) (this.introPanelY + 400.0F * deltaTime);
                } else {
                    this.introPanelY = 600;
                }
                if (this.hint_text_y > 138) {
                    this.hint_text_y = (int) (this.hint_text_y - 300.0F * deltaTime);
                    // The existing colour rule means the title crosses from black to white during
                    // its rise, about a quarter of the way from 280 toward 138.
                    if (this.hint_text_y < 220) {
                        // The text turns white once it has risen above y 220.
                        this.hint_text_color = Color.WHITE;
                    }
                } else {
                    this.hint_text_y = 138;
                }
                // When both are at their stops the intro is over. hintVisible turns on the
                // lesson's stage logic and text, the timer is zeroed for the next intro, and
                // lockPromptShown is reset so a locked stage 1 can prompt again.
                if (this.introPanelY == 600 && this.hint_text_y == 138) {
                    this.animationTriggered = false;
                    this.introPlaying = false;
                    this.introStartTime = 0L;
                    this.hintVisible = true;
                    this.introDone = true;
                    this.panelImage = SoundBank.introFrame1;
                    this.lockPromptShown = false;
                }
            }
        }
        // Fades count frames, not seconds: +4 per frame takes 0 to 255 in 64 frames, with the last
        // step clamped from 256. Stage 0 never fades in, because the test needs currentStage above
        // 0.
        if (this.currentStage > 0 && this.opac < 255) {
            this.opac += 4;
            if (this.opac > 255) {
                this.opac = 255;
            }
        }
        if (this.currentStage > 0 && this.pictureAlpha < 255) {
            this.pictureAlpha += 4;
            if (this.pictureAlpha > 255) {
                this.pictureAlpha = 255;
            }
        }
        // A position tap slides the overlay toward the target's side at 700 px per second.
        // Reaching the end swaps in the target panel and stops. Targets above the current panel go
        // toward -800, and targets below go toward 0.
        if (this.moving) {
            if (this.selected1) {
                if (this.panelSlideX < 0) {
                    this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
                } else {
                    this.panelSlideX = 0;
                    this.currentPanel = SoundBank.octavePanel1;
                    this.moving = false;
                }
            } else if (this.selected2) {
                if (this.currentPanel == SoundBank.octavePanel1) {
                    if (this.panelSlideX > -800) {
                        this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = -800;
                        this.currentPanel = SoundBank.octavePanel2;
                        this.moving = false;
                    }
                } else if (this.currentPanel == SoundBank.octavePanel3 || this.currentPanel == SoundBank.octavePanel4 || this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                    if (this.panelSlideX < 0) {
                        this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = 0;
                        this.currentPanel = SoundBank.octavePanel2;
                        this.moving = false;
                    }
                }
            } else if (this.selected3) {
                if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2) {
                    if (this.panelSlideX > -800) {
                        this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = -800;
                        this.currentPanel = SoundBank.octavePanel3;
                        this.moving = false;
                    }
                } else if (this.currentPanel == SoundBank.octavePanel4 || this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                    if (this.panelSlideX < 0) {
                        this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = 0;
                        this.currentPanel = SoundBank.octavePanel3;
                        this.moving = false;
                    }
                }
            } else if (this.selected4) {
                if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2 || this.currentPanel == SoundBank.octavePanel3) {
                    if (this.panelSlideX > -800) {
                        this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = -800;
                        this.currentPanel = SoundBank.octavePanel4;
                        this.moving = false;
                    }
                } else if (this.currentPanel == SoundBank.octavePanel5 || this.currentPanel == SoundBank.octavePanel6) {
                    if (this.panelSlideX < 0) {
                        this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = 0;
                        this.currentPanel = SoundBank.octavePanel4;
                        this.moving = false;
                    }
                }
            } else if (this.selected5) {
                if (this.currentPanel == SoundBank.octavePanel1 || this.currentPanel == SoundBank.octavePanel2 || this.currentPanel == SoundBank.octavePanel3 || this.currentPanel == SoundBank.octavePanel4) {
                    if (this.panelSlideX > -800) {
                        this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = -800;
                        this.currentPanel = SoundBank.octavePanel5;
                        this.moving = false;
                    }
                } else if (this.currentPanel == SoundBank.octavePanel6) {
                    if (this.panelSlideX < 0) {
                        this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
                    } else {
                        this.panelSlideX = 0;
                        this.currentPanel = SoundBank.octavePanel5;
                        this.moving = false;
                    }
                }
            } else if (this.selected6) {
                if (this.panelSlideX > -800) {
                    this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
                } else {
                    this.panelSlideX = -800;
                    this.currentPanel = SoundBank.octavePanel6;
                    this.moving = false;
                }
            }
        }
        // Arrow slides run next, then the automatic slides; each lands on its panel and selects
        // the matching position.
        this.updateSlide(deltaTime);
        if (this.autoSlideLeft) {
            if (this.panelSlideX < 0) {
                this.panelSlideX = (int) (this.panelSlideX + 700.0F * deltaTime);
            } else {
                this.panelSlideX = 0;
                this.autoSlideLeft = false;
                this.currentPanel = SoundBank.octavePanel1;
                this.selectPosition1();
            }
        } else if (this.autoSlideRight) {
            if (this.panelSlideX > -800) {
                this.panelSlideX = (int) (this.panelSlideX - 700.0F * deltaTime);
            } else {
                this.panelSlideX = -800;
                this.autoSlideRight = false;
                this.currentPanel = SoundBank.octavePanel4;
                this.selectPosition4();
            }
        }
        // Outside result screens the note sparkle rises at 150 px per second until y 0 and is then
        // parked at -100. Its size falls by 2 every frame regardless of delta, so from 42 it
        // reaches 0 after 21 frames.
        if (this.background != SoundBank.resultFailed && this.background != SoundBank.resultAverage && this.background != SoundBank.perfectImage) {
            if (this.sparkleY > 0) {
                this.sparkleY = (int) (this.sparkleY - 150.0F * deltaTime);
            } else {
                this.sparkleY = -100;
            }
            this.sparkleSize -= 2;
        } else {
            // On a result screen updateBanner loops the sparkle and unlocks the buttons. The
            // floating figures move only on the average and perfect results.
            this.updateBanner(deltaTime);
            if (this.background == SoundBank.resultAverage || this.background == SoundBank.perfectImage) {
                // The first figure rises at 120 px per second, drifts right at 40 and fades at 50
                // per second, with each new value cast to int. Its opacity is clamped at 0.
                this.mascot1Y = (int) (this.mascot1Y - 120.0F * deltaTime);
                this.mascot1X = (int) (this.mascot1X + 40.0F * deltaTime);
                this.mascot1_opac = (int) (this.mascot1_opac - 50.0F * deltaTime);
                if (this.mascot1_opac < 0) {
                    this.mascot1_opac = 0;
                }
                // Once it is past x 420 and y -420 it restarts at (320, 500), fully opaque.
                // nextInt(2) picks 0 or 1 with equal odds, and the two floater images are swapped
                // between sprite and shadow accordingly.
                if (this.mascot1X >= 420 && this.mascot1Y <= -420) {
                    this.mascot1X = 320;
                    this.mascot1Y = 500;
                    this.mascot1_opac = 255;
                    if (this.randomGen.nextInt(2) == 0) {
                        this.mascot1Sprite = SoundBank.floaterA;
                        this.mascot1Shadow = SoundBank.floaterB;
                    } else {
                        this.mascot1Sprite = SoundBank.floaterB;
                        this.mascot1Shadow = SoundBank.floaterA;
                    }
                }
                // The second figure rises at 100 px per second, drifts left at 20 and fades at 40
                // per second. It restarts at (300, 500) once past x 240 and y -400, with a random
                // image.
                this.mascot2Y = (int) (this.mascot2Y - 100.0F * deltaTime);
                this.mascot2X = (int) (this.mascot2X - 20.0F * deltaTime);
                this.mascot2_opac = (int) (this.mascot2_opac - 40.0F * deltaTime);
                if (this.mascot2_opac < 0) {
                    this.mascot2_opac = 0;
                }
                if (this.mascot2X <= 240 && this.mascot2Y <= -400) {
                    this.mascot2X = 300;
                    this.mascot2Y = 500;
                    this.mascot2_opac = 255;
                    if (this.randomGen.nextInt(2) == 0) {
                        this.mascot2Sprite = SoundBank.floaterA;
                    } else {
                        this.mascot2Sprite = SoundBank.floaterB;
                    }
                }
            }
        }
        // The hit or miss icon drifts right until x 805 and up until y -100. It fades only while
        // its alpha is above 50, and a new note resets all three values.
        if (this.showingHit || this.showingMiss) {
            if (this.feedbackX < 805) {
                this.feedbackX = (int) (this.feedbackX + 120.0F * deltaTime);
            }
            if (this.feedbackY > -100) {
                this.feedbackY = (int) (this.feedbackY - 120.0F * deltaTime);
            }
            if (this.feedbackAlpha > 50) {
                this.feedbackAlpha = (int) (this.feedbackAlpha - 20.0F * deltaTime);
            }
        }
    }

    // animates the result sparkle and enables the result buttons once it has risen far enough
    private void updateBanner(float delta) {
        // Rising from 280 at 150 px per second, the sparkle reaches 180 after about 0.67 s, and
        // that is when the buttons start to respond. touchEnabled stays set for the rest of this
        // result.
        if (this.sparkleY > 0) {
            this.sparkleY = (int) (this.sparkleY - 150.0F * delta);
            --this.sparkleSize;
            if (this.sparkleY <= 180) {
                this.touchEnabled = true;
            }
        } else {
            // Once the sparkle reaches y 0 or above it restarts at 280 with size 30, so the burst
            // repeats for as long as the result shows.
            this.sparkleY = 280;
            this.sparkleSize = 30;
        }
    }

    // leaves for the song list, or replays the song when it was failed or retry was pressed
    private void retryLevel() {
        // The result buttons stay off until the next result's sparkle has risen again.
        this.touchEnabled = false;
        // Each song is matched by its name and by the number of its result stage. With any other
        // song name, or a stage that is not that song's result stage, the call only turns the
        // buttons off.
        if (ScoreFormatter.songName.equals("Jingle Bells")) {
            if (this.currentStage == 11) {
                // A passed result without retryFlag tells the host the stage advanced and the play
                // stage was left, then replaces this screen with a new ScoreFormatter scene.
                // Otherwise the song resets for a replay: counts and feedback are cleared, part
                // flags reset, the first key armed, the stage stepped back one to the song stage,
                // and the sheet placed at x 805.
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    // Lesson 9's song passes through four sheet images, so all three of its part
                    // flags are cleared.
                    this.clearStageFlags();
                    this.lesson9Part2Shown = false;
                    this.lesson9Part3Shown = false;
                    this.lesson9Part4Shown = false;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    // Stepping back from 11 returns to lesson 9's song stage 10. Its first note is
                    // key 3, the same key the constructor arms.
                    this.expectKey3 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Brother John")) {
            // Stage 20 is the result of lesson 10's song at stage 19, which starts on key 1.
            if (this.currentStage == 20) {
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    this.clearStageFlags();
                    this.lesson10SecondPart = false;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    this.expectKey1 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Good King")) {
            // Stage 8 is the result of lesson 8's first song at stage 7, which starts on key 4.
            if (this.currentStage == 8) {
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    this.clearStageFlags();
                    this.lesson8Song1SecondPart = false;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    this.expectKey4 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("My Fifth")) {
            // Stage 12 is the result of lesson 8's second song at stage 11, which starts on key 1.
            if (this.currentStage == 12) {
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    this.clearStageFlags();
                    this.lesson8Song2SecondPart = false;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    this.expectKey1 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Tisket A Tasket")) {
            // Stage 18 is the result of lesson 6's second song at stage 17, which starts on key 5.
            if (this.currentStage == 18) {
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    this.clearStageFlags();
                    this.lesson6SecondPart = false;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    this.expectKey5 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Au Claire De La Lune")) {
            // Stage 13 is the result of lesson 6's first song at stage 12, which starts on key 1.
            // That song has one sheet image, so there is no part flag to clear.
            if (this.currentStage == 13) {
                if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                    this.host.onStageAdvanced();
                    this.host.leavePlayStage();
                    isActive = false;
                    this.engine.setScene(new ScoreFormatter(this.engine));
                } else {
                    this.clearStageFlags();
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    this.showingHit = false;
                    this.showingMiss = false;
                    this.scrollSpeed = 140;
                    this.expectKey1 = true;
                    --this.currentStage;
                    this.pictureX = 805;
                    this.keepScrolling = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Harmonic Rockin Intervals") && this.currentStage == 9) {
            if (this.background != SoundBank.resultFailed && !this.retryFlag) {
                this.host.onStageAdvanced();
                this.host.leavePlayStage();
                isActive = false;
                this.engine.setScene(new ScoreFormatter(this.engine));
            } else {
                this.clearStageFlags();
                this.lesson7SecondPart = false;
                this.correctCount = 0;
                this.wrongCount = 0;
                this.showingHit = false;
                this.showingMiss = false;
                this.scrollSpeed = 140;
                this.expectKey4 = true;
                --this.currentStage;
                this.pictureX = 805;
                this.keepScrolling = false;
            }
        }
    }

    /**
     * Lesson 4's stage table, run each frame while hintVisible is true. Text stages set the hint
     * and picture. Four exercise stages walk progressiveIndex through their notes, each followed
     * by a result stage, and stage 16 hands over to lesson 5 with a fresh intro. Values are
     * rewritten every frame, so a stage's settings hold for as long as the stage lasts.
     */
    private void updateGame4(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                // Stage 0 turns the content off again and restarts the intro banner.
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    // The opening text stage moves the picture out of view at (805, 700) so only
                    // the text shows.
                    this.pictureY = 700;
                    this.pictureX = 805;
                    this.hint_text = PlayerActivity.lesson4Intro;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 45;
                    break;
                }
                case 2: {
                    this.background = SoundBank.lesson4Picture1;
                    this.pictureX = 49;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.lesson4Text2;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 47;
                    break;
                }
                case 3: {
                    this.background = SoundBank.lesson4Picture1;
                    this.pictureX = 49;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.lesson4Text3;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 47;
                    break;
                }
                case 4: {
                    this.background = SoundBank.lesson4Picture2;
                    this.pictureX = 49;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.lesson4Text3;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 47;
                    // Stage 4 prepares the first exercise: note index and answer state go back to
                    // 0 and the sheet to (175, 415).
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 415;
                    break;
                }
                case 5: {
                    this.background = SoundBank.lesson4Exercise1;
                    this.overlay = SoundBank.exerciseSheet1;
                    this.pictureX = 29;
                    this.pictureY = 210;
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    // These chained inequalities simply mean progressiveIndex is outside 0 to 8.
                    // At 9 the nine-note exercise is over: result stage 6 follows, the cleared
                    // mark is sent at most once, the result picture is placed at y -200 to drop
                    // in, and onStageAdvanced is reported.
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8) {
                        if (this.progressiveIndex == 9) {
                            this.currentStage = 6;
                            this.pressState = 0;
                            if (!this.achievementUnlocked1) {
                                this.host.markLevel4Part1Cleared();
                                this.achievementUnlocked1 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    // When pressState is 1, the sheet slides left at 600 px/s to x -280. It then
                    // resets to 175, moves to the next note and sets pressState back to 0.
                    if (this.pressState == 1) {
                        if (this.sheetX > -280) {
                            this.sheetX = (int) (this.sheetX - 600.0F * delta);
                            break;
                        }
                        this.sheetX = 175;
                        // The if-chain raises the note index by one, from 0 up to 9, and the next
                        // frame treats 9 as the end of the exercise.
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                // Lesson 4 result rule: more than 5 misses fails. Otherwise misses at or above
                // half the hits, using integer division, give average, and fewer give perfect.
                // Example: 9 hits with 4 misses gives 4 >= 9 / 2 = 4, so average; 3 misses gives
                // perfect.
                case 6: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 415;
                    this.pictureX = 230;
                    if (this.wrongCount > 5) {
                        this.background = SoundBank.resultFailed;
                        // The failed image is drawn further left, at x 125 instead of 230.
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    // The result image drops at 1.5 times scrollSpeed, which at 140 is 210 px per
                    // second, and is pinned at y 90.
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 7: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 415;
                    // Stages 7 and 8 show the third lesson 4 picture at the left edge with two
                    // more text steps.
                    this.background = SoundBank.lesson4Picture3;
                    this.pictureX = 0;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.lesson4Text4;
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 8: {
                    this.background = SoundBank.lesson4Picture3;
                    this.pictureX = 0;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.lesson4Text5;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 70;
                    // Stage 8 prepares the later exercises: sheet at y 390 and note index and
                    // answer state reset.
                    this.sheetY = 390;
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    break;
                }
                case 9: {
                    this.background = SoundBank.lesson4Exercise2;
                    this.overlay = SoundBank.exerciseSheet2;
                    // During notes 0 to 2 the picture stays at x 0. On note 3 it slides left at
                    // 300 px per second and stops at x -142.
                    if (this.progressiveIndex == 0 || this.progressiveIndex == 1 || this.progressiveIndex == 2) {
                        this.pictureX = 0;
                    } else if (this.progressiveIndex == 3) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    }
                    this.pictureY = 190;
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    // Past note 3 the four-note exercise ends at index 4. Stage 10 shows the
                    // result and the cleared mark for this part is sent at most once. Unlike the
                    // first exercise, this path does not call onStageAdvanced.
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3) {
                        if (this.progressiveIndex == 4) {
                            this.currentStage = 10;
                            this.pressState = 0;
                            if (!this.achievementUnlocked2) {
                                this.host.markLevel4Part2Cleared();
                                this.achievementUnlocked2 = true;
                            }
                            this.pictureY = -200;
                        }
                        break;
                    }
                    // The answer slide here matches the first exercise: the sheet moves left at
                    // 600 px per second to x -280, then resets and advances the note.
                    if (this.pressState == 1) {
                        if (this.sheetX > -280) {
                            this.sheetX = (int) (this.sheetX - 600.0F * delta);
                            break;
                        }
                        this.sheetX = 175;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 10: {
                    // The second result resets the sheet to y 390, the height the later lesson 4
                    // exercises use, and applies the same pass rule as stage 6.
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 390;
                    this.pictureX = 230;
                    if (this.wrongCount > 5) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                // Third exercise: the same four-note flow on its own picture, ending in result
                // stage 12 and the third cleared mark.
                case 11: {
                    this.background = SoundBank.lesson4Exercise3;
                    this.overlay = SoundBank.exerciseSheet2;
                    if (this.progressiveIndex == 0 || this.progressiveIndex == 1 || this.progressiveIndex == 2) {
                        this.pictureX = 0;
                    } else if (this.progressiveIndex == 3) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    }
                    this.pictureY = 190;
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3) {
                        if (this.progressiveIndex == 4) {
                            this.currentStage = 12;
                            this.pressState = 0;
                            if (!this.achievementUnlocked3) {
                                this.host.markLevel4Part3Cleared();
                                this.achievementUnlocked3 = true;
                            }
                            this.pictureY = -200;
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -280) {
                            this.sheetX = (int) (this.sheetX - 600.0F * delta);
                            break;
                        }
                        this.sheetX = 175;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 12: {
                    // Results after the third exercise follow the same 5-miss and half-the-hits
                    // rule.
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 390;
                    this.pictureX = 230;
                    if (this.wrongCount > 5) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                // Fourth exercise: again four notes with the picture sliding on the last one,
                // ending in result stage 14 and the fourth cleared mark.
                case 13: {
                    this.background = SoundBank.lesson4Exercise4;
                    this.overlay = SoundBank.exerciseSheet3;
                    if (this.progressiveIndex == 0 || this.progressiveIndex == 1 || this.progressiveIndex == 2) {
                        this.pictureX = 0;
                    } else if (this.progressiveIndex == 3) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    }
                    this.pictureY = 190;
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3) {
                        if (this.progressiveIndex == 4) {
                            this.currentStage = 14;
                            this.pressState = 0;
                            if (!this.achievementUnlocked4) {
                                this.host.markLevel4Part4Cleared();
                                this.achievementUnlocked4 = true;
                            }
                            this.pictureY = -200;
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -280) {
                            this.sheetX = (int) (this.sheetX - 600.0F * delta);
                            break;
                        }
                        this.sheetX = 175;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                // Last lesson 4 result, with the same rule and layout as the others.
                case 14: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 175;
                    this.sheetY = 390;
                    this.pictureX = 230;
                    if (this.wrongCount > 5) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 15: {
                    // Outro stage: text only, with the picture moved out of view.
                    this.pictureX = 805;
                    this.pictureY = 700;
                    this.hint_text = PlayerActivity.lesson4Outro;
                    this.hint_text_size = 23.0F;
                    this.hint_text_x = 65;
                    break;
                }
                case 16: {
                    // Moves on to lesson 5 stage 1 in the same screen. unlockedLevel becomes 5,
                    // content is hidden, and introRunning starts a new banner whose title carries
                    // the new lesson number.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 5;
                    this.currentStage = 1;
                    this.unlockedLevel = 5;
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 5's stage table: a lock check at stage 1, text stages on two pictures, six
     * twelve-note exercises each followed by a result stage, the outro at 21 and the hand-off to
     * lesson 6 at 22.
     */
    private void updateGame5(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    // While lesson 5 is locked, stage 1 shows nothing: the picture goes to y 700
                    // and the text is emptied. The lock flag is set once per intro and nothing
                    // else is done.
                    if (!PlayerActivity.lesson5Unlocked) {
                        if (!this.lockPromptShown) {
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.background = SoundBank.lesson5Picture1;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    // Lesson 5 text is always the shared prefix, a space, then the stage's own
                    // line.
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text1;
                    this.hint_text_size = 21.0F;
                    this.hint_text_x = 80;
                    break;
                }
                case 2: {
                    this.background = SoundBank.lesson5Picture1;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text2;
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 50;
                    break;
                }
                case 3: {
                    this.background = SoundBank.lesson5Picture1;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text3;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 80;
                    break;
                }
                case 4: {
                    // Stage 4 prepares the exercises: note index 0 and the sheet at (182, 400).
                    this.progressiveIndex = 0;
                    this.background = SoundBank.lesson5Picture1;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text4;
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 55;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    break;
                }
                case 5: {
                    this.background = SoundBank.lesson5Exercise1;
                    this.overlay = SoundBank.exerciseSheet4;
                    this.pictureY = 210;
                    // Notes 0 to 9 keep the picture at x 29. On note 10 it slides left at 300 px
                    // per second to -142, and note 11 holds it there.
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    // Past note 11 the exercise ends at index 12. Result stage 6 follows, the host
                    // is told once that this exercise is cleared, and onStageAdvanced is reported.
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 6;
                            this.pressState = 0;
                            if (!this.achievementUnlocked7) {
                                this.host.markLevel5LessonACleared("One");
                                this.achievementUnlocked7 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    // Lesson 5's answer slide is faster and longer than lesson 4's: the sheet
                    // moves at 800 px per second to x -460, then returns to 182 for the next note.
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 6: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    // Lesson 5 fails above 4 misses, one fewer than lesson 4; the average and
                    // perfect split is the same. Example: 7 hits with 4 misses gives 4 >= 3, so
                    // average; 11 hits with 4 misses gives 4 < 5, so perfect.
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 7: {
                    // Second exercise on the first exercise picture, with the second sheet. Same
                    // twelve-note flow, ending in result stage 8.
                    this.background = SoundBank.lesson5Exercise1;
                    this.overlay = SoundBank.exerciseSheet5;
                    this.pictureY = 210;
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 8;
                            this.pressState = 0;
                            if (!this.achievementUnlocked8) {
                                this.host.markLevel5LessonBCleared("One");
                                this.achievementUnlocked8 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 8: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 9: {
                    // Text stage between the two exercise groups; the picture moves out of view.
                    this.pictureX = 805;
                    this.pictureY = 700;
                    this.hint_text = PlayerActivity.lesson5Text7;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 35;
                    break;
                }
                case 10: {
                    // Third exercise, on the second exercise picture with the first sheet. Its end
                    // marks the host with the first exercise name of part two and goes to result
                    // stage 11.
                    this.background = SoundBank.lesson5Exercise2;
                    this.overlay = SoundBank.exerciseSheet4;
                    this.pictureY = 210;
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 11;
                            this.pressState = 0;
                            if (!this.achievementUnlocked10) {
                                this.host.markLevel5LessonACleared("Two");
                                this.achievementUnlocked10 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 11: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 12: {
                    // Fourth exercise, on the second exercise picture with the second sheet,
                    // ending in result stage 13.
                    this.background = SoundBank.lesson5Exercise2;
                    this.overlay = SoundBank.exerciseSheet5;
                    this.pictureY = 210;
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 13;
                            this.pressState = 0;
                            if (!this.achievementUnlocked11) {
                                this.host.markLevel5LessonBCleared("Two");
                                this.achievementUnlocked11 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 13: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 14: {
                    // Stages 14 to 16 show the second lesson 5 picture with three more text lines;
                    // stage 16 reuses the fourth text line.
                    this.background = SoundBank.lesson5Picture2;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text5;
                    this.hint_text_size = 21.0F;
                    this.hint_text_x = 70;
                    break;
                }
                case 15: {
                    this.background = SoundBank.lesson5Picture2;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text6;
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 50;
                    break;
                }
                case 16: {
                    this.background = SoundBank.lesson5Picture2;
                    this.pictureX = -5;
                    this.pictureY = 221;
                    this.hint_text = PlayerActivity.lesson5TextPrefix + " " + PlayerActivity.lesson5Text4;
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 55;
                    break;
                }
                case 17: {
                    // Fifth exercise, on the third exercise picture, ending in result stage 18.
                    this.background = SoundBank.lesson5Exercise3;
                    this.overlay = SoundBank.exerciseSheet4;
                    this.pictureY = 210;
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 18;
                            this.pressState = 0;
                            if (!this.achievementUnlocked9) {
                                this.host.markLevel5LessonACleared("Three");
                                this.achievementUnlocked9 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 18: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 19: {
                    // Sixth exercise, ending in result stage 20, the last lesson 5 result.
                    this.background = SoundBank.lesson5Exercise3;
                    this.overlay = SoundBank.exerciseSheet5;
                    this.pictureY = 210;
                    if (this.progressiveIndex == 10) {
                        if (this.pictureX > -142) {
                            this.pictureX = (int) (this.pictureX - 300.0F * delta);
                        } else {
                            this.pictureX = -142;
                        }
                    } else if (this.progressiveIndex == 11) {
                        this.pictureX = -142;
                    } else {
                        this.pictureX = 29;
                    }
                    this.hint_text = PlayerActivity.exerciseHint;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 300;
                    if (this.progressiveIndex != 0 && this.progressiveIndex != 1 && this.progressiveIndex != 2 && this.progressiveIndex != 3 && this.progressiveIndex != 4 && this.progressiveIndex != 5 && this.progressiveIndex != 6 && this.progressiveIndex != 7 && this.progressiveIndex != 8
                            && this.progressiveIndex != 9 && this.progressiveIndex != 10 && this.progressiveIndex != 11) {
                        if (this.progressiveIndex == 12) {
                            this.currentStage = 20;
                            this.pressState = 0;
                            if (!this.achievementUnlocked12) {
                                this.host.markLevel5LessonBCleared("Three");
                                this.achievementUnlocked12 = true;
                            }
                            this.pictureY = -200;
                            this.host.onStageAdvanced();
                        }
                        break;
                    }
                    if (this.pressState == 1) {
                        if (this.sheetX > -460) {
                            this.sheetX = (int) (this.sheetX - 800.0F * delta);
                            break;
                        }
                        this.sheetX = 182;
                        if (this.progressiveIndex == 0) {
                            this.progressiveIndex = 1;
                        } else if (this.progressiveIndex == 1) {
                            this.progressiveIndex = 2;
                        } else if (this.progressiveIndex == 2) {
                            this.progressiveIndex = 3;
                        } else if (this.progressiveIndex == 3) {
                            this.progressiveIndex = 4;
                        } else if (this.progressiveIndex == 4) {
                            this.progressiveIndex = 5;
                        } else if (this.progressiveIndex == 5) {
                            this.progressiveIndex = 6;
                        } else if (this.progressiveIndex == 6) {
                            this.progressiveIndex = 7;
                        } else if (this.progressiveIndex == 7) {
                            this.progressiveIndex = 8;
                        } else if (this.progressiveIndex == 8) {
                            this.progressiveIndex = 9;
                        } else if (this.progressiveIndex == 9) {
                            this.progressiveIndex = 10;
                        } else if (this.progressiveIndex == 10) {
                            this.progressiveIndex = 11;
                        } else if (this.progressiveIndex == 11) {
                            this.progressiveIndex = 12;
                        }
                        this.pressState = 0;
                    }
                    break;
                }
                case 20: {
                    this.progressiveIndex = 0;
                    this.pressState = 0;
                    this.sheetX = 182;
                    this.sheetY = 400;
                    this.pictureX = 230;
                    if (this.wrongCount > 4) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.wrongCount >= this.correctCount / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 21: {
                    this.pictureX = 805;
                    this.pictureY = 700;
                    this.hint_text = PlayerActivity.lesson5Outro;
                    this.hint_text_size = 23.0F;
                    this.hint_text_x = 95;
                    break;
                }
                case 22: {
                    // Hands over to lesson 6 stage 1 with unlockedLevel 6 and a fresh intro, and
                    // empties the hint text so nothing stale shows.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 6;
                    this.currentStage = 1;
                    this.unlockedLevel = 6;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 6's stage table: a lock check at stage 1 that asks the host for lesson 6 once, text
     * stages, two songs at stages 12 and 17 with result stages 13 and 18, pictures from 20 to 26
     * and the hand-off to lesson 7 at 27.
     */
    private void updateGame6(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    // When lesson 6 is locked, the host is asked for it once per intro with
                    // requestLevel("6"), and the stage shows nothing.
                    if (!PlayerActivity.lesson6Unlocked) {
                        if (!this.lockPromptShown) {
                            this.host.requestLevel("6");
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.pictureY = 600;
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson6Intro;
                    break;
                }
                case 2: {
                    // Stages 2 to 6 change only the text, its size and its x; the picture stays
                    // where stage 1 put it.
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 71;
                    this.hint_text = PlayerActivity.lesson6Text1;
                    break;
                }
                case 3: {
                    this.hint_text_size = 23.0F;
                    this.hint_text_x = 62;
                    this.hint_text = PlayerActivity.lesson6Text2;
                    break;
                }
                case 4: {
                    this.hint_text = PlayerActivity.lesson6Text3;
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 80;
                    break;
                }
                case 5: {
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 50;
                    this.hint_text = PlayerActivity.commonTipText;
                    break;
                }
                case 6: {
                    this.hint_text = PlayerActivity.lesson6Text5;
                    this.hint_text_size = 26.0F;
                    this.hint_text_x = 120;
                    break;
                }
                case 7: {
                    this.hint_text = PlayerActivity.songPrompt;
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 120;
                    this.pictureY = 600;
                    break;
                }
                case 8: {
                    // Stage 8 shows a full picture from the top-left corner with no text.
                    this.background = SoundBank.lesson6Picture1;
                    this.pictureX = 0;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 9: {
                    this.pictureY = 600;
                    this.hint_text_size = 20.0F;
                    this.hint_text_x = 60;
                    this.hint_text = PlayerActivity.lesson6Text6;
                    break;
                }
                case 10: {
                    this.hint_text = PlayerActivity.lesson6Text7;
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 60;
                    this.pictureY = 600;
                    break;
                }
                case 11: {
                    this.hint_text = PlayerActivity.lesson6Text8;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.pictureY = 600;
                    break;
                }
                case 12: {
                    // Song stage: the sheet sits at y 1 and moves left by scrollSpeed. Once it is
                    // at or left of x 0 it stops unless keepScrolling is set. A correct note
                    // restores speed 140, but while keepScrolling is false this check zeroes it
                    // again in the same frame.
                    this.hint_text = "";
                    this.background = SoundBank.lesson6Song1;
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    // From x 805 at 140 px per second the sheet takes about 5.75 s to reach x 0.
                    // If it passes -1233, the song ends here just as it does when the last note is
                    // played.
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 13;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 13: {
                    this.pictureX = 230;
                    // Song results use the counts saved when the song ended. More than 2 misses
                    // fails; otherwise misses at or above half the hits give average. Example: 11
                    // hits with 2 misses gives 2 < 5, so perfect; 3 misses fails.
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    break;
                }
                case 14: {
                    this.hint_text = PlayerActivity.lesson6Text9;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 80;
                    this.pictureY = 600;
                    break;
                }
                case 15: {
                    this.hint_text = PlayerActivity.lesson6Text10;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.pictureY = 600;
                    break;
                }
                case 16: {
                    this.hint_text = PlayerActivity.lesson6Text11;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 90;
                    this.pictureY = 600;
                    // The part flag is reset just before the second song, so stage 17 starts on
                    // its first sheet.
                    this.lesson6SecondPart = false;
                    break;
                }
                case 17: {
                    // Two-sheet song. The first image is restored each frame until the part flag
                    // is set. Scrolling off the first sheet swaps in the second at x 805 and sets
                    // the flag, and scrolling off the second ends the song. A note handler can
                    // also turn the page earlier, at x 700.
                    this.hint_text = "";
                    if (!this.lesson6SecondPart) {
                        this.background = SoundBank.lesson6Song2Part1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson6SecondPart) {
                        this.lesson6SecondPart = true;
                        this.background = SoundBank.lesson6Song2Part2;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 18;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 18: {
                    this.pictureX = 230;
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    // The result clears the page flag so a replay starts on the first sheet again.
                    this.lesson6SecondPart = false;
                    break;
                }
                case 19: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 80;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson6Text12;
                    break;
                }
                case 20: {
                    this.hint_text_size = 18.0F;
                    this.hint_text_x = 55;
                    this.hint_text = PlayerActivity.lesson6Text13;
                    // Stages 20 to 25 step through six pictures at (80, 170), each with its own
                    // text.
                    this.background = SoundBank.lesson6Picture2;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 21: {
                    this.hint_text = PlayerActivity.lesson6Text14;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 100;
                    this.background = SoundBank.lesson6Picture3;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 22: {
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 120;
                    this.hint_text = PlayerActivity.lesson6Text15;
                    this.background = SoundBank.lesson6Picture4;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 23: {
                    this.hint_text = PlayerActivity.lesson6Text16;
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 70;
                    this.background = SoundBank.lesson6Picture5;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 24: {
                    this.hint_text = PlayerActivity.lesson6Text17;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.background = SoundBank.lesson6Picture6;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 25: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.hint_text = PlayerActivity.lesson6Text18;
                    this.background = SoundBank.lesson6Picture7;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 26: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.hint_text = PlayerActivity.summaryText;
                    // The summary picture is drawn from x 0 instead of 80.
                    this.background = SoundBank.lesson6Picture8;
                    this.pictureX = 0;
                    this.pictureY = 170;
                    break;
                }
                case 27: {
                    // Hands over to lesson 7 stage 1 with unlockedLevel 7 and a fresh intro.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 7;
                    this.currentStage = 1;
                    this.unlockedLevel = 7;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 7's stage table: a lock check, text stages, one two-sheet song at stage 8 with its
     * result at 9, text and pictures up to 15, and the hand-off to lesson 8 at 16.
     */
    private void updateGame7(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    // When lesson 7 is locked, stage 1 hides its content; unlike lessons 6 and 10,
                    // it does not ask the host for the lesson.
                    if (!PlayerActivity.lesson7Unlocked) {
                        if (!this.lockPromptShown) {
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.pictureY = 600;
                    this.hint_text_size = 36.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson7Intro;
                    break;
                }
                case 2: {
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 85;
                    this.hint_text = PlayerActivity.lesson7Text1;
                    break;
                }
                case 3: {
                    this.hint_text_size = 21.0F;
                    this.hint_text_x = 62;
                    this.hint_text = PlayerActivity.commonTipText;
                    break;
                }
                case 4: {
                    this.hint_text = PlayerActivity.lesson7Text2;
                    this.hint_text_size = 26.0F;
                    this.hint_text_x = 84;
                    break;
                }
                case 5: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 75;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.songPrompt;
                    break;
                }
                case 6: {
                    this.background = SoundBank.lesson7Picture1;
                    this.pictureX = 0;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 7: {
                    this.pictureY = 600;
                    this.hint_text_size = 28.0F;
                    this.hint_text_x = 95;
                    this.hint_text = PlayerActivity.lesson7Text3;
                    break;
                }
                case 8: {
                    // Same two-sheet flow as lesson 6's second song, with lesson7SecondPart as the
                    // page flag.
                    this.hint_text = "";
                    if (!this.lesson7SecondPart) {
                        this.background = SoundBank.lesson7SongPart1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson7SecondPart) {
                        this.lesson7SecondPart = true;
                        this.background = SoundBank.lesson7SongPart2;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 9;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 9: {
                    this.pictureX = 230;
                    if (this.prevWrong > 1000) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    this.lesson7SecondPart = false;
                    break;
                }
                case 10: {
                    this.hint_text = PlayerActivity.lesson7Text4;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 80;
                    this.pictureY = 600;
                    break;
                }
                case 11: {
                    this.hint_text = PlayerActivity.lesson7Text5;
                    this.pictureY = 600;
                    this.hint_text_size = 29.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 12: {
                    // Stage 12 reuses the second lesson 7 text line at a different x.
                    this.hint_text = PlayerActivity.lesson7Text2;
                    this.hint_text_size = 26.0F;
                    this.hint_text_x = 90;
                    break;
                }
                case 13: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 75;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson7Text6;
                    break;
                }
                case 14: {
                    // Stages 14 and 15 show two more pictures; the summary text comes with the
                    // second one.
                    this.background = SoundBank.lesson7Picture2;
                    this.pictureX = 0;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 15: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.background = SoundBank.lesson7Picture3;
                    this.pictureX = 0;
                    this.pictureY = 170;
                    this.hint_text = PlayerActivity.summaryText;
                    break;
                }
                case 16: {
                    // Hands over to lesson 8 stage 1 with unlockedLevel 8 and a fresh intro.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 8;
                    this.currentStage = 1;
                    this.unlockedLevel = 8;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 8's stage table: a lock check, text, the first song at stage 7 with result 8, more
     * text, the second song at stage 11 with result 12, pictures from 15 to 20 and the hand-off to
     * lesson 9 at 21.
     */
    private void updateGame8(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    if (!PlayerActivity.lesson8Unlocked) {
                        if (!this.lockPromptShown) {
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.pictureY = 600;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.hint_text = PlayerActivity.lesson8Intro;
                    break;
                }
                case 2: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 77;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson8Text1;
                    break;
                }
                case 3: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 75;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.songPrompt;
                    break;
                }
                case 4: {
                    this.background = SoundBank.lesson8Picture1;
                    this.pictureX = 0;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 5: {
                    this.hint_text_size = 32.0F;
                    this.hint_text_x = 100;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson8Text2;
                    break;
                }
                case 6: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 90;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson8Text3;
                    break;
                }
                case 7: {
                    // First lesson 8 song: the same two-sheet flow, with lesson8Song1SecondPart as
                    // the page flag. Its end leads to result stage 8.
                    this.hint_text = "";
                    if (!this.lesson8Song1SecondPart) {
                        this.background = SoundBank.lesson8Song1Part1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson8Song1SecondPart) {
                        this.lesson8Song1SecondPart = true;
                        this.background = SoundBank.lesson8Song1Part2;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 8;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 8: {
                    this.pictureX = 230;
                    // Lesson 8's first result fails above 2 misses, then applies the half-the-hits
                    // split to the saved counts.
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    this.lesson8Song1SecondPart = false;
                    break;
                }
                case 9: {
                    this.pictureY = 600;
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 190;
                    this.hint_text = PlayerActivity.lesson8Text4;
                    break;
                }
                case 10: {
                    this.pictureY = 600;
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 90;
                    this.hint_text = PlayerActivity.lesson8Text5;
                    break;
                }
                case 11: {
                    // Second lesson 8 song, with lesson8Song2SecondPart as the page flag and
                    // result stage 12.
                    this.hint_text = "";
                    if (!this.lesson8Song2SecondPart) {
                        this.background = SoundBank.lesson8Song2Part1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson8Song2SecondPart) {
                        this.lesson8Song2SecondPart = true;
                        this.background = SoundBank.lesson8Song2Part2;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 12;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 12: {
                    this.pictureX = 230;
                    // The second song's result clears its page flag so a replay starts from the
                    // first sheet.
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    this.lesson8Song2SecondPart = false;
                    break;
                }
                case 13: {
                    this.pictureY = 600;
                    this.hint_text_size = 19.0F;
                    this.hint_text_x = 75;
                    this.hint_text = PlayerActivity.lesson8Text6;
                    break;
                }
                case 14: {
                    this.pictureY = 600;
                    this.hint_text_size = 28.0F;
                    this.hint_text_x = 95;
                    // Stage 14 shows the lesson 8 intro text again, at a smaller size.
                    this.hint_text = PlayerActivity.lesson8Intro;
                    break;
                }
                case 15: {
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 80;
                    this.hint_text = PlayerActivity.lesson8Text7;
                    // Stages 15 to 20 step through six pictures at (80, 170), each with its own
                    // text.
                    this.background = SoundBank.lesson8Picture2;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 16: {
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 90;
                    this.hint_text = PlayerActivity.lesson8Text8;
                    this.background = SoundBank.lesson8Picture3;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 17: {
                    this.hint_text = PlayerActivity.lesson8Text9;
                    this.hint_text_size = 26.0F;
                    this.hint_text_x = 90;
                    this.background = SoundBank.lesson8Picture4;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 18: {
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 75;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson8Text10;
                    this.background = SoundBank.lesson8Picture5;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 19: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 85;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson8Text11;
                    this.background = SoundBank.lesson8Picture6;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 20: {
                    this.pictureY = 600;
                    this.hint_text_size = 28.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.lesson8Text12;
                    this.background = SoundBank.lesson8Picture7;
                    this.pictureX = 80;
                    this.pictureY = 170;
                    break;
                }
                case 21: {
                    // Hands over to lesson 9 stage 1 with unlockedLevel 9 and a fresh intro.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 9;
                    this.currentStage = 1;
                    this.unlockedLevel = 9;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 9's stage table: a lock check, text, pictures at 4 and 5, more text, the four-sheet
     * song at stage 10 with result 11, the outro at 12 and the hand-off to lesson 10 at 13.
     */
    private void updateGame9(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    if (!PlayerActivity.lesson9Unlocked) {
                        if (!this.lockPromptShown) {
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.pictureY = 600;
                    this.hint_text_size = 36.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson9Intro;
                    break;
                }
                case 2: {
                    this.pictureY = 600;
                    this.hint_text_size = 25.0F;
                    this.hint_text_x = 110;
                    this.hint_text = PlayerActivity.lesson9Text1;
                    break;
                }
                case 3: {
                    this.pictureY = 600;
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.songPrompt;
                    break;
                }
                case 4: {
                    this.background = SoundBank.lesson9Picture1;
                    this.pictureX = 0;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 5: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 120;
                    this.hint_text = PlayerActivity.summaryText;
                    this.background = SoundBank.lesson9Picture2;
                    this.pictureX = 0;
                    this.pictureY = 170;
                    break;
                }
                case 6: {
                    this.pictureY = 600;
                    this.hint_text_size = 50.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson9Text2;
                    break;
                }
                case 7: {
                    this.hint_text = PlayerActivity.lesson9Text3;
                    this.pictureY = 600;
                    this.hint_text_size = 20.0F;
                    this.hint_text_x = 55;
                    break;
                }
                case 8: {
                    this.hint_text = PlayerActivity.lesson9Text4;
                    this.hint_text_size = 24.0F;
                    this.hint_text_x = 65;
                    break;
                }
                case 9: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 130;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson9Text5;
                    break;
                }
                case 10: {
                    // Four-part song. Each scroll-off puts the next image in at x 805, in the
                    // order the three part flags set, and the fourth scroll-off ends the song.
                    // Note handlers at counts 11, 25 and 36 can turn the page earlier by setting
                    // the same flags.
                    this.hint_text = "";
                    // The first image is restored each frame only until the first swap; after that
                    // only the swaps change the image.
                    if (!this.lesson9Part2Shown) {
                        this.background = SoundBank.lesson9SongPart1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson9Part2Shown) {
                        this.lesson9Part2Shown = true;
                        this.background = SoundBank.lesson9SongPart2;
                        this.keepScrolling = false;
                        break;
                    }
                    if (!this.lesson9Part3Shown) {
                        this.lesson9Part3Shown = true;
                        this.background = SoundBank.lesson9SongPart1;
                        this.keepScrolling = false;
                        break;
                    }
                    if (!this.lesson9Part4Shown) {
                        this.lesson9Part4Shown = true;
                        this.background = SoundBank.lesson9SongPart3;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 11;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 11: {
                    this.pictureX = 230;
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    // All three part flags are cleared on the result so a replay starts from the
                    // first image.
                    this.lesson9Part2Shown = false;
                    this.lesson9Part3Shown = false;
                    this.lesson9Part4Shown = false;
                    break;
                }
                case 12: {
                    this.hint_text_size = 27.0F;
                    this.hint_text_x = 75;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson9Outro;
                    break;
                }
                case 13: {
                    // Hands over to lesson 10 stage 1 with unlockedLevel 10 and a fresh intro.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 10;
                    this.currentStage = 1;
                    this.unlockedLevel = 10;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lesson 10's stage table: a lock check that asks the host for lesson 10 once, text and
     * picture stages, a shared repeat line at 7, 10 and 13, a two-sheet song at stage 19 with
     * result 20, the outro at 21 and the move to lesson 11 at 22.
     */
    private void updateGame10(float delta) {
        if (this.hintVisible) {
            switch (this.currentStage) {
                case 0: {
                    this.hintVisible = false;
                    this.introRunning = true;
                    break;
                }
                case 1: {
                    // When lesson 10 is locked, the host is asked for it once per intro with
                    // requestLevel("10"), and the stage shows nothing.
                    if (!PlayerActivity.lesson10Unlocked) {
                        if (!this.lockPromptShown) {
                            this.host.requestLevel("10");
                            this.lockPromptShown = true;
                        }
                        this.pictureY = 700;
                        this.hint_text = "";
                        break;
                    }
                    this.pictureY = 600;
                    this.hint_text_size = 36.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson10Intro;
                    break;
                }
                case 2: {
                    this.background = SoundBank.lesson10Picture1;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 85;
                    this.hint_text = PlayerActivity.lesson10Text1;
                    this.pictureX = 49;
                    this.pictureY = 170;
                    break;
                }
                case 3: {
                    this.background = SoundBank.lesson10Picture1;
                    this.pictureX = 49;
                    this.pictureY = 170;
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 60;
                    this.hint_text = PlayerActivity.lesson10Text2;
                    break;
                }
                case 4: {
                    this.pictureY = 700;
                    this.hint_text_size = 17.0F;
                    this.hint_text_x = 60;
                    this.hint_text = PlayerActivity.lesson10Text3;
                    break;
                }
                case 5: {
                    this.background = SoundBank.lesson10Picture2;
                    this.pictureX = 80;
                    this.pictureY = 0;
                    this.hint_text = "";
                    break;
                }
                case 6: {
                    this.pictureY = 700;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.lesson10Text4;
                    break;
                }
                case 7: {
                    // Stages 7, 10 and 13 show the same repeat text, each followed by a picture at
                    // (0, 104).
                    this.pictureY = 700;
                    this.hint_text_size = 40.0F;
                    this.hint_text_x = 140;
                    this.hint_text = PlayerActivity.lesson10Repeat;
                    break;
                }
                case 8: {
                    this.background = SoundBank.lesson10Picture3;
                    this.pictureX = 0;
                    this.pictureY = 104;
                    break;
                }
                case 9: {
                    this.pictureY = 700;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.lesson10Text5;
                    break;
                }
                case 10: {
                    this.pictureY = 700;
                    this.hint_text_size = 40.0F;
                    this.hint_text_x = 140;
                    this.hint_text = PlayerActivity.lesson10Repeat;
                    break;
                }
                case 11: {
                    this.background = SoundBank.lesson10Picture4;
                    this.pictureX = 0;
                    this.pictureY = 104;
                    break;
                }
                case 12: {
                    this.pictureY = 700;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.lesson10Text6;
                    break;
                }
                case 13: {
                    this.pictureY = 700;
                    this.hint_text_size = 40.0F;
                    this.hint_text_x = 140;
                    this.hint_text = PlayerActivity.lesson10Repeat;
                    break;
                }
                case 14: {
                    this.background = SoundBank.lesson10Picture5;
                    this.pictureX = 0;
                    this.pictureY = 104;
                    break;
                }
                case 15: {
                    this.pictureY = 600;
                    this.hint_text_size = 36.0F;
                    this.hint_text_x = 150;
                    this.hint_text = PlayerActivity.lesson10Text7;
                    break;
                }
                case 16: {
                    this.pictureY = 700;
                    this.hint_text_size = 17.0F;
                    this.hint_text_x = 60;
                    this.hint_text = PlayerActivity.lesson10Text8;
                    break;
                }
                case 17: {
                    this.pictureY = 700;
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 100;
                    this.hint_text = PlayerActivity.lesson10Text9;
                    break;
                }
                case 18: {
                    this.hint_text_size = 30.0F;
                    this.hint_text_x = 130;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson10Text10;
                    break;
                }
                case 19: {
                    // Lesson 10's song: the same two-sheet flow, with lesson10SecondPart as the
                    // page flag, ending in result stage 20.
                    this.hint_text = "";
                    if (!this.lesson10SecondPart) {
                        this.background = SoundBank.lesson10SongPart1;
                    }
                    this.pictureY = 1;
                    if (this.pictureX <= 0 && !this.keepScrolling) {
                        this.scrollSpeed = 0;
                    }
                    if (this.pictureX > -1233) {
                        this.pictureX = (int) (this.pictureX - this.scrollSpeed * delta);
                        break;
                    }
                    this.pictureX = 805;
                    if (!this.lesson10SecondPart) {
                        this.lesson10SecondPart = true;
                        this.background = SoundBank.lesson10SongPart2;
                        this.keepScrolling = false;
                        break;
                    }
                    this.sparkleX = 320;
                    this.sparkleY = 280;
                    this.sparkleSize = 30;
                    this.keepScrolling = false;
                    this.clearStageFlags();
                    this.currentStage = 20;
                    this.prevCorrect = this.correctCount;
                    this.prevWrong = this.wrongCount;
                    this.correctCount = 0;
                    this.wrongCount = 0;
                    SoundBank.stageCompleteSound.play(1.0F);
                    this.pictureX = 249;
                    this.pictureY = -200;
                    this.host.onStageAdvanced();
                    break;
                }
                case 20: {
                    this.pictureX = 230;
                    // Lesson 10's result fails above 2 misses, then applies the half-the-hits
                    // split to the saved counts.
                    if (this.prevWrong > 2) {
                        this.background = SoundBank.resultFailed;
                        this.pictureX = 125;
                    } else if (this.prevWrong >= this.prevCorrect / 2) {
                        this.background = SoundBank.resultAverage;
                    } else {
                        this.background = SoundBank.perfectImage;
                    }
                    if (this.pictureY < 90) {
                        this.pictureY = (int) (this.pictureY + this.scrollSpeed * 1.5F * delta);
                    } else {
                        this.pictureY = 90;
                    }
                    this.hint_text = "";
                    this.hint_text_size = 35.0F;
                    this.hint_text_x = 90;
                    this.keepScrolling = false;
                    this.lesson10SecondPart = false;
                    break;
                }
                case 21: {
                    this.hint_text_size = 22.0F;
                    this.hint_text_x = 60;
                    this.pictureY = 600;
                    this.hint_text = PlayerActivity.lesson10Outro;
                    break;
                }
                case 22: {
                    // Moves on to lesson 11 at stage 1 with unlockedLevel 11 and a fresh intro;
                    // this is the last hand-off in the stage tables.
                    this.pictureX = 805;
                    this.pictureY = 600;
                    this.currentGame = 11;
                    this.currentStage = 1;
                    this.unlockedLevel = 11;
                    this.hintVisible = false;
                    this.introRunning = true;
                    this.hint_text = "";
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Runs the arrow-started slides. A right slide moves the overlay to 0 at 700 px per second,
     * then steps currentPanel and the selection down one. A left slide moves it to -800 and steps
     * both up one. Right is checked first, so if both flags were set only the right slide runs
     * until it finishes.
     */
    private void updateSlide(float delta) {
        if (this.slideRightPending) {
            if (this.panelSlideX < 0) {
                this.panelSlideX = (int) (this.panelSlideX + 700.0F * delta);
            } else {
                this.panelSlideX = 0;
                this.slideRightPending = false;
                // The panel and the selection change together, keeping sounds and marker in step
                // with the picture. The arrow handlers never start a step down from panel 1 or up
                // from panel 6.
                if (this.currentPanel == SoundBank.octavePanel2) {
                    this.currentPanel = SoundBank.octavePanel1;
                    this.selectPosition1();
                } else if (this.currentPanel == SoundBank.octavePanel3) {
                    this.currentPanel = SoundBank.octavePanel2;
                    this.selectPosition2();
                } else if (this.currentPanel == SoundBank.octavePanel4) {
                    this.currentPanel = SoundBank.octavePanel3;
                    this.selectPosition3();
                } else if (this.currentPanel == SoundBank.octavePanel5) {
                    this.currentPanel = SoundBank.octavePanel4;
                    this.selectPosition4();
                } else if (this.currentPanel == SoundBank.octavePanel6) {
                    this.currentPanel = SoundBank.octavePanel5;
                    this.selectPosition5();
                }
            }
        } else if (this.slideLeftPending) {
            if (this.panelSlideX > -800) {
                this.panelSlideX = (int) (this.panelSlideX - 700.0F * delta);
            } else {
                this.panelSlideX = -800;
                this.slideLeftPending = false;
                if (this.currentPanel == SoundBank.octavePanel5) {
                    this.currentPanel = SoundBank.octavePanel6;
                    this.selectPosition6();
                } else if (this.currentPanel == SoundBank.octavePanel4) {
                    this.currentPanel = SoundBank.octavePanel5;
                    this.selectPosition5();
                } else if (this.currentPanel == SoundBank.octavePanel3) {
                    this.currentPanel = SoundBank.octavePanel4;
                    this.selectPosition4();
                } else if (this.currentPanel == SoundBank.octavePanel2) {
                    this.currentPanel = SoundBank.octavePanel3;
                    this.selectPosition3();
                } else if (this.currentPanel == SoundBank.octavePanel1) {
                    this.currentPanel = SoundBank.octavePanel2;
                    this.selectPosition2();
                }
            }
        }
    }

    /**
     * Draws back to front: base image, octave panel and any slide overlay at y 190, pressed keys,
     * the octave bar and marker, the intro banner, then either the intro title or the lesson
     * content. The lesson picture is drawn after the result panel, so it lies over the panel, and
     * exercise sheets and feedback come last.
     */
    @Override
    public void render(float deltaTime) {
        Canvas canvas = this.engine.getGraphics();
        canvas.drawImage(SoundBank.mainBackground, 0.0F, 0.0F);
        canvas.drawImage(this.currentPanel, 0.0F, 190.0F);
        // The overlay is drawn only while some slide is active, so panelSlideX values left over
        // from a finished slide never show.
        if (this.moving || this.slideLeftPending || this.slideRightPending || this.autoSlideLeft || this.autoSlideRight) {
            canvas.drawImage(SoundBank.panelSlide, this.panelSlideX, 190.0F);
        }
        if (this.pianoKeyDown) {
            canvas.drawImage(SoundBank.blackKeyPressed, this.pianoPressX, this.pianoPressY);
        }
        // Pressed-key images sit at x 0, 81, 161, 242, 320, 401, 481, 562, 640 and 720, about 80
        // px apart, all at y 130.
        if (this.keyHeld1) {
            canvas.drawImage(SoundBank.whiteKeyPressed1, 0.0F, 130.0F);
        }
        if (this.keyHeld2) {
            canvas.drawImage(SoundBank.whiteKeyPressed2, 81.0F, 130.0F);
        }
        if (this.keyHeld3) {
            canvas.drawImage(SoundBank.whiteKeyPressed3, 161.0F, 130.0F);
        }
        if (this.keyHeld4) {
            canvas.drawImage(SoundBank.whiteKeyPressed4, 242.0F, 130.0F);
        }
        if (this.keyHeld5) {
            canvas.drawImage(SoundBank.whiteKeyPressed5, 320.0F, 130.0F);
        }
        if (this.keyHeld6) {
            canvas.drawImage(SoundBank.whiteKeyPressed6, 401.0F, 130.0F);
        }
        if (this.keyHeld7) {
            canvas.drawImage(SoundBank.whiteKeyPressed7, 481.0F, 130.0F);
        }
        if (this.keyHeld8) {
            canvas.drawImage(SoundBank.whiteKeyPressed8, 562.0F, 130.0F);
        }
        if (this.keyHeld9) {
            canvas.drawImage(SoundBank.whiteKeyPressed9, 640.0F, 130.0F);
        }
        if (this.keyHeld10) {
            canvas.drawImage(SoundBank.whiteKeyPressed10, 720.0F, 130.0F);
        }
        // The octave marker is drawn at the left edge of the selected position's touch zone, from
        // 283 to 475.
        canvas.drawImage(SoundBank.octaveBar, 193.0F, 188.0F);
        if (this.selected1) {
            canvas.drawImage(SoundBank.octaveMarker, 283.0F, 190.0F);
        } else if (this.selected2) {
            canvas.drawImage(SoundBank.octaveMarker, 307.0F, 190.0F);
        } else if (this.selected3) {
            canvas.drawImage(SoundBank.octaveMarker, 342.0F, 190.0F);
        } else if (this.selected4) {
            canvas.drawImage(SoundBank.octaveMarker, 388.0F, 190.0F);
        } else if (this.selected5) {
            canvas.drawImage(SoundBank.octaveMarker, 434.0F, 190.0F);
        } else if (this.selected6) {
            canvas.drawImage(SoundBank.octaveMarker, 475.0F, 190.0F);
        }
        canvas.drawImage(this.panelImage, 180.0F, this.introPanelY);
        // While the title shows, the two long song names are moved further left and drawn smaller;
        // every other title uses size 30 shifted 70 px left.
        if (this.animationTriggered) {
            if (this.songTitle.contains("Au Claire De La Lune")) {
                canvas.drawText(this.songTitle, this.hint_text_x - 80, this.hint_text_y, 26.0F, this.hint_text_color);
            } else if (this.songTitle.contains("Harmonic Rockin Intervals")) {
                canvas.drawText(this.songTitle, this.hint_text_x - 100, this.hint_text_y, 24.0F, this.hint_text_color);
            } else {
                canvas.drawText(this.songTitle, this.hint_text_x - 70, this.hint_text_y, 30.0F, this.hint_text_color);
            }
        } else if (this.hintVisible) {
            // Hint text fades in with opac, which rises once currentStage is above 0.
            canvas.drawTextAlpha(this.hint_text, this.hint_text_x, this.hint_text_y, this.hint_text_size, this.hint_text_color, this.opac);
            // Exercise results in lessons 4 and 5 read the live counters, which these lessons do
            // not zero after an exercise. The score shown is hits minus misses, never below 0; for
            // example 9 hits and 4 misses show 5 and 4.
            if (this.currentGame == 4 && (this.currentStage == 6 || this.currentStage == 10 || this.currentStage == 12 || this.currentStage == 14)
                    || this.currentGame == 5 && (this.currentStage == 6 || this.currentStage == 8 || this.currentStage == 11 || this.currentStage == 13 || this.currentStage == 18 || this.currentStage == 20)) {
                canvas.drawImage(SoundBank.resultPanel, 130.0F, 43.0F);
                canvas.drawText(PlayerActivity.scoreLabel + " :", 150, 280, 34.0F, Color.WHITE);
                canvas.drawText(PlayerActivity.missesLabel + " :", 150, 360, 34.0F, Color.WHITE);
                canvas.drawScaledImage(SoundBank.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                canvas.drawScaledImage(SoundBank.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                canvas.drawText((this.correctCount - this.wrongCount < 0 ? 0 : this.correctCount - this.wrongCount) + "", 480, 280, 36.0F, Color.YELLOW);
                canvas.drawText("" + this.wrongCount, 480, 360, 36.0F, Color.YELLOW);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX - 15, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 50, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY + 40, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawImageAlpha(this.mascot1Sprite, this.mascot1X, this.mascot1Y, this.mascot1_opac);
                canvas.drawImageAlpha(this.mascot1Shadow, this.mascot1X - 110, this.mascot1Y + 80, this.mascot1_opac);
                canvas.drawImageAlpha(this.mascot2Sprite, this.mascot2X, this.mascot2Y, this.mascot2_opac);
                // On the exercise results the button at x 305 is retry when failed and next
                // otherwise. Both sit inside the touch zones that handleTouches checks for those
                // cases.
                if (this.background == SoundBank.resultFailed) {
                    canvas.drawImage(SoundBank.retryButton, 305.0F, 390.0F);
                } else {
                    canvas.drawImage(SoundBank.nextButton, 305.0F, 380.0F);
                }
            } else if (this.currentGame == 6 && (this.currentStage == 13 || this.currentStage == 18) || this.currentGame == 7 && this.currentStage == 9 || this.currentGame == 8 && (this.currentStage == 8 || this.currentStage == 12)
                    || this.currentGame == 9 && this.currentStage == 11 || this.currentGame == 10 && this.currentStage == 20) {
                canvas.drawImage(SoundBank.resultPanel, 130.0F, 43.0F);
                canvas.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                canvas.fillRect(130, 105, 437, 4, Color.BLUE);
                if (!this.songTitle.contains("Au Claire") && !this.songTitle.contains("Harmonic Rockin")) {
                    canvas.drawTitleText(this.songTitle, 250, 85, 22.0F, Color.YELLOW);
                } else {
                    canvas.drawTitleText(this.songTitle, 213, 85, 21.0F, Color.YELLOW);
                }
                canvas.drawText(PlayerActivity.scoreLabel + " :", 150, 280, 34.0F, Color.WHITE);
                canvas.drawText(PlayerActivity.missesLabel + " :", 150, 360, 34.0F, Color.WHITE);
                canvas.drawScaledImage(SoundBank.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                canvas.drawScaledImage(SoundBank.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                canvas.drawText((this.prevCorrect - this.prevWrong < 0 ? 0 : this.prevCorrect - this.prevWrong) + "", 480, 280, 36.0F, Color.YELLOW);
                canvas.drawText("" + this.prevWrong, 480, 360, 36.0F, Color.YELLOW);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX - 15, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 50, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY + 40, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                canvas.drawImageAlpha(this.mascot1Sprite, this.mascot1X, this.mascot1Y, this.mascot1_opac);
                canvas.drawImageAlpha(this.mascot1Shadow, this.mascot1X - 110, this.mascot1Y + 80, this.mascot1_opac);
                canvas.drawImageAlpha(this.mascot2Sprite, this.mascot2X, this.mascot2Y, this.mascot2_opac);
                if (this.background == SoundBank.resultFailed) {
                    canvas.drawImage(SoundBank.retryButton, 240.0F, 390.0F);
                    canvas.drawImage(SoundBank.shareButton, 370.0F, 390.0F);
                } else {
                    canvas.drawImage(SoundBank.retryButton, 175.0F, 390.0F);
                    canvas.drawImage(SoundBank.nextButton, 305.0F, 390.0F);
                    canvas.drawImage(SoundBank.shareButton, 435.0F, 390.0F);
                }
            }
            // The current picture, song sheet or result image, faded in by pictureAlpha.
            canvas.drawImageAlpha(this.background, this.pictureX, this.pictureY, this.pictureAlpha);
            // Lesson 4 exercises draw the sheet overlay, a label, and a marker over the note at
            // progressiveIndex. Once the index passes the last note, no marker is drawn.
            if (this.currentGame == 4) {
                if (this.currentStage == 5 || this.currentStage == 9 || this.currentStage == 11 || this.currentStage == 13) {
                    canvas.drawImage(this.overlay, this.sheetX, this.sheetY);
                    if (this.currentStage == 5) {
                        canvas.drawText(PlayerActivity.lesson4ExerciseLabel, 68, 245, 21.0F, Color.BLACK);
                        if (this.progressiveIndex == 0) {
                            canvas.drawImage(SoundBank.noteMarker, 40.0F, 320.0F);
                        } else if (this.progressiveIndex == 1) {
                            canvas.drawImage(SoundBank.noteMarker, 122.0F, 318.0F);
                        } else if (this.progressiveIndex == 2) {
                            canvas.drawImage(SoundBank.noteMarker, 211.0F, 318.0F);
                        } else if (this.progressiveIndex == 3) {
                            canvas.drawImage(SoundBank.noteMarker, 292.0F, 318.0F);
                        } else if (this.progressiveIndex == 4) {
                            canvas.drawImage(SoundBank.noteMarker, 365.0F, 318.0F);
                        } else if (this.progressiveIndex == 5) {
                            canvas.drawImage(SoundBank.noteMarker, 439.0F, 318.0F);
                        } else if (this.progressiveIndex == 6) {
                            canvas.drawImage(SoundBank.noteMarker, 510.0F, 318.0F);
                        } else if (this.progressiveIndex == 7) {
                            canvas.drawImage(SoundBank.noteMarker, 598.0F, 318.0F);
                        } else if (this.progressiveIndex == 8) {
                            canvas.drawImage(SoundBank.noteMarker, 666.0F, 318.0F);
                        }
                    } else if (this.currentStage == 9) {
                        canvas.drawText(PlayerActivity.lesson4ScaleLabel, 7, 235, 18.0F, Color.BLACK);
                        if (this.progressiveIndex == 0) {
                            canvas.drawImage(SoundBank.noteMarker, 297.0F, 294.0F);
                        } else if (this.progressiveIndex == 1) {
                            canvas.drawImage(SoundBank.noteMarker, 535.0F, 294.0F);
                        } else if (this.progressiveIndex == 2) {
                            canvas.drawImage(SoundBank.noteMarker, 716.0F, 318.0F);
                        } else if (this.progressiveIndex == 3) {
                            canvas.drawImage(SoundBank.noteMarker, 700.0F, 318.0F);
                        }
                    } else if (this.currentStage == 11) {
                        // Later lesson 4 exercises reuse the scale label with its first letter
                        // changed: G to C here, and G to F for stage 13. They draw it only when
                        // the label contains G.
                        if (PlayerActivity.lesson4ScaleLabel.contains("G")) {
                            canvas.drawText(PlayerActivity.lesson4ScaleLabel.replace("G", "C"), 7, 235, 18.0F, Color.BLACK);
                        }
                        if (this.progressiveIndex == 0) {
                            canvas.drawImage(SoundBank.keyHint, 248.0F, 230.0F);
                        } else if (this.progressiveIndex == 1) {
                            canvas.drawImage(SoundBank.keyHint, 530.0F, 230.0F);
                        } else if (this.progressiveIndex == 2) {
                            canvas.drawImage(SoundBank.noteMarker, 670.0F, 318.0F);
                        } else if (this.progressiveIndex == 3) {
                            canvas.drawImage(SoundBank.noteMarker, 700.0F, 318.0F);
                        }
                    } else if (this.currentStage == 13) {
                        if (PlayerActivity.lesson4ScaleLabel.contains("G")) {
                            canvas.drawText(PlayerActivity.lesson4ScaleLabel.replace("G", "F"), 7, 235, 18.0F, Color.BLACK);
                        }
                        if (this.progressiveIndex == 0) {
                            canvas.drawImage(SoundBank.noteMarker, 216.0F, 280.0F);
                        } else if (this.progressiveIndex == 1) {
                            canvas.drawImage(SoundBank.noteMarker, 530.0F, 280.0F);
                        } else if (this.progressiveIndex == 2) {
                            canvas.drawImage(SoundBank.noteMarker, 720.0F, 280.0F);
                        } else if (this.progressiveIndex == 3) {
                            canvas.drawImage(SoundBank.noteMarker, 700.0F, 280.0F);
                        }
                    }
                    // pressState 1 shows a tick and 2 shows a cross.
                    if (this.pressState == 1) {
                        canvas.drawScaledImage(SoundBank.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                    } else if (this.pressState == 2) {
                        canvas.drawScaledImage(SoundBank.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                    } else if (this.currentStage == 7 || this.currentStage == 8) {
                        canvas.drawImage(SoundBank.noteMarker, 370.0F, 201.0F);
                        canvas.drawImage(SoundBank.noteMarker, 680.0F, 201.0F);
                    }
                }
            } else if (this.currentGame == 5 && (this.currentStage == 5 || this.currentStage == 7 || this.currentStage == 10 || this.currentStage == 12 || this.currentStage == 17 || this.currentStage == 19)) {
                canvas.drawImage(this.overlay, this.sheetX, this.sheetY);
                if (this.currentStage == 5 || this.currentStage == 10 || this.currentStage == 17) {
                    canvas.drawText(PlayerActivity.lesson5ExerciseLabel1, 170, 247, 35.0F, Color.BLACK);
                } else if (this.currentStage == 7 || this.currentStage == 12 || this.currentStage == 19) {
                    canvas.drawText(PlayerActivity.lesson5ExerciseLabel2, 170, 247, 35.0F, Color.BLACK);
                }
                if (this.progressiveIndex == 0) {
                    canvas.drawImage(SoundBank.keyHint, 153.0F, 235.0F);
                } else if (this.progressiveIndex == 1) {
                    canvas.drawImage(SoundBank.keyHint, 215.0F, 235.0F);
                } else if (this.progressiveIndex == 2) {
                    canvas.drawImage(SoundBank.keyHint, 280.0F, 235.0F);
                } else if (this.progressiveIndex == 3) {
                    canvas.drawImage(SoundBank.keyHint, 346.0F, 225.0F);
                } else if (this.progressiveIndex == 4) {
                    canvas.drawImage(SoundBank.keyHint, 425.0F, 235.0F);
                } else if (this.progressiveIndex == 5) {
                    canvas.drawImage(SoundBank.keyHint, 488.0F, 235.0F);
                } else if (this.progressiveIndex == 6) {
                    canvas.drawImage(SoundBank.keyHint, 556.0F, 235.0F);
                } else if (this.progressiveIndex == 7) {
                    canvas.drawImage(SoundBank.keyHint, 623.0F, 235.0F);
                } else if (this.progressiveIndex == 8) {
                    canvas.drawImage(SoundBank.keyHint, 702.0F, 235.0F);
                } else if (this.progressiveIndex == 9) {
                    canvas.drawImage(SoundBank.keyHint, 760.0F, 235.0F);
                } else if (this.progressiveIndex == 10) {
                    canvas.drawImage(SoundBank.keyHint, 627.0F, 200.0F);
                } else if (this.progressiveIndex == 11) {
                    canvas.drawImage(SoundBank.keyHint, 710.0F, 200.0F);
                }
                // The tick or cross for the current lesson 5 note sits at x 650, further right
                // than lesson 4's at 598.
                if (this.pressState == 1) {
                    canvas.drawScaledImage(SoundBank.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                } else if (this.pressState == 2) {
                    canvas.drawScaledImage(SoundBank.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);
                }
            }
            // The lesson map puts a lock icon over each of lessons 5 to 10 whose unlock flag is
            // false.
            if (this.showRatings) {
                canvas.drawImage(SoundBank.lessonMap, 274.0F, 185.0F);
                if (!PlayerActivity.lesson5Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 355.0F, 423.0F);
                }
                if (!PlayerActivity.lesson6Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 470.0F, 423.0F);
                }
                if (!PlayerActivity.lesson7Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 590.0F, 244.0F);
                }
                if (!PlayerActivity.lesson7Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 590.0F, 244.0F);
                }
                if (!PlayerActivity.lesson8Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 720.0F, 244.0F);
                }
                if (!PlayerActivity.lesson9Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 590.0F, 327.0F);
                }
                if (!PlayerActivity.lesson10Unlocked) {
                    canvas.drawImage(SoundBank.lockIcon, 720.0F, 327.0F);
                }
            }
            // In song stages a hit shows the tick (when the setting allows) and the sparkle burst
            // over the key. A miss shows the cross and a hint over every key still expected, at
            // the same x as the pressed-key images.
            if (this.currentGame == 6 && (this.currentStage == 12 || this.currentStage == 17) || this.currentGame == 7 && this.currentStage == 8 || this.currentGame == 8 && (this.currentStage == 7 || this.currentStage == 11)
                    || this.currentGame == 9 && this.currentStage == 10 || this.currentGame == 10 && this.currentStage == 19) {
                if (this.showingHit) {
                    if (PlayerActivity.feedbackIconsEnabled) {
                        canvas.drawImageAlpha(SoundBank.correctIcon, this.feedbackX, this.feedbackY, this.feedbackAlpha);
                    }
                    canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX - 10, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 50, this.sparkleY + 20, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, this.sparkleX + 20, this.sparkleY + 40, 0, 0, 42, 42, this.sparkleSize, this.sparkleSize);
                } else if (this.showingMiss) {
                    if (PlayerActivity.feedbackIconsEnabled) {
                        canvas.drawImageAlpha(SoundBank.wrongIcon, this.feedbackX, this.feedbackY, this.feedbackAlpha);
                    }
                    if (this.expectKey1) {
                        canvas.drawImage(SoundBank.keyHint, 0.0F, 260.0F);
                    }
                    if (this.expectKey2) {
                        canvas.drawImage(SoundBank.keyHint, 81.0F, 260.0F);
                    }
                    if (this.expectKey3) {
                        canvas.drawImage(SoundBank.keyHint, 161.0F, 260.0F);
                    }
                    if (this.expectKey4) {
                        canvas.drawImage(SoundBank.keyHint, 242.0F, 260.0F);
                    }
                    if (this.expectKey5) {
                        canvas.drawImage(SoundBank.keyHint, 320.0F, 260.0F);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Each selectPositionN sets its own flag and clears the other five, keeping exactly one
     * position selected for the sound and marker code.
     */
    private void selectPosition1() {
        this.selected1 = true;
        this.selected2 = false;
        this.selected3 = false;
        this.selected4 = false;
        this.selected5 = false;
        this.selected6 = false;
    }

    private void selectPosition2() {
        this.selected1 = false;
        this.selected2 = true;
        this.selected3 = false;
        this.selected4 = false;
        this.selected5 = false;
        this.selected6 = false;
    }

    private void selectPosition3() {
        this.selected1 = false;
        this.selected2 = false;
        this.selected3 = true;
        this.selected4 = false;
        this.selected5 = false;
        this.selected6 = false;
    }

    private void selectPosition4() {
        this.selected1 = false;
        this.selected2 = false;
        this.selected3 = false;
        this.selected4 = true;
        this.selected5 = false;
        this.selected6 = false;
    }

    private void selectPosition5() {
        this.selected1 = false;
        this.selected2 = false;
        this.selected3 = false;
        this.selected4 = false;
        this.selected5 = true;
        this.selected6 = false;
    }

    private void selectPosition6() {
        this.selected1 = false;
        this.selected2 = false;
        this.selected3 = false;
        this.selected4 = false;
        this.selected5 = false;
        this.selected6 = true;
    }

    /**
     * Disarms every expected key. It is called when a song ends or is reset, before the next first
     * key is armed.
     */
    private void clearStageFlags() {
        this.expectKey1 = false;
        this.expectKey2 = false;
        this.expectKey3 = false;
        this.expectKey4 = false;
        this.expectKey5 = false;
        this.expectKey6 = false;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Counts a miss and reports it to the host, restarts the cross icon at (450, 300) fully
     * opaque, and sets scrollSpeed to 0 so the sheet stops until the next correct note.
     */
    private void onWrongNote() {
        this.showingHit = false;
        this.showingMiss = true;
        ++this.wrongCount;
        this.host.recordMiss();
        this.feedbackX = 450;
        this.feedbackY = 300;
        this.feedbackAlpha = 255;
        this.scrollSpeed = 0;
    }

    /**
     * Counts a hit and reports it, restarts the tick icon and sparkle, and places the sparkle over
     * a held key. The checks run left to right and each one overwrites the last, so with several
     * keys held the rightmost listed key wins, and a held black key wins over all. Keys 6 and 7
     * are not listed.
     */
    private void onCorrectNote() {
        ++this.correctCount;
        this.host.recordHit();
        this.showingHit = true;
        this.feedbackX = 450;
        this.feedbackY = 300;
        this.showingMiss = false;
        this.feedbackAlpha = 255;
        this.sparkleY = 250;
        this.sparkleSize = 42;
        if (this.keyHeld1) {
            this.sparkleX = 0;
        }
        if (this.keyHeld2) {
            this.sparkleX = 81;
        }
        if (this.keyHeld3) {
            this.sparkleX = 161;
        }
        if (this.keyHeld4) {
            this.sparkleX = 242;
        }
        if (this.keyHeld5) {
            this.sparkleX = 320;
        }
        if (this.keyHeld8) {
            this.sparkleX = 562;
        }
        if (this.keyHeld9) {
            this.sparkleX = 640;
        }
        if (this.keyHeld10) {
            this.sparkleX = 720;
        }
        if (this.pianoKeyDown) {
            this.sparkleX = this.pianoPressX;
        }
    }

    /**
     * Builds a plain-text share and shows the system chooser. All of it runs on the activity's UI
     * thread through runOnUiThread.
     */
    private void shareScore() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Every activity that can take the share writes EXTRA_TEXT again. An Intent keeps
                // one value per key, so the text that reaches the chooser is the one written for
                // the last activity in the query result.
                for (ResolveInfo info : GameScreen.this.activity.getPackageManager().queryIntentActivities(share, 0)) {
                    // An activity whose lower-cased class name contains the tested word gets a
                    // message with only the store link; every other activity gets the song title
                    // and score.
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        share.putExtra(Intent.EXTRA_TEXT,
                                "http://play.google.com/store/apps/details?id=YOUR_APP_ID");
                        continue;
                    }
                    // The shared score is prevCorrect minus prevWrong, floored at 0, the same
                    // figure the song result panel shows.
                    share.putExtra(Intent.EXTRA_TEXT,
                            "I just played " + GameScreen.this.songTitle + " and scored "
                                    + (GameScreen.this.prevCorrect - GameScreen.this.prevWrong < 0 ? 0 : GameScreen.this.prevCorrect - GameScreen.this.prevWrong)
                                    + ". Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=YOUR_APP_ID");
                }
                // The chooser wraps the single share intent, so the user picks the target app
                // themselves.
                GameScreen.this.activity.startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
