/*
 * Shows store rows with a picture, a camera-status icon, a grade icon, view and like counts,
 * category, area, distance and a marker shown when the integral flag is 1. refreshData replaces
 * the row list, addData extends it and clearData empties it. getView reads each record through
 * getItem and fills a recycled ViewHolder, resetting each view on every bind so values from the
 * previous store do not leak through. setLevelImage turns grade strings into icons.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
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
import com.jh.live.tasks.dtos.IntegralStoreDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class IntegralStoreAdapter extends BaseAdapter {
	private List<IntegralStoreDto> mDatas;
	private LayoutInflater mInflater;

	public IntegralStoreAdapter(Context context) {
		mDatas = new ArrayList<IntegralStoreDto>();
		mInflater = LayoutInflater.from(context);
	}
	
	public void clearData() {
		// Does not call notifyDataSetChanged, so the list keeps its old row count until the caller
		// refreshes or adds data.
		mDatas.clear();
	}
	
	/**
	 * 刷新数据
	 * 
	 * @param datas
	 */
	public void refreshData(List<IntegralStoreDto> datas) {
		// Replaces rather than appends: with null or an empty list the adapter ends up empty and
		// still notifies, which clears the list on screen.
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();

	}
	
	public void addData(List<IntegralStoreDto> datas) {
		// Appends after the existing rows; null or empty input returns before notifying, so
		// nothing redraws.
		if( datas == null || datas.size() == 0 ) {
			return ;
		}
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public IntegralStoreDto getItem(int position) {
		// Positions at or past the end yield null instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralStoreDto dto = getItem(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();	
			convertView = mInflater.inflate(R.layout.item_inte_istore, null);
			holder.inte_istore_storeimg = (SimpleDraweeView) convertView.findViewById(R.id.inte_istore_storeimg);
			holder.inte_istore_camera = (ImageView) convertView.findViewById(R.id.inte_istore_camera);
			holder.inte_istore_storename = (TextView) convertView.findViewById(R.id.inte_istore_storename);
			holder.inte_istore_type = (TextView) convertView.findViewById(R.id.inte_istore_type);
			holder.inte_istore_iv_level = (ImageView) convertView.findViewById(R.id.inte_istore_iv_level);
			holder.inte_istore_tv_level_null = (TextView) convertView.findViewById(R.id.inte_istore_tv_level_null);
			holder.inte_istore_tv_watch = (TextView) convertView.findViewById(R.id.inte_istore_tv_watch);
			holder.inte_istore_tv_praise = (TextView) convertView.findViewById(R.id.inte_istore_tv_praise);
			holder.inte_istore_tv_category = (TextView) convertView.findViewById(R.id.inte_istore_tv_category);
			holder.inte_istore_tv_area = (TextView) convertView.findViewById(R.id.inte_istore_tv_area);
			holder.inte_istore_tv_distance = (TextView) convertView.findViewById(R.id.inte_istore_tv_distance);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a non-empty picture URL is parsed and loaded; null or blank values fall to the
		// placeholder branch.
		if( !TextUtils.isEmpty( dto.getStorePicUrl() ) ) {
			String image = dto.getStorePicUrl(); 
			Uri uri_store = null;
			if( image != null ) {
				uri_store = Uri.parse(image);
			}
			holder.inte_istore_storeimg.setImageURI(uri_store);
		} else {
			// The previous store's loaded image is cleared so the placeholder shows on recycled rows.
			holder.inte_istore_storeimg.getHierarchy().setPlaceholderImage(R.drawable.bg_store_list_default);
			holder.inte_istore_storeimg.setImageURI((Uri) null);
		}
				
		// Made visible first on every bind because a recycled row may have been hidden by an
		// earlier status of 4 or an unknown value.
		holder.inte_istore_camera.setVisibility(View.VISIBLE);
		// Status 1 selects the online icon and 2 the partly-online icon, while 3 keeps the same
		// icon as this default; 4 and any other value hide the view, though the default icon is
		// still assigned below.
		int cameraResource = R.drawable.icon_camera_no;//没有视频
		if (dto.getEquipmentStatus() == 1) {
			cameraResource = R.drawable.icon_camera;//有视频探头，在线
		}else if (dto.getEquipmentStatus() == 2) {
			cameraResource = R.drawable.icon_camera_part;//有视频探头，部分在线
		}else if (dto.getEquipmentStatus() == 3) {
			cameraResource = R.drawable.icon_camera_no;//有视频探头，不在线
		}else if (dto.getEquipmentStatus() == 4) {
			holder.inte_istore_camera.setVisibility(View.GONE);//没有视频探头
		}else {
			holder.inte_istore_camera.setVisibility(View.GONE);
		}
		holder.inte_istore_camera.setImageResource(cameraResource);
		holder.inte_istore_storename.setText(dto.getStoreName());

		// An empty grade shows the placeholder text view and hides the icon; a non-empty one does
		// the reverse.
		if (TextUtils.isEmpty(dto.getLevel())) {
			holder.inte_istore_tv_level_null.setVisibility(View.VISIBLE);
			holder.inte_istore_iv_level.setVisibility(View.GONE);
		}else {
			holder.inte_istore_tv_level_null.setVisibility(View.GONE);
			holder.inte_istore_iv_level.setVisibility(View.VISIBLE);
		}
		
		// Called for empty grades too; setLevelImage then does nothing, leaving the hidden icon's
		// old drawable in place.
		setLevelImage(holder.inte_istore_iv_level, dto.getLevel());
		holder.inte_istore_tv_watch.setText(String.valueOf(dto.getWatchNum()));
		holder.inte_istore_tv_praise.setText(String.valueOf(dto.getPraiseNum()));
		
		if (TextUtils.isEmpty(dto.getRestaurantType())) {
			// A missing restaurant type is shown as a fixed fallback label instead of a blank.
			holder.inte_istore_tv_category.setText("品类");
		}else {
			holder.inte_istore_tv_category.setText(dto.getRestaurantType());
		}

		// Only a flag value of exactly 1 shows the type marker; 0 or any other value hides it.
		if( dto.getIsIntergral() == 1) {
			holder.inte_istore_type.setVisibility(View.VISIBLE);
		} else {
			holder.inte_istore_type.setVisibility(View.GONE);
		}
		holder.inte_istore_tv_area.setText(dto.getArea());
		holder.inte_istore_tv_distance.setText(dto.getDistance());
		
		return convertView;
	}
	
	/**
	 * 设置等级图片
	 * @param img
	 * @param level
	 */
	private void setLevelImage(ImageView img, String level) {
		// Expects level as "letter|digit", e.g. "B|2" selects the b_2 icon; the letter is
		// case-insensitive, the digit is not. A value without "|" throws on the second index, and
		// unmatched pairs leave the image empty.
		if(!TextUtils.isEmpty(level)){
			String[] levelSplit = level.split("\\|");
			// Cleared first so that a recycled row does not keep a previous store's icon when the
			// pair matches none of the nine combinations.
			img.setImageDrawable(null);
			if (levelSplit[0].equalsIgnoreCase("a")) {
				if (levelSplit[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_a_1);
				}else if (levelSplit[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_a_2);
				}else if (levelSplit[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_a_3);
				}
			}else if (levelSplit[0].equalsIgnoreCase("b")) {
				if (levelSplit[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_b_1);
				}else if (levelSplit[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_b_2);
				}else if (levelSplit[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_b_3);
				}
			}else if (levelSplit[0].equalsIgnoreCase("c")) {
				if (levelSplit[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_c_1);
				}else if (levelSplit[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_c_2);
				}else if (levelSplit[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_c_3);
				}
			}
		}
	}
	
	/**
	 * Caches the eleven child views, looked up once per inflated row, so rebinding skips
	 * findViewById.
	 */
	private class ViewHolder {

		SimpleDraweeView inte_istore_storeimg;//店铺logo
		ImageView inte_istore_camera;//是否支持摄像头
		TextView inte_istore_type;//积分类型
		TextView inte_istore_storename;
		ImageView inte_istore_iv_level;
		TextView inte_istore_tv_level_null;//空的等级，没有等级的时候显示
		TextView inte_istore_tv_watch;//浏览次数
		TextView inte_istore_tv_praise;//点赞次数
		TextView inte_istore_tv_category;//餐厅类别
		TextView inte_istore_tv_area;
		TextView inte_istore_tv_distance;
	}
}
