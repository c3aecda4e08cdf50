/*
 * Presents an account and password login screen, and gives static entry points that send a login
 * request to whichever login flow the app is set up for. The startLogin variants check for a CPlus
 * component first, then a ZSH build, then an application-supplied IdealLogin, and only otherwise
 * launch this activity with force-login, message, auto-login and business extras. Inside the
 * activity, text watchers keep account and pass in step with the fields. loadApp validates them
 * and runs LoginTask, and on success posts a LoginSuccessEvent, starts socket and organization
 * setup through loginSuccessInitSocket, and finishes. A third-party login view is plugged in when
 * a provider is registered, and tracked soft-keyboard state lets the back key ignore a press that
 * only closed the keyboard.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.NewsPushDialog;
import com.jh.common.findpassword.PhoneFindPasswordActivityNew;
import com.jh.common.login.bean.Loginrequire;
import com.jh.common.login.callback.ICallBack;
import com.jh.common.login.callback.ITaskCallBack;
import com.jh.common.login.event.LoginFailNotifyCCPEvent;
import com.jh.common.login.event.LoginSuccessEvent;
import com.jh.common.login.event.LoginSuccessNotifyCCPEvent;
import com.jh.common.login.task.OrgLoginTask;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.regisiter.RegistWithCaptchaActivity;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.common.utils.SettingConfigDao;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponentinterface.event.InitSocketEvent;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.getcode.GetCodeManager;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.GetWebIP;
import com.jh.publicInterfaces.IAfterStartpageInterface;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.BusinessUtil;
import com.jh.utils.UpdateOrgInfoUtils;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.thirdlogininterface.callback.IThirdLoginStatusChange;
import com.pelmedor.thirdlogininterface.constant.ThirdLoginConstants;
import com.pelmedor.thirdlogininterface.constant.ThirdLoginType;
import com.pelmedor.thirdlogininterface.event.ThirdLoginEvent;
import com.pelmedor.thirdlogininterface.interfaces.IThirdLoginProvider;
import com.pelmedor.thirdlogininterface.interfaces.IThirdLoginView;

import java.util.List;

/**
 * 登录Activity
 * 
 */
public class LoginActivity extends ILoginSuccessActivity implements View.OnClickListener{
	private Button loginBt;
	private String elevenDigtalPattern = "^[0-9]{11}$";
	private String digtalPattern = "^[0-9]$";
	private CheckBox rememberPassword;
	private SettingConfigDao configDao;
	private Context mContext;
	private static String defaultNewsId;
	private TextView forgetPasswordTv;
	private JHTopTitle jhTopTitle;
	private EditText account_et;
	private EditText password_et;
	/**
	 * Only unnormalColor gets the gray initializer; normalColor is filled in init from the login
	 * button's own text color, before anything recolors it.
	 */
	private int normalColor,unnormalColor = Color.GRAY;
	/**
	 * These three keyboard fields are written by the global layout listener set up in onCreate and
	 * read by onKeyUp to tell a keyboard-closing back press from a real one.
	 */
	private boolean isSoftKeyBoardShow = false;// 是否软键盘弹出
	private boolean lastSoftKeyBoardStatus = false;//之前是否弹出软键盘
	private long softKeyBoardHidenTime= 0;//软键盘收起的时间
	private boolean isStartThirdLogin = false;//是否正在进行第三方登录
	/**
	 * Reset to false whenever onCreate reads extras, so onResume shows the message dialog at most
	 * once for that intent.
	 */
	private boolean hasShow;
	private String message_show;
	private IWidget registBt;
	/**
	 * When true, the back key and the back widget only show a toast instead of cancelling the
	 * login.
	 */
	private boolean forceLogin;
	private long firstTime;
	public static final Integer RESULT_CODE = 2000;
	private boolean inBackPressed;
	public static final String LOGIN_BROADCAST = "com.jh.login.broadcast";
	public static final String LOGIN_BROADCAST_CONTENT = "login_content";
	private String account;
	private String pass;
	/**
	 * When present, onResume fills both fields from it and presses the login button, then nulls it
	 * so the automatic login runs once.
	 */
	private Loginrequire loginrequire;
	private static final String FORCELOGIN = "forcelogin";
	private static final String SHOW_MESSAGE = "showMessage";
	private static final String LOGIN_REQUIRE = "loginRequire";
	private static final String BUSINESS_MESSAGE = "businessMsg";
	private static final String BUSINESS_TYPE = "businessType";//业务请求码
	private String loginAccout;
	private String loginPass;
	private static final int SHOWDIALOG = 1001;
	static GetWebIP getIPservice;
	private IThirdLoginView thirdView;
	private IThirdLoginProvider loginProvider;
	private LinearLayout thirdloginViewLL;//第三方登录View的父布局
	/**
	 * One static executor shared by every instance and by the static loginSuccessInitSocket, which
	 * queues OrgLoginTask on it.
	 */
	private static ConcurrenceExcutor excutor = new ConcurrenceExcutor(10);
	
