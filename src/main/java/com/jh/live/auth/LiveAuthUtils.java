/*
 * Decides whether the current user may watch a live device and keeps the data that decision needs.
 * Two caches, the user's role and department entries and the user's groups, are filled by fetch
 * tasks queued on JHTaskExecutor, and both check methods read them. The synchronous check returns
 * a result code; the callback check may first fetch groups for a store app and then run itself
 * again. reqMap records user and group fetches started through the no-argument and refresh paths,
 * and while it holds any entry the callback check does nothing. refreshAuth fetches whichever
 * cache is missing before checking, and getLiveAuth fetches a device's authorization data.
 */
package com.jh.live.auth;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.live.auth.callbacks.ICheckLiveAuthCallback;
import com.jh.live.auth.callbacks.IGetGroupsOfUserCallback;
import com.jh.live.auth.callbacks.IGetLiveAuthCallback;
import com.jh.live.auth.callbacks.IGetUserAuthCallback;
import com.jh.live.auth.callbacks.IRefreshAuthCallback;
import com.jh.live.auth.dtos.request.ReqGetGroupsOfUserDto;
import com.jh.live.auth.dtos.request.ReqGetUserLiveAuthDto;
import com.jh.live.auth.dtos.request.ReqLiveAuthDto;
import com.jh.live.auth.dtos.request.ReqLiveAuthSubDto;
import com.jh.live.auth.dtos.result.ResGroupsOfUserDto;
import com.jh.live.auth.dtos.result.ResLiveAuthDataEquipAuthDto;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.auth.dtos.result.ResUserLiveAuthDto;
import com.jh.live.auth.tasks.GetGroupsOfUserTask;
import com.jh.live.auth.tasks.GetLiveAuthTask;
import com.jh.live.auth.tasks.GetUserLiveAuthTask;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.tasks.callbacks.ICallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveAuthUtils {

    /**
     * Created on the first getInstance call and returned by every later call, so the caches below
     * are shared by all callers.
     */
    private static LiveAuthUtils mInstance;
    /**
     * Private so that instances come only from getInstance.
     */
    private LiveAuthUtils() {

    }
    public static LiveAuthUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LiveAuthUtils();
        }

        return mInstance;
    }
    /**
     * Replaced by each successful user fetch. A failed fetch keeps the previous list.
     */
    private List<ResUserLiveAuthDto> mUserAuth;//用户授权
    /**
     * Replaced by each successful group fetch. clearUserAuth does not reset it.
     */
    private List<ResGroupsOfUserDto.ContentBean> mUserGroups;//用户所属部门列表
    public static int AUTH_HAVE_AUTH = 1;//用户具有权限
    public static int AUTH_NO_AUTH = 2;//用户无权限
    public static int AUTH_ERROR = 3;//鉴权错误


    /**
     * 清除缓存的用户权限
     */
    public void clearUserAuth() {
        // Once this is null, the callback check answers AUTH_ERROR until a user fetch succeeds
        // again, and refreshAuth fetches it anew.
        mUserAuth = null;
    }

    /**
     * 检查用户权限
     * @param liveAuth 授权请求reponse
     * @param liveId 设备ID
     * @param mLiveInfoDto 设备详情
     * @return 鉴权结果
     */
    public int checkLiveAuth(ResLiveAuthDto liveAuth, String liveId, LiveStoreVideoModel.Datas mLiveInfoDto) {
        // Rules run in a fixed order, and the first match wins: admin entry, role, equipment
        // department, in-auth departments, then on-auth groups. Either cache missing gives
        // AUTH_ERROR before any rule runs.
        if (mUserAuth == null) {
            return AUTH_ERROR;
        }
        if (mUserGroups == null) {
            return AUTH_ERROR;
        }
        //若用户是Jh，则有权限
        for (ResUserLiveAuthDto auth : mUserAuth) {
            // One admin entry among all the user's entries is enough.
            if (auth.isIsJhAdmin()) {
                return AUTH_HAVE_AUTH;
            }
        }
        //若用户角色符合授权角色，则有权限
        if (null != liveAuth && null != liveAuth.getData()) {
            for (ResUserLiveAuthDto auth : mUserAuth) {
                String[] authRIDs = auth.getRoleIds();
                if (null != authRIDs && authRIDs.length > 0) {
                    for (String rid : authRIDs) {
                        if (liveAuth.getData().getSuperRoleIds().contains(rid)) {
                            return AUTH_HAVE_AUTH;
                        }
                    }
                }
            }
            //若用户部门与设备授权部门一致，则有权限
            for (ResUserLiveAuthDto auth : mUserAuth) {
                for (ResLiveAuthDataEquipAuthDto equip : liveAuth.getData().getEquipAuthDepartsLst()) {
                    // The equipment id is compared without case, so an entry "AB12" serves liveId
                    // "ab12". Only entries for this device are checked against the user's
                    // departments.
                    if (equip.getEquipmentId().equalsIgnoreCase(liveId)) {
                        String[] authDIDs = auth.getDepartmentIds();
                        if (null != authDIDs && authDIDs.length > 0) {
                            for (String did : authDIDs) {
                                    if (equip.getDepartmentIds().contains(did)) {
                                        return AUTH_HAVE_AUTH;
                                    }
                            }
                        }
                    }
                }
            }
        }else {
            return AUTH_ERROR;
        }

        // Device info is optional. When it is null, a user who matched none of the rules above
        // gets AUTH_NO_AUTH.
        if (mLiveInfoDto != null) {
            if (1 == mLiveInfoDto.getInAuth()) {
                //若设备为内部访问鉴权，且用户部门在其现实部门列表中，则有权限
                for (ResUserLiveAuthDto auth : mUserAuth) {
                    String[] authDIDs = auth.getDepartmentIds();
                    if (null != authDIDs && authDIDs.length > 0) {
                        for (String did : authDIDs) {
                            // An empty in-auth id string is skipped rather than matched. A
                            // non-empty one is searched with contains, so each department id is
                            // looked for inside the string.
                            if (!TextUtils.isEmpty(mLiveInfoDto.getInAuthIds())) {
                                if (mLiveInfoDto.getInAuthIds().contains(did)) {
                                    return AUTH_HAVE_AUTH;
                                }
                            }
                        }
                    }
                }
            }
            //若设备为开放访问鉴权，且用户所属部门与其授权部门一致，则有权限
            if (1 == mLiveInfoDto.getOnAuth()) {
                // The open-access rule compares the fetched group ids, not the department ids from
                // the user entries.
                for (ResGroupsOfUserDto.ContentBean cb : mUserGroups) {
                    if (!TextUtils.isEmpty(mLiveInfoDto.getOnAuthIds())) {
                        if (mLiveInfoDto.getOnAuthIds().contains(cb.getId())) {
                            return AUTH_HAVE_AUTH;
                        }
                    }
                }
            }
        }
        return AUTH_NO_AUTH;
    }

    /**
     * These five fields hold the arguments of the latest callback check. getGroupsOfUser copies
     * them when its fetch starts.
     */
    ICheckLiveAuthCallback mICheckLiveAuthCallback;
    ResLiveAuthDto liveAuth;
    String liveId;
    LiveStoreVideoModel.Datas mLiveInfoDto;
    private String mStoreAppId;
    /**
     * Keys are only ever getUserReq and getGroupReq, each stored as its own value, so the map
     * holds at most two entries.
     */
    private HashMap<String, String> reqMap = new HashMap<>();   //记录进行中的请求，有请求未完成时不检查权限
    /**
     * Keyed by the device's liveId. Nothing in this class sets an entry back to false or removes
     * it, so each device starts at most one group fetch from the callback check.
     */
    private HashMap<String,Boolean> isGetSmallAppGroupsOfUserMap = new HashMap<>();   //记录已按设备ID获取过小程序用户部门的设备
    private String getUserReq = "getUsertReq";
    private String getGroupReq = "getGroupReq";

    /**
     * 检查用户权限
     * @param liveAuth 授权请求reponse
     * @param liveId 设备ID
     * @param mLiveInfoDto 设备详情
     * @param callback 回调
     */
    public void checkLiveAuth(ResLiveAuthDto liveAuth, String liveId, final LiveStoreVideoModel.Datas mLiveInfoDto
            , String mStoreAppId, final ICheckLiveAuthCallback callback) {
        // These fields keep the latest request; a group fetch started from here takes its own
        // copy of them, so its repeated check answers this caller.
        mICheckLiveAuthCallback = callback;

        this.liveAuth = liveAuth;
        this.liveId = liveId;
        this.mLiveInfoDto = mLiveInfoDto;
        this.mStoreAppId = mStoreAppId;
        // While a fetch recorded in reqMap is running, the method returns without calling the
        // callback.
        if(reqMap.isEmpty()) {
            // With no cached user entries the check cannot run, so the caller gets AUTH_ERROR at
            // once.
            if (mUserAuth == null && null != callback) {
                callback.onCheckLiveAuth(AUTH_ERROR);
                return;
            }
            if (mLiveInfoDto == null && null != callback) {
                callback.onCheckLiveAuth(AUTH_ERROR);
                return;
            }
            //若用户是Jh，则有权限
            for (ResUserLiveAuthDto auth : mUserAuth) {
                if (auth.isIsJhAdmin() && null != callback) {
                    callback.onCheckLiveAuth(AUTH_HAVE_AUTH);
                    return;
                }
            }
            //若用户角色符合授权角色，则有权限
            for (ResUserLiveAuthDto auth : mUserAuth) {
                // Unlike the synchronous check, the role rule reads superRoleIds from the device
                // info, which is a string. Matching is therefore by String.contains: for "a1,b2",
                // the role id "a1" matches.
                if (mLiveInfoDto != null && !TextUtils.isEmpty(mLiveInfoDto.getSuperRoleIds())) {
                    String[] authRIDs = auth.getRoleIds();
                    if (null != authRIDs && authRIDs.length > 0) {
                        for (String rid : authRIDs) {
                            if (mLiveInfoDto.getSuperRoleIds().contains(rid) && null != callback) {
                                callback.onCheckLiveAuth(AUTH_HAVE_AUTH);
                                return;
                            }
                        }
                    }
                }
            }
            //若用户部门与设备授权部门一致，则有权限
            for (ResUserLiveAuthDto auth : mUserAuth) {
                // When authorization data is absent, this rule is skipped instead of ending the
                // check with AUTH_ERROR.
                if (liveAuth != null && liveAuth.getData() != null) {
                    for (ResLiveAuthDataEquipAuthDto equip : liveAuth.getData().getEquipAuthDepartsLst()) {
                        if (equip.getEquipmentId().equalsIgnoreCase(liveId)) {
                            String[] authDIDs = auth.getDepartmentIds();
                            if (null != authDIDs && authDIDs.length > 0) {
                                for (String did : authDIDs) {
                                    if (equip.getDepartmentIds().contains(did) && null != callback) {
                                        callback.onCheckLiveAuth(AUTH_HAVE_AUTH);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                }
            }
            if (mLiveInfoDto != null) {
                if (1 == mLiveInfoDto.getInAuth()) {
                    //若设备为内部访问鉴权，且用户部门在其现实部门列表中，则有权限
                    for (ResUserLiveAuthDto auth : mUserAuth) {
                        String[] authDIDs = auth.getDepartmentIds();
                        if (null != authDIDs && authDIDs.length > 0) {
                            for (String did : authDIDs) {
                                if (!TextUtils.isEmpty(mLiveInfoDto.getInAuthIds())) {
                                    if (mLiveInfoDto.getInAuthIds().contains(did) && null != callback) {
                                        callback.onCheckLiveAuth(AUTH_HAVE_AUTH);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if (1 == mLiveInfoDto.getOnAuth()) {
                    //若设备为开放访问鉴权，且用户所属部门与其授权部门一致，则有权限
                    if (isGetSmallAppGroupsOfUserMap.containsKey(mLiveInfoDto.getLiveId()) && isGetSmallAppGroupsOfUserMap.get(mLiveInfoDto.getLiveId())) {
                        // If the group fetch failed and left no cached groups, the rerun ends here
                        // with AUTH_ERROR.
                        if (mUserGroups == null && null != callback) {
                            callback.onCheckLiveAuth(AUTH_ERROR);
                            return;
                        }
                        for (ResGroupsOfUserDto.ContentBean cb : mUserGroups) {
                            if (!TextUtils.isEmpty(mLiveInfoDto.getOnAuthIds())) {
                                if (mLiveInfoDto.getOnAuthIds().contains(cb.getId()) && null != callback) {
                                    callback.onCheckLiveAuth(AUTH_HAVE_AUTH);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // First check of a device with no earlier match: the flag is set, groups are fetched,
            // and the answer arrives later from the rerun in getGroupsOfUser. On that rerun the
            // flag is already set, so an unmatched user gets AUTH_NO_AUTH instead of a second
            // fetch.
            if (isGetSmallAppGroupsOfUserMap.containsKey(mLiveInfoDto.getLiveId()) && isGetSmallAppGroupsOfUserMap.get(mLiveInfoDto.getLiveId())) {
                if (null != callback) {
                    callback.onCheckLiveAuth(AUTH_NO_AUTH);
                }
                return;
            } else {
                isGetSmallAppGroupsOfUserMap.put(mLiveInfoDto.getLiveId(), true);
            }
            getSmallAppGroupsOfUser();
        }
    }

    /**
     * 获取用户角色
     */
    public void getUserAuth() {
        // Marking the request before starting it suspends every callback check until the user
        // fetch finishes.
        reqMap.put(getUserReq,getUserReq);
        getUserAuth(null);
    }

    /**
     * Same fetch, but without a reqMap entry, so callback checks keep running during it.
     */
    public void getSmallAppUserAuth () {
        getUserAuth(null);
    }

    /**
     * 获取用户角色
     * @param callback 回调
     */
    public void getUserAuth(final IGetUserAuthCallback callback) {
        // Not logged in: a caller's callback is told so. Without a callback, the method clears the
        // mark that getUserAuth() set itself.
        if(!ILoginService.getIntance().isUserLogin()){
            if(null != callback){
                callback.getFailedByNoLogin();
            }else{
                reqMap.remove(getUserReq);
            }
            return;
        }
        // The task runs on JHTaskExecutor. Its success stores the list in the cache and clears the
        // mark before handing the list on.
        GetUserLiveAuthTask task = new  GetUserLiveAuthTask(AppSystem.getInstance().getContext()
                , new ICallBack<List<ResUserLiveAuthDto>>() {
            @Override
            public void success(List<ResUserLiveAuthDto> obj) {
                mUserAuth = obj;
                reqMap.remove(getUserReq);
                if (null != callback) {
                    callback.getSuccessed(obj);
                }
            }
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                reqMap.remove(getUserReq);
                if (null != callback) {
                    callback.getFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqGetUserLiveAuthDto initRequest() {
                ReqGetUserLiveAuthDto req = new ReqGetUserLiveAuthDto();
                // The request is built when the task runs, so it carries the user id current at
                // that moment.
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }
        } ;
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取用户所属部门列表
     */
    public void getGroupsOfUser() {
        // Marks the group fetch so callback checks wait for it, as getUserAuth() does for the user
        // fetch.
        reqMap.put(getGroupReq,getGroupReq);
        getGroupsOfUser(null);
    }

    /**
     * The store-app fetch is not marked in reqMap, because its own completion reruns the callback
     * check, and a mark would make that rerun return at once.
     */
    public void getSmallAppGroupsOfUser() {
        getGroupsOfUser(null,true);
    }

    /**
     * 获取用户所属部门
     * @param callback 回调
     */
    public void getGroupsOfUser(final IGetGroupsOfUserCallback callback) {
        // Plain group fetches use the host app id and report to the callback instead of rerunning
        // a check.
        getGroupsOfUser(callback, false);
    }
    /**
     * 获取用户所属部门
     * @param callback 回调
     */
    public void getGroupsOfUser(final IGetGroupsOfUserCallback callback, final boolean isSmallApp) {
        if(!ILoginService.getIntance().isUserLogin()){
            if(null != callback){
                callback.getFailedByNoLogin();
            }else{
                reqMap.remove(getGroupReq);
            }
            return;
        }
        // This snapshot is read only when isSmallApp is true.
        final ResLiveAuthDto checkLiveAuthDto = liveAuth;
        final String checkLiveId = liveId;
        final LiveStoreVideoModel.Datas checkLiveInfoDto = mLiveInfoDto;
        final String checkStoreAppId = mStoreAppId;
        final ICheckLiveAuthCallback checkCallback = mICheckLiveAuthCallback;
        GetGroupsOfUserTask task = new GetGroupsOfUserTask(AppSystem.getInstance().getContext()
                , new ICallBack<List<ResGroupsOfUserDto.ContentBean>>() {
            @Override
            public void success(List<ResGroupsOfUserDto.ContentBean> obj) {
                mUserGroups = obj;
                reqMap.remove(getGroupReq);
                if (isSmallApp) {
                    // Re-runs the asynchronous check with the arguments captured when this
                    // fetch started, so the result goes to the caller that started it.
                    checkLiveAuth(checkLiveAuthDto, checkLiveId, checkLiveInfoDto, checkStoreAppId, checkCallback);
                } else {
                    if (null != callback) {
                        callback.getSuccessed(obj);
                    }
                }
            }
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                reqMap.remove(getGroupReq);
                // A failed store-app fetch still reruns the check. The device flag is already set,
                // so the rerun answers AUTH_ERROR or AUTH_NO_AUTH instead of fetching again.
                if (isSmallApp) {
                    checkLiveAuth(checkLiveAuthDto, checkLiveId, checkLiveInfoDto, checkStoreAppId, checkCallback);
                } else {
                    if (null != callback) {
                        callback.getFailed(errMsg, isNoNetWork);
                    }
                }
            }
        }) {
            @Override
            public ReqGetGroupsOfUserDto initRequest() {
                ReqGetGroupsOfUserDto req = new ReqGetGroupsOfUserDto();
                req.setUserId(ContextDTO.getCurrentUserId());
                // Store-app requests use the id captured when this fetch started. Other
                // requests use the host app's id.
                if (isSmallApp) {
                    req.setAppId(checkStoreAppId);
                } else {
                    req.setAppId(AppSystem.getInstance().getAppId());
                }
                return req;
            }
        } ;
        JHTaskExecutor.getInstance().addTask(task);
    }
    /**
     * 刷新权限
     * @param callback 回调
     */
    public void refreshAuth(final IRefreshAuthCallback callback,final LiveStoreVideoModel.Datas mLiveInfoDto) {
        // Without a callback there is nowhere to report, so nothing is fetched.
        if (callback == null) {
            return;
        }
        // When both caches are present, the result is computed at once. Otherwise missing parts
        // are fetched in parallel, and checkAdmin runs only once every fetch has succeeded.
        if (mUserAuth != null && mUserGroups != null) {
            checkAdmin(callback,mLiveInfoDto);
            return;
        }
        // Counts the fetches still outstanding. With both caches missing it starts at 2, and each
        // success lowers it, so checkAdmin runs on the second success only. A failure reports at
        // once and leaves the count above zero.
        final int[] pending = {(mUserAuth == null ? 1 : 0) + (mUserGroups == null ? 1 : 0)};
        if (mUserAuth == null) {
            reqMap.put(getUserReq,getUserReq);
            getUserAuth(new IGetUserAuthCallback() {
                @Override
                public void getSuccessed(List<ResUserLiveAuthDto> auth) {
                    // The mark is cleared before checkAdmin, because the callback check inside it
                    // returns silently while reqMap has entries.
                    reqMap.remove(getUserReq);
                    mUserAuth = auth;
                    if (--pending[0] == 0) {
                        checkAdmin(callback,mLiveInfoDto);
                    }
                }
                @Override
                public void getFailedByNoLogin() {
                    reqMap.remove(getUserReq);
                    callback.refreshFailedByNoLogin();
                }
                @Override
                public void getFailed(String msg, boolean isNoNetWork) {
                    reqMap.remove(getUserReq);
                    callback.refreshFailed(msg, isNoNetWork);
                }
            });
        }
        if (mUserGroups == null) {
            reqMap.put(getGroupReq,getGroupReq);
            getGroupsOfUser(new IGetGroupsOfUserCallback() {
                @Override
                public void getSuccessed(List<ResGroupsOfUserDto.ContentBean> dto) {
                    // Cleared first for the same reason as the user fetch above. When this is the
                    // last fetch, reqMap is empty by the time checkAdmin runs.
                    reqMap.remove(getGroupReq);
                    mUserGroups = dto;
                    if (--pending[0] == 0) {
                        checkAdmin(callback,mLiveInfoDto);
                    }
                }
                @Override
                public void getFailed(String msg, boolean isNoNetWork) {
                    reqMap.remove(getGroupReq);
                    callback.refreshFailed(msg, isNoNetWork);
                }
                @Override
                public void getFailedByNoLogin() {
                    reqMap.remove(getGroupReq);
                    callback.refreshFailedByNoLogin();
                }
            });
        }
    }
    /**
     *检查JH用户
     * @param callback 回调
     */
    private void checkAdmin(final IRefreshAuthCallback callback, LiveStoreVideoModel.Datas mLiveInfoDto) {
        // An admin entry short-cuts the check, and the callback gets AUTH_HAVE_AUTH at once.
        boolean isAdmin = false;
        if(null != mUserAuth) {
            for (ResUserLiveAuthDto auth : mUserAuth) {
                if (auth.isIsJhAdmin()) {
                    isAdmin = true;
                    break;
                }
            }
        }
        if (isAdmin) {
            // The result is passed back together with the callback's own liveAuth and groups,
            // unchanged.
            callback.refreshSuccessed(AUTH_HAVE_AUTH, callback.getLiveAuth(), callback.getUserGroups());
        } else {
            // Non-admins go through the callback check with the callback's liveAuth and liveId,
            // and the store app id of the latest callback check.
            checkLiveAuth(callback.getLiveAuth(), callback.getLiveId(), mLiveInfoDto, mStoreAppId, new ICheckLiveAuthCallback() {
                @Override
                public void onCheckLiveAuth(int auth) {
                    callback.refreshSuccessed(auth, callback.getLiveAuth(), callback.getUserGroups());
                }
            });
        }
    }
    /**
     * Fetches authorization data for the single liveId of the callback and then runs the callback
     * check with the callback's own liveAuth. Because device info is passed as null, that check
     * answers AUTH_ERROR whenever user entries are cached.
     */
    private void refreshLiveAuth(final IRefreshAuthCallback callback) {
        getLiveAuth(new IGetLiveAuthCallback() {
            @Override
            public void getSuccessed(ResLiveAuthDto auth) {
                checkLiveAuth(callback.getLiveAuth(), callback.getLiveId(),null,mStoreAppId, new ICheckLiveAuthCallback() {
                    @Override
                    public void onCheckLiveAuth(int auth) {
                        callback.refreshSuccessed(auth, callback.getLiveAuth(), callback.getUserGroups());
                    }
                });
            }
            @Override
            public void getFailed(String msg, boolean isNoNetWork) {
                callback.refreshFailed(msg, isNoNetWork);
            }
            @Override
            public String getStoreId() {
                return callback.getStoreId();
            }
            @Override
            public List<String> getLiveIds() {
                // The request takes a list of ids, and this path always sends a one-element list.
                List<String> ids = new ArrayList<>();
                ids.add(callback.getLiveId());
                return ids;
            }
        });
    }
    /**
     * 获取设备授权
     * @param callback 回调
     */
    public void getLiveAuth(final IGetLiveAuthCallback callback) {
        // The callback supplies both the request data and the result handler, so a null callback
        // ends the call before any task is built.
        if (null == callback) {
            return;
        }
        GetLiveAuthTask task = new  GetLiveAuthTask(AppSystem.getInstance().getContext()
                , new ICallBack<ResLiveAuthDto>() {
            @Override
            public void success(ResLiveAuthDto obj) {
                // A response that arrives but is null or not successful is reported as a failure,
                // using its message when there is one, with isNoNetWork false.
                if (null != obj && obj.isIsSuccess()) {
                    callback.getSuccessed(obj);
                }else {
                    callback.getFailed(null != obj ? obj.getMessage() : null, false);
                }
            }
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                callback.getFailed(errMsg, isNoNetWork);
            }
        }) {
            @Override
            public ReqLiveAuthDto initRequest() {
                // The store id and equipment ids are read from the callback when the task builds
                // its request, not when getLiveAuth is called.
                ReqLiveAuthSubDto sub = new ReqLiveAuthSubDto();
                sub.setStoreId(callback.getStoreId());
                sub.setEquipmentIds(callback.getLiveIds());
                ReqLiveAuthDto req = new ReqLiveAuthDto();
                req.setArg(sub);
                return req;
            }
        } ;
        // Only queues the task. The result reaches the callback later, from the task's success or
        // fail.
        JHTaskExecutor.getInstance().addTask(task);
    }


}
