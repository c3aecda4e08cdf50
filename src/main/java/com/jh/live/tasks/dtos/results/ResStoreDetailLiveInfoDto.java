/*
 * Describes one store live entry. It holds an id, name, type, address field, image URL, local
 * default image, whether it is the default setup and whether it can be clicked. It also holds
 * barrage and playback flags parsed from the interface response, per-stream keys, the P2P limit,
 * play type and an auth flag. Accessors store and return values directly, with no validation.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.util.List;

/**
 * @Description 店铺直播信息
 * 
 */
public class ResStoreDetailLiveInfoDto extends BaseDto{
	private String liveId;// 店铺直播id
	private String liveName;//直播标题
	private int liveType;               //直播类型
	private String liveUrl;				//直播地址id或者直播地址或者统一的AppName
	private String liveImgUrl;          //直播图片地址
	/**
	 * Held as an int, unlike the String image URL, and it is 0 until set.
	 */
	private int liveDefultImg;          //本地默认直播图片
	private boolean isDefault;			//是不是默认配置
	/**
	 * Unlike the other boolean fields, which start false, this one starts true. It turns off only
	 * through setClickable(false).
	 */
	private boolean isClickable = true;//是否可点, 默认是可点击的
	
	//按照接口返回解析
	/** 是否支持弹幕 ：false 不支持，true支持**/
	private boolean supportBarrage;
	/** 是否支持回看 ：false 不支持，true支持**/
	private boolean supportPlayBack;
	/** 具体直播流的情况，每路一个  **/
	private List<ResLiveKeysDto> liveKeys;

	/** p2p最大人数 **/
	private String maxP2Pnum;
	/** 对应流的播放方式 :0 rtmp,1 flv, **/
	private String playType;
	/** 是否需要鉴权，true该直播需要鉴权  **/
	private boolean NeedAuth;
	
	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveName() {
		return liveName;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public int getLiveType() {
		return liveType;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getLiveImgUrl() {
		return liveImgUrl;
	}

	public void setLiveImgUrl(String liveImgUrl) {
		this.liveImgUrl = liveImgUrl;
	}

	/**
	 * The boolean fields isDefault and isClickable get the accessors isDefault/setDefault and
	 * isClickable/setClickable, so JavaBeans introspection sees the properties "default" and
	 * "clickable".
	 */
	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean aDefault) {
		isDefault = aDefault;
	}
	public boolean isSupportBarrage() {
		return supportBarrage;
	}

	public void setSupportBarrage(boolean supportBarrage) {
		this.supportBarrage = supportBarrage;
	}

	public boolean isSupportPlayBack() {
		return supportPlayBack;
	}

	public void setSupportPlayBack(boolean supportPlayBack) {
		this.supportPlayBack = supportPlayBack;
	}
	public List<ResLiveKeysDto> getLiveKeys() {
		return liveKeys;
	}

	public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
		this.liveKeys = liveKeys;
	}

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean clickable) {
		isClickable = clickable;
	}

	public int getLiveDefultImg() {
		return liveDefultImg;
	}

	public void setLiveDefultImg(int liveDefultImg) {
		this.liveDefultImg = liveDefultImg;
	}
	
	public String getMaxP2Pnum() {
		return maxP2Pnum;
	}

	/**
	 * Stored as a String although it describes a count. Any parsing to a number is left to the
	 * reader.
	 */
	public void setMaxP2Pnum(String maxP2Pnum) {
		this.maxP2Pnum = maxP2Pnum;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public boolean isNeedAuth() {
		return NeedAuth;
	}

	public void setNeedAuth(boolean needAuth) {
		NeedAuth = needAuth;
	}
}
