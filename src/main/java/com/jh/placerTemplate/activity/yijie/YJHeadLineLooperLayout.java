/*
 * Vertical ticker that cycles text tips with two stacked TextViews trading roles. In each step one
 * view slides up out of sight while the other slides in from below, each slide waiting 2000 ms and
 * then lasting 800 ms. The parity of curTipIndex picks which view gets the next text.
 * onAnimationEnd starts the next step while the view is attached, with at least one second between
 * steps. setTipList loads or replaces the data and starts the loop once there are two or more
 * tips. A tap reports the list index stored in the tapped view's tag.
 */
package com.jh.placerTemplate.activity.yijie;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class YJHeadLineLooperLayout extends FrameLayout {

    /**
     * Length of each slide in milliseconds.
     */
    private static final int ANIM_DURATION = 800;
    /**
     * Pause before every slide begins, which sets how long each tip stays readable.
     */
    private static final int ANIM_DELAYED_MILLIONS = 2000;
    private TextView tv_tip_in, tv_tip_out;

    /**
     * Time of the last step started through the throttled path.
     */
    private long lastTimeMillis;
    private boolean attached;
    /**
     * Set when a step starts and cleared only when an animation ends while detached;
     * onAttachedToWindow restarts the loop only when it is false.
     */
    private boolean looping;
    /**
     * Counts tips shown so far; getNextTip takes it modulo the list size, and its parity chooses
     * the view.
     */
    private int curTipIndex = 0;
    private List<String> tipList;

    private OnItemClickListener itemClickListener;

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
            public void onClick(View v) {
            // The tag holds the list index written by updateTip; views that were never given text
            // have no tag and are skipped.
            if (null != itemClickListener && v.getTag() != null) {
                itemClickListener.onClick((int) v.getTag());
            }
        }
    };

    public YJHeadLineLooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipFrame();
    }

    private void initTipFrame() {
        tv_tip_out = newTextView();
        tv_tip_in = newTextView();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(tv_tip_in, lp);
        // tv_tip_out is added last, so it starts on top.
        addView(tv_tip_out, lp);
    }

    private TextView newTextView() {
        TextView tv = new TextView(getContext());
        tv.setMaxLines(1);
        tv.setBackgroundColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setOnClickListener(onClickListener);
        return tv;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Resumes the loop after reattachment when it has stopped and at least two tips exist.
        if (!looping && null != tipList && tipList.size() > 1) {
            updateTip_AndPlayAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void startAnimation(final View view, float from, float to) {
        int px = DensityUtil.dip2px(getContext(), 60);
        // from and to are multiples of 60 dp, so (1, 0) slides in from 60 dp below and (0, -1)
        // slides 60 dp up and out; at a density of 2 that would be 120 px.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", from * px, to * px);
        objectAnimator.setDuration(ANIM_DURATION);
        objectAnimator.setStartDelay(ANIM_DELAYED_MILLIONS);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished animation starts the next step, so the loop keeps itself going
                // while the view is attached.
                if (!attached) {
                    looping = false;
                    return;
                }
                updateTip_AndPlayAnimation_WithCheck();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void updateTip_AndPlayAnimation_WithCheck() {
        // Both animators of a step end almost together, so the second onAnimationEnd falls within
        // 1000 ms of the first and returns here, which keeps one step per cycle.
        if (System.currentTimeMillis() - lastTimeMillis < 1000 ||
                (null != tipList && tipList.size() < 2)) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTip_AndPlayAnimation();
    }

    public void setTipList(List<String> tipList) {
        // First load (current list null or empty): copies the list, resets the index and shows tip
        // 0 on tv_tip_out. For [A, B, C] this leaves the index at 1, so the first step puts B on
        // tv_tip_in.
        if (isListEmpty(this.tipList)) {
            this.tipList = tipList == null ? null : new ArrayList<String>(tipList);
            curTipIndex = 0;
            updateTip(tv_tip_out);
            if (null != tipList && tipList.size() > 1) {
                updateTip_AndPlayAnimation();
            }
        } else {
            // Later loads replace the contents in place and keep curTipIndex, which then wraps
            // over the new size.
            int lastDataCount = this.tipList.size();
            int newDataCount = tipList.size();
            this.tipList.clear();
            this.tipList.addAll(tipList);
            // Starts the loop only when the count grows from below two to two or more, since a
            // running loop already picks up the new contents.
            if (lastDataCount < 2 && newDataCount >= 2) {
                updateTip_AndPlayAnimation_WithCheck();
            }
        }
    }

    private void updateTip(TextView tipView) {
        int pos = getNextTip();
        // Storing the index in the tag lets a click report which tip was showing.
        tipView.setTag(pos);
        String tip = tipList.get(pos);
        tipView.setText(tip);
    }

    private void updateTip_AndPlayAnimation() {
        looping = true;
        // Even index: tv_tip_out gets the new text and slides in while tv_tip_in leaves; odd index
        // does the reverse.
        if (curTipIndex % 2 == 0) {
            updateTip(tv_tip_out);
            startAnimation(tv_tip_in, 0, -1);
            startAnimation(tv_tip_out, 1, 0);
            bringChildToFront(tv_tip_in);
        } else {
            updateTip(tv_tip_in);
            startAnimation(tv_tip_out, 0, -1);
            startAnimation(tv_tip_in, 1, 0);
            bringChildToFront(tv_tip_out);
        }
    }

    private int getNextTip() {
        if (isListEmpty(tipList)) {
            return -1;
        }
        // For example, with 3 tips and an index of 4, this returns 1 and the index becomes 5.
        int pos = curTipIndex % tipList.size();
        curTipIndex++;

        return pos;
    }

    private static boolean isListEmpty(List ls) {
        return null == ls || ls.isEmpty();
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
