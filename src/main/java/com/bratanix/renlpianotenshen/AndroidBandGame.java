package com.bratanix.renlpianotenshen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.norsadex.AlarmService;

import java.io.FileInputStream;
import java.util.Calendar;

/**
 * The launcher activity and the game's host: it starts on AssetLoadScreen, takes the choices the
 * song lists and the audio browser send back, and keeps what the scenes save. Course progress and
 * flags live in the default SharedPreferences; the note counters live in the encrypted
 * "besiPreferences" that GMSActivity reads.
 */
public class AndroidBandGame extends GameHost {

	/** Set by a notification that invites to a song; the menu then opens the song list. */
	public static boolean gameMode;

	SharedPreferences prefs;
	EncryptedPrefs besiPreferences;
	/** A scene change asked for on the UI thread, run on the game thread by the next frame. */
	volatile Runnable pending;
	/**
	 * Path of the backing track, from the launching intent's audioFilePath or from AudioBrowser
	 * (request 2). It stays null until one is chosen.
	 */
	String backingTrackPath;
	/**
	 * Set when AudioBrowser (request 2) comes back without a choice. startBackingTrack reads it
	 * and clears it after one call.
	 */
	boolean trackDeclined;
	MusicPlayer backingTrack, recordingPlayer;
	PianoRecordingService recorder;
	/**
	 * True only when bindService succeeded; onDestroy reads it.
	 */
	boolean recorderBound;

