/*
 * Inflates a layout resource with an InflatorFactory installed on the context's inflater,
 * returning the detached root view.
 */
package com.meltaro.cui.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meltaro.cui.factory.InflatorFactory;

public class Manager {

	/**
	 * 
	 * @param context
	 *            --> Activity
	 * @param id
	 *            --> Layout resource id
	 * @param isLinear
	 *            --> true for LinearLayout
	 * @return the inflated view
	 */
	public static View setContentView(Context context, int id, boolean isLinear) {
		LayoutInflater linflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// An inflater accepts a factory only once, so a factory already present is kept and a
		// later isLinear value has no effect.
		if (linflator.getFactory() == null) {
			linflator.setFactory(new InflatorFactory(isLinear));
		}
		// A null root and false attach leave the root unattached, so the caller adds it, as
		// MainActivity does with setContentView.
		View item = linflator.inflate(id, null, false);
		return item;
	}

	public static View setContentView(Context context, int id) {
		LayoutInflater linflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (linflator.getFactory() == null) {
			linflator.setFactory(new InflatorFactory(false));
		}
		View item = linflator.inflate(id, null, false);
		return item;
	}

	public static View findViewById(View parentView, int resID) {
		View v = null;
		try {
			v = parentView.findViewById(resID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return v;
	}
}
