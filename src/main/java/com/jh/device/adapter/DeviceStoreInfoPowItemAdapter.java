/*
 * Shows only the legend picture of each Device in a RecyclerView. It reuses the layout of the
 * equipment item. The text view is looked up in the holder but is not set during binding. setData
 * replaces the adapter's own list and refreshes the view.
 */
package com.jh.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.device.model.Device;
import com.jh.device.utils.PatrolImageLoadUtils;
import com.jh.device.view.CustomTextView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 *   各种图标的 列表适配器
 */
public class DeviceStoreInfoPowItemAdapter extends RecyclerView.Adapter<DeviceStoreInfoPowItemAdapter.ViewHolder> {

	private List<Device> otherList = new ArrayList<Device>();
	private Context context = null;

	public DeviceStoreInfoPowItemAdapter(Context mcontext) {
		this.context = mcontext;
	}

	/**
	 * The argument must not be null, because addAll throws NullPointerException on a null
	 * collection.
	 */
	public void setData(List<Device> mOtherList) {
		if (otherList != null)
			otherList.clear();
		otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but without attaching gives the item the parent's layout
		// params; RecyclerView attaches the item itself.
		View v = LayoutInflater.from(context).inflate(R.layout.fragment_device_records_list_equipment_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		final Device result = otherList.get(position);
		// An empty legend picture clears the recycled icon.
		if (!TextUtils.isEmpty(result.getLegendPic())) {
			PatrolImageLoadUtils.loadImage(holder.device_icon,result.getLegendPic());
		} else {
			holder.device_icon.setImageURI((android.net.Uri) null);
		}
	}



	@Override
	public int getItemCount() {
		return otherList.size();
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so the adapter provides no stable ids.
		return 0;
	}

	/**
	 * The views are looked up once when the holder is created and reused on every bind.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public CustomTextView device_text;
		public SimpleDraweeView device_icon;

		public ViewHolder(View itemView) {
			super(itemView);
			device_text= (CustomTextView) itemView.findViewById(R.id.device_text);
			device_icon = (SimpleDraweeView) itemView.findViewById(R.id.device_icon);
		}
	}
}
