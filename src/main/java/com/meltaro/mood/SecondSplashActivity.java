/*
 * Plays a one-shot frame animation on the splash image and slides ivFirst upward after a delay.
 * When the slide ends it swaps ivFirst for ivFirstFinish and opens the next screen. The next
 * screen depends on the IsFirst preference: any stored string opens MainActivity, and its absence
 * opens HelpActivity. Tapping the skip label takes the same route at once. Every route finishes
 * this activity after starting the next one.
 */
package com.meltaro.mood;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltaro.cui.manager.Manager;
import com.meltaro.mood.utilities.MoodSharedPreference;

public class SecondSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View item =Manager.setContentView(this, R.layout.second_splash_activit);

		ImageView ivSecondSplash = (ImageView) item
				.findViewById(R.id.ivSecondSplash);
		// Each view's LayoutParams are read from the view's own tag, stored under that view's id,
		// and applied to it.
		ivSecondSplash.setLayoutParams((ViewGroup.LayoutParams) ivSecondSplash
				.getTag(ivSecondSplash.getId()));

		final ImageView ivFirst = (ImageView) item.findViewById(R.id.ivFirst);
		ivFirst.setLayoutParams((ViewGroup.LayoutParams) ivFirst.getTag(ivFirst.getId()));

		final ImageView ivFirstFinish = (ImageView) item
				.findViewById(R.id.ivFirstFinish);
		ivFirstFinish.setLayoutParams((ViewGroup.LayoutParams) ivFirstFinish
				.getTag(ivFirstFinish.getId()));

		TextView tvSkip = (TextView) item.findViewById(R.id.tvSkip);
		tvSkip.setLayoutParams((ViewGroup.LayoutParams) tvSkip.getTag(tvSkip.getId()));

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/bauhaus.ttf");
		tvSkip.setTypeface(tf);
		tvSkip.setTextColor(Color.RED);
		tvSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// When the IsFirst key is absent, getString returns null and HelpActivity opens
				// instead of MainActivity; finishing this activity takes it off the back stack.
				String IsFirst = MoodSharedPreference.getInstance(
						getApplicationContext()).getString("IsFirst");
				
				if (IsFirst != null) {
					
					// A delay of 0 still defers the start to a later pass of the main message
					// loop, after this click handler has returned.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							Intent i = new Intent(getApplicationContext(),
									MainActivity.class);
							startActivity(i);
							finish();
						}
					}, 0);
				} else {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							Intent i = new Intent(getApplicationContext(),
									HelpActivity.class);
							startActivity(i);
							finish();
						}
					}, 0);
				}
			}
		});

		ivSecondSplash.setBackgroundResource(R.drawable.second_splash_animation);

		final AnimationDrawable anim = (AnimationDrawable) ivSecondSplash
				.getBackground();

		// start() is posted, so it runs once the view is attached; by then setOneShot(true) below
		// has already run, so the frames play only once.
		ivSecondSplash.post(new Runnable() {

			@Override
			public void run() {
				anim.start();
			}
		});
		anim.setOneShot(true);

		float Screenheight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

		// (0.7315 - 1.0301) * height = -0.2986 * height, which is negative, so the image moves up;
		// on a 1920 px screen that is about -573 px.
		float	heightToTranslate = (float) ((0.7315*Screenheight) - (1.0301*Screenheight)) ;


		TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
				heightToTranslate);

		translate.setDuration(2500);
		// The slide waits 4500 ms and then lasts 2500 ms, so it ends about 7 s after it starts.
		translate.setStartOffset(4500);

		ivFirst.startAnimation(translate);

		translate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

					// A TranslateAnimation does not keep its end position by default, so the moved
					// image is hidden and ivFirstFinish is shown in its place.
					ivFirstFinish.setVisibility(View.VISIBLE);
					ivFirst.setVisibility(View.GONE);
					
					// The routing matches the skip label's, but it waits 150 ms before switching
					// screens.
					String IsFirst = MoodSharedPreference.getInstance(getApplicationContext()).getString("IsFirst");
					if (IsFirst!= null) {
						
						new Handler().postDelayed(new Runnable() {
							

							@Override
							public void run() {

								Intent i = new Intent(getApplicationContext(),
										MainActivity.class);
								startActivity(i);

								finish();
							}
						}, 150);
					} else {
						new Handler().postDelayed(new Runnable() {
							

							@Override
							public void run() {

								Intent i = new Intent(getApplicationContext(),
										HelpActivity.class);
								startActivity(i);
								
								finish();
							}
						}, 150);
					}
			}
		});
		setContentView(item);
	}
}
