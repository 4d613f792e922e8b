/*
 * Turns Ratio attributes, read as floats, into pixel sizes and margins by scaling them with Util's
 * density width or height, and falls back to the standard layout_width and layout_height when a
 * ratio is absent. The constructor opens the Ratio array and reads five framework layout
 * attributes at once; the getters then read from that array, so it must stay unrecycled until the
 * caller is done. The three params builders share the same getters and differ only in layout type
 * and centering rules.
 */
package com.meltaro.cui.factory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltaro.cui.R;
import com.meltaro.cui.utilities.Util;

public class AttributeHandler {

	/**
	 * The caller owns typedArr and must recycle it after the last getter call; the factory does so
	 * once it has built the params.
	 */
	public AttributeHandler(Context context, AttributeSet atts) {
		mContext = context;
		typedArr = mContext.obtainStyledAttributes(atts,
				R.styleable.Ratio);
		loadAndroidAttributes(atts);
	}

	private static final String TAG = "AttributeHandler";
	Context mContext;

	/**
	 * A width or height ratio of exactly this value copies the other dimension instead of scaling.
	 */
	private static final float EQUALITY_VALUE = -10;
	/**
	 * Marks an absent ratio; margin getters return -1 for absent values, which the builders
	 * compare against this float.
	 */
	private final float F_DEFAULT = -1;
	/**
	 * Returned as layout_width or layout_height when the framework attribute is absent.
	 */
	private final int I_DEFAULT = -5;
	private final boolean B_DEFAULT = false;
	int layout_height;
	int layout_width;
	boolean center_vertical;
	boolean center_horizontal;
	boolean center_in_parent;
	TypedArray typedArr = null;
	/**
	 * Indices here match the getLayoutDimension and getBoolean indexes in loadAndroidAttributes.
	 */
	int attrsArray[] = new int[] {
			android.R.attr.layout_width, // 0
			android.R.attr.layout_height, // 1
			android.R.attr.layout_centerVertical, // 2
			android.R.attr.layout_centerHorizontal, // 3
			android.R.attr.layout_centerInParent, // 4

	};

	private void loadAndroidAttributes(AttributeSet atts) {
		final TypedArray androidAttrs = mContext.obtainStyledAttributes(atts,
				attrsArray);
		layout_width = androidAttrs.getLayoutDimension(0, I_DEFAULT);
		layout_height = androidAttrs.getLayoutDimension(1, I_DEFAULT);
		center_vertical = androidAttrs.getBoolean(2, B_DEFAULT);
		center_horizontal = androidAttrs.getBoolean(3, B_DEFAULT);
		center_in_parent = androidAttrs.getBoolean(4, B_DEFAULT);
		androidAttrs.recycle();
		Log.d(TAG, "Center = " + center_in_parent + center_horizontal
				+ center_vertical);
	}

	/**
	 * A ratio of 0.5 with a density width of 720 gives 360; the cast truncates, so 0.333 gives
	 * 239.
	 */
	public int getWidthAttribute() {
		float customWidth = typedArr.getFloat(4, F_DEFAULT);
		return customWidth == F_DEFAULT ? layout_width : customWidth == EQUALITY_VALUE ? getHeightAttribute()
				: (int) ((customWidth * Util.getDensityWidth(mContext)));
	}

	public int getHeightAttribute() {
		float customHeight = typedArr.getFloat(5, F_DEFAULT);
		return customHeight == F_DEFAULT ? layout_height
				: customHeight == EQUALITY_VALUE ? getWidthAttribute()
						: (int) ((customHeight * Util
								.getDensityHeight(mContext)));
	}

	public int getLeftAttribute() {
		float customLeft = typedArr.getFloat(0, F_DEFAULT);
		return customLeft == F_DEFAULT ? -1
				: (int) ((customLeft * Util.getDensityWidth(mContext)));
	}

	public int getRightAttribute() {
		float customRight = typedArr.getFloat(1, F_DEFAULT);
		return customRight == F_DEFAULT ? -1
				: (int) ((customRight * Util.getDensityWidth(mContext)));
	}

	public int getTopAttribute() {
		float customTop = typedArr.getFloat(2, F_DEFAULT);
		return customTop == F_DEFAULT ? -1
				: (int) ((customTop * Util.getDensityHeight(mContext)));
	}

	public int getBottomAttribute() {
		float customBottom = typedArr.getFloat(3, F_DEFAULT);
		return customBottom == F_DEFAULT ? -1
				: (int) ((customBottom * Util.getDensityHeight(mContext)));
	}

	public RelativeLayout.LayoutParams getLayoutParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidthAttribute(),
				getHeightAttribute());
		int left = getLeftAttribute();
		int right = getRightAttribute();
		int top = getTopAttribute();
		int bottom = getBottomAttribute();
		// Left beats right beats centre-horizontal: with both left and right ratios set, only
		// leftMargin is applied.
		if (left != F_DEFAULT)
			lp.leftMargin = left;
		else if (right != F_DEFAULT)
			lp.rightMargin = right;
		else if (center_horizontal)
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		if (top != F_DEFAULT)
			lp.topMargin = top;
		else if (bottom != F_DEFAULT)
			lp.bottomMargin = bottom;
		else if (center_vertical)
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// Added regardless of the margins chosen above.
		if(center_in_parent)
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		return lp;
	}
	
	/**
	 * Same margin precedence as getLayoutParams, but without any centering flags.
	 */
	public FrameLayout.LayoutParams getFrameLayoutParams() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getWidthAttribute(),
				getHeightAttribute());
		int left = getLeftAttribute();
		int right = getRightAttribute();
		int top = getTopAttribute();
		int bottom = getBottomAttribute();
		if (left != F_DEFAULT)
			lp.leftMargin = left;
		else if (right != F_DEFAULT)
			lp.rightMargin = right;

		if (top != F_DEFAULT)
			lp.topMargin = top;
		else if (bottom != F_DEFAULT)
			lp.bottomMargin = bottom;

		return lp;
	}
	
	public LinearLayout.LayoutParams getLinearLayoutParams(){
		android.widget.LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(getWidthAttribute(), getHeightAttribute());
		int left = getLeftAttribute();
		int right = getRightAttribute();
		int top = getTopAttribute();
		int bottom = getBottomAttribute();
		if (left != F_DEFAULT)
			lp.leftMargin = left;
		else if (right != F_DEFAULT)
			lp.rightMargin = right;
		if (top != F_DEFAULT)
			lp.topMargin = top;
		else if (bottom != F_DEFAULT)
			lp.bottomMargin = bottom;
		return lp;
	}
}
