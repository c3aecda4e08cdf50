/*
 * Lets a user register with an email address and a password and sends that registration to the
 * server. Two text watchers copy the trimmed field contents into mail_account and password, and
 * then call sendOrNot, which greys or restores the send button's text colour. The colour is only a
 * visual hint. onClick checks every field again and only then runs a BaseActivityTask. That task
 * posts the request in doTask and handles the outcome in success or fail. Saved instance state
 * carries both strings, and restoring them triggers the same watchers.
 */
package com.jh.common.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.about.activity.UserLicenseAgreementActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ReturnInfoExt;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.PublicUrls;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用邮箱注册
 */
public class MailRegistActivity extends ILoginSuccessActivity implements
		OnClickListener {

	private EditText registerAccount;
	private EditText registerPassword;
	private TextView agree_use;
	private CheckBox agreementCheckBox;
	private String mail_account;
	private String password;
	private BaseActivityTask registerTask;
	private Button sendButton;
	/**
	 * Grey marks the button as not ready. normalColor keeps the button's own layout colour so
	 * setSendButtonToNormal can put it back.
	 */
	private int unnormalColor = Color.GRAY;
	private int normalColor;
	private SpannableString sp;
	private JHTopTitle jhTopTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_mail_registration);
		findView();
		sendButton.setOnClickListener(this);
		// This must be read before setSendButtonToGray runs on the next line, otherwise
		// normalColor would itself be grey and the button could never regain its colour.
		normalColor = sendButton.getCurrentTextColor();
		setSendButtonToGray();
		// Checking the box re-runs the full readiness test, and unchecking always greys the
		// button. sendOrNot never greys for an unchecked box itself.
		agreementCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							sendOrNot();
						} else {
							setSendButtonToGray();
						}
					}
				});
		
		sp = new SpannableString(getString(R.string.i_have_read_agree));
		// Only characters 0 to 7 of the agreement text get the grey colour, so the string resource
		// must be at least eight characters long.
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_login_font_gray)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agree_use.setText(sp);
		
		agree_use.setOnClickListener(this);
		registerAccount.isFocusable();
		registerAccount.addTextChangedListener(new TextWatcher() {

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
				mail_account = s.toString().trim();
				// Emptying the account also empties the password field. That fires the password
				// watcher, so password becomes "" as well.
				if (s != null && s.length() == 0) {
					registerPassword.setText("");
				}
				sendOrNot();
			}
		});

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
				password = s.toString().trim();
				sendOrNot();
			}
		});
		ViewUtils.setEditTextHintFont(registerAccount,
				registerAccount.getHint(), 13);
		ViewUtils.setEditTextHintFont(registerPassword,
				registerPassword.getHint(),13);
		init();
		setInitData();
	}

	/**
	 * Prefills the account from the shared scheme preferences when one is stored. The stored
	 * scheme is cleared afterwards in every case, so the prefill happens once.
	 */
	private void setInitData() {
		String account = SharePreferenceScheme.getInstance(this).getAccount();
		if (!TextUtils.isEmpty(account)) {
			registerAccount.setText(account);
		}
		SharePreferenceScheme.getInstance(this).clear();
	}

	/**
	 * 获取各种控件的实例
	 */
	private void findView() {

		jhTopTitle = (JHTopTitle) findViewById(R.id.mail_register_title_region);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "邮箱注册");

		agree_use = (TextView) findViewById(R.id.account_regg);
		registerAccount = (EditText) findViewById(R.id.load_account);
		registerPassword = (EditText) findViewById(R.id.load_password);
		// Seeding password from the field means sendOrNot can call password.length() before any
		// typing happens.
		password = registerPassword.getText().toString().trim();
		sendButton = (Button) findViewById(R.id.register_send);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement);
	}

	/**
	 * 此时发送按钮设置为灰色
	 */
	private void setSendButtonToGray() {
		sendButton.setTextColor(unnormalColor);
	}

	/**
	 * 恢复发送按钮的原字体颜色
	 */
	private void setSendButtonToNormal() {
		sendButton.setTextColor(normalColor);
	}

	public void mMakeTextToast(String str, boolean isLong) {
		if (isLong == true) {
			Toast.makeText(this, str, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		outState.putString("loginAccount", mail_account);
		outState.putString("loginPass", password);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		mail_account = savedInstanceState.getString("loginAccount");
		password = savedInstanceState.getString("loginPass");
		
		// The account is set before the password on purpose. If the restored account were empty,
		// its watcher would wipe the password field, and setting the password afterwards keeps the
		// restored value.
		registerAccount.setText(mail_account);
		registerPassword.setText(password);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register_send) {
			if (null == mail_account || 0 == mail_account.length()) {
				showToast(R.string.input_input_mail_account);
			} else if (mail_account.length() > 0 && !isMailPattenOK(mail_account)) {
				showToast(R.string.input_mail_account_format_incorrect);
			} else if (null == password || password.length() == 0) {
				showToast(R.string.input_pass_please);
			} else if (password.length() < 6) {
				showToast(R.string.pass_lenth_less6);
			} else if (password.length() > 16) {
				showToast(R.string.pass_lenth_mortth16);
			} else if (!agreementCheckBox.isChecked()) {
				showToast(R.string.read_agree_deal);
			} else {
				// The task object is built once and reused on later clicks. Its doTask reads
				// mail_account and password at run time, so each run sends the current values.
				if (null == registerTask) {
					registerTask = new BaseActivityTask(this, null) {
						String serverResult = null;
						ReturnInfoExt returnInfoExt = null;

						@Override
						public void doTask() throws JHException {
							String url = PublicUrls.EmailPhoneRegister();
							try {
								JHHttpClient client = ContextDTO
										.getWebClient();
								// The form is wrapped in ReqMailRegistDto, so the body nests
								// Account, AnonyUserId, Password and AppSign under emailRegDTO.
								// AnonyUserId is the current user id from ContextDTO.
								MailRegistDto emailRegDTO=new MailRegistDto();
								emailRegDTO.setAccount(mail_account);
								emailRegDTO.setAnonyUserId(ContextDTO.getUserId());
								emailRegDTO.setPassword(password);
								emailRegDTO.setAppSign(AppSystem.getInstance().getAppId());
								ReqMailRegistDto mailRegistDto=new ReqMailRegistDto();
								mailRegistDto.setEmailRegDTO(emailRegDTO);
								serverResult = client.request(url, GsonUtil.format(mailRegistDto));
								// A null response and any exception from building, sending or
								// parsing the request are all turned into a plain JHException.
								if (null == serverResult) {
									throw new JHException();
								}
								returnInfoExt =(ReturnInfoExt) GsonUtil.parseMessage(
												serverResult,
												ReturnInfoExt.class);
							} catch (Exception e) {
								e.printStackTrace();
								throw new JHException();
							}
						}

						@Override
						public void success() {
							// On success the activity closes after telling the user to confirm
							// through the mailbox. On a server refusal it stays open and shows the
							// server message, unless that message is empty.
							if (returnInfoExt.isIsSuccess()) {
								MailRegistActivity.this.showToast(R.string.goto_mailbox_regist_confirm);
								MailRegistActivity.this.finish();
							} else {
								String message = returnInfoExt.getMessage();
								if (!TextUtils.isEmpty(message)) {
									MailRegistActivity.this.showToast(message);
								}
							}
							super.success();
						}

						@Override
						public void fail(String errorMessage) {
							if (!TextUtils.isEmpty(errorMessage)) {
								MailRegistActivity.this.showToast(errorMessage);
							} else {
								MailRegistActivity.this.showToast(R.string.regist_fail);
							}
							// Re-evaluates the inputs so the button colour, greyed when the task
							// started, is restored if the form is still valid.
							MailRegistActivity.this.sendOrNot();
						}
					};
				}
				excuteTask(registerTask);
				// Greys the button while the request runs. Clicks are still accepted, since the
				// colour does not disable the button.
				setSendButtonToGray();
			}
		} else if(v == agree_use){
			goToAccountRegg();
		}
	}

	/**
	 * 跳转到协议界面
	 */
	private void goToAccountRegg() {
		Intent intent = new Intent();
		intent.setClass(this, UserLicenseAgreementActivity.class);
		startActivity(intent);
	}

	// 判断邮箱格式是否正确的方法
	public static boolean isMailPattenOK(String email) {
		if (email == null)
			return false;
		String check = "[a-z0-9A-Z_\\.-]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}";
		Pattern pattern = Pattern.compile(check);
		Matcher mc = pattern.matcher(email);
		return mc.matches();
	}

	/**
	 * 判断是否能点击邮箱注册
	 */
	public void sendOrNot() {

		// The button turns normal only when the email matches, the password is 6 to 16 characters
		// and the box is checked. With a valid form but an unchecked box, the colour is left as it
		// was.
		if (isMailPattenOK(mail_account)) {
			if (password.length() < 6 || password.length() > 16) {
				setSendButtonToGray();
			} else {
				if (agreementCheckBox.isChecked()) {
					setSendButtonToNormal();
				}
			}
		} else {
			setSendButtonToGray();
		}

	}
	/**
	 * Holds the registration fields that doTask fills in and that GsonUtil.format serialises
	 * inside the request wrapper.
	 */
	class MailRegistDto{
		private String Account;
		private String AnonyUserId;
		private String Password;
		private String AppSign;
		public String getAccount() {
			return Account;
		}
		public void setAccount(String account) {
			Account = account;
		}
		public String getAnonyUserId() {
			return AnonyUserId;
		}
		public void setAnonyUserId(String anonyUserId) {
			AnonyUserId = anonyUserId;
		}
		public String getPassword() {
			return Password;
		}
		public void setPassword(String password) {
			Password = password;
		}
		public String getAppSign() {
			return AppSign;
		}
		public void setAppSign(String appSign) {
			AppSign = appSign;
		}
	}
	/**
	 * Outer request object, so the serialised body carries the form under the emailRegDTO key.
	 */
	class ReqMailRegistDto{
		private MailRegistDto emailRegDTO;

		public MailRegistDto getEmailRegDTO() {
			return emailRegDTO;
		}

		public void setEmailRegDTO(MailRegistDto emailRegDTO) {
			this.emailRegDTO = emailRegDTO;
		}
	}
}
