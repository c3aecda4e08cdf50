/*
 * Shows one shop's goods in a two-column grid under a header that holds an auto-advancing banner
 * and an optional live-stream entry, with a title bar that fades in as the list scrolls.
 * getIBaseModel and getIBaseController create the model and controller, then getViews, setViews
 * and setListeners wire up the views. setViews sends the first page request and the collect-status
 * and mobile-agent queries through the controller. The results come back as events to the
 * onEventMainThread overloads, which fill the banner, the live block and the grid and update the
 * collect label. The scroll listener, the refresh listener and the list-result handler share
 * paging state through pageindex, is_AutoLoading and mLists.
 */
package com.jh.qgp.goods.factory.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.adapter.QGPShopGoodsListAdapter;
import com.jh.qgp.goods.control.QGPShopGoodsActivityController;
import com.jh.qgp.goods.dto.MobileAgentResult;
import com.jh.qgp.goods.dto.MyComdtyList;
import com.jh.qgp.goods.dto.MyLiveActivity;
import com.jh.qgp.goods.dto.QGPShopListDataResult;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.QGPShopGoodsActivityModel;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.live.interfaces.IGoodsLiveView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.qgp.view.xrv.XRefreshViewFooter;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.util.DensityUtil;
import com.jh.utils.HttpUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 店铺商品列表
 */
public class QGPShopGoodsListActivity extends BaseQGPFragmentActivity implements View.OnClickListener ,LoginCallback {

    /**
     * Assigned only in getIBaseController. Every request in this screen goes through it, and its
     * replies arrive as events handled below.
     */
    private QGPShopGoodsActivityController mController;
    /**
     * Assigned only in getIBaseModel. onCreate reads it right after super.onCreate, so it must
     * already be set by then.
     */
    private QGPShopGoodsActivityModel mModel;
    private ImageView iv_qgp_goods_shop_mobileagent ;//移动坐席 ###隐藏
    private ImageView iv_qgp_goods_shop_kefu ;
    private TextView tv_qgp_shopgoodslist_collect;//收藏
    private View v_qgp_shopgoodslist_title_dividing;// 分割线
    private ImageView iv_qgp_goods_shop_totop;//回顶部

    private TextView tv_qgp_shopgoodslist_title;
    private RelativeLayout rl_qgp_shopgoodslist_title;
    private ImageView iv_qgp_shopgoodslist_titleback;
    private View v_qgp_shopgoodslist_fittitle;//用于适配iphone x

    XRefreshView xrv_qgp_shopgoodslist ;
    RecyclerView rv_qgp_shopgoodslist;
    private QGPShopGoodsListAdapter mAdapter;

    private RelativeLayout rl_qgp_shop_headview_parent;
    private ViewPager vp_qgp_shop_headview  ;
    private LinearLayout ll_qgp_shop_headview_cursor;
    private MyHeaderViewAdapter myHeaderViewAdapter;

    private RelativeLayout rl_qgp_shop_live;//直播View
    private ImageView tv_qgp_shop_live_icon;//图标
    private TextView tv_qgp_shop_live_title1;//直播主题
    private TextView tv_qgp_shop_live_title2;//直播内容
    /**
     * Live activity from the last non-paged list result. It is null when the shop has none, and
     * then the live block stays hidden.
     */
    private MyLiveActivity LiveDto;
    /**
     * Chooses between collect and delete in onClick. It is flipped only by CollectEvent replies,
     * not when the request is sent.
     */
    private boolean isCollect = false;//是否已收藏

    private String appid;
    private String userid;
    /**
     * Set by MobileAgentResult. updateTitleStyle shows the mobile-agent button only while this is
     * true.
     */
    private boolean isShowMobilegentView ;

