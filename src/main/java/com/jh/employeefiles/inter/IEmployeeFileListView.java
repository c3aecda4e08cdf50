/*
 * View callbacks for the employee file list: new rows plus a loading/empty state.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.FileListModel;

import java.util.List;

public interface IEmployeeFileListView {
	void refrushData(List<FileListModel> dataList, boolean isUseBaseData);
	
	void setState(boolean isLoading, boolean isEmpty);
}
