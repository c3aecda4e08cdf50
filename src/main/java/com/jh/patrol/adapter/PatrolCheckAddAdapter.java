/*
 * Lists PatrolCheck items as toggle rows, each showing the item text and a true or false image
 * taken from isChecked. getView reuses rows through the holder in the view tag, and updateUi
 * rebinds the image and a click listener on the whole row layout on each bind. A tap flips
 * isChecked on the shared model object and passes the new value and the row position to
 * IPatrolCheckItemCallBack. Redrawing is left to the caller.
 */
package com.jh.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.patrol.interfaces.IPatrolCheckItemCallBack;
import com.jh.patrol.model.PatrolCheck;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolCheckAddAdapter extends BaseAdapter {

	private List<PatrolCheck> otherList = null;
	private Context context = null;
	private IPatrolCheckItemCallBack callBack;

	public PatrolCheckAddAdapter(List<PatrolCheck> motherList, Context mcontext, IPatrolCheckItemCallBack callBack) {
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
		// Item ids are always 0, so they cannot identify rows.
		return 0;
	}

	/**
	 * Swaps the list reference only, so notifyDataSetChanged has to follow.
	 */
	public void setListData(List<PatrolCheck> list) {
		otherList = list;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.patrol_check_list_add_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_key = (ImageView) view.findViewById(R.id.patrol_check_key);
			mHolder.patrol_check_key_text = (TextView) view.findViewById(R.id.patrol_check_key_text);
			mHolder.patrol_check_layout = (LinearLayout) view.findViewById(R.id.patrol_check_layout);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		final PatrolCheck check = otherList.get(position);
		updateUi(mHolder, check, position);
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolCheck check, final int position) {
		// Concatenating with "" turns a null text into the string "null" instead of passing null
		// to setText.
		mHolder.patrol_check_key_text.setText(""+check.getText());
		if ("1".equals(check.getIsChecked())) {
			mHolder.patrol_check_key.setImageResource(R.drawable.patrol_check_true);
		}else {
			mHolder.patrol_check_key.setImageResource(R.drawable.patrol_check_false);
		}
		mHolder.patrol_check_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any value other than "1", null included, counts as unchecked, so the first tap
				// sets "1". After that, taps alternate "1" → "0" → "1".
				if ("1".equals(check.getIsChecked())) {
					check.setIsChecked("0");
				}else {
					check.setIsChecked("1");
				}
				callBack.checkItemCallBack(check.getIsChecked(), position);
			}
		});
	}

	public class VoucherOtherViewHolder {
		ImageView patrol_check_key;
		TextView patrol_check_key_text;
		LinearLayout patrol_check_layout;
	}
}
