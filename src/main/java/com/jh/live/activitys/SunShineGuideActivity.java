/*
 * Shows the guide screen for one store. onCreate reads the store id, name, address, claim and
 * review status and level data from the extras written by startActivity. It fills in the labels,
 * sizes the four action images as squares and hands the data to SunShineGuidePresent. Each tap
 * disables its image and forwards the action to the presenter. The images are enabled again in
 * onResume or when the presenter shows a message through showToastView, and a successful purchase
 * result leads on to the presenter's buyCame.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.live.fragments.callbacks.IGetBusStoreRelatListCallback;
import com.jh.live.personals.SunShineGuidePresent;
import com.jh.live.personals.callbacks.ISunShineGuideView;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

public class SunShineGuideActivity extends BaseCollectActivity implements View.OnClickListener,ISunShineGuideView,IGetBusStoreRelatListCallback{
	private ImageView  returnView;//返回
	private TextView   storeNameView;//门店名称
	private TextView   storeAddressView;//门店地址
	private ImageView    buyView;//立即购买
	private ImageView    setView;//设置摄像头
	private ImageView    installView;//安装摄像头
	private ImageView    claimView;//认领门店
	private TextView   claimResultView;//认领结果
	/**
	 * Created at the end of onCreate; onClick assumes it already exists.
	 */
	private SunShineGuidePresent present;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunshineguide);
		returnView = (ImageView)findViewById(R.id.ssg_return);
		storeNameView =(TextView)findViewById(R.id.ssg_storeNameTxt);
		storeAddressView =(TextView)findViewById(R.id.ssg_storeAddressTxt);
		buyView= (ImageView)findViewById(R.id.ssg_buycame);
		setView=(ImageView)findViewById(R.id.ssg_setcame);
		installView =(ImageView)findViewById(R.id.ssg_installcame);
		claimView =(ImageView)findViewById(R.id.ssg_claimstore);	
		claimResultView =(TextView)findViewById(R.id.ssg_claimres);
		setImageWH(buyView);
		setImageWH(setView);
		setImageWH(installView);
		setImageWH(claimView);	
		returnView.setOnClickListener(this);
		buyView.setOnClickListener(this);
		setView.setOnClickListener(this);
		installView.setOnClickListener(this);
		claimView.setOnClickListener(this);
		// These keys match the ones written by startActivity. Missing integers default to -1 for
		// isClaimed and examineStatus, and to 0 for isOneLevel.
		String mStoreId = getIntent().getStringExtra("storeId");
		String mStoreName = getIntent().getStringExtra("storeName");
		String mStoreAddress = getIntent().getStringExtra("storeAddress");
		int  isClaimed = getIntent().getIntExtra("isClaimed",-1);
		int  mExamineStatus = getIntent().getIntExtra("examineStatus",-1);
		int isOneLevel =getIntent().getIntExtra("isOneLevel",0);
		String levelId =getIntent().getStringExtra("levelId");
		String operaName =getIntent().getStringExtra("operaName");
		// finish() does not return from onCreate, so with an empty id the labels and the presenter
		// are still set up before the activity closes.
		if(TextUtils.isEmpty(mStoreId)){
			Toast.makeText(SunShineGuideActivity.this, "门店Id不能为空", Toast.LENGTH_SHORT).show();
			finish();
		}
		if(!TextUtils.isEmpty(mStoreName)){
			storeNameView.setText(mStoreName);
		}
		if(!TextUtils.isEmpty(mStoreAddress)){
			storeAddressView.setText(mStoreAddress);
		}
		// Status 0 shows the claiming label and 1 the failed label. Any other value, including the
		// -1 default, leaves the label as the layout has it.
		if(mExamineStatus==0){
			claimResultView.setVisibility(View.VISIBLE);
			claimResultView.setTextColor(getResources().getColor(R.color.ssg_claiming));
			claimResultView.setText(R.string.ssg_claiming);
		}else if(mExamineStatus==1){
			claimResultView.setVisibility(View.VISIBLE);
			claimResultView.setTextColor(getResources().getColor(R.color.ssg_claimfail));
			claimResultView.setText(R.string.ssg_claimfail);
		}
		// This activity is passed as the view and, through setCallback, as the receiver of
		// store-relation and purchase results. The three setters run before setModel.
		present = new SunShineGuidePresent(this,mStoreId,mStoreName,mStoreAddress,isClaimed,this);		
		present.setLevelId(levelId);
		present.setOperaName(operaName);
		present.setIsOneLevel(isOneLevel);
		present.setModel();
		present.setCallback(this);
		
	}
	
 

	/**
	 * Side = (screen width - 79 dp) / 2. On a 1080 px screen where 79 dp is 237 px, each image
	 * becomes 421 px square. The image must already have layout params from the inflated layout.
	 */
	private void setImageWH(ImageView iv){
		int screenWidth = DisplayUtils.getScreenWidth(SunShineGuideActivity.this);
		screenWidth = (screenWidth - DisplayUtils.dip2px(SunShineGuideActivity.this, 79)) / 2;
		ViewGroup.LayoutParams p = iv.getLayoutParams();
		p.height = screenWidth;
		p.width = screenWidth;
		iv.setLayoutParams(p);
	}

	/**
	 * Disabling the tapped image before calling the presenter blocks repeat taps until enabledTrue
	 * runs.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ssg_return) {
			finish();
		}else if(v.getId() == R.id.ssg_buycame){
	        buyView.setEnabled(false);
			present.submitPurchase();
			
		}else if(v.getId()==R.id.ssg_setcame){
			setView.setEnabled(false);
			present.settingCame();
			   
		}else if(v.getId()==R.id.ssg_installcame){
			installView.setEnabled(false);
			present.installCame();
		}else if(v.getId()==R.id.ssg_claimstore){
		   claimView.setEnabled(false);
		   present.claimStore();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Re-enables every image each time the activity returns to the foreground, including any
	 * disabled by a tap.
	 */
	@Override
	protected void onResume() {
		enabledTrue();
		super.onResume();
	}
	
	private void enabledTrue(){
		buyView.setEnabled(true);
		setView.setEnabled(true);
		installView.setEnabled(true);
		claimView.setEnabled(true);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is not set, so context should be an Activity. FLAG_ACTIVITY_CLEAR_TOP
	 * clears any activities above an existing instance in the task.
	 */
	public static void startActivity(Context context, String storeId,String storeName,String storeAddress,int isClaimed,int examineStatus,int isOneLevel,String levelId,String operaName) {
		Intent intent = new Intent(context, SunShineGuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeName", storeName);
		intent.putExtra("storeAddress",storeAddress);
		intent.putExtra("isClaimed", isClaimed);
		intent.putExtra("examineStatus", examineStatus);
		intent.putExtra("isOneLevel",isOneLevel);
		intent.putExtra("levelId",levelId);
		intent.putExtra("operaName",operaName);
		context.startActivity(intent);
	}
	
	@Override
	public void showToastView(String mes) {
		enabledTrue();
		Toast.makeText(SunShineGuideActivity.this, mes, Toast.LENGTH_SHORT).show();
	}



	/**
	 * This screen does not use store-relation results, so both of these callbacks are left empty.
	 */
	@Override
	public void storeRelatSuccessed(ResBusStoreRelatDto dto) {
	}



	@Override
	public void storeRelatFailed(String msg, boolean isNoNetWork) {
		
	}



	/**
	 * Only a non-null result moves on to buyCame. Neither purchase callback re-enables the images;
	 * they stay disabled until onResume or showToastView.
	 */
	@Override
	public void purchaseSuccessed(ResulLivePraiseDto dto) {
		if(dto!=null){
			
			present.buyCame();
		}
		
	}



	/**
	 * Shows errMsg whatever isNoNetWork says.
	 */
	@Override
	public void purchaseFailed(String errMsg, boolean isNoNetWork) {
		Toast.makeText(SunShineGuideActivity.this, errMsg, Toast.LENGTH_SHORT).show();
	}

}
