/*
 * Linear layout that claims every touch event for itself by intercepting from the first event on,
 * so its children never receive touches; each call is logged.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout {
	
	public InterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.i("InterceptScrollContainer", "onInterceptTouchEvent");
		return true;
	}
	
}
