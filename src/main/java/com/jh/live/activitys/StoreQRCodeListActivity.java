/*
 * Reuses the StoreEditListActivity list screen, with isWhereIn returning 2 to mark the QR-code
 * entry.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.jh.common.app.application.AppSystem;

public class StoreQRCodeListActivity extends StoreEditListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * @Description 打开该界面
	 * @param appId
	 */
	public static void startActivity(String appId){
		Intent intent = new Intent(AppSystem.getInstance().getContext(),StoreQRCodeListActivity.class);
		intent.putExtra("appId", appId);
		// Required because the intent is started from the application context, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSystem.getInstance().getContext().startActivity(intent);
	}

	//是哪里的入口，2表示查看二维码
	@Override
	protected int isWhereIn() {
		return 2;
	}

}
