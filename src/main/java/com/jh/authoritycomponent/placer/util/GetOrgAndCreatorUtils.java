package com.jh.authoritycomponent.placer.util;

import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;

/**
 * The signed-in user's identity (2: an organisation's user), organisation and its creator, as
 * the login keeps them.
 */
public class GetOrgAndCreatorUtils {
    private static final GetOrgAndCreatorUtils instance = new GetOrgAndCreatorUtils();

    public static GetOrgAndCreatorUtils getInstance() {
        return instance;
    }

    /** Answers from what is kept, asking the server when nothing is kept yet. */
    public void getOrgAndCreator(LoginAppTypeCallBack callBack) {
        LoginAPPTypeManager.getInstance().getUserIdentity(callBack);
    }

    /** The kept identity, -1 when none is kept. */
    public int getRequestType() {
        return LoginAPPTypeManager.getInstance().getUserIdentitySync();
    }
}
