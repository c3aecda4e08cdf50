/*
 * Lets the user pick a patrol task for a store from two linked lists: task groups, and the options
 * of the tapped group. onCreate reads the launch extras, builds the views and adapters, shows a
 * loading dialog and asks SelectTaskPresenter for the tasks. The presenter answers through
 * selectTaskSuccess or selectTaskFail, and both dismiss the dialog. Tapping a group stores its
 * index in mSelelct and refills the child list, and the commit button returns that group's name
 * and id as the activity result.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.patrol.adapter.SelectTaskAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.ISelectTaskView;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolTask;
import com.jh.precisecontrolcom.patrol.presenter.SelectTaskPresenter;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectTaskActivity extends JHFragmentActivity implements SelectTaskAdapter.OnItemClickListener, ISelectTaskView, View.OnClickListener {

    private RecyclerView rvTaskGroup;
    private RecyclerView rvTaskClid;
    private TitleBar titleBar;
    private SelectTaskAdapter taskGroupAdapter;
    private SelectTaskAdapter taskChildAdapter;
    private List<ResPatrolTask.ContentBean> mPatrols;
    private List<ResPatrolTask.ContentBean.TaskOpetionListBean> mPatrolChilds;
    private ProgressDialog progressDialog;
    protected SelectTaskPresenter mSelectTaskPresenter;
    /**
     * Index into mPatrols of the chosen group, read by onClick. It starts at 0, so committing
     * without tapping a group returns the first group.
     */
    private int mSelelct;
    private Button bnCommit;
    /**
     * True when the caller asked for no commit button; onCreate then hides it.
     */
    private boolean mIsShowComfig;
    private ArrangementTaskParam mArrangementTaskParam;

    /**
     * Launches for a result, so the name and id that onClick puts in the result reach the caller's
     * onActivityResult under requestCode. The commit button stays visible because the flag extra
     * is absent and reads as false.
     */
    public static void toStartActivity(Activity activity, int requestCode, String storeId) {
        Intent in = new Intent(activity, SelectTaskActivity.class);
        in.putExtra("storeId", storeId);
        activity.startActivityForResult(in, requestCode);
    }

    /**
     * Launches without a result, so a commit on this path finishes the screen without delivering
     * anything to the caller. The param decides which presenter request onCreate makes, and
     * isShowComfig true hides the commit button.
     */
    public static void toStartActivity(Activity activity, String storeId, ArrangementTaskParam param, boolean isShowComfig) {
        Intent in = new Intent(activity, SelectTaskActivity.class);
        in.putExtra("storeId", storeId);
        in.putExtra("mIsShowComfig", isShowComfig);
        in.putExtra("ArrangementTaskParam", param);
        activity.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task);
        // These extra keys must match the ones written by the two toStartActivity methods.
        String storeId = getIntent().getStringExtra("storeId");
        mIsShowComfig = getIntent().getBooleanExtra("mIsShowComfig", false);
        if (getIntent().getSerializableExtra("ArrangementTaskParam") != null) {
            mArrangementTaskParam = (ArrangementTaskParam) getIntent().getSerializableExtra("ArrangementTaskParam");
        }
        rvTaskGroup = (RecyclerView) findViewById(R.id.rv_task_group);
        rvTaskClid = (RecyclerView) findViewById(R.id.rv_task_child);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        bnCommit = (Button) findViewById(R.id.bn_commit);
        bnCommit.setOnClickListener(this);
        if (mIsShowComfig) {
            bnCommit.setVisibility(View.GONE);
        }
        // init must run before the request below because it creates progressDialog and the
        // presenter; initAdapter creates the lists and adapters that the success callback fills.
        init();
        initAdapter();
        // Shown before the request so that whichever callback answers can close it.
        progressDialog.show();
        // A passed ArrangementTaskParam selects the newer request, which also takes this activity
        // as its first argument; otherwise only the store id is sent.
        if (mArrangementTaskParam != null) {
            mSelectTaskPresenter.requestPatroTaskListNew(this, storeId, mArrangementTaskParam);
        } else {
            mSelectTaskPresenter.requestPatroTaskList(storeId);
        }

    }

    private void init() {
        titleBar.setTitle(getResources().getString(R.string.precise_select_task));
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        mSelectTaskPresenter = new SelectTaskPresenter(this, this);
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
    }

    private void initAdapter() {
        mPatrols = new ArrayList<>();
        mPatrolChilds = new ArrayList<>();
        taskGroupAdapter = new SelectTaskAdapter(1, this, this, mPatrols);
        rvTaskGroup.setLayoutManager(new LinearLayoutManager(this));
        rvTaskGroup.setAdapter(taskGroupAdapter);

        taskChildAdapter = new SelectTaskAdapter(2, this, mPatrolChilds, this);
        rvTaskClid.setLayoutManager(new LinearLayoutManager(this));
        rvTaskClid.setAdapter(taskChildAdapter);
    }

    /**
     * Only group taps (type 1) act here; a tap on a child row (type 2) changes nothing in this
     * activity.
     */
    @Override
    public void onItemClick(int type, int position) {
        if (type == 1) {
            mSelelct = position;
            taskGroupAdapter.setSelect(position);
            notifyClildAdapter(position);
        }
    }

    @Override
    public void selectTaskSuccess(ResPatrolTask resPatrolTask) {
        // The dialog is dismissed for every response, but the lists are only filled when the call
        // succeeds and the content is not empty.
        progressDialog.dismiss();
        if (resPatrolTask.isIsSuccess()) {
            if (resPatrolTask.getContent() != null) {
                if (resPatrolTask.getContent().size() > 0) {
                    // Results are appended, so the group list grows if this callback runs more
                    // than once. The child list then shows the options of the first group, which
                    // matches the starting value of mSelelct.
                    mPatrols.addAll(resPatrolTask.getContent());
                    taskGroupAdapter.notifyDataSetChanged();
                    notifyClildAdapter(0);
                }

            }
        }
    }

    @Override
    public void selectTaskFail(String errMsg) {
        progressDialog.dismiss();
    }

    /**
     * A group whose option list is empty clears the children shown for the previous group.
     * The null check on mPatrols does not guard the index: get(position) still
     * throws if the position is out of range.
     */
    private void notifyClildAdapter(int position) {
        if (mPatrols != null && mPatrols.get(position) != null) {
            mPatrolChilds.clear();
            if (mPatrols.get(position).getTaskOpetionList().size() > 0) {
                mPatrolChilds.addAll(mPatrols.get(position).getTaskOpetionList());
            }
            taskChildAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Nothing is returned while no groups have loaded, for example when the request failed.
        if (mPatrols.isEmpty()) {
            return;
        }
        Intent in = new Intent();
        in.putExtra("name", mPatrols.get(mSelelct).getName());
        in.putExtra("id", mPatrols.get(mSelelct).getTaskId());
        setResult(RESULT_OK, in);
        finish();
    }
}
