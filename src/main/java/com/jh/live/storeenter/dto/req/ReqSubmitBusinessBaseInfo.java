/*
 * Request bean on top of BaseDto for submitting a store's base information. It holds an
 * AreaSelectDto with the area selection together with the app, module, store, user and
 * operation-platform ids and a trial-status code. Every accessor stores or returns its value as
 * given.
 */
package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.liveinterface.dto.AreaSelectDto;

public class ReqSubmitBusinessBaseInfo extends BaseDto {

    /**
     * Stored as a reference to the caller's AreaSelectDto, so changes the caller makes to that
     * object after setting it are seen through this request.
     */
    private AreaSelectDto baseInfo;
    //微信公共号id
    private String appId;
    //模块类型	商家等相关类型
    private String moduleId;

    /**
     * A primitive int with no default of its own, so it reads as 0 until setStoreStatus is called.
     */
    private int storeStatus;

    /**
     * storeId and userId stay null until set; nothing here requires either one before the request
     * is used.
     */
    private String storeId;

    private String userId;

    // 商家运营平台的ID,根据gss社交id获取
    private String cooperlayOutId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public AreaSelectDto getBaseInfo() {
        return baseInfo;
    }

    /**
     * Keeps the given object itself rather than a copy; passing null clears the area selection.
     */
    public void setBaseInfo(AreaSelectDto baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * @return the cooperlayOutId
     */
    public String getCooperlayOutId() {
        return cooperlayOutId;
    }

    /**
     * @param cooperlayOutId the cooperlayOutId to set
     */
    public void setCooperlayOutId(String cooperlayOutId) {
        this.cooperlayOutId = cooperlayOutId;
    }

    /**
     * @return the storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId the storeId to set
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    
    
}
