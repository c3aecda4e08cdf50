package com.jh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.dto.CameraDto;
import com.jh.util.GsonUtil;
import com.jh.utils.CameraSHZConManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Joins the camera's own hotspot and hands it the home Wi-Fi name and password, then opens
 * PreviewLivePromptActivity, which waits for the camera to come online. Cameras whose serial starts
 * with "02" take the credentials over HTTP on the hotspot; "01" cameras need the camera SDK's
 * session, which is not here, so they end on the failure screen.
 */
public class ConnectAPActivity extends BaseActivity {
	private CameraDto camera;
	private String wifiSSID, wifiPwd, apSSID;
	private boolean sent;

	public static void startActivity(Context context, String wifiSSID, String wifiPwd, CameraDto camera) {
		startActivity(context, wifiSSID, wifiPwd, camera, 0);
	}

	public static void startActivity(Context context, String wifiSSID, String wifiPwd, CameraDto camera, int type) {
		Intent intent = new Intent(context, ConnectAPActivity.class);
		intent.putExtra("wifiSSID", wifiSSID);
		intent.putExtra("wifiPwd", wifiPwd);
		intent.putExtra("camera", GsonUtil.format(camera));
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkConnected();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wifiSSID = getIntent().getStringExtra("wifiSSID");
		wifiPwd = getIntent().getStringExtra("wifiPwd");
		camera = GsonUtil.parseMessage(getIntent().getStringExtra("camera"), CameraDto.class);
		if (camera == null || camera.getUID() == null || camera.getSerialNumber() == null) {
			fail();
			return;
		}
		String uid = camera.getUID();
		apSSID = camera.getSerialNumber().startsWith("01") && uid.length() >= 11
				? "IPCAM-" + uid.substring(5, 11) : "IPCAM_" + uid;
		TextView tv = new TextView(this);
		tv.setText("正在连接摄像机热点 " + apSSID);
		setContentView(tv);
		registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + apSSID + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		manager.enableNetwork(manager.addNetwork(config), true);
		checkConnected();
	}

	private void checkConnected() {
		WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
		if (sent || info == null || !("\"" + apSSID + "\"").equals(info.getSSID())) {
			return;
		}
		sent = true;
		if (!camera.getSerialNumber().startsWith("02")) {
			Log.e("ConnectAP", "no camera SDK session for " + camera.getSerialNumber());
			fail();
			return;
		}
		CameraSHZConManage.getInstance().connetCamera(camera.getUID(), wifiSSID, wifiPwd, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail();
			}

			@Override
			public void onResponse(Call call, Response response) {
				response.close();
				PreviewLivePromptActivity.startActivity(ConnectAPActivity.this, camera);
				finish();
			}
		});
	}

	private void fail() {
		ConnectFailedActivity.startActivity(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (apSSID != null) {
			unregisterReceiver(receiver);
		}
		if (camera != null) {
			CameraSHZConManage.getInstance().removeCallBack(camera.getUID());
		}
	}
}
