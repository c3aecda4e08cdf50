/*
 * Runs the home tab of a placer-template screen. It inflates the layout, draws the configured
 * widgets through YJPlacer and WidgetControler, and handles pull-to-refresh by posting request
 * events on the shared EventControler bus, then ending the refresh when StopRefreshEvent,
 * UpdateLayoutEvent or a timeout arrives. Three Handlers divide the work: handler schedules the
 * layout XML parse, redrawHandler rebuilds the widgets from the parse result, and mHandler runs
 * the timed refresh and data-request messages. A member arc over the turn view is dragged between
 * two resting margins through YJRelativeLayout touch callbacks, using the shared isShowAll and
 * isPullUp flags. The fragment also tracks location and city changes, and it must be hosted by
 * MainActivity.
 */
package com.jh.placerTemplate.activity.yijie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.about.view.PullToRefreshView.OnFooterRefreshListener;
import com.jh.common.about.view.PullToRefreshView.OnHeaderRefreshListener;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.event.LoginSuccessEvent;
import com.jh.common.login.event.LogoutReAnonymousLoginEvent;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.event.QGPYJOnResumeEvent;
import com.jh.eventControler.EventControler;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.CurrentCityEvent;
import com.jh.lbscomponentinterface.event.SelectCityEvent;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.net.NetworkUtils;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.activity.yijie.YJRelativeLayout.ITouchChange;
import com.jh.placerTemplate.event.StopRefreshEvent;
import com.jh.placerTemplate.event.UpdateLayoutEvent;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.placer.YJPlacer;
import com.jh.placerTemplate.ui.PlacerTemplateScrollView;
import com.jh.placerTemplate.ui.PlacerTemplateScrollView.ScrollListener;
import com.jh.publicInterfaces.IPublicRedEvent;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveView;
import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.event.OnCreateEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.event.SettingPerSonalEvent;
import com.jh.templateinterface.event.ShowRightIconEvent;
import com.jh.templateinterface.event.StopRefreshListViewEvent;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.utils.HttpUtil;
import com.jh.view.IListView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.PlacerTemplateInterface.Interface.ISupportRootView;
import com.pelmedor.PlacerTemplateInterface.event.HomeFloatVisableEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.thirdlogininterface.event.ThirdLoginEvent;

/**
 * Fragment for the home tab. It receives pull-to-refresh callbacks, city results as an IResultDeal
 * (setName and refresh), and floating views as an ISupportRootView (addFloatView). Bus events
 * reach the onEventMainThread methods only while the registration made in onCreate is active, and
 * onDestroy removes it.
 */
