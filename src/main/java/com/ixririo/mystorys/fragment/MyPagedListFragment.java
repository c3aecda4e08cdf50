package com.ixririo.mystorys.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of "my stories" read from the server page by page: pulling down reloads it, pulling up
 * asks for the page after the last item (lists the server gives whole only reload).
 */
public abstract class MyPagedListFragment<T> extends BaseFragment
		implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	protected static final int PAGE = 20;
	protected final List<T> items = new ArrayList<T>();
	protected RefreshableListView listControl;
	protected ListView listView;
	protected BaseAdapter adapter;

	protected abstract BaseAdapter createAdapter(List<T> items);

	/** Asks the server for the page after lastItem (null: the first page); answers with loaded. */
	protected abstract void request(T lastItem);

	protected boolean isPaged() {
		return true;
	}

	protected void onItemClicked(T item) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listControl = new RefreshableListView(getActivity());
		listView = listControl.getRefreshableView();
		adapter = createAdapter(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listControl.setMode(isPaged() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listControl.setShowIndicator(false);
		listControl.setOnRefreshListener(this);
		load(null);
		return listControl;
	}

	private void load(T lastItem) {
		if (!NetworkUtils.isNetworkAvaliable(getActivity())) {
			Toast.makeText(getActivity(), R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
			listControl.onRefreshComplete();
			return;
		}
		request(lastItem);
	}

	/** The answer of request: the page, or null with the message of a failure. */
	protected void loaded(List<T> page, boolean append, String errorMessage) {
		if (getActivity() == null) {
			return;
		}
		listControl.onRefreshComplete();
		if (page == null) {
			if (!TextUtils.isEmpty(errorMessage)) {
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (!append) {
			items.clear();
		}
		items.addAll(page);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(null);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isPaged() && !items.isEmpty()) {
			load(items.get(items.size() - 1));
		} else {
			listControl.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= listView.getHeaderViewsCount();
		if (position >= 0 && position < items.size()) {
			onItemClicked(items.get(position));
		}
	}

	@Override
	public String getNavigationTag() {
		return getClass().getSimpleName();
	}
}
