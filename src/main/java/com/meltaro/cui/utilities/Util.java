/*
 * Reads the display's width and height in pixels once, caches them in static fields, and returns
 * the cached values on every later call regardless of the context passed.
 */
package com.meltaro.cui.utilities;

import android.content.Context;

public class Util {

	private static float densityMultiplierWidth;
	private static float densityMultiplierHeight;

	public static float getDensityWidth(Context context){
		if(densityMultiplierWidth == 0)
			densityMultiplierWidth = context.getResources().getDisplayMetrics().widthPixels;
		return densityMultiplierWidth;
	}

	public static float getDensityHeight(Context context){
		if(densityMultiplierHeight == 0)
			densityMultiplierHeight = context.getResources().getDisplayMetrics().heightPixels;
		return densityMultiplierHeight;
	}




}
