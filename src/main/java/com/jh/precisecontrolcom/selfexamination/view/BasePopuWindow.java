/*
 * Base class for full-screen popups. The constructor inflates the given layout with no parent,
 * sets it as the content and sizes the window to fill its parent. It makes the window focusable,
 * gives it a fully transparent background and registers the popup as its own dismiss listener.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopuWindow extends PopupWindow implements PopupWindow.OnDismissListener{

	protected long DELAYMIKKIS = 600;
	public Context mContext;
	public View view;

	protected int popHeight ;

	public BasePopuWindow(Context context, int layoutId) {
		super(context);
		this.mContext = context;
		view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				layoutId, null);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 全屏显示
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true); // 点击框外结束
		// A fully transparent drawable, so only the inflated layout is visible over the screen.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(this);
	}


	/**
	 * Called because the constructor registered this instance as the dismiss listener; it does
	 * nothing here, so subclasses override it to react on close.
	 */
	@Override
	public void onDismiss() {

	}


}
