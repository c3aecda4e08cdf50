/*
 * Binds device records to rows that show a serial, a channel number and an added or not-added
 * status label, and passes taps on that label to a listener given at construction. Records only
 * accumulate, through addDatas. Rows are recycled through a ViewHolder kept in each row view's
 * tag.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResEZiveDeviceDataDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class EZiveDeviceAdapter extends BaseAdapter {
	private List<ResEZiveDeviceDataDto> mDatas = new ArrayList<ResEZiveDeviceDataDto>();
	private LayoutInflater mInflater;
	private Context mContext;
	private IOnAddButtonClickListener mAddBtnClick;
	
	public EZiveDeviceAdapter(Context context, IOnAddButtonClickListener onAddButtonClickListener){
		mContext = context;
		mAddBtnClick = onAddButtonClickListener;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Appends to the current rows rather than replacing them; a null or empty list is ignored and
	 * triggers no redraw.
	 */
	public void addDatas(List<ResEZiveDeviceDataDto> list) {
		if (list != null && list.size() > 0) {
			mDatas.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResEZiveDeviceDataDto getItem(int location) {
		return mDatas.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ezive_device, null);
			holder = new ViewHolder();
			holder.tv_sn = (TextView) convertView.findViewById(R.id.tv_sn);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ResEZiveDeviceDataDto itemData = getItem(position);
		holder.tv_sn.setText(itemData.getDeviceSerial());
		// Concatenating with an empty string turns the numeric channel into text, so setText gets
		// a character sequence instead of an int that would be read as a resource id.
		holder.tv_num.setText(""+itemData.getChannelNo());
		String txtStatus = mContext.getString(R.string.lbl_is_not_added);
		// Added devices get a grey label and not-added ones a blue label; both branches set a
		// colour because a recycled row may carry the other state.
		if (itemData.isAdded()) {
			txtStatus = mContext.getString(R.string.lbl_is_added);
			holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
		}else{
			holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_2D92FF));
		}
		holder.tv_status.setText(txtStatus);
		// The record is stored on the status view so the listener, which only receives that
		// TextView, can read it back from the view's tag.
		holder.tv_status.setTag(itemData);
		holder.tv_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAddBtnClick != null) {
					mAddBtnClick.onAddButtonClick((TextView)v);
				}
			}
		});
		return convertView;
	}
	
	private class ViewHolder{
		TextView tv_sn;
		TextView tv_num;
		TextView tv_status;
	}
	
	public interface IOnAddButtonClickListener {
		
		public void onAddButtonClick(TextView view);
	}
}
