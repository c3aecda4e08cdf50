/*
 * Plain data holder for how one activity is shown: its order, type, display mode, images, theme,
 * link, colours, extension text and times. Every field is reached only through a getter and setter
 * that store and return it as-is, with no checks or defaults, so unset object fields stay null and
 * numbers stay 0.
 */
package com.jh.activitycomponentinterface.dto;

import java.util.Date;

public class ActivityViewDto {
     
    
    /**
     * Kept as a double, so values between two whole ranks (for example 1.5) can be stored.
     */
    private double rankNo;                      //活动顺序
    private int actType;                        //活动类型
    private int showForm;                       //展示方式 0 半屏 1 全屏
    private String id;                          //活动Id
    private String homeShopId;                  //业务网关homeShopId
    private String actLogo;                     //代金券活动logo
    private String redirectUrl;                 //跳转链接
    private String bgColor;                     //背景颜色
    /**
     * Stored as raw text and never parsed here, so nothing in this class keeps it in step with
     * redirectUrl or bgColor.
     */
    private String jsonExt;                     //扩展
    private String actIconPath;                 //活动展示图
    private String actTheme;                    //活动主题
 
    
    
    /**
     * The Date fields hold the caller's objects by reference, and Date is mutable, so changing a
     * Date after setting or getting it also changes what this object holds.
     */
    private Date serverTime;                   //服务器时间
    private Date startTime;                    //动态礼品活动开始时间
    private Date endTime;                      //活动结束时间 
    
    
    
    
    public String getActIconPath() {
        return actIconPath;
    }
    public void setActIconPath(String actIconPath) {
        this.actIconPath = actIconPath;
    }
    public String getActTheme() {
        return actTheme;
    }
    public void setActTheme(String actTheme) {
        this.actTheme = actTheme;
    }
    public int getActType() {
        return actType;
    }
    public void setActType(int actType) {
        this.actType = actType;
    }
    public String getBgColor() {
        return bgColor;
    }
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
    public Date getEndTime() {
        return endTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getJsonExt() {
        return jsonExt;
    }
    public void setJsonExt(String jsonExt) {
        this.jsonExt = jsonExt;
    }
    public double getRankNo() {
        return rankNo;
    }
    public void setRankNo(double rankNo) {
        this.rankNo = rankNo;
    }
    public Date getServerTime() {
        return serverTime;
    }
    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }
    public int getShowForm() {
        return showForm;
    }
    public void setShowForm(int showForm) {
        this.showForm = showForm;
    }
    public Date getStartTime() {
        return startTime;
    }
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    public String getActLogo() {
        return actLogo;
    }
    public void setActLogo(String actLogo) {
        this.actLogo = actLogo;
    }
    public String getRedirectUrl() {
        return redirectUrl;
    }
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
    public String getHomeShopId() {
        return homeShopId;
    }
    public void setHomeShopId(String homeShopId) {
        this.homeShopId = homeShopId;
    }
}
