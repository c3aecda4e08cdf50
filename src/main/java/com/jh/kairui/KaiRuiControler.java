/*
 * Starts the camera SDK and the XG push service once per process. When the SDK reports back, it
 * broadcasts camera_init_end no earlier than two seconds after initialization began. A singleton
 * holds the start time, the one-shot flag and a handler that turns SDK callbacks into the delayed
 * broadcast.
 */
package com.jh.kairui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velrevia.sdk.VelreViaSDK;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.guardian.controler.GuardianControler;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.elnodor.bean.HiDataValue;

public class KaiRuiControler {

	private static KaiRuiControler mInstance;
	private boolean mIsInited = false;
	
	/**
	 * 初始化完成
	 */
	private static final int HANDLE_MESSAGE_INIT_END = 0x90000001;
	
	private long initSdkTime;
	
	/**
	 * Created with the default constructor, the handler runs on the looper of the thread that
	 * first calls getInstance.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case HANDLE_MESSAGE_INIT_END:
				// 最短2秒初始化完成
				long current = System.currentTimeMillis() - initSdkTime;
				// Example: a callback 500 ms after start waits 1500 ms more. At 2000 ms or later,
				// or with a non-positive difference, the broadcast goes out at once.
				if (current < 2000 && current > 0) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							requestEnd();
						}
					}, 2000 - current);
				} else {
					requestEnd();
				}
				break;
				
			}
		};
	};
	
	private KaiRuiControler() {

	}

	public static KaiRuiControler getInstance() {
		if (null == mInstance) {
			synchronized (GuardianControler.class) {
				if (null == mInstance) {
					mInstance = new KaiRuiControler();
				}
			}
		}
		return mInstance;
	}
	
	
	public void initSdk(){
		// The flag is set before starting, so later calls do nothing, even if initialization
		// fails.
		if (!mIsInited) {
			mIsInited = true;
			initSDK();
			initXGPushSDK();
			Log.e("camdev", "sdk V:" + VelreViaSDK.getSDKVersion());
		}
	}
	
	/**
	 * sdk初始化
	 */
	private void initSDK() {
		
		initSdkTime = System.currentTimeMillis();
		VelreViaSDK.init(new VelreViaSDK.VelreViaInitCallback() {

			@Override
			public void onFali(int arg0, int arg1) {
				// Failure posts the same message as success, so listeners get camera_init_end
				// either way.
				Message msg = handler.obtainMessage();
				msg.what = HANDLE_MESSAGE_INIT_END;
				
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(int arg0, int arg1) {
				Message msg = handler.obtainMessage();
				msg.what = HANDLE_MESSAGE_INIT_END;
				Log.e("camdev", "sdk V:" + VelreViaSDK.getSDKVersion());

				handler.sendMessage(msg);
			}
		});
	}
	
	private void initXGPushSDK() {
		XGPushConfig.enableDebug(AppSystem.getInstance().getContext(), false);
		XGPushManager.registerPush(AppSystem.getInstance().getContext(),
				new XGIOperateCallback() {
					@Override
					public void onSuccess(Object data, int flag) {
						// The push token is kept in HiDataValue.XGToken. A registration failure
						// leaves it unchanged.
						HiDataValue.XGToken = (String) data;
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
					}
				});
	}
	
	private void requestEnd(){
		Intent intent = new Intent();
		intent.setAction("camera_init_end");
		AppSystem.getInstance().getContext().sendBroadcast(intent);
		
	}
	
	
	
}
