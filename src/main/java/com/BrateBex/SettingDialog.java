/*
 * Shows a caller-supplied view as a dialog anchored to the bottom, with a rounded-corner
 * background. It spans the full width of the default display and uses the news bottom enter/exit
 * animation.
 */
package com.BrateBex;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelmedor.commonlib.R;

/**
 * 评论设置点击弹出框实现
 */
public class SettingDialog extends Dialog {
	
	public SettingDialog(Context context,View view) {
        super(context,R.style.dialog_news_style);
        view.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popup_corners_bg));
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
        Display d = wm.getDefaultDisplay(); 
        // The width is read in pixels from the default display and written into the window
        // attributes, so the dialog spans the screen edge to edge.
        int dialogwidth = d.getWidth();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.width = dialogwidth;
        getWindow().setAttributes(lps); 
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_news_bottom_enterandout);
        setContentView(view);
    }
}
