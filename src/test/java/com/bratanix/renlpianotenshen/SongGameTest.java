/*
 * Plays songs through the real activity and scenes by taps, reading the song scene's static state
 * directly: its notes, hits, misses, countdown, paused and over flags. choose() completes the song
 * list's result the way GameSongs would, so the list activity never runs inside the game.
 * startSong() combines the menu tap, that choice and the wait for the song scene. Scores go
 * through EncryptedPrefs on the besiPreferences file, which several tests also write and read
 * directly. Game time moves only in GameDriver.run steps, so the static fields are read between
 * those steps.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.game.framework.impl.PlayerActivity;

/** The song list, the song game and the game-mode piano, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SongGameTest {

    /** Opens the song list from the songs tile and returns the given song to the host, as GameSongs does. */
    private static void choose(AndroidBandGame game, String song) {
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(GameSongs.class.getName(), started.intent.getComponent().getClassName());
        // receiveResult delivers an OK result carrying the song title to the activity, as if the
        // list had returned it.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(GameSongs.EXTRA_SONG, song));
    }

    private static AndroidBandGame startSong(String song) {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // (300,200) is the songs tile on the menu.
        GameDriver.tap(game, 300, 200);
        choose(game, song);
        GameDriver.awaitScene(game, PianoGameScene2.class);
        return game;
    }

    /** Taps key k of the middle page: white keys low on the key, black keys on the black key. */
    private static void tapKey(Activity game, int key) {
        // Keys 0 to 9 are white and 80 px wide, tapped at their center x at y 420; keys 10 and up
        // are black, placed by BLACK_X and tapped 23 px in at y 250. Key 3 is tapped at (280,420).
        GameDriver.tap(game, key < 10 ? 80 * key + 40 : PianoGameScene2.BLACK_X[key - 10] + 23, key < 10 ? 420 : 250);
    }

    private static int keyOf(FallingNote note) {
        // Keys are searched from 0 upward until noteX gives the note's x.
        for (int key = 0; ; key++) {
            if (PianoGameScene2.noteX(key) == note.x) {
                return key;
            }
        }
    }

    private static void awaitKeyboard(FallingNote note) {
        // Game time advances 20 ms at a time until the note's y reaches 150, where these tests tap
        // it.
        while (note.y < 150) {
            GameDriver.run(20);
        }
    }

    @Test
    public void songListShowsScoresAndReturnsAnUnlockedSong() {
        Application app = RuntimeEnvironment.getApplication();
        // Ode To Joy is saved as 40 before the list is built, so its row shows 40.
        new EncryptedPrefs(app, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true).put("Ode To Joy", "40");
        GameSongs songs = Robolectric.buildActivity(GameSongs.class).setup().get();
        assertEquals(GameSongs.songTitles.length, songs.getListAdapter().getCount());
        SongRowView ode = (SongRowView) songs.getListAdapter().getView(0, null, songs.getListView());
        assertEquals(40, ode.mScoreLabel);

        // Twinkle is locked (its video never rewards): it stays in the list.
        SongRowView twinkle = (SongRowView) songs.getListAdapter().getView(3, null, songs.getListView());
        // Clicking a locked song shows a toast and leaves the list open.
        songs.onListItemClick(songs.getListView(), twinkle, 3, 3);
        assertFalse(songs.isFinishing());
        assertEquals(app.getString(R.string.song_locked), ShadowToast.getTextOfLatestToast());

        songs.onListItemClick(songs.getListView(), ode, 0, 0);
        assertTrue(songs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        assertEquals("Ode To Joy", shadowOf(songs).getResultIntent().getStringExtra(GameSongs.EXTRA_SONG));
    }

    @Test
    public void equalScoresAreStoredUnalikeAndScoresStoredBeforeStillRead() {
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPrefs prefs = new EncryptedPrefs(app, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
        prefs.put("Ode To Joy", "40");
        prefs.put("Fur Elise - Beethoven", "40");
        SharedPreferences stored = app.getSharedPreferences("besiPreferences", Context.MODE_PRIVATE);
        // Two equal plaintexts are stored as two different raw values, so the set of stored values
        // has two members.
        assertEquals(2, new HashSet<Object>(stored.getAll().values()).size());
        assertEquals("40", prefs.get("Ode To Joy"));
        assertEquals("40", prefs.get("Fur Elise - Beethoven"));
        // "30" for "Jingle Bells" as it was stored before each value had its own IV.
        stored.edit().putString("1gaDja1o/uDMnRP+YnTu7A==", "R3hOWwrFNCIaevorxO8/BQ==").commit();
        // The older stored form must still read back.
        assertEquals("30", prefs.get("Jingle Bells"));
    }

    @Test
    public void playingASongSavesItsScoreForTheListAndTheHub() {
        AndroidBandGame game = startSong("Good King");
        assertEquals("Good King", PlayerActivity.songName);
        // Good King has 26 notes.
        assertEquals(26, PianoGameScene2.total);
        awaitKeyboard(PianoGameScene2.notes.get(0));
        // This tap comes before the loop and is the one miss counted at the end.
        tapKey(game, 0);
        // Each pass waits for the lowest note and taps its key, so each note is hit once.
        while (!PianoGameScene2.notes.isEmpty()) {
            FallingNote next = PianoGameScene2.notes.get(0);
            awaitKeyboard(next);
            tapKey(game, keyOf(next));
        }
        assertTrue(PianoGameScene2.over);
        assertEquals(26, PianoGameScene2.hits);
        assertEquals(1, PianoGameScene2.misses);

        EncryptedPrefs prefs = new EncryptedPrefs(game, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
        assertEquals("51", prefs.get("Good King"));
        assertEquals("26", prefs.get("prefCorrectHits"));
        assertEquals("1", prefs.get("prefMissedHits"));
        assertEquals("0", prefs.get("fastfingers"));
        GameSongs songs = Robolectric.buildActivity(GameSongs.class).setup().get();
        // Row 29 is Good King's row; the list and the hub total both read back the 51 saved above.
        assertEquals(51, ((SongRowView) songs.getListAdapter().getView(29, null, songs.getListView())).mScoreLabel);
        GMSActivity hub = Robolectric.buildActivity(GMSActivity.class).create().get();
        assertEquals(51, hub.getTotalSongScore());
        // (400,240) is the center control: it resumes from pause, and after a song ends it leads
        // back to the menu.
        GameDriver.tap(game, 400, 240);
    }

    @Test
    public void tapsAreJudgedAgainstTheLowestNote() {
        AndroidBandGame game = startSong("Ode To Joy");
        PianoGameScene2 scene = (PianoGameScene2) game.getScene();
        FallingNote first = PianoGameScene2.notes.get(0);
        // Taps during the countdown are not judged.
        tapKey(game, 2);
        assertEquals(0, PianoGameScene2.misses);
        while (PianoGameScene2.countdown > 0) {
            GameDriver.run(20);
        }
        // The right key before the note is on the keyboard, then a wrong key: two misses.
        assertTrue(first.y < 100);
        // Key 2 is the first note's key, tapped too early.
        tapKey(game, 2);
        awaitKeyboard(first);
        tapKey(game, 12);
        assertEquals(2, PianoGameScene2.misses);
        assertEquals(0, PianoGameScene2.hits);
        // A note at the bottom stops them all until it is hit.
        while (!FallingNote.finished) {
            GameDriver.run(20);
        }
        // Note 1 is tracked because note 0 is the one held at the bottom.
        int stopped = PianoGameScene2.notes.get(1).y;
        GameDriver.run(300);
        assertEquals(stopped, PianoGameScene2.notes.get(1).y);
        tapKey(game, 2);
        assertEquals(1, PianoGameScene2.hits);
        // After the hit, 46 notes are left.
        assertEquals(46, PianoGameScene2.notes.size());
        // Two misses and one hit still leave a score of 0.
        assertEquals(0, PianoGameScene2.score());
        GameDriver.run(300);
        assertTrue(PianoGameScene2.notes.get(0).y > stopped);
        // Pause stops the notes; play goes on.
        GameDriver.tap(game, 700, 160);
        assertTrue(PianoGameScene2.paused);
        GameDriver.tap(game, 400, 240);
        assertFalse(PianoGameScene2.paused);
        // Ten misses end the song; the score it earned (none) does not replace the saved one.
        new EncryptedPrefs(game, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true).put("Ode To Joy", "30");
        // Eight calls to judge(9) add to the two earlier misses, making the ten that end the song.
        for (int i = 0; i < 8; i++) {
            scene.judge(9);
        }
        assertTrue(PianoGameScene2.over);
        assertEquals("30", new EncryptedPrefs(game, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true).get("Ode To Joy"));
        assertEquals("0", new EncryptedPrefs(game, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true).get("survivor"));
        GameDriver.tap(game, 400, 240);
        GameDriver.awaitScene(game, MenuScreen.class);
    }

    @Test
    public void starsFollowTheSongListThresholds() {
        assertEquals(0, PianoGameScene2.stars(0, 94));
        assertEquals(2, PianoGameScene2.stars(1, 94));
        assertEquals(2, PianoGameScene2.stars(93, 94));
        assertEquals(3, PianoGameScene2.stars(94, 94));
    }

    @Test
    public void closingToTheMenuResetsTheSongGame() {
        AndroidBandGame game = startSong("Jingle Bells");
        PianoGameScene2 scene = (PianoGameScene2) game.getScene();
        while (PianoGameScene2.countdown > 0) {
            GameDriver.run(20);
        }
        scene.judge(9);
        // Closing must undo both the miss and the zeroed speed.
        FallingNote.speed = 0;
        // (770,170) closes the song and returns to the menu.
        GameDriver.tap(game, 770, 170);
        GameDriver.awaitScene(game, MenuScreen.class);
        assertNull(PianoGameScene2.notes);
        assertEquals(0, PianoGameScene2.misses);
        // The three-argument form compares as doubles with zero tolerance.
        assertEquals(3, PianoGameScene2.countdown, 0);
        assertEquals(210, FallingNote.speed, 0);
    }

    @Test
    public void gameModePianoRecordsUnderTheSongsName() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted beforehand, so the record tap starts recording without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This sets up the host bridge that serve() later drives.
        HostServices.install();
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // (700,200) then (280,280) open the piano in game mode, which asks for a song first.
        GameDriver.tap(game, 700, 200);
        GameDriver.tap(game, 280, 280);
        choose(game, "Ode To Joy");
        GameDriver.awaitScene(game, PianoScreen.class);
        // (630,150) is this piano's record button.
        GameDriver.tap(game, 630, 150);
        HostServices.serve();
        PianoRecordingService service = HostServices.recorder.get();
        assertTrue(service.recording);
        GameDriver.tap(game, 630, 150);
        PianoScreen piano = (PianoScreen) game.getScene();
        // Stopping is not immediate, so up to 500 steps of 20 ms wait for the scene's recording
        // flag to clear.
        for (int i = 0; i < 500 && piano.recording; i++) {
            GameDriver.run(20);
        }
        // The file name starts with the song's name followed by a space.
        assertTrue(PianoRecordingService.lastFileName.startsWith("Ode To Joy "));
        assertFalse(service.recording);
    }
}
