/*
 * Checks the Learn hub after a saved level, one hit and one miss are recorded from the menu. It
 * then checks that the hub's two columns lead on: one starts the lesson song list for a result,
 * the other switches to the piano scene. Each step waits for its scene through GameDriver, so the
 * order of taps follows the order of screens.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The Learn hub (ScoreFormatter), reached from the menu's start tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LearnHubTest {

    @Test
    public void hubShowsTheSavedScoreAndProgressAndItsColumnsLeadOn() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // The level and the counts are stored before the start tile is tapped, so the hub reads
        // them when it opens.
        game.saveLevel(6);
        game.recordHit();
        game.recordMiss();
        GameDriver.tap(game, 100, 200);
        ScoreFormatter hub = GameDriver.awaitScene(game, ScoreFormatter.class);
        // Notes played (2) plus correct ones (1).
        assertEquals("3", hub.percentText);
        assertEquals("12%", hub.progressLabel);

        // The lesson songs column is started for a result with request code 4, which pick() in
        // LessonSongsTest also expects.
        GameDriver.tap(game, 420, 300);
        ShadowActivity.IntentForResult songs = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(LessonsSongs.class.getName(), songs.intent.getComponent().getClassName());
        assertEquals(4, songs.requestCode);

        // The other column changes the scene inside the same activity rather than starting a new
        // one.
        GameDriver.tap(game, 140, 300);
        GameDriver.awaitScene(game, PianoGameScene.class);
    }
}
