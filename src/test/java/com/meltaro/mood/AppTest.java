/*
 * Follows the app's screen flow: the launcher's first splash, the second splash, the help tour and
 * the credits page. Each test starts from fresh static state through Support.reset. It moves the
 * main looper's fake clock with Support.idle and reads started activities from Robolectric's
 * queue. The second splash and Skip choose between help and the main screen by the stored IsFirst
 * value, which the help tour writes.
 */
package com.meltaro.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Before
	public void setUp() throws Exception {
		Support.reset();
	}

	@Test
	public void theManifestLaunchesTheFirstSplash() {
		// Asks the package manager which activity of this package answers a launcher intent, as a
		// home screen would.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.meltaro.mood");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		assertEquals(FirstSplashScreenActivity.class.getName(), found.get(0).activityInfo.name);
	}

	@Test
	public void firstSplashOpensTheSecondAfterItsTimerAndIgnoresBack() throws Exception {
		Activity splash = Robolectric.buildActivity(FirstSplashScreenActivity.class).setup().get();
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		// Back neither finishes the splash nor starts anything.
		assertNull(Support.nextStarted());
		// awaitStarted polls in real time for up to 5 s, because this start does not come from
		// advancing the looper alone.
		assertEquals(SecondSplashActivity.class.getName(), Support.awaitStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	Activity secondSplashAfterItsSlide() {
		Activity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
		ImageView background = splash.findViewById(R.id.ivSecondSplash);
		assertTrue(background.getBackground() instanceof AnimationDrawable);
		assertNull(Support.nextStarted());
		// Eight seconds of fake time end the slide animation. The first image gives way to its
		// finished image, and the splash finishes.
		Support.idle(8000);
		assertEquals(View.GONE, splash.findViewById(R.id.ivFirst).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.ivFirstFinish).getVisibility());
		assertTrue(splash.isFinishing());
		return splash;
	}

	@Test
	public void secondSplashOpensHelpOnTheFirstRunAndMainLater() {
		// With no IsFirst stored the slide ends in help; once IsFirst holds Not Needed, it ends in
		// main.
		secondSplashAfterItsSlide();
		assertEquals(HelpActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		Support.prefs().put("IsFirst", "Not Needed");
		secondSplashAfterItsSlide();
		assertEquals(MainActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
	}

	/** Taps Skip on a fresh screen of the given type: it finishes, and the screen it opened is returned. */
	String skip(Class<? extends Activity> type) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		activity.findViewById(R.id.tvSkip).performClick();
		// idle(0) runs only the tasks already due, so the tap takes effect without moving the
		// clock.
		Support.idle(0);
		assertTrue(activity.isFinishing());
		return Support.nextStarted().getComponent().getClassName();
	}

	@Test
	public void skipOnTheSecondSplashRoutesAtOnce() {
		assertEquals(HelpActivity.class.getName(), skip(SecondSplashActivity.class));
		Support.prefs().put("IsFirst", "Not Needed");
		assertEquals(MainActivity.class.getName(), skip(SecondSplashActivity.class));
	}

	@Test
	public void helpTourStoresIsFirstAndEndsInMain() {
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Opening the tour alone stores IsFirst, so a tour cut short still counts as the first
		// run.
		assertEquals("Not Needed", Support.prefs().getString("IsFirst"));
		assertTrue(((ImageView) help.findViewById(R.id.express)).getBackground() instanceof AnimationDrawable);
		// Five seconds in, the first step is hidden and the emotions dialog is shown, with nothing
		// started yet.
		Support.idle(5000);
		assertEquals(View.GONE, help.findViewById(R.id.feel1).getVisibility());
		assertEquals(View.VISIBLE, help.findViewById(R.id.dialog_emotions).getVisibility());
		assertNull(Support.nextStarted());
		// The tour ends in main only after 65 s of fake time in all.
		Support.idle(60000);
		assertEquals(MainActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void skipAndBackLeaveTheTourForMain() {
		assertEquals(MainActivity.class.getName(), skip(HelpActivity.class));
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.onBackPressed();
		assertEquals(MainActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void creditsShowsItsPage() {
		Activity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		ImageView page = credits.findViewById(R.id.ivcredits);
		// The page must hold a bitmap and be laid out with a width above zero.
		assertTrue(page.getDrawable() instanceof BitmapDrawable);
		assertTrue(page.getWidth() > 0);
	}
}
