/*
 * Pass-through screen that works entirely inside onCreate: it shows a loading dialog, reads the
 * storeId extra, starts the check-study flow for that store, hides the dialog and finishes itself.
 * A missing extra leaves stordid null, and that null is passed on as is.
 */
package com.pelmedor.self.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.utils.PatrolDialogUtils;

public class MsgSelfExaminationTransferActivity extends JHFragmentActivity {

	private String stordid;
	private FrameLayout transfer_fragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_self_msg_transfer);
		transfer_fragment = (FrameLayout) findViewById(R.id.activity_patrol_self_transfer_fl);
		PatrolDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		getIntents();
		startAcvtivity();
	}

	private void startAcvtivity() {
		PatrolStartCheckOptionActivity patrolStartCheckOptionActivity = new PatrolStartCheckOptionActivity();
		patrolStartCheckOptionActivity.startCheckStudy(this,stordid);
		// Hidden right after startCheckStudy returns, so the dialog covers only that call.
		PatrolDialogUtils.hiddenDialogProgress();
		finish();
	}

	private void getIntents() {
		stordid = getIntent().getStringExtra("storeId");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
