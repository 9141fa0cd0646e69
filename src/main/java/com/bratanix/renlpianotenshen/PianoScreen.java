package com.bratanix.renlpianotenshen;

import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

/**
 * The game-mode piano, opened with the song chosen in GameSongs after the menu's left mode: the
 * middle keyboard page of the free-play piano, its record button (607-666, 126-185) and close
 * button (740-800, 140-200). What is recorded here is saved under the song's name.
 */
public class PianoScreen extends GameScene {

	GameHost host;
	/**
	 * Starts false on every new screen. It flips on each tap once both permissions are granted.
	 */
	boolean recording;

	public PianoScreen(GameEngine engine) {
		super(engine);
		host = (GameHost) engine;
	}

	@Override
	public void update(float deltaTime) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		for (TouchEvent event : engine.getInput().getTouchEvents()) {
			if (event.type != TouchEvent.TOUCH_DOWN) {
				continue;
			}
			int key = PianoGameScene2.keyAt(event.x, event.y);
			// A tap at x 740+ and y 190-200 lies on both the close button and E5; close wins.
			if (event.x >= 740 && event.y >= 140 && event.y <= 200) {
				// close(true) also saves a recording in progress under the song's name.
				host.close(true);
				return;
			}
			// The record button lies above y 190, so a tap there never plays a key.
			if (event.x >= 607 && event.x <= 666 && event.y >= 126 && event.y <= 185) {
				// As on the free-play piano: one permission asked per tap, then the toggle.
				if (!host.hasRecordPermission()) {
					host.requestRecordPermission();
				} else if (!host.hasStoragePermission()) {
					host.requestStoragePermission();
				} else if (!recording) {
					host.startRecording();
					recording = true;
				} else {
					host.stopRecording(true);
					recording = false;
				}
			} else if (key >= 0) {
				// Keys only sound here: nothing is judged or counted.
				PianoGameScene2.keySound(key).play(1f);
			}
		}
	}

	@Override
	public void render(float deltaTime) {
		Canvas g = engine.getGraphics();
		g.drawImage(SoundBank.background, 0, 0);
		g.drawImage(SoundBank.keyboardPage3, 0, 190);
		g.drawImage(SoundBank.lilDiscImage, 20, 40);
		g.drawText(PlayerActivity.songName, 140, 100, 30, Color.WHITE);
		g.drawImage(recording ? SoundBank.recordIndicator : SoundBank.recordButton, 607, 126);
		g.drawImage(SoundBank.closeButton, 740, 140);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}
}
