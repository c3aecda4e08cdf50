/*
 * Supplies ListView rows for a store list. Each row shows the name, address, licence code with its
 * expiry year, an inspection marker, a status badge and a community label. The adapter stores the
 * caller's list by reference. setListData replaces that list's contents in place, and
 * AddAllListData appends to it, for example when the next page arrives. getView reuses cached
 * holders through convertView tags, and updateUi rewrites every view on each bind so recycled rows
 * keep no stale state.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolStoreListReturnDto;

import java.util.List;

public class PatrolStoreListAdapter extends BaseAdapter {
	private List<PatrolStoreListReturnDto.RestStoreList> otherList = null;
	private Context context = null;

	public PatrolStoreListAdapter(
			List<PatrolStoreListReturnDto.RestStoreList> motherList, Context mcontext) {
		// The given list is stored, not copied, so later clear and addAll calls change the
		// caller's list too.
		otherList = motherList;
		context = mcontext;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView can be attached before any data
		// arrives.
		return otherList == null ? 0 : otherList.size();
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
	 * Description:设置数据
	 * **/
	public void setListData(List<PatrolStoreListReturnDto.RestStoreList> motherList){
		// With an existing list, its contents are swapped in place; with none, the argument
		// becomes the storage itself.
		if(otherList != null){
			otherList.clear();
			otherList.addAll(motherList);
		}else{
			otherList = motherList;
		}
		notifyDataSetChanged();
	}

	/**
	 * Description:添加所有数据到现有对象中
	 * **/
	public void AddAllListData(List<PatrolStoreListReturnDto.RestStoreList> motherList){
		// Appends after the current rows; if no list exists yet, the argument is adopted as the
		// whole list.
		if(otherList != null){
			otherList.addAll(motherList);
		}else{
			otherList = motherList;
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		// A new row inflates its layout and caches the looked-up views as the tag; a recycled row
		// fetches them back instead of calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_inspect_patrolnew_store_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.store_item_name = (TextView) convertView.findViewById(R.id.store_item_name);

			mHolder.store_item_status = (TextView) convertView.findViewById(R.id.store_item_status);

			mHolder.store_item_status_zheng = (ImageView) convertView.findViewById(R.id.store_item_status_zheng);

			mHolder.store_item_address = (TextView) convertView.findViewById(R.id.store_item_address);

			mHolder.store_item_time = (TextView) convertView.findViewById(R.id.store_item_time);

			mHolder.store_shequ_status = (TextView) convertView.findViewById(R.id.store_shequ_status);

			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}

		PatrolStoreListReturnDto.RestStoreList check = otherList.get(position);
		updateUi(mHolder,check);


		return convertView;
	}

	public class VoucherOtherViewHolder {
		TextView store_item_name;//商家名称
		TextView store_item_status;//状态
		ImageView store_item_status_zheng;//状态
		TextView store_item_address;//地址
		TextView store_item_time;//许可证日期
		TextView store_shequ_status;//社区食堂
	}

	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolStoreListReturnDto.RestStoreList reconds) {
		//商家名称
		mHolder.store_item_name.setText("");
		mHolder.store_item_name.invalidate();
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mHolder.store_item_name.getLayoutParams();
		lp2.weight = 1;
		lp2.width = 0;
		mHolder.store_item_name.setLayoutParams(lp2);
		mHolder.store_item_name.setText(reconds.getName());
		//地址
		mHolder.store_item_address.setText(reconds.getAddress());
		//许可证
		if(!TextUtils.isEmpty(reconds.getLicenseExpire())){
			// The row shows the licence code, then "(至", the first four characters of the expiry,
			// then "年有效)". An expiry that is non-empty but shorter than four characters makes
			// substring throw.
			mHolder.store_item_time.setText(reconds.getLicenceCode() + "(至" + reconds.getLicenseExpire().substring(0,4) + "年有效)");
		}else{
			mHolder.store_item_time.setText("");
		}
		// The marker image is shown only when the inspect status is exactly "0"; null or any other
		// value hides it.
		if("0".equals(reconds.getInspectStatus())){
			mHolder.store_item_status_zheng.setVisibility(View.VISIBLE);
		}else{
			mHolder.store_item_status_zheng.setVisibility(View.GONE);
		}
		//状态 0-正常 1-异常 其他-关闭
		String status = reconds.getStoreStatus();
		// A null status fails both equals checks and falls into the last branch, which uses the
		// same red border as the abnormal case but with grey text.
		if ("0".equals(status)) {
			mHolder.store_item_status.setBackgroundResource(R.drawable.border_patrol_check_greenlow_white);
			mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.self_inspect_76BD3D));
			mHolder.store_item_status.setText("正常");
		} else if ("1".equals(status)) {
			mHolder.store_item_status.setBackgroundResource(R.drawable.border_patrol_check_red_white_40);
			mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.self_inspect_E4393C));
			mHolder.store_item_status.setText("异常");
		}else{
			mHolder.store_item_status.setBackgroundResource(R.drawable.border_patrol_check_red_white_40);
			mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.self_inspect_999999));
			mHolder.store_item_status.setText("关闭");
		}

		// The community label is visible only for a non-empty community value; it is set on every
		// bind so recycled rows don't keep it.
		if(TextUtils.isEmpty(reconds.getCommunity())){
			mHolder.store_shequ_status.setVisibility(View.GONE);
		}else{
			mHolder.store_shequ_status.setVisibility(View.VISIBLE);
		}


	}
}
