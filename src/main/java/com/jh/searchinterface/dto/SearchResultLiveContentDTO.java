/*
 * Carries the content block of a live search hit, reached through SearchResultLiveDTO.getContent.
 * The first four fields hold display data (text, id, image url, title), and the rest are stream
 * and device strings passed through untouched. Every field is a String with a bare getter and
 * setter, so no parsing, decoding or defaulting happens here, and an unset field reads as null.
 */
package com.jh.searchinterface.dto;

public class SearchResultLiveContentDTO {

    private String content;
    private String id;
    private String imgurl;
    private String title;

    /**
     * Stream-side values, including a secret and several auth keys; they are stored and returned
     * verbatim, with no checks on format or emptiness.
     */
    private String uk;
    private String channelno;
    private String appkey;
    private String shareid;
    private String secret;
    private String picurl;
    private String code;
    private String serialno;
    private String eziveuid;
    private String jhauthkeyflv;
    private String jhauthkeym3u8;
    private String jhauthkeyrtmp;
    private String jhmac;
    private String jhno;

    private String token;// 回播用 空表示直播

    public String getContent() {
	return content;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getImgurl() {
	return imgurl;
    }

    public void setImgurl(String imgurl) {
	this.imgurl = imgurl;
    }

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public String getUk() {
	return uk;
    }

    public void setUk(String uk) {
	this.uk = uk;
    }

    /**
     * The getter does not turn an empty string into null or back, so callers see exactly what was
     * stored, whether empty or null.
     */
    public String getToken() {
	return token;
    }

    public void setToken(String token) {
	this.token = token;
    }

    public String getChannelno() {
	return channelno;
    }

    public void setChannelno(String channelno) {
	this.channelno = channelno;
    }

    public String getAppkey() {
	return appkey;
    }

    public void setAppkey(String appkey) {
	this.appkey = appkey;
    }

    public String getShareid() {
	return shareid;
    }

    public void setShareid(String shareid) {
	this.shareid = shareid;
    }

    public String getSecret() {
	return secret;
    }

    public void setSecret(String secret) {
	this.secret = secret;
    }

    public String getPicurl() {
	return picurl;
    }

    public void setPicurl(String picurl) {
	this.picurl = picurl;
    }

    public String getCode() {
	return code;
    }

    public void setCode(String code) {
	this.code = code;
    }

    public String getSerialno() {
	return serialno;
    }

    public void setSerialno(String serialno) {
	this.serialno = serialno;
    }

    public String getEziveuid() {
	return eziveuid;
    }

    /**
     * The parameter is spelled differently from the field, which is why the unqualified assignment
     * reaches the field. If the parameter were given the field's name without adding "this.", the
     * setter would assign the parameter to itself and leave the field null.
     */
    public void setEziveuid(String ezvieuid) {
	eziveuid = ezvieuid;
    }

    public String getJhauthkeyflv() {
	return jhauthkeyflv;
    }

    public void setJhauthkeyflv(String jhauthkeyflv) {
	this.jhauthkeyflv = jhauthkeyflv;
    }

    public String getJhauthkeym3u8() {
	return jhauthkeym3u8;
    }

    public void setJhauthkeym3u8(String jhauthkeym3u8) {
	this.jhauthkeym3u8 = jhauthkeym3u8;
    }

    public String getJhauthkeyrtmp() {
	return jhauthkeyrtmp;
    }

    public void setJhauthkeyrtmp(String jhauthkeyrtmp) {
	this.jhauthkeyrtmp = jhauthkeyrtmp;
    }

    public String getJhmac() {
        return jhmac;
    }

    public void setJhmac(String jhmac) {
        this.jhmac = jhmac;
    }

    public String getJhno() {
        return jhno;
    }

    public void setJhno(String jhno) {
        this.jhno = jhno;
    }

}
