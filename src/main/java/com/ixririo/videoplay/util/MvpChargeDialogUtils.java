/*
 * Shows and hides one shared progress dialog through static state. showDialogProgress dismisses
 * any dialog held in the static field, builds a new one from the progress layout and sizes its
 * window to that layout. setNoCancle and hiddenDialogProgress act only on that stored dialog while
 * it is showing, and only after a show call has stored a context.
 */
package com.ixririo.videoplay.util;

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

public class MvpChargeDialogUtils {
    static Dialog dialog = null;
    static Context mcontext=null;
    int width = 0;
    int height = 0;

    public static void showDialogProgress(Context context, String pop) {
        // Only Resources.NotFoundException is caught, which covers a missing layout, id or style
        // resource; other exceptions reach the caller.
        try {
            if (context != null) {
                mcontext=context;
                View dialog_progress = LayoutInflater.from(context).inflate(
                        R.layout.view_video_base_progress, null);
                TextView powText = (TextView) dialog_progress
                        .findViewById(R.id.text);
                // With a null or empty message the text view keeps the visibility set in the
                // layout.
                if (!TextUtils.isEmpty(pop)) {
                    powText.setVisibility(View.VISIBLE);
                    powText.setText(pop);
                }
                LinearLayout ll = (LinearLayout) dialog_progress
                        .findViewById(R.id.loading_progress);
                ll.setVisibility(View.VISIBLE);

                // A measure spec of 0 is UNSPECIFIED, so the view takes its wanted size, and those
                // measured sizes become the window width and height below.
                dialog_progress.measure(0, 0);// 测量布局

                // Only one dialog is kept, so a new show replaces the previous one instead of
                // stacking on top of it.
                if (dialog != null) {
                    dialog.dismiss();
                }

                dialog = new Dialog(context, R.style.mvp_load_dialog);
                // The window attributes are changed after show and setContentView, so the final
                // size, centre gravity and alpha 0.8 apply to the displayed window.
                dialog.show();
                dialog.setContentView(dialog_progress);

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                dialogWindow.setGravity(Gravity.CENTER);
                lp.width = dialog_progress.getMeasuredWidth();
                lp.height = dialog_progress.getMeasuredHeight();
                lp.alpha = 0.8f;
                dialogWindow.setAttributes(lp);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置对话框不可取消
     */
    public static void setNoCancle(){
        if(mcontext != null){
            if(dialog != null){
                if(dialog.isShowing()){
                    try {
                        dialog.setCancelable(false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    public static void hiddenDialogProgress() {
        if(mcontext != null){
            if(dialog != null){
                if(dialog.isShowing()){
                    try {
                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
