/*
 * Runs at application start as an AppInit. It registers a message receiver, resets the isShut4g
 * flag in the storedetail preferences, prepares the local database and loads the user's authority
 * data and groups. Two separate LoginCallback registrations follow: one refreshes or clears the
 * authority data in LiveAuthUtils, and the other refreshes the white-list flag in the sp_ad
 * preferences or clears it on logout.
 */
package com.jh.live;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.live.ad.IVideoViewImpl;
import com.jh.live.auth.LiveAuthUtils;
import com.jh.live.db.DBHelper;
import com.jh.live.receive.MessageCenterReceiver;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.publicintelligentsupersion.utils.SharedPreferencesUtils;

import java.io.IOException;

public class LiveAPPInit implements AppInit{
	@Override
	public void initApp(Application application, String data) {
		
		EventControler.getDefault().register(new MessageCenterReceiver()) ;
		SharedPreferences storeDetailPrefs = application.getSharedPreferences("storedetail", Context.MODE_PRIVATE);
		Editor edit = storeDetailPrefs.edit() ;
		edit.putBoolean("isShut4g", false);
		// commit writes the value to storage before returning, unlike apply.
		edit.commit();
		DBHelper helper = new DBHelper(application);

		try {
			helper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		LoginReceiver.registerCallBack(application, new LoginCallback() {
			
			@Override
			public void logout(String userId) {

				LiveAuthUtils.getInstance().clearUserAuth();
			}
			
			@Override
			public void loginCancel() {
				
			}
			
			@Override
			public void login(String userId, boolean isAnon) {
				LiveAuthUtils.getInstance().getUserAuth();
				LiveAuthUtils.getInstance().getGroupsOfUser();
				
			}
		}) ;
		// Loads authority data for a user who is already logged in at start-up, in addition to
		// loading it on later login events.
		if(ILoginService.getIntance().isUserLogin()) {
			LiveAuthUtils.getInstance().getUserAuth();
			LiveAuthUtils.getInstance().getGroupsOfUser();
		}

		registerLogin(application);
	}

	private void requestWhiteList(final Application application) {
		IVideoView mVideoView = new IVideoViewImpl();
		mVideoView.requestWList(application, new IVideoView.WListView() {
			@Override
			public void isWListCallBack(boolean isWlist) {
				SharedPreferencesUtils.init(application, "sp_ad")
						.putBoolean("user_white_list", isWlist);
			}
		});
	}

	/**
	 * 登录状态监听
	 */
	private void registerLogin(final Application application) {
		// The white list is requested once now, whatever the login state, and again on every later
		// login.
		requestWhiteList(application);

		LoginReceiver.registerCallBack(application, new LoginCallback() {
			@Override
			public void loginCancel() {
			}

			@Override
			public void login(String userId, boolean isAnon) {
				requestWhiteList(application);
			}

			@Override
			public void logout(String userId) {
				// On logout both sp_ad flags are reset to false, so the previous user's white-list
				// and pay values do not remain.
				SharedPreferencesUtils.init(application, "sp_ad")
						.putBoolean("user_white_list", false);
				SharedPreferencesUtils.init(application, "sp_ad")
						.put("user_pay", false);
			}
		});
	}
}
