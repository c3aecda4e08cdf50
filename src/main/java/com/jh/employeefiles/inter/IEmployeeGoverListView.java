package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.FileListModel;
import com.jh.publicintelligentsupersion.views.dto.FilterTabModel;

import java.util.List;

/**
 * View contract for the employee list seen by the government side, filtered by store.
 */
public interface IEmployeeGoverListView {
	
	/**
	 * orgId and searchTime give the filter that produced this list.
	 */
	void refrushData(List<FileListModel> dataList, String orgId, String searchTime);
	
	/**
	 * 获取门店列表数据
	 * @param isData
	 * @param isCach
	 */
	void getGoverListData(boolean isData, boolean isCach);
	
	/**
	 * 设置门店列表数据 
	 * @param filterList
	 */
	void setFilterSuccessData(List<FilterTabModel> filterList);
	
	/**
	 * 设置门店列表数据 失败
	 */
	void setFilterFail();
	
	/**
	 * 设置状态
	 * @param isLoading
	 * @param isEmpty
	 */
	void setState(boolean isLoading, boolean isEmpty);
	
}
