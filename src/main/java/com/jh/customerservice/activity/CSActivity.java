/*
 * Routes entry into customer service and always finishes itself. A logged-out user is sent to
 * login; otherwise a blank trimmed scene type opens the scene picker and any other value opens the
 * message list.
 */
package com.jh.customerservice.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.publiccontact.activity.BaseActivity;
import com.jh.publiccontact.util.AdvertiseSetting;

public class CSActivity extends BaseActivity {
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(this);
			finish();
		}else{
			Intent intent;
			AdvertiseSetting setting = AdvertiseSetting.getInstance();
			if("".equals(setting.getUserSceneType(ContextDTO.getCurrentUserId()).trim())){
				intent = new Intent(CSActivity.this, CSSceneActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(CSActivity.this,CSMessageActivity.class);
				// NEW_TASK with CLEAR_TOP brings an existing message list forward and clears
				// activities above it instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			finish();
		}
	}

}
