/*
 * Shows a store list handed over by the launching activity and returns the user's choice as the
 * activity result. onCreate reads the "storeList" parcelable list extra, and initView sets the
 * title and calls loadData, which builds the adapter once when the list is non-empty and hides the
 * list otherwise. Tapping an item returns that IdentityStore under "store" with RESULT_OK and
 * finishes. The cancel button also returns RESULT_OK, but with an empty string under "store", so
 * only the extra's type tells a pick from a cancel.
 */
package com.pelmedor.self.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolChoiceStoreListAdapter;
import com.pelmedor.self.net.IdentityStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表选择页面
 * 
 */
public class PatrolStoreListChoiceFragment extends PatrolBaseListFragment {

	private PatrolChoiceStoreListAdapter storeListAdapter;

	private List<IdentityStore> list = new ArrayList<IdentityStore>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is absent; initAdapter treats null like an empty list.
		list = getActivity().getIntent().getParcelableArrayListExtra("storeList");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_self_base_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void initView(View view) {
		setTitle(R.string.self_choicestore_title);
		loadData();
	}

	@Override
	public void loadData() {
		super.loadData();
		initAdapter();
	}

	private void initAdapter() {
		if (list != null && list.size() > 0) {
			showList();
			// The adapter is created only once, so a later loadData does not replace the list it
			// holds.
			if (storeListAdapter == null) {
				storeListAdapter = new PatrolChoiceStoreListAdapter(list, getActivity());
				patrol_list.setAdapter(storeListAdapter);

			}
		} else {
			hiddenList();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into the same list the adapter was built from.
		IdentityStore store = list.get(position);

		Intent tent = new Intent();
		// The cast selects the Parcelable overload of putExtra; items from
		// getParcelableArrayListExtra are Parcelable.
		tent.putExtra("store", (Parcelable) store);

		FragmentActivity activity = getActivity();
		activity.setResult(FragmentActivity.RESULT_OK, tent);
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button in the title is handled; other clicks are ignored.
		if (v.getId() == R.id.patrol_title_cancel) {
			Intent tent = new Intent();
			tent.putExtra("store", "");
			FragmentActivity activity = getActivity();
			activity.setResult(FragmentActivity.RESULT_OK, tent);
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

}
