/*
 * Runs the app from its start to the main menu, checks that the shared sounds and panels are
 * loaded, and taps each menu region. Each test checks the activity or scene that its tap leads to.
 * Starts are read from Robolectric's record of started activities, so taps that only start
 * activities are checked by intent rather than by a running screen. The mode dialog test also
 * checks the static inGame flag, which the two dialog options set and clear.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import android.content.Intent;

/** The start and the main menu, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreenTest {

    @Test
    public void startLoadsTheAssetsAndShowsTheMenu() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // SoundBank holds assets in statics, so they are non-null only after the start has loaded
        // them.
        assertNotNull(SoundBank.pianoTopPanel);
        assertNotNull(SoundBank.c4Sound);
        assertNotNull(SoundBank.applauseSound);
    }

    @Test
    public void startTileOpensTheLearnHub() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 100, 200);
        GameDriver.awaitScene(game, ScoreFormatter.class);
    }

    @Test
    public void songsTileStartsTheSongListForAResult() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // The songs tile starts the song list for a result with request code 1; the lesson list
        // uses 4.
        GameDriver.tap(game, 300, 200);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GameSongs.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }

    @Test
    public void gamesAndSettingsTilesOpenTheirActivities() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 500, 200);
        assertEquals(GMSActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The games tile finishes the game while it starts the hub.
        assertTrue(game.isFinishing());

        // A fresh start is needed because the previous game activity is finishing.
        game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 380, 420);
        assertEquals(ProPromo.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // ProPromo and Preferences start without finishing the game, so both taps work on the same
        // activity.
        GameDriver.tap(game, 550, 420);
        assertEquals(Preferences.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeAndSocialRegionsStartViewIntents() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 700, 420);
        GameDriver.tap(game, 200, 430);
        // By tap order, 700,420 and 200,430 open the store, 40,450 Facebook and 120,450 Twitter.
        GameDriver.tap(game, 40, 450);
        GameDriver.tap(game, 120, 450);
        // The latest start comes first.
        for (String host : new String[] {"www.twitter.com", "www.facebook.com", "play.google.com", "play.google.com"}) {
            Intent view = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(host, view.getData().getHost());
        }
    }

    @Test
    public void modeDialogOpensClosesAndItsOptionsStartTheGameOrFreePlay() {
        AndroidBandGame game = GameDriver.start();
        MenuScreen menu = GameDriver.awaitScene(game, MenuScreen.class);
        // The same tile toggles the dialog on; x 690, y 120 closes it without choosing.
        GameDriver.tap(game, 700, 200);
        assertTrue(menu.dialogOpen);
        GameDriver.tap(game, 690, 120);
        assertTrue(!menu.dialogOpen);
        GameDriver.tap(game, 700, 200);
        // The game option closes the dialog, starts the song list and sets the static inGame flag.
        GameDriver.tap(game, 280, 280);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GameSongs.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(MenuScreen.inGame);
        assertTrue(!menu.dialogOpen);
        GameDriver.tap(game, 700, 200);
        // The free-play option switches to PianoScreen2 in place and clears inGame.
        GameDriver.tap(game, 500, 300);
        GameDriver.awaitScene(game, PianoScreen2.class);
        assertTrue(!MenuScreen.inGame);
    }
}
