/*
 * Searches for nearby unconfigured cameras and opens the list of found cameras, or a not-found
 * screen if none turn up. Each pass reads the Wi-Fi scan results and keeps SSIDs that start with
 * "IPCAM". It sends their UIDs to a network lookup, and the callback fills the shared
 * HiDataValue.unConfigureCams list. The tag flag keeps passes from overlapping, and every outcome
 * path resets it. Failures re-scan once a second until 9 seconds after the last resume, then show
 * the not-found screen. The delayed steps are messages on sleepHandler, which onClick and
 * onDestroy clear so no delayed step starts a screen after this one closes.
 */
package com.jh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.tools.Packet;
import com.jh.app.util.BaseActivity;
import com.jh.callback.SpeedCallback;
import com.jh.dto.ResSearchDto;
import com.jh.dto.SearchCameraDto;
import com.jh.utils.CamCacheOperate;
import com.jh.utils.NetRequset;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.HiDataValue;
import com.elnodor.bean.MyCamera;

import java.util.ArrayList;
import java.util.List;

public class SearchJHCamActivity extends BaseActivity implements View.OnClickListener, ICameraIOSessionCallback {

	private List<ScanResult> mScanResultList;
	private WifiManager mWifiManager;
	private ImageView iv_scan;
	private BroadcastReceiver mBroadcastReceiver;
	private List<SearchCameraDto.cameraList> list;
	/**
	 * Set at the start of a pass and cleared on every result path; while true, scanWiFi returns at
	 * once.
	 */
	private boolean tag = false;// 是否搜索中
	/**
	 * Time of the last create or resume, in ms; the 2000 ms and 9000 ms windows are measured from
	 * it.
	 */
	private long resumeSystemTiem = 0;
	private int seachCameraErrorType = 1;// 1：没有搜到摄像机 2：获取摄像机信息失败
	private boolean isBackgroudP = false;// 是否是在后台运行

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_jhcam);
		registerBroadcastReceiver();
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		findViewById(R.id.iv_return).setOnClickListener(this);
		iv_scan = (ImageView) findViewById(R.id.iv_scan);
		// Sizes the scan animation as a square as wide as the screen.
		int screenWidth = getScreenWidth();
		ViewGroup.LayoutParams params = iv_scan.getLayoutParams();
		params.height = screenWidth;
		params.width = screenWidth;
		iv_scan.setLayoutParams(params);
		iv_scan.setImageResource(R.drawable.search_ap_anim);
		AnimationDrawable anim = (AnimationDrawable) iv_scan.getDrawable();
		anim.start();
		resumeSystemTiem = System.currentTimeMillis();
		scanWiFi();
	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			// Drops pending retry or navigation messages so none starts a screen after finish.
			sleepHandler.removeCallbacksAndMessages(null);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isBackgroudP = false;
		resumeSystemTiem = System.currentTimeMillis();
		// Null only when no earlier pass has read scan results; in that case a scan starts from
		// the Wi-Fi receiver or a pending retry instead.
		if (mScanResultList != null) {
			mScanResultList.clear();
			scanWiFi();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isBackgroudP = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sleepHandler.removeCallbacksAndMessages(null);
		unregisterBroadcastReceiver();
	}

	private void scanWiFi() {
		// A retry that fires while paused does nothing and schedules no new one, so the chain
		// stops until onResume scans again.
		if (tag || isBackgroudP)
			return;// 正在搜索Wi-Fi或当前app运行在后台时不搜索
		tag = true;// 设置当前状态正在搜索Wi-Fi
		if (mWifiManager.isWifiEnabled()) {
			mScanResultList = mWifiManager.getScanResults();
			sortList(mScanResultList);
		} else {
			// The receiver calls scanWiFi again once Wi-Fi reports CONNECTED.
			mWifiManager.setWifiEnabled(true);
			tag = false;
		}
	}

	/**
	 * 对搜索到的Wi-Fi列表进行处理
	 */
	private void sortList(List<ScanResult> list) {
		if (list == null || list.size() <= 0) {
			tag = false;
			seachCameraErrorType = 1;
			searchFailed(true);
		} else {
			List<String> ids = new ArrayList<String>();
			for (ScanResult scanResult : list) {
				// substring(6) drops the 5-letter prefix plus one separator, e.g. "IPCAM_AB12"
				// gives "AB12"; an SSID of exactly 6 characters is skipped.
				if (scanResult.SSID.startsWith("IPCAM") && scanResult.SSID.length() > 6) {
					ids.add(scanResult.SSID.substring(6));
				}
			}
			if (ids.size() == 0) {
				tag = false;
				seachCameraErrorType = 1;
				searchFailed(true);
			} else {
				getCamDataByUID(ids);
			}
		}
	}

	/**
	 * 注册Wi-Fi广播
	 */
	private void registerBroadcastReceiver() {
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// NETWORK_STATE_CHANGED_ACTION is the "android.net.wifi.STATE_CHANGE" action
				// registered below; the other registered actions reach this receiver but are
				// ignored.
				if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
					NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
						scanWiFi();
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
		intentFilter.addAction("android.net.wifi.STATE_CHANGE");
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * 取消注册Wi-Fi广播
	 */
	private void unregisterBroadcastReceiver() {
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * 根据搜索到的UID从网络获取摄像机的基本信息
	 */
	private void getCamDataByUID(List<String> ids) {
		// Builds one lookup entry per UID, all on channel "1", and replaces any list from an
		// earlier pass.
		list = new ArrayList<SearchCameraDto.cameraList>();
		for (int i = 0; i < ids.size(); i++) {
			SearchCameraDto.cameraList cList = new SearchCameraDto.cameraList();
			cList.setChannelNo("1");
			cList.setUid(ids.get(i));
			list.add(cList);
		}
		NetRequset.searchSn(list, searchCallback);
	}

	private SpeedCallback<ResSearchDto> searchCallback = new SpeedCallback<ResSearchDto>() {

		@Override
		public void success(ResSearchDto obj) {
			tag = false;
			// An empty reply counts as "no camera found" (type 1), while a request failure is type
			// 2.
			if (obj == null || obj.getData() == null || obj.getData().size() <= 0) {
				seachCameraErrorType = 1;
				searchFailed(true);
			} else {
				// Cleared first so the next screen shows only this pass's results.
				HiDataValue.unConfigureCams.clear();
				for (ResSearchDto.Data data : obj.getData()) {
					final MyCamera mCamera = new MyCamera(SearchJHCamActivity.this, data.getSerialNumber(), data.getSerialNumber(), data.getDeviceName(), data.getDevicePwd(), data.getUID());
					mCamera.setUid(data.getUID());
					mCamera.setPassword(data.getDevicePwd());
					mCamera.setUsername(data.getDeviceName());
					mCamera.setSN(data.getSerialNumber());
					mCamera.setApplyName(data.getApplyName());
					mCamera.setAuthkey(data.getAuthKey());
					mCamera.setMac(data.getMAC());
					mCamera.setDomain(data.getLiveDomain());
					mCamera.setNo(data.getChannelNo());
					mCamera.setUIDRequest(data.getUIDRequest());
					mCamera.setPlayFlvUrl(data.getPlayFlvUrl());
					mCamera.setPlayHlsUrl(data.getPlayHlsUrl());
					mCamera.setPlayRtmpUrl(data.getPlayRtmpUrl());
					CamCacheOperate.AddUnConfigureCam(mCamera);
				}
				goToNextActivity();
			}
		}

		@Override
		public void fail(String errMsg, boolean isNoNetWork) {
			tag = false;
			seachCameraErrorType = 2;
			searchFailed(true);
		}
	};

	/**
	 * Message codes: 1 re-runs the Wi-Fi scan, 2 retries opening the camera list, and 3 opens the
	 * not-found screen.
	 */
	private Handler sleepHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				scanWiFi();
			} else if (msg.what == 2) {
				goToNextActivity();
			} else if (msg.what == 3) {
				goToCameraNotFoundActivity();
			}
		};
	};

	/**
	 * 跳转到UnConfigureCamActivity
	 */
	private void goToNextActivity() {
		// Keeps this screen up for at least 2 s after resume: a result at 800 ms re-posts at 1300,
		// 1800 and 2300 ms, and the last opens the list.
		if (System.currentTimeMillis() - resumeSystemTiem > 2000) {
			UnConfigureCamActivity.startActivity(this);
			finish();
		} else {
			Message msg = sleepHandler.obtainMessage();
			msg.what = 2;
			sleepHandler.sendMessageDelayed(msg, 500);
		}
	}

	private boolean mIsGoToNotFound = false;

	/**
	 * 跳转到CameraNotFoundActivity
	 */
	private synchronized void goToCameraNotFoundActivity() {
		// Guards against more than one queued not-found message opening the screen twice.
		if (mIsGoToNotFound)
			return;
		mIsGoToNotFound = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Type 1 (nothing found) uses the plain overload; type 2 (lookup failed) passes 1
				// to the other overload.
				if (seachCameraErrorType == 1) {
					CameraNotFoundActivity.startActivity(SearchJHCamActivity.this);
				} else {
					CameraNotFoundActivity.startActivity(SearchJHCamActivity.this, 1);
				}
				finish();
			}
		});
	}

	/**
	 * 搜索摄像机失败
	 */
	private void searchFailed(boolean needWait) {
		// Example: a failure 3 s after resume retries the scan in 1 s; a failure at 9.5 s opens
		// the not-found screen after 2 s.
		if (needWait && System.currentTimeMillis() - resumeSystemTiem < 9000) {
			Message msg = sleepHandler.obtainMessage();
			msg.what = 1;
			sleepHandler.sendMessageDelayed(msg, 1000);
		} else {
			Message msg = sleepHandler.obtainMessage();
			msg.what = 3;
			sleepHandler.sendMessageDelayed(msg, 2000);
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SearchJHCamActivity.class);
		context.startActivity(intent);
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == -1879048189) {// 获取Wi-Fi列表
				if (msg.arg2 == 0 && msg.arg1 == 16645) {
					byte[] data = msg.getData().getByteArray("data");
					// The buffer starts with a little-endian entry count, and entries begin at
					// offset 4, each SWifiAp.getTotalSize() bytes long: 32 bytes of SSID followed
					// by four single bytes.
					int cnt = Packet.byteArrayToInt_Little(data, 0);
					int size = VelreViaDefines.SWifiAp.getTotalSize();
					if (cnt > 0 && data.length >= 40) {
						int pos = 4;
						for (int i = 0; i < cnt; i++) {
							byte[] bty_ssid = new byte[32];
							System.arraycopy(data, (i * size + pos), bty_ssid, 0, 32);
							byte b0 = data[i * size + pos + 32];
							byte b1 = data[i * size + pos + 32 + 1];
							byte b2 = data[i * size + pos + 32 + 1 + 1];
							byte b3 = data[i * size + pos + 32 + 1 + 1 + 1];
						}
					}
				}
			}
		};
	};

	@Override
	public void receiveIOCtrlData(HiCamera camera, int type, byte[] data, int arg) {
		// Copies the payload into a Bundle and posts it to handler, so parsing runs on the thread
		// that built the activity rather than the caller's thread.
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		Message msg = handler.obtainMessage();
		msg.what = -1879048189;
		msg.obj = camera;
		msg.arg1 = type;
		msg.arg2 = arg;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void receiveSessionState(HiCamera camera, int state) {
	}
}
