/*
 * Shows search results as a pull-to-refresh grid or list of goods, with an order-by bar placed
 * above it, and hands every data request to the template implementation given through setTempImpl.
 * Each request goes through initData, which records its kind in actionType and builds a
 * TemplateReqDTO for getData. The implementation answers by calling showView, showNoDataView or
 * showWebFailed, and those methods read actionType to end the matching refresh indicator and to
 * decide whether the adapter is reattached or only notified. The order-by callback maps each tab
 * to a load action, opens a filter popup, or switches between one and two columns.
 */
package com.jh.goodslisttemplate.common.fragment;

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
import com.jh.goodslisttemplate.common.adapter.CommonTemplateYJAdapter;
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

public class CommonTempYJSearchFragment extends BaseTemplateFragment implements ITemplateAction,
		PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener,
		IOrderByViewCallback, View.OnClickListener {

	private View view_fragment;

	protected CommonProgressDialog progressDialog;

	/**
	 * Horizontal spacing between grid cells in two-column mode, 4.5 dp converted to pixels in
	 * onCreate so it scales with screen density.
	 */
	public int topHeight;

	/**
	 * Left and right padding of the refresh view in two-column mode (20 dp); one-column mode sets
	 * it back to zero.
	 */
	public int leftWidth;

	/**
	 * Vertical spacing between rows in two-column mode (15 dp); one-column mode uses zero.
	 */
	public int bottomHeight;

	private View root;

	/**
	 * Rebuilt each time the filter tab is chosen; showView reloads its data while its popup is
	 * open.
	 */
	ChooseConditionView chooseConditionView;

	/**
	 * Last flag reported through showView; it drives auto paging on scroll, the footer's
	 * visibility and whether pull-up loading is still allowed.
	 */
	private boolean isAutoLoadMore;

	private Context mContext;

	private CommonTemplateYJAdapter adapter;

	private PullToRefreshViewBtp reFreshView;

	private GridView gridView;

	private TemplateOrderByView orderByView;

	private View backgroundView;

	private RelativeLayout no_netWork, no_data;

	private TextView no_data_tv;

	private Button nonetwork_clickagain;

	private RelativeLayout commonlistFragmentRL;

	/**
	 * Kind of the most recent request, read after the response arrives by reFreshComplete and
	 * showView.
	 */
	private String actionType;

	private ITemplateAction templateImpl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		topHeight = DensityUtil.dip2px(mContext, 4.5f);
		leftWidth = DensityUtil.dip2px(mContext, 20);
		bottomHeight = DensityUtil.dip2px(mContext, 15);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluates an empty or offline screen on return, so the grid reappears if the
		// implementation now holds data or the network has come back.
		if (no_data.getVisibility() == View.VISIBLE || no_netWork.getVisibility() == View.VISIBLE) {
			showView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_commonlist, null);
		initViews(view_fragment);
		// Loads at once unless the title listener supplies business info that turns auto-loading
		// off.
		if (iTemplateTitle == null || iTemplateTitle.getBussinessInfo() == null || iTemplateTitle.getBussinessInfo().isAutoLoad()) {
			initData(TemplateConstants.ACTION_INIT_LOAD);
		}
		if (iTemplateTitle != null) {
			// The order-by bar's extra view is handed to the title host to place.
			iTemplateTitle.addView(orderByView.getTempView());
		}
		return view_fragment;
	}

	protected void initData(String actionType) {
		this.actionType = actionType;
		// Pull-down and pull-up show their own indicators, so the blocking dialog is shown only
		// for the other actions.
		if (!TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType)
				&& !TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(actionType)) {
			ShowDialog(true);
		}
		TemplateReqDTO req = new TemplateReqDTO();
		req.setActionType(actionType);
		getData(req);
	}

	private void initViews(View view_fragment) {
		root = view_fragment.findViewById(R.id.root);
		commonlistFragmentRL = (RelativeLayout) view_fragment.findViewById(R.id.commonlist_fragment_rl);
		commonlistFragmentRL.setBackgroundColor(getResources().getColor(R.color.goods_ffffff));
		backgroundView = view_fragment.findViewById(R.id.tempalte_commongoodslist_backgroud);
		LinearLayout main_window = (LinearLayout) view_fragment.findViewById(R.id.main_window);
		orderByView = getOrderByView(view_fragment);
		// The bar is fixed at 44.8 dp tall and inserted at index 0 so it sits above the other
		// children of main_window.
		orderByView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(
				view_fragment.getContext(), 44.8f)));
		main_window.addView(orderByView, 0);
		gridView = (GridView) view_fragment.findViewById(R.id.gridview);
		reFreshView = (PullToRefreshViewBtp) view_fragment
				.findViewById(R.id.pulltoRefresh_commongoodslist);
		no_netWork = (RelativeLayout) view_fragment.findViewById(R.id.qgp_nonetwork);
		nonetwork_clickagain = (Button) no_netWork.findViewById(R.id.qgp_nonetwork_clickagain);
		nonetwork_clickagain.setOnClickListener(this);
		no_data = (RelativeLayout) view_fragment.findViewById(R.id.qgp_nonetdata);
		no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);

		reFreshView.setOnHeaderRefreshListener(this);
		reFreshView.setOnFooterRefreshListener(this);
		orderByView.setCallback(this);

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Only a stop in scrolling is handled; lists over 20000 items are left alone.
					int totalItemCount = view.getCount();
					if (totalItemCount > 20000) {
						return;
					}
					int lastVisiblePostion = view.getLastVisiblePosition();
					showFootView();
					// near the end of the list: trigger loading the next page
					if (isAutoLoadMore) {
						// Pages when one of the last three items is visible: with 40 items, a last
						// visible position of 37 or more triggers loadAddMore.
						if (lastVisiblePostion >= totalItemCount - 3) {
							reFreshView.loadAddMore();
						}
					}
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

			}
		});
	}

	protected TemplateOrderByView getOrderByView(View view_fragment) {
		TemplateOrderByView view = new TemplateOrderByView(view_fragment.getContext(), true);
		return view;
	}

	/**
	 * The footer appears only once the implementation reports no further automatic loading,
	 * marking the end of the results.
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
		// INVISIBLE keeps the grid's layout space while the no-network view is shown.
		setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
	}

	@Override
	public void showNoDataView(String noDataText) {
		reFreshComplete();
		ShowDialog(false);
		setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
		no_data_tv.setText(noDataText);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg) {
		// Visibility is chosen from the implementation's data count before the new flag and the
		// result are applied.
		showView();
		this.isAutoLoadMore = isAutoLoadMore;
		ShowDialog(false);
		reFreshComplete();
		if (isSuccess) {
			if (adapter == null) {
				// The adapter is built once, on the first successful response; only then is the
				// template type checked to choose the layout.
				adapter = new CommonTemplateYJAdapter(templateImpl);
				gridView.setAdapter(adapter);
				String pageType = getTemplateType();
				if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType)) {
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
					reFreshView.setPadding(leftWidth, 0, leftWidth, 0);
					gridView.setVerticalSpacing(bottomHeight);
				}
			} else {
				// Any action other than pull-up reattaches the adapter, which puts the grid back
				// at the top for fresh results; pull-up only notifies, so the scroll position is
				// kept while pages are appended.
				if (!TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType)) {
					gridView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

			}
			if (isAutoLoadMore) {
				reFreshView.setNoAddMore(false);
			} else {
				reFreshView.setNoAddMore(true);
			}
			// Keeps an open filter popup in step with the new result set.
			if (chooseConditionView != null && chooseConditionView.popupWindow.isShowing()) {
				chooseConditionView.setData();
			}
		} else {
			BaseToastV.getInstance(mContext).showToastShort(errMsg);
		}
	}

	protected String getTemplateType() {
		return new TemplateParseXmlUtils().getTmeplateByBussiness(TemplateConstants.TEMPLATE);
	}

	private void showView() {
		// Data wins, then lack of network, then the empty-result view; the grid is made INVISIBLE
		// rather than GONE in the two empty cases.
		if (templateImpl != null && templateImpl.getTemplateDataBind().getDataCount() > 0) {
			setViewVisibility(View.VISIBLE, View.GONE, View.GONE);
		} else if (!NetStatus.hasNet(mContext)) {
			setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
		} else {
			setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
		}
	}

	private void setViewVisibility(int grid, int noData, int noNetWork) {
		gridView.setVisibility(grid);
		no_data.setVisibility(noData);
		no_netWork.setVisibility(noNetWork);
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

	private void reFreshComplete() {
		// Ends only the indicator that started the request; other actions rely on the dialog that
		// showView dismisses.
		if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(actionType)) {
			reFreshView.onHeaderRefreshComplete();
		} else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(actionType)) {
			reFreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void setTempImpl(Object tempimpl) {
		this.templateImpl = (ITemplateAction) tempimpl;
	}

	@Override
	public void setTitleListenr(ITemplateTitleChanged listener) {
		this.iTemplateTitle = listener;
	}

	@Override
	public void getData(Object reqDto) {
		// Requests are forwarded to the implementation and do nothing while none is set.
		if (templateImpl != null) {
			templateImpl.getData(reqDto);
		}
	}

	@Override
	public void getItemViewDataBind(Object viewHodler, int position) {
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, int position) {
	}

	@Override
	public void orderByMessage(boolean isAsc, int checkedId) {
		// Tabs map as 0 normal, 1 sales, 2 ascending or descending by isAsc, 3 filter popup, 4
		// list or grid toggle, 6 and 7 card-rate ascending and descending; other ids are ignored.
		if (checkedId == 0) {
			ShowDialog(true);
			initData(TemplateConstants.ACTION_NOR_LOAD);
		} else if (checkedId == 1) {
			ShowDialog(true);
			initData(TemplateConstants.ACTION_SALE_LOAD);
		} else if (checkedId == 2) {
			ShowDialog(true);
			if (isAsc) {
				initData(TemplateConstants.ACTION_ASC_LOAD);
			} else {
				initData(TemplateConstants.ACTION_DESC_LOAD);
			}
		} else if (checkedId == 3) {
			// 传递参数
			chooseConditionView = new ChooseConditionView(mContext, root, backgroundView,
					templateImpl);
			// The title height is added as an extra offset only when the title listener reports a
			// positive one.
			if (iTemplateTitle != null && iTemplateTitle.getTitleHeight() > 0) {
				chooseConditionView.setExtraHeight(iTemplateTitle.getTitleHeight());
			}
			// Uses the container's measured height, which is zero until the fragment has been laid
			// out.
			chooseConditionView.setHeight(commonlistFragmentRL.getMeasuredHeight());
			chooseConditionView.getPopupWindow();
			chooseConditionView.setCallback(new IChooseConditionViewCallback() {
				@Override
				public void chooseConditionMessage(String appId, String appName, String maxPrice,
						String minPrice, boolean onlyInStock, int appNamePosition, String shopType) {
					// Builds the request directly rather than through initData, because the filter
					// fields have to be set on it.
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
					// The filter tab is drawn unselected only when every criterion is at its
					// default: no app id, the app name matching that literal label, no price
					// bounds and not stock-only.
					if (appId == null && appName.equals("全部") && maxPrice == null
							&& minPrice == null && !onlyInStock) {
						orderByView.selectFilter(false);
					} else {
						orderByView.selectFilter(true);
					}
					getData(req);
				}
			});
		} else if (checkedId == 4) {
			// The first visible item is remembered before the column count changes and restored
			// afterwards, clamped so setSelection never gets a negative index.
			int position = gridView.getFirstVisiblePosition();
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
					reFreshView.setPadding(leftWidth, 0, leftWidth, 0);
					gridView.setVerticalSpacing(bottomHeight);
					adapter.changeItemLayout(false);
				}
			}
			position = position < 0 ? 0 : position;
			gridView.setSelection(position);
			// Posted so the check runs after the grid has been laid out with its new columns; the
			// footer is refreshed only when scrolled past the first item.
			gridView.post(new Runnable() {
				@Override
				public void run() {
					if (gridView.getFirstVisiblePosition() > 0) {
						showFootView();
					}
				}
			});
		} else if (checkedId == 6) {
			ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_ASC_LOAD);
		} else if (checkedId == 7) {
			ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_DESC_LOAD);
		}
	}

	@Override
	public ITemplateDataBindlistener getShopNameDataBind() {
		return null;
	}

	protected void ShowDialog(boolean isShow) {
		if (isShow) {
			// One dialog is created lazily and reused by every later call; dismissal is skipped if
			// it was never made.
			if (progressDialog == null) {
				progressDialog = new CommonProgressDialog(mContext);
				progressDialog.setMessage("正在加载...");
			}
			progressDialog.show();
		} else {
			if (null != progressDialog) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void getShopNameDataBinded(Object viewHodler, int position) {

	}

	@Override
	public void getShopNameDataBind(Object viewHodler, int position) {
	}

	@Override
	public IShopInfoBindlistener getShopInfo() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it is not left showing once the fragment is destroyed.
		ShowDialog(false);
	}

	@Override
	public TemplateBusinessDTO getBusniessDTO() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Retry hides the no-network view and repeats the initial load behind the dialog.
		if (v == nonetwork_clickagain) {
			ShowDialog(true);
			no_netWork.setVisibility(View.GONE);
			initData(TemplateConstants.ACTION_INIT_LOAD);
		}
	}

	@Override
	public void clearSearchStatus(Object obj) {
		// Skipped while the activity is missing or finishing; otherwise resets the bar to its
		// first tab and list state.
		if (getActivity() != null && !getActivity().isFinishing()) {
			orderByView.selectedFirst();
			orderByView.setListStatus();
		}
	}

	@Override
	public IFilterInfoBindlistener getFilterInfo() {
		return null;
	}
}
