package com.jh.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.CommentManageListActivity;
import com.jh.live.adapters.StoreEditListAdapter;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's stores, when there are more than one; a tapped store opens all of its comments.
 */
public class StoreManageListFragment extends BaseCollectFragment {
	private List<StoreListDto> mStores = new ArrayList<StoreListDto>();

	public StoreManageListFragment() {
	}

	public StoreManageListFragment(List<StoreListDto> stores) {
		mStores = stores;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_live_store_edit_list, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.store_edit_listview);
		final StoreEditListAdapter adapter = new StoreEditListAdapter(getActivity(), mStores);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				StoreListDto store = (StoreListDto) adapter.getItem(position);
				CommentManageListActivity.startActivity(AppSystem.getInstance().getAppId(), store.getStoreId(),
						store.getShopAppId(), store.getStoreName(), store.getStoreUrl(), "all");
			}
		});
		return rootView;
	}
}
