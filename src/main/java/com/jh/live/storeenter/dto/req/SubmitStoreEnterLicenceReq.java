package com.jh.live.storeenter.dto.req;

import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;
import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * 提交入驻许可（营业执照、食品经营许可证）的请求
 */
public class SubmitStoreEnterLicenceReq extends BaseDto {
	private String appId;
	private int isClaim;
	private LicenceBaseInfoDto licenceBinfo;
	private BusinessLicenceDto licenceBlicence;
	private FoodBusinessLicenceDto licenceFblicence;
	private List<String> moduleList;
	private String storeId;
	private int storeStatus;
	private String cooperlayOutId;
	private String moduleId;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setIsClaim(int isClaim) {
		this.isClaim = isClaim;
	}

	public void setLicenceBinfo(LicenceBaseInfoDto licenceBinfo) {
		this.licenceBinfo = licenceBinfo;
	}

	public void setLicenceBlicence(BusinessLicenceDto licenceBlicence) {
		this.licenceBlicence = licenceBlicence;
	}

	public void setLicenceFblicence(FoodBusinessLicenceDto licenceFblicence) {
		this.licenceFblicence = licenceFblicence;
	}

	public void setModuleList(List<String> moduleList) {
		this.moduleList = moduleList;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
