/*
 * Holds the reply listing the stores and contacts that receive a notice, identified by releaseId.
 * Each RelaList entry is a store with its contacts in linkList. Each LinkList carries contact
 * details plus the conveyId and linkType that the submit-again request also sends. totalCount is
 * an int here, while GetSenderNotifyListRes keeps its total as a string.
 */
package com.jh.intelligentcommunicate.dto.result;

import java.util.List;

public class GetNotifyReceiveListRes {

	private String Code;
	private boolean IsSuccess;
	private String Message;
	private String releaseId;
	private List<RelaList> relaList;
	/**
	 * An int, so an absent total reads as 0. It is separate from relaList, whose size may differ.
	 */
	private int totalCount;
	public void setReleaseId(String releaseId) {
		 this.releaseId = releaseId;
	}
	 public String getReleaseId() {
		 return this.releaseId;
	}

	public void setRelaList(List<RelaList> relaList) {
		 this.relaList = relaList;
	}
	 public List<RelaList> getRelaList() {
		 return this.relaList;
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

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Static nested class, so it can be created without a reply instance.
	 */
	public static class RelaList {
		private String storeId;
		private String storeName;
		public void setStoreId(String storeId) {
			 this.storeId = storeId;
		}
		 public String getStoreId() {
			 return this.storeId;
		}

		public void setStoreName(String storeName) {
			 this.storeName = storeName;
		}
		 public String getStoreName() {
			 return this.storeName;
		}

		/**
		 * Selection flag for this store, exposed as isSelected and setSelected. It starts false.
		 */
		private boolean isSelected;
		private List<LinkList> linkList;
		public void setLinkList(List<LinkList> linkList) {
			 this.linkList = linkList;
		}
		 public List<LinkList> getLinkList() {
			 return this.linkList;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		/**
		 * Inner, non-static class: an instance needs an enclosing RelaList, as in rela.new
		 * LinkList().
		 */
		public class LinkList {
			private String linkId;
			private String linkName;
			private String linkTel;
			private String linkType;
			private String storeMsg;
			private String conveyId;
			private String linkTxt;
			/**
			 * Both counts are ints, so a missing value reads as 0 rather than null.
			 */
			private int manNum;
			private int autoNum;

			public String getConveyId() {
				return conveyId;
			}

			public void setConveyId(String conveyId) {
				this.conveyId = conveyId;
			}

			public String getLinkTxt() {
				return linkTxt;
			}

			public void setLinkTxt(String linkTxt) {
				this.linkTxt = linkTxt;
			}

			public int getManNum() {
				return manNum;
			}

			public void setManNum(int manNum) {
				this.manNum = manNum;
			}

			public int getAutoNum() {
				return autoNum;
			}

			public void setAutoNum(int autoNum) {
				this.autoNum = autoNum;
			}

			public void setLinkId(String linkId) {
				 this.linkId = linkId;
			}
			 public String getLinkId() {
				 return this.linkId;
			}


			public void setLinkName(String linkName) {
				 this.linkName = linkName;
			}
			 public String getLinkName() {
				 return this.linkName;
			}

			public void setLinkTel(String linkTel) {
				 this.linkTel = linkTel;
			}
			 public String getLinkTel() {
				 return this.linkTel;
			}

			public void setLinkType(String linkType) {
				 this.linkType = linkType;
			}
			 public String getLinkType() {
				 return this.linkType;
			}

			public void setStoreMsg(String storeMsg) {
				 this.storeMsg = storeMsg;
			}
			 public String getStoreMsg() {
				 return this.storeMsg;
			}

		}

	}

}
