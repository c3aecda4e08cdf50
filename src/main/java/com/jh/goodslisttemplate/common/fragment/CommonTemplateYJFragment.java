/*
 * Shows a goods list in a grid inside a pull-to-refresh view, with a sort and filter bar, a search
 * box, and panels for an empty result and for having no network. Each load goes through initData,
 * which stores actionType, shows the progress dialog when needed and passes a TemplateReqDTO to
 * templateImpl through getData. showView(boolean, boolean, String) takes a result: it picks which
 * panel is visible, ends the pull indicator, and creates or refreshes the adapter. actionType is
 * shared state that decides which indicator to complete and whether the adapter is rebound or only
 * notified. setTempImpl must come before any load, because getData does nothing while templateImpl
 * is null.
 */
package com.jh.goodslisttemplate.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.BaseTemplateFragment;
import com.jh.goodslisttemplate.common.adapter.CommonTemplateYJAdapter;
import com.jh.goodslisttemplate.common.interfaces.IChooseConditionViewYJCallback;
import com.jh.goodslisttemplate.common.interfaces.IOrderByViewCallback;
import com.jh.goodslisttemplate.common.view.ChooseConditionYJView;
import com.jh.goodslisttemplate.common.view.CommonProgressDialog;
import com.jh.goodslisttemplate.common.view.TemplateOrderByYJView;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.net.NetStatus;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.syvimex.searchInterface.contants.GoodsSearchContants;
import com.syvimex.searchInterface.interfaces.IGoodsSearchInterface;

/**
 * 通用样板Fragment页面
 */
