package com.pelmedor.mvpPublicComponentInterface.interfaces;

import android.content.Context;

/**
 * What the MVP public component offers other components: account changes, the local user info and
 * the message-tap handler.
 */
public interface IOpenInterface {

    public static final String IOpenInterface = "IOpenInterface";

    /** 登录后同步用户信息、付费信息及专辑权限 */
    void onLogin(Context context);

    void onLoginOut(Context context);

    void initUserInfoFromLocal();

    void setMVPMessageNotify(IMVPMessageNotify listener);
}
