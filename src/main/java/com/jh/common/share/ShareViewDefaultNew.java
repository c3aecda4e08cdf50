/*
 * Fixes the share view to layout index 0 whatever index is passed, and always passes false to
 * setShowMyApp; everything else comes from ShareViewNewUi.
 */
package com.jh.common.share;

import android.content.Context;
import android.util.AttributeSet;

public class ShareViewDefaultNew extends ShareViewNewUi {
	public ShareViewDefaultNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShareViewDefaultNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShareViewDefaultNew(Context context) {
		super(context);
	}

	@Override
	public void addView(int layoutIndex) {
		layoutIndex = 0;
		super.addView(layoutIndex);
	}

	@Override
	public void setShowMyApp(boolean showMyApp) {
		super.setShowMyApp(false);
	}
}
