/*
 * Base model holding the home shop's app id. The QGP activity and fragment controllers fill it
 * from the launching intent's "shophome_appid" extra, and it stays null until set.
 */
package com.jh.qgp.base;

import com.jh.framework.base.IBaseModel;

public class BaseQGPModel extends IBaseModel {
    private String homeShopId;      // 从shophome过来时，shophome的AppId

    public String getHomeShopId() {
        return homeShopId;
    }

    public void setHomeShopId(String homeShopId) {
        this.homeShopId = homeShopId;
    }
}
