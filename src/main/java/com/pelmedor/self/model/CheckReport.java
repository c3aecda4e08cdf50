/*
 * Carries one inspection report: store and type details, dates, remark and signature as strings,
 * whether reform is needed as a boolean, and lists of user profile strings, PatrolCheckReport
 * entries and ReportSign entries. The accessors only store and return values; the lists stay null
 * until set, and each setter keeps the caller's list reference rather than a copy.
 */
package com.pelmedor.self.model;

import java.util.List;

public class CheckReport {

	/**
	 * CompleteDate is a plain string; no format is applied or checked here.
	 */
	private String CompleteDate;
	public String getCompleteDate() {
		return CompleteDate;
	}
	public void setCompleteDate(String completeDate) {
		CompleteDate = completeDate;
	}
	public List<String> getAuthUserProfile() {
		return AuthUserProfile;
	}
	public void setAuthUserProfile(List<String> authUserProfile) {
		AuthUserProfile = authUserProfile;
	}
	/**
	 * IsReform is a primitive boolean, so it reads false until set; CheckModel holds the
	 * same-named value as a String.
	 */
	public boolean isIsReform() {
		return IsReform;
	}
	public void setIsReform(boolean isReform) {
		IsReform = isReform;
	}
	public String getInspectDate() {
		return InspectDate;
	}
	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}
	public String getInspectTypeId() {
		return InspectTypeId;
	}
	public void setInspectTypeId(String inspectTypeId) {
		InspectTypeId = inspectTypeId;
	}
	public String getInspectTypeName() {
		return InspectTypeName;
	}
	public void setInspectTypeName(String inspectTypeName) {
		InspectTypeName = inspectTypeName;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getStoreSecTypeName() {
		return StoreSecTypeName;
	}
	public void setStoreSecTypeName(String storeSecTypeName) {
		StoreSecTypeName = storeSecTypeName;
	}
	public String getStoreTypeName() {
		return StoreTypeName;
	}
	public void setStoreTypeName(String storeTypeName) {
		StoreTypeName = storeTypeName;
	}
	public String getYearTimes() {
		return YearTimes;
	}
	public void setYearTimes(String yearTimes) {
		YearTimes = yearTimes;
	}
	/**
	 * InsOpts and ReformSignature are separate lists; nothing here keeps their lengths or entries
	 * in step.
	 */
	public List<PatrolCheckReport> getInsOpts() {
		return InsOpts;
	}
	public void setInsOpts(List<PatrolCheckReport> insOpts) {
		InsOpts = insOpts;
	}
	public List<ReportSign> getReformSignature() {
		return ReformSignature;
	}
	public void setReformSignature(List<ReportSign> reformSignature) {
		ReformSignature = reformSignature;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	/**
	 * Signature is a single string, while ReformSignature holds a list of ReportSign entries; the
	 * two are set independently.
	 */
	public String getSignature() {
		return Signature;
	}
	public void setSignature(String signature) {
		Signature = signature;
	}
	private List<String>AuthUserProfile;
	private boolean IsReform;//是否整改
	private String InspectDate;
	private String InspectTypeId;
	private String InspectTypeName;
	private String	StoreId;
	private String StoreName;
	private String StoreSecTypeName;
	private String StoreTypeName;
	private String YearTimes;
	private List<PatrolCheckReport>InsOpts;
	private List<ReportSign>ReformSignature;
	private String Remark;
	private String Signature;
	
	
	
	
}
