package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.live.views.StateView;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;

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
}
