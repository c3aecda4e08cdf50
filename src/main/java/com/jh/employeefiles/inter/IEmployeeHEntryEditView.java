/*
 * View callbacks for editing work-history entries: list refresh, dialog dismissal, save success
 * and loading/empty state.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.EmployeeEntryModel;

import java.util.List;

public interface IEmployeeHEntryEditView {
	
	void refreshEntryList(List<EmployeeEntryModel> entryList);
	
	/**
	 * 关闭dialog
	 */
	void disMissDialog();
	
	/**
	 * 保存成功
	 */
	void onSaveSuccess();
	
	/**
	 * 设置是否在加载
	 * @param isLoading
	 * @param isEmpty
	 */
	void setState(boolean isLoading, boolean isEmpty);
}
