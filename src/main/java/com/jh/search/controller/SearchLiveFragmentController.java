/*
 * Turns a live search result string into SearchResultLiveDTO objects and stores them in the model.
 * The input is URL-decoded as GBK, parsed as a JSON list, and a non-empty list is passed to the
 * model with the pull-down flag; only then is true returned. Empty input, the text "null", bad
 * JSON or an empty list return false and leave the model untouched. setmIBaseModel must be given a
 * SearchLiveModel first, or the cast fails.
 */
package com.jh.search.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.search.model.SearchLiveModel;
import com.jh.searchinterface.dto.SearchResultLiveDTO;
import com.jh.searchinterface.interfaces.ISearchView;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SearchLiveFragmentController extends IBaseFragmentController {

 
	protected SearchLiveModel mModel;
	protected ISearchView mSearchView; 
    
	public SearchLiveFragmentController(Context context){
    	super(context); 
    }
      
    @Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
    	this.mModel = (SearchLiveModel)mIBaseModel;
	}
 
    /**
     * 重新解析Json，生成所需的ListDto
     * @param json
     * @return
     */
	public boolean parseSearchLiveResult(String json, boolean isPullDown) {
		boolean hasData = false;
		// The literal text "null" in any letter case counts as no data.
		if(!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("null")) {
			try {
				// URL decoding turns "+" into a space and %XX escapes into GBK-encoded characters
				// before the JSON is parsed.
				json = URLDecoder.decode(json, "gbk");
				List<SearchResultLiveDTO> rootDto  = GsonUtil.parseList(json , SearchResultLiveDTO.class);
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
