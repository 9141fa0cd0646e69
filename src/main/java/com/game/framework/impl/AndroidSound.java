/*
 * Plays one sample, by its id, from the SoundPool shared by all effects.
 */
package com.game.framework.impl;

import android.media.SoundPool;

import com.game.framework.Sound;

/** A sound loaded into the SoundPool. */
class AndroidSound implements Sound {

    private final SoundPool soundPool;
    private final int soundId;

    AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        // Same volume on both channels, priority 0, no loop, normal rate.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
