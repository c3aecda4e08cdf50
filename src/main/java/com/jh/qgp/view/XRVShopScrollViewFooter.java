package com.jh.qgp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.tkrefreshlayout.IBottomView;
import com.pelmedor.commonlib.R;

/**
 * Footer of the shop pages' lists: asks to pull up, then says it is loading, and after the last page that there is no more.
 */
public class XRVShopScrollViewFooter extends TextView implements IBottomView {
    private boolean complete;

    public XRVShopScrollViewFooter(Context context) {
        this(context, null);
    }

    public XRVShopScrollViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        reset();
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        setText(fraction >= 1 ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        onPullingUp(fraction, maxBottomHeight, bottomHeight);
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        setText("正在加载...");
    }

    @Override
    public void onFinish() {
        reset();
    }

    /** Set by its XRefreshView's setLoadComplete. */
    public void setComplete(boolean complete) {
        this.complete = complete;
        reset();
    }

    @Override
    public void reset() {
        setText(complete ? getContext().getString(R.string.nomore) : "上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }
}
