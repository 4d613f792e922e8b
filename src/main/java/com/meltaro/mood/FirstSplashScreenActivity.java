/*
 * Shows the splash layout with its logo centred and sized from the screen height, then after 700
 * ms opens SecondSplashActivity and finishes itself; back presses are ignored.
 */
package com.meltaro.mood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class FirstSplashScreenActivity extends Activity {
	Timer timer;
	double x=4.8,y=6.5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		ImageView logo=(ImageView) findViewById(R.id.logo_meltaro);
		float screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		float screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

		// Both logo sides scale with the height: a 1920 px tall screen gives 729 × 288 px.
		android.widget.RelativeLayout.LayoutParams l=new RelativeLayout.LayoutParams((int)(screenHeight*.38),(int) (screenHeight*.15));
		l.addRule(RelativeLayout.CENTER_HORIZONTAL);
		l.addRule(RelativeLayout.CENTER_VERTICAL);
		logo.setLayoutParams(l);
		 timer=new Timer();
		 timer.schedule(new TimerTask() {
			 
			@Override
			public void run() {
				// The timer fires on its own thread, so the switch is posted to the UI thread, and
				// cancel ends that timer thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timer.cancel();
						Intent i=new Intent(getApplicationContext(),SecondSplashActivity.class);
						startActivity(i);
						finish();
						
					}
				});
			}
		}, 700);

	}

	@Override
	public void onBackPressed() {
	}
}
