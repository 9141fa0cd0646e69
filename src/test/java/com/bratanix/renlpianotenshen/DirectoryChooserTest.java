/*
 * Drives the folder chooser dialog the way a user does: the settings' browse button opens an
 * AlertDialog, and the tests then tap its list rows, send Back key presses, use its custom title
 * and press its positive button. After each step they check the list rows, the path shown in the
 * title, the footer label, the stored "prefChosenDir" value or the toast. The open, select and
 * newFolder helpers only act on the dialog that ShadowAlertDialog last recorded, so each must be
 * called after the dialog it targets has been shown.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/** The folder chooser that the settings' browse footer opens (added to the list below API 19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DirectoryChooserTest {

    /** Taps the folder with the given name in the chooser's list. */
    private static void open(AlertDialog chooser, String name) {
        // The row is found by comparing each adapter item with the name, so it only works while
        // the adapter's items are the folder names as plain strings.
        ListView list = chooser.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing folder fails the test here at the tap, rather than later at an assertion about
        // the list.
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void browseGoesIntoAndUpFoldersAndTheChosenOneShowsInTheFooter() throws Exception {
        File songs = new File(Environment.getExternalStorageDirectory(), "Songs");
        // mkdirs makes both Songs and Songs/Live, so the top level lists Songs and Songs lists
        // just the one child Live.
        new File(songs, "Live").mkdirs();
        Preferences prefs = PreferencesTest.open();
        prefs.browseButton.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        open(chooser, "Songs");
        assertEquals("Live", chooser.getListView().getAdapter().getItem(0));
        // Back goes up one level, from Songs to the top, rather than closing the dialog.
        chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Songs", chooser.getListView().getAdapter().getItem(0));
        open(chooser, "Songs");
        select(chooser);
        // Canonical paths are compared, so the chooser is expected to store and show the resolved
        // form of the folder path.
        assertEquals(songs.getCanonicalPath(), prefs.dirLabel.getText().toString());
        assertEquals(songs.getCanonicalPath(), PreferencesTest.stored(prefs).getString("prefChosenDir", null));
    }

    @Test
    public void backFromAFolderOutsideTheRootStopsAtTheTop() {
        File outside = RuntimeEnvironment.getApplication().getCacheDir();
        // commit writes synchronously, so the folder outside external storage is already stored
        // when the settings open and the chooser starts there.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefChosenDir", outside.getPath()).commit();
        Preferences prefs = PreferencesTest.open();
        prefs.browseButton.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Fifty presses are more than the depth of the cache folder's path, so the loop must end
        // at the filesystem root with the dialog still open.
        for (int i = 0; i < 50; i++) {
            chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        ViewGroup title = (ViewGroup) shadowOf(chooser).getCustomTitleView();
        // Child 0 of the custom title is the text that shows the current path.
        assertEquals("/", ((TextView) title.getChildAt(0)).getText().toString());
    }

    /** Presses the dialog's positive button; the dialog hands the press on through the main looper. */
    private static void select(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling the looper, the label, the preference and the toast would not have
        // changed yet when the caller's assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into "New folder" and returns the message shown. */
    private static String newFolder(AlertDialog chooser, String name) {
        ViewGroup title = (ViewGroup) shadowOf(chooser).getCustomTitleView();
        // Child 1 of the same title opens the name prompt, which becomes the latest dialog.
        title.getChildAt(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        select(ask);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewFolderIsMadeAndEnteredAndAFailedNameSaysWhy() {
        Preferences prefs = PreferencesTest.open();
        prefs.browseButton.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // A name containing a slash is refused with its own message; an empty name reaches the
        // create step and fails there.
        assertEquals("The folder name has invalid symbols", newFolder(chooser, "a/b"));
        assertEquals("Could not create '' folder", newFolder(chooser, ""));
        assertEquals("Folder created", newFolder(chooser, "Takes"));
        // The folder is created in the folder the chooser shows, which is external storage here.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Takes").isDirectory());
        select(chooser);
        // Pressing select right after creation picks Takes, so creating a folder also enters it.
        assertTrue(prefs.dirLabel.getText().toString().endsWith("/Takes"));
    }
}
