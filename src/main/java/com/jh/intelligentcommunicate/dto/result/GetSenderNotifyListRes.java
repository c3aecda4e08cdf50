/*
 * Holds the reply listing a sender's notices. It has one RelaList entry per notice, with its
 * releaseId, title, date, sender name, status text, counts, recall flag and content. The call
 * status comes through Code, IsSuccess and Message, and success is read with isIsSuccess.
 */
package com.jh.intelligentcommunicate.dto.result;

import java.util.List;

public class GetSenderNotifyListRes {
	private String Code;
	private boolean IsSuccess;
	private String Message;
	/**
	 * Kept as a string, unlike the int totalCount in GetNotifyReceiveListRes, so parse it before
	 * comparing or adding.
	 */
	private String totalCount;
	private List<RelaList> relaList;
	public void setRelaList(List<RelaList> relaList) {
		 this.relaList = relaList;	}
	 public List<RelaList> getRelaList() {
		 return this.relaList;
	}

	public void setTotalCount(String totalCount) {
		 this.totalCount = totalCount;	}
	 public String getTotalCount() {
		 return this.totalCount;
	}

	public void setCode(String Code) {
		 this.Code = Code;
	}
	 public String getCode() {
		 return this.Code;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public void setMessage(String Message) {
		 this.Message = Message;
	}
	 public String getMessage() {
		 return this.Message;
	}
	  
	/**
	 * Inner, non-static class, so building one requires an enclosing GetSenderNotifyListRes
	 * instance.
	 */
	public class RelaList{
		private String releaseId;
		private String title;
		private String subDate;
		private String nickName;
		/**
		 * The status, counts and recall flag are all strings, so checks on them are string
		 * comparisons, not numeric or boolean tests.
		 */
		private String readyTxt;//	通知状态
		private String unTxt;//	未接收人数
		private String totalTxt ;
		private String isBack;//	是否撤回
		private String content;//内容

		public void setReleaseId(String releaseId) {
			 this.releaseId = releaseId;
		}
		 public String getReleaseId() {
			 return this.releaseId;
		}
		
		public void setTitle(String title) {
			 this.title = title;
		}
		 public String getTitle() {
			 return this.title;
		}
		
		public void setSubDate(String subDate) {
			 this.subDate = subDate;
		}
		 public String getSubDate() {
			 return this.subDate;
		}
		
		public void setNickName(String nickName) {
			 this.nickName = nickName;
		}
		 public String getNickName() {
			 return this.nickName;
		}
		
		public void setReadyTxt(String readyTxt) {
			 this.readyTxt = readyTxt;
		}
		 public String getReadyTxt() {
			 return this.readyTxt;
		}
		
		public void setUnTxt(String unTxt) {
			 this.unTxt = unTxt;
		}
		 public String getUnTxt() {
			 return this.unTxt;
		}

		public String getTotalTxt() {
			return totalTxt;
		}

		public void setTotalTxt(String totalTxt) {
			this.totalTxt = totalTxt;
		}

		public String getIsBack() {
			return isBack;
		}

		public void setIsBack(String isBack) {
			this.isBack = isBack;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

}
