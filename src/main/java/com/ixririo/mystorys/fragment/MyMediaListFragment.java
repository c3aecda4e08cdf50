package com.ixririo.mystorys.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixririo.category.util.StoryPlayHelper;
import com.ixririo.mystorys.adapter.MyCustomPlayStoryAdapter;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A "my stories" list of stories: a tap plays one; where removeApi gives a request, a long press
 * asks and then removes the story from the list on the server.
 */
public abstract class MyMediaListFragment extends MyPagedListFragment<MediaDTO> {

	@Override
	protected BaseAdapter createAdapter(List<MediaDTO> items) {
		return new MyCustomPlayStoryAdapter(getActivity(), items);
	}

	@Override
	protected void onItemClicked(MediaDTO item) {
		StoryPlayHelper.play(getActivity(), item, items, AudioFrom.FROMCOLLECT);
	}

	/** The request that removes the story from this list, or null where it can't be removed. */
	protected BBStoryServerAPI removeApi(MediaDTO item) {
		return null;
	}

	/** Answers request with the stories of a server page. */
	protected void loadedStories(List<?> stories, boolean append, String errorMessage) {
		List<MediaDTO> page = null;
		if (stories != null) {
			page = new ArrayList<MediaDTO>();
			// kept as the category lists keep theirs, so that a story downloaded in the player is in 我的下载
			List<StoryExpandDTO> kept = new ArrayList<StoryExpandDTO>();
			for (Object story : stories) {
				MediaDTO media = StoryPlayHelper.toMedia(story);
				if (media != null) {
					page.add(media);
				}
				if (story instanceof StoryExpandDTO) {
					kept.add((StoryExpandDTO) story);
				}
			}
			new StoryDBService(AppSystem.getInstance().getContext()).insertStorys(ILoginService.getIntance().getLastUserId(), kept);
		}
		loaded(page, append, errorMessage);
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				position -= listView.getHeaderViewsCount();
				if (position < 0 || position >= items.size() || removeApi(items.get(position)) == null) {
					return false;
				}
				confirmRemove(items.get(position));
				return true;
			}
		});
		return view;
	}

	private void confirmRemove(final MediaDTO item) {
		new AlertDialog.Builder(getActivity()).setMessage(item.getName())
				.setPositiveButton(R.string.res_label_delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BBStoryServerAPI api = removeApi(item);
						new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
							@Override
							public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
								if (getActivity() == null) {
									return;
								}
								if (response != null && response.getStatus()) {
									items.remove(item);
									adapter.notifyDataSetChanged();
									Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
								} else if (displayErrMessage != null) {
									Toast.makeText(getActivity(), displayErrMessage, Toast.LENGTH_SHORT).show();
								}
							}
						});
						BBStoryRestClient.execute(api);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
