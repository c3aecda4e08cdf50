/*
 * Shows submitted check results in a ListView. Each row has the option text and a pass/fail label
 * coloured by status, and its arrow and key views are always hidden. The caller's list is used by
 * reference, and setListData swaps it without a redraw.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.model.PatrolCheckSubmit;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolRecondsCheckAdapter extends BaseAdapter {
	private List<PatrolCheckSubmit> otherList = null;
	private Context context = null;
	
	/**
	 * The list must not be null, because getCount reads its size straight away.
	 */
	public PatrolRecondsCheckAdapter(List<PatrolCheckSubmit> motherList,
			Context mcontext) {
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
		return 0;
	}
	
	/**
	 * Swaps the list by reference and does not call notifyDataSetChanged, so the caller must
	 * trigger the redraw.
	 */
	public void setListData(List<PatrolCheckSubmit> motherList) {
		otherList = motherList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VoucherOtherViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.patrolnew_check_reconds_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_status = (TextView) convertView.findViewById(R.id.patrol_check_status);
			mHolder.patrol_check_text = (TextView) convertView.findViewById(R.id.patrol_check_text);
			mHolder.patrol_check_right_more = (ImageView) convertView.findViewById(R.id.patrol_check_right_more);
			mHolder.patrol_check_key = (ImageView) convertView.findViewById(R.id.patrol_check_key);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		// The arrow is hidden on every bind, so recycled rows never show it.
		mHolder.patrol_check_right_more.setVisibility(View.GONE);
		
		final PatrolCheckSubmit checksubmit = otherList.get(position);
		updateUi(mHolder, checksubmit);
		return convertView;
	}

	private void updateUi(final VoucherOtherViewHolder mHolder, final PatrolCheckSubmit checksubmit) {
		mHolder.patrol_check_text.setText(checksubmit.getInspectOptionText());
		mHolder.patrol_check_status.setText(getStatus(checksubmit.getStatus()));
		mHolder.patrol_check_key.setVisibility(View.GONE);
		mHolder.patrol_check_status.setTextColor(context.getResources().getColor(getStatusColor(checksubmit.getStatus())));
	}
	
	
	/**
	 * Status "1" gives the passed label; every other value, null included, gives the not-passed
	 * label.
	 */
	private String getStatus(String status) {
		return "1".equals(status) ? "已通过" : "未通过";
	}
	/**
	 * There are three cases: "0" is red, "1" is green and anything else is grey. A null status
	 * therefore shows the not-passed text in grey, not red.
	 */
	private int getStatusColor(String status) {
		return "0".equals(status) ? R.color.patrol_red_color :
				("1".equals(status) ? R.color.patrol_green_color : R.color.patrol_grey_mod_color);
	}
	public class VoucherOtherViewHolder {
		TextView patrol_check_status;
		ImageView patrol_check_key;
		ImageView patrol_check_right_more;
		TextView patrol_check_text;
		
	}
}
