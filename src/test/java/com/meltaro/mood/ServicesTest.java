/*
 * Starts the two background services and checks what they show and start. Alarm builds the day's
 * image into MainActivity.MyDailyMood when picks are stored, then offers to share it from a system
 * alert. RememberMe plays a sound and offers to open the main screen. A service starts activities
 * from outside any task, so each start it makes must carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.meltaro.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Before
	public void setUp() throws Exception {
		Support.reset();
	}

	@Test
	public void alarmOffersToShareTheStoredDay() {
		Support.store(R.drawable.emotion_happy, R.drawable.emotion_sad);
		// startCommand with flags 0 and start id 1 runs the service's command as a system start
		// would.
		Robolectric.buildService(Alarm.class).create().startCommand(0, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog is a system alert window, the kind a service can show without an activity.
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, dialog.getWindow().getAttributes().type);
		assertNotNull(MainActivity.MyDailyMood);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Support.idle(0);
		Intent send = Support.imageSend(Support.nextStarted());
		assertTrue((send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The flag tells the next start of the main screen to clear the day without asking.
		assertTrue(MainActivity.SharedFromService);
	}

	@Test
	public void alarmSharesWithoutTheImageWhenTheGalleryRefusesIt() {
		Support.store(R.drawable.emotion_happy);
		// Writing to the gallery URI ending in 1 throws here, so saving the picture fails, yet the
		// share still goes out without EXTRA_STREAM.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
				Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, "1"),
				() -> { throw new IllegalStateException("storage unavailable"); });
		Robolectric.buildService(Alarm.class).create().startCommand(0, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Support.idle(0);
		Intent send = Support.nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void alarmWithNothingStoredShowsNothing() {
		Robolectric.buildService(Alarm.class).create().startCommand(0, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With nothing stored no image is built either.
		assertNull(MainActivity.MyDailyMood);
	}

	@Test
	public void rememberMePlaysItsSoundAndOpensTheMainScreen() {
		// Robolectric's media player needs media info for a source before preparing it; here that
		// is 300 ms long with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
		Robolectric.buildService(RememberMe.class).create().startCommand(0, 1);
		assertEquals(R.raw.p1, played[0].getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(" Tell Me What You Feel Now ", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Support.idle(0);
		Intent main = Support.nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is opened from the service, so it needs its own task.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
