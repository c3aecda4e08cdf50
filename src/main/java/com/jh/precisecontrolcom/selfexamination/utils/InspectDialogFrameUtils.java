/*
 * Shows a full-screen, centered confirm dialog built from a layout. It has an optional message and
 * two buttons that call an InspectDialogChangeInterface and then dismiss. The instance keeps the
 * last dialog and context, so setNoCancle and hiddenDialogProgress act on what showDialogProgress
 * last showed. Both of those return quietly when no dialog is showing. Each show replaces the
 * previous dialog.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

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

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.interfaces.InspectDialogChangeInterface;

/**
 * @Description 类描述-------- 自检自查任务页面的自定义提示框
 */
public class InspectDialogFrameUtils {
    /**
     * window提示框类型
     */
    private TextView text_content, btn_false, btn_true;

    int width = 0;
    int height = 0;
    /**
     * The most recent dialog shown by this instance; each showDialogProgress call replaces it.
     */
    Dialog dialog = null;
    /**
     * Set on each show, and checked by the other methods as proof that a dialog was ever built.
     */
    Context mcontext = null;

    /**
     * 方法:展示进度<br>
     * 描述:展示进度<br>
     *
     * @param mContext
     * @return void
     */
    public void showDialogProgress(Context mContext, String contentNote, final InspectDialogChangeInterface dialogChangeInterface, boolean isHiddenCancle,
                                   boolean Cancelable) {
        //获取展示数据
        if (mContext != null) {
            // Only a missing resource is caught here. mContext must be an Activity, because the
            // cast used for the screen size throws ClassCastException for any other Context.
            try {
                mcontext = mContext;
                View v;
                v = LayoutInflater.from(mcontext).inflate(R.layout.fragment_inspect_self_dialog_fragment, null);
                text_content = (TextView) v.findViewById(R.id.text_content);
                btn_true = (TextView) v.findViewById(R.id.btn_true);
                btn_false = (TextView) v.findViewById(R.id.btn_false);
                // A null or empty message leaves the text view with whatever visibility the layout
                // gives it.
                if (!TextUtils.isEmpty(contentNote)) {
                    text_content.setVisibility(View.VISIBLE);
                    text_content.setText(contentNote);
                }
                btn_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before the dialog closes, so a listener that reads
                        // dialog state still sees it open; dialogChangeInterface must not be null.
                        dialogChangeInterface.clickTrueBtn();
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
                // When true, the dialog offers only the confirm button.
                if (isHiddenCancle) {
                    btn_false.setVisibility(View.GONE);
                }
                LinearLayout inspect_self_dialog_linear = (LinearLayout) v.findViewById(R.id.loading_progress);
                inspect_self_dialog_linear.setVisibility(View.VISIBLE);
                v.measure(0, 0);
                // Any earlier dialog from this instance is closed first, so that only one stays on
                // screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new Dialog(mContext, R.style.inspect_processDialog);
                dialog.show();
                dialog.setContentView(v);
                dialog.setCancelable(Cancelable);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mcontext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The window takes the full display size, for example 1080 x 1920 px; with a
                // transparent background and CENTER gravity, only the layout's own content is
                // visible.
                lp.width = dm.widthPixels;
                lp.height = dm.heightPixels;
                lp.alpha = 1.0f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 方法:现在不可关闭<br>
     */
    public void setNoCancle() {
        // Acts only on a dialog that is currently showing; otherwise the call has no effect.
        if (mcontext == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法:隐藏进度展示<br>
     * 描述:隐藏进度展示<br>
     *
     * @return void
     */
    public void hiddenDialogProgress() {
        // Safe to call repeatedly; after the first dismiss, isShowing() is false and the method
        // returns early.
        if (mcontext == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
