/*
 * Runs a piano lesson scene for levels 4 to 10 and hands levels 1 to 3 off through the level menu.
 * Each frame, update first applies this frame's touches: the back and forward buttons,
 * instrument-panel buttons, keyboard presses and quiz answers. It then runs the current level's
 * stage step, the intro board animation, and the fade, slide and effect animations, and render
 * draws the result. Progress is the pair mode (level) and stage (step within it), restored from
 * and saved to the host together with per-part cleared flags that gate the forward button.
 * Playable sheets are scripted: each correct press raises tapCount, and the new count decides
 * which lane*Expected flag is set for the next note.
 */
package com.bratanix.renlpianotenshen;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Toast;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Tile;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The engine passed in must also be a GameHost and an Activity, because the constructor casts it
 * to both. A ClassCastException is thrown otherwise.
 */
public class PianoGameScene extends GameScene {
	public static boolean running;
	/**
	 * Seconds per intro board animation frame. The handler adds deltaTime to frameTimer and steps
	 * frameIndex once for every whole interval, so a 0.2 s frame advances two board frames and
	 * keeps 0.04 s for the next frame.
	 */
	public static float stepInterval = 0.08F;
	private boolean slideToFirstPanel;
	/**
	 * Snapshot of tapCount and missCount taken when a playable sheet ends, because both live
	 * counters are zeroed in the same step. The result stages of levels 6 to 10 grade and display
	 * these snapshots instead of the live counts.
	 */
	private int lastTapCount;
	private int lastMissCount;
	private boolean slideToFourthPanel;
	/**
	 * True once the level 6 stage 17 sheet has moved to its second page, either by scrolling off
	 * the first page or by the scripted 12th hit. Stages 16 and 18 clear it again.
	 */
	private boolean level6Page2Shown;
	/**
	 * Key highlight flags. A touch down on a white key sets its flag, any touch up clears all ten,
	 * render draws a highlight for each set flag, and onHit reads them to place the hit spark.
	 */
	boolean key1Pressed;
	boolean key2Pressed;
	boolean key3Pressed;
	boolean key4Pressed;
	boolean key5Pressed;
	boolean key6Pressed;
	boolean key7Pressed;
	boolean key8Pressed;
	boolean key9Pressed;
	boolean key10Pressed;
	/**
	 * Set with cursorX/cursorY when any black key is touched. It is cleared on touch up, like the
	 * white key flags.
	 */
	boolean blackKeyPressed;
	/**
	 * The six board images cycled during the intro countdown. Index frameIndex (0 to 5) selects
	 * one, and the modulo in the handler keeps it in range.
	 */
	ArrayList<Tile> boardFrames = new ArrayList<>(6);
	/**
	 * Draw position of the black key highlight. The x is copied from the left edge of the touched
	 * black key's hit zone, and the y is always 132.
	 */
	int cursorX = 53;
	int cursorY = 132;
	/**
	 * Seconds accumulated toward the next board frame. It always stays below stepInterval after
	 * the stepping loop.
	 */
	float frameTimer = 0.0F;
	/**
	 * Banner title drawn while bannerActive. It is built from the level label and mode once the
	 * countdown ends.
	 */
	private String titleText = "";
	/**
	 * Instruction text of the current stage, drawn with fadeAlpha while stageActive. An empty
	 * string is set for picture and sheet stages.
	 */
	private String hintText = "";
	private float textSize = 30.0F;
	private int textColor = Color.BLACK;
	GameHost host;
	Activity activity;
	private int frameIndex;
	/**
	 * Alpha of hintText. Each back or forward press drops it to 40, and update raises it by 4 per
	 * frame up to 255, so new text fades in over 54 frames ((255 - 40) / 4 rounded up).
	 */
	private int fadeAlpha;
	/**
	 * Alpha of stageBackground, raised by 4 per frame up to 255. updateBackdrop lowers it to 80 on
	 * each stage change so the new image fades in.
	 */
	private int overlayAlpha;
	/**
	 * X of the sliding panel cover image, kept between -800 and 0. Moving toward 0 shows a change
	 * to a lower panel and moving toward -800 a change to a higher one, at 700 px/s, so a full 800
	 * px run takes about 1.14 s.
	 */
	private int panelSlideX;
	/**
	 * Quiz answer state in levels 4 and 5: 0 none, 1 correct, 2 wrong. A correct answer makes the
	 * stage step slide the note strip out and move to the next question. A wrong answer only shows
	 * the mark and leaves the question in place.
	 */
	private int pressState;
	/**
	 * True while the intro board and banner run. countdownActive narrows it to the first two
	 * seconds, when the board frames animate.
	 */
	private boolean timerActive;
	/**
	 * Guards host.requestLevel so a locked level's stage 1 calls it once per visit. The forward
	 * button clears it when the level is still locked, so the request is made again on the next
	 * frame.
	 */
	private boolean messageShown;
	/**
	 * False during the intro. It becomes true when the banner finishes. It gates the per-level
	 * stage step, the back and forward buttons, the keyboard scoring and the drawing of stage
	 * content.
	 */
	private boolean stageActive;
	private boolean countdownActive;
	/**
	 * Shows the book icon and lets a tap on it open the level menu. It stays false while the board
	 * slides in.
	 */
	private boolean bannerShown;
	/**
	 * Second intro phase, after the countdown: the title text is drawn and, after four seconds,
	 * the board and title move off.
	 */
	private boolean bannerActive;
	private boolean firstReplayPending;
	/**
	 * One-time replay offers at the ends of levels 9 and 10. The first forward press at stage 13
	 * (level 9) or 22 (level 10) sends the player back to replay the sheet and clears the flag.
	 * The next press moves on.
	 */
	private boolean replayOffered9;
	private boolean replayOffered10;
	/**
	 * Set by the arrow buttons beside the instrument bar. updatePanelSlide runs the cover slide
	 * and then steps the panel one place right or left.
	 */
	private boolean slideRightPending;
	private boolean slideLeftPending;
	/**
	 * Toggled by the book icon. While open, the keyboard is not scored and taps on the menu grid
	 * pick a level.
	 */
	private boolean levelMenuOpen;
	/**
	 * Which of six instrument panels is active. The selectPanelN methods keep exactly one true.
	 * The active panel decides which note sounds the keys play and where the bar cursor is drawn,
	 * and panel 4 is active at start.
	 */
	boolean selected1;
	boolean selected2;
	boolean selected3;
	boolean selected4;
	boolean selected5;
	boolean selected6;
	/**
	 * True while a slide started by one of the six panel buttons runs. update moves panelSlideX
	 * toward the end matching the selected panel, and panelImage changes when the slide ends.
	 */
	private boolean panelSliding;
	/**
	 * The keyboard panel image drawn at y 190. It is compared by identity to decide slide
	 * direction, and it only changes when a slide finishes.
	 */
	private Tile panelImage;
	/**
	 * Step within the current level. It is loaded from the host in the constructor and after the
	 * intro, saved after each button press, and dispatched on by the updateStageN methods.
	 */
	private int stage;
	/**
	 * Highest level the menu accepts. Entering level N needs unlockedLevel > N - 1. The final
	 * stage of each level raises it and saves it with host.saveUnlockedLevel.
	 */
	int unlockedLevel;
	/**
	 * True while the board slides up from y 600. A touch down skips the slide, and reaching y 146
	 * starts the countdown.
	 */
	private boolean boardEntering;
	private int textX;
	private int textY;
	/**
	 * Board y position: 600 is below view and 146 is its resting place during the intro.
	 */
	private int boardY;
	/**
	 * Position and alpha of the floating correct/wrong mark after a keyboard press. onHit and
	 * onMiss reset it to (450, 300) at full alpha, and update drifts it up and right.
	 */
	private int effectX;
	private int effectY;
	/**
	 * Position and size of the four hit sparks. onHit places them over the pressed key at y 250
	 * and size 42, and update moves them up at 150 px/s and shrinks them by 2 each frame.
	 */
	private int highlightX;
	private int highlightY;
	private int highlightSize;
	/**
	 * Sheet scroll speed in px/s. A hit sets 140, a miss sets 0, and a sheet at or left of x 0 is
	 * held at 0 unless keepScrolling. Result boards also drop in at 1.5 times this value.
	 */
	private int slideSpeed;
	private int effectAlpha;
	/**
	 * Image drawn at stageX/stageY: a picture, a sheet page or a grade. Forward buttons test it by
	 * identity against resultRetry to choose between replaying and moving on.
	 */
	private Tile stageBackground;
	/**
	 * Note strip image of a quiz, drawn at noteX/noteY. Each quiz stage sets the strip it uses.
	 */
	private Tile stageOverlay;
	/**
	 * When true, a sheet keeps scrolling past x 0 instead of parking there. Scripted hits set it
	 * where the music should run on, and page changes and stage ends clear it.
	 */
	private boolean keepScrolling;
	/**
	 * Which lanes the next sheet note may be played on. Lane 1 is white key 1 or 8, lane 2 key 2
	 * or 9, lane 3 key 3 or 10, lane 4 key 4 (also key 9 in level 7) and lane 5 key 5. Several
	 * lanes may be set at once. A press on a lane that is not set is a miss, and after a miss
	 * render points arrows at the set lanes.
	 */
	private boolean lane1Expected;
	private boolean lane2Expected;
	private boolean lane3Expected;
	private boolean lane4Expected;
	private boolean lane5Expected;
	private boolean lane6Expected;
	/**
	 * Which effect render shows on sheet stages: sparks and a correct mark after a hit, or lane
	 * arrows and a wrong mark after a miss. onHit and onMiss each set one and clear the other.
	 */
	private boolean hitShown;
	private boolean missShown;
	/**
	 * Position of stageBackground. Sheet stages scroll stageX from 805 leftward, and result stages
	 * drop stageY from -200 to 90.
	 */
	private int stageX;
	private int stageY;
	/**
	 * Question number within a quiz. Answer checks and marker placement read it, and it counts up
	 * after each correct answer until one past the last question ends the quiz.
	 */
	private int noteIndex;
	/**
	 * Hits and misses on the current quiz or sheet. The back and forward buttons zero both, and
	 * sheet ends copy them to lastTapCount/lastMissCount before zeroing.
	 */
	private int tapCount;
	private int missCount;
	/**
	 * System.nanoTime when the countdown started. 0 means not yet started, and it is reset to 0
	 * when the banner finishes so the next intro measures from its own start.
	 */
	long stageStartNanos;
	/**
	 * Current level number. update dispatches levels 4 to 10, other values skip the stage step,
	 * and the banner title shows this number.
	 */
	private int mode;
	/**
	 * Draw position of the quiz note strip. Each correct answer slides noteX left, and the
	 * constructor and stage steps reset it per quiz.
	 */
	private int noteY;
	private int noteX;
	/**
	 * Cleared flags cached from the host at construction. Each is set locally at the same time as
	 * the matching host.mark* call, so the forward button unlocks the skip over a finished part
	 * without reloading.
	 */
	private boolean level4Part1Cleared;
	private boolean level4Part2Cleared;
	private boolean level4Part3Cleared;
	private boolean level4Part4Cleared;
	private boolean level5Extra1Cleared;
	private boolean level5Extra2Cleared;
	private boolean level5Stage5Cleared;
	private boolean level5Stage10Cleared;
	private boolean level5Stage17Cleared;
	private boolean level5Stage7Cleared;
	private boolean level5Stage12Cleared;
	private boolean level5Stage19Cleared;
	private boolean level6Stage12Cleared;
	private boolean level6Stage17Cleared;
	private boolean level7Cleared;
	/**
	 * Page flags of the two-page sheets in levels 7, 8 and 10 and the four-page sheet of level 9.
	 * Each sheet stage reads them to pick its page image, and the result stage or arming step
	 * resets them.
	 */
	private boolean level7Page2Shown;
	private boolean level8Stage7Page2Shown;
	private boolean level8Stage11Page2Shown;
	private boolean level8Stage7Cleared;
	private boolean level8Stage11Cleared;
	private boolean level10Cleared;
	private boolean level9Page2Shown;
	private boolean level9Page3Shown;
	private boolean level9Page4Shown;
	private boolean level10Page2Shown;
	private boolean level9Cleared;
	private Tile boardImage;
	/**
	 * Floating result sprites: sprite2 and sprite3 move together (sprite3 drawn 110 px left and 80
	 * px lower), sprite1 moves on its own. They animate only while a good or great grade is shown.
	 */
	private int sprite2Alpha;
	private int sprite1Alpha;
	private int sprite2X;
	private int sprite2Y;
	private int sprite1X;
	private int sprite1Y;
	Tile sprite1;
	Tile sprite2;
	Tile sprite3;
	Random random;

	/**
	 * Restores the saved level, stage, unlocked level and cleared flags from the host and sets the
	 * starting layout. For a saved stage that is a playable keyboard or sheet stage, it re-arms
	 * the stage's first expected lane and calls host.enterPlayStage.
	 */
	public PianoGameScene(GameEngine engine) {
		super(engine);
		host = (GameHost) engine;
		activity = (Activity) engine;
		frameIndex = 0;
		fadeAlpha = 0;
		overlayAlpha = 0;
		panelSlideX = 0;
		pressState = 0;
		running = true;
		timerActive = false;
		messageShown = false;
		stageActive = false;
		countdownActive = false;
		bannerShown = false;
		bannerActive = false;
		firstReplayPending = true;
		// Both replay offers start available, so each new scene offers the level 9 and level 10
		// replays again.
		replayOffered9 = true;
		replayOffered10 = true;
		slideRightPending = false;
		slideLeftPending = false;
		levelMenuOpen = false;
		selected1 = false;
		selected2 = false;
		selected3 = false;
		// Panel 4 is active at start, matching panelImage below. The panel buttons compare
		// panelImage with the target panel, so the two must agree.
		selected4 = true;
		selected5 = false;
		selected6 = false;
		panelSliding = false;
		panelImage = SoundBank.keyboardPanel4;
		stage = host.loadStage();
		unlockedLevel = host.loadUnlockedLevel();
		boardEntering = true;
		textX = 260;
		textY = 280;
		boardY = 600;
		effectX = 450;
		effectY = 300;
		highlightX = -100;
		highlightY = 250;
		highlightSize = 42;
		slideSpeed = 140;
		effectAlpha = 255;
		stageBackground = SoundBank.noteMarker;
		stageOverlay = SoundBank.level4NoteStripA;
		keepScrolling = false;
		lane1Expected = false;
		lane2Expected = false;
		lane3Expected = false;
		lane4Expected = false;
		lane5Expected = false;
		lane6Expected = false;
		hitShown = false;
		missShown = false;
		stageX = 805;
		stageY = 600;
		noteIndex = 0;
		tapCount = 0;
		missCount = 0;
		stageStartNanos = 0L;
		mode = host.loadLevel();
		// Note strip height of the quizzes: level 4 uses 415 except 390 on stages 9, 11 and 13,
		// and level 5 uses 400. Other levels keep the default 0, since they have no quiz.
		if (mode == 4) {
			if (stage != 9 && stage != 11 && stage != 13) {
				noteY = 415;
			} else {
				noteY = 390;
			}
		} else if (mode == 5) {
			noteY = 400;
		}
		noteX = 175;
		// The play stage is left unconditionally first and entered again below only for the
		// keyboard and sheet stages, so a scene resumed elsewhere does not stay in play mode.
		host.leavePlayStage();
		// the first expected lane of each playable stage
		if (mode == 6) {
			if (stage == 12) {
				lane1Expected = true;
			} else if (stage == 17) {
				lane5Expected = true;
			}
		} else if (mode == 7) {
			if (stage == 8) {
				lane4Expected = true;
			}
		} else if (mode == 8) {
			if (stage == 7) {
				lane4Expected = true;
			} else if (stage == 11) {
				lane1Expected = true;
			}
		} else if (mode == 9) {
			if (stage == 10) {
				lane3Expected = true;
			}
		} else if (mode == 10 && stage == 19) {
			lane1Expected = true;
		}
		// Each cleared flag mirrors the host's stored state. Forward presses on a quiz or sheet
		// stage only jump past it when its flag is true.
		level4Part1Cleared = host.isLevel4Part1Cleared();
		level4Part2Cleared = host.isLevel4Part2Cleared();
		level4Part3Cleared = host.isLevel4Part3Cleared();
		level4Part4Cleared = host.isLevel4Part4Cleared();
		level5Extra1Cleared = host.isLevel5Extra1Cleared();
		level5Extra2Cleared = host.isLevel5Extra2Cleared();
		level5Stage5Cleared = host.isLevel5Stage5Cleared();
		level5Stage10Cleared = host.isLevel5Stage10Cleared();
		level5Stage17Cleared = host.isLevel5Stage17Cleared();
		level5Stage7Cleared = host.isLevel5Stage7Cleared();
		level5Stage12Cleared = host.isLevel5Stage12Cleared();
		level5Stage19Cleared = host.isLevel5Stage19Cleared();
		level6Stage12Cleared = host.isLevel6Stage12Cleared();
		level6Stage17Cleared = host.isLevel6Stage17Cleared();
		level7Cleared = host.isLevel7Cleared();
		// Page flags are not stored by the host; every scene starts each multi-page sheet on its
		// first page.
		level7Page2Shown = false;
		level8Stage7Page2Shown = false;
		level8Stage11Page2Shown = false;
		level8Stage7Cleared = host.isLevel8Stage7Cleared();
		level8Stage11Cleared = host.isLevel8Stage11Cleared();
		level10Cleared = host.isLevel10Cleared();
		level9Page2Shown = false;
		level9Page3Shown = false;
		level9Page4Shown = false;
		level10Page2Shown = false;
		level9Cleared = host.isLevel9Cleared();
		// The board starts on its first frame, with all six frames listed in order so frameIndex 0
		// to 5 maps to frames 1 to 6.
		boardImage = SoundBank.boardFrame1;
		boardFrames.add(SoundBank.boardFrame1);
		boardFrames.add(SoundBank.boardFrame2);
		boardFrames.add(SoundBank.boardFrame3);
		boardFrames.add(SoundBank.boardFrame4);
		boardFrames.add(SoundBank.boardFrame5);
		boardFrames.add(SoundBank.boardFrame6);
		// Same per-level list of play stages that the back and forward buttons use: 8, 12 and 17
		// in level 6; 6, 8 and 14 in level 7; 4, 7 and 11 in level 8; 4 and 10 in level 9; 19 in
		// level 10.
		if (mode == 6 && (stage == 8 || stage == 12 || stage == 17)) {
			host.enterPlayStage();
		} else if (mode == 7 && (stage == 6 || stage == 8 || stage == 14)) {
			host.enterPlayStage();
		} else if (mode == 8 && (stage == 4 || stage == 7 || stage == 11)) {
			host.enterPlayStage();
		} else if (mode == 9 && (stage == 4 || stage == 10)) {
			host.enterPlayStage();
		} else if (mode == 10 && stage == 19) {
			host.enterPlayStage();
		}
		// Result sprites start near the bottom at full alpha, and update moves them only on good
		// or great result screens.
		sprite2Alpha = 255;
		sprite1Alpha = 255;
		sprite2X = 320;
		sprite2Y = 480;
		sprite1X = 300;
		sprite1Y = 480;
		sprite1 = SoundBank.floatingSpriteA;
		sprite2 = SoundBank.floatingSpriteB;
		sprite3 = SoundBank.floatingSpriteB;
		random = new Random();
	}