@SuppressLint("NewApi")
public class YijieTabInnerFragment extends Fragment implements OnHeaderRefreshListener, OnFooterRefreshListener,
		OnClickListener, IResultDeal, ISupportRootView {
	/**
	 * mHandler message that posts LevelOneReqEvent. If nothing is subscribed to that event, it
	 * ends the refresh at once.
	 */
	protected static final int AUTO_GET_DATA = 274;
	/**
	 * mHandler message that starts the pull-to-refresh header. It is used after an account change
	 * and by refresh().
	 */
	public static final int AUTO_REFRESH_DATA = 2184;
	/**
	 * mHandler message that ends a header refresh and hides the loading view. It is sent both as a
	 * timeout and directly.
	 */
	public static final int GET_LEVELONE_OK = 273;
	private Context context;
	// 是否第一次进入容器
	private boolean isFirstIn = true;
	/**
	 * User id recorded at the last resume that changed it. A different non-null id on a later
	 * resume triggers an automatic refresh.
	 */
	private String curUserId;
	public View mainView;
	private PullToRefreshView pullToRefreshView;
	private LinearLayout netnotdate;
	/**
	 * Cleared after the first header refresh.
	 */
	private boolean isFristLoding = true;
	private LinearLayout rectangle;
	private FrameLayout bottomView;
	private LinearLayout ll_top;
	private LinearLayout ll_title_right;
	private LinearLayout ll_title_left;
	private RelativeLayout title;
	private Animation loadAnimation;
	private LinearLayout loading_ll;
	/**
	 * Holds the most recent OnResumeEvent posted by postOnResumeEvent.
	 */
	private OnResumeEvent event;
	private ILBSInterfaceManager mLbsManager;
	private TextView tv_location;
	/**
	 * Mirrors the last value passed to onHiddenChanged.
	 */
	private boolean hidden;
	/**
	 * Set to false by redrawHandler when a redraw finds no menu. setNetNotdate treats either this
	 * field or PlacerTemplateApp.isHaveMenu being true as having a menu.
	 */
	private boolean isHaveMenu = false;
	/**
	 * True while the tab is shown, as set by onHiddenChanged. It decides whether a location result
	 * is handled at once or deferred.
	 */
	private boolean inHome;
	/**
	 * Marks a location result that arrived while the tab was not shown. dealNewCity consumes it on
	 * resume.
	 */
	private boolean hasCurrentCityEvent;
	private RelativeLayout rl_firstPage_mobileagent;// 移动坐席
	private ImageView iv_firstPage_mobileAgentRedDot;// 移动坐席上的点图标
	private IPublicRedEvent mIPublicRedEvent;
	private PlacerTemplateScrollView homescrollview;
	private ImageView qgp_member_arc;
	private LinearLayout qgp_turnview;
	private ImageView invite_rebate;// 邀请返利
	/**
	 * Laid-out height of the turn view. The arc's full position is this minus 35dp and its
	 * collapsed position is this minus 65dp.
	 */
	private int turnViewHeight;
	private YJRelativeLayout tabfragment_root_rl;//设置touch
	private String layoutType;
	private LinearLayout ll_qgp_YJBDiscountArea;//折扣区域
	private LinearLayout ll_qgp_yj_headline;//头条
	private float headerHeight = 400.0F;
	private float minHeaderHeight = 50.0F;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		EventControler.getDefault().register(this);
		RedDotViewManager.getInstance().initData("Placer");
		// Component lookups return null when the component is not integrated. mLbsManager stays
		// null in that case, and CurrentCityEvent then returns early, so hasCurrentCityEvent is
		// never set.
		mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance()
				.getImpl("lbscomponent", "ILBSInterfaceManager", null);
		if (mLbsManager != null) {
			mLbsManager.getStartLocation().startLocation(0);
		}
		mIPublicRedEvent = (IPublicRedEvent) ImplerControl.getInstance()
				.getImpl("CPlusMessage", "IPublicRedEvent", null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with a null parent, so the root's own layout params are not applied against the
		// container.
		mainView = getActivity().getLayoutInflater()
				.inflate(R.layout.yijie_placer_template_rectangle_activity, null);
		EventControler.getDefault().post(new SettingPerSonalEvent("", 0));
		initView();
		// bottomView comes from the host activity. The widgets are drawn only if the activity
		// provides that container.
		if (bottomView != null) {
			YJPlacer.draw(rectangle, bottomView, title);
			WidgetControler.getInstance(context).notifyData();
		}
		// Without a menu, the empty view is shown and the delayed startup and discount list are
		// skipped.
		if (!PlacerTemplateApp.isHaveMenu) {
			setNetNotdate();
			return mainView;
		}
		// After 500 ms, posts OnCreateEvent, starts the header refresh and registers the host as
		// AppManager's root activity, then refreshes the red-dot data if available.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				OnCreateEvent event = new OnCreateEvent("", 0);
				event.setContext(context);
				EventControler.getDefault().post(event);
				pullToRefreshView.headerRefreshing();
				AppManager.setRootActivity(getActivity());// 设置管理器的rootActivity
				if (mIPublicRedEvent != null) {
					mIPublicRedEvent.selectAll();
				}
			}
		}, 500);
		IGoodsActiveView iGoodsActiveView =  (IGoodsActiveView)ImplerControl.getInstance()
				.getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT,"IGoodsActiveView",null);
		if(iGoodsActiveView != null){
			// The discount component calls back to show or hide its container, so the area stays
			// hidden until the list reports content.
			IViewCallBack callBack = new IViewCallBack() {
				@Override
				public void setVisible() {
					ll_qgp_YJBDiscountArea.setVisibility(View.VISIBLE);
				}

				@Override
				public void setGone() {
					ll_qgp_YJBDiscountArea.setVisibility(View.GONE);
				}
			};
			//限时折扣列表，由回调控制该块的显示与隐藏
			YJBDiscountArea_lv = (IListView)iGoodsActiveView.geYJBDiscountAreaView(context, callBack);
		}
		//限时折扣
		if(YJBDiscountArea_lv != null){
			// The list view is added after the callback is wired, so the callback can toggle the
			// container as soon as the list reports.
			ll_qgp_YJBDiscountArea.addView((View)YJBDiscountArea_lv);
		}
		return mainView;
	}


	/**
	 * Mixes lookups in mainView with lookups in the host activity. The activity must contain
	 * bottomView, ll_top, the two title areas and include_nav_return_layout, or the casts and
	 * calls below fail.
	 */
	private void initView() {
		// layoutType is read from the appId.xml asset. CurrentCityEvent later compares it with
		// "11".
		layoutType =AppSystem.getInstance().readXMLFromAssets("appId.xml","layoutType");

		pullToRefreshView = (PullToRefreshView) mainView.findViewById(R.id.enterpriserefreshview);
		// Footer loading starts disabled. StopRefreshEvent and StopRefreshListViewEvent switch it
		// according to each load result.
		pullToRefreshView.setNoAddMore(true);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		loading_ll = (LinearLayout) mainView.findViewById(R.id.InLoading_ll);
		netnotdate = (LinearLayout) mainView.findViewById(R.id.netnotdate);
		rectangle = (LinearLayout) mainView.findViewById(R.id.yijie_rectangle);
		//限时折扣/头条
		ll_qgp_YJBDiscountArea = (LinearLayout) mainView.findViewById(R.id.ll_qgp_YJBDiscountArea);
		ll_qgp_yj_headline = (LinearLayout) mainView.findViewById(R.id.ll_qgp_yj_headline);
		bottomView = (FrameLayout) getActivity().findViewById(R.id.bottomView);
		ll_top = (LinearLayout) getActivity().findViewById(R.id.ll_top);
		ll_title_right = (LinearLayout) getActivity().findViewById(R.id.ll_title_right);
		ll_title_left = (LinearLayout) getActivity().findViewById(R.id.ll_title_left);
		title = (RelativeLayout) getActivity().findViewById(R.id.include_nav_return_layout);
		title.setBackgroundColor(getActivity().getResources().getColor(R.color.white));


		rl_firstPage_mobileagent = (RelativeLayout) mainView.findViewById(R.id.rl_firstPage_mobileagent);
		iv_firstPage_mobileAgentRedDot = (ImageView) mainView.findViewById(R.id.iv_firstPage_mobileAgentRedDot);
		invite_rebate = (ImageView) mainView.findViewById(R.id.invite_rebate);
		invite_rebate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-in user opens the invite page in the JH web view. The bracketed
				// jhParams list names the session values the web view appends. A logged-out user
				// is sent to login instead.
				if (ILoginService.getIntance().isUserLogin()) {
					String yjb_url = AddressConfig.getInstance().getAddress("YJBAddress") +
							"GiftePackage/InvitingFriends?jhParams=[userId|sessionId|orgId|appId|changeOrg|" + "curChangeOrg|account]&jhWebView=1&needLogin=1&os=android&hideShare=1";
					String name = "邀请好友返利";
					JHWebViewData webViewData = new JHWebViewData(yjb_url, name);
					JHWebReflection.startJHWebview(context, webViewData);
				} else {
					LoginActivity.startLogin(context);
				}
			}
		});
		if (tv_location != null) {
			tv_location.setOnClickListener(this);
		}
		if (mLbsManager != null) {
			// Uses the cached city so a name shows before location finishes. A name over four
			// characters is cut, for example "ABCDEF" becomes "ABCD…". setName cuts that
			// five-character result again and gets the same text.
			CityInfoDto info = mLbsManager.getLBSManager().getCacheCity();
			String cityName = info.getName();
			if (cityName.length() > 4) {
				cityName = cityName.substring(0, 4) + "…";
			}
			setName(cityName);
			refresh(info.getCode());
			// On the home tab the cached city is processed at once. Otherwise it waits for a later
			// location event.
			if (isHome()) {
				mLbsManager.getLBSManager().dealNewCity(context);
			}
		}

		homescrollview = (PlacerTemplateScrollView) mainView.findViewById(R.id.homescrollview);
		tabfragment_root_rl = (YJRelativeLayout) mainView.findViewById(R.id.tabfragment_root_rl);
		
		qgp_member_arc = (ImageView) mainView.findViewById(R.id.qgp_member_arc);
		qgp_turnview = (LinearLayout) mainView.findViewById(R.id.qgp_turnview);
		IGoodsActiveView iGoodsActiveView =  (IGoodsActiveView)ImplerControl.getInstance()
				.getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT,"IGoodsActiveView",null);
		// The turn view is added only when the goods-active component exists. Otherwise
		// qgp_turnview stays empty.
		if (null != iGoodsActiveView) {
			@SuppressWarnings("deprecation")
			View cView = (View)iGoodsActiveView.getYJTurnView(context,"","",null,null);
			qgp_turnview.addView(cView);
		}
		
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		qgp_turnview.measure(w, h);
		qgp_turnview.getMeasuredHeight();
		qgp_turnview.getMeasuredWidth();
		// getHeight is only valid after layout, so the arc is placed in a global-layout callback.
		// The callback removes itself on first run, so it places the arc once.
		ViewTreeObserver viewTreeObserver = qgp_turnview.getViewTreeObserver();  
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
		        @Override  
		        public void onGlobalLayout() {  
		       qgp_turnview.getViewTreeObserver().removeOnGlobalLayoutListener(this);  
		       RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qgp_member_arc.getLayoutParams();
				if (ILoginService.getIntance().isUserLogin()) {					
					// Places the arc 8dp above the bottom of the turn view. For example, with a
					// height of 200px at density 2, topMargin is 184. A logged-in user also starts
					// in the full state with interception on.
					int top = qgp_turnview.getHeight()-CommonUtils.dp2px(context,8);
					layoutParams.topMargin = top;
					isShowAll = true;
					tabfragment_root_rl.setIntercept(true);
				}else{
					int top = qgp_turnview.getHeight()-CommonUtils.dp2px(context,8);
					layoutParams.topMargin = top;
				}
				qgp_member_arc.setLayoutParams(layoutParams);
				turnViewHeight = qgp_turnview.getHeight();
		        }  
		}); 

		// The drag callbacks move the arc between full (height minus 35dp) and collapsed (height
		// minus 65dp). At density 2 with height 200 these are 130 and 70, which gives 60px of
		// travel.
		tabfragment_root_rl.setITouchChange(new ITouchChange() {
			@Override
			public void marginTopCancel(int detalY) {
				if (isShowAll && isPullUp) {
					setMarginTop(turnViewHeight-CommonUtils.dp2px(context,35));
				}else if (!isShowAll && !isPullUp)  {
					setMarginTop(turnViewHeight-CommonUtils.dp2px(context,65));
				}
				
			}	
			@SuppressLint("NewApi")
			@Override
			public void marginTop(int detalY) {
				
				if (isShowAll) {//根据变量判断往上拉动还是往下拉动
					// In the full state, only upward drags (detalY ≤ 0) move the arc. At density 2
					// with height 200, detalY = -20 gives margin 110. Once detalY reaches -60, the
					// arc snaps to collapsed and the state flips.
					if (detalY <= 0) {				
						isPullUp = true;
						if (turnViewHeight-CommonUtils.dp2px(context,35)+detalY <= turnViewHeight-CommonUtils.dp2px(context,65)) {
							isShowAll = false;
							tabfragment_root_rl.setIntercept(true);
							setMarginTop(turnViewHeight-CommonUtils.dp2px(context,65));
						}else {
							setMarginTop(turnViewHeight-CommonUtils.dp2px(context,35)+detalY);
						}
					}else {
						// A downward drag in the full state is not handled, and the root stops
						// intercepting.
						tabfragment_root_rl.setIntercept(false);
					} 
					
				}else {
					// This mirrors the full-state case. A downward drag of 60px or more at density
					// 2 snaps to full, and a smaller one follows the finger.
					if (detalY > 0) {			
							isPullUp = false;
							if (turnViewHeight-CommonUtils.dp2px(context,65)+detalY >= turnViewHeight-CommonUtils.dp2px(context,35)) {
								isShowAll = true;
								tabfragment_root_rl.setIntercept(false);
								setMarginTop(turnViewHeight-CommonUtils.dp2px(context,35));
							}else {
								setMarginTop(turnViewHeight-CommonUtils.dp2px(context,65)+detalY);
							}
					}else {
						tabfragment_root_rl.setIntercept(false);
					} 
					
				}
				
			}
		});
	}
	
	/**
	 * This changes the margin field of the existing layout params and applies them, so the arc
	 * moves right away.
	 */
	private void setMarginTop(int height){
		// Reads back the current params so other fields and rules are kept.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qgp_member_arc.getLayoutParams();
		layoutParams.topMargin = height;
		qgp_member_arc.setLayoutParams(layoutParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		// isFirstIn is cleared on the first resume, so later resumes take the else branch.
		if (isFirstIn) {
			isFirstIn = false;
			// The first resume only records the user, because onCreateView already starts a
			// refresh.
			curUserId = ContextDTO.getCurrentUserId();
		} else {
			postOnResumeEvent();
			// A changed, non-null user id (for example after switching accounts) refreshes after
			// 300 ms. A null id does not trigger a refresh.
			if (ContextDTO.getCurrentUserId() != null && !ContextDTO.getCurrentUserId().equals(curUserId)) {
				mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
				curUserId = ContextDTO.getCurrentUserId();
			}
		}
		// Page-entry collection is paired with the exit call in onPause under the same page code.
		DataCollectManager.collectDataEntrancePager("0x0003");
		// Handles any location result that was deferred while the tab was hidden.
		dealNewCity();
		QGPYJOnResumeEvent event = new QGPYJOnResumeEvent();
		// Casts the host to MainActivity, so the fragment can only be hosted there.
		boolean isHome = ((MainActivity) getActivity()).isHome();
		event.setFromYJHome(isHome);
		EventControler.getDefault().post(event);
	}

	@Override
	public void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0003");
	}

	public void onEventMainThread(StopRefreshEvent event) {
		String tag = event.getLevel();
		// Two-level stops are left to other receivers. Refresh type 2 is a footer load, which
		// stays enabled only when the load succeeded with isLoad set.
		if (!"twolevel".equalsIgnoreCase(tag)) {
			if (event.getRefreshType() == 2) {
				pullToRefreshView.onFooterRefreshComplete();
				pullToRefreshView.setNoAddMore((event.isSuccess() && !event.isLoad()) ? true : false);
			}
			pullToRefreshView.onHeaderRefreshComplete();
			// The refresh has already ended, so the pending timeout message is dropped.
			mHandler.removeMessages(GET_LEVELONE_OK);
		}
	}


	private void postOnResumeEvent() {
		event = new OnResumeEvent("", 0);
		event.setContext(context);
		EventControler.getDefault().post(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(YijieTabInnerFragment.this);
		// Widget views are also bus subscribers and are unregistered here with the fragment. The
		// controller list is read on every iteration.
		for (int i = 0; i < WidgetControler.getInstance(context).getViews().size(); i++) {
			EventControler.getDefault().unregister(WidgetControler.getInstance(context).getViews().get(i));
		}
		// Pending messages are cleared so no parse, redraw or refresh runs against destroyed
		// views.
		if (redrawHandler != null) {
			redrawHandler.removeMessages(0);
			redrawHandler = null;
		}
		handler.removeMessages(0);
		mHandler.removeCallbacksAndMessages(null);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// 定位结束
	public void onEventMainThread(CurrentCityEvent event) {
		// Only tag 0 with a payload counts. On the home tab the city is handled now unless
		// layoutType is "11". Off the home tab it is deferred through hasCurrentCityEvent.
		if (mLbsManager == null || event.getTag() != 0 || event.getObj() == null) {
			return;
		}
		if (inHome) {
			if (!layoutType.equals("11")) {
				mLbsManager.getLBSManager().dealNewCity(context);
			}
		} else {
			hasCurrentCityEvent = true;
		}
	}
	// 切换了城市
	public void onEventMainThread(SelectCityEvent event) {
		// Passes this fragment as the IResultDeal receiver together with the selected city.
		mLbsManager.getOnResult().onResult(this, event);
	}

	public void onEventMainThread(UpdateLayoutEvent event) {
		// Debounces the update: a burst of events within 300 ms leaves one pending message 0, so
		// the XML is parsed once.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 300);
		// The layout update also ends any running refresh and hides the loading view right away.
		mHandler.sendEmptyMessage(GET_LEVELONE_OK);
		loading_finish(loading_ll);
	}

	@SuppressLint("HandlerLeak")
	private Handler redrawHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			OnCreateEvent event = new OnCreateEvent("", 0);
			event.setContext(context);
			EventControler.getDefault().post(event);
			// 初始化Draw
			WidgetControler.getInstance(context).initMapDraw();
			rectangle.removeAllViews();
			bottomView.removeAllViews();
			ll_top.removeAllViews();
			ll_title_right.removeAllViews();
			ll_title_left.removeAllViews();
			// draw reports whether any menu exists. Without one, both menu flags become false and
			// the empty view replaces the widgets.
			boolean isHaveMenu = YJPlacer.draw(rectangle, bottomView, title);
			if (!isHaveMenu) {
				PlacerTemplateApp.isHaveMenu = isHaveMenu;
				YijieTabInnerFragment.this.isHaveMenu = isHaveMenu;
				setNetNotdate();
				return;
			}
			WidgetControler.getInstance(context).notifyData();
			// The flag is still true here, so setNetNotdate shows the rectangle and hides the
			// empty view.
			if (PlacerTemplateApp.isHaveMenu) {
				setNetNotdate();
			}
			try {
				((MainActivity) context).reDraw();
				mHandler.postAtTime(new Runnable() {
					@Override
					public void run() {
						EventControler.getDefault().post(new LevelOneReqEvent("", 0));
						if (mIPublicRedEvent != null) {
							mIPublicRedEvent.selectAll();
						}
					}
				}, 300);
			} catch (InterruptedException e) {
				e.printStackTrace();
				PlacerTemplateApp.isHaveMenu = false;
				YijieTabInnerFragment.this.isHaveMenu = false;
				setNetNotdate();
			}
		};
	};

	/**
	 * Message 0 triggers the XML parse. The parse result is delivered to redrawHandler, which
	 * redraws the widgets.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			YiJieParseXMLUtil.parseXml(redrawHandler);
		};
	};
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Layout type "25" keeps the location view and right icon unchanged. For other types,
		// showing the tab posts ShowRightIconEvent and shows the location view, and hiding it
		// reverses both. inHome follows visibility.
		this.hidden = hidden;
		//切换到首页时显示
		if(!"25".equals(PlacerTemplateApp.layoutType)){
			if (!hidden) {
				ShowRightIconEvent event = new ShowRightIconEvent("", 0);
				event.setContext(context);
				EventControler.getDefault().post(event);
				inHome = true;
				((MainActivity) context).showLbsView();
			} else {
				inHome = false;
				((MainActivity) context).hideLbsView();
			}
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 没有导航菜单时显示无数据视图，点击后重新请求布局和菜单
	 */
	private void setNetNotdate() {
		// Either flag being true counts as having a menu.
		boolean isHavaRectangle = PlacerTemplateApp.isHaveMenu || isHaveMenu;
		if (!isHavaRectangle) {
			rectangle.setVisibility(View.GONE);
			netnotdate.setVisibility(View.VISIBLE);
			// Clicking shows the loading view before requesting layout and menu, so the
			// UpdateLayoutEvent that follows can hide it. The saved layout version is set to "-1"
			// first.
			netnotdate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loading_ing(loading_ll);
					netnotdate.setVisibility(View.GONE);
					SharedPreferencesUtil.getInstance().saveLayoutVersion("-1");
					EventControler.getDefault().post(new OnLayoutAndMenuIOEvent("", 0));
				}
			});
		} else {
			netnotdate.setVisibility(View.GONE);
			rectangle.setVisibility(View.VISIBLE);
		}
	}

	public void loading_ing(View mainView) {
		// The parameter shadows the mainView field. Callers pass loading_ll, which must contain
		// custom_content_loading_image.
		loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
		View loadingImageView = mainView.findViewById(R.id.custom_content_loading_image);
		loadingImageView.startAnimation(loadAnimation); // 开始动画
		mainView.setVisibility(View.VISIBLE);
	}

	public void loading_finish(View mainView) {
		mainView.setVisibility(View.GONE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A 5-second timeout ends the refresh even if no stop event arrives. Without a network,
		// the refresh ends at once with a toast.
		mHandler.sendEmptyMessageDelayed(GET_LEVELONE_OK, 5000);
		if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
			showToastString("当前网络连接不可用");
			mHandler.sendEmptyMessage(GET_LEVELONE_OK);
		} else {
			// With no LevelOneReqEvent subscriber, nothing will stop the refresh, so the timeout
			// is cut to 1 second.
			if (!EventControler.getDefault().isHasEvent(LevelOneReqEvent.class)) {
				mHandler.removeMessages(GET_LEVELONE_OK);
				mHandler.sendEmptyMessageDelayed(GET_LEVELONE_OK, 1000);
			}
			// Type 1 marks a header refresh. Example timeline: RefreshListViewEvent now,
			// LevelOneReqEvent at 300 ms, timeout at 1 or 5 s.
			RefreshListViewEvent event = new RefreshListViewEvent("", 0);
			event.setRefreshType(1);
			EventControler.getDefault().post(event);
			if (!hidden && !isFristLoding) {
			}
			isFristLoding = false;
			// Any pending request is replaced, so quick repeated pulls post LevelOneReqEvent once.
			mHandler.removeMessages(AUTO_GET_DATA);
			mHandler.sendEmptyMessageDelayed(AUTO_GET_DATA, 300);
			tabfragment_root_rl.setIntercept(true);
			// The discount list reloads from index 0 with each header refresh.
			if (YJBDiscountArea_lv != null) {
				YJBDiscountArea_lv.refreshList(0);
			}
		}

	}

	
	private void showToastString(String text) {
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(text);
	}

	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_LEVELONE_OK:
                // Ends the refresh: hides the loading view if it is showing, completes the header,
                // and shows the title again if it was hidden.
                if(loading_ll != null && loading_ll.getVisibility() == View.VISIBLE){
                    loading_finish(loading_ll);
                }
				if (pullToRefreshView != null) {
					pullToRefreshView.onHeaderRefreshComplete();
					if (title.getVisibility() == View.GONE) {
						title.setVisibility(View.VISIBLE);
					}
				}
				break;
			case AUTO_GET_DATA:
				EventControler.getDefault().post(new LevelOneReqEvent("", 0));
				// Checked after posting: with no subscriber, the refresh ends now instead of
				// waiting for the timeout.
				if (!EventControler.getDefault().isHasEvent(LevelOneReqEvent.class)) {
					mHandler.sendEmptyMessage(GET_LEVELONE_OK);
				}
				break;

			case AUTO_REFRESH_DATA:
				pullToRefreshView.headerRefreshing();
				break;
			}

		};

		;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	/**
	 * Public entry point: scrolls to the top, then starts the header refresh 300 ms later through
	 * AUTO_REFRESH_DATA.
	 */
	public void refresh() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				homescrollview.scrollTo(0, 0);
			}
		});
		mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Type 2 marks a footer load. Its result comes back as StopRefreshEvent with type 2 or as
		// StopRefreshListViewEvent.
		RefreshListViewEvent event = new RefreshListViewEvent("", 0);
		event.setRefreshType(2);
		EventControler.getDefault().post(event);

	}

	public void onEventMainThread(StopRefreshListViewEvent event) {
		// Two-level results are ignored. The footer completes with -10 when more items loaded and
		// -12 otherwise, and further loading is disabled when nothing loaded.
		if (!event.isTwo()) {
			pullToRefreshView.onFooterRefreshComplete(event.isLoad() ? -10 : -12);
			pullToRefreshView.setNoAddMore(!event.isLoad());
		}
	}

	/**
	 * After login, the arc state is set to full with interception on, matching the logged-in setup
	 * in initView.
	 */
	public void onEventMainThread(LoginSuccessEvent event) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qgp_member_arc.getLayoutParams();
		if (ILoginService.getIntance().isUserLogin()) {
			isShowAll = true;
			tabfragment_root_rl.setIntercept(true);
		}
	}
	
	/**
	 * Third-party login resets the arc state in the same way as a normal login.
	 */
	public void onEventMainThread(ThirdLoginEvent event) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qgp_member_arc.getLayoutParams();
		if (ILoginService.getIntance().isUserLogin()) {
			isShowAll = true;
			tabfragment_root_rl.setIntercept(true);
		}
	}
	
	//判断移动坐席是否有红点
	public void onEventMainThread(QGPYJBottomViewRedDtoEvent event) {
		if (null != event) {
			boolean isHasCustomerServiceMsg = event.isHasCustomerServiceMsg();
			iv_firstPage_mobileAgentRedDot.setVisibility(isHasCustomerServiceMsg ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Re-checks login after logout. The full arc state is only set if a user is logged in.
	 */
	public void onEventMainThread(LogoutReAnonymousLoginEvent event) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qgp_member_arc.getLayoutParams();
		if (ILoginService.getIntance().isUserLogin()) {
			isShowAll = true;
			tabfragment_root_rl.setIntercept(true);
		}
	}
	
	
	/**
	 * True when the arc is at its full position. It is set by login and by completed downward
	 * drags, and cleared by completed upward drags.
	 */
	private boolean isShowAll = false;
	/**
	 * Direction of the current drag, read by marginTopCancel to choose the snap-back position.
	 */
	private boolean isPullUp = false;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.tv_location == id) {
			// The city picker is started for a result, so the context must be an Activity.
			mLbsManager.getStartCitySelectActivity().startCitiesActivityForResult((Activity) context);
		}
	}

	// 修改名称
	@Override
	public void setName(String name) {
		// Example: "ABCDEF" is shown as "ABCD…". The text is only set when tv_location exists.
		if (name.length() > 4) {
			name = name.substring(0, 4) + "…";
		}

		if (tv_location != null) {
			tv_location.setText(name);
		}
	}

	// 切城市
	@Override
	public void refresh(String code) {
	}

	// 判断是否在首页
	private boolean isHome() {
		return ((MainActivity) getActivity()).isHome();
	}

	/**
	 * 切城市
	 */
	public void dealNewCity() {
		// The flag is cleared only on the home tab, so a deferred location is processed once, on
		// the first resume that finds the tab at home.
		if (hasCurrentCityEvent && isHome()) {
			hasCurrentCityEvent = false;
			mLbsManager.getLBSManager().dealNewCity(context);
		}
	}
	/**
	 * Discount list from the goods-active component. It stays null when that component is missing,
	 * and the refresh and view code check it.
	 */
	private IListView YJBDiscountArea_lv = null;
	
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		// Only layout type "25" gets the customer-service button, the back-to-top button, the
		// mobile-agent entry and the scroll listener.
		if ("25".equals(PlacerTemplateApp.layoutType)) {
			final View kefu = view.findViewById(R.id.kefu);
			final View hdb = view.findViewById(R.id.hdb);
			kefu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Requires login, then opens the chat list with the current user id appended,
					// if the JH web component exists.
					if (!ILoginService.getIntance().isUserLogin()) {
						LoginActivity.startLogin(getActivity());
					} else {
						String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/olist.html?openId=";
						String url = new StringBuilder(URL).append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();
						if (Components.hasJHWeb()) {
							JHWebViewData webViewData = new JHWebViewData(url, "首页客服");
							JHWebReflection.startJHWebview(context, webViewData);
						} else {
							showToastString("没有集成相关组件");
						}
					}
				}
			});
			
			hdb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					homescrollview.fullScroll(View.FOCUS_UP);
				}

			});
			// 移动坐席
			rl_firstPage_mobileagent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening the mobile agent clears its red dot before the page loads.
					iv_firstPage_mobileAgentRedDot.setVisibility(View.GONE);
					String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/newIndex.html?agentId=";
					String url= new StringBuilder(URL).append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();
					if(Components.hasJHWeb()){
						JHWebViewData webViewData = new JHWebViewData(url, "移动坐席");
						JHWebReflection.startJHWebview(getActivity(), webViewData);						
					}else{
						BaseToastV.getInstance(getActivity()).showToastShort("没有集成相关组件");						
					}
				}
			});

			// Touches on the pull view are also fed to the scroll view. Returning false lets the
			// pull view still handle them.
			pullToRefreshView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					homescrollview.onTouchEvent(event);
					return false;
				}
			});
			homescrollview.setPullToRefreshView(pullToRefreshView);
			homescrollview.setScrollListener(new ScrollListener() {
				boolean scrolledPast250;
				int savedBottomMargin;

				@Override
				public void scrollOritention(ScrollView v, int x, int y, int oldx, int oldy)
				{
					float scrolly = v.getScrollY();

					// scrolledPast250 makes each crossing of the 250px scroll threshold toggle the
					// controls and post HomeFloatVisableEvent once, not on every scroll step.
					if (scrolly > 250f && !scrolledPast250) {
						scrolledPast250 = true;
						kefu.setVisibility(View.VISIBLE);
						hdb.setVisibility(View.VISIBLE);
						rl_firstPage_mobileagent.setVisibility(View.GONE);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((View) invite_rebate.getParent()).getLayoutParams(); // its frame with its word
						savedBottomMargin = layoutParams.bottomMargin;
						layoutParams.bottomMargin=CommonUtils.dp2px(context,10);
						((View) invite_rebate.getParent()).setLayoutParams(layoutParams);
						EventControler.getDefault().post(new HomeFloatVisableEvent(getActivity(), scrolly));
						
					} else if (scrolly < 250f && scrolledPast250) {
						scrolledPast250 = false;
						kefu.setVisibility(View.GONE);
						hdb.setVisibility(View.GONE);
						rl_firstPage_mobileagent.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((View) invite_rebate.getParent()).getLayoutParams(); // its frame with its word
						layoutParams.bottomMargin=savedBottomMargin;
						((View) invite_rebate.getParent()).setLayoutParams(layoutParams);
						EventControler.getDefault().post(new HomeFloatVisableEvent(getActivity(), scrolly));
					}
				}
			});

		}
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void addFloatView(View childview, RelativeLayout.LayoutParams lp) {
		// The root is looked up on each call. A missing root makes the call a no-op.
		RelativeLayout rootview = (RelativeLayout) mainView.findViewById(R.id.tabfragment_root_rl);
		if(rootview != null){
			rootview.addView(childview, lp);			
		}
		
	}

}
