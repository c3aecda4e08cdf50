package com.ixririo.mystorys.fragment;

import android.widget.BaseAdapter;

import com.jh.common.app.application.AppSystem;
import com.ixririo.category.util.StoryPlayHelper;
import com.ixririo.mystorys.adapter.MyAuditStoryAdapter;
import com.ixririo.mystorys.entity.AuditStoryListsDTO;
import com.ixririo.mystorys.netapi.GetAppAuditStoryListAPI;
import com.ixririo.publiccomponent.entity.AuditStoryDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stories waiting for audit; the adapter passes or rejects them, a tap opens one.
 */
public class MyAuditFragment extends MyPagedListFragment<AuditStoryDTO> {

	@Override
	protected BaseAdapter createAdapter(List<AuditStoryDTO> items) {
		return new MyAuditStoryAdapter(getActivity(), items);
	}

	@Override
	protected void request(final AuditStoryDTO lastItem) {
		GetAppAuditStoryListAPI api = new GetAppAuditStoryListAPI(AppSystem.getInstance().getAppId(),
				lastItem == null ? null : lastItem.getId(), PAGE);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				List<AuditStoryDTO> page = null;
				if (response instanceof GetAppAuditStoryListAPI.GetAppAuditStoryListResponse) {
					AuditStoryListsDTO dto = ((GetAppAuditStoryListAPI.GetAppAuditStoryListResponse) response).getDto();
					page = new ArrayList<AuditStoryDTO>();
					if (dto != null && dto.getStories() != null) {
						page.addAll(dto.getStories());
					}
				}
				loaded(page, lastItem != null, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	protected void onItemClicked(AuditStoryDTO item) {
		StoryPlayHelper.play(getActivity(), StoryPlayHelper.toMedia(item), null, AudioFrom.FROMRECMOND);
	}
}
