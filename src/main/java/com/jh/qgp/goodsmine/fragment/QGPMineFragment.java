/*
 * Drives the user's account screen: it shows profile data, balances, order and collection counts,
 * parcel tracking, promotion goods and a row of service shortcuts, and links each area to a web
 * page or activity. getViews binds the layout into fields; setViews, setListeners and the event
 * handlers all use those fields. updateData asks mControl for logistics, card balances, order and
 * collection counts, the family account switch and promotions. Each result comes back as an object
 * passed to an onEventMainThread overload, which reads it or mModel and fills the views. cardDto,
 * infoLists, mpromotionLists and logisticsInfoList hold the latest results so the click handlers
 * can read them later.
 */
package com.jh.qgp.goodsmine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsmine.activity.MyMessageTypeActivity;
import com.jh.qgp.goodsmine.activity.QGPMyFamilyAccountActivity;
import com.jh.qgp.goodsmine.activity.QGPMyServiceActivity;
import com.jh.qgp.goodsmine.activity.QGPSettingActivity;
import com.jh.qgp.goodsmine.activity.QGPYiJieDianDiActivity;
import com.jh.qgp.goodsmine.adapter.QGPMineMyServiceAdapter;
import com.jh.qgp.goodsmine.adapter.QGPYiJieRecommendGoodsAdapter;
import com.jh.qgp.goodsmine.control.QGPMineFragmentControl;
import com.jh.qgp.goodsmine.dto.MyFamilyAccountSwitchResp;
import com.jh.qgp.goodsmine.dto.user.CardPackageEventDto;
import com.jh.qgp.goodsmine.dto.user.CardPackageRespDto;
import com.jh.qgp.goodsmine.dto.user.NewPromotionData;
import com.jh.qgp.goodsmine.dto.user.NewPromotionInfo;
import com.jh.qgp.goodsmine.dto.user.NewPromotionResp;
import com.jh.qgp.goodsmine.dto.user.UserLogisticsInfo;
import com.jh.qgp.goodsmine.dto.user.UserLogisticsInfoResp;
import com.jh.qgp.goodsmine.dto.user.UserLogisticsInfoResp_Data;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.menu.MenuConfigLoader;
import com.jh.qgp.goodsmine.model.QGPMineFragmentModel;
import com.jh.qgp.goodsmine.view.LooperLayout;
import com.jh.qgp.goodsmine.view.ObservableScrollView;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.DensityUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.PlacerTemplateInterface.event.GoHomeEvent;
import com.pelmedor.commonlib.R;

import contants.ElectronicWalletComponent;

import interfaces.IGoToElectronicWalletView_mine;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment behind the account screen. It also acts as the single click listener for its tiles:
 * onClick dispatches on the view id.
 */
public class QGPMineFragment extends BaseQGPFragment implements View.OnClickListener {
	/**界面布局*/
	private View view;
	/**服务列表*/
	private RecyclerView rv_qgp_mine_fragment_myservice;
	/**
	 * 越界种草商品列表
	 */
	private GridView gv_qgp_mine_fragment_yijieGoodsImg;
	
	/**我的服务模块*/
	private RelativeLayout rl_qgp_mine_fragment_myservice;
	/**用户登录信息*/
	private BasicUserInfo user;

    /**
     * Value text of the optional fifth balance tile, filled only when the card package list has
     * more than four entries.
     */
    private TextView tv_qgp_mine_fragment_property5;
	private LinearLayout ll_qgp_mine_fragment_property5Content;
	private TextView tv_qgp_mine_fragment_property5Unit;
	private TextView tv_qgp_mine_fragment_property5Text;

	/**
	 * Unit label for the balance at index 3 of the card package list.
	 */
	private TextView tv_qgp_mine_fragment_yijiebiUnit;

	/**
	 * Current user id, read in setViews and refreshed in updateData before each round of requests,
	 * and used to build the member-code URL.
	 */
	private String userid;
	/**会员码*/
	private LinearLayout ll_qgp_mine_fragment_vipcodes;
	/**兑换包*/
	private RelativeLayout rl_qgp_mine_fragment_changepackageContent;
	/**积分*/
	private LinearLayout ll_qgp_mine_fragment_jifenContent;
	/**优惠券*/
	private LinearLayout ll_qgp_mine_fragment_cardquanContent;
	/**易捷币内容*/
	private LinearLayout ll_qgp_mine_fragment_yijiebiContent;
	/**设置*/
	private LinearLayout ll_qgp_mine_fragment_setting;
	/**个人信息*/
	private RelativeLayout ll_qgp_mine_fragment_myinfo;
	/**
	 * Observer attached to the user info cache. It updates user and redraws the header when the
	 * cached profile changes or is cleared.
	 */
	private CacheObjectObserver basicUserinfoObserver;
	/**用户名*/
	private TextView tv_gqp_mine_fragment_username;
	/**用户头像*/
	private ImageView iv_gqp_mine_fragment_userhead;
	/**标题布局*/
	private RelativeLayout rl_qgp_mine_fragment_title;
	/**物流信息*/
	private LooperLayout ll_qgp_mine_fragment_logistics;
	/**物流详情信息*/
	private List<UserLogisticsInfo> logisticsInfoList;
	/**
	 * Tile that opens the full order list page after a login check.
	 */
	private RelativeLayout  rl_qgp_mine_fragment_allOrder;
	/**
	 * 待支付
	 */
	private RelativeLayout rl_qgp_mine_fragment_waitpaying;
	/**
	 * Badge that shows the count of orders awaiting payment. setformatInfoCount hides it at zero;
	 * the three badges below work the same way.
	 */
	private TextView tv_qgp_mine_fragment_waitpaying;
	/**
	 * 待发货
	 */
	private RelativeLayout rl_qgp_mine_fragment_waitdelivergoods;
	private TextView tv_qgp_mine_fragment_waitdelivergoods;
	/**
	 * 待收货
	 */
	private RelativeLayout rl_qgp_mine_fragment_waitReceivegoods;
	private TextView tv_qgp_mine_fragment_waitReceivegoods;
	/**
	 * 退/换货
	 */
	private RelativeLayout rl_qgp_mine_fragment_changerefund;
	private TextView tv_qgp_mine_fragment_changerefund;
	
