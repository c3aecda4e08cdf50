/*
 * Hosts one TaskManagerSelfCorrectionExaminationFragment in R.id.fragment and forwards window
 * focus changes to it. onCreate first looks for a fragment already in that container, for example
 * one the FragmentManager restored after recreation. It adds a new one only when none is found, so
 * the container holds a single instance. startActivity launches the activity without extras.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskManagerSelfCorrectionExaminationFragment;

/**
 * 任务列表管理
 */
public class TaskManagerSelfCorrectionExaminationActivity extends PatrolBaseFragmentActivity {
    TaskManagerSelfCorrectionExaminationFragment mTaskFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_self_profile);
        FragmentManager fManager = getSupportFragmentManager();
        mTaskFragment = (TaskManagerSelfCorrectionExaminationFragment) fManager.findFragmentById(R.id.fragment);
        FragmentTransaction transaction = fManager.beginTransaction();
        if (mTaskFragment == null) {
            mTaskFragment = new TaskManagerSelfCorrectionExaminationFragment();
            transaction.add(R.id.fragment, mTaskFragment);
        }
        transaction.commit();
        transaction.show(mTaskFragment);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // mTaskFragment is assigned in onCreate, so focus changes that arrive after creation reach
        // the hosted fragment.
        mTaskFragment.onWindowFocusChanged(hasFocus);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TaskManagerSelfCorrectionExaminationActivity.class);
        context.startActivity(intent);
    }
}
