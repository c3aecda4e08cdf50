/*
 * Subclass of IjkVideoView that adds no behaviour. Its four constructors pass through to the
 * superclass, so the view can be created in code or inflated from layout XML with attributes and
 * styles.
 */
package com.brivatix.sdk.player.base;

import android.content.Context;
import android.util.AttributeSet;

import com.brivatix.sdk.player.media.sample.widget.media.IjkVideoView;

public class EVVideoView extends IjkVideoView {

  public EVVideoView(Context context) {
    super(context);
  }

  public EVVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EVVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EVVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
