/*
 * Each test class calls reset() before every test. The tests then use prefs() and store() to set
 * up the stored day, and idle(), nextStarted() and await() to move time and collect started
 * activities.
 */
package com.meltaro.mood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meltaro.mood.emotion.Emotion;
import com.meltaro.mood.utilities.MoodSharedPreference;
import com.meltaro.mood.utilities.Util;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the app's static state reset, stored emotions, the host's clock. */
final class Support {

	static void reset() throws Exception {
		// The preference singleton lives in the static field moodSharedPrefenceObj. Clearing it by
		// reflection makes the next getInstance build a new one for this test's application.
		Field instance = MoodSharedPreference.class.getDeclaredField("moodSharedPrefenceObj");
		instance.setAccessible(true);
		instance.set(null, null);
		MainActivity.SharedFromService = false;
		MainActivity.MyDailyMood = null;
		Util.progressDialog = null;
	}

	static MoodSharedPreference prefs() {
		return MoodSharedPreference.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Stores the day's list as the app does: List_Size and the entries 0 to size - 1. */
	static void store(int... drawables) {
		for (int i = 0; i < drawables.length; i++)
			prefs().putEmotion(i, new Emotion(drawables[i], "10:0" + i, "comment " + i));
		// List_Size is written last, after all the entries.
		prefs().put("List_Size", drawables.length);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent nextStarted() {
		// Each call takes the intent off the queue, so a second call sees the next start, or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits in real time, idling the main looper, up to 5 s for work done on other threads. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 25 ms make the 5 s. It returns quietly on time-out, so callers must assert
		// afterwards.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle(10);
		}
	}

	/** Checks an intent shares the day's image as the app shares it, and hands it back. */
	static Intent imageSend(Intent send) {
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		return send;
	}

	static Intent awaitStarted() throws InterruptedException {
		// The array lets the lambda keep the intent it took off the queue, since a lambda cannot
		// assign a local. Null comes back if none arrives.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}
}
