/*
 * Checks the stats scene reached from the hub, and the headers, percentages, hints and counts it
 * derives from saved progress. The first test walks menu, hub and stats by taps through
 * GameDriver. Between visits it records progress on the game activity and reads the scenes' public
 * fields. The other tests only create the activity and then construct StatsScreen or
 * ScoreFormatter directly, so each object reflects what was saved when it was built.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.game.framework.impl.PlayerActivity;

/** The progress stats (StatsScreen) behind the hub's third column, and the figures they show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ProgressStatsTest {

    @Test
    public void statsShowWhatTheCourseSavedAndBackReturnsToTheHub() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // Coordinates are in the 800x480 layout set by the qualifiers; (100,200) opens the hub and
        // (650,300) its third column.
        GameDriver.tap(game, 100, 200);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        GameDriver.tap(game, 650, 300);
        StatsScreen stats = GameDriver.awaitScene(game, StatsScreen.class);
        assertEquals(0, stats.achievedCount);
        assertEquals("0", stats.statsLine);

        // (50,450) returns from stats to the hub. Progress is recorded only after leaving, and the
        // stats scene is looked up again when reopened.
        GameDriver.tap(game, 50, 450);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        game.saveLevel(10);
        game.recordHit();
        game.recordHit();
        game.recordMiss();
        game.unlockBonusA();
        game.markLevel7Cleared();
        GameDriver.tap(game, 650, 300);
        stats = GameDriver.awaitScene(game, StatsScreen.class);
        assertEquals(10, stats.level);
        // Two achievements are counted here: the bonus unlock and the level-7 clear.
        assertEquals(2, stats.achievedCount);
        assertEquals(3, stats.targetA);
        assertEquals(2, stats.targetB);
        assertEquals("5", stats.statsLine);
        // A second of game time lets the counters finish climbing from zero to their targets.
        GameDriver.run(1000);
        // The counters count up to the saved figures.
        assertEquals(3, stats.displayedA);
        assertEquals(2, stats.displayedB);

        GameDriver.tap(game, 50, 450);
        ScoreFormatter hub = GameDriver.awaitScene(game, ScoreFormatter.class);
        assertEquals("5", hub.percentText);
        assertEquals("20%", hub.progressLabel);
    }

    @Test
    public void headerAndPercentagesFollowTheSavedLevel() {
        AndroidBandGame game = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        int[] levels = {1, 2, 9, 10, 12, 13};
        // Levels 1 and 13 both give 1%, so the percentage does not rise steadily with the level;
        // each pair is a fixed point to match.
        String[] percents = {"1%", "5%", "17%", "20%", "25%", "1%"};
        for (int i = 0; i < levels.length; i++) {
            game.saveLevel(levels[i]);
            StatsScreen stats = new StatsScreen(game);
            // Levels below 10 take the low-level header, and 10 and above the high one.
            assertEquals(levels[i] < 10 ? PlayerActivity.lowLevelHeader : PlayerActivity.highLevelHeader,
                    stats.headerText);
            assertEquals(percents[i], stats.percentText);
            assertEquals(percents[i], new ScoreFormatter(game).progressLabel);
        }
    }

    @Test
    public void rankHintWelcomesOnlyAFirstStartAtLevelOne() {
        AndroidBandGame game = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        // A fresh activity with nothing saved shows the first-play hint; level 4 still counts as
        // beginner and level 5 as advanced.
        assertEquals(PlayerActivity.firstPlayHint, new StatsScreen(game).rankText);
        game.saveLevel(4);
        assertEquals(PlayerActivity.beginnerHint, new StatsScreen(game).rankText);
        game.saveLevel(5);
        assertEquals(PlayerActivity.advancedHint, new StatsScreen(game).rankText);

        // Level 1 is saved again and a new activity is created, yet the hint is beginner: only a
        // first start at level one gets the welcome.
        game.saveLevel(1);
        game = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        assertEquals(PlayerActivity.beginnerHint, new StatsScreen(game).rankText);
    }

    @Test
    public void everyAchievementTheCourseMarksIsCounted() {
        AndroidBandGame game = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        game.unlockBonusA();
        game.unlockBonusB();
        game.unlockBonusC();
        game.unlockBonusD();
        game.unlockBonusE();
        game.unlockBonusF();
        game.markLevel6Stage12Cleared();
        game.markLevel6Stage17Cleared();
        game.markLevel7Cleared();
        game.markLevel8Stage7Cleared();
        game.markLevel8Stage11Cleared();
        game.markLevel9Cleared();
        game.markLevel10Cleared();
        StatsScreen stats = new StatsScreen(game);
        // Thirteen marks give thirteen achievements and a progress target of 65, five times the
        // count.
        assertEquals(13, stats.achievedCount);
        assertEquals(65, stats.progressTarget);
    }
}
