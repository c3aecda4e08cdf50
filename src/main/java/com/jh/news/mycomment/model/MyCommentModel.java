/*
 * Fetches the current user's comments from the server in the background and reports them as a
 * DataResponseEvent on the EventControler bus. getCommentData wraps the work in a BaseTask queued
 * on an executor built with argument 1. The task asks LoginAPPTypeManager for the user identity
 * and sends the request inside that callback. A null publish time builds a first-load request, and
 * a date builds a request for items relative to that time. The choice is kept in the shared
 * isAddMore field, which shapes every event posted later. On a first load that parses to no data,
 * comments from the local database are posted instead.
 */
package com.jh.news.mycomment.model;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.mycomment.model.dto.DataResponseEvent;
import com.jh.news.mycomment.model.dto.MyCommentReq;
import com.jh.news.mycomment.model.dto.ReturnMyCommentsDTO;
import com.jh.news.mypublish.model.dto.PublishResponseDto;
import com.jh.news.news.db.NewsMyCommentsDBHelper_new;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.util.GsonUtil;

import java.util.Date;

public class MyCommentModel implements IModelDeal {

	/**
	 * Result of the latest request. It is reset to null when each request starts and posted by
	 * success, so it is shared across calls.
	 */
	ReturnMyCommentsDTO commentsDTO;
	/**
	 * True when the latest request carried a date. It is set while the request is built and read
	 * by postData and fail.
	 */
	private boolean isAddMore;
	private final int LOADCOUNT = 20;
	private static int ADDMORE = 1;
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);

	@Override
	public void getCommentData(final Date PublishTime) {

		BaseTask getPublishTask = new BaseTask() {
			private PublishResponseDto responseDto;

			@Override
			public void doTask() throws JHException {
				LoginAPPTypeManager.getInstance().getUserIdentity(
						new LoginAppTypeCallBack() {

							@Override
							public void apptype(int apptype, String orgId,
									String orgCreatorId) {
								try {
									// Cleared first so a failed request cannot leave an earlier
									// result to be posted.
									commentsDTO = null;
									MyCommentReq req = getReqParameter(PublishTime);
									JHHttpClient client = ContextDTO
											.getWebClient();
									String commentResult = client
											.requestGzip(
													HttpUtil.URL_QUERY_MYCOMMENTS_NEW,
													GsonUtil.format(req));
									commentsDTO = GsonUtil
											.parseMessage(commentResult,
													ReturnMyCommentsDTO.class);

									// Only a first load falls back to the database, so a paged
									// load with no parsed data posts nothing from here.
									if (commentsDTO == null && !isAddMore) {
										try {
											NewsMyCommentsDBHelper_new
													.getInstance()
													.getComments_new(
															new DBExecutorHelper.FinishDBTask() {
																@Override
																public void finish(
																		Object result) {
																	postData(
																			result,
																			null);
																}
															});
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
									if (commentsDTO == null && !isAddMore) {
										try {
											NewsMyCommentsDBHelper_new
													.getInstance()
													.getComments_new(
															new DBExecutorHelper.FinishDBTask() {
																@Override
																public void finish(
																		Object result) {
																	postData(
																			result,
																			null);
																}
															});
										} catch (Exception ee) {
											ee.printStackTrace();
										}
									}
									// Rethrown after the fallback, so the exception leaves the
									// callback as a JHException.
									throw new JHException("get comment error");
								}

							}

							private MyCommentReq getReqParameter(
									final Date PublishTime) {
								MyCommentReq req = new MyCommentReq();
								req.setAppId(AppSystem.getInstance().getAppId());
								req.setFetchCount(LOADCOUNT);
								req.setUserId(ContextDTO
										.getCurrentUserIdWithEx());

								// Example: null gives newold 0 and no datetime, while a date gives
								// newold 1 plus that datetime; both ask for up to LOADCOUNT (20)
								// items.
								if (PublishTime == null) {
									req.setNewold(0);
									isAddMore = false;
								} else {
									req.setDatetime(PublishTime);
									req.setNewold(1);
									isAddMore = true;
								}
								return req;
							}

						});
			}

			@Override
			public void success() {
				postData(commentsDTO, null);
			}

			private void postData(Object object, String errorMsg) {
				DataResponseEvent dataResultEvent = new DataResponseEvent();
				dataResultEvent.setObject(object);
				dataResultEvent.setErrorMsg(errorMsg);
				// The flag is read at post time, so it reflects the most recently built request.
				dataResultEvent.setAddMore(isAddMore);
				EventControler.getDefault().post(dataResultEvent);
			}

			@Override
			public void fail(JHException e) {
				// Errors are posted only for paged loads; a failed first load posts no error event
				// here.
				if (isAddMore)
					postData(null, e.getMessage());
			}
		};
		concurrenceExcutor.addTask(getPublishTask);

	}
}
