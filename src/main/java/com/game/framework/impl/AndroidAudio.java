/*
 * Loads sound effects and music from the app's assets. Every effect is decoded into the one shared
 * SoundPool and handed back as an AndroidSound holding its sample id, while each music file gets a
 * new AndroidMusic of its own. An asset that can't be opened surfaces as an unchecked
 * RuntimeException naming the file.
 */
package com.game.framework.impl;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.game.framework.Audio;
import com.game.framework.Music;
import com.game.framework.Sound;

/** Sound effects go into one SoundPool; each piece of music gets its own MediaPlayer. */
class AndroidAudio implements Audio {

    private final AssetManager assets;
    /**
     * At most 20 effects sound at once, and every AndroidSound from loadSound plays through this
     * pool.
     */
    private final SoundPool soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

    AndroidAudio(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Sound loadSound(String assetFile) {
        try (AssetFileDescriptor fd = assets.openFd(assetFile)) {
            // The id that load returns is the handle that AndroidSound passes to play later.
            return new AndroidSound(soundPool, soundPool.load(fd, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + assetFile + "'", e);
        }
    }

    @Override
    public Music loadMusic(String assetFile) {
        try (AssetFileDescriptor fd = assets.openFd(assetFile)) {
            return new AndroidMusic(fd);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + assetFile + "'", e);
        }
    }
}
