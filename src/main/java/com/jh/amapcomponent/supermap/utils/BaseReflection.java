/*
 * Base class whose helpers gate navigation on login: when no user is logged in, the login screen
 * opens; otherwise an Activity is opened by its class name.
 */
package com.jh.amapcomponent.supermap.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class BaseReflection{

    /**
     * Returns true only for a logged-in user; otherwise it starts the login screen and returns
     * false, so callers stop.
     */
    protected boolean checkLogin(Context context) {
        if (ILoginService.getIntance().isUserLogin()) {
            return true;
        } else {
            LoginActivity.startLogin(context);
        }
        return false;
    }

    //跳转
    protected void gotoActivity(Context context,String activity){
        if (checkLogin(context)) {
            try {
                // The class name is trimmed before lookup; an unknown name logs the stack trace
                // and shows a "not supported" toast instead of crashing.
                Class mClass = Class.forName(activity.trim());
                if(mClass != null){
                    Intent intent = new Intent(context,mClass);
                    context.startActivity(intent);
                }else{
                    BaseToast.getInstance(context,"不支持此功能!").show();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                BaseToast.getInstance(context,"不支持此功能!").show();
            }
        }
    }
}
