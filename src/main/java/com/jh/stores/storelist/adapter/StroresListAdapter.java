/*
 * Backs the store list with one row per store showing picture, name, address, a phone summary and,
 * when location is known, the distance text. Data enters through addListData, which clears the
 * adapter's list and copies the given stores in, both from the constructor and from
 * notifyDataChanged. Every row's phone text carries its position as a tag and shares one click
 * listener, which reads the tag back to find the store. isGetLocation is read on each getView, so
 * callers set it before notifying.
 */
package com.jh.stores.storelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.stores.storelist.dto.PhoneSDTO;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.StoresDialog;
import com.jh.stores.utils.StoresUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店list的适配器
 * 
 */
public class StroresListAdapter extends BaseAdapter {

	private List<StoreSDTO> stores;
	private LayoutInflater inflater;
	/**
	 * Set from outside through setGetLocation; decides whether each row shows or hides its
	 * distance view.
	 */
	private boolean isGetLocation = false;// 是否获取到用户位置信息
	/**
	 * Kept for image loading and for the dialog or call started by the click listener.
	 */
	private Context context;

	public boolean isGetLocation() {
		return isGetLocation;
	}

	public void setGetLocation(boolean isGetLocation) {
		this.isGetLocation = isGetLocation;
	}

	/**
	 * 替换list中的数据并刷新
	 * 
	 * @param list
	 */
	public void notifyDataChanged(List<StoreSDTO> list) {
		addListData(list);
		notifyDataSetChanged();
	}

	/**
	 * 清空list后添加多条数据
	 * 
	 * @param list
	 */
	private void addListData(List<StoreSDTO> list) {
		if (stores == null) {
			stores = new ArrayList<StoreSDTO>();
		}
		// Replaces rather than appends; the fragment passes its whole accumulated list each time.
		stores.clear();
		stores.addAll(list);
	}

	public StroresListAdapter(Context context, List<StoreSDTO> stores) {
		this.context = context;
		addListData(stores);
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}

	}

	@Override
	public int getCount() {
		return stores != null ? stores.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return stores == null || stores.size() == 0 ? null : stores
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh = null;
		if (convertView == null) {
			vh = new ViewHodler();
			convertView = inflater.inflate(R.layout.stores_item, null);
			vh.image = (ImageView) convertView
					.findViewById(R.id.stores_image);
			vh.name = (TextView) convertView.findViewById(R.id.stores_name);
			vh.address = (TextView) convertView.findViewById(R.id.stores_address);
			vh.phones = (TextView) convertView.findViewById(R.id.stores_phone);
			vh.distance = (TextView) convertView.findViewById(R.id.stores_distance);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodler) convertView.getTag();
		}
		// stores_defult is passed to the loader as the fallback image resource.
		ImageLoader.load(context, vh.image, stores.get(position).getPicPath(),R.drawable.stores_defult);
		vh.name.setText(stores.get(position).getStoreName());
		vh.address.setText(stores.get(position).getAddress());
		// A store may have no phones: a null list or an empty list leaves the phone text blank.
		List<PhoneSDTO> phones = stores.get(position).getPhone();
		if(phones == null || phones.isEmpty()){
			vh.phones.setText("");
		}else if(phones.size() >1){
			vh.phones.setText(phones.get(0).getPhoneNumber()+" 等"+phones.size()+"个号码");
		}else{
			vh.phones.setText(phones.get(0).getPhoneNumber());
		}
		// Rebound each time because a recycled row moves to a new position; onClick reads this tag
		// to find the store.
		vh.phones.setTag(position);
		// GONE rather than INVISIBLE, so the row takes no space for the distance.
		if(isGetLocation){
			vh.distance.setVisibility(View.VISIBLE);
			vh.distance.setText(stores.get(position).getRealDistance());
		}else{
			vh.distance.setVisibility(View.GONE);
		}
		setListener(vh);
		return convertView;
	}

	private void setListener(ViewHodler vh) {
		vh.phones.setOnClickListener(onClick);
	}
	/**
	 * One listener serves all rows and looks the store up at click time, so it sees the list as it
	 * is when clicked. Several numbers open StoresDialog with the list; a single number goes
	 * straight to StoresUtils.callMethods.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position=(Integer) v.getTag();
			List<PhoneSDTO> getTel = stores    
					.get(position).getPhone();
			// A null or empty phone list makes the click do nothing.
			if (getTel != null && !getTel.isEmpty()) {    
				if (getTel.size() > 1) {    
					StoresDialog dialog = new StoresDialog(context, getTel, true);
					dialog.show();   
					}else {
						StoresUtils.callMethods(context,
								getTel.get(0).getPhoneNumber());
					} 
			}
		}
	};
	public class ViewHodler {
		ImageView image;
		TextView name;
		TextView address;
		TextView phones;
		TextView distance;
	}

}
