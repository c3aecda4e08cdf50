/*
 * Shows caller-supplied content inside a sized box in a separate activity. showDialog stores the
 * callback statically and starts the activity. onCreate sizes the content area, records itself as
 * the static instance and then invokes the callback, which can reach the instance through
 * getSystemActivityDialog and fill it with createDialogWidthLayout. The isCancel flag decides
 * whether outside taps and the back key close the activity. dismissDialog finishes the current
 * instance, and onDestroy clears it.
 */
package com.jh.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jh.app.util.BaseActivity;
import com.jh.callback.ISystemActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

public class SystemActivityDialog extends BaseActivity {


    /**
     * The callback is kept static because the activity instance is created by the system, and its
     * onCreate reads the callback from here.
     */
    private  static ISystemActivity mISystemActivity;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before the first creation and after
     * destruction.
     */
    private static SystemActivityDialog mSystemActivityDialog;
    private WindowManager wm;
    private LinearLayout ll_dialog_content, ll_dialog;
    /**
     * Defaults to false, so taps and back are ignored until createDialogWidthLayout or
     * setCanceledOnTouchOutside sets it.
     */
    private boolean isCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_system_activity);
        wm = this.getWindowManager();
        initView();
        // Set before the callback runs, so getSystemActivityDialog() already returns this activity
        // from inside the callback.
        mSystemActivityDialog = this;
        if (mISystemActivity != null) {
            mISystemActivity.showDialog();
        }
    }

    /**
     * Each call overwrites the stored callback, and whichever callback is stored when onCreate
     * runs is the one invoked.
     */
    public static void showDialog(ISystemActivity iSystemActivity) {
        mISystemActivity = iSystemActivity;
        Intent intent = new Intent(AppSystem.getInstance().getContext(), SystemActivityDialog.class);
        // The context comes from AppSystem rather than from a calling activity, and starting an
        // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    /**
     * Does nothing when no instance is recorded. Otherwise it goes through the overridden
     * finish(), which hides the outer layout first.
     */
    public static void dismissDialog() {
        if (mSystemActivityDialog != null) {
            mSystemActivityDialog.finish();
        }

    }

    public static SystemActivityDialog getSystemActivityDialog() {
        return mSystemActivityDialog;
    }

    private void initView() {
        ll_dialog_content = (LinearLayout) findViewById(R.id.ll_dialog_content);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is 540/640 of the display width in integer arithmetic. For example, a
        // 1080-pixel display gives 1080*540/640 = 911 (911.25 truncated).
        lp.width = wm.getDefaultDisplay().getWidth() * 540 / 640;
        // The height is the width plus 52.3 dp converted by CommonUtils.dp2px, so the box is
        // taller than it is wide by that amount.
        lp.height = lp.width + CommonUtils.dp2px(this, 52.3f);
        ll_dialog_content.setLayoutParams(lp);
        // A tap on the outer layout closes the dialog only when isCancel is true.
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancel) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSystemActivityDialog = null;
    }

    /**
     * A null layout finishes the activity and leaves isCancel unchanged. Otherwise the view fills
     * the content area with 20-pixel margins on every side, and repeated calls add further views
     * without removing earlier ones.
     */
    public void createDialogWidthLayout(boolean cancel, View layout) {
        if (layout != null) {
            this.isCancel = cancel;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 20;
            params.rightMargin = 20;
            params.topMargin = 20;
            params.bottomMargin = 20;
            // A View can have only one parent, and addView throws IllegalStateException if the
            // view is still attached, so it is detached first.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
            ll_dialog_content.addView(layout, params);
        } else {
            finish();
        }

    }

    /**
     * Writes the same flag as createDialogWidthLayout, and whichever call comes later wins.
     */
    public void setCanceledOnTouchOutside(boolean b) {
        isCancel = b;
    }

    @Override
    public void onBackPressed() {
        // When isCancel is false the back key is swallowed and the dialog stays open.
        if (isCancel) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The outer layout is hidden before the activity ends. This runs for dismissDialog, an
        // allowed outside tap and a null layout passed to createDialogWidthLayout.
        ll_dialog.setVisibility(View.GONE);
        super.finish();
    }
}
