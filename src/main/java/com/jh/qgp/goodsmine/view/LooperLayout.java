/*
 * Cycles a list of logistics entries through two stacked item views: the shown view slides up and
 * away while the other, refilled with the next entry, rises from below into its place. setTipList
 * fills the first view and starts the cycle, each animation end starts the next cycle through a
 * time gate, and a detach halts the loop until the next attach resumes it. Each item view's tag
 * holds the list position it shows, and a click reports that position.
 */
package com.jh.qgp.goodsmine.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsmine.dto.user.UserLogisticsInfo;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 无限循环展示layout
 */
public class LooperLayout extends FrameLayout {
    private List<UserLogisticsInfo> tipList;
    private View tv_tip_in;
    private View tv_tip_out;
    /**
     * Taken modulo the list size to pick the entry and modulo 2 to pick which view to refill; it
     * only advances when there are two or more entries.
     */
    private int curTipIndex = 0;

    private long lastTimeMillis;
    /**
     * Set when an animation ends while the view has no window, so that onAttachedToWindow knows to
     * restart the loop.
     */
    private boolean loopStopped;
    private static final int ANIM_DURATION = 1000;
    private static final int ANIM_DELAYED_MILLIONS = 2500;
    private OnItemClickListener itemClickListener;
    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick((Integer) v.getTag());
            }
        }
    };


    public interface OnItemClickListener {
        void onClick(int position);
    }

    public LooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipFrame();
    }

    private void initTipFrame() {
        tv_tip_out = newTextView();
        tv_tip_in = newTextView();
        addView(tv_tip_in);
        addView(tv_tip_out);
    }

    private View newTextView() {
        View view = View.inflate(getContext(), R.layout.looper_layout_item,null);
        view.setOnClickListener(onClickListener);
        return view;
    }

    public void setItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Moves the view from from to to, in multiples of the 60dp distance, after a 2500ms pause and
     * over 1000ms, so 1 to 0 rises one full distance into place. Each cycle runs two of these
     * animators, so onAnimationEnd fires twice per cycle.
     */
    private void startAnimation(final View view, float from, float to) {
        int distance = DensityUtil.dip2px(getContext(), 60);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", distance * from, distance * to);
        transAnim.setDuration(ANIM_DURATION);
        transAnim.setStartDelay(ANIM_DELAYED_MILLIONS);
        transAnim.setInterpolator(new DecelerateInterpolator());
        transAnim.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (getWindowToken() == null) {
                    loopStopped = true;
                    return;
                }
                updateTip_AndPlayAnimation_WithCheck();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        transAnim.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loopStopped) {
            loopStopped = false;
            updateTip_AndPlayAnimation_WithCheck();
        }
    }

    /**
     * Lets a cycle start only once ANIM_DURATION has passed since the last one, which drops the
     * second end callback of the same cycle. It also requires a null list or one with two or more
     * entries; because lastTimeMillis starts at 0, the first call gets through.
     */
    private void updateTip_AndPlayAnimation_WithCheck() {
        if (System.currentTimeMillis() - lastTimeMillis >= ANIM_DURATION && (tipList == null || tipList.size() >= 2)) {
            lastTimeMillis = System.currentTimeMillis();
            updateTip_AndPlayAnimation();
        }
    }

    /**
     * When entries are already held, their contents are swapped in place and the loop starts only
     * when the count rises from under two to two or more, since a loop that is already running
     * carries on by itself. Otherwise the list is copied, the index is reset, tv_tip_out shows the
     * first entry and the loop starts if there is more than one entry.
     */
    public void setTipList(List<UserLogisticsInfo> mLists) {
        if (!isListEmpty(tipList)) {
            int lastDataCount = tipList.size();
            int newDataCount = mLists.size();
            tipList.clear();
            tipList.addAll(mLists);
            if (lastDataCount < 2 && newDataCount >= 2) {
                updateTip_AndPlayAnimation_WithCheck();
            }
        } else {
            tipList = mLists == null ? null : new ArrayList<UserLogisticsInfo>(mLists);
            curTipIndex = 0;
            updateTip(tv_tip_out);
            if (mLists != null && mLists.size() > 1) {
                updateTip_AndPlayAnimation();
            }
        }
    }

    private void updateTip(View tipView) {
        int pos = getNextTip();
        // 没有数据时不更新
        if (pos < 0) {
            return;
        }
        tipView.setTag(pos);
        UserLogisticsInfo tip = tipList.get(pos);
        String dataText = getDate(tip.getShipmentsTime());
        ImageView iv_qgp_mine_fragment_logistics_icon = (ImageView) tipView.findViewById(R.id.iv_qgp_mine_fragment_logistics_icon);
        TextView tv_qgp_mine_fragment_logistics_Remarked = (TextView) tipView.findViewById(R.id.tv_qgp_mine_fragment_logistics_Remarked);
        TextView tv_qgp_mine_fragment_logistics_shipmentsTime = (TextView) tipView.findViewById(R.id.tv_qgp_mine_fragment_logistics_shipmentsTime);
        ImageLoader.load(getContext(), iv_qgp_mine_fragment_logistics_icon, tip.getPic(), R.drawable.qgp_load_img_fail);
        tv_qgp_mine_fragment_logistics_Remarked.setText(tip.getRemarked());
        tv_qgp_mine_fragment_logistics_shipmentsTime.setText(dataText);
    }

    /**
     * Truncates the gap to whole minutes, then shows minutes under 60, hours under 24 and days
     * beyond that: 150 gives 2小时前, and 3000 gives 50 hours, so 2天前. A gap under one minute, or a
     * negative one, gives an empty string.
     */
    private String getDate(Date shipmentsTime){
        long currentServerTime = CoreApi.getInstance().getServerTime();

        long i = (currentServerTime - shipmentsTime.getTime())/1000/60;   //多少分钟前
        if (i > 0){
            if (i < 60) {
                return i + "分钟前";
            }else{
                long hour = i/60 ;

                if (hour < 24){
                    return hour + "小时前";
                }else {
                    long day = hour/24;
                    return day + "天前";
                }
            }
        }
        return "";
    }

    /**
     * Parity is read before updateTip advances curTipIndex, so the two views swap roles each
     * cycle; the view that is leaving is brought to the front while both move.
     */
    private void updateTip_AndPlayAnimation() {
        if (curTipIndex % 2 == 0) {
            updateTip(tv_tip_out);
            startAnimation(tv_tip_in, 0f, -1f);
            startAnimation(tv_tip_out, 1f, 0f);
            bringChildToFront(tv_tip_in);
        } else {
            updateTip(tv_tip_in);
            startAnimation(tv_tip_out, 0f, -1f);
            startAnimation(tv_tip_in, 1f, 0f);
            bringChildToFront(tv_tip_out);
        }
    }

    /**
     * Returns -1 for a null or empty list; with three entries and curTipIndex 4 it returns 1 and
     * moves the index to 5.
     */
    private int getNextTip() {
        int index;
        if (isListEmpty(tipList)) {
            index = -1;
        } else {
            index = curTipIndex % tipList.size();
            if (tipList.size() > 1) {
                curTipIndex++;
            }
        }
        return index;
    }

    private static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
