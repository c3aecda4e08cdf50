package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.StoreEnterStepDto;

import java.util.List;

/**
 ** @功能: 商家入驻流程 Response Bean.
 */
public class GetStoreEnterStepResp extends StoreEnterBaseResp {
	private static final long serialVersionUID = 1L;
	// 进入商家入驻页面对象
	private List<StoreEnterStepDto> Steps;
	// 入驻协议URl地址
	private String protocolUrl;
	// 门店ID
	private String storeId;
	// 基础信息状态说明
	private String licenceStateText;
	// 基础信息状态
	private String licenceState;

	/**
	 * @return the steps
	 */
	public List<StoreEnterStepDto> getSteps() {
		// Steps is capitalised, so the setter assigns it without "this". The list is held by
		// reference, not copied.
		return Steps;
	}

	/**
	 * @param steps
	 *            the steps to set
	 */
	public void setSteps(List<StoreEnterStepDto> steps) {
		Steps = steps;
	}

	/**
	 * @return the protocolUrl
	 */
	public String getProtocolUrl() {
		return protocolUrl;
	}

	/**
	 * @param protocolUrl
	 *            the protocolUrl to set
	 */
	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the licenceStateText
	 */
	public String getLicenceStateText() {
		return licenceStateText;
	}

	/**
	 * @param licenceStateText
	 *            the licenceStateText to set
	 */
	public void setLicenceStateText(String licenceStateText) {
		this.licenceStateText = licenceStateText;
	}

	/**
	 * @return the licenceState
	 */
	public String getLicenceState() {
		// licenceState holds the code and licenceStateText its description. They are set
		// separately, and nothing here keeps them in step.
		return licenceState;
	}

	/**
	 * @param licenceState
	 *            the licenceState to set
	 */
	public void setLicenceState(String licenceState) {
		this.licenceState = licenceState;
	}

}
