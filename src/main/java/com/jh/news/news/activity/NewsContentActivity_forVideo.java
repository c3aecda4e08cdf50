package com.jh.news.news.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.eldaro.GetBindSideiItemDtoService;
import com.eldaro.aidl.IGetBindSideiItemDto;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.login.aidl.ISharedLoginService;
import com.jh.common.login.aidl.SharedLoginService;

public class NewsContentActivity_forVideo extends NewsContentActivity {
	/**
	 * Counts live instances of this activity across the process; when the last one is destroyed,
	 * other than to be recreated for a configuration change, the whole process exits.
	 */
	private static int createNum = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the parent sees the flag during its own creation.
		isExit0 = true;
		createNum++;
		
		// Services are bound before super.onCreate so binding starts before the parent's setup
		// runs.
		bindService_();
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		unBindService_();
		
		createNum--;
		// System.exit runs before super.onDestroy, so when the last instance is destroyed the
		// parent's cleanup does not run.
		if(createNum == 0 && !isChangingConfigurations()){
			try {
				System.exit(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();		
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	// service
		private ServiceConnection mConnection = new ServiceConnection() {
			// Called when the connection with the service is established
			public void onServiceConnected(ComponentName className, IBinder service) {
				((PublicApplication)getApplication()).lService = ISharedLoginService.Stub.asInterface(service);
			}
		
			// Called when the connection with the service disconnects unexpectedly
			public void onServiceDisconnected(ComponentName className) {
				((PublicApplication)getApplication()).lService = null;
			}
		};
		
		/**
		 * Static, so it is shared by every instance and cleared by whichever connection
		 * disconnects.
		 */
		public static IGetBindSideiItemDto mIGetBindSideiItemDto;
		private ServiceConnection mDtoConnection = new ServiceConnection() {
			// Called when the connection with the service is established
			public void onServiceConnected(ComponentName className, IBinder service) {
				mIGetBindSideiItemDto = IGetBindSideiItemDto.Stub.asInterface(service);
			}
		
			// Called when the connection with the service disconnects unexpectedly
			public void onServiceDisconnected(ComponentName className) {
				mIGetBindSideiItemDto = null;
			}
		};
		
		/**
		 * Both bindings use BIND_AUTO_CREATE, so each service is started if it is not already
		 * running.
		 */
		public void bindService_(){
			// 绑定登陆服务
			Intent serviceIntent = new Intent(AppSystem.getInstance().getContext(), SharedLoginService.class);
			bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
			
			Intent serviceIntent2 = new Intent(AppSystem.getInstance().getContext(), GetBindSideiItemDtoService.class);
			bindService(serviceIntent2, mDtoConnection, Context.BIND_AUTO_CREATE);
		}
		
		
		/**
		 * Must pair with bindService_; unbinding a connection that was never bound throws
		 * IllegalArgumentException.
		 */
		public void unBindService_(){
			unbindService(mConnection);
			unbindService(mDtoConnection);
		}
}
