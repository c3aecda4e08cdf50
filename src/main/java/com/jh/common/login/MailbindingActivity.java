/*
 * Lets a user bind an email address to an existing account. It reads the old account from the
 * launching intent and sends a bind request to the server. A text watcher keeps mailAccount in
 * step with the input field and recolours the send button through bindOrNot, using
 * MailRegistActivity.isMailPattenOK. onClick validates the address and then runs a reusable
 * BaseActivityTask. The task's success handler closes the screen on a positive reply. Its fail
 * handler reports the error and hides the loading view.
 */
package com.jh.common.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ReturnInfoExt;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.PublicUrls;
import com.pelmedor.commonlib.R;

public class MailbindingActivity extends ILoginSuccessActivity implements OnClickListener {
	private Button sendButton;
	private IWidget back;
	private String mailAccount;
	/**
	 * Old account name from the "IUAccount" intent extra. It is sent as OldAccount and stays null
	 * when the extra or the bundle is absent.
	 */
	private String IUAccount;
	private String cellPhoneAccount;
	private JHTopTitle jhTopTitle;
	private BaseActivityTask findPasswordTask;
	private EditText mailAccountEt;
	private int normalColor;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.mailbinding);
		jhTopTitle=(JHTopTitle) findViewById(R.id.mailbindtitle);
		back = jhTopTitle.getWidget(1);
		back.setVisible(View.VISIBLE);
		back.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "邮箱绑定");
		sendButton = (Button)findViewById(R.id.findback_password_send);
		sendButton.setOnClickListener(this);
		// Captured before the button is greyed so setSendButtonToNormal restores the layout colour
		// and not grey.
		normalColor = sendButton.getCurrentTextColor();
		setSendButtonToGray();
		mailAccountEt=(EditText) findViewById(R.id.find_new_password);
		// Seeded from the field so mailAccount matches any text already present before the watcher
		// is attached.
		mailAccount = mailAccountEt.getText().toString().trim();
		mailAccountEt.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				mailAccount=s.toString().trim();
				bindOrNot();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
			}
			
		});
		Intent intent = getIntent();
		if(intent!=null){
			Bundle bundle=intent.getExtras();
			if(bundle!=null){
				IUAccount=bundle.getString("IUAccount");
				cellPhoneAccount=bundle.getString("phoneAccount");
			}
		}
	}
	
	/**
	 * Only the email format decides the colour here; there is no password or agreement condition
	 * as on the registration screen.
	 */
	public void bindOrNot(){
		if(MailRegistActivity.isMailPattenOK(mailAccount)){
			setSendButtonToNormal();
		}else{
			setSendButtonToGray();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.println("login onNewIntent");
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		outState.putString("loginAccount",mailAccount);
		super.onSaveInstanceState(outState);
	}
	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		mailAccount = savedInstanceState.getString("loginAccount");
		// Setting the text fires the watcher, so the button colour is recomputed for the restored
		// address.
		mailAccountEt.setText(mailAccount);
		super.onRestoreInstanceState(savedInstanceState);
	}

	
	private void setSendButtonToGray(){
		sendButton.setTextColor(Color.GRAY);
	}
	
	private void setSendButtonToNormal(){
		sendButton.setTextColor(normalColor);
	}
	

	@Override
	public void onClick(View v) {
        if(v==sendButton){
			// Empty input and bad format get different messages, and only a well-formed address
			// starts the request.
			if(mailAccount==null || mailAccount.length()==0){
				showToast(R.string.mail_account_not_null);
   			}else if(!MailRegistActivity.isMailPattenOK(mailAccount) ){
   				showToast(R.string.mail_account_format_incorrect);
   			}else {
				if(findPasswordTask==null){
					// Built once and reused, showing the "operating" text while it runs. Each run
					// reads the current mailAccount and IUAccount.
					findPasswordTask=new BaseActivityTask(this,getString(R.string.operating)){
						String serverStr=null;
						ReturnInfoExt returnInfoExt=null;
						@Override
						public void doTask() throws JHException {
							String url = PublicUrls.BindEmailAccount();
							try {
								JHHttpClient client = ContextDTO.getWebClient();	
								MailBindDto mailBindDto=new MailBindDto();
								// The body is a flat object with Account (the new email),
								// OldAccount and UserId (the current user id from ContextDTO).
								mailBindDto.setAccount(mailAccount);
								mailBindDto.setOldAccount(IUAccount);
								mailBindDto.setUserId(ContextDTO.getUserId());
		   						serverStr=client.request(url,GsonUtil.format(mailBindDto));   						
		   						if(null==serverStr) {
		   							throw new JHException();
		   						}
		   						returnInfoExt =(ReturnInfoExt) GsonUtil.parseMessage(serverStr,ReturnInfoExt.class);
							} catch (Exception e) {
								e.printStackTrace();
								throw new JHException();
							} 
						}
						@Override
						public void success() {
							// A positive reply closes the screen after asking the user to confirm
							// in the mailbox. Otherwise the server message is shown when it is not
							// null.
							if(returnInfoExt.isIsSuccess()){
								MailbindingActivity.this.showToast(R.string.goto_mailbox_bind_confirm);
								MailbindingActivity.this.finish();
							}else{
								String message=returnInfoExt.getMessage();
								if(message!=null){
									MailbindingActivity.this.showToast(message);
								}
							}
							super.success();
						}
						
						@Override
						public void fail(String errorMessage) {							
							if(errorMessage!=null){
								MailbindingActivity.this.showToast(errorMessage);
							}else{
								MailbindingActivity.this.showToast(R.string.bind_fail);
							}
							// The loading view is hidden explicitly after the error toast.
							MailbindingActivity.this.hideLoading();
						}
					};	
				}
				excuteTask(findPasswordTask);
			}
        }
	}
	/**
	 * Request body for the bind call, serialised directly by GsonUtil.format without a wrapper
	 * object.
	 */
	class MailBindDto{
		private String Account;
		private String OldAccount;
		private String UserId;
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
	}
}
