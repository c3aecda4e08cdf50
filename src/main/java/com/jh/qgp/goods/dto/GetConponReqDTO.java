/*
 * Wraps a request carrying an app id, a bound user id and a ConponTemplateId inside a ReqDTO
 * stored as newCoupon.
 */
package com.jh.qgp.goods.dto;

public class GetConponReqDTO {
	private ReqDTO newCoupon;

	public ReqDTO getNewCoupon() {
		return newCoupon;
	}

	public void setNewCoupon(ReqDTO newCoupon) {
		this.newCoupon = newCoupon;
	}
	
	/**
	 * ReqDTO is a non-static inner class, so creating one needs an enclosing instance, as in
	 * outer.new ReqDTO().
	 */
	public class ReqDTO{
		private String EsAppId;
		private String BindUserId;
		private String ConponTemplateId;
		public String getEsAppId() {
			return EsAppId;
		}
		public void setEsAppId(String esAppId) {
			EsAppId = esAppId;
		}
		public String getBindUserId() {
			return BindUserId;
		}
		public void setBindUserId(String bindUserId) {
			BindUserId = bindUserId;
		}
		public String getConponTemplateId() {
			return ConponTemplateId;
		}
		public void setConponTemplateId(String conponTemplateId) {
			ConponTemplateId = conponTemplateId;
		}
	}
}
