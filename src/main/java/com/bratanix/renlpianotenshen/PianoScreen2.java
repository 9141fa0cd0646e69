/*
 * Runs one screen of a touch piano on the game framework. Each frame, update reads the touch
 * events, and handleTouches maps fixed rectangles, with coordinates up to 800 by 480, to key
 * sounds, page changes, menu and song buttons, the backing track, recording, playback and closing.
 * After the touches, the same method moves the page-slide overlay, finishes arrow scrolls and,
 * once per beatInterval, advances the page, indicator, LED and scatter animations. render then
 * draws only from the fields those steps leave behind, so the two methods share state through
 * flags such as onPage0 to onPage5, lit0 to lit9, offset and playingSong, while bridge handles the
 * backing track, recording, playback and closing.
 */
package com.bratanix.renlpianotenshen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Tile;
import com.game.framework.impl.GameHost;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The six keyboard pages each give the same on-screen keys a different set of SoundBank sounds;
 * currentPage is the page that has settled on screen, and the onPage flags name the page whose
 * sounds play.
 */
public class PianoScreen2 extends GameScene {
	/**
	 * Seconds per animation step, consumed from timeAccum in handleTouches; each song button sets
	 * its own value, from 0.17 for the fastest to 0.3 for the slowest, and because it is static
	 * the last song chosen keeps its pace for any later instance.
	 */
	public static float beatInterval=0.2f;
	/**
	 * Song buttons index this array only for the toast text; the indexes read in this class are 0
	 * to 4, 6 to 9 and 12.
	 */
	public static String[] songNames={"Twinkle Twinkle Little Star", "Jingle Bells-James Pierpont",
			"We Wish You a Merry Christmas", "Happy Birthday", "Amazing Grace",
			"A Long Time Ago-Irish Folk Song", "Green sleeves", "Apologize-One public, Timbaland",
			"Canon in D-Johann Pachelbel", "Silent Night", "Auld Lang Syne", "Beethoven_Fur_Elise",
			"Bridal Chorus-Wagner", "Red River Valley-Canadian Folk Song", "Again"};
	/**
	 * bridge and activity hold the same engine object under two types, so the constructor's casts
	 * require the engine to be both a GameHost and an Activity.
	 */
	GameHost bridge;
	Activity activity;
	public static boolean started;
	/**
	 * While true, page and key hit tests are skipped and TOUCH_DOWN events go to the close button
	 * and song chooser instead of the main buttons.
	 */
	private boolean inMenu;
    /**
     * lit0 to lit9 each light one white-key highlight in render, left to right; touches or
     * markLitTiles set them, and a TOUCH_UP or the start of a frame with music playing clears
     * them.
     */
    boolean lit0, lit1, lit2, lit3, lit4, 
    lit5, lit6, lit7, lit8, lit9, noteActive;
    /**
     * Top-left corner of the single black-key highlight; each black-key hit sets noteX to the left
     * edge of that key's rectangle, so only the last black key hit in a frame shows.
     */
    int noteX=53, noteY=132;
    float timeElapsed=0;
    /**
     * Seconds not yet spent on a beat step; the while loop in handleTouches keeps it between 0 and
     * beatInterval after each frame.
     */
    float timeAccum=0;
    /**
     * These lists are filled once in the constructor, and their sizes (2, 6, 2, 3, 3) must match
     * the moduli and the nextInt bound used to index them.
     */
    ArrayList<Tile> playIndicatorFrames;
    ArrayList<Tile> pageFrames;
    ArrayList<Tile> ledFrames;
    ArrayList<Tile> rightScatterFrames;
    ArrayList<Tile> leftScatterFrames;
    /**
     * Read from the default shared preferences under "animate"; when false, render keeps drawing
     * currentPage and the onPage light even while music plays.
     */
    public static boolean animate=true;
	/**
	 * render draws the on icon for 1, the off icon for 2 and no icon for any other value,
	 * including the starting 0.
	 */
	public static int backingTrackIcon;
	/**
	 * Toggled by the record button; while true the LED frame blinks once per beat and replaces the
	 * record button image.
	 */
	public static boolean recording;
    public static boolean backingTrackOn;
    /**
     * Not assigned in this class; while it is false, taps on the backing-track button are ignored.
     */
    public static boolean canPlayBackingTrack;
    /**
     * When set, update moves offset toward 0 and then settles on page 0; scrollingDown does the
     * same toward -800 and page 3.
     */
    private boolean scrollingToPage;
	/**
	 * X position of the pageSlide overlay, kept between -800 and 0 while a move runs. As an int,
	 * each compound step truncates: at delta 0.016, offset -800 plus 11.2 gives -788, so a full
	 * move takes roughly 800/700, about 1.1 seconds, plus rounding.
	 */
	private int offset;
	/**
	 * Set by the arrow buttons and cleared by updateScroll once offset reaches its end, which then
	 * steps one page.
	 */
	private boolean scrollingForward;
	private boolean scrollingBackward;
	boolean playingSong;
	/**
	 * The selectPage methods keep exactly one of these true; the constructor starts on page 3,
	 * matching currentPage and displayPage.
	 */
	boolean onPage0, onPage1, onPage2, onPage3, onPage4, onPage5;
	/**
	 * True during a jump started by a page button; the page flag changes at once, while
	 * currentPage changes only when the slide ends.
	 */
	private boolean sliding;
	private Tile currentPage;
	/**
	 * Page image cycled once per beat during playback, giving the animated keyboard when animate
	 * is on.
	 */
	private Tile displayPage;
	private Tile leftScatterFrame=SoundBank.leftScatter;
	private Tile rightScatterFrame=SoundBank.rightScatter;
	Random random;
	/**
	 * Positions of the two scatter graphics; randX1 and randY1 stay in the left part and randX2
	 * and randY2 in the right, and markLitTiles reads them as fake touches.
	 */
	private int randX1=5, randY1=350, randX2=670, randY2=350;
	private Tile shownFrame=SoundBank.playIndicator;
	private Tile ledFrame=SoundBank.recordIndicator;
	int playIndicatorIndex=0, ledIndex=0;
	/**
	 * Only Running is assigned in this class; in any other state update skips all touch handling
	 * and animation, and render draws just the background and page.
	 */
	RunState state=RunState.Running;

