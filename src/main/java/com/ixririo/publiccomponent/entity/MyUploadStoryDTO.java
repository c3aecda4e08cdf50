/*
 * Upload-side story bean. It extends CategoryStoryResponseDTO with told progress state (control,
 * status and edit codes, an id, current and total sizes), a publish time string, two local URL
 * strings and a local flag. It also carries the news-part, identity, org and param fields found in
 * CreateStoryReqDTO. All accessors only read or write their own field.
 */
package com.ixririo.publiccomponent.entity;

import java.io.Serializable;

public class MyUploadStoryDTO extends CategoryStoryResponseDTO implements
		Serializable {
	/**
	 * Fixing the version here keeps serialized instances readable after compatible field changes;
	 * changing this value makes previously written ones fail to deserialize.
	 */
	private static final long serialVersionUID = 6659078134981502005L;

	private int toldControl;
	private int toldStatus;
	private String toldID;
	private int toldEdit;

	private long toldCurrentSize;
	private long toldTotalSize;// 总大小
	/**
	 * Kept apart from the inherited publish time; nothing in this class keeps the two in step.
	 */
	private String publishTimeStr;
	private String toldLocalAdudioUrl;
	private String toldLocalHealUrl;
	/**
	 * Starts true, so a new instance counts as local until setLocal(false) is called. With
	 * accessors isLocal and setLocal, the bean property is named local.
	 */
	private boolean isLocal = true;

	private String NewsPartParentId;
	private String NewsPartId;
	private int NewsPartType;
	private int Identity;
	private String OrgId;
	private String ParamUrl;

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public int getToldControl() {
		return toldControl;
	}

	public void setToldControl(int toldControl) {
		this.toldControl = toldControl;
	}

	public int getToldStatus() {
		return toldStatus;
	}

	public void setToldStatus(int toldStatus) {
		this.toldStatus = toldStatus;
	}

	public String getToldID() {
		return toldID;
	}

	public void setToldID(String toldID) {
		this.toldID = toldID;
	}

	public int getToldEdit() {
		return toldEdit;
	}

	public void setToldEdit(int toldEdit) {
		this.toldEdit = toldEdit;
	}

	public long getToldCurrentSize() {
		return toldCurrentSize;
	}

	public void setToldCurrentSize(long toldCurrentSize) {
		this.toldCurrentSize = toldCurrentSize;
	}

	public long getToldTotalSize() {
		return toldTotalSize;
	}

	public void setToldTotalSize(long toldTotalSize) {
		this.toldTotalSize = toldTotalSize;
	}

	public String getToldLocalAdudioUrl() {
		return toldLocalAdudioUrl;
	}

	public void setToldLocalAdudioUrl(String toldLocalAdudioUrl) {
		this.toldLocalAdudioUrl = toldLocalAdudioUrl;
	}

	public String getToldLocalHealUrl() {
		return toldLocalHealUrl;
	}

	public void setToldLocalHealUrl(String toldLocalHealUrl) {
		this.toldLocalHealUrl = toldLocalHealUrl;
	}

	public String getPublishTimeStr() {
		return publishTimeStr;
	}

	public void setPublishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}

	public String getNewsPartParentId() {
		return NewsPartParentId;
	}

	public void setNewsPartParentId(String newsPartParentId) {
		NewsPartParentId = newsPartParentId;
	}

	public String getNewsPartId() {
		return NewsPartId;
	}

	public void setNewsPartId(String newsPartId) {
		NewsPartId = newsPartId;
	}

	public int getNewsPartType() {
		return NewsPartType;
	}

	public void setNewsPartType(int newsPartType) {
		NewsPartType = newsPartType;
	}

	public int getIdentity() {
		return Identity;
	}

	public void setIdentity(int identity) {
		Identity = identity;
	}

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getParamUrl() {
		return ParamUrl;
	}

	public void setParamUrl(String paramUrl) {
		ParamUrl = paramUrl;
	}

	/**
	 * Static, so bean introspection ignores it; it only returns the constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
