/*
 * Small popup menu built from pbm_operate_pop_layout. It wraps its content, is focusable and
 * closes on outside touches over a transparent background. Its onClick closes the popup first and
 * then passes the clicked view to an optional OnItemClickListener, so callers tell the items apart
 * by the view they receive.
 */
package com.jh.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelmedor.commonlib.R;

/**
 * 尽调，巡查，面板,右上角的窗口
 */

public class PatroPopupWindow extends PopupWindow implements
		OnClickListener {

	private OnItemClickListener mOnItemClickListener;
	private View mView;
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	public PatroPopupWindow(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.pbm_operate_pop_layout, null);
		
		setContentView(mView);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		setFocusable(true);
		// Outside touches dismiss the popup, so the menu closes whenever the user taps elsewhere.
		setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes before the callback, so a listener that opens another window finds this
		// one already closed.
		dismiss();
		if(null!=mOnItemClickListener){
			mOnItemClickListener.setOnItemClick(v);
		}
	}

	/**
	 * Receives the clicked view after the popup has already been dismissed.
	 */
	public interface OnItemClickListener {
		void setOnItemClick(View view);
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
}
