/*
 * Builds one song row: a star rating image on the left and, beside it, a column with the bold
 * title above a line that holds the gray subtitle on the left and a badge on the right. The star
 * image and the badge style are both chosen from the subtitle text alone.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StarRowView extends LinearLayout {

	public StarRowView(final Context context,
			FeedbackAttachment item) {
		super(context);
		this.setOrientation(HORIZONTAL);
		this.setPadding(0, 0, 0, 19);
	
	LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	llp.setMargins(10, 0, 10, 0); 
	ImageView imgView = new ImageView(context);
	// Three stars when the subtitle is exactly "Lesson 9" or longer than 8 characters, such as
	// "Lesson 10" with 9; "Lesson 3" with 8 characters gets two. The subtitle is dereferenced
	// here, so it must not be null.
	if (item.getSubtitle().equals("Lesson 9") || item.getSubtitle().length() > 8) {
		imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
	} else {
		imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
	}
	if (item.getSubtitle() != null) {
		this.addView(imgView, llp);
	}
	
	LinearLayout.LayoutParams llpRows = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	
	LinearLayout rows = new LinearLayout(context);
	rows.setOrientation(VERTICAL);
	rows.setGravity(Gravity.BOTTOM);
	TextView txtView = new TextView(context);
	txtView.setTextSize(20);
	txtView.setTextColor(Color.BLACK);
	txtView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	txtView.setText(item.getTitle());
	rows.addView(txtView);
	
	RelativeLayout.LayoutParams llp1 = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	
	// The RelativeLayout lets the subtitle and badge share one line, pinned to opposite sides.
	RelativeLayout rel = new RelativeLayout(context);
	txtView = new TextView(context);
	txtView.setTextSize(17);
	txtView.setText(item.getSubtitle());
	txtView.setTextColor(Color.parseColor("#808080"));
	txtView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	
	RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	// A top margin of 20 drops the subtitle below the top edge of the badge, which has no top
	// margin.
	rl.setMargins(10, 20, 10, 0);
	
	TextView badge = new TextView(context);
	RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
	rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	rlp.setMargins(10, 0, 10, 0);
	
	badge.setTextSize(23);
	badge.setTextColor(Color.WHITE);
	badge.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	
	// Subtitles longer than 8 characters get the must_learn background with no text. The exception
	// is "Lesson 10", which, like every shorter subtitle, shows the piano_songs_title_one text on
	// play_bg.
	if (item.getSubtitle().length() > 8 && !item.getSubtitle().equals("Lesson 10")) {
		badge.setBackgroundResource(R.drawable.must_learn);  
	} else {
		badge.setText(context.getResources().getString(R.string.piano_songs_title_one));
		badge.setBackgroundResource(R.drawable.play_bg); 
	}
	
	badge.setGravity(Gravity.CENTER);
	
	rel.addView(txtView, rl);
	rel.addView(badge, rlp);
	rows.addView(rel, llp1);
	this.addView(rows, llpRows);
	}
	
}
