/*
 * Shows a list of strings in a ListView, one per row, using a recycled view holder. The adapter
 * keeps the caller's list by reference rather than copying it. changeList swaps in a new list but
 * does not call notifyDataSetChanged, so callers refresh the view themselves.
 */
package com.jh.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * @Description: 文字显示列表。
 */
public class PatrolPowAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's later edits show on the next refresh; it must not be
	 * null, because getCount calls size on it.
	 */
	private List<String> otherList = null;
	private Context context = null;

	public PatrolPowAdapter(List<String> motherList, Context mcontext ) {
		this.otherList = motherList;
		this.context = mcontext;
	}

	/**
	 * Only swaps the reference; the list shows the new data after the caller notifies the adapter.
	 */
	public void changeList(List<String> mList) {
		this.otherList = mList;
	}

	@Override
	public int getCount() {
		return otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter provides no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 VoucherOtherViewHolder mHolder = null;
		if (convertView == null) {
			// The view is inflated without a parent, so layout params come from the list when the
			// view is added to it.
			convertView = LayoutInflater.from(context).inflate(R.layout.patrol_device_pow_item,
					null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_result_item_text = (TextView) convertView.findViewById(R.id.device_result_item_text);
			// The holder is stored in the tag so that recycled rows skip the findViewById lookup.
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		//开始赋值
		final String check=otherList.get(position);
		updateUi0(mHolder,check);
		return convertView;
	}

	private void updateUi0(VoucherOtherViewHolder mHolder,
			final String check) {
		mHolder.patrol_result_item_text.setText(check);
	}

	public class VoucherOtherViewHolder {
		TextView patrol_result_item_text;
	}

}
