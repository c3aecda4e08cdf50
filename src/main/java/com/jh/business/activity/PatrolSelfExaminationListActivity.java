/*
 * Hosts the self-examination list fragment declared in its layout, with no title or action bar and
 * a tinted status bar.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolSelfExaminationFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.util.StatusBarUtil;
import com.pelmedor.commonlib.R;

public class PatrolSelfExaminationListActivity extends PatrolBaseFragmentActivity {

	private PatrolSelfExaminationFragment storeInfoFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar ab = this.getActionBar();
			if (ab != null) {
				ab.hide();
			}
		}
		super.onCreate(savedInstanceState);
		StatusBarUtil.compat(this, R.color.patrol_color_87BA4B);
		setContentView(R.layout.activity_patrolnew_examination_list);
		initView();
	}

	private void initView() {
		storeInfoFragment = (PatrolSelfExaminationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.store_info_fragment);
		// The fragment must exist in the layout, or this cast and call fail.
		storeInfoFragment.setIsShowInBottom(false);
	}
}
