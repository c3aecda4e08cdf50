/*
 * Shows PatrolShop entries with a name and an address per row, reusing rows through the holder in
 * the view tag. PatrolShopSearchListActivity binds it to its shopSearchList and refills that list
 * in place, so notifyDataSetChanged is enough to refresh it.
 */
package com.jh.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.patrol.model.PatrolShop;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolShopListAdapter extends BaseAdapter {

	private List<PatrolShop> otherList = null;
	private Context context = null;

	/**
	 * The list is kept by reference, which the search screen relies on: it clears and refills the
	 * same list and never calls setListData.
	 */
	public PatrolShopListAdapter(List<PatrolShop> motherList, Context mcontext) {
		otherList = motherList;
		context = mcontext;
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
		// Every item id is 0.
		return 0;
	}

	/**
	 * Only swaps the reference, so notifyDataSetChanged must follow for the rows to change.
	 */
	public void setListData(List<PatrolShop> list) {
		otherList = list;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.patrol_shop_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_shop_name = (TextView) view.findViewById(R.id.patrol_shop_name);
			mHolder.patrol_shop_address = (TextView) view.findViewById(R.id.patrol_shop_address);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		final PatrolShop check = otherList.get(position);
		updateUi(mHolder, check);
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolShop check) {
		mHolder.patrol_shop_name.setText(check.getStoreName());
		mHolder.patrol_shop_address.setText(check.getAddress());
	}
	
	public class VoucherOtherViewHolder {
		TextView patrol_shop_name;
		TextView patrol_shop_address;
	}
}
