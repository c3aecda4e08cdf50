package com.jh.live.livegroup.viewgroups;

import android.content.Context;
import android.graphics.Color;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.singleview.LiveStoreTabView;
import com.jh.live.livegroup.singleview.LiveStoreTitleView;
import com.jh.live.livegroup.singleview.LiveStoreVideoAreaView;

import java.util.List;

/**
 * A store's live page built from its areas, in list order. A title of type -1 stays above the
 * body; other titles lie over the body's top, clear at first. The tab bar stays above the body;
 * every other area scrolls in the body at its own height (the video area at the height it gives).
 */
public class LiveStoreCFView extends LiveStoreHeaderViewGroup {

	public LiveStoreCFView(Context context, List<ALiveStoreView> views) {
		super(context);
		for (ALiveStoreView view : views) {
			if (view instanceof LiveStoreTitleView) {
				if (view.type == -1) {
					addFixdView(view, view.dp2px(context, 44));
				} else {
					addTitleChangeView(view, view.dp2px(context, 44), Color.TRANSPARENT);
				}
			} else if (view instanceof LiveStoreTabView) {
				addTabView(view, 0);
			} else if (view instanceof LiveStoreVideoAreaView) {
				addBodyView(view, view.getAreaHeight()); // the players' 16:9 box, whose pager can't size itself in the scrolling body
			} else {
				addBodyView(view, 0);
			}
		}
	}
}
