package com.jh.supervisecom.iv;

import com.jh.supervisecom.entity.dto.MyLetterDto;

import java.util.List;

/**
 * 我的留言版数据更改回调接口
 */
public interface IMyLetter {
	/**
	 * 刷新数据页面ListView列表
	 * @param dto
	 */
	public void refreshListView(List<MyLetterDto> dto);
	
	/**
	 * 加载数据失败处理
	 */
	public void showLoadData(boolean isNoNetWork);
	
	/**
	 * 隐藏加载数据页面
	 */
	public void hidenLoadData(boolean isNoNetWork);
}
