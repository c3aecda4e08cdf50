/*
 * Accumulates live search results page by page; the setter clears the list on refresh and appends
 * otherwise.
 */
package com.jh.search.model;

import com.jh.framework.base.IBaseModel;
import com.jh.searchinterface.dto.SearchResultLiveDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveModel extends IBaseModel{
	
	private List<SearchResultLiveDTO> mLiveDatas;

	public List<SearchResultLiveDTO> getLiveDatas() {
		return mLiveDatas;
	}

	/**
	 * A null page adds nothing, so a refresh with null leaves an empty, non-null list.
	 */
	public void setLiveDatas(List<SearchResultLiveDTO> liveDatas, boolean isRefresh) {
		if(mLiveDatas == null){
			mLiveDatas = new ArrayList<SearchResultLiveDTO>();
		}
		if(isRefresh){
			mLiveDatas.clear();
		}
		if (liveDatas != null) {
			mLiveDatas.addAll(liveDatas);
		}
	}
	
	
}
