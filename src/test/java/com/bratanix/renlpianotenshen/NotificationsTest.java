package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.norsadex.AlarmService;

/** The evening reminder, the call counter, their notifications and the shortcut receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NotificationsTest {

    /**
     * Read once per instance and restored after each test, since setLocalTime replaces the
     * JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver keeps its call listener in a static; each test starts as a fresh process would.
        PhoneCallReceiver.listener = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock that Calendar.getInstance() reads to this week's day at hour:minute. */
    private static void setLocalTime(int day, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar wall = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        wall.setTimeInMillis(now);
        // With Locale.US the week starts on Sunday, so the day is picked within the Sunday to
        // Saturday around now.
        wall.set(Calendar.DAY_OF_WEEK, day);
        wall.set(Calendar.HOUR_OF_DAY, hour);
        wall.set(Calendar.MINUTE, minute);
        wall.set(Calendar.SECOND, 0);
        // The offset is the wanted wall time read as UTC minus now, so local time equals that wall
        // time. Now Friday 10:00 UTC with Friday 20:00 wanted gives +10 h, 36,000,000 ms.
        TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - now), "test"));
    }

    /** The notification 1200 shown, after checking it is on a channel that exists (else Android drops it). */
    private Notification posted() {
        Notification n = shadowOf(notifications).getNotification(1200);
        if (n != null) {
            assertNotNull(n.getChannelId());
            assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
        }
        return n;
    }

    /** Checks that the title is one of the four and that a lesson title opens a lesson, the others a song. */
    private Intent checkTexts(Notification n) {
        String title = n.extras.getString(Notification.EXTRA_TITLE);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AndroidBandGame.class.getName(), open.getComponent().getClassName());
        // With no saved lesson, the lesson title ends in 1.
        boolean lesson = title.equals(app.getString(R.string.complete) + " 1");
        assertTrue(title, lesson || Arrays.asList(app.getString(R.string.new_free_song),
                app.getString(R.string.trending_new_song), app.getString(R.string.new_top_song)).contains(title));
        assertEquals(lesson, open.hasExtra("isLesson"));
        assertEquals(!lesson, open.hasExtra("isGame"));
        return open;
    }

    /**
     * Each post reuses one PendingIntent with FLAG_UPDATE_CURRENT: a device replaces its extras,
     * Robolectric adds the new ones to the old. Cancelling the last one first leaves only the new.
     */
    private static void replaced(Notification last) {
        if (last != null) {
            last.contentIntent.cancel();
        }
    }

    @Test
    public void startSchedulesTheReminderWhichPostsOnAFridayEvening() {
        setLocalTime(Calendar.FRIDAY, 20, 0);
        GameDriver.start();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The alarm fires at 19:00 and repeats daily. The day check happens when the service runs.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent start = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmService.class.getName(), start.getComponent().getClassName());

        // The service is started with the alarm's own intent, as the alarm would start it.
        Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        checkTexts(posted());
    }

    @Test
    public void reminderPostsOnlyWednesdayFridayAndWeekendFrom19() {
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, new Intent()).create();
        // Posts from 19:00 through 23:59 on Wednesday, Friday, Saturday and Sunday only. Friday
        // 18:59 still posts nothing.
        int[][] cases = { // day, hour, minute, posts
            {Calendar.FRIDAY, 18, 0, 0}, {Calendar.FRIDAY, 18, 59, 0}, {Calendar.FRIDAY, 19, 0, 1},
            {Calendar.THURSDAY, 20, 0, 0}, {Calendar.WEDNESDAY, 23, 59, 1}, {Calendar.MONDAY, 21, 0, 0},
            {Calendar.SATURDAY, 19, 30, 1}, {Calendar.TUESDAY, 22, 0, 0}, {Calendar.SUNDAY, 20, 0, 1},
            {Calendar.SUNDAY, 8, 0, 0},
        };
        for (int[] c : cases) {
            setLocalTime(c[0], c[1], c[2]);
            // A running service gets each start; it clears its previous notification first.
            service.startCommand(0, 1);
            assertEquals(Arrays.toString(c), c[3] == 1, posted() != null);
        }
    }

    @Test
    public void reminderForALessonOpensTheCourseAtTheSavedLesson() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("prefLesson", 4).commit();
        setLocalTime(Calendar.SUNDAY, 19, 0);
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, new Intent()).create();
        Notification n = null;
        // The title differs between starts. Start again, cancelling the old intent, until a lesson
        // title comes.
        do {
            replaced(n);
            service.startCommand(0, 1);
            n = posted();
        } while (!shadowOf(n.contentIntent).getSavedIntent().hasExtra("isLesson"));
        assertEquals(app.getString(R.string.complete) + " 4", n.extras.getString(Notification.EXTRA_TITLE));

        // Sending the PendingIntent records the start on the application. The activity is then
        // built from that intent.
        n.contentIntent.send(app, 0, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        AndroidBandGame game = Robolectric.buildActivity(AndroidBandGame.class, opened).setup().get();
        // Lessons 4 to 20 are the note-count lessons.
        GameDriver.awaitScene(game, PianoGameScene.class);
    }

    @Test
    public void reminderPostsNothingWhenNotificationsAreOff() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefEnableNoti", false).commit();
        setLocalTime(Calendar.FRIDAY, 20, 0);
        Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
        assertNull(posted());
    }

    /**
     * Delivers a broadcast as Android does and Robolectric does not: to a new instance of each
     * receiver the manifest registers for it. Returns the first.
     */
    private BroadcastReceiver broadcast(Intent intent) throws Exception {
        BroadcastReceiver first = null;
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            // Each receiver needs a public no-argument constructor. onReceive runs synchronously
            // here.
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance();
            receiver.onReceive(app, intent);
            first = first == null ? receiver : first;
        }
        return first;
    }

    /** A call: the phone goes off hook, the broadcast comes, then the phone is idle again. */
    private void call() throws Exception {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call state is off hook while the broadcast is handled and idle again afterwards.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK)) instanceof PhoneCallReceiver);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    @Test
    public void fiftyFirstCallPostsANotificationThatOpensTheSongList() throws Exception {
        for (int i = 0; i < 50; i++) {
            call();
        }
        assertNull(posted());
        assertEquals(50, PreferenceManager.getDefaultSharedPreferences(app).getInt("prefNotiCounter", 0));
        call();
        Notification n = posted();
        // After the post the counter reads -50, so 101 more calls, -50 to 51, pass 50 again.
        assertEquals(-50, PreferenceManager.getDefaultSharedPreferences(app).getInt("prefNotiCounter", 0));
        // Every 101 calls after that another one comes, until one invites to a song.
        while (!checkTexts(n).hasExtra("isGame")) {
            replaced(n);
            for (int i = 0; i < 101; i++) {
                call();
            }
            // Each post is a new Notification object.
            assertTrue(n != posted());
            n = posted();
        }
        assertTrue(checkTexts(n).hasExtra("fromNoti"));

        n.contentIntent.send(app, 0, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AndroidBandGame.class.getName(), opened.getComponent().getClassName());
        AndroidBandGame game = Robolectric.buildActivity(AndroidBandGame.class, opened).setup().get();
        GameDriver.awaitScene(game, MenuScreen.class);
        // Robolectric lists the starts newest first, the song list after the notification's own start
        // of the app and the permission request (a start without a component): wait for the list.
        ShadowActivity.IntentForResult songs = null;
        // Up to 100 rounds of 20 ms frames.
        for (int i = 0; i < 100 && (songs == null || songs.intent.getComponent() == null
                || !songs.intent.getComponent().getClassName().equals(GameSongs.class.getName())); i++) {
            GameDriver.run(20);
            songs = shadowOf(game).getNextStartedActivityForResult();
        }
        assertEquals(GameSongs.class.getName(), songs.intent.getComponent().getClassName());
        assertTrue(songs.intent.hasExtra("fromNoti"));
        // Opening from the notification leaves gameMode off.
        assertFalse(AndroidBandGame.gameMode);
    }

    @Test
    public void callsCountedBeforeTheProcessWasKilledStillCount() throws Exception {
        for (int i = 0; i < 30; i++) {
            call();
        }
        // The process is killed: its listener is gone.
        ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).listen(PhoneCallReceiver.listener, PhoneStateListener.LISTEN_NONE);
        PhoneCallReceiver.listener = null;
        // 30 + 20 = 50 calls still post nothing. The 51st posts, so the count survived the lost
        // listener.
        for (int i = 0; i < 20; i++) {
            call();
        }
        assertNull(posted());
        call();
        assertNotNull(posted());
    }

    @Test
    public void installShortcutBroadcastReachesItsReceiverAndChangesNothing() throws Exception {
        // The receiver posts nothing and starts nothing.
        assertTrue(broadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")) instanceof InstallShortcutReceiver);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
