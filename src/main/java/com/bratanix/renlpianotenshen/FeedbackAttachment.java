/*
 * Holds a title and subtitle for one list row, which the adapters and row views read. compareTo
 * casts its argument to FeedbackAttachment and delegates to compareItem.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.content.res.Resources;

public class FeedbackAttachment implements Comparable {

	private String title;
	private String subtitle;
	private Resources resources;
	/**
	 * Static, so every instance shares it; each constructor call resets position to 0 and selected
	 * to true.
	 */
	private static int position;
	private static boolean selected;

	@Override
	public int compareTo(Object other) {
		return compareItem((FeedbackAttachment) other);
	}

	public FeedbackAttachment(Context context, String title, String subtitle) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		position = 0;
		selected = true;
 
		resources = context.getResources();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}
 
	/**
	 * Returns 0 for any pair, so all items compare as equal.
	 */
	public int compareItem(FeedbackAttachment compareItem) {
		return 0;
	}
}
