/*
 * Moves a note down at a shared per-second speed each frame and, once any note passes its depth
 * limit, stops and finishes all notes at once, since speed and finished are static.
 */
package com.bratanix.renlpianotenshen;

public class FallingNote {
	public int x, y;
	public boolean active;
	public static boolean finished;
	public static float speed = 210.0F;

	public FallingNote(int x, int y) {
		this.x = x;
		this.y = y;
		active = true;
		finished = false;
	}

	public void update(float deltaTime) {
		// A note at x 900 never moves. y += float truncates to int, so 210 × 0.016 s = 3.36 adds
		// 3.
		if (x!=900){
		y += speed * deltaTime;
		}
		if (active) {
			if (y > 400) {
				speed = 0;
				finished = true;
			}
		} else {
			if (y > 300) {
				speed = 0;
				finished = true;
			}
		}

	}

	public void setY(int y){
		this.y = y;
	}
	
	public void setActive (boolean active){
		this.active = active;
	}
	
}
