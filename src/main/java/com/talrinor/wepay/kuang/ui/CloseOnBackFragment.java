package com.talrinor.wepay.kuang.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.wepay.core.base.BaseFragment2;

/** Shows a message (e.g. no bound card); back closes the pay screen. */
public class CloseOnBackFragment extends BaseFragment2 {

	public static <T extends CloseOnBackFragment> T withMessage(T fragment, String message) {
		Bundle b = new Bundle();
		b.putString("message", message);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(mActivity);
		text.setBackgroundColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setPadding(32, 32, 32, 32);
		if (getArguments() != null) {
			text.setText(getArguments().getString("message"));
		}
		return text;
	}
}