	/**
	 * 标题布局
	 */
	private RelativeLayout rl_qgp_mine_fragment_yijietitle;
	
	/**
	 * 易捷币
	 */
	private TextView tv_qgp_mine_fragment_yijiebi;
	/**
	 * 优惠券
	 */
	private TextView tv_qgp_mine_fragment_cardquan;
	/**
	 * 兑换包
	 */
	private TextView tv_qgp_mine_fragment_Changepackage;

	/**
	 * Unit label for the balance at index 0 of the card package list.
	 */
	private TextView tv_qgp_mine_fragment_ChangepackageUnit;

	private TextView tv_qgp_mine_fragment_cardquanUnit;


	/**
	 * 积分
	 */
	private TextView tv_qgp_mine_fragment_jifen;
	/**
	 * Refresh gate. onPause sets it to true, and onResume or onHiddenChanged clears it when they
	 * trigger updateData, so each return from a pause refreshes once.
	 */
	private boolean isFirstLoadData = true;
	/**
	 * 重新显示次数
	 */
	private int hidden_count = 0;
	/**
	 * Controller that issues the network requests. It is created in getIBaseController and must
	 * exist before updateData runs.
	 */
	private QGPMineFragmentControl mControl;
	/**
	 * Model that holds the parsed responses read by the event handlers and by getNetUrl in
	 * onClick. It is created in getIBaseModel.
	 */
	private QGPMineFragmentModel mModel;
	/**
	 * 商品收藏
	 */
	private TextView tv_qgp_mine_goodsCollect;
	/**
	 * 店铺收藏
	 */
	private TextView tv_qgp_mine_storesCollect;
	/**
	 * 浏览记录
	 */
	private TextView tv_qgp_mine_browseHistory;
	
	/**
	 * 商品收藏数目
	 */
	private TextView tv_qgp_mine_goodsCollectCount;
	/**
	 * 店铺收藏数目
	 */
	private TextView tv_qgp_mine_shopCollectCount;
	/**
	 * 浏览记录数目
	 */
	private TextView tv_qgp_mine_browseHistoryCount;
	/**
	 * 易捷推广
	 */
	private LinearLayout qgp_mine_fragment_yijie;

	/**
	 * Latest card package result. It starts as a fresh instance, so balance tiles clicked before
	 * any response read a real object instead of null.
	 */
	private CardPackageEventDto cardDto = new CardPackageEventDto();
	
	private List<String> tips;

	/**
	 * 消息盒子的红点
	 */
	private View v_iv_qgp_goods_mine_hasInfoTag;

	/**
	 * Fuel icon. A click on it is routed to onClick, which does nothing for it.
	 */
	private ImageView qgp_mine_fuel_iv;

	/**
	 * Scroll view whose offset drives the fade of the title bar in setListeners.
	 */
	private ObservableScrollView sv_qgp_fragment_mine;

	/**
	 * Thin line under the title bar. setTitleStyle colours it only when the bar is fully opaque.
	 */
	private View v_qgp_mine_fragment_title;

	/**
	 * 越界推荐适配器
	 */
	private QGPYiJieRecommendGoodsAdapter qgpyijieGoodsItemAdapter;
	
	/**
	 * 品推商品实体类
	 */
	private NewPromotionInfo infoLists;
	
	/**
	 * 品推商品集合
	 */
	private List<NewPromotionData> mpromotionLists = new ArrayList<NewPromotionData>();

	/**
	 * Application id, read once in setViews and sent with most requests.
	 */
	private String appid;

