/*
 * Drives the mall search result list. It parses JSON results into the model and maps template
 * action types to paging or to new search settings. Up-load advances the model page and asks the
 * view for more, and down-load resets to page 1 and refreshes. Other actions need a SearchViewNew
 * with a controller: they set a sort key or a filter rule, reset to page 1 with 20 per page, and
 * rerun the search. Filter values are also kept in the model so clearFilerInfo can reset them.
 * setmIBaseModel and setSearchView must be called first.
 */
package com.jh.search.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.search.model.SearchMallModel;
import com.jh.search.view.SearchViewNew;
import com.jh.searchinterface.dto.SearchResultMallDTO;
import com.jh.searchinterface.interfaces.ISearchResetListener;
import com.jh.searchinterface.interfaces.ISearchView;
import com.jh.util.GsonUtil;

import java.util.List;

public class SearchMallFragmentController extends IBaseFragmentController {

 
	protected SearchMallModel mModel;
	protected ISearchView mSearchView; 
    
	public SearchMallFragmentController(Context context){
    	super(context); 
    }
      
    @Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
    	this.mModel = (SearchMallModel)mIBaseModel;
	}
	
	/**
	 * Clears the list the model returns; does nothing when there is no model or no list.
	 */
	public void clearData(){
		if(mModel != null && mModel.getMallDatas() != null ){
			mModel.getMallDatas().clear();
		}
	}
 
    /**
     * 重新解析Json，生成所需的ListDto
     * @param json
     * @return
     */
	public boolean parseSearchMallResult(String json, boolean isPullDown) {
		boolean hasData = false;
		if(!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("null")) {
			try {
				// Unlike the live controllers, the JSON is parsed as given, with no URL decoding.
				List<SearchResultMallDTO> rootDto  = GsonUtil.parseList(json , SearchResultMallDTO.class);
				if(rootDto != null && rootDto.size() != 0) {
					mModel.setMallDatas(rootDto, isPullDown);
					hasData = true;
				}
	 		} catch (GsonUtil.JSONException e) {
				e.printStackTrace();
			}
		}
		return hasData;
	}
	
	public void getData(TemplateReqDTO templateReqDTO) {
		String buttonType = templateReqDTO.getActionType();
		if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(buttonType)) {
			// Pages restart at 1 after a refresh or new search; each up-load adds one before the
			// view loads that page.
			mModel.setCurrentPage(mModel.getCurrentPage() + 1);
			mSearchView.PullUpLoadMore(mModel.getCurrentPage());

		} else if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(buttonType)) {
			
			mModel.setCurrentPage(1);
			mSearchView.PullDownRefresh();
		} else if (this.mSearchView instanceof SearchViewNew) {
			SearchViewNew mSearchView = (SearchViewNew) this.mSearchView;
			if (mSearchView == null || mSearchView.getSearchViewController() == null) {
				return;
			}
			SearchViewController controller = mSearchView.getSearchViewController();
			// Each sort action sets one sort key string; the normal-order action sets an empty
			// key.
			if (TemplateConstants.ACTION_ASC_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("sort_realprice_asc");

			} else if (TemplateConstants.ACTION_DESC_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("sort_realprice_desc");

			} else if (TemplateConstants.ACTION_NOR_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("");

			} else if (TemplateConstants.ACTION_SALE_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("sort_salesvalume_desc");

			} else if (TemplateConstants.ACTION_FILTER.equalsIgnoreCase(buttonType)) {
				// The filter rule is built by plain concatenation. Example: in-stock only, max
				// 100, min 10, type "0" gives "stock,m1;realprice,l100m10;expand,stype=l0m0||l2m2".
				StringBuilder searchRule = new StringBuilder();
				// Filter choices are stored in the model as well as turned into the rule, so
				// clearFilerInfo can reset them later.
				mModel.setAppid(templateReqDTO.getAppId());
				mModel.setAppName(templateReqDTO.getAppName());
				mModel.setMaxPrice(templateReqDTO.getMaxPrice());
				mModel.setMinPrice(templateReqDTO.getMinPrice());
				mModel.setOnlyInStock(templateReqDTO.isOnlyInStock());
				mModel.setAppNamePosition(templateReqDTO.getAppNamePosition());
				mModel.setMallShopType(templateReqDTO.getMallAppType());
				if (templateReqDTO.isOnlyInStock()) {
					searchRule.append("stock,m1").append(";");
				}
				// Max is written after "l" and min after "m"; with only a min of 10 the part is
				// "realprice,m10;".
				if (!TextUtils.isEmpty(templateReqDTO.getMaxPrice()) || !TextUtils.isEmpty(templateReqDTO.getMinPrice())) {
					searchRule.append("realprice,");
					if (!TextUtils.isEmpty(templateReqDTO.getMaxPrice())) {
						searchRule.append("l").append(templateReqDTO.getMaxPrice());
					}
					if (!TextUtils.isEmpty(templateReqDTO.getMinPrice())) {
						searchRule.append("m").append(templateReqDTO.getMinPrice());
					}
					searchRule.append(";");
				}
				// Shop types other than "0" or "1" add no expand part; getMallAppType must not be
				// null at this point.
				if(templateReqDTO.getMallAppType().equals("0")){//自营
					searchRule.append("expand,stype=l0m0||l2m2");
				}else if(templateReqDTO.getMallAppType().equals("1")){//招商
					searchRule.append("expand,stype=l1m1");
				}
				controller.setSearchParams(searchRule.toString(), 1, 20);
			} else if (TemplateConstants.ACTION_CARDRATE_ASC_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("sort_youkapercent_asc");
			} else if (TemplateConstants.ACTION_CARDRATE_DESC_LOAD.equalsIgnoreCase(buttonType)) {
				controller.setSearchParams("sort_youkapercent_desc");
			}
			// Every non-paging action, including one matching no branch above, resets to page 1
			// with 20 per page and reruns the search.
			mModel.setCurrentPage(1);
			controller.setSearchParams(1, 20);
			controller.search();

		}

	}
	public void setSearchView(ISearchView ISearchView) {
		this.mSearchView = ISearchView; 
		
		if (mSearchView instanceof SearchViewNew ) {
			SearchViewNew view = (SearchViewNew ) mSearchView;
			if (view != null) {
				view.setResetSearchListener(new ISearchResetListener() {
					
					@Override
					public void searchReset() {
					}
				});
			}
		}
	}
	
	/**
	 * Gives the controller's search DTO, or null when the view is not a SearchViewNew or has no
	 * controller.
	 */
	public Object getSearchInfo() {
		if (mSearchView instanceof SearchViewNew ) {
			SearchViewNew view = (SearchViewNew ) mSearchView;
			if (view != null && view.getSearchViewController() != null) {
				SearchViewController controller = view.getSearchViewController();
				return controller.getSearchDto();
			}
		}
		
		return null;
		
	}
	
	/**
	 * Resets the stored filter fields to their empty defaults; it does not change the search
	 * parameters or rerun the search.
	 */
	public void clearFilerInfo(){
		mModel.setAppid(null);
		mModel.setAppName(null);
		mModel.setMaxPrice(null);
		mModel.setMinPrice(null);
		mModel.setOnlyInStock(false);
		mModel.setAppNamePosition(0);
		mModel.setMallShopType("");
	}
}
