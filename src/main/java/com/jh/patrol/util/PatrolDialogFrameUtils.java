/*
 * Shows a centered confirmation dialog with an optional message and two buttons, each of which
 * calls the matching DialogChangeInterface method and then dismisses the dialog. Each instance
 * keeps its own dialog, and showing again closes the previous one first. setNoCancle and
 * hiddenDialogProgress act only while that dialog is showing.
 */
package com.jh.patrol.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.patrol.interfaces.DialogChangeInterface;
import com.pelmedor.commonlib.R;

public class PatrolDialogFrameUtils {
	int width = 0, height = 0;
	Dialog dialog = null;
	Context mcontext = null;
	private TextView btn_true,btn_false,text_content;

	/**
	 * 弹出对话框并带patrol_dialog_fragment.xml样式
	 * 
	 * @param context
	 * @param progerss
	 * @param dialogChangeInterface 对话框点击监听器，需自行实现事件处理
	 */
	public void showDialogProgress(Context context, String progerss, final DialogChangeInterface dialogChangeInterface) {
		if (context != null) {
			try {
				mcontext = context;
				View view = LayoutInflater.from(context).inflate(R.layout.patrol_dialog_fragment, null);
				text_content = (TextView) view.findViewById(R.id.text_content);
				btn_true = (TextView) view.findViewById(R.id.btn_true);
				btn_false = (TextView) view.findViewById(R.id.btn_false);
				// A null or empty message leaves the text view as the layout defines it.
				if (!TextUtils.isEmpty(progerss)) {
					text_content.setVisibility(View.VISIBLE);
					text_content.setText(progerss);
				}
				btn_true.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogChangeInterface.clickTrueBtn();
						// The dialog field is read at click time, so the click dismisses whichever
						// dialog this instance holds then.
						dialog.dismiss();
					}
				});
				btn_false.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogChangeInterface.clickFalseBtn();
						dialog.dismiss();
					}
				});
				LinearLayout linerear = (LinearLayout) view.findViewById(R.id.loading_progress);
				linerear.setVisibility(View.VISIBLE);
				view.measure(0, 0);
				// Closes this instance's previous dialog so that only one stays open per instance.
				if(dialog!=null){
					dialog.dismiss();
				}
				dialog = new Dialog(context , R.style.patrol_dialog);
				dialog.show();
				dialog.setContentView(view);
				dialog.setCancelable(true);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				// The window takes the full display size, and the context must be an Activity for
				// this cast.
				DisplayMetrics dm = new DisplayMetrics();
				((Activity)mcontext).getWindowManager().getDefaultDisplay().getMetrics(dm);
				lp.width = dm.widthPixels;
				lp.height = dm.heightPixels;
				lp.alpha = 1f; 
				dialogWindow.setAttributes(lp);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void setNoCancle(){
		// Only a dialog that is currently showing is made non-cancelable; errors are printed, not
		// thrown.
		if(mcontext!=null && dialog!=null && dialog.isShowing()){
			try {
				dialog.setCancelable(false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public void hiddenDialogProgress(){
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try{
				dialog.dismiss();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
