package com.jh.integralinterface.interfaces;

import android.content.Context;

import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.callback.ItemSupportCallBack;
import com.jh.integralinterface.dto.IntegralSharedResp;

/**
 * Points feature entry points: dialog, points center, registration points, share rewards and
 * support checks.
 */
public interface IIntegralInterface {

    /**
     * Key used to look up the implementation of this interface.
     */
    public static final String InterfaceName = "IIntegralInterface";

    /**
     * 外部启动进入积分页面的Dialog
     *
     * @param context
     */
    public IIntegratDialog showIntegraltDialog(Context context);

    /**
     * 跳转积分中心页面
     *
     * @param context
     */
    public void startMyIntegralActivity(Context context);

    /**
     * 获取注册人员请求队列积分
     */
    public void getRegisterIntegratMsg(Context context, IRegisterIntegratCallBack iRegisterIntegratCallBack);

    /**
     * 分享门店获取积分
     */
    public void sendIntegralForShareStore(Context context, ISharedCallBack<IntegralSharedResp> iSharedCallBack);

    /**
     * 关联前外网ID判断是否有新手积分及提示
     */
    public String hasNewPersonMes(Context context, String userId);

    /**
     * 修改状态，今日不再提示
     */
    public void updateNewPMesStatus(Context context, String userId);

    /**
     * 判断商家是否支持分享积分
     */
    public void isSupportByItemId(String itemId, ItemSupportCallBack itemSupportCallBack);

    /**
     * 判断用户是否支持分享积分
     */
    public void isDivideByShare(ItemSupportCallBack itemSupportCallBack);

}
