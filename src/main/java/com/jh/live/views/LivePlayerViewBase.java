/*
 * Hosts a live-stream player behind a permission overlay: callers pass check parameters through
 * one of the setLiveAuth overloads, which either grant access at once or ask LiveAuthUtils to
 * check and, when needed, refresh the live permission. Each outcome is shown by switching one
 * panel of the inflated overlay (not logged in, no permission, error, loading) or hiding it, and
 * then the matching abstract hook tells the subclass. Login is started from the overlay's button,
 * and the result arrives through LoginReceiver callbacks that act only while a login started here
 * is pending. The last outcome is kept in result and mIsHaveAuth.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.live.auth.LiveAuthUtils;
import com.jh.live.auth.callbacks.ICheckLiveAuthCallback;
import com.jh.live.auth.callbacks.IRefreshAuthCallback;
import com.jh.live.auth.dtos.result.ResGroupsOfUserDto;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.interfaces.ICameraAuthorityCallBack;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * @Desc 直播Player 基类
 * @Moudle 权限控制
 */
public abstract class LivePlayerViewBase extends RelativeLayout implements LoginCallback, View.OnClickListener {
    protected LiveEnum.LiveType mLiveType = LiveEnum.LiveType.ALI;
    protected boolean mIsCheckAuth = false; //是否需要进行权限校验，true做校验，false就直接拥有权限
    /**
     * Set to the opposite of isCheckAuth by every setLiveAuth overload, then overwritten by each
     * show or hide method: only hideAuthView makes it true.
     */
    protected boolean mIsHaveAuth = false;
    /**
     * Sent to checkLiveAuth, replaced by each successful refresh and handed back to LiveAuthUtils
     * through getLiveAuth during a refresh.
     */
    private ResLiveAuthDto mCameraAuth = null;
    private String mLiveId;
    private String mStoreId;
    private String mStoreAppId;//谁的直播
    private List<ResGroupsOfUserDto.ContentBean> mUserGroups;
    protected RelativeLayout rl_player_root;
    protected View mAuthView;

    private RelativeLayout rl_not_login;
    private RelativeLayout rl_no_auth;
    private RelativeLayout rl_auth_error;
    private RelativeLayout rl_loading;
    private LiveStoreVideoModel.Datas mLiveInfoDto;
    protected View mView;
    /**
     * Read by initBaseView during construction, so it only takes effect in the constructor that
     * assigns it before calling initBaseView.
     */
    protected boolean isContorReturn = false;


