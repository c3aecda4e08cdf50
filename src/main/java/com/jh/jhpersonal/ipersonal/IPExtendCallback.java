/*
 * Callbacks the extended model fires toward its presenter: order counts from the goods component,
 * or a signal that the component is absent; organization message counts; and store info results.
 */
package com.jh.jhpersonal.ipersonal;

import com.jh.jhpersonal.base.interfaces.IBasePresenterCallback;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.jhpersonal.dto.GetStoreInfoResDTO;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

import java.util.List;

public interface IPExtendCallback  extends IBasePresenterCallback {
	

	public void getOrderNumSuccessed(GetUserInfoCountResDTO dto);

	public void getOrderNumFailed(String error);
	
	public void notSupportQGPMine();

	public void getMyOrgMsgCountSuccess(GetMyOrgMsgCountDto dto);

	public void getMyOrgMsgCountFail();

	/**
	 * isSuccess is false both for a request failure (error text, null list) and for a null or
	 * empty list (empty error text).
	 */
	public void isGetStoreInfoSuccess(boolean isSuccess, String error, List<GetStoreInfoResDTO> dto);

}
