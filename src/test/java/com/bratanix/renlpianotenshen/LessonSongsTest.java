/*
 * Drives each lesson song from the Learn hub through the song list into its scene, taps the song's
 * keys, and checks the result banner, the shared score text, retry and the recorded totals. pick()
 * reaches a scene, play() taps a key sequence, and shareText() reads the text a share tap sends.
 * awaitFlag(), field() and set() reach into the scene's private state by reflection, so renaming
 * one of those scene fields breaks these tests at run time. PianoGameScreen keeps its end counts
 * in finalHitCount and finalMistakeCount, GameScreen in prevCorrect and prevWrong, and
 * assertThresholds() checks both against one table.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.game.framework.GameScene;

/** Lesson songs: the list the Learn hub opens, then PianoGameScreen (levels 1-3) or GameScreen (levels 4-10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LessonSongsTest {

    // Key x on the C4 keyboard, y on the keys' lower part.
    static final int C = 40, D = 120, E = 200, F = 280, G = 360, D5 = 680, KEY_Y = 420;
    /**
     * 30 taps, each one correct, so a clean run records 30 hits.
     */
    static final int[] ODE_TO_JOY = { E, E, F, G, G, F, E, D, C, C, D, E, E, D, D, E, E, F, G, G, F, E, D, C, C, D, E, D, C, C };
    /**
     * 11 taps, so a clean run scores 11 and two clean runs record 22 correct hits.
     */
    static final int[] AU_CLAIRE = { C, C, C, D, E, D, C, E, D, D, C };
    /**
     * 30 taps in runs of five, down from G and up from C.
     */
    static final int[] LEFT_WARM_UP = { G, F, E, D, C, G, F, E, D, C, C, D, E, F, G, C, D, E, F, G, G, F, E, D, C, C, D, E, F, G };

    @Test
    public void levelOneSongPlaysInPianoGameScreenThenNextShowsTheHubScore() throws Exception {
        AndroidBandGame game = GameDriver.start();
        PianoGameScreen scene = pick(game, "Ode To Joy", PianoGameScreen.class);
        awaitFlag(scene, "lessonActive");
        // F is not the song's first note, so this tap is a miss before the song starts: 30 hits
        // less 1 miss gives the "scored 29." checked below.
        GameDriver.tap(game, F, KEY_Y);
        play(game, ODE_TO_JOY);
        GameDriver.run(1000);
        assertSame(SoundBank.resultGreat, field(scene, "mainSprite"));
        assertTrue(shareText(game, 485, 420).contains("scored 29."));
        // Runs after the share check because it overwrites the end counts; the totals checked
        // after Next still come from play (30 hits, 1 miss).
        assertThresholds(scene, "finalHitCount", "finalMistakeCount", "mainSprite");
        // On the Great panel, Next is at x 350, retry at x 225 and share at x 485.
        GameDriver.tap(game, 350, 420);
        ScoreFormatter hub = GameDriver.awaitScene(game, ScoreFormatter.class);
        // 30 hits and 1 miss are recorded: the total is all notes plus the hits.
        assertEquals(61, game.getTotalScore());
        assertEquals("61", hub.percentText);
    }

    @Test
    public void secondOctaveButtonSlidesFromTheFirstOctaveToTheSecond() throws Exception {
        AndroidBandGame game = GameDriver.start();
        PianoGameScreen scene = pick(game, "Ode To Joy", PianoGameScreen.class);
        // A tap on the first octave button, then on the second; each run lets its slide finish
        // before the next tap.
        GameDriver.tap(game, 290, 194);
        GameDriver.run(1500);
        GameDriver.tap(game, 340, 194);
        GameDriver.run(1500);
        assertSame(SoundBank.slotTile2, field(scene, "currentPanel"));
        // Once the slide ends, the flag is back to false and the second panel is the one shown.
        assertEquals(false, field(scene, "octaveSliding"));
    }

    @Test
    public void leftHandWarmUpRetryReplaysTheSongWhoseKeysNoLongerPressTheResultButtons() throws Exception {
        AndroidBandGame game = GameDriver.start();
        PianoGameScreen scene = pick(game, "Left Hand Warm-up", PianoGameScreen.class);
        awaitFlag(scene, "lessonActive");
        play(game, LEFT_WARM_UP);
        GameDriver.run(1000);
        assertSame(SoundBank.resultGreat, field(scene, "mainSprite"));
        // Retry on the Great panel; the scene's step index moves back to where the song starts
        // again.
        GameDriver.tap(game, 225, 420);
        assertEquals(13, field(scene, "stepIndex"));
        // Drains every start so far, so the null check below sees only what the next tap starts.
        while (shadowOf(game).getNextStartedActivity() != null) {
        }
        // The B key lies where the result panel's share button was.
        GameDriver.tap(game, 485, 420);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void levelSixSongPlaysInGameScreenAndRetryRestartsIt() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "Au Claire De La Lune", GameScreen.class);
        // The hint shows once the scene is ready for keys; tapping earlier could be lost.
        awaitFlag(scene, "hintVisible");
        play(game, AU_CLAIRE);
        GameDriver.run(1000);
        assertSame(SoundBank.resultGreat, field(scene, "background"));
        // 11 hits and no misses give a score of 11.
        assertTrue(shareText(game, 485, 420).contains("scored 11"));
        GameDriver.tap(game, 225, 420);
        // After retry the stage is back to the song's own stage, the same value checked after
        // retry in the Failed case.
        assertEquals(12, field(scene, "currentStage"));
        // While the song plays again, a key where share was is only a key.
        GameDriver.tap(game, 485, KEY_Y);
        Intent started = shadowOf(game).peekNextStartedActivity();
        // Another start is allowed here; only a share chooser would mean the old panel button
        // still answered.
        assertTrue(started == null || !Intent.ACTION_CHOOSER.equals(started.getAction()));
        play(game, AU_CLAIRE);
        GameDriver.run(1000);
        GameDriver.tap(game, 350, 420);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        // Both runs count: 11 correct hits on the first and 11 on the second.
        assertEquals(22, LessonsSongs.correctHits(game));
    }

    @Test
    public void scoreIsHitsLessMissesButNeverBelowZero() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "Au Claire De La Lune", GameScreen.class);
        awaitFlag(scene, "hintVisible");
        // 12 wrong taps before the song: 11 hits less 12 misses is -1, which the score clamps to
        // 0.
        for (int i = 0; i < 12; i++) {
            GameDriver.tap(game, F, KEY_Y);
        }
        play(game, AU_CLAIRE);
        GameDriver.run(1000);
        // The Failed panel has retry and share only.
        assertTrue(shareText(game, 420, 420).contains("scored 0."));
        // On the Failed panel retry is at x 290 and share at x 420, not at the Great panel's x 225
        // and x 485.
        GameDriver.tap(game, 290, 420);
        assertEquals(12, field(scene, "currentStage"));
        assertEquals(11, LessonsSongs.correctHits(game));
        // Misses are read as all hits less correct ones: 23 - 11 = 12.
        assertEquals(12, (LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game)));
    }

    @Test
    public void gameScreenResultBannerThresholds() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "Au Claire De La Lune", GameScreen.class);
        awaitFlag(scene, "hintVisible");
        play(game, AU_CLAIRE);
        // The counts are overwritten straight after the song, before any run lets its result
        // screen settle.
        assertThresholds(scene, "prevCorrect", "prevWrong", "background");
    }

    @Test
    public void octaveTwoChosenFromOctaveOneIsShown() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "Au Claire De La Lune", GameScreen.class);
        awaitFlag(scene, "hintVisible");
        GameDriver.tap(game, 300, 195);
        GameDriver.run(2000);
        assertSame(SoundBank.octavePanel1, field(scene, "currentPanel"));
        // From octave one, x 338 picks octave two; x 300 first opened octave one.
        GameDriver.tap(game, 338, 195);
        GameDriver.run(2000);
        assertSame(SoundBank.octavePanel2, field(scene, "currentPanel"));
        assertTrue(!(Boolean) field(scene, "moving"));
    }

    @Test
    public void keyNinePlaysLessonSevensChordNoteAsKeyFourDoes() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "Harmonic Rockin Intervals", GameScreen.class);
        awaitFlag(scene, "hintVisible");
        // In lesson 7 key 9 answers key 4's notes: here the sixth, the first of a chord with G.
        play(game, new int[] { F, E, E, D, D, D5, G, G, G, G, G, E, D, D, C, C, E, G, G, G, G, G });
        GameDriver.run(1000);
        // No misses means all 22 taps, including D5 as the sixth, counted as correct.
        assertEquals(0, LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game));
        assertEquals(9, field(scene, "currentStage"));
    }

    @Test
    public void keyNineStartsMyFifthsSecondPartAtTheSheetStart() throws Exception {
        AndroidBandGame game = GameDriver.start();
        GameScreen scene = pick(game, "My Fifth", GameScreen.class);
        awaitFlag(scene, "hintVisible");
        play(game, new int[] { C, C, C, G, F, E, E, E });
        GameDriver.run(2000);
        // The ninth note, D, played on key 9 turns to the second part, which starts at x 700.
        GameDriver.tap(game, D5, KEY_Y, 40);
        awaitFlag(scene, "lesson8Song2SecondPart");
        assertSame(SoundBank.lesson8Song2Part2, field(scene, "background"));
        assertTrue((Integer) field(scene, "pictureX") > 600);
    }

    /**
     * More than 2 misses fail; misses of at least half the hits (integer division) are Good; fewer
     * are Great. The result step grades the counts kept at the song's end on every frame.
     */
    static void assertThresholds(GameScene scene, String hits, String misses, String banner) throws Exception {
        // Each pair is hits, misses. Traces: 3 misses fail whatever the hits (11 or 40); 4 hits
        // give 4/2 = 2 and 2 misses reach it, so Good; 5/2 = 2 also gives Good; 6/2 = 3 and 2 < 3,
        // so Great; 0 misses give Great.
        int[][] cases = { { 11, 3 }, { 40, 3 }, { 4, 2 }, { 5, 2 }, { 6, 2 }, { 11, 0 } };
        Object[] banners = { SoundBank.resultFailed, SoundBank.resultFailed, SoundBank.resultGood, SoundBank.resultGood,
                SoundBank.resultGreat, SoundBank.resultGreat };
        for (int i = 0; i < cases.length; i++) {
            set(scene, hits, cases[i][0]);
            set(scene, misses, cases[i][1]);
            // Lets frames run so the result step grades the new counts before the banner is read.
            GameDriver.run(100);
            // The message names the failing pair, so a wrong banner shows which case broke.
            assertSame("hits " + cases[i][0] + ", misses " + cases[i][1], banners[i], field(scene, banner));
        }
    }

    /** Hub -> lesson songs column -> LessonsSongs (request 4) -> the song -> its scene. */
    static <T extends GameScene> T pick(AndroidBandGame game, String song, Class<T> type) {
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 100, 200);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        // The lesson songs column of the hub, started for a result with request code 4.
        GameDriver.tap(game, 400, 300);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        // Robolectric records the start but does not run the activity, so it is built here from
        // the recorded intent.
        LessonsSongs list = Robolectric.buildActivity(LessonsSongs.class, started.intent).setup().get();
        // The row is the song's index in the list's own array, so the name must match an entry
        // exactly; indexOf returns -1 for an unknown name.
        int row = Arrays.asList(LessonsSongs.songs).indexOf(song);
        list.getListView().performItemClick(null, row, row);
        // Picking a row sets the result and finishes the list.
        assertTrue(list.isFinishing());
        // Hands the list's result code back to the game as the answer to the recorded request, as
        // Android would on return.
        shadowOf(game).receiveResult(started.intent, shadowOf(list).getResultCode(), null);
        T scene = GameDriver.awaitScene(game, type);
        GameDriver.tap(game, 400, 50);
        return scene;
    }

    static void play(Activity game, int[] keys) {
        for (int x : keys) {
            GameDriver.tap(game, x, KEY_Y);
        }
    }

    /** Taps share with one share app installed and returns the text the chooser carries. */
    static String shareText(Activity game, int x, int y) {
        // Registers one app for text/plain ACTION_SEND, so the send intent resolves to at least
        // one app.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.Compose";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        GameDriver.tap(game, x, y);
        // The share tap starts a chooser that wraps the send intent as its EXTRA_INTENT; the text
        // is read from the wrapped intent.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static void awaitFlag(Object scene, String name) throws Exception {
        // Waits up to 500 steps of 20 ms, so a flag gets 10 s of game time to turn true.
        for (int i = 0; i < 500 && !(Boolean) field(scene, name); i++) {
            GameDriver.run(20);
        }
        // Fails with the field's name as the message if the flag never turned true.
        assertTrue(name, (Boolean) field(scene, name));
    }

    static Object field(Object scene, String name) throws Exception {
        // getDeclaredField looks only at the scene's own class, not its superclasses, so an
        // inherited field throws NoSuchFieldException.
        Field f = scene.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(scene);
    }

    static void set(Object scene, String name, int value) throws Exception {
        Field f = scene.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // setInt needs an int field, or one an int widens to.
        f.setInt(scene, value);
    }
}
