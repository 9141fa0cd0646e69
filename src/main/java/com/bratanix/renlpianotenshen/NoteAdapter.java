/*
 * Adapts a list of FeedbackAttachment items for a list view. Count, item lookup and row building
 * all read the list that was passed in, held by reference, so outside changes to it change what
 * the adapter reports.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter that builds a new LessonRowView on every call instead of reusing convertView.
 */
public class NoteAdapter extends BaseAdapter {
	private Context context;
	private List<FeedbackAttachment> items;
	
	public NoteAdapter(Context context, List<FeedbackAttachment> items){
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
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackAttachment item = items.get(position);
		return new LessonRowView(context, item);
	}
	


}
