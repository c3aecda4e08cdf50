/*
 * Collects a Wi-Fi name and password, optionally remembers them in private preferences, and joins
 * that network as WPA. A broadcast receiver, registered at connect time, turns network-connected
 * and authentication-error events into delayed handler messages. The handler then either forwards
 * to serial-number verification (type 1) or, for cameras whose serial starts with 01 or 02, caches
 * the camera as unconfigured and opens the access-point connection screen. The network picker
 * returns a chosen SSID through onActivityResult. The camera arrives as a JSON extra and must be
 * present for the message-2 path.
 */
package com.jh.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseActivity;
import com.jh.dto.CameraDto;
import com.jh.util.GsonUtil;
import com.jh.utils.CamCacheOperate;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.MyCamera;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckWifiActivity extends BaseActivity implements View.OnClickListener {
	private ImageView suncheck, select, check_back;
	private RelativeLayout down_wifi, remember_pass;
	private TextView next_intent;
	private EditText wifi_name, wifi_password;
	private boolean remember;
	private WifiManager manager;
	/**
	 * Request code for the network picker; onActivityResult checks only the result code 1000, not
	 * this value.
	 */
	public int CHECKWIFI_REQUESTCODE = 2000;
	private CameraDto camera;
	/**
	 * Set to 0 when the intent has no type extra; a value of 1 reroutes every handler message to
	 * serial-number verification.
	 */
	private int mType;
	private boolean isRegistered;
	/**
	 * Cipher selectors for createWifiConfig; reconnectWIFI always passes 2, which is the WPA
	 * branch.
	 */
	private static final int WIFICIPHER_NOPASS = 0;
	private static final int WIFICIPHER_WEP = 1;
	private static final int WIFICIPHER_WPA = 2;
	/**
	 * The "wifi" preferences file holds wifi_ssid, wifi_password and remember; edit is taken once
	 * in onCreate and reused for every save.
	 */
	private SharedPreferences pePreferences;
	private String ssid;
	private android.content.SharedPreferences.Editor edit;

	private void initUI() {
		// 初始化组件id
		wifi_name = (EditText) findViewById(R.id.edit_wifi);
		wifi_password = (EditText) findViewById(R.id.edit_password);
		remember_pass = (RelativeLayout) findViewById(R.id.relative_remember);
		next_intent = (TextView) findViewById(R.id.remember_next);
		down_wifi = (RelativeLayout) findViewById(R.id.down_wifi_list);
		suncheck = (ImageView) findViewById(R.id.password_unselect);
		select = (ImageView) findViewById(R.id.password_select);
		check_back = (ImageView) findViewById(R.id.check_return);
		manager = (WifiManager) getSystemService(WIFI_SERVICE);
		// 添加点击监听事件

		remember_pass.setOnClickListener(this);
		next_intent.setOnClickListener(this);
		down_wifi.setOnClickListener(this);
		check_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// 点击事件
		if (v.getId() == R.id.relative_remember) {
			// 取消记住密码
			if (remember) {
				select.setVisibility(View.GONE);
				suncheck.setVisibility(View.VISIBLE);
				remember = false;
			} else {
				// 记住密码
				select.setVisibility(View.VISIBLE);
				suncheck.setVisibility(View.GONE);
				remember = true;
			}

		} else if (v.getId() == R.id.check_return) {
			finish();
		} else if (v.getId() == R.id.down_wifi_list) {
			Intent intent = new Intent(this, DetailsWifiActivity.class);

			startActivityForResult(intent, CHECKWIFI_REQUESTCODE);

		} else if (v.getId() == R.id.remember_next) {
			// Preferences are written before validation, so a name or password that is then
			// rejected is still stored; without remember, the stored password is blanked.
			String name = wifi_name.getText().toString();
			String password = wifi_password.getText().toString();
			if (remember) {
				edit.putString("wifi_ssid", name);
				edit.putString("wifi_password", password);
				edit.putBoolean("remember", remember);
				edit.commit();
			} else {
				edit.putString("wifi_ssid", name);
				edit.putString("wifi_password", "");
				edit.putBoolean("remember", remember);
				edit.commit();
			}

			// Rejected input stops here with a dialog and never registers the receiver or touches
			// the Wi-Fi configuration.
			if (isContainChinese(name)) {
				showDialog("不支持WiFi名称中带有中文字符");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showDialog("没有输入密码");
				return;
			}
			reconnectWIFI(name, password, true);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Except for message 0, this clears other pending messages of the same kind, so
			// several CONNECTED broadcasts within the 2 s delay lead to a single navigation.
			if (msg.what != 0) {
				removeMessages(msg.what);
			}
			hideLoading();
			// Type 1 skips the camera checks and forwards the entered credentials for any message,
			// including an authentication-error one.
			if (mType == 1) {
				VerifySnNumberActivity.toStartActivity(CheckWifiActivity.this, wifi_name.getText().toString(), wifi_password.getText().toString());
				finish();
				return;
			}
			if (msg.what == 2) {
				// Message 2 re-checks the Wi-Fi state because the broadcast only says that some
				// network connected; if Wi-Fi has dropped by now, nothing happens and the loading
				// indicator is already hidden.
				boolean isWifi = isWifiConnected(CheckWifiActivity.this);
				if (isWifi) {
					if (camera.getSerialNumber().startsWith("01")) {
						// Serial prefix 01 builds IPCAM- plus the six UID characters at indices 5
						// to 10 and caches password admin; a UID shorter than 11 characters throws
						// here. Prefix 02 builds IPCAM_ plus the whole UID and caches password
						// 123456.
						String camSSID="IPCAM-"+ camera.getUID().substring(5, 11);
						updateCache("admin", camSSID);
						// Unregistering before starting the next screen stops further broadcasts
						// from queuing more navigation messages.
						unregisterBroadcastReceiver();
						ConnectAPActivity.startActivity(CheckWifiActivity.this, wifi_name.getText().toString(),
								wifi_password.getText().toString(),camera);
						finish();
					} else if (camera.getSerialNumber().startsWith("02")) {
						String camSSID="IPCAM_"+ camera.getUID();
						updateCache("123456", camSSID);
						unregisterBroadcastReceiver();
						ConnectAPActivity.startActivity(CheckWifiActivity.this, wifi_name.getText().toString(),
								wifi_password.getText().toString(),camera);
						finish();
					}else {
						Toast.makeText(CheckWifiActivity.this, "摄像机型号不支持", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 3) {
                /*wifi密码错误，未连接上*/
				boolean isWifi = isWifiConnected(CheckWifiActivity.this);
				// An authentication error is reported as a wrong password only if Wi-Fi is still
				// down after the 2 s delay.
				if (!isWifi) {
					showDialog("WiFi密码错误");
				}
			} else {
				Toast.makeText(CheckWifiActivity.this, "连接异常", Toast.LENGTH_SHORT).show();
			}
		};
	};
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo infos = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// Only CONNECTED states are acted on; each one queues message 2 to run two seconds
				// later.
				if (infos.getState().equals(NetworkInfo.State.CONNECTED)) {
					handler.sendEmptyMessageDelayed(2, 2000);
				}
			} else if (intent.getAction().equals(
					WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
				// A missing error extra yields the fallback value and is ignored; only
				// ERROR_AUTHENTICATING queues message 3.
				int linkWifiResult = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123);
				if (linkWifiResult == WifiManager.ERROR_AUTHENTICATING) {
					handler.sendEmptyMessageDelayed(3, 2000);
				}
			}
		}

	};
	/**
	 * Snapshot taken once in onCreate; getWifiConfigurated searches it, so networks added later in
	 * this session are not found there.
	 */
	List<WifiConfiguration> configuredNetworks;

	// 重新连接到wifi
	private void reconnectWIFI(String ssid, String pwd, boolean isDeleteOld) {
		// The receiver is registered before the network change starts, so the resulting broadcasts
		// are not missed.
		registerBroadcastReceiver();
		showLoading("正在连接");
		int id = -1;
		id = getWifiConfigurated(ssid);
		// New SSIDs are added as WPA; a known SSID is removed and re-added, which replaces its
		// stored password.
		if (id == -1) {
			// 没有连接过，只要添加
			Log.d("fk", "未连接过的wifi : " + ssid);
			id = manager.addNetwork(createWifiConfig(ssid, pwd, 2));
		} else {
			// 如果连接过，先删除再添加
			if (isDeleteOld) {
				manager.removeNetwork(id);
				id = manager.addNetwork(createWifiConfig(ssid, pwd, 2));
			}
			Log.d("fk", "连接过的wifi id: " + id);
		}
		// Passing true to enableNetwork disables all other configured networks, so the device
		// attempts only this one; a failed add leaves id at -1.
		manager.enableNetwork(id, true);
		manager.reconnect();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Checks only the Wi-Fi transport, so a mobile-data connection counts as not connected.
		return wifiNetworkInfo.isConnected();
	}

	public static void startActivity(Context context, CameraDto camera, int type) {
		Intent intent = new Intent(context, CheckWifiActivity.class);
		String cam = GsonUtil.format(camera);
		intent.putExtra("camera", cam);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	/**
	 * Without a type extra, mType defaults to 0, which is the camera-check path.
	 */
	public static void startActivity(Context context, CameraDto camera) {
		Intent intent = new Intent(context, CheckWifiActivity.class);
		String cam = GsonUtil.format(camera);
		intent.putExtra("camera", cam);
		context.startActivity(intent);
	}

	private void registerBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(mBroadcastReceiver, intentFilter);
		isRegistered = true;
	}

	@SuppressLint("NewApi")
	private void unregisterBroadcastReceiver() {
		// Skipped unless registered, so the handler's unregister followed by onDestroy does not
		// unregister twice.
		if (isRegistered) {
			isRegistered = false;
			unregisterReceiver(mBroadcastReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		if (mBroadcastReceiver != null) {
			unregisterBroadcastReceiver();
		}
		super.onDestroy();
	}

	/**
	 * 获取网络连接配置
	 * */
	public int getWifiConfigurated(String wifi_SSID) {
		int id = -1;
		if (configuredNetworks != null) {
			// Stored SSIDs are wrapped in double quotes, so the name is quoted before comparing;
			// for example, Home matches the stored entry "Home" with its quotes. The first match
			// wins.
			for (int j = 0; j < configuredNetworks.size(); j++)
				if (configuredNetworks.get(j).SSID.equals("\"" + wifi_SSID
						+ "\"")) {
					id = configuredNetworks.get(j).networkId;
					return id;
				}
		}
		return id;
	}

	@SuppressWarnings("deprecation")
	private WifiConfiguration createWifiConfig(String SSID, String Password,
			int Type) {
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		config.SSID = "\"" + SSID + "\"";

		// Any existing configuration for the same SSID is removed first; this queries the Wi-Fi
		// manager afresh rather than using the onCreate snapshot.
		WifiConfiguration tempConfig = isExist(SSID);
		if (tempConfig != null) {
			manager.removeNetwork(tempConfig.networkId);
		}
		if (Type == WIFICIPHER_NOPASS) { // WIFICIPHER_NOPASS
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (Type == WIFICIPHER_WEP) { // WIFICIPHER_WEP
			config.hiddenSSID = true;
			config.wepKeys[0] = "\"" + Password + "\"";
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms
					.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepTxKeyIndex = 0;
		} else if (Type == WIFICIPHER_WPA) { // WIFICIPHER_WPA
			// Allowing both TKIP and CCMP lets the config match either WPA or WPA2 access points;
			// the quoted key is treated as an ASCII passphrase.
			config.preSharedKey = "\"" + Password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.TKIP);
			config.allowedGroupCiphers
					.set(WifiConfiguration.GroupCipher.CCMP);
			config.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.CCMP);

			config.status = WifiConfiguration.Status.ENABLED;

		}
		return config;
	}

	private WifiConfiguration isExist(String SSID) {
		List<WifiConfiguration> existingConfigs = manager
				.getConfiguredNetworks();
		for (WifiConfiguration existingConfig : existingConfigs) {
			if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
				return existingConfig;
			}
		}
		return null;
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1000 carries the picked SSID in the ssid extra; the saved password is filled
		// in only when that SSID equals the saved one and remember was set.
		if (resultCode == 1000) {
			ssid = data.getStringExtra("ssid");
			wifi_name.setText(ssid);
			if (ssid.equals(pePreferences.getString("wifi_ssid", ""))) {
				if (pePreferences.getBoolean("remember", false)) {
					wifi_password.setText(pePreferences.getString(
							"wifi_password", ""));
				} else {
					wifi_password.setText("");
				}
			} else {
				wifi_password.setText("");
			}
		}
	}

	/**
	 * 自定义提示框
	 */
	private void showDialog(String message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_wifi);
		pePreferences = getSharedPreferences("wifi", Context.MODE_PRIVATE);
		edit = pePreferences.edit();
		initUI();
		configuredNetworks = manager.getConfiguredNetworks();
		WifiInfo info = manager.getConnectionInfo();
		String ca = getIntent().getStringExtra("camera");
		if (ca != null && ca.length() > 0) {
			camera = GsonUtil.parseMessage(ca, CameraDto.class);
		}
		mType=getIntent().getIntExtra("type",0);
		if (isWifiConnected(this)) {
			// getSSID returns a quoted name, so the first and last characters are dropped; for
			// example, "Home" with its quotes becomes Home.
			String ssid = info.getSSID();
			StringBuffer buffer = new StringBuffer(ssid);
			int length = ssid.length();
			String substring = buffer.substring(1, length - 1);
			wifi_name.setText(substring);
		} else {
			wifi_name.setText("WLAN扫描中...");
		}

		// Remembered credentials override the connected SSID shown above and restore the checked
		// indicator.
		if (pePreferences.getBoolean("remember", false)) {
			wifi_name.setText(pePreferences.getString("wifi_ssid", ""));
			wifi_password.setText(pePreferences.getString("wifi_password", ""));
			suncheck.setVisibility(View.GONE);
			select.setVisibility(View.VISIBLE);
			remember = true;
		} else {
			suncheck.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
		}

	}

	// 判断有无中文：
	private boolean isContainChinese(String str) {

		// Matches any single character in the CJK Unified Ideographs range U+4E00 to U+9FA5; one
		// such character anywhere rejects the name.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	private void updateCache(String pass,String camSSID) {
		// The serial number fills both of the first two string arguments and the user is admin;
		// the password is the per-model one chosen in the handler.
		MyCamera mc = new MyCamera(this, camera.getSerialNumber(), camera.getSerialNumber(),
				"admin", pass,camera.getUID());
		mc.setApplyName(camera.getApplyName());
		mc.setAuthkey(camera.getAuthKey());
		mc.setMac(camera.getMAC());
		mc.setDomain(camera.getLiveDomain());
		mc.setNo("1");
		mc.setPlayRtmpUrl(camera.getPlayRtmpUrl());
		mc.setPlayHlsUrl(camera.getPlayHlsUrl());
		mc.setPlayFlvUrl(camera.getPlayFlvUrl());
		// 加入未配网的摄像机缓存
		CamCacheOperate.AddUnConfigureCam(mc);
	}
}
