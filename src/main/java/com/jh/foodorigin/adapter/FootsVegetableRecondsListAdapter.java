/*
 * Binds a list of FoodsPurchaseReconds to rows built from the vegetable record item layout, which
 * has name and supplier TextViews. Rows are inflated only when no recycled view is offered, and
 * their views are cached in a holder kept in the view's tag. The list reference comes from the
 * constructor or setListData and is read directly.
 */
package com.jh.foodorigin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.foodorigin.model.FoodsPurchaseReconds;
import com.pelmedor.commonlib.R;

import java.util.List;

public class FootsVegetableRecondsListAdapter extends BaseAdapter{
	/**
	 * The caller's list reference, not a copy: counts and rows follow whatever that list holds
	 * when the view asks.
	 */
	private List<FoodsPurchaseReconds> otherList = null;
	private Context context = null;
	
	public FootsVegetableRecondsListAdapter(List<FoodsPurchaseReconds> motherList,Context mcontext){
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
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}
	
	public void setListData(List<FoodsPurchaseReconds> motherList){
		otherList = motherList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		 // The two TextViews are looked up only when a row is first inflated; recycled rows get
		 // them back from the tag.
		 if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(
						R.layout.fragment_foods_vegetable_records_list_item, null);
			 mHolder = new VoucherOtherViewHolder();
			 
			 mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
			 mHolder.foods_record_business = (TextView) convertView.findViewById(R.id.foods_record_business);
			 convertView.setTag(mHolder);
	        } else {
	        	mHolder = (VoucherOtherViewHolder) convertView.getTag();
	        }
		    FoodsPurchaseReconds check = otherList.get(position);
	        updateUi(mHolder,check);
		 return convertView;
	}
	
	private void updateUi(VoucherOtherViewHolder mHolder,FoodsPurchaseReconds reconds){
		
	}
	
	public class VoucherOtherViewHolder {
		TextView foods_record_name;
		TextView foods_record_business;
	}

}
