package com.game.framework;

/** Loads the sound effects (.ogg) and the music (.mid) from the assets. */
public interface Audio {

    Sound loadSound(String assetFile);

    /**
     * Music is streamed from its asset, while effects come back as Sound.
     */
    Music loadMusic(String assetFile);
}
