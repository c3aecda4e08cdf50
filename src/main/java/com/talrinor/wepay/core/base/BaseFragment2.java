package com.talrinor.wepay.core.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.talrinor.maframe.UIData;

public class BaseFragment2 extends Fragment {
	public BaseActivity2 mActivity = null;
	protected UIData mUIData = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (BaseActivity2) context;
		mUIData = mActivity.mUIData;
	}
}
