/*
 * Groups one news item with the user's comments on it and turns the nested comment tree into the
 * flat list that is displayed. NewsInfoDTOs holds main comments with their replies nested inside
 * them. initUINewsInfoDTOs lists each main comment followed by its replies and stamps each entry
 * with a floor and a main index; getUINewsInfoDTOs runs it lazily. Two beans are equal when their
 * news ids match.
 */
package com.jh.news.mycomment.model.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
public class MyCommentBean implements Serializable {
	private int NewsState;
	private Date CommentTime;
	private String NewsId;
	private String NewsTitle;
	private String DetailUrl;
	private String ShareUrl;
	private String NewsPhoto;

	/**
	 * 评论返回的
	 */
	private ArrayList<MyCommentBeanItem> NewsInfoDTOs;
	/**
	 * 真正显示的
	 */
	private List<MyCommentBeanItem> UINewsInfoDTOs;

	private int PublishMethod; // 发文类型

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

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		NewsState = newsState;
	}

	public Date getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(Date commentTime) {
		CommentTime = commentTime;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public ArrayList<MyCommentBeanItem> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}

	public void setNewsInfoDTOs(ArrayList<MyCommentBeanItem> newsInfoDTOs) {
		this.NewsInfoDTOs = newsInfoDTOs;
	}

	public List<MyCommentBeanItem> getUINewsInfoDTOs() {
		// Built only on the first read. Later changes to NewsInfoDTOs need an explicit
		// initUINewsInfoDTOs or setUINewsInfoDTOs call.
		if (UINewsInfoDTOs == null) {
			initUINewsInfoDTOs();
		}
		return UINewsInfoDTOs;
	}

	public void setUINewsInfoDTOs(List<MyCommentBeanItem> getUINewsInfoDTOs) {
		UINewsInfoDTOs = getUINewsInfoDTOs;
	}

	/**
	 * Example: main comments A (with replies r1 and r2) and B give [A, r1, r2, B], with floors 0,
	 * 1, 2, 0 and main indexes 0, 0, 0, 1. The replies keep their own isMainComment value.
	 */
	public void initUINewsInfoDTOs() {
		// Replaces any earlier list, so calling this again rebuilds it from NewsInfoDTOs.
		UINewsInfoDTOs = new ArrayList<MyCommentBeanItem>();
		if (NewsInfoDTOs != null) {
			int size = NewsInfoDTOs.size();
			for (int i = 0; i < size; i++) {
				NewsInfoDTOs.get(i).setMainIndex(i);
				NewsInfoDTOs.get(i).setReplyFloor(0);
				NewsInfoDTOs.get(i).setMainComment(true);

				UINewsInfoDTOs.add(NewsInfoDTOs.get(i));
				if (NewsInfoDTOs.get(i).getReplyComments() != null) {
					// The replies are added before their floors are set. This still works because
					// the list holds the same objects.
					UINewsInfoDTOs.addAll(NewsInfoDTOs.get(i)
							.getReplyComments());
					int floors = NewsInfoDTOs.get(i).getReplyComments().size();
					for (int j = 0; j < floors; j++) {
						NewsInfoDTOs.get(i).getReplyComments().get(j)
								.setReplyFloor(j + 1);
						NewsInfoDTOs.get(i).getReplyComments().get(j)
								.setMainIndex(i);
					}
				}
			}
		}
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof MyCommentBean) {
			MyCommentBean bean = (MyCommentBean) o;
			// A match on the other bean's news id returns true; otherwise Object identity decides.
			if (bean.getNewsId().equals(this.NewsId)) {
				return true;
			}
		}
		return super.equals(o);
	}

	public String getNewsPhoto() {
		return NewsPhoto;
	}

	public void setNewsPhoto(String newsPhoto) {
		NewsPhoto = newsPhoto;
	}
}
