/*
 * Carries a recommendation response for a news item: a code, a success flag, a message and a list
 * of Bean entries. Each Bean describes one recommended news item by id, title, creation date,
 * photo fields, detail and share URLs, state and publish method. There is no logic, only getters
 * and setters. Data stays null until set.
 */
package com.jh.news.v4;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class QueryRecommendByNewsId implements Serializable{
	private int Code;
	private List<Bean> Data;
	private boolean IsSuccess;
	private String Message;
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public List<Bean> getData() {
		return Data;
	}
	public void setData(List<Bean> data) {
		Data = data;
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
	/**
	 * Bean is a non-static inner class, so each instance holds a reference to an enclosing
	 * response. Serializing a Bean therefore also writes that response.
	 */
	public class Bean implements Serializable{
		private Date CreatedDate;
		private String NewsId;
		private String PhotoAdress;
		private String Title;
		private String DetailUrl;
		private String ShareUrl;
		private String NewsPhoto;
		private String PicMinMore;
		private int NewsState;
		private int PublishMethod;
		
		public int getPublishMethod() {
			return PublishMethod;
		}
		public void setPublishMethod(int publishMethod) {
			PublishMethod = publishMethod;
		}
		public int getNewsState() {
			return NewsState;
		}
		public void setNewsState(int newsState) {
			NewsState = newsState;
		}
		public String getNewsPhoto() {
			return NewsPhoto;
		}
		public void setNewsPhoto(String newsPhoto) {
			NewsPhoto = newsPhoto;
		}
		public String getPicMinMore() {
			return PicMinMore;
		}
		public void setPicMinMore(String picMinMore) {
			PicMinMore = picMinMore;
		}
		public Date getCreatedDate() {
			return CreatedDate;
		}
		public void setCreatedDate(Date createdDate) {
			CreatedDate = createdDate;
		}
		public String getNewsId() {
			return NewsId;
		}
		public void setNewsId(String newsId) {
			NewsId = newsId;
		}
		public String getPhotoAdress() {
			return PhotoAdress;
		}
		public void setPhotoAdress(String photoAdress) {
			PhotoAdress = photoAdress;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getDetailUrl() {
			return DetailUrl;
		}
		public void setDetailUrl(String detailUrl) {
			DetailUrl = detailUrl;
		}
		public String getShareUrl() {
			return ShareUrl;
		}
		public void setShareUrl(String shareUrl) {
			ShareUrl = shareUrl;
		}
		
	}
}
