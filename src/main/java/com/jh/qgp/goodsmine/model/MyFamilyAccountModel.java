/*
 * Holds state for the family account screen: the member list, the pending invite request, and one
 * boolean per outcome of an invite or binding. These outcomes are sent, accepted, refused,
 * cancelled, unbound and real-name authenticated. The flags are independent fields with plain
 * getters and setters, and nothing here keeps them consistent with each other. getAppId reads the
 * current app id from AppSystem on each call.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodsmine.dto.MyFamilyAccInviteReqDTO;
import com.jh.qgp.goodsmine.dto.MyFamilyInfoResDTO;

import java.util.List;

public class MyFamilyAccountModel extends IBaseModel{

	private List<MyFamilyInfoResDTO> mMyFamilyInfoResDTOs;
	private MyFamilyAccInviteReqDTO mMyFamilyAccInviteReqDTO;
	private String appId; // appId
	private boolean isInviteSend;//是否已经发送邀请
	private boolean isAccept;//是否同意
	private boolean isRefuse;//是否拒绝
	private boolean isCancle;//是否撤消
	/**
	 * Starts at 0 and is only read and written through getState and setState; no code here
	 * interprets its values.
	 */
	private int state=0;
	private boolean isUnBind;//是否解绑
	private boolean isRealAuth;//是否实名认证
	
	
	public List<MyFamilyInfoResDTO> getMyFamilyInfoResDTOs() {
		return mMyFamilyInfoResDTOs;
	}

	public void setMyFamilyInfoResDTOs(
			List<MyFamilyInfoResDTO> mMyFamilyInfoResDTOs) {
		this.mMyFamilyInfoResDTOs = mMyFamilyInfoResDTOs;
	}

	public MyFamilyAccInviteReqDTO getMyFamilyAccInviteReqDTO() {
		return mMyFamilyAccInviteReqDTO;
	}

	public void setMyFamilyAccInviteReqDTO(
			MyFamilyAccInviteReqDTO mMyFamilyAccInviteReqDTO) {
		this.mMyFamilyAccInviteReqDTO = mMyFamilyAccInviteReqDTO;
	}


	public boolean isInviteSend() {
		return isInviteSend;
	}

	public void setInviteSend(boolean isInviteSend) {
		this.isInviteSend = isInviteSend;
	}

	public boolean isRealAuth() {
		return isRealAuth;
	}

	public void setRealAuth(boolean isRealAuth) {
		this.isRealAuth = isRealAuth;
	}

	public String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isAccept() {
		return isAccept;
	}

	public void setAccept(boolean isAccept) {
		this.isAccept = isAccept;
	}

	public boolean isRefuse() {
		return isRefuse;
	}

	public void setRefuse(boolean isRefuse) {
		this.isRefuse = isRefuse;
	}

	public boolean isCancle() {
		return isCancle;
	}

	public void setCancle(boolean isCancle) {
		this.isCancle = isCancle;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isUnBind() {
		return isUnBind;
	}

	public void setUnBind(boolean isUnBind) {
		this.isUnBind = isUnBind;
	}

	

}