	public static void setGetIPservice(GetWebIP getIPservice1) {
		getIPservice = getIPservice1;
	}

	private String businessMsg;//业务消息
	
	private int businessType;//业务类型
	
	/**
	 * Returns the login state as it is now; when logged out it also opens the login flow, so the
	 * caller gets false at once while the login UI starts.
	 */
	public static boolean validLogin(Context context){
		boolean isLogin = ILoginService.getIntance().isUserLogin();
		if(!isLogin){
			startLogin(context);
		}
		return isLogin;
	}
	public static void startLogin(Context context, boolean forceLogin, String showMessage){
		startLogin(context, forceLogin, showMessage, null);
	}
	public static void startLogin(Context context, boolean forceLogin,
			String showMessage, Loginrequire loginrequire) {
		// Passes an empty businessMsg and businessType 0; because 0 differs from the -1 sentinel,
		// the BUSINESS_TYPE extra is still written with value 0.
		startLogin(context, forceLogin, showMessage, loginrequire, "", 0);
	}

	/**
	 * The order of checks decides the flow: CPlus wins over everything, then a ZSH build gets its
	 * verification screen, then an IdealLogin from the application replaces this activity, and
	 * only then is LoginActivity started.
	 */
	public static void startLogin(Context context, boolean forceLogin,
			String showMessage, Loginrequire loginrequire2, String businessMsg,
			int businessType) {
		if(Components.hasCPlus()){
			startCPlusLoginActivity(context);
		}else{
			if(BusinessUtil.isZSHPro()){
				ZSHVerificationLoginActivity.startLogin(context, forceLogin, showMessage, loginrequire2, businessMsg, businessType);
				return;
			}
			// Requires the application object to be a PublicApplication; the cast fails with any
			// other application class.
			IdealLogin idealLogin = ((PublicApplication)context.getApplicationContext()).getIdealLogin();
			if (idealLogin != null) {
				idealLogin.dealLogin();
				
			}else {
				Intent intent = new Intent();
				intent.putExtra(FORCELOGIN, forceLogin);
				intent.putExtra(SHOW_MESSAGE, showMessage);
				intent.putExtra(SHOW_MESSAGE, showMessage);
				if(loginrequire2 != null){
					intent.putExtra(LOGIN_REQUIRE, loginrequire2);
				}
				if(!TextUtils.isEmpty(businessMsg)){
					intent.putExtra(BUSINESS_MESSAGE, businessMsg);
				}
				// -1 means no business type; onCreate reads BUSINESS_TYPE with a -1 default, so an
				// omitted extra and -1 end up the same.
				if(businessType != -1){
					intent.putExtra(BUSINESS_TYPE, businessType);
				}
				intent.setClass(context, LoginActivity.class);
				// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP removes
				// activities stacked above an existing LoginActivity in that task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		}
	}
	
	public static void startLogin(Context context,boolean forceLogin){
		startLogin(context,forceLogin,"");
	}
	/**
	 * Routes the same way as the full variant, but a ZSH build uses its context-only entry point,
	 * and the normal path is a non-forced login with an empty message.
	 */
	public static void startLogin(Context context){
		if(Components.hasCPlus()){
			startCPlusLoginActivity(context);
		}else{
			if(BusinessUtil.isZSHPro()){
				ZSHVerificationLoginActivity.startLogin(context);
				return;
			}
			startLogin(context,false);
		}
	}
	/**
	 * The caller must be an Activity because of the cast below; only the plain LoginActivity path
	 * can return a result, which is RESULT_CODE on success.
	 */
	public static void startLoginForResult(Context context, int requestCode){
		if(Components.hasCPlus()){
			startCPlusLoginActivity(context);
		}else{
			if(BusinessUtil.isZSHPro()){
				ZSHVerificationLoginActivity.startLoginForResult(context, requestCode);
				return;
			}
			IdealLogin idealLogin = ((PublicApplication)context.getApplicationContext()).getIdealLogin();
			if (idealLogin != null) {
				idealLogin.dealLogin();
			}else {
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((Activity)context).startActivityForResult(intent, requestCode);
			}
		}
	}
	/**
	 * Skips the CPlus and ZSH checks that the other starters make. The callback is stored in
	 * LoginTask before anything launches, so it is already in place when a login finishes;
	 * cancelling through back clears it again.
	 */
	public static void startLoginForResult(Context context, int requestCode,ILoginSuccess callBack) {
		
		IdealLogin idealLogin = ((PublicApplication)context.getApplicationContext()).getIdealLogin();
		LoginTask.setLoginCallBack(callBack);
		if (idealLogin != null) {
			idealLogin.dealLogin();
		}else {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			((Activity)context).startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Reads a class name under the key "activity" from appId.xml in assets, builds it through its
	 * no-argument constructor as an IAfterStartpageInterface and asks it to start. Any failure,
	 * such as an unknown class or a wrong type, is only printed.
	 */
	private static void startCPlusLoginActivity(Context context) {
		String appID = "activity";
		String curActivity = AppSystem.getInstance().readXMLFromAssets(
				"appId.xml", appID);

		Class goCurActivityClass = null;

		try {
			goCurActivityClass = Class.forName(curActivity);
			IAfterStartpageInterface afterStartpageInterface = (IAfterStartpageInterface) goCurActivityClass
					.newInstance();
			afterStartpageInterface.startAfterStartpage(context,
					new ICallBack<String>() {

						@Override
						public void success(boolean b) {

						}

						@Override
						public void fail(String error) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		mContext = this;

		// init must come before the extras and saved credentials below because it binds
		// account_et, password_et and rememberPassword.
		init();
		
		Intent intent = getIntent();
		Bundle extras = null;
		if(intent != null){
			extras = intent.getExtras();
		}
		if (extras != null) {
			forceLogin = extras.getBoolean(FORCELOGIN);
			hasShow = false;
			message_show  = extras.getString(SHOW_MESSAGE);
			loginrequire =(Loginrequire)extras.getSerializable(LOGIN_REQUIRE);;
			businessMsg = extras.getString(BUSINESS_MESSAGE);
			// A missing extra reads back as -1, the same value startLogin treats as "no business
			// type".
			businessType = extras.getInt(BUSINESS_TYPE, -1);
		}
		
		configDao = new SettingConfigDao(this);
		// Stored credentials are restored only when the last login was not third-party.
		if(!SharedPreferencesUtil.getInstance().isLastestLoginISThirdpart()){
			loginAccout = SharedPreferencesUtil.getInstance().getAccount();
			loginPass = SharedPreferencesUtil.getInstance().getPassword();
			// The account is set before the password because the account watcher clears the
			// password on every change; in the other order the restored password would be wiped.
			account_et.setText(loginAccout);
			// The password is prefilled only when the remember-password setting is on; otherwise
			// the field is emptied and the box unchecked.
			if(configDao.getRememberPass()){
				password_et.setText(loginPass);
				rememberPassword.setChecked(true);
			}else{
				password_et.setText("");
				rememberPassword.setChecked(false);
			}
		}
		
		// Registration lets onEventMainThread(ThirdLoginEvent) be delivered; onDestroy
		// unregisters.
		EventControler.getDefault().register(this);
		dealThirdLogin();
		
		// Treats a gap of more than 100 pixels between the root view height and the visible window
		// frame as an open keyboard. For example, a root of 1920 and a visible frame of 1080 gives
		// 840, so the keyboard counts as shown. On a shown-to-hidden change it records the time
		// for onKeyUp.
		final View activityRootView = findViewById(R.id.loginactivityrootlayout);  
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){  
			  
			@Override  
			public void onGlobalLayout() {   
				 Rect r = new Rect(); 
				activityRootView.getWindowVisibleDisplayFrame(r);  
				int screenHeight = activityRootView.getRootView().getHeight();  
				int heightDifference = screenHeight -(r.bottom - r.top);  
				if(heightDifference > 100){  
					isSoftKeyBoardShow = true;  
					lastSoftKeyBoardStatus = false;
					softKeyBoardHidenTime = 0;
				}else{  
					if(isSoftKeyBoardShow)
					{
						lastSoftKeyBoardStatus = true;
						softKeyBoardHidenTime = System.currentTimeMillis();
					}
					isSoftKeyBoardShow = false; 
					 
				}    
			}    
		});
		 // If the scheme store holds an account, setting it here fires the account watcher, which
		 // empties the password field restored just above.
		 setInitData();
	}
	
	private void dealThirdLogin(){
		// The provider is looked up by component name and is null when no third-party login module
		// is registered, in which case the third-party area is left untouched.
		loginProvider = (IThirdLoginProvider)ImplerControl.getInstance().getImpl(ThirdLoginConstants.ThirdLogin, 
				"IThirdLoginProvider", null);
		if(loginProvider != null && loginProvider.hasShowCondition()){
			thirdView = loginProvider.getThirdLoginView(LoginActivity.this);
			// onStart shows the loading indicator and marks a third-party login in progress;
			// success, error and cancel clear that flag and hide the loading indicator, and
			// success and bind also close the screen.
			thirdView.setLoginStatusChangeListener(new IThirdLoginStatusChange(){

				@Override
				public void onSucess(ThirdLoginType type) {
					showToast("登录成功");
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
				public void onError(ThirdLoginType type,String error) {
					showToast("登录失败");
					isStartThirdLogin = false;
					hideLoading();
				}

				@Override
				public void onCancel(ThirdLoginType type) {
					showToast("登录取消");
					isStartThirdLogin = false;
					hideLoading();
				}

				@Override
				public void onBind(ThirdLoginType type) {
					hideLoading();
					finish();
				}});

			if(thirdView != null){
				thirdloginViewLL.removeAllViews();
				// A View can hold only one parent, and addView throws if the third-party view is
				// still attached elsewhere, so its old parent is emptied first.
				if(((View)thirdView).getParent() != null){
					((ViewGroup)((View)thirdView).getParent()).removeAllViews();
				}
				thirdloginViewLL.addView((View)thirdView);
				thirdloginViewLL.setVisibility(View.VISIBLE);
			}
			else{
				thirdloginViewLL.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded so flows that the third-party view launched for a result can
		// complete.
		if(thirdView != null){
			thirdView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Prefills an account handed over through SharePreferenceScheme, then clears that store so the
	 * handover applies only once.
	 */
	private void setInitData(){
		String share_account = SharePreferenceScheme.getInstance(this).getAccount();
 		if(!TextUtils.isEmpty(share_account)){
 			account_et.setText(share_account);
 		}
 		// 清空操作
 		SharePreferenceScheme.getInstance(this).clear();
	}
	@Override
	public void init() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.titlerl);
		IWidget backBt = jhTopTitle.getWidget(1);
		backBt.setVisible(View.VISIBLE);
		// Mirrors the back-key path in onKeyUp: a forced login only toasts; otherwise it signals
		// cancel, relaunches the app if this is the task's only activity, drops any pending
		// LoginTask callback and finishes.
		backBt.setOnJHClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("xyt......");
				if (inputMethodManagerisShow()) {
					hideSoftInputMethod(LoginActivity.this);
				}
				if (forceLogin) {
					showToast(R.string.login_first);
				} else {
					ILoginService.getIntance().sendLoginCancel(mContext);
					dealStartApp();
					LoginTask.setLoginCallBack(null);
					finish();
				}

			}
		});
		jhTopTitle.setText(0,"登录");
		registBt = jhTopTitle.getWidget(-1);
		registBt.setVisible(View.VISIBLE);
		registBt.setOnJHClickListener(this);

		loginBt = (Button) findViewById(R.id.load_buttong);
		normalColor = loginBt.getCurrentTextColor();
		loginBt.setOnClickListener(this);

		rememberPassword = (CheckBox) findViewById(R.id.logincheckbox);
		rememberPassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// configDao is created in onCreate after init returns, but this listener
						// only runs on a later check change, by which time it exists.
						configDao.saveLoginName(isChecked);
					}
				});
		
		forgetPasswordTv = (TextView) findViewById(R.id.forget_password);
		forgetPasswordTv.setOnClickListener(this);

		account_et = (EditText) findViewById(R.id.load_account);
		// Starting from the field's current text keeps account and pass non-null before any
		// watcher or sendOrNot reads them.
		account = account_et.getText().toString().trim();
		account_et.addTextChangedListener(new TextWatcher() {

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
				account = s.toString().trim();
				// Any account edit wipes the password, so a password typed or restored for one
				// account never stays after the account changes.
				password_et.setText("");
				sendOrNot();
			}
		});
		password_et = (EditText) findViewById(R.id.load_password);
		pass = password_et.getText().toString().trim();
		password_et.addTextChangedListener(new TextWatcher() {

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
				pass = s.toString().trim();
				sendOrNot();
			}
		});
		// Rebuilds both hints at font size 13.
		ViewUtils.setEditTextHintFont(account_et, account_et.getHint(), 13);
		ViewUtils.setEditTextHintFont(password_et, password_et.getHint(), 13);
		
		thirdloginViewLL = (LinearLayout)findViewById(R.id.thirdloginViewLL);
		
		if(BusinessUtil.isZSHPro()){
			findViewById(R.id.zsh_login_notify).setVisibility(View.VISIBLE);
		}
	
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Always returns true, so the default back handling never runs; finishing happens only
		// through the branches below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isSoftKeyBoardShow)
			{
				lastSoftKeyBoardStatus = false;
				softKeyBoardHidenTime = 0;
				hideSoftInputMethod(LoginActivity.this);
			}
			else
			{
				// 软键盘刚在200毫秒内收起时，忽略本次返回键
				if(lastSoftKeyBoardStatus)
				{
					long curTime = System.currentTimeMillis();
					if(curTime - softKeyBoardHidenTime < 200)
					{
						lastSoftKeyBoardStatus = false;
						softKeyBoardHidenTime = 0;
						return true;
					}
				}
				
				if (forceLogin) {
					showToast(R.string.login_first);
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
		
		String cur = MultiDexApplication.getProcessName(this, android.os.Process.myPid()); 
		System.out.println("xyt:the current process is :"+cur);
		// The last login is marked as not third-party before validation, so this flag changes even
		// when the input is rejected.
		SharedPreferencesUtil.getInstance().setLastestLoginISThirdpart(false);
		account = account_et.getText().toString().trim();
		pass = password_et.getText().toString().trim();
		// Validation order: empty account, empty password, then length. Passwords of 6 to 16
		// trimmed characters are accepted; for example "abc12" has length 5 and gets the too-short
		// toast.
		if (account.length() == 0) {
			BaseToast.getInstance(getApplicationContext(),
					R.string.input_account_first_please).show();
		} else if (pass.length() == 0) {
			BaseToast.getInstance(getApplicationContext(),
					R.string.password_notnull).show();
		} else if (pass.length() > 0 && pass.length() < 6) {
			BaseToast.getInstance(getApplicationContext(),
					R.string.passlenth_less_6).show();
		} else if (pass.length() > 16) {
			BaseToast.getInstance(getApplicationContext(),
					R.string.pass_lenth_morethan_16).show();
		}
		else {
			new LoginTask(this).asyncLogin(account, pass, new LoginTask.ILoginResult() {
						@Override
						public void success(String account, String password) {
							System.out.println("AreYOuOK11111111111");
							// Only identity 2 triggers a code fetch after login; any other
							// identity does nothing here.
							LoginAPPTypeManager.getInstance().getUserIdentity( new LoginAppTypeCallBack() {
								@Override
								public void apptype(int identity, String loginUserId, String loginOrgId) {
									//登录成功先获取验证码
									if(identity == 2){
										GetCodeManager.getCode(null);

									}
								}

							});
							hideLoading();
							// RESULT_CODE (2000) is what callers of startLoginForResult receive on
							// a successful login.
							setResult(RESULT_CODE);
							Toast.makeText(getApplicationContext(), R.string.login_success, Toast.LENGTH_SHORT).show();
							// 初始化Socket
							loginSuccessInitSocket();
							LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
							// The business type and message from the launching intent are passed
							// along so event listeners can tell which request caused the login.
							loginSuccessEvent.setRequestCode(businessType);
							loginSuccessEvent.setBusinessMsg(businessMsg);
							loginSuccessEvent.setContext(LoginActivity.this);
							EventControler.getDefault().post(loginSuccessEvent);

							dealStartApp();
							finish();
						}

						@Override
						public void failed(String errorMessage) {
							System.out.println("NOOK11111111111");
							hideLoading();
							// A null or empty server error is replaced with the generic
							// login-failed text.
							if(errorMessage == null || errorMessage.equals("")){
								errorMessage = getString(R.string.login_fail);
							}
							BaseToastV.getInstance(LoginActivity.this).showToastLong(errorMessage);
						}
					});
			// The loading indicator is shown after the task starts; both callbacks hide it.
			showLoading(getString(R.string.logining_holdon), true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.println("login onNewIntent");
		Bundle extras = null;
		if(intent != null){
			extras = intent.getExtras();
		}
		if (extras != null) {
			forceLogin = extras.getBoolean(FORCELOGIN);
			message_show  = extras.getString(SHOW_MESSAGE);
			loginrequire =(Loginrequire)extras.getSerializable(LOGIN_REQUIRE);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.println("login onSaveInstanceState");
		// The field text, password included, goes into the saved-state bundle; on restore the
		// account is set before the password because the account watcher clears the password.
		outState.putString("loginAccount", account_et.getText().toString());
		outState.putString("loginPass", password_et.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.println("login onRestoreInstanceState");
		loginAccout = savedInstanceState.getString("loginAccount");
		loginPass = savedInstanceState.getString("loginPass");
		account_et.setText(loginAccout);
		password_et.setText(loginPass);
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * The app id is cached on the first non-empty read; while it is empty, null is returned and
	 * nothing is cached, so the next call tries again.
	 */
	public static String getDefaultNewsId()
	{
		if(TextUtils.isEmpty(defaultNewsId))
		{
			String Id = AppSystem.getInstance().getAppId();
			if(!TextUtils.isEmpty(Id))
			{
				defaultNewsId = Id;
			}
			else
			{
				
				return null;
			}
			
		}
			
		return defaultNewsId;
	}
	
	public static boolean existDefaultNewsId()
	{
		return (getDefaultNewsId()!= null);
	}
	

	
	@Override
	public void onClick(View v) {
		if (v == registBt) {
			startActivity(new Intent(this, RegistWithCaptchaActivity.class));
		}
		if (v == loginBt) {
			if (inputMethodManagerisShow()) {
				hideSoftInputMethod(this);
			}
			loadApp();
		}
		if (v == forgetPasswordTv) {
			startActivity(new Intent(this, PhoneFindPasswordActivityNew.class));
		}
	}
	
	/**
	 * When the top task holds more than one activity, something remains after this screen closes
	 * and nothing else is done; otherwise the app's launch intent is started so that closing the
	 * login does not leave the app empty.
	 */
	private void dealStartApp(){
		
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
		if(tasks != null && tasks.get(0).numActivities > 1){
			return;
		}
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         
		startActivity(intent);
	}

	/**
	 * The login text keeps its normal color only when the account is non-empty and the password is
	 * 6 to 16 characters, the same limits loadApp enforces.
	 */
	public void sendOrNot() {
		if (isAccountOK(account)) {
			if (pass.length() >= 6 && pass.length() <= 16) {
				setSendButtonToNormal();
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

	/**
	 * Any non-null, non-empty string passes; the format is not checked.
	 */
	private boolean isAccountOK(String accoutn) {
		if (accoutn == null || accoutn.length() <= 0) {
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}
	/**
	 * 判断软键盘显示状态
	 * @return
	 */
	private boolean inputMethodManagerisShow() {
		// isActive reports whether any view is currently active for the input method, which
		// callers use as the keyboard-open test.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		return isOpen;
	}

	/**
	 * 关闭软键盘
	 * @param con
	 */
	public static void hideSoftInputMethod(Context con) {
		// Does nothing when the context is null or nothing has focus; the context must be an
		// Activity because of the casts.
		if(con != null){
			if(((Activity)con).getCurrentFocus() != null){
				InputMethodManager imm = (InputMethodManager)con.getSystemService(Context.INPUT_METHOD_SERVICE); 
				IBinder token = ((Activity)con).getCurrentFocus().getWindowToken();
				if(token != null){
					imm.hideSoftInputFromWindow(token,2);
				}
			}
		}
	}
	
	/**
	 * Does nothing when no original login response is stored. Otherwise it parses that response,
	 * reserializes its ContextDTO part as the message for OrgLoginTask and starts the socket with
	 * the app id and user id. The organization task is queued only when the login user id is
	 * non-empty; otherwise a JHException is built and only printed.
	 */
	public static void loginSuccessInitSocket() {
		String message = ContextDTO.getOriginString();
		if (message != null) {
			String userId = ContextDTO.getInstance().getLoginUserID();
			ContextDTO.ReturnInfo returnInfo = (ContextDTO.ReturnInfo) GsonUtil.parseMessage(message,
					ContextDTO.ReturnInfo.class);
			
			message = GsonUtil.format(returnInfo.getContextDTO());
			SocketApi.getInstance(
					AppSystem.getInstance().getContext()).initSocket(
							AppSystem.getInstance().getAppId(), ContextDTO.getUserId());
			OrgLoginTask orgLoginTask = new OrgLoginTask(AppSystem.getInstance().getContext(), userId, message, new ITaskCallBack(){

				@Override
				public void success(Object result) {
					// On success, status code 1 is recorded for the last user id, and then the CCP
					// success event and an "oa_msg" socket-init event are posted.
					UpdateOrgInfoUtils.getInstance().setUserStatusCode(AppSystem.getInstance().getContext(), ILoginService.getIntance().getLastUserId(), 1);
					
					LoginSuccessNotifyCCPEvent loginSuccessNotifyCCPEvent = new LoginSuccessNotifyCCPEvent();
					EventControler.getDefault().post(loginSuccessNotifyCCPEvent);
					InitSocketEvent initSocketEvent = new InitSocketEvent();
					initSocketEvent.setContext(AppSystem.getInstance().getContext());
					initSocketEvent.setMsgType("oa_msg");
					EventControler.getDefault().post(initSocketEvent);
				
				}

				@Override
				public void fail(Object result) {
					LoginFailNotifyCCPEvent loginFailNotifyCCPEvent = new LoginFailNotifyCCPEvent();
					// The failure result is cast to String for the error event.
					loginFailNotifyCCPEvent.setError((String)result);
					EventControler.getDefault().post(loginFailNotifyCCPEvent);
				}});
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
	 * A third-party login reported through the event bus gets the same socket and organization
	 * setup as a password login.
	 */
	public void onEventMainThread(ThirdLoginEvent event) {
		loginSuccessInitSocket();
	}

	
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case SHOWDIALOG:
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
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}

		return dialog;
	}


	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		// Shows the launch message at most once, guarded by hasShow.
		if(!hasShow && !TextUtils.isEmpty(message_show)){
			hasShow = true;
			showDialog(SHOWDIALOG, null);
		}
		
		if(loginrequire != null){
			// Account first, since its watcher clears the password. performClick then runs
			// onClick, which validates and logs in through loadApp, and nulling loginrequire keeps
			// a later resume from logging in again.
			account_et.setText(loginrequire.getLogin_account());
			password_et.setText(loginrequire.getLogin_pwd());
			loginBt.performClick();
			loginrequire = null;
		}
		super.onResume();
	}

}
