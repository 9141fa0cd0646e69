/*
 * Round-trips two alarms through AlarmDatabase and checks each value read back: one alarm with
 * every field set and a mixed day pattern, and one left at its defaults.
 */
package com.norsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.net.Uri;

/** Alarms stored in SQLite and read back. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDatabaseTest {

    @Test
    public void insertedAlarmIsReadBackEqualWithItsDays() {
        AlarmDatabase database = new AlarmDatabase(RuntimeEnvironment.getApplication());
        // An empty table yields null, not an empty list.
        assertNull(database.getAllAlarms());

        Alarm alarm = new Alarm();
        alarm.name = "Practice";
        alarm.hour = 19;
        alarm.minute = 30;
        alarm.weekly = true;
        alarm.enabled = true;
        alarm.tone = Uri.parse("content://media/internal/audio/media/7");
        boolean[] days = {true, false, true, false, false, false, true};
        for (int i = 0; i < 7; i++) {
            alarm.setDay(i, days[i]);
        }
        // The id returned by insertAlarm must equal the id read back.
        long id = database.insertAlarm(alarm);
        // A second alarm without a tone, disabled and on no day.
        Alarm quiet = new Alarm();
        quiet.name = "Quiet";
        database.insertAlarm(quiet);

        List<Alarm> alarms = database.getAllAlarms();
        assertEquals(2, alarms.size());
        // Relies on getAllAlarms returning rows in insertion order.
        Alarm read = alarms.get(0);
        assertEquals(id, read.id);
        assertEquals("Practice", read.name);
        assertEquals(19, read.hour);
        assertEquals(30, read.minute);
        assertEquals(true, read.weekly);
        assertEquals(true, read.enabled);
        // Uri.equals compares string forms, so the stored tone must come back as the same string.
        assertEquals(alarm.tone, read.tone);
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + i, days[i], read.isDay(i));
        }
        Alarm second = alarms.get(1);
        // Fields left unset come back as defaults: no tone gives null, enabled is false and every
        // day is false.
        assertNull(second.tone);
        assertEquals(false, second.enabled);
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + i, false, second.isDay(i));
        }
    }
}
