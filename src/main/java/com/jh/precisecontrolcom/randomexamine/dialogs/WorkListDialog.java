/*
 * A bottom-anchored, full-width dialog with a wheel picker for choosing one task. setDatas turns
 * the task list into name and code pairs for the wheel. showDialog displays it. Confirm dismisses
 * the dialog and reports the wheel's current selection to OnWorkClickListener. Cancel only
 * dismisses.
 */
package com.jh.precisecontrolcom.randomexamine.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.publicintelligentsupersion.views.PbCenterWheelView;
import com.jh.publicintelligentsupersion.views.dto.DataModel;

import java.util.ArrayList;
import java.util.List;

public class WorkListDialog implements View.OnClickListener {

    public interface OnWorkClickListener {

        void onWorkClick(String code, String text);
    }

    private Context mContext;
    private TextView tvCancle;
    private TextView tvSure;
    private PbCenterWheelView pbWheelView;
    private ArrayList<DataModel> models;
    private Dialog workListDialog;
    private OnWorkClickListener mOnWorkClickListener;

    /**
     * Click handlers are attached only to cancel and confirm; the wheel keeps its own selection,
     * which onClick reads on confirm.
     */
    public WorkListDialog(Context context, OnWorkClickListener listener) {
        mContext = context;
        mOnWorkClickListener = listener;
        workListDialog = new Dialog(context, R.style.partolBottomDialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_list_precise, null);
        tvCancle = v.findViewById(R.id.tv_cancel);
        tvSure = v.findViewById(R.id.tv_sure);
        pbWheelView = v.findViewById(R.id.work_list);
        workListDialog.setContentView(v);
        WindowManager.LayoutParams mWindowAttributes = workListDialog.getWindow().getAttributes();
        //让其在底部弹出,且占满屏幕
        mWindowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowAttributes.gravity = Gravity.BOTTOM;//底
        workListDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Builds a new models list on every call, in list order, taking each task's name as DataModel
     * name and its id as code, and hands that list to the wheel.
     */
    public void setDatas(List<RespWorkList.TaskListBean> taskList) {
        models = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            RespWorkList.TaskListBean task = taskList.get(i);
            DataModel dataMode = new DataModel();
            dataMode.setName(task.getTaskName());
            dataMode.setCode(task.getTaskId());
            models.add(dataMode);
        }
        pbWheelView.setData(models);
    }

    /**
     * Calling this again while the dialog is visible does nothing.
     */
    public void showDialog() {
        if (workListDialog != null && !workListDialog.isShowing()) {
            workListDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses first and then reports the wheel's selected code and text, the
        // DataModel fields that setDatas filled from the task id and task name.
        if (v.getId() == R.id.tv_sure) {
            workListDialog.dismiss();
            if (mOnWorkClickListener != null) {
                mOnWorkClickListener.onWorkClick(pbWheelView.getSelectedCode(), pbWheelView.getSelectedText());
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (workListDialog != null) {
                workListDialog.dismiss();
            }
        }
    }
}
