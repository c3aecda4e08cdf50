/*
 * Contract for a news list row: getView builds the view, then setData fills it from a record.
 */
package com.view.Interface;

import android.content.Context;
import android.view.View;

import com.jh.news.news.model.ReturnNewsDTO;

public interface INewsActiveItem {
	public View getView(Context context);
	public void setData(ReturnNewsDTO newsDTO, boolean isRead);
}
