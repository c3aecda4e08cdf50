/*
 * Holds a list of per-equipment department grants and a super role id string, which
 * getSuperRoleIds returns lowercased.
 */
package com.jh.dto;

import android.text.TextUtils;

import java.util.List;

public class ResLiveAuthDataDto extends BaseDto {

	private List<ResLiveAuthDataEquipAuthDto> EquipAuthDepartsLst;
	private String SuperRoleIds;

	public List<ResLiveAuthDataEquipAuthDto> getEquipAuthDepartsLst() {
		return EquipAuthDepartsLst;
	}

	public void setEquipAuthDepartsLst(List<ResLiveAuthDataEquipAuthDto> equipAuthDepartsLst) {
		EquipAuthDepartsLst = equipAuthDepartsLst;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", and both yield ""; otherwise the text is
	 * lowercased with the default locale, so "AB,Cd" becomes "ab,cd".
	 */
	public String getSuperRoleIds() {
		if(!TextUtils.isEmpty(SuperRoleIds)) {
			return SuperRoleIds.toLowerCase();
		}
		return "";
	}

	public void setSuperRoleIds(String superRoleIds) {
		SuperRoleIds = superRoleIds;
	}

	
}
