/*
 * Holds a recommendation-list reply: a numeric Code, an IsSuccess flag, a Message and a Data list
 * of Bean items. Each Bean describes one related media entry with its title, pictures, URLs,
 * state, publish method and a nested CategoryStoryResponseDTO. The type only stores values, and
 * every accessor reads or writes one field with no checks, so nulls and unset defaults (0, false)
 * pass straight through.
 */
package com.ixririo.publiccomponent.model;

import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 专区媒体推荐
 */
public class QueryRecommendByNewsId implements Serializable{

	private int Code;
	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	/**
	 * Bean is an inner, non-static class, so each instance holds a reference to an enclosing
	 * QueryRecommendByNewsId. Code outside must create it as outer.new Bean(), and serializing a
	 * Bean also writes that enclosing object.
	 */
	public class Bean  implements Serializable{
		private String ShareUrl;
		private String PicMinMore;//小图
		private String PhotoAdress;
		private String DetailUrl;
		public String getDetailUrl() {
			return DetailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			DetailUrl = detailUrl;
		}

		private String NewsPhoto;
		private String Title;
		private String CreatedDate;
		private String NewsId;  //相关信息的id
		private int NewsState; //1:已发表
		public int getNewsState() {
			return NewsState;
		}

		public void setNewsState(int newsState) {
			NewsState = newsState;
		}

		public int getPublishMethod() {
			return PublishMethod;
		}

		public void setPublishMethod(int publishMethod) {
			PublishMethod = publishMethod;
		}

		private int PublishMethod;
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

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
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

		public CategoryStoryResponseDTO getMediaInfo() {
            return MediaInfo;
        }

        public void setMediaInfo(CategoryStoryResponseDTO mediaInfo) {
            MediaInfo = mediaInfo;
        }

        private CategoryStoryResponseDTO MediaInfo;
		public String getShareUrl() {
			return ShareUrl;
		}

		public void setShareUrl(String shareUrl) {
			ShareUrl = shareUrl;
		}

	}

	private List<Bean> Data;

	/**
	 * The getter name repeats "Is" because it follows the field IsSuccess; it returns false unless
	 * set.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object; it is
	 * null until setData is called.
	 */
	public List<Bean> getData() {
		return Data;
	}

	public void setData(List<Bean> data) {
		Data = data;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	private boolean IsSuccess;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	private String  Message;


}
