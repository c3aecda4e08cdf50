package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.adapter.SelectExecutePersonAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.ISelectPersonView;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.precisecontrolcom.patrol.presenter.SelectPersonPersenter;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行人选择: a single-choice list of the people who may execute a task. Opened for a result, it
 * returns the chosen person's user id ("id"), name ("name") and row ("select").
 */
public class SelectExecutePersonActivity extends JHFragmentActivity implements ISelectPersonView, View.OnClickListener {

    private SelectExecutePersonAdapter mAdapter;
    private List<ResSelectPerson.ContentBean> mPersons = new ArrayList<>();
    private ProgressDialog progressDialog;

    public static void toStartActivity(Activity activity, int select, int requestCode) {
        Intent in = new Intent(activity, SelectExecutePersonActivity.class);
        in.putExtra("select", select);
        activity.startActivityForResult(in, requestCode);
    }

    public static void toStartAitivty(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectExecutePersonActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_execute_person);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        titleBar.setTitle(getString(R.string.precise_select_execute_person));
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
        findViewById(R.id.bn_commit).setOnClickListener(this);
        RecyclerView rvPerson = (RecyclerView) findViewById(R.id.rv_execute_person);
        mAdapter = new SelectExecutePersonAdapter(this, mPersons, getIntent().getIntExtra("select", 0));
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        rvPerson.setAdapter(mAdapter);
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        progressDialog.show();
        new SelectPersonPersenter(this, this).requestUserByUserRoleList();
    }

    @Override
    public void selectPersonSuccess(ResSelectPerson resSelectPerson) {
        progressDialog.dismiss();
        if (resSelectPerson.getContent() != null) {
            mPersons.clear();
            mPersons.addAll(resSelectPerson.getContent());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectPersonFail(String msg) {
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int select = mAdapter.getmSelect();
        // Nothing is returned while no person has loaded.
        if (select < 0 || select >= mPersons.size()) {
            return;
        }
        Intent in = new Intent();
        in.putExtra("id", mPersons.get(select).getUserId());
        in.putExtra("name", mPersons.get(select).getName());
        in.putExtra("select", select);
        setResult(RESULT_OK, in);
        finish();
    }
}
