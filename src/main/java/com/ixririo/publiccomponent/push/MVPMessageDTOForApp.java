/*
 * A plain data holder for a push message that flags a part as having new content.
 * MVPMessageHandler picks this type when the raw message text contains "FirstPartId" but not
 * "AuthorityGroup". It fills the object from that JSON text and reads only the two part ids.
 */
package com.ixririo.publiccomponent.push;

/**
 * 新推送
 * MVP内部新消息推送DTO
 */
public class MVPMessageDTOForApp {
    private String Id;
    private String AppId;
    private String PushTime;
    private int MessageType;
    /**
     * The part to flag as new. It is passed with FirstPartId to MVPMessageManager.addNewMessage,
     * where it forms the stored flag key.
     */
    private String PartId;
    /**
     * The parent of PartId, carried into the posted add-message event. The handler tests the raw
     * JSON for this exact field name.
     */
    private String FirstPartId;
    private boolean IsMessage;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getPartId() {
        return PartId;
    }

    public void setPartId(String partId) {
        PartId = partId;
    }

    public String getFirstPartId() {
        return FirstPartId;
    }

    public void setFirstPartId(String firstPartId) {
        FirstPartId = firstPartId;
    }

    public boolean isIsMessage() {
        return IsMessage;
    }

    public void setIsMessage(boolean isMessage) {
        IsMessage = isMessage;
    }
}
