/*
 * Serializable entry for one live stream of a store, carried in the store detail response's
 * liveInfos list. It holds identifiers, names, stream and image URLs, flags for barrage and
 * playback support, and a list of ResLiveKeysDto keys, each behind a getter and setter pair with
 * no logic. Every field starts at its Java default except isClickable, which starts true.
 */
package com.jh.patrol.storelive.dto;

import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.io.Serializable;
import java.util.List;

/**
 * 门店最新直播数据
 */
public class ResStoreDetailLiveInfoDto implements Serializable {
  private String liveId;
  private String liveName;
  private int liveType;
  private String liveUrl;
  private String liveImgUrl;
  /**
   * The accessors are isDefault() and setDefault(), so under JavaBeans naming the property is
   * "default" rather than "isDefault".
   */
  private boolean isDefault;
  private boolean supportBarrage;
  private boolean supportPlayBack;
  /**
   * Null until set; nothing here creates an empty list, so readers must handle null.
   */
  private List<ResLiveKeysDto> liveKeys;
  private boolean isClickable = true;//是否可以点击 默认 都是可以的
  /**
   * Unlike liveImgUrl, this is an int rather than a URL, and it stays 0 until set.
   */
  private int liveDefultImg;
  /**
   * A count held as text; this class does not parse it.
   */
  private String maxP2Pnum;
  private String playType;
  
  private String defPicUrl;
  
  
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
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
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
	/**
	 * Passing false is the only way to make isClickable() return false, since the field starts
	 * true.
	 */
	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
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
	public void setMaxP2Pnum(String maxP2Pnum) {
		this.maxP2Pnum = maxP2Pnum;
	}
	public String getPlayType() {
		return playType;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public String getDefPicUrl() {
		return defPicUrl;
	}
	public void setDefPicUrl(String defPicUrl) {
		this.defPicUrl = defPicUrl;
	}
}
