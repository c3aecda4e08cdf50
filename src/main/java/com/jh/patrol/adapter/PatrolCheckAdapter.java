/*
 * Shows a list of PatrolCheck items, each row with its text, a status image and a second image
 * chosen from the isRequired value. getView reuses recycled rows through the
 * VoucherOtherViewHolder stored in the view's tag, and updateUi rebinds the images and click
 * listeners for the current item on every call. Taps change the model object directly and report
 * through IPatrolCheckItemCallBack. The adapter itself never calls notifyDataSetChanged, so the
 * owner decides when the list redraws.
 */
package com.jh.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.patrol.interfaces.IPatrolCheckItemCallBack;
import com.jh.patrol.model.PatrolCheck;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolCheckAdapter extends BaseAdapter {

	private List<PatrolCheck> otherList = null;
	private Context context = null;
	private IPatrolCheckItemCallBack callBack;

	/**
	 * The list is held by reference, not copied, so the caller's changes and the status flips made
	 * here are seen by both sides.
	 */
	public PatrolCheckAdapter(List<PatrolCheck> motherList, Context mcontext,IPatrolCheckItemCallBack callBack) {
		otherList = motherList;
		context = mcontext;
		this.callBack = callBack;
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
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Replaces the list reference only, so the caller must call notifyDataSetChanged afterwards
	 * for the list to show it.
	 */
	public void setListData(List<PatrolCheck> list) {
		otherList = list;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.patrol_check_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_status = (ImageView) view.findViewById(R.id.patrol_check_status);
			mHolder.patrol_check_key = (ImageView) view.findViewById(R.id.patrol_check_key);
			mHolder.patrol_check_text = (TextView) view.findViewById(R.id.patrol_check_text);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		final PatrolCheck check = otherList.get(position);
		updateUi(mHolder, check, position);
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolCheck check, final int position) {
		mHolder.patrol_check_text.setText(check.getText());
		mHolder.patrol_check_status.setImageResource(getStatus(check.getStatus()));
		mHolder.patrol_check_key.setImageResource(getKey(check));
		// The listener is set or cleared on every bind because a recycled row may still carry a
		// listener from an earlier item. A tap reports "-100" as the value together with this
		// row's position.
		if (!"1".equals(check.getIsRequired())) {
			mHolder.patrol_check_key.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBack.checkItemCallBack("-100", position);
				}
			});
		} else {
			mHolder.patrol_check_key.setOnClickListener(null);
		}
		
		// Toggles between "1" and "0": any other status, null included, becomes "1" on the first
		// tap. The new status is then passed to the callback.
		mHolder.patrol_check_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(check.getStatus())) {
					check.setStatus("0");
				}else {
					check.setStatus("1");
				}
				callBack.checkItemCallBack(check.getStatus(), 0);
			}
		});

	}
	
	/**
	 * Only "1" gets the patrol_check_shi image, and null or any other value falls to
	 * patrol_check_fou.
	 */
	private int getStatus(String status){
		if ("1".equals(status)) {
			return R.drawable.patrol_check_shi;
		}else {
			return R.drawable.patrol_check_fou;
		}
	}
	/**
	 * Only the exact string "true" selects patrol_bitian, and every other value, null included,
	 * gets patrol_bitian_normal.
	 */
	private int getKey(PatrolCheck m){
		if ("true".equals(m.getIsRequired())) {
			return R.drawable.patrol_bitian;
		}else {
			return R.drawable.patrol_bitian_normal;
		}
	}
	public class VoucherOtherViewHolder {
		ImageView patrol_check_key;
		ImageView patrol_check_status;
		TextView patrol_check_text;
	}
}
