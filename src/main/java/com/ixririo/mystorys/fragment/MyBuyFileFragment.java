package com.ixririo.mystorys.fragment;

import android.widget.BaseAdapter;

import com.jh.common.app.application.AppSystem;
import com.ixririo.mystorys.adapter.MyBuyFileAdapter;
import com.ixririo.mystorys.netapi.MyBuyFileAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * The stories I bought one by one.
 */
public class MyBuyFileFragment extends MyMediaListFragment {

	@Override
	protected BaseAdapter createAdapter(List<MediaDTO> items) {
		return new MyBuyFileAdapter(getActivity(), items);
	}

	@Override
	protected boolean isPaged() {
		return false;
	}

	@Override
	protected void request(MediaDTO lastItem) {
		MyBuyFileAPI api = new MyBuyFileAPI(AppSystem.getInstance().getAppId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				boolean ok = response instanceof MyBuyFileAPI.getMyBuyFileResponse
						&& ((MyBuyFileAPI.getMyBuyFileResponse) response).getDto() != null;
				loadedStories(ok ? ((MyBuyFileAPI.getMyBuyFileResponse) response).getCategoryList() : null,
						false, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}
}
