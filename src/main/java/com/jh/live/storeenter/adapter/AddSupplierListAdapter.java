/*
 * Backs a ListView of supplier licence entries; each row shows the supplier name, the licence name
 * and the licence image, with a delete icon. Rows come from refreshData, which replaces them, or
 * addData, which appends them, and both notify the view; clearData only empties the list. A click
 * on a delete icon reports the row's position to the listener set with setItemListener.
 * setIsForbidView disables those icons from the next binding.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.storeenter.dto.entity.SupplierList;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AddSupplierListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Must be set before any delete icon is clicked, because the shared click listener calls it
	 * directly.
	 */
	private deleteItemClickListener itemListener;
	private List<SupplierList> mDatas;
	/**
	 * When true, delete icons are bound disabled; it is read on each getView.
	 */
	private boolean isForBidView;
	public AddSupplierListAdapter(Context context) {
		this.context = context;
		mDatas = new ArrayList<SupplierList>();
	}
	
	public void setItemListener(deleteItemClickListener itemListener){
		this.itemListener = itemListener;
	}
	
	
	/**
	 * Does not notify the view, so the list is not told of the change until a later notify or
	 * addData.
	 */
	public void clearData() {
		mDatas.clear();
	}
	
	/**
	 * Replaces all rows and always notifies; null or empty input leaves the list empty.
	 */
	public void refreshData(List<SupplierList> datas) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		if (null != datas && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	
	public void addData(List<SupplierList> datas){
		// Null or empty input changes nothing and sends no notification.
		if(datas != null && datas.size() != 0){
			mDatas.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_supplier_list, null);
			holder.item_supplier_type = (TextView) convertView.findViewById(R.id.item_supplier_type);
			holder.item_supplier_name = (TextView) convertView.findViewById(R.id.item_supplier_name);
			holder.item_supplier_defaul_image = (SimpleDraweeView) convertView.findViewById(R.id.item_supplier_defaul_image);
			holder.iv_delete_upload_supplier = (ImageView) convertView.findViewById(R.id.iv_delete_upload_supplier);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		SupplierList supplierList = mDatas.get(position);
		String defaulImg = supplierList.getLicImage();
		// The delete icon shows only for rows with a licence image; rows without one get the
		// bundled default image and no icon.
		if(!TextUtils.isEmpty(defaulImg)){
			holder.iv_delete_upload_supplier.setVisibility(View.VISIBLE);
			holder.item_supplier_defaul_image.setImageURI(defaulImg !=null?Uri.parse(defaulImg):null);
		}else{
			holder.iv_delete_upload_supplier.setVisibility(View.GONE);
			holder.item_supplier_defaul_image.setImageResource(R.drawable.supplier_default_img);
		}
		if(isForBidView){
			holder.iv_delete_upload_supplier.setEnabled(false);
		}else{
			holder.iv_delete_upload_supplier.setEnabled(true);
		}
		// The position is stored on the icon at every bind, so a recycled row reports the position
		// it currently shows, not the one it was inflated for.
		holder.iv_delete_upload_supplier.setTag(position);
		holder.iv_delete_upload_supplier.setOnClickListener(listener);
		holder.item_supplier_type.setText(supplierList.getSupName());
		holder.item_supplier_name.setText(supplierList.getLicName());
		return convertView;
	}
	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads the position tag set in getView; the cast depends on that tag being an
			// Integer.
			int position=(int) v.getTag();
			itemListener.deleteItem(position);
			
		}
	};
	
	/**
	 * Affects rows bound afterwards; rows already on screen keep their state until they are bound
	 * again.
	 */
	public void setIsForbidView(boolean isForBidView){
		this.isForBidView = isForBidView;
	}
	
	class ViewHolder{
		private TextView item_supplier_type;
		private TextView item_supplier_name;
		private ImageView iv_delete_upload_supplier;
		private SimpleDraweeView item_supplier_defaul_image;
	}
	
	
	/**
	 * 条目删除
	 *
	 */
	public interface deleteItemClickListener{
		public void deleteItem(int position);
	}
	
}
