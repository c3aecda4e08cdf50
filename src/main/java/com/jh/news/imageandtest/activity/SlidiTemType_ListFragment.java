/*
 * Shows the second-level parts of one first-level column as pages of a ChildViewPager, with a
 * PluginScrollViewNew tab strip above them, and fills each page with a news list, a category story
 * view or a link page. The part list comes from NewPartListDBHelper when cached and usable, or
 * else from the network through GetFirstPage, and every task runs on one ConcurrenceExcutor. Pages
 * load lazily: a page selection posts a delayed message to handlerPager, changeData then calls
 * loadPart, and the refresh, load-more and per-page tasks all end in doTaskSuccess, which binds
 * the list adapter, turn view, stream ads and empty state. Shared state includes partListDTO,
 * whose part list the tasks replace entries of in place, plus currentIndex, the per-part
 * auto-refresh flags, mTurnViews keyed by part id, and tempList of ad rows already reported. Event
 * bus registration is tied to onCreateView and onDestroyView, so red dot, refetch and column
 * events reach only an instance that has a live view.
 */
package com.jh.news.imageandtest.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.BrateBex.AdvertisementReflection;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.SpUtil;
import com.jh.clubinterfacecomponent.IStartClubActivity;
import com.jh.collect.manager.DataCollectManager;
import com.jh.commercia.event.RedPointEvent;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.login.ILoginService;
import com.jh.common.login.ILoginSuccess;
import com.jh.common.login.LoginActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.utils.DateUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.net.NetworkUtils;
import com.jh.news.com.message.AppMessage;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.event.LevelOneRepTwoEvent;
import com.jh.news.imageandtest.ReGetDataEvent;
import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.imageandtest.linkpager.interfaces.ILinkPager;
import com.jh.news.imageandtest.linkpager.view.LinkPagerView;
import com.jh.news.imageandtest.newdb.NewHomeDataAdapter;
import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.jh.news.imageandtest.newdb.NewPartListDBHelper;
import com.jh.news.imageandtest.newdb.NewRefreshPartTask;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.adapter.NewViewPagerAdapter;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.IRemoveHotPoint;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnPartDTO;
import com.jh.news.news.view.ChildViewPager;
import com.jh.news.turnview.TurnViewADHelper;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.MainViewPagerLisener;
import com.jh.news.v4.NewHomeViewPagerAdapter;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDTO;
import com.jh.news.v4.PluginScrollViewNew;
import com.jh.news.v4.ads.ADsArrangementManager;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.newsinterface.interfaces.IGetLbsCode;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.event.CategoryStoryViewEvent;
import com.jh.templateinterface.event.SliditemTypeRedDotEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.util.LogUtil;
import com.jh.utils.LoadPicManager;
import com.norradex.publicAdvertisementInterface.bean.AdsSubmitRequestDTO;
import com.norradex.publicAdvertisementInterface.interfaces.AdsSubmitResultCallBackManager;
import com.norradex.publicAdvertisementInterface.interfaces.IAdsSubmitCallBack;
import com.pelmedor.PlacerTemplateInterface.Interface.IActivityBottomShow;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;
import com.pelmedor.categoryinterface.interfaces.HeadRefreshCallBack;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;
import com.pelmedor.publishinterface.interfaces.IStartPublishActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A fragment for one first-level column. Its page, refresh, load-more, hot point and click
 * callbacks are all delivered to this one object, so they share the fields below and run in
 * whatever order the pager, the pull views and the tasks call them.
 */
