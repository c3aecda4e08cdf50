/*
 * Builds a live-list screen from a title bar, a tab strip and a ViewPager of child list fragments.
 * setData stores flags and optional preloaded DTOs in LiveListPresenter, and it must run before
 * the view is created. When the view is ready, the equipment type picks the layout. A FL_BanShi
 * type gives a single category page, a YQ_BanShi type gives one page per tab, and an SBLB type
 * gives a single device-list page. For tabbed pages, the tab DTO is either the preloaded one or is
 * fetched through LiveListRequestPresenter. That request reports back through
 * requestYeQianYeSuccessed or fail, and StateView retries run the tab path again.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.adapters.LiveFragmentAdapter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.contants.LiveComContants;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.interfaces.IOnLiveTabClick;
import com.jh.live.interfaces.IOnLiveTabSearchClick;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveListPresenter;
import com.jh.live.personals.LiveListRequestPresenter;
import com.jh.live.personals.callbacks.ILiveRequestCallback;
import com.jh.live.tasks.dtos.results.ResCategoryDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.live.views.LiveListTabsView;
import com.jh.live.views.StateView;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 单独一个列表块处理分类、Tab，用于应用中嵌套使用
 */
public class LiveListFragment extends BaseCollectFragment implements View.OnClickListener, IOnLiveTabClick, IOnLiveTabSearchClick, IBaseViewCallback, ILiveRequestCallback, IOnStateViewRefresh {
	
