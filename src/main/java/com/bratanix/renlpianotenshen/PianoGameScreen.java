/*
 * Runs one lesson screen of a touch piano keyboard. Each frame it reads touches and plays the
 * sampled note for the pressed key in the selected octave. During a song step it scores the press
 * against the expected next key, then advances the current level's step, the title animation, the
 * keyboard slides and the result effects. The work is done in handleTouchEvents, which update
 * calls after closing any loading dialog: it first loops over the touch events and afterwards runs
 * all per-frame animation and level logic, so render only draws what that pass leaves in the
 * fields. Level and step come from ScoreFormatter statics at construction. A song step scrolls a
 * sheet image to the left while one expected-key flag, chosen from hitCount after each correct
 * press, says which key scores next; finishing a song moves to a result step whose panel offers
 * retry, next and share.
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
import com.game.framework.impl.PlayerActivity;
import com.game.framework.impl.GameHost;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * State lives in fields across frames and steps. A step case changes only the fields it writes, so
 * values set by an earlier step, such as posX or textSize, carry into later steps that do not set
 * them.
 */
public class PianoGameScreen extends GameScene {
    /**
     * Set true on construction and false by handleResultChoice just before it swaps in a new
     * ScoreFormatter scene. Being static, one value is shared by every instance and is read and
     * written through the class.
     */
    public static boolean gameRunning;
    /**
     * Seconds each title frame stays up while the title cycles; at 0.08 s the six frames in
     * titleFrames loop every 0.48 s. It is static and not final, so a change made through the
     * class applies to every instance.
     */
    public static float frameInterval = 0.08F;
    /**
     * These flags record which later sheet page of each song is loaded; rightWarmupPageTwo and
     * rightWarmupPageThree, declared further down, do the same for the first level-one song. A
     * song's step case loads page one only while its page-two flag is clear, and the scroll-out
     * path uses the flags to choose between loading the next page and finishing. The step before
     * each song and its result step clear them, so a replay starts on page one.
     */
    boolean leftWarmupPageTwo;
    boolean leftWarmupPageThree;
    boolean odeToJoyPageTwo;
    boolean auraLeePageTwo;
    boolean grandStaffPageTwo;
    boolean mexicanHatPageTwo;
    /**
     * Hit and mistake totals copied at the moment a song finishes, just before hitCount and
     * mistakeCount are zeroed. The result-step grade, the numbers on the result panel and the
     * shared text all read these copies, never the live counters.
     */
    private int finalHitCount;
    private int finalMistakeCount;
    /**
     * When either flag is set, each frame slides the keyboard overlay toward the first or fourth
     * octave panel and, on arrival, selects that octave and clears the flag, in the same way an
     * arrow slide ends.
     */
    private boolean returnToFirstOctave;
    private boolean returnToFourthOctave;
    /**
     * Pressed state of the ten white keys, left to right, and of whichever black key was touched
     * last. A TOUCH_DOWN on a key sets its flag and any TOUCH_UP clears all eleven, so lifting one
     * finger releases every highlighted key. render draws a pressed overlay for each set flag, and
     * onCorrectNote reads them to place the sparkle.
     */
    boolean keyOneDown;
    boolean keyTwoDown;
    boolean keyThreeDown;
    boolean keyFourDown;
    boolean keyFiveDown;
    boolean keySixDown;
    boolean keySevenDown;
    boolean keyEightDown;
    boolean keyNineDown;
    boolean keyTenDown;
    boolean blackKeyDown;
    /**
     * Seconds since the title animation began, measured from startTime with System.nanoTime; the
     * title sequence compares it against its 2 s and 4 s thresholds.
     */
    float elapsedSeconds;
    boolean rightWarmupPageTwo;
    boolean rightWarmupPageThree;
    /**
     * The six title animation frames in display order, indexed by frameIndex.
     */
    ArrayList<Tile> titleFrames = new ArrayList<>(6);
    /**
     * Top-left corner of the pressed-black-key overlay. Each black-key touch moves cursorX to that
     * key's left hit edge, and cursorY is always 132.
     */
    int cursorX = 53;
    int cursorY = 132;
    /**
     * Seconds accumulated toward the next title frame. update subtracts frameInterval for each
     * frame it advances and keeps the remainder, so the cycle rate does not depend on the frame
     * rate.
     */
    float frameTimer = 0.0F;
    /**
     * Song and level title, built when the title appears. render shows it during the title and on
     * the result panel, and shareScore puts it in the shared text.
     */
    private String songTitle = "";
    /**
     * Lesson text for the current step. It is drawn at textX, textY in textSize and textColor with
     * alpha fadeInAlpha while the lesson is active; song and result steps set it empty.
     */
    private String message = "";
    private float textSize = 30.0F;
    private int textColor = Color.BLACK;
    /**
     * Both fields hold the engine object passed to the constructor, cast to two types: gameHost
     * for progress, scoring and unlock calls, and activity for the UI thread and intents.
     */
    GameHost gameHost;
    Activity activity;
    private int frameIndex;
    /**
     * Alpha of the step message (fadeInAlpha) and of mainSprite (imageAlpha). Each climbs by 5 per
     * frame while stepIndex is positive, so from 0 it reaches 255 after 51 frames.
     */
    private int fadeInAlpha;
    private int imageAlpha;
    /**
     * Alpha of the right or wrong icon. It is reset to 255 on every scored press and fades while
     * either feedback flag is set, stopping once it is 50 or below.
     */
    private int feedbackAlpha;
    /**
     * x position of the sliding keyboard overlay, kept between -800 (off to the left) and 0 while
     * a slide runs. Each slide sets a start value, and update moves it 700 px per second toward
     * the other end.
     */
    private int slideOffset;
    /**
     * Title and lesson phase flags. The intro slide ends by setting titleAnimating and
     * titleCycling; after 2 s titleCycling gives way to titleShowing; once the title and text stop
     * moving all three clear, and lessonActive and lessonReady are set. A step-0 case clears
     * lessonActive and sets introSliding to start over.
     */
    private boolean titleAnimating;
    private boolean unlockPrompted;
    private boolean lessonActive;
    private boolean titleCycling;
    private boolean lessonReady;
    private boolean titleShowing;
    /**
     * While set, level three steps 14 and 19 show the replay text instead of their normal content;
     * both start true.
     */
    private boolean showMidLevelNotice;
    private boolean showEndLevelNotice;
    /**
     * Set by the arrow buttons. updateOctaveArrows animates slideOffset and, when the slide ends,
     * moves currentPanel one octave down (left) or up (right) and clears the flag.
     */
    private boolean slidingRight;
    private boolean slidingLeft;
    private boolean levelMenuVisible;
    /**
     * The result panel buttons accept touches only while this is set. updateSparkle sets it once
     * the sparkle rises to y 180, and a replay clears it.
     */
    private boolean resultButtonsEnabled;
    /**
     * True only for the length of one retry-button call to handleResultChoice, so that method
     * replays the song even when the grade is not failed.
     */
    private boolean replayRequested;
    /**
     * Selected octave, one to six; the selectOctave methods set exactly one flag. A key plays the
     * sample whose octave number matches the flag, and keys eight to ten play the C, D and E of
     * the next octave up.
     */
    boolean positionOne;
    boolean positionTwo;
    boolean positionThree;
    boolean positionFour;
    boolean positionFive;
    boolean positionSix;
    /**
     * Set by the six octave buttons to animate the overlay toward the chosen octave. update moves
     * slideOffset and, at the end, sets currentPanel to the matching slot tile and clears the
     * flag. The arrow buttons also clear it.
     */
    private boolean octaveSliding;
    /**
     * Which feedback the last scored press gave. During song steps render draws the right icon and
     * sparkles, or the wrong icon and the hint markers.
     */
    private boolean showCorrect;
    private boolean showWrong;
    /**
     * Expected next key during a song. hintKeyOne accepts key one or key eight, hintKeyTwo key two
     * or nine, hintKeyThree key three or ten, hintKeyFour and hintKeyFive only keys four and five.
     * The correct-press branch clears the matched flag and then sets the next one from hitCount.
     * After a wrong note, render marks every set flag above the lower five keys.
     */
    private boolean hintKeyOne;
    private boolean hintKeyTwo;
    private boolean hintKeyThree;
    private boolean hintKeyFour;
    private boolean hintKeyFive;
    private boolean hintKeySix;
    /**
     * Lets the song sheet scroll past x 0. While it is false and posX is 0 or less, the song case
     * forces scrollSpeed to 0 every frame, so the sheet waits there. The hint chain sets it at
     * fixed hit counts, and page changes clear it.
     */
    private boolean keepScrolling;
    /**
     * Keyboard image for the settled octave, with slotTile1 to slotTile6 matching positionOne to
     * positionSix. The slide code compares it by identity to choose a direction, and changes it
     * only when a slide finishes.
     */
    private Tile currentPanel;
    /**
     * Current step of the level's lesson, taken from ScoreFormatter at construction. Song steps
     * (34 and 43 in level one, 13 and 18 in level two, 12 and 17 in level three) score key
     * presses, and the step after each song shows its result.
     */
    private int stepIndex;
    /**
     * Starts from gameHost.loadUnlockedLevel() and is set to the new level number at each level
     * change.
     */
    int savedLevel;
    private boolean introSliding;
    /**
     * Position of the message or title text; while the title shows, render draws it 50 or 70 px
     * left of textX.
     */
    private int textX;
    private int textY;
    /**
     * y of the title frame image: 600 puts it below the keys, and 146 is where it rests during the
     * title.
     */
    private int titleY;
    /**
     * Position of the right or wrong icon. Each scored press restarts it at (450, 300), and update
     * drifts it right and up.
     */
    private int feedbackX;
    private int feedbackY;
    /**
     * Origin of the four-sparkle cluster. render draws four copies at offsets from (sparkleX,
     * sparkleY), each scaled from a 42 by 42 source to sparkleSize pixels square.
     */
    private int sparkleX;
    private int sparkleY;
    private int sparkleSize;
    /**
     * Sheet scroll speed in pixels per second. It is 140 after each correct note, and 0 after a
     * wrong note or while the sheet waits at x 0. Most result steps also drop their image at 1.5
     * times this value.
     */
    private int scrollSpeed;
    /**
     * Image drawn at (posX, posY) for the current step: a lesson picture, a song sheet page or a
     * result grade. The three result images also act as state: while one is set, key input is
     * ignored, the sparkle loops and the celebration icons move.
     */
    private Tile mainSprite;
    private int posX;
    private int posY;
    /**
     * System.nanoTime at the first frame of the title animation, or 0 when no title is being
     * timed. It returns to 0 when the title finishes, so the next title starts a new count.
     */
    long startTime;
    /**
     * Level number. It chooses the per-level step method, the song steps that score, and the
     * constructor's first hint.
     */
    private int level;
    /**
     * Correct and wrong presses in the current song. hitCount picks the next hint and triggers the
     * page changes and the finish.
     */
    private int hitCount;
    private int mistakeCount;
    /**
     * Title frame currently drawn at (180, titleY).
     */
    private Tile titleFrame;
    /**
     * Two floating celebration groups shown over a good or great result. Group one draws
     * celebrationSprite1 and celebrationSprite2 together at celebrationX1/Y1; group two draws
     * celebrationSprite3 at celebrationX2/Y2. Each group fades with its own alpha.
     */
    private int celebrationAlpha1;
    private int celebrationAlpha2;
    private float celebrationX1;
    private int celebrationY1;
    private int celebrationX2;
    private int celebrationY2;
    Tile celebrationSprite3;
    Tile celebrationSprite1;
    Tile celebrationSprite2;
    /**
     * Picks which icon each celebration group shows when it restarts.
     */
    Random random;

    /**
     * Reads the level and step from ScoreFormatter's static fields and starts in octave four with
     * the intro slide pending. The engine must also be a GameHost and an Activity; otherwise the
     * two casts throw ClassCastException.
     */
    public PianoGameScreen(GameEngine game) {
        super(game);
        gameHost = (GameHost) game;
        activity = (Activity) game;
        frameIndex = 0;
        fadeInAlpha = 0;
        imageAlpha = 0;
        feedbackAlpha = 255;
        slideOffset = 0;
        gameRunning = true;
        titleAnimating = false;
        unlockPrompted = false;
        lessonActive = false;
        titleCycling = false;
        lessonReady = false;
        titleShowing = false;
        showMidLevelNotice = true;
        showEndLevelNotice = true;
        slidingRight = false;
        slidingLeft = false;
        levelMenuVisible = false;
        resultButtonsEnabled = false;
        replayRequested = false;
        positionOne = false;
        positionTwo = false;
        positionThree = false;
        // positionFour must agree with currentPanel slotTile4 below, since the slide code infers a
        // direction from currentPanel.
        positionFour = true;
        positionFive = false;
        positionSix = false;
        octaveSliding = false;
        showCorrect = false;
        showWrong = false;
        hintKeyOne = false;
        hintKeyTwo = false;
        hintKeyThree = false;
        hintKeyFour = false;
        hintKeyFive = false;
        hintKeySix = false;
        keepScrolling = false;
        currentPanel = SoundBank.slotTile4;
        stepIndex = ScoreFormatter.selectedStage;
        savedLevel = gameHost.loadUnlockedLevel();
        introSliding = true;
        textX = 260;
        textY = 280;
        titleY = 600;
        feedbackX = 450;
        feedbackY = 300;
        // sparkleX -100 keeps the sparkle off-screen until a correct note places it.
        sparkleX = -100;
        sparkleY = 250;
        sparkleSize = 42;
        scrollSpeed = 140;
        mainSprite = SoundBank.panelBlank;
        // mainSprite starts at x 805, y 600, outside the 0 to 800 by 0 to 480 range the touch
        // areas cover, so it shows nothing until a step case moves it.
        posX = 805;
        posY = 600;
        startTime = 0L;
        level = ScoreFormatter.selectedLesson;
        // The first hinted key of each song depends on the level and the song step.
        if (level == 1) {
            // Each starting hint here matches the one handleResultChoice sets when that song is
            // replayed, for example hintKeyOne for level one step 34 and hintKeyFive for level
            // three step 17.
            if (stepIndex == 34) {
                hintKeyOne = true;
            } else if (stepIndex == 43) {
                hintKeyThree = true;
            }
        } else if (level == 2) {
            // Level two uses two separate if statements, but stepIndex can match only one of them.
            if (stepIndex == 13) {
                hintKeyFive = true;
            }
            if (stepIndex == 18) {
                hintKeyOne = true;
            }
        } else if (level == 3) {
            if (stepIndex == 12) {
                hintKeyOne = true;
            } else if (stepIndex == 17) {
                hintKeyFive = true;
            }
        }
        hitCount = 0;
        mistakeCount = 0;
        titleFrame = SoundBank.titleFrame1;
        // Frames are added in order 1 to 6, which is the order frameIndex counts through.
        titleFrames.add(SoundBank.titleFrame1);
        titleFrames.add(SoundBank.titleFrame2);
        titleFrames.add(SoundBank.titleFrame3);
        titleFrames.add(SoundBank.titleFrame4);
        titleFrames.add(SoundBank.titleFrame5);
        titleFrames.add(SoundBank.titleFrame6);
        // Group one starts at (320, 480) and group two at (300, 480). Both only move once a good
        // or great result shows, and after a restart they come back at y 500.
        celebrationAlpha1 = 255;
        celebrationAlpha2 = 255;
        celebrationX1 = 320;
        celebrationY1 = 480;
        celebrationX2 = 300;
        celebrationY2 = 480;
        celebrationSprite3 = SoundBank.celebrationIcon1;
        celebrationSprite1 = SoundBank.celebrationIcon2;
        celebrationSprite2 = SoundBank.celebrationIcon2;
        random = new Random();
    }

