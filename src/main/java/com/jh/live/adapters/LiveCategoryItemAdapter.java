/*
 * Shows category rows as a picture at a fixed height of half the screen width, with an overlay
 * view of the same size and the name prefixed by "#". refreshData replaces the data and addData
 * appends to it. getView reuses row views through a ViewHolder kept in each view's tag.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResCategoryDto;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryItemAdapter extends BaseAdapter {
	
	private List<ResCategoryDto> mDatas;
	private LayoutInflater mInflater;
	private int mItemHeight;
	private RelativeLayout.LayoutParams mItemParams;
	
	public LiveCategoryItemAdapter(Context context) {
		mDatas = new ArrayList<ResCategoryDto>();
		mInflater = LayoutInflater.from(context);
		int sw = ViewUtils.getScreenWidth(context);
		// This is integer arithmetic: a 1080 px wide screen gives 540, and a 1081 px one also
		// gives 540. The height is computed once here, so a later change in screen width is not
		// picked up.
		mItemHeight = sw*1/2;
	}

	/**
	 * 刷新数据
	 * 
	 * @param datas
	 */
	public void refreshData(List<ResCategoryDto> datas) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();

	}
	
	public void addData(List<ResCategoryDto> datas) {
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
	public ResCategoryDto getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResCategoryDto dto = getItem(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();	
			convertView = mInflater.inflate(R.layout.layout_live_list_category_item, null);
			holder.sdv_live_category_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_category_img);
			holder.v_category_float = convertView.findViewById(R.id.v_category_float);
			holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The layout params object is taken from the first bound row's image, which must sit in a
		// RelativeLayout for the cast to work. That one object is then assigned to the image and
		// overlay of every row.
		if (mItemParams == null) {
			mItemParams = (RelativeLayout.LayoutParams) holder.sdv_live_category_img.getLayoutParams();
			mItemParams.height = mItemHeight;
		}
		// A freshly inflated view reports height 0 before layout, so new rows always get the
		// params; rows already measured at the target height skip the call.
		if (holder.sdv_live_category_img.getHeight() != mItemHeight) {
			holder.sdv_live_category_img.setLayoutParams(mItemParams);
			holder.v_category_float.setLayoutParams(mItemParams);
		}
		String image = dto.getCategoryIcon(); 
		Uri uri_store = null;
		if( image != null ) {
			uri_store = Uri.parse(image);
		}
		holder.sdv_live_category_img.setImageURI(uri_store);
		holder.tv_category_name.setText("#" + dto.getCategoryName());
		return convertView;
	}
	
	private class ViewHolder {
		SimpleDraweeView sdv_live_category_img;
		View v_category_float;
		TextView tv_category_name;
	}
}
