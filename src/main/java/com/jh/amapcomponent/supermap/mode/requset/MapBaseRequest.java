/*
 * Base for requests that need the current user and app ids, which are held in public fields.
 */
package com.jh.amapcomponent.supermap.mode.requset;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;

public class MapBaseRequest {
    /**
     * userId
     */
    public String UserId;
    /**
     * appId
     */
    public String AppId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
    /**
     * Fills UserId from the login service's last user and AppId from the app system; until this
     * runs, both stay null.
     */
    public void setDefeatData(){
        setUserId(ILoginService.getIntance().getLastUserId());
        setAppId(AppSystem.getInstance().getAppId());
    }
}
