/*
 * Runs the SMS-code login screen: the user types a phone account and a 6–16 character verification
 * code, can request a code by SMS, and submits both to LoginTask. Static
 * startLogin/startLoginForResult overloads either hand off to the application's IdealLogin or
 * launch this activity with extras that onCreate, onNewIntent and onResume read back. On success
 * it posts LoginSuccessEvent and calls loginSuccessInitSocket, which starts the message socket and
 * queues an OrgLoginTask on a shared static executor. A global-layout listener and onKeyUp share
 * soft-keyboard state, so that a back press that only closes the keyboard does not also close the
 * screen. An optional third-party login view and an inline verification web page are added into
 * container layouts when needed.
 */
package com.jh.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.NewsPushDialog;
import com.jh.common.findpassword.ZSHPictureCaptchaActivity;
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
import com.jh.common.regisiter.bean.ChangeAccountAuthCodeWithPicDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.GetSecurityCodeNoPicValidateCodeTask;
import com.jh.common.regisiter.view.CaptchaViewNew;
import com.jh.common.regisiter.view.GetSecurityCodeButton;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.common.utils.SmsUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponentinterface.event.InitSocketEvent;
import com.jh.event.LoginAuthenVerificationEvent;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.getcode.GetCodeManager;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.GetWebIP;
import com.jh.net.NetStatus;
import com.jh.ui.interfaces.IWidget;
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

import org.apache.http.Header;

/**
 * Listens for clicks on the title button, the login button and the register widget. Layout-bound
 * handlers (passwordLoginListener, securityCodeClickListener) take a View argument.
 */
