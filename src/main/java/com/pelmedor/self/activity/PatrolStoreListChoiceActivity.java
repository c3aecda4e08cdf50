/*
 * Hosts PatrolStoreListChoiceFragment in a title-less container and, when the user backs out,
 * hands RESULT_OK with an empty "store" extra to the caller.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.fragment.PatrolStoreListChoiceFragment;

public class PatrolStoreListChoiceActivity extends BaseCollectFragmentActivity {

    private FrameLayout patrol_check_report;

    private PatrolStoreListChoiceFragment reportFragment;

    @SuppressLint("InlinedApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // 取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
        }
        // requestWindowFeature above has to run before setContentView, which comes after
        // super.onCreate here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_check_self_report);
        initView();
    }

/** 控件 */
    private void initView() {
        patrol_check_report = (FrameLayout) findViewById(R.id.patrol_check_report);
        initListener();
    }

/** 控件事件 */
    private void initListener() {
        // The fragment is added only when the saved state did not already restore one.
        reportFragment = (PatrolStoreListChoiceFragment) getSupportFragmentManager().findFragmentById(R.id.patrol_check_report);
        if (reportFragment != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        reportFragment = new PatrolStoreListChoiceFragment();
        ft.add(R.id.patrol_check_report,reportFragment);
        // Allowing state loss lets the add go through even after state was saved, at the cost of
        // the addition not being restored.
        ft.commitAllowingStateLoss();
    }

	@Override
	public void onBackPressed() {
		Intent tent = new Intent();
		tent.putExtra("store", "");
		// The result is set before super.onBackPressed finishes the activity, so backing out gives
		// RESULT_OK with store as empty text rather than RESULT_CANCELED.
		setResult(RESULT_OK, tent);
		super.onBackPressed();
	}
}
