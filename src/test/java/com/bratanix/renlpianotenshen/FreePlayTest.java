/*
 * Drives free play and the backing track browser as a user would. openPiano installs HostServices,
 * starts the game, taps its way to PianoScreen2 and answers the start-up permission requests, and
 * three of the tests begin from it. The tests tap screen coordinates through GameDriver and check
 * results by reading private fields with ReflectionHelpers: the SoundPool's playbacks, a sound's
 * id, a music object's player and the piano's current page. The last test builds AudioBrowser on
 * its own, with only the installed media library behind it.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

/** Free play (PianoScreen2) and its backing track, as a user runs them from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FreePlayTest {

    /** Starts the app with Android's parts in place and opens free play: menu, mode tile, right option. */
    static AndroidBandGame openPiano() {
        // Installed before the start, so the media library and the recording service that
        // bindService reaches already exist when the app asks for them.
        HostServices.install();
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 700, 200);
        GameDriver.tap(game, 500, 300);
        GameDriver.awaitScene(game, PianoScreen2.class);
        // The phone and notification permissions the host asks for at start are answered first.
        for (ShadowActivity.IntentForResult ask; (ask = shadowOf(game).getNextStartedActivityForResult()) != null;) {
            HostServices.allow(game, ask);
        }
        return game;
    }

    static MediaPlayer player(Object music) {
        // Reads the private "player" field of whichever music object is passed, so that looping
        // can be checked on the MediaPlayer itself.
        return ReflectionHelpers.getField(music, "player");
    }

    @Test
    public void keysPlayTheirNotesAndASongLoopsItsMidiUntilStoppedThenCloseLeaves() {
        AndroidBandGame game = openPiano();
        SoundPool pool = ReflectionHelpers.getField(game.getAudio(), "soundPool");
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        GameDriver.tap(game, 215, 420);
        int note = ReflectionHelpers.getField(SoundBank.whiteKey23, "soundId");
        // Only the most recent playback is compared, so the check holds even though other sounds
        // were played earlier in the run.
        assertEquals(note, played.get(played.size() - 1).soundId);

        GameDriver.tap(game, 35, 165);
        GameDriver.tap(game, 30, 130);
        assertTrue(SoundBank.bridalChorus.isPlaying());
        assertTrue(player(SoundBank.bridalChorus).isLooping());
        // The toast names the song that started playing.
        assertEquals("Bridal Chorus-Wagner", ShadowToast.getTextOfLatestToast());
        GameDriver.tap(game, 368, 172);
        assertFalse(SoundBank.bridalChorus.isPlaying());

        GameDriver.tap(game, 770, 170);
        // Leaving free play must bring the menu back within awaitScene's polling limit.
        GameDriver.awaitScene(game, MenuScreen.class);
    }

    @Test
    public void pageOneButtonSlidesFromPageZeroToPageOne() {
        AndroidBandGame game = openPiano();
        PianoScreen2 piano = (PianoScreen2) game.getScene();
        GameDriver.tap(game, 290, 194);
        // The 1500 ms runs let the page slide finish before the next tap and before the page is
        // read.
        GameDriver.run(1500);
        GameDriver.tap(game, 340, 194);
        GameDriver.run(1500);
        // assertSame requires the page object from SoundBank itself, not an equal copy.
        assertSame(SoundBank.keyboardPage1, ReflectionHelpers.getField(piano, "currentPage"));
    }

    @Test
    public void backingTrackButtonOpensTheBrowserPlaysTheChosenTrackLoopingAndStops() {
        AndroidBandGame game = openPiano();
        GameDriver.tap(game, 224, 172);
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(AudioBrowser.class.getName(), request.intent.getComponent().getClassName());

        // Android pauses the piano under the browser; the user picks the track by its title.
        new Instrumentation().callActivityOnPause(game);
        AudioBrowser browser = Robolectric.buildActivity(AudioBrowser.class, request.intent).setup().get();
        shadowOf(browser.getListView()).performItemClick(0);
        // Row 0 has to be clicked twice before the browser finishes with a result.
        shadowOf(browser.getListView()).performItemClick(0);
        assertTrue(browser.isFinishing());
        Intent result = shadowOf(browser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("Backing Beat.ogg", result.getStringExtra("trackName"));
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The result is delivered before the resume, as Android does, so the track is already
        // known when the game resumes.
        new Instrumentation().callActivityOnResume(game);

        assertTrue(game.backingTrack.isPlaying());
        assertTrue(player(game.backingTrack).isLooping());
        GameDriver.tap(game, 224, 172);
        // The same button stops the track and clears the field to null, rather than only pausing
        // it.
        assertNull(game.backingTrack);
    }

    @Test
    public void aSearchThatFindsNothingLeavesTheShownTracksChoosable() {
        HostServices.install();
        AudioBrowser browser = Robolectric.buildActivity(AudioBrowser.class).setup().get();
        browser.searchField.setText("Waltz");
        browser.searchSpinner.setSelection(1);
        // Idling the main looper lets the search that the spinner selection triggers run, and its
        // toast appear, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No results for Waltz", ShadowToast.getTextOfLatestToast());
        shadowOf(browser.getListView()).performItemClick(0);
        // The rows from before the failed search stay in the list, so the one installed track can
        // still be chosen.
        shadowOf(browser.getListView()).performItemClick(0);
        assertEquals("Backing Beat.ogg", shadowOf(browser).getResultIntent().getStringExtra("trackName"));
    }
}
