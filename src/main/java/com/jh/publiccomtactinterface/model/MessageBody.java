package com.jh.publiccomtactinterface.model;

/**
 * 一条聊天消息，type：1 文字 2 语音 3 图片
 */
public class MessageBody {
    private String msgId;
    private String fromid;
    private String userName;
    private String iconPath;
    private String message;
    private int type;
    private long date;
    private String sceneType;
    private String squareId;
    private String squareAppid;
    private String squareName;
    private String userAppid;
    private int source;
    private String fromeWhere;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromid() {
        return fromid;
    }

    public String getUserName() {
        return userName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getSquareAppid() {
        return squareAppid;
    }

    public String getSquareName() {
        return squareName;
    }

    public String getUserAppid() {
        return userAppid;
    }

    public int getSource() {
        return source;
    }

    public void setFromeWhere(String fromeWhere) {
        this.fromeWhere = fromeWhere;
    }
}
