/*
 * Binds tab labels to rows that split the screen width evenly, and marks the selected tab with a
 * coloured label and a visible indicator view. refreshData replaces the tabs and recomputes the
 * shared width, and setSelected moves the single selection. getView applies the width and
 * selection state to each recycled row.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.util.DensityUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailBottomTabAdapter extends BaseAdapter {

	private List<ResExtInfosDto> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;
	private int mItemWidth;

	public LiveDetailBottomTabAdapter(Context context) {
		this.mContext = context;
		mDatas = new ArrayList<ResExtInfosDto>();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新数据
	 * 
	 * @param datas
	 */
	public void refreshData(List<ResExtInfosDto> datas) {
		// Null or empty input returns early, leaving the existing tabs and width unchanged and
		// avoiding a division by a zero count below.
		if (datas == null || datas.size() == 0) {
			return;
		}
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		mDatas.addAll(datas);
		int sw = ViewUtils.getScreenWidth(mContext);
		// A fixed 33.75 dp is taken off before dividing. For example, if that comes to 101 px on a
		// 1080 px screen with 4 tabs, each tab gets (1080 - 101) / 4 = 244 px.
		sw -= DensityUtil.dip2px(mContext, (float) (30+3.75));
		mItemWidth = (int)(sw / mDatas.size());
		notifyDataSetChanged();
	}

	public int getItemWidth() {
		// Stays 0 until the first non-empty refreshData.
		return mItemWidth;
	}

	public void setSelected(int position) {
		// Positions at or past the end are ignored; otherwise every tab is deselected first so
		// exactly one is marked.
		if( position < mDatas.size() ) {
			for(ResExtInfosDto dto : mDatas) {
				dto.setSelected(false);
			}
			ResExtInfosDto dto = mDatas.get(position);
			dto.setSelected(true);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResExtInfosDto getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResExtInfosDto data = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_live_detail_bottom_tab_item, null);
			holder.tv_tab_name = (TextView) convertView.findViewById(R.id.tv_tab_name);
			holder.v_selected = convertView.findViewById(R.id.v_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tv_tab_name.getLayoutParams();
		params.width = mItemWidth;
		holder.tv_tab_name.setLayoutParams(params);
		holder.tv_tab_name.setText(data.getInfoName());
		if( data.isSelected() ) {
			holder.tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.base_gray));
			holder.v_selected.setVisibility(View.VISIBLE);
		} else {
			holder.tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.font_gray));
			holder.v_selected.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_tab_name;
		View v_selected;
	}
}
