package com.ixririo.mystorys.fragment;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netapi.GetRecentListenedAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * The stories I played lately, the last played first.
 */
public class MyPlayListFragment extends MyMediaListFragment {

	@Override
	protected void request(final MediaDTO lastItem) {
		GetRecentListenedAPI api = new GetRecentListenedAPI(AppSystem.getInstance().getAppId(), PAGE,
				lastItem == null ? null : lastItem.getId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				loadedStories(response instanceof GetRecentListenedAPI.GetRecentListenedResponse
						? ((GetRecentListenedAPI.GetRecentListenedResponse) response).getRecentListenedList() : null,
						lastItem != null, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}
}
