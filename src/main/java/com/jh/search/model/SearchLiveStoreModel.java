/*
 * Accumulates live-store search results page by page, clearing the list on refresh and appending
 * otherwise.
 */
package com.jh.search.model;

import com.jh.framework.base.IBaseModel;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveStoreModel extends IBaseModel{
	
	private List<SearchResultLiveStoreDTO> mLiveDatas;

	/**
	 * Returns null until the setter has run once; after that it is the same list object that later
	 * pages are added to.
	 */
	public List<SearchResultLiveStoreDTO> getLiveDatas() {
		return mLiveDatas;
	}

	public void setLiveDatas(List<SearchResultLiveStoreDTO> liveDatas, boolean isRefresh) {
		if(mLiveDatas == null){
			mLiveDatas = new ArrayList<SearchResultLiveStoreDTO>();
		}
		if(isRefresh){
			mLiveDatas.clear();
		}
		if (liveDatas != null) {
			mLiveDatas.addAll(liveDatas);
		}
	}
	
	
}