public class ZSHVerificationLoginActivity extends ILoginSuccessActivity implements
        View.OnClickListener {
    /**
     * Passed to setResult after a successful login, so a caller that used startLoginForResult
     * receives 2000 as resultCode.
     */
    public static final Integer RESULT_CODE = 2000;
    /**
     * When true, both the back key and the title button only show a "login first" toast and never
     * finish the activity.
     */
    private boolean forceLogin;
    private String account;
    private final static String ACCOUNT_HAS_REGIST ="400";// 账号已经存在
    private final static String FORCELOGIN = "forcelogin";
    private final static String SHOW_MESSAGE = "showMessage";
    private final static String LOGIN_REQUIRE = "loginRequire";
    private final static String BUSINESS_MESSAGE = "businessMsg";
    private final static String BUSINESS_TYPE = "businessType";
    public static final String LOGIN_BROADCAST = "com.jh.login.broadcast";
    public static final String LOGIN_BROADCAST_CONTENT = "login_content";
    private String loginPass;
    private String loginAccout;
    /**
     * Dialog id handled in onCreateDialog and requested from onResume when a startup message is
     * present.
     */
    private static final int SHOWDIALOG = 1001;
    /**
     * Ensures message_show is displayed at most once for this instance; onCreate resets it,
     * onNewIntent does not.
     */
    private boolean hasShow;
    private String message_show;
    private Loginrequire loginrequire;
    private String businessMsg;
    /**
     * -1 means "not supplied": startLogin skips the extra for -1 and onCreate reads it with -1 as
     * default; the value becomes the request code of LoginSuccessEvent.
     */
    private int businessType;
    private Button loginBt;
    private IWidget registBt;
    private String captchaText;
    private ImageButton ib_titlerl;
    private ScrollView scrollView;
    private int scrollHeight;

    /**
     * Captured in init from the login button's initial text color and reapplied by
     * setSendButtonToNormal.
     */
    private int normalColor;
    private int unnormalColor = 0xFF888888;

    /**
     * Regex for exactly eleven digits, e.g. "13800000000" matches and "1380000000" (ten digits)
     * does not; used before requesting an SMS code.
     */
    private String elevenDigtalPattern = "^[0-9]{11}$";
    private String digtalPattern = "^[0-9]$";
    private Context mContext;
    private long firstTime;

    private MyPhoneEditText account_et;
    private EditText validateCode_et;
    private String validateCode;
    private AliyunAuthenDTO aliyunAuthenDTO;
    private CaptchaViewNew captcha_layout;
    private GetSecurityCodeButton registerSecuritycodeBT;
    private String aliyunAuthen;
    // 多线程并发执行队列
    private static ConcurrenceExcutor excutor = new ConcurrenceExcutor(10);
    private LinearLayout thirdloginViewLL;
    private IThirdLoginView thirdView;
    private IThirdLoginProvider loginProvider;
    private boolean inBackPressed;
    /**
     * Set by the global layout listener while the visible frame is shrunk by more than 100 px,
     * read by onKeyUp.
     */
    private boolean isSoftKeyBoardShow = false;
    /**
     * True only between the layout pass that sees the keyboard close and the next back key or
     * keyboard reopen.
     */
    private boolean lastSoftKeyBoardStatus = false;
    /**
     * Time the keyboard was seen closing; onKeyUp swallows a back press arriving within 200 ms of
     * it.
     */
    private long softKeyBoardHidenTime = 0;
    private boolean isStartThirdLogin = false;
    /**
     * Countdown length in seconds for the "get code" button; init resumes the timer if the
     * previous request is newer than this.
     */
    private int delayTime = 120;
    /**
     * Static so the countdown survives recreating the activity; 0 means no pending request, which
     * makes the elapsed time huge and skips resuming the timer.
     */
    public static long lastAuthCodeTimeRegist = 0;
    private LinearLayout jh_web_view;
    // web view设为成员变量，以免重复创建
    private View mWebView;
    /**
     * Session string filled by YunCeng.GetSession in init and sent with each login request.
     */
    private String deviceToken;

    static GetWebIP getIPservice;

    public static void setGetIPservice(GetWebIP getIPservice) {
        ZSHVerificationLoginActivity.getIPservice = getIPservice;
    }

    /**
     * 验证用户是否登录
     * @param context
     * @return
     */
    public static boolean validLogin(Context context) {
        // Returns false and opens the login screen when ILoginService reports no logged-in user;
        // otherwise returns true with no side effect.
        boolean isLogin = true;
        if (!ILoginService.getIntance().isUserLogin()) {
            startLogin(context);
            isLogin = false;
        }
        return isLogin;
    }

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

        // If the application supplies an IdealLogin, it takes over and no extras are used;
        // otherwise this activity is started with the arguments as intent extras.
        IdealLogin idealLogin = ((PublicApplication) context
                .getApplicationContext()).getIdealLogin();
        if (idealLogin != null) {
            idealLogin.dealLogin();
        } else {
            Intent intent = new Intent();
            // Keys here must match those read in onCreate and onNewIntent.
            intent.putExtra(FORCELOGIN, forceLogin);
            intent.putExtra(SHOW_MESSAGE, showMessage);
            intent.putExtra(SHOW_MESSAGE, showMessage);
            if (loginrequire != null) {
                intent.putExtra(LOGIN_REQUIRE, loginrequire);
            }
            // Empty business messages are not stored, so onCreate reads null for them.
            if (!TextUtils.isEmpty(businessMsg)) {
                intent.putExtra(BUSINESS_MESSAGE, businessMsg);
            }
            // The shorter overloads pass 0, which is not -1 and is therefore stored; onCreate then
            // reads 0 rather than the -1 default.
            if (businessType != -1) {
                intent.putExtra(BUSINESS_TYPE, businessType);
            }
            intent.setClass(context, ZSHVerificationLoginActivity.class);
            // NEW_TASK lets a non-Activity context (such as the application) start the screen;
            // CLEAR_TOP returns to an existing instance, which then receives the extras in
            // onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startLogin(Context context, boolean forceLogin) {
        startLogin(context, forceLogin, "");
    }

    public static void startLogin(Context context) {
        startLogin(context, false);
    }

    public static void startLoginForResult(Context context, int requestCode) {
        // Casts context to Activity in the non-IdealLogin branch, so callers must pass an Activity
        // there to receive onActivityResult.
        IdealLogin idealLogin = ((PublicApplication) context
                .getApplicationContext()).getIdealLogin();
        if (idealLogin != null) {
            
            idealLogin.dealLogin();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ZSHVerificationLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startLoginForResult(Context context, int requestCode, ILoginSuccess callBack) {
        IdealLogin idealLogin = ((PublicApplication) context
                .getApplicationContext()).getIdealLogin();
        
        // The callback is registered before the branch, so it is in place whether IdealLogin or
        // this activity handles the login; the back key and title button clear it again on cancel.
        LoginTask.setLoginCallBack(callBack);
        
        if (idealLogin != null) {
            idealLogin.dealLogin();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ZSHVerificationLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_zsh_verification);
        // Registration is what routes ThirdLoginEvent and LoginAuthenVerificationEvent to the
        // onEventMainThread methods; onDestroy unregisters.
        EventControler.getDefault().register(this);
        mContext = this;
        // init must run before the extras and prefill steps below because they write into views it
        // looks up.
        init();
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }

        // A launch without extras keeps the field defaults, so forceLogin is false and
        // businessType stays 0 rather than -1.
        if (bundle != null) {
            forceLogin = bundle.getBoolean(FORCELOGIN);
            hasShow = false;
            message_show = bundle.getString(SHOW_MESSAGE);

            loginrequire = (Loginrequire) bundle.getSerializable(LOGIN_REQUIRE);
            businessMsg = bundle.getString(BUSINESS_MESSAGE);
            businessType = bundle.getInt(BUSINESS_TYPE, -1);
        }
        // Prefills the last account only when the most recent login was not third-party;
        // setInitData may overwrite it afterwards.
        if (!SharedPreferencesUtil.getInstance().isLastestLoginISThirdpart()) {
            loginAccout = SharedPreferencesUtil.getInstance().getAccount();
            account_et.setTexts(loginAccout);
        }

        dealThirdLogin();
        final View scrollToView = (View) findViewById(R.id.password_login);

        // Runs on every layout pass of the root view and uses the height lost from the visible
        // window frame to decide whether the soft keyboard is up.
        final View activityRootView = findViewById(R.id.loginactivityrootlayout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);
                        // Example: root height 1920, visible frame top 60 and bottom 1100 gives
                        // 1920 - 1160 = 760, above 100, so the keyboard counts as shown; with
                        // bottom 1860 the difference is 0.
                        int heightDiff = activityRootView.getRootView()
                                .getHeight()
                                - (r.bottom + r.top);

                        if (heightDiff > 100) {

                            isSoftKeyBoardShow = true;
                            lastSoftKeyBoardStatus = false;
                            softKeyBoardHidenTime = 0l;
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            // Adds how far the bottom of the password_login view sits below the
                            // visible frame bottom, e.g. top at 1000 with height 120 and frame
                            // bottom 1100 adds 20. The sum builds on the previous value and is
                            // reset to 0 only once the keyboard is gone.
                            scrollHeight = scrollHeight + location[1]
                                    + scrollToView.getHeight() - r.bottom;
                        } else {
                            scrollHeight = 0;
                            // Only a shown-to-hidden transition stamps the hide time that onKeyUp
                            // compares against.
                            if (isSoftKeyBoardShow) {
                                lastSoftKeyBoardStatus = true;
                                softKeyBoardHidenTime = System
                                        .currentTimeMillis();
                            }

                            isSoftKeyBoardShow = false;
                        }
                        // Scrolls to 0 when the keyboard is hidden, since scrollHeight was just
                        // reset.
                        scrollView.smoothScrollTo(0, scrollHeight);
                    }
                });

        // Runs last so a scheme-provided account wins over the saved login account.
        setInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping focus when leaving the screen keeps the input fields from holding focus and the
        // keyboard on return.
        account_et.clearFocus();
        validateCode_et.clearFocus();
    }

    private void dealThirdLogin() {
        loginProvider = (IThirdLoginProvider) ImplerControl
                .getInstance().getImpl(ThirdLoginConstants.ThirdLogin,
                        "IThirdLoginProvider", null);
        // The third-party block is skipped entirely unless the provider exists and reports its
        // show condition, so thirdView stays null and onActivityResult forwards nothing.
        if (loginProvider != null && loginProvider.hasShowCondition()
                ) {
            thirdView = loginProvider.getThirdLoginView(this);
            thirdView
                    .setLoginStatusChangeListener(new IThirdLoginStatusChange() {

                        // The success and bind callbacks close the screen; the error and cancel
                        // callbacks only toast and hide the progress indicator, leaving the user
                        // on this screen.
                        @Override
                        public void onSucess(ThirdLoginType thirdType) {
                            showCenteredToast("登录成功");
                            isStartThirdLogin = false;
                            hideLoading();

                            finish();

                        }

                        @Override
                        public void onStart(ThirdLoginType thirdType) {
                            showLoading("登录验证中...");
                            isStartThirdLogin = true;
                        }

                        @Override
                        public void onError(ThirdLoginType thirdType,
                                String erromsg) {
                            showCenteredToast("登录失败");
                            isStartThirdLogin = false;
                            hideLoading();

                        }

                        @Override
                        public void onCancel(ThirdLoginType thirdType) {
                            showCenteredToast("登录取消");
                            isStartThirdLogin = false;
                            hideLoading();

                        }

                        @Override
                        public void onBind(ThirdLoginType thirdType) {
                            hideLoading();
                            finish();

                        }
                    });
            if (thirdView != null) {
                thirdloginViewLL.removeAllViews();
                // A View may have only one parent, so a view reused from an earlier screen is
                // detached before being added here.
                if (((View) thirdView).getParent() != null) {
                    ((ViewGroup) ((View) thirdView).getParent()).removeAllViews();
                }
                thirdloginViewLL.addView((View) thirdView);
                thirdloginViewLL.setVisibility(View.VISIBLE);
            } else {
                thirdloginViewLL.setVisibility(View.GONE);
            }
        }

    }

    private void showCenteredToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showCenteredToast(int viewid) {
        Toast toast = Toast.makeText(this, getString(viewid), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (thirdView != null) {
            // Lets the third-party view receive results of activities it started, such as an
            // external authorization screen.
            thirdView.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setInitData() {
        String account = SharePreferenceScheme.getInstance(this)
                .getAccount();
        // Only a non-empty scheme account replaces the field; the scheme preferences are cleared
        // either way, so the prefill applies to one launch only.
        if (!TextUtils.isEmpty(account)) {
            account_et.setTexts(account);
        }
        SharePreferenceScheme.getInstance(this).clear();
    }

    @Override
    public void init() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ib_titlerl = (ImageButton) findViewById(R.id.ib_titlerl);
        ib_titlerl.setOnClickListener(this);

        loginBt = (Button) findViewById(R.id.load_buttong);
        // Read once from the button's initial state and used later to restore its color.
        normalColor = loginBt.getCurrentTextColor();
        loginBt.setOnClickListener(this);

        account_et = (MyPhoneEditText) findViewById(R.id.load_account);
        // account and validateCode mirror the trimmed field text and are kept current by the
        // watchers; sendOrNot reads them.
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
                // Clearing the code field here fires the code watcher too, so sendOrNot runs again
                // with an empty code.
                account = s.toString().trim();
                // 改变账户是取消验证码
                validateCode_et.setText("");
                sendOrNot();
            }

        });

        validateCode_et = (EditText) findViewById(R.id.load_validateCode);
        validateCode = validateCode_et.getText().toString().trim();
        validateCode_et.addTextChangedListener(new TextWatcher() {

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
                validateCode = s.toString().trim();
                sendOrNot();
            }

        });

        registerSecuritycodeBT = (GetSecurityCodeButton) findViewById(R.id.get_verification_code);
        // Seconds since the last code request, e.g. a request 45 s ago gives 45 < 120, so the
        // button resumes its countdown from 45 instead of being clickable.
        int delayTime1 = (int) (((System.currentTimeMillis() - lastAuthCodeTimeRegist) / 1000));
        if (delayTime1 < delayTime) {
            registerSecuritycodeBT.setTempDelayTime(delayTime1);
            registerSecuritycodeBT.startTimer();
        }
        thirdloginViewLL = (LinearLayout) findViewById(R.id.thirdloginViewLL);
        jh_web_view = (LinearLayout) findViewById(R.id.linearLayout_jh_web_view);
        StringBuffer deviceToken1 = new StringBuffer();
        // GetSession writes the session into the passed StringBuffer rather than returning it.
        YunCeng.GetSession(deviceToken1);
        deviceToken = deviceToken1.toString();
    }

    /**
     * 接收短信
     */
    @Override
    public void ReceiverSms(String body, String phoneFrom) {
        super.ReceiverSms(body, phoneFrom);
        // Only bodies starting with the bracketed signature are treated as verification messages;
        // all digits found in such a body are written to the code field, which runs the watcher
        // and sendOrNot.
        if (!TextUtils.isEmpty(body)
                && body.startsWith("【示例签名】")) {// 签名
            String verificationCode = SmsUtils.getNumbers(body);
            validateCode_et.setText(verificationCode);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // First back press while the keyboard is open only hides the keyboard.
            if (isSoftKeyBoardShow) {
                lastSoftKeyBoardStatus = false;
                softKeyBoardHidenTime = 0l;
                hideSoftInputMethod(this);
            } else {
                if (lastSoftKeyBoardStatus) {
                    long curTime = System.currentTimeMillis();
                    // If the keyboard closed less than 200 ms ago, e.g. hidden at t=1000 and key
                    // up at t=1150, the back key is consumed so the same press does not also close
                    // the screen.
                    if (curTime - softKeyBoardHidenTime < 200L) {
                        lastSoftKeyBoardStatus = false;
                        softKeyBoardHidenTime = 0l;
                        return true;
                    }
                }

                // Same cancel path as the title button: with forceLogin the user is told to log
                // in; otherwise a cancel is broadcast, the launcher activity is restarted if
                // needed, and the pending callback is dropped before finishing.
                if (forceLogin) {

                    showCenteredToast(
                            R.string.login_first);
                } else {
                    ILoginService.getIntance().sendLoginCancel(mContext);
                    dealStartApp();
                    LoginTask.setLoginCallBack(null);
                    finish();
                }
            }
        }

        // Returns true for every key, so onKeyUp handling by the superclass never runs.
        return true;
    }

    private void loadApp() {
        String curProcessName = MultiDexApplication.getProcessName(this, android.os.Process.myPid());
        System.out.println("xyt:the current process is :" + curProcessName);
        // Marks this as a non-third-party login, which makes onCreate prefill the saved account
        // next time.
        SharedPreferencesUtil.getInstance().setLastestLoginISThirdpart(false);
        account = account_et.getText().toString().trim();
        validateCode = validateCode_et.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty account, then empty code, then
        // codes of 1–5 or more than 16 characters; e.g. "12345" (length 5) shows the code-not-null
        // toast.
        if (account.length() == 0) {
            showCenteredToast(R.string.input_account_first_please);
        } else if (validateCode.length() == 0) {
            showCenteredToast(R.string.authcode_not_null);
        } else if((validateCode.length()>0) &&(validateCode.length()) < 6){
            showCenteredToast(R.string.authcode_not_null);
        } else if (validateCode.length() > 16) {
            showCenteredToast(R.string.authcode_not_null);
        } else {
            // aliyunAuthen is null unless a LoginAuthenVerificationEvent supplied it; the result
            // arrives through the ILoginResult callbacks.
            new LoginTask(this).asyncLoginValidateCode(account,
                    validateCode,aliyunAuthen,deviceToken, new LoginTask.ILoginResult() {

                        @Override
                        public void success(String loginAccount,
                                String loginPass) {
                            System.out.println("AreYOuOK11111111111");
                            LoginAPPTypeManager.getInstance()
                                    .getUserIdentity(
                                            new LoginAppTypeCallBack() {

                                                @Override
                                                public void apptype(
                                                        int apptype, String orgId,
                                                        String orgCreatorId) {
                                                    // Only app type 2 triggers GetCodeManager.getCode;
                                                    // other types ignore the identity callback.
                                                    if (apptype == 2) {
                                                        GetCodeManager.getCode(null);
                                                    }
                                                }
                                            });
                            hideLoading();
                            // Result code 2000 reaches callers that used startLoginForResult.
                            setResult(RESULT_CODE);
                            Toast.makeText(getApplicationContext(),
                                    R.string.login_success, Toast.LENGTH_SHORT)
                                    .show();

                            // Starts the socket and organization task before the success event is
                            // posted and the screen finishes.
                            loginSuccessInitSocket();
                            LoginSuccessEvent successEvent = new LoginSuccessEvent();
                            // Passes the businessType and businessMsg from the launch extras so
                            // subscribers can tell which business flow requested the login.
                            successEvent.setRequestCode(businessType);
                            successEvent
                                    .setBusinessMsg(businessMsg);
                            successEvent.setContext(ZSHVerificationLoginActivity.this);
                            EventControler.getDefault().post(successEvent);
                            // Restarts the app's launcher activity if this screen is the only one
                            // in its task, so finishing does not leave the user with no screen.
                            dealStartApp();
                            finish();
                        }

                        @Override
                        public void failed(String errorMessage) {
                            System.out.println("NOOK11111111111");
                            hideLoading();
                            // A null or empty error falls back to the generic login-failure
                            // string.
                            if (errorMessage == null || errorMessage.equals("")) {
                                errorMessage = getString(R.string.login_fail);
                            } else if (errorMessage.equals("601")) {
                                errorMessage = "";
                                // 需要用户输入验证码时，自动打开网页
                                if (mWebView == null) {
                                    // The web view is created and attached only once; later "601"
                                    // failures just reload the same verification address in it.
                                    mWebView = YJViewUtils
                                            .getJHWebView(ZSHVerificationLoginActivity.this);
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    mWebView.setLayoutParams(params);
                                    jh_web_view.setVisibility(View.VISIBLE);
                                    jh_web_view.addView(mWebView);
                                    YJViewUtils.loadUrl(mWebView,
                                            PublicUrls.getLoginVerificationAddress());
                                } else {
                                    YJViewUtils.loadUrl(mWebView,
                                            PublicUrls.getLoginVerificationAddress());
                                }
                            } else {
                                // For any other error, an already visible verification page is
                                // reloaded so it matches the new attempt.
                                if (jh_web_view.getVisibility() == View.VISIBLE
                                        && mWebView != null) {
                                    YJViewUtils.loadUrl(mWebView,
                                            PublicUrls.getLoginVerificationAddress());
                                }
                            }
                            if (!TextUtils.isEmpty(errorMessage)) {
                                showCenteredToast(errorMessage);
                            }
                        }

                    });
            // Called after the task has been handed the callbacks; hideLoading in both callbacks
            // dismisses it.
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
        // Updates the launch arguments when CLEAR_TOP reuses this instance; businessMsg and
        // businessType keep their earlier values, and because hasShow is left as is, a new message
        // shows only if none was shown before.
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
        // The code field is saved under the "loginPass" key and restored into the same field by
        // onRestoreInstanceState.
        outState.putString("loginAccount", account_et.getText().toString());
        outState.putString("loginPass", validateCode_et.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.println("login onRestoreInstanceState");

        loginAccout = savedInstanceState.getString("loginAccount");
        loginPass = savedInstanceState.getString("loginPass");
        account_et.setTexts(loginAccout);
        validateCode_et.setText(loginPass);

        super.onRestoreInstanceState(savedInstanceState);

    }

    private static String defaultNewsId;

    public static String getDefaultNewsId() {
        // Caches the app id on first non-empty read; an empty app id returns null without caching,
        // so a later call tries again.
        if (TextUtils.isEmpty(defaultNewsId)) {
            String Id = AppSystem.getInstance().getAppId();
            if (TextUtils.isEmpty(Id)) {
                return null;
            }
            defaultNewsId = Id;
        }
        return defaultNewsId;
    }

    public static boolean existDefaultNewsId() {
        return getDefaultNewsId() != null;
    }

    @Override
    public void onClick(View v) {
        // The title button cancels the login the same way as the back key in onKeyUp.
        if (v == ib_titlerl) {
            if (inputMethodManagerisShow()) {

                hideSoftInputMethod(this);

            }
            if (forceLogin) {
                showCenteredToast(R.string.login_first);
            } else {
                ILoginService.getIntance().sendLoginCancel(mContext);
                dealStartApp();
                LoginTask.setLoginCallBack(null);
                finish();
            }
        }

        // Opening registration discards any stored verification result so it is not reused for a
        // different account.
        if (v == registBt) {
            startActivity(new Intent(this, ZSHRegisterActivity.class));
            aliyunAuthenDTO = null;
            aliyunAuthen = null;
        }

        if (v == loginBt) {
            if (inputMethodManagerisShow()) {

                hideSoftInputMethod(this);

            }
            loadApp();
        }

    }

    private void dealStartApp() {

        // Asks for the two most recent tasks and checks only the first; a null list or a first
        // task holding one activity means this screen is alone, so the launcher activity is
        // started.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager
                .getRunningTasks(2);
        if (list == null
                || list.get(0).numActivities <= 1) {// 判断loginActivity是否为该应用的最底层activity
            Intent intent = getPackageManager().getLaunchIntentForPackage(
                    getPackageName());
            // CLEAR_TOP brings an existing launcher activity back to the top of its task instead
            // of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 判断发送按钮是否显示
     */

    public void sendOrNot() {
        // Applies the normal text color only for a non-empty account and a code length of 6 to 16,
        // the same range loadApp accepts.
        if (isAccountOK(account)) {
            if (validateCode.length() >= 6 && validateCode.length() <= 16) {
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
     * Only checks for non-empty text; the phone-number regex check is the two-argument overload
     * below.
     */
    private boolean isAccountOK(String accoutn) {
        return (accoutn != null && accoutn.length() > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so events stop reaching a destroyed activity.
        EventControler.getDefault().unregister(this);
    }

    private boolean inputMethodManagerisShow() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports InputMethodManager.isActive() for the app, used here as the gate before hiding
        // the keyboard.
        boolean isOpen = imm.isActive();
        return isOpen;
    }

    public static void hideSoftInputMethod(Context con) {
        // Casts con to Activity and does nothing when no view has focus, since the window token
        // comes from the focused view.
        if (con != null && ((Activity) con).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) con
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder binder = ((Activity) con).getCurrentFocus().getWindowToken();
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void loginSuccessInitSocket() {
        // Does nothing unless a stored context string exists; its inner ContextDTO is
        // re-serialized to JSON and passed to OrgLoginTask.
        String contextString = ContextDTO.getOriginString();
        if (contextString != null) {
            String userId = ContextDTO.getInstance().getLoginUserID();
            ContextDTO.ReturnInfo returnInfo = GsonUtil.parseMessage(contextString,
                    ContextDTO.ReturnInfo.class);
            contextString = GsonUtil.format(returnInfo.getContextDTO());
            // Starts the message socket for the current app id and user before the organization
            // request is queued.
            SocketApi.getInstance(AppSystem
                    .getInstance().getContext())
                    .initSocket(AppSystem.getInstance()
                            .getAppId(), ContextDTO
                            .getUserId());
            OrgLoginTask orgLoginTask = new OrgLoginTask(
                    AppSystem.getInstance().getContext(),
                    userId, contextString,
                    new ITaskCallBack() {
                        // On success the last user's status code is set to 1, then login-success
                        // and socket-init ("oa_msg") events are posted in that order.
                        @Override
                        public void success(
                                Object object) {
                            UpdateOrgInfoUtils
                                    .getInstance()
                                    .setUserStatusCode(AppSystem.getInstance().getContext(),ILoginService
                                                    .getIntance()
                                                    .getLastUserId(),
                                            1);
                            LoginSuccessNotifyCCPEvent
                                    loginSuccessNotifyCCPEvent = new LoginSuccessNotifyCCPEvent();
                            EventControler
                                    .getDefault()
                                    .post(loginSuccessNotifyCCPEvent);
                            InitSocketEvent initSocketEvent = new InitSocketEvent();
                            initSocketEvent
                                    .setContext(AppSystem
                                            .getInstance()
                                            .getContext());
                            initSocketEvent
                                    .setMsgType("oa_msg");
                            EventControler
                                    .getDefault()
                                    .post(initSocketEvent);
                        }

                        @Override
                        public void fail(Object object) {
                            // The failure payload is cast to String and forwarded in
                            // LoginFailNotifyCCPEvent.
                            LoginFailNotifyCCPEvent loginFailNotifyCCPEvent = new LoginFailNotifyCCPEvent();
                            loginFailNotifyCCPEvent
                                    .setError((String) object);
                            EventControler.getDefault()
                                    .post(loginFailNotifyCCPEvent);
                        }
                    });
            // Queued on the static executor shared by all callers; an empty user id skips the
            // request.
            if(!TextUtils.isEmpty(userId)){
                excutor.appendTask(orgLoginTask);
            }else{
                // The exception is created and caught at once, so only a stack trace is printed
                // and the caller continues.
                try {
                    throw new JHException("Network_requests_userId_is_empty");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
        }
    }

    public void onEventMainThread(ThirdLoginEvent event) {
        // A completed third-party login reuses the same socket and organization setup as the code
        // login.
        loginSuccessInitSocket();
    }

    public void onEventMainThread(LoginAuthenVerificationEvent event) {
        // Binds the verification result to the current account, serializes it into aliyunAuthen
        // and clicks login, so loadApp resubmits with it.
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
        // Builds a one-button dialog showing message_show; the button only dismisses it and the
        // right button is hidden.
        case SHOWDIALOG:
            NewsPushDialog dia = new NewsPushDialog(ZSHVerificationLoginActivity.this,
                    false);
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

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        // The message dialog is shown once per instance and before any automatic login below.
        if (!hasShow && !TextUtils.isEmpty(message_show)) {
            hasShow = true;
            showDialog(SHOWDIALOG, null);
        }
        // Credentials passed through loginrequire are written into the account and code fields and
        // submitted right away; nulling the field keeps later resumes from submitting again.
        if (loginrequire != null) {
            account_et.setTexts(loginrequire.getLogin_account());
            validateCode_et.setText(loginrequire.getLogin_pwd());
            loginBt.performClick();
            loginrequire = null;
        }

        super.onResume();
    }

    private boolean isAccountOK(String accoutn, boolean toast) {
        boolean isOK = false;

        // The parameter is a regular expression that the whole field text must match, e.g.
        // elevenDigtalPattern; toast selects whether a failure shows an empty or invalid-phone
        // message.
        if (TextUtils.isEmpty(account_et.getText().toString())) {
            if (toast) {
                showCenteredToast(
                        R.string.input_phone);
            }
        } else {
            if (account_et.getText().toString().matches(accoutn)) {
                isOK = true;
            } else {
                if (toast) {
                    showCenteredToast(
                            R.string.input_phone_err);
                }
            }
        }
        return isOK;

    }

    private void getSecurityCodeFormWeb() {
        // Stops unless the account is exactly eleven digits, showing a toast explaining why.
        if (isAccountOK(elevenDigtalPattern, true)) {
        } else {
            return;
        }
        // While the countdown is running the request is skipped, so repeated taps do not send
        // extra codes.
        if (!registerSecuritycodeBT.isTimer()) {
            // The timer and timestamp are set only with a network connection, but the request
            // below is still built and run without one.
            if (NetStatus.hasNet(this)) {
                registerSecuritycodeBT.startTimer();
                lastAuthCodeTimeRegist = System.currentTimeMillis();
            }
            ChangeAccountAuthCodeWithPicDTO accountdto = new ChangeAccountAuthCodeWithPicDTO();
            // Type 3 is also passed to the picture-captcha screen below, so both requests use the
            // same code type.
            accountdto.setGenAuthCodeType(3);
            accountdto.setNewAccount(account_et.getText().toString());
            accountdto.setPicAuthCode(captchaText);
            SecurityCodeReqestDTO reqDto = new SecurityCodeReqestDTO();
            reqDto.setChangeAccountDTO(accountdto);
            Header[] headers = null;
            // Cookies from the captcha view are sent with the request when that view exists;
            // otherwise headers stay null.
            if (captcha_layout != null) {
                headers = captcha_layout.getResCookie();
            }
            GetSecurityCodeNoPicValidateCodeTask getSecurityCodeTask = new GetSecurityCodeNoPicValidateCodeTask(
                    headers, this, reqDto ,new resultCallBack<String>() {

                        @Override
                        public void success(String result) {
                            // Shows the server message and, if a captcha view exists, fetches a
                            // fresh captcha picture.
                            showCenteredToast(result);
                            if (captcha_layout != null) {
                                captcha_layout.getCaptchaPic();
                            }
                        }

                        @Override
                        public void failed(String errMsg) {
                            if (!TextUtils.isEmpty(errMsg)) {
                                showCenteredToast(errMsg);
                            }
                            // Any failure stops the countdown and zeroes the timestamp so the user
                            // can request again immediately.
                            registerSecuritycodeBT.stopTimer();
                            lastAuthCodeTimeRegist = 0;
                        }

                        @Override
                        public void failed(String errMsg, String statusCode) {
                            // For status "400" a dialog shows the server message; dismissing it
                            // stops the timer, resets the timestamp and clears the account field.
                            if (ACCOUNT_HAS_REGIST.equals(statusCode)) {
                                Dialog alertDialog = new AlertDialog.Builder(ZSHVerificationLoginActivity.this)
                                        .setTitle("提示")
                                        .setMessage(errMsg)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (captcha_layout != null) {
                                                    captcha_layout.getCaptchaPic();
                                                }
                                            }
                                        })
                                        .create();
                                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        registerSecuritycodeBT.stopTimer();
                                        lastAuthCodeTimeRegist = 0;
                                        account_et.setText("");
                                    }
                                });

                                alertDialog.show();

                            } else {

                                // For other statuses a null message becomes a generic failure
                                // text, and a message asking for picture-captcha verification also
                                // opens ZSHPictureCaptchaActivity with the account and code type
                                // 3.
                                registerSecuritycodeBT.stopTimer();
                                lastAuthCodeTimeRegist = 0;
                                if (errMsg == null) {
                                    errMsg = "获取验证码失败";
                                } else {
                                    if (errMsg.contains("请用图片验证码认证")) {
                                        Intent i = new Intent();
                                        i.putExtra("account",
                                                account_et.getText()
                                                        .toString());
                                        i.putExtra("genAuthCodeType", 3);
                                        i.setClass(ZSHVerificationLoginActivity.this,
                                                ZSHPictureCaptchaActivity.class);
                                        startActivity(i);
                                    }
                                }
                                showCenteredToast(errMsg);
                            }
                        }
                    });
            // The task is run through executeExclude from the base class.
            executeExclude(getSecurityCodeTask);
        }
    }




    /**
     * Switches to the password login screen and finishes this one so it does not remain
     * underneath.
     */
    public void passwordLoginListener(View v){

        Intent i = new Intent();
        i.setClass(this,ZSHLoginActivity.class);
        startActivity(i);
        finish();

    }

    /**
     * Delegates to getSecurityCodeFormWeb, which validates the phone number and applies the
     * countdown rules.
     */
    public  void securityCodeClickListener(View v)  {
        getSecurityCodeFormWeb();
    }

}
