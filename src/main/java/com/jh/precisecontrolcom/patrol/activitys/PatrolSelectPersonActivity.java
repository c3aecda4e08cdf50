package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.adapter.PatrolSelectPersonAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.ISelectPersonView;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.precisecontrolcom.patrol.presenter.SelectPersonPersenter;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择: a many-choice list of the people to filter by. The people chosen before come in checked;
 * on commit the checked ones go back as "mPersonsSelectAfter".
 */
public class PatrolSelectPersonActivity extends JHFragmentActivity implements ISelectPersonView, View.OnClickListener {

    private PatrolSelectPersonAdapter mAdapter;
    private List<ResSelectPerson.ContentBean> mPersons = new ArrayList<>();
    private List<ResSelectPerson.ContentBean> mSelected = new ArrayList<>();
    private ProgressDialog progressDialog;

    public static void toStartActivity(Fragment fragment, List<ResSelectPerson.ContentBean> selected, int requestCode) {
        Intent in = new Intent(fragment.getActivity(), PatrolSelectPersonActivity.class);
        in.putExtra("mPersonsSelect", (Serializable) new ArrayList<>(selected));
        fragment.startActivityForResult(in, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_execute_person);
        List<ResSelectPerson.ContentBean> selected = (List<ResSelectPerson.ContentBean>) getIntent().getSerializableExtra("mPersonsSelect");
        if (selected != null) {
            mSelected.addAll(selected);
        }
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        titleBar.setTitle(getString(R.string.patrol_select_person));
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
        mAdapter = new PatrolSelectPersonAdapter(this, mPersons);
        mAdapter.setOnItemClickListener(new PatrolSelectPersonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ResSelectPerson.ContentBean person = mPersons.get(position);
                person.setCheck(!person.isCheck());
                mAdapter.notifyItemChanged(position);
            }
        });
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
            for (ResSelectPerson.ContentBean person : resSelectPerson.getContent()) {
                person.setCheck(false);
                for (ResSelectPerson.ContentBean chosen : mSelected) {
                    if (person.getUserId() != null && person.getUserId().equals(chosen.getUserId())) {
                        person.setCheck(true);
                    }
                }
                mPersons.add(person);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectPersonFail(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mPersons.clear();
        for (ResSelectPerson.ContentBean chosen : mSelected) {
            chosen.setCheck(true);
            mPersons.add(chosen);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ArrayList<ResSelectPerson.ContentBean> checked = new ArrayList<>();
        for (ResSelectPerson.ContentBean person : mPersons) {
            if (person.isCheck()) {
                checked.add(person);
            }
        }
        Intent in = new Intent();
        in.putExtra("mPersonsSelectAfter", checked);
        setResult(RESULT_OK, in);
        finish();
    }
}
