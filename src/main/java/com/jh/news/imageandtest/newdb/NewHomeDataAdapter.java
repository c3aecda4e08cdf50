/*
 * Feeds a ListView with one news part. Rows come from list, plus an extra banner row at position 0
 * when a turn-view provider was found and the part has hot spots. The field value holds the banner
 * offset: getView sets it to 1 when it draws the banner and to 0 when position 0 is an ordinary
 * row, and getItemViewType and data binding subtract it from the position. Row views are built by
 * reflection from class names in MapControlUtils' adapter control map, keyed by each item's state
 * type. setDataList copies a PartDTO into the adapter's own part and rebuilds list from it.
 */
package com.jh.news.imageandtest.newdb;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jh.common.hardware.HardwareInfo;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.news.imageandtest.ReGetDataEvent;
import com.jh.news.news.adapter.MapControlUtils;
import com.jh.news.v4.PartDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.util.DensityUtil;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NewHomeDataAdapter extends BaseAdapter {
	/**
	 * Only getView writes this offset, so getItemViewType sees whatever value the last getView
	 * call left.
	 */
	private int value = 0;
	class ViewHolder {
		INewsListItem<PartDTO> mINewsActiveItem;
		int type;
	}

	private List<ANewsDTO> list = new ArrayList<ANewsDTO>();
	private Set<String> newsHasReadSet;
	/**
	 * The adapter owns this instance, and setDataList refills it in place; getDataList hands out
	 * this same object.
	 */
	private PartDTO part = new PartDTO();
	private Context context;
	private ITurnView mTurnView; // 轮播图片
	private int hotImageWidth;
	private int hotImageHeight;
	private IGetTurnView mGetTurnView;
	public void setNewsHasRead(Set<String> hasRedSet) {
		this.newsHasReadSet = hasRedSet;
	}

	public void ChangeData(List<ANewsDTO> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
	}

	public void setScrollState(Boolean scrollState) {
		this.scrollState = scrollState;
	}

	private Boolean scrollState;

	public NewHomeDataAdapter(Context context) {
		this.context = context;

		// The banner is sized to the full screen width and 191dp high. If no IGetTurnView is
		// registered under these keys, mGetTurnView stays null and the banner row is never counted
		// or drawn.
		hotImageWidth = new HardwareInfo(context).getScreenWidth();
		hotImageHeight = DensityUtil.dip2px(context,  191);
		mGetTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl("turnview", "IGetTurnView", null);
	}

	@Override
	public int getViewTypeCount() {
		return MapControlUtils.getNewsAdapterControl().size() + 2;
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			// Example: 10 items, with hot spots and a turn-view provider, give 11 rows, and the
			// first of them is the banner.
			if (part.getHotSpot() == null
					|| part.getHotSpot().size() == 0 || mGetTurnView == null) {
				return list.size();
			} else {
				return list.size() + 1;// 有banner的情况，总数加1
			}
		}
	}

	/**
	 * Same body as ChangeData: the list is replaced, not appended to.
	 */
	public void ChangeDataAdd(List<ANewsDTO> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getLastPartId() {
		if (list != null && list.size() > 0) {
			return list.get(list.size() - 1).getaNewsId();
		}

		return null;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		if (position == 0 && mGetTurnView != null
				&& hasHotsNews()) {

			// The banner row reports type -1.
			type = -1;
		} else {
			// Example: with the banner shown (value 1), position 3 maps to list index 2. Results
			// outside the list are clamped to its first or last index.
			position = position - value;
			if (position < 0) {
				position = 0;
			} else if (position > list.size() - 1) {
				position = list.size() - 1;
			}
			ANewsDTO aNewsDTO= list.get(position);
			type = aNewsDTO.getaNewsStateType();
		}
		return type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mGetTurnView != null && hasHotsNews()
				&& position == 0) {
			value = 1;
			convertView = getTurnView(convertView);
		} else {
			// With no banner, reaching position 0 resets an offset that an earlier banner draw may
			// have left at 1.
			if (position == 0) {
				value = 0;
			}
			int type = getItemViewType(position);

			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				// The item's state type selects a class name. An empty or absent name falls back
				// to the entry under key -1, and so does a class that fails to load.
				String claZzStr = (String) MapControlUtils.getNewsAdapterControl().get(
						type);
				if (TextUtils.isEmpty(claZzStr)) {
					claZzStr = (String) MapControlUtils.getNewsAdapterControl().get(-1);
				}
				Class<INewsListItem> onActiveItemClassType = null;
				try {
					onActiveItemClassType = (Class<INewsListItem>) Class
							.forName(claZzStr);
				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}
				if (null == onActiveItemClassType) {
					try {
						onActiveItemClassType = (Class<INewsListItem>) Class
								.forName((String) MapControlUtils
										.getNewsAdapterControl().get(-1));
					} catch (ClassNotFoundException e) {

						e.printStackTrace();
					}
				}

				Constructor<INewsListItem> constructor;

				try {
					// The chosen class must declare a constructor taking a Context. The new item
					// supplies the row view and is kept in the holder for reuse.
					constructor = onActiveItemClassType
							.getDeclaredConstructor(Context.class);
					constructor.setAccessible(true);
					INewsListItem newInstance = constructor
							.newInstance(context);
					constructor.setAccessible(false);

					convertView = newInstance.getView(context);
					holder.mINewsActiveItem = (INewsListItem<PartDTO>) newInstance;
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				convertView.setTag(holder);
			}

			// A recycled row reuses its item object. The item is rebound to the entry at position
			// minus the banner offset and redrawn, and the draw time is logged.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder != null) {
				holder.type = type;
				holder.mINewsActiveItem.setData(list.get(position - value), part);
				long stime = System.currentTimeMillis();
				holder.mINewsActiveItem.drawView();
				Log.i("zjd_news", holder.mINewsActiveItem.getClass().getSimpleName() + "time:" + (System.currentTimeMillis() - stime));
			}
		}
		return convertView;
	}

	public boolean hasHotsNews() {
		if (part.getHotSpot() == null || part.getHotSpot().size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	private View getTurnView(View convertView) {
		// If no turn view is ready yet, a data request for this part is posted and the recycled
		// view, or an empty placeholder when there is none, is returned.
		if (mTurnView == null) {
			ReGetDataEvent mReGetDataEvent = new ReGetDataEvent();
			mReGetDataEvent.setPart(part);
			EventControler.getDefault().post(mReGetDataEvent);
			if (convertView == null) {
				convertView = new View(context);
			}
		} else {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(hotImageWidth, hotImageHeight);
			((View) mTurnView).setLayoutParams(params);
			convertView = (View) mTurnView;
		}
		return convertView;
	}

	public void drawView(View convertView) {

	}

	/**
	 * Clears and refills the adapter's own part instead of keeping partDTO, so the object from
	 * getDataList stays the same across updates. The part name comes from the argument, not from
	 * partDTO.
	 */
	public void setDataList(PartDTO partDTO, String partName) {
		part.getHotSpot().clear();
		part.getaNewsDTO().clear();
		part.getNewsList().clear();
		part.getHotSpot().addAll(partDTO.getHotSpot());
		part.setModifyTime(partDTO.getModifyTime());
		part.getaNewsDTO().addAll(partDTO.getaNewsDTO());
		part.getNewsList().addAll(partDTO.getNewsList());
		part.setOrder(partDTO.getOrder());
		part.setOrderStatus(partDTO.getOrderStatus());
		part.setPartId(partDTO.getPartId());
		part.setPartName(partName);
		part.setReturnNewsListDTO(partDTO.getReturnNewsListDTO());
		list.clear();
		if (list != null) {
			list.addAll(part.getaNewsDTO());
		}

	}

	public PartDTO getDataList() {
		return part;
	}

	public void setTurnView(ITurnView turnview) {
		this.mTurnView = turnview;
	}

	public ITurnView getITurnView() {
		return mTurnView;
	}

	/**
	 * Returns the part's news list, which setDataList fills. After ChangeData it can differ from
	 * list.
	 */
	public List<ANewsDTO> getList() {
		if (part.getaNewsDTO() != null) {
			return part.getaNewsDTO();
		}
		return null;
	}

	/**
	 * Rebinds each visible row by passing its existing child view back through getView. The child
	 * index is the adapter position minus the first visible position.
	 */
	public void notifyNewsRead(ListView listview) {
		int firstVisiblePostion = listview.getFirstVisiblePosition();
		int lastVisiblePostion = listview.getLastVisiblePosition();
		for (int i = firstVisiblePostion; i <= lastVisiblePostion; i++) {
			View convertView = listview.getChildAt(i
					- listview.getFirstVisiblePosition());
			this.getView(i, convertView, listview);
		}
	}

}
