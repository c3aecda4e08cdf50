/*
 * Presents the restaurant cooperation application entry: tapping apply checks login, and for a
 * logged-in user the existing applications are requested through StoreJoinApplyPresenter, whose
 * callbacks come back to successed or failed. When the request reports failure or returns no
 * applications, the recruitment detail screen opens; otherwise nothing further happens. Users who
 * are not logged in are sent to the login screen for result.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.fragments.callbacks.IStoreJoinApplyViewCallback;
import com.jh.live.personals.StoreJoinApplyPresenter;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.pelmedor.commonlib.R;

/**
 * 餐厅合作申请
 */
public class StoreJoinApplyActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreJoinApplyViewCallback {
	private TextView tv_title;
	private ImageView iv_return;
	private StoreJoinApplyPresenter mPresenter;
	private TextView store_apply_btn;									//立即申请
	/**
	 * Request code handed to the login screen.
	 */
	private static int REQUEST_CODE_LOGIN = 0x097;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_joinapply);
		mPresenter = new StoreJoinApplyPresenter(this, this);
		initView();
		initListener();
		setViews();
	}
	
	private void initView() {
		store_apply_btn = (TextView) findViewById(R.id.store_apply_btn);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
	}
	
	private void initListener() {
		store_apply_btn.setOnClickListener(this);
		iv_return.setOnClickListener(this);
	}
	
	private void setViews() {
		tv_title.setText("餐厅合作申请");
	}

	public static void startActiviy(Context context) {
		Intent intent = new Intent(context, StoreJoinApplyActivity.class);
		// NEW_TASK lets a non-Activity context start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		if (R.id.iv_return == v.getId()) {
			finish();
		} else if (R.id.store_apply_btn == v.getId()) {
			// A logged-in user's applications are asked for, with no business level, while the
			// loading state shows; successed or failed ends it.
			if(ILoginService.getIntance().isUserLogin()){
				showLoading();
				mPresenter.getBusinessApplyList(this, 0, null);
			} else{
				LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
			}
		}
	}

	@Override
	public void successed(ResBusinessReplyLists obj) {
		dismissLoading();
		// A reply with isIsSuccess false goes straight to recruitment details; a successful reply
		// with a null or empty list does the same, while one with at least one application opens
		// nothing.
		if (!obj.isIsSuccess()){
			RecruitmentDetailActivity.startActiviy(this);
		} else {
			if(obj.getBusReplyListsRes() == null || obj.getBusReplyListsRes().size() <1){
				RecruitmentDetailActivity.startActiviy(this);
			}
		}
	}
	@Override
	public void failed(String msg, boolean isNoNetWork) {
		dismissLoading();
		// The presenter's message is shown as is; isNoNetWork is not distinguished here.
		BaseToastV.getInstance(this).showToastShort(msg);
	}
}
