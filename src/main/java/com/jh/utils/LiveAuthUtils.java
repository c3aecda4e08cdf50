/*
 * Decides whether the logged-in user may view a given live device by combining two server lookups.
 * The user's authority list is fetched once and cached in mUserAuth; device authority is fetched
 * per store and device list. checkLiveAuth turns both into one of three codes. refreshAuth chains
 * the steps: fetch user authority if none is cached, grant at once for an admin, and otherwise use
 * the caller's device authority or fetch it first. Requests run as tasks on JHTaskExecutor, and
 * every result returns through callbacks.
 */
package com.jh.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.callback.ICallBack;
import com.jh.callback.IGetLiveAuthCallback;
import com.jh.callback.IGetUserAuthCallback;
import com.jh.callback.IRefreshAuthCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.dto.ReqGetUserLiveAuthDto;
import com.jh.dto.ReqLiveAuthDto;
import com.jh.dto.ReqLiveAuthSubDto;
import com.jh.dto.ResLiveAuthDataEquipAuthDto;
import com.jh.dto.ResLiveAuthDto;
import com.jh.dto.ResUserLiveAuthDto;
import com.jh.task.GetLiveAuthTask;
import com.jh.task.GetUserLiveAuthTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播权限工具类
 */
public class LiveAuthUtils {
    /** 已授权 */
    public static int AUTH_HAVE_AUTH = 1;
    /** 未授权 */
    public static int AUTH_NO_AUTH = 2;
    /** 接口返回失败 */
    public static int AUTH_ERROR = 3;

    /** 单例 */
    private static LiveAuthUtils mInstance;

    /**
     * Private so instances come only from getInstance.
     */
    private LiveAuthUtils() {
    }

    /** 获取实例 */
    public static LiveAuthUtils getInstance() {
        // Created on the first call; later calls return that same instance and its cached
        // mUserAuth.
        if (mInstance == null) {
            mInstance = new LiveAuthUtils();
        }
        return mInstance;
    }

    /**
     * 用户权限列表
     */
    private List<ResUserLiveAuthDto> mUserAuth;

    /**
     * 清除保存的用户权限列表
     */
    public void clearUserAuth() {
        // Until getUserAuth succeeds again, checkLiveAuth returns AUTH_ERROR and refreshAuth
        // fetches user authority afresh.
        mUserAuth = null;
    }

    /**
     * 根据设备权限接口返回内容检查当前用户权限(需要先获取到用户权限)
     *
     * @return AUTH_HAVE_AUTH：已授权 AUTH_NO_AUTH：未授权 AUTH_ERROR:接口返回失败或第一次未获取用户权限
     */
    public int checkLiveAuth(ResLiveAuthDto liveAuth, String liveId) {
        // Without cached user authority the result is AUTH_ERROR, even when device data is
        // present.
        if (mUserAuth == null) {
            return AUTH_ERROR;
        }
        for (ResUserLiveAuthDto userAuth : mUserAuth) {
            // An admin flag on any entry grants before liveAuth is examined, so an admin gets
            // AUTH_HAVE_AUTH even when liveAuth is null.
            if (userAuth.isIsJhAdmin()) {
                return AUTH_HAVE_AUTH;
            }
        }
        if (liveAuth == null || liveAuth.getData() == null) {
            return AUTH_ERROR;
        }
        for (ResUserLiveAuthDto userAuth : mUserAuth) {
            String[] authRIDs = userAuth.getRoleIds();
            if (authRIDs != null && authRIDs.length > 0) {
                for (String rid : authRIDs) {
                    // A role grant ignores the device: any role id of any entry found in
                    // superRoleIds is enough.
                    if (liveAuth.getData().getSuperRoleIds().contains(rid)) {
                        return AUTH_HAVE_AUTH;
                    }
                }
            }
        }
        for (ResUserLiveAuthDto userAuth : mUserAuth) {
            for (ResLiveAuthDataEquipAuthDto equip : liveAuth.getData()
                    .getEquipAuthDepartsLst()) {
                // Equipment ids match ignoring case, so equipment "AB1" matches liveId "ab1";
                // access is then granted if any of the user's department ids is in that
                // equipment's department list.
                if (equip.getEquipmentId().equalsIgnoreCase(liveId)) {
                    String[] authDIDs = userAuth.getDepartmentIds();
                    if (authDIDs != null && authDIDs.length > 0) {
                        for (String did : authDIDs) {
                            if (equip.getDepartmentIds().contains(did)) {
                                return AUTH_HAVE_AUTH;
                            }
                        }
                    }
                }
            }
        }
        // Reached when neither admin, role nor department matches, including when the cached list
        // is empty.
        return AUTH_NO_AUTH;
    }

    /**
     * 获取用户直播权限
     */
    public void getUserAuth() {
        getUserAuth(null);
    }

