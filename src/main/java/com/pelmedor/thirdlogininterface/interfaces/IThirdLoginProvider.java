/*
 * Contract that an outside module implements so callers can first ask whether a third-party login
 * view should be shown, then get that view for an Activity.
 */
package com.pelmedor.thirdlogininterface.interfaces;

import android.app.Activity;

/**
 * 第三方的登录接口类
 * 由外部业务方提供实现，调用方拿到此接口实现后，取得第三方登录view
 */
public interface IThirdLoginProvider {
    /**
     * Constant name for this interface; as an interface field it is implicitly public, static and
     * final.
     */
    String InterfaceName = "IThirdLoginProvider";

    /**
     * 获取第三方登录view，无apk安装等配置限制，有apk安装，配置的等条件，都会返回view对象，公用空壳
     * @param activity
     * @return
     */
    IThirdLoginView getThirdLoginView(Activity activity);

    /**
     * 调用方通过此接口方法取得是否有可显示视图的结果
     * @return
     */
    boolean hasShowCondition();
}
