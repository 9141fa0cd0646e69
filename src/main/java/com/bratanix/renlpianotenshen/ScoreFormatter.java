/*
 * Runs the main menu scene. The constructor turns the saved total score and level into display
 * strings, render paints the header, three menu buttons with titles and animated highlights on
 * each frame, and update turns taps into navigation. Taps can start the lesson screen, open the
 * LessonsSongs activity, switch to the stats scene, or leave for GMSActivity. Several public
 * static fields are shared with other screens, and a caller can set openLessonsPending to have the
 * next update open LessonsSongs.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Tile;
import com.game.framework.impl.GameHost;
import com.game.framework.input.TouchEvent;
import com.game.framework.impl.PlayerActivity;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class ScoreFormatter extends GameScene {
	
	public static boolean gameActive;
	public static String statusText;
	  
	GameHost gameHost;
	boolean menuVisible; 
	Random random;
	     
	boolean introVisible; 
	int frame, alpha, alphaLimit, frameWidth, frameHeight, menuHeight, menuWidth;
	String progressLabel, percentText;
	Resources resources;
	public static int lastScore, lastTime;
	/** The lesson song chosen in LessonsSongs: its lesson (level), the stage it starts on, its title. */
	public static int level, selectedLesson, selectedStage;
	public static String songName = "";
	Tile iconPrimary, iconSecondary, iconTertiary;

	/**
	 * Checked and cleared by update; while it is true, that update launches LessonsSongs instead
	 * of reading touches.
	 */
	public static boolean openLessonsPending = false;
	
	/**
	 * Groups digits in threes using the default locale, so 1234567 becomes "1,234,567" with a US
	 * locale. On any exception it falls back to the plain number.
	 */
	public static String formatNumber(int rawValue) {
		String formatted = "";
		try {
			DecimalFormat formatter = new DecimalFormat("#,###,###");
	        formatted = formatter.format(rawValue);
		} catch (Exception e) {
			formatted = rawValue+"";
		}
		 
		return formatted;
    }

	public ScoreFormatter(GameEngine gameEngine) {
		super(gameEngine);

		gameHost = (GameHost) gameEngine;
		// The engine must be both a GameHost and an Activity, or these casts throw.
		activity = (Activity) gameEngine;
		random = new Random();
		resources = activity.getResources();
		 
		gameActive = true;
		menuVisible = true;
		introVisible = true;
 
		progressLabel = getPercentLabel();

		alpha = 255;
		alphaLimit = 255;
		frameWidth = 520;
		frameHeight = 480;
		menuHeight = 500;
		menuWidth = 480;
		iconPrimary = SoundBank.defaultIcon;
		iconSecondary = SoundBank.alternateIcon;
		iconTertiary = SoundBank.alternateIcon;

		// percentText is set only here, so the displayed total is the score at the time this scene
		// was created.
		percentText = formatNumber(gameHost.getTotalScore())
				;
	}
	Activity activity;
	
	@Override
	public void update(float deltaTime) {
		
		if (openLessonsPending) {
			activity.startActivityForResult(new Intent(activity, LessonsSongs.class), 4);
			openLessonsPending = false;
		} else {
			// Any loading dialog still showing is cancelled on each update that does not launch
			// LessonsSongs.
			if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
				AssetLoadScreen.loadingDialog.cancel();
			}
			
		handleTouches(this.engine.getInput().getTouchEvents(), deltaTime);
		}
	}

	/**
	 * Tests each touch against fixed screen rectangles: three columns starting at y 180, split by
	 * x at 280 and 560, where Start accepts y up to 400 and the others up to 480. They are checked
	 * in else-if order, so a tap on a boundary goes to the earlier column; for example x=560,
	 * y=200 opens LessonsSongs, not the stats scene.
	 */
	private void handleTouches(List<TouchEvent> touches, float deltaTime) {
		int len = touches.size();
		TouchEvent ev = null;
		for (int i = 0; i < len; i++) {

			try {
				ev = touches.get(i);
			} catch (Exception e) {

			}
			// Click on Start
			if (ev.type == TouchEvent.TOUCH_DOWN && ev.x >= 0 && ev.x <= 280 && ev.y >= 180 && ev.y <= 400) {
				menuVisible = false;
				introVisible = false;
				gameActive = false;
				AssetLoadScreen.loadLessonScreen(engine);
			} else if (ev.type == TouchEvent.TOUCH_DOWN && ev.x >= 280 && ev.x <= 560 && ev.y >= 180 && ev.y <= 480) {
				menuVisible = false;
				introVisible = false;
				activity.startActivityForResult(new Intent(activity, LessonsSongs.class), 4);
			} else if (ev.type == TouchEvent.TOUCH_DOWN && ev.x >= 560 && ev.x <= 800 && ev.y >= 180 && ev.y <= 480) {
				menuVisible = false;
				introVisible = false;
				gameActive = false;
				engine.setScene(new StatsScreen(engine));
			}
			
			// Matches the header image drawn at 540,96 in render, so tapping the score header
			// leaves the menu.
			if (ev.type == TouchEvent.TOUCH_DOWN && ev.x >= 540 && ev.x <= 801 && ev.y >= 96
					&& ev.y <= 178) { 
				// The activity switch runs on the UI thread, and the current activity finishes so
				// it is removed from the back stack.
				activity.runOnUiThread(new Runnable() {
			        @Override
			        @SuppressLint("NewApi")
					public void run() {
			        	activity.startActivity(new Intent(activity, GMSActivity.class));
			        	activity.overridePendingTransition(
				    			  R.anim.slide_in_right, R.anim.slide_out_left); 
			        	activity.finish();
			        }
			  });
			}
		}
	}
	
	/**
	 * Draw order matters: the bands are filled first, then images, then text and highlight sprites
	 * on top.
	 */
	@Override
	public void render(float deltaTime) {
		Canvas graphics = engine.getGraphics();
		
		graphics.fillRect(0, 0, 820, 175, Color.BLACK);
		graphics.fillRect(0, 173, 820, 350, Color.WHITE);
		
		graphics.drawImage(SoundBank.headerImage, 540f, 96f);
		graphics.drawText(percentText, 660, 150, 29f, Color.WHITE);
 
		graphics.drawScaledImage(SoundBank.counterIcon, 600, 115, 0, 0, 120, 95, 63, 50);
		
		
		graphics.drawImage(SoundBank.lessonsButton, 60f, 250f);
		graphics.drawImage(SoundBank.songsButton, 320f, 255f);
		graphics.drawImage(SoundBank.statsButton, 570f, 250f);
		
		graphics.drawText(PlayerActivity.lessonsTitle, 90, 220, 40f, Color.parseColor("#d98501")); 
		graphics.drawText(PlayerActivity.songsTitle, 330, 220, 40f, Color.parseColor("#d98501")); 
		graphics.drawText(PlayerActivity.statsTitle, 580, 220, 40f, Color.parseColor("#d98501"));

		// frame is incremented by each call. Both sprites get different frame indices, and frame
		// rises by 2 per render.
		graphics.drawSpriteFrame(SoundBank.highlightSprite, frame++, 60, 250, 200, 200, 1);
		graphics.drawSpriteFrame(SoundBank.highlightSprite, frame++, 570, 250, 200, 200, 1);
		graphics.drawText(progressLabel, 615, 355, 50f, Color.WHITE);			
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestroy() {

	}
 
	/**
	 * Maps the saved level to a progress percentage: level 4 gives "9%" and level 12 gives "25%".
	 * Level 1, or any value outside 2 to 12, keeps the default and gives "1%".
	 */
	private String getPercentLabel() {
		int tmpPercent = 1;
		int levelOf = gameHost.loadLevel();
		
		if (levelOf == 1) {
			
		} else if (levelOf == 2) {
			tmpPercent = 5;
		} else if (levelOf == 3) {
			tmpPercent = 7;
		} else if (levelOf == 4) {
			tmpPercent = 9;
		} else if (levelOf == 5) {
			tmpPercent = 10;
		} else if (levelOf == 6) {
			tmpPercent = 12;
		} else if (levelOf == 7) {
			tmpPercent = 14;
		} else if (levelOf == 8) {
			tmpPercent = 15;
		} else if (levelOf == 9) {
			tmpPercent = 17;
		} else if (levelOf == 10) {
			tmpPercent = 20;
		} else if (levelOf == 11) {
			tmpPercent = 22;
		} else if (levelOf == 12) {
			tmpPercent = 25;
		}

		return tmpPercent + "%";
	}
}
