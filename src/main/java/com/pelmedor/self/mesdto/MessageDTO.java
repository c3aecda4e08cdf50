package com.pelmedor.self.mesdto;

/**
 * A self-inspection notice as the message center delivers it (JSON) and as it is kept in SelfExamination_msg.
 */
public class MessageDTO {
    private String Id;
    private String StoreId;
    private String UserId;
    private String SenduserId;
    private String UserName;
    private String Title;
    private String SubDate;
    private String Content;
    private String MesTime;
    private String SubType;
    private String SubsecType;
    private String InsTaskId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSenduserId() {
        return SenduserId;
    }

    public void setSenduserId(String senduserId) {
        SenduserId = senduserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubDate() {
        return SubDate;
    }

    public void setSubDate(String subDate) {
        SubDate = subDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getMesTime() {
        return MesTime;
    }

    public void setMesTime(String mesTime) {
        MesTime = mesTime;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public String getSubsecType() {
        return SubsecType;
    }

    public void setSubsecType(String subsecType) {
        SubsecType = subsecType;
    }

    public String getInsTaskId() {
        return InsTaskId;
    }

    public void setInsTaskId(String insTaskId) {
        InsTaskId = insTaskId;
    }
}
