/*
 * Declares two entry points through which a view's empty view can be set.
 */
package com.ixririo.publiccomponent.refreshable;

import android.view.View;

public interface EmptyViewMethodAccessor {
	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);
}