    /**
     * Moves the title frame up from y 600 to 146 at 370 px per second, then hands over to the
     * title animation. With deltaTime 0.016 each frame subtracts 5.92 and truncates, so titleY
     * goes 600, 594, 588 and so on, passing 146 after about 77 frames. A touch during the slide
     * jumps straight to the same end state.
     */
    private void updateIntroSlide(float deltaTime) {
        if (introSliding) {
            lessonReady = false;
            if (titleY > 146) {
                titleY = (int) (titleY - 370.0F * deltaTime);
            } else {
                titleY = 146;
                titleAnimating = true;
                titleCycling = true;
                introSliding = false;
            }
        }
    }

    /**
     * Runs once per frame. It closes the AssetLoadScreen loading dialog if it is still showing,
     * then passes this frame's touch events to handleTouchEvents, which also runs all per-frame
     * state updates.
     */
    @Override
    public void update(float deltaTime) {
        if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
            AssetLoadScreen.loadingDialog.cancel();
        }
        handleTouchEvents(engine.getInput().getTouchEvents(), deltaTime);
    }

    /**
     * Handles this frame's touches and then advances everything else. The loop tests each event
     * against every hit area in turn, with separate if statements, so a touch inside two
     * overlapping areas runs both branches in order. After the loop it runs the level's step
     * method, the intro and title animation, the fade-ins, the keyboard slides, the sparkle and
     * celebration motion, and the feedback icon drift. Movement scales with deltaTime, but integer
     * positions are truncated after each step.
     */
    private void handleTouchEvents(List<TouchEvent> list, float deltaTime) {
        int size = list.size();
        TouchEvent event = null;
        for (int index = 0; index < size; index++) {
            try {
                event = list.get(index);
            } catch (Exception ignored) {}
            // Any touch during the intro slide skips it, setting the same end state
            // updateIntroSlide reaches on its own. The same touch is still tested against every
            // area below.
            if (introSliding && event.type == TouchEvent.TOUCH_DOWN) {
                titleY = 146;
                titleAnimating = true;
                titleCycling = true;
                introSliding = false;
            }
            // Six octave buttons share the strip y 180 to 208. Each one selects its octave at
            // once, so notes change immediately. If the panel is not already that octave, it also
            // starts an overlay slide: slideOffset -800 for a move down (the overlay then moves
            // right to 0) and 0 for a move up (it moves left to -800). Octave one is always a move
            // down.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 283 && event.x <= 330 && event.y >= 180 && event.y <= 208) {
                selectOctaveOne();
                if (currentPanel != SoundBank.slotTile1) {
                    octaveSliding = true;
                    slideOffset = -800;
                }
            }
            // From octave one this is a move up, starting at 0; from octaves three to six it is a
            // move down, starting at -800. x 307 to 330 also lies inside octave one's area, so a
            // touch there runs both branches and octave two ends up selected.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 307 && event.x <= 354 && event.y >= 180 && event.y <= 208) {
                selectOctaveTwo();
                if (currentPanel != SoundBank.slotTile2) {
                    octaveSliding = true;
                    if (currentPanel == SoundBank.slotTile1) {
                        slideOffset = 0;
                    } else if (currentPanel == SoundBank.slotTile3 || currentPanel == SoundBank.slotTile4 || currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                        slideOffset = -800;
                    }
                }
            }
            // Same rule for octave three: from panels one or two the overlay starts at 0, from
            // four to six at -800.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 342 && event.x <= 389 && event.y >= 180 && event.y <= 208) {
                selectOctaveThree();
                if (currentPanel != SoundBank.slotTile3) {
                    octaveSliding = true;
                    if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2) {
                        if (currentPanel == SoundBank.slotTile4 || currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                            slideOffset = -800;
                        }
                    } else {
                        slideOffset = 0;
                    }
                }
            }
            // Panels one to three lie below octave four, so the overlay starts at 0; panels five
            // and six lie above it, so it starts at -800. Octave five below follows the same rule,
            // with only panel six above it.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 388 && event.x <= 435 && event.y >= 180 && event.y <= 208) {
                selectOctaveFour();
                if (currentPanel != SoundBank.slotTile4) {
                    octaveSliding = true;
                    if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2 && currentPanel != SoundBank.slotTile3) {
                        if (currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                            slideOffset = -800;
                        }
                    } else {
                        slideOffset = 0;
                    }
                }
            }
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 434 && event.x <= 481 && event.y >= 180 && event.y <= 208) {
                selectOctaveFive();
                if (currentPanel != SoundBank.slotTile5) {
                    octaveSliding = true;
                    if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2 && currentPanel != SoundBank.slotTile3 && currentPanel != SoundBank.slotTile4) {
                        if (currentPanel == SoundBank.slotTile6) {
                            slideOffset = -800;
                        }
                    } else {
                        slideOffset = 0;
                    }
                }
            }
            // Octave six is always a move up, so the overlay always starts at 0.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 475 && event.x <= 522 && event.y >= 180 && event.y <= 208) {
                selectOctaveSix();
                if (currentPanel != SoundBank.slotTile6) {
                    octaveSliding = true;
                    slideOffset = 0;
                }
            }
            // Left arrow: starts a one-octave slide down unless the panel is already octave one.
            // On panel one no flag is set, so the overlay is not drawn and only slideOffset
            // changes. The press also cancels any octave-button slide in progress.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 191 && event.x <= 279 && event.y >= 179 && event.y <= 211) {
                if (currentPanel != SoundBank.slotTile1) {
                    slidingLeft = true;
                }
                octaveSliding = false;
                slideOffset = -800;
            }
            // Right arrow: the mirror case, a one-octave slide up unless the panel is already
            // octave six, with the overlay starting at 0.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 524 && event.x <= 615 && event.y >= 178 && event.y <= 211) {
                if (currentPanel != SoundBank.slotTile6) {
                    slidingRight = true;
                }
                octaveSliding = false;
                slideOffset = 0;
            }
            // Keys respond only after the title sequence has finished and while no result grade is
            // showing. Outside song steps a key still plays and shows pressed; only song steps
            // score it.
            if (lessonActive && mainSprite != SoundBank.resultFailed && mainSprite != SoundBank.resultGreat && mainSprite != SoundBank.resultGood) {
                // Key one plays the C sample of the selected octave. Its hit area is a narrow
                // strip from y 190 beside the black keys plus a wider lower strip from y 330; each
                // white key below has the same two-rectangle shape.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 0 && event.x <= 47 && event.y >= 190 && event.y <= 480
                        || event.x >= 0 && event.x <= 80 && event.y >= 330 && event.y <= 480)) {
                    // The six position flags pick which octave's sample plays; the selectOctave
                    // methods keep exactly one set, so exactly one sample plays.
                    if (positionOne) {
                        SoundBank.noteC1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteC2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteC3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteC4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteC5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteC6.play(1.0F);
                    }
                    // Set before scoring so that onCorrectNote, which reads the pressed flags,
                    // puts the sparkle over this key.
                    keyOneDown = true;
                    // Scoring for level one's first song. A key one press is right only while
                    // hintKeyOne is set, and the branches then choose the next hint from the new
                    // hitCount. Traced across the five key blocks from the constructor's
                    // hintKeyOne, the presses run C D E F G, C D E F G, G F E D C, G F E D C, C D
                    // E F G, G F E D C, and the C at hit 30 ends the song.
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // A C is followed by D at hits 1, 6 and 21, so those set
                                // hintKeyTwo. The other C's are at 15 (next G), 20 (next C, on
                                // page three) and 30 (the last note).
                                if (hitCount != 1 && hitCount != 6 && hitCount != 21) {
                                    if (hitCount == 15 || hitCount == 20 || hitCount == 30) {
                                        // Hit 20 switches to the third sheet page, restarting it
                                        // at x 700, and keeps hintKeyOne because the next note is
                                        // C again.
                                        if (hitCount == 20) {
                                            posX = 700;
                                            rightWarmupPageThree = true;
                                            mainSprite = SoundBank.rightWarmupSheet3;
                                            hintKeyOne = true;
                                            keepScrolling = false;
                                        } else if (hitCount == 30) {
                                            // Hit 30 finishes the song. It sets the sparkle to
                                            // (320, 280) for the result loop, saves the totals,
                                            // zeroes the counters and moves to result step 35,
                                            // with mainSprite at (249, -200) so the result case
                                            // can drop it into view.
                                            sparkleX = 320;
                                            sparkleY = 280;
                                            sparkleSize = 30;
                                            keepScrolling = false;
                                            clearHints();
                                            stepIndex = 35;
                                            finalHitCount = hitCount;
                                            finalMistakeCount = mistakeCount;
                                            hitCount = 0;
                                            mistakeCount = 0;
                                            SoundBank.songCompleteSound.play(1.0F);
                                            posX = 249;
                                            posY = -200;
                                        } else {
                                            // Hit 15: the next note is G, and keepScrolling lets
                                            // the sheet move on past x 0 to its later bars.
                                            hintKeyFive = true;
                                            keepScrolling = true;
                                        }
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                // Each correct press restores the sheet speed that a wrong note
                                // set to 0.
                                scrollSpeed = 140;
                            } else {
                                // A key one press while a different key is expected counts as a
                                // mistake and stops the sheet.
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            // Level one's second song starts on hintKeyThree. Traced across the
                            // key blocks, the presses run E E F G G F E D C C D E E D D, with page
                            // two loading on the D at hit 15, then E E F G G F E D C C D E D C C,
                            // and the C at hit 30 ends the song.
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // Here a C is followed by another C at hits 9, 24 and 29, and by D
                                // at hits 10 and 25; hit 30 ends the song.
                                if (hitCount != 9 && hitCount != 24 && hitCount != 29 && hitCount != 30) {
                                    if (hitCount == 10 || hitCount == 25) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                    // Hit 30 also sets hintKeyOne just above, but clearHints here
                                    // removes it before result step 44.
                                    if (hitCount == 30) {
                                        sparkleX = 320;
                                        sparkleY = 280;
                                        sparkleSize = 30;
                                        clearHints();
                                        keepScrolling = false;
                                        stepIndex = 44;
                                        finalHitCount = hitCount;
                                        finalMistakeCount = mistakeCount;
                                        hitCount = 0;
                                        mistakeCount = 0;
                                        SoundBank.songCompleteSound.play(1.0F);
                                        posX = 249;
                                        posY = -200;
                                    }
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        // Level two's first song starts on hintKeyFive. Traced across the key
                        // blocks, the presses run G F E D C, G F E D C, C D E F G, C D E F G, G F
                        // E D C, C D E F G, with pages two and three loading at hits 10 and 20 and
                        // the G at hit 30 ending the song.
                        if (stepIndex == 13) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // Hit 5: the next note is G, and the sheet may scroll on past x 0.
                                if (hitCount == 5) {
                                    hintKeyFive = true;
                                    keepScrolling = true;
                                } else if (hitCount == 10) {
                                    // Hit 10: the next note is C again and page two starts at x
                                    // 650. The sprite is swapped only if the scroll-out path has
                                    // not already loaded page two; posX is reset either way.
                                    posX = 650;
                                    hintKeyOne = true;
                                    if (!leftWarmupPageTwo) {
                                        leftWarmupPageTwo = true;
                                        mainSprite = SoundBank.leftWarmupSheet2;
                                        keepScrolling = false;
                                    }
                                } else if (hitCount == 25) {
                                    // Hit 25: the next note is C again, and the sheet may scroll
                                    // on.
                                    hintKeyOne = true;
                                    keepScrolling = true;
                                } else if (hitCount != 11 && hitCount != 26) {
                                    // A C is followed by D at hits 11, 16 and 26; the code splits
                                    // these across two tests.
                                    if (hitCount == 16) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            // Level two's second song starts on hintKeyOne. Traced: C F E F G D G
                            // F E D E F on page one, then the same twelve notes on page two, which
                            // loads at hit 12, with the F at hit 24 ending the song.
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // C is followed by F at hits 1 and 13, the first note of each
                                // page.
                                if (hitCount == 1 || hitCount == 13) {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        // Level three's first song starts on hintKeyOne. It runs C D E F G G G G F
                        // E D C C C, fourteen notes played twice; page two loads at hit 14 and the
                        // song ends at hit 28.
                        if (stepIndex == 12) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // Hit 1 leads to D. Hits 12 to 14 and 26 to 28 are repeated C's
                                // that keep hintKeyOne, and hit 15 starts the second half with D.
                                if (hitCount == 1) {
                                    hintKeyTwo = true;
                                } else if (hitCount != 12 && hitCount != 13 && hitCount != 14 && hitCount != 26 && hitCount != 27 && hitCount != 28) {
                                    if (hitCount == 15) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                    // Hit 14 ends the first half: page two starts at x 650, and
                                    // the sprite is swapped only if the scroll-out path has not
                                    // already loaded it.
                                    if (hitCount == 14) {
                                        posX = 650;
                                        if (!grandStaffPageTwo) {
                                            grandStaffPageTwo = true;
                                            mainSprite = SoundBank.grandStaffSheet2;
                                            keepScrolling = false;
                                        }
                                    } else if (hitCount == 28) {
                                        // Hit 28 ends the song and moves to result step 13.
                                        sparkleX = 320;
                                        sparkleY = 280;
                                        sparkleSize = 30;
                                        stepIndex = 13;
                                        SoundBank.songCompleteSound.play(1.0F);
                                        posX = 249;
                                        posY = -200;
                                        keepScrolling = false;
                                        clearHints();
                                        finalHitCount = hitCount;
                                        finalMistakeCount = mistakeCount;
                                        hitCount = 0;
                                        mistakeCount = 0;
                                    }
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            // Level three's second song starts on hintKeyFive. It runs G E G E D E
                            // F D E C; page two loads at hit 10, then G E G E D E F D C follows,
                            // ending on the C at hit 19.
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                // Hit 10 loads page two and calls gameHost.enterPlayStage, and hit
                                // 19 calls gameHost.leavePlayStage when the song ends. No other
                                // song here calls enterPlayStage.
                                if (hitCount == 10) {
                                    hintKeyFive = true;
                                    posX = 650;
                                    if (!mexicanHatPageTwo) {
                                        mexicanHatPageTwo = true;
                                        mainSprite = SoundBank.mexicanHatSheet2;
                                        keepScrolling = false;
                                    }
                                    gameHost.enterPlayStage();
                                } else if (hitCount == 19) {
                                    // The finish mirrors the other songs and moves to result step
                                    // 18.
                                    sparkleX = 320;
                                    sparkleY = 280;
                                    sparkleSize = 30;
                                    stepIndex = 18;
                                    SoundBank.songCompleteSound.play(1.0F);
                                    posX = 249;
                                    posY = -200;
                                    keepScrolling = false;
                                    clearHints();
                                    finalHitCount = hitCount;
                                    finalMistakeCount = mistakeCount;
                                    hitCount = 0;
                                    mistakeCount = 0;
                                    gameHost.leavePlayStage();
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key two plays the D sample of the selected octave and is scored against
                // hintKeyTwo.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 101 && event.x <= 141 && event.y >= 190 && event.y <= 480
                        || event.x >= 83 && event.x <= 159 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteD1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteD2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteD3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteD4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteD5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteD6.play(1.0F);
                    }
                    keyTwoDown = true;
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // In level one's first song, D is followed by E at hits 2, 7 and
                                // 22, and by C at hits 14, 19 and 29.
                                if (hitCount != 2 && hitCount != 7 && hitCount != 22) {
                                    if (hitCount == 14 || hitCount == 19 || hitCount == 29) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // D leads to C at hits 8, 23 and 28, to E at 11 and 26, to D at
                                // 14, and to E at 15, where page two of the sheet loads at x 650.
                                if (hitCount != 8 && hitCount != 23 && hitCount != 28) {
                                    if (hitCount != 11 && hitCount != 26) {
                                        if (hitCount == 14) {
                                            hintKeyTwo = true;
                                        } else if (hitCount == 15) {
                                            hintKeyThree = true;
                                            posX = 650;
                                            odeToJoyPageTwo = true;
                                            mainSprite = SoundBank.odeToJoySheet2;
                                            keepScrolling = false;
                                        }
                                    } else {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // D leads to C at hits 4, 9 and 24, and to E at 12, 17 and 27.
                                if (hitCount != 4 && hitCount != 9 && hitCount != 24) {
                                    if (hitCount != 12 && hitCount != 27) {
                                        if (hitCount == 17) {
                                            hintKeyThree = true;
                                        }
                                    } else {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // D leads to G at hits 6 and 18, and to E at 10 and 22.
                                if (hitCount != 6 && hitCount != 18) {
                                    if (hitCount == 10 || hitCount == 22) {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // D leads to E at hits 2 and 16, and back to C at 11 and 25.
                                if (hitCount != 2 && hitCount != 16) {
                                    if (hitCount == 11 || hitCount == 25) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                // D leads to E at hits 5, 8 and 15, and to C at 18. Hits 5 and 15
                                // also set keepScrolling, letting the sheet move on mid-page.
                                if (hitCount != 5 && hitCount != 15) {
                                    if (hitCount == 8) {
                                        hintKeyThree = true;
                                    } else if (hitCount == 18) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                    keepScrolling = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key three plays the E sample of the selected octave and is scored against
                // hintKeyThree.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 194 && event.x <= 238 && event.y >= 230 && event.y <= 480
                        || event.x >= 161 && event.x <= 238 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteE1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteE2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteE3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteE4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteE5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteE6.play(1.0F);
                    }
                    keyThreeDown = true;
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E leads to F at hits 3, 8 and 23, and to D at 13, 18 and 28.
                                if (hitCount != 3 && hitCount != 8 && hitCount != 23) {
                                    if (hitCount == 13 || hitCount == 18 || hitCount == 28) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E repeats at hits 1, 12 and 16, leads to F at 2 and 17, and to D
                                // at 7, 13, 22 and 27.
                                if (hitCount != 1 && hitCount != 12 && hitCount != 16) {
                                    if (hitCount != 2 && hitCount != 17) {
                                        if (hitCount == 7 || hitCount == 13 || hitCount == 22 || hitCount == 27) {
                                            hintKeyTwo = true;
                                        }
                                    } else {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E leads to D at hits 3, 8 and 23, and to F at 13, 18 and 28.
                                if (hitCount != 3 && hitCount != 8 && hitCount != 23) {
                                    if (hitCount != 13 && hitCount != 28) {
                                        if (hitCount == 18) {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E leads to F at hits 3, 11, 15 and 23, and to D at 9 and 21.
                                if (hitCount != 3 && hitCount != 15) {
                                    if (hitCount != 9 && hitCount != 21) {
                                        if (hitCount == 11 || hitCount == 23) {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E leads to F at hits 3 and 17, and to D at 10 and 24.
                                if (hitCount != 3 && hitCount != 17) {
                                    if (hitCount == 10 || hitCount == 24) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                // E leads to G at hits 2 and 12, to D at 4 and 14, to F at 6 and
                                // 16, and to C at 9.
                                if (hitCount != 2 && hitCount != 12) {
                                    if (hitCount != 4 && hitCount != 14) {
                                        if (hitCount != 6 && hitCount != 16) {
                                            if (hitCount == 9) {
                                                hintKeyOne = true;
                                            }
                                        } else {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key four plays the F sample of the selected octave and is scored against
                // hintKeyFour.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 242 && event.x <= 284 && event.y >= 230 && event.y <= 480
                        || event.x >= 242 && event.x <= 319 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteF1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteF2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteF3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteF4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteF5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteF6.play(1.0F);
                    }
                    keyFourDown = true;
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // F leads to G at hits 4, 9 and 24, and to E at 12, 17 and 27.
                                if (hitCount != 4 && hitCount != 9 && hitCount != 24) {
                                    if (hitCount == 12 || hitCount == 17 || hitCount == 27) {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // F leads to G at hits 3 and 18, and to E at 6 and 21.
                                if (hitCount != 3 && hitCount != 18) {
                                    if (hitCount == 6 || hitCount == 21) {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // F leads to E at hits 2, 7 and 22, and to G at 14, 19 and 29.
                                if (hitCount != 2 && hitCount != 7 && hitCount != 22) {
                                    if (hitCount != 14 && hitCount != 29) {
                                        if (hitCount == 19) {
                                            hintKeyFive = true;
                                        }
                                    } else {
                                        hintKeyFive = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // F leads to E at hits 2, 8, 14 and 20, and to G at 4 and 16. At
                                // hit 12 it goes back to C with page two, and at hit 24 it ends
                                // the song.
                                if (hitCount != 2 && hitCount != 14) {
                                    if (hitCount != 4 && hitCount != 16) {
                                        if (hitCount != 8 && hitCount != 20) {
                                            // Page two starts at x 650, and the sprite is swapped
                                            // only if the scroll-out path has not already loaded
                                            // it.
                                            if (hitCount == 12) {
                                                hintKeyOne = true;
                                                posX = 650;
                                                if (!auraLeePageTwo) {
                                                    auraLeePageTwo = true;
                                                    mainSprite = SoundBank.auraLeeSheet2;
                                                    keepScrolling = false;
                                                }
                                            } else if (hitCount == 24) {
                                                // Hit 24 ends the song and moves to result step 19.
                                                sparkleX = 320;
                                                sparkleY = 280;
                                                sparkleSize = 30;
                                                stepIndex = 19;
                                                SoundBank.songCompleteSound.play(1.0F);
                                                posX = 249;
                                                posY = -200;
                                                keepScrolling = false;
                                                clearHints();
                                                finalHitCount = hitCount;
                                                finalMistakeCount = mistakeCount;
                                                hitCount = 0;
                                                mistakeCount = 0;
                                            }
                                        } else {
                                            hintKeyThree = true;
                                        }
                                    } else {
                                        hintKeyFive = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // F leads to G at hits 4 and 18, and to E at 9 and 23.
                                if (hitCount != 4 && hitCount != 18) {
                                    if (hitCount == 9 || hitCount == 23) {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyFour) {
                                onCorrectNote();
                                hintKeyFour = false;
                                // In this song F is always followed by D, at hits 7 and 17.
                                if (hitCount == 7 || hitCount == 17) {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key five plays the G sample of the selected octave and is scored against
                // hintKeyFive.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 338 && event.x <= 375 && event.y >= 230 && event.y <= 480
                        || event.x >= 332 && event.x <= 400 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteG1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteG2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteG3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteG4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteG5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteG6.play(1.0F);
                    }
                    keyFiveDown = true;
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // G leads back to C at hit 5 and lets the sheet scroll on. At hit
                                // 10 G repeats and page two loads at x 700. G leads to F at hits
                                // 11, 16 and 26, and repeats at 25 with keepScrolling.
                                if (hitCount == 5) {
                                    hintKeyOne = true;
                                    keepScrolling = true;
                                } else if (hitCount == 10) {
                                    hintKeyFive = true;
                                    posX = 700;
                                    if (!rightWarmupPageTwo) {
                                        rightWarmupPageTwo = true;
                                        mainSprite = SoundBank.rightWarmupSheet2;
                                        keepScrolling = false;
                                    }
                                } else if (hitCount != 11 && hitCount != 16) {
                                    if (hitCount == 25) {
                                        hintKeyFive = true;
                                        keepScrolling = true;
                                    } else if (hitCount == 26) {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // G repeats at hits 4 and 19, where keepScrolling is also set, and
                                // leads to F at 5 and 20.
                                if (hitCount != 4 && hitCount != 19) {
                                    if (hitCount == 5 || hitCount == 20) {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                    keepScrolling = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // G leads to F at hits 1, 6 and 21, and to C at 15 with
                                // keepScrolling. It repeats at 20 with page three, and ends the
                                // song at 30.
                                if (hitCount != 1 && hitCount != 6 && hitCount != 21) {
                                    if (hitCount == 15) {
                                        hintKeyOne = true;
                                        keepScrolling = true;
                                    } else if (hitCount == 20) {
                                        // Page three starts at x 650 and keepScrolling is cleared
                                        // whether or not the sprite is swapped.
                                        hintKeyFive = true;
                                        posX = 650;
                                        if (!leftWarmupPageThree) {
                                            leftWarmupPageThree = true;
                                            mainSprite = SoundBank.leftWarmupSheet3;
                                        }
                                        keepScrolling = false;
                                    } else if (hitCount == 30) {
                                        // Hit 30 ends the song and moves to result step 14.
                                        keepScrolling = false;
                                        sparkleX = 320;
                                        sparkleY = 280;
                                        sparkleSize = 30;
                                        stepIndex = 14;
                                        SoundBank.songCompleteSound.play(1.0F);
                                        posX = 249;
                                        posY = -200;
                                        keepScrolling = false;
                                        clearHints();
                                        finalHitCount = hitCount;
                                        finalMistakeCount = mistakeCount;
                                        hitCount = 0;
                                        mistakeCount = 0;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // G leads to D at hits 5 and 17, with keepScrolling, and to F at 7
                                // and 19.
                                if (hitCount != 5 && hitCount != 17) {
                                    if (hitCount == 7 || hitCount == 19) {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyTwo = true;
                                    keepScrolling = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // G repeats three times from hit 5 and from hit 19, so hits 5 to 7
                                // and 19 to 21 keep hintKeyFive; the first of each run also sets
                                // keepScrolling. G leads to F at 8 and 22.
                                if (hitCount != 5 && hitCount != 6 && hitCount != 7 && hitCount != 19 && hitCount != 20 && hitCount != 21) {
                                    if (hitCount == 8 || hitCount == 22) {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                    if (hitCount == 5 || hitCount == 19) {
                                        keepScrolling = true;
                                    }
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyFive) {
                                onCorrectNote();
                                hintKeyFive = false;
                                // In this song G is always followed by E, at hits 1, 3, 11 and 13.
                                if (hitCount == 1 || hitCount == 3 || hitCount == 11 || hitCount == 13) {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key six plays the A sample. No song here expects key six or key seven, so during
                // a song step every press of either counts as a mistake.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 429 && event.x <= 465 && event.y >= 230 && event.y <= 480
                        || event.x >= 401 && event.x <= 479 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteA1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteA2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteA3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteA4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteA5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteA6.play(1.0F);
                    }
                    keySixDown = true;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                // Key seven plays the B sample under the same rule as key six.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 518 && event.x <= 559 && event.y >= 230 && event.y <= 480
                        || event.x >= 481 && event.x <= 559 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteB1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteB2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteB3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteB4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteB5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteB6.play(1.0F);
                    }
                    keySevenDown = true;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                // Key eight is the C one octave above key one. It plays the next octave's C
                // sample, and its scoring repeats the key one block, checking hintKeyOne at the
                // same hit counts, so either C satisfies a C hint.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 562 && event.x <= 610 && event.y >= 230 && event.y <= 480
                        || event.x >= 562 && event.x <= 640 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteC2.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteC3.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteC4.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteC5.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteC6.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteC7.play(1.0F);
                    }
                    keyEightDown = true;
                    // This chain duplicates the key one chain above, hit count for hit count; the
                    // two must change together to keep both C keys scoring alike.
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount != 1 && hitCount != 6 && hitCount != 21) {
                                    if (hitCount == 15 || hitCount == 20 || hitCount == 30) {
                                        if (hitCount == 20) {
                                            posX = 700;
                                            rightWarmupPageThree = true;
                                            mainSprite = SoundBank.rightWarmupSheet3;
                                            hintKeyOne = true;
                                            keepScrolling = false;
                                        } else if (hitCount == 30) {
                                            sparkleX = 320;
                                            sparkleY = 280;
                                            sparkleSize = 30;
                                            stepIndex = 35;
                                            finalHitCount = hitCount;
                                            finalMistakeCount = mistakeCount;
                                            hitCount = 0;
                                            mistakeCount = 0;
                                            SoundBank.songCompleteSound.play(1.0F);
                                            posX = 249;
                                            posY = -200;
                                        } else {
                                            hintKeyFive = true;
                                            keepScrolling = true;
                                        }
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount != 9 && hitCount != 24 && hitCount != 29 && hitCount != 30) {
                                    if (hitCount == 10 || hitCount == 25) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                    if (hitCount == 30) {
                                        sparkleX = 320;
                                        sparkleY = 280;
                                        sparkleSize = 30;
                                        clearHints();
                                        keepScrolling = false;
                                        stepIndex = 44;
                                        finalHitCount = hitCount;
                                        finalMistakeCount = mistakeCount;
                                        hitCount = 0;
                                        mistakeCount = 0;
                                        SoundBank.songCompleteSound.play(1.0F);
                                        posX = 249;
                                        posY = -200;
                                    }
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount == 5) {
                                    hintKeyFive = true;
                                    keepScrolling = true;
                                } else if (hitCount == 10) {
                                    posX = 650;
                                    hintKeyOne = true;
                                    if (!leftWarmupPageTwo) {
                                        leftWarmupPageTwo = true;
                                        mainSprite = SoundBank.leftWarmupSheet2;
                                        keepScrolling = false;
                                    }
                                } else if (hitCount == 25) {
                                    hintKeyOne = true;
                                    keepScrolling = true;
                                } else if (hitCount != 11 && hitCount != 26) {
                                    if (hitCount == 16) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount == 1 || hitCount == 13) {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount == 1) {
                                    hintKeyTwo = true;
                                } else if (hitCount != 12 && hitCount != 13 && hitCount != 14 && hitCount != 26 && hitCount != 27 && hitCount != 28) {
                                    if (hitCount == 15) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                    if (hitCount == 14) {
                                        posX = 650;
                                        if (!grandStaffPageTwo) {
                                            grandStaffPageTwo = true;
                                            mainSprite = SoundBank.grandStaffSheet2;
                                            keepScrolling = false;
                                        }
                                    } else if (hitCount == 28) {
                                        sparkleX = 320;
                                        sparkleY = 280;
                                        sparkleSize = 30;
                                        stepIndex = 13;
                                        SoundBank.songCompleteSound.play(1.0F);
                                        posX = 249;
                                        posY = -200;
                                        keepScrolling = false;
                                        clearHints();
                                        finalHitCount = hitCount;
                                        finalMistakeCount = mistakeCount;
                                        hitCount = 0;
                                        mistakeCount = 0;
                                    }
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyOne) {
                                onCorrectNote();
                                hintKeyOne = false;
                                if (hitCount == 10) {
                                    hintKeyFive = true;
                                    posX = 650;
                                    if (!mexicanHatPageTwo) {
                                        mexicanHatPageTwo = true;
                                        mainSprite = SoundBank.mexicanHatSheet2;
                                        keepScrolling = false;
                                    }
                                    gameHost.enterPlayStage();
                                } else if (hitCount == 19) {
                                    sparkleX = 320;
                                    sparkleY = 280;
                                    sparkleSize = 30;
                                    stepIndex = 18;
                                    SoundBank.songCompleteSound.play(1.0F);
                                    posX = 249;
                                    posY = -200;
                                    keepScrolling = false;
                                    clearHints();
                                    finalHitCount = hitCount;
                                    finalMistakeCount = mistakeCount;
                                    hitCount = 0;
                                    mistakeCount = 0;
                                    gameHost.leavePlayStage();
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key nine is the upper D. It plays the next octave's D sample and repeats key
                // two's scoring against hintKeyTwo, at the same hit counts.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 661 && event.x <= 700 && event.y >= 190 && event.y <= 480
                        || event.x >= 643 && event.x <= 720 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteD2.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteD3.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteD4.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteD5.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteD6.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteD7.play(1.0F);
                    }
                    keyNineDown = true;
                    // Duplicates the key two chain above; the two must change together.
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 2 && hitCount != 7 && hitCount != 22) {
                                    if (hitCount == 14 || hitCount == 19 || hitCount == 29) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 8 && hitCount != 23 && hitCount != 28) {
                                    if (hitCount != 11 && hitCount != 26) {
                                        if (hitCount == 14) {
                                            hintKeyTwo = true;
                                        } else if (hitCount == 15) {
                                            hintKeyThree = true;
                                            posX = 650;
                                            odeToJoyPageTwo = true;
                                            mainSprite = SoundBank.odeToJoySheet2;
                                            keepScrolling = false;
                                        }
                                    } else {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 4 && hitCount != 9 && hitCount != 24) {
                                    if (hitCount != 12 && hitCount != 27) {
                                        if (hitCount == 17) {
                                            hintKeyThree = true;
                                        }
                                    } else {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyOne = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 6 && hitCount != 18) {
                                    if (hitCount == 10 || hitCount == 22) {
                                        hintKeyThree = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 2 && hitCount != 16) {
                                    if (hitCount == 11 || hitCount == 25) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyTwo) {
                                onCorrectNote();
                                hintKeyTwo = false;
                                if (hitCount != 5 && hitCount != 15) {
                                    if (hitCount == 8) {
                                        hintKeyThree = true;
                                    } else if (hitCount == 18) {
                                        hintKeyOne = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                    keepScrolling = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Key ten is the upper E. It plays the next octave's E sample and repeats key
                // three's scoring against hintKeyThree.
                if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 752 && event.x <= 800 && event.y >= 190 && event.y <= 480
                        || event.x >= 720 && event.x <= 800 && event.y >= 330 && event.y <= 480)) {
                    if (positionOne) {
                        SoundBank.noteE2.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteE3.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteE4.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteE5.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteE6.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteE7.play(1.0F);
                    }
                    keyTenDown = true;
                    // Duplicates the key three chain above; the two must change together.
                    if (level == 1) {
                        if (stepIndex == 34) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 3 && hitCount != 8 && hitCount != 23) {
                                    if (hitCount == 13 || hitCount == 18 || hitCount == 28) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 43) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 1 && hitCount != 12 && hitCount != 16) {
                                    if (hitCount != 2 && hitCount != 17) {
                                        if (hitCount == 7 || hitCount == 13 || hitCount == 22 || hitCount == 27) {
                                            hintKeyTwo = true;
                                        }
                                    } else {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyThree = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 2) {
                        if (stepIndex == 13) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 3 && hitCount != 8 && hitCount != 23) {
                                    if (hitCount != 13 && hitCount != 28) {
                                        if (hitCount == 18) {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyFour = true;
                                    }
                                } else {
                                    hintKeyTwo = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 18) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 3 && hitCount != 15) {
                                    if (hitCount != 9 && hitCount != 21) {
                                        if (hitCount == 11 || hitCount == 23) {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    } else if (level == 3) {
                        if (stepIndex == 12) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 3 && hitCount != 17) {
                                    if (hitCount == 10 || hitCount == 24) {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFour = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        } else if (stepIndex == 17) {
                            if (hintKeyThree) {
                                onCorrectNote();
                                hintKeyThree = false;
                                if (hitCount != 2 && hitCount != 12) {
                                    if (hitCount != 4 && hitCount != 14) {
                                        if (hitCount != 6 && hitCount != 16) {
                                            if (hitCount == 9) {
                                                hintKeyOne = true;
                                            }
                                        } else {
                                            hintKeyFour = true;
                                        }
                                    } else {
                                        hintKeyTwo = true;
                                    }
                                } else {
                                    hintKeyFive = true;
                                }
                                scrollSpeed = 140;
                            } else {
                                onWrongNote();
                            }
                        }
                    }
                }
                // Each black key uses one rectangle ending at y 325, above the white keys' lower
                // strips, and plays the sharp sample of the selected octave. No song expects a
                // sharp, so during a song step each black-key press counts as a mistake.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 53 && event.x <= 100 && event.y >= 196 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteCs1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteCs2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteCs3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteCs4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteCs5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteCs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    // cursorX takes the key's left hit edge, and render draws the pressed overlay
                    // there.
                    cursorX = 53;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 146 && event.x <= 192 && event.y >= 196 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteDs1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteDs2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteDs3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteDs4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteDs5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteDs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 146;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 289 && event.x <= 336 && event.y >= 236 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteFs1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteFs2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteFs3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteFs4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteFs5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteFs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 289;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 378 && event.x <= 427 && event.y >= 236 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteGs1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteGs2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteGs3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteGs4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteGs5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteGs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 378;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 469 && event.x <= 517 && event.y >= 236 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteAs1.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteAs2.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteAs3.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteAs4.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteAs5.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteAs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 469;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                // The two rightmost black keys play sharps from the next octave up, as keys eight
                // to ten do for the white keys.
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 612 && event.x <= 660 && event.y >= 196 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteCs2.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteCs3.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteCs4.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteCs5.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteCs6.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteCs6.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 612;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
                if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 707 && event.x <= 751 && event.y >= 196 && event.y <= 325) {
                    if (positionOne) {
                        SoundBank.noteDs2.play(1.0F);
                    } else if (positionTwo) {
                        SoundBank.noteDs3.play(1.0F);
                    } else if (positionThree) {
                        SoundBank.noteDs4.play(1.0F);
                    } else if (positionFour) {
                        SoundBank.noteDs5.play(1.0F);
                    } else if (positionFive) {
                        SoundBank.noteDs6.play(1.0F);
                    } else if (positionSix) {
                        SoundBank.noteDs7.play(1.0F);
                    }
                    blackKeyDown = true;
                    cursorX = 707;
                    cursorY = 132;
                    if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18)
                            || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                        onWrongNote();
                    }
                }
            }
            // Buttons on the result panel.
            if (event.type == TouchEvent.TOUCH_DOWN && resultButtonsEnabled) {
                // The layout depends on the grade. A failed result has retry at x 240 to 340 and
                // share at 370 to 470; a good or great result has retry at 175 to 275, next at 305
                // to 405 and share at 435 to 535. Every area spans y 200 to 635, while the buttons
                // are drawn at y 390.
                if (mainSprite == SoundBank.resultFailed) {
                    // With a failed grade, handleResultChoice always takes its replay branch,
                    // since it leaves only when the grade is not failed.
                    if (event.x >= 240 && event.x <= 340 && event.y >= 200 && event.y <= 635) {
                        handleResultChoice(deltaTime);
                    } else if (event.x >= 370 && event.x <= 470 && event.y >= 200 && event.y <= 635) {
                        shareScore();
                    }
                } else if (event.x >= 175 && event.x <= 275 && event.y >= 200 && event.y <= 635) {
                    // replayRequested is raised only around this call, so handleResultChoice
                    // replays even for a passing grade, and the flag is clear again for any later
                    // touch.
                    replayRequested = true;
                    handleResultChoice(deltaTime);
                    replayRequested = false;
                } else if (event.x >= 305 && event.x <= 405 && event.y >= 200 && event.y <= 635) {
                    // The next button makes handleResultChoice leave for a new ScoreFormatter
                    // scene, since the grade here is good or great.
                    handleResultChoice(deltaTime);
                } else if (event.x >= 435 && event.x <= 535 && event.y >= 200 && event.y <= 635) {
                    shareScore();
                }
            }
            // Releases every key highlight at once, whichever finger lifted.
            if (event.type == TouchEvent.TOUCH_UP) {
                blackKeyDown = false;
                keyOneDown = false;
                keyTwoDown = false;
                keyThreeDown = false;
                keyFourDown = false;
                keyFiveDown = false;
                keySixDown = false;
                keySevenDown = false;
                keyEightDown = false;
                keyNineDown = false;
                keyTenDown = false;
            }
        }
        // The level's step logic runs after all touches, so a step changed by a touch takes effect
        // in the same frame.
        switch (level) {
            case 1:
                updateLevelOne(deltaTime);
                break;
            case 2:
                updateLevelTwo(deltaTime);
                break;
            case 3:
                updateLevelThree(deltaTime);
                break;
            case 4:
                updateLevelFour(deltaTime);
                break;
            default:
                break;
        }
        // Runs after the level step, so a step-0 case that sets introSliding starts the slide in
        // the same frame.
        updateIntroSlide(deltaTime);
        // Title phase one (titleCycling) loops the six frames; phase two (titleShowing) holds the
        // last frame with the song title, then slides both away.
        if (titleAnimating) {
            if (titleCycling) {
                frameTimer += deltaTime;
                // A long frame can advance several title frames: with frameInterval 0.08 and
                // deltaTime 0.2, the loop runs twice and leaves 0.04 in frameTimer.
                while (frameTimer > frameInterval) {
                    frameTimer -= frameInterval;
                    // Wraps the index over the six frames in titleFrames, so after index 5 comes
                    // index 0.
                    frameIndex = ++frameIndex % 6;
                    titleFrame = titleFrames.get(frameIndex);
                }
            }
            // The clock starts on the first animating frame and is cleared when the title
            // finishes, so each title is timed from its own start.
            if (startTime == 0L) {
                startTime = System.nanoTime();
            }
            // Dividing nanoseconds by 1E9 gives seconds; for example 2.5E9 ns elapsed gives 2.5.
            elapsedSeconds = (System.nanoTime() - startTime) / 1E09F;
            // After 2 s the cycling stops on the sixth frame and the song title appears at (300,
            // 280) in black. render draws the title at its own 30 or 26 pt, not at textSize.
            if (titleCycling && elapsedSeconds > 2.0F) {
                titleCycling = false;
                titleShowing = true;
                titleFrame = SoundBank.titleFrame6;
                // For example, songName "A", levelLabel "Level" and level 2 give "A-Level 2".
                songTitle = ScoreFormatter.songName + "-" + PlayerActivity.levelLabel + " " + level;
                textColor = Color.BLACK;
                textSize = 45.0F;
                textX = 300;
                textY = 280;
            } else if (titleShowing && elapsedSeconds > 4.0F) {
                // After 4 s the frame moves down at 400 px per second and the text up at 300 px
                // per second; the text turns white once it rises above y 220.
                if (titleY < 600) {
                    // The truncated step can pass 600; the else branch clamps it on the next
                    // frame, which the finish test below needs because it checks for exactly 600.
                    titleY = (int) (titleY + 400.0F * deltaTime);
                } else {
                    titleY = 600;
                }
                // Likewise the text can step past 138 and is clamped to exactly 138 a frame later.
                if (textY > 138) {
                    textY = (int) (textY - 300.0F * deltaTime);
                    if (textY < 220) {
                        textColor = Color.WHITE;
                    }
                } else {
                    textY = 138;
                }
                // Both must sit exactly at their end values. Then the lesson starts, the clock
                // resets, the first frame is restored for the next title, and unlockPrompted
                // clears so a level's step 1 may ask for an unlock again.
                if (titleY == 600 && textY == 138) {
                    titleShowing = false;
                    titleAnimating = false;
                    startTime = 0L;
                    lessonActive = true;
                    lessonReady = true;
                    titleFrame = SoundBank.titleFrame1;
                    unlockPrompted = false;
                }
            }
        }
        // Fades in only while stepIndex is positive. Level one step 1 holds fadeInAlpha at 0 while
        // its panel moves, so its text fades in after the panel lands.
        if (stepIndex > 0 && fadeInAlpha < 255) {
            fadeInAlpha += 5;
        }
        if (stepIndex > 0 && imageAlpha < 255) {
            imageAlpha += 5;
        }
        // Advances an octave-button slide. The branch follows the newly selected position, and the
        // direction comes from currentPanel, which still names the old octave: from below the
        // target the overlay moves left to -800, from above it moves right to 0. On arrival
        // currentPanel becomes the target tile. At 700 px per second the 800 px travel takes about
        // 1.14 s.
        if (octaveSliding) {
            if (positionOne) {
                if (slideOffset < 0) {
                    slideOffset = (int) (slideOffset + 700.0F * deltaTime);
                } else {
                    slideOffset = 0;
                    currentPanel = SoundBank.slotTile1;
                    octaveSliding = false;
                }
            } else if (positionTwo) {
                if (currentPanel == SoundBank.slotTile1) {
                    if (slideOffset > -800) {
                        slideOffset = (int) (slideOffset - 700.0F * deltaTime);
                    } else {
                        slideOffset = -800;
                        currentPanel = SoundBank.slotTile2;
                        octaveSliding = false;
                    }
                } else if (currentPanel == SoundBank.slotTile3 || currentPanel == SoundBank.slotTile4 || currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                    if (slideOffset < 0) {
                        slideOffset = (int) (slideOffset + 700.0F * deltaTime);
                    } else {
                        slideOffset = 0;
                        currentPanel = SoundBank.slotTile2;
                        octaveSliding = false;
                    }
                }
            } else if (positionThree) {
                if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2) {
                    if (currentPanel == SoundBank.slotTile4 || currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                        if (slideOffset < 0) {
                            slideOffset = (int) (slideOffset + 700.0F * deltaTime);
                        } else {
                            slideOffset = 0;
                            currentPanel = SoundBank.slotTile3;
                            octaveSliding = false;
                        }
                    }
                } else if (slideOffset > -800) {
                    slideOffset = (int) (slideOffset - 700.0F * deltaTime);
                } else {
                    slideOffset = -800;
                    currentPanel = SoundBank.slotTile3;
                    octaveSliding = false;
                }
            } else if (positionFour) {
                if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2 && currentPanel != SoundBank.slotTile3) {
                    if (currentPanel == SoundBank.slotTile5 || currentPanel == SoundBank.slotTile6) {
                        if (slideOffset < 0) {
                            slideOffset = (int) (slideOffset + 700.0F * deltaTime);
                        } else {
                            slideOffset = 0;
                            currentPanel = SoundBank.slotTile4;
                            octaveSliding = false;
                        }
                    }
                } else if (slideOffset > -800) {
                    slideOffset = (int) (slideOffset - 700.0F * deltaTime);
                } else {
                    slideOffset = -800;
                    currentPanel = SoundBank.slotTile4;
                    octaveSliding = false;
                }
            } else if (positionFive) {
                if (currentPanel != SoundBank.slotTile1 && currentPanel != SoundBank.slotTile2 && currentPanel != SoundBank.slotTile3 && currentPanel != SoundBank.slotTile4) {
                    if (currentPanel == SoundBank.slotTile6) {
                        if (slideOffset < 0) {
                            slideOffset = (int) (slideOffset + 700.0F * deltaTime);
                        } else {
                            slideOffset = 0;
                            currentPanel = SoundBank.slotTile5;
                            octaveSliding = false;
                        }
                    }
                } else if (slideOffset > -800) {
                    slideOffset = (int) (slideOffset - 700.0F * deltaTime);
                } else {
                    slideOffset = -800;
                    currentPanel = SoundBank.slotTile5;
                    octaveSliding = false;
                }
            } else if (positionSix) {
                if (slideOffset > -800) {
                    slideOffset = (int) (slideOffset - 700.0F * deltaTime);
                } else {
                    slideOffset = -800;
                    currentPanel = SoundBank.slotTile6;
                    octaveSliding = false;
                }
            }
        }
        // Arrow slides run next; they, and the return slides below, also write slideOffset.
        updateOctaveArrows(deltaTime);
        // The return slides move the overlay right or left and then select octave one or four; if
        // both flags are set, only the first-octave slide runs.
        if (returnToFirstOctave) {
            if (slideOffset < 0) {
                slideOffset = (int) (slideOffset + 700.0F * deltaTime);
            } else {
                slideOffset = 0;
                returnToFirstOctave = false;
                currentPanel = SoundBank.slotTile1;
                selectOctaveOne();
            }
        } else if (returnToFourthOctave) {
            if (slideOffset > -800) {
                slideOffset = (int) (slideOffset - 700.0F * deltaTime);
            } else {
                slideOffset = -800;
                returnToFourthOctave = false;
                currentPanel = SoundBank.slotTile4;
                selectOctaveFour();
            }
        }
        // While no result grade shows, the sparkle from the last correct press rises at 150 px per
        // second and shrinks 2 px per frame. Once it reaches y 0 or above the top, it is parked at
        // -100.
        if (mainSprite != SoundBank.resultFailed && mainSprite != SoundBank.resultGood && mainSprite != SoundBank.resultGreat) {
            if (sparkleY > 0) {
                sparkleY = (int) (sparkleY - 150.0F * deltaTime);
            } else {
                sparkleY = -100;
            }
            sparkleSize -= 2;
        } else {
            // On a result grade the sparkle loops through updateSparkle, which also enables the
            // result buttons.
            updateSparkle(deltaTime);
            if (mainSprite == SoundBank.resultGood || mainSprite == SoundBank.resultGreat) {
                // Group one rises at 120 px per second, drifts right at 40 px per second and fades
                // 50 alpha per second, clamped at 0. Its y and alpha are ints, so each step is
                // truncated: at deltaTime 0.016 the alpha goes from 255 down by 0.8 to 254.2 and
                // is stored as 254, a whole unit per frame.
                celebrationY1 = (int) (celebrationY1 - 120.0F * deltaTime);
                celebrationX1 = celebrationX1 + 40.0F * deltaTime;
                celebrationAlpha1 = (int) (celebrationAlpha1 - 50.0F * deltaTime);
                if (celebrationAlpha1 < 0) {
                    celebrationAlpha1 = 0;
                }
                // Group one restarts at (320, 500), fully opaque, once it is both right of x 420
                // and above y -420. Its two icons are swapped at random with even odds.
                if (celebrationX1 >= 420 && celebrationY1 <= -420) {
                    celebrationX1 = 320;
                    celebrationY1 = 500;
                    celebrationAlpha1 = 255;
                    if (random.nextInt(2) == 0) {
                        celebrationSprite1 = SoundBank.celebrationIcon1;
                        celebrationSprite2 = SoundBank.celebrationIcon2;
                    } else {
                        celebrationSprite1 = SoundBank.celebrationIcon2;
                        celebrationSprite2 = SoundBank.celebrationIcon1;
                    }
                }
                // Group two moves up 100 and left 20 px per second and fades 40 alpha per second.
                // Its x is an int, so a step under one pixel still moves it a whole pixel: 300 -
                // 0.32 = 299.68 is stored as 299.
                celebrationY2 = (int) (celebrationY2 - 100.0F * deltaTime);
                celebrationX2 = (int) (celebrationX2 - 20.0F * deltaTime);
                celebrationAlpha2 = (int) (celebrationAlpha2 - 40.0F * deltaTime);
                if (celebrationAlpha2 < 0) {
                    celebrationAlpha2 = 0;
                }
                // Group two restarts at (300, 500) once it is left of x 240 and above y -400, with
                // a random icon.
                if (celebrationX2 <= 240 && celebrationY2 <= -400) {
                    celebrationX2 = 300;
                    celebrationY2 = 500;
                    celebrationAlpha2 = 255;
                    if (random.nextInt(2) == 0) {
                        celebrationSprite3 = SoundBank.celebrationIcon1;
                    } else {
                        celebrationSprite3 = SoundBank.celebrationIcon2;
                    }
                }
            }
        }
        // After any scored press, the right or wrong icon drifts right and up at 120 px per second
        // and fades toward 50 until the next press resets it.
        if (showCorrect || showWrong) {
            if (feedbackX < 805) {
                feedbackX = (int) (feedbackX + 120.0F * deltaTime);
            }
            if (feedbackY > -100) {
                feedbackY = (int) (feedbackY - 120.0F * deltaTime);
            }
            if (feedbackAlpha > 50) {
                feedbackAlpha = (int) (feedbackAlpha - 20.0F * deltaTime);
            }
        }
    }

    /**
     * Level one is a step list indexed by stepIndex. Each case sets the panel image, its position and
     * the text for that step. Steps 34 and 43 are songs, and steps 35 and 44 their results.
     */
    private void updateLevelOne(float deltaTime) {
        // Step cases run every frame while the lesson is active, so each one re-applies its layout
        // every frame. Most are fixed assignments; only the slide-in, song and result cases change
        // over time.
        if (lessonActive) {
            switch (stepIndex) {
                // Step 0 ends the lesson and replays the intro slide.
                case 0:
                    lessonActive = false;
                    introSliding = true;
                    break;
                // Step 1 slides the blank panel up from y 600 to 152 at 270 px per second, about
                // 1.7 s, showing the welcome text with fadeInAlpha held at 0.
                case 1:
                    mainSprite = SoundBank.panelBlank;
                    posX = 60;
                    message = PlayerActivity.level1WelcomeText;
                    if (posY > 152) {
                        posY = (int) (posY - 270.0F * deltaTime);
                        fadeInAlpha = 0;
                        break;
                    }
                    posY = 152;
                    // Once the panel lands, the message switches to the step 1 text and fades in.
                    message = PlayerActivity.level1Step1Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 2:
                    textSize = 28.0F;
                    textX = 71;
                    message = PlayerActivity.level1Step2Text;
                    break;
                case 3:
                    textSize = 26.0F;
                    textX = 62;
                    message = PlayerActivity.level1Step3Text;
                    break;
                case 4:
                    // posY 600 or 700 moves the picture below the screen for steps that show only
                    // text.
                    posY = 600;
                    textSize = 45.0F;
                    textX = 210;
                    message = PlayerActivity.level1Step4Text;
                    break;
                case 5:
                    message = PlayerActivity.level1Step5Text;
                    textSize = 22.4F;
                    textX = 64;
                    break;
                case 6:
                    posX = 37;
                    posY = 128;
                    mainSprite = SoundBank.level1Step6Image;
                    textSize = 25.4F;
                    textX = 64;
                    message = PlayerActivity.level1Step6Text;
                    break;
                case 7:
                    posX = 90;
                    posY = 75;
                    mainSprite = SoundBank.level1Step7Image;
                    textSize = 25.4F;
                    textX = 64;
                    message = "";
                    break;
                case 8:
                    posX = 454;
                    posY = 89;
                    mainSprite = SoundBank.level1Step8Image;
                    textSize = 26.0F;
                    textX = 55;
                    message = PlayerActivity.level1Step8Text;
                    break;
                case 9:
                    posY = 600;
                    textSize = 24.0F;
                    textX = 65;
                    message = PlayerActivity.level1Step9Text;
                    break;
                case 10:
                    mainSprite = SoundBank.level1Step8Image;
                    posX = 19;
                    posY = 135;
                    textSize = 24.0F;
                    textX = 220;
                    message = PlayerActivity.level1Step10Text;
                    break;
                case 11:
                    mainSprite = SoundBank.level1Step11Image;
                    posX = 258;
                    posY = 135;
                    textSize = 24.0F;
                    textX = 217;
                    message = PlayerActivity.level1Step11Text;
                    break;
                case 12:
                    posY = 600;
                    textSize = 45.0F;
                    textX = 180;
                    message = PlayerActivity.level1Step12Text;
                    break;
                case 13:
                    posY = 600;
                    message = PlayerActivity.level1Step13Text;
                    textSize = 28.0F;
                    textX = 100;
                    break;
                case 14:
                    mainSprite = SoundBank.noteImage;
                    posX = 421;
                    posY = 251;
                    message = PlayerActivity.level1Step14Text;
                    textSize = 32.0F;
                    textX = 117;
                    break;
                case 15:
                    mainSprite = SoundBank.noteImage;
                    posX = 499;
                    posY = 251;
                    message = PlayerActivity.level1Step15Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 16:
                    mainSprite = SoundBank.noteImage;
                    posX = 23;
                    posY = 251;
                    message = PlayerActivity.level1Step16Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 17:
                    mainSprite = SoundBank.noteImage;
                    posX = 96;
                    posY = 251;
                    message = PlayerActivity.level1Step17Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 18:
                    mainSprite = SoundBank.noteImage;
                    posX = 180;
                    posY = 251;
                    message = PlayerActivity.level1Step18Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 19:
                    mainSprite = SoundBank.noteImage;
                    posX = 257;
                    posY = 251;
                    message = PlayerActivity.level1Step19Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 20:
                    mainSprite = SoundBank.noteImage;
                    posX = 355;
                    posY = 251;
                    message = PlayerActivity.level1Step20Text;
                    textSize = 45.0F;
                    textX = 180;
                    break;
                case 21:
                    mainSprite = SoundBank.level1Step21Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level1Step21Text;
                    textSize = 45.0F;
                    textX = 120;
                    break;
                case 22:
                    mainSprite = SoundBank.level1Step21Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level1Step22Text;
                    textSize = 32.0F;
                    textX = 83;
                    break;
                case 23:
                    mainSprite = SoundBank.level1Step21Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level1Step23Text;
                    textSize = 22.0F;
                    textX = 65;
                    break;
                case 24:
                    mainSprite = SoundBank.level1Step21Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level1Step24Text;
                    textSize = 19.0F;
                    textX = 65;
                    break;
                case 25:
                    posY = 700;
                    message = PlayerActivity.level1Step25Text;
                    textSize = 22.0F;
                    textX = 62;
                    break;
                case 26:
                    mainSprite = SoundBank.level1Step26Image;
                    posX = 47;
                    posY = 104;
                    message = PlayerActivity.level1Step26Text;
                    textSize = 22.0F;
                    textX = 88;
                    break;
                case 27:
                    mainSprite = SoundBank.level1Step27Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level1Step27Text;
                    textSize = 25.0F;
                    textX = 105;
                    break;
                case 28:
                    mainSprite = SoundBank.level1Step27Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level1Step28Text;
                    textSize = 19.0F;
                    textX = 65;
                    break;
                case 29:
                    mainSprite = SoundBank.level1Step27Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level1Step29Text;
                    textSize = 25.0F;
                    textX = 100;
                    break;
                case 30:
                    mainSprite = SoundBank.level1Step27Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level1Step30Text;
                    textSize = 19.0F;
                    textX = 65;
                    break;
                case 31:
                    posY = 700;
                    message = PlayerActivity.level1Step31Text;
                    textSize = 45.0F;
                    textX = 85;
                    break;
                case 32:
                    posY = 700;
                    message = PlayerActivity.level1Step32Text;
                    textSize = 35.0F;
                    textX = 95;
                    break;
                case 33:
                    posY = 700;
                    message = PlayerActivity.level1Step33Text;
                    textSize = 25.0F;
                    textX = 80;
                    // Clears the right-warm-up page flags and keepScrolling, so the song that
                    // follows starts on page one.
                    rightWarmupPageTwo = false;
                    rightWarmupPageThree = false;
                    keepScrolling = false;
                    break;
                // Right-hand song step. The sheet moves left at scrollSpeed and stops at x 0 until
                // the hint chain sets keepScrolling. Once past -1233 it restarts at 805 with the
                // next page, and after the third page the song finishes as the touch path does at
                // hit 30. From 805 at 140 px per second the sheet reaches 0 in about 5.75 s.
                case 34:
                    message = "";
                    if (!rightWarmupPageTwo) {
                        mainSprite = SoundBank.rightWarmupSheet1;
                    }
                    posY = 104;
                    if (stepIndex == 34) {
                        // This runs every frame, so while the sheet waits at x 0 without
                        // keepScrolling, the 140 a correct press sets is zeroed again in the same
                        // frame.
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            // Truncation makes the step uneven: at 140 px per second and deltaTime
                            // 0.016, 805 - 2.24 = 802.76 becomes 802, while -10 - 2.24 = -12.24
                            // becomes -12.
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        // Past -1233 the page has fully scrolled out, so the next page starts at
                        // the right edge.
                        posX = 805;
                        if (!rightWarmupPageTwo) {
                            rightWarmupPageTwo = true;
                            mainSprite = SoundBank.rightWarmupSheet2;
                            keepScrolling = false;
                            break;
                        }
                        if (!rightWarmupPageThree) {
                            rightWarmupPageThree = true;
                            mainSprite = SoundBank.rightWarmupSheet3;
                            keepScrolling = false;
                            break;
                        }
                        // A finish by scrolling out keeps whatever totals were reached, so
                        // finalHitCount can be below 30 and grade a result on fewer notes.
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        keepScrolling = false;
                        clearHints();
                        stepIndex = 35;
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        // Only this level-one scroll-out path and the level-three Mexican Hat path
                        // call onStageAdvanced here. The touch-driven finish for the same song
                        // does not.
                        gameHost.onStageAdvanced();
                    }
                    break;
                // Grades the song each frame. More than 2 mistakes fails; otherwise mistakes of at
                // least half the hits, by integer division, is good, and fewer is great. With 30
                // hits and 2 mistakes, 2 >= 15 is false, so great; with 3 hits and 2 mistakes, 2
                // >= 1, so good; with 0 hits and 0 mistakes, 0 >= 0, so good.
                case 35:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        // The failed result image is drawn further left, at x 125 instead of 230.
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    // The result image drops from -200 to 90 at 1.5 times scrollSpeed; after a
                    // correct final note that is 210 px per second, about 1.4 s.
                    if (posY < 90) {
                        posY = (int) (posY + scrollSpeed * 1.5F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    keepScrolling = false;
                    rightWarmupPageTwo = false;
                    rightWarmupPageThree = false;
                    break;
                case 36:
                    posY = 700;
                    posX = 805;
                    rightWarmupPageTwo = false;
                    rightWarmupPageThree = false;
                    message = PlayerActivity.level1Step36Text;
                    textSize = 35.0F;
                    textX = 115;
                    break;
                case 37:
                    // Step 37 parks the picture off the left edge at x -800, and step 38 above the
                    // top at y -800.
                    posY = 249;
                    posX = -800;
                    message = PlayerActivity.level1Step37Text;
                    textSize = 25.0F;
                    textX = 80;
                    rightWarmupPageTwo = false;
                    rightWarmupPageThree = false;
                    break;
                case 38:
                    posX = 249;
                    posY = -800;
                    message = PlayerActivity.level1Step38Text;
                    textSize = 18.7F;
                    textX = 62;
                    break;
                case 39:
                    mainSprite = SoundBank.level1Step39Image;
                    posX = 180;
                    posY = 173;
                    message = PlayerActivity.level1Step39Text;
                    textSize = 45.0F;
                    textX = 110;
                    break;
                case 40:
                    mainSprite = SoundBank.level1Step40Image;
                    posX = 180;
                    posY = 173;
                    message = PlayerActivity.level1Step40Text;
                    textSize = 45.0F;
                    textX = 150;
                    break;
                case 41:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level1Step41Text;
                    textSize = 45.0F;
                    textX = 140;
                    break;
                case 42:
                    posY = 700;
                    message = PlayerActivity.level1Step42Text;
                    textSize = 20.0F;
                    textX = 95;
                    odeToJoyPageTwo = false;
                    break;
                // Second level-one song. It follows the same scroll rules as step 34, but it has
                // two pages, so the finish comes after page two.
                case 43:
                    message = "";
                    if (!odeToJoyPageTwo) {
                        mainSprite = SoundBank.odeToJoySheet1;
                    }
                    posY = 104;
                    if (stepIndex == 43) {
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        posX = 805;
                        if (!odeToJoyPageTwo) {
                            odeToJoyPageTwo = true;
                            mainSprite = SoundBank.odeToJoySheet2;
                            keepScrolling = false;
                            break;
                        }
                        // Scroll-out finish for this song, matching the touch finish at hit 30 and
                        // also calling gameHost.onStageAdvanced.
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        clearHints();
                        keepScrolling = false;
                        stepIndex = 44;
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        gameHost.onStageAdvanced();
                    }
                    break;
                // Same grading as step 35, but the result image drops at a fixed 300 px per
                // second, from -200 to 90 in about 1 s.
                case 44:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    if (posY < 90) {
                        posY = (int) (posY + 300.0F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    odeToJoyPageTwo = false;
                    break;
                // Step 45 hands over to level two: it resets the picture and text size, moves to
                // level 2 step 1 and replays the intro slide, whose title then names the new
                // level.
                case 45:
                    posX = 805;
                    posY = 600;
                    textSize = 30.0F;
                    level = 2;
                    stepIndex = 1;
                    savedLevel = 2;
                    lessonActive = false;
                    introSliding = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Level two's steps, laid out like level one's. Its songs are steps 13 and 18 with results at
     * 14 and 19, and step 20 moves on to level three.
     */
    private void updateLevelTwo(float deltaTime) {
        if (lessonActive) {
            switch (stepIndex) {
                case 0:
                    lessonActive = false;
                    introSliding = true;
                    break;
                case 1:
                    // Until PlayerActivity.level2Ready is true, the step shows nothing and asks
                    // gameHost for level 2 once; unlockPrompted stops the request from repeating
                    // every frame. The case is rechecked each frame, so the content appears as
                    // soon as the flag turns true.
                    if (!PlayerActivity.level2Ready) {
                        if (!unlockPrompted) {
                            gameHost.requestLevel("2");
                            unlockPrompted = true;
                        }
                        posY = 700;
                        message = "";
                        break;
                    }
                    mainSprite = SoundBank.level2Step1Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level2Step1Text;
                    textSize = 45.0F;
                    textX = 120;
                    break;
                case 2:
                    mainSprite = SoundBank.level2Step1Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level2Step2Text;
                    textSize = 23.0F;
                    textX = 62;
                    break;
                case 3:
                    mainSprite = SoundBank.level2Step1Image;
                    posX = 49;
                    posY = 170;
                    // Reuses a level-one text; steps 9, 11 and 12 below also reuse level-one
                    // texts.
                    message = PlayerActivity.level1Step23Text;
                    textSize = 22.0F;
                    textX = 65;
                    break;
                case 4:
                    mainSprite = SoundBank.level2Step1Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level2Step4Text;
                    textSize = 18.0F;
                    textX = 65;
                    break;
                case 5:
                    posY = 700;
                    message = PlayerActivity.level2Step5Text;
                    textSize = 22.0F;
                    textX = 62;
                    break;
                case 6:
                    mainSprite = SoundBank.level2Step6Image;
                    posX = 65;
                    posY = 104;
                    message = PlayerActivity.level2Step6Text;
                    textSize = 22.0F;
                    textX = 120;
                    break;
                case 7:
                    mainSprite = SoundBank.level2Step7Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level2Step7Text;
                    textSize = 25.0F;
                    textX = 105;
                    break;
                case 8:
                    mainSprite = SoundBank.level2Step7Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level2Step8Text;
                    textSize = 19.0F;
                    textX = 65;
                    break;
                case 9:
                    mainSprite = SoundBank.level2Step7Image;
                    posX = -5;
                    posY = 221;
                    message = PlayerActivity.level1Step30Text;
                    textSize = 19.0F;
                    textX = 65;
                    break;
                case 10:
                    posY = 700;
                    message = PlayerActivity.level2Step10Text;
                    textSize = 45.0F;
                    textX = 85;
                    break;
                case 11:
                    posY = 700;
                    message = PlayerActivity.level1Step32Text;
                    textSize = 35.0F;
                    textX = 95;
                    break;
                case 12:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level1Step33Text;
                    textSize = 25.0F;
                    textX = 80;
                    leftWarmupPageTwo = false;
                    leftWarmupPageThree = false;
                    break;
                // Left-hand song. It has three pages like step 34 and finishes to step 14; this
                // scroll-out finish does not call gameHost.onStageAdvanced.
                case 13:
                    message = "";
                    if (!leftWarmupPageTwo) {
                        mainSprite = SoundBank.leftWarmupSheet1;
                    }
                    posY = 104;
                    if (stepIndex == 13) {
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        posX = 805;
                        if (!leftWarmupPageTwo) {
                            leftWarmupPageTwo = true;
                            mainSprite = SoundBank.leftWarmupSheet2;
                            keepScrolling = false;
                            break;
                        }
                        if (!leftWarmupPageThree) {
                            leftWarmupPageThree = true;
                            mainSprite = SoundBank.leftWarmupSheet3;
                            keepScrolling = false;
                            break;
                        }
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        stepIndex = 14;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        keepScrolling = false;
                        clearHints();
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                    }
                    break;
                // Same grading and drop as level one step 35.
                case 14:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    if (posY < 90) {
                        posY = (int) (posY + scrollSpeed * 1.5F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    leftWarmupPageTwo = false;
                    leftWarmupPageThree = false;
                    break;
                case 15:
                    leftWarmupPageTwo = false;
                    leftWarmupPageThree = false;
                    mainSprite = SoundBank.level2Step15Image;
                    posX = 180;
                    posY = 173;
                    message = PlayerActivity.level2Step15Text;
                    textSize = 45.0F;
                    textX = 110;
                    break;
                case 16:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level2Step16Text;
                    textSize = 45.0F;
                    textX = 140;
                    break;
                case 17:
                    posY = 700;
                    message = PlayerActivity.level2Step17Text;
                    textSize = 16.9F;
                    textX = 56;
                    auraLeePageTwo = false;
                    break;
                // Two-page song that finishes to step 19, under the same scroll rules.
                case 18:
                    message = "";
                    if (!auraLeePageTwo) {
                        mainSprite = SoundBank.auraLeeSheet1;
                    }
                    posY = 104;
                    if (stepIndex == 18) {
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        posX = 805;
                        if (!auraLeePageTwo) {
                            auraLeePageTwo = true;
                            mainSprite = SoundBank.auraLeeSheet2;
                            keepScrolling = false;
                            break;
                        }
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        stepIndex = 19;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        keepScrolling = false;
                        clearHints();
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                    }
                    break;
                case 19:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    if (posY < 90) {
                        posY = (int) (posY + scrollSpeed * 1.5F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    auraLeePageTwo = false;
                    break;
                // Hands over to level three step 1 and replays the intro.
                case 20:
                    posX = 805;
                    posY = 600;
                    textSize = 30.0F;
                    level = 3;
                    stepIndex = 1;
                    savedLevel = 3;
                    lessonActive = false;
                    introSliding = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Level three's steps. Its songs are at 12 and 17 with results at 13 and 18, and step 19
     * stores level 4 and moves toward the next screen.
     */
    private void updateLevelThree(float deltaTime) {
        if (lessonActive) {
            switch (stepIndex) {
                case 0:
                    lessonActive = false;
                    introSliding = true;
                    break;
                // Same unlock wait as level two step 1, for level 3.
                case 1:
                    if (!PlayerActivity.level3Ready) {
                        if (!unlockPrompted) {
                            gameHost.requestLevel("3");
                            unlockPrompted = true;
                        }
                        posY = 700;
                        message = "";
                        break;
                    }
                    mainSprite = SoundBank.level3Step1Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step1Text;
                    textSize = 38.0F;
                    textX = 80;
                    break;
                case 2:
                    mainSprite = SoundBank.level3Step2Image;
                    posX = 0;
                    posY = 176;
                    message = PlayerActivity.level3Step2Text;
                    textSize = 45.0F;
                    textX = 150;
                    break;
                case 3:
                    posY = 700;
                    message = PlayerActivity.level3Step3Text;
                    textSize = 17.0F;
                    textX = 35;
                    break;
                case 4:
                    mainSprite = SoundBank.level3Step4Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step4Text;
                    textSize = 45.0F;
                    textX = 150;
                    break;
                case 5:
                    mainSprite = SoundBank.level3Step5Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step5Text;
                    textSize = 19.0F;
                    textX = 45;
                    break;
                case 6:
                    mainSprite = SoundBank.level3Step6Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step6Text;
                    textSize = 30.0F;
                    textX = 95;
                    break;
                case 7:
                    mainSprite = SoundBank.level3Step7Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step7Text;
                    textSize = 27.0F;
                    textX = 88;
                    break;
                case 8:
                    mainSprite = SoundBank.level3Step8Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step8Text;
                    textSize = 18.0F;
                    textX = 47;
                    break;
                case 9:
                    mainSprite = SoundBank.level3Step8Image;
                    posX = 49;
                    posY = 170;
                    message = PlayerActivity.level3Step9Text;
                    textSize = 18.0F;
                    textX = 47;
                    break;
                case 10:
                    posY = 700;
                    message = PlayerActivity.level3Step10Text;
                    textSize = 35.0F;
                    textX = 85;
                    break;
                case 11:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level3Step11Text;
                    textSize = 23.0F;
                    textX = 57;
                    grandStaffPageTwo = false;
                    break;
                case 12:
                    message = "";
                    if (!grandStaffPageTwo) {
                        mainSprite = SoundBank.grandStaffSheet1;
                    }
                    // This song's sheet is drawn at y 1 instead of 104 as in the other levels;
                    // step 17 uses y 0.
                    posY = 1;
                    if (stepIndex == 12) {
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        posX = 805;
                        if (!grandStaffPageTwo) {
                            grandStaffPageTwo = true;
                            mainSprite = SoundBank.grandStaffSheet2;
                            keepScrolling = false;
                            break;
                        }
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        stepIndex = 13;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        keepScrolling = false;
                        clearHints();
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                    }
                    break;
                case 13:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    if (posY < 90) {
                        posY = (int) (posY + scrollSpeed * 1.5F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    grandStaffPageTwo = false;
                    break;
                // While showMidLevelNotice is set, step 14 shows the replay text with the picture
                // hidden; otherwise it shows the step 14 text.
                case 14:
                    if (showMidLevelNotice) {
                        posX = 805;
                        posY = 700;
                        message = PlayerActivity.level3ReplayText;
                        textSize = 32.0F;
                        textX = 64;
                        break;
                    }
                    posY = 700;
                    message = PlayerActivity.level3Step14Text;
                    textSize = 35.0F;
                    textX = 95;
                    break;
                case 15:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level3Step15Text;
                    textSize = 18.0F;
                    textX = 45;
                    break;
                case 16:
                    posY = 700;
                    posX = 805;
                    message = PlayerActivity.level3Step16Text;
                    textSize = 35.0F;
                    textX = 95;
                    mexicanHatPageTwo = false;
                    break;
                // Two-page song finishing to step 18. This scroll-out finish calls
                // onStageAdvanced, while the touch finish at hit 19 calls leavePlayStage instead.
                case 17:
                    message = "";
                    if (!mexicanHatPageTwo) {
                        mainSprite = SoundBank.mexicanHatSheet1;
                    }
                    posY = 0;
                    if (stepIndex == 17) {
                        if (posX <= 0 && !keepScrolling) {
                            scrollSpeed = 0;
                        }
                        if (posX > -1233) {
                            posX = (int) (posX - scrollSpeed * deltaTime);
                            break;
                        }
                        posX = 805;
                        if (!mexicanHatPageTwo) {
                            mexicanHatPageTwo = true;
                            mainSprite = SoundBank.mexicanHatSheet2;
                            keepScrolling = false;
                            break;
                        }
                        sparkleX = 320;
                        sparkleY = 280;
                        sparkleSize = 30;
                        stepIndex = 18;
                        SoundBank.songCompleteSound.play(1.0F);
                        posX = 249;
                        posY = -200;
                        keepScrolling = false;
                        clearHints();
                        finalHitCount = hitCount;
                        finalMistakeCount = mistakeCount;
                        hitCount = 0;
                        mistakeCount = 0;
                        gameHost.onStageAdvanced();
                    }
                    break;
                case 18:
                    posX = 230;
                    if (finalMistakeCount > 2) {
                        mainSprite = SoundBank.resultFailed;
                        posX = 125;
                    } else if (finalMistakeCount >= finalHitCount / 2) {
                        mainSprite = SoundBank.resultGood;
                    } else {
                        mainSprite = SoundBank.resultGreat;
                    }
                    if (posY < 90) {
                        posY = (int) (posY + scrollSpeed * 1.5F * deltaTime);
                    } else {
                        posY = 90;
                    }
                    message = "";
                    textSize = 35.0F;
                    textX = 90;
                    mexicanHatPageTwo = false;
                    break;
                case 19:
                    // Gated in the same way by showEndLevelNotice; with the flag clear, the step
                    // moves to level 4.
                    if (showEndLevelNotice) {
                        posX = 805;
                        posY = 700;
                        message = PlayerActivity.level3ReplayText;
                        textSize = 32.0F;
                        textX = 64;
                        break;
                    }
                    posX = 805;
                    posY = 600;
                    textSize = 30.0F;
                    level = 4;
                    stepIndex = 1;
                    savedLevel = 4;
                    // Stores level 4 through gameHost before checking whether it is ready, so the
                    // stored level advances even when an unlock request follows.
                    gameHost.saveLevel(level);
                    // If level 4 is not ready, the request is made once and the screen stays on
                    // level 4 step 1, where updateLevelFour keeps waiting without asking again;
                    // otherwise it hands off at once through AssetLoadScreen.loadNoteCountScreen.
                    if (!PlayerActivity.level4Ready) {
                        if (!unlockPrompted) {
                            gameHost.requestLevel("4");
                            unlockPrompted = true;
                        }
                        break;
                    }
                    AssetLoadScreen.loadNoteCountScreen(engine);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Level four's only active step waits for PlayerActivity.level4Ready, asking once for the
     * unlock, and then hands off through AssetLoadScreen.loadNoteCountScreen. Step 0 replays the
     * intro, as in the other levels.
     */
    private void updateLevelFour(float deltaTime) {
        if (lessonActive) {
            switch (stepIndex) {
                case 0:
                    lessonActive = false;
                    introSliding = true;
                    break;
                case 1:
                    if (!PlayerActivity.level4Ready) {
                        if (!unlockPrompted) {
                            gameHost.requestLevel("4");
                            unlockPrompted = true;
                        }
                        posY = 700;
                        message = "";
                        break;
                    }
                    AssetLoadScreen.loadNoteCountScreen(engine);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Animates an arrow-button slide and then moves one octave. Left: the overlay moves right from
     * -800 to 0 and the panel steps down; right: it moves left from 0 to -800 and the panel steps
     * up. Unlike the octave buttons, the selected octave changes only when the slide ends, so
     * notes keep the old octave for about 1.14 s.
     */
    private void updateOctaveArrows(float deltaTime) {
        if (slidingLeft) {
            if (slideOffset < 0) {
                slideOffset = (int) (slideOffset + 700.0F * deltaTime);
            } else {
                slideOffset = 0;
                slidingLeft = false;
                // Each branch sets currentPanel and the matching position together, keeping the
                // two in step for later slides.
                if (currentPanel == SoundBank.slotTile2) {
                    currentPanel = SoundBank.slotTile1;
                    selectOctaveOne();
                } else if (currentPanel == SoundBank.slotTile3) {
                    currentPanel = SoundBank.slotTile2;
                    selectOctaveTwo();
                } else if (currentPanel == SoundBank.slotTile4) {
                    currentPanel = SoundBank.slotTile3;
                    selectOctaveThree();
                } else if (currentPanel == SoundBank.slotTile5) {
                    currentPanel = SoundBank.slotTile4;
                    selectOctaveFour();
                } else if (currentPanel == SoundBank.slotTile6) {
                    currentPanel = SoundBank.slotTile5;
                    selectOctaveFive();
                }
            }
        } else if (slidingRight) {
            if (slideOffset > -800) {
                slideOffset = (int) (slideOffset - 700.0F * deltaTime);
            } else {
                slideOffset = -800;
                slidingRight = false;
                // The checks run from panel five downward. Panel six has no branch, because the
                // right arrow does not start a slide there.
                if (currentPanel == SoundBank.slotTile5) {
                    currentPanel = SoundBank.slotTile6;
                    selectOctaveSix();
                } else if (currentPanel == SoundBank.slotTile4) {
                    currentPanel = SoundBank.slotTile5;
                    selectOctaveFive();
                } else if (currentPanel == SoundBank.slotTile3) {
                    currentPanel = SoundBank.slotTile4;
                    selectOctaveFour();
                } else if (currentPanel == SoundBank.slotTile2) {
                    currentPanel = SoundBank.slotTile3;
                    selectOctaveThree();
                } else if (currentPanel == SoundBank.slotTile1) {
                    currentPanel = SoundBank.slotTile2;
                    selectOctaveTwo();
                }
            }
        }
    }

    // Either leaves for the song menu or replays the finished song.
    private void handleResultChoice(float deltaTime) {
        // Song names are compared as exact strings. Each branch acts only while stepIndex is that
        // song's result step.
        if (ScoreFormatter.songName.equals("Ode To Joy")) {
            // The result step for this song is 44. Touches at any other step fall through without
            // effect.
            if (stepIndex == 44) {
                // Advances the sparkle one extra step on top of the per-frame call in
                // handleTouchEvents.
                updateSparkle(deltaTime);
                // A passing grade without a retry request reports the stage, leaves the play
                // stage, clears gameRunning and replaces this scene with a new ScoreFormatter
                // scene.
                if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                    gameHost.onStageAdvanced();
                    gameHost.leavePlayStage();
                    gameRunning = false;
                    engine.setScene(new ScoreFormatter(engine));
                } else {
                    // Retry, or a failed grade: clears hints and counters, sets this song's first
                    // hint (hintKeyThree, as the constructor does for step 43), hides the feedback
                    // and restores the scroll speed.
                    clearHints();
                    hitCount = 0;
                    mistakeCount = 0;
                    hintKeyThree = true;
                    showCorrect = false;
                    showWrong = false;
                    scrollSpeed = 140;
                    posX = 805;
                    keepScrolling = false;
                    resultButtonsEnabled = false;
                    // Stepping stepIndex back by one returns from the result step to the song step.
                    // posX = 805 restarts the sheet off the right edge.
                    stepIndex--;
                }
            }
        } else if (ScoreFormatter.songName.equals("Mexican Hat Dance")) {
            if (stepIndex == 18) {
                updateSparkle(deltaTime);
                if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                    gameHost.onStageAdvanced();
                    gameHost.leavePlayStage();
                    gameRunning = false;
                    engine.setScene(new ScoreFormatter(engine));
                } else {
                    clearHints();
                    hitCount = 0;
                    mistakeCount = 0;
                    showCorrect = false;
                    showWrong = false;
                    scrollSpeed = 140;
                    // This song restarts on hintKeyFive, the same hint the constructor gives level
                    // three step 17.
                    hintKeyFive = true;
                    stepIndex--;
                    posX = 805;
                    keepScrolling = false;
                    resultButtonsEnabled = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Aura Lee")) {
            if (stepIndex == 19) {
                updateSparkle(deltaTime);
                if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                    gameHost.onStageAdvanced();
                    gameHost.leavePlayStage();
                    gameRunning = false;
                    engine.setScene(new ScoreFormatter(engine));
                } else {
                    clearHints();
                    hitCount = 0;
                    mistakeCount = 0;
                    // Restarts on hintKeyOne, the same hint the constructor gives level two step
                    // 18.
                    hintKeyOne = true;
                    showCorrect = false;
                    showWrong = false;
                    scrollSpeed = 140;
                    posX = 805;
                    keepScrolling = false;
                    resultButtonsEnabled = false;
                    stepIndex--;
                }
            }
        } else if (ScoreFormatter.songName.equals("The Grand Staff")) {
            if (stepIndex == 13) {
                updateSparkle(deltaTime);
                if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                    gameHost.onStageAdvanced();
                    gameHost.leavePlayStage();
                    gameRunning = false;
                    engine.setScene(new ScoreFormatter(engine));
                } else {
                    clearHints();
                    hitCount = 0;
                    mistakeCount = 0;
                    showCorrect = false;
                    showWrong = false;
                    scrollSpeed = 140;
                    // Restarts on hintKeyOne, the same hint the constructor gives level three step
                    // 12.
                    hintKeyOne = true;
                    stepIndex--;
                    posX = 805;
                    keepScrolling = false;
                    resultButtonsEnabled = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Right Hand Warm-up")) {
            if (stepIndex == 35) {
                updateSparkle(deltaTime);
                if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                    gameHost.onStageAdvanced();
                    gameHost.leavePlayStage();
                    gameRunning = false;
                    engine.setScene(new ScoreFormatter(engine));
                } else {
                    clearHints();
                    hitCount = 0;
                    mistakeCount = 0;
                    showCorrect = false;
                    showWrong = false;
                    scrollSpeed = 140;
                    // Restarts on hintKeyOne, the same hint the constructor gives level one step
                    // 34.
                    hintKeyOne = true;
                    stepIndex--;
                    posX = 805;
                    keepScrolling = false;
                    resultButtonsEnabled = false;
                }
            }
        } else if (ScoreFormatter.songName.equals("Left Hand Warm-up") && stepIndex == 14) {
            updateSparkle(deltaTime);
            if (mainSprite != SoundBank.resultFailed && !replayRequested) {
                gameHost.onStageAdvanced();
                gameHost.leavePlayStage();
                gameRunning = false;
                engine.setScene(new ScoreFormatter(engine));
            } else {
                clearHints();
                hitCount = 0;
                mistakeCount = 0;
                showCorrect = false;
                showWrong = false;
                scrollSpeed = 140;
                // Restarts on hintKeyFive, the same hint the constructor gives level two step 13.
                hintKeyFive = true;
                stepIndex--;
                posX = 805;
                keepScrolling = false;
                resultButtonsEnabled = false;
            }
        }
    }

    /**
     * Loops the sparkle on the result screen. It rises 150 px per second and shrinks one pixel per
     * call, and once it reaches y 0 or above it restarts at y 280, size 30. On the first pass from
     * 280 it crosses 180 after about 0.67 s, which enables the result buttons; they stay enabled
     * until a replay clears them.
     */
    private void updateSparkle(float deltaTime) {
        if (sparkleY > 0) {
            sparkleY = (int) (sparkleY - 150.0F * deltaTime);
            sparkleSize--;
            if (sparkleY <= 180) {
                resultButtonsEnabled = true;
            }
        } else {
            sparkleY = 280;
            sparkleSize = 30;
        }
    }

    /**
     * Draws the scene from fields alone, in layers: background, keyboard panel and any slide
     * overlay, pressed keys, octave selector and marker, the title frame, and then either the song
     * title or the lesson content. Later draws cover earlier ones.
     */
    @Override
    public void render(float deltaTime) {
        Canvas canvas = engine.getGraphics();
        canvas.drawImage(SoundBank.background, 0.0F, 0.0F);
        // The settled keyboard panel is always drawn at y 190; during a slide the overlay at
        // slideOffset covers it.
        canvas.drawImage(currentPanel, 0.0F, 190.0F);
        // The overlay is drawn only while one of the five slide flags is set.
        if (octaveSliding || slidingRight || slidingLeft || returnToFirstOctave || returnToFourthOctave) {
            canvas.drawImage(SoundBank.slideTile, slideOffset, 190.0F);
        }
        if (blackKeyDown) {
            canvas.drawImage(SoundBank.blackKeyPressed, cursorX, cursorY);
        }
        // The pressed overlays sit at fixed x positions, one per white key, matching the x values
        // onCorrectNote uses for the sparkle.
        if (keyOneDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed1, 0.0F, 130.0F);
        }
        if (keyTwoDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed2, 81.0F, 130.0F);
        }
        if (keyThreeDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed3, 161.0F, 130.0F);
        }
        if (keyFourDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed4, 242.0F, 130.0F);
        }
        if (keyFiveDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed5, 320.0F, 130.0F);
        }
        if (keySixDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed6, 401.0F, 130.0F);
        }
        if (keySevenDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed7, 481.0F, 130.0F);
        }
        if (keyEightDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed8, 562.0F, 130.0F);
        }
        if (keyNineDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed9, 640.0F, 130.0F);
        }
        if (keyTenDown) {
            canvas.drawImage(SoundBank.whiteKeyPressed10, 720.0F, 130.0F);
        }
        canvas.drawImage(SoundBank.octaveSelector, 193.0F, 188.0F);
        // The marker positions match the left edges of the six octave-button hit areas.
        if (positionOne) {
            canvas.drawImage(SoundBank.octaveMarker, 283.0F, 190.0F);
        } else if (positionTwo) {
            canvas.drawImage(SoundBank.octaveMarker, 307.0F, 190.0F);
        } else if (positionThree) {
            canvas.drawImage(SoundBank.octaveMarker, 342.0F, 190.0F);
        } else if (positionFour) {
            canvas.drawImage(SoundBank.octaveMarker, 388.0F, 190.0F);
        } else if (positionFive) {
            canvas.drawImage(SoundBank.octaveMarker, 434.0F, 190.0F);
        } else if (positionSix) {
            canvas.drawImage(SoundBank.octaveMarker, 475.0F, 190.0F);
        }
        // The title frame is always drawn; outside the title it rests at y 600, below the keys.
        canvas.drawImage(titleFrame, 180.0F, titleY);
        // While the title shows, only the title text is drawn. Titles containing any of the four
        // listed names use 26 pt at textX - 70, and others use 30 pt at textX - 50.
        if (titleShowing) {
            if (!songTitle.contains("Mexican Hat Dance") && !songTitle.contains("Right Hand Warm-up")
                    && !songTitle.contains("Left Hand Warm-up") && !songTitle.contains("The Grand Staff")) {
                canvas.drawText(songTitle, textX - 50, textY, 30.0F, textColor);
            } else {
                canvas.drawText(songTitle, textX - 70, textY, 26.0F, textColor);
            }
        } else if (lessonActive) {
            // The step message is drawn with fadeInAlpha.
            canvas.drawTextAlpha(message, textX, textY, textSize, textColor, fadeInAlpha);
            // Result panel after a song is finished.
            if (level == 1 && (stepIndex == 35 || stepIndex == 44) || level == 2 && (stepIndex == 14 || stepIndex == 19) || level == 3 && (stepIndex == 13 || stepIndex == 18)) {
                // Result panel for each song's result step: title, score and mistakes, sparkles,
                // celebration icons and buttons. mainSprite is drawn after it, so the grade image
                // sits on top.
                canvas.drawImage(SoundBank.resultPanel, 130.0F, 43.0F);
                // Two bars at the same spot: a 6 px light-blue bar with a 4 px blue bar over its
                // top, leaving a 2 px light-blue line below.
                canvas.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                canvas.fillRect(130, 105, 437, 4, Color.BLUE);
                if (!songTitle.contains("Mexican Hat Dance") && !songTitle.contains("Right Hand Warm-up")
                        && !songTitle.contains("Left Hand Warm-up") && !songTitle.contains("The Grand Staff")) {
                    canvas.drawTitleText(songTitle, 250, 85, 22.0F, Color.YELLOW);
                } else {
                    canvas.drawTitleText(songTitle, 213, 85, 21.0F, Color.YELLOW);
                }
                // The labels come from PlayerActivity, and the numbers are drawn at x 480 on the
                // same rows.
                canvas.drawText(PlayerActivity.scoreLabel + " :", 150, 280, 34.0F, Color.WHITE);
                canvas.drawText(PlayerActivity.mistakeLabel + " :", 150, 360, 34.0F, Color.WHITE);
                canvas.drawScaledImage(SoundBank.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                canvas.drawScaledImage(SoundBank.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                // The score is hits minus mistakes, floored at 0: 30 hits and 2 mistakes show 28,
                // and 1 hit with 2 mistakes shows 0.
                canvas.drawText((finalHitCount - finalMistakeCount < 0 ? 0 : finalHitCount - finalMistakeCount) + "", 480, 280, 36.0F, Color.YELLOW);
                canvas.drawText("" + finalMistakeCount, 480, 360, 36.0F, Color.YELLOW);
                // These sparkles follow the loop driven by updateSparkle; the scaled draw shrinks
                // the 42 by 42 image to sparkleSize.
                canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, sparkleX - 15, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);
                // Group one's two icons move together, the second drawn 110 px left of and 80 px
                // below the first.
                canvas.drawImageAlpha(celebrationSprite1, celebrationX1, celebrationY1, celebrationAlpha1);
                canvas.drawImageAlpha(celebrationSprite2, celebrationX1 - 110, celebrationY1 + 80, celebrationAlpha1);
                canvas.drawImageAlpha(celebrationSprite3, celebrationX2, celebrationY2, celebrationAlpha2);
                // The button positions match the hit areas handleTouchEvents checks for each
                // grade.
                if (mainSprite == SoundBank.resultFailed) {
                    canvas.drawImage(SoundBank.retryButton, 240.0F, 390.0F);
                    canvas.drawImage(SoundBank.shareButton, 370.0F, 390.0F);
                } else {
                    canvas.drawImage(SoundBank.retryButton, 175.0F, 390.0F);
                    canvas.drawImage(SoundBank.nextButton, 305.0F, 390.0F);
                    canvas.drawImage(SoundBank.shareButton, 435.0F, 390.0F);
                }
            }
            // mainSprite fades in with imageAlpha.
            canvas.drawImageAlpha(mainSprite, posX, posY, imageAlpha);
            // On step 10 of any level, a second copy is drawn at x 577 at the same y.
            if (stepIndex == 10) {
                canvas.drawImageAlpha(mainSprite, 577.0F, posY, imageAlpha);
            }
            // During a song step the feedback shows. After a correct press it is the right icon
            // and four sparkles at the pressed key; after a wrong press it is the wrong icon plus
            // a note marker above each key whose hint flag is set. The icons appear only when
            // PlayerActivity.showHitIcons is true.
            if (level == 1 && (stepIndex == 34 || stepIndex == 43) || level == 2 && (stepIndex == 13 || stepIndex == 18) || level == 3 && (stepIndex == 12 || stepIndex == 17)) {
                if (showCorrect) {
                    if (PlayerActivity.showHitIcons) {
                        canvas.drawImageAlpha(SoundBank.correctIcon, feedbackX, feedbackY, feedbackAlpha);
                    }
                    canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, sparkleX - 10, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                    canvas.drawScaledImage(SoundBank.sparkle, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);
                } else if (showWrong) {
                    if (PlayerActivity.showHitIcons) {
                        canvas.drawImageAlpha(SoundBank.wrongIcon, feedbackX, feedbackY, feedbackAlpha);
                    }
                    // Markers cover only keys one to five; a hint that key eight, nine or ten
                    // could satisfy is marked over its lower twin.
                    if (hintKeyOne) {
                        canvas.drawImage(SoundBank.noteImage, 0.0F, 260.0F);
                    }
                    if (hintKeyTwo) {
                        canvas.drawImage(SoundBank.noteImage, 81.0F, 260.0F);
                    }
                    if (hintKeyThree) {
                        canvas.drawImage(SoundBank.noteImage, 161.0F, 260.0F);
                    }
                    if (hintKeyFour) {
                        canvas.drawImage(SoundBank.noteImage, 242.0F, 260.0F);
                    }
                    if (hintKeyFive) {
                        canvas.drawImage(SoundBank.noteImage, 320.0F, 260.0F);
                    }
                }
            }
            // The level menu overlay puts a lock icon on each level from 2 to 11 whose
            // PlayerActivity ready flag is false.
            if (levelMenuVisible) {
                canvas.drawImage(SoundBank.levelMenu, 274.0F, 185.0F);
                if (!PlayerActivity.level2Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 470.0F, 244.0F);
                }
                if (!PlayerActivity.level3Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 355.0F, 327.0F);
                }
                if (!PlayerActivity.level4Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 470.0F, 327.0F);
                }
                if (!PlayerActivity.level5Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 355.0F, 423.0F);
                }
                if (!PlayerActivity.level6Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 470.0F, 423.0F);
                }
                if (!PlayerActivity.level7Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 590.0F, 244.0F);
                }
                if (!PlayerActivity.level8Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 720.0F, 244.0F);
                }
                if (!PlayerActivity.level9Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 590.0F, 327.0F);
                }
                if (!PlayerActivity.level10Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 720.0F, 327.0F);
                }
                if (!PlayerActivity.level11Ready) {
                    canvas.drawImage(SoundBank.lockIcon, 585.0F, 423.0F);
                }
            }
        }
    }

    /**
     * Pause, resume and destroy do nothing; all state stays in fields.
     */
    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    /**
     * Each selectOctave method sets its own position flag and clears the other five, keeping
     * exactly one octave selected. They do not change currentPanel, which only the slide code
     * updates.
     */
    private void selectOctaveOne() {
        positionOne = true;
        positionTwo = false;
        positionThree = false;
        positionFour = false;
        positionFive = false;
        positionSix = false;
    }

    private void selectOctaveTwo() {
        positionOne = false;
        positionTwo = true;
        positionThree = false;
        positionFour = false;
        positionFive = false;
        positionSix = false;
    }

    private void selectOctaveThree() {
        positionOne = false;
        positionTwo = false;
        positionThree = true;
        positionFour = false;
        positionFive = false;
        positionSix = false;
    }

    private void selectOctaveFour() {
        positionOne = false;
        positionTwo = false;
        positionThree = false;
        positionFour = true;
        positionFive = false;
        positionSix = false;
    }

    private void selectOctaveFive() {
        positionOne = false;
        positionTwo = false;
        positionThree = false;
        positionFour = false;
        positionFive = true;
        positionSix = false;
    }

    private void selectOctaveSix() {
        positionOne = false;
        positionTwo = false;
        positionThree = false;
        positionFour = false;
        positionFive = false;
        positionSix = true;
    }

    /**
     * Counts a correct press: bumps hitCount, which the caller reads right after to pick the next
     * hint, reports it to gameHost, shows the right icon from (450, 300) at full alpha, and
     * restarts the sparkle at y 250, size 42.
     */
    private void onCorrectNote() {
        hitCount++;
        gameHost.recordHit();
        showCorrect = true;
        feedbackX = 450;
        feedbackY = 300;
        showWrong = false;
        feedbackAlpha = 255;
        sparkleY = 250;
        sparkleSize = 42;
        // The sparkle goes over the pressed key. The checks run in order, so if several key flags
        // are still set the last matching one wins, and a black key overrides all. Keys six and
        // seven have no entry; their presses never count as correct.
        if (keyOneDown) {
            sparkleX = 0;
        }
        if (keyTwoDown) {
            sparkleX = 81;
        }
        if (keyThreeDown) {
            sparkleX = 161;
        }
        if (keyFourDown) {
            sparkleX = 242;
        }
        if (keyFiveDown) {
            sparkleX = 320;
        }
        if (keyEightDown) {
            sparkleX = 562;
        }
        if (keyNineDown) {
            sparkleX = 640;
        }
        if (keyTenDown) {
            sparkleX = 720;
        }
        if (blackKeyDown) {
            sparkleX = cursorX;
        }
    }

    /**
     * Counts a mistake, reports it to gameHost, shows the wrong icon and stops the sheet until the
     * next correct press sets scrollSpeed back to 140. hitCount is unchanged, so the same key
     * stays expected.
     */
    private void onWrongNote() {
        showCorrect = false;
        showWrong = true;
        mistakeCount++;
        gameHost.recordMiss();
        feedbackX = 450;
        feedbackY = 300;
        feedbackAlpha = 255;
        scrollSpeed = 0;
    }

    /**
     * Clears all six hint flags. It is used when a song finishes or restarts, before any starting
     * hint is set.
     */
    private void clearHints() {
        hintKeyOne = false;
        hintKeyTwo = false;
        hintKeyThree = false;
        hintKeyFour = false;
        hintKeyFive = false;
        hintKeySix = false;
    }

    /**
     * Opens the system share chooser with a plain-text message holding the song title and score.
     */
    private void shareScore() {
        // The intent work runs on the activity's UI thread through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Walks every activity that can receive a plain-text ACTION_SEND. Each pass
                // replaces EXTRA_TEXT on the same intent: one text when the activity's lower-cased
                // class name contains the word tested below, and the score text otherwise. The
                // text that is sent is therefore the one picked for the last activity in the list.
                for (ResolveInfo info : PianoGameScreen.this.activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "http://play.google.com/store/apps/details?id=com.example.musicapp");
                        continue;
                    }
                    // The score in the text is hits minus mistakes floored at 0, as on the result
                    // panel; 30 hits with 2 mistakes gives 28.
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "I just played " + PianoGameScreen.this.songTitle + " and scored "
                            + (PianoGameScreen.this.finalHitCount - PianoGameScreen.this.finalMistakeCount < 0 ? 0 : PianoGameScreen.this.finalHitCount - PianoGameScreen.this.finalMistakeCount)
                            + ". Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.example.musicapp");
                }
                // One chooser is started for the single intent built above.
                PianoGameScreen.this.activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    @Override
    public void onDestroy() {}
}
