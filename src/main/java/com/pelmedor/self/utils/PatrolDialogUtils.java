/*
 * Shows and controls one loading dialog through static methods, so every caller shares a single
 * dialog, context and message view. showDialogProgress replaces any dialog already held.
 * setDialogText, setNoCancle and hiddenDialogProgress act only while that dialog is showing.
 */
package com.pelmedor.self.utils;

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

    int width = 0 ;
    int height = 0 ;
    static Dialog dialog=null;
    static Context mcontext = null ;
    static TextView powText = null;

    /**
     * 开始加载
     *
     * @param context    上下文
     * @param str        提示文字
     */
    public static void showDialogProgress(Context context,String str){
        // A null context does nothing.
        if (context != null) {
            try {
                mcontext = context;
                View view = LayoutInflater.from(context).inflate(R.layout.patrol_self_base_progress, null);
                powText = (TextView)view.findViewById(R.id.text);
                // An empty or null message leaves the text view as the layout defines it.
                if(!TextUtils.isEmpty(str)){
                    powText.setVisibility(View.VISIBLE);
                    powText.setText(str);
                }
                LinearLayout LinearLayout = (LinearLayout)view.findViewById(R.id.loading_progress);
                LinearLayout.setVisibility(View.VISIBLE);
                view.measure(0,0);
                // The earlier dialog is dismissed first, because the static field is about to lose
                // its reference to it.
                if(dialog != null){
                    dialog.dismiss();
                }
                dialog = new Dialog(context, R.style.patrol_self_dialog);
                dialog.show();
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                // The measure(0, 0) above used UNSPECIFIED specs, so the window takes the
                // content's natural size rather than the screen size. Alpha 0.8 makes the window
                // partly transparent.
                lp.width = view.getMeasuredWidth();// 宽度
                lp.height = view.getMeasuredHeight();// 高度
                lp.alpha = 0.8f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDialogText(String str){
        // Only the text changes, not the visibility. A dialog opened with an empty message keeps
        // the text view as the layout defines it.
        if (mcontext != null && dialog != null && dialog.isShowing() && powText != null ) {
            powText.setText(str);
        }
    }

    public static void setNoCancle(){
        // Exceptions from the call are printed, not thrown.
        if(mcontext != null && dialog != null && dialog.isShowing()){
            try {
                dialog.setCancelable(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void hiddenDialogProgress(){
        // Exceptions from dismiss are printed, not thrown.
        if (mcontext != null && dialog != null && dialog.isShowing()) {
            try{
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
