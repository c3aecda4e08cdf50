/*
 * Carries the details of one live activity as plain mutable state: nineteen private fields, each
 * paired with a setter that stores its argument without any check and a getter that returns it
 * unchanged. QGPShopListDataResult holds one of these under its LiveActivity field. Nothing is
 * computed or validated here, so every rule about which values are allowed lives in the code that
 * fills or reads the object.
 */
package com.jh.qgp.goods.dto;

public class MyLiveActivity {

    /**
     * Only id and subId start lowercase; the other fields begin with a capital. Each setter
     * parameter has the same name as its field, which is why every setter writes through this.
     */
    private String id;
    private String subId;
    private String AppIcon;
    private String AppId;
    private String AppName;
    private String AuditingContent;
    /**
     * An int with no initializer, so an object whose setter was never called reports 0 here, the
     * same as an explicit 0; RankNo and State behave the same way.
     */
    private int AuditingState;
    private String Content;
    private String CoverPic;
    private String HeraldPic;
    /**
     * Defaults to false when never set, so a missing value cannot be told apart from an explicit
     * false.
     */
    private boolean IsDel;
    private String LiveAppId;
    /**
     * Kept as a separate string from LiveAppId; neither setter updates or checks the other, so the
     * two can disagree.
     */
    private String LiveAppIds;
    private String LiveId;
    private String LiveName;
    private int RankNo;
    private String RefuseContent;
    private int State;
    private String Theme;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubId() {
        return this.subId;
    }

    public void setAppIcon(String AppIcon) {
        this.AppIcon = AppIcon;
    }

    public String getAppIcon() {
        return this.AppIcon;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return this.AppId;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAppName() {
        return this.AppName;
    }

    public void setAuditingContent(String AuditingContent) {
        this.AuditingContent = AuditingContent;
    }

    public String getAuditingContent() {
        return this.AuditingContent;
    }

    public void setAuditingState(int AuditingState) {
        this.AuditingState = AuditingState;
    }

    public int getAuditingState() {
        return this.AuditingState;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return this.Content;
    }

    public void setCoverPic(String CoverPic) {
        this.CoverPic = CoverPic;
    }

    public String getCoverPic() {
        return this.CoverPic;
    }

    public void setHeraldPic(String HeraldPic) {
        this.HeraldPic = HeraldPic;
    }

    public String getHeraldPic() {
        return this.HeraldPic;
    }

    public void setIsDel(boolean IsDel) {
        this.IsDel = IsDel;
    }

    /**
     * Read through getIsDel rather than an is-prefixed accessor, so code that looks up this flag
     * must use this name.
     */
    public boolean getIsDel() {
        return this.IsDel;
    }

    public void setLiveAppId(String LiveAppId) {
        this.LiveAppId = LiveAppId;
    }

    public String getLiveAppId() {
        return this.LiveAppId;
    }

    public void setLiveAppIds(String LiveAppIds) {
        this.LiveAppIds = LiveAppIds;
    }

    public String getLiveAppIds() {
        return this.LiveAppIds;
    }

    public void setLiveId(String LiveId) {
        this.LiveId = LiveId;
    }

    public String getLiveId() {
        return this.LiveId;
    }

    public void setLiveName(String LiveName) {
        this.LiveName = LiveName;
    }

    public String getLiveName() {
        return this.LiveName;
    }

    public void setRankNo(int RankNo) {
        this.RankNo = RankNo;
    }

    public int getRankNo() {
        return this.RankNo;
    }

    public void setRefuseContent(String RefuseContent) {
        this.RefuseContent = RefuseContent;
    }

    public String getRefuseContent() {
        return this.RefuseContent;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return this.State;
    }

    public void setTheme(String Theme) {
        this.Theme = Theme;
    }

    public String getTheme() {
        return this.Theme;
    }

}
