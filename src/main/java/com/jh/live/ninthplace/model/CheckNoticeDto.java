/*
 * Holds a server reply for an inspection notice: a code, a success flag, a message and a nested
 * CheckNotice with the store and subtask ids, item counts, inspection date and remark, the
 * officer's name and a seal value. Every value, including the counts, is kept as a string, so
 * callers must parse the numbers themselves. There is no validation, and any field can be null if
 * the reply left it out.
 */
package com.jh.live.ninthplace.model;

public class CheckNoticeDto {

	private String Code;
	private boolean IsSuccess;
	private String Message;
	private CheckNotice Content;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * The boolean getter is named getIsSuccess rather than isSuccess, which matches how
	 * NinePlaceDto is read in the presenter.
	 */
	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public CheckNotice getContent() {
		return Content;
	}

	public void setContent(CheckNotice content) {
		Content = content;
	}

	/**
	 * CheckNotice is an inner class rather than a static one, so creating an instance needs an
	 * enclosing CheckNoticeDto object.
	 */
	public class CheckNotice {
		private String StoreId;
		private String SubTaskId;
		/**
		 * Nothing here makes the counts add up: for example, a total of "10" with "8" qualified
		 * and "3" unqualified would be stored as given.
		 */
		private String AllInspect;// 本次巡检项目总数
		private String QualifiedInspect;// 本次巡检合格项目总数
		private String UnQualifiedInspect;// 本次巡检不合格项目总数
		/**
		 * The date is kept as raw text, with no format checked, and the remark field sits
		 * alongside it separately.
		 */
		private String InspectDate;// 巡检日期
		private String InspectDateRemark;// 巡检日期备注
		private String EnforceUserName;// 执法用户名
		private String OfficialSeal;// 公章印

		public String getStoreId() {
			return StoreId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public String getSubTaskId() {
			return SubTaskId;
		}

		public void setSubTaskId(String subTaskId) {
			SubTaskId = subTaskId;
		}

		public String getAllInspect() {
			return AllInspect;
		}

		public void setAllInspect(String allInspect) {
			AllInspect = allInspect;
		}

		public String getQualifiedInspect() {
			return QualifiedInspect;
		}

		public void setQualifiedInspect(String qualifiedInspect) {
			QualifiedInspect = qualifiedInspect;
		}

		public String getUnQualifiedInspect() {
			return UnQualifiedInspect;
		}

		public void setUnQualifiedInspect(String unQualifiedInspect) {
			UnQualifiedInspect = unQualifiedInspect;
		}

		public String getInspectDate() {
			return InspectDate;
		}

		public void setInspectDate(String inspectDate) {
			InspectDate = inspectDate;
		}

		public String getInspectDateRemark() {
			return InspectDateRemark;
		}

		public void setInspectDateRemark(String inspectDateRemark) {
			InspectDateRemark = inspectDateRemark;
		}

		public String getEnforceUserName() {
			return EnforceUserName;
		}

		public void setEnforceUserName(String enforceUserName) {
			EnforceUserName = enforceUserName;
		}

		public String getOfficialSeal() {
			return OfficialSeal;
		}

		public void setOfficialSeal(String officialSeal) {
			OfficialSeal = officialSeal;
		}

	}

}
