/*
 * Collects the text of a picture captcha and uses it to request an account verification code. The
 * code type and target account come from the launching intent; ZSHResetPasswordActivity starts
 * this screen with type 1 and the phone text when the server asks for picture verification. On
 * send, the typed text, the intent extras and the captcha view's response cookies are packed into
 * a SecurityCodeReqestDTO and run as a GetSecurityCodeTask. Success shows the server's message and
 * closes the screen. Failure keeps it open and loads a fresh captcha image.
 */
package com.jh.common.findpassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetSecurityCodeTask;
import com.jh.common.regisiter.view.CaptchaViewNew;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

public class ZSHPictureCaptchaActivity extends BaseCollectActivity implements
		View.OnClickListener {

	/**
	 * Despite its name, this holds the typed captcha text, which becomes the request's
	 * picAuthCode.
	 */
	private EditText findNewPassword;
	private Button sendButton;
	/**
	 * Shows the captcha image; its response cookies go out as the request headers, and
	 * getCaptchaPic loads a new image after a failure.
	 */
	private CaptchaViewNew captcha_layout;
	private JHTopTitle jhTopTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsh_picture_captcha_layout);
		init();
	}

	/**
	 * Runs from onCreate after setContentView, since every findViewById here needs the inflated
	 * layout; title widget 1 becomes a visible back button with a white background drawable.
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
		sendButton = (Button) findViewById(R.id.findback_password_send);
		sendButton.setOnClickListener(this);
		findNewPassword = (EditText) findViewById(R.id.search_new_password_et);
		captcha_layout = (CaptchaViewNew) findViewById(R.id.searchpassword_security_code_bt);
	}

	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		outState.putString("loginAccount", findNewPassword.getText().toString()
				.trim());
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Checks only for empty text; the input is not trimmed here, so text made of spaces passes.
	 */
	private boolean isCaptchaOK() {
		boolean flag = true;
		if (TextUtils.isEmpty(findNewPassword.getText().toString())) {
			BaseToastV.getInstance(this).showToastShort("请输入图形验证码");
			flag = false;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findback_password_send) {
			if (isCaptchaOK()) {
				ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();
				Intent getIntent = this.getIntent();
				// Both extras come from the launching intent: genAuthCodeType falls back to 0 when
				// absent, and account is null if not supplied.
				int genAuthCodeType = getIntent.getIntExtra("genAuthCodeType",
						0);
				accountdto.setGenAuthCodeType(genAuthCodeType);
				String account = getIntent.getStringExtra("account");
				accountdto.setNewAccount(account);
				accountdto.setPicAuthCode(findNewPassword.getText().toString());
				SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
				reqDto.setChangeAccountDTO(accountdto);
				// Stays null when the captcha view is missing from the layout, so the task then
				// gets no cookies.
				Header[] header = null;
				if (captcha_layout != null) {
					header = captcha_layout.getResCookie();
				}
				GetSecurityCodeTask getSecurityCodeTask = new GetSecurityCodeTask(
						header, this, reqDto, new resultCallBack<String>() {

							@Override
							public void success(String result) {
								BaseToastV.getInstance(
										ZSHPictureCaptchaActivity.this)
										.showToastShort(result);
								// Closing returns the user to the screen that launched this one.
								ZSHPictureCaptchaActivity.this.finish();
							}

							@Override
							public void failed(String errMsg) {
								if (!TextUtils.isEmpty(errMsg)) {
									BaseToastV
											.getInstance(
													ZSHPictureCaptchaActivity.this)
											.showToastShort(errMsg);
								}
								// Each failure fetches a new picture, so the user retypes against
								// a fresh image.
								if (captcha_layout != null) {
									captcha_layout.getCaptchaPic();
								}
							}

							@Override
							public void failed(String errMsg, String statuCode) {
								if (!TextUtils.isEmpty(errMsg)) {
									BaseToastV
											.getInstance(
													ZSHPictureCaptchaActivity.this)
											.showToastShort(errMsg);
								}
								if (captcha_layout != null) {
									captcha_layout.getCaptchaPic();
								}
							}
						});
				this.executeExclude(getSecurityCodeTask);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
