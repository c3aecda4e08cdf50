package com.jh.framework.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Controller of a fragment; the fragment calls the hooks from its onCreate and onDestroy.
 */
public abstract class IBaseFragmentController extends IBaseController {

	public IBaseFragmentController(Context context) {
		super(context);
	}

	/** After the model is set, before the fragment's views are built. */
	public void onFragmentCreateBefore(Bundle savedInstanceState) {
	}

	/** Before the fragment is destroyed. */
	public void onFragmentDestroyBefore() {
	}
}