public class SlidiTemType_ListFragment extends BaseFragment implements
		NewViewPagerAdapter.ILoadProNextPartInfo,
		MainViewPagerLisener.IDoTaskOnPageSelected,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, IRemoveHotPoint,
		OnClickListener {

	/**
	 * Id of the first-level column this fragment was built for. It is the key for the DB part
	 * list, the fallback paper id for a network result and the column whose red dot totals are
	 * adjusted after a refresh.
	 */
	private String defaultPaperId;
	private Button contributor;
	/**
	 * User id seen at the last onResume. It is null until the first resume, so the first resume
	 * never triggers the user-change reload.
	 */
	private Object curUserId;

	private int partType;
	private View clubMore;
	/**
	 * Copied from the constructor arguments. It decides whether the contributor button appears on
	 * the no-data page, and browseAdRunnable returns without reporting anything when it is false.
	 */
	private boolean IsContributor;

	/**
	 * Per part id flag handed to setStreamBannerAd in insertAd. The tasks set it to true before
	 * they load a part, and insertAd puts false back afterwards unless isAutoRefreshState holds
	 * true for that part.
	 */
	private Map<String, Boolean> isAutoRefresh = new HashMap<String, Boolean>();
	/**
	 * When it holds true for a part, insertAd removes that entry and leaves the isAutoRefresh flag
	 * as it is, so the true value survives exactly one more insertAd call.
	 */
	private Map<String, Boolean> isAutoRefreshState = new HashMap<String, Boolean>();

	/**
	 * Keys of the form "partId_row" for list rows that browseAdRunnable has already looked at.
	 * changeData clears it on every page switch, so the new page's visible ads are reported again.
	 */
	private List<String> tempList = new ArrayList<String>();
	
	private static final int START_PUBLISH_ACTIVITY = 1000;
	private LinearLayout loading;
	private IStartPublishActivity mStartPublishActivity;
	/**
	 * Adapter last bound by doTaskSuccess. Each call reloads it from the list it is binding, so it
	 * only carries state between the steps of that one call.
	 */
	NewHomeDataAdapter homeDataAdapter;
	private LinearLayout netnotdate;
	
	private ChildViewPager turnViewPage;
	private NewHomeViewPagerAdapter turnViewPagerAdapter;
	private MainViewPagerLisener turnViewPagerListener;

	private final int listViewCount = 0;
	private PluginScrollViewNew mPluginScrollView;
	/**
	 * Index of the selected page in partListDTO's part list. initMainAdapterOrListener clamps it
	 * to the valid range, and many methods index the list with it directly.
	 */
	private int currentIndex = 0;
	/**
	 * Saved page index, part and list row handed in by the creator. initMainAdapter uses it to
	 * reopen that page and doTaskSuccess to scroll back to the row; it is dropped after a header
	 * refresh, on fragmentExit, and when changeData runs for page 0.
	 */
	private PartCurrentIndexDto currentIndexDto;
	/**
	 * Set by onFooterRefresh. doTaskSuccess then notifies the existing adapter instead of calling
	 * setAdapter again, which keeps the list where it is, and flips the flag back to false.
	 */
	private boolean partUpRefresh = false;
	private boolean onItemClick = true;
	/**
	 * Set when the part list has just come from the DB or the network. The first page that
	 * finishes loading while it is true starts one automatic header refresh, or posts a
	 * CategoryStoryViewEvent for a story page, and then clears it.
	 */
	private boolean needRefresh = false;
	private boolean homeClick = false;

	private Activity parentActivity;
	private PartListDTO partListDTO;

	private LinearLayout linearLayout;
	private Handler handler = new Handler();
	public static final int REQUEST_CODE_GO_TO_NEWS_CONTENT = 5000;

	private SpUtil spUtil;
	private int flag;
	private String squareId;
	private String squareName;
	private String assocationId;
	
	private String firstPartName;
	private boolean mandatory;
	private RelativeLayout.LayoutParams params;
	/**
	 * Only the four-argument constructor sets this. When it is non-null the part list is cut down
	 * to this single part, both in initMainAdapter and whenever doTaskSuccess handles a part
	 * change.
	 */
	private PartDTO partDto;
	private IGetTurnView mGetTurnView;
	/**
	 * Turn views keyed by part id. loadTurnView creates them lazily; onResume, onPause and page
	 * selection restart or stop the one for the current part, and onDestroyView destroys them all.
	 */
	private Map<String, ITurnView> mTurnViews;
	/**
	 * Ids of news already read. getNewsIsRead's task adds to it, and every NewHomeDataAdapter
	 * created in doTaskSuccess gets this same set object, so the set is wrapped for access from
	 * more than one thread.
	 */
	private Set<String> newsHasReadSet = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * When turn view data finishes loading, this finds the page of the part named by the first
	 * item and notifies that page's list adapter, so the list redraws with the loaded turn view.
	 */
	private ITurnViewCallback turnViewCallback = new ITurnViewCallback() {

		@Override
		public void turnViewNoData() {
		}

		@Override
		public void turnViewLoadFinished(List<TurnViewsDTO> data) {
			List<PartDTO> parts = partListDTO.getPartList();
			if (data.size() > 0) {
				// getPartIndex returns -1 when the part id is not in the list, and that case is
				// skipped on the next line.
				int position = NewLoadMoreNewsTask.getPartIndex(data.get(0).getPartId(), parts);
				if (position != -1 && turnViewPage != null
						&& turnViewPage.getAdapter() != null) {
					View currentView = ((NewViewPagerAdapter) turnViewPage
							.getAdapter()).getView(position);
					if (currentView != null) {
						ListView listview = (ListView) currentView
								.findViewById(R.id.home_main_pager_newslistview);
						if (listview != null && listview.getAdapter() != null) {
							((NewHomeDataAdapter) listview.getAdapter()).notifyDataSetChanged();
						}
					}
				}
			}
		}
	};
	/**
	 * Each message carries a page index in what. doTaskOnPageSelected removes the pending message
	 * and posts a new one 500 ms later, so during a fast swipe only the page the user stops on
	 * reaches changeData. Any exception from changeData is printed and swallowed here.
	 */
	private Handler handlerPager = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				changeData(msg.what);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * The what value of the last message posted to handlerPager, kept so the pending message can
	 * be removed before the next one is posted.
	 */
	private int lastId = 0;
	/**
	 * Part count from the last part change, starting at -1. changeData shows the unsupported toast
	 * for a missing page view unless this is 0.
	 */
	private int partNum = -1;
	/**
	 * True only until the first TurnViewADHelper load in this instance. The first call passes true
	 * and every later call passes false.
	 */
	private boolean isFirstLoadAD = true;
	private IGetLbsCode mIGetLbsCode;
	private String lbsCode;
	public static boolean hasShowHeyDialog = false;
	private ConcurrenceExcutor concurrenceExcutor;
	/**
	 * Mirrors the value from onHiddenChanged. It decides whether onHeaderRefresh posts
	 * SliditemTypeRedDotEvent and whether this instance acts on that event.
	 */
	private boolean hidden = false;
	/**
	 * Set at the end of view setup in initView. LevelOneRepTwoEvent is ignored until then, because
	 * that handler touches the views.
	 */
	private boolean isFirstInitFinish = false;
	/**
	 * Makes sure LevelOneRepTwoEvent is acted on at most once per instance.
	 */
	private boolean isHasDealLevelOneRepTwoEvent = false;

	public static final int COLUMNGONE = 10;

	/**
	 * Public no-argument constructor, used when the framework recreates the fragment. Every column
	 * field other than lbsCode stays at its default here.
	 */
	public SlidiTemType_ListFragment() {
		lbsCode = "";
	}

	/**
	 * Copies the column's fields from the side item. This is the only constructor that sets
	 * mandatory. getActivity() returns null before the fragment is attached, so onCreate fills
	 * parentActivity in later.
	 */
	@SuppressLint("ValidFragment")
	public SlidiTemType_ListFragment(SideiItemDto ssi,
			PartCurrentIndexDto currentIndexDto2) {
		super();
		lbsCode = "";
		this.setParentId(ssi.getPartId());
		currentIndexDto = currentIndexDto2;
		defaultPaperId = ssi.getPartId();
		partType = ssi.getPartStyle();
		parentActivity = getActivity();
		IsContributor = ssi.isIsContributor();
		flag = ssi.getFlag();
		squareId = ssi.getSquareId();
		squareName = ssi.getSquareName();
		assocationId = ssi.getAssociationId();
		firstPartName = ssi.getPartName();
		mandatory=ssi.isMandatory();
	}

	/**
	 * Same as the side-item form, but the column fields are passed one by one. The list argument
	 * becomes the saved page position and Spinner_id becomes partType.
	 */
	@SuppressLint("ValidFragment")
	public SlidiTemType_ListFragment(String pid, PartCurrentIndexDto list,
									 String titles, int Spinner_id, int bolam, boolean IsContributor, int flag,
									 String squareId, String squareName, String assocationId) {
		super();
		lbsCode = "";
		this.setParentId(pid);
		currentIndexDto = list;
		defaultPaperId = pid;
		partType = Spinner_id;
		parentActivity = getActivity();
		this.IsContributor = IsContributor;
		this.flag = flag;
		this.squareId = squareId;
		this.squareName = squareName;
		this.assocationId = assocationId;
		firstPartName = titles;
	}

	/**
	 * Single-part form. partDTO replaces the whole part list later on, and with no saved position
	 * the fragment opens on page 0.
	 */
	public SlidiTemType_ListFragment(String pid, int Spinner_id,
			boolean IsContributor, PartDTO partDTO) {
		super();
		lbsCode = "";
		this.setParentId(pid);
		
		defaultPaperId = pid;
		partType = Spinner_id;
		parentActivity = getActivity();
		this.IsContributor = IsContributor;
		this.partDto = partDTO;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NewsApplication.getInstance().setfaceTheme(null);
		super.onCreate(savedInstanceState);

		// This lookup can return null. startPublishActivity, loadPart, showContentLoadFail and
		// GetFirstPage all check the result before showing or using the publish entry.
		mStartPublishActivity = (IStartPublishActivity) ImplerControl
				.getInstance().getImpl("publish", "IStartPublishActivity", null);

		initTurnViewFunction();

		if (parentActivity == null) {
			parentActivity = this.getActivity();

		}
		// Every data task in this fragment is queued on this executor: first page, page loads,
		// refreshes, load more and read-state loading.
		concurrenceExcutor = new ConcurrenceExcutor(3);

		NewsApplication.getInstance().setRemoveHotPoint(this);
		if (LoadPicManager.getLoadImageType_noAlways(parentActivity) == 0
				&& LoadPicManager.getLoadImageType_onlywifi(parentActivity) == 0) {
			LoadPicManager.setLoadPicWhenReadNews_always(parentActivity, 1);

		}


		// Registers this fragment's ad callback with the shared manager before any view exists.
		// onDestroy removes it again by passing null.
		initAdvertise();

		initLbsFunction();

	}

	/**
	 * Clears FLAG_FULLSCREEN in the window attributes and also removes FLAG_LAYOUT_NO_LIMITS.
	 * initView calls it each time a view is created, so it needs parentActivity to be set.
	 */
	protected void quitFullScreen() {
		final WindowManager.LayoutParams attrs = parentActivity.getWindow()
				.getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		parentActivity.getWindow().setAttributes(attrs);
		parentActivity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * The turnview implementation can be null. loadTurnView and doTaskSuccess skip all turn view
	 * work in that case, while the map itself always exists after onCreate.
	 */
	private void initTurnViewFunction() {
		mGetTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl(
				"turnview", "IGetTurnView", null);
		mTurnViews = new HashMap<String, ITurnView>();
	}

	private void initLbsFunction() {
		lbsCode = getCurrentLbsCode();
	}

	/**
	 * Looks up the provider again on each call and keeps the previous lbsCode when no provider is
	 * found. onHeaderRefresh calls it, so each manual refresh picks up the current code.
	 */
	private String getCurrentLbsCode() {
		mIGetLbsCode = (IGetLbsCode) ImplerControl.getInstance().getImpl(
				"news", "IGetLbsCode", null);
		if (mIGetLbsCode != null) {
			lbsCode = mIGetLbsCode.getCode();
		}
		return lbsCode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with a null root means the container's layout params are not applied to the
		// root view here.
		View view = inflater.inflate(R.layout.activity_news_type_list, null);
		// Registration happens here and unregistration in onDestroyView, so every view the
		// fragment creates receives events.
		EventControler.getDefault().register(this);
		// A new view is always visible at first, so the hidden flag from an earlier view is reset.
		hidden=false;
		initView(view);
		FragmentActivity activity = getActivity();
		// The same LayoutParams object is later set on each page's contributor button in loadPart.
		// Its bottom margin is lowered by the host's bottom bar height; for example, 40 with a
		// 100-pixel bar gives -60.
		params = (RelativeLayout.LayoutParams) contributor.getLayoutParams();
		if (activity instanceof IActivityBottomShow) {
			int height = ((IActivityBottomShow) activity).getBottomHeight();
			params.bottomMargin = params.bottomMargin -height;
		}
		return view;
	}

	/**
	 * Updates the tab dot for the event's part with that part's current unread count.
	 */
	public void onEventMainThread(RedPointEvent event) {
		hasNews(event.getPartId());
		
	}
	
	/**
	 * Starts a header refresh on the current page unless it is the category story view, which is
	 * recognised by its class name string. The event's part is marked for auto refresh so insertAd
	 * sees it.
	 */
	public void onEventMainThread(ReGetDataEvent reGetDataEvent) {
		if (turnViewPagerAdapter == null) {
			return;
		}
		View mView = turnViewPagerAdapter.getView(currentIndex);
		if (mView != null && !"com.ixririo.category.view.CategoryStoryView".equals(mView.getClass().getName())) {
			PullToRefreshView mPullToRefreshView = (PullToRefreshView) mView.findViewById(R.id.home_main_pull_refresh_view);
			if (mPullToRefreshView == null) {
				return;
			}
			initPullToRefreshTask(mPullToRefreshView);
			mPullToRefreshView.headerRefreshing();
			isAutoRefresh.put(reGetDataEvent.getPart().getPartId() , true);
		}
	}
	
	public void onEventMainThread(LevelOneRepTwoEvent event) {
		// Needs the first view setup to be done and this event not handled yet. The shared
		// preference flag tells whether the first parts were fully loaded.
		if (!isHasDealLevelOneRepTwoEvent && isFirstInitFinish) {
			boolean isFinishFirstParts = parentActivity
					.getSharedPreferences("startinitactivity", Context.MODE_PRIVATE).getBoolean("finish_firstParts", false);
			if (isFinishFirstParts) {
				isHasDealLevelOneRepTwoEvent = true;
				// If the column still exists the data is loaded; otherwise the no-data page
				// replaces the pager, the tab strip and its container.
				if (OneLevelColumnHelper.getInstance().isExists(
						defaultPaperId)) {
					initData();
				} else {
					netnotdate.setVisibility(View.VISIBLE);
					turnViewPage.setVisibility(View.GONE);
					mPluginScrollView.setVisibility(View.GONE);
					linearLayout.setVisibility(View.GONE);
				}
			}
			
		}
	}


	/**
	 * Destroys every turn view first, then lets the base class tear down the view, and unregisters
	 * from the event bus last.
	 */
	@Override
	public void onDestroyView() {
		if (mTurnViews != null) {
			for (ITurnView temp : mTurnViews.values()) {
				if (temp != null) {
					temp.destroy();
				}
			}
		}
		super.onDestroyView();
		EventControler.getDefault().unregister(this);
	}

	/**
	 * Does nothing while parentActivity is null. Otherwise it starts the loading animation on the
	 * spinner image and shows the given view.
	 */
	public void loading_ing(View view) {
		if (parentActivity != null) {
			Animation animation = AnimationUtils.loadAnimation(parentActivity,
					R.anim.loading_anim);
			View v = view.findViewById(R.id.custom_content_loading_image);
			v.startAnimation(animation);
			view.setVisibility(View.VISIBLE);
		}
	}

	public void loading_finish(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Keys are "adId_userId" and are set to true when the ad submit callback reports success for
	 * that ad.
	 */
	private Map<String, Boolean> advertiseMap;

	/**
	 * Installs the callback that records successful ad loads in advertiseMap and logs failures.
	 * The manager keeps a single current receiver, so this replaces any earlier one.
	 */
	void initAdvertise() {
		advertiseMap = new HashMap<String, Boolean>();
		AdsSubmitResultCallBackManager.getInstance().setCurrentActivity(
				new IAdsSubmitCallBack() {

					@Override
					public void loadAdsSuccess(String aDId) {
						String userId = ContextDTO.getUserId();
						advertiseMap.put(aDId+"_"+userId, true);
					}

					@Override
					public void loadAdsFailed(String errMsg) {

						LogUtil.println("errMsg:" + errMsg);
					}


					@Override
					public void loadAdsSuccessOO(AdsSubmitRequestDTO dto) {}
				});

	}

	/**
	 * Order matters: the fullscreen flags are cleared, the views are bound, the club entry is
	 * added for flag 1, and then data loads now if the first parts are already finished; otherwise
	 * only the spinner shows until LevelOneRepTwoEvent calls initData.
	 */
	private void initView(View view) {

		quitFullScreen();
		initViewById(view);
		// The host activity must implement IActivityLayout when flag is 1, or the cast fails.
		if (flag == 1) {
			clubMore = View.inflate(parentActivity,
					R.layout.club_setting_more, null);
			((IActivityLayout) parentActivity).addActivityView(clubMore);
			clubMore.setOnClickListener(this);

		}

		spUtil = new SpUtil("startinitactivity");
		isFirstInitFinish = true;
		// This is the same "startinitactivity" preference flag that the LevelOneRepTwoEvent
		// handler reads through the activity's SharedPreferences.
		if (spUtil.getBoolean("finish_firstParts", false)) {
			initData();

		} else {
			loading_ing(loading);
		}

	}

	/**
	 * Pushes the part's unread count from RedPointManagement to its tab. Exceptions, such as a
	 * call made before the tab strip exists, are printed and ignored.
	 */
	@Override
	public void hasNews(String partId) {
		try {
			mPluginScrollView.hasNew(partId,
					RedPointManagement.getInstance().getNoReadByLevelTwo(partId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("unchecked")
	public void initData(){
		if(mandatory){
			getData(getDefaultPaperId());
		}else{
			IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl
					.getInstance().getImpl("placerTemplate", "IPlacerExternal", null);
			List<Object> bindList = null;
			if (mPlacerExternal != null) {
				bindList=mPlacerExternal.getJHMenuItemByPartId(defaultPaperId);
			}
			if(OneLevelColumnHelper.getInstance().isExists(defaultPaperId) && isHasAuthority(bindList)){
				getData(getDefaultPaperId());
			}else{
				netnotdate.setVisibility(View.VISIBLE);
				turnViewPage.setVisibility(View.GONE);
				mPluginScrollView.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * templist is the same list object that partListDTO holds, so the single-part replacement
	 * below also changes partListDTO. The saved page is restored only when the part at the saved
	 * index still has the saved part id; for example, saved index 2 with id X selects page 2 only
	 * if list[2] is X.
	 */
	private void initMainAdapter() {

		List<PartDTO> templist = partListDTO.getPartList(); 
		if (partDto!=null) {
			templist.clear();
			templist.add(partDto);
		}
		// The pager adapter is created once and then only gets new parts, so the pages survive a
		// second call.
		if (turnViewPagerAdapter == null ) {
			turnViewPagerAdapter = new NewHomeViewPagerAdapter( templist,parentActivity, defaultPaperId);
		}
		turnViewPagerAdapter.setParts(templist);

		// With no parts the tab strip is hidden and the failure views take over, and the pager is
		// not given an adapter.
		if (noParts(templist)) {
			mPluginScrollView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);
			showContentLoadFail();
		}

		else {
			mPluginScrollView.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
			turnViewPagerAdapter.setViewId(R.layout.home_main_pager);
			turnViewPagerAdapter.setLoadInfo(this);
			turnViewPage.setAdapter(turnViewPagerAdapter);
			if (currentIndexDto != null) {
				if (partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {
					PartDTO partDto = partListDTO.getPartList().get(
							currentIndexDto.getCurrenIndex());
					if (currentIndexDto.getPartDTO()!=null&&partDto.getPartId().equals(
							currentIndexDto.getPartDTO().getPartId())) {
						currentIndex = currentIndexDto.getCurrenIndex();
					}
				}

			}
			// The tab strip takes ReturnPartDTO entries, so each part's name and id are copied
			// into one.
			List<ReturnPartDTO> listrp = new ArrayList<ReturnPartDTO>();
			for (PartDTO partDTO : templist) {
				ReturnPartDTO mrp = new ReturnPartDTO();
				mrp.setPartName(partDTO.getPartName());
				mrp.setPartId(partDTO.getPartId());
				listrp.add(mrp);
			}
			mPluginScrollView.setTestList(listrp);
			mPluginScrollView.setViewPager(turnViewPage);
			// A single part needs no tabs, so the strip and its container are hidden.
			if (hideHorScrollView(partListDTO.getPartList())) {
				mPluginScrollView.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
			} else {
				linearLayout.setVisibility(View.VISIBLE);
				mPluginScrollView.setVisibility(View.VISIBLE);
			}
			if (currentIndex > 0) {
				mPluginScrollView.buttonSelected(currentIndex);
			}

			// The listener is reused across calls, and setDoTask routes its selection and
			// scroll-state callbacks back to this fragment.
			if (turnViewPagerListener == null) {
				turnViewPagerListener = new MainViewPagerLisener();
			}

			turnViewPagerListener.setDoTask(this);
			turnViewPage.setOnPageChangeListener(turnViewPagerListener);

			turnViewPage.setCurrentItem(currentIndex);
		}
	}

	private boolean noParts(List<PartDTO> templist) {
		return templist == null || templist.size() == 0;
	}

	public boolean hasHotsNews(PartDTO part) {

		// True only when the part's hot spot list is non-null and has at least one item.
		return !(part.getHotSpot() == null || part.getHotSpot().size() == 0);
	}

	/**
	 * Returns true at the first hot item whose ADId is non-null and differs, ignoring case, from
	 * the constant id. The part's hot spot list must not be null, since the loop reads it
	 * directly.
	 */
	public boolean hasADs(PartDTO part) {

		List<HotSpotNewsDTO> hots = part.getHotSpot();

		for (HotSpotNewsDTO hotSpotNewsDTO : hots) {
			String ADId = hotSpotNewsDTO.getADId();

			if (ADId != null
					&& !"00000000-0000-0000-0000-000000000000"
							.equalsIgnoreCase(ADId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the tab labels from a copy of parts, using firstPartName when there is only one
	 * part. currentIndex is then clamped into the list: 5 with 3 parts becomes 2, and with 0 parts
	 * it becomes -1 and then 0.
	 */
	public void initMainAdapterOrListener(List<PartDTO> parts) {
		List<PartDTO> tempParts=new ArrayList<PartDTO>();
		tempParts.clear();
		tempParts.addAll(parts);
		List<ReturnPartDTO> listrp = new ArrayList<ReturnPartDTO>();
		for (PartDTO mPart : tempParts) {
			ReturnPartDTO mrp = new ReturnPartDTO();
			if(parts.size() == 1 ){
				mrp.setPartName(firstPartName);
			}else{
				mrp.setPartName(mPart.getPartName());
			}
			mrp.setPartId(mPart.getPartId());
			listrp.add(mrp);
		}
		mPluginScrollView.setTestList(listrp);

		if (currentIndex < 0) {
			currentIndex = 0;
		}
		if (currentIndex >= listrp.size()) {
			currentIndex = listrp.size() - 1;
			if (currentIndex < 0) {
				currentIndex = 0;
			}
		}
		mPluginScrollView.buttonSelected(currentIndex);
	}

	/**
	 * Puts a wrapper listener on the list that forwards to the list's earlier scroll listener,
	 * reports ads when scrolling stops and shows the back-to-top button below the first row. The
	 * Boolean tag makes the earlier listener be captured only once; without it a second call would
	 * capture the wrapper itself and nest wrappers.
	 */
	private void newsListViewSetScrollListener(final ListView newsListView,
			final ImageView turnTop) {
		turnTop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newsListView.setSelection(0);
			}
		});

		// Keep the list's existing scroll listener so it can still be called from the new one
		Object tag = newsListView.getTag();
		if (tag == null || !(Boolean) tag) {
			newsListView.setTag(true);
			try {
				// The listener field is declared on the superclass, so the lookup goes one level
				// up from the list's own class; if the field is not there, the exceptions are only
				// logged and no original listener is kept for the list.
				Field field = newsListView.getClass().getSuperclass()
						.getDeclaredField("mOnScrollListener");
				field.setAccessible(true);
				newsListView.setTag(R.id.home_main_pager_newslistview, field
						.get(newsListView));
				field.setAccessible(false);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// Null when the reflection above failed or the list had no listener, and then only the new
		// behaviour runs.
		final AbsListView.OnScrollListener mOnScrollListener = (AbsListView.OnScrollListener) newsListView
				.getTag(R.id.home_main_pager_newslistview);
		newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null)
					mOnScrollListener.onScrollStateChanged(view, scrollState);

				// Ad rows are checked only when scrolling has stopped, not on every scroll frame.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					handler.post(new browseAdRunnable((ListView) view));
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

				if (firstVisibleItem > 0) {
					turnTop.setVisibility(View.VISIBLE);
				} else {
					turnTop.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * A null view is ignored. Otherwise this fragment receives both the header and the footer
	 * callbacks of that pull view.
	 */
	private void initPullToRefreshTask(PullToRefreshView mPullToRefreshView) {

		if (mPullToRefreshView != null) {

			mPullToRefreshView.setOnFooterRefreshListener(this);
			mPullToRefreshView.setOnHeaderRefreshListener(this);
		}
	}



	private String getDefaultPaperId() {
		return defaultPaperId;
	}

	/**
	 * When the reset-vigorous flag is set, data always comes from the network. Otherwise the DB
	 * copy is used unless it is missing or empty, or its first part is a link page. When the
	 * cached list is used, needRefresh is set so the first page still refreshes itself.
	 */
	private void getData(String parid) {
		if (GetParameterManager.isResetVigorous() ) {
				getFirstPage();

			return;
		}
		partListDTO = NewPartListDBHelper.getInstance().getPartListDTO(parid,
				lbsCode);
		if (partListDTO == null || partListDTO.getPartList() == null
				|| partListDTO.getPartList().size() == 0) {
			getFirstPage();
		} else {
			if (partListDTO.getPartList().get(0).getOrderStatus() == AppMessage.newsType_linked) {
				getFirstPage();
			} else {
				needRefresh = true;
				initMainAdapter();
			}
		}
	}

	/**
	 * Binds the fragment's fixed views. The no-data page retries with getFirstPage, which applies
	 * the same column and authority checks as initData.
	 */
	private void initViewById(View view) {

		mPluginScrollView = (PluginScrollViewNew) view
				.findViewById(R.id.horizontalScrollView);
		if (mPluginScrollView != null) {
			mPluginScrollView.setFirstPartId(defaultPaperId);
		}
		
		linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
		netnotdate = (LinearLayout) view.findViewById(R.id.netnotdate);
		turnViewPage = (ChildViewPager) view.findViewById(R.id.mainViewPager);
		netnotdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getFirstPage();
			}
		});
		contributor = (Button) view.findViewById(R.id.contributor);
		contributor.setOnClickListener(contributorListener);
		loading = (LinearLayout) view.findViewById(R.id.InLoading_ll);

	}

	/**
	 * When no user is logged in, the login screen opens first and the publish screen follows from
	 * the login success callback; otherwise the publish screen opens at once.
	 */
	OnClickListener contributorListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(getActivity(),
						START_PUBLISH_ACTIVITY, new ILoginSuccess() {

							@Override
							public void success() {
								startPublishActivity();
							}
						});
			} else
				startPublishActivity();

		}
	};

	/**
	 * With no parts loaded it falls back to the constant id, the fragment's partType and an empty
	 * second-level name. Otherwise it uses the current page's part id, order status and name, and
	 * it does nothing when the publish implementation is null.
	 */
	protected void startPublishActivity() {

		String strPartId = "00000000-0000-0000-0000-000000000000";
		int lvtwopartType = partType;

		String secondPartName = "";
		if (partListDTO != null && partListDTO.getPartList() != null
				&& partListDTO.getPartList().size() > 0) {
			strPartId = partListDTO.getPartList().get(currentIndex)
					.getPartId();
			lvtwopartType = partListDTO.getPartList().get(currentIndex)
					.getOrderStatus();
			secondPartName = partListDTO.getPartList().get(currentIndex)
					.getPartName();

		}
		if (mStartPublishActivity != null) {
			DataCollectManager.collectData("0x0004", "0x0011", strPartId);
			mStartPublishActivity.startPublishActivityNew(parentActivity,
					AppSystem.getInstance().getAppId(), defaultPaperId,
					strPartId, lvtwopartType, firstPartName, secondPartName);
		}

	}

	/**
	 * Applies the same mandatory or column-and-authority gate as initData. When the gate fails,
	 * unlike initData, it shows nothing and simply queues no task.
	 */
	private void getFirstPage() {
		
		if(mandatory){
			concurrenceExcutor.appendTask(new GetFirstPage());
		}else{
			IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl
					.getInstance().getImpl("placerTemplate", "IPlacerExternal", null);
			List<Object> bindList = null;
			if (mPlacerExternal != null) {
				bindList=mPlacerExternal.getJHMenuItemByPartId(defaultPaperId);
			}
			if(OneLevelColumnHelper.getInstance().isExists(defaultPaperId) && isHasAuthority(bindList)){
				concurrenceExcutor.appendTask(new GetFirstPage());
			}
		}
	}
	
	

	@Override
	public void onResume() {
		super.onResume();

		DataCollectManager.collectDataEntrancePager("0x0004");



		// A reload needs a known previous user, a current user that differs from it, and first
		// parts that are finished. It then jumps to page 0 and reloads, or shows the no-data page
		// if the column is gone.
		if (curUserId != null
				&& ContextDTO.getCurrentUserId() != null
				&& !ContextDTO.getCurrentUserId().equals(curUserId)
				&& spUtil.getBoolean("finish_firstParts",
						false)) {
			 boolean isExists=OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
			if(isExists){
				currentIndex=0;
				mPluginScrollView.buttonSelected(currentIndex);
				turnViewPage.setCurrentItem(currentIndex);
				initData();
			}else{
				netnotdate.setVisibility(View.VISIBLE);
				turnViewPage.setVisibility(View.GONE);
				mPluginScrollView.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
			}
		}

		// Stored after the check, so the next resume compares against the user seen now.
		curUserId = ContextDTO.getCurrentUserId();

		getNewsIsRead();

		onResumeRestartTurnView();
	}

	/**
	 * Restarts only the turn view stored under the current page's part id, and only when the list
	 * is long enough for currentIndex.
	 */
	private void onResumeRestartTurnView() {
		if (mTurnViews != null && mTurnViews.size() > 0 && partListDTO != null
				&& partListDTO.getPartList() != null
				&& partListDTO.getPartList().size() > currentIndex) {
			PartDTO dto = partListDTO.getPartList().get(currentIndex);
			Set<String> keys = mTurnViews.keySet();
			for (String key : keys) {
				if (TextUtils.equals(key, dto.getPartId())) {
					mTurnViews.get(key).restartTurnView();
				}
			}
		}
	}

	/**
	 * Loads every read news id from the DB into newsHasReadSet inside the task, then on success
	 * asks the current page's adapter to mark read rows. The set only grows here.
	 */
	private void getNewsIsRead() {
		concurrenceExcutor.appendTask(new BaseTask() {

			@Override
			public void doTask() throws JHException {
				final HashSet<String> allNewsHasRead = NewsPraiseStepDBHelper
						.getInstance().getAllNewsIsRead();
				if (allNewsHasRead != null && !allNewsHasRead.isEmpty()) {
					newsHasReadSet.addAll(allNewsHasRead);
				}
			}

			@Override
			public void success() {
				super.success();
				if (turnViewPage != null
						&& turnViewPage.getAdapter() != null) {
					View currentView = ((NewViewPagerAdapter) turnViewPage
							.getAdapter()).getView(currentIndex);
					if (currentView != null) {
						ListView listview = (ListView) currentView
								.findViewById(R.id.home_main_pager_newslistview);
						if (listview != null
								&& listview.getAdapter() != null
								&& listview.getAdapter() instanceof NewHomeDataAdapter) {
							NewHomeDataAdapter adapter = (NewHomeDataAdapter) listview
									.getAdapter();
							adapter.notifyNewsRead(listview);
						}
					}
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		NewsApplication.getInstance().setDotImpl(null);
		DataCollectManager.collectDataExitPager("0x0004");
		// Mirrors onResume by stopping the current page's turn view.
		onPauseStopTurnView();

	}

	/**
	 * Stops the turn view whose key equals the current part id; any other turn views are left as
	 * they are.
	 */
	private void onPauseStopTurnView() {
		if (mTurnViews != null && mTurnViews.size() > 0 && partListDTO != null
				&& partListDTO.getPartList() != null
				&& partListDTO.getPartList().size() > currentIndex) {
			PartDTO dto = partListDTO.getPartList().get(currentIndex);
			Set<String> keys = mTurnViews.keySet();
			for (String key : keys) {
				if (TextUtils.equals(key, dto.getPartId())) {
					mTurnViews.get(key).stopTurnView();
				}
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the news content request is handled, and only when it came back with RESULT_OK.
		switch (requestCode) {
		case REQUEST_CODE_GO_TO_NEWS_CONTENT:
			if (resultCode == Activity.RESULT_OK) {
				notifyListData(data);
			}
			break;

		}
	}

	/**
	 * Reads newsID, newsPosition and count from the result. If the row at newsPosition has that
	 * id, a count above 0 writes it into the row's PraisesCount field by reflection, and a count
	 * of 0 or less removes the row. The page then shows its no-data panel if nothing is left.
	 */
	private void notifyListData(Intent data) {
		if (turnViewPage != null
				&& turnViewPage.getAdapter() != null) {
			View currentView = ((NewViewPagerAdapter) turnViewPage
					.getAdapter()).getView(currentIndex);
			if (currentView != null) {
				ListView listview = (ListView) currentView
						.findViewById(R.id.home_main_pager_newslistview);
				if (listview != null && data != null
						&& data.getExtras() != null) {
					String newsID = data.getStringExtra("newsID");
					int newsPosition = data.getExtras().getInt("newsPosition");
					int count = data.getExtras().getInt("count");
					// Without a news id the row is left as it is, and the empty check below is
					// skipped too.
					if (newsID == null) {
						return;
					}
					List<ANewsDTO> dtos = ((NewHomeDataAdapter) listview
							.getAdapter()).getList();
					if (dtos != null) {
						ANewsDTO dto = dtos.get(newsPosition);
						if (dto.getaNewsId().equalsIgnoreCase(newsID)) {
							if (count > 0) {
								// Update the praise count of the returned news item
								try {
									Field field = dto.getClass()
											.getDeclaredField("PraisesCount");
									field.setAccessible(true);
									field.set(dto, count);
								} catch (NoSuchFieldException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								}
							} else {
								dtos.remove(newsPosition);
							}
						}
					}
				}
				if (listview.getAdapter() != null) {
					int count = listview.getAdapter().getCount();

					// An empty list, or a single row that is itself a List, counts as no news at
					// all.
					if (count == 0) {
						refreshListNullNews(currentView, listview);
					} else if (count == 1) {
						if (listview.getAdapter().getItem(0) instanceof List<?>) {
							refreshListNullNews(currentView, listview);
						}
					}
					((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
				}
			}

		}
	}

	/**
	 * Shows the no-data panel in place of the list and the pull view. Tapping it calls
	 * RefreshDataClickListener for the current page.
	 */
	protected void refreshListNullNews(View currentView, ListView listview) {
		LinearLayout ll_partnodata = (LinearLayout) currentView
				.findViewById(R.id.ll_partnodata);
		ll_partnodata.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		PullToRefreshView mPullToRefreshView = (PullToRefreshView) currentView
				.findViewById(R.id.home_main_pull_refresh_view);
		if (mPullToRefreshView != null) {
			mPullToRefreshView.setVisibility(View.GONE);
		}
		ll_partnodata.setOnClickListener(new RefreshDataClickListener(
				currentIndex, currentView));
	}

	protected void setFullScreen() {
		// Sets FLAG_FULLSCREEN on the host window, the reverse of quitFullScreen.
		parentActivity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Called by the pager adapter through ILoadProNextPartInfo and by changeData. It branches on
	 * the page view's class: a story view loads local stories and gets a refresh callback, a link
	 * page gets its URL, and a news page clears its pull states, shows its spinner and starts
	 * loadPartInfo. Any exception shows the unsupported toast.
	 */
	@Override
	public void loadPart(int position, View view) {
		try {
			
			// Each news page has its own contributor button. It is shown only when the part allows
			// contributions and publishing is available, and it always gets the shared params and
			// click listener.
			View contributor = view.findViewById(R.id.contributor);
			if(contributor != null){
				if (partListDTO.getPartList().get(position)
						.isContributor() && mStartPublishActivity != null) {
					contributor.setVisibility(View.VISIBLE);
					contributor.setLayoutParams(params);
				}else{
					contributor.setVisibility(View.GONE);
				}
				contributor.setOnClickListener(contributorListener);
			}
			
			List<PartDTO> partList = partListDTO.getPartList();
			// The story view is recognised by its class name string, including the same name with
			// a trailing "$", and then used only through ICategoryStoryView.
			if (view.getClass().getName()
					.equals("com.ixririo.category.view.CategoryStoryView") || 
					view.getClass().getName().equals("com.ixririo.category.view.CategoryStoryView$")) {
				final ICategoryStoryView sView = (ICategoryStoryView) view ;
				sView.getCategoryStorysFromLocal();
				sView.setHeadRefreshCallBack(new HeadRefreshCallBack() {

					@Override
					public void refresh() {
						// Without a network it shows a fixed message and refreshes nothing.
						if (!NetworkUtils.isNetworkAvailable(AppSystem
								.getInstance().getContext())) {
							BaseToastV.getInstance(
									AppSystem.getInstance().getContext())
									.showToastShort("\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528");
							return;
						}
						View mView = turnViewPagerAdapter
								.getView(currentIndex);
						try {
							String partid;
							partid = partListDTO.getPartList()
									.get(currentIndex).getPartId();
							
							
							DateUtils.setCommentReplyTime_NoYear(
									HomeSharedPrefreshUtil.getInstance().getColumnRefreshTime(partid),false);
							
							// The current time becomes the part's last refresh time.
							HomeSharedPrefreshUtil.getInstance().setColumnRefreshTime(new Date() , partid);
							
							// Clears the part's red state, queues a refresh with no pull view, and
							// zeroes the tab dot. If the part had unread news, the column's new
							// total is its level-one count minus the part's count, for example 10
							// minus 3 gives 7.
							RedPointManagement.getInstance().removeState(partid);
							concurrenceExcutor
									.appendTask(new RefreshNewTask(
											parentActivity, currentIndex,
											partListDTO.getPartList(),
											mView, null ,lbsCode));
							
							mPluginScrollView.hasNew(partid, 0);
							
							int noReadNewsCount = RedPointManagement.getInstance().getNoReadByLevelTwo(partid);
							if(0 != noReadNewsCount){
								RedDotNumModel mRedDotNumModel = new RedDotNumModel();
								mRedDotNumModel.setNum(RedPointManagement.getInstance().getNoReadByLevelOne(defaultPaperId) - noReadNewsCount);
								RedDotDataManager.getInstance().addRedNum("news", getParentId(), mRedDotNumModel);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// Posts a single CategoryStoryViewEvent for the current part when needRefresh is
				// pending, then clears the flag so it is not posted again.
				if (sView != null && needRefresh) {
					CategoryStoryViewEvent CategoryStoryViewEvent = new CategoryStoryViewEvent(
							"", 0);
					CategoryStoryViewEvent.setPartId(partListDTO.getPartList().get(currentIndex).getPartId());
					EventControler.getDefault().post(CategoryStoryViewEvent);
					needRefresh = false;
				}
				
				mPluginScrollView.buttonSelected(currentIndex);
			}
			
			else if (view.getClass().getName().equals(LinkPagerView.class.getName())
					&& partList.size() > 0) {

				// Link pages only get their URL; they are never marked as loaded below, so they
				// are set up again each time.
				ILinkPager sView = (ILinkPager) view;
				if (partList.get(position) != null)
					sView.setLoadUrl(partList.get(position).getLinkUrl());

				if (mPluginScrollView != null)
					mPluginScrollView.buttonSelected(currentIndex);
			}

			else {

				// Ends any header or footer refresh still showing on this page view before the new
				// load starts.
				PullToRefreshView PullToRefreshView = (PullToRefreshView) view
						.findViewById(R.id.home_main_pull_refresh_view);
				if (PullToRefreshView != null) {
					PullToRefreshView.onFooterRefreshComplete();
					PullToRefreshView.onHeaderRefreshComplete();
				}


				ListView listView = (ListView) view
						.findViewById(R.id.home_main_pager_newslistview);
				if (listView != null) {
					// The list stays invisible while the loading image spins; doTaskSuccess makes
					// it visible again when the part has content.
					listView.setVisibility(View.INVISIBLE);
				}

				View findViewById = view.findViewById(R.id.vpItemLoadingImg);
				if (findViewById != null) {
					findViewById.startAnimation(AnimationUtils.loadAnimation(
							AppSystem.getInstance().getContext() ,
							R.anim.loading_anim));
				}

				loadPartInfo(position, view);

			}

			// Marks the page as loaded so changeData does not load it again. Link pages are the
			// exception.
			if (!view.getClass().getName()
								.equals(LinkPagerView.class
										.getName())) {
				turnViewPagerAdapter.setLoadedMap(position);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			BaseToastV.getInstance(parentActivity).showToastShort(
					parentActivity.getString(R.string.unsupported));
		}

	}
	

	/**
	 * Does nothing when there is no turnview implementation. Otherwise it writes the part name
	 * onto every item, creates and stores a turn view for a new part or refreshes and restarts the
	 * existing one, and runs an ad helper for it with the current part count.
	 */
	private void loadTurnView(PartDTO mpartDto , List<TurnViewsDTO> data) {
		if(mGetTurnView != null){
			
			if(data != null){
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setPartName(mpartDto.getPartName());
				}
			}
			String mPartId = mpartDto.getPartId();
			int num = partListDTO.getPartList().size();
			ITurnView turnView = mTurnViews.get(mPartId);
			if (turnView == null) {
				turnView = mGetTurnView.getTurnViewFromData(parentActivity, mPartId,
						TurnViewConstants.TurnViewBizType.News, data, 1, turnViewCallback);
				TurnViewADHelper ADHelper = new TurnViewADHelper(turnView, mPartId, num);
				ADHelper.loadTurnViewAD(isFirstLoadAD);
				isFirstLoadAD=false;
				mTurnViews.put(mPartId, turnView);
			} else {
				turnView.setData(data);
				turnView.restartTurnView();
				TurnViewADHelper ADHelper = new TurnViewADHelper(turnView, mPartId, num);
				ADHelper.loadTurnViewAD(isFirstLoadAD);
				isFirstLoadAD=false;
			}
			
		}
	}

	/**
	 * Queues a per-page load task. If the part in memory has no news but its DB copy does, the DB
	 * copy replaces it at the same index in both task lists and no network fetch happens. A part
	 * that already has news only loads its turn view.
	 */
	private void loadPartInfo(final int position, final View view) {
		
			isAutoRefresh.put(partListDTO.getPartList().get(position)
					.getPartId(), true);
			NewRefreshPartTask task = new NewRefreshPartTask(parentActivity,
					position, partListDTO.getPartList(), view, null,
					defaultPaperId, lbsCode) {
				// Records whether the network was used. doTaskSuccess reads it to skip the
				// automatic refresh for pages other than page 0 that were just fetched from the
				// network.
				boolean getNetData = false;

				@Override
				protected boolean getNetData() {
					String partId = part.getPartId();
					if (!NewLoadMoreNewsTask.partHasNews(part)) {
						PartDTO tempPart = NewPartListDBHelper
								.getInstance().getPartDTO(partId, lbsCode);
						if (!NewLoadMoreNewsTask.partHasNews(tempPart)) {
							getNetData = true;
						} else {
							getNetData = false;
							int index = getPartIndex(partId, parts);
							parts.remove(index);
							tempParts.remove(index);
							parts.add(index, tempPart);
							tempParts.add(index, tempPart);
							loadTurnView(tempPart , hotSpotNewsDTOs2TurnViewsDTO(tempPart.getHotSpot(),tempPart.getPartId()));
						}
					}else{
						getNetData = false;
						loadTurnView(part, hotSpotNewsDTOs2TurnViewsDTO(part
								.getHotSpot(), part.getPartId()));
					}
					return getNetData;
				}

				@Override
				protected void doTaskSuccess(List<PartDTO> preParts,
						List<PartDTO> parts, int position, boolean hasMessage,
						boolean hasChangePart,
						List<ANewsDTO> editNewsList) {
					
					// The task's result part for this page replaces the fragment's entry at the
					// same index, so partListDTO stays the one list every view reads.
					if(parts != null && parts.size() >0){
						
						isAutoRefresh.put(parts.get(this.position).getPartId(), true);
						partListDTO.getPartList().set(this.position, parts.get(this.position));
						
					}
					
					// Delegates with hasMessage set to false and partListDTO's own list, rather
					// than the task's list.
					SlidiTemType_ListFragment.this.doTaskSuccess(preParts,
							partListDTO.getPartList(), this.position, false,
							hasChangePart);

					// Ads are reported right away only for the page the user is on.
					if (currentIndex == this.position) {
						NewViewPagerAdapter tempAdapter = (NewViewPagerAdapter) turnViewPage
								.getAdapter();
						if (tempAdapter != null) {
							View curView = tempAdapter.getView(currentIndex);
							if (curView != null) {
								ListView newsListView = (ListView) curView
										.findViewById(R.id.home_main_pager_newslistview);
								handler.post(new browseAdRunnable(newsListView));
							}
						}
					}

					if ((getNetData && position != 0) || parts == null
							|| parts.isEmpty() || turnViewPagerAdapter == null) {

					} else {
						// Page 0 is flagged on the adapter as the first page.
						if (position == 0) {
							turnViewPagerAdapter.setFirst(true);
						}
						View mView = turnViewPagerAdapter
								.getView(position);
						// A pending needRefresh is used once, on the current page only: a story
						// page gets an event and a news page starts its header refresh.
						if (mView != null && needRefresh
								&& position == currentIndex) {
							if("com.ixririo.category.view.CategoryStoryView".equals(mView.getClass().getName())){
								CategoryStoryViewEvent CategoryStoryViewEvent = new CategoryStoryViewEvent("", 0);
								CategoryStoryViewEvent.setPartId(parts.get(this.position).getPartId());
								EventControler.getDefault().post(CategoryStoryViewEvent);
							}else{
								PullToRefreshView mPullToRefreshView = (PullToRefreshView) mView
										.findViewById(R.id.home_main_pull_refresh_view);
								initPullToRefreshTask(mPullToRefreshView);
								isAutoRefresh.put(parts.get(this.position)
										.getPartId(), true);
								mPullToRefreshView.headerRefreshing();
							}
							needRefresh = false;
						}
					}
				}
			};
			concurrenceExcutor.appendTask(task);
		
	}

	/**
	 * Records the new page and logs selection only for index above 0. It then debounces changeData
	 * through handlerPager by 500 ms, restarts the turn view of the selected part and stops every
	 * other turn view.
	 */
	@Override
	public void doTaskOnPageSelected(int position) {
		currentIndex = position;

		PartDTO dto;
		if (partListDTO != null && partListDTO.getPartList() != null
				&& partListDTO.getPartList().size() > currentIndex && currentIndex>0) {
			dto = partListDTO.getPartList().get(currentIndex);
			DataCollectManager.collectData("0x0004", "0x0009", dto == null ? null : dto.getPartId());
		}
		mPluginScrollView.buttonSelected(position);
		handlerPager.removeMessages(lastId);
		handlerPager.sendEmptyMessageDelayed(position, 500);
		lastId = position;

		if (mTurnViews != null && mTurnViews.size() > 0 && partListDTO != null
				&& partListDTO.getPartList() != null
				&& partListDTO.getPartList().size() > currentIndex) {
			Log.d("fk", "currentIndex::" + currentIndex);
			dto = partListDTO.getPartList().get(currentIndex);
			Set<String> keys = mTurnViews.keySet();
			for (String key : keys) {
				if (TextUtils.equals(key, dto.getPartId())) {
					mTurnViews.get(key).restartTurnView();
				} else {
					mTurnViews.get(key).stopTurnView();
				}
			}
		}
	}

	/**
	 * Runs 500 ms after a page selection. It loads the page if it is not loaded yet, reports
	 * visible ads, and starts a header refresh when the tab shows new news. A missing page view
	 * shows the unsupported toast unless partNum is 0.
	 */
	private void changeData(int position) {


		if (!turnViewPagerAdapter.getLoadMap(position)) {
			// Only a page whose view the adapter already holds in its temporary views can be
			// loaded now.
			if (turnViewPagerAdapter.getTmpViews().get(position) != null) {
				loadPart(position, turnViewPagerAdapter.getView(position));
			}
		}
		View view = ((NewViewPagerAdapter) turnViewPage.getAdapter())
				.getView(position);

		if (view != null) {
			if (!view.getClass().getName()
					.equals("com.ixririo.category.view.CategoryStoryView")) {

				ListView newsListView = (ListView) view
						.findViewById(R.id.home_main_pager_newslistview);

				handler.post(new browseAdRunnable(newsListView));
				
				if(mPluginScrollView.hasNew(position)){
					PullToRefreshView pullView = (PullToRefreshView) view.findViewById(R.id.home_main_pull_refresh_view);
					if (pullView != null) {
						initPullToRefreshTask(pullView);
						pullView.headerRefreshing();
					}
				}

				
			}

		} else {
			try {
				if (getActivity() != null && partNum != 0) {
					BaseToastV.getInstance(getActivity()).showToastShort(
							getActivity().getString(R.string.unsupported));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (parentActivity != null) {
			changeScrollStateChanged();
		}
		// The ad runnable posted above runs after this method returns, so it sees the cleared list
		// and reports every visible ad row of the newly shown page.
		tempList.clear();
	}

	@Override
	public void fragmentExit() {
		super.fragmentExit();

		currentIndexDto = null;
		// currentIndexDto is dropped first, then exit may ask about pending uploads.
		exit();
	}

	/**
	 * Asks only when uploads are pending. The left button dismisses the dialog and cancels every
	 * upload, while the right button only dismisses it.
	 */
	private void exit() {
		if (UpLoadService.getInstance().getTaskSize() > 0) {

			final NewsDialog uploadDialog = new NewsDialog(parentActivity,
					getString(R.string.close_should_interupt_), true);
			uploadDialog.setLeftMsg(getString(R.string.sure));
			uploadDialog.setRightMsg(getString(R.string.cancel));
			uploadDialog.setLeftButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					uploadDialog.dismiss();
					UpLoadService.getInstance().cancelAll();
				}
			});

			uploadDialog.setRightButtonOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					uploadDialog.dismiss();
				}
			});
			uploadDialog.show();
		}
	}

	/**
	 * Without a network it shows a fixed message and ends the pull at once, so the header does not
	 * keep spinning. Otherwise it refreshes lbsCode, shows the previous refresh time, stores now,
	 * queues RefreshNewTask with this pull view, and adjusts the tab dot and column red count.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext())
					.showToastShort("\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528");
			view.onHeaderRefreshComplete();
		} else {
			lbsCode = getCurrentLbsCode();

			View mView = turnViewPagerAdapter
			.getView(currentIndex);
			
			// If the lookup below throws, partid keeps this initial value, and the red state and
			// dot calls that follow still run with it.
			String partid = "";

			try {
				partid = partListDTO.getPartList().get(currentIndex)
						.getPartId();
				
				
				String refreshDate = DateUtils.setCommentReplyTime_NoYear(
						HomeSharedPrefreshUtil.getInstance().getColumnRefreshTime(partid),false);
				
				HomeSharedPrefreshUtil.getInstance().setColumnRefreshTime(new Date() , partid);
				
				view.setLastUpdated(refreshDate);
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			RedPointManagement.getInstance().removeState(partid);
			
			concurrenceExcutor.appendTask(new RefreshNewTask(
					parentActivity, currentIndex,
					partListDTO.getPartList(), mView, view , lbsCode));
			
			mPluginScrollView.hasNew(partid, 0);
			
			int noReadNewsCount = RedPointManagement.getInstance().getNoReadByLevelTwo(partid);
			RedDotNumModel mRedDotNumModel = new RedDotNumModel();
			// Unlike the story view callback, this pushes the column total minus the part's count
			// even when the part's count is 0.
			mRedDotNumModel.setNum(RedPointManagement.getInstance().getNoReadByLevelOne(defaultPaperId) - noReadNewsCount);
			RedDotDataManager.getInstance().addRedNum("news", getParentId(), mRedDotNumModel);
			
			// Only a visible instance posts the event, and only hidden instances act on it in
			// onEventMainThread, so the same part's dot is cleared in the other instances.
			if(!hidden){
				SliditemTypeRedDotEvent sliditemTypeRedDotEvent = new SliditemTypeRedDotEvent("", 0);
				sliditemTypeRedDotEvent.setPageId(currentIndex);
				sliditemTypeRedDotEvent.setPartId(partid);
				EventControler.getDefault().post(sliditemTypeRedDotEvent);
			}
			
		}
	}
	

	/**
	 * A header refresh task. On success it writes the result part into partListDTO, with bounds
	 * checks on both lists, before delegating, and then drops currentIndexDto so the saved row is
	 * used only on the first load. Failures show a toast.
	 */
	private class RefreshNewTask extends NewRefreshPartTask {

		public RefreshNewTask(Context context, int position,
				List<PartDTO> parts, View view, PullToRefreshView ptr ,String lbsCode) {
			super(context, position, parts, view, ptr , SlidiTemType_ListFragment.this.defaultPaperId , lbsCode);
		}

		@Override
		protected void rearrangeHotsNews(PartDTO part2, List<HotSpotNewsDTO> newHots) {
			
            // Both task types merge hot items through the fragment's rearrangeHotsInfo.
            rearrangeHotsInfo(part2, newHots);
        }
		
		@Override
		protected void doTaskSuccess(List<PartDTO> preParts,
				List<PartDTO> parts, int position, boolean hasMessage,
				boolean hasChangePart , List<ANewsDTO> editList) {
			
				if (parts != null && parts.size() > position && partListDTO != null && partListDTO.getPartList() != null  
					&& partListDTO.getPartList().size() > position && position >= 0){
					partListDTO.getPartList().set(position, parts.get(position));
				}
			homeClick = false;
			SlidiTemType_ListFragment.this.doTaskSuccess(preParts, parts, position, hasMessage, hasChangePart);
			currentIndexDto = null;
		}

		@Override
		public void fail(String errorMessage) {
			super.fail(errorMessage);
			toastFailedMsg(errorMessage);
		}

	}

	/**
	 * Picks one of two fixed messages; the second is used only when the error text is "no_net",
	 * ignoring case.
	 */
	private void toastFailedMsg(String errorMessage) {
		String failMsg = "\u83b7\u53d6\u6570\u636e\u5931\u8d25";


		if ("no_net".equalsIgnoreCase(errorMessage)) {
			failMsg = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc";
		}
		BaseToastV.getInstance(
				AppSystem.getInstance().getContext()).showToastShort(failMsg);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Tells doTaskSuccess to notify the existing adapter, which keeps the scroll position
		// while more rows are added.
		partUpRefresh = true;
		try {
			View mView = turnViewPagerAdapter
					.getView(currentIndex);

			concurrenceExcutor.appendTask(new LoadMoreTask(parentActivity,
					currentIndex, partListDTO.getPartList(), mView, view , lbsCode));
		} catch (Exception e) {
		}

	}

	/**
	 * A load-more task. The base class's success work runs first, then the part is marked for auto
	 * refresh, and the fragment's doTaskSuccess runs with the task's own parts list and position
	 * instead of the arguments.
	 */
	private class LoadMoreTask extends NewLoadMoreNewsTask {

		public LoadMoreTask(Context context, int position,
				List<PartDTO> parts, View view, PullToRefreshView pullToRefreshView , String lbsCode) {
			super(context, position, parts, view, pullToRefreshView, SlidiTemType_ListFragment.this.defaultPaperId , lbsCode);
		}

		@Override
		protected void rearrangeHotsNews(PartDTO part2, List<HotSpotNewsDTO> newHots) {
			
            rearrangeHotsInfo(part2, newHots);
        }
		
		@Override
		protected void doTaskSuccess(List<PartDTO> preParts,
				List<PartDTO> parts, int position, boolean hasMessage, boolean hasChangePart , List<ANewsDTO> editNewsList2) {
			super.doTaskSuccess(preParts, parts, position, hasMessage, hasChangePart , editNewsList2);
			isAutoRefresh.put(this.parts.get(this.position).getPartId(), true);
			SlidiTemType_ListFragment.this.doTaskSuccess(preParts, this.parts, this.position, hasMessage,
					hasChangePart);
		}

		@Override
		public void fail(String errorMessage) {
			super.fail(errorMessage);

			toastFailedMsg(errorMessage);
		}

	}

	/**
	 * Shared end of every load. If the part structure changed, it rebuilds the pager around the
	 * new list, saves it and reopens the same part at its new index. Then it sets visibility and
	 * tabs, and binds the page at prePosition with its adapter, turn view, stream ads, title,
	 * saved row and empty state.
	 */
	private void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts,
			int position, boolean hasMessage, boolean hasChangePart) {



		int prePosition = position;
		String prePartId = "00000000-0000-0000-0000-000000000000";

		if (preParts != null && position < preParts.size()) {
			prePartId = preParts.get(position).getPartId();
		}

		// Only runs when the task reports a changed part set and the pager adapter exists.
		if (hasChangePart && currentIndex < preParts.size()
				&& turnViewPagerAdapter != null) {
			String currentPartId = preParts.get(position).getPartId();
			int currentPosition = NewLoadMoreNewsTask.getPartIndex(
					currentPartId, parts);
			// A part that vanished from the new list falls back to page 0.
			if (currentPosition < 0) {
				currentPosition = 0;
			}
			
			// In single-part mode the new list is replaced by partDto alone, and its name is
			// blanked.
			if (partDto!=null) {
				parts.clear();
				parts.add(partDto);
				partDto.setPartName("");
			}
			turnViewPagerAdapter.setParts(parts);
			partListDTO.setPartList(parts);
			NewPartListDBHelper.getInstance().insertPartList(partListDTO);
			currentIndex = currentPosition;
			// The page to bind follows its part to the new index; for example, an old part at
			// index 1 that moved to 3 binds page 3, and a missing part binds page 0.
			prePosition = NewLoadMoreNewsTask.getPartIndex(prePartId, parts);
			if (prePosition == -1 && parts.size() > 0) {
				prePosition = 0;
			}
			if (parts != null) {
				partNum = parts.size();
			} else {
				partNum = 0;
			}

			turnViewPagerAdapter.resetData(turnViewPage, currentPosition);
			turnViewPagerAdapter.notifyDataSetChanged();
			
			turnViewPage.setCurrentItem(currentIndex);
			
			// The same debounce as a page selection, so changeData runs for the reopened page.
			handlerPager.removeMessages(lastId);
			handlerPager.sendEmptyMessageDelayed(currentIndex, 500);
			lastId = currentIndex;
		}

		if (noParts(parts)) {
			turnViewPage.setVisibility(View.GONE);
			mPluginScrollView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);
			showContentLoadFail();

		} else {
			turnViewPage.setVisibility(View.VISIBLE);
			if (hideHorScrollView(parts)) {
				linearLayout.setVisibility(View.GONE);
				mPluginScrollView.setVisibility(View.GONE);
			} else {
				linearLayout.setVisibility(View.VISIBLE);
				mPluginScrollView.setVisibility(View.VISIBLE);
			}
			
			initMainAdapterOrListener(parts);

			// parts is known to be non-empty here. prePosition is the task's position, or the
			// remapped index after a part change.
			final PartDTO part = parts.get(prePosition);
			View view1 = turnViewPagerAdapter.getView(prePosition);
			// Only news-list pages are bound here; story views are skipped by their class name
			// strings.
			if (view1 != null && !view1.getClass().getName()
					.equals("com.ixririo.category.view.CategoryStoryView")
					&& !view1.getClass().getName()
							.equals("com.ixririo.category.view.CategoryStoryView$")) {
				final ListView newsListView = (ListView) view1
						.findViewById(R.id.home_main_pager_newslistview);

				final PullToRefreshView mPullToRefreshView = (PullToRefreshView) view1
						.findViewById(R.id.home_main_pull_refresh_view);
				final ImageView turnTop = (ImageView) view1
						.findViewById(R.id.huitop);
				if (mPullToRefreshView != null) {
					// The pull view keeps its ListView as its tag and gets this fragment as its
					// refresh listener.
					mPullToRefreshView.setTag(newsListView);
					initPullToRefreshTask(mPullToRefreshView);
				}

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) turnTop
						.getLayoutParams();
				FragmentActivity activity = getActivity();
				// The back-to-top button sits at the dimen_150px margin minus the host's bottom
				// bar height, the same adjustment made for the contributor button.
				layoutParams.bottomMargin = (int) AppSystem.getInstance().getContext().getResources()
						.getDimension(R.dimen.dimen_150px);
				if (activity instanceof IActivityBottomShow) {
					int height = ((IActivityBottomShow) activity).getBottomHeight();
					layoutParams.bottomMargin = layoutParams.bottomMargin -height;
				}
				turnTop.setLayoutParams(layoutParams);

				 homeDataAdapter = (NewHomeDataAdapter) newsListView
						.getAdapter();
				// A list without an adapter gets a new one with the part's turn view, created here
				// if missing, and the shared read set. An existing adapter keeps its turn view,
				// which gets fresh data including the part name and is restarted.
				if ( homeDataAdapter == null) {
					homeDataAdapter = new NewHomeDataAdapter(parentActivity);

					if (mGetTurnView != null && mTurnViews != null) {
						if (mTurnViews.get(part.getPartId()) == null) {
							loadTurnView(part, NewLoadMoreNewsTask.hotSpotNewsDTOs2TurnViewsDTO(part
									.getHotSpot(), part.getPartId()));
						}
						homeDataAdapter.setTurnView(mTurnViews.get(part.getPartId()));
					}

					homeDataAdapter.setNewsHasRead(newsHasReadSet);
				}
				else {
					if (mGetTurnView != null && mTurnViews != null) {
						ITurnView turnview = homeDataAdapter.getITurnView();
						if (turnview != null) {
							turnview.setData(NewLoadMoreNewsTask.hotSpotNewsDTOs2TurnViewsDTO(part
									.getHotSpot(), part.getPartId() ,part.getPartName()));
							turnview.restartTurnView();
						}
					}
				}
				
				// The part's default news has its stream ad items taken out and arranged before
				// the adapter gets the part.
				insertAd(part);
				String mtitlt;
				// With a single part the page title is the column name given at construction,
				// matching the tab label.
				if(parts.size() == 1 ){
					mtitlt = firstPartName;
				}else{
					mtitlt = part.getPartName();
				}
				
				homeDataAdapter.setDataList(part , mtitlt);
				if (partUpRefresh) {
					homeDataAdapter.notifyDataSetChanged();
					partUpRefresh = !partUpRefresh;
				} else {
					newsListView.setAdapter(homeDataAdapter);
				}


				// The saved row is restored only when the saved part is the one bound here and the
				// adapter has more rows than the saved position.
				if(currentIndexDto != null ){
					
					if (partListDTO != null && partListDTO.getPartList() != null
							&& !partListDTO.getPartList().isEmpty()
							&& partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {
						
						
						PartDTO partDTO = partListDTO.getPartList().get(prePosition);
						if (currentIndexDto.getPartDTO() != null && partDTO.getPartId().equals(currentIndexDto.getPartDTO().getPartId())) {
							if (homeDataAdapter.getCount() > currentIndexDto.getCurrenPostion()){
								newsListView.setSelection(currentIndexDto.getCurrenPostion());
							}
						}
						
						
					}
					
					
				}
				
				
				if (homeClick) {
					homeClick = false;
				}

				LinearLayout ll_partnodata = (LinearLayout) view1
						.findViewById(R.id.ll_partnodata);
				// A page has content if it has news, or if turn views are available and the part
				// has hot items. Otherwise the list and pull view are hidden, the spinner stops
				// and the no-data panel retries on tap.
				if (part != null
						&& (part.getaNewsDTO() != null
								&& part.getaNewsDTO().size() != 0 || (mGetTurnView != null
								&& part.getHotSpot() != null && part
								.getHotSpot().size() != 0))) {
					if (mPullToRefreshView != null) {
						mPullToRefreshView.setVisibility(View.VISIBLE);
					}
					ll_partnodata.setVisibility(View.GONE);
					newsListView.setVisibility(View.VISIBLE);
					newsListViewSetScrollListener(newsListView, turnTop);
					

				}

				else {
					loading_finish(loading);
					ll_partnodata.setVisibility(View.VISIBLE);
					newsListView.setVisibility(View.GONE);
					ll_partnodata.setOnClickListener(new RefreshDataClickListener(
							prePosition, view1));
					if (mPullToRefreshView != null) {
						mPullToRefreshView.setVisibility(View.GONE);
					}
				}

			}

		}
	}

	/**
	 * True for exactly one part. parts must not be null.
	 */
	private boolean hideHorScrollView(List<PartDTO> parts) {
		return parts.size() == 1;

	}

	/**
	 * Retry handler for a page's no-data panel. It tags the page view with currentIndex and the
	 * loading view, hides the failure views, starts a header refresh on the page at position and
	 * shows that page's loading spinner.
	 */
	private class RefreshDataClickListener implements OnClickListener {

		private int position;
		private View view;

		public RefreshDataClickListener(int postion, View view) {
			position = postion;
			this.view = view;
		}

		@Override
		public void onClick(View v) {

			view.setTag(currentIndex);
			view.setTag(R.id.InLoading_ll, loading);
			showContentLoadSuccess();
			if (turnViewPagerAdapter != null) {
				View mView = turnViewPagerAdapter.getView(position);
				if (mView != null) {
					PullToRefreshView mPullToRefreshView = (PullToRefreshView) mView
							.findViewById(R.id.home_main_pull_refresh_view);

					 mPullToRefreshView.headerRefreshing();

					mView.findViewById(R.id.vpItemLoading).setVisibility(
							View.VISIBLE);
					mView.findViewById(R.id.vpItemLoadingImg).startAnimation(
							AnimationUtils.loadAnimation(
									AppSystem.getInstance().getContext(), R.anim.loading_anim));
				}
			}
		}
	}

	/**
	 * Shows the current page's no-data panel, or hides the whole pager when that page is missing,
	 * and clears the column's red state. With no parts at all, the no-data page appears, with the
	 * contributor button for contributors, and a tap hides it and retries the first load.
	 */
	private void showContentLoadFail() {
		if (turnViewPagerAdapter != null) {
			View mView = turnViewPagerAdapter.getView(currentIndex);
			if (mView != null
					&& mView.findViewById(R.id.ll_partnodata) != null) {
				mView.findViewById(R.id.ll_partnodata).setVisibility(
						View.VISIBLE);
			} else {
				turnViewPage.setVisibility(View.GONE);
			}
		}
		
		RedPointManagement.getInstance().removeStateByOne(defaultPaperId);

		if (netnotdate != null && (partListDTO == null || partListDTO.getPartList().size() ==0)) {
			netnotdate.setVisibility(View.VISIBLE);
			if (IsContributor && mStartPublishActivity != null) {
				contributor.setVisibility(View.VISIBLE);
			}
			netnotdate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showContentLoadSuccess();
					getFirstPage();

				}
			});
		}

	}

	/**
	 * Reverses showContentLoadFail, and always hides the contributor button.
	 */
	private void showContentLoadSuccess() {
		if (turnViewPagerAdapter != null) {
			View mView = turnViewPagerAdapter.getView(currentIndex);
			if (mView != null
					&& mView.findViewById(R.id.ll_partnodata) != null) {
				mView.findViewById(R.id.ll_partnodata).setVisibility(
						View.GONE);
			}

			if (netnotdate != null) {
				netnotdate.setVisibility(View.GONE);
			}
			turnViewPage.setVisibility(View.VISIBLE);
		} else {
			if (netnotdate != null) {
				netnotdate.setVisibility(View.GONE);
			}
		}
		contributor.setVisibility(View.GONE);
	}

	/**
	 * The network load of the part list. prepareTask shows the spinner, doTask fetches and saves
	 * the list, its first part's news and hot items and the modify time, and success or fail
	 * builds the pager from the result or from an empty list.
	 */
	private class GetFirstPage extends BaseTask {

		private PartListDTO mPartListDTO;

		@Override
		public void prepareTask(Void... params) {
			super.prepareTask(params);
			loading_ing(loading);

		}

		@Override
		public void doTask() throws JHException {
			
			
			// parId stays the column id unless the bound menu is in reset-vigorous mode; then the
			// parameter's menu id and the menu's parent id are used.
			String parId = defaultPaperId;
			try{
				String parentId = "";
				JHMenuItem menu = (JHMenuItem) MenuControllerImpl.getInstance()
						.getBindSideiItemDto(defaultPaperId);
				if (menu != null && 
						GetParameterManager.isResetVigorous(menu.getCode(), menu.getNavigateNote())) {
					
						parentId = menu.getParentid();
						GetParameterResponseDTO data = GetParameterManager.getParameter();
						if (data != null) {
							parId = data.getMenuId();
					}
				}
				mPartListDTO = HttpRequestUtil.getNewPartListDTO(parId, partType, lbsCode, parentId ,menu);
				// A missing, empty or constant paper id in the result is replaced by the column
				// id, so the list is saved under the column it was asked for.
				if (mPartListDTO != null) {
					if (mPartListDTO.getPaperId() == null
							|| mPartListDTO.getPaperId().equalsIgnoreCase("")
							|| mPartListDTO.getPaperId()
									.equalsIgnoreCase(
											"00000000-0000-0000-0000-000000000000")) {
						mPartListDTO.setPaperId(defaultPaperId);
					}

				}

				if (mPartListDTO != null) {
					NewPartListDBHelper.getInstance()
							.insertPartList(mPartListDTO);
					if (mPartListDTO.getPartList() != null
							&& mPartListDTO.getPartList().size() > 0) {

						PartDTO part = mPartListDTO.getPartList().get(0);
						boolean result = NewLoadMoreNewsTask
								.hasTurnNews(part.getHotSpot());
						// Hot items are saved only when hasTurnNews accepts them; otherwise the
						// part's hot list is emptied before its news is saved.
						if (result) {
							NewPartListDBHelper.getInstance()
									.insertHotNewsIntoPart(part.getHotSpot(),
											part.getPartId() , lbsCode);
						} else {
							part.setHotSpot(new ArrayList<HotSpotNewsDTO>());
						}

						NewPartListDBHelper.getInstance().insertNewsIntoPart(
								part.getaNewsDTO(), part.getPartId() , lbsCode);
					}
					if (mPartListDTO.getModifyTime() != null) {
						HomeSharedPrefreshUtil.getInstance()
								.setLastModifyTime(defaultPaperId,
										mPartListDTO.getModifyTime().getTime());
					}
				}
			} catch (Exception e) {
				// Any failure becomes a JHException, which sends the task to fail.
				throw new JHException();
			}

		}

		protected void finish() {
			loading_finish(loading);
		}

		@Override
		public void fail(String errorMessage) {
			// On failure the pager is still built, from the partial result or an empty list, and
			// the failure views are shown.
			finish();
			if (mPartListDTO == null) {
				mPartListDTO = new PartListDTO();
			}
			partListDTO = mPartListDTO;
			initMainAdapter();
			showContentLoadFail();
			super.fail(errorMessage);
		}

		@SuppressLint("NewApi")
		@Override
		public void success() {
			try {
				finish();
				if (mPartListDTO == null) {
					mPartListDTO = new PartListDTO();
				}
				partListDTO = mPartListDTO;
				// Set before initMainAdapter, so the first page that loads starts its automatic
				// refresh.
				needRefresh = true;
				initMainAdapter();
				if (mPartListDTO != null
						&& mPartListDTO.getPartList() != null
						&& !mPartListDTO.getPartList().isEmpty()) {
					final PartDTO partDTO2 = mPartListDTO.getPartList().get(0);
					// A media first part means page 0 is a story view. It gets its local stories,
					// a refresh callback for part 0, the selected first tab and its contributor
					// button.
					if (partDTO2.getOrderStatus() == AppMessage.newsType_media) {
						final ICategoryStoryView sView = (ICategoryStoryView) turnViewPagerAdapter
								.getView(0);
						if (sView != null) {
							sView.getCategoryStorysFromLocal();
							sView.setHeadRefreshCallBack(new HeadRefreshCallBack() {

								@Override
								public void refresh() {
									if (!NetworkUtils
											.isNetworkAvailable(AppSystem
													.getInstance().getContext())) {
										BaseToastV.getInstance(
												AppSystem.getInstance().getContext())
												.showToastShort("\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528");
										return;
									}
									View mView = turnViewPagerAdapter
											.getView(0);
									try {
										String partid = partListDTO
												.getPartList().get(0)
												.getPartId();
										
										
										DateUtils.setCommentReplyTime_NoYear(
												HomeSharedPrefreshUtil.getInstance().getColumnRefreshTime(partid),false);
										
										HomeSharedPrefreshUtil.getInstance().setColumnRefreshTime(new Date() , partid);
										
										RedPointManagement.getInstance().removeState(partid);
										concurrenceExcutor
												.appendTask(new RefreshNewTask(
														parentActivity,
														currentIndex,
														partListDTO.getPartList(),
														mView , null ,lbsCode));
										
										mPluginScrollView.hasNew(partid, 0);
										
										int noReadNewsCount = RedPointManagement.getInstance().getNoReadByLevelTwo(partid);
										if(0 != noReadNewsCount){
											RedDotNumModel mRedDotNumModel = new RedDotNumModel();
											mRedDotNumModel.setNum(RedPointManagement.getInstance().getNoReadByLevelOne(defaultPaperId) - noReadNewsCount);
											RedDotDataManager.getInstance().addRedNum("news", getParentId(), mRedDotNumModel);
										}
										
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							

							mPluginScrollView.buttonSelected(0);
							View contributor = sView
									.findViewById(R.id.contributor);
							if (partListDTO.getPartList().get(0)
									.isContributor() && mStartPublishActivity != null) {
								contributor.setVisibility(View.VISIBLE);
							}else{
								contributor.setVisibility(View.GONE);
							}
						}
						super.success();
						return;
					} else if (partDTO2.getOrderStatus() == AppMessage.newsType_linked) {

						ILinkPager sView = (ILinkPager) turnViewPagerAdapter
								.getView(0);
						sView.setLoadUrl(partDTO2.getLinkUrl());

						super.success();
						return;
					} else {
						// A news first part with no news shows the failure views; the pager stays
						// in place.
						if (partDTO2.getaNewsDTO().isEmpty()) {
							showContentLoadFail();
						}

					}
				} else {
					showContentLoadFail();
				}

				super.success();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Resets the shared turn-ad state and ad order index and removes this fragment from the
		// hot point and ad callback holders.
		HomeSharedPrefreshUtil.getInstance().resetTurnAD();
		ADsArrangementManager.getInstance().setAdOrderIndex(0);
		NewsApplication.getInstance().setRemoveHotPoint(null);
		AdsSubmitResultCallBackManager.getInstance().setCurrentActivity(null);
		super.onDestroy();
	}

	/**
	 * Carries matching items over from the old hot list into the new one. Only the old item at
	 * index 1 and, with more than two items, the last one are checked, and an item matches when
	 * its news id equals the constant id. An empty new list only marks the part as having no turn
	 * ads.
	 */
	protected void rearrangeHotsInfo(PartDTO part2,
			List<HotSpotNewsDTO> newHots) {
		List<HotSpotNewsDTO> oldHots = part2.getHotSpot();

		if (newHots == null || newHots.size() == 0) {
			HomeSharedPrefreshUtil.getInstance().setPartHasTurnADs(part2.getPartId(), false);
			return;
		}

		int size = newHots.size();

		if (oldHots == null || oldHots.size() == 0)
			return;

		List<HotSpotNewsDTO> ads = null;
		HotSpotNewsDTO hot1 = null;
		HotSpotNewsDTO hot2 = null;

		if (oldHots.size() == 2) {
			hot1 = oldHots.get(1);
		} else if (oldHots.size() > 2) {
			hot1 = oldHots.get(1);
			hot2 = oldHots.get(oldHots.size() - 1);
		}

		ads = new ArrayList<HotSpotNewsDTO>();
		if (hot1 != null
				&& "00000000-0000-0000-0000-000000000000".equalsIgnoreCase(hot1
						.getNewsId())) {
			ads.add(hot1);
		}

		if (hot2 != null
				&& "00000000-0000-0000-0000-000000000000".equalsIgnoreCase(hot2
						.getNewsId())) {
			ads.add(hot2);
		}

		// For example, old [A, m1, B, m2] and new [X, Y] give [X, m1, Y, m2], while new [X] gives
		// [X, m1, m2].
		if (size == 1 && ads.size() > 0) {
			newHots.addAll(ads);
		} else if (size > 1) {
			if (ads.size() == 1) {
				newHots.add(1, ads.get(0));
			} else if (ads.size() == 2) {
				newHots.add(1, ads.get(0));
				newHots.add(ads.get(1));
			}
		}
	}

	private void changeScrollStateChanged() {

		// Page 0 drops the saved position, so a later load does not scroll back to the saved row.
		if (currentIndex == 0) {
			currentIndexDto = null;
		}

	}

	@Override
	public void doTaskonPageScrollStateChanged(int position) {
		// State 1 is the ViewPager dragging state, and dragging clears the adapter's recycled
		// views.
		if (position == 1)
			turnViewPagerAdapter.setClearRecycle();
	}

	/**
	 * Snapshot of the current page index, its part and the list's first visible row. It returns
	 * null when the index is negative or no parts are loaded.
	 */
	@Override
	public PartCurrentIndexDto getCurrentPart() {
		PartCurrentIndexDto curDto = null;
		if (currentIndex >= 0 && partListDTO != null && partListDTO.getPartList() != null && !partListDTO.getPartList().isEmpty()) {
			curDto = new PartCurrentIndexDto();
			curDto.setCurrenIndex(currentIndex);
			curDto.setPartDTO(partListDTO.getPartList().get(currentIndex));
			View view1 = turnViewPagerAdapter.getView(currentIndex);
			
			if (view1 != null) {
				ListView listView = (ListView) view1
						.findViewById(R.id.home_main_pager_newslistview);
				if (listView != null) {
					curDto.setCurrenPostion(listView.getFirstVisiblePosition());
				}
			}
		}
		return curDto;
	}

	private void insertAd(PartDTO part) {
		List<ReturnNewsDTO> defaultNews = part.getDefaultNews();
		// For example, [pinned, 22, normal, 23] leaves [pinned, normal] with onTopCount 1.
		if (defaultNews != null && defaultNews.size() > 0) {
			// Take the stream ad items (types 22 and 23) out and count the pinned news
			List<ReturnNewsDTO> newsDTOs = new ArrayList<ReturnNewsDTO>();
			int onTopCount = 0;
			for (ReturnNewsDTO returnNewsDTO : defaultNews) {
				if (returnNewsDTO.getNewsAdType() == 22 || returnNewsDTO.getNewsAdType() == 23) {
					newsDTOs.add(returnNewsDTO);
				} else if (returnNewsDTO.getOnTop() == 1) {
					onTopCount++;
				}
			}
			for (int i = 0; i < newsDTOs.size(); i++) {
				defaultNews.remove(newsDTOs.get(i));
			}
			ADsArrangementManager.getInstance().setStreamBannerAd(defaultNews,
					part.getPartId(), isAutoRefresh.get(part.getPartId()), onTopCount);
			// A true state entry is used up here and keeps isAutoRefresh as it is; otherwise the
			// auto flag goes back to false after use.
			if (isAutoRefreshState.get(part.getPartId()) != null
					&& isAutoRefreshState.get(part.getPartId()).booleanValue()) {
				isAutoRefreshState.remove(part.getPartId());
			} else {
				isAutoRefresh.put(part.getPartId(), false);
			}
		}
	}

	/**
	 * Holds the list to scan; run uses the current page's part id for the tempList keys.
	 */
	private class browseAdRunnable implements Runnable {
		private ListView mListView;

		public browseAdRunnable(ListView mListView) {
			super();
			this.mListView = mListView;
		}

		// Reports each visible stream ad item once per part
		@Override
		public void run() {
			if (mListView != null && mListView.getAdapter() != null) {
				List<ANewsDTO> list = ((NewHomeDataAdapter) mListView
						.getAdapter()).getList();

				if (list != null && !list.isEmpty()) {
					int firstPosition = mListView.getFirstVisiblePosition();
					// Rows from the first visible one through the row before the last visible one
					// are checked; for example, visible 3 to 8 checks 3 to 7.
					int lastPosition = mListView.getLastVisiblePosition() - 1;
					
					if (partListDTO == null || !IsContributor) {
						return;
					}
					List<PartDTO> mpartList = partListDTO.getPartList();
					if (mpartList == null || mpartList.size()<= 0) {
						return;
					}
					
					PartDTO mpartDTO = mpartList.get(currentIndex);
					if (mpartDTO == null) {
						return;
					}

					// Rows scrolled off the top are forgotten, so they are reported again when
					// they come back into view.
					for (int j = 0; j < firstPosition; j++) {
						tempList.remove(mpartDTO
								.getPartId() + "_" + j);
					}
					
					for (int i = firstPosition; i <= lastPosition; i++) {
						if (!tempList.contains(mpartDTO
								.getPartId() + "_" + i)) {
							ANewsDTO returnNewsDTO = list.get(i);

							// Only rows of product type 22 or 23 are submitted, but every checked
							// row is recorded in tempList.
							if (returnNewsDTO instanceof ReturnNewsDTO) {
								if (((ReturnNewsDTO) returnNewsDTO)
										.getNewsAdType() == 22) {
									browseAd(
											22,
											((ReturnNewsDTO) returnNewsDTO)
													.getNewsId());
								}else if ( ((ReturnNewsDTO) returnNewsDTO)
										.getNewsAdType() == 23) {
									browseAd(
											23,
											((ReturnNewsDTO) returnNewsDTO)
													.getNewsId());
									
								}
							}
							tempList.add(mpartDTO
									.getPartId() + "_" + i);
						}
					}
				}

			}
		}
	}

	/**
	 * Submits one browse record with the device id, news id, app id, product type, user id and a
	 * flag that is true when no user is logged in.
	 */
	private void browseAd(int productType, String newsId) {
		AdsSubmitRequestDTO adsSubmitBean = new AdsSubmitRequestDTO(getAdDeviceId(AppSystem
				.getInstance().getContext()), newsId, AppSystem.getInstance().getAppId(), productType,
				ContextDTO.getUserId(),!ILoginService.getIntance().isUserLogin(), null , 0);

		List<AdsSubmitRequestDTO> adsSubmitInfos = new ArrayList<AdsSubmitRequestDTO>();
		adsSubmitInfos.add(adsSubmitBean);
		AdvertisementReflection.submitAdvertise(AppSystem.getInstance().getContext(),
				adsSubmitInfos);

	}

	private String getAdDeviceId(Context context) {
		// The id has the form "deviceId_mac".
		HardwareInfo hardwareinfo = new HardwareInfo(context);
		return hardwareinfo.getDeviceId() + "_" + hardwareinfo.getMacAddress();
	}

	@Override
	public void setMenuIconDot(int num) {
	}

	@Override
	public void onRemove(String partId) {
		// Clears the part's tab dot when the hot point holder reports a removal.
		if(mPluginScrollView != null)
			mPluginScrollView.hasNew(partId, 0);
	
	}
	
	@Override
	public void onClick(View v) {
		// Only the club entry added in initView is handled; it opens the club popup for the stored
		// association and square.
		if(v == clubMore){
			IStartClubActivity mStartClub = (IStartClubActivity) ImplerControl
					.getInstance().getImpl("clubComponent",
							"IStartClubActivity", null);
			if (mStartClub != null) {
				mStartClub.showPop(parentActivity, v, assocationId, squareId, squareName);
			}
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		
		// Stored before the base call so the red dot event logic sees the new state. When shown
		// again, null is passed to the host's addActivityView.
		this.hidden = hidden;
		if(!hidden){
			((IActivityLayout) getActivity()).addActivityView(null);
		}
		
		super.onHiddenChanged(hidden);
	}
	/**
	 * Only a hidden instance acts on this event, clearing the refreshed part's red state and tab
	 * dot, because the visible instance that posted it already did the same in onHeaderRefresh.
	 */
	public void onEventMainThread(SliditemTypeRedDotEvent event) {
		if (hidden) {
			// The part id carried by the event names the refreshed part directly.
			String partid = event.getPartId();
			RedPointManagement.getInstance().removeState(partid);
			mPluginScrollView.hasNew(partid, 0);
		}

	}
}
