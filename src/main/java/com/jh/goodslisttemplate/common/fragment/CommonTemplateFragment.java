/*
 * Shows a pull-to-refresh grid of goods with an order-by bar on top and panels for no data and no
 * network, but never loads data itself. initData builds a TemplateReqDTO and getData hands it to
 * the ITemplateAction set through setTempImpl; the results come back through showView(boolean,
 * boolean, String), showNoDataView or showWebFailed. setTempImpl has to run before onCreateView,
 * or the first load is silently dropped. The shared field actionType records the last request
 * kind, and later decides which refresh indicator to stop and whether new rows are appended or the
 * grid is rebound. isAutoLoadMore, taken from the last result, gates loading more rows on scroll
 * and the footer's visibility.
 */
package com.jh.goodslisttemplate.common.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.goodslisttemplate.BaseTemplateFragment;
import com.jh.goodslisttemplate.common.adapter.CommonTemplateAdapter;
import com.jh.goodslisttemplate.common.interfaces.IChooseConditionViewCallback;
import com.jh.goodslisttemplate.common.interfaces.IOrderByViewCallback;
import com.jh.goodslisttemplate.common.view.ChooseConditionView;
import com.jh.goodslisttemplate.common.view.CommonProgressDialog;
import com.jh.goodslisttemplate.common.view.TemplateOrderByView;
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
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

/**
 * 通用简表模板
 */
