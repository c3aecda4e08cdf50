package com.pelmedor.self.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;

/**
 * Fragment of the self-inspection pages: a short toast, the screen size (after getSysNum) and
 * getDate, where subclasses take a picked date.
 */
public class PatrolBaseFragment extends BaseCollectFragment {
	protected int width;
	protected int height;

	public void showMessage(Context context, String message) {
		if (context != null) {
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
		}
	}

	public void getSysNum(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	/** The date picked; subclasses filter by it. */
	public void getDate(String choiceDate) {
	}
}
