/*
 * Drives a phone-based password reset: the user enters a phone number, requests an SMS code, types
 * or auto-receives the code, enters a new password and submits. TextWatchers copy each input,
 * trimmed, into phoneNum, securityCode and newPassword, and the validators and requests read those
 * fields rather than the views. The static lastAuthCodeTime is shared by every instance, so a
 * recreated screen resumes the 60-second resend countdown. When the code request fails, the reply
 * can open a dialog or hand off to ZSHPictureCaptchaActivity. A successful reset opens the login
 * screen and closes this one.
 */
package com.jh.common.findpassword;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;

import com.jh.app.util.BaseToastV;
import com.jh.common.findpassword.bean.PhoneFindPasswordReqestDTO;
import com.jh.common.findpassword.task.PhoneFindPasswordTask;
import com.jh.common.login.FindPasswordTask;
import com.jh.common.login.ILoginSuccessActivity;
import com.jh.common.login.ZSHLoginActivity;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetSecurityCodeNoPicValidateCodeTask;
import com.jh.common.regisiter.view.GetSecurityCodeButton;
import com.jh.common.regisiter.view.PasswordCaptchaViewNew;
import com.jh.common.utils.SmsUtils;
import com.jh.net.NetStatus;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

public class ZSHResetPasswordActivity extends ILoginSuccessActivity implements
		View.OnClickListener {

	private EditText findNewPassword;
	private Button sendButton;
	/**
	 * Status code compared in the code-request failure callback; it selects the dialog path that
	 * clears the phone field.
	 */
	private static final String ACCOUNT_NO_REGIST = "400";
	/**
	 * Time in milliseconds when the last countdown started. Zero means none, and the failure
	 * callbacks reset it to zero so a new screen starts without a timer.
	 */
	public static long lastAuthCodeTime=0;
	private FindPasswordTask findPasswordTask;// 找回密码Task
	private EditText findPhoneNumET;// 手机号 EditText
	private GetSecurityCodeButton securitycodeBT;// 发送验证码按钮
	private EditText securitycodeET;// 验证码EditText
	private String phoneNum;// 手机号
	private String securityCode;// 安全码
	private String newPassword;// 新密码
	private String captchaText;
	private int normalColor;
	private int unnormalColor = Color.GRAY;
	/**
	 * A "1", one digit, then 9 more digits. It accepts exactly 11 digits in total, e.g.
	 * 13800000000.
	 */
	private String elevenDigtalPattern = "^[1][0-9]\\d{9}$";
	/**
	 * Length in seconds of the resend countdown, compared in init against the seconds elapsed
	 * since lastAuthCodeTime.
	 */
	private int delayTime = 60;
	/**
	 * Supplies the captcha cookies sent with the SMS-code request and reloads the captcha picture
	 * after some replies.
	 */
	private PasswordCaptchaViewNew findback_layout;
	private JHTopTitle jhTopTitle;
	private ImageView searchpassword_phonenum_del_iv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsh_resetpassword_layout);
		init();
	}

	/**
	 * Must run after setContentView; widget 1 becomes the back button and widget 0 shows the title
	 * in opaque black.
	 */
	@SuppressLint("NewApi")
	@Override
	public void init() {
		super.init();
		jhTopTitle=(JHTopTitle)findViewById(R.id.findpass);
		jhTopTitle.setBackground(null);
		IWidget iwidget = jhTopTitle.getWidget(1);
		iwidget.setVisible(View.VISIBLE);
		iwidget.setOnDefaultClickListener(0);
		iwidget.setJHBackground(R.drawable.back_whitebac);
		 jhTopTitle.setText(0,
		 "重置密码");
		 IWidget wd=jhTopTitle.getWidget(0);
		 wd.setJHTextColor(0xff000000);
		 wd.setVisible(View.VISIBLE);
		sendButton = (Button) findViewById(R.id.findback_password_send);
		sendButton.setOnClickListener(this);
		normalColor = this.sendButton.getCurrentTextColor();
		findNewPassword = (EditText) findViewById(R.id.search_new_password_et);
		findNewPassword.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Later checks read these trimmed copies, so they stay null until the user
						// first edits a field or state is restored.
						newPassword = (s.toString()).trim();
					}

				});
		// Checked shows the password as plain text; unchecked masks it again.
		CheckBox pwdShowCB = (CheckBox) findViewById(R.id.show_password_checkbox);
		pwdShowCB
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							findNewPassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							findNewPassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}
					}
				});
		findPhoneNumET = (EditText) findViewById(R.id.search_phonenum_et);
		searchpassword_phonenum_del_iv=(ImageView)findViewById(R.id.searchpassword_phonenum_del_iv);
		findPhoneNumET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				phoneNum = (s.toString()).trim();
				
				// Visibility uses the untrimmed length, so a field holding only spaces shows the
				// delete icon while phoneNum is empty.
				if(s.toString().length()>0)
				{
					searchpassword_phonenum_del_iv.setVisibility(View.VISIBLE);
				}else{
					searchpassword_phonenum_del_iv.setVisibility(View.GONE);
				}
			}
		});
		searchpassword_phonenum_del_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher above, which empties phoneNum and hides this
				// icon.
				findPhoneNumET.setText("");
			}
		});
		securitycodeET = (EditText) findViewById(R.id.search_securitycode_et);
		securitycodeET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				securityCode = (s.toString()).trim();
			}
		});
		securitycodeBT = (GetSecurityCodeButton) findViewById(R.id.searchpassword_security_code_bt);
		// Seconds since the last code request; for example, a request 25 s ago gives 25 < 60, so
		// the button resumes from 25. With lastAuthCodeTime at 0 the value is far above 60 and no
		// timer starts.
		int tempDelayTime=(int)((System.currentTimeMillis()-lastAuthCodeTime)/1000);
		if(tempDelayTime<delayTime)
		{
			securitycodeBT.setTempDelayTime(tempDelayTime);
			securitycodeBT.startTimer();
		}
		securitycodeBT.setOnClickListener(this);
		findback_layout = (PasswordCaptchaViewNew) findViewById(R.id.findback_layout);
	}

	/**
	 * The new password is stored under the key loginAccount and the phone number under
	 * loginPhoneNum.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		outState.putString("loginAccount", findNewPassword.getText().toString()
				.trim());
		outState.putString("loginPhoneNum",
				findPhoneNumET.getText().toString().trim());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Fills the fields before setting the views; the setText calls also fire the watchers, which
	 * store the same trimmed values again.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		newPassword = savedInstanceState.getString("loginAccount");
		phoneNum = savedInstanceState.getString("loginPhoneNum");
		findNewPassword.setText(newPassword);
		findPhoneNumET.setText(phoneNum);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findback_password_send) {
			sendToFindPassword();
		} else if (id == R.id.searchpassword_security_code_bt) {
			getSecurityCodeFormWeb();
		}
	}

	/**
	 * 手机找回密码过程
	 */
	private void sendToFindPassword() {
		// The && short-circuits, so only the first failing check (phone, then code, then password)
		// shows a toast and no request is sent.
		if (isAccountOK(elevenDigtalPattern, true) && isSecurityCodeOK(true)
				&& isPasswordOK(true)) {
			PhoneFindPasswordReqestDTO reqDto = new PhoneFindPasswordReqestDTO();
			reqDto.setAccount(phoneNum);
			reqDto.setAuthCode(securityCode);
			reqDto.setPwd(newPassword);
			// Every callback below calls hideLoading, so the indicator closes on success and on
			// both failure paths.
			showLoading(R.string.phone_findpassword_loading);
			PhoneFindPasswordTask phoneFindPasswordTask = new PhoneFindPasswordTask(
					this, reqDto, new resultCallBack<String>() {

						@Override
						public void success(String result) {
							hideLoading();
							BaseToastV.getInstance(
									ZSHResetPasswordActivity.this)
									.showToastShort(
											getString(R.string.phone_findpassword_success));
							// The login screen is started before this activity finishes, so the
							// user lands on login.
							ZSHLoginActivity
									.startLogin(ZSHResetPasswordActivity.this);
							ZSHResetPasswordActivity.this.finish();
						}

						@Override
						public void failed(String errMsg) {
							hideLoading();
							if (!TextUtils.isEmpty(errMsg)) {
								BaseToastV.getInstance(
										ZSHResetPasswordActivity.this)
										.showToastShort(errMsg);
							}
						}

						// Failures that carry a status code are handled like plain failures.
						@Override
						public void failed(String errMsg, String statuCode) {
							hideLoading();
							if (!TextUtils.isEmpty(errMsg)) {
								BaseToastV.getInstance(
										ZSHResetPasswordActivity.this)
										.showToastShort(errMsg);
							}
						}
					});
			executeExclude(phoneFindPasswordTask);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void ReceiverSms(String sContent, String sAddress) {
		super.ReceiverSms(sContent, sAddress);
		// Only messages beginning with the bracketed sender tag are used. The digits from
		// SmsUtils.getNumbers go into the code field, and its watcher updates securityCode.
		if (!TextUtils.isEmpty(sContent)
				&& sContent.startsWith("【易捷加油】")) {
			String verificationCode = SmsUtils.getNumbers(sContent);
			securitycodeET.setText(verificationCode);
		}
	}

	private boolean isCaptchaOK() {
		boolean flag = true;
		if (TextUtils.isEmpty(captchaText)) {
			BaseToastV.getInstance(this).showToastShort("请输入图形验证码");
			flag = false;
		}
		return flag;
	}

	private void getSecurityCodeFormWeb() {
		if (isAccountOK(elevenDigtalPattern, true)) {
			// While the countdown runs, further taps do nothing.
			if (!securitycodeBT.isTimer()) {
				// The countdown and timestamp start only when a network is present, but the
				// request is sent either way.
				if (NetStatus.hasNet(this)) {
					securitycodeBT.startTimer();
					lastAuthCodeTime=System.currentTimeMillis();
				}
				ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();
				// Type 1 is also the value passed to ZSHPictureCaptchaActivity when picture
				// verification is required.
				accountdto.setGenAuthCodeType(1);
				accountdto.setNewAccount(phoneNum);
				accountdto.setPicAuthCode(captchaText);
				SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
				reqDto.setChangeAccountDTO(accountdto);
				Header[] header = null;
				if (findback_layout != null) {
					header = findback_layout.getResCookie();
				}
				GetSecurityCodeNoPicValidateCodeTask getSecurityCodeTask = new GetSecurityCodeNoPicValidateCodeTask(
						header, this, reqDto, new resultCallBack<String>() {

							@Override
							public void success(String result) {
								BaseToastV.getInstance(
										ZSHResetPasswordActivity.this)
										.showToastShort(result);
								// After a code is sent, a new captcha image is loaded.
								if (findback_layout != null) {
									findback_layout.getCaptchaPic();
								}
							}

							@Override
							public void failed(String errMsg) {
								if (!TextUtils.isEmpty(errMsg)) {
									BaseToastV
											.getInstance(
													ZSHResetPasswordActivity.this)
											.showToastShort(errMsg);
								}
								// Stopping the timer and zeroing the timestamp let the user
								// request again at once.
								securitycodeBT.stopTimer();
								lastAuthCodeTime=0;
							}

							@Override
							public void failed(final String errMsg,
									final String statuCode) {
								// For "400" a dialog shows the server message. Its button reloads
								// the captcha, and closing the dialog by any route stops the
								// countdown, zeroes the timestamp and clears the phone field.
								if (ACCOUNT_NO_REGIST.equals(statuCode)) {
									Dialog alertDialog = new AlertDialog.Builder(
											ZSHResetPasswordActivity.this)
											.setTitle("提示")
											// 标题
											.setMessage(errMsg)
											// 对话框中内容
											.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															if (findback_layout != null) {
																findback_layout
																		.getCaptchaPic();
															}
														}
													}).create();
									alertDialog
											.setOnDismissListener(new DialogInterface.OnDismissListener() {
												@Override
												public void onDismiss(
														DialogInterface dialog) {
													securitycodeBT
															.stopTimer();
													lastAuthCodeTime=0;
													findPhoneNumET.setText("");
												}
											});
									alertDialog.show();
								} else {
									securitycodeBT.stopTimer();
									lastAuthCodeTime=0;
									// A message containing this phrase opens the picture-captcha
									// screen with type 1 and the current phone text; the toast
									// below is shown in both cases.
									if(errMsg.contains("请用图片验证码认证"))
									{
										Intent i = new Intent();
										i.putExtra("genAuthCodeType", 1);
										i.putExtra("account", findPhoneNumET.getText().toString());
										i.setClass(ZSHResetPasswordActivity.this,
												ZSHPictureCaptchaActivity.class);
										ZSHResetPasswordActivity.this.startActivity(i);
									}
									BaseToastV.getInstance(ZSHResetPasswordActivity.this).showToastShort(errMsg);
								}
							}
						});
				executeExclude(getSecurityCodeTask);
			}
		}
	}

	/**
	 * The first argument is the regex the phone must match. An empty phone shows input_phone, and
	 * a mismatch such as the 10-digit 1380000000 shows input_phone_err; isToast false suppresses
	 * both.
	 */
	private boolean isAccountOK(String accoutn, boolean isToast) {
		boolean flag = false;
		if (TextUtils.isEmpty(phoneNum)) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_phone));
			}
		} else if (!phoneNum.matches(accoutn)) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_phone_err));
			}
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Only presence is checked here; the server decides whether the code is correct.
	 */
	private boolean isSecurityCodeOK(boolean isToast) {
		boolean flag = true;
		if (TextUtils.isEmpty(securityCode)) {
			flag = false;
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_sms));
			}
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * The accepted length is 6 to 16 characters inclusive: 5 fails, 6 and 16 pass, 17 fails. Both
	 * out-of-range cases show input_password_err.
	 */
	private boolean isPasswordOK(boolean isToast) {
		boolean flag = false;
		if (TextUtils.isEmpty(newPassword)) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_pass_please));
			}
		} else if (newPassword.length() < 6) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_password_err));
			}
		} else if (newPassword.length() > 16) {
			if (isToast) {
				BaseToastV.getInstance(this).showToastShort(
						getString(R.string.input_password_err));
			}
		} else {
			flag = true;
		}
		return flag;
	}
}
