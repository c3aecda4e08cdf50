/*
 * Shows the account-and-password login screen, checks what the user typed, runs an asynchronous
 * LoginTask, and on success starts the message socket, posts a LoginSuccessEvent and closes. The
 * static startLogin and startLoginForResult overloads either hand off to the application's
 * IdealLogin or launch this activity with extras, which onCreate and onNewIntent read back. The
 * text watchers keep the shared account and pass fields current, and both sendOrNot and loadApp
 * read them. A LoginAuthenVerificationEvent stores a verification payload and then replays the
 * login click. A Loginrequire extra makes onResume fill in the fields and log in by itself.
 */
package com.jh.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.NewsPushDialog;
import com.jh.common.findpassword.ZSHResetPasswordActivity;
import com.jh.common.login.bean.Loginrequire;
import com.jh.common.login.callback.ITaskCallBack;
import com.jh.common.login.event.LoginFailNotifyCCPEvent;
import com.jh.common.login.event.LoginSuccessEvent;
import com.jh.common.login.event.LoginSuccessNotifyCCPEvent;
import com.jh.common.login.task.OrgLoginTask;
import com.jh.common.login.view.MyPhoneEditText;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.regisiter.ZSHRegisterActivity;
import com.jh.common.regisiter.bean.AliyunAuthenDTO;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.common.utils.SettingConfigDao;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponentinterface.event.InitSocketEvent;
import com.jh.event.LoginAuthenVerificationEvent;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.getcode.GetCodeManager;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.GetWebIP;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.PublicUrls;
import com.jh.utils.UpdateOrgInfoUtils;
import com.jh.utils.YJViewUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.thirdlogininterface.callback.IThirdLoginStatusChange;
import com.pelmedor.thirdlogininterface.constant.ThirdLoginConstants;
import com.pelmedor.thirdlogininterface.constant.ThirdLoginType;
import com.pelmedor.thirdlogininterface.event.ThirdLoginEvent;
import com.pelmedor.thirdlogininterface.interfaces.IThirdLoginProvider;
import com.pelmedor.thirdlogininterface.interfaces.IThirdLoginView;

import java.util.List;

/**
 * 登陆业务控制类
 */
public class ZSHLoginActivity extends ILoginSuccessActivity implements View.OnClickListener {
	private MyPhoneEditText account_et;
	private EditText password_et;
	private Button loginBt;
	private TextView tv_title_register, forgetPasswordTv;
	private ImageButton ib_titlerl;
	/**
	 * loginAccout and loginPass only carry values read from preferences or from restored state
	 * into the input fields; account and pass track the current trimmed text.
	 */
	private String loginAccout;
	private String loginPass;
	private String account; // 用户名
	private String pass; // 密码
	/**
	 * Filled once in init from YunCeng.GetSession and sent with every login attempt.
	 */
	private String deviceToken;
	/**
	 * JSON of the verification DTO, set by the LoginAuthenVerificationEvent handler and cleared
	 * when the register screen opens; it is null on a first attempt and passed as is to
	 * asyncLogin.
	 */
	private String aliyunAuthen;
	private AliyunAuthenDTO aliyunAuthenDTO;
	private SettingConfigDao configDao;
	/**
	 * Captured from the login button in init before anything recolours it, so
	 * setSendButtonToNormal can restore it.
	 */
	private int normalColor;// 正常文字的颜色
	private ScrollView scrollView;
	private int unnormalColor = Color.GRAY;// 不正常即灰色文字的颜色
	private LinearLayout thirdloginViewLL; // 第三方登录View的布局
	/**
	 * When true, both the back key and the title button show a toast instead of leaving the
	 * screen.
	 */
	private boolean forceLogin;// 是否强制登陆,true为强制登陆,false为非强制登陆

