package com.game.framework.impl;

import android.graphics.Bitmap;

import com.game.framework.Tile;

/** A Tile over a Bitmap decoded from the assets. */
class AndroidTile implements Tile {

    /**
     * Package-visible so that AndroidCanvas can reach the bitmap after casting the Tile.
     */
    final Bitmap bitmap;

    AndroidTile(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
