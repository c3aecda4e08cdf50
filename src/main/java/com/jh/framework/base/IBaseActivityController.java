package com.jh.framework.base;

import android.content.Context;

/**
 * Controller of an activity; IBaseFragmentActivity calls the hooks from its onCreate and onDestroy.
 */
public abstract class IBaseActivityController extends IBaseController {

	public IBaseActivityController(Context context) {
		super(context);
	}

	/** After the model is set, before the activity's views are built. */
	public void onActivtyCreateBefore() {
	}

	/** Before the activity is destroyed. */
	public void onActivityDestroyBefore() {
	}
}
