/*
 * Counts phone calls so that, every so often, it can post a random promotional notification. Each
 * broadcast registers a single static CallStateListener with the TelephonyManager. Whenever the
 * call state changes to off-hook, the listener increments a counter stored in default shared
 * preferences. Once the saved count has reached 50, the next off-hook transition builds a
 * notification instead. The notification randomly advertises a song or the saved lesson, opens
 * AndroidBandGame with matching extras, and resets the stored counter.
 */
package com.bratanix.renlpianotenshen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PhoneCallReceiver extends BroadcastReceiver {
	/**
	 * Shared by all receiver instances; set each time a notification is shown.
	 */
	static NotificationManager notificationManager;
	Notification notification;
	
	//counter
	static CallStateListener listener;
	/**
	 * Set by every onReceive; the listener is an inner class, so it reads this field from the
	 * receiver instance that created it.
	 */
	Context context;
	int notiCounter=0;
	
	/**
	 * notificationShown decides whether the previous notification is cancelled first; isLesson
	 * carries the chosen notification kind from the switch to the intent extras.
	 */
	boolean notificationShown;	boolean isLesson;
	public class CallStateListener extends PhoneStateListener {
		/**
		 * Starts at idle, so the first reported state other than idle counts as a change.
		 */
		int lastCallState=TelephonyManager.CALL_STATE_IDLE;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// Repeated reports of the same state are ignored, so one call is counted only once.
			if(lastCallState==state){
				//No change in state
				return;
			}
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Both branches count, so any change to off-hook is counted: answering a ringing
				// call or starting an outgoing one. Ringing and idle states add nothing.
				if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
					//Incoming call answered
					incrementNotiCounter(context);
				}else{
					incrementNotiCounter(context);
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
					//Ring but no pickup from a miscall
				}

				break;
			}
			// Updated after the switch, so each branch can compare against the state before this
			// change.
			lastCallState = state;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast passes the same listener object to the TelephonyManager.
		if(listener==null) listener=new CallStateListener();

		this.context=context;

		TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		telephony.listen(listener,PhoneStateListener.LISTEN_CALL_STATE);
	}



	private void incrementNotiCounter(Context context) {
		SharedPreferences prefs=
				PreferenceManager.getDefaultSharedPreferences(context);
		// Counts up to 50 calls and notifies on the next; buildNotification sets the counter to
		// -50, so in-memory counting restarts 100 below the threshold.
		// The saved count is read first, so counting goes on after the process was killed.
		notiCounter=prefs.getInt("prefNotiCounter", notiCounter);
		// Example: a saved 49 becomes 50 and is stored without a notification; on the next
		// off-hook the saved 50 fails this test and the notification is shown instead.
		if(notiCounter<50){
			notiCounter++;
			SharedPreferences.Editor editor =
					PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putInt("prefNotiCounter", notiCounter);
			editor.commit();
		}else{
			showNotification(context);
		}
	}

	private void showNotification(Context context) {
		Resources resources = context.getResources();

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher, "", System.currentTimeMillis());

		// Cancels the earlier notification with the same id before posting the new one.
		if(notificationShown){
			notificationManager.cancel(1200);
			notificationShown=false;
		}
		buildNotification(context,"");
		notificationShown=true;
	}

	public static int getSavedLesson(Context context){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 1 when no lesson has been saved.
		return prefs.getInt("prefLesson", 1);
	}

	public void buildNotification(Context context, String title) {
		Resources resources = context.getResources();
		String text = resources.getString(R.string.play_new_song);

		// nextInt(4) gives 0 to 3, and every case sets the title, so the title argument is always
		// overwritten.
		int rand=new Random().nextInt(4);

		switch(rand){
		case 0:
			title = resources.getString(R.string.new_free_song);
			text = resources.getString(R.string.play_new_song);
			isLesson=false;
			break;

		case 1:
			title = resources.getString(R.string.trending_new_song);
			text = resources.getString(R.string.new_song_from) + " " + randomArtistName();
			isLesson=false;
			break;

		case 2:
			title = resources.getString(R.string.new_top_song);
			String[] songTitles = GameSongs.songTitles;
			// Picks any entry of the GameSongs.songTitles array at random.
			int index = new Random().nextInt(songTitles.length);
			text = resources.getString(R.string.come_play) + " \"" + songTitles[index] + "\"";
			isLesson=false;
			break;
			
		case 3:
			// The lesson number appears in both the title and the text.
			int lesson=getSavedLesson(context);
			title = resources.getString(R.string.complete) + " " + lesson;
			text = resources.getString(R.string.complete_lesson) + " " + lesson;
			isLesson=true;
		}
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);

		builder.setAutoCancel(true);
		
		Intent intent = new Intent(context, AndroidBandGame.class);
		intent.putExtra("fromNoti", "");
		// Lesson notifications use one fixed asset as their large icon; song notifications pick
		// one of two assets at random.
		if(isLesson){
			intent.putExtra("isLesson", "");

			Bitmap image=loadAssetBitmap(context, "piano_type.png");
			if(image!=null)	builder.setLargeIcon(image);
		}else{
			intent.putExtra("isGame", "");

			Bitmap image=null;
			int rand2 = new Random().nextInt(2);

			if(rand2==0){
				image=loadAssetBitmap(context, "happy.png");
			}else{
				image=loadAssetBitmap(context, "songs.png");
			}
			
			if(image!=null)	builder.setLargeIcon(image);
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras
		// of the earlier pending intent.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		builder.setContentIntent(pi);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setTicker("");
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Stored before posting; 100 more counted calls are needed before the counter reaches 50
		// again.
		notiCounter = -50;
		//save counter
		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("prefNotiCounter", notiCounter);
		editor.commit();
		// Uses the same id, 1200, that showNotification cancels.
		manager.notify(1200, withChannel(context, builder.getNotification()));
	}


	public static Bitmap loadAssetBitmap(Context context, String filename) { 
		// Returns null if the asset cannot be opened or decoded; callers check for null before
		// using it.
		Bitmap bitmap = null; 
		InputStream stream=null; 
		try { 
			stream=context.getAssets().open(filename); 
			bitmap = BitmapFactory.decodeStream(stream); 
		} 
		catch (IOException e) { 
		} 
		finally { 
			// The stream is closed on every path, and an error while closing is ignored.
			if (stream != null) { 
				try { 
					stream.close(); 
				} 
				catch (IOException e) { 
				} 
			} 
		} 
		return bitmap; 
	}

	/**
	 * From Android 8 a notification without a channel is dropped, and the support library's builder
	 * sets none: the built notification is put on the app's channel.
	 */
	public static Notification withChannel(Context context, Notification notification) {
		// Before Android 8 the notification is returned unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return notification;
		// The channel id is the same on every call, so repeated calls register the same
		// "reminders" channel.
		NotificationChannel channel = new NotificationChannel("reminders", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		return Notification.Builder.recoverBuilder(context, notification).setChannelId(channel.getId()).build();
	}

	public static String randomArtistName(){
		String[] artistNames={"BEETHOVEN","BEYONCE","CELINE DION","JOSEF MOHR","JOHN LEGEND","BOCCHERINI","VIVALDI","SHAKIRA","WIZ KHALIFA","CHARLIE PUTH","JAY Z","LINKING PARK","NAUGHTY BOY","THE BEATLES","HELENA","THE POLICE","ALAN WALKER","PHARELL WILLIAMS MILEY CYRUS"};
		// Returns an entry chosen at random from the fixed list.
		int rand=new Random().nextInt(artistNames.length);
		return artistNames[rand];
	}

}
