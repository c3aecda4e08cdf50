/*
 * Loads the user's published items and deletes selected ones by sending JSON requests from tasks
 * queued on one ConcurrenceExcutor. Results are not returned; each outcome is posted through
 * EventControler as a DataResultEvent or a DelResultEvent. A load builds a PublishReqDto from the
 * app id, the current user id and the identity reported by LoginAPPTypeManager. A null date means
 * the first page and a non-null date means load more. The isAddMore field is written while the
 * load task runs and read back when its event is posted, so loads share that state through the
 * model instance.
 */
package com.jh.news.mypublish.model;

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
import com.jh.news.mypublish.model.dto.DataResultEvent;
import com.jh.news.mypublish.model.dto.DelResultEvent;
import com.jh.news.mypublish.model.dto.PublishResponseDto;
import com.jh.news.news.model.PublishReqDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPublishModel implements IModelDeal {
	private static int ADDMORE = 1;
	/**
	 * Load and delete tasks both go through this one executor, which is constructed with 1.
	 */
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);
	private boolean isAddMore;
	/**
	 * Page size sent as count on every load.
	 */
	private final int LOADCOUNT = 20;
	/**
	 * Client type sent in every delete request.
	 */
	private final int ANDROIDTYPE = 2;
	@Override
	public void getPublishData(final Date PublishTime) {
		BaseTask getPublishTask = new BaseTask() {
			private PublishResponseDto responseDto;

			@Override
			public void doTask() throws JHException {
				LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
					@Override
					public void apptype(int apptype, String orgId, String orgCreatorId) {
						try {
							JHHttpClient webClient = ContextDTO.getWebClient();
							PublishReqDto dto = new PublishReqDto();
							dto.setAppId(AppSystem.getInstance().getAppId());
							dto.setUserId(ContextDTO.getCurrentUserIdWithEx());
							dto.setIdentity(apptype);
							// Reset first so that a first-page load posts isAddMore false even
							// after an earlier load-more.
							MyPublishModel.this.isAddMore = false;
							int newOld = 1;
							// A non-null date is the paging cursor, which is the publish time of
							// the last item the screen shows.
							if (PublishTime != null) {
								MyPublishModel.this.isAddMore = true;
								dto.setNewold(ADDMORE);
								dto.setDatetime(PublishTime);
							}
							// Set for both page kinds. ADDMORE and newOld are both 1, so newold is
							// 1 either way, and only the datetime tells the pages apart.
							dto.setNewold(newOld);
							dto.setCount(LOADCOUNT);
							String result = webClient.request(HttpUtil.GETMYPUBLISH, GsonUtil.format(dto));
							PublishResponseDto dto1 = GsonUtil.parseMessage(result, PublishResponseDto.class);
							responseDto = dto1;
							// A reply that does not parse to an object is treated as an error
							// rather than posted as a result.
							if (responseDto == null) {
								throw new JHException();
							}
						} catch (ContextDTO.UnInitiateException e) {
							throw new JHException();
						}
					}
				});
			}

			@Override
			public void success() {
				// A null error message is what marks this result as a success for the presenter.
				postData(null);
			}

			private void postData(String errorMsg) {
				DataResultEvent dataResultEvent = new DataResultEvent();
				dataResultEvent.setResponseDto(responseDto);
				dataResultEvent.setErrorMsg(errorMsg);
				dataResultEvent.setAddMore(isAddMore);
				EventControler.getDefault().post(dataResultEvent);
			}

			@Override
			public void fail(JHException e) {
				String msg = e.getMessage();
				// Falls back to toString so errorMsg is never null on failure; the presenter
				// detects failure by a non-null errorMsg.
				postData(msg != null ? msg : e.toString());
			}
		};
		concurrenceExcutor.addTask(getPublishTask);
	}

	public void deleteData(final List<String> ids) {
		BaseTask deleteTask = new BaseTask() {
			// Stays empty if the request throws, because doTask catches every exception. The
			// presenter reports an empty result as a failed delete.
			String request = "";
			@Override
			public void doTask() throws JHException {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					ReqDelete req = new ReqDelete();
					req.setClientType(ANDROIDTYPE);
					// The ids are added into the request's own list.
					req.getNewsIds().addAll(ids);
					request = webClient.request(HttpUtil.DELETEMYPUBLISH, GsonUtil.format(req));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void success() {
				postDelResult();
			}

			private void postDelResult() {
				DelResultEvent delResultEvent = new DelResultEvent();
				delResultEvent.setResulst(request);
				EventControler.getDefault().post(delResultEvent);
			}

			@Override
			public void fail(String errorMessage) {
				// Posts whatever request holds, so the presenter decides success or failure from
				// the reply string alone.
				postDelResult();
			}
		};
		concurrenceExcutor.addTask(deleteTask);
	}

	@Override
	public void deleData(List<String> ids) {
		// The interface entry point, which delegates to deleteData.
		deleteData(ids);
	}

	/**
	 * Body of the delete request, turned into JSON by GsonUtil.format.
	 */
	class ReqDelete{
		List<String> newsIds = new ArrayList<>();

		int clientType;

		public List<String> getNewsIds() {
			return newsIds;
		}

		public void setNewsIds(List<String> newsIds) {
			this.newsIds = newsIds;
		}

		public int getClientType() {
			return clientType;
		}

		public void setClientType(int clientType) {
			this.clientType = clientType;
		}
	}
}
