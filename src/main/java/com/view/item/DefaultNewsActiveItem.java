/*
 * Placeholder news item that inflates a fixed layout and ignores whatever data and read flag
 * setData receives.
 */
package com.view.item;

import android.content.Context;
import android.view.View;

import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;
import com.view.Interface.INewsActiveItem;

public class DefaultNewsActiveItem implements INewsActiveItem{

	@Override
	public View getView(Context context) {
		// Inflated with no parent, so the caller attaches the returned view itself.
		View view = View.inflate(context, R.layout.news_partitem_defaultnewsactive, null);
		return view;
	}

	@Override
	public void setData(ReturnNewsDTO newsDTO, boolean isRead) {
		
	}

}
