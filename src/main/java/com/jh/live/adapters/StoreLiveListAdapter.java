package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.swipelayout.view.SwipeLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's lives, one per row with its title and a play button. A row swipes open to show its
 * delete button, except while the store is under audit; only one row stays open at a time. The
 * play and delete buttons carry the live id as their tag.
 */
public class StoreLiveListAdapter extends BaseAdapter implements SwipeLayout.SwipeListener {
	private LayoutInflater inflater;
	private List<ResBusniessLiveInfo> infos = new ArrayList<ResBusniessLiveInfo>();
	private int storeState;
	private View.OnClickListener onClickListener;
	private List<SwipeLayout> openLayouts = new ArrayList<SwipeLayout>();

	public StoreLiveListAdapter(Context c, List<ResBusniessLiveInfo> list, int storeState) {
		inflater = LayoutInflater.from(c);
		this.storeState = storeState;
		addListData(list);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	public void notifyDataChanged(List<ResBusniessLiveInfo> list) {
		addListData(list);
		notifyDataSetChanged();
	}

	private void addListData(List<ResBusniessLiveInfo> list) {
		// A copy is kept, since the caller may pass the presenter's own list back in.
		List<ResBusniessLiveInfo> copy = list == null ? new ArrayList<ResBusniessLiveInfo>() : new ArrayList<ResBusniessLiveInfo>(list);
		infos.clear();
		infos.addAll(copy);
	}

	public ResBusniessLiveInfo getInfoById(String id) {
		for (ResBusniessLiveInfo info : infos) {
			if (info.getLiveId() != null && info.getLiveId().equals(id)) {
				return info;
			}
		}
		return null;
	}

	public void closeAllItems() {
		for (SwipeLayout layout : new ArrayList<SwipeLayout>(openLayouts)) {
			layout.close();
		}
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_store_live, parent, false);
			((SwipeLayout) convertView).addSwipeListener(this);
			convertView.findViewById(R.id.livelist_item_delete).setOnClickListener(onClickListener);
			convertView.findViewById(R.id.livelist_item_play).setOnClickListener(onClickListener);
		} else {
			((SwipeLayout) convertView).close();
		}
		ResBusniessLiveInfo info = infos.get(position);
		((TextView) convertView.findViewById(R.id.live_store_live_title)).setText(info.getLiveTitle());
		View delete = convertView.findViewById(R.id.livelist_item_delete);
		delete.setTag(info.getLiveId());
		delete.setVisibility(storeState == StoreAuditType.AUDITING.getState() ? View.GONE : View.VISIBLE);
		convertView.findViewById(R.id.livelist_item_play).setTag(info.getLiveId());
		return convertView;
	}

	@Override
	public void onOpen(SwipeLayout layout) {
		closeAllItems();
		openLayouts.add(layout);
	}

	@Override
	public void onClose(SwipeLayout layout) {
		openLayouts.remove(layout);
	}
}
