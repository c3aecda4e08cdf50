package com.ixririo.mystorys.fragment;

import com.jh.common.app.application.AppSystem;
import com.ixririo.mystorys.netapi.RemoveStoryFromExtPlayListAPI;
import com.ixririo.publiccomponent.netapi.GetCustomPlayListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * The stories of one of my own play lists, the host's "playlistId" extra; a long press takes one
 * out of the list.
 */
public class MyCustomPlayListFragment extends MyMediaListFragment {

	private String playlistId() {
		return getActivity().getIntent().getStringExtra("playlistId");
	}

	@Override
	protected boolean isPaged() {
		return false;
	}

	@Override
	protected void request(MediaDTO lastItem) {
		GetCustomPlayListAPI api = new GetCustomPlayListAPI(AppSystem.getInstance().getAppId(), playlistId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				loadedStories(response instanceof GetCustomPlayListAPI.GetCustomPlayListResponse
						? ((GetCustomPlayListAPI.GetCustomPlayListResponse) response).getCustomPlayList() : null,
						false, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	protected BBStoryServerAPI removeApi(MediaDTO item) {
		return new RemoveStoryFromExtPlayListAPI(AppSystem.getInstance().getAppId(), playlistId(),
				new String[] { item.getId() });
	}
}
