/*
 * Background service that may post a promotional notification opening AndroidBandGame each time it
 * is started. onStartCommand records the current hour and calls checkAndNotify. checkAndNotify
 * clears the earlier notification and, on Wednesday, Friday, Saturday or Sunday from 19:00 on,
 * calls postNotification. postNotification picks one of four random messages, builds the matching
 * launch intent and large icon, and posts them under id 1200. The enable preference is read only
 * in onCreate, so a change takes effect only when the service is next created.
 */
package com.norsadex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.bratanix.renlpianotenshen.AndroidBandGame;
import com.bratanix.renlpianotenshen.GameSongs;
import com.bratanix.renlpianotenshen.PhoneCallReceiver;
import com.bratanix.renlpianotenshen.R;

import java.util.Calendar;
import java.util.Random;

public class AlarmService extends Service
{
	SharedPreferences prefs;
	boolean notificationsEnabled;
	static NotificationManager notificationManager;
	Notification notification;
	boolean notificationShown;
	int hourOfDay;
	String tickerText, subText, contentText;
	boolean lessonMode;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		notificationsEnabled = prefs.getBoolean("prefEnableNoti", true);
		tickerText = "";
		subText = "";
		contentText = "";
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Nothing happens for a null intent or when notifications were disabled at creation.
		if(intent != null && notificationsEnabled)
		{
			// Stored in a field because checkAndNotify reads it later instead of reading the clock
			// again.
			hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if(prefs == null)
			{
				prefs = PreferenceManager.getDefaultSharedPreferences(this);
			}
			prefs.edit();
			checkAndNotify();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressWarnings("deprecation")
	private void checkAndNotify()
	{
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		notification = new Notification(R.drawable.ic_launcher, tickerText, System.currentTimeMillis());
		
		// Removes the notification posted under id 1200 by an earlier run before deciding whether
		// to post again.
		if (notificationShown)
		{
			notificationManager.cancel(1200);
			notificationShown = false;
		}
		
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		
		// Only notify in the evening on Wednesday, Friday and the weekend
		if(day == Calendar.SUNDAY || day == Calendar.FRIDAY || day == Calendar.WEDNESDAY || day == Calendar.SATURDAY)
		{
			// HOUR_OF_DAY runs from 0 to 23, so hours 19 through 23 qualify, for example 21:30 on
			// a Friday.
			if(hourOfDay >= 19)
			{
				postNotification();
			}
		}
		
		// Set even when nothing was posted, so the next qualifying start issues a cancel.
		notificationShown = true;
	}
	
	public void postNotification()
	{
		try
		{
			Resources res = getResources();
			
			String text = res.getString(R.string.play_new_song);
			
			// nextInt(4) yields 0 to 3, one value per case, so the switch always assigns both
			// texts.
			int num = new Random().nextInt(4);
			switch (num)
			{
				case 0:
					tickerText = res.getString(R.string.new_free_song);
					text = res.getString(R.string.play_new_song);
					lessonMode = false;
					break;
				case 1:
					tickerText = res.getString(R.string.trending_new_song);
					text = res.getString(R.string.new_song_from) + " "	+ PhoneCallReceiver.randomArtistName();
					lessonMode = false;
					break;
				case 2:
					tickerText = res.getString(R.string.new_top_song);
					// Any index from 0 to length minus 1 is valid; an empty GameSongs.songTitles makes
					// nextInt throw, which the catch below swallows so no notification is posted.
					text = res.getString(R.string.come_play) + " \"" + GameSongs.songTitles[new Random().nextInt(GameSongs.songTitles.length)] + "\"";
					lessonMode = false;
					break;
				case 3:
					// Case 3 is the only one that sets lessonMode, which later selects the
					// isLesson extra and the lesson icon.
					tickerText = res.getString(R.string.complete) + " " + PhoneCallReceiver.getSavedLesson(AlarmService.this);
					text = res.getString(R.string.complete_lesson) + " " + PhoneCallReceiver.getSavedLesson(AlarmService.this);
					lessonMode = true;
					break;
			}
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setAutoCancel(true);
			
			Intent intent = new Intent(this, AndroidBandGame.class);
			
			if(lessonMode)
			{
				intent.putExtra("isLesson", "");
				Bitmap bm = PhoneCallReceiver.loadAssetBitmap(this, "piano_type.png");
				if(bm != null)
				{
					builder.setLargeIcon(bm);
				}
			}
			else
			{
				intent.putExtra("isGame", "");
				Bitmap bm = null;
				// Non-lesson messages pick either asset with equal odds; a null bitmap leaves the
				// large icon unset.
				if(new Random().nextInt(2) == 0)
				{
					bm = PhoneCallReceiver.loadAssetBitmap(this, "happy.png");
				}
				else
				{
					bm = PhoneCallReceiver.loadAssetBitmap(this, "songs.png");
				}
				if(bm != null)
				{
					builder.setLargeIcon(bm);
				}
			}
			
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// Every post uses request code 0, so FLAG_UPDATE_CURRENT overwrites the extras of the
			// pending intent left by an earlier post.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(pendingIntent);

			builder.setContentTitle(tickerText);
			builder.setContentText(text);
			builder.setTicker("");
			
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Id 1200 matches the cancel in checkAndNotify, so each post replaces the previous
			// one.
			notificationManager.notify(1200, PhoneCallReceiver.withChannel(this, builder.getNotification()));
		}
		catch (Exception e)
		{
			// Any failure, such as a missing resource, is only logged, and no notification is
			// posted.
			e.printStackTrace();
		}
	}
}