    public LivePlayerViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBaseView(context);
    }

    public LivePlayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public LivePlayerViewBase(Context context) {
        super(context);
        initBaseView(context);
    }

    @Override
    public void onClick(View v) {
        // Each of the three overlay buttons has this view as its listener; any other id is
        // ignored.
        int i = v.getId();
        if (i == R.id.iv_auth_return) {
            onBackClick();
        } else if (i == R.id.tv_login) {
            gotoLogin();
        } else if (i == R.id.tv_refresh) {
            refreshAuth();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any login registration still held, so the receiver keeps no reference to a view
        // that has left the window.
        LoginReceiver.unregisterCallBack(getContext(), this);
        super.onDetachedFromWindow();
    }

    @Override
    public void logout(String userid) {
        // Login events for flows not started by gotoLogin are ignored; in either case
        // loginFinished clears the flag and unregisters.
        if (mIsGotoLoging) {
            showLoginView();
            loginFinished();
        }
    }

    @Override
    public void login(String userid, boolean newRegeist) {
        if (mIsGotoLoging) {
            // After a login started here, the permission is fetched again instead of re-running
            // the first check.
            refreshAuth();
            loginFinished();
        }
    }

    @Override
    public void loginCancel() {
        if (mIsGotoLoging) {
            showLoginView();
            loginFinished();
        }
    }
    /**
     * Stays -1 until the first check finishes; afterwards it holds the last LiveAuthUtils code
     * seen.
     */
    protected int result = -1;

    /**
     * 设置直播权限验证的相关参数
     *
     * @param isCheckAuth 是否需要进行权限校验
     * @param auth        权限校验的参数
     * @param storeId     店铺ID
     * @param liveId      直播ID
     */
    public void setLiveAuth(boolean isCheckAuth, ResLiveAuthDto auth, String storeId, String liveId) {
        this.mIsCheckAuth = isCheckAuth;
        this.mCameraAuth = auth;
        this.mStoreId = storeId;
        this.mLiveId = liveId;
        // Example: setLiveAuth(false, ...) makes mIsHaveAuth true, and checkAuth then sets result
        // to AUTH_HAVE_AUTH and hides the overlay.
        this.mIsHaveAuth = !isCheckAuth;

        checkAuth();
    }

    /**
     * 设置直播权限验证的相关参数
     */
    public void setLiveAuth(boolean isCheckAuth, String storeId, String liveId, LiveStoreDetailModel mModel, LiveStoreVideoModel.Datas liveInfoDto) {
        this.mIsCheckAuth = isCheckAuth;
        this.mStoreId = storeId;
        // A null model leaves mStoreAppId at whatever an earlier call set.
        if (mModel!=null){
            mStoreAppId = mModel.getAppId();
        }

        this.mLiveId = liveId;
        this.mIsHaveAuth = !isCheckAuth;
        mLiveInfoDto = liveInfoDto;

        checkAuth();
    }

    /**
     * Unlike the other overloads, the outcome is passed to the callback as a boolean, and a
     * granted permission does not hide the overlay here; mCameraAuth keeps its earlier value.
     */
    public void setLiveAuth(boolean isCheckAuth, String storeId, String liveId, LiveStoreDetailModel mModel, LiveStoreVideoModel.Datas liveInfoDto,ICameraAuthorityCallBack cameraAuthorityCallBack) {
        this.mIsCheckAuth = isCheckAuth;
        this.mStoreId = storeId;
        if (mModel!=null){
            mStoreAppId = mModel.getAppId();
        }
        this.mLiveId = liveId;
        this.mIsHaveAuth = !isCheckAuth;
        mLiveInfoDto = liveInfoDto;
        isCheckAuth(cameraAuthorityCallBack);
    }
    private void initBaseView(Context context) {
        // initView runs before the overlay is inflated so the subclass can assign rl_player_root;
        // it runs from the constructor, so subclass field initializers have not run yet.
        initView(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAuthView = inflater.inflate(R.layout.view_live_player_auth, null);//取布局文件
        // With no root set, the overlay is not attached, but its panels are still looked up and
        // wired below.
        if (rl_player_root != null) {
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mAuthView.setLayoutParams(params);//设置布局属性
            mAuthView.setVisibility(GONE);
            rl_player_root.addView(mAuthView);
        }
        //true不显示返回按键
        if (isContorReturn) {
            mAuthView.findViewById(R.id.iv_auth_return).setVisibility(GONE);
        }
        rl_not_login = (RelativeLayout) mAuthView.findViewById(R.id.rl_not_login);
        rl_no_auth = (RelativeLayout) mAuthView.findViewById(R.id.rl_no_auth);
        rl_auth_error = (RelativeLayout) mAuthView.findViewById(R.id.rl_auth_error);
        rl_loading = (RelativeLayout) mAuthView.findViewById(R.id.rl_loading);

        mAuthView.findViewById(R.id.iv_auth_return).setOnClickListener(this);//返回键
        mAuthView.findViewById(R.id.tv_login).setOnClickListener(this);//去登录
        mAuthView.findViewById(R.id.tv_refresh).setOnClickListener(this);//刷新
    }

    /**
     * 校验权限
     */
    private void checkAuth() {
        // With no check required, access is granted at once, with no call to LiveAuthUtils.
        if (!mIsCheckAuth) {
            result = LiveAuthUtils.AUTH_HAVE_AUTH;
            hideAuthView();
        } else {
            LiveAuthUtils.getInstance().checkLiveAuth(mCameraAuth, mLiveId, mLiveInfoDto,mStoreAppId, new ICheckLiveAuthCallback() {
                @Override
                public void onCheckLiveAuth(int auth) {
                    result = auth;
                    // Being logged out outweighs the returned code: the login panel is shown
                    // whatever the code was.
                    if (ILoginService.getIntance().isUserLogin()) {
                        if (result == LiveAuthUtils.AUTH_HAVE_AUTH) {
                            hideAuthView();
                        } else if (result == LiveAuthUtils.AUTH_NO_AUTH) {
                            showNoAuthView();
                        } else  {
                            // Any code other than have-permission or no-permission, such as an
                            // error, triggers a refresh, which shows the loading panel until it
                            // reports.
                            refreshAuth();
                        }
                    } else {
                        showLoginView();
                    }
                }
            });
        }
    }

    /**
     * 校验权限，并通过回调通知结果
     */
    private void isCheckAuth(ICameraAuthorityCallBack cameraAuthorityCallBack) {
        // Same decision tree as checkAuth, but each outcome is also reported to the optional
        // callback.
        if (!mIsCheckAuth) {
            result = LiveAuthUtils.AUTH_HAVE_AUTH;
            //有直播权限
            if (cameraAuthorityCallBack!=null){
                cameraAuthorityCallBack.cameraAuthorityCallBack(true);
            }
        } else {
            LiveAuthUtils.getInstance().checkLiveAuth(mCameraAuth, mLiveId, mLiveInfoDto,mStoreAppId, new ICheckLiveAuthCallback() {
                @Override
                public void onCheckLiveAuth(int auth) {
                    result = auth;
                    if (ILoginService.getIntance().isUserLogin()) {
                        // Only the callback is told here; the overlay stays in whatever state it
                        // already had.
                        if (result == LiveAuthUtils.AUTH_HAVE_AUTH) {
                            if (cameraAuthorityCallBack!=null){
                                cameraAuthorityCallBack.cameraAuthorityCallBack(true);
                            }
                        } else if (result == LiveAuthUtils.AUTH_NO_AUTH) {
                            showNoAuthView();
                            if (cameraAuthorityCallBack!=null){
                                cameraAuthorityCallBack.cameraAuthorityCallBack(false);
                            }
                        } else  {
                            // The callback is called once the refresh started here reports.
                            mRefreshCallback = cameraAuthorityCallBack;
                            refreshAuth();
                        }
                    } else {
                        showLoginView();
                        if (cameraAuthorityCallBack!=null){
                            cameraAuthorityCallBack.cameraAuthorityCallBack(false);
                        }
                    }
                }
            });
        }
    }

    private boolean mIsGotoLoging = false;

    /**
     * Callback waiting for the outcome of a refresh started by isCheckAuth.
     */
    private ICameraAuthorityCallBack mRefreshCallback;

    /**
     * The stored callback is cleared before it is invoked, so it fires at most once even if the
     * call starts another refresh.
     */
    private void notifyRefreshCallback(boolean haveAuth) {
        ICameraAuthorityCallBack callBack = mRefreshCallback;
        mRefreshCallback = null;
        if (callBack != null) {
            callBack.cameraAuthorityCallBack(haveAuth);
        }
    }

    /**
     * 跳到登录
     */
    private void gotoLogin() {
        // The loading panel covers the player while the login screen is open; the login, logout or
        // cancel callbacks later replace it.
        showLoadingView();
        mIsGotoLoging = true;
        LoginReceiver.registerCallBack(getContext(), this);//登陆回调
        LoginActivity.startLogin(getContext());//然后登录
    }

    /**
     * Undoes both steps of gotoLogin, so later login broadcasts are ignored and the receiver no
     * longer holds this view.
     */
    private void loginFinished() {
        mIsGotoLoging = false;
        LoginReceiver.unregisterCallBack(getContext(), this);
    }

    /**
     * 刷新权限
     */
    private void refreshAuth() {
        // Loading stays visible until one of the callbacks below switches the panel.
        showLoadingView();
        LiveAuthUtils.getInstance().refreshAuth(new IRefreshAuthCallback() {

            @Override
            public void refreshSuccessed(int auth, ResLiveAuthDto liveAuth, List<ResGroupsOfUserDto.ContentBean> userGroups) {
                // The fresh permission data and groups replace the stored ones, so later refreshes
                // and checks use them through getLiveAuth and getUserGroups.
                mCameraAuth = liveAuth;
                mUserGroups = userGroups;

                if (auth == LiveAuthUtils.AUTH_HAVE_AUTH) {
                    result = LiveAuthUtils.AUTH_HAVE_AUTH;
                    hideAuthView();
                } else if (auth == LiveAuthUtils.AUTH_NO_AUTH) {
                    result = LiveAuthUtils.AUTH_NO_AUTH;
                    showNoAuthView();
                }else if (auth == LiveAuthUtils.AUTH_ERROR) {
                    result = LiveAuthUtils.AUTH_ERROR;
                    showErrorView();
                }
                // The waiting callback learns true only for AUTH_HAVE_AUTH; every other code,
                // including one matched by none of the branches above, reports false.
                notifyRefreshCallback(auth == LiveAuthUtils.AUTH_HAVE_AUTH);
            }

            @Override
            public void refreshFailedByNoLogin() {
                // The server found no logged-in user, so the login panel is shown and a waiting
                // isCheckAuth caller gets false.
                showLoginView();
                notifyRefreshCallback(false);
            }

            @Override
            public void refreshFailed(String errorStr, boolean isNetError) {
                // Network and other failures are not told apart here; the error message and the
                // isNetError flag are not used.
                showErrorView();
                notifyRefreshCallback(false);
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

            @Override
            public List<ResGroupsOfUserDto.ContentBean> getUserGroups() {
                return mUserGroups;
            }
        },mLiveInfoDto);
    }

    /**
     * Shows only the loading panel; mIsHaveAuth is left as it was, unlike the other show methods.
     */
    private void showLoadingView() {
        mAuthView.setVisibility(VISIBLE);
        rl_not_login.setVisibility(GONE);
        rl_no_auth.setVisibility(GONE);
        rl_auth_error.setVisibility(GONE);
        rl_loading.setVisibility(VISIBLE);
    }

    private void showLoginView() {
        // Each show method makes exactly one panel visible and clears mIsHaveAuth before calling
        // its hook.
        mIsHaveAuth = false;

        mAuthView.setVisibility(VISIBLE);
        rl_not_login.setVisibility(VISIBLE);
        rl_no_auth.setVisibility(GONE);
        rl_auth_error.setVisibility(GONE);
        rl_loading.setVisibility(GONE);

        onNoLogin();
    }

    private void showNoAuthView() {
        mIsHaveAuth = false;
        mAuthView.setVisibility(VISIBLE);
        rl_not_login.setVisibility(GONE);
        rl_no_auth.setVisibility(VISIBLE);
        rl_auth_error.setVisibility(GONE);
        rl_loading.setVisibility(GONE);

        onNoAuth();
    }

    private void showErrorView() {
        mIsHaveAuth = false;
        mAuthView.setVisibility(VISIBLE);
        rl_not_login.setVisibility(GONE);
        rl_no_auth.setVisibility(GONE);
        rl_auth_error.setVisibility(VISIBLE);
        rl_loading.setVisibility(GONE);

        onAuthError();
    }

    private void hideAuthView() {
        // The only place that grants access: it hides the whole overlay and every panel, then
        // calls onHaveAuth.
        mIsHaveAuth = true;
        mAuthView.setVisibility(GONE);
        rl_not_login.setVisibility(GONE);
        rl_no_auth.setVisibility(GONE);
        rl_auth_error.setVisibility(GONE);
        rl_loading.setVisibility(GONE);

        onHaveAuth();
    }

    /**
     * Called from the constructor before the overlay exists; this is where rl_player_root must be
     * set.
     */
    protected abstract void initView(Context context);

    /**
     * Runs when the overlay's return button is pressed; that button is hidden when isContorReturn
     * is true.
     */
    protected abstract void onBackClick();

    protected abstract void onNoLogin();

    protected abstract void onNoAuth();

    protected abstract void onAuthError();

    protected abstract void onHaveAuth();
}
