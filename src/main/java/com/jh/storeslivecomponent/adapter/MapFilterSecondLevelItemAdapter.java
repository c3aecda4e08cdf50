/*
 * Flattens groups of filter options into one list of rows for a two-view-type list: a title row
 * made for each group that asks for one and has options, followed by that group's options.
 * Selection lives on the row objects, which are shared with the caller's data. The click methods
 * walk this flat list by position, treating everything after a title up to the next title as its
 * section. Each one changes flags only, so the caller redraws afterwards.
 */
package com.jh.storeslivecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.utils.DisplayUtils;
import com.jh.storeslivecomponent.xml.MapFilterSecondNoteXML;
import com.jh.storeslivecomponent.xml.MapFilterSecondXML;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapFilterSecondLevelItemAdapter extends BaseAdapter {

	/**
	 * These values index the two layouts and must stay below the count of 2 returned by
	 * getViewTypeCount.
	 */
	private static final int ITEM_TITLE_TYPE = 0;
	private static final int ITEM_ITEM_TYPE = 1;

	private List<MapFilterSecondXML> mDatas = new ArrayList<>();
	private List<MapFilterSecondNoteXML> mNotes;
	private Context mContext;
	private LayoutInflater mInflater;

	private int width;
	/**
	 * 构造方法
	 *
	 * @param context  context
	 */
	public MapFilterSecondLevelItemAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mNotes = new ArrayList<MapFilterSecondNoteXML>();

		getWidthHeight();
	}

	/**
	 * 动态图标宽高
	 */
	private void getWidthHeight(){
		int swidth = DisplayUtils.getScreenWidth(mContext);
		// Width left for the name text after 238dp of other content, applied to both row layouts.
		width = swidth - DisplayUtils.dip2px(mContext, 238);
	}

	public void refreshData(List<MapFilterSecondXML> datas) {
		if (datas != null) {
			mDatas.clear();
			mDatas.addAll(datas);
			mNotes.clear();
			// E.g. group A (title shown, options a1, a2) and group B (no title, option b1) become
			// [A-title, a1, a2, b1]; the title's code is the group id, so code lookups can find
			// it.
			for (MapFilterSecondXML mfs : mDatas) {
				MapFilterSecondNoteXML title = null;
				if(mfs.isIsshowtitle() && mfs.getNotes() != null && mfs.getNotes().size() > 0){//如果需要显示段标题且段标
					//题下面有具体内容
					title = new MapFilterSecondNoteXML();
					title.setCode(mfs.getId());
					title.setName(mfs.getName());
					title.setmIsTitle(true);
					title.setmGroupTitle(title);//自己指向自己
					Log.d("fk","MFSLIAdapter:title Selected:"+title.ismIsSelected());
					mNotes.add(title);
				}
				if (mfs.getNotes() == null)
					continue;
				for (MapFilterSecondNoteXML note : mfs.getNotes()) {
					// Options in groups without a title row keep whatever group title they already
					// had.
					if(title != null)
						note.setmGroupTitle(title);//将段标题指向当前分段，便于分段全选和全不选
					Log.d("fk","MFSLIAdapter:note Selected:"+note.ismIsSelected());
					mNotes.add(note);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the adapter's own list, so changes made through it affect the rows shown.
	 */
	public List<MapFilterSecondNoteXML> getData() {
		return mNotes;
	}

	/**
	 * 单机分类点击事件  用于全选或全不选
	 * @param code  代码
	 */
	public void clickTitleFrameTag(String code) {
		// The title's current state decides the new state; e.g. a selected title deselects its
		// options, then the first row with that code (the title itself) is set to the opposite.
		boolean tis = checkTitleSelected(code);
		clickTitle(code, !tis);
		for (MapFilterSecondNoteXML note : mNotes) {
			if (note.getCode().equals(code)) {
				note.setmIsSelected(!tis);
				break;
			}
		}
	}

	/**
	 * 点击分类，同时全选和全不选，别上级类目
	 * @param code  代码
	 * @param flag  标志
	 */
	public void clickTitle(String code, boolean flag) {
		// Only rows after the first code match change, and the match itself is left alone; the
		// walk stops at the next title, and an unknown code changes nothing.
		boolean found = false;
		for (MapFilterSecondNoteXML note : mNotes) {
			if (note.getCode().equals(code)) {
				found = true;
				continue;
			}
			if (found) {
				if (note.ismIsTitle()) {
					break;
				}else{
					note.setmIsSelected(flag);
				}
			}
		}
	}
	
	/**
	 * Covers title rows too, so section titles stay consistent with their options.
	 */
	public void clickAllTitle(boolean flag){
		for (MapFilterSecondNoteXML note : mNotes) {
			note.setmIsSelected(flag);
		}
	}

	/**
	 * 判断分段标题选中情况
	 *
	 * @param code  代码
	 * @return  是否选中
	 */
	public boolean checkTitleSelected(String code) {
		for (MapFilterSecondNoteXML note : mNotes) {
			if (note.getCode().equals(code)) {
				return note.ismIsSelected();
			}
		}
		// An unknown code counts as not selected.
		return false;
	}

	/**
	 * 判断是否全部选中
	 *
	 * @return  是否全部选中
	 */
	public boolean checkAllSelected() {
		// Title rows are checked along with options; an empty list counts as all selected.
		for (MapFilterSecondNoteXML note : mNotes) {
			if (!note.ismIsSelected()) {
				return note.ismIsSelected();
			}
		}
		return true;
	}

	@Override
	public int getItemViewType(int position) {
		MapFilterSecondNoteXML note = getItem(position);
		// A missing row falls back to the option layout.
		return note != null && note.ismIsTitle() ? ITEM_TITLE_TYPE
				: ITEM_ITEM_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return mNotes.size();
	}

	@Override
	public MapFilterSecondNoteXML getItem(int position) {
		return position < mNotes.size() ? mNotes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MapFilterSecondNoteXML dto = getItem(position);
		final int viewType = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (viewType == ITEM_TITLE_TYPE) {
				convertView = mInflater.inflate(
						R.layout.item_map_filter_second_level_title_item, null);
			} else {
				convertView = mInflater.inflate(
						R.layout.item_map_filter_second_level_item, null);
			}
			holder.sdv_filter = (ImageView) convertView.findViewById(R.id.sdv_filter);
			holder.tv_filter_name = (TextView) convertView.findViewById(R.id.tv_filter_name);
			// Both layouts must contain the name view and the checkbox, because their layout
			// params and state are used without null checks.
			ViewGroup.LayoutParams lp = holder.tv_filter_name.getLayoutParams();
			lp.width = width;
			holder.tv_filter_name.setLayoutParams(lp);
			holder.ck_selected = (CheckBox) convertView.findViewById(R.id.ck_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//布局中没有图片控件时不显示图片
		if (null != holder.sdv_filter) {
			String url = dto.getImageurl();
			if (!TextUtils.isEmpty(url)) {
				holder.sdv_filter.setVisibility(View.VISIBLE);
				JHImageLoader.with(mContext)
						.url(url)
						.asCircle()
						.into(holder.sdv_filter);
			}else{
				holder.sdv_filter.setVisibility(View.INVISIBLE);
			}
		}
		holder.tv_filter_name.setText(dto.getName());
		holder.ck_selected.setChecked(dto.ismIsSelected());
		return convertView;
	}

	private class ViewHolder {
		public ImageView sdv_filter;
		public TextView tv_filter_name;
		public CheckBox ck_selected;
	}

	/**
	 * Brings the section title's flag in line after an option with this code changes. The first
	 * loop keeps the last title seen up to and including the match. If the code is never matched,
	 * that is the list's final title. Deselecting always clears the title. Selecting sets it only
	 * when every option up to the next title is selected; otherwise the method returns at the
	 * first unselected one.
	 */
	public void clickNoTitle(String code, boolean flag) {
		//找上一个title
		MapFilterSecondNoteXML title = null;
		Iterator<MapFilterSecondNoteXML> it = mNotes.iterator();
		while(it.hasNext()){
			MapFilterSecondNoteXML msn = it.next();
			if(msn.ismIsTitle()){
				title = msn;
			}
			if(msn.getCode().equals(code)){
				break;
			}
		}
		// An option with no title above it has no section flag to update.
		if (title != null) {
			if (flag) {
				boolean found = false;
				it = mNotes.iterator();
				while (it.hasNext()) {
					MapFilterSecondNoteXML note = it.next();
					if (!found && note == title) {
						found = true;
					}else if(found){
						if (note.ismIsTitle()) {
							break;
						} else {
							if (!note.ismIsSelected()) {
								Log.e("xxxxxx", note.getName());
								return;
							}
						}
					}
				}
				title.setmIsSelected(true);
			} else {
				title.setmIsSelected(false);
			}
		}
	}

}
