package com.jh.jhpicture.imagepreview.listener;

import android.widget.ImageView;

/**
 * 长按事件
 *
 */

public interface OnItemLongPressListener {
  /**
   * On image item long Press
   *
   * @param index
   */
  boolean onItemLongPress(int index, ImageView view);
}
