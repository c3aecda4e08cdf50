/*
 * A full-screen dialog that shows a store's state as a horizontal row of state labels. showJF
 * inflates the content, sizes the window to the screen's pixel width and height, shows the dialog
 * and then fills in the lists. The only entry built is "正常", which is marked selected when the
 * passed state is 0. The plain constructor applies the full-screen store-state theme.
 */
package com.jh.precisecontrolcom.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.adapter.GoverStoreStateTextAdapter;
import com.jh.precisecontrolcom.common.model.StoreStateModel;

import java.util.ArrayList;
import java.util.List;

public class StoreStateUpadateDialog extends Dialog {
	private RecyclerView mStateRcy;
	private RecyclerView  mImgRcy;
	private View  btnExit;
	private DisplayMetrics display;
	/**
	 * Kept so that showJF can inflate the layout, read display metrics and build the adapter.
	 */
	private Context context;
	
	public StoreStateUpadateDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	public StoreStateUpadateDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public StoreStateUpadateDialog(Context context) {
		// The default theme is Dialog_Fullscreen_store_state.
		this(context, R.style.Dialog_Fullscreen_store_state);
	}
	
	public void showJF(int state) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_store_state_update, null);
		this.setContentView(v);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window win = this.getWindow();
		// Copies the current window attributes, so only width and height differ from the theme's
		// settings.
		lp.copyFrom(win.getAttributes());
		display = context.getResources().getDisplayMetrics();
		lp.width = display.widthPixels;
		lp.height= display.heightPixels;
		// The dialog is shown first, and the copied attributes with the full screen size are
		// applied to the window afterwards.
		this.show();
		win.setAttributes(lp);
		// Back press or a tap outside can then close the dialog.
		this.setCancelable(true);
		initDialogView(v,state);
	}

	private void initDialogView(View v, int state) {
		 mStateRcy = (RecyclerView)v.findViewById(R.id.rcy_store_state);
		 mImgRcy = (RecyclerView)v.findViewById(R.id.rcy_store_img);
		 List<StoreStateModel> mdatas =new ArrayList<>();
		 // One state entry only. Its selected flag is true exactly when state is 0; for example,
		 // state 2 gives an unselected label.
		 StoreStateModel model = new StoreStateModel(1,"正常",state==0);
		 mdatas.add(model);
		 LinearLayoutManager manage = new LinearLayoutManager(context ,RecyclerView.HORIZONTAL, false);
		 mStateRcy.setLayoutManager(manage);
		 mStateRcy.setAdapter(new GoverStoreStateTextAdapter(context, mdatas, R.layout.item_rcy_store_state_layout));
	}

	/**关闭自定义Dialog*/
	private void dismissDialog() {
		dismiss();
	}
}
