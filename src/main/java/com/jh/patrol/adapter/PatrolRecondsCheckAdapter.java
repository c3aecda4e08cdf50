/*
 * Shows submitted check results (PatrolCheckSubmit) as a read-only list, with no click handling
 * attached. Rows are reused through the holder in the view tag. Each bind hides the arrow and key
 * images and shows the option text plus a passed or not-passed label, coloured by status.
 */
package com.jh.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.patrol.model.PatrolCheckSubmit;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 档案查看--检查项填报列表
 */
public class PatrolRecondsCheckAdapter extends BaseAdapter {

	private List<PatrolCheckSubmit> otherList = null;
	private Context context = null;

	public PatrolRecondsCheckAdapter(List<PatrolCheckSubmit> motherList, Context mcontext) {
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

	public void setListData(List<PatrolCheckSubmit> list) {
		otherList = list;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.patrol_check_reconds_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_status = (TextView) view.findViewById(R.id.patrol_check_status);
			mHolder.patrol_check_text = (TextView) view.findViewById(R.id.patrol_check_text);
			mHolder.patrol_check_right_more = (ImageView) view.findViewById(R.id.patrol_check_right_more);
			mHolder.patrol_check_key = (ImageView) view.findViewById(R.id.patrol_check_key);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		// Hidden on every bind, not once at inflation, so the rule also covers recycled rows.
		mHolder.patrol_check_right_more.setVisibility(View.GONE);
		final PatrolCheckSubmit check = otherList.get(position);
		updateUi(mHolder, check);
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolCheckSubmit check) {
		mHolder.patrol_check_text.setText(check.getInspectOptionText());
		mHolder.patrol_check_status.setText(getStatus(check.getStatus()));
		mHolder.patrol_check_key.setVisibility(View.GONE);
		// The colour resource id from getStatusColor is resolved through the adapter's context
		// resources.
		mHolder.patrol_check_status.setTextColor(context.getResources().getColor(getStatusColor(check.getStatus())));
	}
	
	/**
	 * Any status other than "1", including null or empty, gets the not-passed label.
	 */
	private String getStatus(String status){
		if ("1".equals(status)) {
			return "已通过";
		}else {
			return "未通过";
		}
	}
	/**
	 * Unlike the label, the colour has three cases: "0" is red, "1" is green and anything else is
	 * grey. A null status therefore reads as not passed, in grey text.
	 */
	private int getStatusColor(String status){
		if ("0".equals(status)) {
			return R.color.patrol_red_color;
		}else if ("1".equals(status)){
			return R.color.patrol_green_color;
		}else {
			return R.color.patrol_grey_mod_color;
		}
	}
	public class VoucherOtherViewHolder {
		ImageView patrol_check_key;
		TextView patrol_check_status;
		TextView patrol_check_text;
		ImageView patrol_check_right_more;
	}
}
