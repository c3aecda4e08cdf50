package com.jh.qgp.goodsmine.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodsmine.dto.precell.PreSellResDTO;

import java.util.List;

/**
 * The last page of "my appointments" that was loaded.
 */
public class MyPresellComdtyModel extends IBaseModel {
	private List<PreSellResDTO> preSellResDTO;

	public List<PreSellResDTO> getPreSellResDTO() {
		return preSellResDTO;
	}

	public void setPreSellResDTO(List<PreSellResDTO> preSellResDTO) {
		this.preSellResDTO = preSellResDTO;
	}
}
