/*
 * Runs the phone-number sign-up screen: the user enters a phone number and a picture code to
 * request an SMS code, then submits that code with a password to register. Text watchers copy each
 * field's trimmed text into fields, and the validators and both network requests read those copies
 * rather than the views. The static request timestamp outlives any one screen, so a reopened
 * screen can resume the SMS-button countdown. Submitting is guarded by the agreement box and the
 * isSending flag. A successful registration hands the phone number and password to the login
 * screen and closes this one.
 */
package com.jh.common.regisiter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.activity.UserLicenseAgreementActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginSuccessActivity;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.MailRegistActivity;
import com.jh.common.login.bean.Loginrequire;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.RegisterReqestDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.bean.UserDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetCaptchaTask;
import com.jh.common.regisiter.task.RegisterNewTask;
import com.jh.common.regisiter.view.CaptchaViewNew;
import com.jh.common.regisiter.view.GetSecurityCodeButton;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetStatus;
import com.jh.qgp.yijieinterface.interfaces.IAfterRegisterSend;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.utils.BusinessUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

/**
 * 手机号注册
 */
public class RegistWithCaptchaActivity extends ILoginSuccessActivity {

	private JHTopTitle jhTopTitle;
	private EditText registerPhonenumET;
	private EditText registerSecuritycodeET;
	private GetSecurityCodeButton registerSecuritycodeBT;
	private EditText registerPassword;
	private EditText register_captcha_et;
	private String captchaText;
	private CaptchaViewNew captcha_layout;

	private Button sendButton;
	TextView account_regg;
	private TextView mailregister_tv;
	/**
	 * Send button's original text color, read in init and restored when the agreement box is
	 * checked again.
	 */
	private int normalColor;
	private int unnormalColor = Color.GRAY;
	SpannableString sp;

	private String phoneNum;
	private String passWord;
	private String securityCode;
	private CheckBox agreementCheckBox;

	/**
	 * Accepts a single leading 1 followed by exactly ten digits. The number is checked against
	 * this both before asking for an SMS code and before registering.
	 */
	private String elevenDigtalPattern = "^[1]\\d{10}$";
	/**
	 * Static, so it survives this activity being finished and reopened within the same process;
	 * init uses it to restore the countdown, and every failure path resets it to 0.
	 */
	public static long lastAuthCodeTimeRegist = 0;// 上次获取验证码的时间
	private int delayTime = 120; //获取验证码的间隔时间（秒）

	/**
	 * Compared with the status code passed to the two-argument failure callback of the SMS-code
	 * request.
	 */
	private static final String ACCOUNT_HAS_REGIST = "400";// 账号已被注册错误码
	/**
	 * Set just before the registration task runs and cleared by its success and one-argument
	 * failure callbacks; while true, further taps on the send button return without sending.
	 */
	private boolean isSending;//注册过程中标识防止重复提交

