/*
 * Plugs into LayoutInflater so each view tag is built by reflection from android.widget and handed
 * layout params computed by AttributeHandler from its ratio attributes. The params are stored on
 * the view as a tag keyed by its id rather than applied, so the caller must set them itself. Any
 * exception yields null, letting the inflater fall back to its default creation.
 */
package com.meltaro.cui.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;

public class InflatorFactory implements LayoutInflater.Factory {

	private static final String TAG = "Factory";
	private boolean isLinear;

	public InflatorFactory(boolean isLinear) {
		this.isLinear = isLinear;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.LayoutInflater.Factory#onCreateView(java.lang.String,
	 * android.content.Context, android.util.AttributeSet)
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View v = null;
		try {
			// Only the android.widget. prefix is tried, so custom or fully qualified tags never
			// load here and are left to the inflater.
			v = createView(context, name, "android.widget.", attrs, isLinear);
		} catch (InflateException e) {
			Log.e(TAG, " Error inflating class " + e.getMessage());
		} catch (ClassNotFoundException e) {
			Log.e(TAG, " Error inflating class " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	public final View createView(Context mContext, String name, String prefix,
			AttributeSet attrs, boolean isLinear)
			throws ClassNotFoundException, InflateException {
		Constructor constructor = null;
		Class<?> clazz = null;
		try {
			clazz = mContext
					.getClassLoader()
					.loadClass(
							prefix != null ? (prefix + name) : name);
			// Requires the two-argument constructor that inflation uses; without it the class
			// fails as an InflateException below.
			constructor = clazz.getConstructor(new Class[] {
					Context.class, AttributeSet.class });
			// Created before the view so its getters can be logged; its Ratio array stays open
			// until recycled after the params are built.
			AttributeHandler attrHandler = new AttributeHandler(mContext, attrs);

			// >>>>>>>>>>>>>>>>>>>>>>>>>>>DEBUG///////////////////////
			Log.d("INFLATOR", attrHandler.getWidthAttribute() + "  "
					+ "WIDTH");
			Log.d("INFLATOR", attrHandler.getHeightAttribute() + "  "
					+ "HEIGHT");
			Log.d("INFLATOR", attrHandler.getLeftAttribute() + "  "
					+ "LEFT");
			Log.d("INFLATOR", attrHandler.getRightAttribute() + "  "
					+ "RIGHT");
			Log.d("INFLATOR", attrHandler.getTopAttribute() + "  "
					+ "TOP");
			Log.d("INFLATOR", attrHandler.getBottomAttribute() + "  "
					+ "BOTTOM");

			View v = (View) constructor.newInstance(mContext, attrs);
			if (isLinear) {
				LinearLayout.LayoutParams lp = attrHandler
						.getLinearLayoutParams();
				// The view's id is the tag key, so it must be a resource id accepted by setTag;
				// MainActivity reads it back with getTag(getId()).
				v.setTag(v.getId(), lp);
			} else {
				RelativeLayout.LayoutParams lp = attrHandler.getLayoutParams();
				v.setTag(v.getId(), lp);
			}
			// The params are built, so the handler's Ratio array goes back to its pool.
			attrHandler.typedArr.recycle();
			return v;
		} catch (NoSuchMethodException e) {
			InflateException ie = new InflateException(attrs
					.getPositionDescription()
					+ ": Error inflating class "
					+ (prefix != null ? (prefix + name) : name));
			ie.initCause(e);
			throw ie;
		} catch (ClassNotFoundException e) {
			// If loadClass fails, we should propagate the exception.
			throw e;
		} catch (Exception e) {
			// Any other failure, including from the constructor or setTag, is rewrapped with the
			// XML position for the log in onCreateView.
			InflateException ie = new InflateException(attrs
					.getPositionDescription()
					+ ": Error inflating class "
					+ (constructor == null ? "<unknown>" : constructor
							.getDeclaringClass().getName()));
			ie.initCause(e);
			throw ie;
		}
	}

	// view type in this application context is not allowed
	private void failNotAllowed(String name, String prefix, AttributeSet attrs) {
		InflateException ie = new InflateException(attrs
				.getPositionDescription()
				+ ": Class not allowed to be inflated "
				+ (prefix != null ? (prefix + name) : name));
		throw ie;
	}
}
