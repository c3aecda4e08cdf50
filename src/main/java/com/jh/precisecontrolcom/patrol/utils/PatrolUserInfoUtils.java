package com.jh.precisecontrolcom.patrol.utils;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

public class PatrolUserInfoUtils {
    /**
     * The observer below keeps userInfo in step with the user cache: it is refreshed when the
     * cache changes and set to null when the cache is cleared.
     */
    private static PatrolUserInfoUtils baseUserInfoUtils = null; // 单例
    private static BasicUserInfo userInfo = null;
    private static CacheObjectObserver basicUserinfoObserver = null;

    // 初始化 // 获取单例
    public static PatrolUserInfoUtils getInstance() {
        if (baseUserInfoUtils == null) {
            baseUserInfoUtils = new PatrolUserInfoUtils();
            initUserInfo();
        }
        return baseUserInfoUtils;
    }

    /**
     * Each call registers a new observer; getUserInfo calls this only while no observer has been
     * registered yet.
     */
    public static BasicUserInfo initUserInfo() {
        basicUserinfoObserver = new CacheObjectObserver() {

            @Override
            public void update(CacheState cacheState) {
                if (cacheState == CacheState.CHANGEED) {
                    getInstance();
                    userInfo = getUserInfo();
                } else if (cacheState == CacheState.CLEAR) {
                    userInfo = null;
                }
            }

            @Override
            public void error(String errorMessage) {
            }
        };

        userInfo = UserInfoController.getDefault().getBaseAndAttachObserver(
                basicUserinfoObserver);
        return userInfo;
    }

    public static BasicUserInfo getUserInfo() {
        // The controller is read first. The observer-attaching path is used only when that returns
        // null and no observer has been attached yet.
        userInfo = UserInfoController.getDefault().getBasicUserInfo();
        if (userInfo == null && basicUserinfoObserver == null) {
            userInfo = initUserInfo();
        }
        return userInfo;
    }

    /**
     * 获取当前用户名称
     *
     * @return 未获取到返回空字符串
     */
    public static String getUserName() {
        userInfo = getUserInfo();
        return (userInfo != null) ? userInfo.getName() : "";
    }

}
