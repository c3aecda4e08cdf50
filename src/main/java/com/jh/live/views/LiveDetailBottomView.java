/*
 * Shows a single row of bottom tabs in a grid. Each data item becomes one column of the adapter's
 * fixed item width. An empty or null list hides the whole bar, and selection is passed through to
 * the adapter.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.live.adapters.LiveDetailBottomTabAdapter;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveDetailBottomView extends RelativeLayout {

	private View mView;

	private GridView gv_tab;
	private LiveDetailBottomTabAdapter mTabAdapter;

	public LiveDetailBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LiveDetailBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveDetailBottomView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_detail_bottom, this, true);
		gv_tab = mView.findViewById(R.id.gv_tab);
		// The adapter is created once and reused, and setData only refreshes its contents.
		mTabAdapter = new LiveDetailBottomTabAdapter(getContext());
		gv_tab.setAdapter(mTabAdapter);
	}
	
	public void setSelected(int position) {
		// Forwards the index without checking its range. The adapter decides how an out-of-range
		// position is handled.
		if(mTabAdapter != null) {
			mTabAdapter.setSelected(position);
		}
	}

	/**
	 * An empty or null list hides the whole view. A later non-empty call makes it visible
	 * again.
	 */
	public void setData(List<ResExtInfosDto> datas, AdapterView.OnItemClickListener itemListener) {
		if (datas == null || datas.size() == 0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			mTabAdapter.refreshData(datas);

			// The cast requires the grid's parent in the layout to be a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gv_tab.getLayoutParams();
			// Makes the grid exactly as wide as all its items, with one column per item, so
			// everything sits in a single row. For example, 3 items at 120 px gives a 360 px wide
			// grid with 3 columns.
			int gridviewWidth = mTabAdapter.getItemWidth() * datas.size();
			params.width = gridviewWidth;
			gv_tab.setLayoutParams(params);
			gv_tab.setColumnWidth(mTabAdapter.getItemWidth());
			gv_tab.setNumColumns(datas.size());

			gv_tab.setOnItemClickListener(itemListener);
		}
	}

}
