/*
 * Converts a live store search result string into SearchResultLiveStoreDTO items held by the
 * model. The text is URL-decoded with GBK, read as a JSON list, and only a non-empty list is
 * stored, with the pull-down flag, yielding true. Blank input, the word "null", parse errors or an
 * empty list give false with no model change. The model set through setmIBaseModel must be a
 * SearchLiveStoreModel.
 */
package com.jh.search.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.search.model.SearchLiveStoreModel;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchView;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SearchLiveStoreFragmentController extends IBaseFragmentController {

 
	protected SearchLiveStoreModel mModel;
	protected ISearchView mSearchView; 
    
	public SearchLiveStoreFragmentController(Context context){
    	super(context); 
    }
      
    @Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
    	this.mModel = (SearchLiveStoreModel)mIBaseModel;
	}
 
    /**
     * 重新解析Json，生成所需的ListDto
     * @param json
     * @return
     */
	public boolean parseSearchLiveStoreResult(String json, boolean isPullDown) {
		boolean hasData = false;
		// Both an empty string and "null" in any case are treated as having no results.
		if(!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("null")) {
			try {
				// Decoding "+" and %XX escapes with GBK must happen before parsing, or the JSON
				// text would still be escaped.
				json = URLDecoder.decode(json, "gbk");
				List<SearchResultLiveStoreDTO> rootDto  = GsonUtil.parseList(json , SearchResultLiveStoreDTO.class);
				if(rootDto != null && rootDto.size() != 0) {
					mModel.setLiveDatas(rootDto, isPullDown);
					hasData = true;
				}
	 		} catch (GsonUtil.JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return hasData;
	}

}
