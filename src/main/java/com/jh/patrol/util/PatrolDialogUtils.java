/*
 * Shows a single loading dialog for the whole app. Because the dialog and context are static, a
 * new call closes the dialog from the previous call before opening another. The no-cancel and hide
 * calls act on whichever dialog is current.
 */
package com.jh.patrol.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class PatrolDialogUtils {

	int width = 0 , height = 0;

	static Dialog dialog = null;

	static Context mcontext = null;
	/**
	 * 显示加载进度对话框
	 * @param context
	 * @param progerss
	 */
	
	public static void showDialogProgress(Context context , String progerss) {
		if(context !=null){
			
			try {
				mcontext = context;
				View view = LayoutInflater.from(context).inflate(R.layout.patrol_base_progress, null);

				TextView powText = (TextView) view.findViewById(R.id.text);
				// A null or empty message keeps the text view as the layout defines it.
				if (!TextUtils.isEmpty(progerss)) {
					powText.setVisibility( View.VISIBLE);
					powText.setText(progerss);
				}
				LinearLayout linerear = (LinearLayout) view.findViewById(R.id.loading_progress);
				linerear.setVisibility(View.VISIBLE);
				// measure(0, 0) passes unspecified size specs, so the measured width and height
				// are the content's own size. That size then becomes the window size, and the
				// window is centered and drawn at 0.8 opacity.
				view.measure(0, 0);
				if(dialog!=null){
					dialog.dismiss();
				}
				dialog = new Dialog(context , R.style.patrol_dialog);
				dialog.show();
				dialog.setContentView(view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				lp.width= view.getMeasuredWidth();
				lp.height = view.getMeasuredHeight();
				lp.alpha = 0.8f;
				dialogWindow.setAttributes(lp);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void setNoCancle(){
		if(mcontext!=null && dialog!=null && dialog.isShowing()){
			try {
				dialog.setCancelable(false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	

	public static void hiddenDialogProgress(){
		
		// The static reference stays set after dismissing, so later calls rely on isShowing to
		// skip a dialog that is already closed.
		if(mcontext!=null && dialog!=null && dialog.isShowing()){

			try{
				dialog.dismiss();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}




	
}
