/*
 * Runs a Runnable on the view's next animation frame through the API 16 View.postOnAnimation.
 */
package com.ixririo.publiccomponent.refreshable;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
