/*
 * Runs a touch-driven piano lesson screen. Each frame, update closes the loading dialog, then
 * handleTouchEvents feeds the pending touches in turn to the level icon, the previous and next
 * buttons, the octave selectors and arrows, the on-screen keys and the level dialog. After that
 * loop it advances the current level's page machine (updateMode1 to updateMode4), the intro and
 * title sequence, the panel slides and the effect motion, and render draws from the fields these
 * steps leave behind. mode and stepIndex pick the lesson page and are written back through
 * host.saveLevel and host.saveStage, so the constructor can resume there. On a song page the lane
 * marks hold the key expected next, registerHit and registerMiss keep tapCount and missCount, and
 * the song's end copies them into savedTapCount and savedMissCount for the result page. The
 * previous and next buttons and the keys react only once the title sequence has ended and set
 * menuActive.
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

public class PianoGameScreen2 extends GameScene {

	GameHost host;
	Activity activity;

	/**
	 * Index 0 to 5 into animFrames. The title animation advances it and wraps it with a modulo of
	 * 6.
	 */
	private int frameIndex =0;
	/**
	 * Alpha of the page text in render. The previous and next buttons drop it to 50, and the frame
	 * loop raises it by 5 per frame back to 255, a 41-frame fade-in.
	 */
	private int fadeAlpha = 0;
	/**
	 * Alpha of backgroundImage in render. updateHint lowers it to 80 on most pages, and it climbs
	 * back by 5 per frame, taking 35 frames to reach 255.
	 */
	private int hintAlpha = 0;
	/**
	 * Alpha of the hit or miss icon. registerHit and registerMiss set it to 255, and the frame
	 * loop lowers it toward 50 while an icon is shown.
	 */
	private int effectAlpha=255;
	/**
	 * X offset of the slide overlay drawn over the keyboard panel, kept between -800 and 0. A
	 * slide toward a higher panel runs it from 0 down to -800, and a slide toward a lower panel
	 * runs it from -800 up to 0.
	 */
	private int slideOffset = 0;
	public static boolean active;
	/**
	 * slidingIn runs the overlay from -800 to 0 and ends on keyboardPanel1 with slot A. slidingOut
	 * runs it from 0 to -800 and ends on keyboardPanel4 with slot D. The next button starts them
	 * on particular lesson pages.
	 */
	private boolean slidingIn;
	private boolean slidingOut;
	/**
	 * titleAnimating covers the whole title sequence after the intro slide. titleCycling is its
	 * first part, where overlayImage steps through animFrames. titleShowing is the second part,
	 * where the level title is drawn and then moved away.
	 */
	private boolean titleAnimating=false;
	/**
	 * Set once host.requestLevel has been called while waiting for a level's content, so the wait
	 * does not repeat the request every frame.
	 */
	private boolean levelRequested=false;
	/**
	 * True once the title sequence has ended. It gates the page machine, the previous and next
	 * buttons and the keys, and in render it chooses the page text over the title text.
	 */
	private boolean menuActive=false;
	private boolean titleCycling=false;
	/**
	 * True while the level icon is drawn and tappable. The intro clears it and the end of the
	 * title sequence sets it.
	 */
	private boolean iconVisible=false;
	private boolean titleShowing=false;
	/**
	 * Read only on level 3. On the first visit to the page after song 1 (page 14) or song 2 (page
	 * 19), next sends the player back to play that song again, and the matching flag is then
	 * cleared.
	 */
	private boolean firstTimeA=true;
	private boolean firstTimeB=true;
	/**
	 * Set by the arrows. updateSlide moves slideOffset and, when it reaches the end, moves
	 * currentPanel one panel up (left pending) or down (right pending) and selects the matching
	 * slot.
	 */
	private boolean slidingLeftPending;
	private boolean slidingRightPending;
	/**
	 * True while the level dialog is open. The dialog takes the taps and the keys are ignored.
	 */
	private boolean modeSelectActive=false;
	/**
	 * Exactly one of these is true after any selectSlot call. The slot picks which sound set each
	 * key plays and which keyboardPanel a selector slide ends on. slotD starts true to match the
	 * starting keyboardPanel4.
	 */
	boolean slotA, slotB, slotC, slotD=true, slotE, slotF;
	/**
	 * Set by the six selector buttons. The frame loop then slides toward the panel that matches
	 * the selected slot and clears it on arrival.
	 */
	private boolean sliding;
	/**
	 * registerHit sets showHit and clears showMiss, and registerMiss does the reverse, so after
	 * either call at most one is true. Render shows the matching icon on song pages.
	 */
	private boolean showHit=false;
	private boolean showMiss=false;
	/**
	 * On a song page each flag marks a key the player must press next: lane1 to lane5 are white
	 * keys 1 to 5, and keys 8 to 10 are also checked against lane1 to lane3. A press on a marked
	 * key is a hit, and a press on any other key on that page is a miss.
	 */
	private boolean lane1Marked=false;
	private boolean lane2Marked=false;
	private boolean lane3Marked=false;
	private boolean lane4Marked=false;
	private boolean lane5Marked=false;
	private boolean lane6Marked=false;
	/**
	 * Set while a key is held and all cleared on any TOUCH_UP. Render draws the key highlights
	 * from them, and registerHit uses them to place the hit particles. highlightVisible plays the
	 * same role for the black keys.
	 */
	boolean lane1Active, lane2Active, lane3Active, lane4Active, lane5Active, lane6Active, lane7Active, lane8Active, lane9Active, lane10Active, highlightVisible;
	float elapsedSeconds;
	/**
	 * Lets the song sheet keep moving past x=0 through runs of notes. A hit sets it at certain
	 * tapCount values, and a page change or the song's end clears it.
	 */
	private boolean keepScrolling=false;
	/**
	 * Record which sheet page of a song is showing, so the scroll code and the hit tables move to
	 * the next page once. The page before each song clears them.
	 */
	boolean level1Song1PageTwo=false;
	boolean level1Song1PageThree=false;
	boolean level2Song1PageTwo=false;
	boolean level2Song1PageThree=false;
	boolean level1Song2PageTwo=false;
	boolean level2Song2PageTwo=false;
	boolean level3Song1PageTwo=false;
	boolean level3Song2PageTwo=false;
	/**
	 * Level number 1 to 12, loaded from and saved to host. It chooses the page machine, the hit
	 * tables and the button rules.
	 */
	private int mode;
	/**
	 * Seconds per title animation frame. At 0.08 s the six frames take 0.48 s per cycle, about
	 * four cycles in the 2 seconds titleCycling lasts.
	 */
	public static float frameInterval=0.08f;
	/**
	 * Keyboard image drawn at y=190. Each slide replaces it with one of keyboardPanel1 to
	 * keyboardPanel6 when it ends.
	 */
	private Tile currentPanel = SoundBank.keyboardPanel4;

	/**
	 * stepIndex is the page within the current level. textX and textY place the page text. panelY
	 * is the y of overlayImage: 600 is off the bottom and 146 is its resting place after the
	 * intro.
	 */
	private int stepIndex, textX, textY, panelY;
	/**
	 * Draw position of the black-key highlight. Each black key sets its own x, and y stays 132.
	 */
	int highlightX=53,highlightY=132;
	/**
	 * Highest level the player may open from the dialog. Level n needs unlockedLevels greater than
	 * n-1.
	 */
	int unlockedLevels;
	/**
	 * True while the intro slide runs or is pending. Picking level 1, 2 or 3 from the dialog sets
	 * it again so the intro replays.
	 */
	private boolean introActive = true;

	/**
	 * effectX and effectY place the hit or miss icon and return to 450,300 on every hit or miss.
	 * tapCount and missCount count the current song's hits and misses. pressX, pressY and
	 * pressSize place and size the four hit particles.
	 */
	private int effectX=450,effectY=300,missCount,tapCount,pressX=-100,pressY=250,pressSize=42;
	/**
	 * Copies of the counts taken when a song ends. The result page grading and render read these
	 * copies.
	 */
	private int savedTapCount,savedMissCount;
	/**
	 * Position and alpha of two decoration sprites on a pass or great result. Set A's x grows (as
	 * a float) while its y shrinks; set B's x and y both shrink.
	 */
	private int effectAlphaA=255,effectAlphaB=255;
	private float effectXA=320;
	private int effectYA=480,effectXB=300,effectYB=480,backgroundX,backgroundY;
	/**
	 * Cached host bonus flags. A finished song sets its flag once and calls the host unlock
	 * method, and a set flag lets next skip that song.
	 */
	private boolean bonusAUnlocked,bonusBUnlocked,bonusCUnlocked,bonusDUnlocked, bonusEUnlocked, bonusFUnlocked;
	/**
	 * overlayImage is the title panel drawn at panelY. backgroundImage is the page picture, song
	 * sheet or result image, drawn at backgroundX and backgroundY.
	 */
	private Tile overlayImage, backgroundImage;
	Tile effectImageA,effectImageB,effectImageC;
	/**
	 * Seconds carried over between title animation frames.
	 */
	float frameTimer=0;
	ArrayList<Tile> animFrames;
	/**
	 * Song sheet scroll speed in pixels per second. It is 140 after a hit, and 0 after a miss or
	 * once the sheet reaches x=0 without keepScrolling.
	 */
	private int scrollSpeed;
	Random random;
	/**
	 * Start of the current title timing in System.nanoTime units. 0 means the clock has not
	 * started.
	 */
	long startTimeNanos =0;
	private String messageText="";
	private float messageTextSize=30.0f;
	private int messageTextColor = Color.BLACK;
	private String titleText = "";

	/**
	 * Reads the saved page, level and unlock state from host, sets every flag back to its start
	 * value and loads the six title frames. The two casts require the engine passed in to be both
	 * a GameHost and an Activity.
	 */
	public PianoGameScreen2(GameEngine engine) {
		super(engine);
		host = (GameHost)engine;
		activity = (Activity) engine;
		animFrames=new ArrayList<Tile>(6);
		frameIndex = 0;
		fadeAlpha = 0;
		hintAlpha=0;
		effectAlpha=255;
		slideOffset = 0;
		active = true;
		titleAnimating = false;
		levelRequested = false;
		menuActive = false;
		titleCycling = false;
		iconVisible = false;
		titleShowing = false;
		firstTimeA = true;
		firstTimeB = true;
		slidingLeftPending = false;
		slidingRightPending = false;
		modeSelectActive = false;
		slotA = false;
		slotB = false;
		slotC = false;
		slotD = true;
		slotE = false;
		slotF = false;
		sliding = false;
		showHit = false;
		showMiss = false;
		lane1Marked = false;
		lane2Marked = false;
		lane3Marked = false;
		lane4Marked = false;
		lane5Marked = false;
		lane6Marked = false;
		keepScrolling = false;
		level1Song1PageTwo = false;
		level1Song1PageThree = false;
		level2Song1PageTwo = false;
		level2Song1PageThree = false;
		level1Song2PageTwo = false;
		level2Song2PageTwo = false;
		level3Song1PageTwo = false;
		level3Song2PageTwo = false;
		currentPanel = SoundBank.keyboardPanel4;
		// Restores the page stored by host.saveStage, so the screen continues on that page once
		// the title sequence ends.
		stepIndex = host.loadStage();
		unlockedLevels = host.loadUnlockedLevel();
		introActive = true;
		textX = 260;
		textY = 280;
		panelY = 600;
		effectX = 450;
		effectY = 300;
		pressX = -100;
		pressY = 250;
		pressSize = 42;
		// 140 px/s is the sheet speed that every hit restores.
		scrollSpeed=140;
		// backgroundY 600 starts the level 1 intro picture below the screen. updateMode1 page 1
		// then raises it to 152.
		backgroundImage=SoundBank.level1IntroImage;
		backgroundX=805;
		backgroundY=600;
		startTimeNanos = 0;
		mode=host.loadLevel();
		// Level 3 song pages 12 and 17 call host.enterPlayStage, and every other case calls
		// host.leavePlayStage. The previous and next buttons repeat this choice after a level 3
		// page change.
		if (mode == 3 && (stepIndex == 12 || stepIndex == 17)) {
			host.enterPlayStage();
		} else {
			host.leavePlayStage();
		}
		// When the saved page is a song page, marks that song's first key so play can start at
		// once. Level 1 songs start on keys 1 and 3, level 2 songs on keys 5 and 1, and level 3
		// songs on keys 1 and 5.
		if (mode==1){if(stepIndex==34){lane1Marked=true;}else if(stepIndex==43){lane3Marked=true;}}
		else if (mode==2){if(stepIndex==13){lane5Marked=true;}if(stepIndex==18){lane1Marked=true;}}
		else if (mode==3){if(stepIndex==12){lane1Marked=true;}else if(stepIndex==17){lane5Marked=true;}}
		tapCount=0;
		missCount=0;
		bonusAUnlocked=host.isBonusAUnlocked();
		bonusBUnlocked=host.isBonusBUnlocked();
		bonusCUnlocked=host.isBonusCUnlocked();
		bonusDUnlocked=host.isBonusDUnlocked();
		bonusEUnlocked=host.isBonusEUnlocked();
		bonusFUnlocked=host.isBonusFUnlocked();
		// overlayImage starts on the first title frame, and animFrames holds the six frames in the
		// order the title animation cycles them.
		overlayImage=SoundBank.introFrame1;
		animFrames.add(SoundBank.introFrame1);
		animFrames.add(SoundBank.introFrame2);
		animFrames.add(SoundBank.introFrame3);
		animFrames.add(SoundBank.introFrame4);
		animFrames.add(SoundBank.introFrame5);
		animFrames.add(SoundBank.introFrame6);
		effectAlphaA=255;
		effectAlphaB=255;
		effectXA=320;
		effectYA=480;
		effectXB=300;
		effectYB=480;
		// effectImageB and effectImageC start as the same image. Each reset of decoration A then
		// sets them to two different ones.
		effectImageA=SoundBank.resultEffectA;
		effectImageB=SoundBank.resultEffectB;
		effectImageC=SoundBank.resultEffectB;
		random=new Random();
	}

	/**
	 * Moves the title panel up at 370 px/s until it reaches 146, then hands over to the title
	 * sequence. From 600 that is 454 px, about 1.2 s. panelY is an int, so each compound
	 * subtraction truncates: at 60 fps, 370×0.0167≈6.2 takes 600 to 593.
	 */
	private void updateIntro(float deltaTime) {
		if (introActive) {
			iconVisible=false;
			if (panelY > 146) {
				panelY -= (370 * deltaTime);
			} else {
				panelY = 146;
				titleAnimating = true;
				titleCycling = true;
				introActive = false;
			}
		}
	}

	/**
	 * Closes the loading dialog of AssetLoadScreen if it is still showing, then handles the
	 * touches and the frame work.
	 */
	@Override
	public void update(float deltaTime) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		handleTouchEvents(engine.getInput().getTouchEvents(), deltaTime);
	}

	/**
	 * Handles the frame's touches in order, then runs the per-frame work after the loop, even when
	 * the list is empty. Each touch is tested against every region separately, so one tap can
	 * trigger several handlers in the same pass. A dialog pick that switches screens returns at
	 * once, which skips the remaining touches and the frame work.
	 */
	private void handleTouchEvents(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		TouchEvent event=null;
		for (int i = 0; i < len; i++) {
			try {
				event = touchEvents.get(i);
			} catch (Exception e) {
				// keeps the previous event
			}
			// A tap during the intro skips the slide. It puts the panel at its resting place and
			// starts the title sequence at once.
			if (introActive && event.type==TouchEvent.TOUCH_DOWN) {
				panelY = 146;
				titleAnimating = true;
				titleCycling = true;
				introActive = false;
			}

			// The level icon at 702,132 toggles the dialog. It responds only while iconVisible is
			// set, which happens after the title sequence.
			if(iconVisible&&event.type==TouchEvent.TOUCH_DOWN && event.x>=702 && event.x<=798 && event.y>=132 && event.y<=186){
				modeSelectActive=!modeSelectActive;
			}

			// back button
			if(menuActive&&event.type==TouchEvent.TOUCH_DOWN&&event.x>=0&&event.x<=76&&event.y>=106&&event.y<=182){
				// Restarts the text fade-in and clears the counts and marks of any song in
				// progress before the page changes.
				fadeAlpha=50;
				tapCount=0;
				missCount=0;
				resetMarks();
				// Level 1. Pages 35 and 36 (the song 1 result and the page after it) go back to
				// 33, the page before song 1, and page 44 goes back to 41; both reset scrolling
				// and leave a first mark set. Any other page above 0 steps back one, so page 1
				// reaches 0, where updateMode1 restarts the intro.
				if (mode == 1) {
					if (stepIndex != 36) {
						if (stepIndex != 35) {
							if (stepIndex == 44) {
								stepIndex = 41;
								lane3Marked = true;
								showHit = false;
								showMiss = false;
								scrollSpeed = 140;
								keepScrolling = false;
							} else if (stepIndex > 0) {
								stepIndex--;
							}
						} else {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							stepIndex = 33;
							keepScrolling = false;
							lane1Marked = true;
						}
					} else {
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						keepScrolling = false;
						lane1Marked = true;
						stepIndex = 33;
					}
				} else if (mode == 2) {
					// Level 2. Pages 14 and 15 return to 12, before song 1, and pages 19 and 20
					// return to 16. Other pages above 0 step back one.
					if (stepIndex != 15) {
						if (stepIndex != 14) {
							if (stepIndex != 19) {
								if (stepIndex != 20) {
									if (stepIndex > 0) {
										stepIndex--;
									}
								} else {
									showHit = false;
									showMiss = false;
									scrollSpeed = 140;
									keepScrolling = false;
									lane5Marked = true;
									stepIndex = 16;
								}
							} else {
								showHit = false;
								showMiss = false;
								scrollSpeed = 140;
								keepScrolling = false;
								lane5Marked = true;
								stepIndex = 16;
							}
						} else {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane5Marked = true;
							stepIndex = 12;
						}
					} else {
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						keepScrolling = false;
						lane5Marked = true;
						stepIndex = 12;
					}
				} else if (mode == 3) {
					// Level 3. Pages 13 and 14 return to 10, and pages 18 and 19 return to 14.
					// Other pages above 0 step back one.
					if (stepIndex != 14) {
						if (stepIndex != 13) {
							if (stepIndex != 19) {
								if (stepIndex != 18) {
									if (stepIndex > 0) {
										stepIndex--;
									}
								} else {
									showHit = false;
									showMiss = false;
									scrollSpeed = 140;
									keepScrolling = false;
									lane5Marked = true;
									stepIndex = 14;
								}
							} else {
								showHit = false;
								showMiss = false;
								scrollSpeed = 140;
								keepScrolling = false;
								lane5Marked = true;
								stepIndex = 14;
							}
						} else {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane1Marked = true;
							stepIndex = 10;
						}
					} else {
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						keepScrolling = false;
						lane1Marked = true;
						stepIndex = 10;
					}
					// Brings the host play-stage state into line with the new level 3 page, as the
					// constructor does.
					if (stepIndex == 12 || stepIndex == 17) {
						host.enterPlayStage();
					} else {
						host.leavePlayStage();
					}
				}
				// Saves the new page and dims the page picture through updateHint so that it fades
				// back in.
				host.saveStage(stepIndex);
				updateHint(stepIndex);
			}

			// next button
			if (menuActive && event.type == TouchEvent.TOUCH_DOWN && event.x >= 590 && event.x <= 666 && event.y >= 106 && event.y <= 182) {
				// Each level branch picks the next page. It has special cases for starting a song,
				// skipping a song already cleared, and retrying after a failed result.
				fadeAlpha = 50;
				if (mode == 1) {
					// Level 1 page 1 moves on only once the intro picture has stopped at y=152.
					// While the picture is still rising (from 600 at 270 px/s, about 1.7 s), next
					// only clears the counts.
					if (stepIndex == 1 ) {
						if (backgroundY <= 152) {
							stepIndex++;
						}
						resetMarks();
						tapCount=0;
						missCount=0;
					} else if (stepIndex == 33) {
						// Page 33 starts song 1: the sheet at x=805, key 1 expected, scrolling at
						// 140 px/s.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						lane1Marked = true;
						stepIndex++;
						backgroundX = 805;
						keepScrolling = false;
					} else if (stepIndex == 34) {
						// During song 1, next skips straight to page 36 only when bonusB is set,
						// which the end of song 1 does. Otherwise next does nothing on this page.
						if (bonusBUnlocked) {
							resetMarks();
							tapCount = 0;
							missCount = 0;
							stepIndex = 36;
						}
					} else if (stepIndex == 35) {
						// On the song 1 result, the fail image sends the player back to page 33 to
						// retry, and a pass or great moves on to 36.
						if (backgroundImage == SoundBank.resultFailImage) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							stepIndex = 33;
							keepScrolling = false;
							lane1Marked = true;
						} else {
							stepIndex++;
						}
					} else if (stepIndex == 42) {
						// Page 42 starts song 2 with key 3 expected and the sheet at x=805.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						lane3Marked = true;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						backgroundX = 805;
						keepScrolling = false;
						stepIndex++;
					} else if (stepIndex == 43) {
						// During song 2, next skips to page 45 only once bonusA is set, and it
						// also calls host.onStageAdvanced.
						if (bonusAUnlocked) {
							resetMarks();
							tapCount = 0;
							missCount = 0;
							stepIndex = 45;
							host.onStageAdvanced();
						}
					} else if (stepIndex == 44) {
						// On the song 2 result, a fail returns to page 41 and any other grade
						// moves on.
						if (backgroundImage == SoundBank.resultFailImage) {
							stepIndex = 41;
							lane3Marked = true;
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
						} else {
							stepIndex++;
						}
					} else if (stepIndex <= 45) {
						// Every other page up to 45 steps forward. Above 45, next changes nothing.
						stepIndex++;
						resetMarks();
						tapCount = 0;
						missCount = 0;
					}

					// Pages 9 to 17 slide keyboardPanel1 in unless it is already shown, and page
					// 21 slides back to keyboardPanel4. The offset set here is each slide's
					// starting point.
					if (stepIndex >= 9 && stepIndex <= 17) {
						if (currentPanel != SoundBank.keyboardPanel1) {
							slidingIn = true;
							sliding = false;
							slideOffset = -800;
						}
					} else if (stepIndex == 21) {
						slidingOut = true;
						sliding = false;
						slideOffset = 0;
					}
				} else if (mode == 2) {
					if (stepIndex == 1 ) {
						// Until the level's content is ready, next stays on step 1. levelRequested is
						// cleared so updateMode2 issues the request once more.
						if (PlayerActivity.level2Ready) {
							stepIndex++;
						} else {
							levelRequested=false;
						}
						resetMarks();
						tapCount = 0;
						missCount = 0;
					} else if (stepIndex == 12) {
						// Page 12 starts level 2 song 1 with key 5 expected and the sheet at
						// x=805.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						lane5Marked = true;
						stepIndex++;
						backgroundX = 805;
						keepScrolling = false;
					} else if (stepIndex == 13) {
						// During song 1, next skips to page 15 only once bonusD is set.
						if (bonusDUnlocked) {
							resetMarks();
							tapCount = 0;
							missCount = 0;
							stepIndex = 15;
						}
					} else if (stepIndex == 14) {
						// A failed song 1 result returns to page 12, and any other result moves
						// on.
						if (backgroundImage == SoundBank.resultFailImage) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane5Marked = true;
							stepIndex = 12;
						} else {
							stepIndex++;
						}
					} else if (stepIndex == 17) {
						// Page 17 starts level 2 song 2 with key 1 expected.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						lane1Marked = true;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						backgroundX = 805;
						keepScrolling = false;
						stepIndex++;
					} else if (stepIndex == 18) {
						// During song 2, next skips to page 20 only once bonusC is set.
						if (bonusCUnlocked) {
							stepIndex = 20;
							resetMarks();
							tapCount = 0;
							missCount = 0;
						}
					} else if (stepIndex == 19) {
						// A failed song 2 result returns to page 16, and any other result moves
						// on.
						if (backgroundImage == SoundBank.resultFailImage) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane5Marked = true;
							stepIndex = 16;
						} else {
							stepIndex++;
						}
					} else if (stepIndex <= 20) {
						stepIndex++;
						resetMarks();
						tapCount = 0;
						missCount = 0;
					}
				} else if (mode == 3) {
					// Works like level 2 page 1: the page holds until level3Ready is set, and a
					// press while waiting clears levelRequested so updateMode3 requests the
					// content again.
					if (stepIndex == 1) {
						if (PlayerActivity.level3Ready) {
							stepIndex++;
						} else {
							levelRequested = false;
						}
						resetMarks();
						tapCount = 0;
						missCount = 0;
					} else if (stepIndex == 11) {
						// Page 11 starts level 3 song 1 with key 1 expected.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						lane1Marked = true;
						stepIndex++;
						backgroundX = 805;
						keepScrolling = false;
					} else if (stepIndex == 12) {
						// During song 1, next skips to page 14 once bonusE is set.
						if (bonusEUnlocked) {
							stepIndex = 14;
							resetMarks();
							tapCount = 0;
							missCount = 0;
						}
					} else if (stepIndex == 13) {
						// A failed song 1 result returns to page 10.
						if (backgroundImage == SoundBank.resultFailImage) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane1Marked = true;
							stepIndex = 10;
						} else {
							stepIndex++;
						}
					} else if (stepIndex == 14) {
						// Page 14. The first press sends the player back to song 1 for a second
						// play and clears firstTimeA; later presses move on. Trace: song done → 13
						// → 14 → next → 12 → song done → 13 → 14 → next → 15.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						if (firstTimeA) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							lane1Marked = true;
							backgroundX = 805;
							keepScrolling = false;
							stepIndex = 12;
							firstTimeA = false;
						} else {
							stepIndex++;
						}
					} else if (stepIndex == 16) {
						// Page 16 starts level 3 song 2 with key 5 expected.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						showHit = false;
						showMiss = false;
						scrollSpeed = 140;
						lane5Marked = true;
						stepIndex++;
						backgroundX = 805;
						keepScrolling = false;
					} else if (stepIndex == 17) {
						// During song 2, next skips to page 19 once bonusF is set, and it calls
						// host.onStageAdvanced.
						if (bonusFUnlocked) {
							stepIndex = 19;
							host.onStageAdvanced();
							resetMarks();
							tapCount = 0;
							missCount = 0;
						}
					} else if (stepIndex == 18) {
						// A failed song 2 result returns to page 14.
						if (backgroundImage == SoundBank.resultFailImage) {
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							keepScrolling = false;
							lane5Marked = true;
							stepIndex = 14;
						} else {
							stepIndex++;
						}
					} else if (stepIndex == 19) {
						// Page 19 works like page 14, using firstTimeB: the first press replays
						// song 2 from page 17.
						resetMarks();
						tapCount = 0;
						missCount = 0;
						if (firstTimeB) {
							stepIndex = 17;
							showHit = false;
							showMiss = false;
							scrollSpeed = 140;
							lane5Marked = true;
							backgroundX = 805;
							keepScrolling = false;
							firstTimeB = false;
						} else {
							stepIndex++;
						}
					} else if (stepIndex <= 20) {
						stepIndex++;
						resetMarks();
						tapCount = 0;
						missCount = 0;
					}
					// Runs after every level 3 next press, so the host play-stage state follows
					// the new page.
					if (stepIndex == 12 || stepIndex == 17) {
						host.enterPlayStage();
					} else {
						host.leavePlayStage();
					}

					// Page 2 slides keyboardPanel1 in, and page 10 slides back to keyboardPanel4.
					if (stepIndex == 2) {
						if (currentPanel != SoundBank.keyboardPanel1) {
							slidingIn = true;
							sliding = false;
							slideOffset = -800;
						}
					} else if (stepIndex == 10) {
						slidingOut = true;
						sliding = false;
						slideOffset = 0;
					}
				} else if (mode == 4) {
					// Level 4 has one page here. Page 1 advances when level4Ready is set;
					// otherwise the press clears levelRequested so updateMode4 requests the
					// content again.
					resetMarks();
					tapCount=0;
					missCount=0;
					if (stepIndex == 1) {
						if (PlayerActivity.level4Ready) {
							stepIndex++;
						} else {
							levelRequested=false;
						}
					}
				}

				host.saveStage(stepIndex);
				updateHint(stepIndex);
			}

			// keyboard panel buttons
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=283&&event.x<=330&&event.y>=180&&event.y<=208){
				// Selector A targets keyboardPanel1, the lowest panel, so its slide starts at -800
				// and rises to 0.
				selectSlotA();
				if (currentPanel != SoundBank.keyboardPanel1) {
					sliding = true;
					slideOffset = -800;
				}
			}
			// The selector areas overlap; for example, x 307 to 330 lies in both A and B, so one
			// tap can run both, and the later check's slot and offset stay in effect. B to E start
			// at 0 when the current panel is lower than the target and at -800 when it is higher.
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=307&&event.x<=354&&event.y>=180&&event.y<=208){
				selectSlotB();
				if (currentPanel != SoundBank.keyboardPanel2) {
					sliding = true;
					if (currentPanel == SoundBank.keyboardPanel1) {
						slideOffset = 0;
					} else if (currentPanel == SoundBank.keyboardPanel3 || currentPanel == SoundBank.keyboardPanel4 || currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
						slideOffset = -800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=342&&event.x<=389&&event.y>=180&&event.y<=208){
				selectSlotC();
				if (currentPanel != SoundBank.keyboardPanel3) {
					sliding = true;
					if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2) {
						slideOffset = 0;
					} else if (currentPanel == SoundBank.keyboardPanel4 || currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
						slideOffset = -800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=388&&event.x<=435&&event.y>=180&&event.y<=208){
				selectSlotD();
				if (currentPanel != SoundBank.keyboardPanel4) {
					sliding = true;
					if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2 || currentPanel == SoundBank.keyboardPanel3) {
						slideOffset = 0;
					} else if (currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
						slideOffset = -800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=434&&event.x<=481&&event.y>=180&&event.y<=208){
				selectSlotE();
				if (currentPanel != SoundBank.keyboardPanel5) {
					sliding = true;
					if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2 || currentPanel == SoundBank.keyboardPanel3 || currentPanel == SoundBank.keyboardPanel4) {
						slideOffset = 0;
					} else if (currentPanel == SoundBank.keyboardPanel6) {
						slideOffset = -800;
					}
				}
			}
			// Selector F targets keyboardPanel6, the highest panel, so its slide starts at 0 and
			// falls to -800.
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=475&&event.x<=522&&event.y>=180&&event.y<=208){
				selectSlotF();
				if (currentPanel != SoundBank.keyboardPanel6) {
					sliding = true;
					slideOffset = 0;
				}
			}

			// previous panel arrow
			if(event.type==TouchEvent.TOUCH_DOWN&&event.x>=191&&event.x<=279&&event.y>=179&&event.y<=211){
				if (currentPanel != SoundBank.keyboardPanel1) {
					slidingRightPending = true;
				}
				sliding = false;
				slideOffset = -800;
			}

			// next panel arrow
			if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 524 && event.x <= 615 && event.y >= 178 && event.y <= 211) {
				// The right arrow starts the overlay at 0 so it moves toward -800. On panel 6 it
				// sets no pending flag.
				if (currentPanel != SoundBank.keyboardPanel6) {
					slidingLeftPending = true;
				}
				sliding = false;
				slideOffset = 0;
			}

			// && binds tighter than ||, so the keys respond while the menu is up and the dialog is
			// closed, and on level 1 only from page 7 on.
			if (mode==1&&stepIndex>6&&menuActive && !modeSelectActive || mode>1&&menuActive && !modeSelectActive) {
				// white key 1
				if (event.type == TouchEvent.TOUCH_DOWN && (
						(event.x >= 0 && event.x <= 47 && event.y >= 190 && event.y <= 480) ||
						(event.x >= 0 && event.x <= 80 && event.y >= 330 && event.y <= 480))) {
					// The selected slot picks which sound set a key plays, and every key repeats
					// this six-way choice. Keys 8 to 10 use the next set up, so key 8 on slot A
					// plays the same noteC2 as key 1 on slot B.
					if (slotA) {
						SoundBank.noteC1.play(1);
					} else if (slotB) {
						SoundBank.noteC2.play(1);
					} else if (slotC) {
						SoundBank.noteC3.play(1);
					} else if (slotD) {
						SoundBank.noteC4.play(1);
					} else if (slotE) {
						SoundBank.noteC5.play(1);
					} else if (slotF) {
						SoundBank.noteC6.play(1);
					}
					// Set before the hit check so that registerHit can place the particles under
					// this key.
					lane1Active=true;
					if (mode==1) {
						// Level 1 song 1 takes 30 hits in a chain where each hit marks one next
						// key. Starting on key 1, counts 1 to 4 walk to keys 2, 3, 4 and 5, and
						// count 5 returns to key 1 with keepScrolling. Count 10 stays on key 5 and
						// shows page two, count 20 stays on key 1 and shows page three, and count
						// 30 ends the song. registerHit has already raised tapCount, so each test
						// sees the count including this hit.
						if (stepIndex==34) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount == 1||tapCount==6||tapCount==21) {
									lane2Marked=true;
								} else if (tapCount==15||tapCount==20||tapCount==30) {
									if (tapCount==20) {
										backgroundX=700;
										level1Song1PageThree=true;
										backgroundImage=SoundBank.level1Song1Sheet3;
										lane1Marked=true;
										keepScrolling=false;
									} else if (tapCount==30) {
										// Ends the song: unlocks bonusB once, moves to result page
										// 35, stores the counts for grading and clears them, and
										// starts the result image above the screen at y=-200.
										if (!bonusBUnlocked) {
											host.unlockBonusB();
											bonusBUnlocked = true;
										}
										keepScrolling=false;
										resetMarks();
										stepIndex=35;
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
									} else {
										lane5Marked=true;
										keepScrolling=true;
									}
								}
								// Any hit restarts scrolling that a miss, or the sheet reaching
								// x=0, had stopped.
								scrollSpeed=140;
							} else {
								// Pressing key 1 when it is not marked counts as a miss, and the
								// mark on the expected key stays.
								registerMiss();
							}
						} else if (stepIndex==43) {
							// Level 1 song 2 also takes 30 hits, starting on key 3. Count 1
							// repeats key 3, count 4 repeats key 5 with keepScrolling, and count 9
							// repeats key 1. Count 15, on key 2, shows page two, count 29 repeats
							// key 1, and count 30 on key 1 ends the song on result page 44.
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==9||tapCount==24||tapCount==29||tapCount==30) {
									lane1Marked=true;
									if (tapCount==30) {
										if (!bonusAUnlocked) {
											host.unlockBonusA();
											bonusAUnlocked = true;
										}
										resetMarks();
										keepScrolling=false;
										stepIndex=44;
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
									}
								} else if (tapCount==10||tapCount==25) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						// Level 2 song 1 takes 30 hits, starting on key 5. Counts 1 to 4 walk down
						// to keys 4, 3, 2 and 1, and count 5 jumps back to key 5 with
						// keepScrolling. Count 10 repeats key 1 and shows page two, count 20
						// repeats key 5 and shows page three, and count 30 on key 5 ends the song.
						if (stepIndex==13) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==5) {
									lane5Marked=true;
									keepScrolling=true;
								} else if (tapCount==10) {
									backgroundX = 650;
									lane1Marked = true;
									if (!level2Song1PageTwo) {
										level2Song1PageTwo = true;
										backgroundImage=SoundBank.level2Song1Sheet2;
										keepScrolling=false;
									}
								} else if (tapCount==25) {
									lane1Marked=true;
									keepScrolling=true;
								} else if (tapCount==11||tapCount==26) {
									lane2Marked=true;
								} else if (tapCount==16) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							// Level 2 song 2 takes 24 hits, starting on key 1. Count 1 goes to key
							// 4. Count 12, on key 4, returns to key 1 and shows page two, and
							// count 13 goes to key 4 again. Count 24 on key 4 ends the song, whose
							// result fails above 7 misses instead of 6.
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==1||tapCount==13) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						// Level 3 song 1 takes 28 hits, starting on key 1. Counts 5 to 7 repeat
						// key 5, and counts 12 to 14 repeat key 1, with page two at 14. The second
						// half repeats this pattern 14 counts later, and count 28 on key 1 ends
						// the song.
						if (stepIndex==12) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==1) {
									lane2Marked = true;
								} else if (tapCount==12||tapCount==13||tapCount==14||tapCount==26||tapCount==27||tapCount==28) {
									lane1Marked = true;
									if (tapCount==14) {
										backgroundX = 650;
										if (!level3Song1PageTwo) {
											level3Song1PageTwo = true;
											backgroundImage=SoundBank.level3Song1Sheet2;
											keepScrolling=false;
										}
									} else if (tapCount==28) {
										if (!bonusEUnlocked) {
											host.unlockBonusE();
											bonusEUnlocked = true;
										}
										stepIndex=13;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
										keepScrolling=false;
										resetMarks();
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
									}
								} else if (tapCount==15) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							// Level 3 song 2 takes 19 hits, starting on key 5. Count 10 on key 1
							// moves to key 5, shows page two and calls host.enterPlayStage. Count
							// 19 on key 1 ends the song and calls host.leavePlayStage.
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==10) {
									lane5Marked=true;
									backgroundX = 650;
									if (!level3Song2PageTwo) {
										level3Song2PageTwo = true;
										backgroundImage=SoundBank.level3Song2Sheet2;
										keepScrolling=false;
									}
									host.enterPlayStage();
								} else if (tapCount==19) {
									if (!bonusFUnlocked) {
										host.unlockBonusF();
										bonusFUnlocked = true;
									}
									stepIndex=18;
									SoundBank.resultSound.play(1.0f);
									backgroundX=249;
									backgroundY=-200;
									keepScrolling=false;
									resetMarks();
									savedTapCount=tapCount;
									savedMissCount =missCount;
									tapCount=0;
									missCount=0;
									host.leavePlayStage();
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 2
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=101 && event.x<=141&&event.y>=190 && event.y<=480)||(event.x>=83 && event.x<=159&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteD1.play(1);
					} else if (slotB) {
						SoundBank.noteD2.play(1);
					} else if (slotC) {
						SoundBank.noteD3.play(1);
					} else if (slotD) {
						SoundBank.noteD4.play(1);
					} else if (slotE) {
						SoundBank.noteD5.play(1);
					} else if (slotF) {
						SoundBank.noteD6.play(1);
					}
					lane2Active=true;
					if (mode==1) {
						if (stepIndex==34) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 2||tapCount==7||tapCount==22) {
									lane3Marked = true;
								} else if (tapCount==14||tapCount==19||tapCount==29) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==8||tapCount==23||tapCount==28) {
									lane1Marked = true;
								} else if (tapCount==11||tapCount==26) {
									lane3Marked=true;
								} else if (tapCount==14) {
									lane2Marked=true;
								} else if (tapCount==15) {
									lane3Marked=true;
									backgroundX = 650;
									level1Song2PageTwo=true;
									backgroundImage=SoundBank.level1Song2Sheet2;
									keepScrolling=false;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 4||tapCount==9||tapCount==24) {
									lane1Marked = true;
								} else if (tapCount==12||tapCount==27) {
									lane3Marked=true;
								} else if (tapCount==17) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==6||tapCount==18) {
									lane5Marked=true;
								} else if (tapCount==10||tapCount==22) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 2||tapCount==16) {
									lane3Marked=true;
								} else if (tapCount==11||tapCount==25) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==5||tapCount==15) {
									lane3Marked=true;
									keepScrolling=true;
								} else if (tapCount==8) {
									lane3Marked=true;
								} else if (tapCount==18) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 3
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=194 && event.x<=238&&event.y>=230 && event.y<=480)||(event.x>=161 && event.x<=238&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteE1.play(1);
					} else if (slotB) {
						SoundBank.noteE2.play(1);
					} else if (slotC) {
						SoundBank.noteE3.play(1);
					} else if (slotD) {
						SoundBank.noteE4.play(1);
					} else if (slotE) {
						SoundBank.noteE5.play(1);
					} else if (slotF) {
						SoundBank.noteE6.play(1);
					}
					lane3Active=true;
					if (mode==1) {
						if (stepIndex==34) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==8||tapCount==23) {
									lane4Marked = true;
								} else if (tapCount==13||tapCount==18||tapCount==28) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 1||tapCount==12||tapCount==16) {
									lane3Marked = true;
								} else if (tapCount==2||tapCount==17) {
									lane4Marked=true;
								} else if (tapCount==7||tapCount==13||tapCount==22||tapCount==27) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==8||tapCount==23) {
									lane2Marked = true;
								} else if (tapCount==13||tapCount==28) {
									lane4Marked=true;
								} else if (tapCount==18) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane3Marked) {
								registerHit();
								lane3Marked =false;
								if (tapCount==3||tapCount==15){lane4Marked=true;}
								else if (tapCount==9||tapCount==21){lane2Marked=true;}
								else if (tapCount==11||tapCount==23){lane4Marked=true;}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==17) {
									lane4Marked = true;
								} else if (tapCount==10||tapCount==24) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount==2||tapCount==12) {
									lane5Marked = true;
								} else if (tapCount==4||tapCount==14) {
									lane2Marked = true;
								} else if (tapCount==6||tapCount==16) {
									lane4Marked=true;
								} else if (tapCount==9) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 4
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=242 && event.x<=284&&event.y>=230 && event.y<=480)||(event.x>=242 && event.x<=319&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteF1.play(1);
					} else if (slotB) {
						SoundBank.noteF2.play(1);
					} else if (slotC) {
						SoundBank.noteF3.play(1);
					} else if (slotD) {
						SoundBank.noteF4.play(1);
					} else if (slotE) {
						SoundBank.noteF5.play(1);
					} else if (slotF) {
						SoundBank.noteF6.play(1);
					}
					lane4Active=true;
					if (mode==1) {
						if (stepIndex==34) {
							if (lane4Marked) {
								registerHit();
								lane4Marked = false;
								if (tapCount == 4||tapCount==9||tapCount==24) {
									lane5Marked = true;
								} else if (tapCount==12||tapCount==17||tapCount==27) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane4Marked) {
								registerHit();
								lane4Marked = false;
								if (tapCount == 3||tapCount==18) {
									lane5Marked = true;
								} else if (tapCount==6||tapCount==21) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane4Marked) {
								registerHit();
								lane4Marked = false;
								if (tapCount == 2||tapCount==7||tapCount==22) {
									lane3Marked = true;
								} else if (tapCount==14||tapCount==29) {
									lane5Marked=true;
								} else if (tapCount==19) {
									lane5Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane4Marked) {
								registerHit();
								lane4Marked =false;
								if (tapCount==2||tapCount==14){lane3Marked=true;}
								else if (tapCount==4||tapCount==16){lane5Marked=true;}
								else if (tapCount==8||tapCount==20){lane3Marked=true;}
								else if (tapCount==12) {
									lane1Marked=true;
									backgroundX = 650;
									if (!level2Song2PageTwo) {
										level2Song2PageTwo = true;
										backgroundImage=SoundBank.level2Song2Sheet2;
										keepScrolling=false;
									}
								} else if (tapCount==24) {
									// The 24th hit ends level 2 song 2 on key 4 and moves to
									// result page 19.
									if (!bonusCUnlocked) {
										host.unlockBonusC();
										bonusCUnlocked = true;
									}
									stepIndex=19;
									SoundBank.resultSound.play(1.0f);
									backgroundX=249;
									backgroundY=-200;
									keepScrolling=false;
									resetMarks();
									savedTapCount=tapCount;
									savedMissCount =missCount;
									tapCount=0;
									missCount=0;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane4Marked) {
								registerHit();
								lane4Marked = false;
								if (tapCount == 4||tapCount==18) {
									lane5Marked = true;
								} else if (tapCount==9||tapCount==23) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane4Marked) {
								registerHit();
								lane4Marked = false;
								if (tapCount==7||tapCount==17) {
									lane2Marked = true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 5
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=338 && event.x<=375&&event.y>=230 && event.y<=480)||(event.x>=332 && event.x<=400&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteG1.play(1);
					} else if (slotB) {
						SoundBank.noteG2.play(1);
					} else if (slotC) {
						SoundBank.noteG3.play(1);
					} else if (slotD) {
						SoundBank.noteG4.play(1);
					} else if (slotE) {
						SoundBank.noteG5.play(1);
					} else if (slotF) {
						SoundBank.noteG6.play(1);
					}
					lane5Active=true;
					if (mode==1) {
						if (stepIndex==34) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount == 5) {
									lane1Marked = true;
									keepScrolling=true;
								} else if (tapCount==10) {
									// Count 10 on key 5 keeps key 5 expected and moves to page two
									// at x=700; level 1 song 1 places both later pages at 700
									// rather than 650.
									lane5Marked=true;
									backgroundX = 700;
									if (!level1Song1PageTwo) {
										level1Song1PageTwo = true;
										backgroundImage=SoundBank.level1Song1Sheet2;
										keepScrolling=false;
									}
								} else if (tapCount == 11||tapCount==16) {
									lane4Marked=true;
								} else if (tapCount == 25) {
									lane5Marked = true;
									keepScrolling=true;
								} else if (tapCount == 26) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount==4||tapCount==19) {
									lane5Marked = true;
									keepScrolling=true;
								} else if (tapCount==5||tapCount==20) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount == 1||tapCount==6||tapCount==21) {
									lane4Marked = true;
								} else if (tapCount==15) {
									lane1Marked=true;
									keepScrolling=true;
								} else if (tapCount==20) {
									lane5Marked=true;
									backgroundX = 650;
									if (!level2Song1PageThree) {
										level2Song1PageThree = true;
										backgroundImage=SoundBank.level2Song1Sheet3;
									}
									keepScrolling=false;
								} else if (tapCount==30) {
									// The 30th hit ends level 2 song 1 on key 5 and moves to
									// result page 14.
									keepScrolling=false;
									if (!bonusDUnlocked) {
										host.unlockBonusD();
										bonusDUnlocked = true;
									}
									stepIndex=14;
									SoundBank.resultSound.play(1.0f);
									backgroundX=249;
									backgroundY=-200;
									keepScrolling=false;
									resetMarks();
									savedTapCount=tapCount;
									savedMissCount =missCount;
									tapCount=0;
									missCount=0;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount==5||tapCount==17) {
									lane2Marked=true;
									keepScrolling=true;
								} else if (tapCount==7||tapCount==19) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount==5||tapCount==6||tapCount==7||tapCount==19||tapCount==20||tapCount==21) {
									lane5Marked=true;
									if (tapCount==5||tapCount==19) {
										keepScrolling=true;
									}
								} else if (tapCount==8||tapCount==22) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane5Marked) {
								registerHit();
								lane5Marked = false;
								if (tapCount==1||tapCount==3||tapCount==11||tapCount==13) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 6
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=429 && event.x<=465&&event.y>=230 && event.y<=480)||(event.x>=401 && event.x<=479&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteA1.play(1);
					} else if (slotB) {
						SoundBank.noteA2.play(1);
					} else if (slotC) {
						SoundBank.noteA3.play(1);
					} else if (slotD) {
						SoundBank.noteA4.play(1);
					} else if (slotE) {
						SoundBank.noteA5.play(1);
					} else if (slotF) {
						SoundBank.noteA6.play(1);
					}
					lane6Active=true;
					// Keys 6 and 7 are never marked, so on any song page a press on either counts
					// as a miss.
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				// white key 7
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=518 && event.x<=559&&event.y>=230 && event.y<=480)||(event.x>=481 && event.x<=559&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteB1.play(1);
					} else if (slotB) {
						SoundBank.noteB2.play(1);
					} else if (slotC) {
						SoundBank.noteB3.play(1);
					} else if (slotD) {
						SoundBank.noteB4.play(1);
					} else if (slotE) {
						SoundBank.noteB5.play(1);
					} else if (slotF) {
						SoundBank.noteB6.play(1);
					}
					lane7Active=true;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				// white key 8
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=562 && event.x<=610&&event.y>=230 && event.y<=480)||(event.x>=562 && event.x<=640&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteC2.play(1);
					} else if (slotB) {
						SoundBank.noteC3.play(1);
					} else if (slotC) {
						SoundBank.noteC4.play(1);
					} else if (slotD) {
						SoundBank.noteC5.play(1);
					} else if (slotE) {
						SoundBank.noteC6.play(1);
					} else if (slotF) {
						SoundBank.noteC7.play(1);
					}
					lane8Active=true;
					// Key 8 is checked against the lane1 mark and follows key 1's tapCount table,
					// so either key 1 or key 8 plays a marked first-lane note.
					if (mode==1) {
						if (stepIndex==34) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount == 1||tapCount==6||tapCount==21) {
									lane2Marked=true;
								} else if (tapCount==15||tapCount==20||tapCount==30) {
									if (tapCount==20) {
										backgroundX=700;
										level1Song1PageThree=true;
										backgroundImage=SoundBank.level1Song1Sheet3;
										lane1Marked=true;
										keepScrolling=false;
									} else if (tapCount==30) {
										if (!bonusBUnlocked) {
											host.unlockBonusB();
											bonusBUnlocked = true;
										}
										stepIndex=35;
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
									} else {
										lane5Marked=true;
										keepScrolling=true;
									}
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==9||tapCount==24||tapCount==29||tapCount==30) {
									lane1Marked=true;
									if (tapCount==30) {
										if (!bonusAUnlocked) {
											host.unlockBonusA();
											bonusAUnlocked = true;
										}
										resetMarks();
										keepScrolling=false;
										stepIndex=44;
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
									}
								} else if (tapCount==10||tapCount==25) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount == 5) {
									lane5Marked=true;
									keepScrolling=true;
								} else if (tapCount==10) {
									backgroundX = 650;
									lane1Marked = true;
									if (!level2Song1PageTwo) {
										level2Song1PageTwo = true;
										backgroundImage=SoundBank.level2Song1Sheet2;
										keepScrolling=false;
									}
								} else if (tapCount==25) {
									lane1Marked=true;
									keepScrolling=true;
								} else if (tapCount==11||tapCount==26) {
									lane2Marked=true;
								} else if (tapCount==16) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==1||tapCount==13) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==1) {
									lane2Marked = true;
								} else if (tapCount==12||tapCount==13||tapCount==14||tapCount==26||tapCount==27||tapCount==28) {
									lane1Marked = true;
									if (tapCount==14) {
										backgroundX = 650;
										if (!level3Song1PageTwo) {
											level3Song1PageTwo = true;
											backgroundImage=SoundBank.level3Song1Sheet2;
											keepScrolling=false;
										}
									} else if (tapCount==28) {
										if (!bonusEUnlocked) {
											host.unlockBonusE();
											bonusEUnlocked = true;
										}
										stepIndex=13;
										SoundBank.resultSound.play(1.0f);
										backgroundX=249;
										backgroundY=-200;
										keepScrolling=false;
										resetMarks();
										savedTapCount=tapCount;
										savedMissCount =missCount;
										tapCount=0;
										missCount=0;
									}
								} else if (tapCount==15) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane1Marked) {
								registerHit();
								lane1Marked = false;
								if (tapCount==10) {
									lane5Marked=true;
									backgroundX = 650;
									if (!level3Song2PageTwo) {
										level3Song2PageTwo = true;
										backgroundImage=SoundBank.level3Song2Sheet2;
										keepScrolling=false;
									}
									host.enterPlayStage();
								} else if (tapCount==19) {
									if (!bonusFUnlocked) {
										host.unlockBonusF();
										bonusFUnlocked = true;
									}
									stepIndex=18;
									SoundBank.resultSound.play(1.0f);
									backgroundX=249;
									backgroundY=-200;
									keepScrolling=false;
									resetMarks();
									savedTapCount=tapCount;
									savedMissCount =missCount;
									tapCount=0;
									missCount=0;
									host.leavePlayStage();
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 9
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=661 && event.x<=700&&event.y>=190 && event.y<=480)||(event.x>=643 && event.x<=720&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteD2.play(1);
					} else if (slotB) {
						SoundBank.noteD3.play(1);
					} else if (slotC) {
						SoundBank.noteD4.play(1);
					} else if (slotD) {
						SoundBank.noteD5.play(1);
					} else if (slotE) {
						SoundBank.noteD6.play(1);
					} else if (slotF) {
						SoundBank.noteD7.play(1);
					}
					lane9Active=true;
					// Key 9 shares key 2's lane2 mark and tapCount table.
					if (mode==1) {
						if (stepIndex==34) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 2||tapCount==7||tapCount==22) {
									lane3Marked = true;
								} else if (tapCount==14||tapCount==19||tapCount==29) {
									lane1Marked = true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==8||tapCount==23||tapCount==28) {
									lane1Marked = true;
								} else if (tapCount==11||tapCount==26) {
									lane3Marked=true;
								} else if (tapCount==14) {
									lane2Marked=true;
								} else if (tapCount==15) {
									lane3Marked=true;
									backgroundX = 650;
									level1Song2PageTwo=true;
									backgroundImage=SoundBank.level1Song2Sheet2;
									keepScrolling=false;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 4||tapCount==9||tapCount==24) {
									lane1Marked = true;
								} else if (tapCount==12||tapCount==27) {
									lane3Marked=true;
								} else if (tapCount==17) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==6||tapCount==18) {
									lane5Marked=true;
								} else if (tapCount==10||tapCount==22) {
									lane3Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount == 2||tapCount==16) {
									lane3Marked=true;
								} else if (tapCount==11||tapCount==25) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane2Marked) {
								registerHit();
								lane2Marked = false;
								if (tapCount==5||tapCount==15) {
									lane3Marked=true;
									keepScrolling=true;
								} else if (tapCount==8) {
									lane3Marked=true;
								} else if (tapCount==18) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// white key 10
				if (event.type==TouchEvent.TOUCH_DOWN && ((event.x>=752 && event.x<=800&&event.y>=190 && event.y<=480)||(event.x>=720 && event.x<=800&&event.y>=330 && event.y<=480))) {
					if (slotA) {
						SoundBank.noteE2.play(1);
					} else if (slotB) {
						SoundBank.noteE3.play(1);
					} else if (slotC) {
						SoundBank.noteE4.play(1);
					} else if (slotD) {
						SoundBank.noteE5.play(1);
					} else if (slotE) {
						SoundBank.noteE6.play(1);
					} else if (slotF) {
						SoundBank.noteE7.play(1);
					}
					lane10Active=true;
					// Key 10 shares key 3's lane3 mark and tapCount table.
					if (mode==1) {
						if (stepIndex==34) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==8||tapCount==23) {
									lane4Marked = true;
								} else if (tapCount==13||tapCount==18||tapCount==28) {
									lane2Marked = true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==43) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 1||tapCount==12||tapCount==16) {
									lane3Marked = true;
								} else if (tapCount==2||tapCount==17) {
									lane4Marked=true;
								} else if (tapCount==7||tapCount==13||tapCount==22||tapCount==27) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==2) {
						if (stepIndex==13) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==8||tapCount==23) {
									lane2Marked = true;
								} else if (tapCount==13||tapCount==28) {
									lane4Marked=true;
								} else if (tapCount==18) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==18) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount==3||tapCount==15) {
									lane4Marked=true;
								} else if (tapCount==9||tapCount==21) {
									lane2Marked=true;
								} else if (tapCount==11||tapCount==23) {
									lane4Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					} else if (mode==3) {
						if (stepIndex==12) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount == 3||tapCount==17) {
									lane4Marked = true;
								} else if (tapCount==10||tapCount==24) {
									lane2Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						} else if (stepIndex==17) {
							if (lane3Marked) {
								registerHit();
								lane3Marked = false;
								if (tapCount==2||tapCount==12) {
									lane5Marked = true;
								} else if (tapCount==4||tapCount==14) {
									lane2Marked = true;
								} else if (tapCount==6||tapCount==16) {
									lane4Marked=true;
								} else if (tapCount==9) {
									lane1Marked=true;
								}
								scrollSpeed=140;
							} else {
								registerMiss();
							}
						}
					}
				}

				// black keys
				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=53 && event.x<=100&&event.y>=196 && event.y<=325) {
					if (slotA) {
						SoundBank.noteCSharp1.play(1);
					} else if (slotB) {
						SoundBank.noteCSharp2.play(1);
					} else if (slotC) {
						SoundBank.noteCSharp3.play(1);
					} else if (slotD) {
						SoundBank.noteCSharp4.play(1);
					} else if (slotE) {
						SoundBank.noteCSharp5.play(1);
					} else if (slotF) {
						SoundBank.noteCSharp6.play(1);
					}
					// Black keys move one shared highlight to their own x. Like keys 6 and 7, they
					// count as a miss on every song page.
					highlightVisible=true;
					highlightX=53;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=146 && event.x<=192&&event.y>=196 && event.y<=325) {
					if (slotA) {
						SoundBank.noteDSharp1.play(1);
					} else if (slotB) {
						SoundBank.noteDSharp2.play(1);
					} else if (slotC) {
						SoundBank.noteDSharp3.play(1);
					} else if (slotD) {
						SoundBank.noteDSharp4.play(1);
					} else if (slotE) {
						SoundBank.noteDSharp5.play(1);
					} else if (slotF) {
						SoundBank.noteDSharp6.play(1);
					}
					highlightVisible=true;
					highlightX=146;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=289 && event.x<=336&&event.y>=236 && event.y<=325) {
					if (slotA) {
						SoundBank.noteFSharp1.play(1);
					} else if (slotB) {
						SoundBank.noteFSharp2.play(1);
					} else if (slotC) {
						SoundBank.noteFSharp3.play(1);
					} else if (slotD) {
						SoundBank.noteFSharp4.play(1);
					} else if (slotE) {
						SoundBank.noteFSharp5.play(1);
					} else if (slotF) {
						SoundBank.noteFSharp6.play(1);
					}
					highlightVisible=true;highlightX=289;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=378 && event.x<=427&&event.y>=236 && event.y<=325) {
					if (slotA) {
						SoundBank.noteGSharp1.play(1);
					} else if (slotB) {
						SoundBank.noteGSharp2.play(1);
					} else if (slotC) {
						SoundBank.noteGSharp3.play(1);
					} else if (slotD) {
						SoundBank.noteGSharp4.play(1);
					} else if (slotE) {
						SoundBank.noteGSharp5.play(1);
					} else if (slotF) {
						SoundBank.noteGSharp6.play(1);
					}
					highlightVisible=true;highlightX=378;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=469 && event.x<=517&&event.y>=236 && event.y<=325) {
					if (slotA) {
						SoundBank.noteASharp1.play(1);
					} else if (slotB) {
						SoundBank.noteASharp2.play(1);
					} else if (slotC) {
						SoundBank.noteASharp3.play(1);
					} else if (slotD) {
						SoundBank.noteASharp4.play(1);
					} else if (slotE) {
						SoundBank.noteASharp5.play(1);
					} else if (slotF) {
						SoundBank.noteASharp6.play(1);
					}
					highlightVisible=true;highlightX=469;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=612 && event.x<=660&&event.y>=196 && event.y<=325) {
					if (slotA) {
						SoundBank.noteCSharp2.play(1);
					} else if (slotB) {
						SoundBank.noteCSharp3.play(1);
					} else if (slotC) {
						SoundBank.noteCSharp4.play(1);
					} else if (slotD) {
						SoundBank.noteCSharp5.play(1);
					} else if (slotE) {
						SoundBank.noteCSharp6.play(1);
					} else if (slotF) {
						SoundBank.noteCSharp6.play(1);
					}
					highlightVisible=true;highlightX=612;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}

				if (event.type==TouchEvent.TOUCH_DOWN && event.x>=707 && event.x<=751&&event.y>=196 && event.y<=325) {
					if (slotA) {
						SoundBank.noteDSharp2.play(1);
					} else if (slotB) {
						SoundBank.noteDSharp3.play(1);
					} else if (slotC) {
						SoundBank.noteDSharp4.play(1);
					} else if (slotD) {
						SoundBank.noteDSharp5.play(1);
					} else if (slotE) {
						SoundBank.noteDSharp6.play(1);
					} else if (slotF) {
						SoundBank.noteDSharp7.play(1);
					}
					highlightVisible=true;highlightX=707;highlightY=132;
					if (mode==1&&(stepIndex==34||stepIndex==43)||(mode==2&&(stepIndex==13||stepIndex==18))||(mode==3&&(stepIndex==12||stepIndex==17))){registerMiss();}
				}
			}

			// level selection dialog
			if(modeSelectActive&&event.type==TouchEvent.TOUCH_DOWN){
				// The dialog is a grid of level cells. Levels 1 to 3 stay on this screen:
				// menuActive is cleared and introActive set, so the intro and title run again
				// before the new level's page 1.
				if(event.x>=303&&event.x<=418&&event.y>=191&&event.y<=293){
					modeSelectActive=false;
					mode=1;
					menuActive=false;
					introActive=true;
					stepIndex=1;
					host.saveStage(stepIndex);
					host.leavePlayStage();
				}
				if(event.x>=418&&event.x<=533&&event.y>=191&&event.y<=293){
					// A locked cell shows the host toast with that level's locked text instead.
					if (unlockedLevels>1){
						modeSelectActive=false;
						mode=2;
						menuActive=false;
						introActive=true;
						stepIndex=1;
						host.saveStage(stepIndex);
					}else{
						host.showToast(PlayerActivity.level2LockedText, Toast.LENGTH_LONG);
					}
					host.leavePlayStage();
				}
				if(event.x>=303&&event.x<=418&&event.y>=296&&event.y<=398){
					if (unlockedLevels>2){
						modeSelectActive=false;
						mode=3;
						menuActive=false;
						introActive=true;
						stepIndex=1;
						host.saveStage(stepIndex);
					}else{
						host.showToast(PlayerActivity.level3LockedText, Toast.LENGTH_LONG);
					}
					host.leavePlayStage();
				}
				// Levels 4 to 11 leave this screen when their content is ready, saving the mode
				// and page before the switch. The return then skips the remaining touches and the
				// frame work. When the content is not ready, it is requested and the page text
				// cleared.
				if(event.x>=418&&event.x<=533&&event.y>=296&&event.y<=398){
					host.leavePlayStage();
					if (unlockedLevels>3){
						modeSelectActive=false;
						mode=4;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level4Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("4");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level4LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=303&&event.x<=418&&event.y>=385&&event.y<=487){
					host.leavePlayStage();
					if (unlockedLevels>4){
						modeSelectActive=false;
						mode=5;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level5Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("5");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level5LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=418&&event.x<=533&&event.y>=385&&event.y<=487){
					host.leavePlayStage();
					if (unlockedLevels>5) {
						modeSelectActive=false;
						mode=6;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level6Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							// Level 6 guards its request with levelRequested, so repeated taps
							// send one request.
							if (!levelRequested) {
								host.requestLevel("6");
								levelRequested = true;
							}
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level6LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=540&&event.x<=655&&event.y>=191&&event.y<=293){
					host.leavePlayStage();
					if (unlockedLevels>6) {
						modeSelectActive=false;
						mode=7;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level7Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("7");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level7LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=655&&event.x<=770&&event.y>=191&&event.y<=293){
					host.leavePlayStage();
					if (unlockedLevels>7) {
						modeSelectActive=false;
						mode=8;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level8Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("8");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level8LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=540&&event.x<=655&&event.y>=296&&event.y<=398){
					host.leavePlayStage();
					if (unlockedLevels>8) {
						modeSelectActive=false;
						mode=9;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level9Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("9");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level9LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=655&&event.x<=770&&event.y>=296&&event.y<=398){
					host.leavePlayStage();
					if (unlockedLevels>9) {
						modeSelectActive=false;
						mode=10;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level10Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("10");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level10LockedText, Toast.LENGTH_LONG);
					}
				}
				if(event.x>=540&&event.x<=655&&event.y>=385&&event.y<=487){
					host.leavePlayStage();
					if (unlockedLevels>10) {
						modeSelectActive=false;
						mode=11;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
						if (PlayerActivity.level11Ready) {
							AssetLoadScreen.loadNoteCountScreen(engine);
							return;
						}else{
							host.requestLevel("11");
							backgroundY=700;
							messageText="";
						}
					}else{
						host.showToast(PlayerActivity.level11LockedText, Toast.LENGTH_LONG);
					}
				}
				// Level 12 saves the mode and page, and this branch has no readiness check or
				// request.
				if(event.x>=655&&event.x<=770&&event.y>=385&&event.y<=487){
					host.leavePlayStage();
					if (unlockedLevels>11) {
						modeSelectActive=false;
						mode=12;
						stepIndex=1;
						host.saveStage(stepIndex);
						host.saveLevel(mode);
					}else{
						host.showToast(PlayerActivity.level12LockedText, Toast.LENGTH_LONG);
					}
				}
			}
			// Any TOUCH_UP clears every key highlight at once, whichever finger lifted.
			if(event.type==TouchEvent.TOUCH_UP){highlightVisible=false;lane1Active=false;lane2Active=false;lane3Active=false;lane4Active=false;lane5Active=false;lane6Active=false;lane7Active=false;lane8Active=false;lane9Active=false;lane10Active=false;}
		}

		// The page machine runs once per frame, after the touches. Levels above 4 have no case
		// here.
		switch (mode) {
			case 1: updateMode1(deltaTime); break;
			case 2: updateMode2(deltaTime); break;
			case 3: updateMode3(deltaTime); break;
			case 4: updateMode4(deltaTime); break;
			default: break;
		}

		updateIntro(deltaTime);

		// The title frames advance by whole intervals. With frameInterval 0.08 and a 0.25 s frame,
		// the loop steps three frames and keeps 0.01 s in frameTimer. ++frameIndex % 6 wraps 5
		// back to 0.
		if (titleAnimating) {
			if (titleCycling){
				frameTimer+=deltaTime;
				while (frameTimer > frameInterval) {
					frameTimer -= frameInterval;
					frameIndex = ++frameIndex % 6;
					overlayImage = animFrames.get(frameIndex);
				}
			}

			// Timing uses System.nanoTime from the first title frame rather than summed deltaTime.
			// startTimeNanos goes back to 0 when the sequence ends, so the next sequence restarts
			// the clock.
			if (startTimeNanos == 0) {
				startTimeNanos = System.nanoTime();
			}
			elapsedSeconds = (System.nanoTime() - startTimeNanos) / 1e9f;
			// After 2 s the frames stop on the last one and the level title appears at 300,280.
			// After 4 s the panel moves down at 400 px/s and the text moves up at 300 px/s,
			// turning white below y=220.
			if (titleCycling && elapsedSeconds > 2.0f) {
				titleCycling = false;
				titleShowing = true;
				overlayImage = SoundBank.introFrame6;
				// The title is the level label followed by a space and the level number.
				titleText = PlayerActivity.levelTitle + " " + mode;
				messageTextColor = Color.BLACK;
				messageTextSize = 45.0f;
				textX = 300;
				textY = 280;
			} else if (titleShowing && elapsedSeconds > 4.0f) {
				if (panelY < 600) {
					panelY += (400 * deltaTime);
				} else {
					panelY = 600;
				}

				if (textY > 138) {
					textY -= (300 * deltaTime);
					if(textY<220){messageTextColor=Color.WHITE;}
				} else {
					textY = 138;
				}
				// The else branches clamp both values to exactly 600 and 138 once they pass, which
				// lets this equality test succeed after both have arrived. The menu then opens on
				// the page saved with host.saveStage.
				if (panelY == 600 && textY == 138) {
					titleShowing = false;
					titleAnimating=false;
					startTimeNanos = 0;
					menuActive=true;
					stepIndex=host.loadStage();
					iconVisible=true;
					overlayImage=SoundBank.introFrame1;
					levelRequested=false;
				}
			}
		}

		// Both fades count frames, not seconds, and run only on pages above 0.
		if (stepIndex>0&&fadeAlpha < 255){
			fadeAlpha+=5;}
		if (stepIndex>0&&hintAlpha < 255){
			hintAlpha+=5;}

		// Moves the selector slide at 700 px/s toward the selected slot's side and, at the end,
		// swaps in that slot's panel; a full 800 px takes about 1.14 s. currentPanel still names
		// the panel from before the slide, and it decides the direction.
		if (sliding) {
			if (slotA) {
				if (slideOffset < 0) {
					slideOffset += 700 * deltaTime;
				} else {
					slideOffset = 0;
					currentPanel = SoundBank.keyboardPanel1;
					sliding = false;
				}
			} else if (slotB) {
				if (currentPanel == SoundBank.keyboardPanel1) {
					if (slideOffset > -800) {
						slideOffset -= 700 * deltaTime;
					} else {
						slideOffset = -800;
						currentPanel = SoundBank.keyboardPanel2;
						sliding = false;
					}
				} else if (currentPanel == SoundBank.keyboardPanel3 || currentPanel == SoundBank.keyboardPanel4 || currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
					if (slideOffset < 0) {
						slideOffset += 700 * deltaTime;
					} else {
						slideOffset = 0;
						currentPanel = SoundBank.keyboardPanel2;
						sliding = false;
					}
				}
			} else if (slotC) {
				if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2) {
					if (slideOffset > -800) {
						slideOffset -= 700 * deltaTime;
					} else {
						slideOffset = -800;
						currentPanel = SoundBank.keyboardPanel3;
						sliding = false;
					}
				} else if (currentPanel == SoundBank.keyboardPanel4 || currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
					if (slideOffset < 0) {
						slideOffset += 700 * deltaTime;
					} else {
						slideOffset = 0;
						currentPanel = SoundBank.keyboardPanel3;
						sliding = false;
					}
				}
			} else if (slotD) {
				if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2 || currentPanel == SoundBank.keyboardPanel3) {
					if (slideOffset > -800) {
						slideOffset -= 700 * deltaTime;
					} else {
						slideOffset = -800;
						currentPanel = SoundBank.keyboardPanel4;
						sliding = false;
					}
				} else if (currentPanel == SoundBank.keyboardPanel5 || currentPanel == SoundBank.keyboardPanel6) {
					if (slideOffset < 0) {
						slideOffset += 700 * deltaTime;
					} else {
						slideOffset = 0;
						currentPanel = SoundBank.keyboardPanel4;
						sliding = false;
					}
				}
			} else if (slotE) {
				if (currentPanel == SoundBank.keyboardPanel1 || currentPanel == SoundBank.keyboardPanel2 || currentPanel == SoundBank.keyboardPanel3 || currentPanel == SoundBank.keyboardPanel4) {
					if (slideOffset > -800) {
						slideOffset -= 700 * deltaTime;
					} else {
						slideOffset = -800;
						currentPanel = SoundBank.keyboardPanel5;
						sliding = false;
					}
				} else if (currentPanel == SoundBank.keyboardPanel6) {
					if (slideOffset < 0) {
						slideOffset += 700 * deltaTime;
					} else {
						slideOffset = 0;
						currentPanel = SoundBank.keyboardPanel5;
						sliding = false;
					}
				}
			} else if (slotF) {
				if (slideOffset > -800) {
					slideOffset -= 700 * deltaTime;
				} else {
					slideOffset = -800;
					currentPanel = SoundBank.keyboardPanel6;
					sliding = false;
				}
			}
		}
		// The arrow slides run next, then the next-button slides. Each one stops at its own end
		// value.
		updateSlide(deltaTime);
		if (slidingIn) {
			if (slideOffset < 0) {
				slideOffset += 700 * deltaTime;
			} else {
				slideOffset = 0;
				slidingIn = false;
				currentPanel = SoundBank.keyboardPanel1;
				selectSlotA();
			}
		} else if (slidingOut) {
			if (slideOffset > -800) {
				slideOffset -= 700 * deltaTime;
			} else {
				slideOffset = -800;
				slidingOut = false;
				currentPanel = SoundBank.keyboardPanel4;
				selectSlotD();
			}
		}

		// Outside the pass and great results, the hit particles rise at 150 px/s, and pressSize
		// shrinks by 2 per frame from the 42 set by registerHit, reaching 0 after 21 frames.
		if (backgroundImage != SoundBank.resultPassImage && backgroundImage != SoundBank.resultGreatImage) {
			if (pressY > 0) {
				pressY -= 150 * deltaTime;
			} else {
				pressY = -100;
			}
			pressSize -= 2;
		} else {
			// falling decorations on the result screen
			effectYA -= 120 * deltaTime;
			effectXA += 40 * deltaTime;
			effectAlphaA -= 50 * deltaTime;
			if (effectAlphaA < 0) {
				effectAlphaA = 0;
			}
			// Both limits must be reached before a reset. Per second x grows by 40 and y falls by
			// 120, so y reaching -420 (920 px from 500, about 7.7 s) comes later than x reaching
			// 420 (100 px, 2.5 s), and is the point of reset.
			if (effectXA >= 420 && effectYA <= -420) {
				effectXA = 320;
				effectYA = 500;
				effectAlphaA = 255;
				// A coin flip picks which pair of images decoration A shows. The two images are
				// always different.
				if (random.nextInt(2) == 0) {
					effectImageB = SoundBank.resultEffectA;
					effectImageC = SoundBank.resultEffectB;
				} else {
					effectImageB = SoundBank.resultEffectB;
					effectImageC = SoundBank.resultEffectA;
				}
			}
			// Decoration B resets once x is at most 240 and y is at most -400. Both are ints, so
			// each compound subtraction truncates the result toward zero rather than keeping the
			// fraction.
			effectYB -= 100 * deltaTime;
			effectXB -= 20 * deltaTime;
			effectAlphaB -= 40 * deltaTime;
			if (effectAlphaB < 0) {
				effectAlphaB = 0;
			}
			if (effectXB <= 240 && effectYB <= -400) {
				effectXB = 300;
				effectYB = 500;
				effectAlphaB = 255;
				if (random.nextInt(2) == 0) {
					effectImageA = SoundBank.resultEffectA;
				} else {
					effectImageA = SoundBank.resultEffectB;
				}
			}
		}
		// The hit or miss icon drifts at 120 px/s until x reaches 805 or y reaches -100, and fades
		// until alpha 50. registerHit and registerMiss put it back at 450,300 at full alpha.
		if (showHit || showMiss) {
			if (effectX < 805) {
				effectX += 120 * deltaTime;
			}
			if (effectY > -100) {
				effectY -= 120 * deltaTime;
			}
			if (effectAlpha > 50) {
				effectAlpha -= 20 * deltaTime;
			}
		}
	}

	/**
	 * Sets the current level 1 page's picture, text and layout on every frame while the menu is
	 * up. Most cases assign fixed values, song pages scroll the sheet, and result pages grade the
	 * counts.
	 */
	private void updateMode1(float deltaTime) {
		if (menuActive) {
			switch (stepIndex) {
			// Page 0, reached by pressing previous on page 1, closes the menu and replays the
			// intro.
			case 0: menuActive=false;introActive=true;break;
			// Page 1 raises the intro picture at 270 px/s with the text hidden, then pins it at
			// 152 and shows the step text at size 45. The next button waits for this.
			case 1: backgroundImage=SoundBank.level1IntroImage;backgroundX=60;messageText=PlayerActivity.level1WelcomeText; if(backgroundY>152){backgroundY-=270*deltaTime;fadeAlpha=0;}else{backgroundY=152;messageText=PlayerActivity.level1Step1Text;messageTextSize=45.0f;textX=180;} break;
			case 2: messageTextSize=28;textX=71;messageText=PlayerActivity.level1Step2Text; break;
			case 3: messageTextSize=26;textX=62;messageText=PlayerActivity.level1Step3Text; break;
			case 4: backgroundY=600;messageTextSize=45;textX=210;messageText=PlayerActivity.level1Step4Text; break;
			case 5: messageText=PlayerActivity.level1Step5Text;messageTextSize=22.4f;textX=64;break;
			case 6: backgroundX=37;backgroundY=128;backgroundImage=SoundBank.level1Step6Image;messageTextSize=25.4f;textX=64;messageText=PlayerActivity.level1Step6Text;break;
			case 7: backgroundX=90;backgroundY=75;backgroundImage=SoundBank.level1Step7Image;messageTextSize=25.4f;textX=64;messageText="";break;
			case 8: backgroundX=454;backgroundY=89;backgroundImage=SoundBank.level1Step8Image;messageTextSize=26.0f;textX=55;messageText=PlayerActivity.level1Step8Text;break;
			case 9: backgroundY=600;messageTextSize=24;textX=65;messageText=PlayerActivity.level1Step9Text;break;
			case 10: backgroundImage=SoundBank.level1Step8Image;backgroundX=19;backgroundY=135;messageTextSize=24;textX=220;messageText=PlayerActivity.level1Step10Text;break;
			case 11: backgroundImage=SoundBank.level1Step11Image;backgroundX=258;backgroundY=135;messageTextSize=24;textX=217;messageText=PlayerActivity.level1Step11Text;break;
			case 12: backgroundY=600;messageTextSize=45;textX=180;messageText=PlayerActivity.level1Step12Text;break;
			case 13: backgroundY=600;messageText=PlayerActivity.level1Step13Text;messageTextSize=28;textX=100; break;
			case 14: backgroundImage=SoundBank.noteImage;backgroundX=421;backgroundY=251;messageText=PlayerActivity.level1Step14Text;messageTextSize=32;textX=117;break;
			case 15: backgroundImage=SoundBank.noteImage;backgroundX=499;backgroundY=251;messageText=PlayerActivity.level1Step15Text;messageTextSize=45;textX=180;break;
			case 16: backgroundImage=SoundBank.noteImage;backgroundX=23;backgroundY=251;messageText=PlayerActivity.level1Step16Text;messageTextSize=45;textX=180;break;
			case 17: backgroundImage=SoundBank.noteImage;backgroundX=96;backgroundY=251;messageText=PlayerActivity.level1Step17Text;messageTextSize=45;textX=180;break;
			case 18: backgroundImage=SoundBank.noteImage;backgroundX=180;backgroundY=251;messageText=PlayerActivity.level1Step18Text;messageTextSize=45;textX=180;break;
			case 19: backgroundImage=SoundBank.noteImage;backgroundX=257;backgroundY=251;messageText=PlayerActivity.level1Step19Text;messageTextSize=45;textX=180;break;
			case 20: backgroundImage=SoundBank.noteImage;backgroundX=355;backgroundY=251;messageText=PlayerActivity.level1Step20Text;messageTextSize=45;textX=180;break;
			case 21: backgroundImage=SoundBank.level1Step21Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level1Step21Text;messageTextSize=45;textX=120;break;
			case 22: backgroundImage=SoundBank.level1Step21Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level1Step22Text;messageTextSize=32;textX=83;break;
			case 23: backgroundImage=SoundBank.level1Step21Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level1Step23Text;messageTextSize=22;textX=65;break;
			case 24: backgroundImage=SoundBank.level1Step21Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level1Step24Text;messageTextSize=19;textX=65;break;
			case 25: backgroundY=700;messageText=PlayerActivity.level1Step25Text;messageTextSize=22;textX=62;break;
			case 26: backgroundImage=SoundBank.level1Step26Image;backgroundX=47;backgroundY=104;messageText=PlayerActivity.level1Step26Text;messageTextSize=22;textX=88;break;
			case 27: backgroundImage=SoundBank.level1Step27Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level1Step27Text;messageTextSize=25;textX=105;break;
			case 28: backgroundImage=SoundBank.level1Step27Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level1Step28Text;messageTextSize=19;textX=65;break;
			case 29: backgroundImage=SoundBank.level1Step27Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level1Step29Text;messageTextSize=25;textX=100;break;
			case 30: backgroundImage=SoundBank.level1Step27Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level1Step30Text;messageTextSize=19;textX=65;break;
			case 31: backgroundY=700;messageText=PlayerActivity.level1Step31Text;messageTextSize=45;textX=85;break;
			case 32: backgroundY=700;messageText=PlayerActivity.level1Step32Text;messageTextSize=35;textX=95;break;
			case 33: backgroundY=700;messageText=PlayerActivity.level1Step33Text;messageTextSize=25;textX=80;level1Song1PageTwo=false;level1Song1PageThree=false;keepScrolling=false;break;

			case 34: messageText="";
				// A hit can switch the sheet to page two before the scroll does, so sheet one is
				// assigned only while the page-two flag is clear.
				if(!level1Song1PageTwo){backgroundImage=SoundBank.level1Song1Sheet1;}
				backgroundY=104;
				if (stepIndex == 34) {
					// The sheet scrolls in from x=805. Once it reaches x<=0 without keepScrolling, it
					// stops until the next hit resets scrollSpeed. keepScrolling lets runs of fast
					// notes pass that point without stopping.
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					// At 140 px/s the sheet takes about 5.75 s to go from 805 to 0 and about 14.6
					// s to pass -1233, the page end. The int cast truncates each step.
					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						// The song page flags decide which sheet comes next. They must be
						// cleared on the page before the song (case 33, 42 and so on), or a replay
						// starts partway through.
						backgroundX = 805;
						if (!level1Song1PageTwo) {
							level1Song1PageTwo = true;
							backgroundImage=SoundBank.level1Song1Sheet2;
							keepScrolling=false;
						} else if (!level1Song1PageThree) {
							level1Song1PageThree = true;
							backgroundImage=SoundBank.level1Song1Sheet3;
							keepScrolling=false;
						} else {
							// Reaching the end of page three ends the song the same way the 30th
							// hit does, and it also calls host.onStageAdvanced.
							if(!bonusBUnlocked){
								host.unlockBonusB();
								bonusBUnlocked = true;
							}
							keepScrolling=false;
							resetMarks();
							stepIndex=35;
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							host.onStageAdvanced();
						}
					}
				}
				break;
			// Grading for song 1: more than 6 misses fails; otherwise misses of at least half the
			// hits pass; otherwise the grade is great. With 30 hits, 4 misses gives great. If the
			// song ended by scrolling with 10 hits and 5 misses, 5 ≥ 10/2 gives pass. Integer
			// division rounds the half down.
			case 35: backgroundX=230;
				if (savedMissCount > 6) {
					backgroundImage=SoundBank.resultFailImage;
					backgroundX=125;
				} else if (savedMissCount >= (savedTapCount / 2)) {
					backgroundImage=SoundBank.resultPassImage;
				} else {
					backgroundImage=SoundBank.resultGreatImage;
				}
				// The result image drops from -200 to 90 at 1.5 times scrollSpeed. After the usual
				// 140 that is 210 px/s, about 1.4 s.
				if (backgroundY < 90) {
					backgroundY += scrollSpeed*1.5f*deltaTime; }
				else{backgroundY=90;}
				messageText="";messageTextSize = 35; textX = 90;keepScrolling=false;level1Song1PageTwo=false;level1Song1PageThree=false;break;
			case 36: backgroundY=700;backgroundX=805;level1Song1PageTwo=false;level1Song1PageThree=false;messageText=PlayerActivity.level1Step36Text;messageTextSize=35;textX=115;break;
			case 37: backgroundY=249;backgroundX=-800;messageText=PlayerActivity.level1Step37Text;messageTextSize=25;textX=80;level1Song1PageTwo=false;level1Song1PageThree=false;break;
			case 38: backgroundX=249;backgroundY=-800;messageText=PlayerActivity.level1Step38Text;messageTextSize=18.7f;textX=62;break;
			case 39: backgroundImage=SoundBank.level1Step39Image;backgroundX=180;backgroundY=173;messageText=PlayerActivity.level1Step39Text;messageTextSize=45;textX=110;break;
			case 40: backgroundImage=SoundBank.level1Step40Image;backgroundX=180;backgroundY=173;messageText=PlayerActivity.level1Step40Text;messageTextSize=45;textX=150;break;
			case 41: backgroundY=700;backgroundX=805;messageText=PlayerActivity.level1Step41Text;messageTextSize=45;textX=140;break;
			case 42: backgroundY=700;messageText=PlayerActivity.level1Step42Text;messageTextSize=20;textX=95;level1Song2PageTwo=false;break;
			// Song 2 follows the song 1 scheme with two sheets, and the end of sheet two finishes
			// it.
			case 43: messageText="";
				if(!level1Song2PageTwo){backgroundImage=SoundBank.level1Song2Sheet1;}
				backgroundY=104;
				if (stepIndex == 43) {
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						backgroundX = 805;
						if (!level1Song2PageTwo) {
							level1Song2PageTwo = true;
							backgroundImage=SoundBank.level1Song2Sheet2;
							keepScrolling=false;
						} else {
							if(!bonusAUnlocked){
								host.unlockBonusA();
								bonusAUnlocked = true;
							}
							resetMarks();
							keepScrolling=false;
							stepIndex=44;
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							host.onStageAdvanced();
						}
					}
				}
				break;
			// Graded like page 35, but the result image drops at a fixed 300 px/s.
			case 44: backgroundX=230;
				if (savedMissCount > 6) {
					backgroundImage=SoundBank.resultFailImage;
					backgroundX=125;
				} else if (savedMissCount >= (savedTapCount / 2)) {
					backgroundImage=SoundBank.resultPassImage;
				} else {
					backgroundImage=SoundBank.resultGreatImage;
				}
				if (backgroundY < 90) {
					backgroundY += 300*deltaTime; }
				else{backgroundY=90;}
				messageText="";messageTextSize = 35; textX = 90;level1Song2PageTwo = false;break;
			// Finishing level 1 saves level 2 as unlocked, unless a higher level already is, and
			// restarts the intro, which then runs updateMode2 from step 1.
			case 45: backgroundX = 805;backgroundY = 600;messageTextSize = 30;mode=2;if (mode>unlockedLevels) host.saveUnlockedLevel(mode);stepIndex=1;unlockedLevels=Math.max(unlockedLevels,2);host.saveStage(stepIndex);menuActive=false;introActive=true;break;
			default: break;
			}
		}
	}

	/**
	 * Level 2 pages work like level 1's and reuse some level 1 texts. Song 1 is on page 13 and
	 * song 2 on page 18.
	 */
	private void updateMode2(float deltaTime) {
		if (menuActive) {
			switch (stepIndex) {
			case 0: menuActive=false;introActive=true;break;
			case 1:
				if(!PlayerActivity.level2Ready){
					// levelRequested keeps the request to one call per wait. It is cleared again when
					// the intro ends and when next is pressed while still not ready.
					if (!levelRequested) {
						host.requestLevel("2");
						levelRequested = true;
					}
					backgroundY=700;
					messageText="";
					break;
				}
				backgroundImage=SoundBank.level2Step1Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level2Step1Text;messageTextSize=45;textX=120;break;
			case 2: backgroundImage=SoundBank.level2Step1Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level2Step2Text;messageTextSize=23;textX=62;break;
			case 3: backgroundImage=SoundBank.level2Step1Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level1Step23Text;messageTextSize=22;textX=65;break;
			case 4: backgroundImage=SoundBank.level2Step1Image;backgroundX=49;backgroundY=170;messageText=PlayerActivity.level2Step4Text;messageTextSize=18;textX=65;break;
			case 5: backgroundY=700;messageText=PlayerActivity.level2Step5Text;messageTextSize=22;textX=62;break;
			case 6: backgroundImage=SoundBank.level2Step6Image;backgroundX=65;backgroundY=104;messageText=PlayerActivity.level2Step6Text;messageTextSize=22;textX=120;break;
			case 7: backgroundImage=SoundBank.level2Step7Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level2Step7Text;messageTextSize=25;textX=105;break;
			case 8: backgroundImage=SoundBank.level2Step7Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level2Step8Text;messageTextSize=19;textX=65;break;
			case 9: backgroundImage=SoundBank.level2Step7Image;backgroundX=-5;backgroundY=221;messageText=PlayerActivity.level1Step30Text;messageTextSize=19;textX=65;break;
			case 10: backgroundY=700;messageText=PlayerActivity.level2Step10Text;messageTextSize=45;textX=85;break;
			case 11: backgroundY=700;messageText=PlayerActivity.level1Step32Text;messageTextSize=35;textX=95;break;
			case 12: backgroundY=700;backgroundX=805;messageText=PlayerActivity.level1Step33Text;messageTextSize=25;textX=80;level2Song1PageTwo=false;level2Song1PageThree=false;break;
			case 13: messageText="";
				if(!level2Song1PageTwo){backgroundImage=SoundBank.level2Song1Sheet1;}
				backgroundY=104;
				if (stepIndex == 13) {
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						backgroundX = 805;
						if (!level2Song1PageTwo) {
							level2Song1PageTwo = true;
							backgroundImage=SoundBank.level2Song1Sheet2;
							keepScrolling=false;
						} else if (!level2Song1PageThree) {
							level2Song1PageThree = true;
							backgroundImage=SoundBank.level2Song1Sheet3;
							keepScrolling=false;
						} else {
							if(!bonusDUnlocked){
								host.unlockBonusD();
								bonusDUnlocked = true;
							}
							stepIndex=14;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							keepScrolling=false;
							resetMarks();
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
						}
					}
				}
				break;
			case 14: backgroundX=230;
				if (savedMissCount > 6) {
					backgroundImage=SoundBank.resultFailImage;
					backgroundX=125;
				} else if (savedMissCount >= (savedTapCount / 2)) {
					backgroundImage=SoundBank.resultPassImage;
				} else {
					backgroundImage=SoundBank.resultGreatImage;
				}
				if (backgroundY < 90) {
					backgroundY += scrollSpeed*1.5f*deltaTime; }
				else{backgroundY=90;}
				messageText="";
				messageTextSize = 35;
				textX = 90;
				level2Song1PageTwo = false;
				level2Song1PageThree = false;
				break;
			case 15:
				level2Song1PageTwo = false;
				level2Song1PageThree = false;
				backgroundImage=SoundBank.level2Step15Image;backgroundX=180;backgroundY=173;messageText=PlayerActivity.level2Step15Text;messageTextSize=45;textX=110;break;
			case 16: backgroundY=700;backgroundX=805;messageText=PlayerActivity.level2Step16Text;messageTextSize=45;textX=140;break;
			case 17:
				backgroundY=700;messageText=PlayerActivity.level2Step17Text;messageTextSize=16.9f;textX=56;level2Song2PageTwo=false;break;
			case 18: messageText="";
				if(!level2Song2PageTwo){backgroundImage=SoundBank.level2Song2Sheet1;}
				backgroundY=104;
				if (stepIndex == 18) {
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						backgroundX = 805;
						if (!level2Song2PageTwo) {
							level2Song2PageTwo = true;
							backgroundImage=SoundBank.level2Song2Sheet2;
							keepScrolling=false;
						} else {
							if(!bonusCUnlocked){
								host.unlockBonusC();
								bonusCUnlocked = true;
							}
							stepIndex=19;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							keepScrolling=false;
							resetMarks();
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
						}
					}
				}
				break;
			// Song 2 is shorter, at 24 hits, and fails only above 7 misses.
			case 19: backgroundX=230;
				if (savedMissCount > 7) {
					backgroundImage=SoundBank.resultFailImage;
					backgroundX=125;
				} else if (savedMissCount >= (savedTapCount / 2)) {
					backgroundImage=SoundBank.resultPassImage;
				} else {
					backgroundImage=SoundBank.resultGreatImage;
				}
				if (backgroundY < 90) {
					backgroundY += scrollSpeed*1.5f*deltaTime; }
				else{backgroundY=90;}
				messageText="";
				messageTextSize = 35;
				textX = 90;
				level2Song2PageTwo = false;
				break;
			// Finishing level 2 raises the saved unlock to 3 if it is lower and replays the intro
			// for level 3.
			case 20: backgroundX = 805;backgroundY = 600;messageTextSize = 30;mode=3;
				if (mode>unlockedLevels) {
					host.saveUnlockedLevel(mode);
				}
				stepIndex=1;unlockedLevels=Math.max(unlockedLevels,3);host.saveStage(stepIndex);menuActive=false;introActive=true;break;
			default: break;
			}
		}
	}

	/**
	 * Level 3 pages, with songs on pages 12 and 17 and a forced second play of each song through
	 * firstTimeA and firstTimeB.
	 */
	private void updateMode3(float deltaTime) {
		if (menuActive) {
			switch (stepIndex) {
			case 0: menuActive = false; introActive = true; break;
			case 1:
				if (!PlayerActivity.level3Ready) {
					if (!levelRequested) {
						host.requestLevel("3");
						levelRequested = true;
					}
					backgroundY = 700;
					messageText = "";
					break;
				}
				backgroundImage = SoundBank.level3Step1Image;
				backgroundX = 49;
				backgroundY = 170;
				messageText = PlayerActivity.level3Step1Text;
				messageTextSize = 38;
				textX = 80;
				break;
			case 2: backgroundImage = SoundBank.level3Step2Image; backgroundX = 0; backgroundY = 176; messageText = PlayerActivity.level3Step2Text; messageTextSize = 45; textX = 150; break;
			case 3: backgroundY = 700; messageText = PlayerActivity.level3Step3Text; messageTextSize = 17; textX = 35; break;
			case 4: backgroundImage = SoundBank.level3Step4Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step4Text; messageTextSize = 45; textX = 150; break;
			case 5: backgroundImage = SoundBank.level3Step5Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step5Text; messageTextSize = 19; textX = 45; break;
			case 6: backgroundImage = SoundBank.level3Step6Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step6Text; messageTextSize = 30; textX = 95; break;
			case 7: backgroundImage = SoundBank.level3Step7Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step7Text; messageTextSize = 27; textX = 88; break;
			case 8: backgroundImage = SoundBank.level3Step8Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step8Text; messageTextSize = 18; textX = 47; break;
			case 9: backgroundImage = SoundBank.level3Step8Image; backgroundX = 49; backgroundY = 170; messageText = PlayerActivity.level3Step9Text; messageTextSize = 18; textX = 47; break;
			case 10: backgroundY = 700; messageText = PlayerActivity.level3Step10Text; messageTextSize = 35; textX = 85; break;
			case 11: backgroundY = 700; backgroundX = 805; messageText = PlayerActivity.level3Step11Text; messageTextSize = 23; textX = 57; level3Song1PageTwo = false; break;
			case 12: messageText = "";
				if (!level3Song1PageTwo) { backgroundImage = SoundBank.level3Song1Sheet1; }
				// Level 3 sheets are placed at y=1 and y=0 rather than the 104 used by levels 1
				// and 2.
				backgroundY = 1;
				if (stepIndex == 12) {
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						backgroundX = 805;
						if (!level3Song1PageTwo) {
							level3Song1PageTwo = true;
							backgroundImage = SoundBank.level3Song1Sheet2;
							keepScrolling=false;
						} else {
							if(!bonusEUnlocked){
								host.unlockBonusE();
								bonusEUnlocked = true;
							}
							stepIndex=13;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							keepScrolling=false;
							resetMarks();
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
						}
					}
				}
				break;
			case 13: backgroundX = 230;
				if (savedMissCount > 7) { backgroundImage = SoundBank.resultFailImage; backgroundX = 125; }
				else if (savedMissCount >= (savedTapCount / 2)) { backgroundImage = SoundBank.resultPassImage; }
				else { backgroundImage = SoundBank.resultGreatImage; }
				if (backgroundY < 90) { backgroundY += scrollSpeed * 1.5f * deltaTime; } else { backgroundY = 90; }
				messageText = ""; messageTextSize = 35; textX = 90; level3Song1PageTwo = false; break;
			// On the first visit this page shows the replay text, and next then sends the player
			// back to page 12.
			case 14:
				if (firstTimeA) { backgroundX = 805; backgroundY = 700; messageText = PlayerActivity.level3ReplayText; messageTextSize = 32; textX = 64; }
				else { backgroundY = 700; messageText = PlayerActivity.level3Step14Text; messageTextSize = 35; textX = 95; }
				break;
			case 15: backgroundY = 700; backgroundX = 805; messageText = PlayerActivity.level3Step15Text; messageTextSize = 18; textX = 45; break;
			case 16: backgroundY = 700; backgroundX = 805; messageText = PlayerActivity.level3Step16Text; messageTextSize = 35; textX = 95; level3Song2PageTwo = false; break;
			case 17: messageText = "";
				if (!level3Song2PageTwo) { backgroundImage = SoundBank.level3Song2Sheet1; }
				backgroundY = 0;
				if (stepIndex == 17) {
					if (backgroundX <= 0 && !keepScrolling) {
						scrollSpeed =0;
					}

					if (backgroundX > -1233) {
						backgroundX=(int) (backgroundX - scrollSpeed * (deltaTime));
					} else {
						backgroundX = 805;
						if (!level3Song2PageTwo) {
							level3Song2PageTwo = true;
							backgroundImage = SoundBank.level3Song2Sheet2;
							keepScrolling=false;
						} else {
							if(!bonusFUnlocked){
								host.unlockBonusF();
								bonusFUnlocked = true;
							}
							stepIndex=18;
							SoundBank.resultSound.play(1.0f);
							backgroundX=249;
							backgroundY=-200;
							keepScrolling=false;
							resetMarks();
							savedTapCount=tapCount;
							savedMissCount =missCount;
							tapCount=0;
							missCount=0;
							host.onStageAdvanced();
						}
					}
				}
				break;
			case 18: backgroundX = 230;
				if (savedMissCount > 7) { backgroundImage = SoundBank.resultFailImage; backgroundX = 125; }
				else if (savedMissCount >= (savedTapCount / 2)) { backgroundImage = SoundBank.resultPassImage; }
				else { backgroundImage = SoundBank.resultGreatImage; }
				if (backgroundY < 90) { backgroundY += scrollSpeed * 1.5f * deltaTime; } else { backgroundY = 90; }
				messageText = ""; messageTextSize = 35; textX = 90; level3Song2PageTwo = false; break;
			// The first visit shows the replay text and stops here. After that the level is
			// finished: level 4 is saved as reached and unlocked, and the screen either leaves for
			// the level 4 screen or requests that content. menuActive stays set, so updateMode4
			// runs on the following frames.
			case 19:
				if (firstTimeB) { backgroundX = 805; backgroundY = 700; messageText = PlayerActivity.level3ReplayText; messageTextSize = 32; textX = 64; break; }
				backgroundX = 805; backgroundY = 600; messageTextSize = 30; mode = 4;
				if (mode > unlockedLevels) host.saveUnlockedLevel(mode);
				stepIndex = 1; unlockedLevels = Math.max(unlockedLevels, 4); host.saveStage(stepIndex); host.saveLevel(mode);
				if (PlayerActivity.level4Ready) {
					AssetLoadScreen.loadNoteCountScreen(engine);
				} else {
					if (!levelRequested) {
						host.requestLevel("4");
						levelRequested = true;
					}
				}
				break;
			default: break;
			}
		}
	}

	/**
	 * Holds page 1 until level 4 content is ready, requesting it once per wait, and then hands
	 * over to AssetLoadScreen.loadNoteCountScreen.
	 */
	private void updateMode4(float deltaTime){
		if (menuActive) {
			switch (stepIndex) {
			case 0: menuActive = false; introActive = true; break;
			case 1:
				if (!PlayerActivity.level4Ready) {
					if (!levelRequested) {
						host.requestLevel("4");
						levelRequested = true;
					}
					backgroundY = 700; messageText = "";
				} else {
					AssetLoadScreen.loadNoteCountScreen(engine);
				}
				break;
			default: break;
			}
		}
	}

	/**
	 * Arrow slides move at 700 px/s, like the selector slides. A right slide ends at 0 and steps
	 * currentPanel down one; a left slide ends at -800 and steps it up one. Each then selects the
	 * matching slot, so the panel and slot agree.
	 */
	private void updateSlide(float deltaTime) {
		if (slidingRightPending) {
			if (slideOffset < 0) {
				slideOffset += 700 * deltaTime;
			} else {
				slideOffset = 0;
				slidingRightPending = false;
				if (currentPanel == SoundBank.keyboardPanel2) {
					currentPanel = SoundBank.keyboardPanel1;
					selectSlotA();
				} else if (currentPanel == SoundBank.keyboardPanel3) {
					currentPanel = SoundBank.keyboardPanel2;
					selectSlotB();
				} else if (currentPanel == SoundBank.keyboardPanel4) {
					currentPanel = SoundBank.keyboardPanel3;
					selectSlotC();
				} else if (currentPanel == SoundBank.keyboardPanel5) {
					currentPanel = SoundBank.keyboardPanel4;
					selectSlotD();
				} else if (currentPanel == SoundBank.keyboardPanel6) {
					currentPanel = SoundBank.keyboardPanel5;
					selectSlotE();
				}
			}
		} else if (slidingLeftPending) {
			if (slideOffset > -800) {
				slideOffset -= 700 * deltaTime;
			} else {
				slideOffset = -800;
				slidingLeftPending = false;
				if (currentPanel == SoundBank.keyboardPanel5) {
					currentPanel = SoundBank.keyboardPanel6;
					selectSlotF();
				} else if (currentPanel == SoundBank.keyboardPanel4) {
					currentPanel = SoundBank.keyboardPanel5;
					selectSlotE();
				} else if (currentPanel == SoundBank.keyboardPanel3) {
					currentPanel = SoundBank.keyboardPanel4;
					selectSlotD();
				} else if (currentPanel == SoundBank.keyboardPanel2) {
					currentPanel = SoundBank.keyboardPanel3;
					selectSlotC();
				} else if (currentPanel == SoundBank.keyboardPanel1) {
					currentPanel = SoundBank.keyboardPanel2;
					selectSlotB();
				}
			}
		}
	}

	/**
	 * Draws back to front: background, level icon, keyboard panel, slide overlay, key highlights,
	 * slot selector and marker, title panel, then either the title text or the menu page. The page
	 * text fades with fadeAlpha and the page picture with hintAlpha.
	 */
	@Override
	public void render(float deltaTime) {
		Canvas canvas = engine.getGraphics();
		canvas.drawImage(SoundBank.background, 0, 0);
		if (iconVisible) {
			canvas.drawImage(SoundBank.levelButton, 702, 132);
		}
		canvas.drawImage(currentPanel, 0, 190);
		if (sliding || slidingLeftPending || slidingRightPending || slidingIn || slidingOut) {
			canvas.drawImage(SoundBank.panelSlideImage, slideOffset, 190);
		}
		if(highlightVisible){canvas.drawImage(SoundBank.blackKeyHighlight,highlightX,highlightY);}
		if(lane1Active){canvas.drawImage(SoundBank.whiteKeyHighlight1, 0, 130);}
		if(lane2Active){canvas.drawImage(SoundBank.whiteKeyHighlight2, 81, 130);}
		if(lane3Active){canvas.drawImage(SoundBank.whiteKeyHighlight3, 161, 130);}
		if(lane4Active){canvas.drawImage(SoundBank.whiteKeyHighlight4, 242, 130);}
		if(lane5Active){canvas.drawImage(SoundBank.whiteKeyHighlight5, 320, 130);}
		if(lane6Active){canvas.drawImage(SoundBank.whiteKeyHighlight6, 401, 130);}
		if(lane7Active){canvas.drawImage(SoundBank.whiteKeyHighlight7, 481, 130);}
		if(lane8Active){canvas.drawImage(SoundBank.whiteKeyHighlight8, 562, 130);}
		if(lane9Active){canvas.drawImage(SoundBank.whiteKeyHighlight9, 640, 130);}
		if(lane10Active){canvas.drawImage(SoundBank.whiteKeyHighlight10, 720, 130);}
		canvas.drawImage(SoundBank.slotSelector, 193,188);
		if(slotA){canvas.drawImage(SoundBank.slotMarker, 283, 190);}
		else if(slotB){canvas.drawImage(SoundBank.slotMarker, 307, 190);}
		else if(slotC){canvas.drawImage(SoundBank.slotMarker, 342, 190);}
		else if(slotD){canvas.drawImage(SoundBank.slotMarker, 388, 190);}
		else if(slotE){canvas.drawImage(SoundBank.slotMarker, 434, 190);}
		else if(slotF){canvas.drawImage(SoundBank.slotMarker, 475, 190);}
		canvas.drawImage(overlayImage, 180,panelY);
		if (titleShowing){
			canvas.drawText(titleText, textX, textY, messageTextSize, messageTextColor);
		} else if(menuActive){
			canvas.drawTextAlpha(messageText, textX, textY, messageTextSize, messageTextColor,fadeAlpha);
			// On each result page, the panel shows hits minus misses as correct, clamped at 0,
			// with the misses below. For example, 30 hits and 4 misses show 26 and 4.
			if ((mode == 1 && (stepIndex == 35 || stepIndex == 44)) || (mode == 2 && (stepIndex == 14 || stepIndex == 19)) || (mode == 3 && (stepIndex == 13 || stepIndex == 18))){
				canvas.drawImage(SoundBank.resultPanel, 130, 43);
				canvas.drawText(PlayerActivity.correctLabel + " :", 150, 280, 34, Color.WHITE);
				canvas.drawText(PlayerActivity.mistakeLabel + " :", 150, 360, 34, Color.WHITE);
				canvas.drawScaledImage(SoundBank.hitIcon, 380, 230, 0, 0,120,95,83,66);
				canvas.drawScaledImage(SoundBank.missIcon, 400, 360, 0, 0,85,82,57,55);

				canvas.drawText((savedTapCount - savedMissCount<0? 0 : savedTapCount - savedMissCount)+"",480,280,36, Color.YELLOW);
				canvas.drawText(savedMissCount+"",480,400,36, Color.YELLOW);
				canvas.drawImageAlpha(effectImageB,effectXA,effectYA,effectAlphaA);
				canvas.drawImageAlpha(effectImageC,effectXA-110,effectYA+80,effectAlphaA);
				canvas.drawImageAlpha(effectImageA,effectXB,effectYB,effectAlphaB);
			}
			canvas.drawImageAlpha(backgroundImage, backgroundX, backgroundY, hintAlpha);
			// Page 10 draws the page picture a second time at x=577.
			if(stepIndex==10){canvas.drawImageAlpha(backgroundImage, 577, backgroundY, hintAlpha);}
			canvas.drawImage(SoundBank.prevButton, -8, 106);
			canvas.drawImage(SoundBank.nextButton, 590, 106);
			// On song pages, a hit draws four particles around pressX,pressY, and a miss draws a
			// note image over each marked lane so the expected key is shown.
			if ((mode == 1 && (stepIndex == 34 || stepIndex == 43)) || (mode == 2 && (stepIndex == 13 || stepIndex == 18)) || (mode == 3 && (stepIndex == 12 || stepIndex == 17))) {
				if (showHit) {
					if (PlayerActivity.showHitIcons) {
						canvas.drawImageAlpha(SoundBank.hitIcon,effectX,effectY,effectAlpha);
					}
					canvas.drawScaledImage(SoundBank.hitParticle, pressX+20, pressY, 0, 0,42,42,pressSize,pressSize);
					canvas.drawScaledImage(SoundBank.hitParticle, pressX-10, pressY+20, 0, 0,42,42,pressSize,pressSize);
					canvas.drawScaledImage(SoundBank.hitParticle, pressX+50, pressY+20, 0, 0,42,42,pressSize,pressSize);
					canvas.drawScaledImage(SoundBank.hitParticle, pressX+20, pressY+40, 0, 0,42,42,pressSize,pressSize);
				} else if (showMiss) {
					if (PlayerActivity.showHitIcons) {
						canvas.drawImageAlpha(SoundBank.missIcon,effectX,effectY,effectAlpha);
					}
					if(lane1Marked){canvas.drawImage(SoundBank.noteImage,0, 260);}
					if(lane2Marked){canvas.drawImage(SoundBank.noteImage,81,260);}
					if(lane3Marked){canvas.drawImage(SoundBank.noteImage,161,260);}
					if(lane4Marked){canvas.drawImage(SoundBank.noteImage,242,260);}
					if(lane5Marked){canvas.drawImage(SoundBank.noteImage,320,260);}
				}
			}

			// The lock icons follow whether each level's content is ready, not unlockedLevels.
			if(modeSelectActive) {
				canvas.drawImage(SoundBank.levelSelectDialog, 274,185);
				if(!PlayerActivity.level2Ready){canvas.drawImage(SoundBank.lockIcon, 470,244);}
				if(!PlayerActivity.level3Ready){canvas.drawImage(SoundBank.lockIcon, 355,327);}
				if(!PlayerActivity.level4Ready){canvas.drawImage(SoundBank.lockIcon, 470,327);}
				if(!PlayerActivity.level5Ready){canvas.drawImage(SoundBank.lockIcon, 355,423);}
				if(!PlayerActivity.level6Ready){canvas.drawImage(SoundBank.lockIcon, 470,423);}
				if(!PlayerActivity.level7Ready){canvas.drawImage(SoundBank.lockIcon, 590,244);}
				if(!PlayerActivity.level8Ready){canvas.drawImage(SoundBank.lockIcon, 720,244);}
				if(!PlayerActivity.level9Ready){canvas.drawImage(SoundBank.lockIcon, 590,327);}
				if(!PlayerActivity.level10Ready){canvas.drawImage(SoundBank.lockIcon, 720,327);}
				if(!PlayerActivity.level11Ready){canvas.drawImage(SoundBank.lockIcon, 585,423);}
			}
		}
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * On resume, saves the current level and raises the stored unlock to it when the level is
	 * higher.
	 */
	@Override
	public void onResume() {
		host.saveLevel(mode);
		if (mode>unlockedLevels) {
			host.saveUnlockedLevel(mode);
		}
	}

	@Override
	public void onPause() {
	}

	/**
	 * Dims the page picture to alpha 80 so it fades back in. It leaves hintAlpha unchanged on
	 * level 1 pages below 6, pages 22 to 24 and 27 to 30, and both song pages, and on level 2
	 * pages 18 and 20.
	 */
	private void updateHint(int step){
		if(mode==1) {
			if (stepIndex >= 6) {
				if (!(stepIndex >= 22 && stepIndex <= 24) &&
					!(stepIndex >= 27 && stepIndex <= 30) &&
					!(stepIndex == 34 || stepIndex == 43)) {
					hintAlpha = 80;
				}
			}
		} else if(mode==2) {
			if (!(stepIndex == 18 || stepIndex == 20)) {
				hintAlpha = 80;
			}
		} else {
			hintAlpha = 80;
		}
	}

	/**
	 * Each selectSlot method sets its own slot and clears the other five, so exactly one slot is
	 * set.
	 */
	private void selectSlotA() {
		slotA = true;
		slotB = false;
		slotC = false;
		slotD = false;
		slotE = false;
		slotF = false;
	}

	private void selectSlotB() {
		slotA = false;
		slotB = true;
		slotC = false;
		slotD = false;
		slotE = false;
		slotF = false;
	}

	private void selectSlotC() {
		slotA = false;
		slotB = false;
		slotC = true;
		slotD = false;
		slotE = false;
		slotF = false;
	}

	private void selectSlotD() {
		slotA = false;
		slotB = false;
		slotC = false;
		slotD = true;
		slotE = false;
		slotF = false;
	}

	private void selectSlotE() {
		slotA = false;
		slotB = false;
		slotC = false;
		slotD = false;
		slotE = true;
		slotF = false;
	}

	private void selectSlotF() {
		slotA = false;
		slotB = false;
		slotC = false;
		slotD = false;
		slotE = false;
		slotF = true;
	}

	/**
	 * Counts a hit and resets the hit effects. Callers test tapCount after this call, so a song's
	 * first hit is count 1. pressX comes from the last held-key flag checked that is set; keys 6
	 * and 7 are never hits, so they have no position here.
	 */
	private void registerHit() {
		tapCount++;
		host.recordHit();
		showHit = true;
		effectX = 450;
		effectY = 300;
		showMiss = false;
		effectAlpha=255;
		pressY = 250;
		pressSize= 42;

		if (lane1Active) {
			pressX = 0;
		}
		if (lane2Active) {
			pressX = 81;
		}
		if (lane3Active) {
			pressX = 161;
		}
		if (lane4Active) {
			pressX = 242;
		}
		if (lane5Active) {
			pressX = 320;
		}
		if (lane8Active) {
			pressX = 562;
		}
		if (lane9Active) {
			pressX = 640;
		}
		if (lane10Active) {
			pressX = 720;
		}
	}

	/**
	 * Counts a miss and stops the sheet. The marks stay as they are, so the same key is still
	 * expected, and the next hit restarts scrolling.
	 */
	private void registerMiss() {
		showHit = false;
		showMiss = true;
		missCount++;
		host.recordMiss();
		effectX=450;
		effectY=300;
		effectAlpha=255;
		scrollSpeed =0;
	}

	/**
	 * Clears every lane mark. Song starts and song ends call it, and a song's first mark is set
	 * after this call.
	 */
	private void resetMarks() {
		lane1Marked = false;
		lane2Marked = false;
		lane3Marked = false;
		lane4Marked = false;
		lane5Marked = false;
		lane6Marked = false;
	}
}
