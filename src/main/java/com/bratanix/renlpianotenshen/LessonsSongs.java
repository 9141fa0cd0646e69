package com.bratanix.renlpianotenshen;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * List of the lesson songs (StarRowView rows, "Lesson N" subtitles). Choosing one stores the
 * lesson, its song stage and the name on ScoreFormatter and returns RESULT_OK.
 */
public class LessonsSongs extends ListActivity {

	// Levels 1-3 play in PianoGameScreen, levels 4-10 in GameScreen; the stage is the song's step.
	static String[] songs = { "Right Hand Warm-up", "Ode To Joy", "Left Hand Warm-up", "Aura Lee",
			"The Grand Staff", "Mexican Hat Dance", "Au Claire De La Lune", "Tisket A Tasket",
			"Harmonic Rockin Intervals", "Good King", "My Fifth", "Jingle Bells", "Brother John" };
	/**
	 * lessons and stages run in parallel with songs. Entry i of each array describes the same
	 * song, so all three must keep the same length.
	 */
	static int[] lessons = { 1, 1, 2, 2, 3, 3, 6, 6, 7, 8, 8, 9, 10 };
	/**
	 * Example: index 1, Ode To Joy, is lesson 1 at stage 43.
	 */
	static int[] stages = { 34, 43, 13, 18, 12, 17, 12, 17, 8, 7, 11, 10, 19 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<FeedbackAttachment> items = new ArrayList<FeedbackAttachment>();
		for (int i = 0; i < songs.length; i++) {
			items.add(new FeedbackAttachment(this, songs[i], "Lesson " + lessons[i]));
		}
		setListAdapter(new SongAdapter(this, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ScoreFormatter.level = lessons[position];
		ScoreFormatter.selectedLesson = lessons[position];
		ScoreFormatter.selectedStage = stages[position];
		ScoreFormatter.songName = songs[position];
		// No extras are sent: AndroidBandGame (request 4) finds the choice on ScoreFormatter.
		setResult(RESULT_OK);
		finish();
	}

	/** Correct plus missed hits, as stored by the games in besiPreferences. */
	static int totalHits(Context context) {
		// A counter never written adds 0, so 12 correct and none missed give 12.
		return readHits(context, "prefCorrectHits") + readHits(context, "prefMissedHits");
	}

	static int correctHits(Context context) {
		return readHits(context, "prefCorrectHits");
	}

	// Missing, empty or unreadable values count as 0.
	private static int readHits(Context context, String key) {
		try {
			return Integer.parseInt(new EncryptedPrefs(context, "besiPreferences",
					"YOUR_PREFS_SECRET_KEY", true).get(key));
		} catch (Exception e) {
			return 0;
		}
	}
}
