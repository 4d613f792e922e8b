/*
 * Runs when the daily 20:00 reminder alarm that MainActivity schedules starts this service. It
 * plays a sound and shows a system-level dialog asking how the user feels. The Okay button opens
 * MainActivity in a new task, and Not Now only logs and dismisses.
 */
package com.meltaro.mood;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

public class RememberMe extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		MediaPlayer player = MediaPlayer.create(this, R.raw.p1);
		final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle("What's Up !!");
		builder.setIcon(R.drawable.alert);
		builder.setMessage(" Tell Me What You Feel Now ");
		builder.setCancelable(true);

		// The sound starts before the dialog is built and shown, and its player is released once
		// it ends.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
		// Okay sits on the negative button and Not Now on the positive one.
		builder.setNegativeButton("Okay",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						
						Show();

						dialog.dismiss();
					}
				});
		builder.setPositiveButton("Not Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						Log.d("moody", " Not Now ");

						dialog.dismiss();
					}
				});
		final android.app.AlertDialog alert = builder.create();
		// A service has no activity window, so the dialog needs the system alert window type to
		// appear.
		alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert.show();
		Log.d("moody", "el service Remember");

	}

	private void Show() {

		Intent mainIntent = new Intent(this, MainActivity.class);
		// Starting an activity from a service context requires the new-task flag.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainIntent);

	}

}
