/*
 * Holds the body of a submit-again request for a notice: its releaseId and, for each store, the
 * contacts to send to. Values are set top-down through three static nested classes, RequestDto,
 * ConveyList and LinkList. Nothing here checks or defaults a value, so any list left unset stays
 * null.
 */
package com.jh.intelligentcommunicate.dto.request;

import java.util.List;

public class SubmitAgainNotifyReq {
	private RequestDto requestDto;

	public void setRequestDto(RequestDto requestDto) {
		this.requestDto = requestDto;
	}
	public RequestDto getRequestDto() {
		return this.requestDto;
	}

	/**
	 * Static nested class, so it can be built with new SubmitAgainNotifyReq.RequestDto() without
	 * an outer instance.
	 */
	public static class RequestDto {
		private String releaseId;
		public void setReleaseId(String releaseId) {
			this.releaseId = releaseId;
		}
		public String getReleaseId() {
			return this.releaseId;
		}

		private List<ConveyList> conveyList;
		public void setConveyList(List<ConveyList> conveyList) {
			this.conveyList = conveyList;
		}
		public List<ConveyList> getConveyList() {
			return this.conveyList;
		}

		/**
		 * One store entry, holding the contacts picked within it.
		 */
		public static class ConveyList {
			private String storeId;
			public void setStoreId(String storeId) {
				this.storeId = storeId;
			}
			public String getStoreId() {
				return this.storeId;
			}

			private List<LinkList> linkList;
			public void setLinkList(List<LinkList> linkList) {
				this.linkList = linkList;
			}
			public List<LinkList> getLinkList() {
				return this.linkList;
			}

			/**
			 * One contact. linkId, linkType and conveyId mirror the same fields of
			 * GetNotifyReceiveListRes.RelaList.LinkList, so those values can be copied across.
			 */
			public static class LinkList {
				private String linkId;
				public void setLinkId(String linkId) {
					this.linkId = linkId;
				}
				public String getLinkId() {
					return this.linkId;
				}

				private String linkType;
				public void setLinkType(String linkType) {
					this.linkType = linkType;
				}
				public String getLinkType() {
					return this.linkType;
				}

				private String conveyId;
				public void setConveyId(String conveyId) {
					this.conveyId = conveyId;
				}
				public String getConveyId() {
					return this.conveyId;
				}

			}

		}

	}

}
