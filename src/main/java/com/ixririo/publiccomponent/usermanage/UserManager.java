package com.ixririo.publiccomponent.usermanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.GetBasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.util.LogUtils;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户信息：基本信息来自登录的用户信息缓存，业务信息（创建权限等）来自 MVP 服务端，按用户保存在本地。
 */
public class UserManager {
    private static final String TAG = "UserManager";
    private static final String SP_NAME = "mvp_user_info";
    private static final String BUSINESS_INFO_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/GetUserBusinessInfo";
    private static UserManager instance;

    private UserInfo userInfo;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** Never null: read from local storage when not loaded yet. */
    public synchronized UserInfo getUserInfo() {
        if (userInfo == null || !TextUtils.equals(ILoginService.getIntance().getLastUserId(), userInfo.mID)) {
            initUserInfoFromLocal();
        }
        return userInfo;
    }

    /** Loads the last user's stored business info and his basic info from the login's cache. */
    public synchronized void initUserInfoFromLocal() {
        String userId = ILoginService.getIntance().getLastUserId();
        UserInfo info = GsonUtil.fromJson(sp().getString(String.valueOf(userId), "{}"), UserInfo.class);
        if (info == null) {
            info = new UserInfo();
        }
        info.mID = userId;
        BasicUserInfo basic = UserInfoController.getDefault().getBasicUserInfo();
        if (basic != null) {
            info.mNickName = basic.getName();
            info.mHeadPicUrl = basic.getHeadIcon();
        }
        userInfo = info;
    }

    /** Fetches the user's basic info (nick name, head picture) from the server, off the UI thread. */
    public void getUserInfoFromServer() {
        new Thread() {
            @Override
            public void run() {
                try {
                    GetBasicUserInfo.getInstance().getBasicUserInfo();
                    initUserInfoFromLocal();
                } catch (Exception e) {
                    LogUtils.getInst().logE(TAG, "basic user info: " + e.getMessage());
                }
            }
        }.start();
    }

    /** Fetches the user's business info from the MVP server and stores it for him. */
    public void syncUserBusinessInfo(Context context) {
        final String userId = ILoginService.getIntance().getLastUserId();
        BBStoryServerAPI api = new BBStoryServerAPI(BUSINESS_INFO_URL) {
            @Override
            protected String getRequestParams() {
                JSONObject arg = new JSONObject();
                try {
                    arg.put("AppId", AppSystem.getInstance().getAppId());
                    arg.put("CurUserId", userId);
                    arg.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
                    arg.put("ClientType", 2);
                    return "{\"arg\":" + arg.toString() + "}";
                } catch (JSONException e) {
                    return super.getRequestParams();
                }
            }

            @Override
            protected BasicResponse parseResponse(JSONObject json) {
                BasicResponse response = super.parseResponse(json);
                JSONObject data = json.optJSONObject("Data");
                if (response != null && response.getStatus() && data != null) {
                    saveBusinessInfo(userId, data);
                }
                return response;
            }
        };
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
            }
        });
        BBStoryRestClient.execute(api);
    }

    private synchronized void saveBusinessInfo(String userId, JSONObject data) {
        UserInfo info = TextUtils.equals(userId, getUserInfo().mID) ? userInfo : new UserInfo();
        info.mMVPCreateMediaPermission = data.optBoolean("MVPCreateMediaPermission");
        info.isAllowAddStoryByOther = data.optBoolean("IsAllowAddStoryByOther");
        info.categoryIdForOtherAddStory = data.optString("CategoryIdForOtherAddStory");
        info.categoryNameForOtherAddStory = data.optString("CategoryNameForOtherAddStory");
        info.mOwnerId = data.optString("OwnerId");
        sp().edit().putString(String.valueOf(userId), GsonUtil.format(info)).apply();
    }

    private SharedPreferences sp() {
        return AppSystem.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
