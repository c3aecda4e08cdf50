/*
 * Plays a device stream in landscape full screen, where the device is named by the "shareid" and
 * "uk" query parameters of a URL passed in PARAM_LIVE_URL. If the URL holds both values, onCreate
 * starts the player at once. Otherwise it starts the player with what the URL gave and asks
 * DeviceListTask for the app's devices, taking the pair from the first device's link URL. Each
 * failed lookup shows a toast and closes the screen. A home-key receiver is registered in onResume
 * and removed in onPause, and it stops the stream when Home is pressed.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.tasks.DeviceListTask;
import com.jh.live.tasks.dtos.EquipmentDetailDTO;
import com.jh.live.views.LivePlayerView;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewCallback;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频横屏播放页面
 */
@SuppressLint("NewApi")
public class LiveDetailFullScreenActivity extends JHFragmentActivity implements ILivePlayerViewCallback {

	private LivePlayerView lp_live_player;

	// 直播类型
	private int mLiveType;

	private List<LiveKeysDTO> mKeys;

	public static String PARAM_LIVE_TYPE = "live_type";
	public static String PARAM_LIVE_URL = "live_url";

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so the caller's context is used to start the activity as
	 * it is.
	 */
	public static void startActivity(Context context, int liveType, String shareIdAndUk) {
		Intent intent = new Intent(context, LiveDetailFullScreenActivity.class);
		intent.putExtra(PARAM_LIVE_TYPE, liveType);
		intent.putExtra(PARAM_LIVE_URL, shareIdAndUk);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hardware-acceleration window flag is set before setContentView so that it applies to
		// the player's window from the start.
		getWindow().setFlags(
				// 硬件加速
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_live_detail_full_screen);
		initView();
		mHomeKeyReceiver = new HomeKeyReceiver();
		// mLiveType is read before any initPlayView call, because initPlayView turns it into a
		// LiveEnum.LiveType for the player.
		mLiveType = (getIntent().getIntExtra(PARAM_LIVE_TYPE, LiveEnum.LiveType.IEMU.getValue()));


		if(getIntent() == null){
			finish();
		}
		String url = getIntent().getStringExtra(PARAM_LIVE_URL);
		if(TextUtils.isEmpty(url)){
			finish();
			return;
		}

		Uri uriPath = Uri.parse(url);

		if(uriPath == null){
			finish();
			return;
		}

		String m_devShareID = uriPath.getQueryParameter("shareid");

		String m_devShareUK = uriPath.getQueryParameter("uk");

		String shopId = uriPath.getQueryParameter("appId");

		// Both values are needed to play; when either is missing, the app id comes from the URL's
		// "appId" parameter or, failing that, from AppSystem's own app id.
		if(!TextUtils.isEmpty(m_devShareID) && !TextUtils.isEmpty(m_devShareUK)){
			initPlayView(m_devShareID, m_devShareUK, true);
		}else{
			if(TextUtils.isEmpty(shopId)){
				shopId = AppSystem.getInstance().getAppId();
			}
			// The player is first set up with whatever the URL gave, possibly empty values, and is
			// set up again with isChangeWH false once the device list returns a usable pair.
			initPlayView(m_devShareID, m_devShareUK, true);
			getLives(shopId);
		}

	}

