/*
 * Screen for resetting a forgotten password with a phone number: the user types the phone, a
 * picture captcha, the SMS code and a new password. Text watchers copy the trimmed text of each
 * box into fields, and the validators and request builders read those fields rather than the
 * views. Pressing the code button checks the phone and captcha, starts a countdown, and sends the
 * SMS request with the cookies of the captcha view. Pressing send checks the phone, SMS code and
 * password length, then submits the reset and opens the login screen on success. The static
 * lastAuthCodeTime lets a newly opened screen resume the countdown left by an earlier one.
 */
package com.jh.common.findpassword;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jh.app.util.BaseToastV;
import com.jh.common.findpassword.bean.PhoneFindPasswordReqestDTO;
import com.jh.common.findpassword.task.PhoneFindPasswordTask;
import com.jh.common.login.FindPasswordTask;
import com.jh.common.login.ILoginSuccessActivity;
import com.jh.common.login.LoginActivity;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetSecurityCodeTask;
import com.jh.common.regisiter.view.GetSecurityCodeButton;
import com.jh.common.regisiter.view.PasswordCaptchaViewNew;
import com.jh.net.NetStatus;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.LogUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

public class PhoneFindPasswordActivityNew extends ILoginSuccessActivity implements View.OnClickListener {
	private JHTopTitle jhTopTitle;
	private Button sendButton;
	private EditText findNewPassword;// 新密码
	private EditText findPhoneNumET;// 手机号码ＥｄｉｔＴｅｘｔ
	private EditText securitycodeET;// 验证码ＥｄｉｔＴｅｘｔ
	private EditText findback_captcha_et;
	private String newPassword;// 新密码
	private String phoneNum;// 手机号码
	private String securityCode;// 验证码
	private FindPasswordTask findPasswordTask;
	/**
	 * Holds the send button's text color as read in init, before any change to it.
	 */
	private int normalColor;
	private int unnormalColor = Color.GRAY;
	private PasswordCaptchaViewNew findback_layout;
	private GetSecurityCodeButton securitycodeBT;

	/**
	 * Accepts exactly 11 digits where the first is 1, e.g. "13800000000". The leading 1 must be
	 * followed by exactly 10 digits.
	 */
	private String elevenDigtalPattern = "^1\\d{10}$";

