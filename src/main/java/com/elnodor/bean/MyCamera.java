package com.elnodor.bean;

import android.content.Context;

import com.velrevia.control.HiCamera;

/**
 * A camera of the app: the SDK camera, with the details the server keeps for it (serial number,
 * MAC, the live addresses, ...). mIsConnect is set once its session has logged in.
 */
public class MyCamera extends HiCamera {
    public boolean mIsConnect;
    private String nikeName;
    private String SN;
    private String mac;
    private String domain;
    private String no;
    private String authkey;
    private String applyName;
    private String playRtmpUrl;
    private String playHlsUrl;
    private String playFlvUrl;
    private String UIDRequest;
    private int videoQuality = 1;

    public MyCamera(Context context, String nikeName, String sn, String username, String password, String uid) {
        super(context, uid, username, password);
        this.nikeName = nikeName;
        this.SN = sn;
    }

    /** Keeps the camera in the app's list, in place of one with the same UID. */
    public void saveInCameraList() {
        for (MyCamera camera : new java.util.ArrayList<MyCamera>(HiDataValue.CameraList)) {
            if (camera.getUid() != null && camera.getUid().equals(getUid())) {
                HiDataValue.CameraList.remove(camera);
            }
        }
        HiDataValue.CameraList.add(this);
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getPlayRtmpUrl() {
        return playRtmpUrl;
    }

    public void setPlayRtmpUrl(String playRtmpUrl) {
        this.playRtmpUrl = playRtmpUrl;
    }

    public String getPlayHlsUrl() {
        return playHlsUrl;
    }

    public void setPlayHlsUrl(String playHlsUrl) {
        this.playHlsUrl = playHlsUrl;
    }

    public String getPlayFlvUrl() {
        return playFlvUrl;
    }

    public void setPlayFlvUrl(String playFlvUrl) {
        this.playFlvUrl = playFlvUrl;
    }

    public String getUIDRequest() {
        return UIDRequest;
    }

    public void setUIDRequest(String UIDRequest) {
        this.UIDRequest = UIDRequest;
    }

    /** The quality the live picture is asked in (0 high, 1 standard). */
    public int getVideoQuality() {
        return videoQuality;
    }
}