    /**
     * True from the moment the scroll listener schedules a page load until its result, success or
     * failure, is handled. It also tells the result handler to append rather than replace.
     */
    private boolean is_AutoLoading = false;//是否是自动加载
    /**
     * Running sum of vertical scroll deltas in pixels. It is an estimate of the offset from the
     * top, not a value read back from the list, so it is reset by hand on jump-to-top.
     */
    private float scrollys = 0;//列表累计滚动距离

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware-acceleration window flag is set only on API 21 and above.
        if(Build.VERSION.SDK_INT>=21) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Registers this activity for login callbacks. It is paired with the unregister call in
        // onDestroy.
        LoginReceiver.registerCallBack(this, this);
        // The shop id comes from the goods component first. When that is empty, the host app id is
        // used, so the page falls back to the app's own shop.
        appid = GoodsShowInterfaceImpl.getShopAddId(this);
        if(TextUtils.isEmpty(appid)) {
            appid = AppSystem.getInstance().getAppId();
        }
        // Relies on getIBaseModel having already assigned mModel during super.onCreate; otherwise
        // this line would throw.
        mModel.setShopId(appid);
        setContentView(R.layout.activity_qgpshop_goods_list);
    }

    @Override
    public void getViews() {

        iv_qgp_goods_shop_mobileagent = (ImageView) findViewById(R.id.iv_qgp_goods_shop_mobileagent);

        iv_qgp_goods_shop_kefu = (ImageView) findViewById(R.id.iv_qgp_goods_shop_kefu);
        tv_qgp_shopgoodslist_collect = (TextView) findViewById(R.id.tv_qgp_shopgoodslist_collect);
        v_qgp_shopgoodslist_title_dividing = findViewById(R.id.v_qgp_shopgoodslist_title_dividing);
        iv_qgp_goods_shop_totop = (ImageView) findViewById(R.id.iv_qgp_goods_shop_totop);
        tv_qgp_shopgoodslist_title = (TextView) findViewById(R.id.tv_qgp_shopgoodslist_title);
        rl_qgp_shopgoodslist_title = (RelativeLayout) findViewById(R.id.rl_qgp_shopgoodslist_title);
        iv_qgp_shopgoodslist_titleback = (ImageView) findViewById(R.id.iv_qgp_shopgoodslist_titleback);
        v_qgp_shopgoodslist_fittitle = findViewById(R.id.v_qgp_shopgoodslist_fittitle);

        xrv_qgp_shopgoodslist  = (XRefreshView)findViewById(R.id.xrv_qgp_shopgoodslist);
        rv_qgp_shopgoodslist = (RecyclerView)findViewById(R.id.rv_qgp_shopgoodslist);
        // The grid size does not depend on item contents, so this lets RecyclerView skip
        // re-measuring itself on adapter changes.
        rv_qgp_shopgoodslist.setHasFixedSize(true);
    }

    @Override
    public void setViews() {
        String ShopName = GoodsShowInterfaceImpl.getShopName(this);
        tv_qgp_shopgoodslist_title.setText(ShopName);

        mAdapter = new QGPShopGoodsListAdapter( this);
        // Two goods per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_qgp_shopgoodslist.setLayoutManager(gridLayoutManager);

        // The adapter inflates the banner/live header and returns it. The header's child views are
        // then looked up from it and not from the activity.
        View headview = mAdapter.setHeaderView(R.layout.qgp_shop_head_view,rv_qgp_shopgoodslist);
        rl_qgp_shop_headview_parent = (RelativeLayout) headview.findViewById(R.id.rl_qgp_shop_headview_parent);

        vp_qgp_shop_headview   =  (ViewPager)headview.findViewById(R.id.vp_qgp_shop_headview);
        ll_qgp_shop_headview_cursor =(LinearLayout) headview.findViewById(R.id.ll_qgp_shop_headview_cursor);

        // Reuses the pager adapter if setViews runs again, so the banner data already loaded is
        // kept.
        if(myHeaderViewAdapter  == null){
           myHeaderViewAdapter = new MyHeaderViewAdapter( this );
        }
        vp_qgp_shop_headview.setAdapter(myHeaderViewAdapter );

        rl_qgp_shop_live = (RelativeLayout)headview.findViewById(R.id.rl_qgp_shop_live);
        // Hidden until a list result carries a live activity.
        rl_qgp_shop_live.setVisibility(View.GONE);
         tv_qgp_shop_live_icon= (ImageView)headview.findViewById(R.id.tv_qgp_shop_live_icon);
         tv_qgp_shop_live_title1= (TextView)headview.findViewById(R.id.tv_qgp_shop_live_title1);
         tv_qgp_shop_live_title2= (TextView)headview.findViewById(R.id.tv_qgp_shop_live_title2);


        rv_qgp_shopgoodslist.setAdapter(mAdapter);
        // Pull-up loading is enabled but onLoadMore is empty. Paging is driven by the scroll
        // listener below, and the footer only shows its state.
        xrv_qgp_shopgoodslist.setPullLoadEnable(true);
        xrv_qgp_shopgoodslist.setAutoLoadMore(true);
        xrv_qgp_shopgoodslist.setMoveForHorizontal(true);
        xrv_qgp_shopgoodslist.setHideFooterWhenComplete(false);//完成不隐藏Footer
        xrv_qgp_shopgoodslist.enableRecyclerViewPullUp(false);
        XRefreshViewFooter footer = new XRefreshViewFooter(this);
        mAdapter.setCustomLoadMoreView(footer);

        userid = ContextDTO.getCurrentUserId();
        mController.isCollect(this);
        // The first request uses pageindex 1, the field's initial value. This response takes the
        // non-append branch, because is_AutoLoading is still false.
        mController.getShopListDatas(appid,userid,pageindex );
        mController .isMobileagent(appid,userid);

    }

    @Override
    public void setListeners() {
        iv_qgp_goods_shop_totop.setOnClickListener(this);
        tv_qgp_shopgoodslist_collect.setOnClickListener(this);
        iv_qgp_shopgoodslist_titleback.setOnClickListener(this);
        iv_qgp_goods_shop_kefu.setOnClickListener(this);
        // The mobile-agent button starts invisible. updateTitleStyle may show it later, but only
        // when isShowMobilegentView is true.
        iv_qgp_goods_shop_mobileagent.setVisibility(View.INVISIBLE);//隐藏移动坐席
        iv_qgp_goods_shop_mobileagent.setOnClickListener(this);
        rl_qgp_shop_live.setOnClickListener(this);

        rv_qgp_shopgoodslist.addOnScrollListener(new RecyclerView.OnScrollListener() {//联动头部偏移效果、加载更多
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll event adds to scrollys. While an auto page load is in flight, scroll
                // events do not start another load. This flag is the only thing stopping duplicate
                // page requests, and it is cleared in the QGPShopListDataResult handler or on refresh.
                scrollys = scrollys + dy;
                updateTitleStyle();
                if (!is_AutoLoading) {
                    //自动加载更多
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // Loads start when the last visible position is within three of the item
                    // count. With 22 items, reaching position 19 triggers one. hasLoadCompleted
                    // stops loads once a short page has been seen.
                    if (layoutManager.getItemCount() >= 3) {
                        if ((layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) && !xrv_qgp_shopgoodslist.hasLoadCompleted()) {
                            is_AutoLoading = true;
                            // The 200 ms delay lets a refresh in between cancel the load.
                            // onRefresh clears is_AutoLoading, so the runnable sees false and
                            // returns without touching pageindex.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!is_AutoLoading) {
                                        return;
                                    }
                                    // The page number moves up only when the request is actually
                                    // sent. The failure branch of the result handler steps it
                                    // back.
                                    pageindex = pageindex + 1 ;
                                    mController.getShopListDatas(appid,userid,pageindex);
                                }
                            }, 200);
                        }
                    }
                }
            }
        });

        mAdapter.setCommonClickListener(new QGPShopGoodsListAdapter.ICommonOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                // The position is used straight as an index into the adapter's data list.
                List<MyComdtyList> initlist = mAdapter.getDatas();
                    MyComdtyList item = initlist.get(position);
                    GoodsTransInfo transInfo = new GoodsTransInfo(null, item.getId(), item.getName(), item.getAppId(), item.isIsActiveCrowdfunding());
                    // The goods detail screen is reached through the component registry. If no
                    // implementation is registered, the tap does nothing.
                    IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                    if (show != null) {
                        show.gotoGoodsDetailActivity(QGPShopGoodsListActivity.this,transInfo);
                    }
            }
        });

        xrv_qgp_shopgoodslist .setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            //刷新
            @Override
            public void onRefresh() {
                // A refresh reopens paging that an earlier short page had closed. It also drops
                // any pending auto load and restarts from page 1.
                if(xrv_qgp_shopgoodslist.hasLoadCompleted()) {
                    xrv_qgp_shopgoodslist.setLoadComplete(false);
                }
                is_AutoLoading = false;
                pageindex = 1  ;
                mController.getShopListDatas(appid,userid,pageindex);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

                // Hides the title bar while the header is pulled down over a visible banner, so
                // the bar does not cover the refresh animation.
                rl_qgp_shopgoodslist_title.setVisibility((offsetY>0  && vp_qgp_shop_headview.isShown() ? View.GONE : View.VISIBLE) );

            }
        });

        vp_qgp_shop_headview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Works out the page before the newly selected one and resets its indicator, then
                // lights the selected one. With 3 banners and position 7: last index 6 % 3 = 0,
                // current 7 % 3 = 1. Position 0 wraps to size - 1.
                int lasti =   position == 0 ?   myHeaderViewAdapter.getAdvLists().size() - 1 : position-1 ;
                View lastView = ll_qgp_shop_headview_cursor.getChildAt(lasti % myHeaderViewAdapter.getAdvLists().size());
                lastView.setBackgroundColor(getResources().getColor(R.color.goods_dcdcdc));
                View currentView = ll_qgp_shop_headview_cursor.getChildAt(position % myHeaderViewAdapter.getAdvLists().size());
                currentView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onClick(View view) {
      // Needs the live component. Without it, the user only sees a toast.
      if(view .getId() ==R.id.rl_qgp_shop_live){
            IGoodsLiveView externalView = (IGoodsLiveView) ImplerControl.getInstance().getImpl("qgplivecomponent", "IGoodsLiveView", null);
            if(null != externalView){
                externalView.startLiveListActivity(QGPShopGoodsListActivity.this, appid);
            }else{
                Toast.makeText(this,"不支持此功能！",Toast.LENGTH_SHORT).show();
            }


        }else if (view .getId() ==R.id.iv_qgp_goods_shop_kefu ){// 店铺客服
            // Shop customer service needs a logged-in user, because the chat URL carries the
            // current user id.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLogin(this );
            } else {
                // The chat URL is built from the customer-service host, then the shop appid and
                // the user id as query parameters.
                String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/chat/app/app_index.html?source=bjyj&chatInlet=";
                StringBuilder sb = new StringBuilder(URL);
                sb.append(appid).append("&");  //店铺id
                sb.append("openId=").append(ContextDTO.getCurrentUserId());  //用户openId（已登录的userId）
                URL = sb .toString();
                if (Components.hasJHWeb()) {
                    JHWebReflection.startJHWebview(this, new JHWebViewData(URL, "店铺客服"));
                } else {
                    Toast.makeText(this, "没有集成相关组件", Toast.LENGTH_SHORT).show();
                }
            }
        }else if( view .getId() ==R.id.iv_qgp_shopgoodslist_titleback){//返回
            finish();
        }else if( view .getId() ==R.id.iv_qgp_goods_shop_totop){//顶部
            // The scroll offset is reset by hand and the title is restyled at once, because
            // scrollys is only a sum of deltas and the jump would leave it stale.
            rv_qgp_shopgoodslist.scrollToPosition(0);
            scrollys =  0;
            updateTitleStyle();
        }else if(  view .getId() ==R.id.tv_qgp_shopgoodslist_collect){ //收藏
            // Collecting needs login. The request is chosen from isCollect, and the label changes
            // only when the CollectEvent reply arrives.
            if (ILoginService.getIntance().isUserLogin()) {
                if (!isCollect) {
                    mController.collect(this );
                    CoreApi.getInstance().collectData(null, CollectContacts.COLLECT, CollectContacts.GOODS_LIST);
                } else {
                    mController.deleteCollect(this );
                }
            } else {
                LoginActivity.startLogin(this);
            }
        }else if( view .getId() ==R.id.iv_qgp_goods_shop_mobileagent){//移动坐席
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLogin(this );
            } else {
                // The mobile-agent URL is keyed by the current user id alone, not by the shop.
                String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/newIndex.html?agentId=";
                StringBuilder sb = new StringBuilder(URL);
                sb.append(ContextDTO.getCurrentUserId());
                URL = sb.toString();
                if (Components.hasJHWeb()) {
                    JHWebReflection.startJHWebview(this, new JHWebViewData(URL, "移动坐席"));
                } else {
                    Toast.makeText(this, "没有集成相关组件", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * Handles every list response. While an auto load is in flight it appends the page to mLists;
     * otherwise it treats the response as page 1 and rebuilds the banner, the live block and the
     * list.
     */
    public void onEventMainThread(final QGPShopListDataResult result){
        if(result.isSuccess()){
            if(is_AutoLoading){
                List<MyComdtyList> comdtyLists = result.getComdtyList();
                if(DataUtils.isListEmpty(comdtyLists)){
                    xrv_qgp_shopgoodslist.setLoadComplete(true);
                    Toast.makeText(this,"没有找到相关商品！" ,Toast.LENGTH_SHORT).show();
                }else{
                    // Pages are taken to hold 20 items. A page with fewer, for example 13, marks
                    // loading complete so that scrolling asks for no more.
                    if(comdtyLists.size() < 20){
                        xrv_qgp_shopgoodslist.setLoadComplete(true);
                    }
                    mLists.addAll(comdtyLists);
                    mAdapter.setDatas(mLists);
                }
                xrv_qgp_shopgoodslist .stopLoadMore();
                is_AutoLoading = false;
            }else{
                // Only a non-paged response carries banner data used here, so appended pages leave
                // the header as it is.
                if(result.getLBList()!= null &&  !DataUtils.isListEmpty(result.getLBList().getList()) ){
                    List<TurnViewsDTO> adblists = result.getLBList().getList();
                    rl_qgp_shop_headview_parent.setVisibility(View.VISIBLE);
                    // Any queued rotation message is removed before the new one is posted.
                    // Otherwise each refresh would add another 3-second loop and the banner would
                    // advance faster.
                    mHandler.removeCallbacksAndMessages(null);
                    myHeaderViewAdapter.RefreshData(adblists);
                    // Runs only when the banner list is non-empty, which RefreshHeadViewCursor
                    // needs for its getChildAt(0) call.
                    RefreshHeadViewCursor( adblists.size());
                    mHandler.sendEmptyMessageDelayed(0 ,3000);
                }else{
                    rl_qgp_shop_headview_parent.setVisibility(View.GONE);
                }
                LiveDto=  result.getLiveActivity() ;
                if(LiveDto == null){
                    rl_qgp_shop_live.setVisibility(View.GONE);
                }else{
                    rl_qgp_shop_live.setVisibility(View.VISIBLE);
                    tv_qgp_shop_live_title1.setText(LiveDto.getTheme());
                    tv_qgp_shop_live_title2.setText(LiveDto.getContent());
                }

                List<MyComdtyList> comdtyLists = result.getComdtyList();
                // mLists is reset to this first page, so later appended pages build on it.
                mLists.clear();
                mLists.addAll(comdtyLists);
                if(xrv_qgp_shopgoodslist.mPullRefreshing){
                    xrv_qgp_shopgoodslist .stopRefresh();
                }
                // An empty first page does not mark loading complete, unlike an empty appended
                // page.
                if(!DataUtils.isListEmpty(comdtyLists)){
                    if(comdtyLists.size() < 20){
                        xrv_qgp_shopgoodslist.setLoadComplete(true);
                    }
                }
                mAdapter.setDatas(comdtyLists);
            }
        }else{
            Toast.makeText(this,result.getMessage(),Toast.LENGTH_LONG).show();
            // On failure the flag for the in-flight auto load is cleared and the page counter is
            // stepped back, so the next scroll near the end asks for the same page again.
            if(is_AutoLoading){
                xrv_qgp_shopgoodslist .stopLoadMore();
                pageindex = pageindex - 1 ;
                is_AutoLoading = false;
            }else{
                if(xrv_qgp_shopgoodslist.mPullRefreshing) {
                    xrv_qgp_shopgoodslist.stopRefresh();
                }
            }
        }
    }


    /**
     * Shows the mobile-agent button only when the reply code is 0 and its content flag is true.
     * Any other reply hides it.
     */
    public void onEventMainThread(final MobileAgentResult result){
        if(result.getCode()  ==0 && result.isContent()){
            isShowMobilegentView = true;
        }else{
            isShowMobilegentView = false;

        }
    }

    /**
     * Builds one 13x2 dp bar per banner, each 12 dp from the one before. It needs size of at least
     * 1, because the first bar is then made white as the current page.
     */
    private void RefreshHeadViewCursor(int size){
        ll_qgp_shop_headview_cursor.removeAllViews();
        for(int i =0; i<size; i++){
            View view = new View(this);
            LinearLayout.LayoutParams  mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,13),  DensityUtil .dip2px(this,2));
            mLayoutParams.setMargins( DensityUtil.dip2px(this,12),0,0,0);
            view.setLayoutParams(mLayoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.goods_dcdcdc));
            ll_qgp_shop_headview_cursor.addView(view);
        }
        ll_qgp_shop_headview_cursor.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * The goods shown so far, in page order. Appended pages go here before the adapter is updated.
     */
    List<MyComdtyList> mLists = new ArrayList<>();
    /**
     * Page of the next or current request. It starts at 1, is reset to 1 on refresh, moves up in
     * the auto-load runnable and is stepped back when a load fails.
     */
    private int pageindex = 1 ;
    // 轮播handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                vp_qgp_shop_headview.setCurrentItem(vp_qgp_shop_headview.getCurrentItem() + 1);
            }
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * Pager for the banner. It reports a very large count so that swiping seems endless, and maps
     * each pager position onto the real list with a modulo.
     */
    class MyHeaderViewAdapter extends  PagerAdapter {
        private LayoutInflater  mInflater;
        private Context mContext ;
        private List<TurnViewsDTO> advLists= new ArrayList<>();
        public MyHeaderViewAdapter(Context context) {
            mContext= context;
            mInflater = LayoutInflater.from(mContext);
        }
        public List<TurnViewsDTO> getAdvLists(){
            return  advLists;
        }
        /**
         * Replaces the list reference, not its contents, then asks the pager to rebuild its pages.
         */
        public void RefreshData(List<TurnViewsDTO> advLists ){
            this. advLists = advLists;
            notifyDataSetChanged();

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE for any non-empty list, and 0 for an empty one. The modulo in
            // instantiateItem is therefore never reached with size 0.
            return advLists.size() > 0? Integer.MAX_VALUE: advLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = mInflater.inflate(R.layout.home_ads_view, container, false );
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ads_view);
            // The real banner index for this page, worked out once. With 4 banners, position 9
            // shows banner 1.
            final int pos = position % advLists.size() ;
            imageView.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnViewsDTO advList = advLists.get(pos);
                    // Type 0 opens the link in a web view. Type 1 is turned into a
                    // TurnViewClickEvent. Other types do nothing.
                    if(advList.getTurnViewType() == 0){
                        JHWebViewData jhWebViewData = new JHWebViewData();
                        jhWebViewData.setUrl(advList.getLinkUrl());
                        jhWebViewData.setTitle(advList.getTitle());
                        startJHWebview(mContext, jhWebViewData, true);
                    }else if(advList.getTurnViewType() == 1){//插件 event
                        TurnViewClickEvent event = new TurnViewClickEvent();
                        if (mContext instanceof Activity) {
                            event.setActivity((Activity) mContext);
                        }
                        try {
                            // The bizType string must match an enum constant name. If it does not,
                            // valueOf throws and the user is told the feature is not supported.
                            event.setBizType(TurnViewConstants.TurnViewBizType.valueOf(advList.getBizType()));
                        } catch (IllegalArgumentException e) {
                            BaseToast.getInstance(mContext, "不支持此功能!").show();
                            return;
                        }
                        event.setTurnViewsDTO(advList);
                        // The event is posted only when postEventPro reports a handler for it.
                        // Otherwise a toast is shown.
                        if (EventControler.getDefault().postEventPro(event)) {
                            EventControler.getDefault().post(event);
                        } else {
                            BaseToast.getInstance(mContext, "不支持此功能!").show();
                        }
                    }
                }
            });
            ImageLoader.load(mContext,imageView,advLists.get(pos).getImageUrl(),R.drawable.qgp_load_img_fail);
            container .addView(imageLayout, 0 );
            return imageLayout ;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are stored as their own views, so identity of the view and the key object is
            // enough.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so the banner position is not restored.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }
    /**
     * Handles both the status check and the results of collect and delete. For a successful check,
     * the collected state arrives in the error-message field, compared with CollectEvent.COLLECT.
     */
    public void onEventMainThread(CollectEvent event) {
        if (event.isSuccess()) {
            if (event.getType() != null && event.getType().equals(CollectEvent.COLLECT_CHECK)) {
                if (event.getErrorMsg() != null && event.getErrorMsg().equals(CollectEvent.COLLECT)) {
                    tv_qgp_shopgoodslist_collect.setText("已收藏");
                    isCollect = true;
                }
            } else {
                // A successful collect or delete flips the state. The toast is picked from the
                // state before the flip.
                if (!isCollect) {
                    tv_qgp_shopgoodslist_collect.setText("已收藏");
                    BaseToast.getInstance(this, "收藏成功").show();
                } else {
                    tv_qgp_shopgoodslist_collect.setText("收藏");
                    BaseToast.getInstance(this, "取消收藏").show();
                }
                isCollect = !isCollect;
            }
        } else {
            // A failed check falls back to "not collected". A failed collect or delete keeps the
            // current state and shows the error.
            if (event.getType() != null && event.getType().equals(CollectEvent.COLLECT_CHECK)) {
                tv_qgp_shopgoodslist_collect.setText("收藏");
                isCollect = false;
            } else {
                BaseToast.getInstance(this, event.getErrorMsg()).show();
            }
        }
    }


    private void startJHWebview(Context context,JHWebViewData jhWebViewData,boolean isNew){
        // Looks up the web-view component at call time. If none is registered, an error is printed
        // and nothing opens.
        IStartJHWebViewActivity mStartJHWebViewListener = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (mStartJHWebViewListener!=null)mStartJHWebViewListener.startJHWebViewActivity(context,jhWebViewData,isNew);
        else System.err.println("start jhwebactivity error");
    }

    private void updateTitleStyle() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenH = metrics.heightPixels;
        //回顶部和小咨询tip模块显示隐藏
        iv_qgp_goods_shop_totop.setVisibility(scrollys >screenH ? View.VISIBLE : View.INVISIBLE);
        iv_qgp_goods_shop_kefu.setVisibility(scrollys >screenH ? View.VISIBLE : View.INVISIBLE);
        if(isShowMobilegentView){
            iv_qgp_goods_shop_mobileagent.setVisibility(scrollys >screenH ? View.VISIBLE : View.INVISIBLE);
        }

        //状态栏模块渐变
        if (rl_qgp_shop_headview_parent.getVisibility() == View.VISIBLE) {
            v_qgp_shopgoodslist_fittitle.setVisibility(View.GONE);
            //有头部轮播时标题由白到黑，背景由透明到白
            float vp_height = vp_qgp_shop_headview.getHeight();
            // Scroll progress over the banner height, clamped to 0..1. With a 400 px banner and
            // 100 px scrolled, the ratio is 0.25: the title is a quarter of the way from white to
            // black, and the back icon stays white until the ratio passes 0.5.
            float ratio = scrollys / vp_height;
            ratio = ratio > 1 ? 1 : ratio < 0 ? 0 : ratio;
            tv_qgp_shopgoodslist_title.setTextColor(ColorUtils.blendARGB(Color.WHITE, Color.BLACK, ratio));
            rl_qgp_shopgoodslist_title.setBackgroundColor(ColorUtils.blendARGB(getResources().getColor(R.color.transWhite), Color.WHITE, ratio));
            if (ratio > 0.5) {
                iv_qgp_shopgoodslist_titleback.setImageResource(R.drawable.qgp_goods_shop_blackback);
            } else {
                iv_qgp_shopgoodslist_titleback.setImageResource(R.drawable.qgp_goods_shop_whiteback);
            }
            v_qgp_shopgoodslist_title_dividing.setVisibility(ratio == 1 ? View.VISIBLE : View.GONE);//下分割线的显示隐藏
        } else {
            // Without a banner, the spacer is shown and a fixed dark title style is used, whatever
            // the scroll.
            v_qgp_shopgoodslist_fittitle.setVisibility(View.VISIBLE);
            //无头部轮播时标题为黑色，返回始终为黑
            tv_qgp_shopgoodslist_title.setTextColor(Color.BLACK);
            iv_qgp_shopgoodslist_titleback.setImageResource(R.drawable.qgp_goods_shop_blackback);
            v_qgp_shopgoodslist_title_dividing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        mModel = new QGPShopGoodsActivityModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new QGPShopGoodsActivityController(this);
        return mController;
    }

    @Override
    public void logout(String userId) {

    }

    @Override
    public void login(String userId, boolean isAnon) {
        // After a non-anonymous login, the collect state is asked for again so the label matches
        // the new user.
        if(!isAnon && mController != null){
            mController.isCollect( this );
        }
    }

    @Override
    public void loginCancel() {

    }
    @Override
    protected void onDestroy() {
        LoginReceiver.unregisterCallBack(this,this);
        //停止轮播
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