	/**
	 * Compared with the errorCode of the two-argument failure callback of the SMS request; a match
	 * shows a dialog instead of a toast.
	 */
	private static final String ACCOUNT_NO_REGIST = "400";// 账户没注册
	/**
	 * Static so it outlives this activity: a new instance reads it in init to resume the
	 * countdown. Zero means no pending request, and every failure path resets it to 0.
	 */
	public static long lastAuthCodeTime = 0;
	/**
	 * Measured in seconds, matching the elapsed-seconds value computed in init.
	 */
	private int delayTime = 60; // 获取短信验证码间隔时间

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.findback_password_phone_new);
		init();
	}

	@Override
	public void init() {
		super.init();
		jhTopTitle = (JHTopTitle) findViewById(R.id.findpass);
		IWidget iWidget = jhTopTitle.getWidget(1);
		iWidget.setVisible(View.VISIBLE);
		iWidget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "手机找回密码");

		sendButton = (Button) findViewById(R.id.findback_password_send);
		sendButton.setOnClickListener(this);
		normalColor = sendButton.getCurrentTextColor();

		findNewPassword = (EditText) findViewById(R.id.search_new_password_et);

		// Keeps newPassword in step with the box; it is null until the first edit, which the
		// TextUtils.isEmpty checks treat as empty.
		findNewPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				newPassword = s.toString().trim();

			}
		});
		CheckBox pwdShowCB = (CheckBox) findViewById(R.id.show_password_checkbox);
		// Checked shows the password in plain text; unchecked masks it again.
		pwdShowCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					findNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					findNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		findPhoneNumET = (EditText) findViewById(R.id.search_phonenum_et);
		findPhoneNumET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				phoneNum = s.toString().trim();

			}
		});

		securitycodeET = (EditText) findViewById(R.id.search_securitycode_et);
		securitycodeET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				securityCode = s.toString().trim();

			}
		});

		securitycodeBT = (GetSecurityCodeButton) findViewById(R.id.searchpassword_security_code_bt);
		// Whole seconds since the last SMS request. For example, a request 25 s ago gives 25,
		// which is below 60, so the button gets 25 and restarts its timer. With lastAuthCodeTime
		// at 0 the value is huge and no timer starts.
		int tempDelayTime = (int) ((System.currentTimeMillis() - lastAuthCodeTime) / 1000);
		if (tempDelayTime < delayTime) {
			securitycodeBT.setTempDelayTime(tempDelayTime);
			securitycodeBT.startTimer();
		}
		securitycodeBT.setOnClickListener(this);

		findback_captcha_et = (EditText) findViewById(R.id.findback_captcha_et);
		findback_captcha_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Feeds isCaptchaOK and the picPicAuthCode sent with the SMS request.
				captchaText = s.toString().trim();
			}
		});
		findback_layout = (PasswordCaptchaViewNew) findViewById(R.id.findback_layout);

		// Sets the hint text of all four boxes to size 13.
		ViewUtils.setEditTextHintFont(findPhoneNumET, findPhoneNumET.getHint(), 13);
		ViewUtils.setEditTextHintFont(findback_captcha_et, findback_captcha_et.getHint(), 13);
		ViewUtils.setEditTextHintFont(securitycodeET, securitycodeET.getHint(), 13);
		ViewUtils.setEditTextHintFont(findNewPassword, findNewPassword.getHint(), 13);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		// The new password is stored under the key "loginAccount" and the phone under
		// "loginPhoneNum"; onRestoreInstanceState must read the same keys. The SMS code and
		// captcha are not saved.
		outState.putString("loginAccount", findNewPassword.getText().toString().trim());
		outState.putString("loginPhoneNum", findPhoneNumET.getText().toString().trim());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		// The fields are set directly and then pushed into the boxes, whose watchers set them
		// again to the trimmed text.
		newPassword = savedInstanceState.getString("loginAccount");
		phoneNum = savedInstanceState.getString("loginPhoneNum");
		findNewPassword.setText(newPassword);
		findPhoneNumET.setText(phoneNum);
		super.onRestoreInstanceState(savedInstanceState);
	}

	// 监听事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findback_password_send) {
			sendToFindPassword();
		} else if (id == R.id.searchpassword_security_code_bt) {
			getSecurityCodeFormWeb();
		}
	}

	private void sendToFindPassword() {
		// Checks run in order and stop at the first failure, so only one toast appears: phone,
		// then SMS code, then password.
		if (isAccountOK(elevenDigtalPattern, true) && isSecurityCodeOK(true) && isPasswordOK(true)) {
			PhoneFindPasswordReqestDTO reqDto = new PhoneFindPasswordReqestDTO();
			reqDto.setAccount(phoneNum);
			reqDto.setAuthCode(securityCode);
			reqDto.setPwd(newPassword);
			showLoading(R.string.phone_findpassword_loading);
			PhoneFindPasswordTask phoneFindPasswordTask = new PhoneFindPasswordTask(this, reqDto, new resultCallBack<String>() {

				@Override
				public void success(String t) {
					hideLoading();
					BaseToastV.getInstance(PhoneFindPasswordActivityNew.this).showToastShort(getString(R.string.phone_findpassword_success));
					// Opens login before finishing, so going back does not return to this reset
					// screen.
					LoginActivity.startLogin(PhoneFindPasswordActivityNew.this);
					PhoneFindPasswordActivityNew.this.finish();

				}

				@Override
				public void failed(String errorMessage) {
					hideLoading();
					if (!TextUtils.isEmpty(errorMessage)) {
						BaseToastV.getInstance(PhoneFindPasswordActivityNew.this).showToastShort(errorMessage);
					}
				}

				@Override
				public void failed(String errorMessage, String errorCode) {

				}
			});
			executeExclude(phoneFindPasswordTask);
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Last trimmed text of the picture captcha box; null before any input.
	 */
	private String captchaText;

	private boolean isCaptchaOK() {
		if (TextUtils.isEmpty(captchaText)) {
			BaseToastV.getInstance(this).showToastShort("请输入图形验证码");
			return false;
		}
		return true;
	}

	private void getSecurityCodeFormWeb() {
		// A running timer blocks repeat requests. Note that the countdown and timestamp start only
		// when NetStatus reports a network, while the request below is built and executed either
		// way.
		if (isAccountOK(elevenDigtalPattern, true) && isCaptchaOK() && !securitycodeBT.isTimer()) {
			if (NetStatus.hasNet(this)) {
				securitycodeBT.startTimer();
				lastAuthCodeTime = System.currentTimeMillis();
			}

			ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();
			accountdto.setGenAuthCodeType(1);
			accountdto.setNewAccount(phoneNum);
			accountdto.setPicAuthCode(captchaText);
			SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
			reqDto.setChangeAccountDTO(accountdto);

			// Sends the cookies from the captcha view with the request, so the server can tie the
			// picture code to the image it served.
			Header[] head = findback_layout.getResCookie();

			GetSecurityCodeTask getSecurityCodeTask = new GetSecurityCodeTask(head, this, reqDto, new resultCallBack<String>() {
				@Override
				public void success(String t) {

					BaseToastV.getInstance(PhoneFindPasswordActivityNew.this).showToastShort(t);
					// Loads a new captcha picture after a successful send, since the typed picture
					// code has already been used.
					findback_layout.getCaptchaPic();
				}

				@Override
				public void failed(String errorMessage) {
					// Only a non-empty message resets the countdown and clears the captcha box;
					// with an empty message the timer keeps running.
					if (!TextUtils.isEmpty(errorMessage)) {
						BaseToastV.getInstance(PhoneFindPasswordActivityNew.this).showToastShort(errorMessage);
						securitycodeBT.stopTimer();
						lastAuthCodeTime = 0;
						findback_captcha_et.setText("");
					}

				}

				@Override
				public void failed(String errorMessage, String errorCode) {
					if (ACCOUNT_NO_REGIST.equals(errorCode)) {
						// The dialog is shown only while the activity is alive, since showing it
						// on a finishing activity can fail.
						if (!isFinishing()) {

							Dialog alertDialog = new AlertDialog.Builder(PhoneFindPasswordActivityNew.this).setTitle("提示").setMessage(errorMessage)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											findback_layout.getCaptchaPic();
										}
									}).create();

							// Dismiss runs after the OK button too, so both paths stop the timer
							// and clear the phone and captcha boxes.
							alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									securitycodeBT.stopTimer();
									lastAuthCodeTime = 0;
									findPhoneNumET.setText("");
									findback_captcha_et.setText("");
								}
							});

							alertDialog.show();
						}

					} else {
						// Any other error code resets the countdown and captcha box so the user
						// can request again at once.
						securitycodeBT.stopTimer();
						lastAuthCodeTime = 0;
						findback_captcha_et.setText("");
						BaseToastV.getInstance(PhoneFindPasswordActivityNew.this).showToastShort(errorMessage);
					}
				}

			});
			executeExclude(getSecurityCodeTask);
		}
	}
	/**
	 * The first parameter is the regex that the stored phoneNum must match. For example,
	 * "1380000000" has only 10 digits, fails the pattern and shows input_phone_err; an empty value
	 * shows input_phone instead.
	 */
	private boolean isAccountOK(String accoutn, boolean isToast) {
		if (TextUtils.isEmpty(phoneNum)) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_phone));
			}
			return false;
		} else if (phoneNum.matches(accoutn)) {
			return true;
		} else {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_phone_err));
			}
			return false;
		}

	}

	/**
	 * Only checks that the code is non-empty; its length and format are left to the server.
	 */
	private boolean isSecurityCodeOK(boolean isToast) {
		if (!TextUtils.isEmpty(securityCode)) {
			return true;
		}
		if (isToast) {
			BaseToastV.getInstance(this).showToastShort(getString(R.string.input_sms));
		}
		return false;
	}

	/**
	 * Accepts trimmed lengths from 6 to 16 inclusive: 5 characters fails, 16 passes and 17 fails.
	 * Both out-of-range cases show the same input_password_err message.
	 */
	private boolean isPasswordOK(boolean isToast) {
		if (TextUtils.isEmpty(newPassword)) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_pass_please));
			}
			return false;
		} else if (newPassword.length() < 6) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_password_err));
			}
			return false;
		} else if (newPassword.length() > 16) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_password_err));
			}
			return false;
		} else {
			return true;
		}
	}
}
