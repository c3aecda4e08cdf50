/*
 * Shows the user's collected shops in a pull-to-refresh list, with separate panels for "no
 * network" and "no collections", and lets an entry be opened or deleted. Requests go through the
 * controller built in getIBaseController, and results come back as MyCollectShopEvent objects
 * handled in onEventMainThread. That handler reads the model's list and its hasLoadDown flag to
 * rebuild the adapter, set the footer and choose the visible panel. onStart starts the first load
 * and uses mController without a null check, so getIBaseController must have run before then.
 */
package com.jh.qgp.goodsmine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetworkUtils;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsmine.adapter.MyCollectShopAdapter;
import com.jh.qgp.goodsmine.callback.IDeleteOnClickListener;
import com.jh.qgp.goodsmine.control.MyCollectShopController;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.event.MyCollectShopEvent;
import com.jh.qgp.goodsmine.model.MyCollectShopModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.CommonProgressDialog;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyCollectShopFragment extends BaseMenuFragemnt implements IExtraCommonAction, View.OnClickListener, PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener {

    /**
     * Root of the inflated layout; getViews finds every child view through it, so onCreateView
     * must run before getViews.
     */
    private View currentView = null;
    private View qgp_nonetwork;
    private View no_collect_show;
    private Button qgp_nonetwork_clickagain;
    private PullToRefreshViewBtp pulltoRefreshCollectShopListView;
    private ListView listview;
    private MyCollectShopAdapter adapter;
    private FooterView footerView;
    /**
     * Passed both to the controller's constructor and to every header refresh request.
     */
    private int pageIndex = 0;
    /**
     * Entry most recently tapped in the list; only its app id is used, to open that shop's goods
     * page.
     */
    private MyCollectShopResDTO item;
    private CommonProgressDialog loaddingDialog;
    private ConfirmDialog mClearShopDialog;
    /**
     * The confirm dialog and its listeners are built once and reused, so the chosen position and
     * id are kept in these fields rather than captured per call.
     */
    private int selectedPosition;
    private String selectedId;
    private MyCollectShopController mController;
    private MyCollectShopModel mModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied.
        currentView = inflater.inflate(R.layout.qgp_fragment_collect_shop, null);
        return currentView;
    }

    @Override
    public void getViews() {
        qgp_nonetwork = currentView.findViewById(R.id.qgp_nonetwork);
        qgp_nonetwork_clickagain = (Button) currentView.findViewById(R.id.shoppingcart_nonetwork_refresh);
        no_collect_show = currentView.findViewById(R.id.qgp_no_collect_show);
        // The empty-state views use the shopping cart's ids; here they get the "no collections
        // yet" text and image, and the go-elsewhere button is hidden.
        TextView nodataTV = (TextView) currentView.findViewById(R.id.shoppingcart_nodata_tv);
        nodataTV.setText("暂无收藏");
        ImageView nodataIV = (ImageView) currentView.findViewById(R.id.shoppingcart_nodata_iv);
        nodataIV.setImageResource(R.drawable.no_collect_data);
        View shoppingcart_goother = currentView.findViewById(R.id.shoppingcart_goother);
        shoppingcart_goother.setVisibility(View.GONE);
        pulltoRefreshCollectShopListView = (PullToRefreshViewBtp) currentView.findViewById(R.id.myCollectShopFragment_pulltoRefresh);
        pulltoRefreshCollectShopListView.setNoRefresh(true);
        listview = (ListView) currentView.findViewById(R.id.myCollectShopFragment_lv);
        footerView = new FooterView(getActivity());
        // The footer is added here, before initAdapter sets an adapter, which older Android
        // versions require for list footers.
        listview.addFooterView(footerView);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void setListeners() {
        qgp_nonetwork_clickagain.setOnClickListener(this);
        pulltoRefreshCollectShopListView.setOnHeaderRefreshListener(this);
        pulltoRefreshCollectShopListView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the list or shows the offline
        // panel.
        getInitInfo();
    }

    @Override
    public IBaseModel getIBaseModel() {
        // The fragment keeps this model so the event handler can read its list and hasLoadDown
        // flag.
        mModel = new MyCollectShopModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // The controller gets the activity and the pageIndex value at the time it is created.
        mController = new MyCollectShopController(getActivity(), pageIndex);
        return mController;
    }

    @Override
    public void getInitInfo() {
        // When offline, no request is sent: a toast and the no-network panel are shown instead,
        // and that panel's retry button calls back here through onClick.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            BaseToast.getInstance(getActivity(), "当前网络连接不可用").show();
            showNoNetwork();
        }
        else {
            mController.getInitInfo();
        }
    }

    @Override
    public void getInfoUp(Object object) {
        // Status 0 is the footer state that showActiveListView also uses when hasLoadDown is true;
        // status 1 goes with false.
        footerView.setStatus(0);
        mController.getInfoUp(null);
    }

    @Override
    public void getInfoDown(Object object) {
        mController.getInfoDown(pageIndex);
    }

    @Override
    public void reLoadData() {
        mController.reLoadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shoppingcart_nonetwork_refresh) {
            getInitInfo();
        }
    }

    private void showFaildMsg(String errorMsg) {

        BaseToastV.getInstance(getActivity()).showToastShort(errorMsg);
    }

    /**
     * Makes the list container visible, then renders the model list with isShowNoNetwork true, so
     * an empty list switches to the no-collection panel.
     */
    private void showPreLoadData()
    {
        qgp_nonetwork.setVisibility(View.GONE);
        pulltoRefreshCollectShopListView.setVisibility(View.VISIBLE);
        showActiveListView(mModel.getList(), true);
    }

    /**
     * A non-empty list rebuilds the adapter and sets load-more from hasLoadDown: true gives footer
     * 0 and allows more, false gives footer 1 and setNoAddMore(true). An empty list changes the
     * panels only when isShowNoNetwork is true; the refresh callers pass false, so they leave the
     * current panel as it is.
     */
    private void showActiveListView(List<MyCollectShopResDTO> myCollectShopResList, boolean isShowNoNetwork) {
        if (!DataUtils.isListEmpty(myCollectShopResList)) {

            initAdapter(myCollectShopResList);
            pulltoRefreshCollectShopListView.setNoAddMore(!mModel.getHasLoadDown());
            if (mModel.getHasLoadDown()) {
                footerView.setStatus(0);
            }
            else {
                footerView.setStatus(1);
            }
            showListView();
        }
        else {
            if (isShowNoNetwork) {
                pulltoRefreshCollectShopListView.setNoRefresh(true);
                showNoCollect();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back with request code 0 trigger a fresh load through the
        // controller.
        if (requestCode == 0) {
            mController.getInitInfo();
        }
    }

    /**
     * Each of the three show methods sets every panel's visibility, so exactly one state is on
     * screen after each call.
     */
    private void showNoNetwork() {
        qgp_nonetwork.setVisibility(View.VISIBLE);
        pulltoRefreshCollectShopListView.setVisibility(View.GONE);
        no_collect_show.setVisibility(View.GONE);
    }

    private void showListView() {
        qgp_nonetwork.setVisibility(View.GONE);
        pulltoRefreshCollectShopListView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.VISIBLE);
        no_collect_show.setVisibility(View.GONE);
    }

    private void showNoCollect() {
        no_collect_show.setVisibility(View.VISIBLE);
        qgp_nonetwork.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        pulltoRefreshCollectShopListView.setVisibility(View.GONE);
    }

    private void initAdapter(final List<MyCollectShopResDTO> myCollectShopResList) {

        // A new adapter is built on every call, and the delete, item-click and scroll listeners
        // are registered again with it.
        adapter = new MyCollectShopAdapter(getActivity(), myCollectShopResList);
        adapter.setDeleteOnClickListener(new IDeleteOnClickListener() {

            @Override
            public void deleteOnClick(View view, int position, String id) {
                showClearDialog(position, id);
            }
        });

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                item = (MyCollectShopResDTO) adapter.getItem(position);
                // Only a non-null item opens the shop page, passing its app id with the other two
                // fields null.
                if (item != null) {
                    ShopGoodsListTransInfo info = new ShopGoodsListTransInfo(item.getAppId(), null, null);
                    GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(MyCollectShopFragment.this.getActivity(), info);
                }

            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                switch (scrollState) {

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // getCount includes the footer. For example, with 10 shops plus the footer
                        // the total is 11, so load-more starts once the last visible position
                        // reaches 8 and hasLoadDown is true.
                        int totalItem = listview.getCount();
                        // Once the list holds more than 20000 rows, scrolling no longer loads more
                        // pages or changes the footer.
                        if (totalItem > 20000) {//items最大20000
                            return;
                        }

                        int lastItemId = listview.getLastVisiblePosition();

                        if (lastItemId >= totalItem - 3 && mModel.getHasLoadDown()) {
                            pulltoRefreshCollectShopListView.loadAddMore();
                            footerView.setStatus(0);
                        }
                        else {
                            footerView.setStatus(1);
                        }

                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visisbleItemCount, final int totalItemCount) {

            }
        });

    }

    private void showClearDialog(int position, String id) {
        this.selectedPosition = position;
        this.selectedId = id;
        // Built on the first request only; later calls just update selectedPosition and selectedId
        // before showing it again.
        if (mClearShopDialog == null) {
            mClearShopDialog = new ConfirmDialog(getActivity(), "确定需要删除此选项吗？", true);
            mClearShopDialog.setLeftButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The dialog is dismissed only while the host activity is still alive and not
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mClearShopDialog.dismiss();
                    }
                }
            });
            mClearShopDialog.setRightButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mClearShopDialog.dismiss();
                    }
                    // Reads the fields rather than parameters, so the reused dialog deletes the
                    // entry chosen most recently.
                    deleteCollectShop(selectedPosition, selectedId);
                }
            });
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            mClearShopDialog.show();
        }

    }

    /**
     * Shows the progress dialog and asks the controller to delete by id; the event branches for
     * flags 300 and 400 close that dialog.
     */
    protected void deleteCollectShop(final int position, final String id) {
        showLoaddingDialog("请稍候，删除中~");
        mController.deleteServerGoodsInfoById(id);
    }

    private void showLoaddingDialog(final String dialogText) {
        // Created once, with its message set only at creation; later calls just show it again.
        if (loaddingDialog == null) {
            loaddingDialog = new CommonProgressDialog(getActivity());
            loaddingDialog.setMessage(dialogText);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            loaddingDialog.show();
        }
    }

    /**
     * Delivered on the main thread by name; events not marked successful are ignored. The flag
     * chooses how the list and panels are redrawn from the model.
     */
    public void onEventMainThread(MyCollectShopEvent event) {
        if (event.isSuccess()) {
            switch (event.getEventFlag()) {
                case 0:
                    // Flag 0 builds an adapter over the model list and then shows the
                    // no-collection panel.
                    initAdapter(mModel.getList());
                    showNoCollect();
                    break;
                case 103:
                    showPreLoadData();
                    break;
                case 104:
                    // Flag 104 hides the empty panel and shows the event's failure message as a
                    // toast.
                    no_collect_show.setVisibility(View.GONE);
                    if (event.getEventFlag() == 101) {
                    }
                    else if (event.getEventFlag() == 103) {
                    }
                    showFaildMsg(event.getFailedMsg());
                    break;
                case 105:
                    // The pull animation is finished before redrawing; with false, an empty result
                    // leaves the current panel unchanged.
                    pulltoRefreshCollectShopListView.onHeaderRefreshComplete();
                    showActiveListView(mModel.getList(), false);
                    break;
                case 106:
                    pulltoRefreshCollectShopListView.onFooterRefreshComplete();
                    showActiveListView(mModel.getList(), false);
                    break;
                case 200:
                    showActiveListView(mModel.getList(), false);
                    break;
                case 300:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (loaddingDialog != null && loaddingDialog.isShowing()) {
                            loaddingDialog.dismiss();
                        }
                    }
                    // The list is redrawn only if an adapter already exists; the panel is then
                    // chosen by list size, and a null or empty list shows the no-collection panel.
                    if (adapter != null) {
                        showActiveListView(mModel.getList(), false);
                    }

                    if (mModel.getList() != null && mModel.getList().size() != 0) {
                        pulltoRefreshCollectShopListView.setNoRefresh(true);
                        no_collect_show.setVisibility(View.GONE);
                    }
                    else {
                        pulltoRefreshCollectShopListView.setNoRefresh(true);
                        showNoCollect();
                    }
                    break;
                case 400:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (loaddingDialog != null && loaddingDialog.isShowing()) {
                            loaddingDialog.dismiss();
                        }
                    }

                    // When a failure message is present, the existing adapter is refreshed in
                    // place with the model list instead of being rebuilt.
                    if (event.getFailedMsg() != null) {
                        adapter.notifyDataChanged(mModel.getList());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        getInfoUp(null);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {
        getInfoDown(null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before the fragment is destroyed so neither stays showing
        // afterwards.
        if (mClearShopDialog != null && mClearShopDialog.isShowing()) {
            mClearShopDialog.dismiss();
        }
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
        super.onDestroy();
    }

}
