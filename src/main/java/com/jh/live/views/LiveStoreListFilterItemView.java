/*
 * A tab in a store-list filter bar that shows a label and an arrow, and owns a content panel that
 * setData builds from filter group data. Tapping an unselected tab highlights it and tells its tab
 * listener, which the hosting LiveStoreListFilterView uses to unselect the other tabs. It then
 * moves the tab's own panel into the shared LiveStoreListFilterSubView and shows it. Tapping the
 * selected tab restores the normal look and hides the shared view. Entries picked in the panel
 * come back through onFilterItemClick, which hides the shared view, logs an analytics event and
 * forwards the pick; reload reuses the data and type stored by setData.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnFilterTabItemClickListener;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.HashMap;
import java.util.List;

public class LiveStoreListFilterItemView extends LinearLayout implements IOnFilterItemClickListener {
	// 数据
	private List<LiveStoreFilterGroupItemDto> mData;
	// view
	private View mView;
	// 加载器
	private LayoutInflater mInflater;
	// 文本
	private TextView tv_name;
	// 图标
	private ImageView iv_arrow;
	// 点击事件
	private IOnFilterTabItemClickListener mClickListener;
	// 子view
	private LinearLayout mSubView;
	// 子view的容器view
	private LiveStoreListFilterSubView mSubViewParent;
	// 是否为选择状态
	private boolean mIsSelected = false; // 默认为不选择状态
	// 文字颜色
	private int mSelectedColor; // 选择颜色
	private int mNormalColor; // 默认颜色
	private Drawable mSelectedArrow; // 选择图标
	private Drawable mNormalArrow; // 默认图标
	
	/**
	 * Records which panel setData built, from 1 to 4 as isSupportFilterType allows; it stays 0
	 * until setData accepts data, and until then reload does nothing because mData is still null.
	 */
	private int mType;
	// item 点击事件
	private IOnFilterItemClickListener mItemClickListener;
	
	public LiveStoreListFilterItemView(Context context) {
		super(context);
		initView(context);
	}

	public LiveStoreListFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public LiveStoreListFilterItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_live_store_list_filter_item, this, true);
		// Inflated with no parent, so it stays detached until a click hands it to the shared view;
		// setData adds the type-specific panel into it.
		mSubView = (LinearLayout) mInflater.inflate(R.layout.view_live_store_list_filter_sub_content, null);
		tv_name = (TextView) mView.findViewById(R.id.tv_name);
		iv_arrow = (ImageView) mView.findViewById(R.id.iv_arrow);
		mSelectedColor = getResources().getColor(R.color.color_87BA4B);
		mNormalColor = getResources().getColor(R.color.font_live_store_list_gray);
		mSelectedArrow = getResources().getDrawable(R.drawable.icon_store_filter_selected);
		mNormalArrow = getResources().getDrawable(R.drawable.icon_store_filter_normal);
		mView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsSelected) {
					setUnSelected();
					if (mSubViewParent != null) {
						mSubViewParent.setVisibility(View.GONE);
					}
				} else {
					Log.e("dev", "tag:" + mView.getTag());
					// Only a tag whose text is "1", "2" or "3" logs an analytics event; a null or
					// other tag skips logging, but the tab is still selected below.
					if (mView.getTag() != null) {
						if (mView.getTag().toString().equals("1")) {
							UmengUtils.onEvent(getContext(),UmengConstant.hdygcy_task, UmengConstant.hdygcy_store_list_type);
						} else if (mView.getTag().toString().equals("2")) {
							UmengUtils.onEvent(getContext(),UmengConstant.hdygcy_task, UmengConstant.hdygcy_store_list_area);
						} else if (mView.getTag().toString().equals("3")) {
							UmengUtils.onEvent(getContext(),UmengConstant.hdygcy_task, UmengConstant.hdygcy_store_list_business);
						}
					}
					mIsSelected = true;
					tv_name.setTextColor(mSelectedColor);
					iv_arrow.setImageDrawable(mSelectedArrow);
					// The listener is told before the panel is shown; in the filter bar this
					// unselects every other tab, so only this one keeps the highlighted look.
					if (mClickListener != null) {
						mClickListener.onFilterTabItemClick(LiveStoreListFilterItemView.this);
					}
					if (mSubViewParent != null) {
						// addSubView empties the shared container first, so any other tab's panel
						// is replaced by this one.
						mSubViewParent.addSubView(mSubView);
						mSubViewParent.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	public void setLiveStoreListFilterSubView(LiveStoreListFilterSubView mSubViewParent) {
		this.mSubViewParent = mSubViewParent;
	}

	public void setOnFilterTabItemClickListener(IOnFilterTabItemClickListener listener) {
		this.mClickListener = listener;
	}
	
	public void setOnFilterItemClickListener(IOnFilterItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	
	public void setUnSelected() {
		mIsSelected = false;
		tv_name.setTextColor(mNormalColor);
		iv_arrow.setImageDrawable(mNormalArrow);
	}

	public void changeTabName(String name) {
		// Sent to every tab when an entry is picked; only the selected tab takes the new name and
		// returns to the normal look, and the others ignore it.
		if (mIsSelected) {
			tv_name.setText(name);
			setUnSelected();
		}
	}
	
	/**
	 * 重新加载
	 */
	public void reload() {
		if (mData != null) {
			LiveStoreFilterGroupItemDto dto = mData.get(0);
			// Resets the label to the first group's name; for type 1 this differs from setData,
			// which ends with a fixed label instead.
			tv_name.setText(dto.getName());
			if (mType == 1) {
				// The type-specific panel is the first child of mSubView, as setData added it; the
				// cast depends on mType matching the panel that was built.
				StoreFilterGategorySubView gategory = (StoreFilterGategorySubView) mSubView.getChildAt(0);
				gategory.reload();
			} else if (mType == 2) {
				StoreFilterAreaNearbySubView areaNearby = (StoreFilterAreaNearbySubView) mSubView.getChildAt(0);
				areaNearby.reload();
			} else if (mType == 3) {
				StoreFilterTradeMarketSubView tradeMarket = (StoreFilterTradeMarketSubView) mSubView.getChildAt(0);
				tradeMarket.reload();
			} else if (mType == 4) {
				StoreFilterGradeSubView grade = (StoreFilterGradeSubView) mSubView.getChildAt(0);
				grade.reload();
			}
		}
	}
	
	public void setData(List<LiveStoreFilterGroupItemDto> data, int type) {
		// Null or empty data, or a type outside 1 to 4, leaves the tab without data and with an
		// empty panel.
		if (data != null && data.size() != 0 && isSupportFilterType(type)) {
			mData = data;
			mType = type;
			LiveStoreFilterGroupItemDto dto = data.get(0);
			// The label starts as the first group's name; for a type 2 tab whose data has only the
			// nearby group, that is the nearby name.
			tv_name.setText(dto.getName());
			// Each type builds its own panel and passes this view as the listener that receives
			// the picked entry.
			if (type == 1) {
				StoreFilterGategorySubView gategory = new StoreFilterGategorySubView(getContext());
				gategory.setData(data,this);
				mSubView.addView(gategory);
				// Category tabs replace the group name with a fixed label.
				tv_name.setText("全部");
			} else if (type == 2) {
				StoreFilterAreaNearbySubView areaNearby = new StoreFilterAreaNearbySubView(getContext());
				areaNearby.setData(data,this);
				mSubView.addView(areaNearby);
			} else if (type == 3) {
				StoreFilterTradeMarketSubView tradeMarket = new StoreFilterTradeMarketSubView(getContext());
				tradeMarket.setData(data,this);
				mSubView.addView(tradeMarket);
			} else if (type == 4) {
				StoreFilterGradeSubView grade = new StoreFilterGradeSubView(getContext());
				grade.setData(data,this);
				mSubView.addView(grade);
			}
		}
	}
	
	private boolean isSupportFilterType(int type) {
		return type == 1 
				|| type == 2
				|| type == 3
				|| type == 4;
	}

	@Override
	public void onFilterItemClick(String name, String value, int type) {
		// The shared panel is hidden on every pick, even when no listener is set; logging and
		// forwarding happen only when one is set.
		if (mSubViewParent != null) {
			mSubViewParent.setVisibility(View.GONE);
		}
		if (mItemClickListener != null) {
			HashMap<String,String> types = new HashMap();
			// The picked entry's name is logged under the key menu_type.
			types.put("menu_type",name);
			UmengUtils.onEvenObject(getContext(),UmengConstant.hdygcy_task,types);
			mItemClickListener.onFilterItemClick(name, value, type);
		}
	}
}
