/*
 * Holds store ids and paging values in a StoreExposImgModel and starts its image-list request,
 * whose results go to the callback given to the constructor. Set the ids and page values before
 * calling getExposImgList.
 */
package com.jh.supervisecom.presenter;

import com.jh.supervisecom.iv.IStoreExposImgCallback;
import com.jh.supervisecom.model.StoreExposImgModel;

public class StoreExposImgPresenter {
	StoreExposImgModel mModel;
	public StoreExposImgPresenter(IStoreExposImgCallback callback) {
		mModel = new StoreExposImgModel(callback);
	}
	
	/**storeAppId*/
	public void setStoreAppId(String mStoreAppId){
		mModel.setStoreAppId(mStoreAppId);
	}
	
	/**storeId*/
	public void setStoreId(String mStoreId){
		mModel.setStoreId(mStoreId);
	}
	
	/**页数*/
	public void setPageIndex(String pageIndex){
		mModel.setPageIndex(pageIndex);
	}
	
	/**每页条数*/
	public void setPageSize(String pageSize){
		mModel.setPageSize(pageSize);
	}
	
	public void getExposImgList() {
		mModel.getExposImgList();
	}
}