	private boolean scrollingDown;

	enum RunState{
		Running, Paused;
	}
	/**
	 * Sets up the starting state on page 3, reads the animate preference and fills the frame
	 * lists. pageFrames is filled in page order, so index n holds keyboardPage n and frameIndex
	 * names a page directly.
	 */
	public PianoScreen2(GameEngine engine) {
		super(engine);
        playIndicatorFrames=new ArrayList<Tile>(2);
        pageFrames=new ArrayList<Tile>(6);
        ledFrames=new ArrayList<Tile>(2);
        rightScatterFrames=new ArrayList<Tile>(3);
        leftScatterFrames=new ArrayList<Tile>(3);
		bridge=(GameHost) engine;
		activity=(Activity) engine;
		started=true;
        offset=0;
        scrollingForward=false;
        scrollingBackward=false;
        playingSong=false;
        backingTrackOn=false;
        onPage0=false;
        onPage1=false;
        onPage2=false;
        onPage3=true;
        onPage4=false;
        onPage5=false;
        sliding=false;
		animate=PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("animate", true);

		currentPage=SoundBank.keyboardPage3;
		displayPage=SoundBank.keyboardPage3;
		
		// ledFrames index 0 is the plain indicator and 1 the alternate, so the blink alternates
		// between them.
		ledFrames.add(SoundBank.recordIndicator);
		ledFrames.add(SoundBank.recordIndicatorAlt);
		rightScatterFrames.add(SoundBank.rightScatter);
		rightScatterFrames.add(SoundBank.rightScatter);
		rightScatterFrames.add(SoundBank.rightScatterAlt);
		leftScatterFrames.add(SoundBank.leftScatter);
		leftScatterFrames.add(SoundBank.leftScatter);
		leftScatterFrames.add(SoundBank.leftScatterAlt);
		playIndicatorFrames.add(SoundBank.playIndicator);
		playIndicatorFrames.add(SoundBank.playIndicatorAlt);
		pageFrames.add(SoundBank.keyboardPage0);
		pageFrames.add(SoundBank.keyboardPage1);
		pageFrames.add(SoundBank.keyboardPage2);
		pageFrames.add(SoundBank.keyboardPage3);
		pageFrames.add(SoundBank.keyboardPage4);
		pageFrames.add(SoundBank.keyboardPage5);
		random=new Random();
	}

