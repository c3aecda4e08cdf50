/*
 * Shows shops as simple rows of name and address, reusing each row's views through a holder kept
 * in the view's tag.
 */
package com.jh.business.adapter;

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

	/**
	 * Stays null until a list is supplied; getCount and getView call it directly, so it must be
	 * set before the list asks for rows.
	 */
	private List<PatrolShop> otherList = null;

	private Context context = null;

	// 传一个List对象过来
	public PatrolShopListAdapter(List<PatrolShop> OtherList, Context context) {
		super();
		this.otherList = OtherList;
		this.context = context;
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
		return 0;
	}

	public void setListData(List<PatrolShop> motherList) {
		// Keeps the caller's list object and does not ask for a redraw.
		this.otherList = motherList;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.patrolnew_shop_list_item,null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_shop_name = (TextView) convertView
					.findViewById(R.id.patrol_shop_name);
			mHolder.patrol_shop_address = (TextView) convertView
					.findViewById(R.id.patrol_shop_address);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		PatrolShop check = otherList.get(position);
		updateUi(mHolder,check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder ,PatrolShop check) {
		// Only these two fields are written, so every text shown comes from the current shop even
		// in a recycled row.
		mHolder.patrol_shop_name.setText(check.getStoreName());
		mHolder.patrol_shop_address.setText(check.getAddress());
	}

	public class VoucherOtherViewHolder {
		TextView patrol_shop_name;
		TextView patrol_shop_address;
	}

}