	private Context mContext;
	public static final String LOGIN_BROADCAST = "com.jh.login.broadcast";
	public static final String LOGIN_BROADCAST_CONTENT = "login_content";
	private static final String FORCELOGIN = "forcelogin";// 是否强制登陆的标示
	private static final String LOGIN_REQUIRE = "loginRequire";
	public static final Integer RESULT_CODE = 2000;
	private String elevenDigtalPattern = "^[0-9]{11}$";
	private String digtalPattern = "^[0-9]$";
	/**
	 * Guards onResume so the message dialog is shown at most once for each message.
	 */
	private boolean hasShow;
	private String message_show;
	/**
	 * Static cache filled by getDefaultNewsId with the first non-empty app id.
	 */
	private static String defaultNewsId;
	/**
	 * Verification web view, created lazily on the first "601" login failure and reused after
	 * that.
	 */
	private View mWebView;
	private LinearLayout jh_web_view;
	private IThirdLoginProvider loginProvider;
	private IThirdLoginView thirdView;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_zsh);
		// Registration lets the onEventMainThread methods receive ThirdLoginEvent and
		// LoginAuthenVerificationEvent; onDestroy undoes it.
		EventControler.getDefault().register(this);
		mContext = this;
		// init must run first, because the code below writes into account_et and password_et,
		// which init binds.
		init();
		Intent intent = getIntent();
		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
		}
		if (bundle != null) {
			forceLogin = bundle.getBoolean(FORCELOGIN);
			hasShow = false;
			message_show = bundle.getString(SHOW_MESSAGE);
			loginrequire = (Loginrequire) bundle.getSerializable(LOGIN_REQUIRE);
			businessMsg = bundle.getString(BUSINESS_MESSAGE);
			// -1 means no business type was passed; the short startLogin overloads still send 0.
			businessType = bundle.getInt(BUSINESS_TYPE, -1);
		}
		configDao = new SettingConfigDao(this);

		// Saved credentials are refilled only when the last login was not third-party, and the
		// password only when remember-password is set. The password is set after the account
		// because the account watcher clears the password field.
		if (!SharedPreferencesUtil.getInstance().isLastestLoginISThirdpart()) {
			loginAccout = SharedPreferencesUtil.getInstance().getAccount();
			loginPass = SharedPreferencesUtil.getInstance().getPassword();
			account_et.setTexts(loginAccout);
			if (configDao.getRememberPass()) {
				password_et.setText(loginPass);
			} else {
				password_et.setText("");
			}
		}
		dealThirdLogin();

		final View scrollToView = findViewById(R.id.fogetpasswordregion);
		final View activityRootView = (View) findViewById(R.id.loginactivityrootlayout);
		// A height difference over 100 px is treated as the keyboard being open. The view then
		// scrolls so the forgot-password region sits above it. Example: root height 1920, r.top
		// 60, r.bottom 1100 gives a difference of 760. If the region is at y=1000 with height 200,
		// scrollHeight grows by 1000+200-1100=100. It keeps growing on later layout passes while
		// the keyboard stays open and resets to 0 once it hides.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = activityRootView.getRootView()
								.getHeight() - (r.bottom + r.top);
						if (heightDiff > 100) {
							isSoftKeyBoardShow = true;
							lastSoftKeyBoardStatus = false;
							softKeyBoardHidenTime = 0;
							int[] location = new int[2];
							scrollToView.getLocationInWindow(location);
							scrollHeight += location[1]
									+ scrollToView.getHeight() - r.bottom;
						} else {
							scrollHeight = 0;
							// Records when the keyboard closed so onKeyUp can swallow a back press
							// that arrives within 200 ms of it.
							if (isSoftKeyBoardShow) {
								lastSoftKeyBoardStatus = true;
								softKeyBoardHidenTime = System
										.currentTimeMillis();
							}
							isSoftKeyBoardShow = false;
						}
						scrollView.smoothScrollTo(0, scrollHeight);

					}
				});

		setInitData();

	}

	private int scrollHeight;
	/**
	 * 当前软键盘状态
	 */
	private boolean isSoftKeyBoardShow = false;
	/**
	 * 上次软键盘状态
	 */
	private boolean lastSoftKeyBoardStatus = false;

	/**
	 * Time in milliseconds when the keyboard last hid; 0 means no recent hide is pending.
	 */
	private long softKeyBoardHidenTime = 0;

	@Override
	protected void onPause() {
		super.onPause();
		account_et.clearFocus();
		password_et.clearFocus();
	}

	/**
	 * Set true by the third-party onStart callback and false by the success, error and cancel
	 * callbacks.
	 */
	private boolean isStartThirdLogin = false;

	private void dealThirdLogin() {
		// The provider is looked up by name through ImplerControl; when none is registered, or
		// hasShowCondition is false, the third-party area keeps its layout default.
		loginProvider = (IThirdLoginProvider) ImplerControl.getInstance()
				.getImpl(ThirdLoginConstants.ThirdLogin,
						"IThirdLoginProvider", null);
		if (loginProvider != null && loginProvider.hasShowCondition()) {
			thirdView = loginProvider.getThirdLoginView(this);
			thirdView
					.setLoginStatusChangeListener(new IThirdLoginStatusChange() {

						@Override
						public void onSucess(ThirdLoginType type) {
							showCenteredToast("登录成功");
							isStartThirdLogin = false;
							hideLoading();
							finish();
						}

						@Override
						public void onStart(ThirdLoginType type) {
							showLoading("登录验证中...");
							isStartThirdLogin = true;
						}

						@Override
						public void onError(ThirdLoginType type,
								String errorMessage) {
							showCenteredToast("登录失败");
							isStartThirdLogin = false;
							hideLoading();
						}

						@Override
						public void onCancel(ThirdLoginType type) {
							showCenteredToast("登录取消");
							isStartThirdLogin = false;
							hideLoading();
						}

						@Override
						public void onBind(ThirdLoginType type) {
							hideLoading();
							finish();
						}

					});
			if (thirdView != null) {
				thirdloginViewLL.removeAllViews();
				// The view is detached from any earlier parent first, because Android throws
				// IllegalStateException when a view that already has a parent is added again.
				if (((View) thirdView).getParent()!=null) {
					((ViewGroup)((View) thirdView).getParent()).removeAllViews();
				}
				thirdloginViewLL.addView((View) thirdView);
				thirdloginViewLL.setVisibility(View.VISIBLE);
			} else {
				thirdloginViewLL.setVisibility(View.GONE);
			}

		}
	}

	private void showCenteredToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void showCenteredToast(int resId) {
		Toast toast = Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Third-party login flows return their results through onActivityResult, so they are forwarded
	 * to the third-party view.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (thirdView != null) {
			thirdView.onActivityResult(requestCode, resultCode, data);
		}
	};

	/**
	 * An account passed through the scheme preferences overrides the field. The scheme data is
	 * then cleared, so it is applied only once.
	 */
	private void setInitData() {
		String account = SharePreferenceScheme.getInstance(this).getAccount();
		if (!TextUtils.isEmpty(account)) {
			account_et.setTexts(account);
		}

		SharePreferenceScheme.getInstance(this).clear();
	}

	public void init() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		ib_titlerl = (ImageButton) findViewById(R.id.ib_titlerl);
		ib_titlerl.setOnClickListener(this);
		tv_title_register = (TextView) findViewById(R.id.tv_title_register);
		tv_title_register.setOnClickListener(this);
		loginBt = (Button) findViewById(R.id.load_buttong);
		normalColor = loginBt.getCurrentTextColor();
		loginBt.setOnClickListener(this);
		forgetPasswordTv = (TextView) findViewById(R.id.forget_password);
		forgetPasswordTv.setOnClickListener(this);
		account_et = (MyPhoneEditText) findViewById(R.id.load_account);
		// The initial values are read before the watchers are attached, so pass and account are
		// never null when sendOrNot runs.
		account = account_et.getText().toString().trim();
		account_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void afterTextChanged(Editable s) {
				account = s.toString().trim();
				// A changed account invalidates the entered password, so the password is cleared
				// before the button state is recomputed.
				password_et.setText("");
				sendOrNot();
			}
		});
		password_et = (EditText) findViewById(R.id.load_password);
		pass = password_et.getText().toString().trim();
		password_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void afterTextChanged(Editable s) {
				pass = s.toString().trim();
				sendOrNot();
			}
		});
		thirdloginViewLL = (LinearLayout) findViewById(R.id.thirdloginViewLL);
		CheckBox pwdShowCB = (CheckBox) findViewById(R.id.show_password_checkbox);
		pwdShowCB
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked shows the password as plain text; unchecked masks it again.
						if (isChecked) {
							password_et
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							password_et
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}
					}
				});
		jh_web_view = (LinearLayout) findViewById(R.id.linearLayout_jh_web_view);
		StringBuffer deviceToken1 = new StringBuffer();
		// GetSession writes the session token into the buffer it is given.
		YunCeng.GetSession(deviceToken1);
		deviceToken = deviceToken1.toString();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key handling. If the keyboard is open, it is only hidden. If it hid less than 200
		// ms ago, the press is swallowed; for example, hidden at t=1000 and key up at t=1150 gives
		// 150 < 200. Otherwise a forced login shows a toast, and anything else sends a cancel, may
		// relaunch the app, drops the pending callback and finishes. The method always returns
		// true, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSoftKeyBoardShow) {
				lastSoftKeyBoardStatus = false;
				softKeyBoardHidenTime = 0;
				hideSoftInputMethod(this);
			} else {
				if (lastSoftKeyBoardStatus) {
					long curTime = System.currentTimeMillis();
					if (curTime - softKeyBoardHidenTime < 200) {
						lastSoftKeyBoardStatus = false;
						softKeyBoardHidenTime = 0;
						return true;
					}
				}
				if (forceLogin) {// 强制登陆，不允许直接退出登陆页面
					showCenteredToast(R.string.login_first);
				} else {
					ILoginService.getIntance().sendLoginCancel(mContext);
					dealStartApp();
					LoginTask.setLoginCallBack(null);
					finish();
				}
			}

		}
		return true;
	}

	private void loadApp() {
		String curProcessName = MultiDexApplication.getProcessName(this,
				android.os.Process.myPid());
		System.out.println("xyt:the current process is :" + curProcessName);

		// Marking this as a non-third-party login lets the next onCreate refill the saved account
		// and password.
		SharedPreferencesUtil.getInstance().setLastestLoginISThirdpart(false);
		account = account_et.getText().toString().trim();
		pass = password_et.getText().toString().trim();
		// Checks in order: empty account; empty or under-6-character password (same message); over
		// 16 characters; otherwise log in. For example, "abc12" (5 characters) gets the
		// less-than-6 toast and a 17-character password gets the more-than-16 toast.
		if (account.length() == 0) {
			showCenteredToast(R.string.input_account_first_please);
		}

		else if (pass.length() == 0) {
			showCenteredToast(R.string.passlenth_less_6);
		} else if (pass.length() > 0 && pass.length() < 6) {
			showCenteredToast(R.string.passlenth_less_6);
		} else if (pass.length() > 16) {
			showCenteredToast(R.string.pass_lenth_morethan_16);
		} else {
			new LoginTask(this).asyncLogin(account, pass, aliyunAuthen,
					deviceToken, new LoginTask.ILoginResult() {
						@Override
						public void success(String account, String password) {
							System.out.println("AreYOuOK11111111111");
							// The identity lookup runs asynchronously; only apptype 2 triggers
							// GetCodeManager.getCode.
							LoginAPPTypeManager.getInstance().getUserIdentity(
									new LoginAppTypeCallBack() {

										@Override
										public void apptype(int apptype,
												String orgId,
												String orgCreatorId) {
											if (apptype == 2) {
												GetCodeManager.getCode(null);
											}

										}
									});
							hideLoading();
							// RESULT_CODE (2000) tells callers that used startLoginForResult that
							// login succeeded.
							setResult(RESULT_CODE);
							Toast.makeText(getApplicationContext(),
									R.string.login_success, Toast.LENGTH_SHORT)
									.show();
							// The socket and org login start before the LoginSuccessEvent is
							// posted; the event carries the businessType and businessMsg taken
							// from the launching intent.
							loginSuccessInitSocket();
							LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
							loginSuccessEvent.setRequestCode(businessType);
							loginSuccessEvent.setBusinessMsg(businessMsg);
							loginSuccessEvent.setContext(ZSHLoginActivity.this);
							EventControler.getDefault().post(loginSuccessEvent);
							// dealStartApp runs before finish, so the app's launcher screen opens
							// if this activity was the task's only one.
							dealStartApp();
							finish();
						}

						@Override
						public void failed(String errorMessage) {
							System.out.println("NOOK11111111111");
							hideLoading();
							// An empty or null message becomes the generic login_fail toast. "601"
							// shows or reloads the verification web view and suppresses the toast.
							// Any other message reloads the web view only if it is already
							// visible, then toasts the message.
							if (errorMessage != null
									&& !errorMessage.equals("")) {
								if (errorMessage.equals("601")) {
									errorMessage = "";
									if (mWebView == null) {
										mWebView = YJViewUtils.getJHWebView(ZSHLoginActivity.this);
										ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
												ViewGroup.LayoutParams.MATCH_PARENT,
												ViewGroup.LayoutParams.MATCH_PARENT);
										mWebView.setLayoutParams(params);
										jh_web_view.setVisibility(View.VISIBLE);
										jh_web_view.addView(mWebView);
										
										YJViewUtils.loadUrl(mWebView, PublicUrls.getLoginVerificationAddress());
									}else{
										YJViewUtils.loadUrl(mWebView, PublicUrls.getLoginVerificationAddress());
									}
								} else {
									if (jh_web_view.getVisibility() == View.VISIBLE && 
											mWebView!=null) {
										YJViewUtils.loadUrl(mWebView, PublicUrls.getLoginVerificationAddress());
									}
								}
							} else {
								errorMessage = getString(R.string.login_fail);
							}
							if (!TextUtils.isEmpty(errorMessage)) {
								showCenteredToast(errorMessage);
							}
						}

					});
			// The loading dialog is shown after the task is started; both result callbacks hide
			// it.
			showLoading(getString(R.string.logining_holdon), true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.println("login onNewIntent");
		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
		}
		if (bundle != null) {
			forceLogin = bundle.getBoolean(FORCELOGIN);
			message_show = bundle.getString(SHOW_MESSAGE);
			loginrequire = (Loginrequire) bundle.getSerializable(LOGIN_REQUIRE);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		// Both field texts go into the bundle and are written back in onRestoreInstanceState,
		// account first, since the account watcher clears the password.
		outState.putString("loginAccount", account_et.getText().toString());
		outState.putString("loginPass", password_et.getText().toString());
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		loginAccout = savedInstanceState.getString("loginAccount");
		loginPass = savedInstanceState.getString("loginPass");
		account_et.setTexts(loginAccout);
		password_et.setText(loginPass);
		super.onRestoreInstanceState(savedInstanceState);
	}

	static GetWebIP getIPservice;
	/**
	 * Shared by the static loginSuccessInitSocket to queue OrgLoginTask runs.
	 */
	private static ConcurrenceExcutor excutor = new ConcurrenceExcutor(10);

	public static void setGetIPservice(GetWebIP getIPservice) {
		ZSHLoginActivity.getIPservice = getIPservice;
	}

	/**
	 * Returns true when a user is logged in. Otherwise it opens the login screen and returns
	 * false, so the caller should stop its action.
	 */
	public static boolean validLogin(Context context) {
		boolean result;
		if (ILoginService.getIntance().isUserLogin()) {

			result = true;

		} else {
			startLogin(context);

			result = false;
		}
		return result;
	}

	/**
	 * Returns the cached id if there is one. Otherwise it asks AppSystem for the app id and caches
	 * it only when it is non-empty, so an empty app id yields null and is queried again on the
	 * next call.
	 */
	public static String getDefaultNewsId() {
		String Id = null;

		if (TextUtils.isEmpty(defaultNewsId)) {
			Id = AppSystem.getInstance().getAppId();
			if (!TextUtils.isEmpty(Id)) {
				defaultNewsId = Id;
				Id = defaultNewsId;
			} else {
				Id = null;
			}
		} else {
			Id = defaultNewsId;
		}

		return Id;
	}

	public static boolean existDefaultNewsId() {

		return getDefaultNewsId() != null;
	}

	private static final String SHOW_MESSAGE = "showMessage";
	private static final int SHOWDIALOG = 1001;
	private String businessMsg;
	private int businessType;
	private static final String BUSINESS_MESSAGE = "businessMsg";
	private static final String BUSINESS_TYPE = "businessType";
	private Loginrequire loginrequire;

	/**
	 * The shorter overloads all funnel into the six-argument version, with businessMsg "" and
	 * businessType 0.
	 */
	public static void startLogin(Context context, boolean forceLogin,
			String showMessage) {
		startLogin(context, forceLogin, showMessage, null);
	}

	public static void startLogin(Context context, boolean forceLogin,
			String showMessage, Loginrequire loginrequire) {
		startLogin(context, forceLogin, showMessage, loginrequire, "", 0);

	}

	public static void startLogin(Context context, boolean forceLogin,
			String showMessage, Loginrequire loginrequire, String businessMsg,
			int businessType) {
		PublicApplication application = (PublicApplication) context
				.getApplicationContext();
		IdealLogin idealLogin = application.getIdealLogin();
		// When the application supplies an IdealLogin, it takes over completely and none of the
		// arguments are used.
		if (idealLogin != null) {
			idealLogin.dealLogin();
		} else {
			Intent intent = new Intent();
			intent.putExtra(FORCELOGIN, forceLogin);
			intent.putExtra(SHOW_MESSAGE, showMessage);
			intent.putExtra(SHOW_MESSAGE, showMessage);
			if (loginrequire != null) {
				intent.putExtra(LOGIN_REQUIRE, loginrequire);
			}
			if (!TextUtils.isEmpty(businessMsg)) {
				intent.putExtra(BUSINESS_MESSAGE, businessMsg);
			}
			// Only -1 is skipped, so the 0 from the short overloads still reaches onCreate as
			// BUSINESS_TYPE 0.
			if (businessType != -1) {
				intent.putExtra(BUSINESS_TYPE, businessType);
			}
			intent.setClass(context, ZSHLoginActivity.class);
			// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP brings back an
			// existing instance, which then gets onNewIntent.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	public static void startLogin(Context context, boolean forceLogin) {

		startLogin(context, forceLogin, "");
	}

	public static void startLogin(Context context) {

		startLogin(context, false);
	}

	/**
	 * The context must be an Activity because of the cast below. No extras are passed, so
	 * forceLogin is false and no message is shown.
	 */
	public static void startLoginForResult(Context context, int requestCode) {
		PublicApplication application = (PublicApplication) context
				.getApplicationContext();
		IdealLogin idealLogin = application.getIdealLogin();
		if (idealLogin != null) {
			idealLogin.dealLogin();
		} else {
			Intent intent = new Intent();

			intent.setClass(context, ZSHLoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			((Activity) context).startActivityForResult(intent, requestCode);
		}

	}

	public static void startLoginForResult(Context context, int requestCode,
			ILoginSuccess callBack) {
		PublicApplication application = (PublicApplication) context
				.getApplicationContext();
		IdealLogin idealLogin = application.getIdealLogin();
		// The callback is stored before the branch, so the IdealLogin path receives it as well.
		LoginTask.setLoginCallBack(callBack);
		if (idealLogin != null) {
			idealLogin.dealLogin();
		} else {
			Intent intent = new Intent();

			intent.setClass(context, ZSHLoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			((Activity) context).startActivityForResult(intent, requestCode);
		}

	}

	@Override
	public void onClick(View view) {
		// The title button mirrors the back key: it hides the keyboard if open, then either
		// refuses (forced login) or cancels and closes.
		if (view == ib_titlerl) {
			if (inputMethodManagerisShow()) {
				hideSoftInputMethod(this);
			}
			if (forceLogin) {// 强制登陆，不允许直接退出登陆页面
				showCenteredToast(R.string.login_first);
			} else {
				ILoginService.getIntance().sendLoginCancel(mContext);
				dealStartApp();
				LoginTask.setLoginCallBack(null);
				finish();
			}

		}
		if (view == tv_title_register) {
			startActivity(new Intent(ZSHLoginActivity.this,
					ZSHRegisterActivity.class));
			// Opening registration drops any verification payload, so a later login starts without
			// it.
			aliyunAuthenDTO = null;
			aliyunAuthen = null;
		}
		if (view == loginBt) {
			if (inputMethodManagerisShow()) {
				hideSoftInputMethod(this);
			}
			loadApp();
		}

		if (view == forgetPasswordTv) {
			startActivity(new Intent(ZSHLoginActivity.this,
					ZSHResetPasswordActivity.class));
		}

	}

	/**
	 * Reads the two most recent tasks. If the list is null, or the top task holds at most one
	 * activity (this screen alone, for example when opened from a notification), it starts the
	 * package's launch intent with CLEAR_TOP so finishing does not leave the user on nothing.
	 */
	private void dealStartApp() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;
		runningTaskInfos = am.getRunningTasks(2);
		if (runningTaskInfos == null) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(
					getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			if (runningTaskInfos.get(0).numActivities <= 1) {
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage(getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		}
	}

	/**
	 * The button gets its normal colour only when the account is non-empty and the password is 6
	 * to 16 characters, inclusive; for example "123456" qualifies and "12345" does not.
	 */
	public void sendOrNot() {
		if (isAccountOK(account)) {
			if ((pass.length() >= 6) && (pass.length() <= 16)) {
				setSendButtonToNormal();// 密码格式正确，可以确定
			} else {
				setSendButtonToGray();
			}
		} else {
			setSendButtonToGray();
		}
	}

	private void setSendButtonToNormal() {
		loginBt.setTextColor(normalColor);
	}

	private void setSendButtonToGray() {

	}

	private boolean isAccountOK(String accoutn) {
		return ((accoutn != null) && (accoutn.length() > 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}

	/** 判断虚拟键盘是否弹出 */
	private boolean inputMethodManagerisShow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		return isOpen;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInputMethod(Context con) {
		if (con != null) {
			if (((Activity) con).getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) con
						.getSystemService(INPUT_METHOD_SERVICE);
				IBinder binder = ((Activity) con).getCurrentFocus()
						.getWindowToken();
				if (binder != null) {
					imm.hideSoftInputFromWindow(binder,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/**
	 * 登录办公成功后初始化CCP（接收消息、接收通知等）
	 */
	public static void loginSuccessInitSocket() {
		String contextString = ContextDTO.getOriginString();
		if (contextString != null) {
			String userId = ContextDTO.getInstance().getLoginUserID();
			ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(contextString,
					ContextDTO.ReturnInfo.class);
			ContextDTO contextDTO = returnInfo.getContextDTO();
			contextString = GsonUtil.format(contextDTO);

			SocketApi.getInstance(AppSystem.getInstance().getContext())
					.initSocket(AppSystem.getInstance().getAppId(),
							ContextDTO.getUserId());

			OrgLoginTask orgLoginTask = new OrgLoginTask(AppSystem
					.getInstance().getContext(), userId, contextString,
					new ITaskCallBack() {
						@Override
						public void success(Object obj) {
							UpdateOrgInfoUtils.getInstance().setUserStatusCode(
									AppSystem.getInstance().getContext(),
									ILoginService.getIntance().getLastUserId(),
									1);

							LoginSuccessNotifyCCPEvent event = new LoginSuccessNotifyCCPEvent();
							EventControler.getDefault().post(event);

							InitSocketEvent initEvent = new InitSocketEvent();
							initEvent.setContext(AppSystem.getInstance()
									.getContext());
							initEvent.setMsgType("oa_msg");
							EventControler.getDefault().post(initEvent);
						}

						@Override
						public void fail(Object obj) {
							LoginFailNotifyCCPEvent event = new LoginFailNotifyCCPEvent();
							event.setError((String) obj);
							EventControler.getDefault().post(event);
						}
					});

			// Without a userId, nothing is queued; the exception is only created and printed.
			if (!TextUtils.isEmpty(userId)) {
				excutor.appendTask(orgLoginTask);
			} else {
				try {
					throw new JHException("Network_requests_userId_is_empty");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * A third-party login finishing elsewhere gets the same socket and org initialisation as a
	 * password login.
	 */
	public void onEventMainThread(ThirdLoginEvent event) {
		loginSuccessInitSocket();
	}
	
	/**
	 * Attaches the current account to the verification result, serialises it into aliyunAuthen,
	 * and replays the login click so loadApp resends with it.
	 */
	public void onEventMainThread(LoginAuthenVerificationEvent event) {
		aliyunAuthenDTO = event.getAliyunAuthenDTO();
		aliyunAuthenDTO.setAccount(account);
		aliyunAuthen = GsonUtil.format(aliyunAuthenDTO);
		if (loginBt != null) {
			loginBt.performClick();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		// One-button notice showing the message_show text passed at launch; the right button is
		// hidden.
		case SHOWDIALOG: {
			final NewsPushDialog dia = new NewsPushDialog(this, false);
			dialog = dia;
			dia.setTitle("提示");
			dia.setLeftMsg("确定");
			dia.setMessage(message_show);
			dia.setLeftButtonOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dia.dismiss();
						}
					});
			dia.setRightVisibility(View.GONE);
			break;
		}
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		// Shows the launch message once. A pending Loginrequire fills the account, then the
		// password, clicks login and is then nulled, so later resumes do not log in again.
		if (!hasShow) {
			if (!TextUtils.isEmpty(message_show)) {
				hasShow = true;
				showDialog(SHOWDIALOG, null);
			}
		}
		if (loginrequire != null) {
			account_et.setTexts(loginrequire.getLogin_account());
			password_et.setText(loginrequire.getLogin_pwd());
			loginBt.performClick();
			loginrequire = null;
		}
		super.onResume();
	}

	/**
	 * Switches to the verification-code login screen and closes this one.
	 */
	public void verificationLoginListener(View v) {
		Intent i = new Intent();
		i.setClass(this, ZSHVerificationLoginActivity.class);
		startActivity(i);
		finish();

	}
}
