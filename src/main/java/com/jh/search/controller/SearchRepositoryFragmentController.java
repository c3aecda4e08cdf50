package com.jh.search.controller;

import android.content.Context;

/**
 * Controller of the older library result page; the parsing is com.search's.
 */
public class SearchRepositoryFragmentController extends com.search.controller.SearchRepositoryFragmentController {
	public SearchRepositoryFragmentController(Context context) {
		super(context);
	}
}
