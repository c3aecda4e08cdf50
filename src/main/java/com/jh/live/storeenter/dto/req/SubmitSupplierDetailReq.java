/*
 * Plain request bean that does not extend BaseDto. It carries the data for submitting one supplier
 * detail record: store id and trial-status code, a second id, a personnel type code, an image
 * address and a responsible-person description. It also carries app, module, operation-platform
 * and user ids as context. All accessors store and return values unchanged.
 */
package com.jh.live.storeenter.dto.req;

public class SubmitSupplierDetailReq{
    /**
     * 商家Id *
     */
    private String storeId;
    /**
     * 商家共享平台试用期状态（1：开通试用期，2：试用期到期但没有购买回哦，3：试用期到期并购购买，4：没有试用期，但购买） *
     */
    private int storeStatus;
    /**
     * 商家Id
     */
    private String busSupId;
    /**
     * 食品安全相关人员类型（1：健康类型，2：营采岗位） *
     */
    private String supId;
    /**
     * 图片地址 *
     */
    private String supImage;
    /**
     * 食品安全负责人员情况 推荐输入下拉组件 如果驾健康证就输入包括的营采岗位 *
     */
    private String licName;

    /**
     * These four context ids have no defaults or checks and stay null until their setters are
     * called.
     */
    private String appId;

    private String moduleId;

    private String cooperlayOutId;

    private String userId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }


    /**
     * Any int is accepted, and an unset value reads as 0.
     */
    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public int getStoreStatus() {
        return storeStatus;
    }


    public void setBusSupId(String busSupId) {
        this.busSupId = busSupId;
    }

    public String getBusSupId() {
        return busSupId;
    }


    /**
     * The type code is stored as a string, so the values named on the field arrive as text, such
     * as "1", not as numbers.
     */
    public void setSupId(String supId) {
        this.supId = supId;
    }

    public String getSupId() {
        return supId;
    }


    /**
     * The image address is kept as given, with no URL or emptiness check.
     */
    public void setSupImage(String supImage) {
        this.supImage = supImage;
    }

    public String getSupImage() {
        return supImage;
    }


    /**
     * Free text describing the responsible personnel; nothing limits it to the suggested options.
     */
    public void setLicName(String licName) {
        this.licName = licName;
    }

    public String getLicName() {
        return licName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCooperlayOutId() {
        return cooperlayOutId;
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        this.cooperlayOutId = cooperlayOutId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
