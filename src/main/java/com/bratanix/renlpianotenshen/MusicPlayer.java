package com.bratanix.renlpianotenshen;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Thin wrapper over MediaPlayer. prepared records whether start may run without calling prepare
 * first.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {
	MediaPlayer player;
	boolean prepared = false;

	public MusicPlayer(FileDescriptor fd) {
		player = new MediaPlayer();
		try {
			player.setDataSource(fd);
			player.prepare();
			// prepared becomes true only if both setDataSource and prepare succeed. Errors are
			// swallowed, and play then retries prepare.
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception ex) {
		}
	}

	public void play() {
		if (player.isPlaying())
			return;

		try {
			// The same lock guards prepared in play, stop and onCompletion.
			synchronized (this) {
				if (!prepared)
					player.prepare();
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		player.stop();
		player.release();
		synchronized (this) {
			prepared = false;
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			prepared = false;
		}
	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}
}
