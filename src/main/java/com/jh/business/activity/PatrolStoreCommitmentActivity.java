/*
 * Full-screen activity that shows the merchant commitment signing screen, which lives in a
 * fragment declared in its layout.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreCommitmentFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * activity 门店信息维护：商家承诺书签署
 */
public class PatrolStoreCommitmentActivity extends PatrolBaseFragmentActivity{
    private PatrolStoreCommitmentFragment storeInfoFragment = null;

    @SuppressLint("InlinedApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getActionBar exists from API 11, hence the version check; the bar is hidden only when it
        // is present.
        if (Build.VERSION.SDK_INT > 10) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        setContentView(R.layout.activity_patrol_commitment_sign);
        // Writes the extra onto this activity's own launch intent, so code that reads getIntent()
        // afterwards sees switchModule=3.
        getIntent().putExtra("switchModule", "3");
        initView();
    }

    private void initView() {
        storeInfoFragment = (PatrolStoreCommitmentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.store_info_commitment);
    }
}
