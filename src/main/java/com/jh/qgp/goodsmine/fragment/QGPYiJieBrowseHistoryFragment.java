/*
 * Shows a user's browse history: a horizontal strip of visited shops in the list header, above a
 * paged vertical list of browsed goods. setViews reads the user and app ids and then calls
 * refreshFragmentData, which asks the controller for the shop list and the first page of goods.
 * The results come back through the onEventMainThread overloads, chosen by event type. Further
 * pages of 20 goods are requested as the list nears its end; a good page is appended and a failed
 * one rolls the page counter back. At most one goods row keeps its "more" panel open, tracked by
 * is_openmoreIndex.
 */
package com.jh.qgp.goodsmine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsmine.activity.QGPYiJieDianDiActivity;
import com.jh.qgp.goodsmine.adapter.QGPYiJieBrowseHistoryAdapter;
import com.jh.qgp.goodsmine.adapter.QGPYiJieBrowseShopAdapter;
import com.jh.qgp.goodsmine.control.MyCollectBrowseHistoryController;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryEventDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryResDTO;
import com.jh.qgp.goodsmine.dto.MyShopsBrowseHistoryEventDTO;
import com.jh.qgp.goodsmine.dto.MyYiJieDelBrowseHistoryRespDTO;
import com.jh.qgp.goodsmine.model.MyCollectBrowseHistoryModel;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.QGPShareView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一街一店浏览历史页面
 */

public class QGPYiJieBrowseHistoryFragment extends BaseQGPFragment implements QGPYiJieDianDiActivity.OnRrefreshFragmentData {

    private QGPYiJieBrowseShopAdapter qgpYiJieBrowseShopAdapter ;
    private QGPShareView shareView;
    /**
     * Filled in setViews and passed to each controller request; they stay null until setViews has
     * run.
     */
    private String userid ;
    private String appid ;
    //我的主查页
    private RecyclerView rv_qgp_yijie_browse_history,rv_qgp_yijie_browse_historyhead;
    /**
     * Cached so that repeated onCreateView calls return the same inflated layout rather than
     * inflating again.
     */
    private View view;

    private List<MyCollectShopResDTO> infoLists = new ArrayList<MyCollectShopResDTO>();  //浏览过的商城列表

