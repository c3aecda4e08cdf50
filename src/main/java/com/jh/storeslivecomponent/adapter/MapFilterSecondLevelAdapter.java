/*
 * Adapts a list of filter entries into fixed-size grid cells, each showing a rounded image above a
 * radio-button label. Cell size is computed once from the screen width in the constructor.
 * refreshData replaces the list and redraws. setSelected only changes the entries' flags, so the
 * caller must trigger a redraw afterwards.
 */
package com.jh.storeslivecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.utils.DisplayUtils;
import com.jh.storeslivecomponent.xml.MapFilterFirstXML;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MapFilterSecondLevelAdapter extends BaseAdapter {

	private List<MapFilterFirstXML> mDatas = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Pixel size of each cell's image, set once by getWidthHeight; the cell itself adds 28dp of
	 * height below it for the label.
	 */
	private int width, height; //item适配的宽高
	/**
	 * 构造方法
	 *
	 * @param context  context
	 */
	public MapFilterSecondLevelAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);

		getWidthHeight();
	}

	/**
	 * 动态图标宽高
	 */
	private void getWidthHeight(){
		int swidth = DisplayUtils.getScreenWidth(mContext);
		// Two columns share the screen width left after 200dp; e.g. 1080px screen and dip2px
		// giving 600 yields (1080-600)/2 = 240px.
		int mWidth = (swidth - DisplayUtils.dip2px(mContext, 200))/2;
		//3:2
		width = mWidth;
		// Integer math keeps the 81:54 ratio, so a 240px width gives 240*54/81 = 160px height.
		height = width * 54 / 81;
	}

	public void refreshData(List<MapFilterFirstXML> datas) {
		// A null list is ignored and keeps the current entries; an empty list clears them.
		if (datas != null) {
			mDatas.clear();
			mDatas.addAll(datas);
			notifyDataSetChanged();
		}
	}

	/**
	 * Marks exactly one index as selected (none if the position is out of range) but does not call
	 * notifyDataSetChanged.
	 */
	public void setSelected(int position){
		for (int i = 0; i < mDatas.size(); i++) {
			if (i == position){
				mDatas.get(i).setmIsSelecte(true);
			}else{
				mDatas.get(i).setmIsSelecte(false);
			}
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public MapFilterFirstXML getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MapFilterFirstXML dto = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_map_filter_second_level, null);
			// The recycled cell keeps this size, so the image size and the 28dp label strip only
			// need setting when the cell is first inflated.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width, height + DisplayUtils.dip2px(mContext, 28));
			convertView.setLayoutParams(lp);

			holder.sdv_filter = (ImageView) convertView.findViewById(R.id.sdv_filter);

			ViewGroup.LayoutParams imgP = holder.sdv_filter.getLayoutParams();
			imgP.height = height;
			imgP.width = width;
			holder.sdv_filter.setLayoutParams(imgP);

			holder.rb_filter_name = (RadioButton) convertView.findViewById(R.id.rb_filter_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String url = dto.getImageurl();
		if (TextUtils.isEmpty(url)) {
			holder.sdv_filter.setVisibility(View.INVISIBLE);
		}else{
			holder.sdv_filter.setVisibility(View.VISIBLE);
			JHImageLoader.with(mContext)
				.rectRoundCorner(4)
				.url(url)
				.into(holder.sdv_filter);
		}

		holder.rb_filter_name.setText(dto.getName());
		holder.rb_filter_name.setChecked(dto.ismIsSelecte());

		return convertView;
	}

	private class ViewHolder {

		ImageView sdv_filter;
		RadioButton rb_filter_name;

	}

}
