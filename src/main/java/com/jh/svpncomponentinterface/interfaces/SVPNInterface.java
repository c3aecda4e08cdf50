package com.jh.svpncomponentinterface.interfaces;

import android.content.Context;

/**
 * SVPN组件接口
 *
 */
public interface SVPNInterface {

    /**
     * Interface lookup key; must stay equal to the interface name used by callers.
     */
    String InterfaceName = "SVPNInterface";

    /**
     * 判断svpn是否连接上
     * @return 已连接返回true
     */
    boolean SVPNisConnect();

    /**
     * vpn页面显示
     *
     * @param activity
     */
    void SVPNLoginDialogShow(Context activity);

    /**
     * 去vpn登录页面
     *
     * @param context
     */
    void SVPNGotoLogin(String appId, String appName, String role, String userId, Context context);

    /**
     * 获取用户的VPN账号
     *
     * @param context
     */
    String getSVPNAccount(Context context);

    /**
     * 获取用户的VPN密码
     *
     * @param context
     */
    String getSVPNPsd(Context context);

    /**
     * 获取vpn host
     *
     * @param context
     */
    String getSVPNHost(Context context);
    /**
     * 获取vpn port
     *
     * @param context
     */
    String getSVPNPort(Context context);
}
