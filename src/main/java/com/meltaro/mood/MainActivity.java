/*
 * Runs the daily mood screen: a grid of all emotions from which the user picks up to seven a day,
 * each with a comment typed into a dialog. Picks are stored in shared preferences as a count under
 * List_Size plus entries by index. They are rebuilt into the horizontal strip on each resume and
 * removed from the strip on each pause. Creating the activity compares the stored date with today
 * to start a new day, and when First reads 0 it schedules two daily alarms that start the Alarm
 * and RememberMe services. With seven picks, the share button combines their images and sends them
 * through a chooser.
 */
package com.meltaro.mood;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltaro.cui.manager.Manager;
import com.meltaro.mood.adapter.EmotionsAdapter;
import com.meltaro.mood.emotion.Emotion;
import com.meltaro.mood.item.EmotionListItem;
import com.meltaro.mood.utilities.MoodSharedPreference;
import com.meltaro.mood.utilities.ShowDialog;
import com.meltaro.mood.utilities.Util;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Handles its own grid item clicks, button clicks and touches on the chosen-emotion items in the
 * strip.
 */
public class MainActivity extends Activity implements OnItemClickListener,
		OnClickListener, OnTouchListener {
	/**
	 * Holds the most recently created strip item; each insert replaces it, and touches reach items
	 * through the listener's view argument instead.
	 */
	EmotionListItem item;
	RelativeLayout mylayout;
	GridView gvEmotions;
	LinearLayout choosesLinearLayout;
	HorizontalScrollView choosesHorizontalScroll;
	EmotionsAdapter gvAdapter;
	MoodSharedPreference sharedPrefernce;
	Emotion emotionReuse;
	/**
	 * Cached copy of List_Size, read again from preferences before each fill or append.
	 */
	int ChoosesEmotionSize;
	/**
	 * Static flag read when the date changes: when true, the old day's picks are cleared without
	 * any dialog instead of going through newDay.
	 */
	public static boolean SharedFromService = false;

	float ScreenWidth, Screenhight;

	/**
	 * Daily cap: a pick is refused once the list holds this many, and the share button shows only
	 * when the list holds this many or more.
	 */
	final int Max_Choosen_Emotions = 7;
	double x = 4, y = 6.5;

	Button btnShare;
	Button btnHelp;
	Button btnCredits;

	TextView tvDateNow;
	String DateToday;

	/**
	 * Each dialog that opens replaces this reference, and the OK and cancel handlers read the
	 * comment from and dismiss whatever it holds.
	 */
	ShowDialog dialog;

	// Choosen Emotions From User ( Only 7 Emotions )
	ArrayList<Emotion> choosenEmotions = new ArrayList<Emotion>();
	/**
	 * All emotions shown in the grid; a grid position indexes straight into this list.
	 */
	ArrayList<Emotion> emotionsIds = new ArrayList<Emotion>();

	/** The google analytics tracking data for the app and each of its trackers. */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initComponent must come first, because it sets the content view, finds the views and
		// loads the preference wrapper that every later step uses.
		initComponent();

		// Screen width in pixels sizes the dialog bitmaps at 15% of it.
		ScreenWidth = getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels;
		Screenhight = getApplicationContext().getResources()
				.getDisplayMetrics().heightPixels;

		// Get All Emotions
		emotionsIds = Util.getAllEmotions(getApplicationContext());
		gvAdapter = new EmotionsAdapter(getApplicationContext(), emotionsIds);
		gvEmotions.setAdapter(gvAdapter);
		gvEmotions.setOnItemClickListener(this);
		
		

		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.meltaro.mood.utilities",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
			}
		} catch (NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}


		// The one-time alarm setup runs only when First reads 0; writing 10 at its end keeps it
		// from running again.
		int firstTime = sharedPrefernce.getInteger("First");

		if (firstTime == 0) {
			Log.d("moody", "heeeeeeeeeeeeeeeere");
			// The day is added after the time is set, so the first alarm fires at 23:59:00
			// tomorrow even if today's 23:59 is still ahead. It then repeats every day.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 0);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			calendar.set(Calendar.MILLISECOND, 0);
			// Create Intent
			Intent intent = new Intent(getApplicationContext(), Alarm.class);
			// Set Alarm
			AlarmManager alarmMgr = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);
			// The reminder below also uses request code 0, but its target class differs, so the
			// two pending intents stay separate; FLAG_CANCEL_CURRENT replaces any earlier one for
			// the same service.
			PendingIntent pi = PendingIntent.getService(getApplicationContext(),
					0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

			Calendar calendar2 = Calendar.getInstance();
			// The reminder first fires tomorrow at 20:00:00 and then daily.
			calendar2.set(Calendar.HOUR_OF_DAY, 20);
			calendar2.set(Calendar.MINUTE, 00);
			calendar2.set(Calendar.SECOND, 0);
			calendar2.add(Calendar.DAY_OF_YEAR, 1);
			calendar2.set(Calendar.MILLISECOND, 0);
			// Create Intent
			Intent RememberIntent = new Intent(getApplicationContext(),
					RememberMe.class);
			// Set Alarm
			AlarmManager RememberAlarmMgr = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);
			PendingIntent RememberPi = PendingIntent.getService(
					getApplicationContext(), 0, RememberIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			RememberAlarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
					RememberPi);

			sharedPrefernce.put("First", 10);

		}

		btnShare.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnCredits.setOnClickListener(this);


		// The app tracker is created on first request and cached, and one screen view is sent each
		// time this activity is created.
		Tracker t = getTracker(TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Mood Swings");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		
		
	}

	@Override
	protected void onResume() {
		try {

			// Any exception from dismissing is printed and dropped, so the resume still reaches
			// super.
			Util.dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Refilling runs on every resume because onPause empties the strip; reading from
		// preferences also reflects any clearing done by the date check in onCreate.
		super.onResume();
		// Fill Emotions
		fillChoosenEmotions();

	}

	/**
	 * To set the Layout views And Give it Dynamic Sizes using The Screen
	 * Resolutions
	 */
	private void initComponent() {

		// Today's date string is read once here, and both the new-day check and the date label use
		// it.
		DateToday = Util.getDate();
		sharedPrefernce = MoodSharedPreference
				.getInstance(getApplicationContext());

		// Manager builds the layout view; each child's layout params are then taken from the tag
		// stored under its own id.
		View item = Manager.setContentView(this, R.layout.activity_mymood);

		mylayout = (RelativeLayout) item.findViewById(R.id.mylayout);

		btnShare = (Button) item.findViewById(R.id.btnShare);
		btnCredits = (Button) item.findViewById(R.id.btnCredits);
		btnHelp = (Button) item.findViewById(R.id.btnHelp);

		gvEmotions = (GridView) item.findViewById(R.id.gvEmotions);
		gvEmotions.setLayoutParams((LayoutParams) gvEmotions.getTag(gvEmotions
				.getId()));

		choosesLinearLayout = (LinearLayout) item
				.findViewById(R.id.choosesRelativeLayout);
		choosesHorizontalScroll = (HorizontalScrollView) item
				.findViewById(R.id.choosesHorizontalScroll);

		choosesHorizontalScroll
				.setLayoutParams((LayoutParams) choosesHorizontalScroll
						.getTag(choosesHorizontalScroll.getId()));

		tvDateNow = (TextView) item.findViewById(R.id.tvDateNow);

		tvDateNow.setLayoutParams((LayoutParams) tvDateNow.getTag(tvDateNow
				.getId()));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bauhaus.ttf");
		tvDateNow.setTypeface(tf);

		// Set Layout Param on Views
		btnShare.setLayoutParams((LayoutParams) btnShare
				.getTag(btnShare.getId()));

		btnHelp.setLayoutParams((LayoutParams) btnHelp.getTag(btnHelp.getId()));

		btnCredits.setLayoutParams((LayoutParams) btnCredits.getTag(btnCredits
				.getId()));

		// A missing date means first run: today is stored and no new-day handling happens. A
		// different date starts a new day, and an equal one leaves the day's picks as they are.
		String oldDate = sharedPrefernce.getString("Date_");

		if (oldDate == null)
			sharedPrefernce.put("Date_", DateToday);
		else {
			if (!oldDate.equals(DateToday)) {
				// New Day
				if (!SharedFromService) {
					// newDay only shows a dialog; its buttons run after onResume has reloaded
					// yesterday's picks, so Share Now combines those.
					newDay();

				} else {
					// Only List_Size is reset; the indexed entries stay stored, but onResume reads
					// none of them because it stops at the count.
					choosenEmotions.clear();
					choosesLinearLayout.removeAllViews();
					clearChoosenEmotionList();
					sharedPrefernce.put("Date_", DateToday);

				}

			}
		}

		tvDateNow.setText(DateToday);
		tvDateNow.setTextColor(Color.RED);

		setContentView(item);

	}

	/**
	 * To fill the emotions that the user chose it in the day ( All the Emotions
	 * in Day )
	 */
	private void fillChoosenEmotions() {
		// A fresh list is built each time, so its contents never double up; the strip must already
		// be empty, which onPause ensures.
		choosenEmotions = new ArrayList<Emotion>();
		ChoosesEmotionSize = sharedPrefernce
				.getInteger("List_Size");

		// Entries are read by index from 0 up to List_Size minus 1; for example, a size of 3 loads
		// indices 0, 1 and 2 in pick order.
		for (int i = 0; i < ChoosesEmotionSize; i++) {
			emotionReuse = sharedPrefernce.getEmotion(i);
			choosenEmotions.add(emotionReuse);
			insertToLinearLayout(emotionReuse);

		}
		if (choosenEmotions.size() < Max_Choosen_Emotions) {
			btnShare.setVisibility(View.GONE);
		} else {
			btnShare.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param emotion
	 *            To add Chosen Emotion in Mood Screen And set on Touch Listener
	 */
	public void insertToLinearLayout(Emotion emotion) {
		// Each item gets this activity as its touch listener, which drives the drag-to-delete
		// gesture.
		item = new EmotionListItem(getApplicationContext());
		item.bind(emotion);
		choosesLinearLayout.addView(item);
		item.setOnTouchListener(this);
	}

	/**
	 * @param selectedEmotion
	 * 
	 *            To add Chosen Emotion in Shared Preference To Save Them While
	 *            App Stopped
	 */
	private void addEmotionInSharedPrefernce(Emotion selectedEmotion) {

		// Appends at the index equal to the old count: with 3 stored, the new pick goes to index 3
		// and List_Size becomes 4. The pick time is stamped here, just before storing.
		ChoosesEmotionSize = sharedPrefernce
				.getInteger("List_Size");

		int NewSize = ChoosesEmotionSize + 1;
		selectedEmotion.setTime(Util.getNowTime());

		sharedPrefernce.put("List_Size", NewSize);

		sharedPrefernce.putEmotion(ChoosesEmotionSize, selectedEmotion);
	}

	/**
	 * Rewrites the store from the given list: List_Size becomes its size and indices 0 to size
	 * minus 1 are overwritten in order, closing the gap a removal leaves. Entries beyond the new
	 * size stay stored but are never read.
	 */
	public void deleteFromChoosesEmotionList(ArrayList<Emotion> choosenEmotions) {

		sharedPrefernce.put("List_Size",
				choosenEmotions.size());

		for (int i = 0; i < choosenEmotions.size(); i++) {
			sharedPrefernce.putEmotion(i, choosenEmotions.get(i));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
			long arg3) {

		// The new pick copies only the drawable id; its comment is set on OK and its time when it
		// is stored.
		final Emotion NewEmotion = new Emotion(emotionsIds.get(position)
				.getEmotionDrawableId(), null, null);

		// At the cap no pick dialog opens and nothing is stored.
		if (choosenEmotions.size() >= Max_Choosen_Emotions) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Sorry !!");
			alertDialog.setMessage("You have exceeded the max number of emotions per day");
			alertDialog.setIcon(R.drawable.alert);
			alertDialog.show();
		} else {
			// The preview bitmap is square at 15% of screen width; on a screen 1080 pixels wide it
			// is 162 by 162.
			Bitmap emotionBitmap = BitmapFactory.decodeResource(
					getApplicationContext().getResources(),
					emotionsIds.get(position).getEmotionDrawableId());
			emotionBitmap = Bitmap.createScaledBitmap(emotionBitmap,
					(int) (ScreenWidth * .15), (int) (ScreenWidth * .15), false);

			OnClickListener onClickOkay = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores first, then adds the strip view and the in-memory entry, keeping the
					// three in step. The share button appears exactly when the seventh pick lands.
					NewEmotion.setComment(dialog.getText());
					addEmotionInSharedPrefernce(NewEmotion);
					insertToLinearLayout(NewEmotion);
					choosenEmotions.add(NewEmotion);

					if (choosenEmotions.size() == Max_Choosen_Emotions) {
						btnShare.setVisibility(View.VISIBLE);

					}

					// The scroll is posted to run after this click handler returns, which gives
					// the strip a chance to lay out the new child before scrolling to the end.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Scroll to the newly added emotion
							choosesHorizontalScroll.fullScroll(View.FOCUS_RIGHT);
						}
					}, 10);

					dialog.dismiss();

				}
			};

			OnClickListener onClickCancle = new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			};
			dialog = new ShowDialog(this, onClickOkay, onClickCancle,
					emotionBitmap, R.drawable.bg_custom_dialog);
			dialog.show();

		}

	}

	/**
	 * Y of the last move event relative to the touched item; a negative value means the finger
	 * went above the item's top.
	 */
	float lastDragY = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Move events only record the position. Any other event, such as the finger lifting,
		// checks the last recorded Y, and more than 5 pixels above the item opens the delete
		// dialog. For example, a move to Y of minus 12 and then a lift opens it, while a lift
		// after Y of 3 does not.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			lastDragY = event.getY();
			return true;
		}
		final EmotionListItem emotionitem = (EmotionListItem) v;

		if (lastDragY < -5) {
			Bitmap emotionBitmap = BitmapFactory.decodeResource(
					getApplicationContext().getResources(), emotionitem
							.getEmotion().getEmotionDrawableId());
			emotionBitmap = Bitmap.createScaledBitmap(emotionBitmap,
					(int) (ScreenWidth * .15), (int) (ScreenWidth * .15), false);

			OnClickListener onClickOkay = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes by Emotion equality, then rewrites the stored list from what
					// remains. lastDragY is reset so the next tap does not reopen this dialog.
					choosenEmotions.remove(emotionitem.getEmotion());
					choosesLinearLayout.removeView(emotionitem);

					// The list and the strip are trimmed first, then the store is rewritten from
					// the trimmed list.
					deleteFromChoosesEmotionList(choosenEmotions);
					lastDragY = 0;

					if (choosenEmotions.size() < Max_Choosen_Emotions) {
						btnShare.setVisibility(View.GONE);
					}
					dialog.dismiss();

				}
			};

			OnClickListener onClickCancle = new OnClickListener() {

				@Override
				public void onClick(View v) {
					lastDragY = 0;
					dialog.dismiss();

				}
			};
			dialog = new ShowDialog(this, onClickOkay, onClickCancle,
					emotionBitmap, R.drawable.delete);
			dialog.show();

			return false;
		}
		return true;
	}

	@Override
	protected void onPause() {

		try {
			Util.dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Emptying the strip here pairs with onResume rebuilding it from the store; without it,
		// every resume would add each pick to the strip again.
		choosesLinearLayout.removeAllViews();

		super.onPause();
	}

	/**
	 * Shows a loading dialog, then in the background step combines the chosen emotions into the
	 * static MyDailyMood bitmap and opens the share chooser, and finally dismisses the dialog.
	 */
	private class ShareTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			Util.showLoadingDialog(MainActivity.this, "Loading...");
		}

		@Override
		protected void onPostExecute(Void result) {

			Util.dismissLoadingDialog();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			MyDailyMood = Util.combineEmotionImages(getApplicationContext(),
					choosenEmotions);
			initShareIntent(MyDailyMood, " My Daily Feeling ");
			return null;
		}
	}

	/**
	 * Zeroing the count is enough to empty the stored day, since every read loops only up to
	 * List_Size.
	 */
	private void clearChoosenEmotionList() {
		sharedPrefernce.put("List_Size", 0);
	}

	private void newDay() {

		// With no picks stored, a notice shows and the date moves to today at once. Otherwise a
		// dialog that cannot be cancelled forces a choice, and the date is written only from its
		// buttons, so if the activity is created again before a choice is made, it asks again.
		int size = sharedPrefernce.getInteger("List_Size");

		if (size == 0) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Sad !!");
			alertDialog.setMessage("For Not Used Me Yesterday");
			alertDialog.setIcon(R.drawable.icon_sad);
			alertDialog.show();
			sharedPrefernce.put("Date_", DateToday);

		} else {

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("New day ... New Feeling");
			builder.setIcon(R.drawable.alert);
			builder.setMessage("You didn't share what you felt !!! ");
			builder.setCancelable(false);

			builder.setNegativeButton("Clean All",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

							choosenEmotions.clear();
							choosesLinearLayout.removeAllViews();
							btnShare.setVisibility(View.GONE);
							clearChoosenEmotionList();
							sharedPrefernce.put("Date_", DateToday);

						}
					});

			builder.setPositiveButton("Share Now",
					new DialogInterface.OnClickListener() {
						public void onClick(
								final DialogInterface arg0, int arg1) {
							// Share Now shares yesterday's picks with the text Link, then resets
							// the day the same way Clean All does.
							MyDailyMood = Util.combineEmotionImages(
									getApplicationContext(), choosenEmotions);
							initShareIntent(MyDailyMood, "Link");

							arg0.cancel();

							lastDragY = 0;
							choosenEmotions.clear();
							choosesLinearLayout.removeAllViews();
							btnShare.setVisibility(View.GONE);
							clearChoosenEmotionList();
							sharedPrefernce.put("Date_", DateToday);

						}
					});

			final AlertDialog alert = builder.create();
			alert.show();

		}

	}

	/**
	 * Sends the image as a PNG stream with the given text through a chooser; the URI comes from
	 * the media store and is null when the insert is refused.
	 */
	private void initShareIntent(Bitmap image, String text) {

		Uri screenshotUri = getImageUri(this, image);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		shareIntent.setType("image/png");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(shareIntent, "send"));
	}

	/**
	 * Stores the bitmap in the media store and returns the URI that path parses to, for use as the
	 * shared stream, or null when the media store refuses it.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		// Every call inserts a new media store image under the title Title.
		String path = Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		return path == null ? null : Uri.parse(path);
	}

	@Override
	public void onClick(View v) {
		// Help finishes this activity after opening its screen, while Credits leaves it on the
		// back stack.
		switch (v.getId()) {
		case R.id.btnShare:
			new ShareTask().execute();

			break;

		case R.id.btnCredits: {
			Intent i = new Intent(this, CreditsActivity.class);
			startActivity(i);
		}
			break;
		case R.id.btnHelp: {
			Intent i = new Intent(this, HelpActivity.class);
			startActivity(i);
			finish();
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Static slot for the last combined image, written by both share paths just before it is sent.
	 */
	public static Bitmap MyDailyMood;

	@Override
	public void onBackPressed() {
		try {
			Util.dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	/**
	 * Holds one tracker per TrackerName, created lazily; the synchronized getter guards the
	 * check-then-put.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// APP_TRACKER is built from a tracking id string, while GLOBAL_TRACKER and
			// ECOMMERCE_TRACKER both load the global_traker XML configuration.
			Tracker t = trackerId == TrackerName.APP_TRACKER ? analytics
					.newTracker("UA-XXXXXXXX-X")
					: trackerId == TrackerName.GLOBAL_TRACKER ? analytics
							.newTracker(R.xml.global_traker) : analytics
							.newTracker(R.xml.global_traker);

			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

}
