package com.jh.turnviewinterface.callback;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图数据加载结果回调
 */
public interface ITurnViewCallback {

  void turnViewNoData();

  void turnViewLoadFinished(List<TurnViewsDTO> data);
}