	private View rootView;
	private ImageView iv_return;
	private ImageView iv_search;
	private TextView tv_title;
	private ViewPager vp_list_fragment;
	private LinearLayout ll_tabs;
	private LiveListTabsView lltv_tabs;
	private StateView sv_state;
	private View i_title_bar;
	/**
	 * Holds every setting and cached DTO for this screen; the init methods read it and the request
	 * callbacks update it.
	 */
	private LiveListPresenter mPresenter = new LiveListPresenter(getActivity(), this);
	private LiveFragmentAdapter mFragmentAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_list, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must come first, since the listener, title and data setup all use the view
		// fields; initData goes last because it creates pages or sends a request.
		initView();
		initListener();
		initTitle();
		initData();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
			// Finishing is skipped when the host activity is already gone or going.
			if(!checkThisIsDestory()){				
				getActivity().finish();
			}
		} else if (id == R.id.iv_search) {
			onSearchClick();
		}
	}

	@Override
	public void onTabClick(View v, ResCategoryDto dto, int position) {
		// This syncs the tabs to the pager; the page-change listener in initListener syncs the
		// pager back to the tabs.
		vp_list_fragment.setCurrentItem(position);
	}

	@Override
	public void onSearchClick() {
		// The search screen comes from a component looked up by name; when no implementation is
		// registered, an error toast is shown instead.
		ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl.getInstance().getImpl(SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
		if (iSearchInterface != null) {
			iSearchInterface.StartSearchActivity(getActivity());
		} else {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_no_search));
		}
	}
	
	@Override
	public void fail(String errMsg, boolean isNoNetWork) {
		// The title bar is forced visible here, even when it was configured hidden, so the return
		// button stays reachable on the error screen.
		i_title_bar.setVisibility(View.VISIBLE);
		if(isNoNetWork){
			sv_state.setNoNetWorkShow();
		}else{
			sv_state.setNoDataShow();
		}
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errMsg);
	}

	@Override
	public void requestFenLeiLieBiaoSuccessed(ResFenLeiLieBiaoDto data) {}

	@Override
	public void requestYeQianYeSuccessed(ResYeQianYeDto data) {
		// Only a DTO with at least one tab is cached, so a later retry sends a new request instead
		// of reusing an empty result; setYeQianYe still runs so the empty case shows the failure
		// state.
		if(data != null && data.getTabs() != null && data.getTabs().size() > 0){
			mPresenter.setmYeQianYeDto(data);
		}
		setYeQianYe(data);
	}

	@Override
	public void requestSheBeiLieBiaoSuccessed(ResSheBeiLieBiaoDto data) {}

	@Override
	public void refreshForNoData() {
		sv_state.hideAllView();
		// The retry hides the title bar again if it was configured hidden, undoing fail, and then
		// always reruns the tab path whatever the equipment type.
		if(!mPresenter.ismIsShowTitleBar()){
			i_title_bar.setVisibility(View.GONE);		
		}
		initYeQianYe();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.hideAllView();
		if(!mPresenter.ismIsShowTitleBar()){
			i_title_bar.setVisibility(View.GONE);		
		}
		initYeQianYe();
	}
	
	public void setData(boolean isShowReturn, boolean isShowTitleBar, LiveEquipmentDto equipmentDto){
		// With every DTO null, the tabs and lists are fetched over the network rather than taken
		// from preloaded data.
		setData(isShowReturn, isShowTitleBar, null, null, null, equipmentDto);
	}
	
	public void setData(boolean isShowReturn, boolean isShowTitleBar, ResFenLeiLieBiaoDto fllbDto, ResYeQianYeDto yqyDto, ResLiveSourcesDto lsDto, LiveEquipmentDto equipmentDto){
		// A null equipment gives an empty title, and initTitle then falls back to the default list
		// title.
		mPresenter.setmTitle(equipmentDto == null ? "" : equipmentDto.getEquipmentName());
		mPresenter.setmIsShowReturn(isShowReturn);
		mPresenter.setmIsShowTitleBar(isShowTitleBar);
		mPresenter.setmFenLeiLieBiao(fllbDto);
		mPresenter.setmYeQianYeDto(yqyDto);
		mPresenter.setmLiveSource(lsDto);
		mPresenter.setmLiveEquipment(equipmentDto);
	}
	
	private void initView(){
		i_title_bar = rootView.findViewById(R.id.i_title_bar);
		iv_return = (ImageView) rootView.findViewById(R.id.iv_return);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
		ll_tabs = (LinearLayout) rootView.findViewById(R.id.ll_tabs);
		lltv_tabs = (LiveListTabsView) rootView.findViewById(R.id.lltv_tabs);
		vp_list_fragment = (ViewPager) rootView.findViewById(R.id.vp_list_fragment);
		sv_state = (StateView) rootView.findViewById(R.id.sv_state);
	}
	
	private void initListener(){
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		lltv_tabs.setOnTabClickListener(this);
		lltv_tabs.setOnTabSearchClick(this);
		vp_list_fragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				lltv_tabs.setSelected(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	
	private void initTitle(){
		// An empty or missing title falls back to the live_list_title string resource.
		if(TextUtils.isEmpty(mPresenter.getmTitle())){
			tv_title.setText(getString(R.string.live_list_title));
		}else{
			tv_title.setText(mPresenter.getmTitle());
		}
		iv_return.setVisibility(mPresenter.ismIsShowReturn() ? View.VISIBLE : View.INVISIBLE);
		iv_search.setVisibility(View.VISIBLE);
		//如果内嵌的，判断是否显示Title
		if(mPresenter.getmLiveEquipment() != null && mPresenter.getmLiveEquipment().getEquipmentType().equalsIgnoreCase(LiveComContants.YQ_BanShi)){
			// The title-bar flag is applied here only for the YQ_BanShi type; for other types the
			// bar keeps its layout visibility.
			i_title_bar.setVisibility(mPresenter.ismIsShowTitleBar() ? View.VISIBLE : View.GONE);
		}		
	}
	
	private void initData(){
		// The child fragment manager is used because the pages are nested fragments that belong to
		// this fragment.
		mFragmentAdapter = new LiveFragmentAdapter(getChildFragmentManager());
		vp_list_fragment.setAdapter(mFragmentAdapter);		
		// A null equipment, or a type that matches none of the branches, leaves the pager with no
		// pages.
		if(mPresenter.getmLiveEquipment() != null){
			String type = mPresenter.getmLiveEquipment().getEquipmentType();
			//进入二级分类列表
			if(LiveComContants.FL_BanShi.equalsIgnoreCase(type)){
				initFenLeiLieBiao();
			}else if(LiveComContants.YQ_BanShi.equalsIgnoreCase(type)){
				//进入Tab模板
				initYeQianYe();
			}else if(LiveComContants.SBLB_DanLieBiaoBanShi.equalsIgnoreCase(type)
					|| LiveComContants.SBLB_DanLieBiaoBanShi_3.equalsIgnoreCase(type)){
				//进入三级直播列表
				initSheBeiLieBiao();
			}
		}
	}
	
	/**
	 *	初始化二级直播分类列表
	 */
	private void initFenLeiLieBiao(){		
		// A single page needs no tab strip; the category page receives the equipment id and the
		// preloaded category DTO, which may be null and then triggers its own request.
		ll_tabs.setVisibility(View.GONE);
		ArrayList<Fragment> fs = new ArrayList<Fragment>();
		LiveListCategoryItemFragment f = new LiveListCategoryItemFragment();
		f.setData(mPresenter.getmLiveEquipment().getEquipmentId(), mPresenter.getmFenLeiLieBiao());
		fs.add(f);
		mFragmentAdapter.addData(fs);
	}
	
	/**
	 *	初始化YQ模板
	 */
	private void initYeQianYe(){
		// A cached tab DTO is rendered directly; otherwise a request is sent and its result
		// arrives in requestYeQianYeSuccessed or fail.
		if(mPresenter.getmYeQianYeDto() != null){
			setYeQianYe(mPresenter.getmYeQianYeDto());
		}else{
			LiveListRequestPresenter request = new LiveListRequestPresenter(getActivity(), mPresenter.getmLiveEquipment().getEquipmentType(), mPresenter.getmLiveEquipment().getEquipmentId(), this, AppSystem.getInstance().getAppId());
			request.requestYeQian();
		}
	}

	/**
	 *	设置Tab页面
	 */
	private void setYeQianYe(ResYeQianYeDto yeqian) {
		// A null DTO, null tab list or empty tab list counts as failure, and the toast and overlay
		// are skipped if the activity is already gone.
		if(yeqian == null || yeqian.getTabs() == null || yeqian.getTabs().size() == 0){
			//请求Tab失败显示失败状态
			ll_tabs.setVisibility(View.GONE);
			if(!checkThisIsDestory()){				
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_into_live_tabs_params_is_null));
				i_title_bar.setVisibility(View.VISIBLE);
				sv_state.setNoDataShow();
			}
		}else{
			// A single tab shown under a visible title bar gets no strip; in every other case,
			// including one tab without a title bar, the strip is shown.
			if(yeqian.getTabs().size() == 1 && mPresenter.ismIsShowTitleBar()){
				ll_tabs.setVisibility(View.GONE);
			}else{
				ll_tabs.setVisibility(View.VISIBLE);
			}
			//显示标题栏时使用灰色小字体的Tab
			if(mPresenter.ismIsShowTitleBar()){				
				// There are two style presets for the tab strip, one used when the title bar is
				// shown and one when it is hidden; the numbers are passed through unchanged.
				lltv_tabs.setData(yeqian.getTabs(), 15.75f, R.color.font_gray, 33.75f, 11.25f, false);
			}else{
				lltv_tabs.setData(yeqian.getTabs(), 19.125f, R.color.base_black, 28.125f, 11.25f, true);
			}
			
			ArrayList<Fragment> fs = new ArrayList<Fragment>();
			int index = 0;
			for(ResCategoryDto dto : yeqian.getTabs()){
				String type = dto.getCategoryType();
				if(LiveComContants.FL_BanShi.equalsIgnoreCase(type)){
					LiveListCategoryItemFragment f = new LiveListCategoryItemFragment();
					// The preloaded data in the tab DTO goes only to the first page; every other
					// page gets null and loads its own data.
					if(index == 0 && yeqian.getfLiveCategory() != null){
						f.setData(dto.getCategoryId(), yeqian.getfLiveCategory());
					}else{
						f.setData(dto.getCategoryId(), null);
					}
					fs.add(f);
				}else if(LiveComContants.SBLB_DanLieBiaoBanShi.equalsIgnoreCase(type)
						|| LiveComContants.SBLB_DanLieBiaoBanShi_3.equalsIgnoreCase(type)){
					LiveListItemFragment f = new LiveListItemFragment();
					if(index == 0 && yeqian.getfLiveSource() != null){
						f.setData(dto.getCategoryId(), yeqian.getfLiveSource(), type);
					}else{
						f.setData(dto.getCategoryId(), null, type);
					}
					fs.add(f);
				}else{
					// For example, tabs of type FL_BanShi, SBLB_DanLieBiaoBanShi and an unknown
					// type give a preloaded category page, a device-list page that loads itself,
					// and a blank page.
					fs.add(new Fragment());
				}
				// index counts every tab, skipped ones too, so the preload applies only when the
				// first tab has a matching type; an unknown type adds a blank page, so later pages
				// still line up with tab positions.
				index++;
			}
			// The pages are handed to the adapter in tab order, so pager position n matches tab n.
			mFragmentAdapter.addData(fs);
		}
	}
	
	/**
	 *	初始化三级直播模板列表
	 */
	private void initSheBeiLieBiao(){
		// Like the category case, this is a single page with no tab strip; the equipment type is
		// passed along so the list fragment knows which SBLB variant it shows.
		ll_tabs.setVisibility(View.GONE);
		ArrayList<Fragment> fs = new ArrayList<Fragment>();
		LiveListItemFragment f = new LiveListItemFragment();
		f.setData(mPresenter.getmLiveEquipment().getEquipmentId(), mPresenter.getmLiveSource(), mPresenter.getmLiveEquipment().getEquipmentType());
		fs.add(f);
		mFragmentAdapter.addData(fs);
	}

	/**
	 *	判断页面是否销毁了
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		// This is the same check as in LiveListCategoryItemFragment: true when there is no
		// activity, when it is finishing, or when it is destroyed on API 17 and up.
		boolean isFinish = false;
		if (getActivity() == null || getActivity().isFinishing()) {
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isFinish && getActivity().isDestroyed()) {
				isFinish = true;
			}
		}
		return isFinish;
	}
}
