package com.ixririo.mystorys.fragment;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.mystorys.netapi.DeleteMyRecordStoryAPI;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.Collections;

/**
 * The stories I published, newest first; a long press deletes one.
 */
public class MyStoryFragment extends MyMediaListFragment {

	@Override
	protected void request(final MediaDTO lastItem) {
		GetStoryListAPI api = new GetStoryListAPI(AppSystem.getInstance().getAppId(),
				StoryUtil.StorySortID.submittime.value(), false, PAGE, lastItem == null ? null : lastItem.getId(),
				null, Collections.singletonList(ILoginService.getIntance().getLastUserId()));
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				loadedStories(response instanceof GetStoryListAPI.GetStoryListResponse
						? ((GetStoryListAPI.GetStoryListResponse) response).getStoryList() : null,
						lastItem != null, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	protected BBStoryServerAPI removeApi(MediaDTO item) {
		return new DeleteMyRecordStoryAPI(item.getId());
	}
}
