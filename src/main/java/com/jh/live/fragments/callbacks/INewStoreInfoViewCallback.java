/*
 * View callback for a store information screen, reporting results of the operation type, street
 * information, claim creation and store info requests, and handing over admin data for store
 * claiming and the team-admin check.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;

public interface INewStoreInfoViewCallback extends IBaseViewCallback {
	/**
	 * Success carries no data, while the matching failure passes a message and a network-error
	 * flag.
	 */
	void getOperateTypeSuccess(); 
	void getOperateTypeFail(String msg,  boolean isNetError); 
	void calimStore(ResAuserAdmin resAuserAdmin); //认领门店
	/**
	 * Street information arrives through a method named for medicine requests; the failure
	 * counterpart passes a message and a network-error flag.
	 */
	void requestMedicineSuccessed(ResStreetInfoDto resStreetInfo);
	void requestMedicineFailed(String msg,  boolean isNetError);
	void createClaimSuccessed(ResCreateClaimDto resCreateClaimDto);
	void infoSuccessed(ResNewStoreInfoDto resNewStoreInfoDto);
	void infoFailed(String msg,  boolean isNetError);
	void checkIdentityTeamAdmin (ResTeamAdminInfo resTeamAdminInfo); //判断门店是否设置了团队管理员
}
