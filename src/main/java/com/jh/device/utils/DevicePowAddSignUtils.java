/*
 * Shows a small popup holding one line of text, horizontally centred under an anchor view, and
 * reports a tap on that text back to a caller. The popup dismisses itself on a tap or on a touch
 * outside it. The tap callback receives the shown text and the caller's flag unchanged. The static
 * dialog and context fields serve only as guards in the two helper methods: both act only when a
 * dialog is set and showing.
 */
package com.jh.device.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.device.interfaces.IGetSignPowClickBack;
import com.pelmedor.commonlib.R;

/**
 * 显示可点击提示文字弹出框的工具类
 * 
 * */
public class DevicePowAddSignUtils {

	static Dialog dialog = null;
	static Context mcontext = null;
	int width = 0;
	int height = 0;

	public static void showPowDialog(final IGetSignPowClickBack getSignPowClickBack, View localView, Context context, final String textStr, final int flag) {
		try {
			if (context != null) {
				// The application context is kept only as the non-null guard checked by
				// setNoCancle and hiddenDialogProgress.
				mcontext = context.getApplicationContext();
				View view = LayoutInflater.from(context).inflate(R.layout.fragment_device_add_pow, null);
				TextView text = (TextView) view.findViewById(R.id.pow_text);
				text.setText(textStr);
				
				// A focusable popup sized to its content, so it takes key and touch focus while
				// open.
				final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
				window.setAnimationStyle(R.style.device_anim_popup_show_hidden);
				window.setOutsideTouchable(true);
				// MeasureSpec value 0 means UNSPECIFIED, so the view measures to its natural
				// content size. This gives a usable width before the popup is shown.
				view.measure(0, 0);
				int popupWidth = window.getContentView().getMeasuredWidth();
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						window.dismiss();
						// Dismisses first, then hands the displayed text and the caller's flag
						// back unchanged.
						getSignPowClickBack.powSignClickBack(textStr, flag);
					}
				});
				// The x offset centres the popup on the anchor. With location[0]=0, an anchor
				// width of 200 and a popup width of 120, xoff = 0 + 100 - 60 = 40.
				window.showAsDropDown(localView, location[0] + localView.getWidth() / 2 - popupWidth / 2, location[1], 0);
				window.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						window.dismiss();
					}
				});
				window.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Outside touches close the popup and are consumed. Every other touch
						// returns false, so normal handling continues.
						if (event.getAction() == event.ACTION_OUTSIDE) {
							window.dismiss();
							return true;
						} else {
							return false;
						}
					}
				});
				

			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击空白处不消失dialog
	 */
	public static void setNoCancle() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try {
				dialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 隐藏dialog
	 */
	public static void hiddenDialogProgress() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
