/*
 * Setters through which a loading header or footer can be restyled: its pull, release, refreshing
 * and last-updated labels, spinner drawable and typeface.
 */
package com.jh.storeslivecomponent.refresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	void setTextTypeface(Typeface tf);

}
