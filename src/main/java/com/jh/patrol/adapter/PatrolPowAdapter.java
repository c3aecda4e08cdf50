/*
 * Shows a list of strings, one TextView per row, and reuses rows through the holder kept in the
 * view tag. changeList swaps the backing list reference, and the caller must then call
 * notifyDataSetChanged for the rows to change.
 */
package com.jh.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolPowAdapter extends BaseAdapter {
	private List<String> otherList = null;
	private Context context = null;
	private int flag = 1;
	
	public PatrolPowAdapter(List<String> motherList, Context mcontext, int flag) {
		otherList = motherList;
		context = mcontext;
		this.flag = flag;
	}
	public void changeList(List<String> list){
		otherList = list;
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

	public View getView(int position, View view, ViewGroup parent) {

		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.patrol_check_result_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_result_item_text = (TextView) view.findViewById(R.id.patrol_result_item_text);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		// The text is set on every bind because a recycled row still holds the previous row's
		// string.
		updateUi(mHolder,otherList.get(position));
		
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,String text) {
		mHolder.patrol_result_item_text.setText(text);
	}
	
	public class VoucherOtherViewHolder {
		TextView patrol_result_item_text;
	}

}
