/*
 * Camera settings page with one entry, network details. It reads the device mac and serial from
 * the extras that startActivity writes. A tap on the details row looks up the camera component by
 * name and hands it this activity plus those two values; if the component is absent, a toast is
 * shown instead.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.camlinterface.contants.JhCamContants;
import com.jh.camlinterface.interfaces.IGetMyCamera;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 摄像机管理页面管理功能页面
 * 
 * 
 */
public class MineSetUpActivity extends JHFragmentActivity implements View.OnClickListener{
	
 private RelativeLayout net_detail_layout; // 网络详情布局
 private TextView mine_title; // title textview对象
 private ImageView mine_back; // 返回view对象
 private  IGetMyCamera getCamera;
 private String mac; //设备mac
 private String no; //序列号
 private static final String CAMERA_MAC = "mine_device_mac";
 /**
  * Both keys must match the extras written by startActivity.
  */
 private static final String CAMERA_NO = "mine_device_sn";
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_mine_setup);

  initView();
 }

 private void initView() { // 初始化界面方法
  net_detail_layout = (RelativeLayout) findViewById(R.id.mine_net_details);
  mine_title = (TextView) findViewById(R.id.tv_title);
  mine_back = (ImageView) findViewById(R.id.iv_return);
  mine_title.setText("摄像机设置");
  mac = getIntent().getStringExtra(CAMERA_MAC);
  no = getIntent().getStringExtra(CAMERA_NO);
  mine_back.setOnClickListener(new View.OnClickListener() {

   @Override
   public void onClick(View v) { // 返回上一页面
    finish();
   }
  });
  // This activity's onClick filters by view id, so only the details row leads anywhere.
  net_detail_layout.setOnClickListener(this);
  
 }
 /**
  * 监听点击事件，进入网络详情
  */
@Override
public void onClick(View v) {
	if (v.getId() == R.id.mine_net_details) {  //点击网络详情
		// The component is looked up on each tap rather than in onCreate, so a missing component
		// is reported only when the row is tapped.
		getCamera = (IGetMyCamera) ImplerControl.getInstance().getImpl(JhCamContants.JHCAMTOOLCOMCONTANTS, "IGetMyCamera", null);
		if(getCamera !=null){
			getCamera.goNetDetails(this,mac,no);
		}else{
			BaseToastV.getInstance(this).showToastShort("未集成示例摄像机组件");
		}
		}
	}
	public static void startActivity(Context mineDeviceActivity,String jhmac,String no) {
			Intent intent = new Intent(mineDeviceActivity, MineSetUpActivity.class);
			intent.putExtra(CAMERA_MAC, jhmac);
			intent.putExtra(CAMERA_NO, no);
			mineDeviceActivity.startActivity(intent);
	}
}