	/**用户家宽标识*/
	private TextView iv_gqp_mine_fragment_familyAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout attributes are not resolved against
		// the container, and the view is not attached here.
		view = inflater.inflate(R.layout.qgp_fragment_mine_layout, null);
		return view;
	}

	@Override
	public void getViews() {
		// Every field looked up here is used later without a null check, so each id must exist in
		// qgp_fragment_mine_layout.
		tv_qgp_mine_fragment_property5 = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_property5);
		tv_qgp_mine_fragment_property5Text = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_property5Text);
		tv_qgp_mine_fragment_property5Unit = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_property5Unit);
		tv_qgp_mine_fragment_yijiebiUnit = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_yijiebiUnit);
		tv_qgp_mine_fragment_ChangepackageUnit = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_ChangepackageUnit);
		tv_qgp_mine_fragment_cardquanUnit = (TextView) view.findViewById(R.id.tv_qgp_mine_fragment_cardquanUnit);


		v_iv_qgp_goods_mine_hasInfoTag = view.findViewById(R.id.v_iv_qgp_goods_mine_hasInfoTag);
		
		tv_qgp_mine_goodsCollect = (TextView)view.findViewById(R.id.tv_qgp_mine_goodsCollect);
		tv_qgp_mine_storesCollect = (TextView)view.findViewById(R.id.tv_qgp_mine_storesCollect);
		tv_qgp_mine_browseHistory = (TextView)view.findViewById(R.id.tv_qgp_mine_browseHistory);
		rl_qgp_mine_fragment_yijietitle = (RelativeLayout) view.findViewById(R.id.rl_qgp_mine_fragment_yijietitle);
		
		rl_qgp_mine_fragment_allOrder = (RelativeLayout) view.findViewById(R.id.rl_qgp_mine_fragment_allOrder);
		
		tv_qgp_mine_fragment_Changepackage = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_Changepackage);
		tv_qgp_mine_fragment_jifen = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_jifen);
		tv_qgp_mine_fragment_cardquan = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_cardquan);
		tv_qgp_mine_fragment_yijiebi = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_yijiebi);
		
		v_qgp_mine_fragment_title = view.findViewById(R.id.v_qgp_mine_fragment_title);

		sv_qgp_fragment_mine = (ObservableScrollView) view.findViewById(R.id.sv_qgp_fragment_mine);
		
		rl_qgp_mine_fragment_title = (RelativeLayout)view.
				findViewById(R.id.rl_qgp_mine_fragment_title);
		gv_qgp_mine_fragment_yijieGoodsImg = (GridView)view.findViewById(
				R.id.gv_qgp_mine_fragment_yijieGoodsImg);
		ll_qgp_mine_fragment_yijiebiContent = (LinearLayout) view.
				findViewById(R.id.ll_qgp_mine_fragment_yijiebiContent);
		ll_qgp_mine_fragment_cardquanContent = (LinearLayout) view.
				findViewById(R.id.ll_qgp_mine_fragment_cardquanContent);
		ll_qgp_mine_fragment_jifenContent = (LinearLayout) view.
				findViewById(R.id.ll_qgp_mine_fragment_jifenContent);
		rl_qgp_mine_fragment_changepackageContent = (RelativeLayout) view.
				findViewById(R.id.rl_qgp_mine_fragment_changepackageContent);
		ll_qgp_mine_fragment_property5Content = (LinearLayout) view.
				findViewById(R.id.ll_qgp_mine_fragment_property5Content);
		// The fifth balance tile starts hidden. Only the CardPackageEventDto handler reveals it,
		// when the list has a fifth entry.
		ll_qgp_mine_fragment_property5Content.setVisibility(View.GONE);

		ll_qgp_mine_fragment_setting = (LinearLayout)view.findViewById(R.id.ll_qgp_mine_fragment_setting);

		ll_qgp_mine_fragment_myinfo = (RelativeLayout)view.findViewById(R.id.ll_qgp_mine_fragment_myinfo);
		/** 会员码*/
		ll_qgp_mine_fragment_vipcodes = (LinearLayout)view.findViewById(R.id.ll_qgp_mine_fragment_vipcodes);
		/** 用户名*/
		tv_gqp_mine_fragment_username = (TextView)view.findViewById(R.id.tv_gqp_mine_fragment_username);
		iv_gqp_mine_fragment_familyAccount=(TextView) view.findViewById(R.id.iv_gqp_mine_fragment_familyAccount);
		// Starts hidden. It is shown only when a MyFamilyAccountSwitchResp reports that kinship is
		// enabled.
		iv_gqp_mine_fragment_familyAccount.setVisibility(View.GONE);
		/** 用户图标*/
		iv_gqp_mine_fragment_userhead = (ImageView) view.findViewById(R.id.iv_gqp_mine_fragment_userhead);
		/** 物流文本滚动显示*/
		ll_qgp_mine_fragment_logistics = (LooperLayout) view.findViewById(R.id.ll_qgp_mine_fragment_logistics);
		/** 我的服务*/
		rl_qgp_mine_fragment_myservice = (RelativeLayout) view.findViewById(R.id.rl_qgp_mine_fragment_myservice);
		rv_qgp_mine_fragment_myservice = (RecyclerView)view.findViewById(R.id.rv_qgp_mine_fragment_myservice);

		tv_qgp_mine_fragment_waitpaying = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_waitpaying);
		tv_qgp_mine_fragment_waitdelivergoods = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_waitdelivergoods);
		tv_qgp_mine_fragment_waitReceivegoods = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_waitReceivegoods);
		tv_qgp_mine_fragment_changerefund = (TextView)view.findViewById(R.id.tv_qgp_mine_fragment_changerefund);
		rl_qgp_mine_fragment_waitpaying = (RelativeLayout)view.findViewById(R.id.rl_qgp_mine_fragment_waitpaying);
		rl_qgp_mine_fragment_waitdelivergoods = (RelativeLayout)view.findViewById(R.id.rl_qgp_mine_fragment_waitdelivergoods);
		rl_qgp_mine_fragment_waitReceivegoods = (RelativeLayout)view.findViewById(R.id.rl_qgp_mine_fragment_waitReceivegoods);
		rl_qgp_mine_fragment_changerefund = (RelativeLayout)view.findViewById(R.id.rl_qgp_mine_fragment_changerefund);
		
		tv_qgp_mine_goodsCollectCount = (TextView)view.findViewById(R.id.tv_qgp_mine_goodsCollectCount);
		tv_qgp_mine_shopCollectCount = (TextView)view.findViewById(R.id.tv_qgp_mine_shopCollectCount);
		tv_qgp_mine_browseHistoryCount = (TextView)view.findViewById(R.id.tv_qgp_mine_browseHistoryCount);
		rl_qgp_mine_fragment_yijietitle =(RelativeLayout) view.findViewById(R.id.rl_qgp_mine_fragment_yijietitle);
		qgp_mine_fragment_yijie = (LinearLayout) view.findViewById(R.id.qgp_mine_fragment_yijie);

		qgp_mine_fuel_iv = (ImageView) view.findViewById(R.id.qgp_mine_fuel_iv);
	}

	@SuppressLint("NewApi")
	@Override
	public void setViews() {
		// Ids are read before updateData runs, so the first round of requests has a user and app
		// id.
		userid = ContextDTO.getCurrentUserId();
		appid = AppSystem.getInstance().getAppId();
		Log.i("userId", "" + userid);
		// The observer is attached first so that user holds the cached profile before
		// displayUserInfosData reads it.
		initUserInfo();
        displayUserInfosData();

		// Service shortcuts come from MenuConfigLoader. Only the leading entries are copied into
		// menuItems for the grid.
		List<SonMenuItem> sonMenuItems = MenuConfigLoader.getAllItems(getContext());
        List<SonMenuItem> menuItems = new ArrayList<>();
        // 最多显示前4个服务入口
        int item_size =sonMenuItems.size()<=4?sonMenuItems.size():4;
        // For example, with 7 configured items item_size is 4, so items 0 to 3 fill a single row
        // of 4 columns. With 2 items, 2 columns are used.
        for (int i=0;i<item_size;i++)
          menuItems.add(sonMenuItems.get(i));
		// GridLayoutManager needs a span count of at least 1, so an empty menu list still gets 1
		// column here.
		rv_qgp_mine_fragment_myservice.setLayoutManager(new GridLayoutManager(getContext(),Math.max(1, item_size)));
		// The grid's size does not depend on its adapter contents, which lets RecyclerView skip
		// remeasuring itself when items change.
		rv_qgp_mine_fragment_myservice.setHasFixedSize(true);
        rv_qgp_mine_fragment_myservice.setAdapter(new QGPMineMyServiceAdapter(getContext(),menuItems));
	}
	
	/**
	 * 监听用户信息
	 */
	private void initUserInfo() {

		// The callback runs when the cache state changes. The error callback is left empty, so
		// failures leave the header as it was.
		basicUserinfoObserver = new CacheObjectObserver() {

			@Override
			public void update(CacheState cacheState) {
				// CHANGEED re-reads the profile from the controller and CLEAR drops it. Any other
				// state keeps the current user, but the header is still redrawn.
				if (cacheState == CacheState.CHANGEED)
					user = UserInfoController.getDefault().getBasicUserInfo();
				else if (cacheState == CacheState.CLEAR)
					user = null;

				displayUserInfosData();
			}

			@Override
			public void error(String errorMessage) {

			}
		};
		// Returns the profile cached now, which may be null, and registers the observer for later
		// changes.
		user = UserInfoController.getDefault().getBaseAndAttachObserver(basicUserinfoObserver);
	}
	
	/**
	 * 显示用户数据
	 */
	private void displayUserInfosData() {
		// Three outcomes: logged in with a profile shows the name and head icon, logged in without
		// one shows an empty name, and logged out shows "未登录". The last two use the default head
		// image.
		if (ILoginService.getIntance().isUserLogin()) {
			if(user != null) {
				user.getDescription();
					String name = user.getName();
					if (!TextUtils.isEmpty(name)) {
						tv_gqp_mine_fragment_username.setText(name);
					} else {
						tv_gqp_mine_fragment_username.setText("");
					}
					user.getGender();
					String picName = user.getHeadIcon();
					if (!TextUtils.isEmpty(picName)) {
						// Loads the head icon at 100 by 100 with userheaddefault as placeholder.
						// An empty icon name falls back to the same drawable directly.
						ImageLoader.load(getActivity(), iv_gqp_mine_fragment_userhead, picName, R.drawable.userheaddefault,100,100);

					} else {
						iv_gqp_mine_fragment_userhead.setImageResource(R.drawable.userheaddefault);
					}
			} else {
				/** 设置默认空数据*/
				setUserinfor("");
			}
		} else {
			/** 设置未登录数据*/
			setUserinfor("未登录");
		}
	}

	/**
	 * Shared reset for the header: the given name with the default head image.
	 */
	private void setUserinfor(String name) {
		tv_gqp_mine_fragment_username.setText(name);
		iv_gqp_mine_fragment_userhead.setImageResource(R.drawable.userheaddefault);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A logged-out user triggers a GoHomeEvent. The method still continues, but updateData
		// sends no requests while nobody is logged in.
		if(!ILoginService.getIntance().isUserLogin()) {
			EventControler.getDefault().post(new GoHomeEvent());
		}
		// Refresh only when the gate is open, which is the first resume or any resume after
		// onPause.
		if(isFirstLoadData) {
			isFirstLoadData = false;
			updateData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reopens the gate so the next onResume refreshes.
		isFirstLoadData = true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only showing matters, not hiding. For example, the first show (count 1) refreshes only
		// if the gate is still open, and every show from the second onward refreshes anyway.
		if(!hidden) {
			hidden_count++;
			if(isFirstLoadData ||  (hidden_count > 1)) {
				isFirstLoadData = false;
				updateData();
			}
		}
	}

	public void updateData() {
		// Does nothing when logged out. Otherwise the five controller calls start requests whose
		// results arrive in the onEventMainThread handlers below.
		if(ILoginService.getIntance().isUserLogin()) {
			userid = ContextDTO.getCurrentUserId();
			mControl.getUserLogisticsInfo(userid,appid);
			mControl.getCardPackageInfoByNet(userid,appid);
			mControl.getOrderWithCollectInfo();
			mControl.getIsOpenFamilyAccountSwitch(appid);
			mControl.getGetYJDianDiInfo(appid,userid);
			// The red dot on the message box comes from local storage right away. It is visible
			// only when the returned message list is not empty.
			List<OrderMsgDTO> msgLists = MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(), "0");
			v_iv_qgp_goods_mine_hasInfoTag.setVisibility(DataUtils.isListEmpty(msgLists) ? View.GONE : View.VISIBLE);
		} 
	}


	/**
	 * 消息记录红点
	 */
	public void onEventMainThread(QGPYJBottomViewRedDtoEvent event) {
		// The unread dot from this event is honoured only when the qgpyijiecomponent component is
		// present. A null event is ignored.
		if (Components.hasComponent("qgpyijiecomponent")) {
			if (event != null) {
				v_iv_qgp_goods_mine_hasInfoTag.setVisibility(event.isHasMsgUnRed() ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Shows the family account badge only when the response reports kinship as enabled. Clicking
	 * the badge opens QGPMyFamilyAccountActivity.
	 */
	public void onEventMainThread(MyFamilyAccountSwitchResp event){
		if(event!=null){
			iv_gqp_mine_fragment_familyAccount.setVisibility(event.isKinshipEnabled()?View.VISIBLE:View.GONE);
		}
	}

	@Override
	public void setListeners() {
		// Each tip in the looping logistics view opens that order's detail page.
		ll_qgp_mine_fragment_logistics.setItemClickListener(new LooperLayout.OnItemClickListener() {
			@Override
			public void onClick(int pos) {
				// pos indexes logisticsInfoList, which is the same list handed to setTipList in
				// the UserLogisticsInfoResp handler, so positions line up.
				UserLogisticsInfo info = logisticsInfoList.get(pos);
                String id = info.getCommodityOrderId();
                // The detail URL carries the order id, the current user id and the app id as query
                // parameters.
                String url=HttpUtils.getUrlBaseBtp()+"Mobile/MyOrderDetail?orderId="+id+"&userId="+ ContextDTO.getCurrentUserId()+"&appId="+ AppSystem.getInstance().getAppId()+"&SrcType=40&ProductType=appcjzy";
                GoToWebviewUtil.goToWebview(getContext(),url,"我的订单");
			}
		});
		sv_qgp_fragment_mine.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x,
										int y, int oldx, int oldy) {
				// ratio is the scroll offset divided by 150dp in pixels, clamped to 0..1. For
				// example, at 150dp equal to 300px, a scrollY of 150 gives 0.5 and a scrollY of
				// 450 is clamped to 1.
				float scrolly = (float)scrollView.getScrollY();
				float bgheight =  (float)DensityUtil.dip2px(getContext(), 150);
				float ratio = (float)(scrolly / bgheight);
				if(ratio > 1.0f) {
					ratio = 1;
				} else if(ratio < 0.0f) {
					ratio = 0;
				}
				
				// blendARGB moves from fully transparent (0) to opaque white as ratio goes from 0
				// to 1, fading the bar in with the scroll.
				rl_qgp_mine_fragment_title.setBackgroundColor(ColorUtils.blendARGB(0, 0xffffffff, ratio));
				
				// Each title button switches between its light and dark icon at the halfway point,
				// as decided in setTitleStyle.
				setTitleStyle(ll_qgp_mine_fragment_setting, ratio,R.drawable.qgp_mine_fragment_setting,R.drawable.qgp_mine_fragment_setting2);
				setTitleStyle(ll_qgp_mine_fragment_myinfo, ratio, R.drawable.qgp_mine_fragment_info, R.drawable.qgp_mine_fragment_info2);
				setTitleStyle(ll_qgp_mine_fragment_vipcodes, ratio, R.drawable.qgp_mine_fragment_vipcode, R.drawable.qgp_mine_fragment_vipcode2);
			}
		});
		rl_qgp_mine_fragment_myservice.setOnClickListener(this);
		ll_qgp_mine_fragment_vipcodes.setOnClickListener(this);
		ll_qgp_mine_fragment_myinfo.setOnClickListener(this);
		ll_qgp_mine_fragment_setting.setOnClickListener(this);
		rl_qgp_mine_fragment_changepackageContent.setOnClickListener(this);
		ll_qgp_mine_fragment_jifenContent.setOnClickListener(this);
		ll_qgp_mine_fragment_cardquanContent.setOnClickListener(this);
		ll_qgp_mine_fragment_yijiebiContent.setOnClickListener(this);
        ll_qgp_mine_fragment_property5Content.setOnClickListener(this);
		rl_qgp_mine_fragment_allOrder.setOnClickListener(this);
		rl_qgp_mine_fragment_yijietitle.setOnClickListener(this);

		rl_qgp_mine_fragment_yijietitle.setOnClickListener(this);
		tv_qgp_mine_goodsCollect.setOnClickListener(this);
		tv_qgp_mine_storesCollect.setOnClickListener(this);



		rl_qgp_mine_fragment_waitpaying.setOnClickListener(this);
		rl_qgp_mine_fragment_waitdelivergoods.setOnClickListener(this);
		rl_qgp_mine_fragment_waitReceivegoods.setOnClickListener(this);
		rl_qgp_mine_fragment_changerefund.setOnClickListener(this);
		tv_qgp_mine_browseHistory.setOnClickListener(this);

		qgp_mine_fuel_iv.setOnClickListener(this);
		iv_gqp_mine_fragment_familyAccount.setOnClickListener(this);
	}

	/***** 设置标题栏样式 ***********/
	private void setTitleStyle(ViewGroup viewGroup, float ratio, int default_iconid, int black_iconid) {
		// The group must hold an ImageView at child 0 and a TextView at child 1, or these casts
		// throw.
		ImageView iv_setting = (ImageView)viewGroup.getChildAt(0);
		TextView tv_setting = (TextView) viewGroup.getChildAt(1);
		// Above half opacity the icon and text turn dark so they stay readable on the whitening
		// bar. At 0.5 or below they stay white.
		if (ratio > 0.5) {
			iv_setting.setImageResource(black_iconid);
			tv_setting.setTextColor(Color.BLACK);
		} else {
			iv_setting.setImageResource(default_iconid);
			tv_setting.setTextColor(Color.WHITE);
		}
		// The divider appears only at exactly 1, which the clamp in the scroll listener produces
		// once the offset reaches 150dp.
		if (ratio == 1) {
			v_qgp_mine_fragment_title.setBackgroundColor(Color.parseColor("#e2e6ef"));
		}else {
			v_qgp_mine_fragment_title.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	
	@Override
	public void onClick(View v) {
			int vId = v.getId();
			// One branch per clickable id. Ids without a branch are ignored.
			if (vId == R.id.rl_qgp_mine_fragment_myservice) {
				startActivity(new Intent(getActivity(), QGPMyServiceActivity.class));
			} else if (vId == R.id.iv_gqp_mine_fragment_userhead) {
				if (ILoginService.getIntance().isUserLogin()) {
					// When logged in but no profile is cached yet, the observer is attached again
					// to request it and a short toast tells the user it is loading.
					if (user == null) {
						UserInfoController.getDefault().getBaseAndAttachObserver(basicUserinfoObserver);
						String message = "用户信息正在获取中...";
						BaseToastV.getInstance(getActivity()).showToastShort(message);
					}
				} else {
					LoginActivity.startLogin(getActivity());
				}

			} else if (vId == R.id.ll_qgp_mine_fragment_vipcodes) {
				if (ILoginService.getIntance().isUserLogin()) {
					AddressConfig addressConfig = AddressConfig.getInstance();
					// The member-code URL uses the userid field, so it reflects the id read by the
					// most recent setViews or updateData.
					String code_url = addressConfig.getAddress("YJBAddress")
							+ "Mobile/MyMembersCard?userId=" + userid;
					// The web view starter is looked up by component name. If it is null, nothing
					// opens.
					IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(
							JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
					if (jhWebViewActivity != null) {
						JHWebViewData jhWebViewData = new JHWebViewData(code_url, "会员码");
						jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData, false);
					}

				} else {
					LoginActivity.startLogin(getContext());
				}
			} else if (vId == R.id.iv_gqp_mine_fragment_familyAccount) {
				startActivity(new Intent(getActivity(), QGPMyFamilyAccountActivity.class));
			} else if (vId == R.id.ll_qgp_mine_fragment_myinfo) {
				Intent intent = new Intent(getActivity(), MyMessageTypeActivity.class);
				startActivity(intent);
			} else if (vId == R.id.ll_qgp_mine_fragment_setting) {//setting
				Intent intent = new Intent(getActivity(), QGPSettingActivity.class);
				startActivity(intent);
			} else if (vId == R.id.rl_qgp_mine_fragment_changepackageContent) {//兑换包
				if (ILoginService.getIntance().isUserLogin()) {
					// Until a successful card package response arrives, a click only toasts the
					// message held in cardDto. The same rule applies to the coupon and coin tiles.
					if (!cardDto.isIs_success()){
						android.widget.Toast.makeText(getContext(), cardDto.getMsg(), Toast.LENGTH_SHORT).show();
					}else{
						String url = AddressConfig.getInstance().getAddress(
								"YJBAddress")
								+ "Mobile/MyYouKaMoney?jhParams=[userId|sessionId|orgId|appId|changeOrg"
								+ "|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android";
						// A URL from the model replaces the default address when present. Index 0
						// is the position the CardPackageEventDto handler reads for this tile,
						// just as 2 and 3 are used for the coupon and coin tiles below.
						String netUrl = mModel.getNetUrl(0);
						if(netUrl != null) {
							url = netUrl;
						}
						IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
								.getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
						if (jhWebViewActivity != null) {
							jhWebViewActivity
									.startJHWebViewActivity(getContext(),
											new JHWebViewData(url,
													"我的兑换包"), false);
						} else {
							System.err.println("start jhwebactivity error");
						}
					}
				} else {
					LoginActivity.startLogin(getContext());
				}
			} else if (vId == R.id.ll_qgp_mine_fragment_jifenContent) {//积分
				if (ILoginService.getIntance().isUserLogin()) {
					try {
						// The points page is reached through reflection: load the class by name,
						// look up viewActivity(Context), build an instance with the no-arg
						// constructor and call it with the activity.
						Class<?> clazz = Class.forName("com.jh.thirdpart.washcar.JinFenDuiHuanInterfaceImpl");
						Method viewActivity = clazz.getDeclaredMethod("viewActivity",Context.class);
						Object jifenz = clazz.newInstance();
						viewActivity.invoke(jifenz,getActivity());
					}catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
							IllegalArgumentException | InvocationTargetException | java.lang.InstantiationException e) {
						// Any failure in that reflective chain ends up here and shows a "不支持此功能!"
						// toast instead of crashing.
						BaseToast.getInstance(getContext(), "不支持此功能!").show();
					}
				} else {
					LoginActivity.startLogin(getContext());
				}
			} else if (vId == R.id.ll_qgp_mine_fragment_cardquanContent) {//优惠券
				if (ILoginService.getIntance().isUserLogin()) {
					if (!cardDto.isIs_success()){
						android.widget.Toast.makeText(getContext(), cardDto.getMsg(), Toast.LENGTH_SHORT).show();
					}else{
						String url = AddressConfig.getInstance().getAddress("COUPONAddress")
								+ "CouponList/MyCoupon?SrcType=36&producttype=appcjzy&source=internal&type=tuwen&jhParams=[userId|appId|sessionId]&jhWebView=1";
						String netUrl = mModel.getNetUrl(2);
						if(netUrl != null) {
							url = netUrl;
						}
						IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
								.getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
						JHWebViewData jhWebViewData = new JHWebViewData(url, "优惠/卡券");
						if (jhWebViewActivity != null) {
							jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData, false);
						} else {
							System.err.println("start jhwebactivity error");
						}
					}
				} else {
					LoginActivity.startLogin(getContext());
				}
			} else if (vId == R.id.ll_qgp_mine_fragment_yijiebiContent) {//易捷币
				if (ILoginService.getIntance().isUserLogin()) {
					if (!cardDto.isIs_success()){
						android.widget.Toast.makeText(getContext(), cardDto.getMsg(), Toast.LENGTH_SHORT).show();
					}else{
						String url = AddressConfig.getInstance().getAddress("BTPAddress")
								+ "Mobile/MyYJBDetails?jhParams=[userId|sessionId|appId]&jhWebView=1&needLogin=1&os=android";
						String netUrl = mModel.getNetUrl(3);
						if(netUrl != null) {
							url = netUrl;
						}
						IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl
								.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity",
										null);
						if (jhWebViewActivity != null) {
							JHWebViewData jhWebViewData = new JHWebViewData(url, "我的易捷币");
							jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData, false);
						} else {
							System.err.println("start jhwebactivity error");
						}
					}
				} else {
					LoginActivity.startLogin(getContext());
				}
			} else  if (vId == R.id.ll_qgp_mine_fragment_property5Content) {//电子钱包
				// Opens the wallet view through the component lookup. There is no login check, and
				// a missing implementation is silently skipped.
				IGoToElectronicWalletView_mine iGoodsActiveView = (IGoToElectronicWalletView_mine) ImplerControl
                        .getInstance().getImpl(
                                ElectronicWalletComponent.QGPElectronicWalletComponent,
                                "IGoToElectronicWalletView_mine", null);
                if(iGoodsActiveView!=null){
                    iGoodsActiveView.viewActivity(getContext());
                }
			} else if (vId == R.id.rl_qgp_mine_fragment_allOrder) {//全部订单
				// checkLogin opens the login screen itself when it returns false, so this branch
				// needs no else.
				if (checkLogin(getContext())) {
					String url = AddressConfig.getInstance().getAddress("BTPAddress")
							+ "Mobile/MyOrderList?user=" + ILoginService.getIntance().getLoginUserId() + "&userId="
							+ ILoginService.getIntance().getLoginUserId() + "&sessionId="
							+ ContextDTO.getCurrentSessionId() + "&esAppId=" + AppSystem.getInstance().getAppId();
					IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
							.getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
					JHWebViewData jhWebViewData = new JHWebViewData(url, "我的订单");
					if (jhWebViewActivity != null) {
						jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData, false);
					} else {
						System.err.println("start jhwebactivity error");
					}
				}
			} else if (vId == R.id.rl_qgp_mine_fragment_yijietitle) {
				// With no promotion response yet, an empty list is sent, so QGPYiJieDianDiActivity
				// receives the infoLists extra in both cases.
				if(infoLists!=null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", (Serializable)infoLists.getItems());
					startActivity(mIntent);
				}else if(infoLists==null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", new ArrayList<NewPromotionData>());
					startActivity(mIntent);
				}
			}
			else if(vId == R.id.tv_qgp_mine_goodsCollect){
				if(infoLists!=null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", (Serializable)infoLists.getItems());
					// The three collection and history shortcuts open the same activity. They
					// differ only in currentTabIndexArg: 0, 1 and 2.
					mIntent.putExtra("currentTabIndexArg",0);
					startActivity(mIntent);
				}else if(infoLists==null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", new ArrayList<NewPromotionData>());
					mIntent.putExtra("currentTabIndexArg",0);
					startActivity(mIntent);
				}
			}else if(vId == R.id.tv_qgp_mine_storesCollect){
				if(infoLists!=null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", (Serializable)infoLists.getItems());
					mIntent.putExtra("currentTabIndexArg",1);
					startActivity(mIntent);
				}else if(infoLists==null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", new ArrayList<NewPromotionData>());
					mIntent.putExtra("currentTabIndexArg",1);
					startActivity(mIntent);
				}
			}else if(vId == R.id.tv_qgp_mine_browseHistory){
				if(infoLists!=null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", (Serializable)infoLists.getItems());
					mIntent.putExtra("currentTabIndexArg",2);
					startActivity(mIntent);
				}else if(infoLists==null){
					Intent mIntent = new Intent(getActivity(), QGPYiJieDianDiActivity.class);
					mIntent.putExtra("infoLists", new ArrayList<NewPromotionData>());
					mIntent.putExtra("currentTabIndexArg",2);
					startActivity(mIntent);
				}
			} else if (vId == R.id.rl_qgp_mine_fragment_waitpaying) {//待支付
				// Each order-status tile passes its page title and an orderState value, which
				// goToOrderDetails appends to the list URL.
				goToOrderDetails("待付款", false, "0");
			} else if (vId == R.id.rl_qgp_mine_fragment_waitdelivergoods) {//待发货
				goToOrderDetails("待发货", false, "1");
			} else if (vId == R.id.rl_qgp_mine_fragment_waitReceivegoods) {// 待收货
				goToOrderDetails("待收货", false, "2");
			} else if (vId == R.id.rl_qgp_mine_fragment_changerefund) {//退换货
				goToOrderDetails("退换货", false, "-1");
			} else if(vId == R.id.qgp_mine_fuel_iv){
				// 加油图标点击暂无动作
			}
	}

	/**
	 * 订单页面
	 */
	private void goToOrderDetails(String title,boolean isAll, String orderState) {
		// When isAll is true the URL has no orderState parameter. Every caller here passes false,
		// so the filtered form is used.
		String url = null;
		if(isAll){
			url = HttpUtils.getUrlBaseBtp()+"Mobile/MyOrderList?userId="+ContextDTO.getCurrentUserId()+"&sessionId="+ContextDTO.getCurrentSessionId()+"&SrcType=40&ProductType=appcjzy&esAppId="+AppSystem.getInstance().getAppId();
		}else{
			url = HttpUtils.getUrlBaseBtp()+"Mobile/MyOrderList?userId="+ContextDTO.getCurrentUserId()+"&sessionId="+ContextDTO.getCurrentSessionId()+"&SrcType=40&ProductType=appcjzy&orderState="+orderState+"&esAppId="+AppSystem.getInstance().getAppId();
		}
		GoToWebviewUtil.goToWebview(getContext(),url,title);
	}

	/**
	 * 判断是否登录
	 * 
	 * @param context
	 *            传入上下文
	 * @return 已登录返回true，未登录返回false
	 */
	protected boolean checkLogin(Context context) {
		// Returns the login state and, when logged out, also starts the login screen from the
		// given context.
		boolean isLogin = ILoginService.getIntance().isUserLogin();
		if (!isLogin) {
			LoginActivity.startLogin(context);
		}
		return isLogin;
	}
	
	/**
	 * 获取用户的物流信息
	 */
	public void onEventMainThread(UserLogisticsInfoResp logisticsResp){
		// Success with a non-zero count shows the looping tips and stores the list for the click
		// listener. A failure, missing data or a zero count hides the view.
		if(logisticsResp.isSuccess()){
			UserLogisticsInfoResp_Data data = logisticsResp.getData();
			if (data!=null) {
				if (data.getCount() != 0) {
					logisticsInfoList = data.getList();
					ll_qgp_mine_fragment_logistics.setVisibility(View.VISIBLE);
					ll_qgp_mine_fragment_logistics.setTipList(logisticsInfoList);
				} else {
					ll_qgp_mine_fragment_logistics.setVisibility(View.GONE);
				}
			}else{
				ll_qgp_mine_fragment_logistics.setVisibility(View.GONE);
			}
		} else {
			ll_qgp_mine_fragment_logistics.setVisibility(View.GONE);
		}
	}


	/**
	 * 请求服务器后,显示价格
	 * @param cardDto
	 */
	public void onEventMainThread(CardPackageEventDto cardDto){
		// The dto is stored before the success check, so a failed response also becomes what the
		// balance tiles read on click.
		this.cardDto = cardDto;
		if(cardDto.isIs_success()){
			List<CardPackageRespDto> cardLists = mModel.getCardPackageLists();
			// On success, entries 0 to 3 are read with no size check, so the model's list must
			// hold at least four items. Entry 1 shows its value with no unit.
			CardPackageRespDto cardPackage0 = cardLists.get(0);
			String changePackageStr = cardPackage0.getCapital() + "";
			tv_qgp_mine_fragment_Changepackage.setText(formatDataUnit(changePackageStr));//兑换包数值
			tv_qgp_mine_fragment_ChangepackageUnit.setText(cardPackage0.getUnit());//兑换包单位

			CardPackageRespDto cardPackage1 = cardLists.get(1);
			String jifenStr = cardPackage1.getCapital()+"";
			tv_qgp_mine_fragment_jifen.setText(formatDataUnit(jifenStr));//积分数值，不显示单位

			CardPackageRespDto cardPackage2 = cardLists.get(2);
			String carquanStr = cardPackage2.getCapital()+"";
			tv_qgp_mine_fragment_cardquan.setText(formatDataUnit(carquanStr));//优惠券数值
			tv_qgp_mine_fragment_cardquanUnit.setText(cardPackage2.getUnit());//优惠券单位

			CardPackageRespDto cardPackage3 = cardLists.get(3);
			String priceStr = cardPackage3.getCapital()+"";
			tv_qgp_mine_fragment_yijiebi.setText(formatDataUnit(priceStr));//易捷币数值
			tv_qgp_mine_fragment_yijiebiUnit.setText(cardPackage3.getUnit());//易捷币单位

			// A fifth entry, when present, reveals the extra tile with its value, unit and type
			// name. With four entries that tile keeps whatever state it had.
			if (cardLists.size()>4){
				CardPackageRespDto cardPackage4 = cardLists.get(4);
				String valueStr =cardPackage4.getCapital()+"";
				ll_qgp_mine_fragment_property5Content.setVisibility(View.VISIBLE);
				tv_qgp_mine_fragment_property5.setText(formatDataUnit(valueStr));
				tv_qgp_mine_fragment_property5Unit.setText(cardPackage4.getUnit());

				tv_qgp_mine_fragment_property5Text.setText(cardPackage4.getTypeName());
			}
		}
	}
	/**
	 * 返回除去小数点后的零的字符串
	 * @param price
	 * @return
	 */
	public static String getShowPriceRemoveZero(String price) {
		// The trim runs only when a dot appears after the first character. For example, "12.500"
		// becomes "12.5" and "3.00" becomes "3", while "1200" and ".50" stay unchanged.
		if (price.indexOf(".") > 0) {
			// Even with the lazy quantifier, the pattern must reach the end of the string, so it
			// removes every trailing zero.
			price = price.replaceAll("0+?$", "");// 去掉多余的0
			price = price.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return price;
	}
	
	private String formatDataUnit(String value){
		// The length test counts the dot and any sign in the trimmed string. For example,
		// "123456.0" trims to "123456" (6 characters) and is returned as is.
		if(getShowPriceRemoveZero(value).length() > 6){
			// Longer values are shown in units of ten thousand. For example, "1234567" becomes
			// 123.4567, formatted as "123.46", then shown as "123.46万".
			double sf_end = Double.valueOf(value) / 10000.0;
			return getShowPriceRemoveZero(String.format("%.2f",sf_end).toString())+"万";
		}else{
			return getShowPriceRemoveZero(value);
		}
	}

	/**
	 * 显示订单和收藏数目
	 */
	public void onEventMainThread(GetUserInfoEvent infoEvent){
		// On success, the order and collection counts are read from the model. A failed event
		// leaves the badges as they were.
		if(infoEvent.isSuccess()){
			GetUserInfoCountResDTO resDto = mModel.getCountReqDTO();
			setformatInfoCount(tv_qgp_mine_fragment_waitpaying, resDto.getOrderTotalState0());
			setformatInfoCount(tv_qgp_mine_fragment_waitdelivergoods, resDto.getOrderTotalState1());
			setformatInfoCount(tv_qgp_mine_fragment_waitReceivegoods, resDto.getOrderTotalState2());
			setformatInfoCount(tv_qgp_mine_fragment_changerefund, resDto.getOrderTotalStateTui());
			setFormatCollection(tv_qgp_mine_goodsCollectCount,resDto.getColCommodityCnt());
			setFormatCollection(tv_qgp_mine_shopCollectCount, resDto.getColAppCnt());
			setFormatCollection(tv_qgp_mine_browseHistoryCount, resDto.getBrowseCount());
		}
	}
	
	/**
	 * Collection counts are capped at "999+". Zero is shown as "0" rather than hidden, unlike the
	 * order badges.
	 */
	private void setFormatCollection(TextView textView, int number) {
		if (number > 999) {
			textView.setText("999+");
		}else {
			textView.setText(number+"");
		}
	}
	
	/**
	 * 显示推荐商品
	 * @param resp
	 */
	public void onEventMainThread(NewPromotionResp resp){
		// Any successful response makes the promotion section visible.
		if(resp.isSuccess()){
			if(qgp_mine_fragment_yijie.getVisibility() == View.GONE){
				qgp_mine_fragment_yijie.setVisibility(View.VISIBLE);
			}
			
			// infoLists keeps the whole response for the shortcuts in onClick. mpromotionLists is
			// cleared and refilled from its items.
			infoLists = resp.getCommodities();
			this.mpromotionLists.clear();
			this.mpromotionLists.addAll(infoLists.getItems());
			// The adapter is built once around mpromotionLists. Later responses refill that same
			// list and only call notifyDataSetChanged.
			if (qgpyijieGoodsItemAdapter == null) {//为空
				qgpyijieGoodsItemAdapter = new QGPYiJieRecommendGoodsAdapter(getContext(), this.mpromotionLists);
				gv_qgp_mine_fragment_yijieGoodsImg.setAdapter(qgpyijieGoodsItemAdapter);
				gv_qgp_mine_fragment_yijieGoodsImg.setOnItemClickListener(new GridView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,
	                          long id) {
						// The grid position indexes mpromotionLists, the list the adapter was
						// built with.
						NewPromotionData dto = mpromotionLists.get(position);

						if(dto != null){
							IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
							// Only the goods id and name are passed on to the detail screen. The
							// other fields are null or false.
							GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, dto.getId(), dto.getName(),null,false);
							show.gotoGoodsDetailActivitySecondKill(QGPMineFragment.this.getActivity(), goodsTransInfo);
						}
					}
				});
			}else{//不为空
				qgpyijieGoodsItemAdapter.notifyDataSetChanged();
			}
		}
	}


	/**
	 * The layout params are cast to RelativeLayout, so the badge's parent must be a
	 * RelativeLayout.
	 */
	private void setformatInfoCount(TextView view, int count){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		view.setVisibility(View.VISIBLE);
		String counts = "";
		// Zero hides the badge. Above 99 it shows "99+" with a 10dp right margin, 10 to 99 get
		// 14dp, and smaller values get 18dp. A negative count also falls into that last case.
		if(count == 0){
			view.setVisibility(View.GONE);
		}else if(count > 99){
			counts = "99+";
			view.setText(counts);
			params.rightMargin = DensityUtil.dip2px(getContext(), 10);
			view.setLayoutParams(params);
		}else{
			counts = count+"";
			view.setText(counts);
			if(count >= 10){
				params.rightMargin = DensityUtil.dip2px(getContext(), 14);
			}else{
				params.rightMargin = DensityUtil.dip2px(getContext(), 18);
			}
			view.setLayoutParams(params);
		}
	}

	@Override
	public IBaseModel getIBaseModel() {
		// A new model is created on each call and kept in mModel for the handlers and onClick.
		mModel = new QGPMineFragmentModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		// A new controller is created with the current context and kept in mControl, which
		// updateData calls.
		mControl = new QGPMineFragmentControl(getContext());
		return mControl;
	}

}
