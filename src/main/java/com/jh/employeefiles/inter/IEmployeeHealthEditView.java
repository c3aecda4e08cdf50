/*
 * View callbacks for editing health certificates: list refresh, upload success with the
 * certificate time and uploaded file name, upload failure, save success, dialog dismissal and
 * state.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.EmployeeHealthModel;

import java.util.List;

public interface IEmployeeHealthEditView {
	
	/**
	 * 刷新健康证列表
	 * @param list
	 */
	void refrushListData(List<EmployeeHealthModel> list);
	
	/**
	 * 健康证下发成功
	 */
	void setSaveSuccessView();
	
	/**
	 * 健康证上传成功
	 */
	void healthUploadSuccess(String healthTimeStr, String fileName);
	
	/**
	 * 健康证上传失败
	 */
	void healthUploadFail();
	
	/**
	 * 关闭dialog
	 */
	void disMissDialog();
	
	void setState(boolean isLoading, boolean isEmpty);
	
}
