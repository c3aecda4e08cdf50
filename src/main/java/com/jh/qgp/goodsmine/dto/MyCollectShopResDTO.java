/*
 * Holds one favorited shop entry, with its app id, name, icon, whether it is added to the app set
 * and its creation date, plus list UI state: visibility and expand flags that start as View.GONE,
 * and a checked flag.
 */
package com.jh.qgp.goodsmine.dto;

import android.view.View;

import java.util.Date;

/**
 *
 *指 我的收藏 -》 门店
 */
public class MyCollectShopResDTO {

	private String AppId;
	private String AppName;
	private String AppIcon;
	private boolean IsAddToAppSet;
	private Date AppCreateOn;

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	/**
	 * A View visibility constant; the default View.GONE keeps the related view hidden.
	 */
	private int visibility = View.GONE;

	public int getIs_openmore() {
		return is_openmore;
	}

	public void setIs_openmore(int is_openmore) {
		this.is_openmore = is_openmore;
	}

	/**
	 * Also a View visibility constant, starting as View.GONE.
	 */
	private int is_openmore = View.GONE;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	/**
	 * Starts false; the accessor pair is isChecked and setChecked.
	 */
	private boolean isChecked;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getAppIcon() {
		return AppIcon;
	}

	public void setAppIcon(String appIcon) {
		AppIcon = appIcon;
	}

	public boolean isIsAddToAppSet() {
		return IsAddToAppSet;
	}

	public void setIsAddToAppSet(boolean isAddToAppSet) {
		IsAddToAppSet = isAddToAppSet;
	}

	public Date getAppCreateOn() {
		return AppCreateOn;
	}

	public void setAppCreateOn(Date appCreateOn) {
		AppCreateOn = appCreateOn;
	}
}
