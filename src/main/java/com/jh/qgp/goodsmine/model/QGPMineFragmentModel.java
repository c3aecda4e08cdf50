/*
 * Holds the count response and the card package list for the mine screen. It builds the count
 * request from the current user id and app id, and maps a card position to that card's module URL.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodsmine.dto.user.CardPackageRespDto;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

import java.util.List;

public class QGPMineFragmentModel extends BaseQGPModel {
	/** 数量 */
	private GetUserInfoCountResDTO countReqDTO;
	private List<CardPackageRespDto> CardPackageLists;

	public GetUserInfoCountResDTO getCountReqDTO() {
		return countReqDTO;
	}

	public void setCountReqDTO(GetUserInfoCountResDTO countReqDTO) {
		this.countReqDTO = countReqDTO;
	}

	public List<CardPackageRespDto> getCardPackageLists() {
		return CardPackageLists;
	}

	public void setCardPackageLists(List<CardPackageRespDto> cardPackageLists) {
		CardPackageLists = cardPackageLists;
	}

	public GetUserInfoCountReqDTO getUserInfoCountReqInfo() {
		GetUserInfoCountReqDTO getUserInfoReqDTO = new GetUserInfoCountReqDTO();
		getUserInfoReqDTO.setUserId(ContextDTO.getCurrentUserId());
		getUserInfoReqDTO.setEsAppId(AppSystem.getInstance().getAppId());
		return getUserInfoReqDTO;
	}

	/**
	 * Returns null rather than throwing when the list is unset, the index is past its end, or the
	 * entry at that index is null. For a list of 3 cards, index 3 gives null.
	 */
	public String getNetUrl(int index) {
		if (CardPackageLists != null && CardPackageLists.size() > index) {
			CardPackageRespDto cardPack = CardPackageLists.get(index);
			if (cardPack != null) {
				return cardPack.getModuleUrl();
			}
		}
		return null;
	}
}
