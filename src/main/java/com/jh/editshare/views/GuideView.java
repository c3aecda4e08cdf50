/*
 * A guide overlay that inflates view_guide into itself and goes away once the user taps the got-it
 * image. Every constructor ends in initView, which inflates the layout, looks up the got-it image
 * and attaches this view as the click listener.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jh.common.bean.ContextDTO;
import com.jh.editshare.utils.PreferenceUtils;
import com.pelmedor.commonlib.R;

public class GuideView extends RelativeLayout implements View.OnClickListener {
    private ImageView iv_got_it;
    private View mView;

    public GuideView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initView(ctx);
    }

    public GuideView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView(ctx);
    }

    public GuideView(Context ctx) {
        super(ctx);
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.view_guide, this, true);
        iv_got_it = (ImageView) mView.findViewById(R.id.iv_got_it);
        initListener();
    }

    private void initListener() {
        iv_got_it.setOnClickListener(this);
        // The root is made clickable so that taps on the overlay are consumed instead of reaching
        // views beneath it; onClick does nothing for them.
        mView.findViewById(R.id.rl_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_got_it) {
            // GONE takes the overlay out of layout, and the current user id is then stored through
            // PreferenceUtils.setUsed.
            this.setVisibility(View.GONE);
            PreferenceUtils.getInstance(getContext()).setUsed(ContextDTO.getUserId());

        }
    }
}
