/*
 * A bottom-anchored dialog that offers two patrol choices and a cancel option. The constructor
 * builds the dialog once and routes all three options to onClick. The two choices only notify
 * OnPatrolClickListener and leave the dialog open, so the caller closes it with hideDialog. Cancel
 * just dismisses it.
 */
package com.jh.precisecontrolcom.randomexamine.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;

public class SelectPatrolDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;

    public interface OnPatrolClickListener {

        void onPatrolLiveClick();

        void onRandomPatrolClick();
    }

    private OnPatrolClickListener mOnPatrolClickListener;

    /**
     * The layout is inflated without a parent, and the window is placed at the bottom with the
     * BottomDialogAnimation style; the listener may be null, in which case the choices do nothing.
     */
    public SelectPatrolDialog(Context context, OnPatrolClickListener listener) {
        mContext = context;
        mOnPatrolClickListener = listener;
        mDialog = new Dialog(context, R.style.partolBottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_patrol, null);
        view.findViewById(R.id.tv_patrol_live).setOnClickListener(this);
        view.findViewById(R.id.tv_random_patrol).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    /**
     * Cancel dismisses without notifying the listener, while the two choices notify it without
     * dismissing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_patrol_live) {
            if (mOnPatrolClickListener != null) {
                mOnPatrolClickListener.onPatrolLiveClick();
            }
        } else if (v.getId() == R.id.tv_random_patrol) {
            if (mOnPatrolClickListener != null) {
                mOnPatrolClickListener.onRandomPatrolClick();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Calling this again while the dialog is visible does nothing.
     */
    public void showPatrolDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