    /**
     * 获取用户直播权限
     */
    public void getUserAuth(final IGetUserAuthCallback callback) {
        // When no user is logged in, no request is sent and the cache is left unchanged.
        if (ILoginService.getIntance().isUserLogin() == false) {
            if (callback != null) {
                callback.getFailedByNoLogin();
            }
            return;
        }
        GetUserLiveAuthTask task = new GetUserLiveAuthTask(AppSystem
                .getInstance().getContext(),
                new ICallBack<List<ResUserLiveAuthDto>>() {

                    @Override
                    public void success(List<ResUserLiveAuthDto> obj) {
                        // The cache is replaced even when no callback is given, which is what the
                        // no-argument overload relies on.
                        mUserAuth = obj;
                        if (callback != null) {
                            callback.getSuccessed(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // On failure the previous cache value is kept.
                        if (callback != null) {
                            callback.getFailed(errMsg, isNoNetWork);
                        }
                    }
                }) {

            @Override
            public ReqGetUserLiveAuthDto initRequest() {
                ReqGetUserLiveAuthDto req = new ReqGetUserLiveAuthDto();
                // The request carries only the current user id.
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 刷新用户授权状态
     */
    public void refreshAuth(final IRefreshAuthCallback callback) {
        // With no callback there is nowhere to report, so nothing is fetched.
        if(callback == null){
            return;
        }
        if(mUserAuth == null){
            IGetUserAuthCallback getUserAuthCallback = new IGetUserAuthCallback() {

                @Override
                public void getSuccessed(List<ResUserLiveAuthDto> auth) {
                    // Assigns the cache again before checkAdmin reads it.
                    mUserAuth = auth;
                    checkAdmin(callback);
                }

                @Override
                public void getFailedByNoLogin() {
                    callback.refreshFailedByNoLogin();
                }

                @Override
                public void getFailed(String msg, boolean isNoNetWork) {
                    callback.refreshFailed(msg, isNoNetWork);
                }
            };
            getUserAuth(getUserAuthCallback);
        } else{
            // With authority already cached, the admin check runs without any network call.
            checkAdmin(callback);
        }
    }
    /** 分步判断管理员权限 */
    private void checkAdmin(IRefreshAuthCallback callback){
        // If the cache is still null, for example after a fetch that succeeded with a null list,
        // the user is treated as a non-admin.
        boolean isAdmin = false;
        if (mUserAuth != null) {
            for (ResUserLiveAuthDto userAuth : mUserAuth) {
                if (userAuth.isIsJhAdmin()) {
                    isAdmin = true;
                    break;
                }
            }
        }
        if(isAdmin){
            // Admins get the caller's existing device authority back unchanged, possibly null.
            callback.refreshSuccessed(AUTH_HAVE_AUTH, callback.getLiveAuth());
        }else{
            if(callback.getLiveAuth() == null){
                // Device authority is fetched only when the caller holds none; otherwise the check
                // uses what the caller supplied.
                refreshLiveAuth(callback);
            }else{
                callback.refreshSuccessed(checkLiveAuth(callback.getLiveAuth(), callback.getLiveId()), callback.getLiveAuth());
            }
        }
    }
    /** 刷新设备权限 */
    private void refreshLiveAuth(final IRefreshAuthCallback callback){
        getLiveAuth(new IGetLiveAuthCallback() {

            @Override
            public void getSuccessed(ResLiveAuthDto auth) {
                // The device authority just fetched is used for the check and passed back.
                callback.refreshSuccessed(checkLiveAuth(auth, callback.getLiveId()), auth);
            }

            @Override
            public String getStoreId() {
                return callback.getStoreId();
            }

            @Override
            public List<String> getLiveIds() {
                // The device query covers just the one device being refreshed.
                List<String> ids = new ArrayList<String>();
                ids.add(callback.getLiveId());
                return ids;
            }

            @Override
            public void getFailed(String msg, boolean isNoNetWork) {
                callback.refreshFailed(msg, isNoNetWork);
            }
        });
    }

    /**
     * 获取设备直播权限
     */
    public void getLiveAuth(final IGetLiveAuthCallback callback) {
        if(callback == null){
            return;
        }
        GetLiveAuthTask task = new GetLiveAuthTask(AppSystem.getInstance()
                .getContext(), new ICallBack<ResLiveAuthDto>() {

            @Override
            public void success(ResLiveAuthDto obj) {
                // A response flagged unsuccessful counts as a failure with its message and
                // isNoNetWork false; a null response reports a null message.
                if (obj == null || obj.isIsSuccess() == false) {
                    callback.getFailed(obj == null ? null : obj.getMessage(), false);
                    return;
                }
                callback.getSuccessed(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                callback.getFailed(errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqLiveAuthDto initRequest() {
                ReqLiveAuthSubDto sub = new ReqLiveAuthSubDto();
                // Store id and device ids are read from the callback when the task builds its
                // request.
                sub.setStoreId(callback.getStoreId());
                sub.setEquipmentIds(callback.getLiveIds());
                ReqLiveAuthDto req = new ReqLiveAuthDto();
                req.setArg(sub);
                return req;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}
