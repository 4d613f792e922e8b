/*
 * Checks the cui layout library, which sizes views from ratio attributes rather than fixed sizes.
 * Manager.setContentView inflates a layout and leaves the layout parameters it computed on each
 * view with an id, as a tag keyed by that id. AttributeHandler turns one attribute set into those
 * parameters. Expected pixel values are rebuilt here from the same display metrics, so the tests
 * hold on any screen size Robolectric reports.
 */
package com.meltaro.cui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltaro.cui.factory.AttributeHandler;
import com.meltaro.cui.manager.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	/**
	 * Ratio widths and horizontal margins are fractions of this width, and heights and vertical
	 * margins are fractions of the height below. The cast truncates, so 0.5 on a 321 px screen
	 * expects 160.
	 */
	final int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
	final int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;

	/**
	 * Builds parameters straight from an attribute set with no view inflated, so each attribute
	 * rule can be checked on its own.
	 */
	static RelativeLayout.LayoutParams params(AttributeSetBuilder attributes) {
		return new AttributeHandler(RuntimeEnvironment.getApplication(), attributes.build()).getLayoutParams();
	}

	@Test
	public void setContentViewStoresRatioParamsOnViewsWithAnId() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		View root = Manager.setContentView(activity, R.layout.activity_main);
		ImageView iv = (ImageView) Manager.findViewById(root, R.id.iv);
		// The parameters are read from the tag keyed by the view's own id.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getTag(R.id.iv);
		assertEquals((int) (0.5f * width), lp.width);
		assertEquals(lp.width, lp.height); // -10: the same as the other side
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		// An id missing from the layout and a null root both give null rather than an exception.
		assertNull(Manager.findViewById(root, R.id.action_settings));
		assertNull(Manager.findViewById(null, R.id.iv));
	}

	@Test
	public void isLinearStoresLinearLayoutParams() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		// With the extra true the stored tags are LinearLayout parameters, and the ratio height
		// still follows the screen width.
		View root = Manager.setContentView(activity, R.layout.activity_main, true);
		Object lp = root.findViewById(R.id.iv).getTag(R.id.iv);
		assertTrue(lp instanceof LinearLayout.LayoutParams);
		assertEquals((int) (0.5f * width), ((LinearLayout.LayoutParams) lp).height);
	}

	@Test
	public void ratiosBecomePixelsLeftBeforeRightTopBeforeBottom() {
		RelativeLayout.LayoutParams lp = params(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.width, "0.5").addAttribute(R.attr.height, "0.25")
				.addAttribute(R.attr.left, "0.1").addAttribute(R.attr.right, "0.2")
				.addAttribute(R.attr.top, "0.3").addAttribute(R.attr.bottom, "0.4")
				.addAttribute(android.R.attr.layout_centerHorizontal, "true"));
		assertEquals((int) (0.5f * width), lp.width);
		assertEquals((int) (0.25f * height), lp.height);
		assertEquals((int) (0.1f * width), lp.leftMargin);
		// When left and right are both given only the left margin is set; in the same way top wins
		// over bottom.
		assertEquals(0, lp.rightMargin);
		assertEquals((int) (0.3f * height), lp.topMargin);
		assertEquals(0, lp.bottomMargin);
		// A left ratio also clears the centerHorizontal rule taken from the XML.
		assertEquals(0, lp.getRules()[RelativeLayout.CENTER_HORIZONTAL]);

		// Given alone, right and bottom do become margins, taken from the width and the height.
		lp = params(Robolectric.buildAttributeSet().addAttribute(R.attr.right, "0.2")
				.addAttribute(R.attr.bottom, "0.4"));
		assertEquals((int) (0.2f * width), lp.rightMargin);
		assertEquals((int) (0.4f * height), lp.bottomMargin);
	}

	@Test
	public void minusTenTakesTheOtherSideAndAbsentRatiosKeepTheLayout() {
		RelativeLayout.LayoutParams lp = params(Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.layout_width, "wrap_content")
				.addAttribute(android.R.attr.layout_height, "match_parent").addAttribute(R.attr.width, "-10")
				.addAttribute(android.R.attr.layout_centerHorizontal, "true")
				.addAttribute(android.R.attr.layout_centerVertical, "true"));
		// A width of -10 copies the other side, here match_parent from layout_height. The center
		// rules stay because no margin ratio was given.
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, lp.width);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, lp.height);
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_VERTICAL]);
	}

	@Test
	public void libraryScreenShowsTheImageAtItsRatioSizeAndItsMenu() {
		// MainActivity here is the sample screen in com.meltaro.cui. setup takes it through
		// layout, so the view sizes below are measured ones.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView iv = activity.findViewById(R.id.iv);
		assertEquals((int) (0.5f * width), iv.getWidth());
		assertEquals(iv.getWidth(), iv.getHeight());
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
