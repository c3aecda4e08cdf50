/*
 * Callbacks the settings screen gets for the cache refresh and the user kind.
 */
package com.jh.jhsetting.iview;

public interface ISettingNewCallback {
    void refreshCache();//刷新缓存显示

    void isOrgUser();//是否为组织用户

    void isNotOrgUser();//是否为个人
}
