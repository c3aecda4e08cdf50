package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.viewpager.ViewPager;

/**
 * A ViewPager whose pages shrink a little and fade as they slide away, down to 85% of their size.
 */
public class ZoomViewPager extends ViewPager {
    private static final float MIN_SCALE = 0.85f;

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float offset = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - MIN_SCALE) * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1f - 0.5f * offset);
            }
        });
    }
}
