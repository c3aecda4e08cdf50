/*
 * Creates carousel views. One method builds a view from supplied data, and the two others load it
 * from the network, with or without a partId. Each reports through an ITurnViewCallback.
 */
package com.jh.turnviewinterface.interfaces;

import android.content.Context;

import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface IGetTurnView {

  /**
   * Holds this interface's simple name as a string.
   */
  String InterfaceName = "IGetTurnView";
  /*****
   * 根据传入的数据获取对应的轮播图
   *****/
  ITurnView getTurnViewFromData(Context ctx, String key, TurnViewConstants.TurnViewBizType turnViewBizType, List<TurnViewsDTO> tTurnViewData, int mTurnViewType, ITurnViewCallback callbackBack);

  /*****
   * 从网络获取对应的轮播图
   *****/
  ITurnView getTurnViewFromNet(Context ctx, String key, TurnViewConstants.TurnViewBizType turnViewBizType, int mTurnViewType, ITurnViewCallback callbackBack);

  /*****
   * 根据partId从网络获取对应的轮播图
   *****/
  ITurnView getTurnViewFromNet(Context ctx, String key, String partId, TurnViewConstants.TurnViewBizType turnViewBizType, int mTurnViewType, ITurnViewCallback callbackBack);

}
