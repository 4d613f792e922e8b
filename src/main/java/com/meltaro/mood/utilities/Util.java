/*
 * Static helpers that format the current time and date and find emotion drawables by reflection.
 * Another helper draws a list of emotions into one tall bitmap. The last two show and hide a
 * spinner dialog kept in a static field. combineEmotionImages reads each Emotion's drawable id,
 * time and comment, while getAllEmotions fills in only the drawable id.
 */
package com.meltaro.mood.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.Time;
import android.view.Window;

import com.meltaro.mood.R;
import com.meltaro.mood.emotion.Emotion;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	int y = 590;
	public static ProgressDialog progressDialog;

	public static String getNowTime() {
		Time dtNow = new Time();

		dtNow.setToNow();
		// Formats the time as 24-hour hours and minutes, such as 14:05.
		String time = dtNow.format("%H:%M");

		return time;
	}

	public static String getDate() {
		String fDate = null;
		Date d = new Date();
		// Formats the date as a two-digit day, a two-digit month and a four-digit year, joined by
		// dashes.
		fDate = new SimpleDateFormat("dd-MM-yyyy").format(d);

		return fDate;
	}

	public static ArrayList<Emotion> getAllEmotions(Context context) {

		ArrayList<Emotion> emotionsDrawableIds = new ArrayList<Emotion>();
		Emotion emotionReuse;
		R.drawable drawableResources = new R.drawable();
		java.lang.Class<R.drawable> c = R.drawable.class;
		// Each static field of R.drawable holds a resource id; getDeclaredFields returns them in
		// no fixed order, so the result has no guaranteed order.
		Field[] fields = c.getDeclaredFields();
		int resource;

		for (Field field : fields) {
			try {

				resource = field.getInt(drawableResources); // returns an
															// integer
				Pattern p = Pattern.compile(".*emotion*.");

				Matcher m = p.matcher(context.getResources().getString(resource));

				if (m.find()) {
					emotionReuse = new Emotion(resource, null, null);
					emotionsDrawableIds.add(emotionReuse);
				}
			} catch (Exception e) {
			}
		}

		return emotionsDrawableIds;
	}

	public static Bitmap combineEmotionImages(Context context,
			List<Emotion> listDrawableIds) {
		Bitmap bmOverlay = null;
		float density = context.getResources().getDisplayMetrics().density;
		float height = context.getResources().getDisplayMetrics().heightPixels;
		float width = context.getResources().getDisplayMetrics().widthPixels;

		Bitmap ImageToDraw = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.bg_fo2);

		// This scaled image only sizes the canvas: 3w wide, and round(0.5w * 1.5 * (n + 2)) high,
		// growing by the 0.75w row step; at w=1080 with 3 emotions that is 3240x4050.
		ImageToDraw = Bitmap.createScaledBitmap(ImageToDraw, (int) (3 * width),
				(int) (0.5 * width), false);
		try {

			int row = 0, colum = 0;
			bmOverlay = Bitmap.createBitmap(
					ImageToDraw.getWidth(),
					(int) Math.round((ImageToDraw.getHeight()
							+ ImageToDraw.getHeight() * 0.5)
							* (listDrawableIds.size() + 2)),
					Bitmap.Config.ARGB_8888);

			Canvas comboImage = new Canvas(bmOverlay);

			// bg_kbeera is stretched over the whole canvas as its background.
			ImageToDraw = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_kbeera);
			ImageToDraw = Bitmap.createScaledBitmap(ImageToDraw,
					bmOverlay.getWidth(), bmOverlay.getHeight(), false);
			comboImage.drawBitmap(ImageToDraw, 0f, 0f, null);

			Typeface tf = Typeface.createFromAsset(context.getAssets(),
					"fonts/bauhaus.ttf");

			// Comment text is dark grey at 9% of the screen height; the time is red at 6.5%.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.parseColor("#3c3c3b"));
			paint.setTypeface(tf);
			paint.setTextSize((int) (0.09 * (height)));

			Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint2.setColor(Color.RED);
			paint2.setTextSize((int) (0.065 * (height)));
			paint2.setTypeface(tf);

			// Index -1 draws the header. On every later pass colum is 1 at the top, so row rises
			// by one and colum resets to 0, which puts entry i in row i+1 at x 0.
			for (int i = -1; i < listDrawableIds.size(); i++) {

				if (colum == 1) {
					row++;
					colum = 0;
				}

				if (i == -1) {
					// the header shows the title image instead of a border
					ImageToDraw = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.mood_swings);

					ImageToDraw = Bitmap.createScaledBitmap(ImageToDraw,
							(int) (2.3 * (width)), (int) (0.6 * (width)), false);
					comboImage.drawBitmap(ImageToDraw,
							0.3f * width, 0.1f * width,
							null);
				}

				else {
					ImageToDraw = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.border1);
					ImageToDraw = Bitmap.createScaledBitmap(ImageToDraw,
							(int) (4 * (width)), (int) (0.6 * (width)), false);
					comboImage.drawBitmap(
							ImageToDraw,
							(float) ((colum * ((ImageToDraw.getWidth() + ImageToDraw
									.getWidth() * 0.25)))), (float) ((row * ((ImageToDraw.getHeight() + ImageToDraw
									.getHeight() * 0.25)))), null);

					// At w=1080 the border is 648 px tall, so rows step by 648 * 1.25 = 810 px:
					// entry 0 gets k=810 and entry 2 gets k=2430.
					float k = (float) ((row * ((ImageToDraw.getHeight() + ImageToDraw
							.getHeight() * 0.25))));

					ImageToDraw = BitmapFactory.decodeResource(
							context.getResources(), listDrawableIds.get(i)
									.getEmotionDrawableId());
					ImageToDraw = Bitmap.createScaledBitmap(ImageToDraw,
							(int) (0.5 * (width)), (int) (0.5 * (width)), false);

					// At w=1080 the picture is 540 px square at x 486, 86 px below the row top;
					// the time is drawn at x 54 and the comment at x 1188, both on a baseline 378
					// px below the row top.
					comboImage.drawBitmap(ImageToDraw,
							0.45f * width,
							(int) (0.08 * width) + k, null);

					comboImage.drawText(
							listDrawableIds.get(i).getTime(),
							0.05f * width,
							(int) (0.35 * width) + k, paint2);
					comboImage.drawText(listDrawableIds.get(i).getComment(),
							1.1f * width,
							(int) (0.35 * width) + k, paint);
				}

				colum++;
			}

		} catch (Exception e) {
			// Any exception stops the drawing; the bitmap is returned as drawn so far, or null if
			// it was never created.
			e.printStackTrace();
		}

		return bmOverlay;

	}

	public static void showLoadingDialog(Context context, String message) {
		// A second call replaces the stored reference, so dismissLoadingDialog closes only the
		// most recent dialog.
		progressDialog = new ProgressDialog(context);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	public static void dismissLoadingDialog() {
		// With no dialog stored, the method only clears the field, which it sets to null in every
		// case.
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}
}
