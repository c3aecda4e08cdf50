/*
 * Asks the news service whether a story is already collected for the current app, and reports a
 * positive answer to a callback. doTask posts a JSON body holding the app id and story id to a
 * fixed endpoint. A null or "false" reply, or any failure on the way, ends in a JHException.
 * success then tells the callback that the collect action finished with true.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.util.StoryOperateUtils;

public class GetCollectTask extends BaseTask {
	/**
	 * Built once when the class loads, from the configured news address plus the query path.
	 */
	private static final String URL_GET_COLLECT_STATE = (AddressConfig.getInstance()
			.getAddress("NewsAddress"))
			+ "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryFavorite";
	private String newsId;
	private String result;
	private StoryOperateUtils.StoryActionCallback callback;

	public GetCollectTask(String newsId, StoryOperateUtils.StoryActionCallback callback) {
		this.newsId = newsId;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			BaseObject baseObject = new BaseObject();
			baseObject.setAppId(AppSystem.getInstance().getAppId());
			baseObject.setNewsId(newsId);

			result = httpClient.request(URL_GET_COLLECT_STATE,
					GsonUtil.format(baseObject));
			// The comparison ignores case, so "False" also counts as not collected.
			if (result == null || result.equalsIgnoreCase("false")) {
				throw new JHException("not yet collect ");
			}
		} catch (Exception e) {
			// The not-collected exception thrown above is caught here too, so every failure leaves
			// with this same message.
			throw new JHException("GetCollectTask error");
		}
	}

	@Override
	public void fail(String errorMessage) {

	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.actionFinish(true, StoryOperateUtils.StoryOperateType.collect);
		}
	}

	private class BaseObject {

		private String appId;
		private String newsId;

		public String getNewsId() {
			return newsId;
		}

		public void setNewsId(String newsId) {
			this.newsId = newsId;
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

	}
}
