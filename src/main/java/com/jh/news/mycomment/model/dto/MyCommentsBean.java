/*
 * Holds a comment total and a list of MyCommentBean groups, one per news item. The total is stored
 * as set and is never recomputed from the list's size.
 */
package com.jh.news.mycomment.model.dto;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class MyCommentsBean implements Serializable {
	private int CommentCount;
	private ArrayList<MyCommentBean> NewsList;

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		this.CommentCount = commentCount;
	}

	public ArrayList<MyCommentBean> getNewsList() {
		return NewsList;
	}

	public void setNewsList(ArrayList<MyCommentBean> newsList) {
		this.NewsList = newsList;
	}

}
