/*
 * Shows one shop's goods in a pull-to-refresh list that can switch between a two-column grid and a
 * single-column list, sorted by default, gift card, sales or price. The arguments bundle supplies
 * the appid, shop id, search key and category, which onCreate hands to the model. Each request
 * comes from a sort click, refresh, load-more or retry. It stamps uuid with the current time and
 * calls the controller's getMyGoodsLists. The result comes back as a QGPShopGoodsFragRespDTO
 * event, and only the one matching the latest uuid is applied. mAutoLoading and the refresh view's
 * pull state decide whether a page is appended or replaces the list.
 */
package com.jh.qgp.goods.factory.shopfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.activity.QGPShopGoodsSearchResultActivity;
import com.jh.qgp.goods.adapter.QGPShopGoodsAdapter;
import com.jh.qgp.goods.control.QGPShopGoodsFragController;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragDTO;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragItemDTO;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragRespDTO;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2;
import com.jh.qgp.goods.model.QGPShopGoodsFragModel;
import com.jh.qgp.view.XRVShopCustomFooterView;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.qgp.view.xrv.recyclerview.XSpanSizeLookup;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：网店商品列表
 */
public class QGPShopGoodsFragment extends BaseQGPFragment implements View.OnClickListener {


    private LinearLayout qgp_storegoods_nonetwork;
    private RelativeLayout qgp_storegoods_nodata;
    private Button qgp_nonetwork_clickagain;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Bundle keys that getInstance writes and onCreate reads back.
     */
    public static final String AppidKey = "Appid";

    public static final String ShopidKey = "shopid";

    public static final String SearchKey = "searchKey";

    public static final String CategoryIdKey = "CategoryId";

    private TextView tv_default_goods;//默认排序按钮
    private RelativeLayout rl_gift_card; //奖品券排序按钮
    private TextView sail_sort; //销量排序按钮
    private RelativeLayout rl_price; //价格排序按钮

    private RelativeLayout template_show_rl;
    /**
     * Starts at 0 with the grid layout manager; the template button flips it together with the
     * adapter type and the layout manager.
     */
    private int goodsType = 0;//0代表正常的，1代表列表的
    /**
     * -1 means no button is selected, so setLastSortTypeStyle has nothing to clear and the default
     * button's click is not skipped.
     */
    private int currentSelectSortType = -1;    //0为推荐，1为奖品券，2为销量，3为价格
    /**
     * Also holds -1 for default and sales sorts, because selectSortStyle(int) passes -1 as the
     * direction.
     */
    private int currentSelectascDescType = 0;   //0为asc,1为desc
    /**
     * Remembers the last gift-card direction so the next click sends the opposite one: from 0 the
     * first click sends 1.
     */
    private int currentGiftCardType = 0; //0为asc,1为desc
    private int currentPriceType = 0; //0为asc,1为desc
    private String shopid;//网店ID
    private XRefreshView xrv_qgp_goods;
    // 分页
    private int pagerCount = 1;
    private String appid;
    private String searchKey;
    private String CategoryId;

    private List<QGPShopGoodsFragItemDTO> mlist;

    /**
     * True while a load-more request is outstanding; the response handler then appends instead of
     * replacing, and on failure rolls pagerCount back.
     */
    private boolean mAutoLoading;
    /**
     * Time of the latest request; any response carrying a different value is dropped, so a late
     * page from an earlier sort cannot overwrite the current list.
     */
    private long uuid;
    private QGPShopGoodsFragModel mModel;
    private QGPShopGoodsFragController mContorller;
    private QGPShopGoodsAdapter qgpShopGoodsAdapter;

    private RecyclerView rlv_goods;
    private TextView tv_shopgoodsfooter_hint;
    /**
     * Makes the no-argument StartLoadData run only once.
     */
    private boolean isLoadData = false;
    /**
     * Root view kept so getViews can look up its children.
     */
    private View view;

    public static QGPShopGoodsFragment getInstance(String shopid) {
        // Only the shop id is set; appid, search key and category are stored as null.
        return getInstance(null, shopid, null, null);
    }

