/*
 * Phone-number registration screen: it collects a phone number, a password and an SMS code, asks
 * the server to send the SMS code, submits the registration and, on success, hands the same
 * credentials to the login screen. Text watchers copy each input into phoneNum, passWord and
 * securityCode as the user types. The shared click listener routes taps to getSecurityCodeFormWeb
 * or sendToPhoneRegister, which check those fields before building request DTOs and running tasks
 * through executeExclude. The static lastAuthCodeTimeRegist keeps the last SMS request time across
 * instances, so the countdown resumes when the screen is reopened. A verification event from the
 * event bus stores an authentication DTO and presses the register button again; onCreate registers
 * the activity with the bus and onDestroy unregisters it.
 */
package com.jh.common.regisiter;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.activity.UserLicenseAgreementActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.findpassword.ZSHPictureCaptchaActivity;
import com.jh.common.login.ILoginSuccessActivity;
import com.jh.common.login.MailRegistActivity;
import com.jh.common.login.ZSHLoginActivity;
import com.jh.common.login.bean.Loginrequire;
import com.jh.common.regisiter.bean.AliyunAuthenDTO;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.RegisterReqestDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.bean.UserDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetSecurityCodeNoPicValidateCodeTask;
import com.jh.common.regisiter.task.RegisterNewTask;
import com.jh.common.regisiter.view.CaptchaViewNew;
import com.jh.common.regisiter.view.GetSecurityCodeButton;
import com.jh.common.utils.SmsUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.RegisterAuthenVerificationEvent;
import com.jh.eventControler.EventControler;
import com.jh.net.NetStatus;
import com.jh.qgp.yijieinterface.interfaces.IAfterRegisterSend;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.utils.BusinessUtil;
import com.jh.utils.PublicUrls;
import com.jh.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

public class ZSHRegisterActivity extends ILoginSuccessActivity
{
	private GetSecurityCodeButton registerSecuritycodeBT;
	private EditText registerSecuritycodeET, registerPhonenumET;// 验证码， 手机号
	private EditText registerPassword;// 密码
	private ImageView register_phonenum_del_iv;
	private Button sendButton;
	private CheckBox agreementCheckBox;// 协议勾选框
	/**
	 * Trimmed copies of the three inputs, written only in their afterTextChanged watchers; each
	 * stays null until the user first edits that field.
	 */
	private String phoneNum, passWord, securityCode;// 手机号码、密码、短信验证码
	private JHTopTitle jhTopTitle;

	private CaptchaViewNew captcha_layout;

	private String captchaText;

	TextView account_regg;
	SpannableString sp;
	private View mWebView;

	private LinearLayout jh_web_view;

	private int normalColor;
	/**
	 * The Color.GRAY default is replaced in init with the half_white resource color before any
	 * checkbox change can use it.
	 */
	private int unnormalColor = Color.GRAY;

	/**
	 * 以1开头，后面跟着10位数字
	 */
	private String elevenDigtalPattern = "^[1]\\d{10}$";

	/**
	 * Countdown window in seconds; init compares it with the seconds elapsed since
	 * lastAuthCodeTimeRegist.
	 */
	private int delayTime = 120;

	/**
	 * Set to true just before the register task runs and reset to false in each of its callbacks,
	 * so a second tap while a request is in flight does nothing.
	 */
	private boolean isSending;// 防止多次点击注册按钮，导致重复注册

