package com.bratanix.renlpianotenshen;

import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.Sound;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

/**
 * The song game, opened with the song chosen in GameSongs. After a 3-2-1 countdown the song's notes
 * (assets/songs/<title>.txt, one key name a word) fall toward the middle keyboard page. A tap on
 * the key of the lowest note once it is on the keyboard is a hit; any other key tap is a miss. A
 * note that reaches the bottom stops every note until it is hit. The song ends when every note is
 * hit, or at MAX_MISSES misses; its best score goes to besiPreferences under the song's title.
 */
public class PianoGameScene2 extends GameScene {

	/** The keys of PianoScreen2's middle page: 10 white keys C4-E5, then its 7 black keys. */
	static final String[] KEYS = { "C4", "D4", "E4", "F4", "G4", "A4", "B4", "C5", "D5", "E5",
			"C#4", "D#4", "F#4", "G#4", "A#4", "C#5", "D#5" };
	/**
	 * Left edges of the 7 black keys. In keyAt each one is 47 px wide and spans y 196-325.
	 */
	static final int[] BLACK_X = { 53, 146, 289, 378, 469, 612, 707 };
	/**
	 * Ten misses end the song. MAX_MISSES / 2 = 5 is the survivor threshold.
	 */
	static final int MAX_MISSES = 10;

	// The song in play. Static, so it lasts while the host pauses; resetAll clears it.
	static ArrayList<FallingNote> notes;
	/**
	 * total is the note count at load and does not change while notes are hit, so the full score
	 * stays 2 * total.
	 */
	static int total, hits, misses;
	static float countdown = 3;
	static boolean paused, over, waited;

	AndroidBandGame host;

	public PianoGameScene2(GameEngine engine) {
		super(engine);
		host = (AndroidBandGame) engine;
		// Only the first scene after resetAll loads the song. A scene made later keeps the notes
		// already falling.
		if (notes == null) {
			notes = new ArrayList<FallingNote>();
			try (Scanner in = new Scanner(host.getAssets().open("songs/" + PlayerActivity.songName + ".txt"))) {
				// Each note starts 100 px above the one before it.
				while (in.hasNext()) {
					// Example: the third note, added when the list holds 2, starts at y -240.
					notes.add(new FallingNote(noteX(Arrays.asList(KEYS).indexOf(in.next())), -40 - 100 * notes.size()));
				}
			} catch (IOException e) {
			}
			total = notes.size();
		}
	}

	/** Clears the song game's state; the menu and the free-play piano call it. */
	public static void resetAll() {
		notes = null;
		total = hits = misses = 0;
		countdown = 3;
		paused = over = waited = false;
		// The same speed judge restores after every hit.
		FallingNote.speed = 210.0F;
		FallingNote.finished = false;
	}

	/** The key under a touch, as KEYS indexes it, or -1: black keys over white keys, as on PianoScreen2. */
	static int keyAt(int x, int y) {
		for (int b = 0; b < BLACK_X.length; b++) {
			// Black keys are checked first because they lie over the white keys.
			if (x >= BLACK_X[b] && x <= BLACK_X[b] + 47 && y >= 196 && y <= 325) {
				return 10 + b;
			}
		}
		// White keys are 80 px wide from y 190. x 250 gives 3 (F4), and 800/80 = 10 is held at 9
		// (E5).
		return y >= 190 ? Math.min(x / 80, 9) : -1;
	}

	static Sound keySound(int key) {
		Sound[] sounds = { SoundBank.whiteKey21, SoundBank.whiteKey22, SoundBank.whiteKey23,
				SoundBank.whiteKey24, SoundBank.whiteKey25, SoundBank.whiteKey26, SoundBank.whiteKey27,
				SoundBank.whiteKey28, SoundBank.whiteKey29, SoundBank.whiteKey30, SoundBank.blackKey15,
				SoundBank.blackKey16, SoundBank.blackKey17, SoundBank.blackKey18, SoundBank.blackKey19,
				SoundBank.blackKey20, SoundBank.blackKey21 };
		// Same order as KEYS: 0-9 are the white keys, 10-16 the black keys.
		return sounds[key];
	}

	/** Where a key's note falls: centred on its white key, or on its black key. */
	static int noteX(int key) {
		// Example: D4 (1) falls at x 100, and C#4 (10) at 53 + 4 = 57.
		return key < 10 ? 80 * key + 20 : BLACK_X[key - 10] + 4;
	}

	/** Two points a hit, one off a miss, never below 0. */
	static int score() {
		// 20 hits and 7 misses give 33, and 3 hits with 10 misses give 0.
		return Math.max(0, 2 * hits - misses);
	}

	/** The stars the song list shows for a score: none for 0, three for the full score, else two. */
	static int stars(int score, int full) {
		// With 10 notes the full score is 20: 0 gives none, 20 gives three, and 1 to 19 give two.
		return score == 0 ? 0 : score >= full ? 3 : 2;
	}

