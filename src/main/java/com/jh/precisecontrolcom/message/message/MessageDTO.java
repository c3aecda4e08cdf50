/*
 * Holds one pushed message's fields as nullable strings behind getters and setters, and carries
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * seventeen strings in one fixed sequence, and CREATOR rebuilds instances from it. Any field that
 * is added or moved must therefore change both methods in step.
 */
package com.jh.precisecontrolcom.message.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDTO implements Parcelable {

    /**
     * Every field is a String, including code-like ones such as subType and isSubTask, and any may
     * stay null because no setter checks its argument.
     */
    private String  title;
    private String  content;
    private String  nickName;
    private String  subType;
    private String  userImg;
    private String  userId;
    private String  storeId;
    private String  companyName;
    private String  taskId;
    private String  isSubTask;
    private String  subDate;
    private String  messageId;
    private String  url;
    /**
     * 消息时间
     */
    private String msgTime;
    /**
     * 业务的消息时间
     */
    private String businessTime;

    /**
     * 跳转到哪里
     */
    private String messageUrl;

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getIsSubTask() {
        return isSubTask;
    }

    public void setIsSubTask(String isSubTask) {
        this.isSubTask = isSubTask;
    }

    public String getSubDate() {
        return subDate;
    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, content, nickName, subType, userImg, storeId, companyName, taskId,
        // isSubTask, subDate, messageId, userId, msgTime, businessTime, messageUrl,
        // productSecondType, url. This differs from declaration order (userId comes after
        // messageId). writeString accepts null, so unset fields come back as null.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.nickName);
        dest.writeString(this.subType);
        dest.writeString(this.userImg);
        dest.writeString(this.storeId);
        dest.writeString(this.companyName);
        dest.writeString(this.taskId);
        dest.writeString(this.isSubTask);
        dest.writeString(this.subDate);
        dest.writeString(this.messageId);
        dest.writeString(this.userId);
        dest.writeString(this.msgTime);
        dest.writeString(businessTime);
        dest.writeString(messageUrl);
        dest.writeString(productSecondType);
        dest.writeString(url);

    }

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public MessageDTO() {
    }

    protected MessageDTO(Parcel in) {
        // Reads the seventeen strings in exactly the order writeToParcel wrote them; swapping,
        // say, the messageId and userId reads would put each value into the other field.
        this.title = in.readString();
        this.content = in.readString();
        this.nickName = in.readString();
        this.subType = in.readString();
        this.userImg = in.readString();
        this.storeId = in.readString();
        this.companyName = in.readString();
        this.taskId = in.readString();
        this.isSubTask = in.readString();
        this.subDate = in.readString();
        this.messageId = in.readString();
        this.userId = in.readString();
        this.msgTime = in.readString();
        businessTime = in.readString();
        messageUrl = in.readString();
        productSecondType = in.readString();
        url = in.readString();

    }

    /**
     * Used by the Android framework to rebuild MessageDTO objects from a Parcel, for instance when
     * one travels inside an Intent or Bundle.
     */
    public static final Parcelable.Creator<MessageDTO> CREATOR = new Parcelable.Creator<MessageDTO>() {
        @Override
        public MessageDTO createFromParcel(Parcel source) {
            return new MessageDTO(source);
        }

        @Override
        public MessageDTO[] newArray(int size) {
            return new MessageDTO[size];
        }
    };

    /**
     * Declared after CREATOR but still parcelled, as the sixteenth value just before url.
     */
    private String productSecondType;

    public String getProductSecondType() {
        return productSecondType;
    }

    public void setProductSecondType(String productSecondType) {
        this.productSecondType = productSecondType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
