package com.jh.common.login;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;

/**
 * 正式登录：在登录队列里调用ILoginService登录，成功后发送登录广播，再回调结果和startLoginForResult的回调。
 */
public class LoginTask {
	private static final int PASSWORD = 0;
	private static final int PASSWORD_AUTHEN = 1;
	private static final int VALIDATE_CODE = 2;
	private static ILoginSuccess loginCallBack;
	private Context context;

	public interface ILoginResult {
		void success(String account, String password);

		void failed(String errorMessage);
	}

	public LoginTask(Context context) {
		this.context = context;
	}

	public static void setLoginCallBack(ILoginSuccess callBack) {
		loginCallBack = callBack;
	}

	public void defaultAsyncLogin(String account, String password) {
		asyncLogin(account, password, null);
	}

	public void asyncLogin(String account, String password, ILoginResult result) {
		login(PASSWORD, account, password, null, null, result);
	}

	public void asyncLogin(String account, String password, String aliyunAuthen, String deviceToken,
			ILoginResult result) {
		login(PASSWORD_AUTHEN, account, password, aliyunAuthen, deviceToken, result);
	}

	public void asyncLoginValidateCode(String account, String validateCode, String aliyunAuthen,
			String deviceToken, ILoginResult result) {
		login(VALIDATE_CODE, account, validateCode, aliyunAuthen, deviceToken, result);
	}

	private void login(final int type, final String account, final String secret, final String aliyunAuthen,
			final String deviceToken, final ILoginResult result) {
		ILoginService.getIntance().executeLogin(new BaseTask() {

			@Override
			public void doTask() throws JHException {
				ILoginService service = ILoginService.getIntance();
				if (type == PASSWORD) {
					service.login(context, account, secret);
				} else if (type == PASSWORD_AUTHEN) {
					service.login(context, account, secret, aliyunAuthen, deviceToken);
				} else {
					service.loginValidateCode(context, account, secret, aliyunAuthen, deviceToken);
				}
			}

			@Override
			public void success() {
				ILoginService.getIntance().sendFormalLogin(context);
				if (result != null) {
					result.success(account, secret);
				}
				ILoginSuccess callBack = loginCallBack;
				loginCallBack = null;
				if (callBack != null) {
					callBack.success();
				}
			}

			@Override
			public void fail(String errorMessage) {
				if (result != null) {
					result.failed(errorMessage);
				}
			}
		});
	}
}
