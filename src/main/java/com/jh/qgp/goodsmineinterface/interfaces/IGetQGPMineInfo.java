package com.jh.qgp.goodsmineinterface.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

/**
 * 获取我的页面信息接口
 *
 */

public interface IGetQGPMineInfo {

    /**
     * Key under which an implementation of this interface is looked up; renaming it breaks every
     * lookup that uses the old string.
     */
    public final static String InterfaceName = "IGetQGPMineInfo";

    /**
     * @param callBack
     *         获取用户信息
     */
    public void getUserInfoCount(IGetDataCallBack<GetUserInfoCountResDTO> callBack);

    /**
     * 跳转到收货地址管理页面
     * @param ct c
     */
    public void gotoAddressManagement(Activity ct);

    /**
     * 跳转到订单-待付款
     * @param context c
     */
    public void gotoOrderWaitPay(Context context);

    /**
     * 跳转到订单-待收货
     * @param context c
     */
    public void gotoOrderWaitReceipt(Context context);

    /**
     * 跳转到订单-待发货
     * @param context c
     */
    public void gotoOrderWaitSend(Context context);

    /**
     * 跳转到订单-退货/款
     * @param context c
     */
    public void gotoOrderRefund(Context context);
}
