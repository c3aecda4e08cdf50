/*
 * Shows the main page of a goods detail screen. It fills the header picture carousel, price,
 * title, promotion, coupon, service, suit, comment and shop sections from a shared
 * QGPGoodsDetailsModel, and sends user actions to a QGPGoodsDetailsController. setModel and
 * setController must run before onCreateView, because initView hands both to the second-page web
 * fragment; initData must then run once the model holds data. Comment scores come back through the
 * event bus registered in onCreate. A Handler turns the carousel every 5 seconds between onResume
 * and onPause, and a DragLayout loads the web fragment when the user drags to the next page.
 */
package com.jh.qgpgoodscomponentnew.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.dto.GoodsDetailInfo;
import com.jh.qgp.goods.dto.GoodsScoreInfo;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodscommentsinterface.constants.GoodsCommentContants;
import com.jh.qgp.goodscommentsinterface.interfaces.IGoodsCommentShowInterface;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.impl.GoodsSuitImpl;
import com.jh.qgp.refelect.OnliveReflction;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.PriceTextUtils;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.utils.YJViewUtils;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.adapter.QGPGoodsDetailCommentAdapter;
import com.jh.qgpgoodscomponentnew.adapter.QGPGoodsDetailHeaderPicAdapter;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.dto.SetArriveGoodsRemindResp;
import com.jh.qgpgoodscomponentnew.interfaces.IYHQCallback;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailTagUtils;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.qgpgoodscomponentnew.utils.TextDrawUtils;
import com.jh.qgpgoodscomponentnew.view.AppointmentActiveGoodsViewNew3;
import com.jh.qgpgoodscomponentnew.view.CenterAlignImageSpan;
import com.jh.qgpgoodscomponentnew.view.CommonActiveGoodsViewNew2;
import com.jh.qgpgoodscomponentnew.view.DragLayout;
import com.jh.qgpgoodscomponentnew.view.GoodsDetailAutoLayout;
import com.jh.qgpgoodscomponentnew.view.GoodsMoreRecommendedView;
import com.jh.qgpgoodscomponentnew.view.GoodsPresentPopView;
import com.jh.qgpgoodscomponentnew.view.SecondKillActiveGoodsViewNew3;
import com.jh.qgpgoodscomponentnew.view.ServiceSettingPopView;
import com.jh.qgpgoodscomponentnew.view.ShoppingCartPopView2;
import com.jh.qgpgoodscomponentnew.view.YouHuiQuanPopView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.DensityUtil;
import com.jh.utils.HttpUtil;
import com.jh.view.NoScrollViewPager;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the upper part of the detail screen; it handles its own clicks and DragLayout page
 * notifications.
 */
