/*
 * Draws the scenes' images, sprite frames, text and rectangles into the host's frame buffer, and
 * decodes PNG assets into AndroidTile handles. Each draw method casts the Tile back to
 * AndroidTile, so only tiles from loadImage may be passed in. The two Paints and two Rects are
 * reused on every call, and each call overwrites what the previous one left on them.
 */
package com.game.framework.impl;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.game.framework.Canvas;
import com.game.framework.Tile;

/** Draws on the host's 800x480 frame buffer through an android.graphics.Canvas. */
class AndroidCanvas implements Canvas {

    private final AssetManager assets;
    private final android.graphics.Canvas canvas;
    private final Paint paint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    AndroidCanvas(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new android.graphics.Canvas(frameBuffer);
    }

    @Override
    public Tile loadImage(String assetPng, PixelFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each image is decoded with 4 bits per channel, ARGB_4444.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        try (InputStream in = assets.open(assetPng)) {
            return new AndroidTile(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image '" + assetPng + "'", e);
        }
    }

    @Override
    public void drawImage(Tile tile, float x, float y) {
        // A null paint draws at full opacity, whatever alpha the shared paint holds.
        canvas.drawBitmap(((AndroidTile) tile).bitmap, x, y, null);
    }

    @Override
    public void drawImageAlpha(Tile tile, float x, float y, int alpha) {
        // Alpha runs from 0 (invisible) to 255 (opaque) and stays on the shared paint; fillRect's
        // setColor replaces it with the color's own alpha before it draws.
        paint.setAlpha(alpha);
        canvas.drawBitmap(((AndroidTile) tile).bitmap, x, y, paint);
    }

    @Override
    public void drawScaledImage(Tile tile, int x, int y, int srcX, int srcY, int srcW, int srcH, int dstW, int dstH) {
        // Rect takes right and bottom edges, so the sizes are added to the corners; a 64x32 source
        // drawn as 128x64 comes out twice as large.
        srcRect.set(srcX, srcY, srcX + srcW, srcY + srcH);
        dstRect.set(x, y, x + dstW, y + dstH);
        canvas.drawBitmap(((AndroidTile) tile).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawSpriteFrame(Tile tile, int frame, int x, int y, int frameW, int frameH, int frameCount) {
        // Frames lie side by side in one row and the index wraps: frame 5 of 4 frames 64 wide
        // reads from srcX 5 % 4 * 64 = 64, the second frame; a frameCount of 0 throws
        // ArithmeticException.
        drawScaledImage(tile, x, y, frame % frameCount * frameW, 0, frameW, frameH, frameW, frameH);
    }

    @Override
    public void drawText(String text, int x, int y, float size, int color) {
        // y is the baseline of the text, not its top.
        canvas.drawText(text, x, y, textPaint(size, color, 255, Typeface.DEFAULT));
    }

    @Override
    public void drawTextAlpha(String text, int x, int y, float size, int color, int alpha) {
        canvas.drawText(text, x, y, textPaint(size, color, alpha, Typeface.DEFAULT));
    }

    @Override
    public void drawTitleText(String text, int x, int y, float size, int color) {
        canvas.drawText(text, x, y, textPaint(size, color, 255, Typeface.DEFAULT_BOLD));
    }

    @Override
    public void drawRotatedText(String text, int angleDeg, int x, int y, float size, int color) {
        // save and restore keep the rotation to this one text, which turns about its own start
        // point.
        canvas.save();
        canvas.rotate(angleDeg, x, y);
        drawText(text, x, y, size, color);
        canvas.restore();
    }

    @Override
    public void fillRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /**
     * Alpha is set after the color because setColor also replaces the paint's alpha with the
     * color's own.
     */
    private Paint textPaint(float size, int color, int alpha, Typeface typeface) {
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        textPaint.setTypeface(typeface);
        return textPaint;
    }
}
