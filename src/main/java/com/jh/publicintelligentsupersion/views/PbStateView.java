package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.views.StateView;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

/**
 * The no-data / no-network view of the supervision pages: the live StateView, with this
 * package's refresh callback and a call that shows the data (hides every state panel).
 */
public class PbStateView extends StateView {

    public PbStateView(Context context) {
        super(context);
    }

    public PbStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateViewRefresh(final IOnStateViewRefresh refresh) {
        setOnStateViewRefresh(refresh == null ? null : new com.jh.live.interfaces.IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
                refresh.refreshForNoNetWork();
            }

            @Override
            public void refreshForNoData() {
                refresh.refreshForNoData();
            }
        });
    }

    public void setDataShow(boolean isShowRefresh) {
        hideAllView();
    }

    private LinearLayout place;

    /**
     * The picture above the hint in the no-data panel that setNoDataShow(false) shows.
     */
    public void setPlaceImg(int res, int width, int height) {
        ImageView image = (ImageView) place().getChildAt(0);
        image.setImageResource(res);
        image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setPlaceHint(int res) {
        ((TextView) place().getChildAt(1)).setText(res);
    }

    private LinearLayout place() {
        if (place == null) {
            place = new LinearLayout(getContext());
            place.setOrientation(LinearLayout.VERTICAL);
            place.setGravity(Gravity.CENTER_HORIZONTAL);
            place.addView(new ImageView(getContext()));
            TextView hint = new TextView(getContext());
            hint.setGravity(Gravity.CENTER);
            place.addView(hint);
            ViewGroup panel = (ViewGroup) findViewById(R.id.rl_no_data_no_refresh);
            panel.getChildAt(0).setVisibility(GONE); // the place's own hint tells it, under its picture
            panel.addView(place, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return place;
    }
}