	/**
	 * Dispatches clicks by view id; one listener is shared by the SMS button, the mail-register
	 * link, the agreement link and the send button.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.security_code_bt) {
				getSecurityCodeFormWeb();

			} else if (i == R.id.mailregister_tv) {
				goToMailRegister();

			} else if (i == R.id.account_regg) {
				goToAccountRegg();

			} else if (v.getId() == R.id.register_send) {
				sendToPhoneRegister();

			}

		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_registration_captcha);
		init();
	}

	@Override
	public void init() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.register_title_region);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "手机注册");

		sendButton = (Button) findViewById(R.id.register_send);
		sendButton.setOnClickListener(onClickListener);
		// Must run before the agreement listener can fire, since that listener restores this
		// color.
		normalColor = sendButton.getCurrentTextColor();
		mailregister_tv = (TextView) findViewById(R.id.mailregister_tv);
		mailregister_tv.setOnClickListener(onClickListener);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement);
		agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Unchecking greys out the send button and makes it unclickable;
				// isCheckedAgreement still checks the box on submit.
				if (isChecked) {
					sendButton.setTextColor(normalColor);
					sendButton.setClickable(true);
				} else {
					sendButton.setTextColor(unnormalColor);
					sendButton.setClickable(false);
				}
			}
		});

		account_regg = (TextView) findViewById(R.id.account_regg);
		sp = new SpannableString(getString(R.string.i_have_read_agree));
		// 设置字体颜色
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_login_font_gray)), 0,
				8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		account_regg.setText(sp);
		account_regg.setOnClickListener(onClickListener);
		registerPassword = (EditText) findViewById(R.id.register_password_et);
		registerPassword.isFocusable();
		registerPassword.addTextChangedListener(new TextWatcher() {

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
				// Trimmed, so leading and trailing spaces are neither counted by isPasswordOK nor
				// sent.
				passWord = s.toString().trim();
			}
		});
		// 密码显示切换功能
		CheckBox pwdShowCB = (CheckBox) findViewById(R.id.show_password_checkbox);
		pwdShowCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (isChecked) {
					registerPassword
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					registerPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
			}
		});
		register_captcha_et = (EditText) findViewById(R.id.register_captcha_et);
		register_captcha_et.addTextChangedListener(new TextWatcher() {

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
				captchaText = s.toString().trim();
			}
		});
		registerPhonenumET = (EditText) findViewById(R.id.register_phonenum_et);
		registerPhonenumET.addTextChangedListener(new TextWatcher() {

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
				// Each watcher leaves its field null until the first edit; the validators use
				// TextUtils.isEmpty, which treats null and "" the same.
				phoneNum = s.toString().trim();

			}
		});

		registerSecuritycodeET = (EditText) findViewById(R.id.register_securitycode_et);
		registerSecuritycodeET.addTextChangedListener(new TextWatcher() {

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
				securityCode = s.toString().trim();
			}
		});

		registerSecuritycodeBT = (GetSecurityCodeButton) findViewById(R.id.security_code_bt);
		// Whole seconds since the last SMS request. For example, a request 30 seconds ago gives
		// 30, which is under 120, so the button is given 30 and its timer restarted. When the
		// timestamp is 0, the result is far above 120 and no timer starts.
		int tempDelayTime = (int) ((System.currentTimeMillis() - lastAuthCodeTimeRegist) / 1000);
		if (tempDelayTime < delayTime) {
			registerSecuritycodeBT.setTempDelayTime(tempDelayTime);
			registerSecuritycodeBT.startTimer();
		}
		registerSecuritycodeBT.setOnClickListener(onClickListener);

		captcha_layout = (CaptchaViewNew) findViewById(R.id.captcha_layout);

		ViewUtils.setEditTextHintFont(registerPhonenumET, registerPhonenumET.getHint(), 13);
		ViewUtils.setEditTextHintFont(register_captcha_et, register_captcha_et.getHint(), 13);
		ViewUtils.setEditTextHintFont(registerSecuritycodeET, registerSecuritycodeET.getHint(), 13);
		ViewUtils.setEditTextHintFont(registerPassword, registerPassword.getHint(), 13);

		// An extra notice view is shown only when BusinessUtil.isZSHPro() returns true.
		if (BusinessUtil.isZSHPro()) {
			findViewById(R.id.zsh_login_notify).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Requests an SMS code for the typed phone number, sending the picture code along with the
	 * captcha view's headers. It does nothing unless both inputs are valid and the button is not
	 * already counting down.
	 */
	private void getSecurityCodeFormWeb() {

		// The && stops at the first failing check, so only that check's toast is shown.
		if (isAccountOK(elevenDigtalPattern,true) && isCaptchaOK()) {
			if (!registerSecuritycodeBT.isTimer()) {// 不处于倒计时状态时
				// 验证码倒计时
				if (NetStatus.hasNet(this)) {
					registerSecuritycodeBT.startTimer();
					lastAuthCodeTimeRegist = System.currentTimeMillis();
				}
				// 注册时获取验证码
				ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();
				accountdto.setGenAuthCodeType(0);
				accountdto.setNewAccount(phoneNum);
				accountdto.setPicAuthCode(captchaText);
				SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
				reqDto.setChangeAccountDTO(accountdto);
				// The headers kept by the captcha view go to the task together with the request
				// body.
				Header[] head = captcha_layout.getResCookie();
				@SuppressWarnings("unchecked")
				GetCaptchaTask getSecurityCodeTask = new GetCaptchaTask(head,
						this, reqDto, new resultCallBack<String>() {
							@Override
							public void failed(String errMsg) {
								if(!TextUtils.isEmpty(errMsg)){
									BaseToastV.getInstance(RegistWithCaptchaActivity.this).showToastShort(
											errMsg);
								}
								// On any failure, the countdown and shared timestamp are cleared
								// and the picture code is emptied so the user must type it again.
								registerSecuritycodeBT.stopTimer();
								lastAuthCodeTimeRegist = 0;
								register_captcha_et.setText("");

							}

							@Override
							public void success(String result) {
								// The server's message is shown, and a new picture is loaded into
								// the captcha view.
								BaseToastV.getInstance(RegistWithCaptchaActivity.this).showToastShort(result);
								captcha_layout.getCaptchaPic();
							}

							@Override
							public void failed(String error,String statusCode) {
								// For an already-registered number, the dialog's confirm button
								// loads a new picture. The dismiss listener runs when the dialog
								// closes by any route and also clears the phone field, so the user
								// must enter another number.
								if(ACCOUNT_HAS_REGIST.equals(statusCode)){

									Dialog alertDialog = new AlertDialog.Builder(
											RegistWithCaptchaActivity.this).
											setTitle("提示").
											setMessage(error).
											setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog,
																int which) {
															captcha_layout.getCaptchaPic();
														}
													}).
													create();
									alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											registerSecuritycodeBT.stopTimer();
											lastAuthCodeTimeRegist = 0;
											registerPhonenumET.setText("");
											register_captcha_et.setText("");
										}
									});
									alertDialog.show();
								}else{
									// Any other status clears the picture code and countdown like
									// the one-argument failure does. A null message falls back to
									// a fixed text.
									register_captcha_et.setText("");
									registerSecuritycodeBT.stopTimer();
									lastAuthCodeTimeRegist = 0;
									String message = error;
									if(error == null){
										message = "获取验证码失败";
									}

									BaseToastV.getInstance(RegistWithCaptchaActivity.this).showToastShort(
											message);
								}
							}
						});
				executeExclude(getSecurityCodeTask);
			}
		}

	}

	private void goToMailRegister() {
		Intent intent = new Intent();
		intent.setClass(this, MailRegistActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Registers the account. Validation order is phone, SMS code, password, then agreement, and
	 * only the first failure is reported.
	 */
	private void sendToPhoneRegister() {

		if (isAccountOK(elevenDigtalPattern,true) && isSecurityCodeOK(true) && isPasswordOK(true)
				&& isCheckedAgreement()) {
			// Checked after validation, so a repeat tap during sending still shows validation
			// toasts but sends nothing.
			if(isSending){//注册过程中
				return;
			}
			UserDTO userInfo = new UserDTO();
			userInfo.setName(phoneNum);
			// The current user id from ContextDTO is attached only when one is present.
			if (!TextUtils.isEmpty(ContextDTO.getUserId())) {
				userInfo.setId(ContextDTO.getUserId());
			}
			userInfo.setPassword(passWord);
			userInfo.setAccountType(0);
			RegisterReqestDTO reqDto = new RegisterReqestDTO();
			reqDto.setAuthCode(securityCode);
			reqDto.setAppId(AppSystem.getInstance().getAppId());
			reqDto.setUserInfoDTO(userInfo);
			// Not cancelable by back or outside touch; only the registration callbacks dismiss it.
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.register_loading));
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			isSending = true;

			@SuppressWarnings("unchecked")
			RegisterNewTask registerTask = new RegisterNewTask(this, reqDto,
					new resultCallBack<String>() {
						@Override
						public void failed(String errMsg) {
							if(progressDialog != null&&progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							if(!TextUtils.isEmpty(errMsg)){
								BaseToastV.getInstance(RegistWithCaptchaActivity.this).showToastShort(
										errMsg);
							}
							// Cleared so the user can correct the input and submit again.
							isSending = false;
						}

						@Override
						public void success(String result) {
							if(progressDialog != null&&progressDialog.isShowing()){
								progressDialog.dismiss();
							}

							BaseToastV.getInstance(RegistWithCaptchaActivity.this).showToastShort(
									getString(R.string.register_success));

							// Looks up an optional implementation by component and interface name.
							// When it returns null, the hook is skipped and registration still
							// completes.
							IAfterRegisterSend iAfterRegisterSend = (IAfterRegisterSend) ImplerControl
									.getInstance().getImpl(
											"qgpyijiecomponent", "IAfterRegisterSend",
											null);
							if (iAfterRegisterSend != null) {
								iAfterRegisterSend.registerSuccess(result);
							}

							// Passes the same trimmed phone number and password to the login
							// screen, then closes this screen.
							LoginActivity.startLogin(RegistWithCaptchaActivity.this, false, "", new Loginrequire(
									phoneNum, passWord));

							finish();

							isSending = false;
						}
						@Override
						public void failed(String error,String statusCode) {


						}
					});

			executeExclude(registerTask);
		}

	}

	private void goToAccountRegg() {
		Intent intent = new Intent();
		intent.setClass(this, UserLicenseAgreementActivity.class);
		startActivity(intent);

	}

	/**
	 * Checks phoneNum against the given regex. Empty gives the "input phone" toast; a non-match
	 * gives the error toast. For example, "13800138000" passes, "23800138000" fails on its first
	 * digit, and the ten-digit "1380013800" fails on length. Toasts appear only when isToast is
	 * true.
	 */
	private boolean isAccountOK(String accoutn, boolean isToast) {
		if (TextUtils.isEmpty(phoneNum)) {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort((getString(R.string.input_phone)));
			}
		} else if (phoneNum.matches(accoutn)) {
			return true;
		} else {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort(getString(R.string.input_phone_err));
			}
		}
		return false;
	}

	/**
	 * Only checks that a picture code was typed and always toasts on failure; its correctness is
	 * left to the server.
	 */
	private boolean isCaptchaOK() {
		if (TextUtils.isEmpty(captchaText)) {
			BaseToastV.getInstance(this).showToastShort("请输入图形验证码");
			return false;
		}
		return true;
	}

	/**
	 * Only checks for presence, not length or format.
	 */
	private boolean isSecurityCodeOK(boolean isToast) {
		if (TextUtils.isEmpty(securityCode)) {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort((getString(R.string.input_sms)));
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Accepts 6 to 16 characters inclusive after trimming. A 5-character password gets the error
	 * toast, 16 characters pass, and 17 fail with the same message.
	 */
	private boolean isPasswordOK(boolean isToast) {
		if (TextUtils.isEmpty(passWord)) {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort((getString(R.string.input_pass_please)));
			}

		} else if (passWord.length() < 6) {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort((getString(R.string.input_password_err)));
			}
		} else if (passWord.length() > 16) {
			if(isToast){
				BaseToastV.getInstance(this).showToastShort((getString(R.string.input_password_err)));
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Shows the read_agree_deal message through showToast when the box is unchecked.
	 */
	private boolean isCheckedAgreement() {
		if (!agreementCheckBox.isChecked()) {
			showToast(R.string.read_agree_deal);
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
