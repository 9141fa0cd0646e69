package com.bratanix.renlpianotenshen;

import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

/**
 * The song game, opened with the song chosen in GameSongs. For now it shows the song on its disc
 * and the close button (740-800, 140-200, as on the free-play piano) that goes back to the menu.
 */
public class PianoGameScene2 extends GameScene {

	public PianoGameScene2(GameEngine engine) {
		super(engine);
	}

	/** Clears the song game's state; the menu and the free-play piano call it. */
	public static void resetAll() {
	}

	@Override
	public void update(float deltaTime) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		for (TouchEvent e : engine.getInput().getTouchEvents()) {
			if (e.type == 0 && e.x >= 740 && e.x <= 800 && e.y >= 140 && e.y <= 200) {
				engine.setScene(new MenuScreen(engine));
				return;
			}
		}
	}

	@Override
	public void render(float deltaTime) {
		Canvas g = engine.getGraphics();
		g.drawImage(SoundBank.blueGradient, 0, 0);
		g.drawImage(SoundBank.discImage, 250, 90);
		g.drawText(PlayerActivity.songName, 40, 60, 36, Color.WHITE);
		g.drawImage(SoundBank.deleteButton, 740, 140);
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
