package com.jh.jhpicture.imagepreview.listener;

import com.jh.jhpicture.imagepreview.ImageDrawee;

/**
 * 图片切换之后的动作
 *
 */

public interface OnItemChangedListener {
  /**
   * on image item change
   *
   * @param index
   */
  void onItemChanged(int index, ImageDrawee item);
}
