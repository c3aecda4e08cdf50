package com.jh.view;

import android.view.View;

/**
 * A list that a placer's list widget shows: it fills itself and refreshes on demand.
 */
public interface IListView {

	void setListView(String data);

	void refreshList(int type);

	void setItemClick();

	void unregister();

	View getFooterView();

	void changeData(String business);
}