	/** Judges a tap on a key against the lowest falling note. */
	void judge(int key) {
		keySound(key).play(1f);
		FallingNote next = notes.get(0);
		// Only the first note can be hit, and only once it is at y 150 or lower. A tap on its key
		// while it is higher counts as a miss.
		if (next.x == noteX(key) && next.y >= 150) {
			notes.remove(0);
			hits++;
			host.recordHit();
			// Remembers that a note had stopped at the bottom, which rules out fast fingers.
			waited |= FallingNote.finished;
			// Hitting the stopped note starts the fall again at the normal speed.
			FallingNote.speed = 210.0F;
			FallingNote.finished = false;
			if (notes.isEmpty()) {
				finish();
			}
		} else {
			misses++;
			host.recordMiss();
			SoundBank.ohSound.play(1f);
			if (misses >= MAX_MISSES) {
				finish();
			}
		}
	}

	/** Keeps the song's best score and sets the achievements GMSActivity reads. */
	void finish() {
		over = true;
		EncryptedPrefs prefs = host.besiPreferences;
		// Only a better score than the stored one replaces it.
		if (score() > Integer.parseInt(prefs.get(PlayerActivity.songName))) {
			prefs.put(PlayerActivity.songName, String.valueOf(score()));
		}
		int stars = stars(score(), 2 * total);
		if (stars > 0) {
			SoundBank.starSound.play(1f);
		}
		if (notes.isEmpty()) {
			// Survivor: a song finished with half the allowed misses or more. Fast fingers: every
			// note hit before it reached the bottom, without a miss.
			if (misses >= MAX_MISSES / 2) {
				prefs.put("survivor", "true");
			}
			if (misses == 0 && !waited) {
				prefs.put("fastfingers", "true");
			}
		}
		if (stars == 3) {
			prefs.put("isHero", "true");
		}
		// Read after this song's hits were recorded, so they count toward the 1000 and 5000 marks.
		int correct = host.counter("prefCorrectHits");
		if (correct >= 1000) {
			prefs.put("isVeteran", "true");
		}
		if (correct >= 5000) {
			prefs.put("isKing", "true");
		}
	}

	@Override
	public void update(float deltaTime) {
		// Closes the loading dialog on the first frame it is still showing.
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		for (TouchEvent event : engine.getInput().getTouchEvents()) {
			if (event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}
			int key = keyAt(event.x, event.y);
			// Checked before pause and keys, so close also works while paused.
			if (over || event.x >= 740 && event.y >= 140 && event.y <= 200) {
				// Close, or any tap once the song is over.
				engine.setScene(new MenuScreen(engine));
				return;
			}
			if (paused) {
				// Only a tap on the play button unpauses. Other taps keep the game paused and play
				// no key.
				paused = !(event.x >= 320 && event.x <= 480 && event.y >= 210 && event.y <= 270);
			} else if (event.x >= 670 && event.x <= 730 && event.y >= 130 && event.y <= 190) {
				paused = true;
			} else if (countdown <= 0 && key >= 0) {
				judge(key);
			}
		}
		if (over || paused) {
			return;
		}
		if (countdown > 0) {
			// render shows 3 above 2 s left, 2 above 1 s, then 1.
			countdown -= deltaTime;
			return;
		}
		// Lowest note first, so a note that stops stops the rest in the same frame.
		for (FallingNote n : notes) {
			n.update(deltaTime);
		}
	}

	@Override
	public void render(float deltaTime) {
		Canvas g = engine.getGraphics();
		g.drawImage(SoundBank.blueGradient, 0, 0);
		g.drawImage(SoundBank.keyboardPage3, 0, 190);
		for (FallingNote n : notes) {
			g.drawImage(SoundBank.noteImage, n.x, n.y);
		}
		g.drawText(PlayerActivity.songName, 20, 40, 30, Color.WHITE);
		g.drawImage(SoundBank.starImage, 20, 60);
		g.drawText(score() + "/" + 2 * total, 70, 92, 30, Color.WHITE);
		g.drawImage(SoundBank.closeButton, 740, 140);
		if (over) {
			g.drawImage(SoundBank.discImage, 250, 90);
			g.drawText(String.valueOf(score()), 370, 190, 48, Color.WHITE);
			for (int i = 0; i < stars(score(), 2 * total); i++) {
				g.drawImage(SoundBank.starImage, 329 + 50 * i, 280);
			}
			if (misses >= MAX_MISSES) {
				g.drawImage(SoundBank.manyMissesImage, 175, 20);
			}
		} else if (paused) {
			g.drawImage(SoundBank.playGameButton, 320, 210);
		} else if (countdown > 0) {
			g.drawImage(SoundBank.discImage, 250, 90);
			g.drawImage(countdown > 2 ? SoundBank.numberThree : countdown > 1 ? SoundBank.numberTwo
					: SoundBank.numberOne, 350, 190);
			// The song is played with one hand.
			g.drawImage(SoundBank.oneHandImage, 20, 100);
		} else {
			g.drawImage(SoundBank.pauseButton, 670, 130);
		}
	}

	@Override
	public void onPause() {
		// Leaving the app pauses a running song; a finished song stays over.
		paused = !over;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}
}
