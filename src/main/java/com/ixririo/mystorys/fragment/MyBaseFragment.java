package com.ixririo.mystorys.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.mystorys.activity.MyStoryActivity;
import com.ixririo.mystorys.adapter.MyFragmentOneAdapter;
import com.ixririo.mystorys.netapi.DeleteExtPlaylistAPI;
import com.ixririo.mystorys.netapi.GetExtPlaylistsAPI;
import com.ixririo.publiccomponent.entity.ExtPlayList;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.google.gson.Gson;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mystorysinterface.configs.MediaConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my" page: my fixed story lists and my own play lists, which the server gives and which are
 * kept per user for the next start. A tap opens a list; a long press on one of my play lists
 * deletes it.
 */
public class MyBaseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private static final String PREFS = "mystorys_playlists";
	private static final String MY_SPEAK_ID = "MySpeak_00000000-0000-0000-0000-000000000000";
	protected Context mContext;
	protected TextView titleView;
	protected RefreshableListView mListViewControl;
	protected ListView mListView;
	protected MyFragmentOneAdapter mAdapter;
	protected List<MyFragmentOneAdapter.StoryType> myStoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(mContext);
		titleView.setText(R.string.tab_my_speak);
		mListViewControl = new RefreshableListView(mContext);
		mListView = mListViewControl.getRefreshableView();
		mListViewControl.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mListViewControl.setOnRefreshListener(this);
		mListViewControl.setShowIndicator(false);
		myStoryList = new ArrayList<MyFragmentOneAdapter.StoryType>();
		mAdapter = new MyFragmentOneAdapter(mContext, this, myStoryList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		root.addView(titleView);
		root.addView(mListViewControl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		initCacheStoryTypes();
		if (myStoryList.size() == 0) {
			getStoryTypesFromService();
		}
		return root;
	}

	private SharedPreferences prefs() {
		return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private String cacheKey() {
		return AppSystem.getInstance().getAppId() + "_" + ILoginService.getIntance().getLastUserId();
	}

	/** Shows the lists of the last server answer kept for this user; nothing before the first. */
	protected void initCacheStoryTypes() {
		String json = prefs().getString(cacheKey(), null);
		if (json == null) {
			return;
		}
		List<ExtPlayList> playLists = new Gson().fromJson(json, new TypeToken<List<ExtPlayList>>() {
		}.getType());
		showStoryTypes(playLists);
	}

	protected void getStoryTypesFromService() {
		GetExtPlaylistsAPI api = new GetExtPlaylistsAPI(AppSystem.getInstance().getAppId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (getActivity() == null) {
					return;
				}
				mListViewControl.onRefreshComplete();
				List<ExtPlayList> playLists = null;
				if (response instanceof GetExtPlaylistsAPI.MyGetExtPlaylistsAPI) {
					playLists = ((GetExtPlaylistsAPI.MyGetExtPlaylistsAPI) response).getPlayListId();
					prefs().edit().putString(cacheKey(), new Gson().toJson(playLists)).apply();
				} else if (!myStoryList.isEmpty()) {
					return;
				}
				showStoryTypes(playLists);
			}
		});
		BBStoryRestClient.execute(api);
	}

	private void showStoryTypes(List<ExtPlayList> playLists) {
		myStoryList.clear();
		add(MediaConfigs.MyStoryListType.myPublish, MY_SPEAK_ID, getString(R.string.tab_my_speak));
		add(MediaConfigs.MyStoryListType.myFavorite, null, getString(R.string.mystorys_favorite));
		add(MediaConfigs.MyStoryListType.myDownload, null, getString(R.string.mystorys_download));
		add(MediaConfigs.MyStoryListType.myPlayList, null, getString(R.string.mystorys_recent));
		add(MediaConfigs.MyStoryListType.myBuyFile, null, getString(R.string.mystorys_buy_file));
		add(MediaConfigs.MyStoryListType.myBuySpecial, null, getString(R.string.mystorys_buy_special));
		add(MediaConfigs.MyStoryListType.myAudit, null, getString(R.string.mystorys_audit));
		if (playLists != null) {
			for (ExtPlayList playList : playLists) {
				if (playList != null) {
					add(MediaConfigs.MyStoryListType.myCustomPlayList, playList.getId(), playList.getName());
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void add(MediaConfigs.MyStoryListType type, String id, String name) {
		myStoryList.add(new MyFragmentOneAdapter.StoryType(type, id, name));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getStoryTypesFromService();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= mListView.getHeaderViewsCount();
		if (position >= 0 && position < myStoryList.size()) {
			MyFragmentOneAdapter.StoryType type = myStoryList.get(position);
			MyStoryActivity.startActivity(getActivity(), type.type, type.playlistId, type.name);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		position -= mListView.getHeaderViewsCount();
		if (position < 0 || position >= myStoryList.size()
				|| myStoryList.get(position).type != MediaConfigs.MyStoryListType.myCustomPlayList) {
			return false;
		}
		final MyFragmentOneAdapter.StoryType type = myStoryList.get(position);
		new AlertDialog.Builder(mContext).setMessage(type.name)
				.setPositiveButton(R.string.res_label_delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deletePlayList(type);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
		return true;
	}

	private void deletePlayList(MyFragmentOneAdapter.StoryType type) {
		DeleteExtPlaylistAPI api = new DeleteExtPlaylistAPI(AppSystem.getInstance().getAppId(), type.playlistId);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (getActivity() == null) {
					return;
				}
				if (response != null && response.getStatus()) {
					getStoryTypesFromService();
				} else if (displayErrMessage != null) {
					Toast.makeText(getActivity(), displayErrMessage, Toast.LENGTH_SHORT).show();
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	public String getNavigationTag() {
		return "tag1_my_story";
	}
}
