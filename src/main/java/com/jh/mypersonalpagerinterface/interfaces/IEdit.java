package com.jh.mypersonalpagerinterface.interfaces;

/**
 * Edit mode operations for a page whose items can be checked and deleted.
 */
public interface IEdit {
	/**
	 * 是否进入编辑状态
	 * @param isEdit
	 */
	void inEdit(boolean isEdit);
	
	/**
	 * 取消编辑
	 */
	void cancle();
	
	/**
	 * 删除
	 */
	void doDel();
	
	/**
	 * 全选
	 * @param isChoose
	 */
	void chooseAll(boolean isChoose);
	/**
	 * 是否有数据
	 * @return
	 */
	boolean hasData();
	/**
	 * 是否有选中数据
	 * @return
	 */
	boolean hasChecked();
	/**
	 * 清除选中
	 */
	void clearChecked();
}
