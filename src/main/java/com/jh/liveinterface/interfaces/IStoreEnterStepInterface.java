package com.jh.liveinterface.interfaces;

import android.app.Activity;

import com.jh.liveinterface.contants.StoreType;

public interface IStoreEnterStepInterface {

    public static final String InterfaceName = "IStoreEnterStepInterface";

    /**
     *  第一步
     *  mode == 1 ： 新建门店   新建门店时无此参数
     *           2 ： 使用AppId的团购门店 即为入驻EC门店
     *           3 ： 使用AppId的预约门店 即为入驻BDS门店
     *           4 ： 使用现有门店 选择门店列表
     *  @param fromView 打开入驻流程的view 打开有两条途径  1.tab直接打开 2.接口打开
     *  @param code     店铺类型的code 若是新建该步骤为接口返回的存储数据
     */
    void toIStoreEnterStep(Activity fromView, int code, String userId, int mode, String scenes, StoreType storeType, String jsonFlow, int activityType);






}
