/*
 * Builds URLs that depend on an approval switch read from the approvaladdress.xml asset. init
 * loads that asset into a string map through AppSystem and sets approvalFlag when its approvalFlag
 * entry is 1 in any letter case. The getters join base addresses from AddressConfig with either
 * paths from that map or fixed paths.
 */
package com.jh.common.app.application;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ApprovalAddress {
	private static ApprovalAddress config = new ApprovalAddress();
	private boolean approvalFlag = false;
	HashMap<String, String> appMaps;
    
    private ApprovalAddress(){
    }
    
    public boolean isApprovalFlag() {
		return approvalFlag;
	}
	
	public String getUpdateUrl() {
		String updateUrl;
		if(approvalFlag){
			updateUrl = AddressConfig.getInstance().getAddress("APPAddressPro");
		}else{
			updateUrl = AddressConfig.getInstance().getAddress("APPAddressPro");
		}
		// appMaps stays null until init runs, so the update path is appended only after that.
		if(appMaps != null)
		updateUrl = updateUrl + appMaps.get("updateUrl");
		return updateUrl;
	}
	
	public String getGetShareUrl() {
		String getShareContentUrl;
		if(approvalFlag){
			// approvalFlag can only be true after init has run, so appMaps is set on this branch.
			getShareContentUrl = AddressConfig.getInstance().getAddress("FaceShareUrl") + appMaps.get("getshareUrl");
		}else{
			getShareContentUrl = AddressConfig.getInstance().getAddress("FaceShareUrl") + "Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppShareContentInfos";
		}
		return getShareContentUrl;
	}
	
	public String getGetFaceUrl() {
		String getFaceUrl;
		if(approvalFlag){
			getFaceUrl = AddressConfig.getInstance().getAddress("FaceShareUrl") + appMaps.get("getappFaceUrl");
		}else{
			getFaceUrl = AddressConfig.getInstance().getAddress("FaceShareUrl") + "Pelmedor.AMP.App.SV.StartImgSV.svc/GetOldAppFaceAndStartImg";
		}
		return getFaceUrl;
	}

	public static ApprovalAddress getInstance(){
		return config;
	}
	
	public void init(Context context){
		appMaps = AppSystem.getInstance().readXMLListFromAssets("approvaladdress.xml", "note");
		String approvalValue = appMaps.get("approvalFlag");
		if(!TextUtils.isEmpty(approvalValue)&& approvalValue.equalsIgnoreCase("1")){
			// The flag is only ever set to true; calling init again never clears it.
			approvalFlag = true;
		}
	}
	
}
