package com.jh.superviseinterface.interfaces;

import android.content.Context;

public interface ISuperviseInterfacce {
    /**
     * Name under which implementations of this interface are looked up; renaming it breaks lookups
     * that use the string.
     */
    String InterfaceName = "ISuperviseInterfacce";

    /**
     * 36.【视察员组件】跳转我的巡查列表（我的）
     * @param context
     */
    void startMyLetterActivity(Context context);

    /**
     * 37.【视察员组件】跳转用户信件列表（他人）
     * @param context
     * @param userId    用户信件列表用户的id
     * @param name      用户的名字
     * @param appId     账号id，为了跨应用获取用户的信件
     */
    void startUserLetterListActivity(Context context, String userId, String name, String appId);

    /**
     * 获取承载我的信件列表碎片
     * @param context
     * @return
     */
    IUserLettersFragment getUserLettersFragment(Context context);

    /**
     * 38.【视察员组件】直通老板
     * @param context
     * @param way       1：无店铺信息进入，2：选择类型进入，3：选择店铺进入
     * @param phone     手机号
     * @param name      用户名称
     * @param mail      邮箱
     * @param jing      经度
     * @param wei       纬度
     * @param address   地址
     */
    void startDirectBossActivity(Context context, int way, String phone, String name, String mail, double jing, double wei, String address);

    /**
     * 39.【视察员组件】直通老板(第三方)
     * @param context
     * @param phone     手机号
     * @param name      用户名称
     * @param mail      邮箱
     * @param jing      经度
     * @param wei       纬度
     * @param address   地址
     */
    void startDirectBossActivity(Context context, String phone, String name, String mail, double jing, double wei, String address);

    /**
     * 40.【视察员组件】跳转店铺曝光
     * @param context
     * @param appId     第三方appId
     * @param storeId   第三方店铺Id
     * @param storeName 第三方店铺名称
     */
    void startStoreExposureActivity(Context context, String appId, String storeId, String storeName);
}
