/*
 * Looks up the share picture URL of one news item and hands it to a callback, showing a progress
 * dialog while it runs. The constructor creates the dialog only if an activity is running;
 * prepareTask shows it, and both success and fail dismiss it. doTask posts news id, app id, user
 * and client fields to the QueryNewsPics service and parses the reply into ShareUrlDTO. success
 * passes on the picture URL it holds, and every other outcome gives an empty string.
 */
package com.jh.news.news.task;

import android.app.Activity;

import com.jh.app.util.BaseTask;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.news.model.ShareUrl;
import com.jh.news.news.model.ShareUrlDTO;
import com.jh.news.news.task.callback.IGetShareImgUrl;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShareImgUrlTask extends BaseTask {
	private IGetShareImgUrl mIGetShareImgUrl;
	private ProgressDialog shareProgressDialog;
	private String newsId;
	private ShareUrlDTO resultDto;

	public GetShareImgUrlTask(String newsId, IGetShareImgUrl mIGetShareImgUrl) {
		super();
		this.newsId = newsId;
		this.mIGetShareImgUrl = mIGetShareImgUrl;
		// With no running activity there is no dialog, and the null checks in prepareTask, success
		// and fail skip it.
		Activity activity = PublicActivityLifeCycleCallback.isRunningActivity();
		if (null != activity) {
			shareProgressDialog = new ProgressDialog(activity, "获取分享数据");
			shareProgressDialog.setCancelable(true);
		}
	}

	@Override
	public void prepareTask(Void... params) {
		super.prepareTask(params);
		if (shareProgressDialog != null) {
			shareProgressDialog.show();
		}
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			JSONObject obj = new JSONObject();
			obj.put("newsId", newsId);
			obj.put("appId", AppSystem.getInstance().getAppId());
			obj.put("userId", ILoginService.getIntance().getLoginUserId());
			obj.put("isAnonymousUser", ILoginService.getIntance().isUserLogin());
			obj.put("clientType", 2);
			String url = AddressConfig.getInstance().getAddress("NewsAddress");
			url += "Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryNewsPics";

			String result = client.request(url, obj.toString());
			resultDto = GsonUtil.parseMessage(result,
					ShareUrlDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException();
		} catch (JSONException e) {
			// A JSON build error is only logged, so resultDto stays null and success reports an
			// empty string.
			e.printStackTrace();
		}
	}

	@Override
	public void success() {
		super.success();
		if (shareProgressDialog != null) {
			shareProgressDialog.dismiss();
		}
		if (mIGetShareImgUrl != null) {
			ShareUrl data = null;
			if (resultDto != null) {
				if (resultDto.isIsSuccess()) {
					data = resultDto.getData();
				}
			}
			mIGetShareImgUrl.shareImgUrl(data != null ? data.getSharePicUrl()
					: "");
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (shareProgressDialog != null) {
			shareProgressDialog.dismiss();
		}
		if (mIGetShareImgUrl != null) {
			mIGetShareImgUrl.shareImgUrl("");
		}
	}
}
