/*
 * Callbacks for the employee detail screen: health-certificate fields with user name and avatar,
 * exam and work-history lists, and a loading/empty state.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.employeefiles.model.FileExamModel;

import java.util.List;

public interface IEmployeeDetailView {
	
	/**
	 * 设置健康证信息
	 * @param time
	 */
	void setHealthData(String time, String url, String workCompany, String userName, String headIcon);
	
	/**
	 * 刷新数据
	 */
	void refreshExamData(List<FileExamModel> examList);
	
	/**
	 * Receives work-history entries, the same model type that EmployeeEntryAdapter binds.
	 */
	void refreshEntryData(List<EmployeeEntryModel> entryList);
	
	/**
	 * 设置状态
	 * @param isLoading
	 * @param isEmpty
	 */
	void setState(boolean isLoading, boolean isEmpty);
	
}
