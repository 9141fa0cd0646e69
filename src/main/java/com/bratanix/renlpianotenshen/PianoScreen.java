package com.bratanix.renlpianotenshen;

import android.graphics.Color;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

/**
 * The game-mode piano, opened with the song chosen in GameSongs after the menu's left mode. For
 * now it shows the song and the close button (740-800, 140-200, as on the free-play piano), which
 * leaves through the host like the free-play piano does.
 */
public class PianoScreen extends GameScene {

	GameHost host;

	public PianoScreen(GameEngine engine) {
		super(engine);
		host = (GameHost) engine;
	}

	@Override
	public void update(float deltaTime) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing()) {
			AssetLoadScreen.loadingDialog.cancel();
		}
		for (TouchEvent e : engine.getInput().getTouchEvents()) {
			if (e.type == 0 && e.x >= 740 && e.x <= 800 && e.y >= 140 && e.y <= 200) {
				host.close(true);
				return;
			}
		}
	}

	@Override
	public void render(float deltaTime) {
		Canvas g = engine.getGraphics();
		g.drawImage(SoundBank.blueGradient, 0, 0);
		g.drawImage(SoundBank.lilDiscImage, 40, 120);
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
