/*
 * Groups options under one classification: an app id, classification id and name, a completion
 * flag and a list of OptionCheck. OptionUtils keeps a list of these; getCheckOptionList skips
 * entries whose flag is true, and upOptionClassDate sets it.
 */
package com.pelmedor.self.model;

import java.util.List;

public class OptionClass {

	private static final long serialVersionUID = 1L;
	
	

	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getClassificationId() {
		return ClassificationId;
	}
	public void setClassificationId(String classificationId) {
		ClassificationId = classificationId;
	}
	public String getClassificationName() {
		return ClassificationName;
	}
	public void setClassificationName(String classificationName) {
		ClassificationName = classificationName;
	}
	public boolean isIsCompleted() {
		return IsCompleted;
	}
	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<OptionCheck> getComInspectOptionList() {
		return ComInspectOptionList;
	}
	public void setComInspectOptionList(List<OptionCheck> comInspectOptionList) {
		ComInspectOptionList = comInspectOptionList;
	}
	private String AppId;
	private String ClassificationId;
	private String ClassificationName;
	/**
	 * IsCompleted starts false, so a new class is picked up by getCheckOptionList until it is
	 * marked done.
	 */
	private boolean IsCompleted = false;
	private List<OptionCheck> ComInspectOptionList;
	
	
}
