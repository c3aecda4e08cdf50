/*
 * Fills a list view with supplier rows, each showing a licence image, the supplier name and the
 * licence name. refreshData replaces the rows and addData appends to them; both call
 * notifyDataSetChanged. getView inflates a row only when there is no view to reuse, caches its
 * views in a ViewHolder stored as the tag, and rebinds every field on each call. A recycled row
 * therefore keeps nothing from its previous supplier.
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

public class SupplierBussinessInfoAdapter extends BaseAdapter{
	/**
	 * Adapter-owned copy; callers' lists are copied in, never kept.
	 */
	private List<SupplierList> mDatas;
	private Context context;
	

	public SupplierBussinessInfoAdapter(Context context) {
		this.context = context;
		mDatas = new ArrayList<SupplierList>();
	}

	public void clearData()
	{
		mDatas.clear();
	}
	
	/**
	 * A null or empty argument clears the rows but still redraws.
	 */
	public void refreshData(List<SupplierList> datas) 
	{

		if (mDatas.size() > 0) {
			mDatas.clear();
		}

		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}

		notifyDataSetChanged();
	}
	/**
	 * 加载更多
	 * @param datas
	 */
	 public void addData(List<SupplierList> datas) {
		 // Nothing to add means no redraw.
		 if (datas == null || datas.size() == 0) {
			 return;
		 }

		 mDatas.addAll(datas);
		 notifyDataSetChanged();
	 }

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// A new inflater is fetched from the context for each new row; reused rows skip this.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_supplier_list, null);
			holder.item_supplier_type = convertView.findViewById(R.id.item_supplier_type);
			holder.item_supplier_name = convertView.findViewById(R.id.item_supplier_name);
			holder.item_supplier_defaul_image = convertView.findViewById(R.id.item_supplier_defaul_image);
			holder.iv_delete_upload_supplier = convertView.findViewById(R.id.iv_delete_upload_supplier);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SupplierList supplierList = mDatas.get(position);
		String defaulImg = supplierList.getLicImage();
		// An empty or null licImage shows the default photo drawable instead. Because both
		// branches set the image, a reused row never shows the previous supplier's image.
		if (!TextUtils.isEmpty(defaulImg)) {
			Uri uri = null;
			if (defaulImg != null) {
				uri = Uri.parse(defaulImg);
			}
			// The SimpleDraweeView loads the image from the parsed URI string.
			holder.item_supplier_defaul_image.setImageURI(uri);
		}else
		{
			holder.item_supplier_defaul_image.setImageResource(R.drawable.mine_device_default_photo);
		}
		// The delete icon is hidden on every bind, so this list never offers removal.
		holder.iv_delete_upload_supplier.setVisibility(View.GONE);
		// The supplier name goes into the view with id item_supplier_type, and the licence name
		// into item_supplier_name.
		holder.item_supplier_type.setText(supplierList.getSupName());
		holder.item_supplier_name.setText(supplierList.getLicName());
		return convertView;
	}
	
	class ViewHolder
	{
		private SimpleDraweeView item_supplier_defaul_image;
		private TextView item_supplier_type, item_supplier_name;
		private ImageView iv_delete_upload_supplier;
	}

}
