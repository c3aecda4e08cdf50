/*
 * Serializable holder for one news entry: its app's icon, name and id, a read flag, the news id
 * and time, city code, state type, on-top value and creation date. Each field sits behind a plain
 * getter and setter with no checks. No serialVersionUID is declared, so the runtime derives one
 * from the class shape, and adding or changing fields stops instances serialized earlier from
 * being read back.
 */
package com.pelmedor.newsRecommendInterface.model;

import java.io.Serializable;
import java.util.Date;

public class ANewsDTO implements Serializable {
	private String AppIcon;
	private String AppName;
	private String AppId;
	private boolean isHaveRead;
	private String aNewsId;
	private Date aNewsTime;
	private String aCityCode;
	private int aNewsStateType;
	private int aOntop;
	/**
	 * Unlike aNewsTime, the creation date is a raw long whose unit is whatever the caller passed
	 * to setaCreateDate.
	 */
	private long aCreateDate;

	public long getaCreateDate() {
		return aCreateDate;
	}

	public void setaCreateDate(long aCreateDate) {
		this.aCreateDate = aCreateDate;
	}
	
	public int getaOntop() {
		return aOntop;
	}

	public void setaOntop(int aOntop) {
		this.aOntop = aOntop;
	}

	public String getaCityCode() {
		return aCityCode;
	}

	public void setaCityCode(String aCityCode) {
		this.aCityCode = aCityCode;
	}

	public String getAppIcon() {
		return this.AppIcon;
	}

	public void setAppIcon(String appIcon) {
		this.AppIcon = appIcon;
	}

	public String getAppName() {
		return this.AppName;
	}

	public void setAppName(String appName) {
		this.AppName = appName;
	}

	public String getAppId() {
		return this.AppId;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public boolean isHaveRead() {
		return this.isHaveRead;
	}

	public void setHaveRead(boolean isHaveRead) {
		this.isHaveRead = isHaveRead;
	}
	
	
	public String getaNewsId() {
		return aNewsId;
	}

	public void setaNewsId(String aNewsId) {
		this.aNewsId = aNewsId;
	}

	public Date getaNewsTime() {
		return aNewsTime;
	}

	public void setaNewsTime(Date aNewsTime) {
		this.aNewsTime = aNewsTime;
	}

	public int getaNewsStateType() {
		return aNewsStateType;
	}

	public void setaNewsStateType(int aNewsStateType) {
		this.aNewsStateType = aNewsStateType;
	}
}
