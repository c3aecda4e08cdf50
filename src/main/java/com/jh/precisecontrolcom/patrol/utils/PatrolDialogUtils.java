/*
 * Shows one centered, semi-transparent loading dialog at a time with an optional message, and lets
 * callers change its text, make it non-cancelable or dismiss it. All state is static: the current
 * dialog, the context that created it and its message view, so each later call acts on the most
 * recent dialog. showDialogProgress must run first; until it has set mcontext and dialog, the
 * other methods do nothing.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.app.Activity;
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

import com.jh.commonlib.precisecontrolcom.R;

/**
 * loading框
 */
public class PatrolDialogUtils {
    /**
     * Replaced on each show, so only the latest dialog can be updated or hidden.
     */
    static Dialog dialog = null;
    static Context mcontext = null;
    static TextView powText = null;
    int width = 0;
    int height = 0;


    /**
     * 弹出Dialog加载进度
     *
     * @param context 上下文对象
     * @param message 显示的信息
     */
    public static void showDialogProgress(Context context,
                                          String message) {

        try {
            if (context == null) {
                return;
            }
            // A finishing activity is skipped because adding a window for it can fail.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            mcontext = context;
            View v = LayoutInflater.from(context).inflate(
                    R.layout.patrol_inspect_base_progress, null);

            powText = (TextView) v.findViewById(R.id.text);

            // An empty or null message leaves the text view's visibility as the layout declares
            // it.
            if (!TextUtils.isEmpty(message)) {
                powText.setVisibility(View.VISIBLE);
                powText.setText(message);
            }

            LinearLayout girl = (LinearLayout) v.findViewById(R.id.loading_progress);
            girl.setVisibility(View.VISIBLE);


            // Measuring with unspecified specs gives the layout's natural size, which becomes the
            // window's width and height below.
            v.measure(0, 0);

            // A dialog that is still showing is dismissed first, so loaders never stack.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(context,

                    R.style.inspect_self_dialog);
            dialog.show();
            dialog.setContentView(v);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // The window is sized to the measured content, centered, and drawn at 0.8 opacity over
            // a transparent background.
            lp.width = v.getMeasuredWidth();
            lp.height = v.getMeasuredHeight();
            lp.alpha = 0.8f; // 透明度
            dialogWindow.setAttributes(lp);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes only the text, not the view's visibility, and only while the dialog is showing.
     */
    public static void setDialogText(String s) {
        if (mcontext != null && dialog != null) {
            if (dialog.isShowing() && powText != null) {
                powText.setText(s);
            }
        }
    }


    //设置dialog点空白部分不能关闭
    public static void setNoCancle() {
        if (mcontext != null && dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.setCancelable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏Dialog
     */

    public static void hiddenDialogProgress() {
        // Dismiss errors are printed and swallowed, so hiding an already detached dialog does not
        // crash the caller.
        if (mcontext != null && dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
