/*
 * Shows the legend of each Device, its name and picture, in a RecyclerView that uses the same item
 * layout as the equipment strip. setData replaces the adapter's own list and refreshes the view.
 * In binding, the legend name goes into the text view, the typeface is reset, and the picture is
 * loaded or cleared.
 */
package com.jh.device.adapter;

import android.content.Context;
import android.net.Uri;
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
 *  设备图例名称 和 图标 的 列表适配器
 */
public class DeviceStoreListExamAdapter extends RecyclerView.Adapter<DeviceStoreListExamAdapter.ViewHolder> {

	private List<Device> otherList = new ArrayList<Device>();
	private Context context = null;

	public DeviceStoreListExamAdapter(Context mcontext) {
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
		holder.device_text.setText(result.getLegendName());
		// A null typeface resets the text to the default typeface on every bind.
		holder.device_text.setTypeface(null);
		
		// With no legend picture the recycled icon is cleared.
		if (!TextUtils.isEmpty(result.getLegendPic())) {
			PatrolImageLoadUtils.loadImage(holder.device_icon,result.getLegendPic());
		} else {
			holder.device_icon.setImageURI((Uri) null);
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
			device_text = (CustomTextView) itemView.findViewById(R.id.device_text);
			device_icon = (SimpleDraweeView) itemView.findViewById(R.id.device_icon);
		}
	}
}
