/*
 * Builds one list row from the item_emotionlist layout and sizes its picture and time label as
 * fractions of the screen size. bind fills the row from an Emotion. The adapter creates the row
 * once and calls bind again each time the row is reused. getEmotion returns the emotion bound
 * last, or null before the first bind.
 */
package com.meltaro.mood.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltaro.mood.R;
import com.meltaro.mood.emotion.Emotion;

public class EmotionListItem extends LinearLayout {

	/**
	 * x divides the screen width and y divides the screen height to size the picture and the
	 * label.
	 */
	double x = 4.8;
	double y = 6.5;
	Context context;
	View item;
	TextView tvEmotionTime;
	ImageView ivEmotionPic;
	Emotion emotion;

	public EmotionListItem(Context context) {
		super(context);
		this.context = context;
		item = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.item_emotionlist, null, false);

		float Screenwidth = context.getResources().getDisplayMetrics().widthPixels;
		float Screenheight = context.getResources().getDisplayMetrics().heightPixels;

		tvEmotionTime = (TextView) item.findViewById(R.id.tvEmotionTime);
		ivEmotionPic = (ImageView) item.findViewById(R.id.ivEmotionPic);

		// On a 1080x1920 screen the picture is 1080/4.8 = 225 px wide and 1920/6.5 = 295 px tall.
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				(int) (1 / x * Screenwidth), (int) (1 / y * Screenheight));
		l.setMargins(0, 0, 0, 0);
		ivEmotionPic.setLayoutParams(l);

		RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
				(int) (1 / x * Screenwidth), (int) (0.3 / y * Screenheight));
		// The label is 225x88 px, inset 45 px from the left, with a top margin of 295 px equal to
		// the picture's height, so it sits just under the picture.
		l1.setMargins((int) (0.2 / x * Screenwidth), (int) (1 / y
				* Screenheight), 0, 0);
		tvEmotionTime.setLayoutParams(l1);

		addView(item);
	}

	public void bind(Emotion emotion) {
		this.emotion = emotion;
		ivEmotionPic.setImageDrawable(context.getResources().getDrawable(
				emotion.getEmotionDrawableId()));
		// When the time is null, the label is emptied; its color and font stay as an earlier bind
		// gave this recycled view.
		tvEmotionTime.setText(emotion.getTime());
		if (emotion.getTime() != null) {
			tvEmotionTime.setTextColor(Color.RED);

			Typeface tf = Typeface.createFromAsset(context.getAssets(),
					"fonts/bauhaus.ttf");
			tvEmotionTime.setTypeface(tf);
		}
	}

	public Emotion getEmotion() {
		return emotion;
	}

}
