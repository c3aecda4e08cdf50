/*
 * Same request shape as RequestTurnViewDto but with every parameter as a String, filled by
 * TurnViewModelCplus and sent through GetTurnViewPicOfCPlusTask.
 */
package com.jh.turnview.turnview.dto;

public class RequestTurnViewOfCPlusDto {

	private ReqDto arg;
	public ReqDto getArg() {
		return arg;
	}

	public void setArg(ReqDto arg) {
		this.arg = arg;
	}


	/**
	 * Inner class like its counterpart, so it is created through an enclosing instance;
	 * TurnViewModelCplus passes ClientType "2", Count "5", IsAnonymousUser "1" and the stored
	 * login account as UserId.
	 */
	public class ReqDto {
		private String AppId;
		private String UserId;
		private String IsAnonymousUser;
		private String ClientType;
		/**
		 * Holds TurnViewBizType.getValue() converted with String.valueOf.
		 */
		private String PosType;
		private String Count;
		private String PosBizId;
		public String getAppId() {
			return AppId;
		}
		public void setAppId(String appId) {
			AppId = appId;
		}
		public String getUserId() {
			return UserId;
		}
		public void setUserId(String userId) {
			UserId = userId;
		}
		public String getIsAnonymousUser() {
			return IsAnonymousUser;
		}
		public void setIsAnonymousUser(String isAnonymousUser) {
			IsAnonymousUser = isAnonymousUser;
		}
		public String getClientType() {
			return ClientType;
		}
		public void setClientType(String clientType) {
			ClientType = clientType;
		}
		public String getPosType() {
			return PosType;
		}
		public void setPosType(String posType) {
			PosType = posType;
		}
		public String getCount() {
			return Count;
		}
		public void setCount(String count) {
			Count = count;
		}
		public String getPosBizId() {
			return PosBizId;
		}
		public void setPosBizId(String posBizId) {
			PosBizId = posBizId;
		}
		
		
	}

}
