/*
 * Lets a signed-in user bind a mobile number to their account. The user types an 11-digit number,
 * asks the server for a six-digit code, then submits the number and code together. Two text
 * watchers keep bindCellphoneAccout and tokenCode in step with the input fields, and both click
 * paths check those copies before starting a BaseActivityTask. A successful code request starts a
 * 120-step countdown, driven by a Handler, that keeps the code button disabled until it ends. A
 * successful bind returns the number to the caller and closes the screen; the old account sent
 * with it comes from the launching intent's extras.
 */
package com.jh.common.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ReturnInfoExt;
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.PublicUrls;
import com.pelmedor.commonlib.R;

public class PhoneBindingActivity extends ILoginSuccessActivity implements View.OnClickListener{
	private Button bindButton;
	private Button getAuthBt;
	private EditText account_et;
	private EditText password_et;
	private JHTopTitle jhTopTitle;
	private IWidget back;
	private String bindCellphoneAccout;
	private String tokenCode;//校验码
	
	private String IUAccount;
	private String mailCount;//邮箱账号
	/**
	 * Matches exactly 11 digits starting with 1: a 1 followed by any ten digits passes, while a
	 * number starting with 2 or having only ten digits fails.
	 */
	private String elevenDigtalPattern="^[1][0-9]\\d{9}$";// 11位数字
	private String sixDigtalPattern = "^[0-9]{6}$";
	private int normalColor;
	/**
	 * Current countdown step. The handler only acts on a message whose what equals this value, so
	 * only one countdown chain advances at a time.
	 */
	private int timerIndex = 1;
	/**
	 * Countdown length in one-second steps. The code button shows delayTime - timerIndex + 1 as
	 * its remaining time.
	 */
	private int delayTime = 120;
	
	
	public void init(){
		jhTopTitle = (JHTopTitle) findViewById(R.id.titlerl);
		back = jhTopTitle.getWidget(1);
		back.setVisible(View.VISIBLE);
		// Hides the soft keyboard before finishing so it does not stay open over the previous
		// screen.
		back.setOnJHClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(account_et.getWindowToken(), 0);  
				finish();
			}
		});
		jhTopTitle.setText(0, "手机绑定");
		bindButton = (Button) findViewById(R.id.load_buttong);
		bindButton.setOnClickListener(this);
		// Saves the button's default text color, which is later restored on the bind button and on
		// the code button after the countdown.
		normalColor=bindButton.getCurrentTextColor();
		
		getAuthBt = (Button) findViewById(R.id.getauth);
		getAuthBt.setOnClickListener(this);
		
		//text input
		account_et = (EditText) findViewById(R.id.load_account);
		// Seeds the copy from the field's initial text so the string is not null before the first
		// edit.
		bindCellphoneAccout = account_et.getText().toString().trim();
		account_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			public void afterTextChanged(Editable s) {
				bindCellphoneAccout = s.toString().trim();
				// Clearing the number also clears the code field. That fires the code watcher,
				// which resets tokenCode and rechecks the bind button.
				if(s != null && s.length() == 0){
					password_et.setText("");
				}
				bindOrNot();
			}
		});
		
		// The account watcher above uses password_et, which is only assigned here. This works
		// because the watcher runs only on later edits, after init has finished.
		password_et = (EditText) findViewById(R.id.load_password);
		tokenCode = password_et.getText().toString().trim();
		password_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {			
			}
			public void afterTextChanged(Editable s) {
				tokenCode = s.toString().trim();
				bindOrNot();
			}
		});
		setSendButtonToGray();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonebinding);
		
		init();
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				IUAccount = bundle.getString("IUAccount");
				mailCount = bundle.getString("mailAccount");
			}
	    }
		
	}
	@Override
	protected void onNewIntent(Intent intent) 
	{
		LogUtil.println("login onNewIntent");	
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown messages so the handler does not touch this activity's views
		// after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
    	LogUtil.println("login onSaveInstanceState");
    	outState.putString("loginAccount", account_et.getText().toString());
    	outState.putString("loginPass", password_et.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		// Restores both copies and both fields. setText also fires the watchers, which call
		// bindOrNot again.
		bindCellphoneAccout = savedInstanceState.getString("loginAccount");
		tokenCode = savedInstanceState.getString("loginPass");
		account_et.setText(bindCellphoneAccout);
		password_et.setText(tokenCode);
		super.onRestoreInstanceState(savedInstanceState);
	}


	private void setSendButtonToGray(){
	}
	private void setSendButtonToNormal(){
		
		bindButton.setTextColor(normalColor);
	}

	public void onClick(View v) {
		// Checks run in order: empty first, then format. Each failure shows its own toast, so the
		// number "12345" gets the format message rather than the empty one.
		if (v == bindButton){
			
			if(bindCellphoneAccout == null || bindCellphoneAccout.equals("")){
				showToast(R.string.cellphone_not_null);
			}else if(!bindCellphoneAccout.matches(elevenDigtalPattern)){
				showToast(R.string.account_format_incorrect);			
			} else if(tokenCode == null || tokenCode.length()==0){
				showToast(R.string.authcode_not_null);
			}else if(!tokenCode.matches(sixDigtalPattern)){
				showToast(R.string.authcode_format_incorrect);
			}else {
				dobind();
			}
			
		} 
		else if(v == getAuthBt){
			if(bindCellphoneAccout == null || bindCellphoneAccout.equals("")){
				showToast(R.string.cellphone_not_null);			
			}else if(!bindCellphoneAccout.matches(elevenDigtalPattern)){
				showToast(R.string.account_format_incorrect);			
			}else {
				getAuth();
			}
			
		}
		
	}
	
	/**
	 * 账户绑定
	 */
	private void dobind(){
		
		// doTask sends the request. Any exception, including a null response, is rethrown as
		// JHException so that fail runs instead of success.
		BaseActivityTask phoneBindTask = new BaseActivityTask(this, getString(R.string.operating)) {
			String serverResult = null;
			ReturnInfoExt returnInfoExt = null;
			@Override
			public void doTask() throws JHException {
				String url = PublicUrls.BindPhoneAccount();
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					BindPhoneDto dto = new BindPhoneDto();
					dto.setAccount(bindCellphoneAccout);
					dto.setAuthCode(tokenCode);
					dto.setAppId(AppSystem.getInstance().getAppId());
					// The old account is IUAccount if the intent supplied it, otherwise the mail
					// account. Either can be null when the extras lack it.
					if(IUAccount != null){
						dto.setOldAccount(IUAccount);
					}else{
						dto.setOldAccount(mailCount);
					}
					dto.setUserId(ContextDTO.getUserId());
					serverResult = webClient.request(url, GsonUtil.format(dto));
					if (serverResult == null) {
						throw new JHException();
					}
					
					returnInfoExt = (ReturnInfoExt) GsonUtil.parseMessage(serverResult, ReturnInfoExt.class);
				} catch (Exception e) {
					e.printStackTrace();
					throw new JHException();
				}
			}
			
			public void success() {
				if(returnInfoExt.isIsSuccess()){
					showToast(R.string.bind_success);
					Intent intent = new Intent();
					intent.putExtra("phoneAccount", bindCellphoneAccout);
					// Returns the bound number to the starting activity under the key
					// phoneAccount, with result code 2000.
					setResult(2000, intent);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(account_et.getWindowToken(), 0);
					finish();
				}else{
					// On a server-side failure, the server's message is shown only when it is
					// present, and the screen stays open.
					String message = returnInfoExt.getMessage();
					if(message!=null)
						showToast(message);
				}
				super.success();
			}
			
			@Override
			public void fail(String exception) {
				if(exception!=null){
					showToast(exception);
				}else{
					showToast(R.string.bind_fail);
				}
				// fail hides the loading indicator itself; success leaves that to super.success().
				hideLoading();
			}
		};
		
		excuteTask(phoneBindTask);
		
	}
	
	/**
	 * 获取手机验证码
	 */
	private void getAuth(){
		BaseActivityTask activityTask = new BaseActivityTask(this, getString(R.string.operating)) {

			String serverResult = null;
			ReturnInfoExt returnInfoExt = null;
			
			@Override
			public void doTask() throws JHException {
				String url = PublicUrls.NewAccountGenAuthCode();
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					SecurityCodeReqestDTO dto = new SecurityCodeReqestDTO();
					// The new number is sent nested inside ChangeAccountAuthCodeDTO, which is
					// carried as the request DTO's changeAccountDTO.
					ChangeAccountAuthCodeDTO changeAccountDTO = new ChangeAccountAuthCodeDTO();
					changeAccountDTO.setAppId(AppSystem.getInstance().getAppId());
					changeAccountDTO.setNewAccount(bindCellphoneAccout);
					changeAccountDTO.setGenAuthCodeType(4);
					dto.setChangeAccountDTO(changeAccountDTO);
					serverResult = webClient.request(url, GsonUtil.format(dto));
					if (serverResult == null) {
						throw new JHException();
					}

					returnInfoExt = (ReturnInfoExt) GsonUtil.parseMessage(serverResult,ReturnInfoExt.class);
				} catch (Exception e) {
					e.printStackTrace();
					throw new JHException();
				}
			}

			public void success() {
				if (returnInfoExt.isIsSuccess()) {
					showToast(R.string.get_authcode_success);
				} else {
					String message = returnInfoExt.getMessage();
					showToast(message);
				}
				// The countdown starts whether or not the server reported success. timerIndex is
				// reset to 1 and a message with what 1 is queued for one second later, which the
				// handler picks up.
				getAuthBt.setClickable(false);
				getAuthBt.setTextColor(Color.GRAY);
				Message msg = new Message();
				timerIndex=1;
				msg.what = 1;
				handler.sendMessageDelayed(msg, 1000);
				super.success();
			}

			@Override
			public void fail(String exception) {
				hideLoading();
				if (exception != null) {
					showToast(exception);
				} else {
					showToast(R.string.get_authcode_fail);
				}
			}
		};

		excuteTask(activityTask);
	}
	
	/**
	 * Request body for the bind call, filled in by dobind with the new phone, auth code, user id,
	 * old account and app id.
	 */
	private class BindPhoneDto{
		/**
		 * 绑定的用户登录账号手机
		 */
		String Account;
		/**
		 * 验证码
		 */
		String AuthCode;
		
		/**
		 * 要绑定的用户ID
		 */
		String UserId;
		
		/**
		 * 要绑定的用户旧账号
		 */
		String OldAccount;
		
		private String appId;
		
		public String getUserId() {
			return UserId;
		}
		public void setUserId(String userId) {
			UserId = userId;
		}
		public String getOldAccount() {
			return OldAccount;
		}
		public void setOldAccount(String oldAccount) {
			OldAccount = oldAccount;
		}
		public String getAccount() {
			return Account;
		}
		public void setAccount(String account) {
			Account = account;
		}
		public String getAuthCode() {
			return AuthCode;
		}
		public void setAuthCode(String authCode) {
			AuthCode = authCode;
		}
		public String getAppId() {
			return appId;
		}
		public void setAppId(String appId) {
			this.appId = appId;
		}
		
	}
	
	private class ReqGetAuthDto{
		private GetAuthDto changeAccountDTO;
	    String genAuthCodeType;
		public GetAuthDto getChangeAccountDTO() {
			return changeAccountDTO;
		}
		public void setChangeAccountDTO(GetAuthDto changeAccountDTO) {
			this.changeAccountDTO = changeAccountDTO;
		}
		public String getGenAuthCodeType() {
			return genAuthCodeType;
		}
		public void setGenAuthCodeType(String genAuthCodeType) {
			this.genAuthCodeType = genAuthCodeType;
		}
		
	}
	
	private class GetAuthDto{
		String NewAccount;

		public String getNewAccount() {
			return NewAccount;
		}

		public void setNewAccount(String newAccount) {
			NewAccount = newAccount;
		}
		
	}

	
	public void bindOrNot(){
		// Both the number and the code must fully match. For example, a valid 11-digit number with
		// code "123456" sets the normal text color; any other combination goes through the gray
		// path.
		if(bindCellphoneAccout.matches(elevenDigtalPattern) && tokenCode.matches(sixDigtalPattern)){
			setSendButtonToNormal();
		}else {
			setSendButtonToGray();
		}
	}
	
	/**
	 * 获取验证码按钮倒计时
	 */
	private Handler handler = new Handler(){
		// Each matching message advances timerIndex and queues the next one a second later,
		// turning one message into a chain. Example: what 1 raises timerIndex to 2 and shows 120 -
		// 2 + 1 = 119; what 119 shows 1.
		public void handleMessage(Message msg){
			if(msg.what == timerIndex){
				Message m = new Message();
				timerIndex ++;
				m.what = timerIndex;
				getAuthBt.setText(getString(R.string.get_auth_code_space)+(delayTime - timerIndex + 1));
				sendMessageDelayed(m, 1000);
				// At step 120 the label briefly shows 0 and is then replaced: the button is
				// re-enabled and recolored, and timerIndex goes back to 1. The message with what
				// 121 that was just queued then no longer matches and is ignored.
				if(msg.what == delayTime){
					getAuthBt.setClickable(true);
					getAuthBt.setTextColor(normalColor);
					getAuthBt.setText(R.string.get_auth_code);
					timerIndex = 1;
					return;
				}
			}
			
			// A message with what 10000, which is not part of the countdown, only shows the
			// logout-success toast.
			if(msg.what == 10000) {
				showToast(R.string.logout_success);
			}
			super.handleMessage(msg);
		}
	};
}
