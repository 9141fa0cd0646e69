/*
 * Stores Alarm records in one SQLite table and reads them back. insertAlarm flattens an alarm to
 * column values through alarmToValues, and getAllAlarms rebuilds each row through cursorToAlarm.
 * The day mask is stored as a comma-joined text of seven booleans, and a missing tone is stored as
 * an empty string. Both converters must therefore keep the same encoding.
 */
package com.norsadex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AlarmDatabase extends SQLiteOpenHelper
{
	
	public AlarmDatabase(Context context)
	{
		// Schema version 1; raising it triggers onUpgrade.
		super(context, "alarmclock.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "name TEXT," + "hour INTEGER,"
				+ "minute INTEGER," + "days TEXT," + "weekly BOOLEAN," + "tone TEXT," + "enabled BOOLEAN " + ")");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Upgrades discard every stored alarm rather than migrating rows.
		db.execSQL("DROP TABLE IF EXISTS alarm");
		onCreate(db);
	}
	
	private Alarm cursorToAlarm(Cursor cursor)
	{
		Alarm alarm = new Alarm();
		
		alarm.id = cursor.getLong(cursor.getColumnIndex("_id"));
		alarm.name = cursor.getString(cursor.getColumnIndex("name"));
		alarm.hour = cursor.getInt(cursor.getColumnIndex("hour"));
		alarm.minute = cursor.getInt(cursor.getColumnIndex("minute"));
		alarm.weekly = cursor.getInt(cursor.getColumnIndex("weekly")) != 0;
		// An empty tone column maps back to a null Uri, matching the empty string written for a
		// null tone.
		alarm.tone = !"".equals(cursor.getString(cursor.getColumnIndex("tone"))) ? Uri.parse(cursor.getString(cursor.getColumnIndex("tone"))) : null;
		alarm.enabled = cursor.getInt(cursor.getColumnIndex("enabled")) != 0;
		// A stored value such as "true,false,false,false,false,false,true," splits into seven
		// entries because split drops the trailing empty piece; any entry other than "false"
		// counts as set.
		String[] weekdays = cursor.getString(cursor.getColumnIndex("days")).split(",");
		for (int i = 0; i < weekdays.length; i++)
		{
			alarm.setDay(i, !weekdays[i].equals("false"));
		}
		
		return alarm;
	}
	
	private ContentValues alarmToValues(Alarm alarm)
	{
		ContentValues values = new ContentValues();
		
		values.put("name", alarm.name);
		values.put("hour", alarm.hour);
		values.put("minute", alarm.minute);
		values.put("weekly", alarm.weekly);
		values.put("tone", alarm.tone != null ? alarm.tone.toString() : "");
		values.put("enabled", alarm.enabled);
		String days = "";
		for (int i = 0; i < 7; i++)
		{
			// Each day adds "true," or "false,", so the text always ends with a comma.
			days += alarm.isDay(i) + ",";
		}
		values.put("days", days);
		
		return values;
	}
	
	public long insertAlarm(Alarm alarm)
	{
		ContentValues values = alarmToValues(alarm);
		SQLiteDatabase db = getWritableDatabase();
		return db.insert("alarm", null, values);
	}
	
	public List<Alarm> getAllAlarms()
	{
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM alarm", null);
		List<Alarm> alarms = new ArrayList<Alarm>();
		while (cursor.moveToNext())
		{
			alarms.add(cursorToAlarm(cursor));
		}
		cursor.close();
		// Callers get null, not an empty list, when the table has no rows.
		if (alarms.isEmpty())
			return null;
		else
			return alarms;
	}
}