public class CommonTemplateYJFragment extends BaseTemplateFragment implements
		ITemplateAction, PullToRefreshViewBtp.OnHeaderRefreshListener,
		PullToRefreshViewBtp.OnFooterRefreshListener,
		IOrderByViewCallback, View.OnClickListener
{

	private View view_fragment;
	private GridView gridView;
	private PullToRefreshViewBtp reFreshView;
	private CommonTemplateYJAdapter adapter;
	private String actionType;
	private RelativeLayout no_netWork;
	private Button nonetwork_clickagain;
	private ITemplateAction templateImpl;
	ChooseConditionYJView chooseConditionView;
	private View root;
	private RelativeLayout commonlistFragmentRL;
	private Context mContext;
	private TemplateOrderByYJView orderByView;
	private RelativeLayout no_data;
	private TextView no_data_tv;
	protected CommonProgressDialog progressDialog;
	private View backgroundView;
	/**
	 * Pixel sizes converted in onCreate from 5, 20 and 15 dp. In two-column mode they are used as
	 * horizontal spacing, side padding and vertical spacing.
	 */
	public int topHeight, leftWidth, bottomHeight;
	/**
	 * Set from each result in showView. When true, the footer is hidden and an idle scroll near
	 * the end calls loadAddMore; when false, the footer is shown.
	 */
	private boolean isAutoLoadMore;
	/**
	 * Message value that marks a filter-data result. For it, showView returns early and leaves the
	 * goods list untouched.
	 */
	public static final String FilterDataEventKey = "QGPGetFilterDataEvent";
	private ImageView titleBackIV;
	private EditText searchET;
	private ImageView clearSearchIV;
	private ImageView titleAlignIV;
	private LinearLayout goodsSearchLL;
	/**
	 * Decided in onCreateView before initViews runs. True makes the search box editable in place;
	 * false turns it into a button that opens a separate search screen.
	 */
	private boolean isSearchSelf = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Uses the hosting activity as context, so these values are fixed once per fragment
		// creation.
		topHeight = DensityUtil.dip2px(mContext, 5);
		leftWidth = DensityUtil.dip2px(mContext, 20);
		bottomHeight = DensityUtil.dip2px(mContext, 15);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Checks the panels again only while the empty or no-network panel is visible. Coming back
		// after the network or the data has appeared can then switch to the grid.
		if (no_data.getVisibility() == View.VISIBLE
				|| no_netWork.getVisibility() == View.VISIBLE)
		{
			showView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState)
	{
		view_fragment = inflater.inflate(R.layout.fragment_yj_commonlist, null);
		// Has to run before initViews, because initViews picks the search listeners from
		// isSearchSelf.
		if (iTemplateTitle != null
				&& iTemplateTitle.getBussinessInfo() != null
				&& iTemplateTitle.getBussinessInfo().isSearchSelf())
		{
			isSearchSelf = true;
		}
		initViews(view_fragment);
		// Loading starts automatically unless a title listener and business info both exist and
		// isAutoLoad returns false.
		if (iTemplateTitle == null
				|| iTemplateTitle.getBussinessInfo() == null
				|| iTemplateTitle.getBussinessInfo().isAutoLoad())
		{

			initData(TemplateConstants.ACTION_INIT_LOAD);
		}
		if (iTemplateTitle != null)
		{
			// orderByView is built in initViews, so it exists by this point and can be given to
			// the title bar.
			iTemplateTitle.addView(orderByView.getTempView());
		}
		return view_fragment;
	}

	/**
	 * 初始化数据
	 */
	protected void initData(final String actionType)
	{
		// Stored before the request so that reFreshComplete and showView know which kind of load
		// the result belongs to.
		this.actionType = actionType;
		// Pull-up and pull-down loads have their own refresh indicator, so only the other actions
		// show the blocking dialog.
		if (!TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType)
				&& !TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(actionType))
			ShowDialog(true);
		final TemplateReqDTO req = new TemplateReqDTO();
		req.setActionType(actionType);
		getData(req);
	}

	/**
	 * 初始化控件
	 * 
	 * @param view_fragment
	 */
	@SuppressWarnings("deprecation")
	private void initViews(View view_fragment)
	{
		titleBackIV = (ImageView) view_fragment
				.findViewById(R.id.iv_goods_title_back);
		searchET = (EditText) view_fragment
				.findViewById(R.id.tv_goods_search_result);
		clearSearchIV = (ImageView) view_fragment
				.findViewById(R.id.iv_goods_search_result_textDelete);
		goodsSearchLL = (LinearLayout) view_fragment
				.findViewById(R.id.goods_common_search_ll);

		titleBackIV.setOnClickListener(this);
		if (isSearchSelf)
		{
			// Pressing the keyboard search action starts a search load. Returning false leaves the
			// event unconsumed, so the editor still does its default handling.
			searchET.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event)
				{
					if (actionId == EditorInfo.IME_ACTION_SEARCH)
					{
						searchData();
					}
					return false;
				}
			});
			clearSearchIV.setOnClickListener(this);
			searchET.setFocusableInTouchMode(true);
			searchET.setFocusable(true);
		}
		else
		{
			// Not focusable, so a tap never opens the keyboard; it reaches onClick, which opens
			// the external search screen.
			searchET.setFocusable(false);
			searchET.setHint("搜索关键词");
			searchET.setOnClickListener(this);
			goodsSearchLL.setOnClickListener(this);
		}
		titleAlignIV = (ImageView) view_fragment
				.findViewById(R.id.iv_goods_search_result_align);
		String pageType = getTemplateType();
		// The one-column template leaves the align icon unselected; any other template type marks
		// it selected.
		if (TemplateConstants.TEMPLATE_TYPE_ONE
				.equalsIgnoreCase(pageType))
		{
			titleAlignIV.setSelected(false);
		}
		else
		{
			titleAlignIV.setSelected(true);
		}
		titleAlignIV.setOnClickListener(this);

		root = view_fragment.findViewById(R.id.root);
		commonlistFragmentRL = (RelativeLayout) view_fragment
				.findViewById(R.id.commonlist_fragment_rl);
		backgroundView = view_fragment
				.findViewById(R.id.tempalte_commongoodslist_backgroud);
		LinearLayout main_window = (LinearLayout) view_fragment
				.findViewById(R.id.main_window);
		orderByView = getOrderByView(view_fragment);

		// The sort bar is 42 dp high and is inserted at index 1 of main_window, so it sits after
		// that layout's first child.
		orderByView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(
						view_fragment.getContext(), 42)));
		main_window.addView(orderByView, 1);
		gridView = (GridView) view_fragment.findViewById(R.id.gridview);
		reFreshView = (PullToRefreshViewBtp) view_fragment
				.findViewById(R.id.pulltoRefresh_commongoodslist);
		no_netWork = (RelativeLayout) view_fragment
				.findViewById(R.id.qgp_nonetwork);
		nonetwork_clickagain = (Button) no_netWork
				.findViewById(R.id.qgp_nonetwork_clickagain);
		nonetwork_clickagain.setOnClickListener(this);
		no_data = (RelativeLayout) view_fragment
				.findViewById(R.id.qgp_nonetdata);
		no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);
		reFreshView.setOnHeaderRefreshListener(this);
		reFreshView.setOnFooterRefreshListener(this);
		orderByView.setCallback(this);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				switch (scrollState)
				{
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 闲置状态
				{
					int count = view.getCount();
					// Once the grid holds more than 20000 items, an idle scroll changes neither
					// the footer nor the auto-load.
					if (count > 20000)
					{
						return;
					}
					int laseVisiblePostion = view.getLastVisiblePosition();
					showFootView();
					// With auto-load on, an idle stop near the end loads the next page. For
					// example, with 50 items, a last visible position of 47 or more calls
					// loadAddMore.
					if (isAutoLoadMore && laseVisiblePostion >= count - 3)
						reFreshView.loadAddMore();
				}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
			}
		});
	}

	/**
	 * 创建排序View
	 * 
	 * @param view_fragment
	 * @return
	 */
	protected TemplateOrderByYJView getOrderByView(View view_fragment)
	{
		TemplateOrderByYJView view = new TemplateOrderByYJView(
				view_fragment.getContext(), true);
		return view;
	}

	/**
	 * Shows the footer only when auto-load is off, so the user loads more by hand. Before the
	 * first successful result there is no adapter and nothing happens.
	 */
	protected void showFootView()
	{
		if (null != adapter)
		{
			if (isAutoLoadMore)
			{
				adapter.showFooterView(View.GONE);
			}
			else
			{
				adapter.showFooterView(View.VISIBLE);
			}
		}
	}

	/**
	 * 网络异常
	 */
	public void showWebFailed()
	{
		reFreshComplete();
		ShowDialog(false);
		// The grid becomes INVISIBLE rather than GONE, so it keeps its place in the layout while
		// the no-network panel shows.
		setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
	}

	/**
	 * 未获取到数据
	 */
	public void showNoDataView(String msg)
	{
		reFreshComplete();
		ShowDialog(false);
		setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
		no_data_tv.setText(msg);
	}

	/**
	 * 显示刷新内容
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void showView(boolean isAutoLoadMore2, boolean isSucceed,
			String msgInfo)
	{
		if (msgInfo != null)
		{
			// Filter-data results are handled here only while the filter view is not yet
			// initialised. After that they fall through to normal list handling.
			if ((msgInfo.equals(FilterDataEventKey) || ("QGPGetFilterDataNoOnlineEvent"
					.equals(msgInfo))) && !chooseConditionView.isInit())
			{
				// 筛选数据返回，关闭加载dialog
				ShowDialog(false);
				if (isSucceed)
				{
					// The filter data is applied only if the popup is still open. If it was
					// closed, isInit stays false and a later filter result can still fill it.
					if (chooseConditionView != null
							&& chooseConditionView.popupWindow.isShowing())
					{
						chooseConditionView.setData();
						chooseConditionView.setInit(true);
					}
				}
				else
				{
					// 请求失败给个提示
					BaseToastV.getInstance(mContext).showToastShort(msgInfo);
				}
				// Only the plain filter key returns here; the no-online variant goes on to refresh
				// the list.
				if (msgInfo.equals(FilterDataEventKey))
				{
					return;
				}
			}
		}
		// Picks the visible panel from the current data count before the adapter is touched.
		showView();
		isAutoLoadMore = isAutoLoadMore2;
		ShowDialog(false);
		reFreshComplete();
		// 获取数据
		if (isSucceed)
		{
			CoreApi.getInstance().collectDataNew("yjs002", null, "yjo002",
					"0x0001", null);
			// 显示商品数据
			if (adapter == null)
			{
				adapter = new CommonTemplateYJAdapter(templateImpl);
				gridView.setAdapter(adapter);
				String pageType = getTemplateType();
				if (TemplateConstants.TEMPLATE_TYPE_ONE
						.equalsIgnoreCase(pageType))
				{
					orderByView.setList(true);
					if (adapter != null)
					{
						adapter.setColmns(1);
						gridView.setNumColumns(1);
						gridView.setVerticalSpacing(0);
						reFreshView.setPadding(0, 0, 0, 0);
						adapter.changeItemLayout(true);
					}

				}
				else
				{
					gridView.setHorizontalSpacing(topHeight);
					reFreshView.setPadding(leftWidth, 0, leftWidth, 0);
					gridView.setVerticalSpacing(bottomHeight);
				}
			}
			else
			{
				// A pull-up appends a page, so notifying keeps the scroll position. Any other
				// action rebinds the adapter, so the grid starts again from the first item.
				if (!TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType))
				{
					gridView.setAdapter(adapter);
				}
				else
				{
					adapter.notifyDataSetChanged();
				}
			}
			// With more pages available, pull-up loading stays enabled; otherwise the refresh view
			// is told that nothing more can be added.
			if (isAutoLoadMore2)
			{
				reFreshView.setNoAddMore(false);
			}
			else
			{
				reFreshView.setNoAddMore(true);
			}
		}
		else
		{
			// 请求失败给个提示
			BaseToastV.getInstance(mContext).showToastShort(msgInfo);
		}
	}

	/**
	 * 获取模板类型
	 * 
	 * @return
	 */
	protected String getTemplateType()
	{
		// A new parser is created and the template type is read again on every call; initViews and
		// showView both call this.
		TemplateParseXmlUtils parseXmlUtils = new TemplateParseXmlUtils();
		String pageType = parseXmlUtils
				.getTmeplateByBussiness(TemplateConstants.TEMPLATE);
		return pageType;
	}

	/**
	 * 显示控制View
	 */
	private void showView()
	{
		// Data takes priority over the other panels, then a missing network. For example, zero
		// items while online shows the no-data panel.
		if ((null != templateImpl && templateImpl.getTemplateDataBind()
				.getDataCount() > 0))
		{
			setViewVisibility(View.VISIBLE, View.GONE, View.GONE);
		}
		else
		{
			if (!NetStatus.hasNet(mContext))
			{
				// 没有网络
				setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
			}
			else
			{
				// 有网 （没数据）
				setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
			}
		}
	}

	/**
	 * The arguments are the visibilities for the grid, the no-data panel and the no-network panel,
	 * in that order.
	 */
	private void setViewVisibility(int grid, int noData, int noNetWork)
	{
		gridView.setVisibility(grid);
		no_data.setVisibility(noData);
		no_netWork.setVisibility(noNetWork);
	}

	@Override
	public ITemplateDataBindlistener getTemplateDataBind()
	{
		return null;
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewBtp view)
	{
		initData(TemplateConstants.ACTION_UP_LOAD);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewBtp view)
	{
		initData(TemplateConstants.ACTION_DOWN_LOAD);
	}

	private void reFreshComplete()
	{
		// Only pull-down and pull-up loads have an indicator to end; results of other actions
		// leave the refresh view alone.
		if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(actionType))
		{
			reFreshView.onHeaderRefreshComplete();
		}
		else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType))
		{
			reFreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void setTempImpl(Object tempimpl)
	{
		// The object must implement ITemplateAction, or the cast throws ClassCastException.
		templateImpl = (ITemplateAction) tempimpl;
	}

	@Override
	public void setTitleListenr(ITemplateTitleChanged listener)
	{
		this.iTemplateTitle = listener;
	}

	@Override
	public void getData(Object reqDto)
	{
		if (null != templateImpl)
		{
			templateImpl.getData(reqDto);
		}
	}

	@Override
	public void getItemViewDataBind(final Object viewHodler, int postion)
	{
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, int postion)
	{
	}

	@Override
	public void orderByMessage(boolean asc, int select)
	{
		// Select codes: 0 general sort, 1 sales, 2 price with asc choosing the direction, 3
		// filter, 4 switch layout, 6 and 7 card rate ascending and descending.
		if (select == 0)
		{
			// 综合排序重新加载数据
			ShowDialog(true);
			initData(TemplateConstants.ACTION_NOR_LOAD);
		}
		else if (select == 1)
		{
			// 销量排序重新加载数据
			ShowDialog(true);
			initData(TemplateConstants.ACTION_SALE_LOAD);
		}
		else if (select == 2)
		{
			// 价格排序重新加载数据
			ShowDialog(true);
			if (asc)
			{
				initData(TemplateConstants.ACTION_ASC_LOAD);
			}
			else
			{
				initData(TemplateConstants.ACTION_DESC_LOAD);
			}
		}
		else if (select == 3)
		{
			// The first filter tap requests the filter data and builds the popup, sized from the
			// measured height of the list container plus any title height. Later taps only reopen
			// the popup.
			if (chooseConditionView == null)
			{
				// 重新加载筛选数据和数据
				initData(TemplateConstants.ACTION_GET_FILTER_DATA);
				chooseConditionView = new ChooseConditionYJView(mContext, root,
						backgroundView, templateImpl);
				if (iTemplateTitle != null
						&& iTemplateTitle.getTitleHeight() > 0)
				{
					chooseConditionView.setExtraHeight(iTemplateTitle
							.getTitleHeight());
				}
				chooseConditionView.setHeight(commonlistFragmentRL
						.getMeasuredHeight());
				chooseConditionView.getPopupWindow();
				chooseConditionView
						.setCallback(new IChooseConditionViewYJCallback()
						{

							@Override
							public void chooseConditionMessage(
									TemplateReqDTO req)
							{
								// Sets actionType directly instead of calling initData, so the
								// request built by the popup keeps its conditions. reFreshComplete
								// does nothing for this action.
								actionType = TemplateConstants.ACTION_FILTER;
								ShowDialog(true);
								req.setActionType(actionType);
								// The filter tab is highlighted only while the request carries at
								// least one chosen condition.
								if (req.isSelectFilter())
								{
									orderByView.selectFilter(true);
								}
								else
								{
									orderByView.selectFilter(false);
								}
								getData(req);
							}
						});
			}
			else
			{
				chooseConditionView.showPopuWindow();
			}
		}
		else if (select == 4)
		{
			// 切换显示方式
			// 当前第一个显示的position
			int position = gridView.getFirstVisiblePosition();
			// The sort bar's list state picks the layout: list gives one column with no spacing or
			// padding, otherwise two columns with the dp-derived spacing.
			if (orderByView.isList())
			{
				// 一排
				if (adapter != null)
				{
					adapter.setColmns(1);
					gridView.setNumColumns(1);
					gridView.setVerticalSpacing(0);
					reFreshView.setPadding(0, 0, 0, 0);
					adapter.changeItemLayout(true);
				}
			}
			else
			{
				// 两排
				if (adapter != null)
				{
					adapter.setColmns(2);
					gridView.setNumColumns(2);
					gridView.setHorizontalSpacing(topHeight);
					reFreshView.setPadding(leftWidth, 0, leftWidth, 0);
					gridView.setVerticalSpacing(bottomHeight);
					adapter.changeItemLayout(false);
				}
			}

			// Clamped to 0 so setSelection never receives a negative index.
			if (position < 0)
			{
				position = 0;
			}
			gridView.setSelection(position);
			// Runs after the pending layout pass, so the first visible position reflects the new
			// column count before the footer is updated.
			gridView.post(new Runnable()
			{

				@Override
				public void run()
				{
					// post后判断是否已经显示加载更多
					if (gridView.getFirstVisiblePosition() > 0)
					{
						showFootView();
					}
				}
			});
		}
		else if (select == 6)
		{
			ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_ASC_LOAD);
		}
		else if (select == 7)
		{
			ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_DESC_LOAD);
		}
	}

	/**
	 * 查找数据
	 */
	private void searchData()
	{
		// The text is trimmed, and an empty string is still sent as a search load; the clear
		// button relies on this to reload without a keyword.
		String serarchText = searchET.getText().toString().trim();
		TemplateReqDTO req = new TemplateReqDTO();
		req.setFieldWhere(serarchText);
		actionType = TemplateConstants.ACTION_SEARCH_LOAD;
		ShowDialog(true);
		req.setActionType(actionType);
		getData(req);

	}

	@Override
	public ITemplateDataBindlistener getShopNameDataBind()
	{
		return null;
	}

	/**
	 * Creates the single dialog on first use and reuses it afterwards. Dismissing before any
	 * dialog exists does nothing.
	 */
	protected void ShowDialog(boolean isShow)
	{
		if (isShow)
		{
			if (progressDialog == null)
			{
				progressDialog = new CommonProgressDialog(mContext);
				progressDialog.setMessage("正在加载...");
			}
			progressDialog.show();
		}
		else
		{
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	@Override
	public void getShopNameDataBind(Object viewHodler, int postion)
	{
	}

	@Override
	public void getShopNameDataBinded(Object viewHodler, int postion)
	{
	}

	@Override
	public IShopInfoBindlistener getShopInfo()
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Dismisses the dialog so it does not outlive the fragment.
		ShowDialog(false);
	}

	@Override
	public TemplateBusinessDTO getBusniessDTO()
	{
		return null;
	}

	@Override
	public void onClick(View view)
	{
		// Clicks are told apart by comparing view identity with the stored widgets.
		if (view == nonetwork_clickagain)
		{
			ShowDialog(true);
			no_netWork.setVisibility(View.GONE);
			// Retry hides the no-network panel right away and repeats the initial load.
			initData(TemplateConstants.ACTION_INIT_LOAD);
		}
		else if (view == titleBackIV)
		{
			getActivity().finish();
		}
		else if (view == titleAlignIV)
		{
			// Toggles the align icon and forwards the click to the sort bar, which leads to its
			// layout-switch handling.
			titleAlignIV.setSelected(titleAlignIV.isSelected() ? false : true);
			orderByView.performClickAlign();
		}
		else if (view == clearSearchIV)
		{
			String sSearchVal = searchET.getText().toString().trim();
			// Only non-empty text is cleared, and clearing it reloads the list with no keyword;
			// tapping an empty box does nothing.
			if (!"".equals(sSearchVal))
			{
				searchET.setText("");
				searchData();
			}
		}
		else if (view == goodsSearchLL || view == searchET)
		{
			// 优先使用商品搜索组件，没有则使用通用搜索组件
			IGoodsSearchInterface iGoodsSearchInterface = (IGoodsSearchInterface) ImplerControl
					.getInstance().getImpl(
							GoodsSearchContants.GOODS_SEARCH_COMPONENT,
							"IGoodsSearchInterface", null);
			if(iGoodsSearchInterface != null)
			{
				iGoodsSearchInterface.StartGoodsSearchActivity(getActivity());
			}
			else
			{
				ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl
						.getInstance().getImpl(
								SearchContants.SEARCHCOMPONENT,
								"ISearchInterface", null);
				if (iSearchInterface != null)
				{
					iSearchInterface.StartSearchActivity(getActivity());
				}
				else
				{
					BaseToastV.getInstance(getActivity()).showToastShort(
							"不支持此功能！");
				}
			}
			
		}
	}

	@Override
	public void clearSearchStatus(Object obj)
	{
		// Skips the reset when the fragment is detached or its activity is finishing. Otherwise
		// the sort bar goes back to its first option and list state.
		if(getActivity() != null && !getActivity().isFinishing())
		{
			orderByView.selectedFirst();
			orderByView.setListStatus();
		}
	}

	@Override
	public IFilterInfoBindlistener getFilterInfo()
	{
		return null;
	}
}
