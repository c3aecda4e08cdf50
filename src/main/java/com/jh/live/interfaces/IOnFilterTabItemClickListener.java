/*
 * Click listener that hands back the clicked LiveStoreListFilterItemView.
 */
package com.jh.live.interfaces;

import com.jh.live.views.LiveStoreListFilterItemView;

public interface IOnFilterTabItemClickListener {
    void onFilterTabItemClick(LiveStoreListFilterItemView liveStoreListFilterItemView);
}
