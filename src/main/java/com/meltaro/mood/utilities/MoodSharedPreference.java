/*
 * Wraps one private SharedPreferences file as a process-wide singleton. Each Emotion is stored as
 * three entries whose keys are a prefix followed by the emotion's index, and reads fall back to
 * defaults. getInstance must be called first, and every put commits at once.
 */
package com.meltaro.mood.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltaro.mood.emotion.Emotion;

public class MoodSharedPreference {

	private static final String MOODS_SHARED_PREFERNCE = "SaveEmotions";

	public static final String LIST_SIZE_KEY = "List_Size";

	public static final String TIME_KEY = "Time_";

	public static final String DRAWABLE_ID_KEY = "drawable_";

	public static final String COMMENT_KEY = "Comment_";

	public static final String Date_Key = "Date_";

	private SharedPreferences sharedPreference;
	private SharedPreferences.Editor editor;
	private static MoodSharedPreference moodSharedPrefenceObj = null;
	private final String defStrValue = null;
	private final int defIntValue = 0;

	private MoodSharedPreference(SharedPreferences sharedPrefence) {

		this.sharedPreference = sharedPrefence;
		this.editor = sharedPreference.edit();

	}

	/**
	 * The first caller's context opens the file; later calls reuse that instance and ignore their
	 * own context.
	 */
	public static MoodSharedPreference getInstance(Context context) {
		if (moodSharedPrefenceObj == null) {
			moodSharedPrefenceObj = new MoodSharedPreference(
					context.getSharedPreferences(MOODS_SHARED_PREFERNCE,
							Context.MODE_PRIVATE));
		}
		return moodSharedPrefenceObj;
	}

	public void putEmotion(int keyIndex, Emotion emotion) {
		// Index 3 writes drawable_3, Time_3 and Comment_3, and each write commits separately.
		put(DRAWABLE_ID_KEY + keyIndex, emotion.getEmotionDrawableId());
		put(TIME_KEY + keyIndex, emotion.getTime());
		put(COMMENT_KEY + keyIndex, emotion.getComment());
	}

	/**
	 * Absent keys give drawable id 0 and a null time and comment, so reading an index that was
	 * never stored still returns an Emotion.
	 */
	public Emotion getEmotion(int keyIndex) {
		int emotionId = getInteger(DRAWABLE_ID_KEY + keyIndex);
		String time = getString(TIME_KEY + keyIndex);
		String comment = getString(COMMENT_KEY + keyIndex);

		return new Emotion(emotionId, time, comment);
	}

	public void put(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void put(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public String getString(String key) {
		return sharedPreference.getString(key, defStrValue);
	}

	public int getInteger(String key) {
		return sharedPreference.getInt(key, defIntValue);
	}

}