public class QGPGoodsDetailMainFragment extends Fragment implements View.OnClickListener,
		DragLayout.ShowNextPageNotifier {
	private View rootView;
	private Button gotoShop, gotoOnline, gotoYunjing;
	private LinearLayout shopLL;
	private RelativeLayout shopInfo;
	private LinearLayout distributionView;
	private TextView goodsCommentNum;
	private TextView goodsPraiseNum;
	private TextView shopName;
	private SimpleDraweeView shopIcon;
	private View hasComments;
	/**
	 * Injected through setController before the view is created; every network request from this
	 * fragment goes through it.
	 */
	private QGPGoodsDetailsController mController;
	/**
	 * Injected through setModel; all sections read their data from it, so it must be filled before
	 * initData runs.
	 */
	private QGPGoodsDetailsModel mModel;
	private View noComments;
	private View commentsView;
	private Button shopCustomer;
	private RelativeLayout goodsBaseInfo;
	private TextView goodsName;
	private TextView goodsPrice;
	private TextView goodsOldPrice;
	private TextView goodsSales;
	private TextView goodsFreight;
	private TextView goodsDutyTV;
	private LinearLayout goodsDutyLL;
	private ImageView goods_isSelfTake_iv;//自提标签
	private TextView qgp_goods_detail_self_lable_tv;//自营标签
	private LinearLayout qpg_ll_goos_more; // 更多
	private GoodsMoreRecommendedView goodsMoreRecommendedView; // 更多推荐
	/**
	 * Helper chosen by promotion type in showGoodsViewByState; it stays null, or keeps its earlier
	 * value, when the type is not recognised.
	 */
	private CurrentGoodsStateView view;
	private LinearLayout promotionView;
	private RelativeLayout promotionMemberRL;
	private TextView promotionMsg;
	private RelativeLayout youHuiQuanRL;
	private GoodsDetailAutoLayout youHuiQuanTV;
	private RelativeLayout yijiebiRL;
	private TextView yijiebiContentTV;
	private RelativeLayout youKaInfoRL;
	private TextView youKaInfoLabelTV;
	private TextView youKaInfoContentTV;
	private LinearLayout goodsSuitRL;
	private TextView goodsSuitDetailsTV;
	private TextView goodsSuitContentTV;
	private RelativeLayout goodsPresentRL;
	private TextView goodsPresentContentTV;
	private TextView saleoutImage;
	private LinearLayout ll_qgp_detail_headview_cursor;
	private DragLayout draglayout;
	private ScrollView scrollView;
	/**
	 * The pop views below are built on first use and then reused, so their constructor arguments
	 * are captured only once.
	 */
	private ShoppingCartPopView2 shoppingcartPopView;
	private GoodsPresentPopView goodsPresentPopView;
	private ServiceSettingPopView serviceSettingPopView;
	private YouHuiQuanPopView youHuiQuanPopView;
	/**
	 * Second page of the DragLayout; it is created in initView and filled only when onDragNext
	 * fires.
	 */
	private QGPGoodsDetailWebFragment detailWebInfo;
	private GoodsDetailAutoLayout serviceSettingFlowll;
	private RelativeLayout serviceSettingRL;
	private TextView iv_qgp_goodsdetail_selected_text;
	private RelativeLayout rl_qgp_goodsdetail_selected;
	/**
	 * Looked up in the hosting activity rather than in rootView, so the activity layout must
	 * contain it; comment clicks switch it to page 1.
	 */
	private NoScrollViewPager vp_goods_detail_content;
	private RecyclerView rv_goodsdetial_Comment;
	private RelativeLayout rl_qgp_goodsdetail_specialprice;
	private TextView tv_qgp_goodsdetail_special_oldprice;
	private TextView tv_qgp_goodsdetail_special_discountPrice;
	private TextView tv_qgp_goodsdetail_special_newPriceUnit;
	private TextView tv_qgp_goodsdetail_special_newPrice;
	private TextView tv_qgp_goodsdetail_special_newPriceDecimal;
	private TextView yijiebi_label_tv;
	private TextView qgp_goods_present_label_tv;
	private TextView tv_qgp_goodsdetail_suit_price; // 套装价
	private GoodsDetailAutoLayout gdal_qgp_goodsdetial_suit; // 套装
	private LinearLayout ll_qgp_fragment_goods_detail_relativePrice, ll_qgp_fragment_goods_noVipLogInfo;
	private RecyclerView rv_goodsdetial_relativePrice;
	private TextView tv_xianzhi_youhui_tips, tv_xianzhi_youhui_tips_tag; // 优惠提示
	private TextView qgp_fragment_goods_detail_members; // 会员优惠

	/**
	 * Created on the first showTurnPicInfo call; later calls refresh it, and carouseImgsChanged
	 * expects it to exist already.
	 */
	private QGPGoodsDetailHeaderPicAdapter headerPicAdapter;
	private IGoodsCommentShowInterface mCommentShow;
	private ViewPager viewPager;
	/**
	 * Drives the carousel auto-rotation with message 0; sending and removing that message is how
	 * rotation is started and stopped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Rotates only when the pager has an adapter with at least one page; otherwise the
			// loop ends here because no new message is queued.
			if (0 == msg.what && null != viewPager && null != viewPager.getAdapter()
					&& viewPager.getAdapter().getCount() != 0) {
				int currentPosition = viewPager.getCurrentItem();
				// Wraps around at the end: with 3 pictures the pages go 0, 1, 2, then back to 0.
				if (currentPosition == viewPager.getAdapter().getCount() - 1) {
					viewPager.setCurrentItem(0);
				} else {
					viewPager.setCurrentItem(currentPosition + 1);
				}
				// Queues the next step, so rotation continues until removeMessages(0) runs in
				// onPause, onDestroy or onPageScrolled.
				mHandler.sendEmptyMessageDelayed(0, 5000);
			}
		}
	};
	/**
	 * Index of the cursor dot that is currently highlighted, so onPageSelected can reset it to
	 * grey.
	 */
	int last_headpic_pos = 0;
	/**
	 * Set by showGoodsCommission when sharing is allowed and the commission is non-zero.
	 */
	private boolean is_shareHasGif;
	/**
	 * Static, so every instance shares this value; onClick passes it as the start index when the
	 * suit tag layout is tapped.
	 */
	public static int maxDiscountsPrice_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers for event-bus callbacks such as onEventMainThread(GoodsScoreInfo); onDestroy
		// unregisters.
		super.onCreate(savedInstanceState);
		// 注册事件
		CoreApi.getInstance().getEventControler().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root is not attached to container here; the fragment
		// manager attaches the returned view.
		rootView = inflater.inflate(R.layout.qgp_fragment_goods_main_details, null);
		initView();
		setListeners();
		return rootView;
	}

	private void initView() {
		// Binds every view and hides most sections; initData and the show methods make them
		// visible once model data is present.
		ll_qgp_fragment_goods_noVipLogInfo = (LinearLayout) rootView.findViewById(R.id.ll_qgp_fragment_goods_noVipLogInfo);
		ll_qgp_fragment_goods_noVipLogInfo.setVisibility(View.GONE);
		ll_qgp_fragment_goods_detail_relativePrice = (LinearLayout) rootView
				.findViewById(R.id.ll_qgp_fragment_goods_detail_relativePrice);
		ll_qgp_fragment_goods_detail_relativePrice.setVisibility(View.GONE);
		rv_goodsdetial_relativePrice = (RecyclerView) rootView.findViewById(R.id.rv_goodsdetial_relativePrice);
		tv_xianzhi_youhui_tips_tag = (TextView) rootView.findViewById(R.id.tv_xianzhi_youhui_tips_tag);
		tv_xianzhi_youhui_tips = (TextView) rootView.findViewById(R.id.tv_xianzhi_youhui_tips);

		tv_qgp_goodsdetail_special_oldprice = (TextView) rootView
				.findViewById(R.id.tv_qgp_goodsdetail_special_oldprice);

		tv_qgp_goodsdetail_special_discountPrice = (TextView) rootView
				.findViewById(R.id.tv_qgp_goodsdetail_YJBDiscount_Price);
		tv_qgp_goodsdetail_special_newPriceUnit = (TextView) rootView
				.findViewById(R.id.tv_qgp_goodsdetail_YJBDiscount_newPriceUnit);
		tv_qgp_goodsdetail_special_newPrice = (TextView) rootView.findViewById(R.id.tv_qgp_goodsdetail_YJBDiscount_newPrice);
		tv_qgp_goodsdetail_special_newPriceDecimal = (TextView) rootView
				.findViewById(R.id.tv_qgp_goodsdetail_YJBDiscount_newPriceDecimal);
		rl_qgp_goodsdetail_specialprice = (RelativeLayout) rootView.findViewById(R.id.rl_qgp_goodsdetail_specialprice);
		rl_qgp_goodsdetail_specialprice.setVisibility(View.GONE);
		qgp_fragment_goods_detail_members = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_members);
		tv_qgp_goodsdetail_suit_price = (TextView) rootView.findViewById(R.id.tv_qgp_goodsdetail_suit_price);
		gdal_qgp_goodsdetial_suit = (GoodsDetailAutoLayout) rootView.findViewById(R.id.gdal_qgp_goodsdetial_suit);
		rv_goodsdetial_Comment = (RecyclerView) rootView.findViewById(R.id.rv_goodsdetial_Comment);
		rv_goodsdetial_Comment.setVisibility(View.GONE);

		rl_qgp_goodsdetail_selected = (RelativeLayout) rootView.findViewById(R.id.rl_qgp_goodsdetail_selected);
		rl_qgp_goodsdetail_selected.setVisibility(View.GONE);
		iv_qgp_goodsdetail_selected_text = (TextView) rootView.findViewById(R.id.iv_qgp_goodsdetail_selected_text);
		yijiebi_label_tv = (TextView) rootView.findViewById(R.id.yijiebi_label_tv);
		qgp_goods_present_label_tv = (TextView) rootView.findViewById(R.id.qgp_goods_present_label_tv);
		draglayout = (DragLayout) rootView.findViewById(R.id.qgp_goods_detail_draglayout);
		scrollView = (ScrollView) rootView.findViewById(R.id.qgp_fragment_goods_detail_scroll_view);
		ll_qgp_detail_headview_cursor = (LinearLayout) rootView.findViewById(R.id.ll_qgp_detail_headview_cursor);
		goodsBaseInfo = (RelativeLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_baseInfo);
		goodsBaseInfo.setVisibility(View.GONE);
		goodsName = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_name_tv);
		goodsPrice = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_newprice_tv);
		goodsOldPrice = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_oldprice_tv);
		goodsOldPrice.setText("");
		goodsSales = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_total_tv);
		goodsSales.setVisibility(View.INVISIBLE);
		goodsFreight = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_freight_tv);
		qpg_ll_goos_more = (LinearLayout) rootView.findViewById(R.id.qpg_ll_goos_more);
		promotionView = (LinearLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_promotion_ll);
		promotionView.setVisibility(View.GONE);
		promotionMemberRL = (RelativeLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_members_rl);
		promotionMsg = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_members_tv);
		youHuiQuanRL = (RelativeLayout) rootView.findViewById(R.id.youhuiquan_rl);
		youHuiQuanRL.setVisibility(View.GONE);
		youHuiQuanTV = (GoodsDetailAutoLayout) rootView.findViewById(R.id.youhuiquan_content_tv);
		yijiebiRL = (RelativeLayout) rootView.findViewById(R.id.yijiebi_rl);
		yijiebiRL.setVisibility(View.GONE);
		yijiebiContentTV = (TextView) rootView.findViewById(R.id.yijiebi_content_tv);
		youKaInfoRL = (RelativeLayout) rootView.findViewById(R.id.youka_info_rl);
		youKaInfoLabelTV = (TextView) rootView.findViewById(R.id.youka_info_label_tv);
		youKaInfoContentTV = (TextView) rootView.findViewById(R.id.youka_info_content_tv);
		goodsSuitRL = (LinearLayout) rootView.findViewById(R.id.qgp_goods_suit_rl);
		goodsSuitRL.setVisibility(View.GONE);
		goodsSuitDetailsTV = (TextView) rootView.findViewById(R.id.qgp_goods_suit_details_tv);
		goodsSuitContentTV = (TextView) rootView.findViewById(R.id.qgp_goods_suit_content_tv);
		goodsPresentRL = (RelativeLayout) rootView.findViewById(R.id.qgp_goods_present_rl);
		goodsPresentContentTV = (TextView) rootView.findViewById(R.id.qgp_goods_present_content_tv);
		distributionView = (LinearLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_distribution_ll);
		distributionView.setVisibility(View.GONE);
		goodsCommentNum = (TextView) rootView.findViewById(R.id.goods_detail_comments_num_tv);
		goodsPraiseNum = (TextView) rootView.findViewById(R.id.goods_detail_high_praise_num_tv);
		hasComments = rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_comments_rl);
		hasComments.setVisibility(View.GONE);
		noComments = rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_comments_rl_no);
		noComments.setVisibility(View.GONE);
		commentsView = rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_comments_ll);
		commentsView.setVisibility(View.GONE);
		shopIcon = (SimpleDraweeView) rootView.findViewById(R.id.qgp_fragment_goods_detail_shop_icon);
		shopName = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_shop_name);
		shopCustomer = (Button) rootView.findViewById(R.id.qgp_fragment_goods_detail_shop_customer);
		gotoShop = (Button) rootView.findViewById(R.id.qgp_fragment_goods_detail_shop);
		gotoOnline = (Button) rootView.findViewById(R.id.qgp_fragment_goods_detail_online);
		gotoYunjing = (Button) rootView.findViewById(R.id.qgp_fragment_goods_detail_yunjing);
		shopInfo = (RelativeLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_shopinfo);
		shopLL = (LinearLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_goods_shop_ll);
		shopLL.setVisibility(View.GONE);
		bottomPromptView = rootView.findViewById(R.id.goods_detail_bottom_prompt_ll);
		bottomPromptView.setVisibility(View.GONE);
		saleoutImage = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
		// Null when the comment component cannot be resolved; initData checks this to decide
		// whether the comments block and score request appear at all.
		mCommentShow = (IGoodsCommentShowInterface) ImplerControl.getInstance().getImpl(
				GoodsCommentContants.QGPGOODSCOMMENTCOMPONENT, "IGoodsCommentShowInterface", null);
		viewPager = (ViewPager) rootView.findViewById(R.id.qgp_fragment_goods_detail_turnview);

		goods_isSelfTake_iv = (ImageView) rootView.findViewById(R.id.qgp_fragment_image_selfmake);
		goodsDutyLL = (LinearLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_duty_ll);
		goodsDutyTV = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_duty_tv);
		qgp_goods_detail_self_lable_tv = (TextView) rootView.findViewById(R.id.qgp_goods_detail_self_lable_tv);
		qgp_goods_detail_self_lable_tv.setVisibility(View.GONE);

		RelativeLayout trunviewRL = (RelativeLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_turnview_rl);
		trunviewRL.setVisibility(View.VISIBLE);
		// The header height depends on the goods-detail template: the new template gives a square,
		// and the others a 640:480 shape.
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		TemplateParseXmlUtils parse = new TemplateParseXmlUtils();
		String pageType = parse.getTmeplateByBussiness(TemplateConstants.GOODSDETAILSTEMPLATE);
		if (TemplateConstants.GOODSDETAILSNEW.equals(pageType)) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
			trunviewRL.setLayoutParams(lp);
		} else {
			// For example, a 1080 px wide screen gives 480 * 1080 / 640 = 810 px high.
			int pipel = (480 * width) / 640;
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, pipel);
			trunviewRL.setLayoutParams(lp1);
		}
		serviceSettingRL = (RelativeLayout) rootView.findViewById(R.id.qgp_service_setting_rl);
		serviceSettingRL.setVisibility(View.GONE);
		serviceSettingFlowll = (GoodsDetailAutoLayout) rootView.findViewById(R.id.gdal_qgp_service_setting_flowll);

		// The web fragment gets the model and controller at this point, which is why both setters
		// must be called before onCreateView.
		detailWebInfo = new QGPGoodsDetailWebFragment();
		detailWebInfo.setmModel(mModel);
		detailWebInfo.setmController(mController);
		// Added through the activity's fragment manager into qgp_goods_detail_second, not as a
		// child of this fragment.
		getActivity().getSupportFragmentManager().beginTransaction().add(R.id.qgp_goods_detail_second, detailWebInfo)
				.commit();
		vp_goods_detail_content = (NoScrollViewPager) getActivity().findViewById(R.id.vp_goods_detail_content);
	}

	private void setListeners() {
		ll_qgp_fragment_goods_noVipLogInfo.setOnClickListener(this);
		noComments.setOnClickListener(this);
		promotionView.setOnClickListener(this);
		hasComments.setOnClickListener(this);
		rl_qgp_goodsdetail_selected.setOnClickListener(this);
		distributionView.setOnClickListener(this);
		shopCustomer.setOnClickListener(this);
		gotoShop.setOnClickListener(this);
		shopInfo.setOnClickListener(this);
		gotoOnline.setOnClickListener(this);
		gotoYunjing.setOnClickListener(this);
		youHuiQuanRL.setOnClickListener(this);
		serviceSettingRL.setOnClickListener(this);
		goodsSuitDetailsTV.setOnClickListener(this);
		gdal_qgp_goodsdetial_suit.setOnClickListener(this);
		draglayout.setNextPageListener(this);

		// Highlights the cursor dot of the selected page and greys out the previous one.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				View currentView = ll_qgp_detail_headview_cursor.getChildAt(last_headpic_pos);
				if (null != currentView)
					currentView.setBackgroundColor(getResources().getColor(R.color.goods_dcdcdc));

				View goingtoloadView = ll_qgp_detail_headview_cursor.getChildAt(position);
				if (null != goingtoloadView)
					goingtoloadView.setBackgroundColor(getResources().getColor(R.color.goods_dc2828));
				last_headpic_pos = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Each scroll event cancels and requeues the 5 second step, so auto-rotation waits
				// after a manual swipe; with one picture or none nothing is requeued.
				if (myPictures.size() > 1) {
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessageDelayed(0, 5000);
				}
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
	}

	private View bottomPromptView;

	/**
	 * Fills all sections from the model. showGoodsViewByState must run after
	 * showGoodsBaseInfoView, because the appointment types hide the price views that showPriceView
	 * has just set up.
	 */
	public void initData() {
		saleoutImage.setVisibility(View.GONE);
		bottomPromptView.setVisibility(View.VISIBLE);
		// The order matters: showMemberView sets the promotion label texts that setCuXiaoTagWidth
		// measures, and it may override the freight text set here.
		showGoodsBaseInfoView();
		showGoodsViewByState();
		showMemberView();
		showGoodsDistribution();
		showGoodsShopInfo();
		showOnlineInfo();
		// showTurnPicInfo appends to myPictures, which keeps whatever it held before; only
		// carouseImgsChanged clears it.
		showTurnPicInfo();
		LoadGoodsSuitData();
		// The score request is sent only when the comment component exists; its result comes back
		// through onEventMainThread.
		if (mCommentShow != null) {
			commentsView.setVisibility(View.VISIBLE);
			mController.getGoodsScoresInfo(AppSystem.getInstance().getAppId(), mModel.getCommodityId());
		} else {
			commentsView.setVisibility(View.GONE);
		}
		showSpecialPriceLayout();
		initMemberUIShowInfo();
	}

	/**
	 * 商品详情头部会员特权显示
	 */
	public void initMemberUIShowInfo() {
		GoodsDetailInfo detailInfo = mModel.getGoodsDetailInfo();
		boolean isMember = detailInfo.isMember();
		boolean isMemberGoods = detailInfo.isMemberConmmodity();
		// The prompt to view membership rules shows only to a user who is not a member while
		// viewing goods that are for members.
		ll_qgp_fragment_goods_noVipLogInfo.setVisibility(
				(!isMember && isMemberGoods) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 检测特权规则后跳转带规则页面结果进行刷新页面控制显示
		if (isOpenNoVipRulePage)
			mController.getGoodsDetailsInfo();
		// These screen positions are only logged; nothing else reads them.
		int[] bottomview = new int[2];
		serviceSettingRL.getLocationOnScreen(bottomview);
		Log.i("space", "bottom:" + bottomview[1]);
		int[] topview = new int[2];
		shopLL.getLocationOnScreen(topview);
		Log.i("space", "top:" + topview[1]);
		// Starts the carousel loop; with one picture the handler keeps resetting page 0 every 5
		// seconds until onPause removes the message.
		if (mHandler != null)
			mHandler.sendEmptyMessageDelayed(0, 5000);
	}

	private void LoadGoodsSuitData() {
		// Requests suit data for this commodity; showGoodsSuitView is the method that draws a suit
		// list.
		mController.getGoodsSuitInfo(AppSystem.getInstance().getAppId(), mModel.getCommodityId());
	}

	/**
	 * Integer part of the special discount price; it is kept in a field so the pre-draw listener
	 * can measure it later.
	 */
	private String zhengPrice = "";

	/**
	 * Splits the discount price into separately styled integer and decimal views, for example
	 * "128.50" into "128" and ".50", or "128" into "128" and an empty decimal.
	 */
	private void showSpecialPriceLayout() {
		boolean isShow = mModel.isShowYiJiSepecialPriceLayout();
		rl_qgp_goodsdetail_specialprice.setVisibility(isShow ? View.VISIBLE : View.GONE);
		String unit = NumberUtils.getMoneySymbol();
		tv_qgp_goodsdetail_special_oldprice.setText(PriceTextUtils.setTextSize(9, 15, 0, unit
				+ NumberUtils.getShowPrice(mModel.getYiJiePrice())));
		tv_qgp_goodsdetail_special_discountPrice.setText(unit
				+ NumberUtils.getShowPrice(mModel.getYiJieInsteadCashPrice()));
		tv_qgp_goodsdetail_special_newPriceUnit.setText(unit);

		String price = "" + NumberUtils.getShowPrice(mModel.getYiJieDiscountPrice());
		// The dot is escaped because split takes a regular expression, in which an unescaped dot
		// matches any character.
		String[] spiltprice = price.split("\\.");
		if (spiltprice.length > 1) {
			tv_qgp_goodsdetail_special_newPriceDecimal.setText("." + spiltprice[1]);
			zhengPrice = spiltprice[0];
		} else {
			tv_qgp_goodsdetail_special_newPriceDecimal.setText("");
			zhengPrice = price;
		}
		tv_qgp_goodsdetail_special_newPrice.setText(zhengPrice);
		final LinearLayout priceParent = (LinearLayout) tv_qgp_goodsdetail_special_newPriceDecimal.getParent();
		final ViewTreeObserver vto = priceParent.getViewTreeObserver();
		// Runs once, before the next draw, when the parent width is known; the listener removes
		// itself first so it does not fire on every frame.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				vto.removeOnPreDrawListener(this);
				int parentW = priceParent.getMeasuredWidth();

				// measure(0, 0) uses UNSPECIFIED specs, so each view reports the natural width of
				// its text.
				tv_qgp_goodsdetail_special_newPriceUnit.measure(0, 0);
				tv_qgp_goodsdetail_special_newPrice.measure(0, 0);
				tv_qgp_goodsdetail_special_newPriceDecimal.measure(0, 0);
				int unitW = tv_qgp_goodsdetail_special_newPriceUnit.getMeasuredWidth();
				int priceW = tv_qgp_goodsdetail_special_newPrice.getMeasuredWidth();
				int decimalW = tv_qgp_goodsdetail_special_newPriceDecimal.getMeasuredWidth();

				// If unit, integer and decimal do not fit, the integer view gets the remaining
				// width; for example a 300 px parent with a 30 px unit and a 40 px decimal leaves
				// 230 px.
				if (unitW + priceW + decimalW > parentW) {
					int viewWidth = parentW - unitW - decimalW;
					tv_qgp_goodsdetail_special_newPrice.setWidth(viewWidth);

					// Changes the TextView's own paint, so shrinking it here changes how the
					// integer part is drawn without calling setTextSize on the view.
					TextPaint mPaint = tv_qgp_goodsdetail_special_newPrice.getPaint();
					float textWidth = mPaint.measureText(zhengPrice);
					float textsize = tv_qgp_goodsdetail_special_newPrice.getTextSize();
					// Shrinks by one pixel at a time until the text fits; it stops when the
					// decremented size reaches 23, so from a larger start the smallest size
					// applied is 24.
					while (textWidth > viewWidth) {
						textsize = textsize - 1;
						if (textsize == 23) {
							break;
						}
						mPaint.setTextSize(textsize);
						textWidth = mPaint.measureText(zhengPrice);
					}
					tv_qgp_goodsdetail_special_newPrice.setText(zhengPrice);
					// Returning true lets the pending draw go ahead in both branches.
					return true;
				}
				return true;
			}
		});
	}

	public void showGoodsSuitView(List<GoodsSuitResDTO> suitInfo) {
		// Fills the suit price text and the suit tag layout from the given list.
		QGPGoodsDetailTagUtils.showGoodsSuitView(getContext(), tv_qgp_goodsdetail_suit_price, gdal_qgp_goodsdetial_suit,
				suitInfo);
	}

	private void showOnlineInfo() {
		// The model returns View visibility constants directly for the live and VR buttons.
		gotoOnline.setVisibility(mModel.getOnlineButtonVisble());
		gotoYunjing.setVisibility(mModel.getYUnjingButtonVisble());
	}

	private List<MyPictures> myPictures = new ArrayList<MyPictures>();

	/**
	 * Builds the carousel list: a video entry of type 1 comes first when both the video URL and
	 * its cover URL are non-empty, then the model's pictures.
	 */
	private void showTurnPicInfo() {
		MyPictures pictures = new MyPictures();
		String videourl = mModel.getGoodsVideoUrl();
		String videopicurl = mModel.getGoodsPicUrl();
		if (!TextUtils.isEmpty(videourl) && !TextUtils.isEmpty(videopicurl)) {
			pictures.setUrl(videourl);
			pictures.setPicturesPath(videopicurl);
			pictures.setType(1);
			myPictures.add(pictures);
		}
		myPictures.addAll(mModel.getPictures());
		if (headerPicAdapter == null) {
			headerPicAdapter = new QGPGoodsDetailHeaderPicAdapter(getContext(), myPictures);
			viewPager.setAdapter(headerPicAdapter);
		} else {
			headerPicAdapter.refreshdata(myPictures, null);
		}
		// Auto-rotation starts only with more than one entry, matching the check in
		// onPageScrolled.
		if (myPictures.size() > 1)
			mHandler.sendEmptyMessageDelayed(0, 5000);
		// Rebuilds the cursor dots so their count matches the carousel entries.
		QGPGoodsDetailTagUtils.RefreshHeadViewCursor(getContext(), ll_qgp_detail_headview_cursor, myPictures.size());
	}

	private void showGoodsShopInfo() {
		shopLL.setVisibility(View.VISIBLE);
		// Loads the app icon through the drawee view from the model's URL string.
		shopIcon.setImageURI(Uri.parse((mModel.getAppIcon())));
		shopName.setText(mModel.getAppName());
	}

	@Override
	public void onDragNext() {
		detailWebInfo.initData();
	}

	private boolean isCanBack = true;

	/**
	 * Stores whether the first page is showing (true) or the second page is (false), and passes
	 * the state to the activity title; goTop reads the flag.
	 */
	@Override
	public void setCanBack(boolean canBack) {
		this.isCanBack = canBack;
		((QGPGoodsDetailNewActivity) getActivity()).setTitleState(canBack);
	}

	/**
	 * Event-bus callback for the score request from initData. The comments list shows only when
	 * the result succeeded and the model counts at least one comment; otherwise the empty-comments
	 * row shows.
	 */
	public void onEventMainThread(GoodsScoreInfo event) {
		if (mModel != null && event.isSuccess() && mModel.getCommentsCount() > 0) {
			hasComments.setVisibility(View.VISIBLE);
			rv_goodsdetial_Comment.setVisibility(View.VISIBLE);
			noComments.setVisibility(View.GONE);
			goodsCommentNum.setText("商品评价 (" + mModel.getCommentsCount() + ")");
			String commentRate = mModel.getCommentsRate();
			// Drops ".0" from the rate, so "98.0" is shown as "98".
			if (mModel.getCommentsRate().contains(".0")) {
				commentRate = mModel.getCommentsRate().replace(".0", "");
			}
			goodsPraiseNum.setText(commentRate + "好评");

			// The horizontal list is given a new adapter on every event; it stays hidden when the
			// model has no score records.
			rv_goodsdetial_Comment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			rv_goodsdetial_Comment.setAdapter(new QGPGoodsDetailCommentAdapter(getContext(), mModel
					.getGoodsScoreRecords()));
			if (DataUtils.isListEmpty(mModel.getGoodsScoreRecords())) {
				rv_goodsdetial_Comment.setVisibility(View.GONE);
			} else {
				rv_goodsdetial_Comment.setVisibility(View.VISIBLE);
			}
		} else {
			noComments.setVisibility(View.VISIBLE);
			hasComments.setVisibility(View.GONE);
			rv_goodsdetial_Comment.setVisibility(View.GONE);
		}
	}

	/**
	 * Set when the member rules page is opened from onClick; onResume reads it to decide whether
	 * to fetch the details again.
	 */
	public boolean isOpenNoVipRulePage;

	public boolean isOpenNoVipRulePage() {
		return isOpenNoVipRulePage;
	}

	public void setOpenNoVipRulePage(boolean openNoVipRulePage) {
		isOpenNoVipRulePage = openNoVipRulePage;
	}

	@Override
	public void onClick(View v) {
		if (v == hasComments || v == noComments) {
			// Both comment rows switch the activity's content pager to page 1.
			vp_goods_detail_content.setCurrentItem(1);
		} else if (v == shopCustomer) {
			// Actions that need an account start the login screen for a result with request code
			// 1005 instead of acting.
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(getActivity(), 1005);
			} else {
				// The chat URL is built from the customer-service base address plus the goods app
				// id, the current user id and the commodity id.
				StringBuilder sb = new StringBuilder(HttpUtil.getCustomerServiceAddress());
				sb.append("/public/views/framework/chat/app/app_index.html?source=bjyj&chatInlet=");
				sb.append(mModel.getGoodsAppId());
				sb.append("&openId=");
				sb.append(ContextDTO.getCurrentUserId());
				sb.append("&commodityId=");
				sb.append(mModel.getCommodityId());
				sb.append("&hideShare=1");
				String url = sb.toString();
				// Opens the chat only when the JH web component is present; otherwise a toast
				// shows.
				if (Components.hasJHWeb()) {
					JHWebReflection.startJHWebview(getActivity(), new JHWebViewData(url, "店铺客服"));
				} else {
					QGPToast.getInstance(getActivity()).showToastShort("没有集成相关组件");
				}
			}
		} else if (v == gotoShop || v == shopInfo) {
			// Records an analytics event before opening the shop's goods list.
			CoreApi.getInstance().collectDataNew("yjs002", mModel.getGoodsAppId(), "yjo001", "yjp034", null);
			ShopGoodsListTransInfo info = new ShopGoodsListTransInfo(mModel.getGoodsAppId(), mModel.getAppName(), null);
			GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(getActivity(), info);
		} else if (v == distributionView) {
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(getActivity(), 1005);
			} else {
				// The distribution page URL carries the user id, session id, app id and commodity
				// id as query parameters.
				String url = HttpUtils.getUrlBaseBtp() + "Distribute/CommodityDistribute?userId=" + ContextDTO.getCurrentUserId();
				url += "&sessionId=" + ContextDTO.getCurrentSessionId();
				url += "&esAppId=" + AppSystem.getInstance().getAppId();
				url += "&commodityId=" + mModel.getCommodityId();
				GoToWebviewUtil.goToWebview(getActivity(), url, "我要分销");
			}
		} else if (v == gotoYunjing) {
			// The VR button does nothing when the model has no VR URL.
			if (!TextUtils.isEmpty(mModel.getYunjingUrl())) {
				GoToWebviewUtil.goToWebview(getActivity(), mModel.getYunjingUrl(), "VR");
			}
		} else if (v == gotoOnline) {
			OnliveReflction.startOnlivePage(((Activity) v.getContext()), mModel.getOnliveUrl());
		} else if (v == youHuiQuanRL) {
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(getActivity(), 1005);
			} else {
				// Opens the coupon popup only if the model has a coupon list; otherwise a toast
				// shows.
				if (mModel.isHasYouHuiQuanList()) {
					showYouHuiQuanPopwindow();
				} else {
					BaseToastV.getInstance(getActivity()).showToastShort("您没有可用优惠券");
				}
			}
		} else if (v == serviceSettingRL) {
			showServiceSettingPopwindow();
		} else if (v == goodsSuitDetailsTV) {
			// 查看套装详情
			ArrayList<GoodsSuitResDTO> list = mModel.getGoodsSuitInfoLists();
			if (!DataUtils.isListEmpty(list)) {
				// The suit details text always opens the suit screen at index 0, while the suit
				// tag layout below opens it at maxDiscountsPrice_index.
				GoodsSuitImpl.startGoodsSuitActivity(getContext(), list, 0);
			}

		} else if (v == gdal_qgp_goodsdetial_suit) {
			ArrayList<GoodsSuitResDTO> list = mModel.getGoodsSuitInfoLists();
			if (!DataUtils.isListEmpty(list)) {
				GoodsSuitImpl.startGoodsSuitActivity(getContext(), list, maxDiscountsPrice_index);
			}
		} else if (v == rl_qgp_goodsdetail_selected) {
			// Sets popup type 4 on the controller before the attribute popup opens, so the
			// controller knows which flow started it.
			mController.setCurrentPopwindowType(4);
			showSelectAttrPopwindow();
		} else if (v == promotionView) {
			showGoodsPresentPoPwindow();
		} else if (v == ll_qgp_fragment_goods_noVipLogInfo) {
			//会员专享,查看特权规则
			isOpenNoVipRulePage = true;
			String ruleMemberUrl;
			// A logged-out user gets a URL with the app id; a logged-in user gets a jhParams
			// placeholder list instead.
			if (!ILoginService.getIntance().isUserLogin()) {
				ruleMemberUrl = HttpUtils.getUrlBaseYjMobile() + "ruleMember?appId=" + AppSystem.getInstance().getAppId();
			} else {
				ruleMemberUrl = HttpUtils.getUrlBaseYjMobile() + "ruleMember?jhParams=[userId|sessionId|appId]";
			}
			// Resolves the web view component at run time; when it is missing, only an error line
			// is printed.
			IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
			if (jhWebViewActivity != null) {
				JHWebViewData jhWebViewData = new JHWebViewData(ruleMemberUrl, "特权规则");
				jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData, false);
			} else {
				System.err.println("start jhwebactivity error");
			}
		}
	}

	/**
	 * Creates the attribute popup on first use and later only gives it the current model before
	 * showing it again.
	 */
	private void showSelectAttrPopwindow() {
		if (shoppingcartPopView == null) {
			shoppingcartPopView = new ShoppingCartPopView2(getActivity(), getActivity().findViewById(R.id.main_layout),
					mModel, mController);
		} else {
			shoppingcartPopView.setmModel(mModel);
		}
		shoppingcartPopView.show();
	}

	private void showGoodsPresentPoPwindow() {
		// Joins the label and content with "@@" when the model has the card data; the other buffer
		// stays empty.
		StringBuffer sb_youkaquan = new StringBuffer();
		if (mModel.isHasYouKa()) {
			sb_youkaquan.append(mModel.getYouKaLabelInfo());
			sb_youkaquan.append("@@");
			sb_youkaquan.append(mModel.getYouKaContentInfo());

		}
		StringBuffer sb_yijiebi = new StringBuffer();
		if (mModel.isShowYiJieBiInfo()) {
		}
		// Model data, tag width and tip text are passed only when the popup is first built; later
		// calls show the same popup again.
		if (goodsPresentPopView == null) {
			goodsPresentPopView = new GoodsPresentPopView(getActivity(), getActivity().findViewById(R.id.main_layout),
					mModel.getGoodsDetailInfo(), sb_youkaquan.toString(), sb_yijiebi.toString(), newTagWidth,
					mModel.isHasGoodsPresent(), youhuiTipsTV, mModel.getGoodsPresentInfo());
		}
		goodsPresentPopView.show();
	}

	private void showServiceSettingPopwindow() {
		// Built on first use with the service list at that moment, then reused.
		if (serviceSettingPopView == null) {
			serviceSettingPopView = new ServiceSettingPopView(getActivity(),
					getActivity().findViewById(R.id.main_layout), mModel.getServiceSettingList());
		}
		serviceSettingPopView.show();
	}

	private void showYouHuiQuanPopwindow() {
		if (youHuiQuanPopView == null) {
			youHuiQuanPopView = new YouHuiQuanPopView(getActivity(), getActivity().findViewById(R.id.main_layout),
					mModel.getYouHuiQuanList(), new IYHQCallback() {

						// Shows the activity's loading dialog and asks the controller to claim the
						// chosen coupon; updateCoupon refreshes the popup once it is claimed.
						@Override
						public void getYouHuiQuan(CouponDTO dto) {
							((QGPGoodsDetailNewActivity) getActivity()).showLoaddingDialog();
							mController.submitGetYouHuiQuan(dto);
						}
					});
		}
		youHuiQuanPopView.show();
	}

	public void setController(QGPGoodsDetailsController mController) {
		this.mController = mController;
	}

	public void setModel(QGPGoodsDetailsModel mModel) {
		this.mModel = mModel;
	}

	/**
	 * While the second page is showing, drags back, scrolls the first page to the top and returns
	 * true so the caller treats back as handled; otherwise returns false.
	 */
	public boolean goTop() {
		if (!isCanBack) {
			draglayout.goTop();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			return true;
		}
		return false;
	}

	private void showGoodsViewByState() {
		// Picks the helper view for the promotion type: 0 and 9999 use the common view, 1 uses the
		// flash-sale view, and 2 and 5 use the appointment view, which also hides both price
		// views.
		int currentType = mModel.getPromotionType();
		Log.i("log9999", "currentType" + currentType);
		switch (currentType) {
		case 0:
			view = new CommonActiveGoodsViewNew2((QGPGoodsDetailNewActivity) getActivity(), mModel, mController, rootView);
			break;
		case 1:
			view = new SecondKillActiveGoodsViewNew3((QGPGoodsDetailNewActivity) getActivity(), mModel,
					mController, rootView);
			break;
		case 2:
		case 5:
			goodsPrice.setVisibility(View.GONE);
			goodsOldPrice.setVisibility(View.GONE);
			view = new AppointmentActiveGoodsViewNew3((QGPGoodsDetailNewActivity) getActivity(),
					mModel, mController, rootView);
			break;
		case 9999:
			view = new CommonActiveGoodsViewNew2((QGPGoodsDetailNewActivity) getActivity(), mModel,
					mController, rootView);
			break;
		default:
			// Unknown types only show a toast asking the user to upgrade, and view is not
			// reassigned.
			BaseToastV.getInstance(getActivity()).showToastShort("有新活动类型啦，升级到最新版本享受优惠吧~");
			break;
		}

	}

	public void SetArriveRemind(SetArriveGoodsRemindResp remind) {
		// The cast holds only while the common view is in use (types 0 and 9999); with another
		// type the cast throws ClassCastException.
		CommonActiveGoodsViewNew2 goodsViewNew2 = (CommonActiveGoodsViewNew2) view;
		goodsViewNew2.setMyGoodsRemind(remind.isSuccess(), remind.getData());
	}

	/**
	 * Refreshes the base info and promotion sections, then lets the type-specific view refresh its
	 * own part.
	 */
	public void updateCheckAfterUI() {
		showGoodsBaseInfoView();
		showMemberView();
		if (view != null)
			view.updateCheckAfterUI();
	}

	private void showGoodsBaseInfoView() {
		// The self-pickup badge image is loaded only when the goods support self pickup; otherwise
		// the badge stays INVISIBLE so the layout keeps its space.
		if (mModel.isGoodSelfTake()) {
			ImageLoader.load(getActivity(), goods_isSelfTake_iv, BussinessInfoUtil.getBigPic(), 0);// 设置自提标签
			goods_isSelfTake_iv.setVisibility(View.VISIBLE);
		} else {
			goods_isSelfTake_iv.setVisibility(View.INVISIBLE);
		}

		goodsBaseInfo.setVisibility(View.VISIBLE);
		final ViewTreeObserver viewTreeObserver = goodsName.getViewTreeObserver();
		// The title is laid out before the next draw, when goodsName has a measured width; the
		// listener removes itself so this runs once per call.
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				viewTreeObserver.removeOnPreDrawListener(this);
				// For flash-sale goods (type 1) the title is left unchanged here.
				if (1 == mModel.getPromotionType()) {
						return true;
					} else {
						// Falls back to 327 dp when goodsName has not been measured yet (width 0).
						int width = DensityUtil.dip2px(getContext(),327);
						int MWidth = goodsName.getMeasuredWidth();
						if(0 != MWidth)
							width = MWidth;
						String selfLabeled = mModel.getGoodsDetailInfo().getSelfSupport();
						boolean isShowSelfLabeled = !TextUtils.isEmpty(selfLabeled);// 自营
						// Fixed to false, so only the self-operated label branch can add a tag.
						boolean isShowMemberLabeled = false;// 会员
						int spaceW = 0;String kongGe = " ";
						String tag2 = "巨惠专区";
						String text = mModel.getTitle();
						StringBuffer labBuffer = new StringBuffer();
						if(isShowSelfLabeled){
							// Each label is followed by one space and adds 7 dp of padding for the
							// tag's shape, which refreshText takes into account when fitting the
							// text to the width.
							labBuffer.append(selfLabeled).append(kongGe);
							spaceW = 7;
						}	
						if(isShowMemberLabeled){
							labBuffer.append(tag2).append(" ");
							spaceW += 7;
						}	
						labBuffer.append(text);
						String source = labBuffer.toString();
						int shapePadding_LR_Space = DensityUtil.dip2px(getContext(), spaceW);
						String formatText = TextDrawUtils.refreshText(goodsName.getPaint(), source, width,  shapePadding_LR_Space).toString();
						SpannableString spannable = new SpannableString(formatText);
						if (isShowSelfLabeled && !TextUtils.isEmpty(selfLabeled)){
							// Replaces the label characters with a drawn tag image; for label "自营"
							// and title "X" the source is "自营 X" and the image covers characters 0
							// to 2.
							spannable.setSpan(new CenterAlignImageSpan(TextDrawUtils.getTagDrawable(getContext(), selfLabeled, R.drawable.labeled_text_shape)), 0, selfLabeled.length(), 1);
						}
						// 这里处理标签2
						if (isShowMemberLabeled ){
								int tag2Start = 0;
								if(isShowSelfLabeled)
									tag2Start = selfLabeled.length() + kongGe.length();
								spannable.setSpan(new CenterAlignImageSpan(TextDrawUtils.getTagDrawable(getContext(), tag2, R.drawable.labeled_text_shape2)), tag2Start, tag2.length() + tag2Start, 1);
						}
						goodsName.setText(spannable);
					}
				return true;
			}
		});

		showPriceView();
		goodsFreight.setVisibility(View.VISIBLE);
		double freightPrice = mModel.getfreightPriceNew();
		// A freight of exactly 0 shows the free-shipping text; any other value shows the money
		// symbol, the price and the model's free-shipping note.
		if (freightPrice == 0) {
			goodsFreight.setText("快递：包邮");
		} else {
			goodsFreight.setText("运费：" + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(freightPrice)
					+ mModel.getBaoYouInfo());
		}

		showGoodsCommission();
		String dutyPrice = mModel.getDutyPrice();
		if (!TextUtils.isEmpty(dutyPrice)) {
			goodsDutyLL.setVisibility(View.GONE);
			goodsDutyTV.setText(dutyPrice);
		} else {
			goodsDutyLL.setVisibility(View.GONE);
		}
		// The recommendation view is built only inside the YJ component and not for types 1, 2 and
		// 5; each call creates a new one.
		if (YJViewUtils.isYJComponent() && mModel.getPromotionType() != 2 && mModel.getPromotionType() != 5
				&& mModel.getPromotionType() != 1) {
			goodsMoreRecommendedView = new GoodsMoreRecommendedView((QGPGoodsDetailNewActivity) getActivity(),
					qpg_ll_goos_more, mModel.getCommodityId());
		}
		// Runs last, so the selected-attribute row reflects the current selection after the base
		// info is shown.
		showSelectedAttrLayout();
	}

	/**
	 * Types 2 and 5 hide both prices. Other types show the model's spannable price. The old price is
	 * hidden when empty but is never made visible again here.
	 */
	private void showPriceView() {
		int currentType = mModel.getPromotionType();
		if (2 != currentType && 5 != currentType) {
			Spannable newPrice = mModel.getGoodsDetailPrice();
			goodsPrice.setText(newPrice);
			String oldPrcie = mModel.getOldPrice();
			if (TextUtils.isEmpty(oldPrcie)) {
				goodsOldPrice.setVisibility(View.GONE);
			}

			goodsPrice.setVisibility(View.VISIBLE);

		} else {
			goodsPrice.setVisibility(View.GONE);
			goodsOldPrice.setVisibility(View.GONE);
		}
	}

	/**
	 * The row shows the model's selected-attribute text when the model asks for it and is hidden
	 * otherwise.
	 */
	private void showSelectedAttrLayout() {
		if (mModel.isShowSelectedLayout()) {
			rl_qgp_goodsdetail_selected.setVisibility(View.VISIBLE);
			iv_qgp_goodsdetail_selected_text.setText(mModel.getSeletedText());
		} else {
			rl_qgp_goodsdetail_selected.setVisibility(View.GONE);
		}
	}

	private void showGoodsCommission() {
		int currentType = mModel.getPromotionType();
		// Pins the freight text to the right edge of its RelativeLayout parent before the share
		// check.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsFreight.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		goodsFreight.setLayoutParams(params);

		// Sharing counts as active only when the goods are shareable, the share percent exists and
		// the commission string parses to a non-zero number.
		if (mModel.isShare() && null != mModel.getSharePercent()
				&& 0 != NumberUtils.strToDoulbe(mModel.getCommission())) {
			is_shareHasGif = true;

		} else {
			is_shareHasGif = false;
		}
		if (is_shareHasGif)
			mController.handleShareAction();

	}

	private void showGoodsDistribution() {
		// The distribution entry follows the model flag directly.
		if (mModel.isDistribution()) {
			distributionView.setVisibility(View.VISIBLE);
		} else {
			distributionView.setVisibility(View.GONE);
		}
	}

	private void showMemberView() {
		// The coupon row is left out for promotion types 1, 2 and 5 even when coupons exist.
		if (mModel.isHasYouHuiQuan() && mModel.getPromotionType() != 2 && mModel.getPromotionType() != 5
				&& mModel.getPromotionType() != 1) {
			youHuiQuanRL.setVisibility(View.VISIBLE);
			QGPGoodsDetailTagUtils.showyouhuiquanContentView(getContext(), youHuiQuanTV, youHuiQuanRL,
					mModel.getYouHuiQuan());
		} else {
			youHuiQuanRL.setVisibility(View.GONE);
		}
		// The whole promotion block shows when any one of activity, card, suit or present data
		// exists; each row inside it is then switched on its own.
		if (mModel.isAction() || mModel.isHasYouKa() || mModel.isHasGoodsSuit()
				|| mModel.isHasGoodsPresent()) {
			promotionView.setVisibility(View.VISIBLE);

			if (mModel.isAction()) { // 活动
				promotionMemberRL.setVisibility(View.VISIBLE);
				// Member text has three states: a logged-in VIP sees the member price, a logged-in
				// non-member sees a not-member note, and a logged-out user sees a login prompt.
				if (ILoginService.getIntance().isUserLogin()) {
					// 已登录，查看会员信息
					if (mModel.getVipPromotion().getIsVip()) {
						// 是vip
						promotionMsg.setTextColor(getResources().getColor(R.color.goods_000000));
						String member = mModel.setMemberPrice();
						StringBuffer sb = new StringBuffer();
						sb.append("您可享受至尊VIP会员价 : ");
						sb.append(member);

						SpannableString sp = new SpannableString(sb.toString());
						ForegroundColorSpan redSpan = new ForegroundColorSpan(
								getResources().getColor(R.color.goods_e4393c));
						// The prefix "您可享受至尊VIP会员价 : " is 15 characters, so the red span from
						// index 14 covers its trailing space and the member price.
						sp.setSpan(redSpan, 14, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						promotionMsg.setText(sp);
					} else {
						// 不是会员
						promotionMsg.setTextColor(getResources().getColor(R.color.goods_999999));
						promotionMsg.setText("您还不是会员~");
					}
				} else {
					promotionMsg.setTextColor(getResources().getColor(R.color.goods_999999));
					promotionMsg.setText("登录可查看会员优惠信息");
				}
			} else {
				promotionMemberRL.setVisibility(View.GONE);
			}

			// When the info is shown, only the text is set here; the row's visibility is left as
			// it was.
			if (mModel.isShowYiJieBiInfo()) {
				yijiebiContentTV.setText(mModel.getYijieBiInfo());
			} else {
				yijiebiRL.setVisibility(View.GONE);
			}
			if (mModel.isHasYouKa()) {
				youKaInfoRL.setVisibility(View.VISIBLE);
				youKaInfoLabelTV.setText(mModel.getYouKaLabelInfo());
				youKaInfoContentTV.setText(mModel.getYouKaContentInfo());
			} else {
				youKaInfoRL.setVisibility(View.GONE);
			}
			if (mModel.isHasGoodsSuit()) {
				goodsSuitRL.setVisibility(View.VISIBLE);
				goodsSuitContentTV.setText(mModel.getGoodsSuitInfo());
			} else {
				goodsSuitRL.setVisibility(View.GONE);
			}
			// Like the coupon row, the present row is left out for promotion types 1, 2 and 5.
			if (mModel.isHasGoodsPresent() && mModel.getPromotionType() != 2 && mModel.getPromotionType() != 5
					&& mModel.getPromotionType() != 1) {
				goodsPresentRL.setVisibility(View.VISIBLE);
				goodsPresentContentTV.setText(mModel.getGoodsPresentInfo());
			} else {
				goodsPresentRL.setVisibility(View.GONE);
			}

			// Runs only while the promotion block is visible, because the tip sits inside it.
			showYouHuiTips();
		} else {// 如果所有优惠均不显示，整体隐藏
			promotionView.setVisibility(View.GONE);
		}
		// 测量促销的最长的一列
		setCuXiaoTagWidth(tv_xianzhi_youhui_tips_tag.getPaint());
		QGPGoodsDetailTagUtils.showServiceSettingView(getContext(), serviceSettingFlowll, serviceSettingRL,
				mModel.getServiceSettingList());
		final GoodsDetailInfo detailInfo = mModel.getGoodsDetailInfo();
		boolean isMember = detailInfo.isMember();
		boolean isMemberGoods = detailInfo.isMemberConmmodity();
		// Members viewing member goods get a fixed freight text that replaces the one set in
		// showGoodsBaseInfoView.
		if (isMember && isMemberGoods) {
			goodsFreight.setText("快递：北京地区包邮");
		}
	}

	/**
	 * Shared label width in pixels; it is also handed to the present popup so the popup's labels
	 * line up with this page.
	 */
	private float newTagWidth = 0;

	/**
	 * Picks the label with the most characters, not the widest in pixels; on a tie the earlier
	 * label wins. For example, between "会员" and "加油券" the second is chosen.
	 */
	private void setCuXiaoTagWidth(Paint mPaint) {
		String maxWidthText = "";
		String[] tagWidths = { qgp_fragment_goods_detail_members.getText().toString(),
				youKaInfoLabelTV.getText().toString(), yijiebi_label_tv.getText().toString(),
				qgp_goods_present_label_tv.getText().toString(), tv_xianzhi_youhui_tips_tag.getText().toString() };

		for (int i = 0; i < tagWidths.length; i++) {
			String tagText = tagWidths[i];
			if (tagText.length() > maxWidthText.length()) {
				maxWidthText = tagText;
			}
		}

		// Measured with the tip tag's paint and padded by 8 dp in total for the left and right
		// sides; the result is then set as the width of all five labels.
		newTagWidth = mPaint.measureText(maxWidthText) + DensityUtil.dip2px(getContext(), 8); // 多了左右两边8dp
		qgp_fragment_goods_detail_members.getLayoutParams().width = (int) (newTagWidth);
		youKaInfoLabelTV.getLayoutParams().width = (int) (newTagWidth);
		yijiebi_label_tv.getLayoutParams().width = (int) (newTagWidth);
		qgp_goods_present_label_tv.getLayoutParams().width = (int) (newTagWidth);
		tv_xianzhi_youhui_tips_tag.getLayoutParams().width = (int) (newTagWidth);
	}

	public void carouseImgsChanged() {
		// Clears the list and asks the adapter to show the pictures of the currently selected
		// attribute; the adapter must already exist from showTurnPicInfo.
		myPictures.clear();
		headerPicAdapter.refreshdata(myPictures, mModel.getCurrentSelectedAttrValue());
		QGPGoodsDetailTagUtils.RefreshHeadViewCursor(getContext(), ll_qgp_detail_headview_cursor, myPictures.size());
	}

	/**
	 * Kept in a field because the present popup receives it when it is built.
	 */
	private String youhuiTipsTV;

	private void showYouHuiTips() {
		// Counts the offers that cannot be combined; each appends its name and a "、" separator.
		int count = 0;
		StringBuilder sb = new StringBuilder();
		if (mModel.isHasYouHuiQuan()) {
			count++;
			sb.append("优惠券、");
		}
		if (mModel.isShowYiJieBiInfo()) {
		}
		if (mModel.isHasYouKa()) {
			count++;
			sb.append("加油兑换券、");
		}

		// With two or more offers the trailing separator is removed and a sentence naming the
		// count is appended.
		if (count > 1) {
			sb.deleteCharAt(sb.length() - 1);
			if (count == 2) {
				sb.append("两种优惠不能同时享受");
			} else if (count == 3) {
				sb.append("三种优惠不能同时享受");
			}
			youhuiTipsTV = sb.toString();
		}
		// When the field holds any text, the line shown is a fixed sentence with "下" replaced by
		// "上", so the built sentence decides only whether the tip row is visible.
		if (!TextUtils.isEmpty(youhuiTipsTV)) {
			youhuiTipsTV = "以下优惠不能同时享受，只能选择其一";
			tv_xianzhi_youhui_tips.setText(youhuiTipsTV.replace("下", "上"));
			((View) tv_xianzhi_youhui_tips.getParent()).setVisibility(View.VISIBLE);
		} else {
			((View) tv_xianzhi_youhui_tips.getParent()).setVisibility(View.GONE);
		}
	}

	public void updateCoupon(CouponDTO coupon) {
		// Updates the coupon popup only while the activity is alive and the popup is open; the
		// popup must have been built by showYouHuiQuanPopwindow.
		if (!getActivity().isFinishing() && youHuiQuanPopView.isShow()) {
			youHuiQuanPopView.updateView(coupon);
			QGPToast.getInstance(getActivity()).showToastShort("领取成功");
		}
	}

	/**
	 * After an attribute change, refreshes the parts that depend on the selected attributes: the
	 * selected row, the prices, the special price and the info text.
	 */
	public void goodsSelectedAttrEventChanged() {
		showSelectedAttrLayout();
		showPriceView();
		showSpecialPriceLayout();
		if (mModel.isShowYiJieBiInfo()) {
			yijiebiContentTV.setText(mModel.getYijieBiInfo());
		} else {
			yijiebiRL.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mHandler != null)
			mHandler.removeMessages(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the type-specific view release its own resources, stops the carousel and
		// unregisters from the event bus that was joined in onCreate.
		if (view != null)
			view.onActivityDestory();
		if (mHandler != null)
			mHandler.removeMessages(0);
		CoreApi.getInstance().getEventControler().unregister(this);
		if (goodsMoreRecommendedView != null)
			goodsMoreRecommendedView.onActivityDestory();
	}
}
