package com.bratanix.renlpianotenshen;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * What Android does around free play, under Robolectric: the device's media library, the
 * recording service run as started and bound, the permission dialog answered "Allow", and the
 * microphone. Robolectric's MediaRecorder writes nothing, so while the service records, serve()
 * writes audio data into the recorder's output file as a device's recorder would.
 */
final class HostServices {

    /**
     * These are the extra keys under which Android's permission dialog passes names and results.
     */
    static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The service is created in install(). A test must call install() before serve() uses this.
     */
    static ServiceController<PianoRecordingService> recorder;
    /** The binds that serve() has taken off the started services. */
    private static int binds;

    private HostServices() {
    }

    /** Before the app starts: a mounted card, a library with one track, the recorder that bindService reaches. */
    static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering under MediaStore's authority sends the app's media queries to MediaLibrary.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        addTrack("Backing Beat", "Drum Band", "Beats");
        Application app = RuntimeEnvironment.getApplication();
        recorder = Robolectric.buildService(PianoRecordingService.class).create();
        // The fresh service has had no binds yet, so the bind count starts again at zero.
        binds = 0;
        // Every bindService to the recording service receives this one service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PianoRecordingService.class), recorder.get().onBind(null));
    }

    /** Puts an audio file into the device's music folder and its row into the media library. */
    static String addTrack(String title, String artist, String album) {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + title + ".ogg");
        file.getParentFile().mkdirs();
        // Each track is a copy of the applause.ogg asset. Files.copy refuses an existing file, so
        // adding the same title twice fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("applause.ogg")) {
            Files.copy(in, file.toPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.ALBUM, album);
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        // The duration is 65000 ms, shown as 1:05.
        row.put(MediaStore.Audio.Media.DURATION, 65000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** The user allows what a permission request asks for; the dialog returns its answer. */
    static void allow(Activity activity, ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PERMISSIONS);
        // A start without permission names, or with the -1 request code the Launcher gives plain
        // starts, is not a permission request and is left unanswered.
        if (names != null && request.requestCode >= 0) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PERMISSIONS, names).putExtra(PERMISSIONS_RESULTS, new int[names.length]));
        }
    }

    /**
     * Runs each start of the recording service and lets the microphone fill a running recording.
     * Robolectric lists every bindService among the started services too (and each bind among the
     * bound connections); Android starts nothing on a bind, so as many of the listed services as
     * there were binds are only binds.
     */
    static void serve() {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        while ((started = host.getNextStartedService()) != null) {
            // Starts of other services are consumed and dropped.
            if (!started.getComponent().getClassName().equals(PianoRecordingService.class.getName())) {
                continue;
            }
            // While there are more bound connections than counted binds, the listed start is a
            // bind's entry and is not run.
            if (binds < host.getBoundServiceConnections().size()) {
                binds++;
            } else {
                // The start command is run with flags 0 and start id 1.
                recorder.withIntent(started).startCommand(0, 1);
            }
        }
        PianoRecordingService service = recorder.get();
        if (service.recording) {
            // The file is opened for appending, so each serve() during a recording adds 1024
            // bytes.
            try (OutputStream out = new FileOutputStream(service.outputFile, true)) {
                out.write(new byte[1024]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stands in for MediaStore's provider: the tracks inserted, with album and artist lists made from them. */
    public static class MediaLibrary extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                    + " _data TEXT, _display_name TEXT, duration INTEGER)");
            // Each album row takes the lowest track id and the artist of one of its tracks.
            db.execSQL("CREATE VIEW albums AS SELECT min(_id) AS _id, album, artist FROM media GROUP BY album");
            db.execSQL("CREATE VIEW artists AS SELECT min(_id) AS _id, artist, count(*) AS number_of_tracks"
                    + " FROM media GROUP BY artist");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The table or view is chosen by the URI's last segment: "media", "albums" or
            // "artists".
            return db.query(uri.getLastPathSegment(), columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes into media, whatever the URI names, and returns the new row's id
            // appended to it.
            return ContentUris.withAppendedId(uri, db.insert("media", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