public class CommonTemplateFragment extends BaseTemplateFragment implements
		ITemplateAction, PullToRefreshViewBtp.OnHeaderRefreshListener,
		PullToRefreshViewBtp.OnFooterRefreshListener, IOrderByViewCallback, View.OnClickListener {
	private GridView gridView;
	protected CommonProgressDialog progressDialog;
	private Context mContext;
	private CommonTemplateAdapter adapter;
	private PullToRefreshViewBtp reFreshView;
	private RelativeLayout no_netWork;
	private RelativeLayout no_data;
	/**
	 * Last request kind; reFreshComplete and showView read it after the result arrives.
	 */
	private String actionType;
	/**
	 * Data source: requests are forwarded to it, and its data count decides which panel is shown.
	 */
	private ITemplateAction templateImpl;
	private Button nonetwork_clickagain;
	private RelativeLayout commonlistFragmentRL;
	private TextView no_data_tv;
	private View backgroundView;
	/**
	 * Rebuilt on every filter tap; showView refreshes its data while its popup is open.
	 */
	ChooseConditionView chooseConditionView;
	private View root, view_fragment;
	/**
	 * Set by each showView result; true means more pages may be loaded.
	 */
	private boolean isAutoLoadMore;
	private TemplateOrderByView orderByView;
	public int topHeight; // 分割线高度
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// 4.5dp is converted to pixels for the screen density, and the same value is used for both
		// grid spacings and the top padding in two-column mode.
		topHeight = DensityUtil.dip2px(mContext, 4.5f);//适应标清高清的分割线宽度
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluates an empty or offline screen on return, for example when the network came
		// back while the fragment was hidden.
		if (no_data.getVisibility() == View.VISIBLE
				|| no_netWork.getVisibility() == View.VISIBLE) {
			showView();
		}
	}

	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_commonlist, null);
		initViews(view_fragment);

		// 判断是否需要初次加载
		if (iTemplateTitle == null
				|| iTemplateTitle.getBussinessInfo() == null
				|| iTemplateTitle.getBussinessInfo().isAutoLoad()) {
			initData(TemplateConstants.ACTION_INIT_LOAD);
		}

		if (iTemplateTitle != null) {
			// orderByView exists by now because initViews created it above.
			iTemplateTitle.addView(orderByView.getTempView());
		}
		return view_fragment;
	}

	/**
	 * 按指定的加载类型请求数据
	 */
	protected void initData(String actionType) {
		this.actionType = actionType;
		//判断是否上拉或者下拉。
		if (!TemplateConstants.ACTION_UP_LOAD
				.equalsIgnoreCase(actionType)
				&& !TemplateConstants.ACTION_DOWN_LOAD
						.equalsIgnoreCase(actionType)) {
			ShowDialog(true);
		}
		// Only the action type is sent here; filter requests are built separately in the filter
		// callback with their extra fields.
		TemplateReqDTO req = new TemplateReqDTO();
		req.setActionType(actionType);
		getData(req);
	}

	@SuppressLint("InflateParams") 
	private void initViews(View view_fragment) {
		root = view_fragment.findViewById(R.id.root);
		commonlistFragmentRL = (RelativeLayout) view_fragment
				.findViewById(R.id.commonlist_fragment_rl);
		backgroundView = view_fragment
				.findViewById(R.id.tempalte_commongoodslist_backgroud);
		LinearLayout main_window = (LinearLayout) view_fragment
				.findViewById(R.id.main_window);
		// Subclasses may supply their own bar; inserting it at index 0 puts it above the grid,
		// 44.8dp tall.
		orderByView = getOrderByView(view_fragment);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				CommonUtils.dp2px(view_fragment.getContext(), 44.8f));
		orderByView.setLayoutParams(params);
		main_window.addView(orderByView, 0);
		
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

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only reacts when scrolling stops.
				switch (scrollState) {
				// 滚动进入空闲状态
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
					int totalItemCount = view.getCount();
					// Above 20000 rows neither the footer nor auto-loading is touched; with 50
					// rows, stopping with row 47 visible gives 47 >= 47 and triggers loadAddMore
					// when isAutoLoadMore is true.
					if (totalItemCount <= 20000) {
						int lastVisiblePostion = view
								.getLastVisiblePosition();
						showFootView();
						if (isAutoLoadMore
								&& lastVisiblePostion >= totalItemCount - 3) {
							reFreshView.loadAddMore();
						}
					}
				}
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}
	
	/**
	 * 得到OrderByView
	 */
	protected TemplateOrderByView getOrderByView(View view_fragment) {
		TemplateOrderByView view=  new TemplateOrderByView(view_fragment.getContext());
		return view;
	}

	/**
	 * The footer is hidden while more pages can load, and shown once isAutoLoadMore is false.
	 */
	protected void showFootView() {
		if (adapter != null) {
			if (isAutoLoadMore) {
				adapter.showFooterView(View.GONE);
			} else {
				adapter.showFooterView(View.VISIBLE);
			}
		}
	}

	@Override
	public void showWebFailed() {
		reFreshComplete();
		ShowDialog(false);
		setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
	}

	@Override
	public void showNoDataView(String msg) {
		reFreshComplete();
		ShowDialog(false);
		setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
		no_data_tv.setText(msg);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg) {
		// Picks the visible panel from the current data count before the success flag is even
		// checked.
		this.showView();

		this.isAutoLoadMore = isAutoLoadMore;
		ShowDialog(false);
		reFreshComplete();
		if (isSuccess) { // 成功加载数据
			// The first successful result creates the adapter and sets the layout: one column with
			// no spacing for TEMPLATE_TYPE_ONE, otherwise spacing and top padding of topHeight.
			if (adapter == null) {
				adapter = new CommonTemplateAdapter(templateImpl);
				gridView.setAdapter(adapter);

				String pageType = getTemplateType();
				if (TemplateConstants.TEMPLATE_TYPE_ONE
						.equalsIgnoreCase(pageType)) {
					orderByView.setList(true);
					if (adapter != null) {
						adapter.setColmns(1);
						gridView.setNumColumns(1); 
						gridView.setVerticalSpacing(0);
						reFreshView.setPadding(0, 0, 0, 0);
						adapter.changeItemLayout(true);
					}
				} else {
					gridView.setHorizontalSpacing(topHeight);
					reFreshView.setPadding(0, topHeight, 0, 0);
					gridView.setVerticalSpacing(topHeight);
				}
			} else {
				// Pull-up results are appended by notifying; any other action rebinds the adapter,
				// which rebuilds the grid from its first row.
				if (TemplateConstants.ACTION_UP_LOAD
						.equalsIgnoreCase(actionType)) {
					adapter.notifyDataSetChanged();// 刷新列表
				} else { // 重设数据
					gridView.setAdapter(adapter);
				}
			}

			// Equivalent to setNoAddMore(!isAutoLoadMore).
			if (isAutoLoadMore) {
				reFreshView.setNoAddMore(false); // 允许继续加载更多
			} else {
				reFreshView.setNoAddMore(true);
			}

			if (chooseConditionView != null && chooseConditionView.popupWindow != null
					&& chooseConditionView.popupWindow.isShowing()) {
				chooseConditionView.setData();
			}
		} else {
			// On failure only a toast is shown; the panels were already chosen by showView()
			// above.
			BaseToastV.getInstance(mContext).showToastShort(errMsg);
		}
	}

	protected String getTemplateType() {
		// Reads the template type afresh on every call.
		TemplateParseXmlUtils parseXmlUtils = new TemplateParseXmlUtils();
		return parseXmlUtils
				.getTmeplateByBussiness(TemplateConstants.TEMPLATE);
	}

	/**
	 * 判断没有数据时、没有网络时、存在数据的显示
	 */
	private void showView() {
		// Data present shows the grid; with no data, it shows the no-network panel when offline
		// and the no-data panel when online.
		if (templateImpl != null
				&& templateImpl.getTemplateDataBind().getDataCount() > 0) {
			setViewVisibility(View.VISIBLE, View.GONE, View.GONE);
		} else {
			if (!NetStatus.hasNet(mContext)) { // 没有网络
				setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
			} else {
				setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
			}
		}
	}

	/**
	 *  设置控件显示
	 */
	private void setViewVisibility(int gridVisibility, int noDataVisibility, int noNetWorkVisibility) {
		gridView.setVisibility(gridVisibility);
		no_data.setVisibility(noDataVisibility);
		no_netWork.setVisibility(noNetWorkVisibility);
	}
	@Override
	public ITemplateDataBindlistener getTemplateDataBind() {
		return null;
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewBtp view) {
		initData(TemplateConstants.ACTION_UP_LOAD);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewBtp view) {
		initData(TemplateConstants.ACTION_DOWN_LOAD);
	}

	/**
	 * 上拉、下来刷新完成
	 */
	private void reFreshComplete() {
		// Other action types have no refresh indicator running, so nothing is stopped.
		if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(actionType)) { // 结束下拉刷新
			reFreshView.onHeaderRefreshComplete();
		} else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType)) { // 结束上滑刷新
			reFreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void setTempImpl(Object tempimpl) {
		// The object must implement ITemplateAction, or the cast throws ClassCastException.
		this.templateImpl = (ITemplateAction) tempimpl;
	}

	@Override
	public void setTitleListenr(ITemplateTitleChanged listener) {
		this.iTemplateTitle = listener;
	}

	@Override
	public void getData(Object reqDto) {
		// Without a data source the request is dropped and no result callback follows.
		if (templateImpl != null) {
			templateImpl.getData(reqDto);
		}
	}

	@Override
	public void getItemViewDataBind(Object viewHodler, int postion) {
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, int postion) {
	}

	@Override
	public void orderByMessage(boolean isAsc, int checkedId) {
		// checkedId 0 to 2 pick a sort order (price also by direction), 3 opens the filter popup,
		// 4 switches between one and two columns; other values do nothing.
		if (checkedId == 0) { // 默认排序
			ShowDialog(true);
			initData(TemplateConstants.ACTION_NOR_LOAD);
		} else if (checkedId == 1) { // 销量排序
			ShowDialog(true);
			initData(TemplateConstants.ACTION_SALE_LOAD);
		} else if (checkedId == 2) { // 价格排序
			ShowDialog(true);
			if (isAsc) {
				initData(TemplateConstants.ACTION_ASC_LOAD);
			} else {
				initData(TemplateConstants.ACTION_DESC_LOAD);
			}
		} else if (checkedId == 3) { // 筛选排序
			// The popup's height is the measured height of the list area, plus the title height
			// when there is one.
			chooseConditionView = new ChooseConditionView(mContext, root,
					backgroundView, templateImpl);
			// The extra title height is added only when a title listener has been set.
			if (iTemplateTitle != null && iTemplateTitle.getTitleHeight() > 0) {
				// 筛选弹层额外加上标题栏高度
				chooseConditionView.setExtraHeight(iTemplateTitle.getTitleHeight());
			}
			chooseConditionView.setHeight(commonlistFragmentRL.getMeasuredHeight());
			chooseConditionView.getPopupWindow();
			chooseConditionView.setCallback(new IChooseConditionViewCallback() {
				@Override
				public void chooseConditionMessage(String appId, String appName,
						String maxPrice, String minPrice, boolean onlyInStock, int appNamePosition, String shopType) {
					// actionType is set here directly rather than through initData, so that the
					// request can carry the filter fields and reFreshComplete stops no indicator.
					actionType = TemplateConstants.ACTION_FILTER;
					ShowDialog(true);
					TemplateReqDTO req = new TemplateReqDTO();
					req.setActionType(actionType);
					req.setAppId(appId);
					req.setAppName(appName);
					req.setMaxPrice(maxPrice);
					req.setMinPrice(minPrice);
					req.setOnlyInStock(onlyInStock);
					req.setAppNamePosition(appNamePosition);
					req.setMallAppType(shopType); 
                    //判断是否为默认状态
                    if(appId == null && appName.equals("全部") && maxPrice==null && minPrice==null && !onlyInStock) {
                        orderByView.selectFilter(false);
                    }else {
                        orderByView.selectFilter(true);
                    }
					getData(req);
				}
			});
		} else if (checkedId == 4) {
			// The first visible position is kept so that the same item stays near the top after
			// the column count changes.
			int position = gridView.getFirstVisiblePosition(); 
			// 切换列表和单列
			if (orderByView.isList()) {
				if (adapter != null) {
					adapter.setColmns(1);
					gridView.setNumColumns(1);
					gridView.setVerticalSpacing(0);
					reFreshView.setPadding(0, 0, 0, 0);
					adapter.changeItemLayout(true);
				}
			} else {
				if (adapter != null) {
					adapter.setColmns(2);
					gridView.setNumColumns(2);
					gridView.setHorizontalSpacing(topHeight);
					reFreshView.setPadding(0, topHeight, 0, 0);
					gridView.setVerticalSpacing(topHeight); 
					adapter.changeItemLayout(false);
				}
			}
			if(position<0){
				position = 0;
			}
			gridView.setSelection(position);
			// Posted so that it runs after the new layout; the footer is refreshed only when the
			// grid is scrolled past its first row.
			gridView.post(new Runnable() {
				
				@Override
				public void run() {
					if (gridView.getFirstVisiblePosition() > 0) {
						showFootView();
					} 	
				}
			});
		}
	}

	@Override
	public ITemplateDataBindlistener getShopNameDataBind() {
		return null;
	}

	/**
	 * 加载对话框
	 */
	protected void ShowDialog(boolean isShow) {
		// The dialog is created once, lazily, and reused for every later load.
		if(isShow){
			if (progressDialog == null) {
				progressDialog = new CommonProgressDialog(mContext);
				progressDialog.setMessage("正在加载...");
			}
			progressDialog.show();
		}else {
			if (progressDialog != null){
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void getShopNameDataBind(Object viewHodler, int postion) {
	}

	@Override
	public void getShopNameDataBinded(Object viewHodler, int postion) {
	}

	@Override
	public IShopInfoBindlistener getShopInfo() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it does not outlive the fragment.
		ShowDialog(false);
	}

	@Override
	public TemplateBusinessDTO getBusniessDTO() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Retry from the no-network panel hides the panel and repeats the initial load.
		if (v == nonetwork_clickagain) {
			ShowDialog(true);
			no_netWork.setVisibility(View.GONE);
			initData(TemplateConstants.ACTION_INIT_LOAD);
		}
	}

	@Override
	public void clearSearchStatus(Object obj) { 
		// Resets the order bar to its first option and its list state, only while the activity is
		// still alive.
		if (getActivity() != null
				&& !getActivity().isFinishing()) {
			orderByView.selectedFirst();
			orderByView.setListStatus();
		}
	}

	@Override
	public IFilterInfoBindlistener getFilterInfo() {
		return null;
	}


}
