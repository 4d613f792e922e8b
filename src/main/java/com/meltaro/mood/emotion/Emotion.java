/*
 * Holds one mood pick as a drawable resource id, a time string and a comment. The drawable is
 * fixed at construction, while the time and comment can be changed later.
 */
package com.meltaro.mood.emotion;

/**
 * One chosen emotion: its drawable, the time it was chosen and the user's comment.
 */
public class Emotion {

	int emotionDrawableId;
	String time;
	String comment;

	public Emotion(int emotionDrawableId, String time, String comment) {
		this.emotionDrawableId = emotionDrawableId;
		this.time = time;
		this.comment = comment;
	}

	public int getEmotionDrawableId() {
		return emotionDrawableId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