	final ServiceConnection recorderConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// No binder comes where the service cannot run.
			if (binder instanceof PianoRecordingService.LocalBinder) {
				// recorder stays null until this runs, and stopRecording and playRecording do
				// nothing while it is null.
				recorder = ((PianoRecordingService.LocalBinder) binder).getService();
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			// The recorder calls check for null, so they do nothing until the service connects
			// again.
			recorder = null;
		}
	};

	@Override
	public GameScene getInitScene() {
		return new AssetLoadScreen(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded on every start, so a language chosen in Preferences shows when it starts us again.
		PlayerActivity.load(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// One more each time onCreate runs. getPlayCount reads it and starts from 0.
		prefs.edit().putInt("prefPlayCount", getPlayCount() + 1).apply();
		besiPreferences = new EncryptedPrefs(this, "besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
		// The evening reminder: AlarmService is started each day from 19:00 and decides itself whether to post.
		Calendar evening = Calendar.getInstance();
		// Only the hour is set; minutes and seconds stay those of now. At 20:15 the first start is
		// tomorrow at 19:15, and at 10:05 it is today at 19:05.
		evening.set(Calendar.HOUR_OF_DAY, 19);
		if (evening.before(Calendar.getInstance())) evening.add(Calendar.DATE, 1);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC, evening.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				PendingIntent.getService(this, 0, new Intent(this, AlarmService.class), PendingIntent.FLAG_IMMUTABLE));
		// PhoneCallReceiver hears calls, and the reminders post, only once the user allows them (Android 6 and 13).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS }, 3);

		Intent intent = getIntent();
		// Only the presence of isGame and isLesson is checked; their values are never read.
		if (intent.hasExtra("isGame")) {
			gameMode = true;
		}
		if (intent.hasExtra("isLesson")) {
			// Queued, not run here: getScene runs it on the game thread once AssetLoadScreen is no
			// longer the scene.
			pending = () -> AssetLoadScreen.loadLessonScreen(this);
		}
		if (intent.hasExtra("audioFilePath")) {
			backingTrackPath = intent.getStringExtra("audioFilePath");
		}
	}

	@Override
	public GameScene getScene() {
		// Run by the game thread before its next frame, once the start-up loading that the loaders
		// need is done.
		Runnable action = pending;
		// All three must hold: something is queued, the call is off the main thread, and loading
		// is done. Otherwise the action waits for a later frame.
		if (action != null && Looper.myLooper() != Looper.getMainLooper() && !(super.getScene() instanceof AssetLoadScreen)) {
			// Cleared before it runs, so a queued change runs once.
			pending = null;
			action.run();
		}
		return super.getScene();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result changes nothing, except that a declined audio choice is remembered
		// for startBackingTrack.
		if (resultCode != RESULT_OK) {
			if (requestCode == 2) {
				trackDeclined = true;
			}
			return;
		}
		if (requestCode == 1) {
			// The title from the song list (GameSongs.EXTRA_SONG) must be on
			// PlayerActivity.songName before the disc screen loads.
			PlayerActivity.songName = data.getStringExtra(GameSongs.EXTRA_SONG);
			pending = () -> AssetLoadScreen.loadDiscScreen(this);
		} else if (requestCode == 4) {
			// LessonsSongs has stored the chosen lesson, stage and song on ScoreFormatter.
			pending = () -> AssetLoadScreen.loadLevelLessonScreen(this);
		} else if (requestCode == 2) {
			// Only stored; the track starts on the next startBackingTrack call.
			backingTrackPath = data.getStringExtra("audioFilePath");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recorderBound) {
			// Unbinding a connection that was never bound throws, so this runs only after a
			// successful bindService.
			unbindService(recorderConnection);
		}
	}

	// ---- course progress ----

	public int loadLevel() {
		// Lesson, stage and unlocked level all read as 1 when nothing is saved yet.
		return prefs.getInt("prefLesson", 1);
	}

	public void saveLevel(int level) {
		prefs.edit().putInt("prefLesson", level).apply();
	}

	public int loadStage() {
		return prefs.getInt("prefStage", 1);
	}

	public void saveStage(int stage) {
		prefs.edit().putInt("prefStage", stage).apply();
	}

	public int loadUnlockedLevel() {
		return prefs.getInt("prefUnlockedLevel", 1);
	}

	public void saveUnlockedLevel(int level) {
		prefs.edit().putInt("prefUnlockedLevel", level).apply();
	}

	boolean flag(String key) {
		// Unset flags read false. setFlag only ever writes true, and nothing here clears a flag.
		return prefs.getBoolean(key, false);
	}

	void setFlag(String key) {
		prefs.edit().putBoolean(key, true).apply();
	}

	public boolean isLevel4Part1Cleared() { return flag("level4Part1"); }
	public boolean isLevel4Part2Cleared() { return flag("level4Part2"); }
	public boolean isLevel4Part3Cleared() { return flag("level4Part3"); }
	public boolean isLevel4Part4Cleared() { return flag("level4Part4"); }
	public boolean isLevel5Extra1Cleared() { return flag("level5Extra1"); }
	public boolean isLevel5Extra2Cleared() { return flag("level5Extra2"); }
	/**
	 * These keys are written by markLevel5LessonACleared and markLevel5LessonBCleared with the
	 * lesson word appended. Stage 5 is A + "One", stage 7 is B + "One", and stage 19 is B +
	 * "Three".
	 */
	public boolean isLevel5Stage5Cleared() { return flag("level5LessonAOne"); }
	public boolean isLevel5Stage7Cleared() { return flag("level5LessonBOne"); }
	public boolean isLevel5Stage10Cleared() { return flag("level5LessonATwo"); }
	public boolean isLevel5Stage12Cleared() { return flag("level5LessonBTwo"); }
	public boolean isLevel5Stage17Cleared() { return flag("level5LessonAThree"); }
	public boolean isLevel5Stage19Cleared() { return flag("level5LessonBThree"); }
	public boolean isLevel6Stage12Cleared() { return flag("level6Stage12"); }
	public boolean isLevel6Stage17Cleared() { return flag("level6Stage17"); }
	public boolean isLevel7Cleared() { return flag("level7"); }
	public boolean isLevel8Stage7Cleared() { return flag("level8Stage7"); }
	public boolean isLevel8Stage11Cleared() { return flag("level8Stage11"); }
	public boolean isLevel9Cleared() { return flag("level9"); }
	public boolean isLevel10Cleared() { return flag("level10"); }
	public void markLevel4Part1Cleared() { setFlag("level4Part1"); }
	public void markLevel4Part2Cleared() { setFlag("level4Part2"); }
	public void markLevel4Part3Cleared() { setFlag("level4Part3"); }
	public void markLevel4Part4Cleared() { setFlag("level4Part4"); }
	/**
	 * The getters above see this flag only when lesson is "One", "Two" or "Three".
	 */
	public void markLevel5LessonACleared(String lesson) { setFlag("level5LessonA" + lesson); }
	public void markLevel5LessonBCleared(String lesson) { setFlag("level5LessonB" + lesson); }
	public void markLevel6Stage12Cleared() { setFlag("level6Stage12"); }
	public void markLevel6Stage17Cleared() { setFlag("level6Stage17"); }
	public void markLevel7Cleared() { setFlag("level7"); }
	public void markLevel8Stage7Cleared() { setFlag("level8Stage7"); }
	public void markLevel8Stage11Cleared() { setFlag("level8Stage11"); }
	public void markLevel9Cleared() { setFlag("level9"); }
	public void markLevel10Cleared() { setFlag("level10"); }
	public boolean isBonusAUnlocked() { return flag("bonusA"); }
	public boolean isBonusBUnlocked() { return flag("bonusB"); }
	public boolean isBonusCUnlocked() { return flag("bonusC"); }
	public boolean isBonusDUnlocked() { return flag("bonusD"); }
	public boolean isBonusEUnlocked() { return flag("bonusE"); }
	public boolean isBonusFUnlocked() { return flag("bonusF"); }
	public void unlockBonusA() { setFlag("bonusA"); }
	public void unlockBonusB() { setFlag("bonusB"); }
	public void unlockBonusC() { setFlag("bonusC"); }
	public void unlockBonusD() { setFlag("bonusD"); }
	public void unlockBonusE() { setFlag("bonusE"); }
	public void unlockBonusF() { setFlag("bonusF"); }

	// ---- notes and figures ----

	int counter(String key) {
		// Unlike LessonsSongs.readHits, a value that does not parse throws here instead of
		// counting as 0.
		return Integer.parseInt(besiPreferences.get(key));
	}

	public void recordHit() {
		// Read, add one, write back. The count is kept as decimal text.
		besiPreferences.put("prefCorrectHits", String.valueOf(counter("prefCorrectHits") + 1));
	}

	public void recordMiss() {
		besiPreferences.put("prefMissedHits", String.valueOf(counter("prefMissedHits") + 1));
	}

	/** The same high score GMSActivity shows. */
	public int getTotalScore() {
		// Correct hits count twice, because totalHits already holds them once. 30 correct and 5
		// missed give 35 + 30 = 65.
		return LessonsSongs.totalHits(this) + LessonsSongs.correctHits(this);
	}

	public int getPlayCount() {
		return prefs.getInt("prefPlayCount", 0);
	}

	/** Notes played: correct plus missed. */
	public int getPrimaryStat() {
		return LessonsSongs.totalHits(this);
	}

	/** Correct notes. */
	public int getSecondaryStat() {
		return LessonsSongs.correctHits(this);
	}

	// Sheets and songs report their start, their end and a stage passed; the host has nothing to
	// change for them.
	public void enterPlayStage() {
	}

	public void leavePlayStage() {
	}

	public void onStageAdvanced() {
	}

	/** Every level's content ships with the app and its ready flag is set, so nothing is fetched. */
	public void requestLevel(String level) {
	}

	public void showToast(final String text, final int duration) {
		// Posted to the UI thread, so a scene on the game thread can call it.
		runOnUiThread(() -> Toast.makeText(getApplicationContext(), text, duration).show());
	}

	// ---- menu ----

	public void showOverlay(boolean show) {
		// Only true does anything; showOverlay(false) leaves the screen as it is.
		if (show) {
			startActivity(new Intent(this, ProPromo.class));
		}
	}

	/**
	 * Both pianos can record, so the recorder is bound before either opens; the free-play piano
	 * offers its backing-track button, shown off.
	 */
	public void prepareGame() {
		PianoScreen2.canPlayBackingTrack = true;
		PianoScreen2.backingTrackIcon = 2;
		// bindService returns false when the service cannot be bound. recorderBound then keeps
		// onDestroy from unbinding.
		recorderBound = bindService(new Intent(this, PianoRecordingService.class), recorderConnection, Context.BIND_AUTO_CREATE);
	}

	// ---- free-play piano ----

	/** Plays the chosen backing track, or lets the player choose one first. */
	public void startBackingTrack() {
		if (backingTrackPath == null) {
			// After the browser was left without a choice, the restart on resume does not open it again.
			if (!trackDeclined) {
				startActivityForResult(new Intent(this, AudioBrowser.class), 2);
			}
			// Cleared either way, so only the one call right after a declined choice is skipped.
			trackDeclined = false;
			return;
		}
		// A track already playing is stopped first, so two never play at once.
		stopBackingTrack();
		backingTrack = play(backingTrackPath, true);
	}

	public void stopBackingTrack() {
		if (backingTrack != null) {
			backingTrack.stop();
			backingTrack = null;
		}
	}

	/**
	 * Any exception, and a player that did not prepare, give null. Callers then hold null, meaning
	 * nothing is playing.
	 */
	MusicPlayer play(String path, boolean looping) {
		try (FileInputStream in = new FileInputStream(path)) {
			MusicPlayer player = new MusicPlayer(in.getFD());
			if (!player.prepared) {
				return null;
			}
			player.setLooping(looping);
			player.play();
			return player;
		} catch (Exception e) {
			return null;
		}
	}

	public boolean hasRecordPermission() {
		return checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	@SuppressLint("NewApi")
	public void requestRecordPermission() {
		runOnUiThread(() -> requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 3));
	}

	public boolean hasStoragePermission() {
		return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@SuppressLint("NewApi")
	public void requestStoragePermission() {
		runOnUiThread(() -> requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 3));
	}

	/** Starting the service starts a recording (PianoRecordingService.onStartCommand). */
	public void startRecording() {
		startService(new Intent(this, PianoRecordingService.class));
	}

	/** Saves the recording under its name and offers to delete or share it. */
	public void stopRecording(boolean isGame) {
		// Does nothing unless the service is bound and recording. A call from close with no
		// recording running therefore has no effect.
		if (recorder == null || !recorder.recording) {
			return;
		}
		recorder.stopRecording(this, isGame);
		stopService(new Intent(this, PianoRecordingService.class));
		// The dialog opens only for a file that exists on disk.
		if (recorder.savedFile.exists()) {
			Intent intent = new Intent(this, MiniDialog.class);
			intent.putExtra("filePath", recorder.savedFile.getPath());
			intent.putExtra("file", PianoRecordingService.lastFileName);
			startActivity(intent);
		}
	}

	/** Plays the last recording saved. */
	public void playRecording() {
		if (recorder == null || recorder.savedFile == null) {
			return;
		}
		if (recordingPlayer != null) {
			// The earlier playback is stopped first, so two recordings never overlap.
			recordingPlayer.stop();
		}
		recordingPlayer = play(recorder.savedFile.getPath(), false);
	}

	/** Leaves the piano for the menu, saving a recording still running. */
	public void close(boolean isGame) {
		// Does nothing when no recording is running.
		stopRecording(isGame);
		setScene(new MenuScreen(this));
	}
}
