/*
 * Describes one live stream through an id, a title, a code, an int type and a list of
 * ResLiveKeysDto from the com.jh.liveinterface.dto package. The list type is written fully
 * qualified instead of being imported, and the list is stored and returned by reference with no
 * copy or null check.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 返回数据
 */
public class ResBusniessLiveInfo extends BaseDto {
    private String liveId;
    private String liveTitle;
    private String liveCode;
    private List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys;
    /**
     * Primitive int, so it reads 0 until set; no value is mapped to a meaning here.
     */
    private int liveType;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public List<com.jh.liveinterface.dto.ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
}
