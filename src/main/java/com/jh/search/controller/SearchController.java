package com.jh.search.controller;

import android.content.Context;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.search.model.SearchModel;

/**
 * Controller of the search screen; the searching itself is done by its search view's controller.
 */
public class SearchController extends IBaseActivityController {
	private SearchModel mModel;

	public SearchController(Context context) {
		super(context);
	}

	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
		mModel = (SearchModel) mIBaseModel;
	}
}
