/*
 * A progress indicator for an application flow of six steps, each drawn as a number view and a
 * connecting line view from the inflated layout. Each setStep method marks its step as reached or
 * not by toggling the enabled state of its views. Steps are set independently, so nothing requires
 * earlier steps to be enabled before later ones.
 */
package com.jh.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 入驻申请指引进度界面
 * 
 */
public class StoreApplyIndicatorView extends LinearLayout {
	private View mView;

	private TextView line_tv_1;

	private TextView num_tv_1;

	private TextView line_tv_2;

	private TextView num_tv_2;

	private TextView line_tv_3;

	private TextView num_tv_3;

	private TextView line_tv_4;

	private TextView num_tv_4;

	private TextView line_tv_5;

	private TextView num_tv_5;

	private TextView line_tv_6_1;

	private TextView num_tv_6;

	private TextView line_tv_6_2;

	@SuppressLint("NewApi")
	public StoreApplyIndicatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public StoreApplyIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StoreApplyIndicatorView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated directly into this LinearLayout, so the returned mView is this view and the
		// step views are found among its children.
		mView = layoutInflater.inflate(R.layout.view_apply_indicator, this,
				true);

		line_tv_1 = ((TextView) mView.findViewById(R.id.line_tv_1));

		num_tv_1 = ((TextView) mView.findViewById(R.id.num_tv_1));

		line_tv_2 = ((TextView) mView.findViewById(R.id.line_tv_2));

		num_tv_2 = ((TextView) mView.findViewById(R.id.num_tv_2));

		line_tv_3 = ((TextView) mView.findViewById(R.id.line_tv_3));

		num_tv_3 = ((TextView) mView.findViewById(R.id.num_tv_3));

		line_tv_4 = ((TextView) mView.findViewById(R.id.line_tv_4));

		num_tv_4 = ((TextView) mView.findViewById(R.id.num_tv_4));

		line_tv_5 = ((TextView) mView.findViewById(R.id.line_tv_5));

		num_tv_5 = ((TextView) mView.findViewById(R.id.num_tv_5));

		line_tv_6_1 = ((TextView) mView.findViewById(R.id.line_tv_6_1));

		num_tv_6 = ((TextView) mView.findViewById(R.id.num_tv_6));

		line_tv_6_2 = ((TextView) mView.findViewById(R.id.line_tv_6_2));
	}

	/**
	 * Steps one to four count as reached only for a state of exactly 1. setStepOne(1) enables both
	 * views, while 0, 2 or -1 all disable them.
	 */
	public void setStepOne(int state) {
		state = state == 1 ? 1 : 0;
		line_tv_1.setEnabled(state == 1);
		num_tv_1.setEnabled(state == 1);
	}

	public void setStepTwo(int state) {
		state = state == 1 ? 1 : 0;
		line_tv_2.setEnabled(state == 1);
		num_tv_2.setEnabled(state == 1);
	}

	public void setStepThree(int state) {
		state = state == 1 ? 1 : 0;
		line_tv_3.setEnabled(state == 1);
		num_tv_3.setEnabled(state == 1);
	}

	public void setStepFour(int state) {
		state = state == 1 ? 1 : 0;
		line_tv_4.setEnabled(state == 1);
		num_tv_4.setEnabled(state == 1);
	}

	/**
	 * Unlike steps one to four, step five counts any non-zero state as reached. setStepFive(2)
	 * enables the views, and only 0 disables them.
	 */
	public void setStepFive(int state) {
		state = state == 0 ? 0 : 1;
		line_tv_5.setEnabled(state == 1);
		num_tv_5.setEnabled(state == 1);
	}

	/**
	 * Step six has two line segments around its number and toggles all three together. As with
	 * step five, any non-zero state enables them.
	 */
	public void setStepSix(int state) {
		state = state == 0 ? 0 : 1;
		line_tv_6_1.setEnabled(state == 1);
		num_tv_6.setEnabled(state == 1);
		line_tv_6_2.setEnabled(state == 1);
	}

}
