package com.jh.qgp.goods.dto;

import java.util.Date;
import java.util.List;

/**
 * A promotion's time span and one page of its goods.
 */
public class ShopPromotionCommodityResDTO {
	private Date startTime;
	private Date endTIme;
	private Commodities commodities;

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTIme() {
		return endTIme;
	}

	public Commodities getCommodities() {
		return commodities;
	}

	public static class Commodities {
		private List<Items> items;

		public List<Items> getItems() {
			return items;
		}
	}
}
