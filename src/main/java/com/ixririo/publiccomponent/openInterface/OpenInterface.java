/*
 * Singleton that exposes this component's login, logout, local user restore and message-click
 * hooks to outside callers. Each call is passed straight to the matching singleton (MVPAPPInit,
 * UserManager or MVPMessageManager) with no logic of its own.
 */
package com.ixririo.publiccomponent.openInterface;

import android.content.Context;

import com.ixririo.publiccomponent.init.MVPAPPInit;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPMessageNotify;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IOpenInterface;

/**
 * MVP 需要对外提供的接口
 */
public class OpenInterface implements IOpenInterface {

    private String TAG = OpenInterface.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static OpenInterface instance = new OpenInterface();

    private OpenInterface() {
    }

    public static OpenInterface getInstance() {
        return instance;
    }

    @Override
    public void onLogin(Context context) {
        MVPAPPInit.getInstance().onLogin(context);
    }

    @Override
    public void onLoginOut(Context context) {
        MVPAPPInit.getInstance().onLoginOut(context);
    }

    @Override
    public void initUserInfoFromLocal() {
        UserManager.getInstance().initUserInfoFromLocal();
    }

    /**
     * 设置用户点击消息后的操作，该回调方法中可获取到相关信息
     */
    @Override
    public void setMVPMessageNotify(IMVPMessageNotify listener){
        MVPMessageManager.getInstance().setMVPMessageNotify(listener);
    };
}
