/*
 * Single check that reports whether content is at its bottom.
 */
package com.jh.qgp.view.xrv.listener;

public abstract interface OnBottomLoadMoreTime
{
  public abstract boolean isBottom();
}
