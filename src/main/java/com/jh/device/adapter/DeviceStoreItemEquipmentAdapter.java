/*
 * Fills the horizontal strip of devices under one group row. Each item shows the device value with
 * its unit, coloured by state, along with its legend picture. DeviceStoreItemAdapter creates a new
 * instance for every group it binds. setData replaces the adapter's own list and refreshes the
 * view.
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
 *   设备的 一排数据适配器
 */
public class DeviceStoreItemEquipmentAdapter extends RecyclerView.Adapter<DeviceStoreItemEquipmentAdapter.ViewHolder> {

	private List<Device> otherList = new ArrayList<Device>();
	private Context context = null;

	public DeviceStoreItemEquipmentAdapter(Context mcontext) {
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
		View v = LayoutInflater.from(context).inflate(R.layout.fragment_device_records_list_equipment_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		final Device result = otherList.get(position);
		// Value and unit are joined as strings, for example value 45 and unit "%" give "45%".
		holder.device_text.setText(result.getDeviceValue()+result.getUnit());
		// State "1" uses device_color_88889C; any other state, null included, uses
		// device_color_FF7347.
		holder.device_text.setTextColor(context.getResources().getColor("1".equals(result.getState())?R.color.device_color_88889C:R.color.device_color_FF7347));
		// An empty picture clears the recycled icon.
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
