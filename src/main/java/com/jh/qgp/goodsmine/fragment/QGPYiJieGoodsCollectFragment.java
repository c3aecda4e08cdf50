/*
 * Shows the user's collected goods in a RecyclerView, with a header grid of recommended goods read
 * from the hosting activity's intent. Loading, paging and deleting go through the controller, and
 * results come back as MyCollectGoodsEvent, which refreshes the adapter from the model. A
 * QGPYiJieEditCollectEvent for tab 0 switches edit mode, select-all or batch delete. Per-row
 * actions are delete, add to cart, share, open detail and check. At most one row's "more" panel is
 * open at a time, tracked by is_openmoreIndex and closed by closeLastGoodsMoreView before most
 * actions.
 */
package com.jh.qgp.goodsmine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsmine.activity.QGPYiJieDianDiActivity;
import com.jh.qgp.goodsmine.adapter.QGPYiJieGoodsCollectAdapter;
import com.jh.qgp.goodsmine.adapter.QGPYiJieRecommendGoodsAdapter;
import com.jh.qgp.goodsmine.control.MyCollectGoodsController;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.goodsmine.dto.user.NewPromotionData;
import com.jh.qgp.goodsmine.event.MyCollectGoodsEvent;
import com.jh.qgp.goodsmine.event.QGPYiJieEditCollectEvent;
import com.jh.qgp.goodsmine.model.MyCollectGoodsModel;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.QGPShareView;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPYiJieGoodsCollectFragment extends BaseQGPFragment implements
        QGPYiJieDianDiActivity.OnRrefreshFragmentData {

    private View view;
    private RecyclerView rv_qgp_yijie_goods_collect;
    private MyCollectGoodsController mController;
    private MyCollectGoodsModel mModel;
    private QGPYiJieGoodsCollectAdapter mAdapter;
    /**
     * Set from each first-page or next-page result. While false, reaching the list's end triggers
     * no further page request.
     */
    private boolean isAutoLoadMore;
    /**
     * Becomes true in setViews, so refreshFragmentData called by the activity before the views
     * exist does not reach the controller.
     */
    private boolean is_fragment_loaded;
    private QGPShareView shareView;
    /**
     * Position, within the adapter's collect list, of the row whose "more" panel is open, or -1
     * when none is open.
     */
    private int is_openmoreIndex = -1;

    /**
     * Ids of rows ticked in edit mode. Cleared on every mode change and after a successful delete
     * result (flag 6).
     */
    private List<String> mCheckedGoodsIdLists = new ArrayList<>();
    /**
     * Last edit event received for tab 0, kept so the scroll listener can skip paging while
     * editing.
     */
    private QGPYiJieEditCollectEvent editCollectsEvent;
    private List<NewPromotionData> infoLists;
    private QGPYiJieRecommendGoodsAdapter qgpyijieGoodsItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated once and reused when the view is recreated. A null parent means the
        // container's layout params are not applied.
        if (view == null) {
            view = inflater.inflate(R.layout.qgp_yijie_goods_collect_layout, null);
        }
        return view;
    }

    @Override
    public void getViews() {
        shareView = new QGPShareView(getContext(), view.findViewById(R.id.ll_qgp_yijie_goods_collect));
        rv_qgp_yijie_goods_collect = (RecyclerView) view.findViewById(R.id.rv_qgp_yijie_goods_collect);
        rv_qgp_yijie_goods_collect.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter == null) {
            mAdapter = new QGPYiJieGoodsCollectAdapter(getContext());
        }
        // This local is the header view returned by the adapter, not the fragment's root view.
        View view = mAdapter.setHeadview(R.layout.qgp_yijie_goods_collect_head);
        GridView gv_qgp_yijie_goods_collecthead = (GridView) view.findViewById(R.id.gv_qgp_yijie_goods_collecthead);
        // The recommended goods come from the activity's intent extra "infoLists". A missing or
        // empty extra is replaced by an empty list, so the grid adapter never gets null.
        infoLists = (List<NewPromotionData>) getActivity().getIntent().getSerializableExtra("infoLists");

        if (DataUtils.isListEmpty(infoLists)) {
            infoLists = new ArrayList<>();
        }
        // The adapters are created only once and survive repeated getViews calls, together with
        // their data.
        if (qgpyijieGoodsItemAdapter == null) {
            qgpyijieGoodsItemAdapter = new QGPYiJieRecommendGoodsAdapter(getContext(), infoLists);
        }
        gv_qgp_yijie_goods_collecthead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the header grid closes the open row panel. Returning false lets the
                // grid still scroll and handle clicks.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeLastGoodsMoreView(-1);
                }
                return false;
            }
        });
        gv_qgp_yijie_goods_collecthead.setAdapter(qgpyijieGoodsItemAdapter);

        gv_qgp_yijie_goods_collecthead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewPromotionData dto = (NewPromotionData) qgpyijieGoodsItemAdapter.getItem(position);
                if (dto != null) {
                    // Detail navigation from the header goes through the goods component looked up
                    // by name. List rows, by contrast, start QGPGoodsDetailNewActivity directly.
                    IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                    GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, dto.getId(),
                            dto.getName(), null,false);
                    show.gotoGoodsDetailActivity(getActivity(), goodsTransInfo);
                }
            }
        });



        rv_qgp_yijie_goods_collect.setHasFixedSize(true);
        rv_qgp_yijie_goods_collect.setAdapter(mAdapter);
    }

    @Override
    public void setViews() {
        is_fragment_loaded = true;
        refreshFragmentData();
    }

    @Override
    public void refreshFragmentData() {
        // Only the initial load is requested here. Its result arrives as MyCollectGoodsEvent with
        // flag 1.
        if (is_fragment_loaded) {
            mController.getInitInfo();
        }
    }

    @Override
    public void setListeners() {
        rv_qgp_yijie_goods_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On idle, the next page loads when the last visible row is within three of
                    // the end. For example, with 23 items a last visible position of 20 meets 20
                    // >= 20. No page is requested while edit mode is on.
                    if (isAutoLoadMore && layoutManager.findLastVisibleItemPosition() >= itemCount - 3) {
                        if (editCollectsEvent == null || !editCollectsEvent.isIs_editing()) {
                            mController.getInfoDown(null);
                        }
                    } else if (offsetY > 0 && itemCount < 20 && !recyclerView.canScrollVertically(1)) {
                        BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("没有更多了");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Same as the header grid: a down-touch closes any open panel without consuming the event.
        rv_qgp_yijie_goods_collect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeLastGoodsMoreView(-1);
                }
                return false;
            }
        });
        mAdapter.setCommonClickListener(new QGPYiJieGoodsCollectAdapter.ICommonOnClickListener() {

            @Override
            public void openmore(int position) {
                // Closes the previously open row, then records this position as the open one.
                closeLastGoodsMoreView(position);
            }

            @Override
            public void deleteOnClick(int position) {
                closeLastGoodsMoreView(-1);
                // Deletes one item by the id of the row at this position. The result returns as
                // MyCollectGoodsEvent.
                String id = mAdapter.getCollects().get(position).getId();
                mController.deleteServerGoodsInfoById(id);
            }

            @Override
            public void itemOnClick(int position) {
                // Rows are resolved from the model's list rather than the adapter's. The size
                // check skips positions beyond it, such as a click arriving after the list shrank.
                List<MyCollectGoodsResDTO> initlist = mModel.getList();
                if (initlist == null) {
                    return;
                }
                if (position < mModel.getList().size()) {
                    MyCollectGoodsResDTO item = initlist.get(position);
                    GoodsTransInfo goodsTransInfo = new GoodsTransInfo(item.getId(), item.getName(), item.getAppId(),item.isIsActiveCrowdfunding());
                    Intent intent = new Intent(getActivity(), QGPGoodsDetailNewActivity.class);
                    intent.putExtra("commodityInfo", goodsTransInfo);
                    // Request code 1 is used for the detail activity.
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void addShopCart(int position) {
                closeLastGoodsMoreView(-1);
                MyCollectGoodsResDTO resDTO = mAdapter.getCollects().get(position);
                // The cart entry is built from the collected row's price, stock, picture and ids,
                // then handed to CommodityAttrController. That controller also receives the
                // attribute type, specifications, the login user id and the fragment's root view.
                CommodityAttrController commodityAttrController = new CommodityAttrController();
                ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
                shoppingCartLocalDataDTO.setAppId(resDTO.getAppId());
                shoppingCartLocalDataDTO.setAppName(resDTO.getName());
                shoppingCartLocalDataDTO.setPrice("" + resDTO.getPrice());
                shoppingCartLocalDataDTO.setCommodityId(resDTO.getId());
                shoppingCartLocalDataDTO.setPic(resDTO.getPic());
                shoppingCartLocalDataDTO.setStock(resDTO.getStock());
                shoppingCartLocalDataDTO.setCommodityName(resDTO.getName());
                commodityAttrController.setItemData(shoppingCartLocalDataDTO);
                commodityAttrController.addCart(getActivity(),
                        resDTO.getComAttrType(), resDTO.getId(), ILoginService.getIntance().getLoginUserId(), view, resDTO.getSpecifications());
            }

            @Override
            public void sharegoods(int position) {
                closeLastGoodsMoreView(-1);
                MyCollectGoodsResDTO resDTO = mAdapter.getCollects().get(position);
                // The share popup is driven by the goods id and name. The popup is dismissed in
                // onDestroy.
                shareView.getShareDTO(resDTO.getId()
                        , resDTO.getName(), 3);

            }

            @Override
            public void CheckeGoodsId(int position, boolean isChecked) {
                String id = mAdapter.getCollects().get(position).getId();
                if (isChecked) {
                    // A row checked twice adds its id twice. Unchecking removes only the first
                    // occurrence.
                    mCheckedGoodsIdLists.add(id);
                } else {
                    mCheckedGoodsIdLists.remove(id);
                }
            }

            @Override
            public void itemOnTouchDown() {
                closeLastGoodsMoreView(-1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != shareView) {
            // Dismisses the share popup if it is still showing, so it does not outlive the
            // fragment.
            if (null != shareView.shareWin && shareView.shareWin.isShowing()) {
                shareView.shareWin.dismiss();
            }
        }
    }

    public void onEventMainThread(QGPYiJieEditCollectEvent event) {
        // Events for other tabs are ignored.
        if (null != event && event.getCurrentTab() == 0) {
            editCollectsEvent = event;
            // Batch delete sends every checked id in one request, or shows a toast when nothing is
            // checked.
            if (event.isIs_deleteSelect()) {
                if (DataUtils.isListEmpty(mCheckedGoodsIdLists)) {
                    BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("未选择！");
                } else {
                    mController.deleteServerGoodsInfoById(mCheckedGoodsIdLists);
                }
            } else {
                boolean is_SelectAll = event.isIs_selectAll();
                boolean is_Editing = event.isIs_editing();
                if (is_Editing) {
                    closeLastGoodsMoreView(-1);
                }
                // A mode change rebuilds the checked list from scratch. With select-all on, every
                // row's id is added. Otherwise the list stays empty, and every row is unchecked.
                mCheckedGoodsIdLists.clear();
                List<MyCollectGoodsResDTO> mCollectsLists = mAdapter.getCollects();

                for (int i = 0; i < mCollectsLists.size(); i++) {
                    MyCollectGoodsResDTO dto = mCollectsLists.get(i);
                    dto.setIs_checked(is_SelectAll);
                    // Check boxes are shown only in edit mode.
                    dto.setVisibility(is_Editing ? View.VISIBLE : View.GONE);
                    if (is_SelectAll) {
                        mCheckedGoodsIdLists.add(dto.getId());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    private void closeLastGoodsMoreView(int position) {
        // The bound check skips a stale index left over after the list shrank.
        if (is_openmoreIndex != -1 && is_openmoreIndex < mAdapter.getCollects().size()) {
            mAdapter.getCollects().get(is_openmoreIndex).setIs_openmore(View.GONE);
            // adapter positions are shifted by the header rows placed before the collected items
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - mAdapter.getCollects().size() + is_openmoreIndex);
        }
        // Passing -1 records that no panel is open.
        is_openmoreIndex = position;
    }

    public void onEventMainThread(MyCollectGoodsEvent event) {
        if (event.getDownIssuccess()) {
            switch (event.getEventFlag()) {
                case 1:
                    // First-page result: a full page of 20 or more enables auto-loading. For
                    // example, 15 items leave it off, so scrolling to the end shows the
                    // end-of-list toast instead.
                    if (mModel.getList().size() != 0) {
                        List<MyCollectGoodsResDTO> goodsLists = mModel.getList();
                        mAdapter.RefreshData(goodsLists);
                        if (mModel.getList().size() < 20) {
                            isAutoLoadMore = false;
                        } else {
                            isAutoLoadMore = true;
                        }
                    } else {
                        List<MyCollectGoodsResDTO> goodsLists = mModel.getList();
                        mAdapter.RefreshData(goodsLists);
                    }
                    break;
                case 3:
                    // Next-page result: a page of at least 10, or a null page, keeps loading on. A
                    // shorter page, such as 7 items, stops it and shows a toast. The adapter
                    // always receives the model's full list.
                    if (mModel.getDownList() == null || mModel.getDownList().size() >= 10) {
                        isAutoLoadMore = true;
                    } else {
                        isAutoLoadMore = false;
                        BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("没有更多了");

                    }
                    List<MyCollectGoodsResDTO> goodsLists2 = mModel.getList();
                    mAdapter.RefreshData(goodsLists2);
                    break;
                case 6:
                    // Delete result: checked ids are cleared. When the list is now empty, an edit
                    // event with tab -1 is posted.
                    mCheckedGoodsIdLists.clear();
                    if (mModel.getList().size() == 0) {
                        QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
                        editGoodsEvent.setCurrentTab(-1);
                        getEventControler().post(editGoodsEvent);
                    }
                    List<MyCollectGoodsResDTO> goodsLists3 = mModel.getList();
                    mAdapter.RefreshData(goodsLists3);
                    break;
                case 7:
                    // Flag 7 only shows the event's error message.
                    BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort(event.getErrorMSG());
                    break;
            }
        } else {
            // Every failure, whatever its flag, goes to showViewLoadFailed.
            showViewLoadFailed(event);
        }

    }

    private void showViewLoadFailed(MyCollectGoodsEvent event) {
        if (ActionModeEnum.INIT_LOAD.equals(event.getActionMode())
                || ActionModeEnum.RE_LOAD.equals(event.getActionMode())) {
            // Initial and reload failures show a toast only when the error message equals the
            // exact string compared here.
            if (!TextUtils.isEmpty(event.getErrorMSG()) && event.getErrorMSG().equals("无网络")) {
                BaseToastV.getInstance(getActivity()).showToastShort("没网了");
            }

        } else if (ActionModeEnum.UP_LOAD.equals(event.getActionMode())
                || ActionModeEnum.DOWN_LOAD.equals(event.getActionMode())) {
            if (ActionModeEnum.DOWN_LOAD.equals(event.getActionMode())) {
                Context context = DataUtils.getAppSystemContext();
                SharedPreferences sp = context.getSharedPreferences("page",
                        Context.MODE_PRIVATE);
                // On a failed next-page load, the value stored under "pageOld" (default 1) is
                // copied into "page" in the "page" preferences file. commit writes it
                // synchronously before the toast.
                int pageIndex = sp.getInt("pageOld", 1);
                // 创建一个Editor对象
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("page", pageIndex);
                edit.commit();
            }
            BaseToastV.getInstance(getActivity()).showToastShort(event.getErrorMSG());
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // mModel is assigned only here. itemOnClick and the event handler dereference it, so this
        // must run before them.
        mModel = new MyCollectGoodsModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // mController is assigned only here. refreshFragmentData and the scroll, delete and edit
        // handlers dereference it, so this must run before them.
        mController = new MyCollectGoodsController(getActivity());
        return mController;
    }
}
