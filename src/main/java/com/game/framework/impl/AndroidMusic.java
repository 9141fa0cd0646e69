/*
 * Plays one music asset on a MediaPlayer of its own and keeps track of whether that player is
 * prepared. A MediaPlayer that has been stopped must be prepared again before it can start, so
 * stop clears the flag and play prepares again, synchronously, when the flag is clear.
 */
package com.game.framework.impl;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.game.framework.Music;

/** A piece of music on its own MediaPlayer. A stopped player is prepared again before it plays. */
class AndroidMusic implements Music {

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    AndroidMusic(AssetFileDescriptor fd) throws IOException {
        player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        // Prepares synchronously; an IOException here reaches loadMusic, which rethrows it
        // unchecked.
        player.prepare();
        prepared = true;
    }

    @Override
    public void play() {
        try {
            if (!prepared) {
                player.prepare();
                prepared = true;
            }
        } catch (IOException e) {
            // If preparing fails, start is never reached.
            throw new RuntimeException(e);
        }
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
        // The next play must prepare the player again before it starts.
        prepared = false;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }
}
