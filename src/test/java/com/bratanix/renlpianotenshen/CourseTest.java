package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.bratanix.renlpianotenshen.LessonSongsTest.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.game.framework.Sound;
import com.game.framework.impl.PlayerActivity;

/** The guided course: levels 1-3 (PianoGameScreen2) and 4-12 (PianoGameScene), entered from the Learn hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CourseTest {

    /** x of white keys 1-7 on the keyboard, tapped at y 420. */
    private static final int[] KEY_X = {0, 40, 120, 200, 280, 360, 440, 520};
    /** The lanes of level 3's second song (step 17), note by note. */
    private static final int[] SONG = {5, 3, 5, 3, 2, 3, 4, 2, 3, 1, 5, 3, 5, 3, 2, 3, 4, 2, 1};

    /** Saves the course progress a player left off at, then starts the app and opens the hub's Lessons column. */
    private static AndroidBandGame openLessons(int level, int step, int unlocked) {
        // commit writes synchronously, so the saved level, step and unlocked level are in place
        // before the app starts and reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("prefLesson", level).putInt("prefStage", step).putInt("prefUnlockedLevel", unlocked).commit();
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        // The menu tap at (100, 200) opens the hub, and (140, 300) opens its Lessons column.
        GameDriver.tap(game, 100, 200);
        GameDriver.awaitScene(game, ScoreFormatter.class);
        GameDriver.tap(game, 140, 300);
        return game;
    }

    /** Taps x,y every 300 ms (the intro runs some seconds first) until the condition holds. */
    private static void tapUntil(Activity activity, float x, float y, BooleanSupplier done) {
        // Stops after 50 taps, so a scene that never reaches the condition fails the assert
        // instead of hanging.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            GameDriver.tap(activity, x, y);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Plays level 3's second song from its first note, with the given number of wrong keys (key 7) among the notes. */
    private static void playSong(AndroidBandGame game, int misses) {
        // The hit and miss counts are taken before playing, so the asserts below measure this song
        // alone.
        int hits = LessonsSongs.correctHits(game);
        int missed = (LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game));
        // The first note is tapped until it registers exactly once; every later note is tapped
        // once.
        tapUntil(game, KEY_X[SONG[0]], 420, () -> LessonsSongs.correctHits(game) == hits + 1);
        for (int i = 1; i < SONG.length; i++) {
            // Each of the first misses notes gets one wrong tap on key 7 before it. Any misses
            // value above 18 still gives 18 wrong taps.
            if (i <= misses) {
                GameDriver.tap(game, KEY_X[7], 420, 40);
            }
            GameDriver.tap(game, KEY_X[SONG[i]], 420, 40);
        }
        GameDriver.run(300);
        // All 19 notes count as hits; the wrong taps show up only as misses.
        assertEquals(hits + SONG.length, LessonsSongs.correctHits(game));
        assertEquals(missed + misses, (LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game)));
    }

    @Test
    public void lessonsOpenLevelOneWhoseNextPagesThroughStepsAndWhoseKeysSound() {
        AndroidBandGame game = openLessons(1, 1, 1);
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        // The intro plays, then next pages on; each page is saved.
        tapUntil(game, 620, 140, () -> game.loadStage() == 2);
        for (int step = 3; step <= 7; step++) {
            GameDriver.tap(game, 620, 140);
            assertEquals(step, game.loadStage());
        }
        GameDriver.tap(game, 40, 140);
        // Back at (40, 140) steps one page down, from 7 to 6.
        assertEquals(6, game.loadStage());
        GameDriver.tap(game, 620, 140);

        // The key's sound is swapped for a recorder and restored in finally, so later tests keep
        // the real sound.
        Sound c4 = SoundBank.noteC4;
        List<Float> played = new ArrayList<>();
        SoundBank.noteC4 = played::add;
        try {
            GameDriver.tap(game, KEY_X[1], 420);
        } finally {
            SoundBank.noteC4 = c4;
        }
        // One tap plays the note exactly once.
        assertEquals(1, played.size());
    }

    @Test
    public void slotBButtonSlidesFromPanelOneToPanelTwo() {
        AndroidBandGame game = openLessons(1, 1, 1);
        PianoGameScreen2 scene = GameDriver.awaitScene(game, PianoGameScreen2.class);
        GameDriver.tap(game, 290, 194);
        GameDriver.run(1500);
        GameDriver.tap(game, 340, 194);
        GameDriver.run(1500);
        // ReflectionHelpers reads the scene's private field.
        assertSame(SoundBank.keyboardPanel2, ReflectionHelpers.getField(scene, "currentPanel"));
    }

    @Test
    public void finishingLevelOneAgainKeepsTheLaterLevelsUnlocked() {
        AndroidBandGame game = openLessons(1, 44, 5);
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        // From saved step 44, next wraps round to step 1, and the unlocked level stays at 5.
        tapUntil(game, 620, 140, () -> game.loadStage() == 1);
        assertEquals(5, game.loadUnlockedLevel());
        // Tapped in pairs up to 30 times, because the level button shows only after the intro.
        for (int i = 0; i < 30 && !(game.getScene() instanceof PianoGameScene); i++) {
            GameDriver.tap(game, 750, 160);
            GameDriver.tap(game, 470, 340);
        }
        GameDriver.awaitScene(game, PianoGameScene.class);
    }

    @Test
    public void songStepResumedFromItsSaveScoresHitsAndMissesAndGradesByMisses() {
        // Left off on the song page: coming back marks its first note again.
        AndroidBandGame game = openLessons(3, 17, 3);
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        // 7 misses still pass: next after the result goes on.
        playSong(game, 7);
        GameDriver.run(500);
        GameDriver.tap(game, 620, 140);
        // Together with the second run, this sets the pass limit at 7 misses: 7 goes on to 19,
        // while 8 drops back to 14.
        assertEquals(19, game.loadStage());
        // Page 19 asks once to play the song again.
        GameDriver.tap(game, 620, 140);
        assertEquals(17, game.loadStage());
        // 8 misses fail: next goes back before the song.
        playSong(game, 8);
        GameDriver.run(500);
        GameDriver.tap(game, 620, 140);
        assertEquals(14, game.loadStage());
    }

    @Test
    public void savedStepIsRestoredAndLockedLevelsShowTheirText() {
        AndroidBandGame game = openLessons(1, 20, 3);
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        tapUntil(game, 620, 140, () -> game.loadStage() == 21);

        GameDriver.tap(game, 750, 160);
        GameDriver.tap(game, 470, 340);
        // With level 3 as the highest unlocked, level 4 is refused with its locked text as a
        // toast, and the scene stays on PianoGameScreen2.
        assertEquals(PlayerActivity.level4LockedText, ShadowToast.getTextOfLatestToast());
        assertTrue(game.getScene() instanceof PianoGameScreen2);
    }

    @Test
    public void levelFourFromTheGridOpensPianoGameScene() {
        AndroidBandGame game = openLessons(3, 2, 4);
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        // The level button shows once the intro is over; the grid's level 4 cell then opens level 4.
        for (int i = 0; i < 30 && !(game.getScene() instanceof PianoGameScene); i++) {
            GameDriver.tap(game, 750, 160);
            GameDriver.tap(game, 470, 340);
        }
        GameDriver.awaitScene(game, PianoGameScene.class);
        // Entering level 4 from the grid saves level 4 at step 1.
        assertEquals(4, game.loadLevel());
        assertEquals(1, game.loadStage());
    }

    @Test
    public void levelFourQuizJudgesAnswersAndItsLevelMenuReentersLevelOne() {
        AndroidBandGame game = openLessons(4, 5, 4);
        GameDriver.awaitScene(game, PianoGameScene.class);
        // The first note's right answer is the middle button.
        GameDriver.tap(game, 220, 440);
        // The wrong answer counts as one miss and no hit.
        assertEquals(1, (LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game)));
        assertEquals(0, LessonsSongs.correctHits(game));
        GameDriver.tap(game, 370, 440);
        assertEquals(1, LessonsSongs.correctHits(game));

        // Its level menu opens once the banner has shown; picking level 1 goes back to the first levels.
        for (int i = 0; i < 30 && !(game.getScene() instanceof PianoGameScreen2); i++) {
            GameDriver.tap(game, 750, 160);
            GameDriver.tap(game, 360, 240);
        }
        GameDriver.awaitScene(game, PianoGameScreen2.class);
        assertEquals(1, game.loadLevel());
    }

    @Test
    public void panelTwoChosenFromPanelOneIsShown() throws Exception {
        AndroidBandGame game = openLessons(4, 5, 4);
        PianoGameScene scene = GameDriver.awaitScene(game, PianoGameScene.class);
        GameDriver.tap(game, 300, 195);
        GameDriver.run(2000);
        assertSame(SoundBank.keyboardPanel1, field(scene, "panelImage"));
        GameDriver.tap(game, 338, 195);
        GameDriver.run(2000);
        assertSame(SoundBank.keyboardPanel2, field(scene, "panelImage"));
        // The slide must have finished, not just chosen panel two.
        assertTrue(!(Boolean) field(scene, "panelSliding"));
    }

    @Test
    public void keyNinePlaysLevelSevensChordNoteAsKeyFourDoes() throws Exception {
        AndroidBandGame game = openLessons(7, 8, 7);
        PianoGameScene scene = GameDriver.awaitScene(game, PianoGameScene.class);
        awaitFlag(scene, "stageActive");
        // In level 7 key 9 answers key 4's notes: here the sixth, the first of a chord with G.
        play(game, new int[] { F, E, E, D, D, D5, G, G, G, G, G, E, D, D, C, C, E, G, G, G, G, G });
        GameDriver.run(1000);
        // Zero misses means key 9 was taken as the right key for the sixth note.
        assertEquals(0, LessonsSongs.totalHits(game) - LessonsSongs.correctHits(game));
        // Playing all 22 notes moves the scene from stage 8 to stage 9.
        assertEquals(9, field(scene, "stage"));
    }

    @Test
    public void keyNineStartsLevelEightsSecondPageAtTheSheetStart() throws Exception {
        AndroidBandGame game = openLessons(8, 11, 8);
        PianoGameScene scene = GameDriver.awaitScene(game, PianoGameScene.class);
        awaitFlag(scene, "stageActive");
        play(game, new int[] { C, C, C, G, F, E, E, E });
        GameDriver.run(2000);
        // The ninth note, D, played on key 9 turns to page 2, which starts at x 700.
        GameDriver.tap(game, D5, KEY_Y, 40);
        // Waits for the scene to set its page-two flag before the background and position are
        // checked.
        awaitFlag(scene, "level8Stage11Page2Shown");
        assertSame(SoundBank.level8Sheet2Page2, field(scene, "stageBackground"));
        assertTrue((Integer) field(scene, "stageX") > 600);
    }
}
