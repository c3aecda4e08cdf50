/*
 * Shows patrol records in a ListView with store name, time, location and a description. The
 * timeline line above the first row and below the last row is painted white so the line stops at
 * both ends. The background border of the status view is stroked in the record's own colour. The
 * flag passed to the constructor picks the description source, and the list can be replaced or
 * appended to for paging.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.model.PatrolRecords;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolRecondsListAdapter extends BaseAdapter {
	private List<PatrolRecords> otherList = null;
	private Context context = null;
	/**
	 * A flag of 1 shows the enforce result after a fixed label prefix; any other value shows the
	 * remark.
	 */
	private int flag = 0;

	public PatrolRecondsListAdapter(Context mcontext,
			List<PatrolRecords> list, int mFlag) {
		context = mcontext;
		otherList = list;
		flag = mFlag;
	}

	/**
	 * An existing list is cleared and refilled in place; if there is none, the argument is taken
	 * by reference.
	 */
	public void setListData(List<PatrolRecords> motherList) {
		if (otherList != null) {
			otherList.clear();
			otherList.addAll(motherList);
		} else
			otherList = motherList;
		notifyDataSetChanged();
	}

	/**
	 * Appends a further page of records. When there is no list yet, nothing is added, but the list
	 * is still redrawn.
	 */
	public void AddAllListData(List<PatrolRecords> motherList) {
		if (otherList != null) {
			otherList.addAll(motherList);
		}
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VoucherOtherViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_patrolnew_records_list_item, null);
			mHolder = new VoucherOtherViewHolder();

			mHolder.patrol_recond_topline = (TextView) convertView
					.findViewById(R.id.patrol_item_line_top);
			mHolder.patrol_recond_bottomline = (TextView) convertView
					.findViewById(R.id.patrol_item_line_bottom);
			mHolder.patrol_recond_shopname = (TextView) convertView
					.findViewById(R.id.patrol_record_shopname);
			mHolder.patrol_recond_time = (TextView) convertView
					.findViewById(R.id.patrol_record_time);
			mHolder.patrol_recond_location = (TextView) convertView
					.findViewById(R.id.patrol_record_location);
			mHolder.patrol_recond_des = (TextView) convertView
					.findViewById(R.id.patrol_record_des);
			mHolder.patrol_item_status = convertView
					.findViewById(R.id.patrol_item_status);
			mHolder.patrol_recond_item_layout = (LinearLayout) convertView
					.findViewById(R.id.patrol_recond_item_layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		// For three rows, row 0's top line and row 2's bottom line are white, and the other lines
		// get the line colour. A single row gets both lines white.
		if (position == 0) {
			mHolder.patrol_recond_topline.setBackgroundColor(context
					.getResources().getColor(R.color.white));
		} else {
			mHolder.patrol_recond_topline.setBackgroundColor(context
					.getResources().getColor(R.color.patrol_line_e));
		}
		if (position == otherList.size() - 1) {
			mHolder.patrol_recond_bottomline.setBackgroundColor(context
					.getResources().getColor(R.color.white));
		} else {
			mHolder.patrol_recond_bottomline.setBackgroundColor(context
					.getResources().getColor(R.color.patrol_line_e));
		}
		final PatrolRecords mreconds = otherList.get(position);
		updateUi(mHolder, mreconds);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,
			PatrolRecords reconds) {
		mHolder.patrol_recond_shopname.setText(reconds.getStoreName());
		if (flag == 1) {
			mHolder.patrol_recond_des.setText("处理结果："
					+ reconds.getEnforceResult());
		} else {
			mHolder.patrol_recond_des.setText(reconds.getRemark());
		}
		mHolder.patrol_recond_location.setText(reconds.getLocation());
		mHolder.patrol_recond_time.setText(reconds.getSubDateStr());
		// 边框
		String borderColor = reconds.getColor();
		if (!TextUtils.isEmpty(borderColor)) {
			try {
				GradientDrawable drawable = (GradientDrawable) mHolder.patrol_item_status
						.getBackground().mutate();
				drawable.setStroke(15, Color.parseColor(borderColor));
				drawable.setColor(context.getResources().getColor(
						R.color.patrol_white_color));
			} catch (Exception e) {

			}
		}
	}

	public class VoucherOtherViewHolder {
		TextView patrol_recond_shopname;
		TextView patrol_recond_time;
		TextView patrol_recond_des;
		TextView patrol_recond_topline;
		TextView patrol_recond_bottomline;
		TextView patrol_recond_location;
		LinearLayout patrol_recond_item_layout;
		View patrol_item_status;

	}

}
