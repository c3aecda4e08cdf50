package com.ixririo.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.category.entity.QueryConditionDTO;
import com.ixririo.category.netapi.GetHotKeywordsAPI;
import com.ixririo.category.netapi.QueryStoriesAPI;
import com.ixririo.category.util.StoryPlayHelper;
import com.jh.jhstyle.view.JHTitleBar;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.db.SearchDBService;
import com.ixririo.publiccomponent.entity.SRStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the app's stories by keyword, under a title bar with back. Before a search the list offers the hot keywords; after
 * one it holds the stories found, and a tap plays one.
 */
public class SearchActivity extends MVPBaseFragmentActivity {
	private static final int PAGE = 20;
	private EditText keywordView;
	private ArrayAdapter<String> adapter;
	private final List<String> hotKeywords = new ArrayList<String>();
	private final List<MediaDTO> results = new ArrayList<MediaDTO>();
	private boolean showingResults;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getString(R.string.story_search_title));
		root.addView(titleBar);
		keywordView = new EditText(this);
		keywordView.setSingleLine(true);
		keywordView.setHint("搜索故事");
		keywordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		keywordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				search(v.getText().toString().trim());
				return true;
			}
		});
		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (showingResults) {
					StoryPlayHelper.play(SearchActivity.this, results.get(position), results, AudioFrom.FROMSEARCH);
				} else {
					keywordView.setText(hotKeywords.get(position));
					search(hotKeywords.get(position));
				}
			}
		});
		root.addView(keywordView);
		root.addView(listView);
		setContentView(root);
		loadHotKeywords();
	}

	private void loadHotKeywords() {
		GetHotKeywordsAPI api = new GetHotKeywordsAPI(0, PAGE, AppSystem.getInstance().getAppId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (!showingResults && response instanceof GetHotKeywordsAPI.GetHotKeywordsResponse
						&& response.getStatus()) {
					List<String> words = ((GetHotKeywordsAPI.GetHotKeywordsResponse) response).getHotKeywords();
					hotKeywords.clear();
					if (words != null) {
						hotKeywords.addAll(words);
					}
					adapter.clear();
					adapter.addAll(hotKeywords);
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	private void search(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		if (!NetworkUtils.isNetworkAvaliable(this)) {
			Toast.makeText(this, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		QueryConditionDTO condition = new QueryConditionDTO(AppSystem.getInstance().getAppId(), null, keyword,
				StoryUtil.StorySortID.defaultOrder.value(), false, null, PAGE);
		QueryStoriesAPI api = new QueryStoriesAPI(condition);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (!(response instanceof QueryStoriesAPI.QueryStoryResponse)) {
					if (!TextUtils.isEmpty(displayErrMessage)) {
						Toast.makeText(SearchActivity.this, displayErrMessage, Toast.LENGTH_SHORT).show();
					}
					return;
				}
				showingResults = true;
				results.clear();
				adapter.clear();
				List<SRStoryResponseDTO> found = ((QueryStoriesAPI.QueryStoryResponse) response).getQueryStoriesList();
				new SearchDBService(SearchActivity.this).insertSearchResultStorys(ILoginService.getIntance().getLastUserId(), keyword, found);
				for (SRStoryResponseDTO story : found) {
					MediaDTO media = StoryPlayHelper.toMedia(story);
					if (media != null) {
						results.add(media);
						adapter.add(media.getName());
					}
				}
			}
		});
		BBStoryRestClient.execute(api);
	}
}
