/*
 * Supplies ready-made item views to an adapter-backed view, where each list entry is itself the
 * view shown at its position. getView ignores convertView and returns the stored item after
 * forcing it to a square of itemWidth on each side. It never inflates or recycles views.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NinePlaceAdapter extends BaseAdapter {
    private Context mContext;
    private int itemWidth = 0;

    List<LiveStoreInfoNinthPlaceBaseItem> mDatas = new ArrayList<LiveStoreInfoNinthPlaceBaseItem>();

    public NinePlaceAdapter(Context context, List<LiveStoreInfoNinthPlaceBaseItem> dataList, int itemWidth) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in
        // getCount and getView.
        this.mDatas = dataList;
        this.itemWidth = itemWidth;
        init(context);
    }

    private void init(Context context) {
        mContext = context;

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public LiveStoreInfoNinthPlaceBaseItem getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveStoreInfoNinthPlaceBaseItem view = getItem(position);
        // The item view must already carry layout params; they are edited in place to itemWidth by
        // itemWidth, so an itemWidth of 0 gives a zero-size item.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        view.setLayoutParams(params);

        // The same stored view object is returned each time for a position, whatever convertView
        // holds.
        return view;
    }
}
