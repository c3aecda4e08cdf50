package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;

import java.util.List;

/**
 ** @功能: 需要入驻变相许可对象(营业执照) Response Bean.
 */
public class GetStoreEnterLicenceResp extends StoreEnterBaseResp {
	private static final long serialVersionUID = 1L;
	// 营业执照信息对象
	private LicenceBaseInfoDto licenceBinfo;
	// 营业执照对象
	private BusinessLicenceDto licenceBlicence;
	// 食品经营许可证对象
	private FoodBusinessLicenceDto licenceFblicence;
	// 需要入驻的模块ID列表
	private List<String> moduleList;

	/**
	 * storeId has no description; it is returned alongside the three licence objects.
	 */
	private String storeId;

	/**
	 * @return the moduleList
	 */
	public List<String> getModuleList() {
		// moduleList stays null until set, so readers see null and an empty list as different
		// states.
		return moduleList;
	}

	/**
	 * @param moduleList
	 *            the moduleList to set
	 */
	public void setModuleList(List<String> moduleList) {
		this.moduleList = moduleList;
	}

	/**
	 * @return the licenceFblicence
	 */
	public FoodBusinessLicenceDto getLicenceFblicence() {
		// Each licence object is returned as stored, not copied. Any of the three can be null when
		// never set.
		return licenceFblicence;
	}

	/**
	 * @param licenceFblicence
	 *            the licenceFblicence to set
	 */
	public void setLicenceFblicence(FoodBusinessLicenceDto licenceFblicence) {
		this.licenceFblicence = licenceFblicence;
	}

	/**
	 * @return the licenceBlicence
	 */
	public BusinessLicenceDto getLicenceBlicence() {
		return licenceBlicence;
	}

	/**
	 * @param licenceBlicence
	 *            the licenceBlicence to set
	 */
	public void setLicenceBlicence(BusinessLicenceDto licenceBlicence) {
		this.licenceBlicence = licenceBlicence;
	}

	/**
	 * @return the licenceBinfo
	 */
	public LicenceBaseInfoDto getLicenceBinfo() {
		return licenceBinfo;
	}

	/**
	 * @param licenceBinfo
	 *            the licenceBinfo to set
	 */
	public void setLicenceBinfo(LicenceBaseInfoDto licenceBinfo) {
		this.licenceBinfo = licenceBinfo;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

}
