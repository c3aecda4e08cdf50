/*
 * Shows a shop's home tab: a banner carousel, a horizontal coupon row, an optional shop video, a
 * live-stream entry, customer-service and mobile-agent entries, and a two-column goods grid with
 * pull-to-refresh and paged loading. The fragment asks QGPShopNewHomeController for data. Results
 * come back as events on EventControler, and a handler acts only on events whose tag equals this
 * fragment's own model instance, then reads the payload from that model. Paging state (pageNum,
 * isRefresh) and the carousel Handler timer are shared by the refresh listener, the page listener,
 * visibility changes and the event handlers. Every load call needs controller, which is only
 * assigned in getIBaseController.
 */
package com.jh.qgp.goods.factory.shopfragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.adapter.FirstPagerHeaderViewAdapter;
import com.jh.qgp.goods.adapter.FirstPagerYHQadapters;
import com.jh.qgp.goods.adapter.QGPShopGoodsListAdapter2;
import com.jh.qgp.goods.control.QGPShopNewHomeController;
import com.jh.qgp.goods.dto.CarouselResDto;
import com.jh.qgp.goods.dto.Items;
import com.jh.qgp.goods.dto.MobileAgentResult;
import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.goods.event.ShopCommodityDetailsEvent;
import com.jh.qgp.goods.event.ShopGoodsCarouselsEvent;
import com.jh.qgp.goods.event.ShopGoodsCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsGetCouponEvent;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2;
import com.jh.qgp.goods.factory.view.MyShopViewPager;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.QGPShopGoodsHomeModel;
import com.jh.qgp.goods.view.RecycleNoScrollWithViewPage;
import com.jh.qgp.goodsvideocomponent.constants.GoodsVideoContants;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoView;
import com.jh.qgp.live.interfaces.IGoodsLiveView;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.view.XRVShopScrollViewFooter;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.qgp.view.xrv.XScrollView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.DensityUtil;
import com.jh.utils.HttpUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPShopFirstpageFragment extends BaseQGPFragment implements View.OnClickListener {

	private View view = null;
	private XRefreshView qgp_goods_shop_xrfv;
	private XScrollView qgp_goods_shop_xsv;
	private RelativeLayout qgp_shop_vp_rl;
	private RelativeLayout qgp_goods_shop_coupon_rl;
	private RecycleNoScrollWithViewPage qgp_goods_shop_coupon_rv;
	private MyShopViewPager qgp_goods_shop_vp;
	private LinearLayout qgp_goods_shop_indicator;
	private LinearLayout gqp_goods_shop_video;
	/**
	 * Set only by the MobileAgentResult handler, where code 0 with true content turns the
	 * mobile-agent entry visible.
	 */
	private boolean isShowMobilegentView = false;
	private TextView qgp_goods_shop_more_goodslist;
	private ImageView gqp_goods_shop_ad;
	private RecyclerView qgp_goods_shop_goods_rv;
	private ImageView iv_qgp_goods_shop_totop;
	private ImageView iv_qgp_goods_shop_kefu;
	private RelativeLayout rl_qgp_goods_shop_mobileagent;
    private ImageView iv_firstPage_mobileAgentRedDot;
    private RelativeLayout rl_qgp_shop_live;
    private TextView tv_qgp_shop_live_title1;
	private TextView tv_qgp_shop_live_title2;
	/**
	 * Poster image passed to the video component together with videoUrl in getVideoView.
	 */
	private String showPic;

	private FirstPagerHeaderViewAdapter myHeaderViewAdapter;
	private FirstPagerYHQadapters myadapters;
	/**
	 * Backing list for the carousel adapter. It is cleared and refilled in place, so the adapter
	 * and the page listener's modulo always see the current count.
	 */
	private List<CarouselResDto> carouselResDtos = new ArrayList<>();
	private List<ShopCouponResDto.ShopCoupon> shopCoupons;
	private QGPShopGoodsListAdapter2 mGoodsListAdapter;

	private Context mContext;
	private QGPShopNewHomeController controller;
	private QGPShopGoodsHomeModel model;
	/**
	 * Index of the indicator bar that is currently highlighted, so onPageSelected can grey it out
	 * before it highlights the new one.
	 */
	private int lastPosition = 0;
	private String shopId;
	/**
	 * Page of goods to request next. Refresh resets it to 1, load-more increments it, and a failed
	 * load-more decrements it again, so the same page is retried.
	 */
	private int pageNum = 1;
    private float scrollys = 0f;
    /**
     * Tells the goods-list event handler whether to clear mLists and stop the refresh spinner
     * (true) or append and stop the load-more footer (false).
     */
    private boolean isRefresh = false;
    /**
     * Guards StartLoadData so the first full load runs once. Later reloads go through onRefresh
     * instead.
     */
    private boolean isLoadData = false;
    private String appid;
    /**
     * Messages loaded in setViews. Their count drives the mobile-agent red dot, and they are
     * marked and saved when that entry is tapped.
     */
    private List<OrderMsgDTO> mMessageLists;
    private String videoUrl;
    private IGoodsVideoShowInterface mGoodsVideoView;
    private IGoodsVideoView videoView;

	/**
	 * Factory that packs the shop id into the fragment arguments under "shopId", which is the only
	 * key onCreate reads back.
	 */
	public static QGPShopFirstpageFragment getInstance(String text, String APPID) {
		QGPShopFirstpageFragment sf = new QGPShopFirstpageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("text_s", text);
		bundle.putString("shopId", APPID);
		sf.setArguments(bundle);
		return sf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers for the onEventMainThread handlers below, which receive the controller's
		// results on the main thread.
		EventControler.getDefault().register(this);
		Bundle data = getArguments();
		// getArguments is assumed non-null here, so the fragment must be built through getInstance
		// or given the same arguments.
		shopId = data.getString("shopId");
		mContext = getContext();
		shopCoupons = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.qgp_shop_firstpager_fragment, null);
		return view;
	}

	@Override
	public void getViews() {
		iv_qgp_goods_shop_totop = (ImageView) view.findViewById(R.id.iv_qgp_goods_shop_totop);
		iv_qgp_goods_shop_kefu = (ImageView) view.findViewById(R.id.iv_qgp_goods_shop_kefu);
		rl_qgp_goods_shop_mobileagent = (RelativeLayout) view.findViewById(R.id.rl_qgp_goods_shop_mobileagent);
		rl_qgp_goods_shop_mobileagent.setVisibility(View.GONE);
        iv_firstPage_mobileAgentRedDot = (ImageView) view.findViewById(R.id.iv_firstPage_mobileAgentRedDot);
        iv_firstPage_mobileAgentRedDot.setVisibility(View.GONE);
		qgp_goods_shop_xrfv = (XRefreshView) view.findViewById(R.id.qgp_goods_shop_xrfv);
		qgp_goods_shop_xsv = (XScrollView) view.findViewById(R.id.qgp_goods_shop_xsv);
		qgp_shop_vp_rl = (RelativeLayout) view.findViewById(R.id.qgp_shop_vp_rl);
		qgp_goods_shop_coupon_rl = (RelativeLayout) view.findViewById(R.id.qgp_goods_shop_coupon_rl);
		qgp_goods_shop_coupon_rv = (RecycleNoScrollWithViewPage) view.findViewById(R.id.qgp_goods_shop_coupon_rv);
		qgp_goods_shop_vp = (MyShopViewPager) view.findViewById(R.id.qgp_goods_shop_vp);
		qgp_goods_shop_indicator = (LinearLayout) view.findViewById(R.id.qgp_goods_shop_indicator);
		qgp_goods_shop_indicator.setVisibility(View.GONE);
        rl_qgp_shop_live = (RelativeLayout) view.findViewById(R.id.rl_qgp_shop_live);
        tv_qgp_shop_live_title1 = (TextView) view.findViewById(R.id.tv_qgp_shop_live_title1);
        tv_qgp_shop_live_title2 = (TextView) view.findViewById(R.id.tv_qgp_shop_live_title2);
		qgp_goods_shop_more_goodslist = (TextView) view.findViewById(R.id.qgp_goods_shop_more_goodslist);
		gqp_goods_shop_ad = (ImageView) view.findViewById(R.id.gqp_goods_shop_ad);
		gqp_goods_shop_video = (LinearLayout) view.findViewById(R.id.gqp_goods_shop_video);
		qgp_goods_shop_goods_rv = (RecyclerView) view.findViewById(R.id.qgp_goods_shop_goods_rv);
		// Goods are laid out two per row. Coupons scroll sideways in a single row.
		qgp_goods_shop_goods_rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
		qgp_goods_shop_coupon_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// Pull-up loading is driven by the refresh view around the scroll view, not by the goods
		// RecyclerView itself, which has its own pull-up turned off.
		qgp_goods_shop_xrfv.setPullLoadEnable(true);
		qgp_goods_shop_xrfv.setAutoLoadMore(true);
		qgp_goods_shop_xrfv.setHideFooterWhenComplete(false);//加载全部完成时Footer默认也不隐藏
		qgp_goods_shop_xrfv.enableRecyclerViewPullUp(false);
		qgp_goods_shop_xrfv.setMoveForHorizontal(true);
		qgp_goods_shop_xrfv.setCustomFooterView(new XRVShopScrollViewFooter(mContext));//自定义footerview
		ViewGroup.LayoutParams layoutParams = qgp_goods_shop_vp.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置当前控件布局的宽度为屏幕的宽度
		// Banner height is 0.405 of the screen width, so a 1080 px wide screen gives a 437 px tall
		// banner (1080 × 0.405 = 437.4, truncated).
		layoutParams.height = (int) (layoutParams.width * 0.405);//设置当前控件布局的高度
		qgp_goods_shop_vp.setLayoutParams(layoutParams);
	}


	/**
	 * Called after a login to re-fetch the data that depends on the user, coupons and mobile-agent
	 * status, now with the logged-in user's id.
	 */
	public void restartLoginCallback() {
		controller.getCouponsInfo(shopId);
		controller.isMobileagent(appid, ContextDTO.getCurrentUserId());
	}

	public void StartLoadData() {
		if (!isLoadData) {
			initData();
			isLoadData = true;
		}
	}


	/**
	 * Shows the mobile-agent red dot while the event reports unread customer-service messages, and
	 * hides it otherwise.
	 */
	public void onEventMainThread(QGPYJBottomViewRedDtoEvent event){
        if(event != null){
            boolean isHasCusMsg = event.isHasCustomerServiceMsg();
            iv_firstPage_mobileAgentRedDot.setVisibility(isHasCusMsg ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 加载网络数据
     */
    private void initData() {

        // Fires the three requests together, and each answers with its own event. The goods
        // request uses the current pageNum, which is 1 on first load and on refresh.
        controller.getCouponsInfo(shopId);
        controller.getShopCarousel(shopId);
        controller.getCommodityDetails(shopId,pageNum);
	}

	@Override
	public void setViews() {
        // The app id comes from the goods component when it has one, and falls back to the
        // application's own id when that value is empty.
        appid = GoodsShowInterfaceImpl.getShopAddId(getActivity());
        if(TextUtils.isEmpty(appid)){
            appid = AppSystem.getInstance().getAppId();
        }
        controller.isMobileagent(appid, ContextDTO.getCurrentUserId());
        // Reads the current user's stored messages with the arguments shown. A non-empty result
        // switches the red dot on before any event arrives.
        mMessageLists = MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(), "0", 3);
        if(mMessageLists != null){
            iv_firstPage_mobileAgentRedDot.setVisibility(mMessageLists.size() > 0 ? View.VISIBLE : View.GONE);
        }
	}

	@Override
	public void setListeners() {
		qgp_goods_shop_more_goodslist.setOnClickListener(this);
		iv_qgp_goods_shop_totop.setOnClickListener(this);
		iv_qgp_goods_shop_kefu.setOnClickListener(this);
		rl_qgp_goods_shop_mobileagent.setOnClickListener(this);
        rl_qgp_shop_live.setOnClickListener(this);
        qgp_goods_shop_xsv.setOnScrollListener(new XScrollView.OnScrollListener() {
                        @Override
			public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {
			}
						@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
                // Takes the scroll view's bounds as a rectangle so that getLocalVisibleRect can
                // tell whether the video container still shows on screen.
                Rect scrollBounds = new Rect();
                qgp_goods_shop_xsv.getHitRect(scrollBounds);
                // Once the video container has scrolled fully out of view the video is paused.
                // Scrolling it back does not resume playback.
                if (!gqp_goods_shop_video.getLocalVisibleRect(scrollBounds) // 在scrollview 不可见
                        && mGoodsVideoView != null) {

                    mGoodsVideoView.pauseVideo();
                }
			}
		});

		qgp_goods_shop_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
			public void onPageSelected(int position) {
				if(carouselResDtos.size()!=0){
					// Maps the pager position onto an indicator index. With 3 banners, position 7
					// gives 7 % 3 = 1, the second bar.
					int p = position % carouselResDtos.size();
					qgp_goods_shop_indicator.getChildAt(lastPosition).setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));
					qgp_goods_shop_indicator.getChildAt(p).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
					lastPosition = p;
				}
			}
						@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Every scroll movement, including a manual swipe, re-arms the 4-second
					// autoplay delay, so autoplay waits until the user stops swiping.
					if (carouselResDtos.size() > 1) {
						sendVPScrollMessage();
					}
			}

						@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		qgp_goods_shop_xrfv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
						@Override
			public void onRefresh() {
				super.onRefresh();
				// A refresh restarts paging from page 1 and clears the load-complete state. The
				// "more goods" link is hidden again until a short page shows it.
				pageNum = 1;
                isRefresh = true;
                qgp_goods_shop_xrfv.setLoadComplete(false);
				if(qgp_goods_shop_more_goodslist.getVisibility() == View.VISIBLE){
					qgp_goods_shop_more_goodslist.setVisibility(View.GONE);
				}
				initData();
			}
						@Override
			public void onLoadMore(boolean isSilence) {
				super.onLoadMore(isSilence);
                isRefresh = false;
                // The page number is advanced before the request. If the request fails, the goods
                // handler steps it back.
                pageNum++;
                controller.getCommodityDetails(shopId,pageNum);
			}
		});
		// Starts the first load once the listeners are attached, so the refresh and paging
		// callbacks are ready when results arrive.
		StartLoadData();
	}
   
	@Override
	public void onClick(View v) {
        if(v.getId() == R.id.iv_qgp_goods_shop_kefu){
			//店铺客服
            if (!ILoginService.getIntance().isUserLogin()){
                LoginActivity.startLogin(getActivity());
            }else{
                String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/chat/app/app_index.html?source=bjyj&chatInlet=";
                StringBuilder sb = new StringBuilder(URL);
                // Builds the chat URL from the service address with shopId as chatInlet, the
                // current user id as openId, and hideShare=1.
                String url = sb.append(shopId).append("&").append("openId=").append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();
                // The URL only opens when the web component is present. Otherwise a short toast
                // says the component is not integrated.
                if(Components.hasJHWeb()){
                    JHWebViewData jhWebViewData = new JHWebViewData(url, "店铺客服");
                    JHWebReflection.startJHWebview(getActivity(), jhWebViewData);
                }else{
                    BaseToastV.getInstance(getActivity()).showToastShort("没有集成相关组件");
                }
            }
		}else if(v.getId() == R.id.iv_qgp_goods_shop_totop){
			//滑至顶部
			qgp_goods_shop_xsv.smoothScrollTo(0, 0);
		}else if (v.getId() == R.id.rl_qgp_shop_live){
            // The live-list screen is looked up at run time. A null result means the live
            // component is absent, and a toast is shown instead.
            IGoodsLiveView externalView = (IGoodsLiveView) ImplerControl
                    .getInstance().getImpl("qgplivecomponent", "IGoodsLiveView", null);
            if(externalView != null){
                externalView.startLiveListActivity(getActivity(), appid);
            }else{
                BaseToastV.getInstance(getActivity()).showToastShort("不支持此功能！");
            }
        }else if(v.getId() == R.id.qgp_goods_shop_more_goodslist){
			//查看更多商品
            ViewPager viewPager = (ViewPager) ((QGPShopGoodsListActivity2) getActivity()).findViewById(R.id.vp_qgpshopgoods_act2);
            viewPager.setCurrentItem(1);
		}else if (v.getId() == R.id.rl_qgp_goods_shop_mobileagent){
            if (mMessageLists != null){
                // Marks every loaded message with flag "1", saves the list, and posts the message
                // count. This happens before the login check, so the red dot clears even when
                // login is still required.
                for (OrderMsgDTO dto : mMessageLists){
                    dto.setFlag("1");
                }
                MessageDao.getInstance().updataMsg(ContextDTO.getCurrentUserId(), mMessageLists);
                EventControler.getDefault().post(new CommunicateEvent(mMessageLists.size()));
            }
            iv_firstPage_mobileAgentRedDot.setVisibility(View.GONE);
            //移动坐席
            if (!ILoginService.getIntance().isUserLogin()){
                LoginActivity.startLogin(getActivity());
            }else{
                String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/newIndex.html?agentId=";
                StringBuilder sb = new StringBuilder(URL);
                // The mobile-agent page is opened with the current user id as agentId and sharing
                // hidden.
                String url = sb.append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();
                if(Components.hasJHWeb()){
                    JHWebViewData jhWebViewData = new JHWebViewData(url, "移动坐席");
                    JHWebReflection.startJHWebview(getActivity(), jhWebViewData);
                }else{
                    BaseToastV.getInstance(getActivity()).showToastShort("没有集成相关组件");
                }
            }
        }
	}
    /**
     * 设置店铺视频
     */
    public void setVideoUrl(String videoUrl, String showPic) {
        // Stores the URL and poster, then builds or hides the video area straight away, so the
        // views must already be found by getViews.
        this.videoUrl = videoUrl;
        this.showPic = showPic;
        getVideoView();

    }

    private void getVideoView() {
        // An empty URL hides the video container. Otherwise the video component is fetched and
        // fills that container, or a toast appears when no component is present.
        if (TextUtils.isEmpty(videoUrl)) {
            gqp_goods_shop_video.setVisibility(View.GONE);
        } else {
            mGoodsVideoView = (IGoodsVideoShowInterface) ImplerControl.getInstance()
                    .getImpl(GoodsVideoContants.QGPGOODSVIDEOCOMPONENT, "IGoodsVideoShowInterface", null);
            if (mGoodsVideoView != null) {
                gqp_goods_shop_video.setVisibility(View.VISIBLE);
                mGoodsVideoView.getVideoView(getActivity(), gqp_goods_shop_video, videoUrl, showPic);
            }else{
                Toast.makeText(mContext,"暂不支持视频功能",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 传递 播放位置
     */
    public void setPlayVideoPostition(long currentPlayPosition){
        // Passes a playback position on to the video component, and does nothing before a video
        // view exists.
        if(mGoodsVideoView != null){
            mGoodsVideoView.setCurrentPlayPosition(currentPlayPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mGoodsVideoView != null){
            mGoodsVideoView.pauseVideo();
        }

    }
    /**
     * 可见时开始轮播，不可见时暂停视频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the tab pauses the video. Showing it again restarts the carousel timer, which
        // stops rescheduling itself while the tab is hidden.
        if(!isVisibleToUser){
            if(mGoodsVideoView != null){
                mGoodsVideoView.pauseVideo();
            }
        }else{
            if (carouselResDtos.size() > 1) {
                sendVPScrollMessage();
            }
        }
    }


    //轮播
    private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0 && qgp_goods_shop_vp != null){
				// With no adapter or no pages there is nothing to rotate, and the chain stops
				// here.
				if(qgp_goods_shop_vp.getAdapter() == null || qgp_goods_shop_vp.getAdapter().getCount() == 0 ){
					return;
				}
                int currentPosition = qgp_goods_shop_vp.getCurrentItem();
                // Ticks that arrive while the tab is hidden neither move the pager nor reschedule,
                // so the chain ends until setUserVisibleHint or a page scroll starts it again.
                if(getUserVisibleHint()){ // 当前界面可见
                    // On the last page the pager wraps to page 0. With 3 pages, the order is 0, 1,
                    // 2, 0, and so on.
                    if (currentPosition == qgp_goods_shop_vp.getAdapter().getCount() - 1) {
                        qgp_goods_shop_vp.setCurrentItem(0);
                    } else {
                        qgp_goods_shop_vp.setCurrentItem(currentPosition + 1);
                    }
                    sendVPScrollMessage();
                }
			}
		}
	};

	//设置指示器
	private void setIndicator(int Counts) {
		qgp_goods_shop_indicator.setVisibility(View.VISIBLE);
		// Rebuilds the bars from scratch each time the carousel data arrives, so their count
		// matches carouselResDtos.
		qgp_goods_shop_indicator.removeAllViews();
		for (int i = 0; i < Counts; i++) {
			ImageView view = new ImageView(mContext);
			view.setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));
			// Each bar is 30 × 6 px, and every bar after the first gets a 20 px left gap.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 6);
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext,13),DensityUtil.dip2px(mContext,2));
			mLayoutParams.setMargins(DensityUtil.dip2px(mContext,12),0,0,0);
			if (i != 0) {
				layoutParams.leftMargin = 20;
			}
			qgp_goods_shop_indicator.addView(view, layoutParams);
		}
		if (Counts > 0) {
			qgp_goods_shop_indicator.getChildAt(0).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
		}
		// Resets the highlight index because bar 0 has just been highlighted, so the next
		// onPageSelected greys out the right bar.
		lastPosition = 0;
	}
    /**
     * 处理AppBarLayout展开状态
     */
    public void onEventMainThread(QGPShopGoodsListActivity2.ShopAppBarLayoutOpenStatus statu) {
        // When the app bar is fully open, the refresh view may intercept touches again so
        // pull-to-refresh works. In every other state it is kept from intercepting, so the outer
        // layout gets the gesture.
        switch (statu){
            case wholeOpen:
                qgp_goods_shop_xrfv.disallowInterceptTouchEvent(false);
                qgp_goods_shop_xrfv.setIs_jump_DownEvent(true);
                break;
            default:
                qgp_goods_shop_xrfv.disallowInterceptTouchEvent(true);
                break;
        }
    }
    //获取优惠券消息
    public void onEventMainThread(ShopGoodsCouponEvent event) {
        if (event.getTag() != null && event.getTag().equals(model)) {
            if (event.isSuccess()) {
                // Replaces the coupon list in place. The adapter is created once and only notified
                // after that.
                shopCoupons.clear();
                shopCoupons.addAll(model.getShopCouponResDto().getShopCoupons());
                if (myadapters == null) {
                    myadapters = new FirstPagerYHQadapters(getContext(), shopCoupons);
                    qgp_goods_shop_coupon_rv.setAdapter(myadapters);
                } else {
                    myadapters.notifyDataSetChanged();
                }
                // The click listener is set again on each result. A coupon's data is read from the
                // tag of the view that was tapped.
                myadapters.setOnClckListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopCouponResDto.ShopCoupon item = (ShopCouponResDto.ShopCoupon) v.getTag();
                        clickCoupon(item);
                    }
                });
                if (qgp_goods_shop_coupon_rv.getVisibility() != View.VISIBLE) {
                    qgp_goods_shop_coupon_rv.setVisibility(View.VISIBLE);
                }
            }else{
                // A failed coupon request hides the coupon row.
                qgp_goods_shop_coupon_rv.setVisibility(View.GONE);
            }
        }
    }
    //领取优惠券结果
    public void onEventMainThread(ShopGoodsGetCouponEvent event){
        if (event.getTag() != null && event.getTag().equals(model)) {
            // The loading dialog opened by getYouHuiQuan is closed whether the claim succeeds or
            // fails.
            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                QGPToast.getInstance(getActivity()).showToastShort("领取成功");
                //更新页面
                updateCoupon(event.getShopCoupon());
            } else {
                QGPToast.getInstance(getActivity()).showToastShort(event.getErrorMsg());
            }
        }
    }


    //获取轮播图片
    public void onEventMainThread(ShopGoodsCarouselsEvent event) {
        if (event.getTag() != null && event.getTag().equals(model)) {
            if (event.isSuccess()) {
                // Copies the new banners into the shared list, then rebuilds the indicator and
                // starts autoplay only when there are two or more banners.
                carouselResDtos.clear();
                carouselResDtos.addAll(model.getCarouselResDtos());
                if (myHeaderViewAdapter == null) {
                    myHeaderViewAdapter = new FirstPagerHeaderViewAdapter(getActivity(), carouselResDtos);
                    qgp_goods_shop_vp.setAdapter(myHeaderViewAdapter);
                } else {
                    myHeaderViewAdapter.notifyDataSetChanged();
                }
                setIndicator(carouselResDtos.size());
                if (carouselResDtos.size() > 1) {
                    sendVPScrollMessage();
                }
                if (qgp_goods_shop_vp.getVisibility() != View.VISIBLE) {
                    qgp_goods_shop_vp.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed banner request hides the pager.
                qgp_goods_shop_vp.setVisibility(View.GONE);
            }
        }
    }




    //延时发送轮播消息
    private void sendVPScrollMessage() {
        // Removing any pending tick first keeps at most one message 0 queued, so repeated calls
        // never speed up the rotation.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 4000);
    }
    /*
    移动坐席
     */
    public void onEventMainThread(MobileAgentResult result){
        if(result.getCode()==0 && result.isContent()) {
            isShowMobilegentView = true;
        }else{
            isShowMobilegentView = false;
        }
        // A negative result makes the entry INVISIBLE, which keeps its space, whereas getViews
        // starts it as GONE.
        rl_qgp_goods_shop_mobileagent.setVisibility(isShowMobilegentView ? View.VISIBLE
                : View.INVISIBLE);
    }
    /**
     * 处理商品详情列表
     */
    public void onEventMainThread(ShopCommodityDetailsEvent event) {
        if (event.getTag() != null && event.getTag().equals(model)) {
            if (event.isSuccess()) {
                // A refresh result replaces the list, and a load-more result is appended to it.
                if (isRefresh) {
                    mLists.clear();
                    qgp_goods_shop_xrfv.stopRefresh();
                }
                mLists.addAll(model.getShopCommodityDetailsResDto().getItems());
                qgp_goods_shop_goods_rv.setVisibility(View.VISIBLE);
                qgp_goods_shop_xrfv.stopLoadMore();
                // A page with fewer than 20 items is taken as the last one. For example, 15 items
                // stops further load-more and shows the "more goods" link.
                if (model.getShopCommodityDetailsResDto().getItems().size() < 20) {
                    qgp_goods_shop_xrfv.setLoadComplete(true);
                    qgp_goods_shop_more_goodslist.setVisibility(View.VISIBLE);
                }
                // The adapter is created on the first result with mLists. Later results change
                // mLists and only notify it.
                if(mGoodsListAdapter == null){
                    mGoodsListAdapter = new QGPShopGoodsListAdapter2(getActivity());
                    mGoodsListAdapter.setDatas(mLists);
                    qgp_goods_shop_goods_rv.setAdapter(mGoodsListAdapter);
                }else{
                    mGoodsListAdapter.notifyDataSetChanged();
                }
            } else {
                if (isRefresh) {
                    qgp_goods_shop_xrfv.stopRefresh();
                } else {
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again. A failed refresh leaves pageNum at 1.
                    pageNum--;
                    qgp_goods_shop_xrfv.stopLoadMore();
                    QGPToast.getInstance(getActivity()).showToastShort(event.getErrorMsg());
                }
                // The grid is hidden only when no goods at all are loaded. Earlier pages stay
                // visible after a failure.
                if(mLists.size() == 0){
                    qgp_goods_shop_goods_rv.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Goods shown in the grid, shared by the refresh, paging and adapter code.
     */
    private List<Items> mLists = new ArrayList<>();
    private void clickCoupon(ShopCouponResDto.ShopCoupon item){
        // Tapping a coupon while logged out opens login. Otherwise it claims only a non-null
        // coupon that is not already drawn.
        if(!ILoginService.getIntance().isUserLogin()){
            LoginActivity.startLogin(getActivity());
        }else if(item != null && !item.isDraw()){
            getYouHuiQuan(item);
        }

    }
    /**
     * 领取优惠券
     */
    private void getYouHuiQuan(ShopCouponResDto.ShopCoupon item) {
        // The dialog stays up until the ShopGoodsGetCouponEvent handler dismisses it.
        showLoaddingDialog();
        controller.getCoupons(item, shopId);
    }

    /**
     * 领取后更新控件值
     */
    private void updateCoupon(ShopCouponResDto.ShopCoupon goodsCouponCenterResDTO) {
        // Only the on-screen coupon cards are searched. Child i of the RecyclerView corresponds to
        // adapter position firstPosition + i.
        LinearLayoutManager manager = (LinearLayoutManager) qgp_goods_shop_coupon_rv.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        // This local shadows the indicator field of the same name. The field is left unchanged.
        int lastPosition = manager.findLastVisibleItemPosition();
        for (int i = 0; i <= lastPosition - firstPosition; i++) {
            View childView = qgp_goods_shop_coupon_rv.getChildAt(i);
            FirstPagerYHQadapters.ViewHolder viewHodler = (FirstPagerYHQadapters.ViewHolder) qgp_goods_shop_coupon_rv.getChildViewHolder(childView);
            ShopCouponResDto.ShopCoupon item = (ShopCouponResDto.ShopCoupon) viewHodler.qgp_goods_coupon_get.getTag();
            // The card whose coupon id matches the claimed coupon has its taken count raised by
            // one and is redrawn as claimed. The loop stops at the first match.
            if (goodsCouponCenterResDTO.getId().equals(item.getId())) {
                item.setTakenCount(item.getTakenCount() + 1);
                myadapters.showHasDrawView(viewHodler, item);
                return;
            }

        }
    }
    @Override
    public IBaseModel getIBaseModel() {
        // Creates the model instance that every event handler compares its event tag against.
        model = new QGPShopGoodsHomeModel();
        return model;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // The only place controller is assigned. Every data request in this fragment depends on
        // it.
        controller = new QGPShopNewHomeController(mContext);
        return controller;
    }

    @Override
	public void onDestroy() {
        super.onDestroy();
        // Drops every queued carousel tick so that no tick reaches the pager after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if(mGoodsVideoView != null){
            mGoodsVideoView.destroyVideo();
        }
    }

}
