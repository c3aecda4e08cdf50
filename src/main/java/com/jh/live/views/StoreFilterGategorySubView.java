/*
 * A single-list category filter. setData takes the first group item, marks its first key-value
 * entry selected and shows its entries through the adapter. A click selects that entry and reports
 * its name, value and type to the IOnFilterItemClickListener given to setData. reload clears the
 * selection without rebuilding the adapter.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.live.adapters.StoreFilterGategoryAdapter;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 分类选择筛选器
 * 
 */
public class StoreFilterGategorySubView extends LinearLayout {
	private View mView;
	private LayoutInflater mInflater;
	private ListView lv_category;
	private StoreFilterGategoryAdapter mAdapter;
	private IOnFilterItemClickListener mItemClickListener;

	public StoreFilterGategorySubView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public StoreFilterGategorySubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StoreFilterGategorySubView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_store_filter_gategory, this,
				true);
		lv_category = (ListView) mView.findViewById(R.id.lv_category);
		lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StoreFilterGategoryAdapter adapter = (StoreFilterGategoryAdapter) parent
						.getAdapter();
				adapter.setSelected(position);
				// The selection is still updated when the listener passed to setData was null;
				// only the report is skipped.
				if (mItemClickListener != null) {
					ResLiveStoreFilterKeyValue dto = adapter.getItem(position);
					mItemClickListener.onFilterItemClick(dto.getName(),
							dto.getValue(), dto.getType());
				}
			}
		});
	}
	/**
	 * 重新加载界面
	 */
	public void reload() {
		// Before setData there is no adapter, so reload does nothing.
		if (mAdapter != null) {
			mAdapter.clearSelected();
		}
	}

	public void setData(List<LiveStoreFilterGroupItemDto> data,IOnFilterItemClickListener listener) {
		// Null or empty data keeps the previous adapter and listener unchanged.
		if(data==null||data.size()==0){
			return;
		}
		this.mItemClickListener=listener;
		// Only the first group item is shown; any further items in the list are ignored.
		LiveStoreFilterGroupItemDto dto = data.get(0);
		// The first entry is marked as the default choice by setting the flag on the entry itself,
		// before the adapter is built over the same list.
		if (dto.getDataKeyValue() != null && dto.getDataKeyValue().size() > 0) {
			ResLiveStoreFilterKeyValue keyValue = dto.getDataKeyValue().get(0);
			keyValue.setSelected(true);
		}
		mAdapter = new StoreFilterGategoryAdapter(getContext(),
				dto.getDataKeyValue());
		lv_category.setAdapter(mAdapter);
		
	}

}
