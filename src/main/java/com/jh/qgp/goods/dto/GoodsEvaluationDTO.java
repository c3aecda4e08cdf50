package com.jh.qgp.goods.dto;

/**
 * The goods' comment counts by kind.
 */
public class GoodsEvaluationDTO {
	private int GoodCount;

	public int getGoodCount() {
		return GoodCount;
	}

	public void setGoodCount(int goodCount) {
		GoodCount = goodCount;
	}
}
