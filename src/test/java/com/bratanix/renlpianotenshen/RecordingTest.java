package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

/** Recording in free play (host bridge, PianoRecordingService) and the actions on a recording (MiniDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecordingTest {

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final File appFolder = new File(Environment.getExternalStorageDirectory(),
            "Android/data/" + context.getPackageName() + "/PianoRecordings");

    /** A device that refuses every audio source but the microphone once recording starts. */
    @Implements(MediaRecorder.class)
    public static class MicOnlyRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            if (getAudioSource() != MediaRecorder.AudioSource.MIC) {
                throw new IllegalStateException("source refused");
            }
            super.start();
        }
    }

    /** Records with the service as the host drives it; the microphone gives 4 KB. */
    PianoRecordingService record() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().get();
        service.startRecording(new Date(), context);
        try (FileOutputStream out = new FileOutputStream(service.outputFile)) {
            out.write(new byte[4096]);
        }
        service.stopRecording(context, false);
        return service;
    }

    @Test
    public void recordAsksPermissionsThenSavesTheFileOpensItsActionsAndPlaysItBack() {
        AndroidBandGame game = FreePlayTest.openPiano();
        GameDriver.tap(game, 636, 155);
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.RECORD_AUDIO, ask.intent.getStringArrayExtra(HostServices.PERMISSIONS)[0]);
        HostServices.allow(game, ask);
        GameDriver.tap(game, 636, 155);
        ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.intent.getStringArrayExtra(HostServices.PERMISSIONS)[0]);
        HostServices.allow(game, ask);

        GameDriver.tap(game, 636, 155);
        for (int i = 0; i < 4; i++) {
            HostServices.serve();
        }
        assertTrue(HostServices.recorder.get().recording);
        GameDriver.tap(game, 636, 155);

        Intent dialog = shadowOf(game).getNextStartedActivity();
        assertEquals(MiniDialog.class.getName(), dialog.getComponent().getClassName());
        File saved = new File(dialog.getStringExtra("filePath"));
        assertEquals(appFolder, saved.getParentFile());
        assertTrue(saved.getName().startsWith("Recording ") && saved.getName().endsWith(".3gp"));
        assertEquals(PianoRecordingService.lastFileName, dialog.getStringExtra("file"));
        assertTrue(saved.length() >= 4096);

        GameDriver.tap(game, 130, 165);
        assertTrue(game.recordingPlayer.isPlaying());
    }

    @Test
    public void miniDialogDeletesTheRecordingAndReturnsDeletedRec() throws Exception {
        File saved = record().savedFile;
        Intent intent = new Intent(context, MiniDialog.class)
                .putExtra("filePath", saved.getPath()).putExtra("file", saved.getName());
        MiniDialog dialog = Robolectric.buildActivity(MiniDialog.class, intent).setup().get();
        shadowOf(dialog.getListView()).performItemClick(0);
        assertFalse(saved.exists());
        assertEquals("Recording deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(shadowOf(dialog).getResultIntent().hasExtra("deletedRec"));
    }

    @Test
    public void fileTypeSetsTheExtensionAndTheSharedMimeType() throws Exception {
        String[][] types = {{"0", ".3gp", "audio/3gpp"}, {"1", ".mp4", "audio/mp4"}, {"2", ".amr", "audio/amr"}};
        for (String[] type : types) {
            prefs.edit().putString("prefFileType", type[0]).commit();
            File saved = record().savedFile;
            assertTrue(saved.getName(), saved.getName().endsWith(type[1]));
            Intent intent = new Intent(context, MiniDialog.class)
                    .putExtra("filePath", saved.getPath()).putExtra("file", saved.getName());
            MiniDialog dialog = Robolectric.buildActivity(MiniDialog.class, intent).setup().get();
            shadowOf(dialog.getListView()).performItemClick(1);
            Intent share = shadowOf(dialog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(type[2], share.getType());
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void recorderFallsBackToTheAppFolderThenToTheStorageRoot() throws Exception {
        // No chosen folder: the app's folder on the card.
        assertEquals(appFolder, record().savedFile.getParentFile());

        // A chosen folder that cannot hold files: the card's root, kept as the chosen folder.
        File blocker = new File(Environment.getExternalStorageDirectory(), "blocker");
        blocker.createNewFile();
        prefs.edit().putString("prefChosenDir", blocker.getPath() + "/recs").commit();
        File root = new File(Environment.getExternalStorageDirectory(), "PianoRecordings");
        assertEquals(root, record().savedFile.getParentFile());
        assertEquals(root.getPath(), prefs.getString("prefChosenDir", null));
    }

    @Test
    @Config(shadows = MicOnlyRecorder.class)
    public void aRefusedSourceIsRetriedWithTheMicrophoneIn3gp() throws Exception {
        prefs.edit().putString("prefAudioSource", "1").putString("prefFileType", "1").commit();
        PianoRecordingService service = record();
        assertTrue(service.savedFile.getName().endsWith(".3gp"));
        assertTrue(service.savedFile.exists());
        assertEquals("0", prefs.getString("prefAudioSource", null));
    }
}
