/*
 * Shows a color picker and returns the last color it reported: the confirm button puts it under
 * RESULT_COLOR with RESULT_OK, while the back key or return icon finish with RESULT_CANCELED.
 * onCreate finds the views before wiring listeners and labelling the confirm button.
 */
package com.jh.editshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.editshare.richeditor.ColorPickerView;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

public class EditShareColorPickerActivity extends JHFragmentActivity implements
		View.OnClickListener, ColorPickerView.OnColorChangedListener {

	/**
	 * 颜色
	 */
	public static final String RESULT_COLOR = "result_color";

	private TextView tv_next;
	private ColorPickerView cpv_select_color;
	/**
	 * Updated on each picker change; if the user confirms before any change, the int default 0 is
	 * returned.
	 */
	private int mTempColor;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes with RESULT_CANCELED and returns false, so the key is not reported as
		// handled; other keys get the default handling.
		boolean iskeyDown = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			iskeyDown = super.onKeyDown(keyCode, event);
		}
		return iskeyDown;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_color_picker);
		initView();
		initListener();
		initData();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.tv_next) {
			Intent data = new Intent();
			data.putExtra(RESULT_COLOR, mTempColor);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.lbl_edit_color_picker_title);
		tv_next = (TextView) findViewById(R.id.tv_next);

		cpv_select_color = (ColorPickerView) findViewById(R.id.cpv_select_color);

	}

	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_next.setOnClickListener(this);
		cpv_select_color.setOnColorChangedListenner(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The next button is made visible and relabelled as the confirm action that returns
		// mTempColor.
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setText(R.string.btn_confim);
	}

	@Override
	public void onColorChanged(int color, int originalColor, float saturation) {
		mTempColor = color;

	}
}