    public static QGPShopGoodsFragment getInstance(String Appid, String shopid, String searchKey, String CategoryId) {
        QGPShopGoodsFragment fragment = new QGPShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppidKey, Appid);
        bundle.putString(ShopidKey, shopid);
        bundle.putString(SearchKey, searchKey);
        bundle.putString(CategoryIdKey, CategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);
        // Needs arguments set through getInstance; without them newBundle is null and the reads
        // below throw.
        Bundle newBundle = getArguments();
        appid = newBundle.getString(AppidKey);
        shopid = newBundle.getString(ShopidKey);
        searchKey = newBundle.getString(SearchKey);
        CategoryId = newBundle.getString(CategoryIdKey);
        // mModel must already be assigned through getIBaseModel, or this call throws.
        mModel.setAppid(appid);
        mModel.setSearchKey(searchKey);
        mModel.setCategoryId(CategoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.qgp_fragment_storegoods, null);
        return view;
    }

    @Override
    public void getViews() {

        qgp_storegoods_nonetwork = (LinearLayout) view.findViewById(R.id.qgp_storegoods_nonetwork);

        qgp_nonetwork_clickagain = (Button) view.findViewById(R.id.qgp_nonetwork_clickagain);

        qgp_storegoods_nodata = (RelativeLayout) view.findViewById(R.id.no_datas);

        tv_default_goods = (TextView) view.findViewById(R.id.tv_default_goods);
        rl_gift_card = (RelativeLayout) view.findViewById(R.id.rl_gift_card);
        sail_sort = (TextView) view.findViewById(R.id.sail_sort);
        rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
        template_show_rl = (RelativeLayout) view.findViewById(R.id.template_show_rl);


        xrv_qgp_goods = (XRefreshView) view.findViewById(R.id.xrv_qgp_goods);
        // Pull-to-refresh is on and load-more fires on its own at the list's end; the footer stays
        // visible after everything is loaded.
        xrv_qgp_goods.setPullRefreshEnable(true);
        xrv_qgp_goods.setAutoLoadMore(true);
        xrv_qgp_goods.setHideFooterWhenComplete(false);
        xrv_qgp_goods.enableRecyclerViewPullUp(false);
        rlv_goods = (RecyclerView) view.findViewById(R.id.rlv_goods);

    }

    /**
     * The model takes the category, which the request reads. The last sort's look is cleared, then
     * resetting the sort type to -1 before performClick makes onClick see a change from "default"
     * and always fire a fresh request, even when default sorting was already selected.
     */
    public void StartLoadData(String id) {
        CategoryId = id;
        mModel.setCategoryId(CategoryId);

        showLoaddingDialog();
        setLastSortTypeStyle();
        currentSelectSortType = -1;
        tv_default_goods.performClick();
    }

    /**
     * Unlike the overload, it clears no previous sort style, since nothing has been selected
     * before the first load.
     */
    public void StartLoadData() {
        if (!isLoadData) {
            showLoaddingDialog();
            currentSelectSortType = -1;
            tv_default_goods.performClick();
            isLoadData = true;
        }
    }

    @Override
    public void setViews() {
        // Both managers are kept in fields so the layout toggle can swap between them without
        // rebuilding either.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLinearLayoutManager = new LinearLayoutManager(getContext());


        rlv_goods.setLayoutManager(mGridLayoutManager);


        // The adapter is built only once per fragment instance, around mlist. The event handler
        // changes that same list and then calls notifyDataSetChanged.
        if (qgpShopGoodsAdapter == null) {
            mlist = new ArrayList<>();
            qgpShopGoodsAdapter = new QGPShopGoodsAdapter(getActivity(), mlist);
            qgpShopGoodsAdapter.setCustomLoadMoreView(new XRVShopCustomFooterView(getContext()));
            rlv_goods.setAdapter(qgpShopGoodsAdapter);
        }
        // The span lookup gets the adapter and the grid's span count of 2.
        mGridLayoutManager.setSpanSizeLookup(new XSpanSizeLookup(qgpShopGoodsAdapter, mGridLayoutManager.getSpanCount()));
    }

    @Override
    public void setListeners() {

        qgp_nonetwork_clickagain.setOnClickListener(this);//再次加载

        rl_price.setOnClickListener(this);
        template_show_rl.setOnClickListener(this);
        rl_gift_card.setOnClickListener(this);
        sail_sort.setOnClickListener(this);
        tv_default_goods.setOnClickListener(this);
        xrv_qgp_goods.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the current sort and clears the load-complete
                // flag so load-more can fire again.
                mAutoLoading = false;
                pagerCount = 1;
                if (xrv_qgp_goods.hasLoadCompleted()) {
                    xrv_qgp_goods.setLoadComplete(false);
                }
                uuid = System.currentTimeMillis();
                mContorller.getMyGoodsLists(shopid, currentSelectSortType, currentSelectascDescType, pagerCount, uuid);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the list is marked complete, reaching the end sends no request. Otherwise
                // the page number is raised before the request; a failed response lowers it again.
                if (!xrv_qgp_goods.hasLoadCompleted()) {
                    mAutoLoading = true;
                    pagerCount++;
                    uuid = System.currentTimeMillis();
                    mContorller.getMyGoodsLists(shopid, currentSelectSortType, currentSelectascDescType, pagerCount, uuid);
                }
            }
        });

        // Only inside the search result activity does loading start here; other hosts must call
        // StartLoadData themselves.
        if (getActivity() instanceof QGPShopGoodsSearchResultActivity)
            StartLoadData();
    }


    public void onEventMainThread(QGPShopGoodsFragRespDTO dto) {

        // Drops responses to any request other than the latest.
        if (uuid != dto.getUuid()) return;
        if (dto.isSuccess()) {
            // The items are read from the model, not from the event.
            QGPShopGoodsFragDTO dtos = mModel.getmDatas();
            List<QGPShopGoodsFragItemDTO> newLists = dtos.getItems();
            xrv_qgp_goods.setVisibility(View.VISIBLE);
            qgp_storegoods_nodata.setVisibility(View.GONE);
            qgp_storegoods_nonetwork.setVisibility(View.GONE);
            // There are three cases: a load-more appends; a pull-refresh replaces the list and
            // stops the refresh animation; anything else (sort, retry, first load) replaces the
            // list and closes the loading dialog.
            if (mAutoLoading) {
                mlist.addAll(newLists);
                qgpShopGoodsAdapter.notifyDataSetChanged();
                // Pages are treated as holding 20 items. If page 3 returns 13 items, the list is
                // marked complete and no more load-more requests are sent. A full page of 20
                // allows one more request, which may come back empty and then mark the list
                // complete.
                if (newLists.size() < 20) {
                    xrv_qgp_goods.setLoadComplete(true);
                }
                xrv_qgp_goods.stopLoadMore();
                mAutoLoading = false;
            } else if (xrv_qgp_goods.mPullRefreshing) {
                mlist.clear();
                mlist.addAll(newLists);
                xrv_qgp_goods.stopRefresh();
                qgpShopGoodsAdapter.notifyDataSetChanged();
                if (newLists.size() < 20) {
                    xrv_qgp_goods.setLoadComplete(true);
                }
            } else {
                dissmissLoaddingDialog();
                mlist.clear();
                mlist.addAll(newLists);
                qgpShopGoodsAdapter.notifyDataSetChanged();
                if (newLists.size() < 20) {
                    xrv_qgp_goods.setLoadComplete(true);
                }
            }
        } else {//如果失败了

            // Rolling pagerCount back makes the next load-more ask for the same page again.
            if (mAutoLoading) {
                pagerCount--;
                xrv_qgp_goods.stopLoadMore();
                mAutoLoading = false;
            } else if (xrv_qgp_goods.mPullRefreshing) {
                xrv_qgp_goods.stopRefresh();
            } else {
                dissmissLoaddingDialog();
            }
            // State 999 takes the no-network branch; any other failure shows the empty view only
            // when no items are displayed yet.
            if (dto.getState() != 999) {

                if (mlist.size() == 0) {//如果没有任何数据

                    xrv_qgp_goods.setVisibility(View.GONE);
                    qgp_storegoods_nonetwork.setVisibility(View.GONE);
                    qgp_storegoods_nodata.setVisibility(View.VISIBLE);
                }
            } else {//无网状态
                // The no-network view hides the list even if items were already loaded; the retry
                // button in it starts again from page 1.
                xrv_qgp_goods.setVisibility(View.GONE);
                qgp_storegoods_nodata.setVisibility(View.GONE);
                qgp_storegoods_nonetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据网店页顶部的展开状态，控制列表的触摸事件拦截
     */
    public void onEventMainThread(QGPShopGoodsListActivity2.ShopAppBarLayoutOpenStatus statu) {
        // These calls only apply when hosted in QGPShopGoodsListActivity2. Fully open passes false
        // and sets the jump-down flag; every other state passes true.
        switch (statu) {
            case wholeOpen://全部展开
                if (getActivity() instanceof QGPShopGoodsListActivity2) {
                    xrv_qgp_goods.disallowInterceptTouchEvent(false);
                    xrv_qgp_goods.setIs_jump_DownEvent(true);
                }
                break;
            default:
                if (getActivity() instanceof QGPShopGoodsListActivity2) {
                    xrv_qgp_goods.disallowInterceptTouchEvent(true);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_default_goods) {//默认 排序
            // Default and sales ignore a second click on the active button, while gift card and
            // price flip their direction on every click.
            if (currentSelectSortType != 0)
                selectSortStyle(0);

        } else if (i == R.id.rl_gift_card) {//奖品券排序
            // If currentGiftCardType is 1, this sends 0 and shows the ascending icon.
            selectSortStyle(1, currentGiftCardType == 0 ? 1 : 0);

        } else if (i == R.id.sail_sort) {//销量 排序
            if (currentSelectSortType != 2)
                selectSortStyle(2);

        } else if (i == R.id.rl_price) {//价格排序
            selectSortStyle(3, currentPriceType == 0 ? 1 : 0);

        } else if (i == R.id.template_show_rl) {//按钮切换布局样式
            // The layout expects child 0 of the button to be an ImageView.
            ImageView template_show = (ImageView) template_show_rl.getChildAt(0);
            template_show.setImageResource(goodsType == 0 ? R.drawable.icon_align_type : R.drawable.icon_align_type2);

            qgpShopGoodsAdapter.setType(goodsType == 0 ? 1 : 0);


            RecyclerView.LayoutManager manager = rlv_goods.getLayoutManager();
            boolean isGridManager = manager instanceof GridLayoutManager;
            // This cast works for both managers because GridLayoutManager extends
            // LinearLayoutManager. The first visible position is read before the swap and scrolled
            // back to after, so the user stays near the same item.
            int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            rlv_goods.setLayoutManager(isGridManager ? mLinearLayoutManager : mGridLayoutManager);
            goodsType = goodsType == 0 ? 1 : 0;
            rlv_goods.scrollToPosition(firstVisibleItemPosition);

        }else if (i == R.id.qgp_nonetwork_clickagain) {

            // Works like a pull-refresh, but shows the loading dialog, so the response takes the
            // dialog-closing branch.
            showLoaddingDialog();
            mAutoLoading = false;
            pagerCount = 1;
            if (xrv_qgp_goods.hasLoadCompleted()) {
                xrv_qgp_goods.setLoadComplete(false);
            }
            uuid = System.currentTimeMillis();

            mContorller.getMyGoodsLists(shopid, currentSelectSortType, currentSelectascDescType, pagerCount, uuid);
        }

    }

    private void selectSortStyle(int type) {
        // -1 marks a sort that has no direction.
        selectSortStyle(type, -1);
    }

    /**
     * 样式切换
     */
    private void selectSortStyle(int type, int asc_DescType) {
        // Must run before currentSelectSortType is overwritten below, because it un-highlights
        // whichever button that field still names.
        setLastSortTypeStyle();
        switch (type) {
            case 0:
                tv_default_goods.setSelected(true);
                break;
            case 1:
                rl_gift_card.getChildAt(0).setSelected(true);
                ImageView iView = (ImageView) rl_gift_card.getChildAt(1);
                iView.setImageResource(asc_DescType == 0 ? R.drawable.template_price_asc : R.drawable.template_price_desc);
                currentGiftCardType = asc_DescType;
                break;
            case 2:
                sail_sort.setSelected(true);
                break;
            case 3:
                rl_price.getChildAt(0).setSelected(true);
                ImageView iV = (ImageView) rl_price.getChildAt(1);
                iV.setImageResource(asc_DescType == 0 ? R.drawable.template_price_asc : R.drawable.template_price_desc);
                currentPriceType = asc_DescType;
                break;
            default:
                break;
        }
        // Clearing the complete flag and cancelling a pending load-more make the page-1 response
        // take the replace branch. A late load-more response is already ignored through the new
        // uuid.
        if (xrv_qgp_goods.hasLoadCompleted()) {
            xrv_qgp_goods.setLoadComplete(false);
        }
        if (mAutoLoading) {
            xrv_qgp_goods.stopLoadMore();
            mAutoLoading = false;
        }
        pagerCount = 1;
        currentSelectSortType = type;
        currentSelectascDescType = asc_DescType;
        showLoaddingDialog();
        // A fresh uuid makes every earlier outstanding response stale.
        uuid = System.currentTimeMillis();
        mContorller.getMyGoodsLists(shopid, currentSelectSortType, currentSelectascDescType, pagerCount, uuid);
    }

    /**
     * 老对象样式置灰
     */
    private void setLastSortTypeStyle() {

        // With -1 (nothing selected) no branch matches and nothing changes.
        switch (currentSelectSortType) {
            case 0:
                tv_default_goods.setSelected(false);
                break;
            case 1:
                rl_gift_card.getChildAt(0).setSelected(false);
                ImageView iView = (ImageView) rl_gift_card.getChildAt(1);
                iView.setImageResource(R.drawable.template_price_normal);
                break;
            case 2:
                sail_sort.setSelected(false);
                break;
            case 3:
                rl_price.getChildAt(0).setSelected(false);
                ImageView iV = (ImageView) rl_price.getChildAt(1);
                iV.setImageResource(R.drawable.template_price_normal);
                break;
            default:
                break;
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // The model created here is the one onCreate configures and the event handler reads items
        // from.
        mModel = new QGPShopGoodsFragModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // The controller created here sends every goods request this fragment makes.
        mContorller = new QGPShopGoodsFragController(getContext());
        return mContorller;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this fragment after it is
        // destroyed.
        EventControler.getDefault().unregister(this);
    }
}
