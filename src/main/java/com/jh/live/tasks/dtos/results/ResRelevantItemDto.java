/*
 * Carries what a control needs to show one live stream: online state, title, first play URL, live
 * and category ids, praise and watch counts, device stream type, app id, P2P limit, play type, the
 * per-stream key list and an auth flag. Values are set and read through plain accessors with no
 * validation or derived results.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.util.List;

/**
 *  控件显示Dto
 */
public class ResRelevantItemDto  extends BaseDto{
    /**直播是否在线*/
    private boolean isOnline;
    //'直播wording',
    private String title;
    //'直播播放地址',
    private String firstUrl;
    //'直播的ID',
    private String liveId;
    //'一级分类id',
    private String sCategoryId;

    //点赞数量
    private int praiseNum = 0;

    //观看数量
    private int  watchNum = 0;
    /**直播对应设备流*/	
    private int equipmentType;
    /** 统计根据appId，app关联 **/
	private String appId;
	/** p2p最大人数 **/
	private String maxP2Pnum;
	/** 对应流的播放方式 :0 rtmp,1 flv, **/
	private String playType;

    /**直播流列表**/
	private List<ResLiveKeysDto> liveKeys;
	/** 是否需要鉴权，true该直播需要鉴权  **/
	private boolean NeedAuth;
	
    /**
     * The field isOnline gets the accessor pair isOnline/setOnline, so JavaBeans introspection
     * sees the property as "online", not "isOnline".
     */
    public boolean isOnline() {
        return isOnline;
    }
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
		return liveKeys;
	}
	public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
		this.liveKeys = liveKeys;
	}
	public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * The accessor names keep the lower-case s of the field sCategoryId right after get and set.
     */
    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }
	public int getEquipmentType() {
		return equipmentType;
	}
	public void setEquipmentType(int equipmentType) {
		this.equipmentType = equipmentType;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/**
	 * Kept as a String even though it describes a count, so any conversion to a number is left to
	 * whoever reads it.
	 */
	public String getMaxP2Pnum() {
		return maxP2Pnum;
	}
	public void setMaxP2Pnum(String maxP2Pnum) {
		this.maxP2Pnum = maxP2Pnum;
	}
	public String getPlayType() {
		return playType;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
    /**
     * The field is capitalized as NeedAuth, but its accessors follow the usual
     * isNeedAuth/setNeedAuth form, so introspection sees the property "needAuth".
     */
    public boolean isNeedAuth() {
        return NeedAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        NeedAuth = needAuth;
    }
}
