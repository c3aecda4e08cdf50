/*
 * Builds one category tab: a text label plus an underline view that is shown only while the tab is
 * selected. setData sets the spacing, sizes and colors and records the data and position. The
 * click listener passes that data and position back to its caller, which is how LiveListTabsView
 * learns which tab was tapped.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.interfaces.IOnLiveTabClick;
import com.jh.live.tasks.dtos.results.ResCategoryDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

/**
 * 单个分类标签
 */
public class LiveListTabView extends LinearLayout {

	private View mView;

	private TextView tv_tab;
	private View v_selected;

	/**
	 * Holds a color resource id, not a color value, because it is resolved with getColor each time
	 * the tab is deselected.
	 */
	private int mFontColor;
	
	/**
	 * The tab's index in its bar, fixed by setData and passed back unchanged on every click.
	 */
	private int mPosition;

	private IOnLiveTabClick mClickListener;
	private ResCategoryDto mData;

	public LiveListTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LiveListTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveListTabView(Context context) {
		super(context);
		initView(context);
	}

	public void setOnTabClickListener(IOnLiveTabClick listener) {
		this.mClickListener = listener;

		// The click handler is only installed when the listener is not null. It reads mData and
		// mPosition when the click happens, so it reports the values from the latest setData.
		if (mClickListener != null) {
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onTabClick(v, mData,mPosition);
					}
				}
			});
		}
	}

	public void setData(ResCategoryDto data, float interval, int position, float size, int color, float marginLeft,
			float marginRight) {
		setData(data, interval, position, size, color, marginLeft, marginRight, false);
	}

	public void setData(ResCategoryDto data, float interval, int position, float size, int color, float marginLeft,
			float marginRight, boolean isSelected) {
		this.mData = data;
		this.mPosition = position;
		this.mFontColor = color;
		
		// The cast applies before the division, so the fraction is dropped first. For example, an
		// interval of 25.6 becomes 25, then 12 per side, so each tab gets half the gap on each
		// side.
		int margin = (int) interval / 2;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// The text and the underline get the same margins, so the underline starts directly under
		// the text.
		params.setMargins(margin + (int) marginLeft, 0, margin + (int) marginRight, 0);

		tv_tab.setText(data.getCategoryName());
		tv_tab.setTextSize(size);
		tv_tab.setTextColor(getResources().getColor(color));
		tv_tab.setLayoutParams(params);

		LinearLayout.LayoutParams paramsSelected = (LinearLayout.LayoutParams) v_selected.getLayoutParams();
		paramsSelected.gravity = Gravity.TOP | Gravity.LEFT;
		// Estimates the text width as character count times the font size in pixels. For example,
		// a 4-character name at 14 sp on a density-3 screen gives 4 x 42 = 168 px.
		paramsSelected.width = data.getCategoryName().length() * (DisplayUtils.sp2px(getContext(), size));
		paramsSelected.setMargins(margin + (int) marginLeft, 0, margin + (int) marginRight, 0);
		v_selected.setLayoutParams(paramsSelected);
		
		setSelected(isSelected);
	}

	@Override
	public void setSelected(boolean isSelected){
		// Only the text color and the underline visibility change, and View's own selected-state
		// handling is not called. A selected tab always uses the red resource, and deselecting it
		// goes back to mFontColor.
		if(isSelected){
			tv_tab.setTextColor(getResources().getColor(R.color.content_line_red));
			v_selected.setVisibility(View.VISIBLE);
		}else{
			tv_tab.setTextColor(getResources().getColor(mFontColor));
			v_selected.setVisibility(View.GONE);
		}
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.layout_live_list_tab, this, true);
		tv_tab = mView.findViewById(R.id.tv_tab);
		v_selected = mView.findViewById(R.id.v_selected);
	}

}
