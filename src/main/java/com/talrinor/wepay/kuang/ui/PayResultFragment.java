package com.talrinor.wepay.kuang.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.wepay.core.base.BaseFragment2;
import com.talrinor.wepay.kuang.model.PayStatusUtils;
import com.talrinor.wepay.util.ResourceUtil;

/** The result the server gave for the payment. */
public final class PayResultFragment extends BaseFragment2 {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WePayUIData uiData = (WePayUIData) mUIData;
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView title = new TextView(mActivity);
		boolean success = uiData.tradeResultInfo != null && PayStatusUtils.isPaySuccess(uiData.tradeResultInfo.payStatus);
		title.setText(ResourceUtil.getStringRes(success ? "wepay_pay_success" : "wepay_pay_fail"));
		layout.addView(title);
		if (uiData.tradeResultInfo != null && uiData.tradeResultInfo.message != null) {
			TextView message = new TextView(mActivity);
			message.setText(uiData.tradeResultInfo.message);
			layout.addView(message);
		}
		Button done = new Button(mActivity);
		done.setText(ResourceUtil.getStringRes("wepay_title_finish"));
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		layout.addView(done);
		return layout;
	}
}
