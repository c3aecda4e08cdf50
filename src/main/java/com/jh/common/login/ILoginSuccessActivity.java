package com.jh.common.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;

/**
 * 登录、注册、找回密码等页面的基类：正式登录成功后关闭自己；收到短信时调用ReceiverSms，子类用来自动填写验证码。
 */
public abstract class ILoginSuccessActivity extends BaseCollectActivity {

	private LoginCallback loginCallback = new LoginCallback() {

		@Override
		public void login(String loginParam, boolean isAnonymous) {
			if (!isAnonymous) {
				finish();
			}
		}

		@Override
		public void logout(String logoutParam) {
		}

		@Override
		public void loginCancel() {
		}
	};

	private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
				ReceiverSms(message.getMessageBody(), message.getOriginatingAddress());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginReceiver.registerCallBack(getApplicationContext(), loginCallback);
		registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(smsReceiver);
		LoginReceiver.unregisterCallBack(getApplicationContext(), loginCallback);
		super.onDestroy();
	}

	/**
	 * 收到一条短信
	 * @param body 短信内容
	 * @param address 发送号码
	 */
	public void ReceiverSms(String body, String address) {
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showToast(String text) {
		BaseToastV.getInstance(this).showToastShort(text);
	}
}
