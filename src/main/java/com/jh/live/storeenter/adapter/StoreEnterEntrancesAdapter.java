/*
 * Feeds an AdapterView with entrance entries, each row an icon loaded by URI and a name.
 * refreshData replaces the data, addData appends it, and clearData empties it without notifying.
 * Rows reuse inflated views through a ViewHolder stored as the view's tag.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.storeenter.dto.entity.StoreEnterEntranceDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreEnterEntrancesAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<StoreEnterEntranceDto> mDatas;
	
	public StoreEnterEntrancesAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<StoreEnterEntranceDto>();
	}
	
	/**
	 * The view is not told of this change until a later notify or addData.
	 */
	public void clearData() {
		mDatas.clear();
	}
	
	/**
	 * Always notifies, so null or empty input leaves an empty list on screen.
	 */
	public void refreshData(List<StoreEnterEntranceDto> datas) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		if (null != datas && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	public void addData(List<StoreEnterEntranceDto> datas){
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
			convertView = mInflater.inflate(R.layout.item_storeenter_entrances, null);
			holder.entranceIcon = (SimpleDraweeView) convertView.findViewById(R.id.se_entrance_icon);
			holder.entranceName = (TextView) convertView.findViewById(R.id.se_entrance_name);
			convertView.setTag(holder);
		}else{
			// A recycled view already carries its holder, so findViewById runs only once per
			// inflated row.
			holder = (ViewHolder) convertView.getTag();
		}
		StoreEnterEntranceDto dto = mDatas.get(position);
		// A null icon string clears the image instead of being parsed.
		holder.entranceIcon.setImageURI(dto.getIcon() != null ? Uri.parse(dto.getIcon()) : null);
		holder.entranceName.setText(dto.getName());
		return convertView;
	}
	
	private class ViewHolder{
		SimpleDraweeView entranceIcon;
		TextView entranceName;
	}

}
