package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.tkrefreshlayout.IBottomView;

/**
 * Footer set once the last page is in: pulling up only says that there is no more data.
 */
public class LoadNonDataView extends TextView implements IBottomView {

    public LoadNonDataView(Context context) {
        this(context, null);
    }

    public LoadNonDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("没有更多数据了");
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }

    @Override
    public View getView() {
        return this;
    }
}
