package com.jh.common.scheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.scheme.utils.SharePreferenceScheme;

/**
 * 通过scheme链接打开应用时的过渡页：保存链接里的account和page，启动应用首页后关闭；
 * 首页再调用gotoSchemePage打开保存的页面（page=login时带着account打开登录页）。
 */
public class ExcessiveActivity extends Activity {
	private static final String PAGE_LOGIN = "login";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		if (data != null) {
			SharePreferenceScheme sp = SharePreferenceScheme.getInstance(this);
			sp.saveAccount(data.getQueryParameter(SharePreferenceScheme.ACCOUNT));
			sp.savePage(data.getQueryParameter(SharePreferenceScheme.PAGE));
		}
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (intent != null) {
			startActivity(intent);
		}
		finish();
	}

	public static void gotoSchemePage(Context context) {
		SharePreferenceScheme sp = SharePreferenceScheme.getInstance(context);
		if (PAGE_LOGIN.equals(sp.getPage())) {
			sp.removeKey(SharePreferenceScheme.PAGE);
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLogin(context);
			}
		}
	}
}
