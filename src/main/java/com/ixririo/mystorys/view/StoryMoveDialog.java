package com.ixririo.mystorys.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.ixririo.mystorys.netapi.GetExtPlaylistsAPI;
import com.ixririo.publiccomponent.entity.AppendStoryEntriesToList;
import com.ixririo.publiccomponent.entity.ExtPlayList;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.netapi.AddStoryToExtPlayListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's own play lists (GetExtPlaylists); tapping one adds the story to it (AddStory)
 * and closes the dialog.
 */
public class StoryMoveDialog extends Dialog implements AdapterView.OnItemClickListener {

	private final Context mContext;
	private final List<ExtPlayList> playLists = new ArrayList<ExtPlayList>();
	private final ArrayAdapter<String> adapter;
	private StoryExpandDTO story;

	public StoryMoveDialog(Context context) {
		super(context, R.style.dialog_style);
		mContext = context;
		ListView listView = new ListView(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setStoryExpandDTO(StoryExpandDTO story) {
		this.story = story;
	}

	/** Loads the play lists again from the server. */
	public void forseRefresh() {
		GetExtPlaylistsAPI api = new GetExtPlaylistsAPI(AppSystem.getInstance().getAppId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String msg) {
				if (response instanceof GetExtPlaylistsAPI.MyGetExtPlaylistsAPI && response.getStatus()) {
					playLists.clear();
					adapter.clear();
					for (ExtPlayList play : ((GetExtPlaylistsAPI.MyGetExtPlaylistsAPI) response).getPlayListId()) {
						if (play != null) {
							playLists.add(play);
							adapter.add(play.getName());
						}
					}
					adapter.notifyDataSetChanged();
				} else if (msg != null && msg.length() > 0) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (story == null) {
			dismiss();
			return;
		}
		AppendStoryEntriesToList entry = new AppendStoryEntriesToList();
		entry.setStoryId(story.getId());
		List<AppendStoryEntriesToList> entries = new ArrayList<AppendStoryEntriesToList>();
		entries.add(entry);
		AddStoryToExtPlayListAPI api = new AddStoryToExtPlayListAPI(AppSystem.getInstance().getAppId(),
				playLists.get(position).getId(), entries);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String msg) {
				boolean ok = response != null && response.getStatus();
				Toast.makeText(mContext, ok ? "添加成功" : (msg != null && msg.length() > 0 ? msg : "添加失败"),
						Toast.LENGTH_SHORT).show();
			}
		});
		BBStoryRestClient.execute(api);
		dismiss();
	}
}
