package com.jh.jhpicture.imagepreview.listener;

/**
 * 浏览器状态监听
 *
 */

public interface OnBrowseStatusListener {
  /**
   * on image browser closing
   *
   * @param status
   */
  void onBrowseStatus(int status);
}
