/*
 * Passes user-letter query and submit parameters to a UserLetterM created with the callback, then
 * starts the model's requests. The model holds the store, brand, status, posId, paging and
 * exposure-label values, so set them before calling getLetterList or submitStoreLetter.
 */
package com.jh.supervisecom.presenter;

import com.jh.supervisecom.iv.IUserLetterCallback;
import com.jh.supervisecom.model.UserLetterM;

public class GetUserLetterP {
	private UserLetterM mModel;
	public GetUserLetterP(IUserLetterCallback callback) {
		mModel = new UserLetterM(callback);
	}

	/**storeAppId*/
	public void setStoreAppId(String mStoreAppId){
		mModel.setStoreAppId(mStoreAppId);
	}

	/**storeId*/
	public void setStoreId(String mStoreId){
		mModel.setStoreId(mStoreId);
	}

	/**品牌ID*/
	public void setShopAppId(String mShopAppId){
		mModel.setShopAppId(mShopAppId);
	}

	/**状态*/
	public void setStatus(int status){
		mModel.getStatus(status);
	}

	/**posId*/
	public void setPosId(String posId){
		mModel.getPosId(posId);
	}

	/**pageSize*/
	public void setPageSize(String pageSize){
		mModel.setPageSize(pageSize);
	}

	/**pageIndex*/
	public void setPageIndex(String pageIndex){
		mModel.setPageIndex(pageIndex);
	}
	/**ExposureLabelId*/
	public void setExposureLabelId(String exposureLabelId){
		mModel.setExposureLabelId(exposureLabelId);
	}
	
	public void getLetterList(){
		mModel.getUserLetterList();
	}
	
	/**
	 * Takes its posId directly instead of using one stored through setPosId.
	 */
	public void getLetterDetailById(String posId) {
		mModel.getLetterDetailById(posId);
	}
	public void submitStoreLetter(){
		mModel.submitLetter();
	}
}
