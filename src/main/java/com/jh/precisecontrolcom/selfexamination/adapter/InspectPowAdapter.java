/*
 * Fills a ListView with plain strings, one TextView per row, and reuses inflated rows through a
 * holder kept in the view tag.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

import java.util.List;

public class InspectPowAdapter extends BaseAdapter {


	private Context context = null;
	private List<String> otherList = null;



	public InspectPowAdapter(List<String> motherList,Context mcontext){
		this.otherList = motherList;
		this.context = mcontext;

	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the ListView to
	 * show the new rows.
	 */
	public void changeList(List<String> mList) {
		this.otherList = mList;
	}

	@Override
	public int getCount() {
		// The list must be non-null here, since size() is called on it directly.
		return otherList.size();
	}



	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// with setTag is read back.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.inspect_self_pow_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_result_item_text = (TextView) convertView.findViewById(R.id.patrol_result_item_text);
			convertView.setTag(mHolder);
		}else{
			mHolder = (InspectPowAdapter.VoucherOtherViewHolder) convertView.getTag();
		}
		updateUi0(mHolder,otherList.get(position));
		return convertView;
	}


	private void updateUi0(VoucherOtherViewHolder mHolder,String check){
		mHolder.patrol_result_item_text.setText(check);
	}



	public class VoucherOtherViewHolder {

		TextView patrol_result_item_text;
	}

}
