package com.bratanix.renlpianotenshen;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Song list of the game. Each row is a SongRowView with the song title and its saved score;
 * choosing an unlocked song returns RESULT_OK with the title in EXTRA_SONG.
 */
public class GameSongs extends ListActivity {

	/**
	 * AndroidBandGame reads the chosen title under this key for request 1.
	 */
	public static final String EXTRA_SONG = "songName";

	// Leaderboard order (GMSActivity pairs index i with its leaderboard). SongRowView picks cover,
	// stars and lock by substrings of these titles.
	public static String[] songTitles = { "Ode To Joy", "Fur Elise - Beethoven", "Jingle Bells",
			"Twinkle Twinkle Little Star", "If I were a Boy - Beyonce",
			"My Heart Will Go On - Celine Dion", "Silent Night - Josef Mohr", "Careless Whisper",
			"Happy Birthday", "Brother John", "We Wish You a Merry Christmas", "Mexican Hat Dance",
			"All of Me - John Legend", "Minuet - Boccherini", "Spring - Vivaldi", "Aura Lee",
			"La Bamba", "Waka Waka - Shakira", "See You Again - Wiz Khalifa ft Charlie Puth",
			"My Fifth", "Numb - Linking Park", "La La La - Naughty Boy ft Smith",
			"What a Wonderful World", "And I Love Her - The Beatles", "Auld Lang Syne",
			"Ave Maria", "Away in a Manger", "Broken Angel - Arash ft Helena",
			"Can't Help Falling In Love With You", "Good King",
			"Every Breath You Take - The Police", "You're Beautiful - James Blunt",
			"Santa Claus Is Coming To Town", "Faded - Alan Walker", "Happy - Pharell Williams",
			"Harry Porter - Theme Song", "Hickory Dickory Dock",
			"In the hall of the mountain king", "Let Her Go - Passenger" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EncryptedPrefs prefs = new EncryptedPrefs(this, "besiPreferences",
				"YOUR_PREFS_SECRET_KEY", true);
		ArrayList<FeedbackAttachment> items = new ArrayList<FeedbackAttachment>();
		for (String title : songTitles) {
			// Each title is also its key in besiPreferences, holding the best score
			// PianoGameScene2.finish writes. Renaming a title loses its score.
			items.add(new FeedbackAttachment(this, title, prefs.get(title)));
		}
		setListAdapter(new LessonAdapter(this, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A locked row returns no result and the list stays open.
		if (((SongRowView) v).locked) {
			Toast.makeText(this, getString(R.string.song_locked), Toast.LENGTH_SHORT).show();
			return;
		}
		// position indexes songTitles directly, so the rows must stay in array order.
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_SONG, songTitles[position]));
		finish();
	}
}
