package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.StoreEnterEntranceDto;

import java.util.List;

/**
 ** @功能: 获取商家入驻入口信息 Response Bean.
 */
public class GetStoreEnterEntrancesResp extends StoreEnterBaseResp {
	private static final long serialVersionUID = 1L;
	// 商家入口对象集合
	private List<StoreEnterEntranceDto> Cooperates;

	/**
	 * @return the cooperates
	 */
	public List<StoreEnterEntranceDto> getCooperates() {
		// Cooperates stays null until set.
		return Cooperates;
	}

	/**
	 * @param cooperates
	 *            the cooperates to set
	 */
	public void setCooperates(List<StoreEnterEntranceDto> cooperates) {
		Cooperates = cooperates;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static accessor for the serialization id. It is not a property of the response.
		return serialVersionUID;
	}

}