	/**
	 * Clearing the highlights first is needed while music plays, because markLitTiles then sets
	 * them again from the scatter positions at the end of handleTouches; without the clear, lit
	 * keys would stay lit forever.
	 */
	@Override
	public void update(float delta) {
        if(playingSong||backingTrackOn){//clear lit keys; markLitTiles lights them again below
            lit0=false;
            lit1=false;
            lit2=false;
            lit3=false;
            lit4=false;
            lit5=false;
            lit6=false;
            lit7=false;
            lit8=false;
            lit9=false;
            noteActive=false;
        }
        List<TouchEvent> events=engine.getInput().getTouchEvents();
        if(state==RunState.Running){
        	// A loading dialog left by AssetLoadScreen is cancelled on the first running frame,
        	// once this screen is ready to take input.
        	if(AssetLoadScreen.loadingDialog!=null&&
        			AssetLoadScreen.loadingDialog.isShowing()){
        		AssetLoadScreen.loadingDialog.cancel();
        	}
			// All per-frame movement and animation also happens inside handleTouches, so nothing
			// advances unless the state is Running.
			handleTouches(events, delta);
		}
	}
	/**
	 * Handles each event by independent if tests, so one touch can hit several rectangles. Page
	 * buttons overlap: a touch at x=320, y=190 runs both the page 0 and page 1 tests, and page 1
	 * wins because it runs last. After the loop it drives the slide, scroll and beat animations.
	 */
	private void handleTouches(List<TouchEvent> events, float delta) {
        TouchEvent event=null;
        for(int i=0; i<events.size(); i++){
        	// If the get fails, event keeps the previous event (or null on the first pass), so the
        	// same touch can be handled twice, or the fields read below can throw.
        	try{
        		event=events.get(i);
        	}catch(Exception ex){
        	}
        	if(!inMenu){
        		//select pages if not in a menu
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=283&&event.x<=330
					&&event.y>=180&&event.y<=208){
				selectPage0();
				if(currentPage!=SoundBank.keyboardPage0){
					sliding=true;
					offset=-800;
				}
			}
			// From page 0 the target lies to the right, so offset starts at 0; from any higher
			// page it starts at -800.
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=307&&event.x<=354
					&&event.y>=180&&event.y<=208){
				selectPage1();
				if(currentPage!=SoundBank.keyboardPage1){
					sliding=true; 
					if(currentPage==SoundBank.keyboardPage0){
						offset=0;
					}else if(currentPage==SoundBank.keyboardPage2
							||currentPage==SoundBank.keyboardPage3
							||currentPage==SoundBank.keyboardPage4
							||currentPage==SoundBank.keyboardPage5){
						offset=-800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=342&&event.x<=389
					&&event.y>=180&&event.y<=208){
				selectPage2();
				if(currentPage!=SoundBank.keyboardPage2){
					sliding=true;
					if(currentPage==SoundBank.keyboardPage0||currentPage==SoundBank.keyboardPage1){
						offset=0;
					}else if(currentPage==SoundBank.keyboardPage3
							||currentPage==SoundBank.keyboardPage4
							||currentPage==SoundBank.keyboardPage5){
						offset=-800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=388&&event.x<=435
					&&event.y>=180&&event.y<=208){
				selectPage3();
				if(currentPage!=SoundBank.keyboardPage3){
					sliding=true;
					if(currentPage==SoundBank.keyboardPage0||currentPage==SoundBank.keyboardPage1
							||currentPage==SoundBank.keyboardPage2){
						offset=0;
					}else if(currentPage==SoundBank.keyboardPage4||currentPage==SoundBank.keyboardPage5){
						offset=-800;
					}
				}
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=434&&event.x<=481
					&&event.y>=180&&event.y<=208){
				selectPage4();
				if(currentPage!=SoundBank.keyboardPage4){
					sliding=true;
					if(currentPage==SoundBank.keyboardPage0||currentPage==SoundBank.keyboardPage1
							||currentPage==SoundBank.keyboardPage2
							||currentPage==SoundBank.keyboardPage3){
						offset=0;
					}else if(currentPage==SoundBank.keyboardPage5){
						offset=-800;
					}
				}
			}
			// Every other page lies to the left of page 5, so offset always starts at 0 and moves
			// down.
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=475&&event.x<=522
					&&event.y>=180&&event.y<=208){
				selectPage5();
				if(currentPage!=SoundBank.keyboardPage5){
					sliding=true;
					offset=0;
				}
			}
			// The back arrow clears any page-button slide and sets offset to -800; it starts a
			// scroll only when not already on page 0, and updateScroll then steps back one page.
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=191&&event.x<=279
					&&event.y>=179&&event.y<=211){
				if(currentPage!=SoundBank.keyboardPage0){
					scrollingBackward=true;
				}
				sliding=false;
				offset=-800;
			}
			// The forward arrow mirrors the back arrow: offset starts at 0 and updateScroll steps
			// forward one page, unless the screen is already on page 5.
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=524&&event.x<=615
					&&event.y>=178&&event.y<=211){
				if(currentPage!=SoundBank.keyboardPage5){
					scrollingForward=true;
				}
				sliding=false;
				offset=0;
			}
			//key touches
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=0&&event.x<=47&&event.y>=190&&event.y<=480
					||event.x>=0&&event.x<=80&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey0.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey7.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey14.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey21.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey28.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey35.play(1f);
				}
				lit0=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=101&&event.x<=141&&event.y>=190&&event.y<=480
					||event.x>=83&&event.x<=159&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey1.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey8.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey15.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey22.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey29.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey36.play(1f);
				}
				lit1=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=194&&event.x<=238&&event.y>=230&&event.y<=480
					||event.x>=161&&event.x<=238&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey2.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey9.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey16.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey23.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey30.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey37.play(1f);
				}
				lit2=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=242&&event.x<=284&&event.y>=230&&event.y<=480
					||event.x>=242&&event.x<=319&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey3.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey10.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey17.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey24.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey31.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey38.play(1f);
				}
				lit3=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN&&
					(event.x>=338&&event.x<=375&&event.y>=230&&event.y<=480
					||event.x>=332&&event.x<=400&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey4.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey11.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey18.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey25.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey32.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey39.play(1f);
				}
				lit4=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=429&&event.x<=465&&event.y>=230&&event.y<=480
					||event.x>=401&&event.x<=479&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey5.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey12.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey19.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey26.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey33.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey40.play(1f);
				}
				lit5=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN&&
					(event.x>=518&&event.x<=559&&event.y>=230&&event.y<=480
					||event.x>=481&&event.x<=559&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey6.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey13.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey20.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey27.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey34.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey41.play(1f);
				}
				lit6=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=562&&event.x<=610&&event.y>=230&&event.y<=480
					||event.x>=562&&event.x<=640&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey7.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey14.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey21.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey28.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey35.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey42.play(1f);
				}
				lit7=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=661&&event.x<=700&&event.y>=190&&event.y<=480
					||event.x>=643&&event.x<=720&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey8.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey15.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey22.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey29.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey36.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey43.play(1f);
				}
				lit8=true;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&(event.x>=752&&event.x<=800&&event.y>=190&&event.y<=480
					||event.x>=720&&event.x<=800&&event.y>=330&&event.y<=480)){
				if(onPage0){
					SoundBank.whiteKey9.play(1f);
				}else if(onPage1){
					SoundBank.whiteKey16.play(1f);
				}else if(onPage2){
					SoundBank.whiteKey23.play(1f);
				}else if(onPage3){
					SoundBank.whiteKey30.play(1f);
				}else if(onPage4){
					SoundBank.whiteKey37.play(1f);
				}else if(onPage5){
					SoundBank.whiteKey44.play(1f);
				}
				lit9=true;
			}
			// Black keys follow blackKey 5n+k on page n, with each highlight drawn at the key's
			// rectangle, y=132; touching at x=60, y=200 on page 1 plays blackKey5 and draws the
			// highlight at x=53.
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=53&&event.x<=100
					&&event.y>=196&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey0.play(1f);
				}else if(onPage1){
					SoundBank.blackKey5.play(1f);
				}else if(onPage2){
					SoundBank.blackKey10.play(1f);
				}else if(onPage3){
					SoundBank.blackKey15.play(1f);
				}else if(onPage4){
					SoundBank.blackKey20.play(1f);
				}else if(onPage5){
					SoundBank.blackKey25.play(1f);
				}
				noteActive=true;
				noteX=53;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=146&&event.x<=192
					&&event.y>=196&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey1.play(1f);
				}else if(onPage1){
					SoundBank.blackKey6.play(1f);
				}else if(onPage2){
					SoundBank.blackKey11.play(1f);
				}else if(onPage3){
					SoundBank.blackKey16.play(1f);
				}else if(onPage4){
					SoundBank.blackKey21.play(1f);
				}else if(onPage5){
					SoundBank.blackKey26.play(1f);
				}
				noteActive=true;
				noteX=146;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=289&&event.x<=336
					&&event.y>=236&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey2.play(1f);
				}else if(onPage1){
					SoundBank.blackKey7.play(1f);
				}else if(onPage2){
					SoundBank.blackKey12.play(1f);
				}else if(onPage3){
					SoundBank.blackKey17.play(1f);
				}else if(onPage4){
					SoundBank.blackKey22.play(1f);
				}else if(onPage5){
					SoundBank.blackKey27.play(1f);
				}
				noteActive=true;
				noteX=289;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=378&&event.x<=427
					&&event.y>=236&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey3.play(1f);
				}else if(onPage1){
					SoundBank.blackKey8.play(1f);
				}else if(onPage2){
					SoundBank.blackKey13.play(1f);
				}else if(onPage3){
					SoundBank.blackKey18.play(1f);
				}else if(onPage4){
					SoundBank.blackKey23.play(1f);
				}else if(onPage5){
					SoundBank.blackKey28.play(1f);
				}
				noteActive=true;
				noteX=378;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=469&&event.x<=517
					&&event.y>=236&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey4.play(1f);
				}else if(onPage1){
					SoundBank.blackKey9.play(1f);
				}else if(onPage2){
					SoundBank.blackKey14.play(1f);
				}else if(onPage3){
					SoundBank.blackKey19.play(1f);
				}else if(onPage4){
					SoundBank.blackKey24.play(1f);
				}else if(onPage5){
					SoundBank.blackKey29.play(1f);
				}
				noteActive=true;
				noteX=469;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=612&&event.x<=660
					&&event.y>=196&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey5.play(1f);
				}else if(onPage1){
					SoundBank.blackKey10.play(1f);
				}else if(onPage2){
					SoundBank.blackKey15.play(1f);
				}else if(onPage3){
					SoundBank.blackKey20.play(1f);
				}else if(onPage4){
					SoundBank.blackKey25.play(1f);
				}else if(onPage5){
					SoundBank.blackKey25.play(1f);
				}
				noteActive=true;
				noteX=612;
				noteY=132;
			}
			if(event.type==TouchEvent.TOUCH_DOWN
					&&event.x>=707&&event.x<=751
					&&event.y>=196&&event.y<=325){
				if(onPage0){
					SoundBank.blackKey6.play(1f);
				}else if(onPage1){
					SoundBank.blackKey11.play(1f);
				}else if(onPage2){
					SoundBank.blackKey16.play(1f);
				}else if(onPage3){
					SoundBank.blackKey21.play(1f);
				}else if(onPage4){
					SoundBank.blackKey26.play(1f);
				}else if(onPage5){
					SoundBank.blackKey30.play(1f);
				}
				noteActive=true;
				noteX=707;
				noteY=132;
			}
        	}
			
			// These controls react only on the press.
			if(event.type==TouchEvent.TOUCH_DOWN){
			//backing track and record buttons
			if(event.x>=205&&event.x<=243
					&&event.y>=153&&event.y<=191
					&&!inMenu&&canPlayBackingTrack){
				// Turning the backing track off also stops any song, and backingTrackIcon 1 or 2
				// selects which icon render draws.
				if(backingTrackOn){
					backingTrackOn=false;
					backingTrackIcon=2;
					bridge.stopBackingTrack();
					stopSongs();
				}else if(!backingTrackOn){
					bridge.startBackingTrack();
					backingTrackOn=true;
					backingTrackIcon=1;
				}
			}else if(event.x>=607
					&&event.x<=666&&event.y>=126&&event.y<=185){
				// From Android M, record and storage permissions are requested one per tap.
				// Recording toggles only after both are granted.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
					// When a permission is requested, recording does not start on that tap; the
					// user taps again after granting.
					if(!bridge.hasRecordPermission()){
						bridge.requestRecordPermission();
					}else if(!bridge.hasStoragePermission()){
						bridge.requestStoragePermission();
					}else if(!recording){
						bridge.startRecording();
						recording=true;
					}else{
						bridge.stopRecording(false);
						recording=false;
					}
				}else{
					// Below Android M the permissions are not checked at runtime, so the button
					// toggles recording on each tap.
					if(!recording){
						bridge.startRecording();
						recording=true;
					}else{
						bridge.stopRecording(false);
						recording=false;
					}
				}
				
			}
			// The chooser's close button is at the top right of the menu box drawn in render at
			// 270, 75.
			if(inMenu){
				//X menu button
				if(event.x>=270&&event.x<=320&&event.y>=75&&event.y<=115){
					inMenu=false;
				}
				// Song buttons form two rows of five that match the menuButton images drawn in
				// render. Each starts a looping track, sets beatInterval for the animation pace,
				// closes the menu and shows the song name.
				if(!playingSong){
					//song chooser buttons
					if(event.x>=8&&event.x<=53&&event.y>=108&&event.y<=153){
						SoundBank.bridalChorus.play();
						SoundBank.bridalChorus.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.19f;
						showToast(songNames[12]);
					}
					if(event.x>=64&&event.x<=110&&event.y>=108&&event.y<=153){
						SoundBank.merryChristmas.play();
						SoundBank.merryChristmas.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.25f;
						showToast(songNames[2]);

					}
					if(event.x>=122&&event.x<=167&&event.y>=108&&event.y<=153){
						SoundBank.apologize.play();
						SoundBank.apologize.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.2f;
						showToast(songNames[7]);

					}
					if(event.x>=177&&event.x<=222&&event.y>=108&&event.y<=153){
						SoundBank.greenSleeves.play();
						SoundBank.greenSleeves.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.25f;
						showToast(songNames[6]);

					}
					if(event.x>=233&&event.x<=278&&event.y>=108&&event.y<=153){
						SoundBank.canonInD.play();
						SoundBank.canonInD.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.25f;
						showToast(songNames[8]);

					}
					if(event.x>=8&&event.x<=53&&event.y>=169&&event.y<=214){
						SoundBank.silentNight.play();
						SoundBank.silentNight.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.3f;
						showToast(songNames[9]);

					}
					if(event.x>=64&&event.x<=110&&event.y>=169&&event.y<=214){
						SoundBank.amazingGrace.play();
						SoundBank.amazingGrace.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.25f;
						showToast(songNames[4]);

					}
					if(event.x>=122&&event.x<=167&&event.y>=169&&event.y<=214){
						SoundBank.jingleBells.play();
						SoundBank.jingleBells.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.17f;
						showToast(songNames[1]);

					}
					if(event.x>=177&&event.x<=222&&event.y>=169&&event.y<=214){
						SoundBank.twinkleTwinkle.play();
						SoundBank.twinkleTwinkle.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.24f;
						showToast(songNames[0]);

					}
					if(event.x>=234&&event.x<=279&&event.y>=169&&event.y<=214){
						SoundBank.happyBirthday.play();
						SoundBank.happyBirthday.setLooping(true);
						playingSong=true;
						inMenu=false;
						beatInterval=0.3f;
						showToast(songNames[3]);

					}
				}
			}else{
				//menu button
				if(event.x>=5&&event.x<=65&&event.y>=135&&event.y<=195){
					stopSongs();
					inMenu=true;
				}
				//playback button
				if(event.x>=100&&event.x<=160&&event.y>=135&&event.y<=195){
					if(bridge.hasStoragePermission()){
						this.bridge.playRecording();
					}else{
						bridge.requestStoragePermission();
					}
					if(backingTrackOn){
						backingTrackOn=false;
						backingTrackIcon=2;
						bridge.stopBackingTrack();
						stopSongs();
					}
				}
				//close button
				if(event.x>=740&&event.x<=800&&event.y>=140&&event.y<=200){
					bridge.close(false);
					if(backingTrackOn){
						backingTrackOn=false;
						backingTrackIcon=2;
						bridge.stopBackingTrack();
						stopSongs();
					}
				}
				//stop song button
				if(playingSong&&event.x>=349&&event.x<=387&&event.y>=153&&event.y<=191){
					stopSongs();
				}
			}
			}
			// Any finger lifting clears every highlight, even if other fingers are still down.
			if(event.type==TouchEvent.TOUCH_UP){
				noteActive=false;
				lit0=false;
				lit1=false;
				lit2=false;
				lit3=false;
				lit4=false;
				lit5=false;
				lit6=false;  
				lit7=false;
				lit8=false;
				lit9=false;
			}
        }
        
        //sliding the pages using slide buttons
        if(sliding){
        	if(onPage0){
        		if(offset<0){
        			offset+=700*delta;
        		}else{
        			offset=0;
        			currentPage=SoundBank.keyboardPage0;
        			sliding=false;
        		}
        	}else if(onPage1){
        		// Coming from page 0, the overlay moves toward -800.
        		if(currentPage==SoundBank.keyboardPage0){
        			if(offset>-800){
            			offset-=700*delta;
            		}else{
            			offset=-800;
            			currentPage=SoundBank.keyboardPage1;
            			sliding=false;
            		}
        		}else if(currentPage==SoundBank.keyboardPage2
        				||currentPage==SoundBank.keyboardPage3
        				||currentPage==SoundBank.keyboardPage4
        				||currentPage==SoundBank.keyboardPage5){
        			if(offset<0){
            			offset+=700*delta;
            		}else{
            			offset=0;
            			currentPage=SoundBank.keyboardPage1;
            			sliding=false;
            		}
        		}
        	}else if(onPage2){
        		if(currentPage==SoundBank.keyboardPage0||currentPage==SoundBank.keyboardPage1){
        			if(offset>-800){
            			offset-=700*delta;
            		}else{
            			offset=-800;
            			currentPage=SoundBank.keyboardPage2;
            			sliding=false;
            		}
        		}else if(currentPage==SoundBank.keyboardPage3
        				||currentPage==SoundBank.keyboardPage4
        				||currentPage==SoundBank.keyboardPage5){
        			if(offset<0){
            			offset+=700*delta;
            		}else{
            			offset=0;
            			currentPage=SoundBank.keyboardPage2;
            			sliding=false;
            		}
        		}
        	}else if(onPage3){
        		if(currentPage==SoundBank.keyboardPage0
        				||currentPage==SoundBank.keyboardPage1
        				||currentPage==SoundBank.keyboardPage2){
        			if(offset>-800){
            			offset-=700*delta;
            		}else{
            			offset=-800;
            			currentPage=SoundBank.keyboardPage3;
            			sliding=false;
            		}
        		}else if(currentPage==SoundBank.keyboardPage4||currentPage==SoundBank.keyboardPage5){
        			if(offset<0){
            			offset+=700*delta;
            		}else{
            			offset=0;
            			currentPage=SoundBank.keyboardPage3;
            			sliding=false;
            		}
        		}
        	}else if(onPage4){
        		if(currentPage==SoundBank.keyboardPage0
        				||currentPage==SoundBank.keyboardPage1
        				||currentPage==SoundBank.keyboardPage2
        				||currentPage==SoundBank.keyboardPage3){
        			if(offset>-800){
            			offset-=700*delta;
            		}else{
            			offset=-800;
            			currentPage=SoundBank.keyboardPage4;
            			sliding=false;
            		}
        		}else if(currentPage==SoundBank.keyboardPage5){
        			if(offset<0){
            			offset+=700*delta;
            		}else{
            			offset=0;
            			currentPage=SoundBank.keyboardPage4;
            			sliding=false;
            		}
        		}
        	}else if(onPage5){
    			if(offset>-800){
        			offset-=700*delta;
        		}else{
        			offset=-800;
        			currentPage=SoundBank.keyboardPage5;
        			sliding=false;
        		}
        	}
        }
        updateScroll(delta);
        // These run after updateScroll in the same frame, with the same speed and limits, ending
        // on page 0 or page 3.
        if(scrollingToPage){
        	if(offset<0){
        			offset+=700*delta;
        	}else{
        		offset=0;
        		scrollingToPage=false;
        		currentPage=SoundBank.keyboardPage0;
        		selectPage0();
        	}
        }else if(scrollingDown){
        	if(offset>-800){
    			offset-=700*delta;
    		}else{
    			offset=-800;
    			scrollingDown=false;
    			currentPage=SoundBank.keyboardPage3;
        		selectPage3();
    		}
        }
        // During playback, highlights follow the scatter positions, which change only once per
        // beat, rather than touches.
        if(playingSong||backingTrackOn){
        	markLitTiles();
        }
        //advance the animation once per beatInterval
        timeElapsed+=delta;
        timeAccum+=delta;
        // A long frame can run several steps: with beatInterval 0.25 and a delta of 0.6, two steps
        // run and 0.1 stays in timeAccum. The strict greater-than leaves an exact 0.25 for the
        // next frame.
        while(timeAccum>beatInterval){
            timeAccum-=beatInterval;
            // Page and indicator frames advance only while music plays, but scatter frames and
            // positions change on every beat either way.
            if(playingSong||backingTrackOn){
	    		// The pre-increment writes frameIndex back before the modulo, so it cycles 0..5
	    		// and always stays a valid index into the six pageFrames.
	    		frameIndex=++frameIndex%6;//six frames
	    		// Cycles 0..1 to match the two entries of playIndicatorFrames; the list size and
	    		// this modulus must change together.
	    		playIndicatorIndex=++playIndicatorIndex%2;//two frames
	    		shownFrame=playIndicatorFrames.get(playIndicatorIndex);
    			displayPage=pageFrames.get(frameIndex);
            }

    		// random.nextInt(3) covers all three entries. leftScatterFrames and rightScatterFrames
    		// hold the plain frame twice, so the alternate frame is picked about a third of the time.
    		leftScatterFrame=leftScatterFrames.get(random.nextInt(3));
    		rightScatterFrame=rightScatterFrames.get(random.nextInt(3));
    		// The LED index cycles 0 and 1 only while recording, so it resumes from its last value
    		// when recording starts again.
    		if(recording){
	    		ledIndex=++ledIndex%2;
	    		ledFrame=ledFrames.get(ledIndex);
    		}
    		
    		// randX1 ranges 0 to 337 and randX2 0 to 719. A randX2 below 400 is moved into the
    		// right part, to 400 when randX1 is below 140 and to 670 otherwise; for example
    		// randX1=100 and randX2=250 gives randX2=400.
    		randX1=(int)(random.nextFloat()*338);
    		randX2=(int)(random.nextFloat()*720);
    		
    		if(randX2<400){
    			if(randX1<140){
    				randX2=400;
    			}else{
    				randX2=670;
    			}
    		}
    		// randY1 is checked against the randY2 of the previous beat, because randY2 is drawn
    		// again only afterwards. With randY1=50 and an old randY2 of 300, randY1 becomes 150.
    		randY1=(int)(random.nextFloat()*350);
    		if(randY1<133){
    			if(randY2<200){
    				randY1=250;
    			}else{
    				randY1=150;
    			}
    		}
    		// randY2 is checked against the new randY1: with randY2=40 and randY1=150, randY2
    		// becomes 300. Both values stay within 0 to 349.
    		randY2=(int)(random.nextFloat()*350);
    		if(randY2<133){
    			if(randY1<200){
    				randY2=300;
    			}else{
    				randY2=143;
    			}
    		}
        }
	}

	/**
	 * Clears playingSong and stops each song track that reports it is playing; the backing track
	 * and backingTrackOn are left as they are.
	 */
	void stopSongs() {
		playingSong=false;
		if(SoundBank.bridalChorus.isPlaying()){
			SoundBank.bridalChorus.stop();
		}
		if(SoundBank.apologize.isPlaying()){
			SoundBank.apologize.stop();
		}
		if(SoundBank.greenSleeves.isPlaying()){
			SoundBank.greenSleeves.stop();
		}
		if(SoundBank.canonInD.isPlaying()){
			SoundBank.canonInD.stop();
		}
		if(SoundBank.silentNight.isPlaying()){
			SoundBank.silentNight.stop();
		}
		if(SoundBank.amazingGrace.isPlaying()){
			SoundBank.amazingGrace.stop();
		}
		if(SoundBank.merryChristmas.isPlaying()){
			SoundBank.merryChristmas.stop();
		}
		if(SoundBank.jingleBells.isPlaying()){
			SoundBank.jingleBells.stop();
		}
		if(SoundBank.happyBirthday.isPlaying()){
			SoundBank.happyBirthday.stop();
		}
		if(SoundBank.twinkleTwinkle.isPlaying()){
			SoundBank.twinkleTwinkle.stop();
		}
	}

	/**
	 * The drawing order sets the layering: page, buttons, key highlights, slide overlay, page
	 * selector and light, scatter graphics, and the menu last so it covers the rest.
	 */
	@Override
	public void render(float delta) {
		Canvas g=engine.getGraphics();
		g.drawImage(SoundBank.background, 0, 0);
		if((playingSong||backingTrackOn)&&animate){
			g.drawImage(displayPage, 0, 190);
		}else{
			g.drawImage(currentPage, 0, 190);
		}
		if(state==RunState.Running){
			g.drawImage(SoundBank.menuButton, 5, 135);//menu
			g.drawImage(SoundBank.playbackButton,100 ,135);
			g.drawImage(SoundBank.closeButton, 740, 140);
			if(playingSong||backingTrackOn){
				g.drawImage(shownFrame, 203, 127);		
				if(playingSong){
					g.drawImage(SoundBank.stopButton, 349, 153);
				}
			}
			if(recording){
				g.drawImage(ledFrame, 607, 126);
			}else{
				g.drawImage(SoundBank.recordButton, 607, 126);
			}
			// backingTrackIcon is static, so the last icon chosen still shows on a new instance of
			// this screen.
			if(backingTrackIcon==1){
				g.drawImage(SoundBank.backingTrackOnIcon, 205, 153);
			}else if(backingTrackIcon==2){
				g.drawImage(SoundBank.backingTrackOffIcon, 205, 153);
			}
			if(!inMenu){
        		//note downs
				if(noteActive){
    				g.drawImage(SoundBank.blackKeyPressed, noteX,noteY);
    			}
    			if(lit0){
    				g.drawImage(SoundBank.cShadowHit, 0, 130);
    			}
    			if(lit1){
    				g.drawImage(SoundBank.dShadowHit, 81, 130);
    			}
    			if(lit2){
	    			g.drawImage(SoundBank.eShadowHit, 161, 130);
    			}
    			if(lit3){
    				g.drawImage(SoundBank.fShadowHit, 242, 130);
    			}
    			if(lit4){
	    			g.drawImage(SoundBank.gShadowHit, 320, 130);
    			}
    			if(lit5){
    				g.drawImage(SoundBank.aShadowHit, 401, 130);
    			}
    			if(lit6){
    				g.drawImage(SoundBank.bShadowHit, 481, 130);
    			}
    			if(lit7){
    				g.drawImage(SoundBank.c5ShadowHit, 562, 130);
    			}
    			if(lit8){
    				g.drawImage(SoundBank.d5ShadowHit, 640, 130);
    			}
    			if(lit9){
    				g.drawImage(SoundBank.e5ShadowHit, 720, 130);
    			}
    		}
			// The overlay is drawn at x=offset while any move runs, so at -800 it starts 800 px
			// left of the origin and slides into view.
			if(sliding||scrollingForward||scrollingBackward
					||scrollingToPage||scrollingDown){
    			g.drawImage(SoundBank.pageSlide, offset, 190);
			}
    		//set page light
			g.drawImage(SoundBank.pageSelector, 193, 188);
			// During animated playback, the light follows displayPage as it cycles; otherwise it
			// marks the selected onPage flag. Each x equals the left edge of that page's button
			// hit area.
			if((playingSong||backingTrackOn)&&animate){
				if(displayPage==SoundBank.keyboardPage0){
					g.drawImage(SoundBank.pageLight, 283, 190);
				}else if(displayPage==SoundBank.keyboardPage1){
					g.drawImage(SoundBank.pageLight, 307, 190);
				}else if(displayPage==SoundBank.keyboardPage2){
					g.drawImage(SoundBank.pageLight, 342, 190);
				}else if(displayPage==SoundBank.keyboardPage3){
					g.drawImage(SoundBank.pageLight, 388, 190);				
				}else if(displayPage==SoundBank.keyboardPage4){
					g.drawImage(SoundBank.pageLight, 434, 190);				
				}else if(displayPage==SoundBank.keyboardPage5){
					g.drawImage(SoundBank.pageLight, 475, 190);				
				}
			}else{
				if(onPage0){
					g.drawImage(SoundBank.pageLight, 283, 190);
				}else if(onPage1){
					g.drawImage(SoundBank.pageLight, 307, 190);
				}else if(onPage2){
					g.drawImage(SoundBank.pageLight, 342, 190);
				}else if(onPage3){
					g.drawImage(SoundBank.pageLight, 388, 190);
				}else if(onPage4){
					g.drawImage(SoundBank.pageLight, 434, 190);
				}else if(onPage5){
					g.drawImage(SoundBank.pageLight, 475, 190);
				}
			}
			//for scatter graphics
    		if(playingSong||backingTrackOn){
    			g.drawImage(SoundBank.scatterGlow, randX1+60, randY1+70);
    			g.drawImage(SoundBank.scatterGlow, randX2+60, randY2+70);
    			g.drawImage(leftScatterFrame, randX1, randY1+100);
        		g.drawImage(rightScatterFrame, randX2, randY2+100);
    		}
    		// The white box drawn first is covered by the black one drawn 5 px inside it, leaving
    		// a white frame; the ten menuButton images sit where the song hit areas are.
    		if(inMenu){
    			g.fillRect(0, 95, 290, 135, Color.WHITE);
    			g.fillRect(5, 100, 280, 125, Color.BLACK);
    			g.drawImage(SoundBank.menuCloseButton, 270, 75);
    			g.drawImage(SoundBank.menuButton, 8, 108);
				g.drawImage(SoundBank.menuButton, 64, 108);
				g.drawImage(SoundBank.menuButton, 122, 108);
				g.drawImage(SoundBank.menuButton, 177, 108);
				g.drawImage(SoundBank.menuButton, 233, 108);
				g.drawImage(SoundBank.menuButton, 8, 169);
				g.drawImage(SoundBank.menuButton, 64, 169);
				g.drawImage(SoundBank.menuButton, 122, 169);
				g.drawImage(SoundBank.menuButton, 177, 169);
				g.drawImage(SoundBank.menuButton, 233, 169);
			}
		}
	}

	@Override
	public void onPause(){
		// On pause, songs and the backing track stop, but backingTrackOn stays set, so onResume can
		// restart the backing track.
		PianoGameScene2.resetAll();
		stopSongs();
		if(backingTrackOn){
			this.bridge.stopBackingTrack();
		}
	}
	/**
	 * backingTrackOn is kept through onPause, so the backing track starts again here; songs
	 * stopped on pause do not.
	 */
	@Override
	public void onResume(){	
		if(backingTrackOn){
			this.bridge.startBackingTrack();
		}
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * The toast is posted through runOnUiThread, because Android shows a Toast from a Looper
	 * thread such as the UI thread; it uses the application context and a long duration.
	 */
	private void showToast(final String message){
		this.activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Toast.makeText(
					activity.getApplicationContext(),
					message, Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Treats the two scatter positions as touches: randX1 and randY1 are tested against the left
	 * keys and randX2 and randY2 against the right ones, with upper strips starting at y=130 or
	 * 136. It only sets flags; update clears them. For example randX1=120 and randY1=200 lights
	 * lit1.
	 */
	private void markLitTiles(){
		if(randX1>=0&&randX1<=47&&randY1>=130&&randY1<=480
				||randX1>=0&&randX1<=80&&randY1>=330&&randY1<=480){
			lit0=true;
		}
		if(randX1>=101&&randX1<=141&&randY1>=130&&randY1<=480
				||randX1>=83&&randX1<=159&&randY1>=330&&randY1<=480){
			lit1=true;
		}
		if(randX1>=194&&randX1<=238&&randY1>=130&&randY1<=480
				||randX1>=161&&randX1<=238&&randY1>=330&&randY1<=480){
			lit2=true;
		}
        if(randX1>=242&&randX1<=284&&randY1>=130&&randY1<=480
        		||randX1>=242&&randX1<=319&&randY1>=330&&randY1<=480){
        	lit3=true;
        }
        if(randX1>=320&&randX1<=375&&randY1>=130&&randY1<=480
        		||randX1>=332&&randX1<=400&&randY1>=330&&randY1<=480){
        	lit4=true;
        }
        if(randX2>=429&&randX2<=465&&randY2>=130&&randY2<=480
        		||randX2>=401&&randX2<=479&&randY2>=330&&randY2<=480){
        	lit5=true;
        }
        if(randX2>=518&&randX2<=559&&randY2>=130&&randY2<=480
        		||randX2>=481&&randX2<=559&&randY2>=330&&randY2<=480){
        	lit6=true;
        }
        if(randX2>=562&&randX2<=610&&randY2>=130&&randY2<=480
        		||randX2>=562&&randX2<=640&&randY2>=330&&randY2<=480){
        	lit7=true;
        }
        if(randX2>=661&&randX2<=700&&randY2>=130&&randY2<=480
        		||randX2>=643&&randX2<=720&&randY2>=330&&randY2<=480){
        	lit8=true;
        }
        if(randX2>=752&&randX2<=800&&randY2>=130&&randY2<=480
        		||randX2>=720&&randX2<=800&&randY2>=130&&randY2<=480){
        	lit9=true;
        }
        //note downs
        if(randX1>=53&&randX1<=100&&randY1>=136&&randY1<=325){
        	noteActive=true;
        	noteX=53;
        	noteY=132;
		}
        if(randX1>=146&&randX1<=192&&randY1>=136&&randY1<=325){
        	noteActive=true;
        	noteX=146;
        	noteY=132;
		}
        if(randX1>=289&&randX1<=336&&randY1>=136&&randY1<=325){
        	noteActive=true;
        	noteX=289;
        	noteY=132;
		}
        if(randX1>=378&&randX1<=427&&randY1>=136&&randY1<=325){
        	noteActive=true;
        	noteX=378;
        	noteY=132;
		}
        if(randX1>=378&&randX1<=427&&randY1>=136&&randY1<=325){
        	noteActive=true;
        	noteX=378;
        	noteY=132;
		}
        if(randX2>=469&&randX2<=517&&randY2>=136&&randY2<=325){
        	noteActive=true;
        	noteX=469;
        	noteY=132;
		}
        if(randX2>=612&&randX2<=660&&randY2>=136&&randY2<=325){
        	noteActive=true;
        	noteX=612;
        	noteY=132;
		}
        if(randX2>=707&&randX2<=751&&randY2>=136&&randY2<=325){
        	noteActive=true;
        	noteX=707;
        	noteY=132;
		}
	}
	/**
	 * Finishes an arrow scroll: backward moves offset up to 0 and forward down to -800, 700 px per
	 * second, then currentPage and the page flag step one page. Unlike page buttons, the flags
	 * change only at the end, so keys keep the old page's sounds during the move.
	 */
	private void updateScroll(float delta) {
    	if(scrollingBackward){
    		if(offset<0){
    			offset+=700*delta;
    		}else{
    			offset=0;
    			scrollingBackward=false;
    			if(currentPage==SoundBank.keyboardPage1){
    				currentPage=SoundBank.keyboardPage0;
    				selectPage0();
    			}else if(currentPage==SoundBank.keyboardPage2){
    				currentPage=SoundBank.keyboardPage1;
            		selectPage1();
    			}else if(currentPage==SoundBank.keyboardPage3){
    				currentPage=SoundBank.keyboardPage2;
    				selectPage2();
    			}else if(currentPage==SoundBank.keyboardPage4){
    				currentPage=SoundBank.keyboardPage3;
    				selectPage3();
    			}else if(currentPage==SoundBank.keyboardPage5){
    				currentPage=SoundBank.keyboardPage4;
    				selectPage4();
    			}
    		}
    	}else if(scrollingForward){
    		if(offset>-800){
    			offset-=700*delta;
    		}else{
    			offset=-800;
    			scrollingForward=false;
    			// Each scroll ends in one else-if branch, so it moves exactly one page, and page 5
    			// has no forward branch because the arrow never starts a scroll there.
    			if(currentPage==SoundBank.keyboardPage4){
    				currentPage=SoundBank.keyboardPage5;
    				selectPage5();
    			}else if(currentPage==SoundBank.keyboardPage3){
    				currentPage=SoundBank.keyboardPage4;
    				selectPage4();
    			}else if(currentPage==SoundBank.keyboardPage2){
    				currentPage=SoundBank.keyboardPage3;
    				selectPage3();
    			}else if(currentPage==SoundBank.keyboardPage1){
    				currentPage=SoundBank.keyboardPage2;
    				selectPage2();
    			}else if(currentPage==SoundBank.keyboardPage0){
    				currentPage=SoundBank.keyboardPage1;
    				selectPage1();
    			}
    		}
    	}
	}
	/**
	 * Index into pageFrames for displayPage, cycled 0 to 5 once per beat while music plays.
	 */
	private int frameIndex=0;
	/**
	 * Each selectPage method sets its own flag and clears the other five, keeping exactly one page
	 * flag true; the key handlers rely on that, since their else-if chains take the first true
	 * flag.
	 */
	private void selectPage0() {
		onPage0=true;
		onPage1=false;
		onPage2=false;
		onPage3=false;
		onPage4=false;
		onPage5=false;
	}
	private void selectPage1() {
		onPage0=false;
		onPage1=true;
		onPage2=false;
		onPage3=false;
		onPage4=false;
		onPage5=false;
	}
	private void selectPage2(){
		onPage0=false;
		onPage1=false;
		onPage2=true;
		onPage3=false;
		onPage4=false;
		onPage5=false;
	}
	private void selectPage3(){
		onPage0=false;
		onPage1=false;
		onPage2=false;
		onPage3=true;
		onPage4=false;
		onPage5=false;
	}
	private void selectPage4(){
		onPage0=false;
		onPage1=false;
		onPage2=false;
		onPage3=false;
		onPage4=true;
		onPage5=false;
	}
	private void selectPage5(){
		onPage0=false;
		onPage1=false;
		onPage2=false;
		onPage3=false;
		onPage4=false;
		onPage5=true;
	}
}
