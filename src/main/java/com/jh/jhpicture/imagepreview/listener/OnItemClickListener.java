package com.jh.jhpicture.imagepreview.listener;

import android.widget.ImageView;

/**
 * 单一点击监听
 *
 */

public interface OnItemClickListener {
  /**
   * on image item view click
   *
   * @param index
   */
  boolean onItemClick(int index, ImageView view);
}
