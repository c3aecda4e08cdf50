/*
 * Shows network and identity details for one camera, identified by the uid and sn extras. initData
 * loads a camera component by name, registers this activity as its callback and starts a query
 * chosen by the serial prefix, while a delayed handler message acts as a timeout. getDeviceMap
 * fills the text views from the returned map according to camera_type, cancels the timeout and
 * keeps the firmware version, which the version row passes on to MineVersionMessageActivity.
 * onDestroy releases the component and drops pending messages.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.camlinterface.contants.JhCamContants;
import com.jh.camlinterface.interfaces.DeviceMessageCallBack;
import com.jh.camlinterface.interfaces.IGetMyCamera;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

public class MineDeviceMessageActivity extends JHFragmentActivity implements DeviceMessageCallBack {
	/**
	 * Both extra keys must match the ones startActivity writes.
	 */
	private static final String CAMERA_UID = "mine_device_uid";
	private static final String CAMERA_SN = "mine_device_sn";
	private TextView mine_title; // title textview对象
	private ImageView mine_back; // 返回view对象
	private RelativeLayout version_msg_layout;

	private TextView device_name_tv, network_state_tv, user_connections_tv,ip_address_tv, subnet_mask_tv, gateway_tv, dns_tv ;// 设备信息展示控件
	/**
	 * 0 for serials starting "01" and 1 for "02"; getDeviceMap uses it to choose which fields to
	 * show. Any other prefix leaves it at 0.
	 */
	private int camera_type = 0;
	private  IGetMyCamera getCamera ;
	private String uid;
	private String sn;
	private RelativeLayout device_state_rl,device_connection_rl,device_name_rl;
	/**
	 * Message 0x64 is the loading timeout; it is cancelled when device data arrives or the
	 * page is destroyed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 超时未获取到设备信息
			if(msg.what == 0x64){
				// The timeout does not stop the component, so a later getDeviceMap call still
				// fills the views.
				hideLoading();
				Toast.makeText(MineDeviceMessageActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
			}
		};
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_message);
		initView();
		initData();
	}

	private void initView() { // 初始化界面方法
		uid = getIntent().getStringExtra(CAMERA_UID);
		sn = getIntent().getStringExtra(CAMERA_SN);
		device_name_tv = (TextView) findViewById(R.id.mine_device_name_tv);
		network_state_tv = (TextView) findViewById(R.id.mine_network_state_tv);
		user_connections_tv = (TextView) findViewById(R.id.mine_user_connections_tv);
		ip_address_tv = (TextView) findViewById(R.id.mine_ip_address_tv);
		subnet_mask_tv = (TextView) findViewById(R.id.mine_subnet_mask_tv);
		gateway_tv = (TextView) findViewById(R.id.mine_gateway_tv);
		dns_tv = (TextView) findViewById(R.id.mine_dns_tv);
		version_msg_layout = (RelativeLayout) findViewById(R.id.mine_version_msg);

		mine_title = (TextView) findViewById(R.id.tv_title);
		mine_back = (ImageView) findViewById(R.id.iv_return);
		device_state_rl = (RelativeLayout) findViewById(R.id.netstatelayout);
		device_connection_rl = (RelativeLayout) findViewById(R.id.connectnumslayout);
		device_name_rl = (RelativeLayout) findViewById(R.id.mine_device_name_rl);
		mine_title.setText("设备信息");
		mine_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		version_msg_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// firmWare stays null until a map arrives, so a tap before then opens the version
				// page with no version.
				MineVersionMessageActivity.startActivity(MineDeviceMessageActivity.this,firmWare);
			}
		});
	}

	private void initData(){
		// An empty uid stops here with a toast; no loading indicator, timeout or component request
		// is started.
		if(TextUtils.isEmpty(uid)){
			Toast.makeText(MineDeviceMessageActivity.this, "参数为空", Toast.LENGTH_SHORT).show();
			return;
		}else{
			showLoading("加载中");
			// 300000 ms is five minutes.
			handler.sendEmptyMessageDelayed(0x64, 300000);
			// The camera component is looked up at run time by name; null means it is not bundled
			// with the app.
			getCamera = (IGetMyCamera) ImplerControl.getInstance().getImpl(JhCamContants.JHCAMTOOLCOMCONTANTS, "IGetMyCamera", null);
			if(getCamera != null){
				getCamera.setCallback(this);
				getCamera.setUID(uid);
				// Example: sn "01..." gives type 0 and one sendIOCtrl request, and "02..." gives
				// type 1 with network and version queries by uid. Any other prefix sends no
				// request, so only the timeout ends the loading state.
				if(sn.startsWith("01")){
					camera_type = 0;
					getCamera.sendIOCtrl();
				}else if(sn.startsWith("02")){
					camera_type = 1;
					getCamera.getDevNetInfo(uid);
					getCamera.getDevVersionInfo(uid);
				}
			}else{
				// The loading indicator is hidden at once, but the timeout message is still
				// pending and later shows its failure toast unless the page is destroyed first.
				hideLoading();
				BaseToastV.getInstance(this).showToastShort("未集成示例摄像机组件");
			}
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(getCamera != null){
			getCamera.onDestroy();
		}
		if(handler != null){
			// A null token removes every pending message, the timeout included, so it cannot touch
			// the views after destruction.
			handler.removeCallbacksAndMessages(null);
		}
	}
	public static void startActivity(Context mineSetUpActivity,String uid,String sn) {
		Intent intent = new Intent(mineSetUpActivity, MineDeviceMessageActivity.class);
		intent.putExtra(CAMERA_UID, uid);
		intent.putExtra(CAMERA_SN, sn);
		mineSetUpActivity.startActivity(intent);
	}
	private String firmWare;
	@Override
	public void getDeviceMap(HashMap<String, String> map) {
		// Loading is hidden on every call, even with a null map; the timeout is cancelled only
		// when a map is present.
		hideLoading();
		if(map != null){
			handler.removeMessages(0x64);
			// Type 1 hides the name, network state and connection rows and fills only the four
			// address fields; type 0 fills all seven fields. A missing or empty key is shown as
			// "".
			if(camera_type == 1){
				device_name_rl.setVisibility(View.GONE);
				device_state_rl.setVisibility(View.GONE);
				device_connection_rl.setVisibility(View.GONE);
				ip_address_tv.setText(TextUtils.isEmpty(map.get("ipAddress"))?"":map.get("ipAddress"));
				subnet_mask_tv.setText(TextUtils.isEmpty(map.get("subnetMask"))?"":map.get("subnetMask"));
				gateway_tv.setText(TextUtils.isEmpty(map.get("gateWay"))?"":map.get("gateWay"));
				dns_tv.setText(TextUtils.isEmpty(map.get("DNS"))?"":map.get("DNS"));
			}else if(camera_type == 0){
				device_name_tv.setText(TextUtils.isEmpty(map.get("deviceName"))?"":map.get("deviceName"));
				network_state_tv.setText(TextUtils.isEmpty(map.get("networkState"))?"":map.get("networkState"));
				user_connections_tv.setText(TextUtils.isEmpty(map.get("userConnections"))?"":map.get("userConnections"));
				ip_address_tv.setText(TextUtils.isEmpty(map.get("ipAddress"))?"":map.get("ipAddress"));
				subnet_mask_tv.setText(TextUtils.isEmpty(map.get("subnetMask"))?"":map.get("subnetMask"));
				gateway_tv.setText(TextUtils.isEmpty(map.get("gateWay"))?"":map.get("gateWay"));
				dns_tv.setText(TextUtils.isEmpty(map.get("DNS"))?"":map.get("DNS"));
			}
			// Overwritten on each non-null map, so a map without softVersion resets it to null.
			firmWare = map.get("softVersion");
		}
	}
}
