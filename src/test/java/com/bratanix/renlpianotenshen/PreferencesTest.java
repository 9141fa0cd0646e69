/*
 * Drives the settings activity on a fixed 800x480 landscape screen and checks its defaults, its
 * footers, the two folder-hiding switches and the back key. Each test opens the activity with
 * open(). tap() and footer() then find list rows by preference identity or by exact footer text,
 * and stored() reads the default shared preferences the activity writes. The folder tests read
 * dirLabel and hiddenDir from the activity. They wait in awaitTransfer by pumping game time until
 * a given number of toasts has appeared, because a move reports only by toast when it finishes.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** The settings screen that the menu's settings tile starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PreferencesTest {

    /** Starts the settings with the intent the menu's settings tile sends. */
    static Preferences open() {
        Preferences prefs = Robolectric.buildActivity(Preferences.class).setup().get();
        // Idling the main looper runs whatever the activity posted during setup, so rows and
        // summaries are in place before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return prefs;
    }

    /** Taps the list row of the preference with the given key. */
    static void tap(Preferences prefs, String key) {
        ListView list = prefs.getListView();
        Preference preference = prefs.findPreference(key);
        // The match is by reference, so the row must hold the very object findPreference returned.
        // A key with no row clicks nothing, and the loop goes on past a match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // The position is passed as the id as well; no row view is inflated, so the view
                // argument is null.
                list.performItemClick(null, i, i);
            }
        }
    }

    /** The list footer showing the given text. */
    static View footer(Preferences prefs, String text) {
        ListAdapter adapter = prefs.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no convert view. Only rows that are TextViews
            // themselves can match, and the text must be equal in full, such as the whole folder
            // path.
            View row = adapter.getView(i, null, prefs.getListView());
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        // The settings test ignores the returned view, so this throw is its only check that a
        // footer exists.
        throw new AssertionError("no footer " + text);
    }

    static SharedPreferences stored(Preferences prefs) {
        return PreferenceManager.getDefaultSharedPreferences(prefs);
    }

    @Test
    public void settingsShowEveryPreferenceWithItsDefaultAndTheFooters() {
        Preferences prefs = open();
        // Three switches default to on and five to off. The casts fail if any key belongs to
        // something other than a CheckBoxPreference.
        String[] on = {"prefKeepScreenOn", "prefEnableNoti", "animate"};
        String[] off = {"prefInsertIntoMediaStore", "prefAutoSaveCloud", "prefWifiOnly", "prefHideFromPlayers", "prefHideFromManagers"};
        for (String key : on) {
            assertTrue(key, ((CheckBoxPreference) prefs.findPreference(key)).isChecked());
        }
        for (String key : off) {
            assertFalse(key, ((CheckBoxPreference) prefs.findPreference(key)).isChecked());
        }
        // Each pair holds a list preference key and the summary expected for its default entry.
        String[][] lists = {{"prefLanguage", "English"}, {"prefFileType", "3GP"}, {"prefAudioSource", "Microphone"}, {"prefAudioQuality", "AAC"}};
        for (String[] list : lists) {
            assertEquals(list[1], prefs.findPreference(list[0]).getSummary().toString());
        }
        // The expected folder footer is the external storage root path with /PianoRecordings
        // appended.
        String folder = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/PianoRecordings";
        for (String text : new String[] {"Recordings folder", folder, "Go Pro", "Send feedback", "Privacy policy"}) {
            footer(prefs, text);
        }
    }

    @Test
    public void hideFromPlayersWritesAndRemovesNomediaInTheChosenFolder() {
        Preferences prefs = open();
        // The label's text is used as a folder path here, so this relies on the label showing a
        // path while hide-from-managers is off.
        File nomedia = new File(prefs.dirLabel.getText().toString(), ".nomedia");
        // The first tap turns the switch on and writes .nomedia; the second turns it off and
        // removes the file.
        tap(prefs, "prefHideFromPlayers");
        assertTrue(nomedia.exists());
        tap(prefs, "prefHideFromPlayers");
        assertFalse(nomedia.exists());
    }

    @Test
    public void hideFromManagersCopiesTheRecordingsThenDeletesThemAndBack() throws Exception {
        Preferences prefs = open();
        File visible = new File(prefs.dirLabel.getText().toString());
        File hidden = new File(prefs.hiddenDir);
        // The visible folder may not exist yet, so it is created before the two files are written
        // into it.
        visible.mkdirs();
        new FileWriter(new File(visible, "take 1.3gp")).append("rec").close();
        new FileWriter(new File(visible, "notes.txt")).append("keep").close();

        tap(prefs, "prefHideFromManagers");
        // The toast count is cumulative over the test, so one toast means the first move has
        // reported.
        awaitTransfer(1);
        assertTrue(new File(hidden, "take 1.3gp").exists());
        assertFalse(new File(visible, "take 1.3gp").exists());
        // Only recordings are deleted from the source.
        assertTrue(new File(visible, "notes.txt").exists());
        // After hiding, the chosen-folder preference holds the hidden path, while the label shows
        // a fixed caption instead of that path.
        assertEquals(prefs.hiddenDir, stored(prefs).getString("prefChosenDir", null));
        assertEquals("Hidden folder", prefs.dirLabel.getText().toString());

        tap(prefs, "prefHideFromManagers");
        // The move back is done once a second toast has appeared.
        awaitTransfer(2);
        assertTrue(new File(visible, "take 1.3gp").exists());
        assertFalse(new File(hidden, "take 1.3gp").exists());
        assertEquals(visible.getPath(), stored(prefs).getString("prefChosenDir", null));
        assertEquals(visible.getPath(), prefs.dirLabel.getText().toString());
    }

    /** Waits for the move on its AsyncTask to report that it is done. */
    private static void awaitTransfer(int toasts) {
        awaitTransfer(toasts, "Recordings moved");
    }

    private static void awaitTransfer(int toasts, String message) {
        // This allows up to 250 steps of 20 ms of game time, about five seconds, and stops early
        // once enough toasts have been shown.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() < toasts; i++) {
            GameDriver.run(20);
        }
        // Only the latest toast is compared, so a wait that runs out shows up as wrong or missing
        // text rather than as a separate failure.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCopyKeepsTheRecordingsAndSaysSoBothWays() throws Exception {
        Preferences prefs = open();
        File visible = new File(prefs.dirLabel.getText().toString());
        File hidden = new File(prefs.hiddenDir);
        visible.mkdirs();
        new FileWriter(new File(visible, "take 1.3gp")).append("rec").close();
        // A folder of the recording's name in the way: the copy fails.
        new File(hidden, "take 1.3gp").mkdirs();
        tap(prefs, "prefHideFromManagers");
        awaitTransfer(1, "Could not move the recordings");
        // isFile rather than exists: the source must still hold the recording itself, not just
        // some entry of that name.
        assertTrue(new File(visible, "take 1.3gp").isFile());

        // The blocker is cleared and the direction reversed: a hidden recording whose name is
        // taken by a folder in the visible one, so the move back fails as well.
        new File(hidden, "take 1.3gp").delete();
        new FileWriter(new File(hidden, "take 2.3gp")).append("rec").close();
        new File(visible, "take 2.3gp").mkdirs();
        tap(prefs, "prefHideFromManagers");
        awaitTransfer(2, "Could not move the recordings");
        assertTrue(new File(hidden, "take 2.3gp").isFile());
    }

    @Test
    public void backAppliesTheChosenLanguageAndReturnsToTheGame() {
        Preferences prefs = open();
        // commit writes synchronously, so the back press below reads the new language at once.
        stored(prefs).edit().putString("prefLanguage", "de").commit();
        // The default locale is JVM-wide; the finally block restores it so later tests do not run
        // in German.
        Locale before = Locale.getDefault();
        try {
            // The key goes straight to onKeyDown, not through key dispatch, so only the activity's
            // own handler runs.
            prefs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("de", Locale.getDefault().getLanguage());
            assertEquals(AndroidBandGame.class.getName(), shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
            assertTrue(prefs.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }
}
