/*
 * Drives MainActivity, the day's mood screen: a grid of emotions to pick from, a strip of the
 * day's picks stored in MoodSharedPreference, and a share button. Picks go through a ShowDialog
 * with Okay and Cancel, and an upward drag on a strip item opens the same kind of dialog to delete
 * it. Stored values are read back through Support.prefs() under List_Size, Time_n, Comment_n and
 * Date_, where n is the pick's index. A Date_ before today makes the next start offer to share or
 * clear the day, and the first start schedules two daily alarm services.
 */
package com.meltaro.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltaro.mood.emotion.Emotion;
import com.meltaro.mood.item.EmotionListItem;
import com.meltaro.mood.utilities.ShowDialog;
import com.meltaro.mood.utilities.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Same day format as the date label and the stored Date_.
	 */
	static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	/**
	 * Seven picks, the most a day holds: the seventh shows Share and an eighth is refused.
	 */
	static final int[] SEVEN = { R.drawable.emotion_happy, R.drawable.emotion_sad, R.drawable.emotion_evil,
			R.drawable.emotion_love1, R.drawable.emotion_dull, R.drawable.emotion_silly, R.drawable.emotion_bad };

	MainActivity main;

	@Before
	public void setUp() throws Exception {
		Support.reset();
	}

	MainActivity start() {
		// setup takes the activity through create, start and resume, so the views exist and
		// first-start work has run.
		return main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	LinearLayout strip() {
		return main.findViewById(R.id.choosesRelativeLayout);
	}

	int stored(int index) {
		return Support.prefs().getEmotion(index).getEmotionDrawableId();
	}

	/**
	 * The position doubles as the item id. The cast holds only when the pick dialog is the latest
	 * dialog shown.
	 */
	ShowDialog tapGrid(int position) {
		GridView grid = main.findViewById(R.id.gvEmotions);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return (ShowDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * A move to y = -20, above the item's top, followed by a lift is the drag the strip reads as a
	 * delete request. Both events use the item's own coordinates.
	 */
	ShowDialog dragUp(int stripItem) {
		View item = strip().getChildAt(stripItem);
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -20, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, -20, 0));
		return (ShowDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void mainScreenShowsTheDateEveryEmotionAndTheStoredStrip() {
		// Two picks are stored before start, so the strip must show both in order, and Share stays
		// hidden below seven.
		Support.store(R.drawable.emotion_happy, R.drawable.emotion_sad);
		start();
		assertEquals(TODAY, ((TextView) main.findViewById(R.id.tvDateNow)).getText().toString());
		GridView grid = main.findViewById(R.id.gvEmotions);
		// All 15 grid entries must name drawables whose resource names start with emotion_.
		assertEquals(15, grid.getAdapter().getCount());
		for (int i = 0; i < 15; i++) {
			int id = ((Emotion) grid.getAdapter().getItem(i)).getEmotionDrawableId();
			assertTrue(main.getResources().getResourceEntryName(id).startsWith("emotion_"));
		}
		assertEquals(2, strip().getChildCount());
		assertEquals(R.drawable.emotion_sad,
				((EmotionListItem) strip().getChildAt(1)).getEmotion().getEmotionDrawableId());
		assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());
		// Hands the adapter a strip item as the view to reuse; the row it returns must still have
		// an empty time text.
		View row = grid.getAdapter().getView(0, strip().getChildAt(1), grid);
		assertEquals("", ((TextView) row.findViewById(R.id.tvEmotionTime)).getText().toString());
		// The stub tracker logs each hit under the tag Tracker, which is how the screen view is
		// checked here.
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
				.anyMatch(log -> log.msg.contains("screen=Mood Swings") && log.msg.contains("screenview")));
	}

	@Test
	public void okayStoresTheChosenEmotionAndCancelStoresNothing() {
		start();
		ShowDialog dialog = tapGrid(3);
		// Cancel closes the dialog and stores nothing, and a missing List_Size reads as 0.
		dialog.btnCancle.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, Support.prefs().getInteger("List_Size"));

		dialog = tapGrid(3);
		dialog.etComment.setText("sunny");
		dialog.btnOkay.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, Support.prefs().getInteger("List_Size"));
		GridView grid = main.findViewById(R.id.gvEmotions);
		assertEquals(((Emotion) grid.getAdapter().getItem(3)).getEmotionDrawableId(), stored(0));
		assertEquals("sunny", Support.prefs().getString("Comment_0"));
		// The time is stored as two digits, a colon and two digits, such as 09:05.
		assertTrue(Support.prefs().getString("Time_0").matches("\\d\\d:\\d\\d"));
		assertEquals(1, strip().getChildCount());
	}

	@Test
	public void theSeventhEmotionShowsShareAndAnEighthIsRefused() {
		// Six picks are stored, so the next Okay reaches the limit of seven.
		Support.store(Arrays.copyOf(SEVEN, 6));
		start();
		assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());
		tapGrid(0).btnOkay.performClick();
		assertEquals(7, Support.prefs().getInteger("List_Size"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnShare).getVisibility());
		Dialog picked = ShadowDialog.getLatestDialog();
		GridView grid = main.findViewById(R.id.gvEmotions);
		// An eighth tap shows a Sorry !! alert instead of a pick dialog and leaves List_Size at 7.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry !!", shadowOf(sorry).getTitle().toString());
		assertTrue(sorry.isShowing());
		assertEquals(7, Support.prefs().getInteger("List_Size"));
		assertFalse(picked.isShowing());
	}

	@Test
	public void draggingAnItemUpOffersToDeleteIt() {
		Support.store(R.drawable.emotion_happy, R.drawable.emotion_sad, R.drawable.emotion_evil);
		start();
		View item = strip().getChildAt(0);
		// A lift with no upward move is a plain tap and opens nothing.
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertNull(ShadowDialog.getLatestDialog());

		// Cancelling the delete leaves both the strip and the stored list unchanged.
		dragUp(0).btnCancle.performClick();
		assertEquals(3, strip().getChildCount());
		assertEquals(3, Support.prefs().getInteger("List_Size"));

		ShowDialog dialog = dragUp(1);
		dialog.btnOkay.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, strip().getChildCount());
		assertEquals(2, Support.prefs().getInteger("List_Size"));
		// Deleting index 1 moves the later pick down: evil, stored at 2, is now read at 1, so the
		// stored list keeps no gaps.
		assertEquals(R.drawable.emotion_happy, stored(0));
		assertEquals(R.drawable.emotion_evil, stored(1));
	}

	static Intent shared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its EXTRA_INTENT, and that intent must share
		// a PNG by a content URI.
		return Support.imageSend(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
	}

	@Test
	public void shareBuildsTheDaysImageAndOpensTheChooser() throws Exception {
		Support.store(SEVEN);
		start();
		main.findViewById(R.id.btnShare).performClick();
		// The progress dialog sits in a static field of Util while the image is built, which lets
		// the test watch it close.
		ProgressDialog loading = Util.progressDialog;
		assertTrue(loading.isShowing());
		// The chooser comes from work done off the looper, so this polls in real time rather than
		// idling once.
		shared(Support.awaitStarted());
		Support.await(() -> !loading.isShowing());
		assertFalse(loading.isShowing());
		float width = main.getResources().getDisplayMetrics().widthPixels;
		// The image is three screen widths wide. For seven picks its height is the truncated half
		// width times 1.5 times 9, so a 320 px screen gives 160 x 1.5 x 9 = 2160.
		assertEquals((int) (3 * width), MainActivity.MyDailyMood.getWidth());
		assertEquals(Math.round(((int) (0.5 * width)) * 1.5 * 9), MainActivity.MyDailyMood.getHeight());
		// Eight picks check that the image keeps growing past seven; on a 320 px screen the bound
		// is 192 x 11 = 2112 px.
		List<Emotion> eight = new ArrayList<Emotion>();
		for (int i = 0; i < 8; i++)
			eight.add(new Emotion(SEVEN[i % 7], "10:00", "eight"));
		// the last row's border, 0.6w high, starts 1.25 x 0.6w below the one before
		assertTrue(Util.combineEmotionImages(main, eight).getHeight() >= ((int) (0.6 * width)) * (1.25 * 8 + 1));
	}

	@Test
	public void aNewDayWithNothingStoredIsSad() {
		// A past Date_ makes this start a new day. With no picks stored the dialog is Sad !!, and
		// Date_ moves to today at once.
		Support.prefs().put("Date_", "01-01-2000");
		start();
		assertEquals("Sad !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(TODAY, Support.prefs().getString("Date_"));
	}

	/**
	 * Seven picks and a past date: the New day dialog is up while the strip still shows the
	 * earlier seven.
	 */
	AlertDialog newDayWithSevenStored() {
		Support.store(SEVEN);
		Support.prefs().put("Date_", "01-01-2000");
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New day ... New Feeling", shadowOf(dialog).getTitle().toString());
		assertEquals(7, strip().getChildCount());
		return dialog;
	}

	void assertCleared() {
		assertEquals(0, Support.prefs().getInteger("List_Size"));
		assertEquals(TODAY, Support.prefs().getString("Date_"));
		assertEquals(0, strip().getChildCount());
		assertEquals(View.GONE, main.findViewById(R.id.btnShare).getVisibility());
	}

	@Test
	public void aNewDayOffersCleanAll() {
		// The negative button clears the day; idle(0) runs whatever the click left queued before
		// the checks.
		newDayWithSevenStored().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Support.idle(0);
		assertCleared();
		assertNull(Support.nextStarted());
	}

	@Test
	public void aNewDayOffersShareNow() {
		// The positive button opens the chooser to share the day's image with the text Link, and
		// then clears the day.
		newDayWithSevenStored().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Support.idle(0);
		assertEquals("Link", shared(Support.nextStarted()).getStringExtra(Intent.EXTRA_TEXT));
		assertCleared();
	}

	@Test
	public void afterAShareFromTheServiceANewDayClearsWithoutAsking() {
		// Once a service has shared the day, a new day clears the stored picks with no dialog.
		MainActivity.SharedFromService = true;
		Support.store(R.drawable.emotion_happy, R.drawable.emotion_sad);
		Support.prefs().put("Date_", "01-01-2000");
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertCleared();
	}

	@Test
	public void theFirstRunSchedulesTheDailyAlarmsOnce() {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE);
		start();
		// First holds 10 after the first start, which marks the alarms as scheduled.
		assertEquals(10, Support.prefs().getInteger("First"));
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		Set<String> services = new HashSet<String>();
		for (ScheduledAlarm alarm : scheduled) {
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			// Both alarms repeat every 86,400,000 ms, one day, and wake the device on wall-clock
			// time.
			assertEquals(24 * 60 * 60 * 1000, alarm.getIntervalMs());
			Intent service = shadowOf(alarm.operation).getSavedIntent();
			assertTrue(shadowOf(alarm.operation).isServiceIntent());
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.getTriggerAtMs());
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DAY_OF_YEAR, 1);
			assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
			String name = service.getComponent().getClassName();
			services.add(name);
			// Alarm fires at 23:59 and RememberMe at 20:00, both first on the day after the test
			// runs.
			assertEquals(name.equals(Alarm.class.getName()) ? "23:59:00" : "20:00:00",
					new SimpleDateFormat("HH:mm:ss").format(at.getTime()));
		}
		assertEquals(new HashSet<String>(Arrays.asList(Alarm.class.getName(), RememberMe.class.getName())), services);
		// The alarms are cancelled and main starts again with nothing scheduled, which shows that
		// the stored First value stops a second scheduling.
		for (ScheduledAlarm alarm : scheduled)
			alarms.cancel(alarm.operation);
		start();
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void helpOpensTheTourAndCreditsItsPage() {
		start();
		main.findViewById(R.id.btnCredits).performClick();
		assertEquals(CreditsActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		// Credits opens on top and main stays open, while Help finishes main.
		assertFalse(main.isFinishing());
		main.findViewById(R.id.btnHelp).performClick();
		assertEquals(HelpActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