	/**
	 * Moves the intro board up each frame while boardEntering. Once it reaches y 146 it stops
	 * there and starts the timer and countdown. At 60 fps, 370 * 0.0167 ≈ 6.2 px per frame,
	 * truncated by the int cast to a 7 px step, so 600 to 146 takes about 65 frames.
	 */
	private void slideBoardIn(float deltaTime) {
		if (boardEntering) {
			bannerShown = false;
			// bannerShown is cleared every frame of the slide above, so the book icon and menu
			// toggle stay off until the banner phase ends.
			if (boardY > 146) {
				boardY = (int) (boardY - 370.0F * deltaTime);
			} else {
				boardY = 146;
				timerActive = true;
				countdownActive = true;
				boardEntering = false;
			}
		}
	}

	@Override
	public void update(float deltaTime) {
		// A loading dialog left over from asset loading is cancelled on the first frame that finds
		// it still showing.
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		// All game logic runs from the touch handler, which also advances the animations after
		// processing events.
		handleTouchEvents(engine.getInput().getTouchEvents(), deltaTime);
	}

	/**
	 * Processes every touch event of this frame in order, then runs the level's stage step, the
	 * intro, fades, panel slides and effects. Because touches run first, a stage change made by a
	 * button press takes effect in the same frame's stage step.
	 */
	private void handleTouchEvents(List<TouchEvent> events, float deltaTime) {
		int size = events.size();
		TouchEvent previous = null;
		int index = 0;
		while (index < size) {
			TouchEvent event;
			// If reading the event fails, the previous event is processed again in its place.
			try {
				event = events.get(index);
			} catch (Exception e1) {
				event = previous;
			}
			// A touch during the board slide jumps the board to its resting place and starts the
			// countdown at once, like the end of slideBoardIn.
			if (boardEntering && event.type == TouchEvent.TOUCH_DOWN) {
				boardY = 146;
				timerActive = true;
				countdownActive = true;
				boardEntering = false;
			}
			// The book icon toggles the level menu only after the banner phase has set
			// bannerShown.
			if (bannerShown && event.type == TouchEvent.TOUCH_DOWN && event.x >= 702 && event.x <= 798 && event.y >= 132 && event.y <= 186) {
				levelMenuOpen = !levelMenuOpen;
			}
			// back button
			if (stageActive && event.type == TouchEvent.TOUCH_DOWN && event.x >= 0 && event.x <= 76 && event.y >= 106 && event.y <= 182) {
				// Each button press restarts the text fade from alpha 40 and zeroes the counts and
				// quiz question, so a stage always starts scoring from 0.
				fadeAlpha = 40;
				tapCount = 0;
				missCount = 0;
				noteIndex = 0;
				// Level 4 back skips each result screen: from 7 to quiz 5 (not result 6), 11 to 9,
				// 13 to 11, and 17 to 15. Every other stage steps back by one, so stage 1 goes to
				// 0, which restarts the intro.
				if (mode == 4) {
					if (stage == 7) {
						stage = 5;
					} else if (stage == 11) {
						stage = 9;
					} else if (stage == 13) {
						stage = 11;
					} else if (stage == 17) {
						stage = 15;
					} else {
						stage--;
					}
				} else if (mode == 5) {
					if (stage == 7) {
						stage = 5;
					} else if (stage == 9) {
						stage = 7;
					} else if (stage == 12) {
						stage = 10;
					} else if (stage == 14) {
						stage = 12;
					} else if (stage == 19) {
						stage = 17;
					} else if (stage == 21) {
						stage = 19;
					} else {
						stage--;
					}
				} else if (mode == 6) {
					if (stage != 13 && stage != 14 && stage != 15) {
						if (stage != 18 && stage != 19) {
							stage--;
						} else {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 15;
							keepScrolling = false;
							lane5Expected = true;
						}
					} else {
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						stage = 11;
						keepScrolling = false;
						lane1Expected = true;
					}
					// After any back step, play mode is entered only if the new stage is one of
					// this level's keyboard or sheet stages, and left otherwise.
					if (stage != 8 && stage != 12 && stage != 17) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 7) {
					if (stage != 9 && stage != 10 && stage != 11) {
						stage--;
					} else {
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						stage = 7;
						keepScrolling = false;
						lane4Expected = true;
					}
					if (stage != 6 && stage != 8 && stage != 14) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 8) {
					if (stage != 8 && stage != 9) {
						if (stage != 12 && stage != 13 && stage != 14) {
							stage--;
						} else {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 9;
							keepScrolling = false;
							lane1Expected = true;
						}
					} else {
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						stage = 5;
						keepScrolling = false;
						lane4Expected = true;
					}
					if (stage != 4 && stage != 7 && stage != 11) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 9) {
					if (stage != 10 && stage != 11 && stage != 12) {
						stage--;
					} else {
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						stage = 6;
						keepScrolling = false;
						lane3Expected = true;
					}
					if (stage != 4 && stage != 10) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 10) {
					if (stage != 19 && stage != 20 && stage != 21) {
						stage--;
					} else {
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						stage = 15;
						keepScrolling = false;
						lane3Expected = true;
					}
					if (stage == 19) {
						host.enterPlayStage();
					} else {
						host.leavePlayStage();
					}
				}
				// The stage is saved after every back step, so a restarted scene resumes here, and
				// updateBackdrop restarts the background fade.
				host.saveStage(stage);
				updateBackdrop(stage);
			}
			// forward button
			if (stageActive && event.type == TouchEvent.TOUCH_DOWN && event.x >= 590 && event.x <= 666 && event.y >= 106 && event.y <= 182) {
				fadeAlpha = 40;
				tapCount = 0;
				missCount = 0;
				noteIndex = 0;
				// Level 4 forward: quiz stages 5, 9, 11 and 13 advance only once their part is
				// cleared, jumping over the result. On result stages 6, 10, 12 and 14 a retry
				// grade steps back to the quiz, otherwise forward. Example: 7 misses on quiz 5
				// show resultRetry on stage 6, and forward returns to 5.
				if (mode == 4) {
					if (stage == 5) {
						if (level4Part1Cleared) {
							stage = 7;
						}
					} else if (stage != 6 && stage != 10 && stage != 12 && stage != 14) {
						if (stage == 9) {
							if (level4Part2Cleared) {
								stage = 11;
							}
						} else if (stage == 11) {
							if (level4Part3Cleared) {
								stage = 13;
								host.onStageAdvanced();
							}
						} else if (stage == 13) {
							if (level4Part4Cleared) {
								stage = 15;
							}
						} else {
							stage++;
						}
					} else if (stageBackground == SoundBank.resultRetry) {
						stage--;
					} else {
						stage++;
					}
				} else if (mode == 5) {
					if (stage == 1) {
						if (PlayerActivity.level5Unlocked) {
							stage++;
						} else {
							// Clearing the flag makes stage 1 call requestLevel again on the next
							// frame while the level is still locked.
							messageShown = false;
						}
					} else if (stage == 5) {
						if (level5Stage5Cleared) {
							stage = 7;
							host.onStageAdvanced();
						}
					} else if (stage != 6 && stage != 8 && stage != 11 && stage != 13 && stage != 18 && stage != 20) {
						if (stage == 7) {
							if (level5Stage7Cleared) {
								stage = 9;
							}
						} else if (stage == 10) {
							if (level5Stage10Cleared) {
								stage = 12;
								host.onStageAdvanced();
							}
						} else if (stage == 12) {
							if (level5Stage12Cleared) {
								stage = 14;
							}
						} else if (stage == 17) {
							if (level5Stage17Cleared) {
								stage = 19;
								host.onStageAdvanced();
							}
						} else if (stage == 19) {
							if (level5Stage19Cleared) {
								stage = 21;
							}
						} else {
							stage++;
						}
					} else if (stageBackground == SoundBank.resultRetry) {
						stage--;
					} else {
						stage++;
					}
				} else if (mode == 6) {
					if (stage == 1) {
						if (PlayerActivity.level6Unlocked) {
							stage++;
						} else {
							messageShown = false;
						}
					} else if (stage == 11) {
						// Lanes are cleared before arming, so no lane left over from an earlier
						// attempt is accepted on the new sheet.
						clearSelections();
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane1Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 12) {
						if (level6Stage12Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 15;
							host.onStageAdvanced();
						}
					} else if (stage == 13) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 11;
							keepScrolling = false;
							lane1Expected = true;
						} else {
							stage++;
						}
					} else if (stage == 16) {
						clearSelections();
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane5Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 17) {
						if (level6Stage17Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 19;
							host.onStageAdvanced();
						}
					} else if (stage == 18) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 15;
							keepScrolling = false;
							lane5Expected = true;
						} else {
							stage++;
						}
					} else {
						stage++;
					}
					// Play mode follows the stage reached, using this level's list of keyboard and
					// sheet stages.
					if (stage != 8 && stage != 12 && stage != 17) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 7) {
					if (stage == 1) {
						if (PlayerActivity.level7Unlocked) {
							stage++;
						} else {
							messageShown = false;
						}
					} else if (stage == 7) {
						clearSelections();
						level7Page2Shown = false;
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane4Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 8) {
						if (level7Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 11;
							host.onStageAdvanced();
						}
					} else if (stage == 9) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 7;
							keepScrolling = false;
							lane4Expected = true;
						} else {
							stage++;
						}
					} else {
						stage++;
					}
					if (stage != 6 && stage != 8 && stage != 14) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 8) {
					if (stage == 1) {
						if (PlayerActivity.level8Unlocked) {
							stage++;
						} else {
							messageShown = false;
						}
					} else if (stage == 6) {
						clearSelections();
						level8Stage7Page2Shown = false;
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane4Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 7) {
						if (level8Stage7Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 9;
							host.onStageAdvanced();
						}
					} else if (stage == 8) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 5;
							keepScrolling = false;
							lane4Expected = true;
						} else {
							stage++;
						}
					} else if (stage == 10) {
						clearSelections();
						level8Stage11Page2Shown = false;
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane1Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 11) {
						if (level8Stage11Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 14;
							host.onStageAdvanced();
						}
					} else if (stage == 12) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 9;
							keepScrolling = false;
							lane1Expected = true;
						} else {
							stage++;
						}
					} else {
						stage++;
					}
					if (stage != 4 && stage != 7 && stage != 11) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 9) {
					if (stage == 1) {
						if (PlayerActivity.level9Unlocked) {
							stage++;
						} else {
							messageShown = false;
						}
					} else if (stage == 8) {
						clearSelections();
						level9Page2Shown = false;
						level9Page3Shown = false;
						level9Page4Shown = false;
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane3Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 10) {
						if (level9Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 13;
						}
					} else if (stage == 11) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 6;
							keepScrolling = false;
							lane3Expected = true;
						} else {
							stage++;
						}
					} else if (stage == 13) {
						clearSelections();
						tapCount = 0;
						missCount = 0;
						if (replayOffered9) {
							stage = 6;
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							lane3Expected = true;
							stageX = 805;
							keepScrolling = false;
							replayOffered9 = false;
						} else {
							stage++;
						}
					} else {
						stage++;
					}
					if (stage != 4 && stage != 10) {
						host.leavePlayStage();
					} else {
						host.enterPlayStage();
					}
				} else if (mode == 10) {
					if (stage == 1) {
						if (PlayerActivity.level10Unlocked) {
							stage++;
						} else {
							messageShown = false;
						}
					} else if (stage == 18) {
						clearSelections();
						level10Page2Shown = false;
						tapCount = 0;
						missCount = 0;
						hitShown = false;
						missShown = false;
						slideSpeed = 140;
						lane1Expected = true;
						stage++;
						stageX = 805;
						keepScrolling = false;
					} else if (stage == 19) {
						if (level10Cleared) {
							clearSelections();
							tapCount = 0;
							missCount = 0;
							stage = 22;
						}
					} else if (stage == 20) {
						if (stageBackground == SoundBank.resultRetry) {
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							stage = 15;
							keepScrolling = false;
							lane3Expected = true;
						} else {
							stage++;
						}
					} else if (stage == 22) {
						clearSelections();
						tapCount = 0;
						missCount = 0;
						if (replayOffered10) {
							stage = 15;
							hitShown = false;
							missShown = false;
							slideSpeed = 140;
							lane1Expected = true;
							stageX = 805;
							keepScrolling = false;
							replayOffered10 = false;
						} else {
							stage++;
						}
					} else {
						stage++;
					}
					// Level 10 has a single play stage, 19.
					if (stage == 19) {
						host.enterPlayStage();
					} else {
						host.leavePlayStage();
					}
				}
				host.saveStage(stage);
				updateBackdrop(stage);
			}
			// instrument panel selection
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 283 && event.x <= 330 && event.y >= 180 && event.y <= 208) {
				selectPanel1();
				if (panelImage != SoundBank.keyboardPanel1) {
					panelSliding = true;
					panelSlideX = -800;
				}
			}
			// For panel 2 the direction depends on the panel shown: from panel 1 the cover starts
			// at 0 and moves left, and from panels 3 to 6 it starts at -800 and moves right.
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 307 && event.x <= 354 && event.y >= 180 && event.y <= 208) {
				selectPanel2();
				if (panelImage != SoundBank.keyboardPanel2) {
					panelSliding = true;
					if (panelImage == SoundBank.keyboardPanel1) {
						panelSlideX = 0;
					} else if (panelImage == SoundBank.keyboardPanel3 || panelImage == SoundBank.keyboardPanel4
							|| panelImage == SoundBank.keyboardPanel5 || panelImage == SoundBank.keyboardPanel6) {
						panelSlideX = -800;
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 342 && event.x <= 389 && event.y >= 180 && event.y <= 208) {
				selectPanel3();
				if (panelImage != SoundBank.keyboardPanel3) {
					panelSliding = true;
					if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2) {
						if (panelImage == SoundBank.keyboardPanel4 || panelImage == SoundBank.keyboardPanel5
								|| panelImage == SoundBank.keyboardPanel6) {
							panelSlideX = -800;
						}
					} else {
						panelSlideX = 0;
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 388 && event.x <= 435 && event.y >= 180 && event.y <= 208) {
				selectPanel4();
				if (panelImage != SoundBank.keyboardPanel4) {
					panelSliding = true;
					if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2
							&& panelImage != SoundBank.keyboardPanel3) {
						if (panelImage == SoundBank.keyboardPanel5 || panelImage == SoundBank.keyboardPanel6) {
							panelSlideX = -800;
						}
					} else {
						panelSlideX = 0;
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 434 && event.x <= 481 && event.y >= 180 && event.y <= 208) {
				selectPanel5();
				if (panelImage != SoundBank.keyboardPanel5) {
					panelSliding = true;
					if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2
							&& panelImage != SoundBank.keyboardPanel3 && panelImage != SoundBank.keyboardPanel4) {
						if (panelImage == SoundBank.keyboardPanel6) {
							panelSlideX = -800;
						}
					} else {
						panelSlideX = 0;
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 475 && event.x <= 522 && event.y >= 180 && event.y <= 208) {
				selectPanel6();
				if (panelImage != SoundBank.keyboardPanel6) {
					panelSliding = true;
					panelSlideX = 0;
				}
			}
			// Left arrow: moves one panel down unless panel 1 is shown. It cancels any button
			// slide and starts the cover at -800 so updatePanelSlide can move it right to 0.
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 191 && event.x <= 279 && event.y >= 179 && event.y <= 211) {
				if (panelImage != SoundBank.keyboardPanel1) {
					slideLeftPending = true;
				}
				panelSliding = false;
				panelSlideX = -800;
			}
			// Right arrow: one panel up unless panel 6 is shown. The cover starts at 0 and
			// updatePanelSlide moves it to -800.
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 524 && event.x <= 615 && event.y >= 178 && event.y <= 211) {
				if (panelImage != SoundBank.keyboardPanel6) {
					slideRightPending = true;
				}
				panelSliding = false;
				panelSlideX = 0;
			}
			// The keyboard plays and scores only on levels above 5, after the intro, with the menu
			// closed. Each white key's zone joins a narrow upper strip between the black keys with
			// a full-width lower strip at y 330 to 480.
			if (mode > 5 && stageActive && !levelMenuOpen) {
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 0 && event.x <= 47 && event.y >= 190 && event.y <= 480
						|| event.x >= 0 && event.x <= 80 && event.y >= 330 && event.y <= 480)) {
					// Sound index for white keys is key number plus 7 for each panel above the
					// first, so key 1 on panel 4 plays whiteNote22 and key 8 on panel 1 plays
					// whiteNote8, the same note as key 1 on panel 2.
					if (selected1) {
						SoundBank.whiteNote1.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote8.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote15.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote22.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote29.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote36.play(1.0F);
					}
					// The highlight flag is set before scoring so onHit can place the spark over
					// this key.
					key1Pressed = true;
					// On a sheet, a press on an expected lane counts a hit; the count after the
					// hit says which note was just played and sets the next lane. Level 6 stage 12
					// reads 1,1,1,2,3,2,1,3,2,2,1: hits 1 and 2 re-arm lane 1, hit 3 arms lane 2,
					// hit 7 lane 3, and hit 11 ends the sheet.
					if (mode == 6) {
						if (stage == 12) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 1 && tapCount != 2) {
									if (tapCount == 3) {
										lane2Expected = true;
									} else if (tapCount == 7) {
										lane3Expected = true;
									} else if (tapCount == 11) {
										if (!level6Stage12Cleared) {
											host.markLevel6Stage12Cleared();
											level6Stage12Cleared = true;
										}
										// Ending by the last hit does the same work as the sheet
										// scrolling off in updateStage6: it marks the sheet
										// cleared once, snapshots and zeroes the counts, plays the
										// success sound, and puts the result board above view to
										// drop in.
										stage = 13;
										SoundBank.correctSound.play(1.0F);
										stageX = 249;
										stageY = -200;
										keepScrolling = false;
										clearSelections();
										lastTapCount = tapCount;
										lastMissCount = missCount;
										tapCount = 0;
										missCount = 0;
										// This ending leaves play mode instead of calling
										// onStageAdvanced, as the scroll-off ending does.
										host.leavePlayStage();
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 25) {
									if (!level6Stage17Cleared) {
										host.markLevel6Stage17Cleared();
										level6Stage17Cleared = true;
									}
									keepScrolling = false;
									clearSelections();
									stage = 18;
									lastTapCount = tapCount;
									lastMissCount = missCount;
									tapCount = 0;
									missCount = 0;
									SoundBank.correctSound.play(1.0F);
									stageX = 249;
									stageY = -200;
									host.onStageAdvanced();
								}
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 14) {
									lane1Expected = true;
								} else if (tapCount == 15) {
									lane5Expected = true;
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 7 || tapCount == 9 || tapCount == 20 || tapCount == 22) {
									lane2Expected = true;
									if (tapCount == 7 || tapCount == 20) {
										keepScrolling = true;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 1 && tapCount != 2 && tapCount != 10 && tapCount != 11) {
									if (tapCount != 3 && tapCount != 12) {
										if (tapCount == 18) {
											if (!level8Stage11Cleared) {
												host.markLevel8Stage11Cleared();
												level8Stage11Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 12;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane5Expected = true;
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 9 && tapCount != 34) {
									if (tapCount == 49) {
										// The final note also plays two extra note sounds on top
										// of the key's own.
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
										if (!level9Cleared) {
											host.markLevel9Cleared();
											level9Cleared = true;
										}
										keepScrolling = false;
										clearSelections();
										stage = 11;
										lastTapCount = tapCount;
										lastMissCount = missCount;
										tapCount = 0;
										missCount = 0;
										SoundBank.correctSound.play(1.0F);
										stageX = 249;
										stageY = -200;
									}
								} else {
									lane2Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane1Expected) {
							onHit();
							lane1Expected = false;
							if (tapCount != 1 && tapCount != 5) {
								if (tapCount != 23 && tapCount != 26) {
									if (tapCount != 4 && tapCount != 22 && tapCount != 25) {
										if (tapCount == 8) {
											lane3Expected = true;
										} else if (tapCount == 18) {
											lane5Expected = true;
										} else if (tapCount == 28) {
											if (!level10Cleared) {
												host.markLevel10Cleared();
												level10Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 20;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane1Expected = true;
										if (tapCount == 22) {
											keepScrolling = true;
										}
									}
								} else {
									lane5Expected = true;
								}
							} else {
								lane2Expected = true;
								SoundBank.whiteNote19.play(1.0F);
								SoundBank.whiteNote17.play(1.0F);
								SoundBank.whiteNote15.play(1.0F);
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// White key 2: sound index key number + 7 per panel (whiteNote2 on panel 1). It
				// scores on lane 2 everywhere.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 101 && event.x <= 141 && event.y >= 190 && event.y <= 480
						|| event.x >= 83 && event.x <= 159 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote2.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote9.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote16.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote23.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote30.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote37.play(1.0F);
					}
					key2Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount == 4) {
									lane3Expected = true;
								} else if (tapCount == 6) {
									lane1Expected = true;
									keepScrolling = true;
								} else if (tapCount == 9) {
									lane2Expected = true;
								} else if (tapCount == 10) {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount == 16) {
									lane4Expected = true;
								} else if (tapCount == 20) {
									lane5Expected = true;
								} else if (tapCount == 24) {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								// In level 7, hits 4 and 12 keep lane 2 armed for a repeated note,
								// and hit 5 arms lanes 5 and 4 together.
								if (tapCount != 4 && tapCount != 12) {
									if (tapCount == 5) {
										lane5Expected = true;
										lane4Expected = true;
									} else if (tapCount == 13) {
										lane1Expected = true;
									}
								} else {
									lane2Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount != 8 && tapCount != 21) {
									if (tapCount == 10 || tapCount == 23) {
										lane3Expected = true;
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								// The ninth hit of level 8 stage 11 turns to the second page
								// early: the sheet restarts at x 700 with page 2 and parks at x 0
								// again.
								if (tapCount == 9) {
									stageX = 700;
									lane1Expected = true;
									level8Stage11Page2Shown = true;
									stageBackground = SoundBank.level8Sheet2Page2;
									keepScrolling = false;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount != 10 && tapCount != 22 && tapCount != 35) {
									if (tapCount != 21 && tapCount != 46) {
										if (tapCount == 24) {
											lane5Expected = true;
											SoundBank.whiteNote19.play(1.0F);
										} else if (tapCount == 48) {
											lane1Expected = true;
										}
									} else {
										lane2Expected = true;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane2Expected) {
							onHit();
							lane2Expected = false;
							if (tapCount == 2 || tapCount == 6) {
								lane3Expected = true;
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// White key 3: scores on lane 3.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 194 && event.x <= 238 && event.y >= 230 && event.y <= 480
						|| event.x >= 161 && event.x <= 238 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote3.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote10.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote17.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote24.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote31.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote38.play(1.0F);
					}
					key3Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 5 || tapCount == 8) {
									lane2Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount != 2 && tapCount != 5 && tapCount != 9 && tapCount != 12) {
									if (tapCount == 23) {
										lane2Expected = true;
									}
								} else {
									lane4Expected = true;
									if (tapCount == 12) {
										// The 12th hit on level 6 stage 17 turns to the second
										// page at x = 700.
										stageX = 700;
										level6Page2Shown = true;
										stageBackground = SoundBank.level6Sheet2Page2;
										keepScrolling = false;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 2) {
									lane3Expected = true;
								} else if (tapCount != 7 && tapCount != 8 && tapCount != 16 && tapCount != 19) {
									if (tapCount != 3 && tapCount != 11) {
										if (tapCount == 20) {
											if (!level7Cleared) {
												host.markLevel7Cleared();
												level7Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 9;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane2Expected = true;
									}
								} else {
									lane5Expected = true;
									if (tapCount == 16) {
										keepScrolling = true;
									}
									// For counts 7, 8, 16 and 19 the lane-3 hit is taken back from
									// tapCount after arming lane 5, so the lane-5 note that
									// follows is counted at the same number and the pair moves the
									// script forward by one.
									tapCount--;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 11 || tapCount == 24) {
									lane4Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount != 6 && tapCount != 7 && tapCount != 15 && tapCount != 16) {
									if (tapCount == 8) {
										lane2Expected = true;
									} else if (tapCount == 17) {
										lane1Expected = true;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								// Level 9 lane 3 hits at counts 1 to 6, 17 to 19, 26 to 31, 42 and
								// 43 re-arm lane 3 for repeated notes. Counts 7 and 32 lead to
								// lane 5, and counts 11 and 36 turn to pages 2 and 4. The sheet
								// opens with seven lane-3 notes followed by 5,1,2,3.
								if (tapCount != 1 && tapCount != 2 && tapCount != 3 && tapCount != 4 && tapCount != 5
										&& tapCount != 6 && tapCount != 17 && tapCount != 18 && tapCount != 19
										&& tapCount != 26 && tapCount != 27 && tapCount != 28 && tapCount != 29
										&& tapCount != 30 && tapCount != 31 && tapCount != 42 && tapCount != 43) {
									if (tapCount == 44) {
										lane5Expected = true;
										keepScrolling = true;
									} else if (tapCount != 7 && tapCount != 32) {
										if (tapCount != 11 && tapCount != 36) {
											if (tapCount == 20 || tapCount == 23) {
												lane2Expected = true;
												if (tapCount == 20) {
													SoundBank.whiteNote16.play(1.0F);
												}
											}
										} else {
											lane4Expected = true;
											stageX = 700;
											keepScrolling = false;
											SoundBank.whiteNote19.play(1.0F);
											SoundBank.whiteNote15.play(1.0F);
											if (tapCount == 11) {
												level9Page2Shown = true;
												stageBackground = SoundBank.level9SheetPage2;
											} else if (tapCount == 36) {
												level9Page4Shown = true;
												stageBackground = SoundBank.level9SheetPage4;
											}
										}
									} else {
										lane5Expected = true;
										keepScrolling = true;
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
									}
								} else {
									lane3Expected = true;
									if (tapCount == 1 || tapCount == 4 || tapCount == 26 || tapCount == 29) {
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
									}
									if (tapCount == 19) {
										keepScrolling = true;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane3Expected) {
							onHit();
							lane3Expected = false;
							if (tapCount != 3 && tapCount != 7 && tapCount != 17 && tapCount != 21) {
								if (tapCount == 9 || tapCount == 12) {
									lane4Expected = true;
									SoundBank.whiteNote19.play(1.0F);
									SoundBank.whiteNote17.play(1.0F);
									SoundBank.whiteNote15.play(1.0F);
									if (tapCount == 9) {
										keepScrolling = true;
									}
								}
							} else {
								lane1Expected = true;
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// White key 4: lane 4. On level 6 stage 12, which uses only lanes 1 to 3, any
				// press is a miss.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 242 && event.x <= 284 && event.y >= 230 && event.y <= 480
						|| event.x >= 242 && event.x <= 319 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote4.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote11.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote18.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote25.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote32.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote39.play(1.0F);
					}
					key4Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							// Every press of key 4 on that sheet counts a miss and stops the
							// scroll.
							onMiss();
						} else if (stage == 17) {
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount != 3 && tapCount != 6 && tapCount != 10) {
									if (tapCount != 13 && tapCount != 14 && tapCount != 17 && tapCount != 18) {
										if (tapCount != 15 && tapCount != 19) {
											if (tapCount == 22) {
												lane3Expected = true;
											}
										} else {
											lane2Expected = true;
										}
									} else {
										lane4Expected = true;
									}
								} else {
									lane5Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount != 1 && tapCount != 10) {
									if (tapCount == 6 || tapCount == 9 || tapCount == 17 || tapCount == 18) {
										lane5Expected = true;
										if (tapCount == 6) {
											keepScrolling = true;
										}
										// As on lane 3, these counts arm lane 5 and take the hit
										// back, so a lane-4/lane-5 pair counts once.
										tapCount--;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount != 1 && tapCount != 2 && tapCount != 5 && tapCount != 12 && tapCount != 13
										&& tapCount != 14 && tapCount != 15 && tapCount != 18 && tapCount != 25) {
									if (tapCount != 3 && tapCount != 16) {
										if (tapCount != 6 && tapCount != 19) {
											if (tapCount == 26) {
												if (!level8Stage7Cleared) {
													host.markLevel8Stage7Cleared();
													level8Stage7Cleared = true;
												}
												keepScrolling = false;
												clearSelections();
												stage = 8;
												lastTapCount = tapCount;
												lastMissCount = missCount;
												tapCount = 0;
												missCount = 0;
												SoundBank.correctSound.play(1.0F);
												stageX = 249;
												stageY = -200;
												host.onStageAdvanced();
											}
										} else {
											lane1Expected = true;
											keepScrolling = true;
										}
									} else {
										lane5Expected = true;
									}
								} else {
									lane4Expected = true;
									if (tapCount == 13) {
										stageX = 700;
										level8Stage7Page2Shown = true;
										stageBackground = SoundBank.level8Sheet1Page2;
										keepScrolling = false;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount == 5 || tapCount == 14) {
									lane3Expected = true;
									keepScrolling = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount != 12 && tapCount != 13 && tapCount != 14 && tapCount != 15 && tapCount != 37
										&& tapCount != 38 && tapCount != 39 && tapCount != 40) {
									if (tapCount != 16 && tapCount != 41) {
										if (tapCount == 47) {
											lane2Expected = true;
											SoundBank.whiteNote19.play(1.0F);
										}
									} else {
										lane3Expected = true;
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
									}
								} else {
									lane4Expected = true;
									if (tapCount == 12 || tapCount == 37) {
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote16.play(1.0F);
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane4Expected) {
							onHit();
							lane4Expected = false;
							if (tapCount != 10 && tapCount != 13) {
								if (tapCount == 16 || tapCount == 20) {
									lane3Expected = true;
								}
							} else {
								lane5Expected = true;
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// White key 5: lane 5. Like key 4, it is always a miss on level 6 stage 12.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 338 && event.x <= 375 && event.y >= 230 && event.y <= 480
						|| event.x >= 332 && event.x <= 400 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote5.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote12.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote19.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote26.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote33.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote40.play(1.0F);
					}
					key5Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							onMiss();
						} else if (stage == 17) {
							if (lane5Expected) {
								onHit();
								lane5Expected = false;
								if (tapCount != 1 && tapCount != 4 && tapCount != 8 && tapCount != 11) {
									if (tapCount == 7) {
										lane5Expected = true;
										keepScrolling = true;
									} else if (tapCount == 21) {
										lane4Expected = true;
										keepScrolling = true;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane5Expected) {
								onHit();
								lane5Expected = false;
								if (tapCount != 6 && tapCount != 7 && tapCount != 8 && tapCount != 9 && tapCount != 16
										&& tapCount != 17 && tapCount != 18 && tapCount != 19) {
									if (tapCount == 10) {
										// Hit 10 turns level 7 to page 2 of its sheet at x 700 and
										// clears lane 5, leaving only lane 3 armed.
										lane5Expected = false;
										lane3Expected = true;
										stageX = 700;
										level7Page2Shown = true;
										stageBackground = SoundBank.level7SheetPage2;
										keepScrolling = false;
									} else if (tapCount == 20) {
										if (!level7Cleared) {
											host.markLevel7Cleared();
											level7Cleared = true;
										}
										keepScrolling = false;
										clearSelections();
										stage = 9;
										lastTapCount = tapCount;
										lastMissCount = missCount;
										tapCount = 0;
										missCount = 0;
										SoundBank.correctSound.play(1.0F);
										stageX = 249;
										stageY = -200;
										host.onStageAdvanced();
									}
								} else {
									lane5Expected = true;
									if (tapCount == 6 || tapCount == 16) {
										keepScrolling = true;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane5Expected) {
								onHit();
								lane5Expected = false;
								if (tapCount == 4 || tapCount == 17) {
									lane4Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane5Expected) {
								onHit();
								lane5Expected = false;
								if (tapCount == 4 || tapCount == 13) {
									lane4Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane5Expected) {
								onHit();
								lane5Expected = false;
								if (tapCount != 8 && tapCount != 33) {
									if (tapCount == 25) {
										lane3Expected = true;
										stageX = 700;
										level9Page3Shown = true;
										stageBackground = SoundBank.level9SheetPage1;
										keepScrolling = false;
									} else if (tapCount == 45) {
										lane5Expected = true;
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote16.play(1.0F);
									} else if (tapCount == 46) {
										lane4Expected = true;
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane5Expected) {
							onHit();
							lane5Expected = false;
							if (tapCount == 11) {
								lane3Expected = true;
							} else if (tapCount == 14) {
								stageX = 700;
								lane5Expected = true;
								level10Page2Shown = true;
								stageBackground = SoundBank.level10SheetPage2;
								keepScrolling = false;
							} else if (tapCount != 15 && tapCount != 19) {
								if (tapCount == 24 || tapCount == 27) {
									lane1Expected = true;
								}
							} else {
								lane4Expected = true;
								SoundBank.whiteNote19.play(1.0F);
								SoundBank.whiteNote17.play(1.0F);
								SoundBank.whiteNote15.play(1.0F);
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// Keys 6 and 7 belong to no lane; on any play stage (including the keyboard stage
				// 4 of level 9) a press always counts a miss.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 429 && event.x <= 465 && event.y >= 230 && event.y <= 480
						|| event.x >= 401 && event.x <= 479 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote6.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote13.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote20.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote27.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote34.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote41.play(1.0F);
					}
					key6Pressed = true;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				// Same as key 6: the sound plays, and a play stage counts a miss.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 518 && event.x <= 559 && event.y >= 230 && event.y <= 480
						|| event.x >= 481 && event.x <= 559 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote7.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote14.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote21.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote28.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote35.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote42.play(1.0F);
					}
					key7Pressed = true;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				// Key 8 is key 1 an octave up (whiteNote8 on panel 1) and scores exactly as key 1,
				// on lane 1.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 562 && event.x <= 610 && event.y >= 230 && event.y <= 480
						|| event.x >= 562 && event.x <= 640 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote8.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote15.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote22.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote29.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote36.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote43.play(1.0F);
					}
					key8Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 1 && tapCount != 2) {
									if (tapCount == 3) {
										lane2Expected = true;
									} else if (tapCount == 7) {
										lane3Expected = true;
									} else if (tapCount == 11) {
										if (!level6Stage12Cleared) {
											host.markLevel6Stage12Cleared();
											level6Stage12Cleared = true;
										}
										stage = 13;
										SoundBank.correctSound.play(1.0F);
										stageX = 249;
										stageY = -200;
										keepScrolling = false;
										clearSelections();
										lastTapCount = tapCount;
										lastMissCount = missCount;
										tapCount = 0;
										missCount = 0;
										host.leavePlayStage();
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 25) {
									if (!level6Stage17Cleared) {
										host.markLevel6Stage17Cleared();
										level6Stage17Cleared = true;
									}
									keepScrolling = false;
									clearSelections();
									stage = 18;
									lastTapCount = tapCount;
									lastMissCount = missCount;
									tapCount = 0;
									missCount = 0;
									SoundBank.correctSound.play(1.0F);
									stageX = 249;
									stageY = -200;
									host.onStageAdvanced();
								}
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 14) {
									lane1Expected = true;
								} else if (tapCount == 15) {
									lane5Expected = true;
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount == 7 || tapCount == 9 || tapCount == 20 || tapCount == 22) {
									lane2Expected = true;
									if (tapCount == 7 || tapCount == 20) {
										keepScrolling = true;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 1 && tapCount != 2 && tapCount != 10 && tapCount != 11) {
									if (tapCount != 3 && tapCount != 12) {
										if (tapCount == 18) {
											if (!level8Stage11Cleared) {
												host.markLevel8Stage11Cleared();
												level8Stage11Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 12;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane5Expected = true;
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane1Expected) {
								onHit();
								lane1Expected = false;
								if (tapCount != 9 && tapCount != 34) {
									if (tapCount == 49) {
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
										if (!level9Cleared) {
											host.markLevel9Cleared();
											level9Cleared = true;
										}
										keepScrolling = false;
										clearSelections();
										stage = 11;
										lastTapCount = tapCount;
										lastMissCount = missCount;
										tapCount = 0;
										missCount = 0;
										SoundBank.correctSound.play(1.0F);
										stageX = 249;
										stageY = -200;
									}
								} else {
									lane2Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane1Expected) {
							onHit();
							lane1Expected = false;
							if (tapCount != 1 && tapCount != 5) {
								if (tapCount != 23 && tapCount != 26) {
									if (tapCount != 4 && tapCount != 22 && tapCount != 25) {
										if (tapCount == 8) {
											lane3Expected = true;
										} else if (tapCount == 18) {
											lane5Expected = true;
										} else if (tapCount == 28) {
											if (!level10Cleared) {
												host.markLevel10Cleared();
												level10Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 20;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane1Expected = true;
										if (tapCount == 22) {
											keepScrolling = true;
										}
									}
								} else {
									lane5Expected = true;
								}
							} else {
								lane2Expected = true;
								SoundBank.whiteNote19.play(1.0F);
								SoundBank.whiteNote17.play(1.0F);
								SoundBank.whiteNote15.play(1.0F);
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// Key 9 plays key 2's note an octave up and scores on lane 2, except in level 7,
				// where it scores as lane 4 like key 4.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 661 && event.x <= 700 && event.y >= 190 && event.y <= 480
						|| event.x >= 643 && event.x <= 720 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote9.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote16.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote23.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote30.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote37.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote44.play(1.0F);
					}
					key9Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount == 4) {
									lane3Expected = true;
								} else if (tapCount == 6) {
									lane1Expected = true;
									keepScrolling = true;
								} else if (tapCount == 9) {
									lane2Expected = true;
								} else if (tapCount == 10) {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount == 16) {
									lane4Expected = true;
								} else if (tapCount == 20) {
									lane5Expected = true;
								} else if (tapCount == 24) {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							// In level 7, key 9 is handled as lane 4, with the same pair take-back
							// as key 4.
							if (lane4Expected) {
								onHit();
								lane4Expected = false;
								if (tapCount != 1 && tapCount != 10) {
									if (tapCount == 6 || tapCount == 9 || tapCount == 17 || tapCount == 18) {
										lane5Expected = true;
										if (tapCount == 6) {
											keepScrolling = true;
										}
										tapCount--;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount != 8 && tapCount != 21) {
									if (tapCount == 10 || tapCount == 23) {
										lane3Expected = true;
									}
								} else {
									lane1Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount == 9) {
									stageX = 700;
									lane1Expected = true;
									level8Stage11Page2Shown = true;
									stageBackground = SoundBank.level8Sheet2Page2;
									keepScrolling = false;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane2Expected) {
								onHit();
								lane2Expected = false;
								if (tapCount != 10 && tapCount != 22 && tapCount != 35) {
									if (tapCount != 21 && tapCount != 46) {
										if (tapCount == 24) {
											lane5Expected = true;
											SoundBank.whiteNote19.play(1.0F);
										} else if (tapCount == 48) {
											lane1Expected = true;
										}
									} else {
										lane2Expected = true;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane2Expected) {
							onHit();
							lane2Expected = false;
							if (tapCount == 2 || tapCount == 6) {
								lane3Expected = true;
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// Key 10 plays key 3's note an octave up and scores on lane 3 exactly as key 3.
				if (event.type == TouchEvent.TOUCH_DOWN && (event.x >= 752 && event.x <= 800 && event.y >= 190 && event.y <= 480
						|| event.x >= 720 && event.x <= 800 && event.y >= 330 && event.y <= 480)) {
					if (selected1) {
						SoundBank.whiteNote10.play(1.0F);
					} else if (selected2) {
						SoundBank.whiteNote17.play(1.0F);
					} else if (selected3) {
						SoundBank.whiteNote24.play(1.0F);
					} else if (selected4) {
						SoundBank.whiteNote31.play(1.0F);
					} else if (selected5) {
						SoundBank.whiteNote38.play(1.0F);
					} else if (selected6) {
						SoundBank.whiteNote45.play(1.0F);
					}
					key10Pressed = true;
					if (mode == 6) {
						if (stage == 12) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 5 || tapCount == 8) {
									lane2Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 17) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount != 2 && tapCount != 5 && tapCount != 9 && tapCount != 12) {
									if (tapCount == 23) {
										lane2Expected = true;
									}
								} else {
									lane4Expected = true;
									if (tapCount == 12) {
										stageX = 700;
										level6Page2Shown = true;
										stageBackground = SoundBank.level6Sheet2Page2;
										keepScrolling = false;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 7) {
						if (stage == 8) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 2) {
									lane3Expected = true;
								} else if (tapCount != 7 && tapCount != 8 && tapCount != 16 && tapCount != 19) {
									if (tapCount != 3 && tapCount != 11) {
										if (tapCount == 20) {
											if (!level7Cleared) {
												host.markLevel7Cleared();
												level7Cleared = true;
											}
											keepScrolling = false;
											clearSelections();
											stage = 9;
											lastTapCount = tapCount;
											lastMissCount = missCount;
											tapCount = 0;
											missCount = 0;
											SoundBank.correctSound.play(1.0F);
											stageX = 249;
											stageY = -200;
											host.onStageAdvanced();
										}
									} else {
										lane2Expected = true;
									}
								} else {
									lane5Expected = true;
									if (tapCount == 16) {
										keepScrolling = true;
									}
									tapCount--;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 8) {
						if (stage == 7) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount == 11 || tapCount == 24) {
									lane4Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						} else if (stage == 11) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount != 6 && tapCount != 7 && tapCount != 15 && tapCount != 16) {
									if (tapCount == 8) {
										lane2Expected = true;
									} else if (tapCount == 17) {
										lane1Expected = true;
									}
								} else {
									lane3Expected = true;
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 9) {
						if (stage == 10) {
							if (lane3Expected) {
								onHit();
								lane3Expected = false;
								if (tapCount != 1 && tapCount != 2 && tapCount != 3 && tapCount != 4 && tapCount != 5
										&& tapCount != 6 && tapCount != 17 && tapCount != 18 && tapCount != 19
										&& tapCount != 26 && tapCount != 27 && tapCount != 28 && tapCount != 29
										&& tapCount != 30 && tapCount != 31 && tapCount != 42 && tapCount != 43) {
									if (tapCount == 44) {
										lane5Expected = true;
										keepScrolling = true;
									} else if (tapCount != 7 && tapCount != 32) {
										if (tapCount != 11 && tapCount != 36) {
											if (tapCount == 20 || tapCount == 23) {
												lane2Expected = true;
												if (tapCount == 20) {
													SoundBank.whiteNote16.play(1.0F);
												}
											}
										} else {
											lane4Expected = true;
											stageX = 700;
											keepScrolling = false;
											SoundBank.whiteNote19.play(1.0F);
											SoundBank.whiteNote15.play(1.0F);
											if (tapCount == 11) {
												level9Page2Shown = true;
												stageBackground = SoundBank.level9SheetPage2;
											} else if (tapCount == 36) {
												level9Page4Shown = true;
												stageBackground = SoundBank.level9SheetPage4;
											}
										}
									} else {
										lane5Expected = true;
										keepScrolling = true;
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
									}
								} else {
									lane3Expected = true;
									if (tapCount == 1 || tapCount == 4 || tapCount == 26 || tapCount == 29) {
										SoundBank.whiteNote19.play(1.0F);
										SoundBank.whiteNote15.play(1.0F);
									}
									if (tapCount == 19) {
										keepScrolling = true;
									}
								}
								slideSpeed = 140;
							} else {
								onMiss();
							}
						}
					} else if (mode == 10 && stage == 19) {
						if (lane3Expected) {
							onHit();
							lane3Expected = false;
							if (tapCount != 3 && tapCount != 7 && tapCount != 17 && tapCount != 21) {
								if (tapCount == 9 || tapCount == 12) {
									lane4Expected = true;
									SoundBank.whiteNote19.play(1.0F);
									SoundBank.whiteNote17.play(1.0F);
									SoundBank.whiteNote15.play(1.0F);
									if (tapCount == 9) {
										keepScrolling = true;
									}
								}
							} else {
								lane1Expected = true;
							}
							slideSpeed = 140;
						} else {
							onMiss();
						}
					}
				}
				// black keys
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 53 && event.x <= 100 && event.y >= 196 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote1.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote6.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote11.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote16.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote21.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote26.play(1.0F);
					}
					blackKeyPressed = true;
					// The highlight is drawn at the key's left edge, so cursorX copies the zone's
					// left x.
					cursorX = 53;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				// Second black key: blackNote2 + 5 per panel, highlight at x 146.
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 146 && event.x <= 192 && event.y >= 196 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote2.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote7.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote12.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote17.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote22.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote27.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 146;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 289 && event.x <= 336 && event.y >= 236 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote3.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote8.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote13.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote18.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote23.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote28.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 289;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 378 && event.x <= 427 && event.y >= 236 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote4.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote9.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote14.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote19.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote24.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote29.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 378;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 469 && event.x <= 517 && event.y >= 236 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote5.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote10.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote15.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote20.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote25.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote30.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 469;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				// Fifth black key zone (x 612): its panel 1 sound repeats the first key's panel 2
				// sound, blackNote6, one octave group up.
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 612 && event.x <= 660 && event.y >= 196 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote6.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote11.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote16.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote21.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote26.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote26.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 612;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
				if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 707 && event.x <= 751 && event.y >= 196 && event.y <= 325) {
					if (selected1) {
						SoundBank.blackNote7.play(1.0F);
					} else if (selected2) {
						SoundBank.blackNote12.play(1.0F);
					} else if (selected3) {
						SoundBank.blackNote17.play(1.0F);
					} else if (selected4) {
						SoundBank.blackNote22.play(1.0F);
					} else if (selected5) {
						SoundBank.blackNote27.play(1.0F);
					} else if (selected6) {
						SoundBank.blackNote32.play(1.0F);
					}
					blackKeyPressed = true;
					cursorX = 707;
					cursorY = 132;
					if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8
							|| mode == 8 && (stage == 7 || stage == 11) || mode == 9 && (stage == 4 || stage == 10)
							|| mode == 10 && stage == 19) {
						onMiss();
					}
				}
			}
			// level selection menu
			if (levelMenuOpen && event.type == TouchEvent.TOUCH_DOWN) {
				// Menu grid: two columns of two cells (x 303–533 and 540–770), three rows. Levels
				// 1 to 3 save level and stage 1 and load the lesson screen; only the first returns
				// at once, and the others let the loop finish.
				if (event.x >= 303 && event.x <= 418 && event.y >= 191 && event.y <= 293) {
					levelMenuOpen = false;
					mode = 1;
					stage = 1;
					host.saveStage(stage);
					host.saveLevel(mode);
					AssetLoadScreen.loadLessonScreen(engine);
					return;
				}
				if (event.x >= 418 && event.x <= 533 && event.y >= 191 && event.y <= 293) {
					levelMenuOpen = false;
					mode = 2;
					stage = 1;
					host.saveStage(stage);
					host.saveLevel(mode);
					AssetLoadScreen.loadLessonScreen(engine);
				}
				if (event.x >= 303 && event.x <= 418 && event.y >= 296 && event.y <= 398) {
					levelMenuOpen = false;
					mode = 3;
					stage = 1;
					host.saveStage(stage);
					host.saveLevel(mode);
					AssetLoadScreen.loadLessonScreen(engine);
				}
				// Level 4 needs no unlock: it resets to stage 1 and replays the intro in this
				// scene. Only the stage is saved here.
				if (event.x >= 418 && event.x <= 533 && event.y >= 296 && event.y <= 398) {
					levelMenuOpen = false;
					mode = 4;
					stageActive = false;
					boardEntering = true;
					stage = 1;
					host.saveStage(stage);
				}
				// Levels 5 to 12 need unlockedLevel above N - 1; otherwise a long toast shows and
				// the menu stays open. Play mode is left either way.
				if (event.x >= 303 && event.x <= 418 && event.y >= 385 && event.y <= 487) {
					host.leavePlayStage();
					if (unlockedLevel > 4) {
						levelMenuOpen = false;
						mode = 5;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level5LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 418 && event.x <= 533 && event.y >= 385 && event.y <= 487) {
					host.leavePlayStage();
					if (unlockedLevel > 5) {
						levelMenuOpen = false;
						mode = 6;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level6LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 540 && event.x <= 655 && event.y >= 191 && event.y <= 293) {
					host.leavePlayStage();
					if (unlockedLevel > 6) {
						levelMenuOpen = false;
						mode = 7;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level7LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 655 && event.x <= 770 && event.y >= 191 && event.y <= 293) {
					host.leavePlayStage();
					if (unlockedLevel > 7) {
						levelMenuOpen = false;
						mode = 8;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level8LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 540 && event.x <= 655 && event.y >= 296 && event.y <= 398) {
					host.leavePlayStage();
					if (unlockedLevel > 8) {
						levelMenuOpen = false;
						mode = 9;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level9LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 655 && event.x <= 770 && event.y >= 296 && event.y <= 398) {
					host.leavePlayStage();
					if (unlockedLevel > 9) {
						levelMenuOpen = false;
						mode = 10;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level10LockedMessage, Toast.LENGTH_LONG);
					}
				}
				if (event.x >= 540 && event.x <= 655 && event.y >= 385 && event.y <= 487) {
					host.leavePlayStage();
					if (unlockedLevel > 10) {
						levelMenuOpen = false;
						mode = 11;
						stage = 1;
						stageActive = false;
						boardEntering = true;
						host.saveStage(stage);
					} else {
						host.showToast(PlayerActivity.level11LockedMessage, Toast.LENGTH_LONG);
					}
				}
				// Level 12 saves level and stage but does not restart the intro, since update has
				// no stage step for it.
				if (event.x >= 655 && event.x <= 770 && event.y >= 385 && event.y <= 487) {
					host.leavePlayStage();
					if (unlockedLevel > 11) {
						levelMenuOpen = false;
						mode = 12;
						stage = 1;
						host.saveStage(stage);
						host.saveLevel(mode);
					} else {
						host.showToast(PlayerActivity.level12LockedMessage, Toast.LENGTH_LONG);
					}
				}
			}
			// note quiz answers of levels 4 and 5
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// Level 4 quiz: three 118 px buttons at x 175, 315 and 451. Each condition lists
				// the questions where that button is wrong. Example: stage 9 question 0 is wrong
				// on buttons 1 and 3, so button 2 is the answer.
				if (mode == 4) {
					// Only the quiz stages take answers, and each answer records a hit or miss
					// with the host as well as locally.
					if (stage == 5 || stage == 9 || stage == 11 || stage == 13) {
						if (event.x >= 175 && event.x <= 293 && event.y >= 415 && event.y <= 471) {
							if (stage == 5 && (noteIndex == 0 || noteIndex == 2 || noteIndex == 4 || noteIndex == 6 || noteIndex == 7 || noteIndex == 8)
									|| stage == 9 && (noteIndex == 0 || noteIndex == 3) || stage == 11 && (noteIndex == 0 || noteIndex == 2 || noteIndex == 3)
									|| stage == 13 && (noteIndex == 1 || noteIndex == 3)) {
								pressState = 2;
								missCount++;
								host.recordMiss();
								SoundBank.wrongSound.play(1.0F);
							} else {
								pressState = 1;
								SoundBank.correctSound.play(1.0F);
								tapCount++;
								host.recordHit();
							}
						} else if (event.x >= 315 && event.x <= 433 && event.y >= 415 && event.y <= 471) {
							if (stage == 5 && (noteIndex == 1 || noteIndex == 2 || noteIndex == 3 || noteIndex == 5 || noteIndex == 6 || noteIndex == 8)
									|| stage == 9 && (noteIndex == 1 || noteIndex == 2 || noteIndex == 3) || stage == 11 && (noteIndex == 1 || noteIndex == 2)
									|| stage == 13 && (noteIndex == 0 || noteIndex == 2 || noteIndex == 3)) {
								pressState = 2;
								missCount++;
								host.recordMiss();
								SoundBank.wrongSound.play(1.0F);
							} else {
								pressState = 1;
								SoundBank.correctSound.play(1.0F);
								tapCount++;
								host.recordHit();
							}
						} else if (event.x >= 451 && event.x <= 569 && event.y >= 415 && event.y <= 471) {
							if (stage == 5 && (noteIndex == 0 || noteIndex == 1 || noteIndex == 3 || noteIndex == 4 || noteIndex == 5 || noteIndex == 7)
									|| stage == 9 && (noteIndex == 0 || noteIndex == 1 || noteIndex == 2)
									|| stage == 11 && (noteIndex == 0 || noteIndex == 1 || noteIndex == 3)
									|| stage == 13 && (noteIndex == 0 || noteIndex == 1 || noteIndex == 2)) {
								pressState = 2;
								missCount++;
								host.recordMiss();
								SoundBank.wrongSound.play(1.0F);
							} else {
								pressState = 1;
								SoundBank.correctSound.play(1.0F);
								tapCount++;
								host.recordHit();
							}
						}
					}
				} else if (mode == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage == 19)) {
					if (event.x >= 174 && event.x <= 258 && event.y >= 395 && event.y <= 479) {
						// Stages share answer keys in pairs here: 5 with 7, and 10 with 12. Stages
						// 17 and 19 differ.
						if ((stage != 5 && stage != 7 || noteIndex != 3 && noteIndex != 11) && (stage != 10 && stage != 12 || noteIndex != 5)
								&& (stage != 17 || noteIndex != 3 && noteIndex != 11) && (stage != 19 || noteIndex != 7)) {
							pressState = 2;
							missCount++;
							host.recordMiss();
							SoundBank.wrongSound.play(1.0F);
						} else {
							pressState = 1;
							SoundBank.correctSound.play(1.0F);
							tapCount++;
							host.recordHit();
						}
					} else if (event.x >= 270 && event.x <= 354 && event.y >= 395 && event.y <= 479) {
						if ((stage != 5 && stage != 7 || noteIndex != 2 && noteIndex != 4 && noteIndex != 10)
								&& (stage != 10 && stage != 12 || noteIndex != 3 && noteIndex != 7 && noteIndex != 11)
								&& (stage != 17 || noteIndex != 2 && noteIndex != 4 && noteIndex != 10)
								&& (stage != 19 || noteIndex != 0 && noteIndex != 6 && noteIndex != 9)) {
							pressState = 2;
							missCount++;
							host.recordMiss();
							SoundBank.wrongSound.play(1.0F);
						} else {
							pressState = 1;
							SoundBank.correctSound.play(1.0F);
							tapCount++;
							host.recordHit();
						}
					} else if (event.x >= 368 && event.x <= 452 && event.y >= 395 && event.y <= 479) {
						if ((stage != 5 && stage != 7 || noteIndex != 1 && noteIndex != 5 && noteIndex != 9)
								&& (stage != 10 && stage != 12 || noteIndex != 1 && noteIndex != 4 && noteIndex != 6 && noteIndex != 9)
								&& (stage != 17 && stage != 19 || noteIndex != 1 && noteIndex != 5 && noteIndex != 8)) {
							pressState = 2;
							missCount++;
							host.recordMiss();
							SoundBank.wrongSound.play(1.0F);
						} else {
							pressState = 1;
							SoundBank.correctSound.play(1.0F);
							tapCount++;
							host.recordHit();
						}
					} else if (event.x >= 466 && event.x <= 550 && event.y >= 395 && event.y <= 479) {
						if ((stage != 5 && stage != 7 || noteIndex != 0 && noteIndex != 6 && noteIndex != 8)
								&& (stage != 10 && stage != 12 || noteIndex != 2 && noteIndex != 8)
								&& (stage != 17 || noteIndex != 0 && noteIndex != 6 && noteIndex != 9)
								&& (stage != 19 || noteIndex != 2 && noteIndex != 4 && noteIndex != 10)) {
							pressState = 2;
							missCount++;
							host.recordMiss();
							SoundBank.wrongSound.play(1.0F);
						} else {
							pressState = 1;
							SoundBank.correctSound.play(1.0F);
							tapCount++;
							host.recordHit();
						}
					} else if (event.x >= 561 && event.x <= 645 && event.y >= 395 && event.y <= 479) {
						if ((stage != 5 && stage != 7 || noteIndex != 7) && (stage != 10 && stage != 12 || noteIndex != 0 && noteIndex != 10)
								&& (stage != 17 || noteIndex != 7) && (stage != 19 || noteIndex != 3 && noteIndex != 11)) {
							pressState = 2;
							missCount++;
							host.recordMiss();
							SoundBank.wrongSound.play(1.0F);
						} else {
							pressState = 1;
							SoundBank.correctSound.play(1.0F);
							tapCount++;
							host.recordHit();
						}
					}
				}
			}
			// Any touch up clears every key highlight, whichever finger lifted.
			if (event.type == TouchEvent.TOUCH_UP) {
				blackKeyPressed = false;
				key1Pressed = false;
				key2Pressed = false;
				key3Pressed = false;
				key4Pressed = false;
				key5Pressed = false;
				key6Pressed = false;
				key7Pressed = false;
				key8Pressed = false;
				key9Pressed = false;
				key10Pressed = false;
			}
			index++;
			previous = event;
		}
		// The level's stage step runs after all touches, so it sees the stage and counts changed
		// this frame.
		switch (mode) {
			case 4:
				updateStage4(deltaTime);
				break;
			case 5:
				updateStage5(deltaTime);
				break;
			case 6:
				updateStage6(deltaTime);
				break;
			case 7:
				updateStage7(deltaTime);
				break;
			case 8:
				updateStage8(deltaTime);
				break;
			case 9:
				updateStage9(deltaTime);
				break;
			case 10:
				updateStage10(deltaTime);
				break;
			default:
				break;
		}
		// The board slide and the timers run even while stageActive is false, which is how the
		// intro advances.
		slideBoardIn(deltaTime);
		// Intro timeline from the first timer frame: board frames animate for 2 s, the title is
		// drawn from 2 s, and from 4 s the board drops and the title rises until both reach their
		// rest positions.
		if (timerActive) {
			if (countdownActive) {
				frameTimer += deltaTime;
				// A long frame steps several board frames, so the animation keeps time at low
				// frame rates.
				while (frameTimer > stepInterval) {
					frameTimer -= stepInterval;
					frameIndex = (frameIndex + 1) % 6;
					boardImage = boardFrames.get(frameIndex);
				}
			}
			if (stageStartNanos == 0L) {
				stageStartNanos = System.nanoTime();
			}
			// Elapsed time comes from the wall clock, not deltaTime, measured from the first frame
			// after the timer started.
			float elapsed = (System.nanoTime() - stageStartNanos) / 1E09F;
			if (countdownActive && elapsed > 2.0F) {
				countdownActive = false;
				bannerActive = true;
				boardImage = SoundBank.boardFrame6;
				titleText = PlayerActivity.levelLabel + " " + mode;
				textColor = Color.BLACK;
				textSize = 45.0F;
				textX = 300;
				textY = 280;
			} else if (bannerActive && elapsed > 4.0F) {
				if (boardY < 600) {
					boardY = (int) (boardY + 400.0F * deltaTime);
				} else {
					boardY = 600;
				}
				if (textY > 138) {
					textY = (int) (textY - 300.0F * deltaTime);
					if (textY < 220) {
						textColor = Color.WHITE;
					}
				} else {
					textY = 138;
				}
				// Both positions reach their end values exactly through the clamps above, so
				// equality is reliable. The intro then ends, stage content turns on, and the saved
				// stage is reloaded.
				if (boardY == 600 && textY == 138) {
					bannerActive = false;
					timerActive = false;
					stageStartNanos = 0L;
					stageActive = true;
					// The stage saved by the menu or a button is taken up here, so an intro
					// started from stage 0 or a menu choice resumes at that saved stage.
					stage = host.loadStage();
					bannerShown = true;
					boardImage = SoundBank.boardFrame1;
					messageShown = false;
				}
			}
		}
		// Both fades climb 4 per frame while a stage is set; stage 0 keeps them where they are.
		if (stage > 0 && fadeAlpha < 255) {
			fadeAlpha += 4;
			if (fadeAlpha > 255) {
				fadeAlpha = 255;
			}
		}
		if (stage > 0 && overlayAlpha < 255) {
			overlayAlpha += 4;
			if (overlayAlpha > 255) {
				overlayAlpha = 255;
			}
		}
		// Drives slides started by the panel buttons. The selected panel and the shown panel
		// decide the direction, and at 700 px/s the cover crosses 800 px in about 1.14 s before
		// panelImage switches and the slide stops.
		if (panelSliding) {
			if (selected1) {
				if (panelSlideX < 0) {
					panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
				} else {
					panelSlideX = 0;
					panelImage = SoundBank.keyboardPanel1;
					panelSliding = false;
				}
			} else if (selected2) {
				// Panel 2 moves left (toward -800) when coming from panel 1 and right (toward 0)
				// when coming from a higher panel.
				if (panelImage == SoundBank.keyboardPanel1) {
					if (panelSlideX > -800) {
						panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
					} else {
						panelSlideX = -800;
						panelImage = SoundBank.keyboardPanel2;
						panelSliding = false;
					}
				} else if (panelImage == SoundBank.keyboardPanel3 || panelImage == SoundBank.keyboardPanel4
						|| panelImage == SoundBank.keyboardPanel5 || panelImage == SoundBank.keyboardPanel6) {
					if (panelSlideX < 0) {
						panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
					} else {
						panelSlideX = 0;
						panelImage = SoundBank.keyboardPanel2;
						panelSliding = false;
					}
				}
			} else if (selected3) {
				if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2) {
					if (panelImage == SoundBank.keyboardPanel4 || panelImage == SoundBank.keyboardPanel5
							|| panelImage == SoundBank.keyboardPanel6) {
						if (panelSlideX < 0) {
							panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
						} else {
							panelSlideX = 0;
							panelImage = SoundBank.keyboardPanel3;
							panelSliding = false;
						}
					}
				} else if (panelSlideX > -800) {
					panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
				} else {
					panelSlideX = -800;
					panelImage = SoundBank.keyboardPanel3;
					panelSliding = false;
				}
			} else if (selected4) {
				if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2
						&& panelImage != SoundBank.keyboardPanel3) {
					if (panelImage == SoundBank.keyboardPanel5 || panelImage == SoundBank.keyboardPanel6) {
						if (panelSlideX < 0) {
							panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
						} else {
							panelSlideX = 0;
							panelImage = SoundBank.keyboardPanel4;
							panelSliding = false;
						}
					}
				} else if (panelSlideX > -800) {
					panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
				} else {
					panelSlideX = -800;
					panelImage = SoundBank.keyboardPanel4;
					panelSliding = false;
				}
			} else if (selected5) {
				if (panelImage != SoundBank.keyboardPanel1 && panelImage != SoundBank.keyboardPanel2
						&& panelImage != SoundBank.keyboardPanel3 && panelImage != SoundBank.keyboardPanel4) {
					if (panelImage == SoundBank.keyboardPanel6) {
						if (panelSlideX < 0) {
							panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
						} else {
							panelSlideX = 0;
							panelImage = SoundBank.keyboardPanel5;
							panelSliding = false;
						}
					}
				} else if (panelSlideX > -800) {
					panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
				} else {
					panelSlideX = -800;
					panelImage = SoundBank.keyboardPanel5;
					panelSliding = false;
				}
			} else if (selected6) {
				// Panel 6 is always reached moving left, since every other panel is lower.
				if (panelSlideX > -800) {
					panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
				} else {
					panelSlideX = -800;
					panelImage = SoundBank.keyboardPanel6;
					panelSliding = false;
				}
			}
		}
		// Arrow slides run after the button slides. An arrow press clears panelSliding, so only
		// one of the two moves the cover at a time.
		updatePanelSlide(deltaTime);
		if (slideToFirstPanel) {
			if (panelSlideX < 0) {
				panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
			} else {
				panelSlideX = 0;
				slideToFirstPanel = false;
				panelImage = SoundBank.keyboardPanel1;
				selectPanel1();
			}
		} else if (slideToFourthPanel) {
			if (panelSlideX > -800) {
				panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
			} else {
				panelSlideX = -800;
				slideToFourthPanel = false;
				panelImage = SoundBank.keyboardPanel4;
				selectPanel4();
			}
		}
		// While no good or great grade is shown, the hit sparks rise at 150 px/s, park at y -100
		// once off the top, and shrink by 2 each frame. On those grades the result sprites float
		// instead.
		if (stageBackground != SoundBank.resultGood && stageBackground != SoundBank.resultGreat) {
			if (highlightY > 0) {
				highlightY = (int) (highlightY - 150.0F * deltaTime);
			} else {
				highlightY = -100;
			}
			// The shrink is per frame, not per second. After onHit resets the size to 42, the
			// sparks reach zero size after 21 frames.
			highlightSize -= 2;
		} else {
			// floating sprites on the result screen
			sprite2Y = (int) (sprite2Y - 120.0F * deltaTime);
			sprite2X = (int) (sprite2X + 40.0F * deltaTime);
			sprite2Alpha = (int) (sprite2Alpha - 50.0F * deltaTime);
			if (sprite2Alpha < 0) {
				sprite2Alpha = 0;
			}
			// A sprite pair starts again at y 500 with full alpha once it has passed both its x
			// and y limits. A coin flip swaps which of the two images each of sprite2 and sprite3
			// shows.
			if (sprite2X >= 420 && sprite2Y <= -420) {
				sprite2X = 320;
				sprite2Y = 500;
				sprite2Alpha = 255;
				if (random.nextInt(2) == 0) {
					sprite2 = SoundBank.floatingSpriteA;
					sprite3 = SoundBank.floatingSpriteB;
				} else {
					sprite2 = SoundBank.floatingSpriteB;
					sprite3 = SoundBank.floatingSpriteA;
				}
			}
			sprite1Y = (int) (sprite1Y - 100.0F * deltaTime);
			sprite1X = (int) (sprite1X - 20.0F * deltaTime);
			sprite1Alpha = (int) (sprite1Alpha - 40.0F * deltaTime);
			if (sprite1Alpha < 0) {
				sprite1Alpha = 0;
			}
			if (sprite1X <= 240 && sprite1Y <= -400) {
				sprite1X = 300;
				sprite1Y = 500;
				sprite1Alpha = 255;
				if (random.nextInt(2) == 0) {
					sprite1 = SoundBank.floatingSpriteA;
				} else {
					sprite1 = SoundBank.floatingSpriteB;
				}
			}
		}
		// After a hit or miss, the mark drifts up and right and fades to a floor of alpha 50.
		// onHit and onMiss reset it.
		if (hitShown || missShown) {
			if (effectX < 805) {
				effectX = (int) (effectX + 120.0F * deltaTime);
			}
			if (effectY > -100) {
				effectY = (int) (effectY - 120.0F * deltaTime);
			}
			if (effectAlpha > 50) {
				effectAlpha = (int) (effectAlpha - 20.0F * deltaTime);
			}
		}
	}

	/**
	 * Level 4 stage step: text and picture stages set layout, stages 5, 9, 11 and 13 run note
	 * quizzes, 6, 10, 12 and 14 grade them, 15 shows the outro, and 16 unlocks level 5 and
	 * restarts the intro on it.
	 */
	private void updateStage4(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				// Stage 0 (reached by backing out of stage 1) turns stage content off and replays
				// the intro board.
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					stageY = 700;
					stageX = 805;
					hintText = PlayerActivity.level4Intro1;
					textSize = 18.0F;
					textX = 45;
					break;
				case 2:
					stageBackground = SoundBank.level4Picture1;
					stageX = 49;
					stageY = 170;
					hintText = PlayerActivity.level4Intro2;
					textSize = 18.0F;
					textX = 47;
					break;
				case 3:
					stageBackground = SoundBank.level4Picture1;
					stageX = 49;
					stageY = 170;
					hintText = PlayerActivity.level4Intro3;
					textSize = 18.0F;
					textX = 47;
					break;
				case 4:
					stageBackground = SoundBank.level4Picture2;
					stageX = 49;
					stageY = 170;
					hintText = PlayerActivity.level4Intro3;
					textSize = 18.0F;
					textX = 47;
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 415;
					break;
				case 5:
					stageBackground = SoundBank.level4Sheet1;
					stageOverlay = SoundBank.level4NoteStripA;
					stageX = 29;
					stageY = 210;
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					// Quiz 5 has nine questions (0 to 8). Reaching index 9 marks part 1 cleared
					// once, moves to result 6 and starts the result board above view.
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8) {
						if (noteIndex == 9) {
							stage = 6;
							pressState = 0;
							if (!level4Part1Cleared) {
								host.markLevel4Part1Cleared();
								level4Part1Cleared = true;
							}
							stageY = -200;
							host.onStageAdvanced();
						}
						break;
					}
					// After a correct answer the strip slides left at 600 px/s until x -280, about
					// 0.76 s for 455 px. It then resets to 175, moves to the next question and
					// clears the answer state.
					if (pressState == 1) {
						if (noteX > -280) {
							noteX = (int) (noteX - 600.0F * deltaTime);
							break;
						}
						noteX = 175;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						}
						pressState = 0;
					}
					break;
				case 6:
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 415;
					stageX = 230;
					// Grade: more than 5 misses gives retry. Otherwise misses of at least half the
					// correct count (integer division) give good, and fewer give great. Example: 4
					// right, 2 wrong → 2 ≥ 2 → good; 8 right, 3 wrong → 3 < 4 → great.
					if (missCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					// The result board drops from -200 to 90 at 1.5 times slideSpeed, 210 px/s at
					// the default 140, about 1.4 s.
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 7:
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 415;
					stageBackground = SoundBank.level4Picture3;
					stageX = 0;
					stageY = 170;
					hintText = PlayerActivity.level4Text1;
					textSize = 25.0F;
					textX = 90;
					break;
				case 8:
					stageBackground = SoundBank.level4Picture3;
					stageX = 0;
					stageY = 170;
					hintText = PlayerActivity.level4Text2;
					textSize = 22.0F;
					textX = 70;
					noteY = 390;
					noteIndex = 0;
					pressState = 0;
					break;
				case 9:
					stageBackground = SoundBank.level4Sheet2;
					stageOverlay = SoundBank.level4NoteStripB;
					// Quiz 9 has four questions. On the fourth (index 3) the sheet scrolls left at
					// 300 px/s to -142 to bring the last note into view, about 0.47 s.
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2) {
						if (noteIndex == 3) {
							if (stageX > -142) {
								stageX = (int) (stageX - 300.0F * deltaTime);
							} else {
								stageX = -142;
							}
						}
					} else {
						stageX = 0;
					}
					stageY = 190;
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					// Index 4 ends the quiz. Part 2 is marked cleared once and the result stage 10
					// follows.
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3) {
						if (noteIndex == 4) {
							stage = 10;
							pressState = 0;
							if (!level4Part2Cleared) {
								host.markLevel4Part2Cleared();
								level4Part2Cleared = true;
							}
							stageY = -200;
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -280) {
							noteX = (int) (noteX - 600.0F * deltaTime);
							break;
						}
						noteX = 175;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						}
						pressState = 0;
					}
					break;
				case 10:
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 390;
					stageX = 230;
					if (missCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 11:
					stageBackground = SoundBank.level4Sheet3;
					stageOverlay = SoundBank.level4NoteStripB;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2) {
						if (noteIndex == 3) {
							if (stageX > -142) {
								stageX = (int) (stageX - 300.0F * deltaTime);
							} else {
								stageX = -142;
							}
						}
					} else {
						stageX = 0;
					}
					stageY = 190;
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3) {
						if (noteIndex == 4) {
							stage = 12;
							pressState = 0;
							if (!level4Part3Cleared) {
								host.markLevel4Part3Cleared();
								level4Part3Cleared = true;
							}
							stageY = -200;
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -280) {
							noteX = (int) (noteX - 600.0F * deltaTime);
							break;
						}
						noteX = 175;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						}
						pressState = 0;
					}
					break;
				case 12:
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 390;
					stageX = 230;
					if (missCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 13:
					stageBackground = SoundBank.level4Sheet4;
					stageOverlay = SoundBank.level4NoteStripC;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2) {
						if (noteIndex == 3) {
							if (stageX > -142) {
								stageX = (int) (stageX - 300.0F * deltaTime);
							} else {
								stageX = -142;
							}
						}
					} else {
						stageX = 0;
					}
					stageY = 190;
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3) {
						if (noteIndex == 4) {
							stage = 14;
							pressState = 0;
							if (!level4Part4Cleared) {
								host.markLevel4Part4Cleared();
								level4Part4Cleared = true;
							}
							stageY = -200;
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -280) {
							noteX = (int) (noteX - 600.0F * deltaTime);
							break;
						}
						noteX = 175;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						}
						pressState = 0;
					}
					break;
				case 14:
					noteIndex = 0;
					pressState = 0;
					noteX = 175;
					noteY = 390;
					stageX = 230;
					if (missCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 15:
					stageX = 805;
					stageY = 700;
					hintText = PlayerActivity.level4Outro;
					textSize = 23.0F;
					textX = 65;
					break;
				// Last step of level 4: raises the saved unlocked level to 5, switches this scene
				// to level 5 stage 1 and replays the intro, so the banner shows the new level.
				case 16:
					stageX = 805;
					stageY = 600;
					mode = 5;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 5;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 5 stage step, on the same pattern as level 4 with twelve-question quizzes at 5, 7, 10,
	 * 12, 17 and 19 and results one stage later. Stage 9 is a middle text, 14 to 16 are pictures,
	 * 21 is the outro, and 22 unlocks level 6.
	 */
	private void updateStage5(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					// While level 5 is locked, stage 1 asks the host for the level once and hides
					// its content below view.
					if (!PlayerActivity.level5Unlocked) {
						if (!messageShown) {
							host.requestLevel("5");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					stageBackground = SoundBank.level5Picture1;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line1;
					textSize = 21.0F;
					textX = 80;
					break;
				case 2:
					stageBackground = SoundBank.level5Picture1;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line2;
					textSize = 19.0F;
					textX = 50;
					break;
				case 3:
					stageBackground = SoundBank.level5Picture1;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line3;
					textSize = 22.0F;
					textX = 80;
					break;
				case 4:
					noteIndex = 0;
					stageBackground = SoundBank.level5Picture1;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line4;
					textSize = 19.0F;
					textX = 55;
					noteX = 182;
					noteY = 400;
					break;
				case 5:
					stageBackground = SoundBank.level5Sheet1;
					stageOverlay = SoundBank.level5NoteStripA;
					stageY = 210;
					// On question 10 the sheet scrolls to -142 at 300 px/s, and question 11 keeps
					// it there. All earlier questions show it at x 29.
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 6;
							pressState = 0;
							if (!level5Stage5Cleared) {
								host.markLevel5LessonACleared("One");
								level5Stage5Cleared = true;
							}
							stageY = -200;
							host.onStageAdvanced();
						}
						break;
					}
					// Level 5 strips slide faster and further than level 4: 800 px/s to x -460,
					// 642 px in about 0.8 s.
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 6:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					// Level 5 gives retry above 4 misses, one fewer than level 4, and otherwise
					// uses the same half-of-correct rule.
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 7:
					stageBackground = SoundBank.level5Sheet1;
					stageOverlay = SoundBank.level5NoteStripB;
					stageY = 210;
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 8;
							pressState = 0;
							if (!level5Stage7Cleared) {
								host.markLevel5LessonBCleared("One");
								level5Stage7Cleared = true;
							}
							stageY = -200;
							host.onStageAdvanced();
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 8:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				// A text stage between the two halves. Moving the picture to x 805 puts it out of
				// view.
				case 9:
					stageX = 805;
					stageY = 700;
					hintText = PlayerActivity.level5Middle;
					textSize = 18.0F;
					textX = 35;
					break;
				case 10:
					stageBackground = SoundBank.level5Sheet2;
					stageOverlay = SoundBank.level5NoteStripA;
					stageY = 210;
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 11;
							pressState = 0;
							if (!level5Stage10Cleared) {
								host.markLevel5LessonACleared("Two");
								level5Stage10Cleared = true;
							}
							stageY = -200;
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 11:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 12:
					stageBackground = SoundBank.level5Sheet2;
					stageOverlay = SoundBank.level5NoteStripB;
					stageY = 210;
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 13;
							pressState = 0;
							if (!level5Stage12Cleared) {
								host.markLevel5LessonBCleared("Two");
								level5Stage12Cleared = true;
							}
							stageY = -200;
							host.onStageAdvanced();
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 13:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 14:
					stageBackground = SoundBank.level5Picture2;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line5;
					textSize = 21.0F;
					textX = 70;
					break;
				case 15:
					stageBackground = SoundBank.level5Picture2;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line6;
					textSize = 19.0F;
					textX = 50;
					break;
				case 16:
					stageBackground = SoundBank.level5Picture2;
					stageX = -5;
					stageY = 221;
					hintText = PlayerActivity.level5Prefix + " " + PlayerActivity.level5Line4;
					textSize = 19.0F;
					textX = 55;
					break;
				case 17:
					stageBackground = SoundBank.level5Sheet3;
					stageOverlay = SoundBank.level5NoteStripA;
					stageY = 210;
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 18;
							pressState = 0;
							if (!level5Stage17Cleared) {
								host.markLevel5LessonACleared("Three");
								level5Stage17Cleared = true;
							}
							stageY = -200;
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 18:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 19:
					stageBackground = SoundBank.level5Sheet3;
					stageOverlay = SoundBank.level5NoteStripB;
					stageY = 210;
					if (noteIndex == 10) {
						if (stageX > -142) {
							stageX = (int) (stageX - 300.0F * deltaTime);
						} else {
							stageX = -142;
						}
					} else if (noteIndex == 11) {
						stageX = -142;
					} else {
						stageX = 29;
					}
					hintText = PlayerActivity.sheetTitle;
					textSize = 50.0F;
					textX = 300;
					if (noteIndex != 0 && noteIndex != 1 && noteIndex != 2 && noteIndex != 3 && noteIndex != 4 && noteIndex != 5 && noteIndex != 6 && noteIndex != 7 && noteIndex != 8
							&& noteIndex != 9 && noteIndex != 10 && noteIndex != 11) {
						if (noteIndex == 12) {
							stage = 20;
							pressState = 0;
							if (!level5Stage19Cleared) {
								host.markLevel5LessonBCleared("Three");
								level5Stage19Cleared = true;
							}
							stageY = -200;
							host.onStageAdvanced();
						}
						break;
					}
					if (pressState == 1) {
						if (noteX > -460) {
							noteX = (int) (noteX - 800.0F * deltaTime);
							break;
						}
						noteX = 182;
						if (noteIndex == 0) {
							noteIndex = 1;
						} else if (noteIndex == 1) {
							noteIndex = 2;
						} else if (noteIndex == 2) {
							noteIndex = 3;
						} else if (noteIndex == 3) {
							noteIndex = 4;
						} else if (noteIndex == 4) {
							noteIndex = 5;
						} else if (noteIndex == 5) {
							noteIndex = 6;
						} else if (noteIndex == 6) {
							noteIndex = 7;
						} else if (noteIndex == 7) {
							noteIndex = 8;
						} else if (noteIndex == 8) {
							noteIndex = 9;
						} else if (noteIndex == 9) {
							noteIndex = 10;
						} else if (noteIndex == 10) {
							noteIndex = 11;
						} else if (noteIndex == 11) {
							noteIndex = 12;
						}
						pressState = 0;
					}
					break;
				case 20:
					noteIndex = 0;
					pressState = 0;
					noteX = 182;
					noteY = 400;
					stageX = 230;
					if (missCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (missCount >= tapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					break;
				case 21:
					stageX = 805;
					stageY = 700;
					hintText = PlayerActivity.level5Outro;
					textSize = 23.0F;
					textX = 95;
					break;
				// Last step of level 5: unlocks level 6, resets to stage 1 and replays the intro.
				case 22:
					stageX = 805;
					stageY = 600;
					mode = 6;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 6;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 6 stage step: text stages, a free-play keyboard at 8, scripted sheets at 12 (one page)
	 * and 17 (two pages), results at 13 and 18 graded from the last snapshot, pictures from 20 to
	 * 26, and 27 unlocks level 7.
	 */
	private void updateStage6(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					if (!PlayerActivity.level6Unlocked) {
						if (!messageShown) {
							host.requestLevel("6");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					// Moving the picture to y 600 puts it out of view while the text shows.
					stageY = 600;
					textSize = 35.0F;
					textX = 150;
					hintText = PlayerActivity.level6Text1;
					break;
				case 2:
					textSize = 22.0F;
					textX = 71;
					hintText = PlayerActivity.level6Text2;
					break;
				case 3:
					textSize = 23.0F;
					textX = 62;
					hintText = PlayerActivity.level6Text3;
					break;
				case 4:
					hintText = PlayerActivity.level6Text4;
					textSize = 25.0F;
					textX = 80;
					break;
				case 5:
					textSize = 19.0F;
					textX = 50;
					hintText = PlayerActivity.level6Text5;
					break;
				case 6:
					hintText = PlayerActivity.level6Text6;
					textSize = 26.0F;
					textX = 120;
					break;
				case 7:
					hintText = PlayerActivity.keyboardIntroText;
					textSize = 25.0F;
					textX = 120;
					stageY = 600;
					break;
				// Free-play keyboard: the full-screen picture is drawn at the origin and the keys
				// play without scoring.
				case 8:
					stageBackground = SoundBank.level6Keyboard;
					stageX = 0;
					stageY = 0;
					hintText = "";
					break;
				case 9:
					stageY = 600;
					textSize = 20.0F;
					textX = 60;
					hintText = PlayerActivity.level6Text7;
					break;
				case 10:
					hintText = PlayerActivity.level6Text8;
					textSize = 18.0F;
					textX = 60;
					stageY = 600;
					break;
				case 11:
					hintText = PlayerActivity.level6Text9;
					textSize = 30.0F;
					textX = 120;
					stageY = 600;
					break;
				case 12:
					hintText = "";
					stageBackground = SoundBank.level6Sheet1;
					stageY = 1;
					// the sheet stops at its start until the expected note is played
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					// The sheet scrolls left at slideSpeed until x -1233, 2038 px from the 805
					// start. It parks at x 0 after scrolling in and moves on only after a hit that
					// sets keepScrolling, and each miss stops it until the next hit.
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					// Scrolling off the end finishes the sheet like the scripted last hit: it is
					// marked cleared once, counts are snapshot and zeroed, and the result drops
					// in.
					stageX = 805;
					if (!level6Stage12Cleared) {
						host.markLevel6Stage12Cleared();
						level6Stage12Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 13;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 13:
					stageX = 230;
					// Grades the snapshot, because the live counts were zeroed when the sheet
					// ended. Retry is above 5 misses.
					if (lastMissCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					break;
				case 14:
					hintText = PlayerActivity.level6Text10;
					textSize = 22.0F;
					textX = 80;
					stageY = 600;
					break;
				case 15:
					hintText = PlayerActivity.level6Text11;
					textSize = 30.0F;
					textX = 120;
					stageY = 600;
					break;
				case 16:
					hintText = PlayerActivity.level6Text12;
					textSize = 30.0F;
					textX = 90;
					stageY = 600;
					level6Page2Shown = false;
					break;
				case 17:
					hintText = "";
					// Page 1 is set only while the page flag is false, so after a turn the page 2
					// image set elsewhere stays.
					if (!level6Page2Shown) {
						stageBackground = SoundBank.level6Sheet2Page1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					// The first scroll-off turns to page 2 and restarts from x 805, parked at 0
					// again until a scripted hit sets keepScrolling. Only the second scroll-off
					// ends the sheet.
					if (!level6Page2Shown) {
						level6Page2Shown = true;
						stageBackground = SoundBank.level6Sheet2Page2;
						keepScrolling = false;
						break;
					}
					if (!level6Stage17Cleared) {
						host.markLevel6Stage17Cleared();
						level6Stage17Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 18;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 18:
					stageX = 230;
					if (lastMissCount > 5) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level6Page2Shown = false;
					break;
				case 19:
					textSize = 30.0F;
					textX = 80;
					stageY = 600;
					hintText = PlayerActivity.level6Text13;
					break;
				case 20:
					textSize = 18.0F;
					textX = 55;
					hintText = PlayerActivity.level6Text14;
					stageBackground = SoundBank.level6Picture1;
					stageX = 80;
					stageY = 170;
					break;
				case 21:
					hintText = PlayerActivity.level6Text15;
					textSize = 30.0F;
					textX = 100;
					stageBackground = SoundBank.level6Picture2;
					stageX = 80;
					stageY = 170;
					break;
				case 22:
					textSize = 35.0F;
					textX = 120;
					hintText = PlayerActivity.level6Text16;
					stageBackground = SoundBank.level6Picture3;
					stageX = 80;
					stageY = 170;
					break;
				case 23:
					hintText = PlayerActivity.level6Text17;
					textSize = 25.0F;
					textX = 70;
					stageBackground = SoundBank.level6Picture4;
					stageX = 80;
					stageY = 170;
					break;
				case 24:
					hintText = PlayerActivity.level6Text18;
					textSize = 30.0F;
					textX = 120;
					stageBackground = SoundBank.level6Picture5;
					stageX = 80;
					stageY = 170;
					break;
				case 25:
					textSize = 30.0F;
					textX = 120;
					hintText = PlayerActivity.level6Text19;
					stageBackground = SoundBank.level6Picture6;
					stageX = 80;
					stageY = 170;
					break;
				case 26:
					textSize = 30.0F;
					textX = 120;
					hintText = PlayerActivity.levelEndText;
					stageBackground = SoundBank.level6Picture7;
					stageX = 0;
					stageY = 170;
					break;
				// Last step of level 6: unlocks level 7, resets to stage 1 and replays the intro.
				case 27:
					stageX = 805;
					stageY = 600;
					mode = 7;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 7;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 7 stage step: texts, keyboard stages 6 and 14, a two-page sheet at 8 with its result
	 * at 9, a closing picture at 15, and 16 unlocks level 8.
	 */
	private void updateStage7(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					if (!PlayerActivity.level7Unlocked) {
						if (!messageShown) {
							host.requestLevel("7");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					stageY = 600;
					textSize = 36.0F;
					textX = 150;
					hintText = PlayerActivity.level7Text1;
					break;
				case 2:
					textSize = 25.0F;
					textX = 85;
					hintText = PlayerActivity.level7Text2;
					break;
				case 3:
					textSize = 21.0F;
					textX = 62;
					hintText = PlayerActivity.level6Text5;
					break;
				case 4:
					hintText = PlayerActivity.level7Text3;
					textSize = 26.0F;
					textX = 84;
					break;
				case 5:
					textSize = 27.0F;
					textX = 75;
					stageY = 600;
					hintText = PlayerActivity.keyboardIntroText;
					break;
				case 6:
					stageBackground = SoundBank.level7Keyboard;
					stageX = 0;
					stageY = 0;
					hintText = "";
					break;
				case 7:
					stageY = 600;
					textSize = 28.0F;
					textX = 95;
					hintText = PlayerActivity.level7Text4;
					break;
				// Same two-page scroll as level 6 stage 17. Hit 10 can also turn the page early at
				// x 700.
				case 8:
					hintText = "";
					if (!level7Page2Shown) {
						stageBackground = SoundBank.level7SheetPage1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					if (!level7Page2Shown) {
						level7Page2Shown = true;
						stageBackground = SoundBank.level7SheetPage2;
						keepScrolling = false;
						break;
					}
					if (!level7Cleared) {
						host.markLevel7Cleared();
						level7Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 9;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 9:
					stageX = 230;
					// Retry is chosen only above 1000 misses, so the result is otherwise good or
					// great by the half-of-correct rule.
					if (lastMissCount > 1000) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level7Page2Shown = false;
					break;
				case 10:
					hintText = PlayerActivity.level7Text5;
					textSize = 22.0F;
					textX = 80;
					stageY = 600;
					break;
				case 11:
					hintText = PlayerActivity.level7Text6;
					stageY = 600;
					textSize = 29.0F;
					textX = 90;
					break;
				case 12:
					hintText = PlayerActivity.level7Text3;
					textSize = 26.0F;
					textX = 90;
					break;
				case 13:
					textSize = 27.0F;
					textX = 75;
					stageY = 600;
					hintText = PlayerActivity.level7Text7;
					break;
				case 14:
					stageBackground = SoundBank.level7Keyboard2;
					stageX = 0;
					stageY = 0;
					hintText = "";
					break;
				case 15:
					textSize = 30.0F;
					textX = 120;
					stageBackground = SoundBank.level7Picture;
					stageX = 0;
					stageY = 170;
					hintText = PlayerActivity.levelEndText;
					break;
				case 16:
					stageX = 805;
					stageY = 600;
					mode = 8;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 8;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 8 stage step: texts, keyboard stage 4, two-page sheets at 7 and 11 with results at 8
	 * and 12, pictures at 15 to 20, and 21 unlocks level 9.
	 */
	private void updateStage8(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					if (!PlayerActivity.level8Unlocked) {
						if (!messageShown) {
							host.requestLevel("8");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					stageY = 600;
					textSize = 30.0F;
					textX = 120;
					hintText = PlayerActivity.level8Text1;
					break;
				case 2:
					textSize = 27.0F;
					textX = 77;
					stageY = 600;
					hintText = PlayerActivity.level8Text2;
					break;
				case 3:
					textSize = 27.0F;
					textX = 75;
					stageY = 600;
					hintText = PlayerActivity.keyboardIntroText;
					break;
				case 4:
					stageBackground = SoundBank.level8Keyboard;
					stageX = 0;
					stageY = 0;
					hintText = "";
					break;
				case 5:
					textSize = 32.0F;
					textX = 100;
					stageY = 600;
					hintText = PlayerActivity.level8Text3;
					break;
				case 6:
					textSize = 27.0F;
					textX = 90;
					stageY = 600;
					hintText = PlayerActivity.level8Text4;
					break;
				case 7:
					hintText = "";
					if (!level8Stage7Page2Shown) {
						stageBackground = SoundBank.level8Sheet1Page1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					if (!level8Stage7Page2Shown) {
						level8Stage7Page2Shown = true;
						stageBackground = SoundBank.level8Sheet1Page2;
						keepScrolling = false;
						break;
					}
					if (!level8Stage7Cleared) {
						host.markLevel8Stage7Cleared();
						level8Stage7Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 8;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 8:
					stageX = 230;
					// Retry is chosen above 4 misses for the first sheet and above 3 for the
					// second.
					if (lastMissCount > 4) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level8Stage7Page2Shown = false;
					break;
				case 9:
					stageY = 600;
					textSize = 35.0F;
					textX = 190;
					hintText = PlayerActivity.level8Text5;
					break;
				case 10:
					stageY = 600;
					textSize = 27.0F;
					textX = 90;
					hintText = PlayerActivity.level8Text6;
					break;
				case 11:
					hintText = "";
					if (!level8Stage11Page2Shown) {
						stageBackground = SoundBank.level8Sheet2Page1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					if (!level8Stage11Page2Shown) {
						level8Stage11Page2Shown = true;
						stageBackground = SoundBank.level8Sheet2Page2;
						keepScrolling = false;
						break;
					}
					if (!level8Stage11Cleared) {
						host.markLevel8Stage11Cleared();
						level8Stage11Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 12;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 12:
					stageX = 230;
					// Stricter than the first sheet: more than 3 misses gives retry.
					if (lastMissCount > 3) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level8Stage11Page2Shown = false;
					break;
				case 13:
					stageY = 600;
					textSize = 19.0F;
					textX = 75;
					hintText = PlayerActivity.level8Text7;
					break;
				case 14:
					stageY = 600;
					textSize = 28.0F;
					textX = 95;
					hintText = PlayerActivity.level8Text1;
					break;
				case 15:
					textSize = 22.0F;
					textX = 80;
					hintText = PlayerActivity.level8Text8;
					stageBackground = SoundBank.level8Picture1;
					stageX = 80;
					stageY = 170;
					break;
				case 16:
					textSize = 25.0F;
					textX = 90;
					hintText = PlayerActivity.level8Text9;
					stageBackground = SoundBank.level8Picture2;
					stageX = 80;
					stageY = 170;
					break;
				case 17:
					hintText = PlayerActivity.level8Text10;
					textSize = 26.0F;
					textX = 90;
					stageBackground = SoundBank.level8Picture3;
					stageX = 80;
					stageY = 170;
					break;
				case 18:
					textSize = 22.0F;
					textX = 75;
					stageY = 600;
					hintText = PlayerActivity.level8Text11;
					stageBackground = SoundBank.level8Picture4;
					stageX = 80;
					stageY = 170;
					break;
				case 19:
					textSize = 27.0F;
					textX = 85;
					stageY = 600;
					hintText = PlayerActivity.level8Text12;
					stageBackground = SoundBank.level8Picture5;
					stageX = 80;
					stageY = 170;
					break;
				case 20:
					stageY = 600;
					textSize = 28.0F;
					textX = 100;
					hintText = PlayerActivity.level8Text13;
					stageBackground = SoundBank.level8Picture6;
					stageX = 80;
					stageY = 170;
					break;
				case 21:
					stageX = 805;
					stageY = 600;
					mode = 9;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 9;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 9 stage step: texts, keyboard stage 4, a closing picture at 5, a four-page sheet at 10
	 * with its result at 11, and 13 offers one replay before unlocking level 10.
	 */
	private void updateStage9(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					if (!PlayerActivity.level9Unlocked) {
						if (!messageShown) {
							host.requestLevel("9");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					stageY = 600;
					textSize = 36.0F;
					textX = 150;
					hintText = PlayerActivity.level9Text1;
					break;
				case 2:
					stageY = 600;
					textSize = 25.0F;
					textX = 110;
					hintText = PlayerActivity.level9Text2;
					break;
				case 3:
					stageY = 600;
					textSize = 27.0F;
					textX = 100;
					hintText = PlayerActivity.keyboardIntroText;
					break;
				case 4:
					stageBackground = SoundBank.level9Keyboard;
					stageX = 0;
					stageY = 0;
					hintText = "";
					break;
				case 5:
					textSize = 30.0F;
					textX = 120;
					hintText = PlayerActivity.levelEndText;
					stageBackground = SoundBank.level9Picture;
					stageX = 0;
					stageY = 170;
					break;
				case 6:
					stageY = 600;
					textSize = 50.0F;
					textX = 150;
					hintText = PlayerActivity.level9Text3;
					break;
				case 7:
					hintText = PlayerActivity.level9Text4;
					stageY = 600;
					textSize = 20.0F;
					textX = 55;
					break;
				case 8:
					hintText = PlayerActivity.level9Text5;
					textSize = 24.0F;
					textX = 65;
					break;
				case 9:
					textSize = 30.0F;
					textX = 130;
					stageY = 600;
					hintText = PlayerActivity.level9Text6;
					break;
				// Page images come in the order page 1, page 2, page 1 again (tracked by the page
				// 3 flag) and page 4. Scripted hits 11, 25 and 36 can make each turn early.
				case 10:
					hintText = "";
					if (!level9Page2Shown) {
						stageBackground = SoundBank.level9SheetPage1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					if (!level9Page2Shown) {
						level9Page2Shown = true;
						stageBackground = SoundBank.level9SheetPage2;
						keepScrolling = false;
						break;
					}
					// Each scroll-off turns one page until all three flags are set. Only the
					// fourth scroll-off ends the sheet.
					if (!level9Page3Shown) {
						level9Page3Shown = true;
						stageBackground = SoundBank.level9SheetPage1;
						keepScrolling = false;
						break;
					}
					if (!level9Page4Shown) {
						level9Page4Shown = true;
						stageBackground = SoundBank.level9SheetPage4;
						keepScrolling = false;
						break;
					}
					if (!level9Cleared) {
						host.markLevel9Cleared();
						level9Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 11;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					break;
				case 11:
					stageX = 230;
					// Retry is chosen above 2 misses.
					if (lastMissCount > 2) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level9Page2Shown = false;
					level9Page3Shown = false;
					level9Page4Shown = false;
					break;
				case 12:
					textSize = 27.0F;
					textX = 75;
					stageY = 600;
					hintText = PlayerActivity.level9Text7;
					break;
				case 13:
					// While the replay is on offer, stage 13 shows the replay prompt. After the
					// forward press uses it, the next visit unlocks level 10.
					if (replayOffered9) {
						stageX = 805;
						stageY = 700;
						hintText = PlayerActivity.replayPrompt;
						textSize = 28.0F;
						textX = 64;
						break;
					}
					stageX = 805;
					stageY = 600;
					mode = 10;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 10;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Level 10 stage step: texts and pictures from 1 to 18, a two-page sheet at 19 with its result
	 * at 20, and 22 offers one replay before unlocking level 11.
	 */
	private void updateStage10(float deltaTime) {
		if (stageActive) {
			switch (stage) {
				case 0:
					stageActive = false;
					boardEntering = true;
					break;
				case 1:
					if (!PlayerActivity.level10Unlocked) {
						if (!messageShown) {
							host.requestLevel("10");
							messageShown = true;
						}
						stageY = 700;
						hintText = "";
						break;
					}
					stageY = 600;
					textSize = 36.0F;
					textX = 150;
					hintText = PlayerActivity.level10Text1;
					break;
				case 2:
					stageBackground = SoundBank.level10Picture1;
					textSize = 22.0F;
					textX = 85;
					hintText = PlayerActivity.level10Text2;
					stageX = 49;
					stageY = 170;
					break;
				case 3:
					stageBackground = SoundBank.level10Picture1;
					stageX = 49;
					stageY = 170;
					textSize = 22.0F;
					textX = 60;
					hintText = PlayerActivity.level10Text3;
					break;
				case 4:
					stageY = 700;
					textSize = 17.0F;
					textX = 60;
					hintText = PlayerActivity.level10Text4;
					break;
				case 5:
					stageBackground = SoundBank.level10Picture2;
					stageX = 80;
					stageY = 0;
					hintText = "";
					break;
				case 6:
					stageY = 700;
					textSize = 30.0F;
					textX = 100;
					hintText = PlayerActivity.level10Text5;
					break;
				case 7:
					stageY = 700;
					textSize = 40.0F;
					textX = 140;
					hintText = PlayerActivity.level10RepeatText;
					break;
				case 8:
					stageBackground = SoundBank.level10Picture3;
					stageX = 0;
					stageY = 104;
					break;
				case 9:
					stageY = 700;
					textSize = 30.0F;
					textX = 100;
					hintText = PlayerActivity.level10Text6;
					break;
				case 10:
					stageY = 700;
					textSize = 40.0F;
					textX = 140;
					hintText = PlayerActivity.level10RepeatText;
					break;
				case 11:
					stageBackground = SoundBank.level10Picture4;
					stageX = 0;
					stageY = 104;
					break;
				case 12:
					stageY = 700;
					textSize = 30.0F;
					textX = 100;
					hintText = PlayerActivity.level10Text7;
					break;
				case 13:
					stageY = 700;
					textSize = 40.0F;
					textX = 140;
					hintText = PlayerActivity.level10RepeatText;
					break;
				case 14:
					stageBackground = SoundBank.level10Picture5;
					stageX = 0;
					stageY = 104;
					break;
				case 15:
					stageY = 600;
					textSize = 36.0F;
					textX = 150;
					hintText = PlayerActivity.level10Text8;
					break;
				case 16:
					stageY = 700;
					textSize = 17.0F;
					textX = 60;
					hintText = PlayerActivity.level10Text9;
					break;
				case 17:
					stageY = 700;
					textSize = 30.0F;
					textX = 100;
					hintText = PlayerActivity.level10Text10;
					break;
				case 18:
					textSize = 30.0F;
					textX = 130;
					stageY = 600;
					hintText = PlayerActivity.level10Text11;
					break;
				// Two-page sheet as in level 7. Hit 14 can turn to page 2 early at x 700.
				case 19:
					hintText = "";
					if (!level10Page2Shown) {
						stageBackground = SoundBank.level10SheetPage1;
					}
					stageY = 1;
					if (stageX <= 0 && !keepScrolling) {
						slideSpeed = 0;
					}
					if (stageX > -1233) {
						stageX = (int) (stageX - slideSpeed * deltaTime);
						break;
					}
					stageX = 805;
					if (!level10Page2Shown) {
						level10Page2Shown = true;
						stageBackground = SoundBank.level10SheetPage2;
						keepScrolling = false;
						break;
					}
					if (!level10Cleared) {
						host.markLevel10Cleared();
						level10Cleared = true;
					}
					keepScrolling = false;
					clearSelections();
					stage = 20;
					lastTapCount = tapCount;
					lastMissCount = missCount;
					tapCount = 0;
					missCount = 0;
					SoundBank.correctSound.play(1.0F);
					stageX = 249;
					stageY = -200;
					host.onStageAdvanced();
					break;
				case 20:
					stageX = 230;
					// The strictest grade: more than 1 miss gives retry.
					if (lastMissCount > 1) {
						stageBackground = SoundBank.resultRetry;
						stageX = 125;
					} else if (lastMissCount >= lastTapCount / 2) {
						stageBackground = SoundBank.resultGood;
					} else {
						stageBackground = SoundBank.resultGreat;
					}
					if (stageY < 90) {
						stageY = (int) (stageY + slideSpeed * 1.5F * deltaTime);
					} else {
						stageY = 90;
					}
					hintText = "";
					textSize = 35.0F;
					textX = 90;
					keepScrolling = false;
					level10Page2Shown = false;
					break;
				case 21:
					textSize = 22.0F;
					textX = 60;
					stageY = 600;
					hintText = PlayerActivity.level10Text12;
					break;
				case 22:
					// Same replay offer as level 9: the prompt shows until the forward press uses
					// it, then the next visit unlocks level 11 and restarts the intro.
					if (replayOffered10) {
						stageX = 805;
						stageY = 700;
						hintText = PlayerActivity.replayPrompt;
						textSize = 28.0F;
						textX = 68;
						break;
					}
					stageX = 805;
					stageY = 600;
					mode = 11;
					host.saveUnlockedLevel(mode);
					stage = 1;
					unlockedLevel = 11;
					host.saveStage(stage);
					stageActive = false;
					boardEntering = true;
					hintText = "";
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs an arrow-started slide: the cover moves at 700 px/s toward 0 for left or -800 for
	 * right. On arrival, the panel shown and the selected sounds step one place in that direction.
	 */
	private void updatePanelSlide(float deltaTime) {
		if (slideLeftPending) {
			if (panelSlideX < 0) {
				panelSlideX = (int) (panelSlideX + 700.0F * deltaTime);
			} else {
				panelSlideX = 0;
				slideLeftPending = false;
				// The target panel comes from the panel shown when the slide ends, so a left slide
				// from panel 4 lands on panel 3.
				if (panelImage == SoundBank.keyboardPanel2) {
					panelImage = SoundBank.keyboardPanel1;
					selectPanel1();
				} else if (panelImage == SoundBank.keyboardPanel3) {
					panelImage = SoundBank.keyboardPanel2;
					selectPanel2();
				} else if (panelImage == SoundBank.keyboardPanel4) {
					panelImage = SoundBank.keyboardPanel3;
					selectPanel3();
				} else if (panelImage == SoundBank.keyboardPanel5) {
					panelImage = SoundBank.keyboardPanel4;
					selectPanel4();
				} else if (panelImage == SoundBank.keyboardPanel6) {
					panelImage = SoundBank.keyboardPanel5;
					selectPanel5();
				}
			}
		} else if (slideRightPending) {
			// Right slides step up one panel; panel 6 is never the start, since the arrow press is
			// ignored there.
			if (panelSlideX > -800) {
				panelSlideX = (int) (panelSlideX - 700.0F * deltaTime);
			} else {
				panelSlideX = -800;
				slideRightPending = false;
				if (panelImage == SoundBank.keyboardPanel5) {
					panelImage = SoundBank.keyboardPanel6;
					selectPanel6();
				} else if (panelImage == SoundBank.keyboardPanel4) {
					panelImage = SoundBank.keyboardPanel5;
					selectPanel5();
				} else if (panelImage == SoundBank.keyboardPanel3) {
					panelImage = SoundBank.keyboardPanel4;
					selectPanel4();
				} else if (panelImage == SoundBank.keyboardPanel2) {
					panelImage = SoundBank.keyboardPanel3;
					selectPanel3();
				} else if (panelImage == SoundBank.keyboardPanel1) {
					panelImage = SoundBank.keyboardPanel2;
					selectPanel2();
				}
			}
		}
	}

	/**
	 * Draws in layers: background, book icon, keyboard panel and slide cover, key highlights,
	 * instrument bar and cursor, intro board, then text, result boards, stage image, quiz
	 * overlays, menu, buttons and hit effects. Each later image covers the earlier ones.
	 */
	@Override
	public void render(float deltaTime) {
		Canvas canvas = engine.getGraphics();
		// The full background is redrawn every frame, so nothing from the previous frame shows
		// through.
		canvas.drawImage(SoundBank.background, 0.0F, 0.0F);
		if (bannerShown) {
			canvas.drawImage(SoundBank.lilBook, 702.0F, 132.0F);
		}
		canvas.drawImage(panelImage, 0.0F, 190.0F);
		// The cover image is drawn during any kind of panel slide.
		if (panelSliding || slideRightPending || slideLeftPending || slideToFirstPanel || slideToFourthPanel) {
			canvas.drawImage(SoundBank.panelSlideImage, panelSlideX, 190.0F);
		}
		if (blackKeyPressed) {
			canvas.drawImage(SoundBank.blackKeyHighlight, cursorX, cursorY);
		}
		if (key1Pressed) {
			canvas.drawImage(SoundBank.keyHighlight1, 0.0F, 130.0F);
		}
		if (key2Pressed) {
			canvas.drawImage(SoundBank.keyHighlight2, 81.0F, 130.0F);
		}
		if (key3Pressed) {
			canvas.drawImage(SoundBank.keyHighlight3, 161.0F, 130.0F);
		}
		if (key4Pressed) {
			canvas.drawImage(SoundBank.keyHighlight4, 242.0F, 130.0F);
		}
		if (key5Pressed) {
			canvas.drawImage(SoundBank.keyHighlight5, 320.0F, 130.0F);
		}
		if (key6Pressed) {
			canvas.drawImage(SoundBank.keyHighlight6, 401.0F, 130.0F);
		}
		if (key7Pressed) {
			canvas.drawImage(SoundBank.keyHighlight7, 481.0F, 130.0F);
		}
		if (key8Pressed) {
			canvas.drawImage(SoundBank.keyHighlight8, 562.0F, 130.0F);
		}
		if (key9Pressed) {
			canvas.drawImage(SoundBank.keyHighlight9, 640.0F, 130.0F);
		}
		if (key10Pressed) {
			canvas.drawImage(SoundBank.keyHighlight10, 720.0F, 130.0F);
		}
		// The bar cursor x matches the left edge of each panel button's touch zone.
		canvas.drawImage(SoundBank.instrumentBar, 193.0F, 188.0F);
		if (selected1) {
			canvas.drawImage(SoundBank.instrumentCursor, 283.0F, 190.0F);
		} else if (selected2) {
			canvas.drawImage(SoundBank.instrumentCursor, 307.0F, 190.0F);
		} else if (selected3) {
			canvas.drawImage(SoundBank.instrumentCursor, 342.0F, 190.0F);
		} else if (selected4) {
			canvas.drawImage(SoundBank.instrumentCursor, 388.0F, 190.0F);
		} else if (selected5) {
			canvas.drawImage(SoundBank.instrumentCursor, 434.0F, 190.0F);
		} else if (selected6) {
			canvas.drawImage(SoundBank.instrumentCursor, 475.0F, 190.0F);
		}
		// The board is drawn every frame; after the intro it sits at y 600.
		canvas.drawImage(boardImage, 180.0F, boardY);
		// During the banner phase only the title is drawn; stage content waits for stageActive.
		if (bannerActive) {
			canvas.drawText(titleText, textX, textY, textSize, textColor);
		} else if (stageActive) {
			canvas.drawTextAlpha(hintText, textX, textY, textSize, textColor, fadeAlpha);
			// Quiz results of levels 4 and 5 show live counts, since those are zeroed only by the
			// buttons. The shown correct count is right answers minus wrong ones, floored at 0: 10
			// and 3 show 7 and 3.
			if (mode == 4 && (stage == 6 || stage == 10 || stage == 12 || stage == 14)
					|| mode == 5 && (stage == 6 || stage == 8 || stage == 11 || stage == 13 || stage == 18 || stage == 20)) {
				canvas.drawImage(SoundBank.resultBoard, 130.0F, 43.0F);
				canvas.drawText(PlayerActivity.correctLabel + " :", 150, 280, 34.0F, Color.WHITE);
				canvas.drawText(PlayerActivity.wrongLabel + " :", 150, 360, 34.0F, Color.WHITE);
				canvas.drawScaledImage(SoundBank.correctMark, 380, 230, 0, 0, 120, 95, 83, 66);
				canvas.drawScaledImage(SoundBank.wrongMark, 400, 360, 0, 0, 85, 82, 57, 55);
				// Correct answers minus wrong ones, never below 0.
				canvas.drawText((tapCount - missCount < 0 ? 0 : tapCount - missCount) + "", 480, 280, 36.0F, Color.YELLOW);
				canvas.drawText("" + missCount, 480, 400, 36.0F, Color.YELLOW);
				canvas.drawImageAlpha(sprite2, sprite2X, sprite2Y, sprite2Alpha);
				canvas.drawImageAlpha(sprite3, sprite2X - 110, sprite2Y + 80, sprite2Alpha);
				canvas.drawImageAlpha(sprite1, sprite1X, sprite1Y, sprite1Alpha);
			} else if (mode == 6 && (stage == 13 || stage == 18) || mode == 7 && stage == 9 || mode == 8 && (stage == 8 || stage == 12)
					|| mode == 9 && stage == 11 || mode == 10 && stage == 20) {
				canvas.drawImage(SoundBank.resultBoard, 130.0F, 43.0F);
				canvas.drawText(PlayerActivity.correctLabel + " :", 150, 280, 34.0F, Color.WHITE);
				canvas.drawText(PlayerActivity.wrongLabel + " :", 150, 360, 34.0F, Color.WHITE);
				canvas.drawScaledImage(SoundBank.correctMark, 380, 230, 0, 0, 120, 95, 83, 66);
				canvas.drawScaledImage(SoundBank.wrongMark, 400, 360, 0, 0, 85, 82, 57, 55);
				canvas.drawText((lastTapCount - lastMissCount < 0 ? 0 : lastTapCount - lastMissCount) + "", 480, 280, 36.0F, Color.YELLOW);
				canvas.drawText("" + lastMissCount, 480, 400, 36.0F, Color.YELLOW);
				canvas.drawImageAlpha(sprite2, sprite2X, sprite2Y, sprite2Alpha);
				canvas.drawImageAlpha(sprite3, sprite2X - 110, sprite2Y + 80, sprite2Alpha);
				canvas.drawImageAlpha(sprite1, sprite1X, sprite1Y, sprite1Alpha);
			}
			// The stage image is drawn after the result board, so on a result stage the grade
			// image sits on top of it.
			canvas.drawImageAlpha(stageBackground, stageX, stageY, overlayAlpha);
			// Quiz overlays: the note strip, the prompt, a marker over the current question, and
			// the answer mark while pressState is set.
			if (mode == 4) {
				if (stage == 5 || stage == 9 || stage == 11 || stage == 13) {
					canvas.drawImage(stageOverlay, noteX, noteY);
					if (stage == 5) {
						canvas.drawText(PlayerActivity.level4Stage5Prompt, 68, 245, 21.0F, Color.BLACK);
						if (noteIndex == 0) {
							canvas.drawImage(SoundBank.noteMarker, 40.0F, 320.0F);
						} else if (noteIndex == 1) {
							canvas.drawImage(SoundBank.noteMarker, 122.0F, 318.0F);
						} else if (noteIndex == 2) {
							canvas.drawImage(SoundBank.noteMarker, 211.0F, 318.0F);
						} else if (noteIndex == 3) {
							canvas.drawImage(SoundBank.noteMarker, 292.0F, 318.0F);
						} else if (noteIndex == 4) {
							canvas.drawImage(SoundBank.noteMarker, 365.0F, 318.0F);
						} else if (noteIndex == 5) {
							canvas.drawImage(SoundBank.noteMarker, 439.0F, 318.0F);
						} else if (noteIndex == 6) {
							canvas.drawImage(SoundBank.noteMarker, 510.0F, 318.0F);
						} else if (noteIndex == 7) {
							canvas.drawImage(SoundBank.noteMarker, 598.0F, 318.0F);
						} else if (noteIndex == 8) {
							canvas.drawImage(SoundBank.noteMarker, 666.0F, 318.0F);
						}
					} else if (stage == 9) {
						canvas.drawText(PlayerActivity.level4QuizPrompt, 7, 235, 18.0F, Color.BLACK);
						if (noteIndex == 0) {
							canvas.drawImage(SoundBank.noteMarker, 297.0F, 294.0F);
						} else if (noteIndex == 1) {
							canvas.drawImage(SoundBank.noteMarker, 535.0F, 294.0F);
						} else if (noteIndex == 2) {
							canvas.drawImage(SoundBank.noteMarker, 716.0F, 318.0F);
						} else if (noteIndex == 3) {
							canvas.drawImage(SoundBank.noteMarker, 700.0F, 318.0F);
						}
					} else if (stage == 11) {
						// Stages 11 and 13 reuse the stage 9 prompt with its letter G replaced by
						// C or F, and draw it only if the prompt contains G.
						if (PlayerActivity.level4QuizPrompt.contains("G")) {
							canvas.drawText(PlayerActivity.level4QuizPrompt.replace("G", "C"), 7, 235, 18.0F, Color.BLACK);
						}
						if (noteIndex == 0) {
							canvas.drawImage(SoundBank.laneArrow, 248.0F, 230.0F);
						} else if (noteIndex == 1) {
							canvas.drawImage(SoundBank.laneArrow, 530.0F, 230.0F);
						} else if (noteIndex == 2) {
							canvas.drawImage(SoundBank.noteMarker, 670.0F, 318.0F);
						} else if (noteIndex == 3) {
							canvas.drawImage(SoundBank.noteMarker, 700.0F, 318.0F);
						}
					} else if (stage == 13) {
						if (PlayerActivity.level4QuizPrompt.contains("G")) {
							canvas.drawText(PlayerActivity.level4QuizPrompt.replace("G", "F"), 7, 235, 18.0F, Color.BLACK);
						}
						if (noteIndex == 0) {
							canvas.drawImage(SoundBank.noteMarker, 216.0F, 280.0F);
						} else if (noteIndex == 1) {
							canvas.drawImage(SoundBank.noteMarker, 530.0F, 280.0F);
						} else if (noteIndex == 2) {
							canvas.drawImage(SoundBank.noteMarker, 720.0F, 280.0F);
						} else if (noteIndex == 3) {
							canvas.drawImage(SoundBank.noteMarker, 700.0F, 280.0F);
						}
					}
					// The correct and wrong marks are scaled down from their source sizes (120×95
					// and 85×82) to fit beside the answer buttons.
					if (pressState == 1) {
						canvas.drawScaledImage(SoundBank.correctMark, 598, 395, 0, 0, 120, 95, 94, 75);
					} else if (pressState == 2) {
						canvas.drawScaledImage(SoundBank.wrongMark, 598, 395, 0, 0, 85, 82, 65, 63);
					} else if (stage == 7 || stage == 8) {
						canvas.drawImage(SoundBank.noteMarker, 370.0F, 201.0F);
						canvas.drawImage(SoundBank.noteMarker, 680.0F, 201.0F);
					}
				}
			} else if (mode == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage == 19)) {
				canvas.drawImage(stageOverlay, noteX, noteY);
				if (stage != 5 && stage != 10 && stage != 17) {
					if (stage == 7 || stage == 12 || stage == 19) {
						canvas.drawText(PlayerActivity.level5PromptB, 170, 247, 35.0F, Color.BLACK);
					}
				} else {
					canvas.drawText(PlayerActivity.level5PromptA, 170, 247, 35.0F, Color.BLACK);
				}
				// One arrow per question index, 0 to 11, placed over that question's note on the
				// sheet.
				if (noteIndex == 0) {
					canvas.drawImage(SoundBank.laneArrow, 153.0F, 235.0F);
				} else if (noteIndex == 1) {
					canvas.drawImage(SoundBank.laneArrow, 215.0F, 235.0F);
				} else if (noteIndex == 2) {
					canvas.drawImage(SoundBank.laneArrow, 280.0F, 235.0F);
				} else if (noteIndex == 3) {
					canvas.drawImage(SoundBank.laneArrow, 346.0F, 225.0F);
				} else if (noteIndex == 4) {
					canvas.drawImage(SoundBank.laneArrow, 425.0F, 235.0F);
				} else if (noteIndex == 5) {
					canvas.drawImage(SoundBank.laneArrow, 488.0F, 235.0F);
				} else if (noteIndex == 6) {
					canvas.drawImage(SoundBank.laneArrow, 556.0F, 235.0F);
				} else if (noteIndex == 7) {
					canvas.drawImage(SoundBank.laneArrow, 623.0F, 235.0F);
				} else if (noteIndex == 8) {
					canvas.drawImage(SoundBank.laneArrow, 702.0F, 235.0F);
				} else if (noteIndex == 9) {
					canvas.drawImage(SoundBank.laneArrow, 760.0F, 235.0F);
				} else if (noteIndex == 10) {
					canvas.drawImage(SoundBank.laneArrow, 627.0F, 200.0F);
				} else if (noteIndex == 11) {
					canvas.drawImage(SoundBank.laneArrow, 710.0F, 200.0F);
				}
				if (pressState == 1) {
					canvas.drawScaledImage(SoundBank.correctMark, 650, 395, 0, 0, 120, 95, 94, 75);
				} else if (pressState == 2) {
					canvas.drawScaledImage(SoundBank.wrongMark, 650, 395, 0, 0, 85, 82, 65, 63);
				}
			}
			// Lock icons cover the menu cells of levels still locked.
			if (levelMenuOpen) {
				canvas.drawImage(SoundBank.levelMenu, 274.0F, 185.0F);
				if (!PlayerActivity.level5Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 355.0F, 423.0F);
				}
				if (!PlayerActivity.level6Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 470.0F, 423.0F);
				}
				if (!PlayerActivity.level7Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 590.0F, 244.0F);
				}
				if (!PlayerActivity.level7Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 590.0F, 244.0F);
				}
				if (!PlayerActivity.level8Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 720.0F, 244.0F);
				}
				if (!PlayerActivity.level9Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 590.0F, 327.0F);
				}
				if (!PlayerActivity.level10Unlocked) {
					canvas.drawImage(SoundBank.lockIcon, 720.0F, 327.0F);
				}
			}
			// The back and forward buttons are drawn on every active stage. The back image is
			// drawn 8 px left of its 0 to 76 touch zone.
			canvas.drawImage(SoundBank.prevButton, -8.0F, 106.0F);
			canvas.drawImage(SoundBank.nextButton, 590.0F, 106.0F);
			// Hit and miss effects show only on the scripted sheet stages.
			if (mode == 6 && (stage == 12 || stage == 17) || mode == 7 && stage == 8 || mode == 8 && (stage == 7 || stage == 11)
					|| mode == 9 && stage == 10 || mode == 10 && stage == 19) {
				if (hitShown) {
					if (PlayerActivity.showHitEffects) {
						canvas.drawImageAlpha(SoundBank.correctMark, effectX, effectY, effectAlpha);
					}
					// Four sparks in a diamond around highlightX/highlightY, each scaled from 42
					// px to highlightSize.
					canvas.drawScaledImage(SoundBank.hitSpark, highlightX + 20, highlightY, 0, 0, 42, 42, highlightSize, highlightSize);
					canvas.drawScaledImage(SoundBank.hitSpark, highlightX - 10, highlightY + 20, 0, 0, 42, 42, highlightSize, highlightSize);
					canvas.drawScaledImage(SoundBank.hitSpark, highlightX + 50, highlightY + 20, 0, 0, 42, 42, highlightSize, highlightSize);
					canvas.drawScaledImage(SoundBank.hitSpark, highlightX + 20, highlightY + 40, 0, 0, 42, 42, highlightSize, highlightSize);
				} else if (missShown) {
					if (PlayerActivity.showHitEffects) {
						canvas.drawImageAlpha(SoundBank.wrongMark, effectX, effectY, effectAlpha);
					}
					// show which lane was expected
					if (lane1Expected) {
						// Arrows point at the armed lanes' keys so the player can see which key
						// was expected.
						canvas.drawImage(SoundBank.laneArrow, 0.0F, 260.0F);
					}
					if (lane2Expected) {
						canvas.drawImage(SoundBank.laneArrow, 81.0F, 260.0F);
					}
					if (lane3Expected) {
						canvas.drawImage(SoundBank.laneArrow, 161.0F, 260.0F);
					}
					if (lane4Expected) {
						canvas.drawImage(SoundBank.laneArrow, 242.0F, 260.0F);
					}
					if (lane5Expected) {
						canvas.drawImage(SoundBank.laneArrow, 320.0F, 260.0F);
					}
				}
			}
		}
	}

	/**
	 * On resume, the current level is saved, and the unlocked level is raised to it if lower.
	 */
	@Override
	public void onResume() {
		host.saveLevel(mode);
		if (mode > unlockedLevel) {
			host.saveUnlockedLevel(mode);
		}
	}

	@Override
	public void onPause() {}

	/**
	 * Sets the stage image back to alpha 80 so it fades in again. In levels 1 and 2 the listed
	 * stages keep their alpha, and every other level always fades. The check reads the stage
	 * field.
	 */
	private void updateBackdrop(int newStage) {
		if (mode == 1) {
			if (stage >= 6 && (stage < 22 || stage > 24) && (stage < 27 || stage > 30) && stage != 34 && stage != 43) {
				overlayAlpha = 80;
			}
		} else if (mode == 2) {
			if (stage != 18 && stage != 20) {
				overlayAlpha = 80;
			}
		} else {
			overlayAlpha = 80;
		}
	}

	/**
	 * The six selectPanel methods keep the instrument selection one-hot, which the key sound
	 * chains and the cursor drawing rely on.
	 */
	private void selectPanel1() {
		selected1 = true;
		selected2 = false;
		selected3 = false;
		selected4 = false;
		selected5 = false;
		selected6 = false;
	}

	private void selectPanel2() {
		selected1 = false;
		selected2 = true;
		selected3 = false;
		selected4 = false;
		selected5 = false;
		selected6 = false;
	}

	private void selectPanel3() {
		selected1 = false;
		selected2 = false;
		selected3 = true;
		selected4 = false;
		selected5 = false;
		selected6 = false;
	}

	private void selectPanel4() {
		selected1 = false;
		selected2 = false;
		selected3 = false;
		selected4 = true;
		selected5 = false;
		selected6 = false;
	}

	private void selectPanel5() {
		selected1 = false;
		selected2 = false;
		selected3 = false;
		selected4 = false;
		selected5 = true;
		selected6 = false;
	}

	private void selectPanel6() {
		selected1 = false;
		selected2 = false;
		selected3 = false;
		selected4 = false;
		selected5 = false;
		selected6 = true;
	}

	/**
	 * Disarms every lane. Used when a sheet ends and before arming a new one, so no stale lane
	 * accepts a press.
	 */
	private void clearSelections() {
		lane1Expected = false;
		lane2Expected = false;
		lane3Expected = false;
		lane4Expected = false;
		lane5Expected = false;
		lane6Expected = false;
	}

	@Override
	public void onDestroy() {}

	/**
	 * Counts a miss locally and with the host, shows the wrong mark from (450, 300) at full alpha,
	 * and stops the sheet until the next hit.
	 */
	private void onMiss() {
		hitShown = false;
		missShown = true;
		missCount++;
		host.recordMiss();
		effectX = 450;
		effectY = 300;
		effectAlpha = 255;
		// Stopping the scroll holds the sheet still until a correct press sets slideSpeed back to
		// 140.
		slideSpeed = 0;
	}

	/**
	 * Counts a hit locally and with the host, shows the correct mark and resets the sparks.
	 * Because tapCount rises here, the caller's script checks see the count including this note.
	 */
	private void onHit() {
		tapCount++;
		host.recordHit();
		hitShown = true;
		effectX = 450;
		effectY = 300;
		missShown = false;
		effectAlpha = 255;
		highlightY = 250;
		highlightSize = 42;
		// place the spark over the pressed key
		if (key1Pressed) {
			highlightX = 0;
		}
		if (key2Pressed) {
			highlightX = 81;
		}
		if (key3Pressed) {
			highlightX = 161;
		}
		if (key4Pressed) {
			highlightX = 242;
		}
		if (key5Pressed) {
			highlightX = 320;
		}
		// Keys 6 and 7 get no spark position because they never score. With several highlight
		// flags still set, the last matching check, the rightmost key, decides the spark.
		if (key8Pressed) {
			highlightX = 562;
		}
		if (key9Pressed) {
			highlightX = 640;
		}
		if (key10Pressed) {
			highlightX = 720;
		}
	}
}
