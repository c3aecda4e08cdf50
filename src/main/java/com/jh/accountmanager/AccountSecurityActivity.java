/*
 * Shows the account and security screen: the signed-in phone number with its middle digits masked,
 * a real-name verification status fetched in the background, and entry points to rebind the phone,
 * view or start real-name verification, and change the password. The verification result is kept
 * in mRealAuth, and it decides which screen a tap on the verification row opens. Rebinding returns
 * through onActivityResult, which updates the masked number, the stored account and the cached
 * session. Password changes run in a dialog built by onCreateDialog and cleared by
 * onPrepareDialog, with the title's back widget hidden while the dialog is open.
 */
package com.jh.accountmanager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.MaxnumTextWatcher;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.PhoneBindingActivity;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.ULoginStatus;
import com.jh.common.login.task.ChangePasswordTask;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseCollectActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in onCreate and used for intents, network checks and the dialog's
	 * layout inflater.
	 */
	private Context mContext;
	private JHTopTitle jhTopTitle;
	private IWidget back;
	private TextView text_accout_iphone;

	private String mIUAccount;
	private String mailAccount;
	/**
	 * Filled only from the rebind result in onActivityResult and read by checkLocalSession;
	 * onCreate masks its own local copy taken from ContextDTO instead.
	 */
	private String phoneAccount;

	/**
	 * Result code that onActivityResult requires from the phone and mail screens before it reads
	 * their extras.
	 */
	private static final int SUCESS = 2000;
	/**
	 * Dialog id passed to showDialog and dismissDialog; it routes onCreateDialog and
	 * onPrepareDialog to the password dialog.
	 */
	private static final int SHOW_CHANGEDIALOG = 11011;

	private RelativeLayout rl_account_chage_iphone, rl_account_wx,
			rl_account_real_name_auth, rl_account_modify_login,
			rl_account_modify_deal;
	private TextView tv_account_real_name_auth_info;

	/**
	 * Starts as an empty object, so a tap before the background check finishes sees isRealAuth as
	 * false and opens the web verification page; the task may replace it with a parsed instance.
	 */
	private RealAuth mRealAuth = new RealAuth();

	/**
	 * Holds the verification response; when the user is verified, Gson fills these fields by
	 * matching the JSON keys isRealAuth, name, certNum and headIcon.
	 */
	class RealAuth {
		private boolean isRealAuth;
		private String name;
		private String certNum;
		private String headIcon;

		public String getHeadIcon() {
			return headIcon;
		}

		public void setHeadIcon(String headIcon) {
			this.headIcon = headIcon;
		}

		public boolean isRealAuth() {
			return isRealAuth;
		}

		public void setRealAuth(boolean realAuth) {
			isRealAuth = realAuth;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCertNum() {
			return certNum;
		}

		public void setCertNum(String certNum) {
			this.certNum = certNum;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_secuirty);
		mContext = this;
		// Views must be bound before the background check is queued, because its success callback
		// writes to tv_account_real_name_auth_info.
		setView();
		initTitle();
		isRealNameAuth();

        // 手机号第4到7位打码显示
        String phoneAccount = ContextDTO.getUserName();
        // Masks the user name from ContextDTO: 13812345678 matches the 11-digit pattern and
        // becomes 138****5678, with indexes 3 to 6 replaced; a name that fails the pattern hides
        // the number view entirely.
        if (verifyTelNum(phoneAccount)) {
            if (!TextUtils.isEmpty(phoneAccount) && phoneAccount.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < phoneAccount.length(); i++) {
                    char c = phoneAccount.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                text_accout_iphone.setText(sb.toString());
            }
        } else {
            text_accout_iphone.setVisibility(View.GONE);
        }
	}

    /**
     * Sets the title text and gives title widget 1 its default click behaviour; the same widget is
     * kept in back so the password dialog can hide and restore it.
     */
    private void initTitle() {
        jhTopTitle =(JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget Widget = jhTopTitle.getWidget(1);
        Widget.setVisible(View.VISIBLE);
        Widget.setOnDefaultClickListener(0);
        jhTopTitle.setText(0,"账号与安全");

        back = jhTopTitle.getWidget(1);
        back.setVisible(View.VISIBLE);
        back.setOnDefaultClickListener(0);
    }

	private void setView() {
		rl_account_chage_iphone = (RelativeLayout) findViewById(R.id.rl_account_chage_iphone);
		rl_account_wx = (RelativeLayout) findViewById(R.id.rl_account_wx);
		rl_account_real_name_auth = (RelativeLayout) findViewById(R.id.rl_account_real_name_auth);
		rl_account_modify_login = (RelativeLayout) findViewById(R.id.rl_account_modify_login);
		rl_account_modify_deal = (RelativeLayout) findViewById(R.id.rl_account_modify_deal);
		tv_account_real_name_auth_info = (TextView) findViewById(R.id.tv_account_real_name_auth_info);

		rl_account_chage_iphone.setOnClickListener(this);
		rl_account_wx.setOnClickListener(this);
		rl_account_real_name_auth.setOnClickListener(this);
		rl_account_modify_login.setOnClickListener(this);
		rl_account_modify_deal.setOnClickListener(this);

		text_accout_iphone = (TextView) findViewById(R.id.text_accout_iphone);
	}

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Request code 264 ties the result back to onActivityResult; the current user name is sent
        // as the mailAccount extra.
        if (i == R.id.rl_account_chage_iphone) {
            startActivityForResult(new Intent(mContext,
                    PhoneBindingActivity.class).putExtra("mailAccount",
                    ContextDTO.getUserName()).putExtra("IUAccount",
                    mIUAccount), 264);

        } else if (i == R.id.rl_account_wx) {
        } else if (i == R.id.rl_account_real_name_auth) {
            // Verified users see the stored identity details on a local screen; everyone else,
            // including users tapping while the check is still running, goes to the web page.
            if (mRealAuth != null && mRealAuth.isRealAuth()) {
                Intent intent = new Intent(this, QGPRealAuthActivity.class);
                intent.putExtra("name", mRealAuth.getName());
                intent.putExtra("certNum", mRealAuth.getCertNum());
                intent.putExtra("headIcon", mRealAuth.getHeadIcon());
                startActivity(intent);
            } else {
                // The URL joins the BTPAddress base, the RealNameAuth path with a literal jhParams
                // placeholder, this app's id as esappId, and hideShare=1.
                String url = AddressConfig.getInstance().getAddress(
                        "BTPAddress")
                        + "Mobile/RealNameAuth?jhParams=[userId|sessionId]&esappId="
                        + AppSystem.getInstance().getAppId()
                        + "&hideShare=1";
                JHWebViewData jhWebViewData = new JHWebViewData();
                jhWebViewData.setUrl(url);
                JHWebReflection.startJHWebview(this, jhWebViewData);
            }
        } else if (i == R.id.rl_account_modify_login) {
            // Password change needs a logged-in user; otherwise the login screen is started with
            // request code 258.
            if (ILoginService.getIntance().isUserLogin()) {
                showUpdatePasswordPop();
            } else {
                LoginActivity.startLoginForResult(mContext, 258);
            }
        } else if (i == R.id.rl_account_modify_deal) {

        }
    }

	/**
	 * Returns true only for exactly 11 digits starting with 1, because matches tests the whole
	 * string.
	 */
	private boolean verifyTelNum(String str) {
		String num = "[1][0-9]\\d{9}";
		return str.matches(num);
	}

	/**
	 * Queues a task that asks the server whether the current user is verified and, on success,
	 * labels the row. It fails when there is no network, then fetches the RealAuth endpoint for
	 * the current user id, URL-decodes the body as GBK, reads isRealAuth and, when that is true,
	 * replaces mRealAuth with the whole parsed response. Every exception, including those thrown
	 * inside, is rewrapped as a plain JHException, so fail gets no detail from here.
	 */
	private void isRealNameAuth() {
		JHBaseTask jhBaseTask = new JHBaseTask() {
			@Override
			public void doTask() throws JHException {
				if (!NetStatus.hasNet(mContext)) {
					throw new JHException("无网络");
				}

				String RealAuthUrl = AddressConfig.getInstance().getAddress(
						"YJBTPAddress")
						+ "api/v1/My/RealAuth?userId="
						+ ContextDTO.getCurrentUserId();
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					String data = webClient.getData(RealAuthUrl);
					String s = URLDecoder.decode(data, "gbk");
					if (TextUtils.isEmpty(s)) {
						throw new JHException();
					} else {
						try {
							JSONObject jsonObject = new JSONObject(s);
							boolean isRealAuth = jsonObject
									.getBoolean("isRealAuth");
							// When the flag is false only it is set, and the default instance is
							// kept; a null from parseMessage is treated as failure.
							if (!isRealAuth) {
								mRealAuth.setRealAuth(isRealAuth);
							} else {
								mRealAuth = GsonUtil.parseMessage(s,
										RealAuth.class);
								if (mRealAuth == null) {
									throw new JHException();
								}
							}

						} catch (JSONException e) {
							throw new JHException();
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException();
				} catch (Exception e) {
					throw new JHException();
				}
			}

			@Override
			public void success() {
				super.success();
				// Reads mRealAuth after doTask may have replaced it; an unverified user keeps the
				// layout's default label.
				if (mRealAuth.isRealAuth) {
					tv_account_real_name_auth_info.setText("已认证");
				}
			}

			@Override
			public void fail(String error) {
				super.fail(error);
			}
		};
		JHTaskExecutor.getInstance().addTaskFirst(jhBaseTask, false);
	}

	// 已登录且有手机号时 显示打码后的手机号
	private void checkLocalSession() {
		// Uses the phoneAccount field set from the binding result and masks it the same way
		// onCreate does; when logged out, or when no number came back, it only re-registers the
		// click listener on the phone row.
		if (ILoginService.getIntance().isUserLogin()) {
			if (!TextUtils.isEmpty(phoneAccount)) {
				if (verifyTelNum(phoneAccount)) {
                    if (!TextUtils.isEmpty(phoneAccount) && phoneAccount.length() > 6) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < phoneAccount.length(); i++) {
                            char c = phoneAccount.charAt(i);
                            if (i >= 3 && i <= 6) {
                                sb.append('*');
                            } else {
                                sb.append(c);
                            }
                        }
                        text_accout_iphone.setText(sb.toString());
                    }
                } else {
                    text_accout_iphone.setVisibility(View.GONE);
                }
			} else {
				rl_account_chage_iphone.setOnClickListener(this);
			}
		} else {
			rl_account_chage_iphone.setOnClickListener(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebind result from request 264: the new number is applied to the screen, the stored
		// account, the login service and the cached session, in that order.
		if (requestCode == 264
				&& resultCode == SUCESS
				&& data.getExtras() != null
				&& data.getExtras().getString("phoneAccount") != null) {
			phoneAccount = data.getExtras().getString("phoneAccount");
			checkLocalSession();
			// 重新保存账号到本地
			SharedPreferencesUtil.getInstance().saveAccount(phoneAccount);
			ILoginService.getIntance().setAccount(phoneAccount);
			// 获取本地缓存
			String contextString = SharedPreferencesUtil.getInstance()
					.getSession();
			// Rewrites the cached session by parsing it, setting the login user code to the new
			// number, serialising it again with Gson and installing it as the formal context, with
			// the last login type marked app_formal. With no cached session only the account is
			// saved.
			if (!TextUtils.isEmpty(contextString)) {
				ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(contextString,
						ContextDTO.ReturnInfo.class);
				ContextDTO dto = returnInfo.getContextDTO();
				dto.setLoginUserCode(phoneAccount);
				returnInfo.setContextDTO(dto);

				Gson gson = new Gson();
				String json = gson.toJson(returnInfo);
				try {
					ILoginService.getIntance().setLastLoginType(ULoginStatus.app_formal);
					ContextDTO.setFormalContext(json);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		// Request 265 carries a mail account; it is stored and the view refreshed, but
		// checkLocalSession itself reads only phoneAccount.
		if (requestCode == 265
				&& resultCode == SUCESS
				&& data.getExtras() != null
				&& data.getExtras().getString("mailAccount") != null) {
			mailAccount = data.getExtras().getString("mailAccount");
			checkLocalSession();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		// Runs each time the dialog is shown, after onCreateDialog has built it once and bound the
		// three fields, so each opening starts with empty password boxes.
		switch (id) {
		case SHOW_CHANGEDIALOG:
			et_password_old.setText("");
			newPwdEditText.setText("");
			confirmNewPwdEditText.setText("");
			break;

		default:
			break;
		}
	}

	/**
	 * Bound in onCreateDialog and null until the password dialog is first created.
	 */
	private EditText et_password_old;
	private EditText newPwdEditText;
	private EditText confirmNewPwdEditText;

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_CHANGEDIALOG:
			LayoutInflater factory = LayoutInflater.from(mContext);
			final View editPwdView = factory.inflate(
					R.layout.edit_password_view, null, false);
			dialog = new Dialog(this, R.style.changepassdialog);
			Window win = dialog.getWindow();
			win.setGravity(Gravity.TOP);
			WindowManager.LayoutParams params = win.getAttributes();
			// Anchors the dialog to the top and moves it down by the title bar's height plus 10
			// pixels so the title stays visible; the params are applied after setContentView.
			params.y = jhTopTitle.getHeight()+10;
			params.verticalMargin = 0;
			dialog.setContentView(editPwdView);
			win.setAttributes(params);
			// Tapping outside cancels the dialog, and the cancel listener restores the back
			// widget.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					reShowCancel();
				}
			});
			et_password_old = (EditText) editPwdView
					.findViewById(R.id.et_password_old);
			newPwdEditText = (EditText) editPwdView
					.findViewById(R.id.et_password_new);// 新密码
			// Both new-password fields get a MaxnumTextWatcher built with the value 16; the
			// old-password field gets none.
			newPwdEditText.addTextChangedListener(new MaxnumTextWatcher(16, this));
			confirmNewPwdEditText = (EditText) editPwdView
					.findViewById(R.id.et_password_sure);// 确认新密码
			confirmNewPwdEditText.addTextChangedListener(new MaxnumTextWatcher(16, this));

			Button sure = (Button) editPwdView.findViewById(R.id.sure);
			Button bt_cancel = (Button) editPwdView.findViewById(R.id.Account_security_but_return);

			// 使视图可获取焦点以接收按键事件
			editPwdView.setFocusable(true);
			editPwdView.setFocusableInTouchMode(true);

			// Back key down dismisses the dialog; reShowCancel runs for any key event, and
			// returning false lets the event go on to default handling.
			editPwdView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View view, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN
							&& keyCode == KeyEvent.KEYCODE_BACK) {
						dismissDialog(SHOW_CHANGEDIALOG);
					}
					reShowCancel();
					return false;
				}
			});
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog(SHOW_CHANGEDIALOG);
					reShowCancel();
				}
			});
			sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doCheckValidity();
				}

				// The task receives the three trimmed inputs; this subclass closes the dialog and
				// restores back in success, and no fail override is given here.
				private void doCheckValidity() {
					ChangePasswordTask changePasswordTask = new ChangePasswordTask(
							getApplicationContext(), et_password_old.getText()
							.toString().trim(), newPwdEditText.getText()
							.toString().trim(), confirmNewPwdEditText
							.getText().toString().trim()) {
						@Override
						public void success() {
							super.success();
							dismissDialog(SHOW_CHANGEDIALOG);
							reShowCancel();
						}
					};
					excuteTask(changePasswordTask);
				}
			});
			break;

		default:
			// Any other id goes to the base implementation.
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * Hides the title's back widget while the dialog is open; the cancel listener, cancel button,
	 * key listener and a successful change call reShowCancel to show it again.
	 */
	private void showUpdatePasswordPop() {
		back.setVisible(View.INVISIBLE);
		showDialog(SHOW_CHANGEDIALOG);
	}

	private void reShowCancel() {
		back.setVisible(View.VISIBLE);
	}
}
