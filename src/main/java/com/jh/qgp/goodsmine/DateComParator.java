package com.jh.qgp.goodsmine;

import com.jh.qgp.goodsmine.dto.precell.PreSellResDTO;

import java.util.Comparator;

/**
 * Orders presell goods by the end of their sale, the soonest first; goods without an end last.
 */
public class DateComParator implements Comparator<PreSellResDTO> {

	@Override
	public int compare(PreSellResDTO lhs, PreSellResDTO rhs) {
		if (lhs.getFlashSaleEndTime() == null || rhs.getFlashSaleEndTime() == null) {
			return lhs.getFlashSaleEndTime() == null ? (rhs.getFlashSaleEndTime() == null ? 0 : 1) : -1;
		}
		return lhs.getFlashSaleEndTime().compareTo(rhs.getFlashSaleEndTime());
	}
}
