package com.jh.qgp.goods.yjrecommend;

/**
 * Request of the YJ recommendation service: the query is under "param".
 */
public class YJRecommendReqDTO {
	private Param param;

	public void setParam(Param param) {
		this.param = param;
	}

	/** Page, scene and user of the recommendation query. */
	public class Param {
		private int pageSize;
		private String category;
		private String appid;
		private String esappid;
		private String userId;
		private String sceneId;
		private int pageOpt;
		private int rankNo;
		private String itemId;

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public void setEsappid(String esappid) {
			this.esappid = esappid;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setSceneId(String sceneId) {
			this.sceneId = sceneId;
		}

		public void setPageOpt(int pageOpt) {
			this.pageOpt = pageOpt;
		}

		public void setRankNo(int rankNo) {
			this.rankNo = rankNo;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
	}
}
