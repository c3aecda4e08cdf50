/*
 * Keeps an orientation angle that moves toward the value given to setDegree at 180 degrees per
 * second, taking the shorter way round. setDegree records the start angle, the direction and the
 * end time, then requests a redraw. onDraw works out mCurrentDegree from the elapsed animation
 * time and keeps invalidating until the end time passes, when it snaps to the target.
 */
package com.ixririo.videorecord.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class RotateTextView extends TextView
{
  private static final String TAG = "RotateImageView";

  private static final int MILLIS = 1000;
  private static final int ANIMATION_SPEED = 180; // 180 degrees/second
  private int mCurrentDegree = 0;
  private int mStartDegree = 0;
  private int mTargetDegree = 0;
  private boolean mClockwise = false;
  private long mAnimationStartTime = 0;
  private long mAnimationEndTime = 0;

  public RotateTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setDegree(int degree)
  {
    // Wraps the angle into one turn, e.g. 450 becomes 90, and -90 % 360 = -90 plus 360 gives 270.
    if (degree >= 0) {
      degree = degree % 360;
    } else {
      degree = degree % 360 + 360;
    }
    if (degree != mTargetDegree) {
      mTargetDegree = degree;
      mStartDegree = mCurrentDegree;
      mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
      // Picks the shorter way round. From 350 to 10, diff is -340, plus 360 gives 20, so
      // clockwise. From 10 to 350, 340 minus 360 gives -20, so counterclockwise.
      int diff = mTargetDegree - mCurrentDegree;
      diff = diff < 0 ? diff + 360 : diff;
      diff = diff > 180 ? diff - 360 : diff;
      mClockwise = diff >= 0;
      // The duration follows from the speed, e.g. 20 degrees take 20 * 1000 / 180 = 111 ms.
      mAnimationEndTime = mAnimationStartTime + 
          Math.abs(diff) * MILLIS / ANIMATION_SPEED;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (mCurrentDegree != mTargetDegree) {
      long time = AnimationUtils.currentAnimationTimeMillis();
      if (time < mAnimationEndTime) {
        int deltaTime = (int)(time - mAnimationStartTime);
        // Integer math, e.g. 50 ms clockwise from 350 gives 350 + 9000 / 1000 = 359; the next line
        // wraps results past 360 or below 0.
        int degree = mStartDegree + 
            (mClockwise ? deltaTime : -deltaTime) * ANIMATION_SPEED / MILLIS;
        degree = degree >= 0 ? degree % 360 : degree % 360 + 360;
        mCurrentDegree = degree;
        invalidate();
      } else {
        // Once the end time is reached, land exactly on the target and stop requesting frames.
        mCurrentDegree = mTargetDegree;
      }
    }
    int paddingLeft = this.getPaddingLeft();
    int paddingTop = this.getPaddingTop();
    int paddingRight = this.getPaddingRight();
    int paddingBottom = this.getPaddingBottom();
     
    int centerX = (this.getWidth() - paddingLeft - paddingRight)/ 2 + paddingLeft;
    int centerY = (this.getHeight() - paddingTop - paddingBottom) / 2 + paddingTop;
    int sc = canvas.getSaveCount();
    canvas.translate(centerX, centerY);
    canvas.rotate(-mCurrentDegree, 0, 0);
    canvas.translate(-this.getMeasuredWidth() / 2, -this.getMeasuredHeight() / 2);
    canvas.restoreToCount(sc);	
    super.onDraw(canvas);
  }
}
