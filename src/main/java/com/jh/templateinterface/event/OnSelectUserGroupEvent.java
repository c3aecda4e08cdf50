/*
 * Plain event bean holding the result of a people selection: a list of selected user ids, a list
 * of names and the canuseCCPSelectpeople string. Each is exposed through a getter and setter that
 * store and return the value as given, with no checks.
 */
package com.jh.templateinterface.event;

import java.util.List;

/**
 * 选择人员
 *
 */
public class OnSelectUserGroupEvent {
	/**
	 * The ids and names sit in separate lists; nothing here keeps them the same length.
	 */
	private List<String> selectUserIdList;
	private List<String> selectUserNameList;
	private String canuseCCPSelectpeople;

	public List<String> getSelectUserIdList() {
		return selectUserIdList;
	}

	public void setSelectUserIdList(List<String> selectUserIdList) {
		this.selectUserIdList = selectUserIdList;
	}

	public List<String> getSelectUserNameList() {
		return selectUserNameList;
	}

	public void setSelectUserNameList(List<String> selectUserNameList) {
		this.selectUserNameList = selectUserNameList;
	}

	public String getCanuseCCPSelectpeople() {
		return canuseCCPSelectpeople;
	}

	public void setCanuseCCPSelectpeople(String canuseCCPSelectpeople) {
		this.canuseCCPSelectpeople = canuseCCPSelectpeople;
	}

}
