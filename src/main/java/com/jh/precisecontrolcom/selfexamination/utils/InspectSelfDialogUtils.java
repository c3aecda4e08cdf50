/*
 * Keeps one shared ProgressDialog together with the context it was built for. Showing with the
 * same context reuses the existing dialog and keeps its original text. Showing with a different
 * context closes the dialog and builds a new one. Hiding closes the dialog and clears it, so the
 * next show builds it again.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

/**
 * @Description  类描述-------- 自检自查任务页面的进度条Progress
 */
public class InspectSelfDialogUtils
{
    public static Context mContext;
    public static ProgressDialog progressDialog = null;

    /**
     * 方法:展示进度<br>
     * 描述:展示进度<br>
     *
     * @param mContext
     * @param contentNote 提示语句
     * @return void
     */
    public static void showDialogProgress(Context mContext, String contentNote)
    {
        // 获取展示数据
        if (mContext != null)
        {
            // Compares references: any different Context object, even one from the same screen,
            // forces a new dialog.
            if (progressDialog != null && InspectSelfDialogUtils.mContext != mContext)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
            InspectSelfDialogUtils.mContext = mContext;
            if (progressDialog == null)
            {
                // contentNote is used only when a dialog is created; a null value falls back to a
                // default loading text.
                progressDialog = ProgressDialogUtils
                        .getDialog(mContext, contentNote == null ? "加载中..." : contentNote);
            }
            progressDialog.show();
        }
    }

    /**
     * 方法:隐藏进度展示<br>
     * 描述:隐藏进度展示<br>
     *
     * @return void
     */
    public static void hiddenDialogProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            // Cleared so that the next show builds a new dialog with the new message.
            progressDialog = null;
        }
    }

}
