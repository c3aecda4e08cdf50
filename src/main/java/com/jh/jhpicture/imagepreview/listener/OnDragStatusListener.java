package com.jh.jhpicture.imagepreview.listener;

/**
 * 图片退出方式监听
 *
 */

public interface OnDragStatusListener {
  /**
   * on image drag status
   *
   * @param status
   */
  void onDragStatusChanged(int status);
}
