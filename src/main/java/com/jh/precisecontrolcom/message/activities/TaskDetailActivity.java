package com.jh.precisecontrolcom.message.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.message.adapters.TaskMsgDetailAdapter;
import com.jh.precisecontrolcom.message.interfaces.ITaskDetailView;
import com.jh.precisecontrolcom.message.presenter.PatrolTaskDetailPresent;
import com.jh.precisecontrolcom.message.task.ResTaskDetailDto;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**
 * 待办任务详情: the notice's title and text, and the task's classifications with their inspect options.
 */
public class TaskDetailActivity extends JHFragmentActivity implements ITaskDetailView {

    private TitleBar titleBar;
    private TaskMsgDetailAdapter mAdapter;
    private ProgressDialog progressDialog;

    public static void startTaskActivity(Context context, String taskId, String title, String content) {
        Intent in = new Intent(context, TaskDetailActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("taskId", taskId);
        in.putExtra("title", title);
        in.putExtra("content", content);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precise_task_msg_detail);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        titleBar.setTitle(getString(R.string.precise_task_msg_detail));
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onCenterClick() {
            }
        });
        TextUtil.setTextViewValue((TextView) findViewById(R.id.text_task_msg_title), getIntent().getStringExtra("title"), "");
        TextUtil.setTextViewValue((TextView) findViewById(R.id.text_task_msg_content), getIntent().getStringExtra("content"), "");
        mAdapter = new TaskMsgDetailAdapter(this);
        ((ListView) findViewById(R.id.list_task_msg_detail)).setAdapter(mAdapter);
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        new PatrolTaskDetailPresent(this, this).getHttpData(getIntent().getStringExtra("taskId"));
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    public void setMsgData(ResTaskDetailDto.DataBean dataBean) {
        mAdapter.setData(dataBean.getClassficationLst());
    }
}
