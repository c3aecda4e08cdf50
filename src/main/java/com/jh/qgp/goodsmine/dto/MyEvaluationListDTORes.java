package com.jh.qgp.goodsmine.dto;

import java.util.List;

public class MyEvaluationListDTORes {
	private List<MyEvaluationListDto> Items;

	public List<MyEvaluationListDto> getItems() {
		return Items;
	}

	/** One comment of the user. */
	public static class MyEvaluationListDto {
		private String Id;
		private String CommodityId;
		private String CommodityName;
		private String CommodityPic;
		private String CommodityAttributes;
		private boolean Appended;

		public String getId() {
			return Id;
		}

		public String getCommodityId() {
			return CommodityId;
		}

		public String getCommodityName() {
			return CommodityName;
		}

		public String getCommodityPic() {
			return CommodityPic;
		}

		public String getCommodityAttributes() {
			return CommodityAttributes;
		}

		public boolean isAppended() {
			return Appended;
		}
	}
}
