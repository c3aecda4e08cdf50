package com.jh.publiccomtactinterface.model;

import java.util.Date;

/**
 * 最近会话；同一联系人（对方 id、对方应用）的会话相等
 */
public class NewlyContactsDto implements Cloneable {
    private String loginUserId;
    private String othersideuserid;
    private String userAppId;
    private String name;
    private String headsculpture;
    private String sceneType;
    private String realScenceType;
    private int userStatus;
    private Date date;
    private int msgType;
    private String msgContent;
    private String sound;
    private String img;
    private boolean read;
    private String squareId;
    private String squareAppId;
    private String squareName;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getOthersideuserid() {
        return othersideuserid;
    }

    public void setOthersideuserid(String othersideuserid) {
        this.othersideuserid = othersideuserid;
    }

    public String getUserAppId() {
        return userAppId;
    }

    public void setUserAppId(String userAppId) {
        this.userAppId = userAppId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadsculpture() {
        return headsculpture;
    }

    public void setHeadsculpture(String headsculpture) {
        this.headsculpture = headsculpture;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getRealScenceType() {
        return realScenceType;
    }

    public void setRealScenceType(String realScenceType) {
        this.realScenceType = realScenceType;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setSquareAppId(String squareAppId) {
        this.squareAppId = squareAppId;
    }

    public void setSquareName(String squareName) {
        this.squareName = squareName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NewlyContactsDto)) {
            return false;
        }
        NewlyContactsDto other = (NewlyContactsDto) o;
        return same(othersideuserid, other.othersideuserid) && same(userAppId, other.userAppId);
    }

    @Override
    public int hashCode() {
        return (othersideuserid == null ? 0 : othersideuserid.hashCode()) * 31
                + (userAppId == null ? 0 : userAppId.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