    private MyCollectBrowseHistoryController mController;
    private MyCollectBrowseHistoryModel mModel;
    private QGPYiJieBrowseHistoryAdapter mAdapter;
    /**
     * One-based page number; it is raised before a next-page request and lowered again if that
     * request fails.
     */
    private int currentPage = 1;  //浏览商品列表的请求页数
    /**
     * -1 means no panel is open; otherwise it is an index into the adapter's browse history list,
     * not an adapter position, because the header row is not counted.
     */
    private int is_openmoreIndex = -1;  //是否打开了商品更多的屏蔽或自定义的操作，值为下标
    /**
     * CheckeGoodsId adds and removes ids here; checking the same row twice adds its id twice, and
     * remove(String) drops only the first equal entry.
     */
    private List<String> mCheckedGoodsIdLists = new ArrayList<String>(); //选定的商品ID
    /**
     * Set from the size of each returned page, and read by the scroll listener before it asks for
     * another page.
     */
    private boolean isHasMore = true; //是否有更多的数据
    /**
     * Stops a second next-page request while one is in flight; it is cleared when any goods result
     * arrives, successful or not.
     */
    private boolean isLoadingPage; //是否正在请求下一页
    /**
     * Set only in setViews, so refreshFragmentData does nothing if it is called before the views
     * and ids are ready.
     */
    private boolean is_fragment_loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            // A null root means the container's layout params are not applied to the inflated root
            // view.
            this.view = inflater.inflate(R.layout.qgp_yijie_browse_history_layout,
                    null);
        }
        return view;
    }

    @Override
    public void getViews() {
        shareView = new QGPShareView(getContext(),view.findViewById(R.id.ll_qgp_yijie_browse_history));
        rv_qgp_yijie_browse_history = (RecyclerView) view.findViewById(R.id.rv_qgp_yijie_browse_history);
        rv_qgp_yijie_browse_history.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter == null){
            mAdapter = new QGPYiJieBrowseHistoryAdapter(getContext());
        }
        // The adapter returns the header view it inflated; the shop RecyclerView lives inside that
        // header, so the shop strip scrolls together with the goods.
        View inflate = mAdapter.setHeadview(R.layout.qgp_yijie_browse_history_head);
        rv_qgp_yijie_browse_historyhead = (RecyclerView) inflate.findViewById(R.id.rv_qgp_yijie_browse_historyhead);
        rv_qgp_yijie_browse_historyhead.setHasFixedSize(true);
        rv_qgp_yijie_browse_historyhead.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        if (qgpYiJieBrowseShopAdapter == null){
            // The shop adapter starts with the empty infoLists and is filled later by setLists
            // when the shop event arrives.
            qgpYiJieBrowseShopAdapter = new QGPYiJieBrowseShopAdapter(getContext(),infoLists);
        }
        rv_qgp_yijie_browse_historyhead.setAdapter(qgpYiJieBrowseShopAdapter);
        rv_qgp_yijie_browse_history.setHasFixedSize(true);
        rv_qgp_yijie_browse_history.setAdapter(mAdapter);
    }

    @Override
    public void setViews() {
        userid = ContextDTO.getCurrentUserId();
        appid = AppSystem.getInstance().getAppId();

        is_fragment_loaded = true;
        refreshFragmentData();
    }

    @Override
    public void refreshFragmentData() {
        // refreshFragmentData relies on mController having been created by getIBaseController
        // before this runs.
        if (is_fragment_loaded) {
            //获取浏览过的商城列表
            mController.getBroserHistoryShopInfo(userid, appid);
            //获取商品浏览历史列表
            currentPage = 1;
            // The page size "20" must match the 20 used by the goods event handler and by the
            // scroll listener, which both treat a shorter page as the last one.
            mController.getBroserHistoryData(appid, userid, currentPage + "", "20");
        }
    }

    /**
     * 商品更多的屏蔽或自定义的操作界面进行关闭
     */
    private void closeLastGoodsMoreView(int index){
        if (is_openmoreIndex != -1){
            ((MyGoodsBrowseHistoryResDTO) mAdapter.getBrowseHistoryLists().get(is_openmoreIndex)).setIs_openmore(View.GONE);
            // The adapter position is the list index plus the header rows. For example, with 11
            // adapter items and 10 goods, index 3 becomes 11 - 10 + 3 = 4.
            mAdapter.notifyItemChanged(mAdapter.getItemCount()-mAdapter.getBrowseHistoryLists().size() + is_openmoreIndex);
        }
        // Recorded after the old panel is closed; -1 means nothing stays open, and a position
        // marks the row that has just opened.
        is_openmoreIndex = index;
    }

    @Override
    public void setListeners() {
        qgpYiJieBrowseShopAdapter.setItemClickListener(new QGPYiJieBrowseShopAdapter.OnBrowseShopItemClickListener() {
            @Override
            public void ItemClick(int pos) {
                // The position indexes the shop adapter's own list, which setLists replaces with
                // each shop result.
                MyCollectShopResDTO shopResDTO = qgpYiJieBrowseShopAdapter.getLists().get(pos);
                ShopGoodsListTransInfo shopGoodsListTransInfo = new ShopGoodsListTransInfo(shopResDTO.getAppId(),shopResDTO.getAppName(),null);
                GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(QGPYiJieBrowseHistoryFragment.this.getActivity(),shopGoodsListTransInfo);
            }
        });
        /*按下头部商城列表时关闭已打开的商品更多操作*/
        rv_qgp_yijie_browse_historyhead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    closeLastGoodsMoreView(-1);
                }
                // Returning false lets the shop strip still scroll and take clicks after the open
                // panel is closed.
                return false;
            }
        });
        /*商品列表滚动切换下一页*/
        rv_qgp_yijie_browse_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The layout manager's count includes the header. With 21 items (one header
                    // plus 20 goods), loading starts once the last visible position is 18 or more.
                    if (isHasMore && !isLoadingPage && layoutManager.findLastVisibleItemPosition()>=(itemCount-3)
                            && mAdapter.getItemCount()>2) {  //当显示最后一条网络数据的时候
                        isLoadingPage = true;
                        currentPage++;
                        mController.getBroserHistoryData(appid,userid,currentPage+"","20");
                    }else if (itemCount < 20 && !recyclerView.canScrollVertically(1) && offsetY>0){
                        BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("没有更多了");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mAdapter.setCommonClickListener(new QGPYiJieBrowseHistoryAdapter.ICommonOnClickListener() {
            @Override
            public void openmore(int position) {
                closeLastGoodsMoreView(position);
            }

            @Override
            public void deleteOnClick(int position) {
                closeLastGoodsMoreView(-1);
                // The row is not removed here; the event handler removes it after the server
                // confirms the deletion.
                String id = mAdapter.getBrowseHistoryLists().get(position).getId();
                showLoaddingDialog();
                //移除该商品
                mController.DelBroserHistoryGoodsInfo(userid,appid,id);
            }

            @Override
            public void itemOnClick(int position) {
                List<MyGoodsBrowseHistoryResDTO> initlist = mAdapter.getBrowseHistoryLists();
                final MyGoodsBrowseHistoryResDTO item = initlist.get(position);
                final com.jh.qgp.goodsinterface.dto.GoodsTransInfo info;
                info = new GoodsTransInfo(null, item.getId(), item.getName(), item.getAppId(),item.isIsActiveCrowdfunding());
                // The goods component is looked up at run time; if no implementation is found, the
                // tap does nothing.
                IGoodsShowInterface iGoodsShowInterface = (IGoodsShowInterface) ImplerControl
                        .getInstance().getImpl(
                                GoodsContants.QGPGOODSCOMPONENTNAME,
                                "IGoodsShowInterface", null);
                if (iGoodsShowInterface != null) {
                    iGoodsShowInterface.gotoGoodsDetailActivity(getActivity(), info);
                }
            }

            @Override
            public void addShopCart(int position) {
                closeLastGoodsMoreView(-1);
                MyGoodsBrowseHistoryResDTO resDTO = mAdapter.getBrowseHistoryLists().get(position);

                CommodityAttrController commodityAttrController = new CommodityAttrController();
                // The cart entry is built from the history row; the goods name is used for both
                // the app name and the commodity name.
                ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
                shoppingCartLocalDataDTO.setAppId(resDTO.getAppId());
                shoppingCartLocalDataDTO.setAppName(resDTO.getName());
                shoppingCartLocalDataDTO.setPrice(""+resDTO.getPrice());
                shoppingCartLocalDataDTO.setCommodityId(resDTO.getId());
                shoppingCartLocalDataDTO.setPic(resDTO.getPic());
                shoppingCartLocalDataDTO.setStock(resDTO.getStock());
                shoppingCartLocalDataDTO.setCommodityName(resDTO.getName());
                commodityAttrController.setItemData(shoppingCartLocalDataDTO);
                // The user id comes from the login service, not from the userid field read in
                // setViews.
                commodityAttrController.addCart(QGPYiJieBrowseHistoryFragment.this.getActivity(),resDTO.getComAttrType(), resDTO.getId(), ILoginService.getIntance().getLoginUserId(), view,resDTO.getSpecifications());
            }

            /*商品分享*/
            @Override
            public void sharegoods(int position) {
                closeLastGoodsMoreView(-1);
                MyGoodsBrowseHistoryResDTO resDTO = mAdapter.getBrowseHistoryLists().get(position);

                // Sharing needs only the goods id and name, and the dialog is tied to shareView,
                // which was built in getViews.
                shareView.getShareDTO(resDTO.getId(),resDTO.getName(),3);
            }

            @Override
            public void CheckeGoodsId(int position, boolean isChecked) {
                String id = mAdapter.getBrowseHistoryLists().get(position).getId();
                if (isChecked){
                    mCheckedGoodsIdLists.add(id);
                }else {
                    mCheckedGoodsIdLists.remove(id);
                }
            }

            @Override
            public void itemOnTouchDown() {
                closeLastGoodsMoreView(-1);
            }
        });
    }

    /*商品浏览历史数据返回*/
    public void onEventMainThread(MyGoodsBrowseHistoryEventDTO eventDto){
        // Cleared before the success check, so a failed page does not block later scroll-triggered
        // loads.
        isLoadingPage = false;
        if (eventDto.isSuccess()){
            // A full page of 20 means more may follow; a page of 13, for example, marks the end.
            if (eventDto.getBrowseGoodsLists().size()<20){  //数据没有达到请求上限时，不能再请求下一页
                isHasMore = false;
            }else {
                isHasMore = true;
            }
            if (currentPage>1){
                // Later pages are appended to the list the adapter already holds, and the result
                // is handed back to it, so earlier rows keep their positions.
                List<MyGoodsBrowseHistoryResDTO> historyLists = mAdapter.getBrowseHistoryLists();
                historyLists.addAll(eventDto.getBrowseGoodsLists());    //加载完数据后刷新显示适配器
                mAdapter.RefreshData(historyLists);
            }else {
                // A first page replaces every row, so an old open-panel index would point at the
                // wrong row and is reset.
                is_openmoreIndex = -1;
                mAdapter.RefreshData(eventDto.getBrowseGoodsLists());
            }
        } else if (currentPage > 1){
            // Rolling back means the next scroll asks for the same page again; a failed first page
            // leaves currentPage at 1.
            currentPage--;
        }
    }

    /*浏览过的商城列表数据返回*/
    public void onEventMainThread(MyShopsBrowseHistoryEventDTO eventDto){
        if (eventDto.isSuccess()){
            // A failed shop request leaves the current strip as it was.
            qgpYiJieBrowseShopAdapter.setLists(eventDto.getShopLists());
        }
    }

    /**  删除浏览记录*/
    public void onEventMainThread(MyYiJieDelBrowseHistoryRespDTO respDto) {
        // The loading dialog closes before the success check, so it also closes when the deletion
        // fails.
        dissmissLoaddingDialog();
        if (respDto.getIsSuccess()){
            // The id comes from the response, not from the tapped row, so the rows removed are
            // those the server reported.
            String id = respDto.getCommdityId();
            List<MyGoodsBrowseHistoryResDTO> lists = mAdapter.getBrowseHistoryLists();
            for (int i=lists.size()-1; i>=0; i-- ){
                MyGoodsBrowseHistoryResDTO resDTOs = lists.get(i);
                // Counting down means a removal never shifts a row that is still to be checked,
                // so adjacent rows with the same id are all removed.
                if (resDTOs.getId().equals(id)){
                    lists.remove(i);
                }
            }
            // The adapter gets back its own list, now without the deleted rows.
            mAdapter.RefreshData(lists);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The share popup is dismissed only if it was created and is showing, so it is not left on
        // screen once the fragment is destroyed.
        if (shareView != null && shareView.shareWin!=null && shareView.shareWin.isShowing()) {
            shareView.shareWin.dismiss();
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // A new model is created and kept in mModel each time this is called.
        mModel = new MyCollectBrowseHistoryModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // This controller is the one refreshFragmentData and the listeners use for every request.
        mController = new MyCollectBrowseHistoryController(getContext());
        return mController;
    }
}
