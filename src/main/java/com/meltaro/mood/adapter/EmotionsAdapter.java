/*
 * Feeds a list of Emotion objects to an Android list view. Each row is an EmotionListItem that is
 * built once and then rebound as rows are recycled.
 */
package com.meltaro.mood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltaro.mood.emotion.Emotion;
import com.meltaro.mood.item.EmotionListItem;

import java.util.ArrayList;

public class EmotionsAdapter extends BaseAdapter {

	Context context;
	ArrayList<Emotion> EmotionsList;

	public EmotionsAdapter(Context context, ArrayList<Emotion> emotions) {
		this.EmotionsList = emotions;
		this.context = context;
	}

	@Override
	public int getCount() {
		return EmotionsList.size();
	}

	@Override
	public Object getItem(int position) {
		return EmotionsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		EmotionListItem item;
		if (convertView == null) {
			item = new EmotionListItem(context);

		} else {
			// A recycled view is cast to EmotionListItem, so it must have been made by this
			// adapter; bind then overwrites its picture and time.
			item = (EmotionListItem) convertView;
		}

		item.bind(EmotionsList.get(position));
		return item;
	}

}
