package com.jh.turnview.turnviewpage.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * Page-level control used by the view model: data, visibility, position and teardown.
 */
public interface ITurnViewPage {
	
	/**
	 * 
	 * 设置数据
	 * @param data
	 */
	void setTurnData(List<TurnViewsDTO> data);
	
	/**
	 * 
	 * 重新更新
	 */
	void refresh();
	
	/**
	 * 
	 * 设置可见性值
	 * @param visibility View的可见性值
	 */
	void setTurnViewVisibility(int visibility);
	
	/**
	 * 
	 * 当前位置变换
	 * @param currentItem
	 */
	void changeCurrentPosition(int currentItem);
	
	/**
	 * 
	 * 销毁
	 */
	void destroy();
	
}
