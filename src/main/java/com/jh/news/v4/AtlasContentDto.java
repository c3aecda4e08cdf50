package com.jh.news.v4;

import com.jh.news.news.model.ReturnNewsDTO;
import java.util.List;

/**
 * 图集内容的返回：每个 Bean 带图片列表及推荐新闻
 */
public class AtlasContentDto {
	private boolean IsSuccess;
	private String Message;
	private List<Bean> Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public List<Bean> getData() {
		return Data;
	}

	public void setData(List<Bean> data) {
		this.Data = data;
	}

	public class Bean {
		private List<AtlasContentImageDto> PhotosList;
		private List<ReturnNewsDTO> NewsList;

		public List<AtlasContentImageDto> getPhotosList() {
			return PhotosList;
		}

		public void setPhotosList(List<AtlasContentImageDto> photosList) {
			this.PhotosList = photosList;
		}

		public List<ReturnNewsDTO> getNewsList() {
			return NewsList;
		}

		public void setNewsList(List<ReturnNewsDTO> newsList) {
			this.NewsList = newsList;
		}
	}
}
