/*
 * Shows a shop's goods in a grid, with separate panels for an empty result and for lost network.
 * Either constructor pairs a controller with a fresh model, registers with the shared event
 * controller, inflates the layout and at once requests data. The reply arrives as a
 * RefreshDataEvent. The view then reads the list from the same model, picks a panel, toggles a
 * 'more' link and tells the optional callback whether to show the block. Item taps open the goods
 * detail screen, 'more' opens the full shop list, and retry repeats the request.
 */
package com.jh.qgp.goods.factory.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetStatus;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.adapter.MyGoodsTableListGvAdapter;
import com.jh.qgp.goods.control.ShopGoodsTableListController;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.ShopGoodsTableListMode;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.view.RelativeGoodsGridView;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.view.IListView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListTableView extends LinearLayout implements
		View.OnClickListener, IListView {
	private Context context;
	/**
	 * Starts as an empty list so showView can run before any reply; a successful event replaces it
	 * with the model's list, which may be null, hence the null checks in showView and in the
	 * callback test.
	 */
	private List<CommodityListDTO> datas =  new ArrayList<CommodityListDTO>();
    private MyGoodsTableListGvAdapter adapter;
	private RelativeGoodsGridView gridView;
    private RelativeLayout no_data,no_netWork;
	private TextView no_data_tv;
	private Button nonetwork_clickagain;
	private IViewCallBack callBack;
	private String tag = ShopGoodsListTableView.class.getSimpleName();
	private TextView tv_goods_titlename;
	private String goodsTitleName;
	private LinearLayout ll_more;
	/**
	 * The controller is handed this model through setmIBaseModel and the view later reads results
	 * from the same instance, so the two must stay paired.
	 */
	private ShopGoodsTableListController controller;
	private ShopGoodsTableListMode model;
	private String shopId;

	/**
	 * The XML-inflation constructor sets up context, controller and model as the four-argument one
	 * does, without a callback or title; the shop id falls back to the current app's.
	 */
	public ShopGoodsListTableView(Context context1, AttributeSet attr) {
		super(context1, attr);
		this.context = context1;
		model = new ShopGoodsTableListMode();
		controller = new ShopGoodsTableListController(context);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		// The shopId field is not assigned in this constructor, so null is passed here and later
		// to the 'more' link.
		controller.initIntentData(context, shopId);
		CoreApi.getInstance().getEventControler().register(this);
		initView();
	}

	public ShopGoodsListTableView(Context context1, IViewCallBack callBack,
								  String shopId, String goodsTitleName) {
		super(context1);
		this.context = context1;
		this.callBack = callBack;
		this.shopId = shopId;
		this.goodsTitleName = goodsTitleName;
		model = new ShopGoodsTableListMode();
		controller = new ShopGoodsTableListController(context);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		controller.initIntentData(context, shopId);
		// Registered before initView so the RefreshDataEvent posted for the request initView
		// starts has a receiver; unregister() removes this view from the event controller.
		CoreApi.getInstance().getEventControler().register(this);
		initView();

	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.qgp_shop_goods_list_gv_layout, null);
		tv_goods_titlename = (TextView) view.findViewById(R.id.tv_goods_titlename);
		if (!TextUtils.isEmpty(goodsTitleName)) {
			tv_goods_titlename.setText(goodsTitleName);
		}
		// 无商品显示的布局
		no_data = (RelativeLayout) view.findViewById(R.id.qgp_nonetdata);
		no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);
		// 无网络显示的布局
		no_netWork = (RelativeLayout) view.findViewById(R.id.qgp_nonetwork);
		nonetwork_clickagain = (Button) no_netWork
				.findViewById(R.id.qgp_nonetwork_clickagain);
		nonetwork_clickagain.setOnClickListener(this);

		gridView = (RelativeGoodsGridView) view.findViewById(R.id.gridview);
		ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
		ll_more.setOnClickListener(this);
		ll_more.setVisibility(View.GONE);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The grid position indexes datas directly, so the adapter must present items in
				// the same order as datas.
				CommodityListDTO resDTO = datas.get(position);
				GoodsTransInfo transInfo = new GoodsTransInfo(null, resDTO.getId(),resDTO.getName(),resDTO.getAppId(), resDTO.isIsActiveCrowdfunding());

				// The detail screen is reached through the component lookup; if no implementation
				// is registered the tap does nothing.
				IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(
						GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface",null);
				if (show != null) {
					show.gotoGoodsDetailActivity(context, transInfo);
				}
			}
		});
		
		addView(view);
		// Issued last, so every view field the event handler touches is already assigned.
		controller.getDataInfo(model.getShopGoodsReqInfo());
	}

	/**
	 * A success flagged NO_DATA shows the empty panel, any other success shows the list, and a
	 * failure shows a failure panel; in both non-list cases the callback hides the block.
	 */
	public void onEventMainThread(RefreshDataEvent event) {
		if (event.isSuccess() == true) {

			if (event.getErrorMsg() != null
					&& event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
				showNoDataView(context.getResources()
						.getString(R.string.qgp_data_list_null));
				if (callBack != null) {
					callBack.setGone();
				}
			} else {
				// The AUTO_DATA flag only changes the first argument passed to showView.
				datas = model.getGoodListResDTOs();
				if (event.getErrorMsg() != null
						&& event.getErrorMsg().equals(
								RefreshDataEvent.AUTO_DATA)) {
					showView(true, true, null);
				} else {
					showView(false, true, null);
				}
				// Example: an empty or null list hides the host block; one item shows it.
				if (callBack != null && datas !=null && datas.size() > 0) {
					callBack.setVisible();
				} else if (callBack != null) {
					callBack.setGone();
				}
			}
		} else {// 请求失败
			showViewLoadFailed(event.getErrorMsg());
			if (callBack != null) {
				callBack.setGone();
			}

		}

	}

	public void showView(boolean isAutoLoadMore, boolean isSuccess,
			String errMsg) {
		showView();
		// The 'more' link appears only above three items: 4 shows it, 3 hides it.
		if (datas !=null && datas.size()>3) {
			ll_more.setVisibility(View.VISIBLE);
		}else{
			ll_more.setVisibility(View.GONE);
		}
		
		if (isSuccess) {
			if (adapter == null) {
				adapter = new MyGoodsTableListGvAdapter(context,datas);
				gridView.setAdapter(adapter);

			}
			adapter.notifyDataSetChanged();
		} else {
			BaseToastV.getInstance(context).showToastShort(errMsg);
		}

	}

	private void showView() {
        // A non-empty list always wins; an empty one shows the no-network panel when NetStatus
        // reports no connection, otherwise the empty panel, with the grid INVISIBLE rather than
        // GONE.
        if (datas != null && datas.size() > 0) {
			setViewVisibility(View.VISIBLE, View.GONE, View.GONE);
		} else {
			if (!NetStatus.hasNet(context)) {
				setViewVisibility(View.INVISIBLE, View.GONE, View.VISIBLE);
			} else {
				setViewVisibility(View.INVISIBLE, View.VISIBLE, View.GONE);
			}
		}
	}

	/**
	 * Arguments are, in order, the grid, the empty panel and the no-network panel.
	 */
	private void setViewVisibility(int girdView, int noDataView, int noNetView) {
		gridView.setVisibility(girdView);
		no_data.setVisibility(noDataView);
		no_netWork.setVisibility(noNetView);
	}

	public void showNoDataView(String str) {
		setViewVisibility(INVISIBLE, VISIBLE, GONE);
		no_data_tv.setText(str);
	}
	public void showWebFailed() {
		setViewVisibility(INVISIBLE, GONE, VISIBLE);		
	}
	private void showViewLoadFailed(String failedMsg) {
		// Only an exact match on the no-network text selects the no-network panel; any other
		// message, including null or empty, gets the empty panel, and the raw message is toasted
		// either way.
		if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
			showWebFailed();
		}else{
			showNoDataView(context.getResources()
					.getString(R.string.qgp_data_list_null));
		}
		BaseToastV.getInstance(context).showToastShort(failedMsg);
	}

	@Override
	public void onClick(View v) {
		// Retry repeats the same request as initView; its outcome comes back through
		// onEventMainThread.
		if (v == nonetwork_clickagain) {
			controller.getDataInfo(model.getShopGoodsReqInfo());
		}else if (v == ll_more) {
			// shopId goes in as the first constructor argument with the other two null, and the
			// full list opens through the shared launcher.
			ShopGoodsListTransInfo transInfo = new ShopGoodsListTransInfo(shopId, null, null);
			GoodsShowInterfaceImpl.getInstance().gotoShopGoodsListActivity(context, transInfo);
		}	
	}

	@Override
	public void changeData(String Business) {
		Log.i(tag, Business);
	}

	@Override
	public void setItemClick() {
		
	}

	@Override
	public void unregister() {
		// Call this when discarding the view, since the constructor's registration is otherwise
		// never undone.
		CoreApi.getInstance().getEventControler().unregister(this);
	}

	@Override
	public void refreshList(int type) {
		Log.i(tag, "type:" + type);
		controller.getDataInfo(model.getShopGoodsReqInfo());
	}

	@Override
	public void setListView(String location) {
		
	}

	@Override
	public View getFooterView() {
		return null;
	}
}
