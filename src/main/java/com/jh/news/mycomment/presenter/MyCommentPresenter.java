/*
 * Presenter for the user's own comments: getData asks the model for comments older than a given
 * time (null for the first page), and the model reports back through a DataResponseEvent.
 * onEventMainThread pulls the comment list out of either response shape and decides between
 * showData, noMoreData and showNothing on the IViewDeal. The constructor registers with
 * EventControler and destroy unregisters, so destroy must be called when the view goes away.
 */
package com.jh.news.mycomment.presenter;

import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.news.mycomment.model.IModelDeal;
import com.jh.news.mycomment.model.MyCommentModel;
import com.jh.news.mycomment.model.dto.DataResponseEvent;
import com.jh.news.mycomment.model.dto.MyCommentBean;
import com.jh.news.mycomment.model.dto.ReturnMyCommentsDTO;
import com.jh.news.mycomment.view.interfaces.IViewDeal;
import com.jh.news.news.db.NewsMyCommentsDBHelper_new;
import com.jh.news.news.playnews.TwoData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的评论 P层
 */
public class MyCommentPresenter {
	private IViewDeal iViewDeal;
	private IModelDeal iModelDeal;
	public MyCommentPresenter(IViewDeal iViewDeal){
		this.iViewDeal = iViewDeal;
		iModelDeal = new MyCommentModel();
		// Registering here is what lets EventControler hand DataResponseEvent objects to
		// onEventMainThread; destroy undoes it.
		EventControler.getDefault().register(this);
	}

	public MyCommentPresenter(IViewDeal iViewDeal, Object object) {
		this.iViewDeal = iViewDeal;
	}

	/**
	 * 获取评论数据
	 * @param commentTime
	 */
	public void getData(Date commentTime){
		// A null time means the first page; a non-null time is the last shown comment's time, used
		// as the paging cursor.
		iModelDeal.getCommentData(commentTime);
	}
	public void destroy() {
		EventControler.getDefault().unregister(this);
	}
	/**
	 * Results come back from the model only through this event, not through a return value of
	 * getData.
	 */
	public void onEventMainThread(DataResponseEvent event) {
		ArrayList<MyCommentBean> newsList = null;
		Object responseDto = event.getObject();
		if(responseDto instanceof  ReturnMyCommentsDTO){
			ReturnMyCommentsDTO commentsDTO = (ReturnMyCommentsDTO) responseDto;
			newsList = commentsDTO.getData().getNewsList();
		}else if(responseDto instanceof TwoData){
			// The second value of the pair holds the comment list; it is cast to ArrayList because
			// the view and the database helper receive it as such.
			TwoData<Integer,List<MyCommentBean>> twoData = (TwoData<Integer, List<MyCommentBean>>) responseDto;
			newsList = (ArrayList<MyCommentBean>)twoData.k;
		}
		boolean addMore = event.isAddMore();
		String errorMsg = event.getErrorMsg();
		// Load-more replies are the only ones where errorMsg is checked; a load-more reply with no
		// error and no response object calls no view method.
		if (addMore) {
			if (errorMsg != null) {
				iViewDeal.noMoreData("获取数据失败");
			} else if (responseDto != null) {
				if (newsList == null) {
					iViewDeal.noMoreData("获取数据失败");
				} else if (newsList.size() > 0) {
					iViewDeal.showData(newsList, null);
				} else {
					iViewDeal.noMoreData("没有更多数据了");
				}
			}
		} else if (responseDto != null) {
			if (newsList == null || newsList.size() <= 0) {
				iViewDeal.showNothing();
			} else {
				iViewDeal.showData(newsList, null);
				//数据保存数据库
				NewsMyCommentsDBHelper_new.getInstance().saveComments_new(ILoginService.getIntance().getLoginUserId(), newsList, 0, true);
			}
		} else {
			iViewDeal.showNothing();
		}
	}
}
