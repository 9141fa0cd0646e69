/*
 * Backs a list view with FeedbackAttachment items, reporting the list size and using the position
 * as the item id. Each row is rendered by a fresh StarRowView.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class SongAdapter extends  BaseAdapter  {

	private Context context;
	private List<FeedbackAttachment> items;

	
	public SongAdapter(Context context, List<FeedbackAttachment> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so scrolling creates a new StarRowView for each visible row.
		FeedbackAttachment entry = items.get(position);
		
		return new StarRowView(context, entry);
	}
	
}
