/*
 * Base class for live player views that covers the player with an authorization overlay.
 * Subclasses build their layout in initView and set rl_player_root, into which the overlay is
 * added hidden. setLiveAuth then runs checkAuth, which, depending on the check result and the
 * login state, either hides the overlay or shows one of its panels: not logged in, no permission,
 * error, or loading. The login and refresh buttons lead into the login flow and into
 * LiveAuthUtils.refreshAuth, whose callbacks pick the final panel. Each panel change updates
 * mIsHaveAuth and calls the matching abstract hook.
 */
package com.jh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.callback.IRefreshAuthCallback;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.dto.ResLiveAuthDto;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.utils.LiveAuthUtils;
import com.pelmedor.commonlib.R;

public abstract class LivePlayerViewBase extends RelativeLayout implements
        LoginCallback, View.OnClickListener {
    /**
     * Overlay inflated from view_clound_live_player_auth; its four panels are switched so that at
     * most one shows at a time.
     */
    private View mAuthView;
    protected View mView;
    protected RelativeLayout rl_player_root;
    private RelativeLayout rl_not_login;
    private RelativeLayout rl_no_auth;
    private RelativeLayout rl_auth_error;
    private RelativeLayout rl_loading;

    private String mLiveId;
    private String mStoreId;
    protected LiveEnum.LiveType mLiveType = LiveEnum.LiveType.ALI;
    protected boolean mIsCheckAuth = false;     // 是否验证权限
    protected boolean mIsHaveAuth = false;      // 是否有权限(验证完权限以后才会使用，作为对外暴露的属性使用)
    private ResLiveAuthDto mCameraAuth = null;  // 直播权限校验数据
    /**
     * When true, the overlay's return button is hidden. Only the three-argument LiveType
     * constructor sets it, and it does so before initBaseView reads it.
     */
    protected boolean isContorReturn = false;
    /**
     * True only between gotoLogin and the first login event; the LoginCallback methods do nothing
     * while it is false.
     */
    private boolean mIsGotoLoging = false;
    // 权限的验证结果：AUTH_HAVE_AUTH 有权限;AUTH_NO_AUTH 没权限;AUTH_ERROR 异常
    protected int result = -1;

    /**
     * Called from every constructor before the overlay is built, which is before any subclass
     * field initializers run. It must assign rl_player_root for the overlay to be attached.
     */
    protected abstract void initView(Context context);

    /**
     * Each of the hooks onNoLogin, onNoAuth, onAuthError and onHaveAuth runs right after its panel
     * is shown or hidden; onBackClick runs after a tap on the return button.
     */
    protected abstract void onNoLogin();

    protected abstract void onBackClick();

    protected abstract void onNoAuth();

    protected abstract void onAuthError();

    protected abstract void onHaveAuth();

    public LivePlayerViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBaseView(context);
    }

    public LivePlayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseView(context);
    }

    public LivePlayerViewBase(Context context) {
        super(context);
        initBaseView(context);
    }

    public LivePlayerViewBase(Context context, LiveEnum.LiveType liveType) {
        super(context);
        this.mLiveType = liveType;
        initBaseView(context);
    }

    public LivePlayerViewBase(Context context, LiveEnum.LiveType liveType, boolean is) {
        super(context);
        this.isContorReturn = is;
        this.mLiveType = liveType;
        initBaseView(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_auth_return) {
            onBackClick();
        } else if (id == R.id.tv_login) {
            gotoLogin();
        } else if (id == R.id.tv_refresh) {
            refreshAuth();
        }
    }

    /**
     * Unregisters the login callback even when a login started by gotoLogin never reported back;
     * mIsGotoLoging is left as it was.
     */
    @Override
    protected void onDetachedFromWindow() {
        LoginReceiver.unregisterCallBack(getContext(), this);
        super.onDetachedFromWindow();
    }

    /**
     * The three LoginCallback methods act only on a login this view started. A successful login
     * re-runs authorization through refreshAuth, while a logout or a cancel shows the login panel
     * again. Both paths then end the pending login.
     */
    @Override
    public void logout(String userId) {
        if(mIsGotoLoging){
            showLoginView();
            loginFinished();
        }
    }

    @Override
    public void login(String userId, boolean isAnon) {
        if(mIsGotoLoging){
            refreshAuth();
            loginFinished();
        }
    }

    @Override
    public void loginCancel() {
        if(mIsGotoLoging){
            showLoginView();
            loginFinished();
        }
    }

    /**
     * 设置直播鉴权
     *
     * @param isCheckAuth 是否进行权限验证 true：是
     * @param camAuth     直播列表权限校验数据
     * @param storeId     店铺id
     * @param liveId      直播id
     */
    public void setLiveAuth(boolean isCheckAuth, ResLiveAuthDto camAuth, String storeId, String liveId) {
        // Stores the check inputs and starts the check at once. mIsHaveAuth is first set to the
        // opposite of isCheckAuth; the panel methods that checkAuth reaches may then overwrite it.
        this.mIsCheckAuth = isCheckAuth;
        this.mCameraAuth = camAuth;
        this.mStoreId = storeId;
        this.mLiveId = liveId;
        mIsHaveAuth = !isCheckAuth;

        checkAuth();
    }

    /**
     * 设置直播鉴权
     *
     * @param isCheckAuth 是否进行权限验证 true：是
     * @param storeId     店铺id
     * @param liveId      直播id
     */
    public void setLiveAuth(boolean isCheckAuth, String storeId, String liveId) {
        // Same as the four-argument form, except that mCameraAuth keeps whatever it held before:
        // null if it was never set, otherwise the last value given or refreshed.
        this.mIsCheckAuth = isCheckAuth;
        this.mStoreId = storeId;
        this.mLiveId = liveId;
        mIsHaveAuth = !isCheckAuth;

        checkAuth();
    }

    /**
     * Builds the subclass layout first, then the overlay. If initView left rl_player_root null,
     * the overlay is still inflated and wired but is never added to the view tree.
     */
    private void initBaseView(Context context) {
        initView(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mAuthView = inflater.inflate(R.layout.view_clound_live_player_auth, null);
        if (rl_player_root != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAuthView.setLayoutParams(params);
            mAuthView.setVisibility(View.GONE);
            rl_player_root.addView(mAuthView);
        }
        // Hides the return button when isContorReturn is true, which only the three-argument
        // LiveType constructor can have set by this point.
        if(isContorReturn){
            mAuthView.findViewById(R.id.iv_auth_return).setVisibility(View.GONE);
        }

        rl_not_login = (RelativeLayout) mAuthView.findViewById(R.id.rl_not_login);
        rl_no_auth = (RelativeLayout) mAuthView.findViewById(R.id.rl_no_auth);
        rl_auth_error = (RelativeLayout) mAuthView.findViewById(R.id.rl_auth_error);
        rl_loading = (RelativeLayout) mAuthView.findViewById(R.id.rl_loading);

        mAuthView.findViewById(R.id.iv_auth_return).setOnClickListener(this);
        mAuthView.findViewById(R.id.tv_login).setOnClickListener(this);
        mAuthView.findViewById(R.id.tv_refresh).setOnClickListener(this);
    }

    /**
     * Chooses the first state. Without a check, result becomes AUTH_HAVE_AUTH and the overlay
     * hides. With a check, LiveAuthUtils rates mCameraAuth for mLiveId. A logged-in user then gets
     * the player, the no-permission panel, or, for any other result, a fresh refreshAuth. A user
     * who is not logged in sees the login panel whatever the rating was, although result still
     * keeps that rating.
     */
    private void checkAuth() {
        // 如果不需要验证
        if (!mIsCheckAuth) {
            result = LiveAuthUtils.AUTH_HAVE_AUTH;
            hideAuthView();
        } else{//如果需要验证
            // 进行鉴权
            result = LiveAuthUtils.getInstance().checkLiveAuth(mCameraAuth, mLiveId);
            // 如果已经登录
            if (ILoginService.getIntance().isUserLogin()) {

                if (result == LiveAuthUtils.AUTH_HAVE_AUTH) {  // 验证有权限
                    hideAuthView();
                } else if (result == LiveAuthUtils.AUTH_NO_AUTH) {  // 验证无权限，显示无权限界面
                    showNoAuthView();
                } else {    // 权限验证失败，显示刷新界面
                    refreshAuth();
                }
            } else {    // 未登录
                showLoginView();
            }
        }
    }

    /**
     * Shows loading, marks the login as pending and registers for login events before opening
     * LoginActivity, so the outcome of that login reaches this view's callbacks.
     */
    private void gotoLogin(){
        showLoadingView();
        mIsGotoLoging = true;
        LoginReceiver.registerCallBack(getContext(), this);
        LoginActivity.startLogin(getContext());
    }

    /**
     * Clears the pending flag and unregisters. It is called after each handled login event, so
     * later login events no longer reach this view.
     */
    private void loginFinished(){
        mIsGotoLoging = false;
        LoginReceiver.unregisterCallBack(getContext(), this);
    }


    /**
     * Shows loading and asks LiveAuthUtils for fresh data; the callback supplies mStoreId, mLiveId
     * and the current mCameraAuth.
     */
    private void refreshAuth(){
        showLoadingView();
        // 刷新鉴权
        LiveAuthUtils.getInstance().refreshAuth(new IRefreshAuthCallback() {
            @Override
            public void refreshSuccessed(int checkAuth, ResLiveAuthDto auth) {
                // On success the new auth data replaces mCameraAuth, and result and the panel
                // follow the returned code. A code outside the three constants changes neither
                // result nor the panel, so the loading panel stays shown.
                mCameraAuth = auth;
                if(checkAuth == LiveAuthUtils.AUTH_HAVE_AUTH){
                    result = LiveAuthUtils.AUTH_HAVE_AUTH;
                    hideAuthView();
                } else if(checkAuth == LiveAuthUtils.AUTH_NO_AUTH){
                    result = LiveAuthUtils.AUTH_NO_AUTH;
                    showNoAuthView();
                } else if(checkAuth == LiveAuthUtils.AUTH_ERROR){
                    result = LiveAuthUtils.AUTH_ERROR;
                    showErrorView();
                }
            }

            @Override
            public void refreshFailedByNoLogin() {
                showLoginView();
            }

            @Override
            public void refreshFailed(String error, boolean isNetError) {
                showErrorView();
            }

            @Override
            public String getStoreId() {
                return mStoreId;
            }

            @Override
            public String getLiveId() {
                return mLiveId;
            }

            @Override
            public ResLiveAuthDto getLiveAuth() {
                return mCameraAuth;
            }
        });
    }


    /**
     * Loading neither touches mIsHaveAuth nor calls a hook, so mIsHaveAuth keeps its last value
     * while a refresh or login runs.
     */
    private void showLoadingView(){
        mAuthView.setVisibility(View.VISIBLE);
        rl_not_login.setVisibility(View.GONE);
        rl_no_auth.setVisibility(View.GONE);
        rl_auth_error.setVisibility(View.GONE);
        rl_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Each show method sets mIsHaveAuth false, shows the overlay with exactly one panel and then
     * calls its hook, so the hook already sees the updated flag.
     */
    private void showLoginView(){
        mIsHaveAuth = false;
        mAuthView.setVisibility(View.VISIBLE);
        rl_not_login.setVisibility(View.VISIBLE);
        rl_no_auth.setVisibility(View.GONE);
        rl_auth_error.setVisibility(View.GONE);
        rl_loading.setVisibility(View.GONE);
        onNoLogin();
    }

    private void showNoAuthView(){
        mIsHaveAuth = false;
        mAuthView.setVisibility(View.VISIBLE);
        rl_not_login.setVisibility(View.GONE);
        rl_no_auth.setVisibility(View.VISIBLE);
        rl_auth_error.setVisibility(View.GONE);
        rl_loading.setVisibility(View.GONE);
        onNoAuth();
    }

    private void showErrorView(){
        mIsHaveAuth = false;
        mAuthView.setVisibility(View.VISIBLE);
        rl_not_login.setVisibility(View.GONE);
        rl_no_auth.setVisibility(View.GONE);
        rl_auth_error.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.GONE);
        onAuthError();
    }

    /**
     * Besides setLiveAuth with isCheckAuth false, this is the only place mIsHaveAuth becomes true.
     * The whole overlay is hidden, and onHaveAuth runs last.
     */
    private void hideAuthView(){
        mIsHaveAuth = true;
        mAuthView.setVisibility(View.GONE);
        rl_not_login.setVisibility(View.GONE);
        rl_no_auth.setVisibility(View.GONE);
        rl_auth_error.setVisibility(View.GONE);
        rl_loading.setVisibility(View.GONE);
        onHaveAuth();
    }
}
