/*
 * Shows one list of grade options for a store filter and reports the tapped option to a listener
 * supplied by the caller. setData builds the adapter from the first group and stores the listener.
 * The item-click handler marks the row selected on the list's adapter, then forwards the item's
 * name, value and type. reload clears the selection, and does nothing until setData has built an
 * adapter.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.live.adapters.StoreFilterGradeAdapter;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * @ClassName: StoreFilterGradeSubView
 * @Description: 筛选框-等级列表
 */
public class StoreFilterGradeSubView extends LinearLayout {
	
	private LayoutInflater mInflater;
	private View mView;
	private ListView lv_grade;
	private StoreFilterGradeAdapter mAdapter;
	private IOnFilterItemClickListener mItemClickListener;

	public StoreFilterGradeSubView(Context context) {
		super(context);
		initView(context);
	}
	
	public StoreFilterGradeSubView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public StoreFilterGradeSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_store_filter_grade, this, true);
		lv_grade = (ListView) mView.findViewById(R.id.lv_grade);
		
		initListener();
	}
	
	private void initListener() {
		lv_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is read from the parent rather than from mAdapter, so the row is
				// looked up in whatever adapter the list currently holds.
				StoreFilterGradeAdapter adapter = (StoreFilterGradeAdapter) parent.getAdapter();
				// The row is marked selected even when no listener is set, so the highlight does
				// not depend on a listener.
				adapter.setSelected(position);
				if (mItemClickListener != null) {
					ResLiveStoreFilterKeyValue dto = adapter.getItem(position);
					mItemClickListener.onFilterItemClick(dto.getName(), dto.getValue(), dto.getType());
				}
			}
		});
	}
	
	public void reload() {
		if (mAdapter != null) {
			mAdapter.clearSelected();
		}
	}
	
	public void setData(List<LiveStoreFilterGroupItemDto> data, IOnFilterItemClickListener listener) {
		// Null or empty data returns before anything is assigned, so an earlier listener and
		// adapter stay in place and later clicks still report to the earlier listener.
		if (data == null || data.size() == 0) {
			return;
		}
		mItemClickListener = listener;
		
		// Only the first group is read; any further groups in the list are ignored.
		LiveStoreFilterGroupItemDto dto = data.get(0);
		mAdapter = new StoreFilterGradeAdapter(getContext(), dto.getDataKeyValue());
		lv_grade.setAdapter(mAdapter);
	}

}
