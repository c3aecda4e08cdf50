/*
 * View contract for the extended personal page. It has visibility toggles for optional sections,
 * order-count and organization-message results, and an organization-user verdict given through
 * isOrgUser or isNotOrgUser.
 */
package com.jh.jhpersonal.iview;

import com.jh.jhpersonal.base.interfaces.IBaseViewCallback;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

public interface IPExtendFragment extends IBaseViewCallback {
	
	public void setUserGroupVisibility(boolean isVisible);
	
	public void setSafetyCaterOperateVisibility(boolean isVisible);

	public void getOrderNumSuccessed(GetUserInfoCountResDTO dto);

	public void getOrderNumFailed(String error);
	
	public void notSupportQGPMine();
	
	public void isOrgUser();
	public void isNotOrgUser();

	public void getMyOrgMsgCountSuc(GetMyOrgMsgCountDto dto);

	public void getMyOrgMsgCountFail();
	
	/**
	 * 设置是否是门店版本
	 * @param isVisible
	 */
	public void setStoreInfoVisibility(boolean isVisible);

	public void setStoreInfoNewVisibility(boolean isVisible);

	public void setIntelligentDecisionVisibility(boolean isVisible);

}
