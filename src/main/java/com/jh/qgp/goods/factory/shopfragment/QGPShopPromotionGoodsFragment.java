/*
 * A shop screen fragment that shows the shop's promotions as tabs, a horizontal strip of shop
 * coupons, and a paged two-column grid of the selected promotion's goods. StartLoadData asks the
 * controller for the promotion list and the coupons. Each result comes back as an event tagged
 * with mModel and handled on the main thread. A successful promotion event rebuilds the tabs and
 * selects the first one, and the tab listener then requests page 1 of that promotion's goods.
 * mController and mModel are assigned only in getIBaseController and getIBaseModel, so both must
 * have run before any load method or event handler here is used.
 */
package com.jh.qgp.goods.factory.shopfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.adapter.FirstPagerYHQadapters;
import com.jh.qgp.goods.adapter.QGPShopGoodsListAdapter2;
import com.jh.qgp.goods.control.QGPShopPromotionController;
import com.jh.qgp.goods.dto.Items;
import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.goods.dto.ShopPromotionCommodityResDTO;
import com.jh.qgp.goods.dto.ShopPromotionResDto;
import com.jh.qgp.goods.event.ShopGoodsCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsGetCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsPromotionCommodityEvent;
import com.jh.qgp.goods.event.ShopGoodsPromotionEvent;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2;
import com.jh.qgp.goods.model.QGPShopPromotionModel;
import com.jh.qgp.goods.view.MyTabLayout;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.view.XRVShopScrollViewFooter;
import com.jh.qgp.view.xrv.XRefreshView;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QGPShopPromotionGoodsFragment extends BaseQGPFragment {

    private Context mContext;
    private QGPShopPromotionController mController;
    private View view;
    private TextView gqp_goods_nodata;
    private MyTabLayout tabLayout;
    /**
     * Kept in step with mDatas, so index i of mDatas is the name of the promotion at index i here.
     * The tab listener relies on this to map a tab's text back to its promotion.
     */
    private List<ShopCouponResDto.ShopCoupon> shopCoupons = new ArrayList<>();
    private List<ShopPromotionResDto> shopPromotions = new ArrayList<>();
    /**
     * Null until setViews runs, so the tab listener and the promotion event must not fire before
     * it.
     */
    private List<String> mDatas;
    private TextView tv_goods_shop_sale_hint;
    public XRefreshView qgp_promotion_goods_shop_xrfv;
    private RecyclerView qgp_goods_shop_sale_goods_rv;
    private LinearLayout ll_qgp_goods_shop_sale;
    private RecyclerView qgp_goods_shop_sale_coupon_rv;
    private TextView qgp_goods_shop_sale_time;
    private TextView qgp_goods_shop_sale_rule;
    private QGPShopGoodsListAdapter2 mAdapter;
    /**
     * One-based page of goods for the current promotion. It is reset to 1 on tab change and on
     * refresh, raised on load-more, and lowered again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Set only by onLoadMore. The goods event uses it to tell an appended page apart from a first
     * page that replaces the list.
     */
    private boolean isPullLoading = false;
    /**
     * Guards StartLoadData so the first load runs once. It also lets restartLoginCallback know
     * whether coupons were ever loaded.
     */
    private boolean isLoadData = false;
    /**
     * Handed to the adapter by setDatas and then only cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<Items> mLists = new ArrayList<>();
    /**
     * Formats the promotion start and end as month and day only, with no year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private String promotionId;
    private String shopId;
    private QGPShopPromotionModel mModel;
    private FirstPagerYHQadapters myadapters;
    private String promotionName;

    /**
     * The text goes under "text_s" and APPID under "shopId". Only "shopId" is read back, in
     * onCreate.
     */
    public static QGPShopPromotionGoodsFragment getInstance(String text,  String APPID) {
        QGPShopPromotionGoodsFragment fragment = new QGPShopPromotionGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text_s", text);
        bundle.putString("shopId", APPID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the onEventMainThread handlers below with the event bus.
        EventControler.getDefault().register(this);
        mContext=getContext();
        // getArguments() is non-null only when the fragment was built through getInstance.
        // Otherwise this line throws.
        shopId = getArguments().getString("shopId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view gets no layout params from the container.
        view = inflater.inflate(R.layout.qgp_goods_shop_promote_sales,  null);
        return view;
    }

    @Override
    public void getViews() {
        // All lookups go through the view from onCreateView, so that method must have run first.
        gqp_goods_nodata = (TextView) view.findViewById(R.id.gqp_goods_nodata);
        tabLayout = (MyTabLayout) view.findViewById(R.id.tabLayout);
        tv_goods_shop_sale_hint =(TextView) view.findViewById(R.id.tv_goods_shop_sale_hint);

        qgp_promotion_goods_shop_xrfv = (XRefreshView) view.findViewById(R.id.qgp_promotion_goods_shop_xrfv);

        qgp_goods_shop_sale_coupon_rv=(RecyclerView) view.findViewById(R.id.qgp_goods_shop_sale_coupon_rv);
        // Horizontal LinearLayoutManager for the coupon strip. updateCoupon casts the manager back
        // to LinearLayoutManager and depends on this type.
        qgp_goods_shop_sale_coupon_rv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        qgp_goods_shop_sale_time=(TextView) view.findViewById(R.id.qgp_goods_shop_sale_time);
        qgp_goods_shop_sale_rule=(TextView) view.findViewById(R.id.qgp_goods_shop_sale_rule);
        qgp_goods_shop_sale_goods_rv=(RecyclerView) view.findViewById(R.id.qgp_goods_shop_sale_goods_rv);
        qgp_goods_shop_sale_goods_rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        qgp_goods_shop_sale_goods_rv.setFocusable(false);
        ll_qgp_goods_shop_sale = (LinearLayout) view.findViewById(R.id.ll_qgp_goods_shop_sale);

        // Load-more fires automatically near the end of the list. The footer stays visible once
        // loading is complete, and the RecyclerView's own pull-up is turned off.
        qgp_promotion_goods_shop_xrfv.setPullLoadEnable(true);
        qgp_promotion_goods_shop_xrfv.setAutoLoadMore(true);
        qgp_promotion_goods_shop_xrfv.setHideFooterWhenComplete(false);
        qgp_promotion_goods_shop_xrfv.enableRecyclerViewPullUp(false);
        qgp_promotion_goods_shop_xrfv.setCustomFooterView(new XRVShopScrollViewFooter(mContext));

    }

    /**
     * Lets the refresh view intercept touches, and so handle pull gestures, only while the shop
     * app bar is wholly open. Any other app bar state blocks interception.
     */
    public void onEventMainThread(QGPShopGoodsListActivity2.ShopAppBarLayoutOpenStatus statu) {
        switch (statu){
            case wholeOpen:
                qgp_promotion_goods_shop_xrfv.disallowInterceptTouchEvent(false);
                qgp_promotion_goods_shop_xrfv.setIs_jump_DownEvent(true);
                break;
            default:
                qgp_promotion_goods_shop_xrfv.disallowInterceptTouchEvent(true);
                break;
        }
    }

    @Override
    public void setViews() {
        mDatas = new ArrayList<>();

    }

    /**
     * Called after a login. It reloads coupons only when a first load has happened, so the strip
     * then reflects this user's claimed coupons.
     */
    public void restartLoginCallback() {
        if(isLoadData ){
            mController.getCouponsInfo(shopId);
        }
    }

    /**
     * Goods are not requested here. They follow from the promotion event selecting the first tab.
     */
    public void StartLoadData() {
        if(!isLoadData ){
            mController.getPromotionLabels(shopId);
            mController.getCouponsInfo(shopId);
            isLoadData = true;
        }
    }


    @Override
    public void setListeners() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts with no "no more data" state, so the hint is hidden and
                // load-more is enabled again.
                if (qgp_promotion_goods_shop_xrfv.hasLoadCompleted()) {
                    tv_goods_shop_sale_hint.setVisibility(View.GONE);
                    qgp_promotion_goods_shop_xrfv.setLoadComplete(false);
                }
                pageNum = 1;
                // The tab text must match a name in mDatas, or pos is -1 and get throws. With
                // duplicate names, indexOf returns the first match, so every tab with that name
                // maps to the first promotion that has it.
                int pos = mDatas.indexOf(tab.getText());
                ShopPromotionResDto dto = shopPromotions.get(pos);
                String newpromotionid = dto.getId();
                promotionId = newpromotionid;
                promotionName = dto.getName();
                // Requests page 1 of the newly selected promotion, using promotionId and pageNum
                // set just above.
                initCurrentTabData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        qgp_promotion_goods_shop_xrfv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                if (qgp_promotion_goods_shop_xrfv.hasLoadCompleted()) {
                    tv_goods_shop_sale_hint.setVisibility(View.GONE);
                    qgp_promotion_goods_shop_xrfv.setLoadComplete(false);
                }
                // The goods list is not fetched here. It is fetched again once the promotion event
                // rebuilds the tabs with the first one selected.
                pageNum = 1;
                mController.getPromotionLabels(shopId);
                mController.getCouponsInfo(shopId);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests the next page of the current promotion. If it fails, the goods event
                // lowers pageNum back so the same page is tried again.
                isPullLoading = true;
                pageNum++;
                initCurrentTabData();
            }

        });
    }

    private void initCurrentTabData() {
        // Reads shopId, promotionId and pageNum as they stand when called, so callers set those
        // fields first.
        mController.getPromotionCommodities(shopId, promotionId, pageNum);

    }

    public void onEventMainThread(ShopGoodsPromotionCommodityEvent event){
        // The tag check drops events meant for other models, since the same event types can reach
        // every registered subscriber.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                // There are three cases. A pull-refresh clears the list and stops the spinner. A
                // load-more keeps the list and appends. Any other load, such as a tab change,
                // replaces the list.
                if(qgp_promotion_goods_shop_xrfv.mPullRefreshing){
                    mLists.clear();
                    qgp_promotion_goods_shop_xrfv.stopRefresh();
                }else if (isPullLoading){
                    isPullLoading = false;
                    qgp_promotion_goods_shop_xrfv.stopLoadMore();
                }else{
                    mLists.clear();
                }
                ShopPromotionCommodityResDTO shopPromotionCommodityResDTO = mModel.getShopPromotionCommodityResDTO();
                ShopPromotionCommodityResDTO.Commodities commodities = shopPromotionCommodityResDTO.getCommodities();

                mLists.addAll(commodities.getItems());
                qgp_goods_shop_sale_goods_rv.setVisibility(View.VISIBLE);
                // a page shorter than 20 items means there is nothing more to load
                if(commodities.getItems().size() < 20){
                    tv_goods_shop_sale_hint.setVisibility(View.VISIBLE);
                    qgp_promotion_goods_shop_xrfv.setLoadComplete(true);
                }
                // The adapter is built once around mLists. Later responses only pass it the
                // current promotion id and name before redrawing.
                if(mAdapter == null) {
                    mAdapter = new QGPShopGoodsListAdapter2(getActivity(), shopId, promotionName, promotionId);
                    mAdapter.setDatas(mLists);
                    qgp_goods_shop_sale_goods_rv.setAdapter(mAdapter);
                }else{
                    mAdapter.setPromotionId(promotionId);
                    mAdapter.setPromotionName(promotionName);
                    mAdapter.notifyDataSetChanged();
                }

                String startTime = dateFormat.format(shopPromotionCommodityResDTO.getStartTime());
                String endTime = dateFormat.format(shopPromotionCommodityResDTO.getEndTIme());
                qgp_goods_shop_sale_time.setText("促销时间："+startTime+" ~ "+endTime);
                qgp_goods_shop_sale_rule.setText("促销规则：仅限以下专区商品");
            } else {
                // On failure, any running spinner is stopped. A failed load-more lowers pageNum so
                // the next load-more asks for the same page again.
                if(qgp_promotion_goods_shop_xrfv.mPullRefreshing){
                    qgp_promotion_goods_shop_xrfv.stopRefresh();
                }

                if (isPullLoading) {
                    isPullLoading = false;
                    qgp_promotion_goods_shop_xrfv.stopLoadMore();
                    pageNum--;
                }
                // The grid is hidden only when no goods have been loaded at all. Items already
                // shown stay visible.
                if(mLists.size()==0){
                    qgp_goods_shop_sale_goods_rv.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onEventMainThread(ShopGoodsCouponEvent event){
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                shopCoupons.clear();
                shopCoupons.addAll(mModel.getShopCouponResDto().getShopCoupons());
                // Each successful response builds a new adapter. The click listener reads the
                // coupon from the clicked view's tag, so the adapter must store it there.
                myadapters = new FirstPagerYHQadapters(getContext(),shopCoupons);
                qgp_goods_shop_sale_coupon_rv.setAdapter(myadapters);
                qgp_goods_shop_sale_coupon_rv.setVisibility(View.VISIBLE);
                myadapters.setOnClckListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopCouponResDto.ShopCoupon shopCoupon = (ShopCouponResDto.ShopCoupon) v.getTag();
                        clickCoupon(shopCoupon);
                    }
                });
            }else {
                qgp_goods_shop_sale_coupon_rv.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(ShopGoodsGetCouponEvent event){
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                // On success only the matching visible coupon row is redrawn as claimed. The
                // coupon list is not fetched again.
                updateCoupon(event.getShopCoupon());
                QGPToast.getInstance(getActivity()).showToastShort("领取成功");

            }else {
                QGPToast.getInstance(getActivity()).showToastShort(event.getErrorMsg());
            }
        }
    }

    public void onEventMainThread(ShopGoodsPromotionEvent event){
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                shopPromotions.clear();
                mDatas.clear();
                shopPromotions.addAll(mModel.getShopPromotionResDtos());
                // Builds the tab names in the same order as shopPromotions.
                for (int i = 0; i < shopPromotions.size(); i++) {
                    mDatas.add(shopPromotions.get(i).getName());
                }
                // With fewer than four promotions, the tabs are fixed and stretched to fill the
                // width instead of scrolling.
                if(mDatas.size() < 4){
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
                gqp_goods_nodata.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                ll_qgp_goods_shop_sale.setVisibility(View.VISIBLE);
                tabLayout.removeAllTabs();
                for (int i = 0; i < mDatas.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString("promotionId", shopPromotions.get(i).getId());
                    bundle.putString("promotionName", shopPromotions.get(i).getName());
                    bundle.putString("shopId", shopId);
                    tabLayout.addTab(tabLayout.newTab().setText(mDatas.get(i)));
                }
                // Selecting the first tab runs the tab listener, which requests page 1 of that
                // promotion's goods.
                if (tabLayout.getTabCount() > 0)
                    tabLayout.getTabAt(0).select();
                // With no promotions, no goods request follows, so a pull-refresh spinner is
                // stopped here rather than in the goods event.
                if (DataUtils.isListEmpty(mDatas)) {
                    gqp_goods_nodata.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    ll_qgp_goods_shop_sale.setVisibility(View.GONE);
                    if(qgp_promotion_goods_shop_xrfv.mPullRefreshing){
                        qgp_promotion_goods_shop_xrfv.stopRefresh();
                    }
                }
            } else {
                // On failure, any refresh spinner is stopped, the server's error message is shown
                // and the no-data view appears.
                if(qgp_promotion_goods_shop_xrfv.mPullRefreshing){
                    qgp_promotion_goods_shop_xrfv.stopRefresh();
                }
                QGPToast.getInstance(getActivity()).showToastShort(event.getErrorMsg());
                gqp_goods_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A logged-out user is sent to the login screen. A logged-in user claims the coupon only when
     * it is non-null and not yet drawn, so other taps do nothing.
     */
    private void clickCoupon(ShopCouponResDto.ShopCoupon dto) {
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(getActivity());
        } else {
            if (dto != null && !dto.isDraw()) {
                getYouHuiQuan(dto);
            }
        }
    }

    private void getYouHuiQuan(ShopCouponResDto.ShopCoupon dto) {
        // The result arrives as a ShopGoodsGetCouponEvent, handled above.
        mController.getCoupons(dto,shopId);

    }

    /**
     * Scans only the attached rows, last minus first plus one of them, matching by coupon id. When
     * the claimed coupon has scrolled out of view, nothing is marked here.
     */
    private void updateCoupon(ShopCouponResDto.ShopCoupon goodsCouponCenterResDTO){
        LinearLayoutManager layoutManager = (LinearLayoutManager) qgp_goods_shop_sale_coupon_rv.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        FirstPagerYHQadapters.ViewHolder viewhodler;
        for (int i = 0; i <=last-first ; i++) {
            View childview = qgp_goods_shop_sale_coupon_rv.getChildAt(i);
            viewhodler = (FirstPagerYHQadapters.ViewHolder) qgp_goods_shop_sale_coupon_rv.getChildViewHolder(childview);
            ShopCouponResDto.ShopCoupon dto = (ShopCouponResDto.ShopCoupon)viewhodler.qgp_goods_coupon_get.getTag();
            if (goodsCouponCenterResDTO.getId().equals(dto.getId())) {
                // Marks the coupon object held in the row's tag as drawn, so clickCoupon ignores
                // later taps on it.
                dto.setDraw(true);
                myadapters.showHasDrawView(viewhodler, dto);
                break;
            }
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // Each call makes a new model and stores it in mModel, which the event handlers compare
        // against.
        mModel=new QGPShopPromotionModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // Built with mContext, so onCreate must have set it before this runs.
        mController=new QGPShopPromotionController(mContext);
        return mController;
    }
}
