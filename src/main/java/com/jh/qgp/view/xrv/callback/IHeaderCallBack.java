/*
 * Callbacks a header view implements to follow pull distance, refresh states and last refresh
 * time, and report its height.
 */
package com.jh.qgp.view.xrv.callback;

public abstract interface IHeaderCallBack
{
  public abstract int getHeaderHeight();
  
  public abstract void hide();
  
  public abstract void onHeaderMove(double movePercent, int offsetY, int deltaY);
  
  public abstract void onStateFinish(boolean success);
  
  public abstract void onStateNormal();
  
  public abstract void onStateReady();
  
  public abstract void onStateRefreshing();
  
  public abstract void setRefreshTime(long lastRefreshTime);
  
  public abstract void show();
}
