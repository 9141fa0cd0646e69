/*
 * Checks the Play Games hub in GMSActivity as reached from the Learn hub's header, and how its
 * back handling depends on where it was opened from. The hub is built from the recorded start
 * intent, since Robolectric does not run started activities. It shows the saved score and a
 * signed-out state, and answers the leaderboards and achievements buttons with dialogs.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/** The Play Games hub (GMSActivity), opened from the Learn hub's header; sign-in is never available. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayGamesHubTest {

    @Test
    public void headerOpensTheHubSignedOutWithTheHighScore() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // Two hits and one miss are recorded before the hub opens, so the high score shown comes
        // from them.
        game.recordHit();
        game.recordHit();
        game.recordMiss();
        GameDriver.tap(game, 100, 200);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        // A tap on the header of the Learn hub opens the Play Games hub.
        GameDriver.tap(game, 650, 130);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(GMSActivity.class.getName(), started.getComponent().getClassName());
        // The game activity finishes while it starts the hub.
        assertTrue(game.isFinishing());

        GMSActivity hub = Robolectric.buildActivity(GMSActivity.class, started).setup().get();
        // Notes played (3) plus correct ones (2).
        assertEquals("5", ((TextView) hub.findViewById(R.id.highScore)).getText().toString());
        assertEquals(hub.getString(R.string.signed_out_greeting), hub.helloText.getText().toString());
        // Only the sign-in bar shows; the sign-out bar is hidden.
        assertEquals(View.VISIBLE, hub.signInBar.getVisibility());
        assertEquals(View.GONE, hub.signOutBar.getVisibility());

        // Each button opens an alert dialog that says the feature is not available; the latest
        // dialog is read after each click.
        hub.leaderboardsButton.performClick();
        assertEquals(hub.getString(R.string.leaderboards_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        hub.achievementsButton.performClick();
        assertEquals(hub.getString(R.string.achievements_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The back button starts the game activity again and finishes the hub.
        hub.backButton.performClick();
        assertEquals(AndroidBandGame.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void keyBackReturnsToTheGameUnlessOpenedFromTheList() {
        // Built without extras, so back counts as coming from the game: it starts the game again.
        GMSActivity hub = Robolectric.buildActivity(GMSActivity.class).setup().get();
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(AndroidBandGame.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());

        // With isFrmLst set, back only finishes the hub and starts nothing, leaving the list under
        // it.
        Intent fromList = new Intent().putExtra("isFrmLst", true);
        hub = Robolectric.buildActivity(GMSActivity.class, fromList).setup().get();
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertTrue(hub.isFinishing());
    }
}
