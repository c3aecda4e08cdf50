/*
 * Shows a swipeable tab strip whose first page is always a fixed recommended inner fragment. The
 * remaining pages come from a channel list fetched from the server. A successful fetch saves the
 * list as JSON in shared preferences and then rebuilds the tabs. A failed fetch shows a toast and
 * rebuilds the tabs from the last saved copy. The tab titles (taglists) and channels (mSortLists)
 * are shared with the pager adapter: title i+1 corresponds to channel i. The fragment is
 * registered on the event bus from onCreate to onDestroy, and a refresh event retries the fetch
 * while no channels are loaded; a full-screen popup grid lets the user jump to any tab.
 */
package com.jh.placerTemplate.activity.yijie;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJOnResumeEvent;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.qgp.adapter.YijieSortListAdapter;
import com.jh.qgp.goodssortinterface.interfaces.IShowYJFragment;
import com.jh.qgp.view.PagerSlidingTabStrip;
import com.jh.templateinterface.event.OnMainRefreshEvent;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class YijieTabFragment extends Fragment implements View.OnClickListener{

	private View sortPopupWindow_view = null;
	private Activity mActivity = null;
	private RelativeLayout rl_firstpager_root = null;
	private RelativeLayout rl_firstpager_tab_root = null;
	private PagerSlidingTabStrip psts_firstpager = null;
	private ViewPager vp_firstPager = null;
	private ImageView iv_firstpager_open_sort = null;
	private MyFirstPagerAdapter mAdapter = null;
	private PopupWindow sortPopupWindow = null;
	/**
	 * Tab titles; index 0 is always "推荐", so the list is one longer than mSortLists.
	 */
	private List<String> taglists = new ArrayList<>();
	private static final String SP_Name_YijieSort = "SP_Name_YijieSort";
	/**
	 * Key inside the preference file; it has the same value as the file name.
	 */
	private static final String SP_PathName_YijieSort = "SP_Name_YijieSort";
	/**
	 * Null until the first fetch result or fallback arrives; also used to decide whether a refresh
	 * event should refetch.
	 */
	private List<YijieSortEntity> mSortLists = null;
	/**
	 * Set for the lifetime of a request so that refresh events do not start a second one.
	 */
	private boolean is_loadingData = false;
	/**
	 * Kept so page 0 is always the same instance and the adapter can recognise it.
	 */
	private YijieTabInnerFragment tabInnerFragment = null;
	private IShowYJFragment iShowYJFragment;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventControler.getDefault().register(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (Activity) context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// May be null when the component is not available; then no channels are fetched and only
		// the recommended tab exists.
		iShowYJFragment = (IShowYJFragment) ImplerControl.getInstance().getImpl("qgpgoodssortcomponent", "IShowYJFragment", null);
		View rootView = LayoutInflater.from(mActivity).inflate(R.layout.yijie_tabfragment_layout, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		rl_firstpager_root = (RelativeLayout) view.findViewById(R.id.rl_firstpager_root);
		rl_firstpager_tab_root = (RelativeLayout) view.findViewById(R.id.rl_firstpager_tab_root);
		psts_firstpager = (PagerSlidingTabStrip) view.findViewById(R.id.psts_firstpager);
		vp_firstPager = (ViewPager) view.findViewById(R.id.vp_firstPager);
		iv_firstpager_open_sort = (ImageView) view.findViewById(R.id.iv_firstpager_open_sort);

		iv_firstpager_open_sort.setOnClickListener(this);

		// Built only once, so recreating the view keeps the existing tabs and the "推荐" entry is
		// not added twice; each new view is attached to the same adapter.
		if (mAdapter == null) {
			taglists.add("推荐");
			mAdapter = new MyFirstPagerAdapter(getChildFragmentManager());
		}
		vp_firstPager.setAdapter(mAdapter);
		psts_firstpager.setViewPager(vp_firstPager);
		// With only the recommended tab there is nothing to switch between, so the whole tab bar
		// is hidden.
		rl_firstpager_tab_root.setVisibility( taglists.size() == 1 ? View.GONE : View.VISIBLE);

		if (iShowYJFragment != null) {
			getSortNetData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			QGPYJOnResumeEvent event = new QGPYJOnResumeEvent();
			// Requires the host activity to be MainActivity, since the cast would fail otherwise.
			boolean isHome = ((MainActivity) getActivity()).isHome();
			event.setFromYJHome(isHome);
			EventControler.getDefault().post(event);
		}
	}

	public void onEventMainThread(OnMainRefreshEvent onMainRefreshEvent) {
		// Only refresh events with tag 0 trigger a refetch, and only when no channels are loaded
		// yet.
		if (onMainRefreshEvent != null && onMainRefreshEvent.getTag() == 0
				&& (mSortLists == null || mSortLists.size() == 0)) {
			if (!is_loadingData && iShowYJFragment != null) {
				getSortNetData();
			}
		}
	}


	public void onEventMainThread(ScrollTabToFirstEvent event) {
		if (event!=null && event.isJump()) {
			if (vp_firstPager != null && vp_firstPager.getAdapter() != null) {
				if (vp_firstPager.getCurrentItem() != 0) {
					vp_firstPager.setCurrentItem(0);
				}
			}
		}
	}

	/**
	 * 获取一级模块数据
	 */
	private void getSortNetData() {
		// Cleared in both callbacks, so a failed request still allows a later retry.
		is_loadingData = true;
		//获取appId
		String appid = AppSystem.getInstance().getAppId();
		//api网关地址
		String url_head = AddressConfig.getInstance().getAddress("YJBTPAddress");
		//模块地址
		String url = url_head.concat("api/v1/Channels"+"?appId="+appid);
		String errorMsg = "获取频道列表失败！";
		JHTaskExecutor.getInstance().addTask(new BaseNetTask<String, List<YijieSortEntity>>(AppSystem.getInstance().getContext()
				, new IGetDataCallBack<List<YijieSortEntity>>() {
			@Override
			public void getDataSuccess(List<YijieSortEntity> result, String flag) {
				is_loadingData = false;
				getSortDataSuccess(result);
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				is_loadingData = false;
				getSortDataFailed(errmsg);
			}
		}, url, errorMsg, YijieSortEntity.class, true, true, false) {
			@Override
			public String initReqDto() {
				// The request body is an empty string; all parameters travel in the query string.
				return "";
			}
		});
	}


	/**
	 * 获取一级模块数据成功
	 * */
	private void getSortDataSuccess(List<YijieSortEntity> result) {
		// Saved before the UI update so the fallback copy matches what is shown.
		saveYijieSortData(result);
		refreshSortTab(result);
	}

	/**
	 * 获取一级模块数据失败
	 */
	private void getSortDataFailed(String errmsg) {
		Toast.makeText(mActivity,errmsg,Toast.LENGTH_LONG).show();
		// Either an empty list or null when nothing usable was saved; refreshSortTab handles both
		// as "no channels".
		List<YijieSortEntity> dataLists = getYijieSortData();
		refreshSortTab(dataLists);
	}

	/**
	 * 更新一级模块数据
	 * */
	private void refreshSortTab(List<YijieSortEntity> result) {
		mSortLists = result;
		taglists.clear();
		taglists.add("推荐");
		// The null check is inside the loop condition, so a null result simply yields the single
		// "推荐" tab.
		for (int i = 0; result != null && i < result.size(); i++) {
			YijieSortEntity entity = result.get(i);
			taglists.add(entity.getName());
		}
		// Each channel page gets POSITION_NONE from getItemPosition, so this call makes the pager
		// rebuild those pages against the new list.
		mAdapter.notifyDataSetChanged();

		// When getShouldExpand() returns 2, the sort button's container is hidden and no padding
		// is added.
		boolean is_expand = psts_firstpager.getShouldExpand()==2;
		((View)iv_firstpager_open_sort.getParent()).setVisibility(is_expand?View.GONE:View.VISIBLE);

		if (!is_expand) {
			// Otherwise the strip's first child gets 43dp (30 + 13) of right padding while the
			// button container is shown.
			psts_firstpager.getChildAt(0).setPadding(0, 0, DensityUtil.dip2px(mActivity, 30f+13f), 0);
		}
		rl_firstpager_tab_root.setVisibility( taglists.size() == 1 ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 保存一级分类至本地
	 * */
	private void saveYijieSortData(List<YijieSortEntity> datas) {
		Gson gson = new Gson();
		SharedPreferences preferences = mActivity.getSharedPreferences(SP_Name_YijieSort, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(SP_PathName_YijieSort, gson.toJson(datas));
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}
	
	/**
	 * 获取上次保存的一级分类数据
	 * */
	private List<YijieSortEntity> getYijieSortData() {
		Gson gson = new Gson();
		SharedPreferences preferences = mActivity.getSharedPreferences(SP_Name_YijieSort, Activity.MODE_PRIVATE);
		// An empty default makes Gson return null rather than throw when nothing has been saved.
		String sortDatas = preferences.getString(SP_PathName_YijieSort, "");
		List<YijieSortEntity> dataLists = new ArrayList<YijieSortEntity>();
		try {
			dataLists = gson.fromJson(sortDatas, new TypeToken<List<YijieSortEntity>>() {
			}.getType());
		} catch (Exception e) {}
		return dataLists;
	}



	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.iv_firstpager_open_sort) {
			// The current page is passed so the grid can highlight the selected channel.
			openSortDialog(vp_firstPager.getCurrentItem());
		} else if (vid == R.id.iv_tablayout_dialog_sort_close) {
			if (sortPopupWindow!=null && sortPopupWindow.isShowing()) {
				sortPopupWindow.dismiss();
			}
		}
	}

	RecyclerView rv_tablayout_dialog_sort = null;
	YijieSortListAdapter yijieSortListAdapter = null;
	/**
	 * 打开一级分类天窗
	 * @param curSelectPos 当前打开分类窗口时选中的分类
	 * */
	private void openSortDialog(int curSelectPos) {
		// The popup is built lazily on first open; later opens reuse it and only update the
		// highlighted position.
		if (sortPopupWindow == null) {

			sortPopupWindow_view = LayoutInflater.from(mActivity).inflate(R.layout.yijie_firstpager_sort_dialog, null);
			sortPopupWindow = new PopupWindow(sortPopupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			sortPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			// 设置好参数之后再show
			rv_tablayout_dialog_sort = (RecyclerView) sortPopupWindow_view.findViewById(R.id.rv_tablayout_dialog_sort);
			ImageView iv_tablayout_dialog_sort_close = (ImageView) sortPopupWindow_view.findViewById(R.id.iv_tablayout_dialog_sort_close);
			iv_tablayout_dialog_sort_close.setOnClickListener(this);
			rv_tablayout_dialog_sort.setLayoutManager(new GridLayoutManager(mActivity, 4));
			yijieSortListAdapter = new YijieSortListAdapter(mActivity,taglists);
			rv_tablayout_dialog_sort.setAdapter(yijieSortListAdapter);
			yijieSortListAdapter.setOnSelectSortClickListener(new YijieSortListAdapter.OnSelectSortClickListener() {
				@Override
				public void onSelectSort(int pos) {
					sortPopupWindow.dismiss();
					// Grid positions match pager positions, because both are driven by taglists.
					vp_firstPager.setCurrentItem(pos);
				}
			});

			// Tapping anywhere on the full-screen root, outside the grid's own handlers, closes
			// the popup.
			sortPopupWindow_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sortPopupWindow.dismiss();
				}
			});
		}
		yijieSortListAdapter.setCurrectSelectedPos(curSelectPos);
		sortPopupWindow.showAtLocation(rl_firstpager_root, Gravity.TOP, 0, 0);
	}

	private class MyFirstPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Order in which channel ids were first seen, so each id keeps the same item id after the
		 * list is reordered or refetched.
		 */
		private final List<String> mKnownSortIds = new ArrayList<>();

		public MyFirstPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public long getItemId(int position) {
			if (position == 0) {
				return 0;
			}
			String sort_id = mSortLists.get(position-1).getId();
			int index = mKnownSortIds.indexOf(sort_id);
			if (index < 0) {
				mKnownSortIds.add(sort_id);
				index = mKnownSortIds.size() - 1;
			}
			return index + 1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Keeps the recommended fragment in place, while every other page is treated as
			// removed and recreated on notifyDataSetChanged.
			return object == tabInnerFragment ? POSITION_UNCHANGED : POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if(position == 0){
				if (tabInnerFragment == null) {
					tabInnerFragment = new YijieTabInnerFragment();
				}
				fragment = tabInnerFragment;
			}else{
				String sort_id = mSortLists.get(position-1).getId();
				String sort_name = mSortLists.get(position-1).getName();
				// Each channel page is created by the component from the channel's id and name.
				fragment = iShowYJFragment.getFragment(sort_id, sort_name);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return taglists.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return taglists.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Position 0 is never destroyed, so the recommended fragment stays attached while
			// other pages are swiped away.
			if (position != 0) {
				super.destroyItem(container, position, object);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissed here so the popup, whose window belongs to the activity, is not left showing
		// after the fragment is gone.
		if (sortPopupWindow!=null && sortPopupWindow.isShowing()) {
			sortPopupWindow.dismiss();
		}
		EventControler.getDefault().unregister(this);
	}
}
