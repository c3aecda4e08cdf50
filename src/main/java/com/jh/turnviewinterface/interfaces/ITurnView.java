/*
 * Controls a built carousel: it sets or reads the items, resets, destroys, stops and restarts
 * rotation, and chooses whether data is cached.
 */
package com.jh.turnviewinterface.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface ITurnView {

	public void setData(List<TurnViewsDTO> turnData);

	/** 重置数据 */
	public void refresh();

	/** 销毁数据 */
	public void destroy();

	/** 停止轮播 */
	public void stopTurnView();

	/** 重启轮播 */
	public void restartTurnView();

	public List<TurnViewsDTO> getData();

	/** 是否需要缓存数据 */
	public void setNeedCacheDatas(boolean isNeedCacheDatas);
}
