/*
 * Carries what a carousel click needs for handling: the hosting activity, the channel, the
 * business type and the tapped item.
 */
package com.jh.turnviewinterface.event;

import android.app.Activity;
import android.content.Context;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

public class TurnViewClickEvent {

  private Activity activity;
  /***** 轮播图当前点击事件所在的频道id *****/
  private String channelId;
  /**
   * This enum business type is kept apart from the tapped item's own int BizType, and the two are
   * not linked here.
   */
  private TurnViewConstants.TurnViewBizType BizType;
  private TurnViewsDTO TurnViewsDTO;
  // 是否来自于第一次进来的页面点击
  private boolean isFromFirstPage = false;

  /**
   * Returns the same activity object typed as a Context, so it is null until setActivity is
   * called.
   */
  public Context getContext() {
    return activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public TurnViewConstants.TurnViewBizType getBizType() {
    return BizType;
  }

  public void setBizType(TurnViewConstants.TurnViewBizType bizType) {
    BizType = bizType;
  }

  public TurnViewsDTO getTurnViewsDTO() {
    return TurnViewsDTO;
  }

  public void setTurnViewsDTO(TurnViewsDTO turnViewsDTO) {
    TurnViewsDTO = turnViewsDTO;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public boolean isFromFirstPage() {
    return isFromFirstPage;
  }

  public void setFromFirstPage(boolean isFromFirstPage) {
    this.isFromFirstPage = isFromFirstPage;
  }
}
