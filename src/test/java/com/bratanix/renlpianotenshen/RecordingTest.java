/*
 * Covers recording from start to saved file: the service's start, stop and naming, its folder
 * fallbacks, its handling of recorders that refuse, and the dialog that deletes or shares a saved
 * file. Three MediaRecorder shadows are swapped in per test through @Config(shadows=...) to act
 * like different devices. record() drives the service directly and returns it with savedFile set.
 * It marks storage mounted, starts, writes 4096 bytes into the output file as if audio had
 * arrived, then stops. The first test instead goes through the free-play piano and the
 * HostServices bridge, granting each permission request in turn.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

/** Recording in free play (host bridge, PianoRecordingService) and the actions on a recording (MiniDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecordingTest {

    /**
     * The service reads the same application context and default preferences, so edits made here
     * steer where and how it records.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * This app-specific folder on external storage is where recordings go when no folder is
     * chosen.
     */
    final File appFolder = new File(Environment.getExternalStorageDirectory(),
            "Android/data/" + context.getPackageName() + "/PianoRecordings");

    /** A device that refuses every audio source but the microphone once recording starts. */
    @Implements(MediaRecorder.class)
    public static class MicOnlyRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The source is refused at start rather than at setup, so the service learns of it
            // only once recording begins.
            if (getAudioSource() != MediaRecorder.AudioSource.MIC) {
                throw new IllegalStateException("source refused");
            }
            super.start();
        }
    }

    /** A device's recorder: prepare needs an output file, and stop throws while no audio has come. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            // Without an output path, prepare throws.
            if (getOutputPath() == null) {
                throw new IllegalStateException("no output file");
            }
            super.prepare();
        }

        @Implementation
        @Override
        protected void stop() {
            // An empty output file means no audio yet, so a stop straight after a start throws
            // here.
            if (new File(getOutputPath()).length() == 0) {
                throw new RuntimeException("stop failed");
            }
            super.stop();
        }
    }

    /** A device whose microphone cannot record either. */
    @Implements(MediaRecorder.class)
    public static class DeadMicRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Start throws whatever source is set, so a retry with the microphone fails too.
            throw new IllegalStateException("start failed");
        }
    }

    /** Records with the service as the host drives it; the microphone gives 4 KB. */
    PianoRecordingService record() throws Exception {
        // External storage is reported as mounted before the service chooses its folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().get();
        service.startRecording(new Date(), context);
        // Writing bytes directly gives the file a nonzero length, which DeviceRecorder's stop
        // requires.
        try (FileOutputStream out = new FileOutputStream(service.outputFile)) {
            out.write(new byte[4096]);
        }
        service.stopRecording(context, false);
        return service;
    }

    @Test
    public void recordAsksPermissionsThenSavesTheFileOpensItsActionsAndPlaysItBack() {
        AndroidBandGame game = FreePlayTest.openPiano();
        // (636,155) is the record button. Each tap asks for the next missing permission, audio
        // first and then storage.
        GameDriver.tap(game, 636, 155);
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.RECORD_AUDIO, ask.intent.getStringArrayExtra(HostServices.PERMISSIONS)[0]);
        // Answering with a grant lets the next tap go on to the following step.
        HostServices.allow(game, ask);
        GameDriver.tap(game, 636, 155);
        ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.intent.getStringArrayExtra(HostServices.PERMISSIONS)[0]);
        HostServices.allow(game, ask);

        GameDriver.tap(game, 636, 155);
        // The bridge is pumped four times before the service is checked for recording.
        for (int i = 0; i < 4; i++) {
            HostServices.serve();
        }
        assertTrue(HostServices.recorder.get().recording);
        // A second tap on the button stops and saves, and the game then starts MiniDialog with the
        // file's path and name.
        GameDriver.tap(game, 636, 155);

        Intent dialog = shadowOf(game).getNextStartedActivity();
        assertEquals(MiniDialog.class.getName(), dialog.getComponent().getClassName());
        File saved = new File(dialog.getStringExtra("filePath"));
        assertEquals(appFolder, saved.getParentFile());
        assertTrue(saved.getName().startsWith("Recording ") && saved.getName().endsWith(".3gp"));
        assertEquals(PianoRecordingService.lastFileName, dialog.getStringExtra("file"));
        assertTrue(saved.length() >= 4096);

        // (130,165) plays the new recording through the game's own player.
        GameDriver.tap(game, 130, 165);
        assertTrue(game.recordingPlayer.isPlaying());
    }

    @Test
    public void miniDialogDeletesTheRecordingAndReturnsDeletedRec() throws Exception {
        File saved = record().savedFile;
        Intent intent = new Intent(context, MiniDialog.class)
                .putExtra("filePath", saved.getPath()).putExtra("file", saved.getName());
        MiniDialog dialog = Robolectric.buildActivity(MiniDialog.class, intent).setup().get();
        // Row 0 deletes the file, shows a toast, and finishes with an OK result that carries
        // deletedRec.
        shadowOf(dialog.getListView()).performItemClick(0);
        assertFalse(saved.exists());
        assertEquals("Recording deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(shadowOf(dialog).getResultIntent().hasExtra("deletedRec"));
    }

    @Test
    public void fileTypeSetsTheExtensionAndTheSharedMimeType() throws Exception {
        // Each row holds a stored file-type value, the extension it gives and the MIME type the
        // share must carry. A new recording and a new dialog are made for each row.
        String[][] types = {{"0", ".3gp", "audio/3gpp"}, {"1", ".mp4", "audio/mp4"}, {"2", ".amr", "audio/amr"}};
        for (String[] type : types) {
            prefs.edit().putString("prefFileType", type[0]).commit();
            File saved = record().savedFile;
            assertTrue(saved.getName(), saved.getName().endsWith(type[1]));
            Intent intent = new Intent(context, MiniDialog.class)
                    .putExtra("filePath", saved.getPath()).putExtra("file", saved.getName());
            MiniDialog dialog = Robolectric.buildActivity(MiniDialog.class, intent).setup().get();
            // Row 1 shares. The started intent wraps the ACTION_SEND in EXTRA_INTENT, with the
            // file's URI as the stream.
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
        // A plain file named blocker means no folder can be made below it, so blocker/recs cannot
        // hold files.
        blocker.createNewFile();
        prefs.edit().putString("prefChosenDir", blocker.getPath() + "/recs").commit();
        File root = new File(Environment.getExternalStorageDirectory(), "PianoRecordings");
        // The service falls back to PianoRecordings at the storage root and writes that path back
        // as the chosen folder.
        assertEquals(root, record().savedFile.getParentFile());
        assertEquals(root.getPath(), prefs.getString("prefChosenDir", null));
    }

    @Test
    @Config(shadows = MicOnlyRecorder.class)
    public void aRefusedSourceIsRetriedWithTheMicrophoneIn3gp() throws Exception {
        // Source 1 with type 1 (.mp4) is asked for. MicOnlyRecorder refuses that source at start,
        // so the retry records from the microphone in .3gp, and 0 is stored as the source for
        // later recordings.
        prefs.edit().putString("prefAudioSource", "1").putString("prefFileType", "1").commit();
        PianoRecordingService service = record();
        assertTrue(service.savedFile.getName().endsWith(".3gp"));
        assertTrue(service.savedFile.exists());
        assertEquals("0", prefs.getString("prefAudioSource", null));
    }

    @Test
    public void theDurationInTheNameKeepsItsZeros() throws Exception {
        // 10500 ms gives "10 sec"; 605500 ms is 10 min 5.5 s and gives "10 min 5 secs". The half
        // second is dropped, and the zero in 10 is kept in both.
        String[][] cases = {{"10500", "Duration 10 sec.3gp"}, {"605500", "Duration 10 min 5 secs.3gp"}};
        for (String[] c : cases) {
            PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().get();
            service.startRecording(new Date(), context);
            // Moving startMillis back makes the stop see that many milliseconds elapsed without
            // waiting.
            service.startMillis -= Long.parseLong(c[0]);
            try (FileOutputStream out = new FileOutputStream(service.outputFile)) {
                out.write(new byte[4096]);
            }
            service.stopRecording(context, false);
            assertTrue(PianoRecordingService.lastFileName, PianoRecordingService.lastFileName.endsWith(c[1]));
        }
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aStopRightAfterTheStartSavesNothingAndDoesNotCrash() {
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().get();
        service.startRecording(new Date(), context);
        // No bytes were written, so DeviceRecorder's stop throws. The service must absorb that,
        // clear its recording flag and keep no saved file.
        service.stopRecording(context, false);
        assertFalse(service.recording);
        assertFalse(service.savedFile.exists());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void storageThatHoldsNoFileStartsNoRecordingAndDoesNotCrash() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        for (String blocker : new String[] {"blocker", "PianoRecordings", "Android"}) {
            // Files named blocker, PianoRecordings and Android block the chosen folder, the root
            // fallback and the app folder under Android/data, so no folder can be made.
            new File(root, blocker).createNewFile();
        }
        prefs.edit().putString("prefChosenDir", root + "/blocker/recs").commit();
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().get();
        service.startRecording(new Date(), context);
        assertFalse(service.recording);
    }

    @Test
    @Config(shadows = DeadMicRecorder.class)
    public void aMicrophoneThatFailsTooIsNotTakenForARecording() {
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, and DeadMicRecorder
        // makes every start fail.
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().startCommand(0, 1).get();
        assertFalse(service.recording);
        // The instance flag and the static flag must both stay false, and the toast reports that
        // recording is unsupported.
        assertFalse(PianoRecordingService.isRecording);
        assertEquals("This device doesn't support the recording feature", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlayerPlaysAgainAfterItsEndAndOneStoppedDoesNotCrashOnPlay() throws Exception {
        // Every data source is reported as 1000 ms long, so two seconds of looper time is enough
        // to reach the end.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicPlayer player;
        try (FileInputStream in = new FileInputStream(record().savedFile)) {
            player = new MusicPlayer(in.getFD());
        }
        // As on a device, a call in the wrong state throws.
        shadowOf(player.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
        // Play after completion must start playback again.
        player.play();
        assertTrue(player.isPlaying());
        player.stop();
        // Play after stop must not throw even with invalid-state emulation, since a stopped
        // MediaPlayer needs prepare before start; the test has no assertion after this call.
        player.play();
    }
}
