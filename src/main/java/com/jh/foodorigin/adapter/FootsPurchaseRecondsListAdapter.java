/*
 * Binds a list of FoodsPurchase records to list rows. Each row shows food name, date, unit price,
 * quantity, subtotal and supplier. A row view is inflated once, its six TextViews are cached in a
 * holder stored as the view's tag, and recycled views reuse that holder. The adapter reads the
 * list it was given directly, so changes to that list appear the next time rows are drawn.
 */
package com.jh.foodorigin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.foodorigin.model.FoodsPurchase;
import com.jh.foodorigin.utils.FoodsJavaUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public class FootsPurchaseRecondsListAdapter extends BaseAdapter{
	/**
	 * Shares the caller's list reference, so getCount and getView follow later changes to that
	 * list.
	 */
	private List<FoodsPurchase> otherList = null;
	private Context context = null;
	
	public FootsPurchaseRecondsListAdapter(List<FoodsPurchase> motherList,Context mcontext){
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
	
	/**
	 * Swaps only the reference; nothing here makes the list view redraw.
	 */
	public void setListData(List<FoodsPurchase> motherList){
		otherList = motherList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		 if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(
						R.layout.fragment_foods_purchase_records_list_item, null);
			 mHolder = new VoucherOtherViewHolder();
			 
			 mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
			 mHolder.foods_record_time = (TextView) convertView.findViewById(R.id.foods_record_time);
			 mHolder.foods_record_danjia = (TextView) convertView.findViewById(R.id.foods_record_danjia);
			 mHolder.foods_record_shuliang = (TextView) convertView.findViewById(R.id.foods_record_shuliang);
			 mHolder.foods_record_sum = (TextView) convertView.findViewById(R.id.foods_record_sum);
			 mHolder.foods_record_business = (TextView) convertView.findViewById(R.id.foods_record_business);
			 convertView.setTag(mHolder);
	        } else {
	        	mHolder = (VoucherOtherViewHolder) convertView.getTag();
	        }
		    FoodsPurchase check = otherList.get(position);
	        updateUi(mHolder,check);
		 return convertView;
	}
	
	private void updateUi(VoucherOtherViewHolder mHolder,FoodsPurchase reconds){
		 mHolder.foods_record_name.setText(reconds.getFoodName());
		 mHolder.foods_record_time.setText(reconds.getSubDateStr());
		 // Unit price and total price are turned into strings by concatenation before toWan, while
		 // quantity is passed directly; each is prefixed with its label.
		 mHolder.foods_record_danjia.setText("单价："+FoodsJavaUtils.toWan(""+reconds.getUnitPrice(), true));
		 mHolder.foods_record_shuliang.setText("采购量："+FoodsJavaUtils.toWan(reconds.getQuantity(), true));
		 mHolder.foods_record_sum.setText("小计："+FoodsJavaUtils.toWan(""+reconds.getTotalPrice(), true));
		 mHolder.foods_record_business.setText(reconds.getSupplierName());
	}
	
	public class VoucherOtherViewHolder {
		TextView foods_record_name;
		TextView foods_record_time;
		TextView foods_record_danjia;
		TextView foods_record_shuliang;
		TextView foods_record_sum;
		TextView foods_record_business;
	}

}