	/**
	 * Filled in init from the security SDK's session buffer and sent with the registration in
	 * UserDTO.
	 */
	private String deviceToken;//返回的标识信息

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsh_register_layout);
		// init runs before registering with the event bus, so the views already exist when an
		// event reaches onEventMainThread and calls sendButton.performClick.
		init();
		EventControler.getDefault().register(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void init()
	{
		jh_web_view = (LinearLayout) findViewById(R.id.linearLayout_jh_web_view);
		jhTopTitle = (JHTopTitle) findViewById(R.id.register_title_region);
		jhTopTitle.setBackground(null);
		IWidget backWidget = jhTopTitle.getWidget(1);
		backWidget.setVisible(View.VISIBLE);
		backWidget.setOnDefaultClickListener(0);
		backWidget.setJHBackground(R.drawable.back_whitebac);

		jhTopTitle.setText(0, "注册");
		IWidget titleWidgets = jhTopTitle.getWidget(0);
		titleWidgets.setJHTextColor(Color.BLACK);
		titleWidgets.setVisible(View.VISIBLE);
		sendButton = (Button) findViewById(R.id.register_send);
		sendButton.setOnClickListener(onClickListener);
		// Captures the layout's own text color, so checking the agreement again restores it after
		// unchecking set unnormalColor.
		normalColor = sendButton.getCurrentTextColor();
		unnormalColor = this.getResources().getColor(R.color.half_white);
		// 注册协议，自助服务协议，勾选框未选中的话按钮不能点击
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement);
		// Only toggles clickability and color; a programmatic performClick still reaches the
		// listener, so sendToPhoneRegister checks the agreement again through isCheckedAgreement.
		agreementCheckBox
		        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		        {

			        @Override
			        public void onCheckedChanged(CompoundButton buttonView,
			                boolean isChecked)
			        {
				        if (isChecked)
				        {
					        sendButton.setTextColor(normalColor);
					        sendButton.setClickable(true);
				        }
				        else
				        {
					        sendButton.setTextColor(unnormalColor);
					        sendButton.setClickable(false);
				        }
			        }

		        });

		// 协议文字着色
		account_regg = (TextView) findViewById(R.id.account_regg);

		sp = new SpannableString(
		        getString(R.string.i_have_read_agree_zsh));
		// Colors characters 0 to 13 of the string resource; setSpan throws
		// IndexOutOfBoundsException if the resource text is shorter than 13 characters.
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_middle)), 0, 13,
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		account_regg.setText(sp);
		account_regg.setOnClickListener(onClickListener);
		// 输入密码
		registerPassword = (EditText) findViewById(R.id.register_password_et);
		{
			registerPassword.isFocusable();
		}
		registerPassword.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The value is trimmed, so leading and trailing spaces do not count toward the 6
				// to 16 length check in isPasswordOK.
				passWord = s.toString().trim();
			}
		});
		// 密码显示与隐藏
		CheckBox pwdShowCB = (CheckBox) findViewById(R.id.show_password_checkbox);

		pwdShowCB
		        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		        {

			        @Override
			        public void onCheckedChanged(CompoundButton buttonView,
			                boolean isChecked)
			        {
				        if (isChecked)
				        {
					        // HideReturnsTransformationMethod shows the password as plain text;
					        // PasswordTransformationMethod masks it again.
					        registerPassword
					                .setTransformationMethod(HideReturnsTransformationMethod
					                        .getInstance());
				        }
				        else
				        {
					        registerPassword
					                .setTransformationMethod(PasswordTransformationMethod
					                        .getInstance());
				        }
			        }
		        });
		// 输入手机号码
		registerPhonenumET = (EditText) findViewById(R.id.register_phonenum_et);
		register_phonenum_del_iv = (ImageView) findViewById(R.id.register_phonenum_del_iv);
		// 监听手机号码输入，实时获取手机号
		registerPhonenumET.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				phoneNum = s.toString().trim();
				// Checks the untrimmed text, so a lone space still shows the delete icon even
				// though phoneNum is then the empty string.
				if (s.toString().length() > 0)
				{
					register_phonenum_del_iv.setVisibility(View.VISIBLE);
				}
				else
				{
					register_phonenum_del_iv.setVisibility(View.GONE);
				}
			}
		});

		// 删除已输入的手机号码
		register_phonenum_del_iv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Setting empty text fires afterTextChanged above, which clears phoneNum and hides
				// this icon.
				registerPhonenumET.setText("");
			}
		});
		// 输入验证码
		registerSecuritycodeET = (EditText) findViewById(R.id.register_securitycode_et);
		registerSecuritycodeET.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			        int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			        int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				securityCode = s.toString().trim();
			}
		});
		registerSecuritycodeBT = (GetSecurityCodeButton) findViewById(R.id.security_code_bt);
		// Seconds since the last SMS request; for a request made 30 s ago, tempDelayTime is 30,
		// which is below 120, so the button resumes its countdown from that offset. With
		// lastAuthCodeTimeRegist at 0 the elapsed value is far above 120 and no timer starts.
		int tempDelayTime = (int) ((System.currentTimeMillis() - lastAuthCodeTimeRegist) / 1000);
		if (tempDelayTime < delayTime)
		{
			registerSecuritycodeBT.setTempDelayTime(tempDelayTime);
			registerSecuritycodeBT.startTimer();
		}
		// 内部点击发送出去了
		registerSecuritycodeBT.setOnClickListener(onClickListener);
		// 图形验证码点击按钮
		captcha_layout = (CaptchaViewNew) findViewById(R.id.captcha_layout);
		if (BusinessUtil.isZSHPro())
		{
		}

		StringBuffer sessionBuffer = new StringBuffer();
		// The SDK writes its session string into the buffer, which becomes the deviceToken sent at
		// registration.
		YunCeng.GetSession(sessionBuffer);
		deviceToken = sessionBuffer.toString();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void ReceiverSms(String s, String phone)
	{
		super.ReceiverSms(s, phone);
		// Only messages that start with this prefix are autofilled; the code field receives the
		// result of SmsUtils.getNumbers on the text, which in turn updates securityCode through
		// its watcher.
		if (!TextUtils.isEmpty(s) && s.startsWith("【示例服务】"))
		{
			String verificationCode = SmsUtils.getNumbers(s);
			registerSecuritycodeET.setText(verificationCode);
		}
	}

	/**
	 * One listener serves every clickable view here and dispatches on the view id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if (id == R.id.security_code_bt)
			{
			    //发验证码
				getSecurityCodeFormWeb();
			}
			else if (id == R.id.mailregister_tv)
			{
			    //邮箱注册
				goToMailRegister();
			}
			else if (id == R.id.account_regg)
			{
			    //协议
				goToAccountRegg();
			}
			else if (v.getId() == R.id.register_send)
			{
			    //手机注册
				sendToPhoneRegister();
			}
		}
	};

	/**
	 * 获取短信验证码
	 */
	private void getSecurityCodeFormWeb()
	{
		// 判断手机号码格式
		if (isAccountOK(elevenDigtalPattern, true) && !registerSecuritycodeBT.isTimer())
		{
			// The countdown and timestamp start only when a network is present, but the request is
			// still built and executed either way; the failure callbacks stop the timer and reset
			// the timestamp.
			if (NetStatus.hasNet(this))
			{
				registerSecuritycodeBT.startTimer();
				lastAuthCodeTimeRegist = System.currentTimeMillis();
			}
			ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();// 带图形验证码的账户信息
			accountdto.setGenAuthCodeType(0);// 0代表用于注册账号时生成的验证码
			accountdto.setNewAccount(phoneNum);// 手机号码
			accountdto.setPicAuthCode(captchaText);// 本次业务生成的图形验证码
			SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
			reqDto.setChangeAccountDTO(accountdto);
			// 当有图形验证码的时候，用其请求返回的 Cookie 值来请求短信凭证接口
			Header[] headers = null;
			// Cookies from the captcha view's last response go with the SMS request, so the server
			// can match it to the same captcha session.
			if (null != captcha_layout)
			{
				headers = captcha_layout.getResCookie();
			}
			GetSecurityCodeNoPicValidateCodeTask getSecurityCodeTask = new GetSecurityCodeNoPicValidateCodeTask(
			        headers, this, reqDto, new resultCallBack<String>()
			        {

				        @Override
				        public void success(String result)
				        {
					        BaseToastV.getInstance(ZSHRegisterActivity.this)
					                .showToastShort(result);
					        // Loads a new captcha picture after a successful send.
					        if (null != captcha_layout)
						        captcha_layout.getCaptchaPic();
				        }

				        @Override
				        public void failed(String errMsg)
				        {
					        if (!TextUtils.isEmpty(errMsg))
					        {
						        BaseToastV.getInstance(ZSHRegisterActivity.this)
						                .showToastShort(errMsg);
					        }
					        registerSecuritycodeBT.stopTimer();
					        lastAuthCodeTimeRegist = 0;
				        }

						// A status of "400" (ACCOUNT_HAS_REGIST) is treated as an already
						// registered account; statusCode + "" turns a null code into "null", so
						// the equals call cannot throw.
						@Override
						public void failed(String errMsg, String statusCode) {
								if (ACCOUNT_HAS_REGIST.equals(statusCode + "")) {
									Dialog alertDialog = new AlertDialog.Builder(
											ZSHRegisterActivity.this)
											.setTitle("提示")
											.setMessage(errMsg)
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															if (null != captcha_layout) {
																captcha_layout
																		.getCaptchaPic();
															}
														}
													}).create();
									// Dismissing the dialog in any way stops the countdown, clears
									// the saved request time and empties the phone field.
									alertDialog
											.setOnDismissListener(new DialogInterface.OnDismissListener() {
												@Override
												public void onDismiss(
														DialogInterface dialog) {
													registerSecuritycodeBT.stopTimer();
													lastAuthCodeTimeRegist = 0;
													registerPhonenumET
															.setText("");
												}
											});
									// Skips showing the dialog when the activity is already
									// finishing, since its window may no longer be valid.
									if (!isFinishing()) {
										alertDialog.show();
									}
								} else {
									registerSecuritycodeBT.stopTimer();
									lastAuthCodeTimeRegist = 0;
									if (errMsg == null) {
										errMsg = "获取验证码失败";
									} else {
										// When the server asks for picture verification, the
										// picture captcha screen opens with type 0 and the typed
										// account; the error toast below is shown in this case as
										// well.
										if (errMsg.contains("请用图片验证码认证")) {
											Intent i = new Intent();
											i.putExtra("genAuthCodeType", 0);
											i.putExtra("account",
													registerPhonenumET
															.getText()
															.toString());// 生成短信验证码
											i.setClass(ZSHRegisterActivity.this,
													ZSHPictureCaptchaActivity.class);
											startActivity(i);
										}
									}
									BaseToastV.getInstance(
											ZSHRegisterActivity.this)
											.showToastShort(errMsg);
								}
					        }
				        });
			executeExclude(getSecurityCodeTask);
		}
	}
	/**
	 * 转到邮箱注册界面
	 */
	private void goToMailRegister()
	{
		Intent intent = new Intent();
		intent.setClass(this, MailRegistActivity.class);
		startActivity(intent);
		// Finishing here means Back from mail registration does not return to this screen.
		finish();
	}
	/**
	 * 账号已被占用
	 */
	private final static String ACCOUNT_HAS_REGIST = "400";
	/**
	 * Static, so the value outlives this instance and is shared with any later one; 0 means no
	 * countdown is pending.
	 */
	public static long lastAuthCodeTimeRegist = 0;
	
	private AliyunAuthenDTO aliyunAuthenDTO;
	/**
	 * Keeps the verification result, stamps it with the current phone number and retries
	 * registration by pressing the send button, which runs sendToPhoneRegister with the DTO
	 * attached.
	 */
	public void onEventMainThread(RegisterAuthenVerificationEvent event)
	{
		aliyunAuthenDTO = event.getAliyunAuthenDTO();
		aliyunAuthenDTO.setAccount(phoneNum);
		if (null != sendButton) {  
			sendButton.performClick();
		}
	}
	/**
	 * 手机号码注册
	 */
	private void sendToPhoneRegister()
	{
		// The checks short-circuit in order, so only the first failing one shows a toast;
		// isSending comes last, so input errors are still reported while a request is running.
		if (isAccountOK(elevenDigtalPattern, true) && isSecurityCodeOK(true)
		        && isPasswordOK(true) && isCheckedAgreement() && !isSending)
		{
			UserDTO userInfo = new UserDTO();
			userInfo.setName(phoneNum);
			// The user id is attached only when ContextDTO holds a non-empty one.
			if(!TextUtils.isEmpty(ContextDTO.getUserId())){
				userInfo.setId(ContextDTO.getUserId());
			}
			userInfo.setPassword(passWord);
			userInfo.setAccountType(0);
			// Null unless a RegisterAuthenVerificationEvent has arrived before this submit.
			userInfo.setAliyunAuthenDTO(aliyunAuthenDTO);
			userInfo.setDeviceToken(deviceToken);
			RegisterReqestDTO reqDto = new RegisterReqestDTO();
			reqDto.setAuthCode(securityCode);
			reqDto.setAppId(AppSystem.getInstance().getAppId());
			reqDto.setUserInfoDTO(userInfo);

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.register_loading));
			// The dialog cannot be dismissed by the user; each callback below dismisses it when
			// the task ends.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			isSending = true;
			RegisterNewTask registerTask = new RegisterNewTask(this, reqDto,
			        new resultCallBack<String>()
			        {

				        @Override
				        public void success(String result)
				        {
					        if (null != progressDialog
					                && progressDialog.isShowing())
					        {
						        progressDialog.dismiss();
					        }
					        BaseToastV.getInstance(ZSHRegisterActivity.this)
					                .showToastShort(
					                        getString(R.string.register_success));

					        // The after-registration hook is looked up by name and is optional;
					        // when no implementation is found it is simply skipped.
					        IAfterRegisterSend iAfterRegisterSend = (IAfterRegisterSend) ImplerControl
					                .getInstance().getImpl(
					                        "qgpyijiecomponent",
					                        "IAfterRegisterSend", null);
					        if (iAfterRegisterSend != null)
					        {
						        iAfterRegisterSend.registerSuccess(result);
					        }
					        // 直接登录
					        ZSHLoginActivity.startLogin(
					                ZSHRegisterActivity.this,
					                false,
					                "",
					                new Loginrequire(phoneNum, passWord));
					        // The login screen is started with the phone number and password just
					        // registered before this screen closes.
					        finish();

					        isSending = false;
				        }

				        @Override
				        public void failed(String errMsg)
				        {

					        if (null != progressDialog
					                && progressDialog.isShowing())
					        {
						        progressDialog.dismiss();
					        }
					        if (!TextUtils.isEmpty(errMsg))
					        {
						        BaseToastV.getInstance(ZSHRegisterActivity.this)
						                .showToastShort(errMsg);
					        }

					        isSending = false;
				        }

						@Override
						public void failed(String errMsg, String statusCode) {
					        if (null != progressDialog && progressDialog.isShowing()){
						        progressDialog.dismiss();
					        }		
					        // Status "601" shows the registration verification page in an embedded
					        // web view, created once and reused on later failures; errMsg is
					        // cleared so no toast follows.
					        if (statusCode.equals("601"))
							{
					        	errMsg = "";
					        	if (null == mWebView) {
					        		mWebView = YJViewUtils.getJHWebView(ZSHRegisterActivity.this);
					        		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					        				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					        		mWebView.setLayoutParams(params);
					        		jh_web_view.setVisibility(View.VISIBLE);
					        		jh_web_view.addView(mWebView);
					        		YJViewUtils.loadUrl(mWebView, PublicUrls.getRegisterVerificationAddress());
					        	}else{
					        		YJViewUtils.loadUrl(mWebView, PublicUrls.getRegisterVerificationAddress());
					        	}
					        }
							else
							{
						        // For other codes, an already visible web view is switched to the
						        // login verification address instead.
						        if(jh_web_view.getVisibility() == View.VISIBLE && null != mWebView){		        	
							        YJViewUtils.loadUrl(mWebView, PublicUrls.getLoginVerificationAddress());
						        }
							}
					        
					        // Reset before the toast so a new attempt is possible whatever the
					        // outcome of the error display.
					        isSending = false;
					        if (!TextUtils.isEmpty(errMsg))
					        {
						        BaseToastV.getInstance(ZSHRegisterActivity.this)
						                .showToastShort(errMsg);
					        }
						}
			        });
			executeExclude(registerTask);
		}
	}

	/**
	 * 进入用户协议界面
	 */

	private void goToAccountRegg()
	{
		Intent intent = new Intent();
		intent.setClass(this, UserLicenseAgreementActivity.class);
		startActivity(intent);
	}

	/**
	 * 输入框验证，手机格式验证
	 * 
	 * @param isToast
	 * @return
	 */
	private boolean isAccountOK(String pattern, boolean isToast)
	{
		// TextUtils.isEmpty covers both null and "", so a never-edited field is reported as
		// missing, not as a format error.
		if (TextUtils.isEmpty(phoneNum))
		{// 手机号码验证，
			if (isToast)
			{
				BaseToastV.getInstance(this).showToastShort(
				        getString(R.string.input_phone));
			}
			return false;
		}
		else

		{// 验证手机 格式是否正确
			// The pattern `^[1]\d{10}$` is a single 1 followed by exactly 10 digits.
			// "13800000000" passes (11 chars), and "113800000000" (12 chars) does not.
			if (phoneNum.matches(pattern))
			{
				return true;
			}
			else
			{
				if (isToast)
				{
					BaseToastV.getInstance(this).showToastShort(
					        getString(R.string.input_phone_err));
				}
				return false;
			}
		}
	}

	/**
	 * 验证图形验证码格式
	 * 
	 * @return
	 */
	private boolean isCaptchaOK()
	{
		// Unlike the other checks this one has no isToast flag and always shows its toast when the
		// text is empty.
		if (TextUtils.isEmpty(captchaText))
		{
			BaseToastV.getInstance(this).showToastShort("请输入图形验证码");
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 验证短信密码格式
	 * 
	 * @return
	 */
	private boolean isSecurityCodeOK(boolean isToast)
	{
		if (!TextUtils.isEmpty(securityCode))
		{
			return true;
		}
		else
		{
			if (isToast)
			{
				BaseToastV.getInstance(this).showToastShort(
				        getString(R.string.input_sms));
			}
			return false;
		}
	}

	/**
	 * 验证密码格式是否合理
	 * 
	 * @return
	 */
	private boolean isPasswordOK(boolean isToast)
	{
		if (TextUtils.isEmpty(passWord))
		{
			if (isToast)
			{
				BaseToastV.getInstance(this).showToastShort(
				        getString(R.string.input_pass_please));
			}
			return false;
		}
		else
		{
			// The accepted length is 6 to 16 characters inclusive; a 5-character password fails
			// here, 16 passes, 17 fails below with the same message.
			if (passWord.length() < 6)
			{
				if (isToast)
				{
					BaseToastV.getInstance(this).showToastShort(
					        getString(R.string.input_password_err));
				}
				return false;
			}
			else if (passWord.length() > 16)
			{
				if (isToast)
				{
					BaseToastV.getInstance(this).showToastShort(
					        getString(R.string.input_password_err));
				}
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	private boolean isCheckedAgreement()
	{
		if (agreementCheckBox.isChecked())
		{
			return true;
		}
		else
		{
			// Always shows the hint when unchecked; there is no flag to suppress it.
			showToast(R.string.read_agree_deal);
			return false;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus stops delivering events to this
		// activity once it is destroyed.
		EventControler.getDefault().unregister(this);
	}

}
