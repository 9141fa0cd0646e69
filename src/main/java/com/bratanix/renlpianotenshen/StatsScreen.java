/*
 * Shows the player's progress as three filled bars and two counters that grow toward targets fixed
 * once when the scene is built. computeProgress reads level and host data into those targets. Each
 * update then moves the displayed values a fixed step toward them, so the bars animate frame by
 * frame. Touching the back tile switches to a ScoreFormatter scene and clears the static active
 * flag; the top-right tile leaves for GMSActivity.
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
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

import java.util.List;
import java.util.Random;

public class StatsScreen extends GameScene {

	GameHost host;
	Activity activity;
	Resources resources;

	public static boolean active;

	int animBarOne, animBarTwo, animBarThree;
	int level, levelGoal, minGoal, progressTarget, achievedCount;
	String headerText, percentText, rankText, statsLine;
	boolean canStart, canExit;
	int fadeAlpha, fadeAlphaTwo, bottomY, bottomBottom, spareX, spareY;
	int displayedA, targetA, displayedB, targetB;
	Tile iconPrimary, iconSecondary, iconTertiary;
	Random random;

	public StatsScreen(GameEngine engine_i) {
		super(engine_i);
		host = (GameHost) engine_i;
		activity = (Activity) engine_i;
		this.resources = activity.getResources();
		active = true;
		animBarOne = 0;
		animBarTwo = 0;
		animBarThree = 0;

		// computeProgress reads level, so the level must be loaded before it runs. It also queries
		// host for the play count, both stats and every unlock check.
		level = host.loadLevel();
		computeProgress();

		canStart = true;
		canExit = true;
		fadeAlpha = 255;
		fadeAlphaTwo = 255;
		bottomY = 420;
		bottomBottom = 480;
		spareX = 400;
		spareY = 480;

		iconPrimary = SoundBank.primaryIcon;
		iconSecondary = SoundBank.secondaryIcon;
		iconTertiary = SoundBank.secondaryIcon;

		random = new Random();
		// The total score is formatted once here, so the top-right line does not change while the
		// scene is shown.
		statsLine = ScoreFormatter.formatNumber(host.getTotalScore());
	}

	@Override
	public void update(float deltaTime_i) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing())
			AssetLoadScreen.loadingDialog.cancel();
		
		handleTouches(engine.getInput().getTouchEvents(), deltaTime_i);
	}

	private void handleTouches(List<TouchEvent> touches_i, float deltaTime_i) {
		int len = touches_i.size();
		TouchEvent touch = null;
		for (int i = 0; i < len; i++) {
			try {
				touch = touches_i.get(i);
			} catch (Exception e) {
			}
			// Both boxes are tested for every event, and the loop keeps going after a scene
			// switch.
			if (touch.type == TouchEvent.TOUCH_DOWN) {
				if (touch.x >= 0 && touch.x <= 110) {
					if (touch.y >= 420 && touch.y <= 480) {
						active = false;
						canStart = false;
						canExit = false;
						engine.setScene(new ScoreFormatter(engine));
					}
				}
			}
			if (touch.type == TouchEvent.TOUCH_DOWN) {
				if (touch.x >= 540 && touch.x <= 801) {
					if (touch.y >= 36 && touch.y <= 118) {
						activity.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							public void run() {
								activity.startActivity(new Intent(activity, GMSActivity.class));
								activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
								activity.finish();
							}
						});
					}
				}
			}
		}
		// These animation steps run once per update, after the touch loop, whether or not there
		// were touches. Each value climbs by its step and snaps to the target once reached, so it
		// can overshoot for one frame. With levelGoal 55, animBarOne goes 54, 57, then 55.
		if (animBarOne < levelGoal)
			animBarOne += 3;
		else
			animBarOne = levelGoal;

		if (animBarTwo < minGoal)
			animBarTwo += 2;
		else
			animBarTwo = minGoal;

		if (animBarThree < progressTarget)
			animBarThree += 1;
		else
			animBarThree = progressTarget;

		if (displayedA < targetA)
			displayedA += 20;
		else
			displayedA = targetA;

		if (displayedB < targetB)
			displayedB += 10;
		else
			displayedB = targetB;
	}

	@Override
	public void render(float deltaTime_i) {
		Canvas g = engine.getGraphics();

		g.fillRect(0, 0, 820, 120, Color.BLACK);
		g.fillRect(0, 110, 800, 400, Color.WHITE);

		g.drawText(headerText, 4, 143, 29, Color.BLACK);
		g.drawText(percentText, 715, 143, 31, Color.parseColor("#d98501"));

		// start bar one (LEVEL GOAL)

		g.fillRect(230, 118, 460, 40, Color.parseColor("#dddfe8"));
		// Bar widths are the animated values in pixels over a 460-pixel track, so level 12's
		// levelGoal of 200 fills 200 of the 460 pixels.
		g.fillRect(230, 118, animBarOne, 40, Color.parseColor("#2a4e53"));

		// start bar two

		g.drawText(PlayerActivity.levelLabel, 3, 213, 22, Color.BLACK);

		g.fillRect(230, 188, 460, 40, Color.parseColor("#dddfe8"));
		g.fillRect(230, 188, animBarTwo, 40, Color.parseColor("#2a4e53"));

		// Subtraction is evaluated before concatenation here, so level 4 prints 3/50.
		g.drawText(level - 1 + "/50", 710, 213, 31, Color.parseColor("#d98501"));

		// start bar three (ACHIEVEMENT GOAL)

		g.drawText(PlayerActivity.achievementsLabel, 4, 283, 23, Color.BLACK);

		g.fillRect(230, 258, 460, 40, Color.parseColor("#dddfe8"));
		g.fillRect(230, 258, animBarThree, 40, Color.parseColor("#2a4e53"));

		// the achievement total is fixed at 250
		g.drawText(achievedCount + "/250", 697, 283, 29, Color.parseColor("#d98501"));

		g.drawText(PlayerActivity.primaryStatLabel, 4, 353, 24, Color.BLACK);

		g.drawScaledImage(SoundBank.primaryStatIcon, 210, 318, 0, 0, 120, 95, 94, 75);

		g.drawText("" + displayedA, 330, 353, 27, Color.parseColor("#2a4e53"));

		g.drawText(PlayerActivity.secondaryStatLabel, 470, 353, 24, Color.BLACK);

		g.drawScaledImage(SoundBank.secondaryStatIcon, 625, 318, 0, 0, 120, 95, 94, 75);

		g.drawText("" + displayedB, 715, 353, 27, Color.parseColor("#2a4e53"));

		g.drawText(rankText, 240, 453, 23, Color.parseColor("#d98501"));

		g.drawImage(SoundBank.gamesButton, 540, 36);
		g.drawText(statsLine, 660, 90, 29, Color.WHITE);

		g.drawScaledImage(SoundBank.primaryStatIcon, 600, 55, 0, 0, 120, 95, 63, 50);
		g.drawImage(SoundBank.backButton, 7, 420);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * Levels 1 to 12 pick a level goal and a progress value from the table. Any other level leaves
	 * levelGoal at its field value of 0 and sets progress to 1.
	 */
	private void computeProgress() {
		if (level == 1) {
			levelGoal = 5;
			progressTarget = 1;
		} else if (level == 2) {
			levelGoal = 10;
			progressTarget = 5;
		} else if (level == 3) {
			levelGoal = 20;
			progressTarget = 7;
		} else if (level == 4) {
			levelGoal = 30;
			progressTarget = 9;
		} else if (level == 5) {
			levelGoal = 40;
			progressTarget = 10;
		} else if (level == 6) {
			levelGoal = 50;
			progressTarget = 12;
		} else if (level == 7) {
			levelGoal = 70;
			progressTarget = 14;
		} else if (level == 8) {
			levelGoal = 90;
			progressTarget = 15;
		} else if (level == 9) {
			levelGoal = 110;
			progressTarget = 17;
		} else if (level == 10) {
			levelGoal = 130;
			progressTarget = 20;
		} else if (level == 11) {
			levelGoal = 140;
			progressTarget = 22;
		} else if (level == 12) {
			levelGoal = 150;
			progressTarget = 25;
		} else {
			progressTarget = 1;
		}

		// Every level gets 50 added, so level 1 gives 55 and any level outside the table gives 50.
		// minGoal is 20 below that, for example 35 for level 1.
		levelGoal += 50;

		minGoal = levelGoal - 20;

		if (minGoal < 0)
			minGoal = 0;

		if (level < 10)
			headerText = PlayerActivity.lowLevelHeader;
		else
			headerText = PlayerActivity.highLevelHeader;

		// percentText is built from the table value before progressTarget is replaced at the end
		// of this method. The percent therefore follows the level table, while bar three uses the
		// achievement count.
		percentText = progressTarget + "%";

		// The first-play hint needs level 1 and exactly one recorded play; otherwise the hint
		// depends only on whether level is below 5.
		if (level == 1 && host.getPlayCount() == 1)
			rankText = PlayerActivity.firstPlayHint;
		else if (level < 5)
			rankText = PlayerActivity.beginnerHint;
		else
			rankText = PlayerActivity.advancedHint;

		targetA = host.getPrimaryStat();
		targetB = host.getSecondaryStat();

		// achievedCount starts at its field value of 0 and gains one for each check that passes,
		// so it reaches 13 at most.
		if (host.isBonusAUnlocked())
			achievedCount++;
		if (host.isBonusBUnlocked())
			achievedCount++;
		if (host.isBonusCUnlocked())
			achievedCount++;
		if (host.isBonusDUnlocked())
			achievedCount++;
		if (host.isBonusEUnlocked())
			achievedCount++;
		if (host.isBonusFUnlocked())
			achievedCount++;
		if (host.isLevel6Stage12Cleared())
			achievedCount++;
		if (host.isLevel6Stage17Cleared())
			achievedCount++;
		if (host.isLevel7Cleared())
			achievedCount++;
		if (host.isLevel8Stage7Cleared())
			achievedCount++;
		if (host.isLevel8Stage11Cleared())
			achievedCount++;
		if (host.isLevel9Cleared())
			achievedCount++;
		if (host.isLevel10Cleared())
			achievedCount++;

		// Bar three's width is five pixels per achievement: 4 achievements give 20 pixels, and all
		// 13 give 65.
		progressTarget = achievedCount * 5;
	}
}
