/*
 * Holds the user info and count responses for the mine screen and builds the two request DTOs.
 * Each builder creates a new DTO on every call, reading the user id from ContextDTO and the app id
 * from AppSystem at that moment. So the next request picks up a change of user.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.dto.GetUserInfoResDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoReqDTO;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

public class MineFragmentModel extends IBaseModel {
	/** 用户信息 */
	private GetUserInfoResDTO userInfoResDTO;
	/** 数量 */
	private GetUserInfoCountResDTO countReqDTO;

	public GetUserInfoResDTO getUserInfoResDTO() {
		return userInfoResDTO;
	}

	public void setUserInfoResDTO(GetUserInfoResDTO userInfoResDTO) {
		this.userInfoResDTO = userInfoResDTO;
	}

	public GetUserInfoCountResDTO getCountReqDTO() {
		return countReqDTO;
	}

	public void setCountReqDTO(GetUserInfoCountResDTO countReqDTO) {
		this.countReqDTO = countReqDTO;
	}

	public GetUserInfoReqDTO getUserInfoReqInfo() {
		GetUserInfoReqDTO getUserInfoReqDTO = new GetUserInfoReqDTO();
		getUserInfoReqDTO.setAppId(AppSystem.getInstance().getAppId());
		getUserInfoReqDTO.setUserId(ContextDTO.getCurrentUserId());
		return getUserInfoReqDTO;
	}

	public GetUserInfoCountReqDTO getUserInfoCountReqInfo() {
		GetUserInfoCountReqDTO getUserInfoReqDTO = new GetUserInfoCountReqDTO();
		getUserInfoReqDTO.setUserId(ContextDTO.getCurrentUserId());
		// The count request carries the app id under EsAppId rather than AppId.
		getUserInfoReqDTO.setEsAppId(AppSystem.getInstance().getAppId());
		return getUserInfoReqDTO;
	}

}
