package com.game.framework;

/** A loaded image, handed back to the Canvas that draws it. */
public interface Tile {
}
