/*
 * Callbacks a footer view implements so an XRefreshView can drive its load-more states, show or
 * hide it, and read its height.
 */
package com.jh.qgp.view.xrv.callback;

import com.jh.qgp.view.xrv.XRefreshView;

public abstract interface IFooterCallBack
{
  public abstract void callWhenNotAutoLoadMore(XRefreshView refreshView);
  
  public abstract int getFooterHeight();
  
  public abstract boolean isShowing();
  
  public abstract void onReleaseToLoadMore();
  
  public abstract void onStateComplete();
  
  public abstract void onStateFinish(boolean success);
  
  public abstract void onStateReady();
  
  public abstract void onStateRefreshing();
  
  public abstract void show(boolean show);
}
