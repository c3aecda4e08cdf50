/*
 * A dialog that fills the whole display with the map_menu_layout view and hands the click on its
 * btn_sure button to the caller. showDialog inflates and shows the view, then sizes the window.
 * dismissDialog closes it.
 */
package com.jh.storeslivecomponent.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelmedor.commonlib.R;

public class StoreMenuDialog extends Dialog {
	private Context context;

	public StoreMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context=context;
	}

	public StoreMenuDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	public StoreMenuDialog(Context context) {		
		// The single-argument constructor uses the Dialog_Fullscreen style.
		this(context,R.style.Dialog_Fullscreen);
		this.context=context;
	}

	/**
	 * Each call inflates a new view and replaces the content, so the click listener is attached
	 * only to the button in the latest view.
	 */
	public void showDialog(View.OnClickListener click) {
		

		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.map_menu_layout, null);

		setContentView(view);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = getWindow();
		lp.copyFrom(window.getAttributes());

		display = context.getResources().getDisplayMetrics();
		lp.width = display.widthPixels;
		lp.height = display.heightPixels;

		show();
		// The window is sized to the full display width and height in pixels, and these attributes
		// are applied after show().
		window.setAttributes(lp);
		// With cancel off, the back key does not close the dialog, so the passed click listener
		// has to close it, for example through dismissDialog.
		setCancelable(false);
		View exitBtn = view.findViewById(R.id.btn_sure);
		exitBtn.setOnClickListener(click);
		
	}

	public void dismissDialog() {
		this.dismiss();
	}

	private DisplayMetrics display;

	
}
