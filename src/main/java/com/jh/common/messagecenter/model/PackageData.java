/*
 * Holds the fields of one message-center package as a plain serializable bean, with a getter and a
 * setter for each field and no other logic. Every field is a String except packId, a primitive
 * long. Unset String fields read back as null, while packId reads back as 0 until it is set. None
 * of the accessors validates, trims or converts its value, so callers get back exactly the
 * reference they stored.
 */
package com.jh.common.messagecenter.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole package travel through Java serialization, for example
 * inside an Intent extra or a Bundle, provided every field stays serializable. Any field type
 * added later must also be serializable.
 */
public class PackageData implements Serializable {
    /**
     * RegId, TokenTime, ProductType and ProductSecondType are spelled with a capital letter. Their
     * setters assign them without "this." because the parameter names differ only in the case of
     * the first letter.
     */
    private String RegId;
    private String TokenTime;
    private String appid;
    private String appsecret;
    private String clienttype;
    private String cmd;
    private String fromAppid;
    private String fromuid;
    private String msg;
    private String msgid;
    private String packagename;
    private String serial;
    private String touid;
    private String userid;
    private String xns;
    private String reback;
    private String ProductType;
    private String ProductSecondType;
    private String msgtype;
    private String oflmsg;
    /**
     * This is a primitive long, so it cannot be null, and an unset package reports 0 rather than
     * "no id".
     */
    private long packId;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getRegId() {
        return RegId;
    }

    public void setRegId(String regId) {
        RegId = regId;
    }

    public String getTokenTime() {
        return TokenTime;
    }

    public void setTokenTime(String tokenTime) {
        TokenTime = tokenTime;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getFromAppid() {
        return fromAppid;
    }

    public void setFromAppid(String fromAppid) {
        this.fromAppid = fromAppid;
    }

    public String getFromuid() {
        return fromuid;
    }

    public void setFromuid(String fromuid) {
        this.fromuid = fromuid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getXns() {
        return xns;
    }

    public void setXns(String xns) {
        this.xns = xns;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReback() {
        return reback;
    }

    public void setReback(String reback) {
        this.reback = reback;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    /**
     * 获取二级消息类型
     */
    public String getProductSecondType() {
        return ProductSecondType;
    }

    public void setProductSecondType(String productSecondType) {
        ProductSecondType = productSecondType;
    }

    public String getOflmsg() {
        return oflmsg;
    }

    public void setOflmsg(String oflmsg) {
        this.oflmsg = oflmsg;
    }

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

}
