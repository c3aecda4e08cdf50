/*
 * Builds one carousel page view and binds an item and the shared click listener to it;
 * TurnViewPagerAdapter calls getView and then setData for each page.
 */
package com.jh.turnview.turnviewpage.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

public interface IPageView {

	View getView(Context context);

	void setData(View text_message_item, TurnViewsDTO mItem,
			TurnViewPagerAdapter.TurnImageOnClick turnImageOnClick);

}
