/*
 * Lays out one lesson row horizontally. An image view comes first, added only when the item has a
 * subtitle, followed by a vertical column with the title in large black text and the subtitle
 * below it in smaller bold gray text.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LessonRowView extends LinearLayout {

	public LessonRowView(final Context context, FeedbackAttachment item) {
		super(context);
		this.setOrientation(HORIZONTAL);
		this.setPadding(20, 0, 0, 19);
		
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.setMargins(10, 0, 10, 0); 
		ImageView imgView = new ImageView(context);
		
		// The parsed value is not used; a subtitle that is not a number is ignored
		try {
			if (item.getSubtitle() != null) Integer.parseInt(item.getSubtitle());
		} catch (NumberFormatException nfe) {
		}
		if (item.getSubtitle() != null) {
			this.addView(imgView, llp);
		}
	
	// FILL_PARENT lets the text column take the width left after the image view.
	LinearLayout.LayoutParams llpRows = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	
	LinearLayout rows = new LinearLayout(context);
	rows.setOrientation(VERTICAL);
	// Gravity BOTTOM aligns the two text lines to the bottom of the column.
	rows.setGravity(Gravity.BOTTOM);
	TextView txtView = new TextView(context);
	txtView.setTextSize(22);
	txtView.setTextColor(Color.BLACK);
	txtView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
	txtView.setText(item.getTitle());
	rows.addView(txtView);
	// txtView is reassigned to a new view, so the title view already added keeps its own settings.
	txtView = new TextView(context);
	txtView.setTextSize(20);
	txtView.setText(item.getSubtitle());
	txtView.setTextColor(Color.parseColor("#808080"));
	txtView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	rows.addView(txtView);
	this.addView(rows, llpRows);
	}
}
