/*
 * Runs the app's screens one after another for viewing rather than asserting anything. start()
 * picks the first component, then alternates between advancing fake time and taking the next
 * activity the app started. Each launch saves one PNG of the window before the loop waits again.
 * The loop ends after REST of fake time with no new start. A service start instead saves the
 * dialog it shows, if any, and ends.
 */
package com.meltaro.mood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android would: the manifest's launcher activity, or
 * the component named by -Dcomponent (an activity or a service). It then drives the clock and the
 * main looper, starts each activity the app asks for and lets finished ones go, until the app
 * rests, and saves a picture of each screen under target/screens. Not part of the test run:
 * mvn test -Dtest=Start [-Dcomponent=com.meltaro.cui.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Fake time with nothing started after which the app is taken to rest on its screen. */
	static final Duration REST = Duration.ofSeconds(60);
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Counts saved pictures, so file names sort in the order the screens appeared.
	 */
	int screens;

	@Test
	public void start() throws Exception {
		// Frames are drawn for real, and only as the clock is advanced.
		ShadowView.setUseRealDrawTraversals(true);
		ShadowChoreographer.setPaused(true);
		// The host knows the media the app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		String component = System.getProperty("component", "");
		// With no -Dcomponent, the launch intent names the manifest's launcher activity.
		Intent intent = component.isEmpty()
				? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, component);
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		// A service gets one start and a second of fake time, then the latest dialog's window is
		// saved as its screen.
		if (Service.class.isAssignableFrom(type)) {
			Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Dialog dialog = ShadowDialog.getLatestDialog();
			save(type.getName(), dialog == null ? null : dialog.getWindow().getDecorView());
			return;
		}
		ActivityController<? extends Activity> current = launch(intent);
		for (;;) {
			Intent next = null;
			// Each pass moves fake time 100 ms, so up to 600 passes and about 6 s of real sleep
			// run before REST is used up.
			for (Duration waited = Duration.ZERO; next == null && waited.compareTo(REST) < 0;
					waited = waited.plusMillis(100)) {
				Thread.sleep(10); // java.util.Timer runs on real time
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(app).getNextStartedActivity();
			}
			if (next == null)
				return;
			// The current screen is paused and stopped, as when another comes in front. It is
			// destroyed only if it finished, so a screen left behind, such as main under credits,
			// is kept.
			current.pause().stop();
			if (current.get().isFinishing())
				current.destroy();
			current = launch(next);
		}
	}

	ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible. A second of fake
		// time then lets its first frames and posted work run before the picture.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		save(type.getName(), controller.get().getWindow().getDecorView());
		return controller;
	}

	void save(String name, View view) throws Exception {
		if (view == null) {
			System.out.println(name + ": shows nothing");
			return;
		}
		File file = new File("target/screens", ++screens + "-" + name + ".png");
		file.getParentFile().mkdirs();
		// The bitmap takes the decor view's laid-out size, and the view draws itself into it in
		// native graphics mode.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(name + ": " + file.getPath());
	}
}
