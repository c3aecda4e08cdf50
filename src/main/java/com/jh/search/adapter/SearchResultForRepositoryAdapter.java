package com.jh.search.adapter;

import android.content.Context;

import com.jh.searchinterface.dto.SearchResultRepositoryDTO;

import java.util.List;

/**
 * Library search hits of the older result page; the list is com.search's.
 */
public class SearchResultForRepositoryAdapter extends com.search.adapter.SearchResultForRepositoryAdapter {
	public SearchResultForRepositoryAdapter(List<SearchResultRepositoryDTO> datas, Context context) {
		super(datas, context);
	}
}