	/**
	 * 获取直播流地址
	 * @param appId
	 */
	private void getLives(String appId){
		// The loading indicator stays until the success or fail callback hides it.
		showLoading("数据获取中...");
		DeviceListTask mDeviceListTask = new DeviceListTask();
		mDeviceListTask.setAPPId(appId);
		mDeviceListTask
				.setCallBack(new DeviceListTask.DeviceListTaskCallBack() {

					@Override
					public void success(List<EquipmentDetailDTO> lists) {
						hideLoading();
						if (lists != null && lists.size() > 0) {
							// Only the first device in the list is used, and its link URL is
							// parsed for "shareid" and "uk" the same way as the launch URL.
							EquipmentDetailDTO dto = lists.get(0);
							String url = dto.getLinkUrl();
							if(TextUtils.isEmpty(url)){
								Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
								finish();
							}else{
								Uri uriPath = Uri.parse(url);
								if(uriPath != null){
									String m_devShareID = uriPath.getQueryParameter("shareid");
									String m_devShareUK = uriPath.getQueryParameter("uk");
									if(!TextUtils.isEmpty(m_devShareID) && !TextUtils.isEmpty(m_devShareUK)){
										initPlayView(m_devShareID, m_devShareUK, false);
									}else{
										Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
										finish();
									}
								}else{
									Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
									finish();
								}
							}
						}else{
							Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
							finish();
						}
					}

					@Override
					public void fail(String errorMessage) {
						hideLoading();
						Toast.makeText(LiveDetailFullScreenActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
		JHTaskExecutor.getInstance().addTask(mDeviceListTask);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(lp_live_player != null){
			lp_live_player.stopLiveForHomeKeyOnResume();
		}
		// Home presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, so the receiver is
		// registered only while the activity is in the foreground.
		registerReceiver(mHomeKeyReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Each unregister pairs with the register in onResume; calling it without a matching
		// registration would throw IllegalArgumentException.
		unregisterReceiver(mHomeKeyReceiver);
	}

	@Override
	public boolean onKeyGoBack() {
		return false;
	}

	@Override
	public void changeFullScreen(boolean isFullScreen) {
	}

	/**
	 * The player's own back action closes this screen.
	 */
	@Override
	public void goBackFromLivePlayer() {
		this.finish();
	}

	@Override
	public void playSuccess() {
	}

	@Override
	public void onClickShare() {
	}

	@Override
	public void getNewLiveUrl() {
	}

	private void initView(){

		lp_live_player = (LivePlayerView) findViewById(R.id.lp_live_player);
		// Landscape is requested only when it is not already set, and fullscreen hides the status
		// bar so the player fills the display.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void initPlayView(String shareId, String uk, boolean isChangeWH) {
		FactoryParamDto mFactoryParamDto = new FactoryParamDto();
		// With isChangeWH true, the screen height is used as the width: a screen measured as
		// 1080x1920 gives a 1920x1080 player, which matches the landscape layout requested in
		// initView; the callback path passes false and uses the measured values as they are.
		if (isChangeWH) {
			mFactoryParamDto.setWidthAndHeight(ViewUtils.getScreenHeight(this),
					ViewUtils.getScreenWidth(this));
		} else {
			mFactoryParamDto.setWidthAndHeight(ViewUtils.getScreenWidth(this),
					ViewUtils.getScreenHeight(this));
		}
		// The player reads the device identity from this two-entry key list, named by the
		// IERMU_SHAREID and IERMU_UK constants.
		List<ResLiveKeysDto> keys = new ArrayList<ResLiveKeysDto>();
		ResLiveKeysDto shareIdKey = new ResLiveKeysDto();
		shareIdKey.setKeyName(LiveContants.IERMU_SHAREID);
		shareIdKey.setKeyValue(shareId);
		keys.add(shareIdKey);
		ResLiveKeysDto ukKey = new ResLiveKeysDto();
		ukKey.setKeyName(LiveContants.IERMU_UK);
		ukKey.setKeyValue(uk);
		keys.add(ukKey);
		mFactoryParamDto.setKeys(keys);
		mFactoryParamDto.setViedoQP(4);
		// The callback is set before setFullScreenData, so the player can report back to this
		// activity from the start.
		lp_live_player.setILivePlayerViewCallback(LiveDetailFullScreenActivity.this);
		lp_live_player.setFullScreenData(mFactoryParamDto, LiveEnum.LiveType.valueOf(mLiveType),
				false, false, "");
	}



	private HomeKeyReceiver mHomeKeyReceiver;

	// 获取Home键监听
	private class HomeKeyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				// Only the "homekey" reason stops the stream; other reasons for closing system
				// dialogs are ignored.
				if (TextUtils.equals(reason, "homekey")) {
					if(lp_live_player != null){
						lp_live_player.stopLiveForHomeKey();
					}
				}
			}
		}
	}
}
