/*
 * Puts the credits layout on screen when created; it keeps no state and handles no input.
 */
package com.meltaro.mood;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the credits page, opened from the main screen's Credits button.
 */
public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
	}
}
