/*
 * Lists devices in a ListView, one row per IntelligenceDevice, showing its name, value with unit,
 * range, state name and a prompt chosen by state. setData replaces the adapter's own list and
 * refreshes the view. Rows are recycled through a view holder kept in each view's tag. The edit
 * flag is fixed at construction and applies to every row. With editing on, the delete button
 * reports the device id and position to the IDeviceDeleteListener, and the settings button opens
 * DeviceBindActivity in modify mode. With editing off, both buttons are hidden.
 */
package com.jh.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.device.activity.DeviceBindActivity;
import com.jh.device.interfaces.IDeviceDeleteListener;
import com.jh.device.model.IntelligenceDevice;
import com.jh.device.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 *   列表适配器
 */
public class DeviceListAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter and never reassigned, so it is never null; setData copies the caller's
	 * elements into it rather than keeping the caller's list.
	 */
	private List<IntelligenceDevice> otherList = new ArrayList<IntelligenceDevice>();
	private Context context = null;
	private IDeviceDeleteListener deviceDeleteListener;
    /**
     * Set only in the constructor, so every row of one adapter shares the same edit mode.
     */
    private boolean isEdit = true;
    
	public DeviceListAdapter(Context mcontext,IDeviceDeleteListener mDeviceDeleteListener,boolean edit) {
		this.context = mcontext;
		this.deviceDeleteListener = mDeviceDeleteListener;
		this.isEdit = edit;
	}

	/**
	 * A null argument leaves the list empty; the view is refreshed in either case.
	 */
	public void setData(List<IntelligenceDevice> mOtherList) {
		if (otherList != null)
			otherList.clear();
		if (mOtherList != null) 
			otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter provides no stable ids.
		return 0;
	}

	@Override
	public int getCount() {
		if (otherList == null) {
			return 0;
		} else {
			return otherList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup pView) {

		VoucherOtherViewHolder mHolder = null;
		if (convertView == null) {
			// The view is inflated without a parent, so layout params come from the list when the
			// view is added to it.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_device_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			
			mHolder.device_title = (TextView) convertView.findViewById(R.id.device_title);
			mHolder.device_num = (TextView) convertView.findViewById(R.id.device_num);
			mHolder.device_range = (TextView) convertView.findViewById(R.id.device_range);
			mHolder.device_status = (TextView) convertView.findViewById(R.id.device_status);
			mHolder.device_des = (TextView) convertView.findViewById(R.id.device_des);
			mHolder.device_del = (ImageView) convertView.findViewById(R.id.device_del);
			mHolder.device_setting = (ImageView) convertView.findViewById(R.id.device_setting);
			
			mHolder.device_icon = (SimpleDraweeView) convertView.findViewById(R.id.device_icon);

			// The holder is stored in the tag so that recycled rows skip the findViewById lookups.
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
         
		//开始赋值
		final IntelligenceDevice check=otherList.get(position);
		updateUi(mHolder,check,position);	
		return convertView;
	}

	/**
	 *  开始赋值
	 */
	private void updateUi(VoucherOtherViewHolder holder, final IntelligenceDevice device, final int position) {
		holder.device_title.setText(device.getName());
		// Value and unit are joined as strings, for example value 26 and unit "%" give "26%".
		holder.device_num.setText(device.getDeviceValue()+ device.getUnit());
		holder.device_range.setText(device.getCordon());
		holder.device_status.setText(device.getStateName());
		// Only state "1" counts as normal; any other state, null included, shows the abnormal
		// prompt, and the colour below follows the same test.
		holder.device_des.setText("1".equals(device.getState())?device.getNormalPrompt():device.getAbnormalPrompt());
		holder.device_des.setTextColor(context.getResources().getColor("1".equals(device.getState())?R.color.device_grey_mod_color:R.color.device_color_D93C3D));
		
		// With no picture the recycled row's image is cleared.
		if (!TextUtils.isEmpty(device.getPic())) {
			 PatrolImageLoadUtils.loadImage(holder.device_icon,device.getPic());
		 } else {
			 holder.device_icon.setImageURI((Uri) null);
		 }
		if (isEdit) {
			// Listeners are set again on every bind, so a recycled row always acts on the device
			// and position it is currently showing.
			holder.device_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						deviceDeleteListener.deleteDevice(device.getId(),position);
				}
			});
			
			holder.device_setting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent tent = new Intent(context, DeviceBindActivity.class);
					tent.putExtra("storeId",device.getStoreId());
					// Passing the device as an extra requires IntelligenceDevice to be
					// Serializable or Parcelable for this call to compile.
					tent.putExtra("device",device);
					tent.putExtra("isModify", true);
					context.startActivity(tent);
				}
			});
			
		}else{
			// Rows are only ever hidden here, never shown again, which works because isEdit cannot
			// change after construction.
			holder.device_del.setVisibility(View.GONE);
			holder.device_setting.setVisibility(View.GONE);
		}
	}

	public class VoucherOtherViewHolder {
		public TextView device_title, device_num,device_range,device_status,device_des;
		public ImageView device_del ,device_setting;
		public SimpleDraweeView device_icon;
	}
}
