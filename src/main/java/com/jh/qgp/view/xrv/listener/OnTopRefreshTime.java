/*
 * Single check that reports whether content is at its top.
 */
package com.jh.qgp.view.xrv.listener;

public abstract interface OnTopRefreshTime
{
  public abstract boolean isTop();
}
