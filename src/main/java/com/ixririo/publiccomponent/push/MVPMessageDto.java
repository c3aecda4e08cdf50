/*
 * A plain data holder for story and reward push messages. MVPMessageHandler uses it for every
 * matching message that is not a part-flag message. It fills the object from JSON, checks AppId,
 * then branches on MessageType.
 */
package com.ixririo.publiccomponent.push;

/**
 * MVP内部新消息推送DTO
 */
public class MVPMessageDto {
    private String Id;
    private String AppId;
    /**
     * A value of 2 makes the handler show a reward notification from StoryName, Gold and PushTime.
     * Any other value makes Id the story id to fetch.
     */
    private int MessageType;
    private String StoryName;
    /**
     * The coin count shown in the reward text.
     */
    private int Gold;
    private String PushTime;

    public int getGold() {
        return Gold;
    }

    public void setGold(int gold) {
        Gold = gold;
    }

    public String getStoryName() {
        return StoryName;
    }

    public void setStoryName(String storyName) {
        StoryName = storyName;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
