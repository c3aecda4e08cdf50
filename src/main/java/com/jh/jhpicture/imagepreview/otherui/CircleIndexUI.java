/*
 * Draws a row of small dots near the bottom of a RelativeLayout parent, one dot per page, and
 * highlights the dot of the current page. createView builds the row with allSize dots in the
 * normal drawable. init and handleItemChanged both route to showOval, which reaches the dots by
 * casting getIndexView() to a LinearLayout and keeps the last highlighted index in mSelectSize so
 * it can be reset on the next change.
 */
package com.jh.jhpicture.imagepreview.otherui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.common.jhpicture.R;

/**
 * 圆点表示的页面位置
 *
 */

public class CircleIndexUI extends IndexUI {

  private LinearLayout ovalLayout;
  /**
   * Index of the dot now highlighted, or -1 before the first highlight; showOval reads it to reset
   * the previous dot.
   */
  private int mSelectSize = -1;
  private boolean overlayStatusBar;
  /**
   * Number of dots createView adds; positions passed to showOval must lie in 0..allSize-1 so
   * getChildAt finds a dot.
   */
  private int allSize;

  public CircleIndexUI(boolean overlayStatusBar, int allSize) {
    this.overlayStatusBar = overlayStatusBar;
    this.allSize = allSize;
  }

  @Override public View createView(Context context) {
    LinearLayout ovalLayout = new LinearLayout(context);
    final RelativeLayout.LayoutParams layoutP =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // The 60dp bottom margin is turned into pixels by density; at density 2 it is 120px.
    layoutP.setMargins(0, 0, 0, (int) (60 * context.getResources().getDisplayMetrics().density));
    ovalLayout.setLayoutParams(layoutP);
    for (int i = 0; i < allSize; i++) {
      View doView = new View(context);
      // Each dot is 6dp square with 6dp margins on both sides, so neighbouring dots are 12dp
      // apart; at density 3 that is an 18px dot with a 36px gap.
      int width = (int) (6 * context.getResources().getDisplayMetrics().density);
      final LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(width, width);
      params.rightMargin = width;
      params.leftMargin = width;
      doView.setLayoutParams(params);
      doView.setBackgroundResource(R.drawable.bg_jhpicture_oval_normal);
      ovalLayout.addView(doView);
    }

    return ovalLayout;
  }

  @Override public void init(int position, int length) {
    showOval(position, length);
  }

  @Override public void handleItemChanged(int position, int length) {
    showOval(position, length);
  }

  /**
   * With one page or none, no dot changes. The new dot is marked before the old one is reset, and
   * the old one is reset only when it differs from position.
   */
  public void showOval(int position, int total) {
    if (total > 1) {
      ((LinearLayout) getIndexView()).getChildAt(position)
          .setBackgroundResource(R.drawable.bg_jhpicture_oval_press);
      // 重置之前选中的点
      if (mSelectSize != -1 && mSelectSize != position) {
        ((LinearLayout) getIndexView()).getChildAt(mSelectSize)
            .setBackgroundResource(R.drawable.bg_jhpicture_oval_normal);
      }
      mSelectSize = position;
    }
  }
}
