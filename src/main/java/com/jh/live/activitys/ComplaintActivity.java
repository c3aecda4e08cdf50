/*
 * Collects complaint text for one or more comments and sends it through ComplaintPresenter. The
 * static starter packs the parameters and starts this screen for a result with the caller's
 * request code. initData copies every extra into the presenter before the user can submit. On
 * success the same commentIds go back with RESULT_OK so the caller can mark those rows; the back
 * key or return button reports RESULT_CANCELED.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.callbacks.IComplaintViewCallback;
import com.jh.live.personals.ComplaintPresenter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 投诉窗口
 */
public class ComplaintActivity extends JHFragmentActivity implements View.OnClickListener,IComplaintViewCallback{
	private TextView tv_title;
	private EditText et_complaint;
	private TextView tv_submit;
	
	/**
	 * Holds the comment ids, level, operate type and store data that submitComplaint sends.
	 */
	private ComplaintPresenter mPresenter = new ComplaintPresenter(this,this);

	/**
	 * The context is cast to Activity for startActivityForResult, so callers must pass an
	 * Activity; reqCode comes back unchanged in the caller's onActivityResult.
	 */
	public static void startActivity(Context context,String operateType,String commentLevel,
			ArrayList<String> commentIds,String shopAppId,String storeId,int reqCode) {
		Intent intent = new Intent(context, ComplaintActivity.class);
		intent.putExtra("operateType", operateType);
		intent.putExtra("commentLevel", commentLevel);
		intent.putStringArrayListExtra("commentIds", commentIds);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		((Activity)context).startActivityForResult(intent, reqCode);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The canceled result is set before the default back handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键时设置取消结果
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint);
		initView();
		initListener();
		initData();
	}

	private void initView(){
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.lbl_complaint_title));
		et_complaint = (EditText)findViewById(R.id.et_complaint);
		tv_submit = (TextView)findViewById(R.id.tv_submit);
	}
	
	private void initListener(){
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}
	
	private void initData(){
		Intent intent = getIntent();
		// All five extras are copied into the presenter here, so a submit always uses the values
		// this screen was started with.
		mPresenter.setShopAppId(intent.getStringExtra("shopAppId"));
		mPresenter.setCommentIds(intent.getStringArrayListExtra("commentIds"));
		mPresenter.setCommentLevel(intent.getStringExtra("commentLevel"));
		mPresenter.setOperateType(intent.getStringExtra("operateType"));
		mPresenter.setStoreId(intent.getStringExtra("storeId"));
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if(i==R.id.iv_return){
			setResult(RESULT_CANCELED);
			finish();
		}else if(i==R.id.tv_submit){
			submitComplaint();
		}
	}
	
	private void submitComplaint(){
		// The typed text is passed as entered; the outcome arrives in submitComplaintSuccessed or
		// submitComplaintFailed.
		mPresenter.submitComplaint(et_complaint.getText().toString());
	}

	@Override
	public void submitComplaintSuccessed() {
		BaseToastV.getInstance(this).showToastShort("投诉提交成功！");
		Intent intent = new Intent();
		// The ids returned are the ones the presenter received, which callers look up again in
		// onActivityResult.
		intent.putStringArrayListExtra("commentIds", mPresenter.getCommentIds());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void submitComplaintFailed(String errMsg, boolean isNoNetWork) {
		// A failure reported after the screen closed shows no toast.
		if(checkThisIsDestory()){
			return;
		}
		BaseToastV.getInstance(this).showToastShort(errMsg);
	}
	
	@SuppressLint("NewApi") 
	private boolean checkThisIsDestory(){
		//在finish或者destroy之后，不继续执行刷新ui的操作,用于try与网络访问或者定时器等异步处理中，可以避免刷新ui出错
		boolean isFinish = this == null || isFinishing();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}	
}
