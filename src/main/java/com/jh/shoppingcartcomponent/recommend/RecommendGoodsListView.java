/*
 * Shows a two-column grid of recommended goods inside the cart screen, hidden until data arrives.
 * Construction wires a controller to the shared event handler and to a model seeded with the home
 * shop id, then inflates the layout. Callers start the first load with
 * getShoppongCartRecommendItems and later pages with loadMoreData. Results arrive as
 * ShoppingCartRecommendEvent in onEventMainThread, which keeps only events tagged with this view's
 * model, reports to the callback and then shows or hides the grid.
 */
package com.jh.shoppingcartcomponent.recommend;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.goodslisttemplate.utils.SpaceItemDecoration;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.yjrecommend.RecommendGoodsListAdapter;
import com.jh.qgp.goods.yjrecommend.RecommendGoodsListViewController;
import com.jh.qgp.goods.yjrecommend.RecommendGoodsListViewModel;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.shoppingcartcomponent.interfaces.IShoppingCartViewCallback;
import com.pelmedor.commonlib.R;

import java.util.List;

public class RecommendGoodsListView extends LinearLayout {

    private RecyclerView recyclerView;
    private RelativeLayout titleRL;
    private View view;
    private GridLayoutManager layoutManager;
    private  RecommendGoodsListAdapter mAdapter;
    /**
     * Columns per row; with 5 items the grid shows three rows, the last holding one item.
     */
    private  static final int Grid_Num = 2;

    private RecommendGoodsListViewController controller;
    private RecommendGoodsListViewModel model;
    private View tempview;
    private View rootView;
    private Context mContext;
    private String business;

    /**
     * Optional listener; every use below checks it for null.
     */
    private IShoppingCartViewCallback callBack;

    public RecommendGoodsListView(Context context, String business, String platId, IShoppingCartViewCallback callback, String mAppID) {
        super(context);
        this.mContext=context;
        this.business = business;
        this.callBack = callback;
        initMVC(context, mAppID);
        initView(context);
    }

    private void initMVC(Context context,String appId){
        controller = new RecommendGoodsListViewController(context);
        controller.setEventHandler(CoreApi.getInstance().getEventControler());
        model = new RecommendGoodsListViewModel();
        model.setHomeShopId(appId);//首页的店ID
        // The controller keeps this model instance, and onEventMainThread later compares event
        // tags against the same instance.
        controller.setmIBaseModel(model);
    }

    private void initView(Context context){
         // Inflated with attachToRoot true, so the returned view is this LinearLayout itself and
         // the lookups below run on it.
         view = LayoutInflater.from(context).inflate(R.layout.view_shoppingcart_recommend, this, true);
         recyclerView =  (RecyclerView)view.findViewById(R.id.recyclerview);
         rootView = view.findViewById(R.id.view_discount_rankinglist_ll);
         // The section stays hidden until showView receives data.
         rootView.setVisibility(GONE);
         layoutManager =  new GridLayoutManager(context,Grid_Num);
        // Spacing values are converted from dp to pixels so the gaps keep their size across screen
        // densities.
        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context,6),CommonUtils.dp2px(context,15),2));
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so an enclosing scrolling parent drives the scroll rather than
        // the grid itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tempview = view.findViewById(R.id.tempview);
    }

    public void loadMoreData(){
        // UP_LOAD marks a page append; onEventMainThread reports completion for it and keeps the
        // grid visible if it fails.
        controller.getShoppongCartRecommendItems(false, ActionModeEnum.UP_LOAD, "shopCartPage");
    }

    public void showView(List<YJRecommendResDTO.YJRecommendDTO> list){
        rootView.setVisibility(VISIBLE);
        // The first result creates the adapter; later results hand the new list to the existing
        // adapter instead of replacing it.
        if (mAdapter == null) {
            mAdapter = new RecommendGoodsListAdapter(mContext, list);
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged(list);
        }
    }

    public void showNoData(){
        rootView.setVisibility(GONE);
    }

    public void getShoppongCartRecommendItems(boolean isDefaultLoad) {
       // INIT_LOAD mode: a failed result hides the whole section, unlike a failed UP_LOAD.
       controller.getShoppongCartRecommendItems(isDefaultLoad, ActionModeEnum.INIT_LOAD, "shopCartPage");
    }


    public void onEventMainThread(final ShoppingCartRecommendEvent event) {
        // Uses the model's equals, so only events whose tag equals this view's model are handled.
        if (model.equals(event.getTag())) { // 防止收到不是同一个tag的消息

            // For load-more events completion is reported before success is checked, so the
            // callback hears of it whether the page succeeded or failed; when the model says no
            // further pages exist a short toast says so.
            if(event.getMode().equals(ActionModeEnum.UP_LOAD) && callBack != null){
                callBack.notifyRecommendLoadMoreCompleted();
                if(!model.isLoadMore()){
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("无更多数据");
                }
            }

            if (event.isSuccess()) {
                if(callBack != null){
                    // The first argument is true when the model holds any recommend data; the
                    // second is the model's own load-more flag.
                    callBack.notifyRecommendLoadMore(!DataUtils.isListEmpty(model.getRecommendData()),model.isLoadMore());
                }
                // The grid is refreshed from the model's current data, not from the event.
                showView(model.getRecommendData());
            } else {
                // A failed load-more keeps items already shown; only a failed initial load hides
                // the section.
                if(!event.getMode().equals(ActionModeEnum.UP_LOAD)){
                    showNoData();
                }
            }
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
