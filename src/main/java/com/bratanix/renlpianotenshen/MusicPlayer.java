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
			// prepared becomes true only if both setDataSource and prepare succeed. On an error the
			// player is released and prepared stays false, which the caller checks.
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception ex) {
			player.release();
		}
	}

	public void play() {
		try {
			// A stopped (released) player throws here and plays no more.
			if (player.isPlaying())
				return;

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
		// A completed player cannot be prepared again; stopped, play prepares and restarts it. After
		// an error the player cannot stop either, and play then fails as before.
		try { player.stop(); } catch (IllegalStateException e) { }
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
