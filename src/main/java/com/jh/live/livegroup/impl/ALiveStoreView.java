package com.jh.live.livegroup.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jh.live.livegroup.singleview.LiveStoreTitleView;

/**
 * One area of a store's live page. The page calls the four lifecycle hooks with its own, and
 * refrushData when the store's data changed. hight and type are the area's height and kind as
 * the page's layout gives them; visiblayt is the visibility the area chose for itself, which the
 * page restores after full screen.
 */
public abstract class ALiveStoreView extends RelativeLayout {
    protected int hight;
    public int type;
    public int visiblayt = VISIBLE;
    private LiveStoreTitleView mTitle;

    public ALiveStoreView(Context context) {
        super(context);
    }

    public ALiveStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onViewCreate();

    public abstract void onViewResume();

    public abstract void onViewStop();

    public abstract void onViewDestory();

    public void refrushData() {
    }

    public void setThisVisibility(int visibility) {
        visiblayt = visibility;
        setVisibility(visibility);
    }

    public LiveStoreTitleView getmTitle() {
        return mTitle;
    }

    public void setmTitle(LiveStoreTitleView mTitle) {
        this.mTitle = mTitle;
    }

    /** The area's height as it gives it (hight). */
    public int getAreaHeight() {
        return hight;
    }

    public int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
