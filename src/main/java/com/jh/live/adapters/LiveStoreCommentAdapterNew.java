/*
 * Store comment adapter that always reports twenty rows. getView inflates or recycles a row and
 * fills it with a star mark of 4 and fixed text prefixed by the row position; it does not use the
 * item it fetches. refreshData and getItem manage the held list. A static helper measures every
 * row of a ListView's adapter and sets the list's height to fit all of them, and a setter stores
 * an expand-state listener.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.util.CommonUtils;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.jh.live.views.ExpandableTextViewListView;
import com.jh.live.views.StarBar;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreCommentAdapterNew extends BaseAdapter {

	private LayoutInflater mInflater;
	private OnExpandStateChangeListener mListener;

	private List<ResultLiveCommentItemDto> mDatas;

	private Context mContext;
	private int screenWidth;
	private int itemWidth;

	public LiveStoreCommentAdapterNew(Context context) {
		mContext = context;
		mDatas = new ArrayList<ResultLiveCommentItemDto>();
		mInflater = LayoutInflater.from(context);

		// screenWidth becomes the screen width minus CommonUtils.dp2px(context, 84), and itemWidth
		// is a third of that. For example, 1080 minus 252 gives 828, so itemWidth is 276; integer
		// division drops any remainder.
		screenWidth = ViewUtils.getScreenWidth(context);
		screenWidth = screenWidth
				- CommonUtils.dp2px(context, 84.0F);

		itemWidth = screenWidth / 3;
	}

	/**
	 * 刷新店铺评论数据
	 */
	public void refreshData(List<ResultLiveCommentItemDto> datas) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}

		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Fixed at 20 whatever mDatas holds, so getItem returns null for positions past the loaded
		// data.
		return 20;
	}

	@Override
	public ResultLiveCommentItemDto getItem(int position) {

		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Sums each row's measured height and adds one divider between each pair of rows. It writes
	 * that total into the list's layout height and requests layout. For example, three 100px rows
	 * with a 2px divider set the height to 304 but return 300, because the returned value leaves
	 * out the dividers.
	 */
	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// A null convertView makes the adapter build a new view for each position being
			// measured.
			View mView = mAdapter.getView(i, null, listView);

			// UNSPECIFIED on both axes lets each row report its full natural height, not one
			// limited by the list.
			mView.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));

			totalHeight += mView.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (mAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
		return totalHeight;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ResultLiveCommentItemDto itemCommentDto = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.layout_live_store_comment_item_new, null);
			holder.civ_head = (SimpleDraweeView) convertView
					.findViewById(R.id.lsc_civ_head);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.lsc_tv_name);
			holder.tv_date = (TextView) convertView
					.findViewById(R.id.lsc_tv_date);
			holder.lsdc_content = (ExpandableTextViewListView) convertView
					.findViewById(R.id.lsc_tv_comment_content);

			holder.lsdc_starbar = (StarBar) convertView
					.findViewById(R.id.lsdc_starbar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every row gets the same mark of 4, whatever its item.
		holder.lsdc_starbar.setStarMark(4f);

		SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

		// The text begins with the row position, so each of the 20 rows shows different content.
		String storeDes = position
				+ "  还每天工作在有“帝都韓国圈”这称的望京，自然是不能放过体（幻）验（想）正（韓）宗（剧）韩（女）餐（主）的机会！辣么！已经成为我还每天工作在有“帝都韓国圈”这称的望京，自然是不能放过体（幻）验（想）正（韓）宗（剧）韩（女）餐（主）的机会！辣么！已经成为我";

		holder.lsdc_content.setText(storeDes, position);

		return convertView;
	}

	/**
	 * Caches child views for each inflated row; getView fills only civ_head, tv_name, tv_date,
	 * lsdc_content and lsdc_starbar.
	 */
	private class ViewHolder {
		SimpleDraweeView civ_head;
		TextView tv_name;
		TextView tv_date;
		ExpandableTextViewListView lsdc_content;
		StarBar lsdc_starbar;
		TextView tv_comment_content;
		SimpleDraweeView img1;
		SimpleDraweeView img2;
		SimpleDraweeView img3;
		FrameLayout fr;
	}

	/**
	 * 设置折叠状态变化监听器
	 *
	 * @param listener 监听器实例
	 */
	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		mListener = listener;
	}

	/**
	 * 折叠状态变化监听器接口，用于监听列表项中折叠/展开状态的切换。
	 */
	public interface OnExpandStateChangeListener {

		/**
		 * 当列表项中的文本内容的折叠/展开状态发生变化时被调用。
		 *
		 * @param textView         发生状态变化的TextView控件
		 * @param isExpanded       当前文本内容是否已展开（true为展开，false为折叠）
		 */
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

}
