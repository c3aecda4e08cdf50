/*
 * Shows a centered confirm dialog with an optional message, a confirm button and an optional
 * cancel button, and reports clicks to a DialogChangeInterface. The state belongs to each
 * instance. Each PatrolDialogFrameUtils holds at most one dialog and replaces it when
 * showDialogProgress is called again. setNoCancle and hiddenDialogProgress act on that dialog only
 * while it is showing.
 */
package com.pelmedor.self.utils;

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

import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.DialogChangeInterface;

public class PatrolDialogFrameUtils {

    private TextView text_content,btn_true,btn_false;//提示文本、确定按钮、取消按钮

    int width = 0;
    int height = 0;
    Dialog dialog = null;
    Context mcontext = null;

    public void showDialogProgress(Context context, String str, final DialogChangeInterface dialogChangeInterface, boolean isHiddenCancle, boolean Cancelable) {
        // A null context does nothing. The context must be an Activity, because the window is
        // sized from its display metrics. isHiddenCancle removes the cancel button, and Cancelable
        // decides whether the back key can close the dialog.
        if (context != null) {
            try {
                this.mcontext = context;
                View view = LayoutInflater.from(context).inflate(R.layout.patrol_self_dialog_fragment, null);
                text_content = (TextView) view.findViewById(R.id.text_content);
                btn_true = (TextView) view.findViewById(R.id.btn_true);
                btn_false = (TextView) view.findViewById(R.id.btn_false);
                // An empty or null message leaves the text view's visibility as the layout defines
                // it.
                if (!TextUtils.isEmpty(str)) {
                    text_content.setVisibility(View.VISIBLE);
                    text_content.setText(str);
                }
                btn_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button runs its callback before dismissing. The confirm button
                        // dismisses only its own dialog; a callback that reopens the dialog on
                        // this instance from the cancel button has that dialog dismissed by the
                        // handler.
                        Dialog shown = dialog;
                        dialogChangeInterface.clickTrueBtn();
                        shown.dismiss();
                    }
                });
                btn_false.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogChangeInterface.clickFalseBtn();
                        dialog.dismiss();
                    }
                });
                if(isHiddenCancle){
                    btn_false.setVisibility(View.GONE);
                }
                LinearLayout LinearLayout = (LinearLayout) view.findViewById(R.id.loading_progress);
                LinearLayout.setVisibility(View.VISIBLE);
                view.measure(0, 0);
                // A dialog still held by this instance is dismissed before the new one replaces
                // the reference, so each instance keeps only one open.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new Dialog(context, R.style.patrol_self_dialog);
                dialog.show();
                dialog.setContentView(view);
                dialog.setCancelable(Cancelable);
                Window dialogWindow = dialog.getWindow();
                // The window uses a transparent background and the full display size, with its
                // content centered.
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mcontext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                lp.width = dm.widthPixels;// 宽度
                lp.height = dm.heightPixels;// 高度
                lp.alpha = 1f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void setNoCancle() {
        // Does nothing unless this instance's dialog is showing. Exceptions are printed, not
        // thrown.
        if (mcontext != null && dialog != null && dialog.isShowing()) {
            try {
                dialog.setCancelable(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void hiddenDialogProgress() {
        // Same guard as setNoCancle, and errors from dismiss are printed, not thrown.
        if (mcontext != null && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
