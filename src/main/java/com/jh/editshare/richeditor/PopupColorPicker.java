/*
 * Shows a ColorPickerView inside an inner PopupWindow that initPopup builds, and passes the
 * caller's listener to the picker. The overridden show and dismiss methods act on that inner
 * window and do not call super. Every show does nothing while the inner window is null or already
 * showing, so initPopup must run first. destory dismisses and drops all references, after which
 * shows do nothing until initPopup runs again.
 */
package com.jh.editshare.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelmedor.commonlib.R;

public class PopupColorPicker extends PopupWindow {
	
	private Context mContext;
	private View mView;
	private ColorPickerView cpv_select_color;
	private PopupWindow mPopup;
	
	public PopupColorPicker(Context context) {
		mContext = context;
	}
		
	public void initPopup(ColorPickerView.OnColorChangedListener l) {
		mView = LayoutInflater.from(mContext).inflate(R.layout.popup_color_picker, null);
		cpv_select_color = (ColorPickerView) mView.findViewById(R.id.cpv_select_color);
		cpv_select_color.setOnColorChangedListenner(l);
		// Full width, height fitted to the layout, and focusable.
		mPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setTouchable(true);
		mPopup.setTouchInterceptor(new View.OnTouchListener() { 
            @Override
            public boolean onTouch(View v, MotionEvent event) { 
				// Returning false leaves every touch to the popup's normal handling.
				return false;
            } 
		});
		// A fully transparent background drawable.
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	}
	
	public void destory() {
		dismiss();
		mContext = null;
		mView = null;
		cpv_select_color = null;
		mPopup = null;
	}
	
	@Override
	public void dismiss() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
		}
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		if (mPopup != null && (!mPopup.isShowing())) {
			mPopup.showAsDropDown(anchor);
		}
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (mPopup != null && (!mPopup.isShowing())) {
			mPopup.showAsDropDown(anchor, xoff, yoff);
		}
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		if (mPopup != null && (!mPopup.isShowing())) {
			mPopup.showAsDropDown(anchor, xoff, yoff, gravity);
		}
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (mPopup != null && (!mPopup.isShowing())) {
			mPopup.showAtLocation(parent, gravity, x, y);
		}
	}
}
