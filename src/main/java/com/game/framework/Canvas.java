package com.game.framework;

/**
 * The 800x480 frame the scenes draw on. Colours are ARGB ints, alpha runs 0-255 and text y is the
 * baseline.
 */
public interface Canvas {

    /**
     * ARGB4444 keeps 4 bits a channel, so each colour has only 16 levels.
     */
    enum PixelFormat {
        ARGB4444
    }

    Tile loadImage(String assetPng, PixelFormat format);

    void drawImage(Tile tile, float x, float y);

    /**
     * alpha 255 draws as drawImage does, and 0 draws nothing.
     */
    void drawImageAlpha(Tile tile, float x, float y, int alpha);

    /** Draws the source region (srcX, srcY, srcW x srcH) scaled to dstW x dstH at (x, y). */
    void drawScaledImage(Tile tile, int x, int y, int srcX, int srcY, int srcW, int srcH, int dstW, int dstH);

    /** Draws frame number frame (wrapping) of a strip of frameCount frames, each frameW x frameH, laid side by side. */
    void drawSpriteFrame(Tile tile, int frame, int x, int y, int frameW, int frameH, int frameCount);

    /**
     * y is the baseline: size-30 text at y 40 reaches up to about y 10.
     */
    void drawText(String text, int x, int y, float size, int color);

    void drawTextAlpha(String text, int x, int y, float size, int color, int alpha);

    /** Like drawText, in the bold title typeface. */
    void drawTitleText(String text, int x, int y, float size, int color);

    /** Like drawText, turned by angleDeg degrees around (x, y). */
    void drawRotatedText(String text, int angleDeg, int x, int y, float size, int color);

    /**
     * color is ARGB, so 0xFF000000 is opaque black.
     */
    void fillRect(int x, int y, int width, int height, int color);
}
