/*
 * Shows the user's own works under a centered title, with only the middle of the top bar visible,
 * above an upload view and a pull-down-only list. The list and its adapter are set up before any
 * data arrives, cached entries are loaded first, and the server is asked only when the cache
 * leaves the list empty; onResume then hands the current user to the upload view.
 */
package com.ixririo.mystorys.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixririo.mystorys.adapter.MyFragmentOneAdapter;
import com.ixririo.mystorys.view.UploadAllView;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.usermanage.UserInfo;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 
 * 我的作品
 *
 */
public class MyOneFragment extends MyBaseFragment
{
	private UploadAllView mUploadView;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_my1, null);
		view.findViewById(R.id.topnav_left_area).setVisibility(View.GONE);
		view.findViewById(R.id.topnav_right_area).setVisibility(View.GONE);
		view.findViewById(R.id.topnav_left_separator).setVisibility(View.GONE);
		view.findViewById(R.id.topnav_right_separator).setVisibility(View.GONE);
		view.findViewById(R.id.topnav_center_area).setVisibility(View.VISIBLE);
		mUploadView=(UploadAllView)view.findViewById(R.id.upload_all);
		// The upload view gets the hosting activity here, before onResume gives it the user info.
		mUploadView.setActivity(getActivity());
		titleView = (TextView) view.findViewById(R.id.topnav_center_area_txt);
		titleView.setText(getString(R.string.tab_my_ower));
		mListViewControl = (RefreshableListView) view
				.findViewById(R.id.tab_my_listview);
		mListView = mListViewControl.getRefreshableView();
		mListViewControl.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mListViewControl.setOnRefreshListener(this);
		mListViewControl.setShowIndicator(false);
		myStoryList = new ArrayList<>();
		mAdapter = new MyFragmentOneAdapter(mContext, this, myStoryList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);

		initCacheStoryTypes();

		// Only when myStoryList is still empty after the cache load is the server asked for
		// entries.
		if (myStoryList.size() == 0)
		{
			getStoryTypesFromService();
		}
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		UserInfo mUser=UserManager.getInstance().getUserInfo();
		mUploadView.setUserInfo(mUser);
	}
}
