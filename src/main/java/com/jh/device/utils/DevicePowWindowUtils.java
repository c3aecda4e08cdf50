/*
 * Shows a popup listing devices in a RecyclerView, horizontally centred under an anchor view. The
 * popup closes when the user touches outside it. The list is read-only here: no item click is
 * wired, and the adapter receives the caller's list through setData. The static dialog and context
 * fields are used only as guards by the two helper methods, which act only when a dialog is set
 * and showing.
 */
package com.jh.device.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jh.device.adapter.DeviceStoreListExamAdapter;
import com.jh.device.model.Device;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 显示设备列表弹出框的工具类
 * 
 * */
public class DevicePowWindowUtils {

	static Dialog dialog = null;
	static Context mcontext = null;
	int width = 0;
	int height = 0;

	public static void showPowDialog(View localView, Context context, List<Device> deviceList) {
		try {
			if (context != null) {
				// Stored only as the non-null guard for setNoCancle and hiddenDialogProgress.
				mcontext = context.getApplicationContext();
				View view = LayoutInflater.from(context).inflate(R.layout.fragment_device_storeinfo_pow, null);
				RecyclerView device_pow_list = (RecyclerView) view.findViewById(R.id.device_pow_list);
				RecyclerView.LayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
				device_pow_list.setLayoutManager(linearLayoutManager);
				// Item change animations run for 300 ms.
				device_pow_list.getItemAnimator().setChangeDuration(300);
				// Declares that item changes do not alter the RecyclerView's own size, letting it
				// skip relayout on adapter updates.
				device_pow_list.setHasFixedSize(true);
				device_pow_list.setFocusable(false);
				DeviceStoreListExamAdapter imageAdapter = new DeviceStoreListExamAdapter(context);
				device_pow_list.setAdapter(imageAdapter);
				// Data is attached after the adapter is set, before the content is measured for
				// centring.
				imageAdapter.setData(deviceList);
				final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
				window.setAnimationStyle(R.style.device_anim_popup_show_hidden);
				window.setOutsideTouchable(true);
				// A 0 MeasureSpec is UNSPECIFIED, so the measured width is the content's natural
				// width, used below to centre the popup.
				view.measure(0, 0);
				int popupWidth = window.getContentView().getMeasuredWidth();
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				// The x offset is location[0] + anchorWidth/2 - popupWidth/2. For example, 0 +
				// 300/2 - 100/2 = 100 for a 300 px anchor and a 100 px popup.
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
						// Outside touches dismiss and are consumed; all other events pass on.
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
