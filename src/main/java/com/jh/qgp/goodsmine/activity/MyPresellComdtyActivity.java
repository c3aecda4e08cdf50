/*
 * Lists the user's pre-sale reservations with paging, pull-to-refresh and a no-network retry,
 * built on the base list-view activity. Loads are requested through the controller and come back
 * as MyPreSellInfoEvent on the main thread. There the event's type decides whether the page
 * replaces or extends preSellResDTO, and its error message sets the no-more-data and auto-load
 * state. Tapping an item opens the pre-sale detail only once the sale has started, and the
 * detail's result may remove items; countdown notifications are passed to the adapter with the
 * visible row range, and opening from the message center makes finish return there.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPListViewActivity;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.event.SecondsKillNotifyEvent;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsmine.adapter.MyPresellComdtyAdapter;
import com.jh.qgp.goodsmine.control.MyPresellComdtyController;
import com.jh.qgp.goodsmine.dto.precell.PreSellResDTO;
import com.jh.qgp.goodsmine.event.MyPreSellInfoEvent;
import com.jh.qgp.goodsmine.model.MyPresellComdtyModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.pelmedor.commonlib.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 我的预约
 *
 */
public class MyPresellComdtyActivity extends BaseQGPListViewActivity implements IExtraCommonAction,
        PullToRefreshViewBtp.OnHeaderRefreshListener,
        PullToRefreshViewBtp.OnFooterRefreshListener, View.OnClickListener {

    private MyPresellComdtyController mController;
    private MyPresellComdtyAdapter adapter;
    private MyPresellComdtyModel mModel;
    /**
     * Current list shown by the adapter. It is replaced on the first load, on reload and on
     * DOWN_LOAD, appended to on UP_LOAD, and pruned after a detail result.
     */
    private List<PreSellResDTO> preSellResDTO;
    /**
     * 1 means the screen was opened from the message center. The value is read from the intent
     * extra fromType and defaults to 0.
     */
    private int fromType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mController is assigned only in getIBaseController, so this call relies on that hook
        // having run during super.onCreate.
        mController.initIntentData(this);
        currentView = LayoutInflater.from(this).inflate(R.layout.qgp_activity_presellcom, null);
        setContentView(currentView);
        getViews();
        setViews();
        setListeners();
        getFormWhere();
        getInitInfo();
    }

    private void getFormWhere() {
        fromType = this.getIntent().getIntExtra("fromType", 0);
    }

    @Override
    public void finish() {
        // When opened from the message center, the message center activity is looked up by class
        // name and brought forward with CLEAR_TOP before this screen closes. If the class cannot
        // be loaded, the trace is printed and the screen still finishes.
        if (fromType == 1) {
            try {
                Class<?> homePage = Class.forName("com.jh.messagecentercomponent.activity.MessageCenterActivity");
                Intent intent = new Intent(this, homePage);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The START call here and the STOP call in onPause bracket the time this screen is in the
        // foreground.
        CoreApi.getInstance().collectData(null, CollectContacts.START, CollectContacts.MY_APPOINT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CoreApi.getInstance().collectData(null, CollectContacts.STOP, CollectContacts.MY_APPOINT);
    }

    @Override
    public IBaseModel getIBaseModel() {
        mModel = new MyPresellComdtyModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new MyPresellComdtyController(this);
        return mController;
    }

    @Override
    public void getViews() {
        super.getViews();
    }

    @Override
    public void setViews() {
        super.setViews();
        adapter = new MyPresellComdtyAdapter(this, preSellResDTO);
        listView.setAdapter(adapter);
        titleName.setText("我的预约");
        share.setVisibility(View.GONE);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        qgp_nonetwork_clickagain.setOnClickListener(this);
        back.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreSellResDTO preSellRes = preSellResDTO.get(position);
                long serverTime = CoreApi.getInstance().getServerTime();
                Date starttime = preSellRes.getFlashSaleStartTime();
                // Uses the server time from CoreApi. Example: a sale start at 10:00 and a server
                // time of 09:59 give a negative difference, so the tap does nothing; at 10:00 or
                // later the detail opens.
                if (serverTime - starttime.getTime() >= 0) {
                    GoodsTransInfo goodsTransInfo = new GoodsTransInfo(
                            preSellRes.getComdtyId(), preSellRes.getComdtyName(),
                            preSellRes.getAppId(), false);
                    //添加点击预约的商品传给订单时为预约
                    goodsTransInfo.setComefrom("appointlist");
                    goodsTransInfo.setCommodityStocksId(preSellRes.getCommodityStockId());
                    GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivityPreSale(MyPresellComdtyActivity.this, goodsTransInfo);
                }
            }
        });

    }

    @Override
    public void getInitInfo() {
        showLoadDialog(true);
        mController.getInitInfo();

    }

    @Override
    public void getInfoUp(Object object) {
        // Both paging methods ignore their argument and pass null to the controller.
        mController.getInfoUp(null);
    }

    @Override
    public void getInfoDown(Object object) {
        mController.getInfoDown(null);
    }


    @Override
    public void reLoadData() {
        showLoadDialog(true);
        mController.reLoadData();
    }

    /**
     * 处理分页请求的返回结果
     *
     * @param event
     */
    public void onEventMainThread(MyPreSellInfoEvent event) {
        // Every result first hides the load dialog and the empty view, and the branches below may
        // show them again.
        showLoadDialog(false);
        ShowNoDataView(false, null);
        if (event.isSuccess()) {
            // NO_DATA stops paging. The empty view appears only when the load was not UP_LOAD, so
            // an append that brings nothing new keeps the existing rows.
            if (event.getErrorMessage() != null && event.getErrorMessage().equals(MyPreSellInfoEvent.NO_DATA)) {
                pullToRefreshViewBtp.onFooterRefreshComplete();
                isAutoLoadMore = false;
                pullToRefreshViewBtp.setNoAddMore(true);
                if (!ActionModeEnum.UP_LOAD.equals(event.getType())) {
                    ShowNoDataView(true, getResources().getString(R.string.qgp_data_list_null));
                }
            } else {
                // AUTO_DATA keeps automatic load-more on. Any other success message turns it off
                // and marks that there are no more pages.
                if (event.getErrorMessage() != null && event.getErrorMessage().equals(MyPreSellInfoEvent.AUTO_DATA)) {
                    isAutoLoadMore = true;
                    pullToRefreshViewBtp.setNoAddMore(false);
                } else {
                    isAutoLoadMore = false;
                    pullToRefreshViewBtp.setNoAddMore(true);
                }
                showViewLoadSuccess(event);
            }
        } else {
            showViewLoadFailed(event.getErrorMessage(), event);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {
        super.onHeaderRefresh(view);
        footerView.setStatus(0);
        getInfoUp(null);
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        super.onFooterRefresh(view);
        getInfoDown(null);
    }

    private void showViewLoadSuccess(final MyPreSellInfoEvent event) {

        // Initial load and reload also hide the dialog. Both branches end in
        // showFixedCategoryListView with the model's latest page.
        if (ActionModeEnum.INIT_LOAD.equals(event.getType()) || ActionModeEnum.RE_LOAD.equals(event.getType())) {
            // 初始化加载、重新加载
            showLoadDialog(false);
            showFixedCategoryListView(mModel.getPreSellResDTO(), event);

        } else if (ActionModeEnum.UP_LOAD.equals(event.getType())
                || ActionModeEnum.DOWN_LOAD.equals(event.getType())) {
            // 上拉加载，下拉刷新加载

            showFixedCategoryListView(mModel.getPreSellResDTO(),
                    event);

        }
    }

    /**
     * <p>
     * 描述 : 处理加载、上拉加载或是下拉刷新的返回结果
     * </p>
     */
    private void showFixedCategoryListView(List<PreSellResDTO> activieContentlist,
                                           final MyPreSellInfoEvent event) {
        // UP_LOAD appends the new page and closes the footer indicator. DOWN_LOAD replaces the
        // list and closes the header indicator, and the load types also replace it.
        if (ActionModeEnum.UP_LOAD.equals(event.getType())) {
            pullToRefreshViewBtp.onFooterRefreshComplete();
            preSellResDTO.addAll(activieContentlist);
        } else if (ActionModeEnum.DOWN_LOAD.equals(event.getType())) {
            pullToRefreshViewBtp.onHeaderRefreshComplete();
            preSellResDTO = activieContentlist;
        } else {
            preSellResDTO = activieContentlist;
        }
        // The adapter is handed the list again because a replacement makes it a different object
        // from the one it held.
        adapter.setPreSellResDTO(preSellResDTO);
        adapter.notifyDataSetChanged();
    }

    private void showViewLoadFailed(String failedMsg, final MyPreSellInfoEvent event) {
        if (ActionModeEnum.INIT_LOAD.equals(event.getType()) || ActionModeEnum.RE_LOAD.equals(event.getType())) {
            // 初始化加载、重新加载
            showLoadDialog(false);
            // Only the exact message 无网络 shows the no-network panel on initial load or reload;
            // other first-load failures show nothing extra. Paging failures close their indicator
            // and show the message as a toast.
            if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
                showNoNetWorkView();
            }
        } else if (ActionModeEnum.UP_LOAD.equals(event.getType())
                || ActionModeEnum.DOWN_LOAD.equals(event.getType())) {
            // 上拉加载，下拉刷新加载
            if (ActionModeEnum.UP_LOAD.equals(event.getType())) {
                pullToRefreshViewBtp.onFooterRefreshComplete();
            } else {
                pullToRefreshViewBtp.onHeaderRefreshComplete();
            }
            BaseToastV.getInstance(this).showToastShort(failedMsg);
        }
    }

    private void showNoNetWorkView() {
        no_netWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Retry hides the no-network panel and then reloads with the load dialog shown.
        if (v == qgp_nonetwork_clickagain) {
            no_netWork.setVisibility(View.GONE);
            reLoadData();
        } else if (v == back) {
            finish();
        }
    }

    public void onEventMainThread(SecondsKillNotifyEvent<PreSellResDTO> event) {

        PreSellResDTO dto = (PreSellResDTO) event.getCurrentNotify();
        String id = dto.getComdtyId();
        // The first and last visible positions are passed with the product id to the adapter.
        // Notifications without an id are ignored.
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastvisiblePosition = listView.getLastVisiblePosition();

        if (!TextUtils.isEmpty(id)) {
            adapter.ChageData(id, visiblePosition, lastvisiblePosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail's MYPRE_RESCODE result removes every entry with the returned product id; the
        // empty view appears if nothing is left.
        if (GoodsShowInterfaceImpl.MYPRE_REQCODE == requestCode && GoodsShowInterfaceImpl.MYPRE_RESCODE == resultCode) {
            String commodityId = data.getStringExtra("commodityId");
            if (commodityId != null && !DataUtils.isListEmpty(preSellResDTO)) {
                if (!DataUtils.isListEmpty(preSellResDTO)) {

                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked.
                    Iterator<PreSellResDTO> iterator = preSellResDTO.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getComdtyId().equals(commodityId)) {
                            iterator.remove();
                        }
                    }
                    adapter.setPreSellResDTO(preSellResDTO);
                    setFootView();
                    if (DataUtils.isListEmpty(preSellResDTO)) {
                        ShowNoDataView(true, getResources().getString(R.string.qgp_data_list_null));
                    }
                }
            }
        } else if (GoodsShowInterfaceImpl.MYPRE_REQCODE == requestCode) {
            // Any other result from the detail only redraws the list, so countdown or status
            // changes show up.
            adapter.notifyDataSetChanged();
        }
    }
}
