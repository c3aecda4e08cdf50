package com.jh.jhwebview.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 底部弹出的“拍照 / 从相册选择 / 取消”；前两项的点击交给 listener（按 id 区分）
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(item(context, R.id.btn_take_photo, "拍照", listener));
		layout.addView(item(context, R.id.btn_pick_photo, "从相册选择", listener));
		layout.addView(item(context, View.NO_ID, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		}));
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private TextView item(Activity context, int id, String text, View.OnClickListener listener) {
		TextView view = new TextView(context);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		view.setId(id);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, padding, 0, padding);
		view.setOnClickListener(listener);
		return view;
	}
}
