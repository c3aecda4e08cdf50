/*
 * Supplies a news recommend list item that inflates a fixed default layout. Its constructor,
 * drawView and setData do nothing, so the view shows no item data.
 */
package com.jh.news.news;

import android.content.Context;
import android.view.View;

import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;

public class DefaultNewsRecommendItem<T extends Serializable> implements
		INewsListItem<T> {

	public DefaultNewsRecommendItem(Context context) {

	}

	@Override
	public View getView(Context context) {
		View newsRecommend = View.inflate(context,
				R.layout.news_partitem_defaultnewsactive, null);
		return newsRecommend;
	}

	@Override
	public void drawView() {

	}

	@Override
	public void setData(ANewsDTO mANewsDTO, T t) {
	}

}
