/*
 * Builds and refreshes the upper part of a goods detail screen: image carousel, title and prices,
 * freight or sales line, share-gift and commission rows, coupon and other promotion rows, service
 * settings, comments and shop block. The host must call setModel and setController before
 * initData, and initData only after onCreateView has found the views; each show method reads the
 * GoodsDetailsModel afresh and toggles visibility from its flags. Clicks all pass through the one
 * onClick, which opens lazily built pop views, starts web or shop pages, or hands share and coupon
 * actions to the GoodsDetailsController. After a spec choice the host calls updateCheckAfterUI and
 * carouseImgsChanged to redraw only the parts tied to the selection.
 */
package com.jh.qgpgoodscomponentnew.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.view.GoodsDetailsViewPager;
import com.jh.qgp.goodscommentsinterface.interfaces.IGoodsCommentShowInterface;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsuit.view.GoodsSuitPopView;
import com.jh.qgp.refelect.ContactReflection;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.refelect.OnliveReflction;
import com.jh.qgp.shoppingcart.view.FlowLinearLayout;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgpgoodscomponentnew.interfaces.IYHQCallback;
import com.jh.qgpgoodscomponentnew.view.AppointmentActiveGoodsViewNew;
import com.jh.qgpgoodscomponentnew.view.CommonActiveGoodsViewNew;
import com.jh.qgpgoodscomponentnew.view.GoodsPresentPopView;
import com.jh.qgpgoodscomponentnew.view.SecondKillActiveGoodsViewNew;
import com.jh.qgpgoodscomponentnew.view.ServiceSettingPopView;
import com.jh.qgpgoodscomponentnew.view.YouHuiQuanPopView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the single click listener for every tappable view in setListeners, so
 * onClick tells the sources apart by comparing view references.
 */
public class GoodsDetailFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout goodsBaseInfo;
    private TextView goodsOldPrice;
    private LinearLayout distributionView;
    private TextView goodsName, goodsPrice, goodsSales, goodsFreight,
            goodsCommission, goodsCommissionHelp;
    private TextView youHuiQuanTV, yijiebiContentTV;// 优惠券，易捷币
    private TextView goodsDutyTV;
    private LinearLayout goodsDutyLL;
    private TextView youKaInfoLabelTV, youKaInfoContentTV;// 优卡信息标签，优卡信息内容
    private TextView youhuiTipsTV;// 几种优惠叠加信息
    private RelativeLayout youKaInfoRL, yijiebiRL;// 优卡信息，易捷币
    private RelativeLayout promotionMemberRL, youHuiQuanRL, goodsSuitRL;
    private RelativeLayout yijieRL, serviceSettingRL;// 易捷
    private RelativeLayout goodsPresentRL;// 有赠品
    private TextView goodsSuitDetailsTV, goodsSuitContentTV;// 组合赠送详情，套装
    private TextView goodsPresentDetailsTV, goodsPresentContentTV;// 赠品详情，赠品
    private TextView serviceSettingTV;// 服务设置
    private LinearLayout promotionView;
    private TextView promotionMsg;
    private View youhuiquanLineV;// 优惠券边框

    /**
     * Carousel whose pause, resume and destroy are driven from this fragment's lifecycle and
     * setTrunViewPause; carouseImgsChanged also posts its delayed reloads through this view.
     */
    private GoodsDetailsViewPager viewPager;
    private SimpleDraweeView shopIcon;
    private TextView shopName;
    private Button shopCustomer;
    private Button gotoShop;
    private Button gotoOnline;
    private Button gotoYunjing;
    /**
     * Promotion-type specific part of the page, replaced by showGoodsViewByState on each initData;
     * it gets selection updates through updateCheckAfterUI and the destroy callback from
     * onDestroy.
     */
    private CurrentGoodsStateView view;
    private Button getMoreComments;
    private TextView saleoutImage;
    private TextView goodsComment;
    private TextView goodsReviewersName;
    private TextView goodsCommentNum;
    private TextView goodsPraiseNum;
    private View hasComments;
    private View noComments;
    private View commentsView;// 留言
    private RelativeLayout shopInfo;
    private LinearLayout shopLL;

    /**
     * Controller and model are both injected by the host through the setters; nothing in the
     * fragment creates them, so they must be set before initData, any click or any refresh.
     */
    private GoodsDetailsController mController;
    private GoodsDetailsModel mModel;

    // 三阶用到的view
    private TextView yijieOneTV, yijieTwoTV, yijieThreeTV;

    private FlowLinearLayout serviceSettingFlowll;// 服务设置
    private ServiceSettingPopView serviceSettingPopView;// 服务设置底部框

    private ScrollView scrollView;// 滚动视图
    private GoodsSuitPopView goodsSuitPopView;// 组合赠送
    private ImageView goods_isSelfTake;
    private GoodsPresentPopView goodsPresentPopView;

    private YouHuiQuanPopView youHuiQuanPopView;// 优惠券

    private RelativeLayout goodsShareGiftRL;// 分享有礼信息条

    private TextView goodsCommissionWallet, goodsShareGiftNewTV, goodsShareGiftCommissionNewIV, goodsShareGiftWalletIV;

    /**
     * When this is null the comment block is hidden and the more-comments button does nothing.
     */
    private IGoodsCommentShowInterface mCommentShow;

    /**
     * Rebuilds the carousel from the images of the currently selected spec. If no spec is selected
     * or its carousel list is empty, the pager keeps the pictures it already shows.
     */
    private Runnable carouseImgsChangedRunnable = new Runnable() {

        @Override
        public void run() {
            CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
            if (stocks != null && !DataUtils.isListEmpty(stocks.getCarouselImgs())) {
                // Each URL is wrapped in a MyPictures because loadViewPagerData takes that type,
                // as showTurnPicInfo also passes.
                List<MyPictures> list = new ArrayList<MyPictures>();
                for (String url : stocks.getCarouselImgs()) {
                    MyPictures pic = new MyPictures();
                    pic.setPicturesPath(url);
                    list.add(pic);
                }
                viewPager.loadViewPagerData(list);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent container; initView must run before setListeners because the
        // listeners are attached to the views it finds.
        rootView = inflater.inflate(R.layout.qgp_fragment_goods_details, null);
        initView();
        setListeners();
        return rootView;
    }

    /**
     * Looks up every view from rootView and sizes the carousel container; it calls getActivity, so
     * it only works while the fragment is attached.
     */
    private void initView() {
        scrollView = (ScrollView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_scroll_view);
        goodsBaseInfo = (RelativeLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_baseInfo);
        goodsName = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_name_tv);
        goodsPrice = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_newprice_tv);
        NumberUtils.setRMBShow(getActivity(), goodsPrice);
        goodsOldPrice = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_oldprice_tv);
        goodsSales = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_total_tv);
        goodsFreight = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_freight_tv);
        goodsCommission = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_commission_tv);
        goodsCommissionHelp = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_commission_iv);
        goodsCommissionWallet = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_wallet_iv);
        promotionView = (LinearLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_promotion_ll);
        promotionMemberRL = (RelativeLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_members_rl);
        promotionMsg = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_members_tv);
        youHuiQuanRL = (RelativeLayout) rootView
                .findViewById(R.id.youhuiquan_rl);
        youhuiquanLineV = rootView.findViewById(R.id.youhuiquan_line_v);
        youHuiQuanTV = (TextView) rootView
                .findViewById(R.id.youhuiquan_content_tv);

        yijiebiRL = (RelativeLayout) rootView.findViewById(R.id.yijiebi_rl);
        yijiebiContentTV = (TextView) rootView
                .findViewById(R.id.yijiebi_content_tv);
        youKaInfoRL = (RelativeLayout) rootView
                .findViewById(R.id.youka_info_rl);
        youKaInfoLabelTV = (TextView) rootView
                .findViewById(R.id.youka_info_label_tv);
        youKaInfoContentTV = (TextView) rootView
                .findViewById(R.id.youka_info_content_tv);
        youhuiTipsTV = (TextView) rootView.findViewById(R.id.youhui_tips_tv);

        goodsSuitRL = (RelativeLayout) rootView
                .findViewById(R.id.qgp_goods_suit_rl);
        goodsSuitDetailsTV = (TextView) rootView
                .findViewById(R.id.qgp_goods_suit_details_tv);
        goodsSuitContentTV = (TextView) rootView
                .findViewById(R.id.qgp_goods_suit_content_tv);

        goodsPresentRL = (RelativeLayout) rootView
                .findViewById(R.id.qgp_goods_present_rl);
        goodsPresentDetailsTV = (TextView) rootView
                .findViewById(R.id.qgp_goods_present_details_tv);
        goodsPresentContentTV = (TextView) rootView
                .findViewById(R.id.qgp_goods_present_content_tv);

        distributionView = (LinearLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_distribution_ll);

        goodsCommentNum = (TextView) rootView
                .findViewById(R.id.goods_detail_comments_num_tv);
        goodsPraiseNum = (TextView) rootView
                .findViewById(R.id.goods_detail_high_praise_num_tv);
        goodsComment = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_comment_tv);
        goodsReviewersName = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_name);
        getMoreComments = (Button) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_more_comments);
        hasComments = rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_comments_rl);
        noComments = rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_comments_rl_no);
        commentsView = rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_comments_ll);

        shopIcon = (SimpleDraweeView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_shop_icon);
        shopName = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_shop_name);
        shopCustomer = (Button) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_shop_customer);
        gotoShop = (Button) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_shop);
        gotoOnline = (Button) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_online);
        gotoYunjing = (Button) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_yunjing_);
        shopInfo = (RelativeLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_shopinfo);
        shopLL = (LinearLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_goods_shop_ll);
        bottomPromptView = rootView
                .findViewById(R.id.goods_detail_bottom_prompt_ll);

        saleoutImage = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);

        viewPager = (GoodsDetailsViewPager) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_turnview);

        goods_isSelfTake = (ImageView) rootView
                .findViewById(R.id.qgp_fragment_image_selfmake);
        goodsDutyLL = (LinearLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_duty_ll);
        goodsDutyTV = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_duty_tv);

        RelativeLayout trunviewRL = (RelativeLayout) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_turnview_rl);

        // Screen width drives the carousel container size, so the image area scales with the
        // device.
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        String pageType = new TemplateParseXmlUtils().
                getTmeplateByBussiness(TemplateConstants.GOODSDETAILSTEMPLATE);
        // The new template gets a square carousel; any other template gets a 640:480 ratio, e.g.
        // width 1080 gives height 1080 * 480 / 640 = 810, integer division dropping any remainder.
        // The default picture differs between the two as well.
        if (TemplateConstants.GOODSDETAILSNEW.equals(pageType)) {
            viewPager.setDefalutPic(R.drawable.qgp_load_img_fail_new);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            trunviewRL.setLayoutParams(params);
        } else {
            viewPager.setDefalutPic(R.drawable.qgp_goods_detail_deult);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 480 / 640);
            trunviewRL.setLayoutParams(params);
        }

        yijieRL = (RelativeLayout) rootView.findViewById(R.id.qgp_fragment_goods_detail_yijie_rl);
        yijieOneTV = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_yijieone_tv);
        yijieTwoTV = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_yijietwo_tv);
        yijieThreeTV = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_yijiethree_tv);
        serviceSettingRL = (RelativeLayout) rootView.findViewById(R.id.qgp_service_setting_rl);
        serviceSettingTV = (TextView) rootView.findViewById(R.id.qgp_service_setting_tv);
        serviceSettingFlowll = (FlowLinearLayout) rootView.findViewById(R.id.qgp_service_setting_flowll);

        goodsShareGiftRL = (RelativeLayout) rootView.findViewById(R.id.goods_share_gift_rl);
        goodsShareGiftNewTV = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_commission_new_tv);
        goodsShareGiftWalletIV = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_wallet_new_iv);
        goodsShareGiftCommissionNewIV = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_commission_new_iv);
    }

    /**
     * Several pairs of views, such as a row and its detail text or a label and its icon, share one
     * branch in onClick, so both members of a pair are registered here.
     */
    private void setListeners() {
        getMoreComments.setOnClickListener(this);
        distributionView.setOnClickListener(this);
        shopCustomer.setOnClickListener(this);
        gotoShop.setOnClickListener(this);
        shopInfo.setOnClickListener(this);
        goodsCommissionHelp.setOnClickListener(this);
        gotoOnline.setOnClickListener(this);
        gotoYunjing.setOnClickListener(this);
        youHuiQuanRL.setOnClickListener(this);
        serviceSettingTV.setOnClickListener(this);
        serviceSettingRL.setOnClickListener(this);
        goodsSuitRL.setOnClickListener(this);
        goodsSuitDetailsTV.setOnClickListener(this);
        goodsPresentDetailsTV.setOnClickListener(this);
        goodsPresentRL.setOnClickListener(this);
        goodsShareGiftNewTV.setOnClickListener(this);
        goodsShareGiftWalletIV.setOnClickListener(this);
        goodsShareGiftCommissionNewIV.setOnClickListener(this);
        goodsCommission.setOnClickListener(this);
        goodsCommissionWallet.setOnClickListener(this);
    }

    /**
     * Found in initView and made visible again on every initData.
     */
    private View bottomPromptView;

    /**
     * Full redraw from the model. The sold-out label is hidden first, and each call also builds a
     * fresh promotion-type view through showGoodsViewByState, which hides the prices for types 2
     * and 5 just as showGoodsBaseInfoView does.
     */
    public void initData() {
        saleoutImage.setVisibility(View.GONE);
        bottomPromptView.setVisibility(View.VISIBLE);
        showGoodsBaseInfoView();
        showGoodsViewByState();
        showMemberView();
        showGoodsDistribution();
        showGoodsComments();
        showGoodsShopInfo();
        showOnlineInfo();
        showTurnPicInfo();
    }

    private void showOnlineInfo() {
        // The model returns the visibility constants directly, so its values must be View.VISIBLE,
        // INVISIBLE or GONE.
        gotoOnline.setVisibility(mModel.getOnlineButtonVisble());
        gotoYunjing.setVisibility(mModel.getYUnjingButtonVisble());
    }

    private void showTurnPicInfo() {
        // Auto turning is enabled only when goodsState is 0 and stock is above 0; otherwise the
        // pictures still load but turning is disabled. updateCheckAfterUI repeats the same test
        // after a selection change.
        viewPager.setTurnEnabled(mModel.getGoodsState() == 0 && mModel.getStock() > 0);
        viewPager.loadViewPagerData(mModel.getPictures());
    }

    private void showGoodsShopInfo() {
        shopLL.setVisibility(View.VISIBLE);
        // The icon string from the model is parsed into a Uri as is and loaded by the drawee view.
        shopIcon.setImageURI(Uri.parse(mModel.getAppIcon()));
        shopName.setText(mModel.getAppName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers lifecycle calls that arrive before onCreateView has created the
        // pager.
        if (viewPager != null) {
            viewPager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops the carousel while the fragment is not in the foreground; the null
        // check mirrors onResume.
        if (viewPager != null) {
            viewPager.onPause();
        }
    }

    /**
     * 显示评论信息
     */
    private void showGoodsComments() {
        if (mCommentShow != null) {
            commentsView.setVisibility(View.VISIBLE);
        } else {
            commentsView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == getMoreComments) {
            if (mCommentShow != null) {
                mCommentShow.gotoGoodsCommentActivity(getActivity(), mModel.getGoodsAppId(), mModel.getCommodityId());
            }
        } else if (v == shopCustomer) {
            // Contacting the shop needs a logged-in user; otherwise login starts with request code
            // 1005, the same code the distribution and coupon branches use.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(getActivity(), 1005);
            } else {
                // 特定应用显示二维码
                if (isSpecialAppId()) {
                    showQrcodeDialog();
                } else {
                    String appId = "";
                    // Contact type "0" routes the service list to the running app's own id; any
                    // other value routes it to the goods' shop app id.
                    if ("0".equals(BussinessInfoUtil
                            .getContactType())) {
                        appId = AppSystem.getInstance().getAppId();
                    } else {
                        //商家联系
                        appId = mModel.getGoodsAppId();
                    }
                    ContactReflection.startServiceList(getActivity(),
                            appId, mModel.getProductInfo());
                }
            }
        } else if (v == gotoShop || v == shopInfo) {
            // Tapping the shop button or the whole shop row opens the shop's first goods list
            // page, keyed by the goods' app id and shop name.
            ShopGoodsListTransInfo info = new ShopGoodsListTransInfo(mModel.getGoodsAppId(), mModel.getAppName(), null);
            GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(getActivity(), info);
        } else if (v == goodsCommissionHelp || v == goodsShareGiftCommissionNewIV) {
            // Both the help text under the price and the help view in the share-gift bar open the
            // share-gift rules page, with the running app id added as the appId query parameter.
            JHWebReflection.startJHWebview(getActivity(), new JHWebViewData(
                    HttpUtils.getShareDeSUrl()
                            + "?appId="
                            + AppSystem.getInstance().getAppId(), "分享有礼规则说明 "), true);
        } else if (v == distributionView) {
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(getActivity(), 1005);
            } else {
                // Built only after the login check, so the user and session ids come from a
                // logged-in user; commodity and app ids are added as plain query parameters.
                String url = HttpUtils.getUrlBaseBtp()
                        + "Distribute/CommodityDistribute"
                        + "?userId=" + ContextDTO.getCurrentUserId()
                        + "&sessionId=" + ContextDTO.getCurrentSessionId()
                        + "&esAppId=" + AppSystem.getInstance().getAppId()
                        + "&commodityId=" + mModel.getCommodityId();
                GoToWebviewUtil.goToWebview(getActivity(), url, "我要分销");
            }
        } else if (v == gotoYunjing) {
            // An empty or null VR URL makes the tap do nothing.
            if (!TextUtils.isEmpty(mModel.getYunjingUrl())) {
                GoToWebviewUtil.goToWebview(getActivity(),
                        mModel.getYunjingUrl(), "VR");
            }
        } else if (v == gotoOnline) {
            // The clicked view's context is cast to Activity, so this button must sit in an
            // Activity-backed context.
            OnliveReflction.startOnlivePage((Activity) v.getContext(), mModel.getOnliveUrl());
        } else if (v == youHuiQuanRL) {
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(getActivity(), 1005);
            } else {
                // After login the pop view opens only when the model has a coupon list; otherwise
                // a short toast says no coupon is available.
                if (mModel.isHasYouHuiQuanList()) {
                    showYouHuiQuanPopwindow();
                } else {
                    BaseToastV.getInstance(getActivity()).showToastShort("您没有可用优惠券");
                }
            }
        } else if (v == serviceSettingTV || v == serviceSettingRL) {
            showServiceSettingPopwindow();
        } else if (v == goodsSuitRL || v == goodsSuitDetailsTV) {
            showGoodsSuitPopwindow();
        } else if (v == goodsPresentDetailsTV || v == goodsPresentRL) {
            showGoodsPresentPoPwindow();
        } else if (v == goodsShareGiftNewTV || v == goodsShareGiftWalletIV
                || v == goodsCommissionWallet || v == goodsCommission) {
            // All four share-gift views, inline or in the bar, route to the controller's share
            // handling.
            mController.handleShareAction();
        }
    }

    /**
     * Kept as a field so the close button's listener can dismiss it; each showQrcodeDialog call
     * builds a new dialog and overwrites this reference.
     */
    private Dialog qrcodeDialog;

    private void showQrcodeDialog() {
        qrcodeDialog = new Dialog(getActivity(), R.style.FirstDialog);
        qrcodeDialog.setContentView(R.layout.qgp_detail_qrcode_dialog);
        qrcodeDialog.findViewById(R.id.qrcode_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrcodeDialog.dismiss();
            }
        });
        // Back key and a touch outside the dialog close it too, besides the close button.
        qrcodeDialog.setCancelable(true);
        qrcodeDialog.setCanceledOnTouchOutside(true);
        qrcodeDialog.show();
    }

    /**
     * 当前应用是否为客服显示二维码的应用
     */
    private boolean isSpecialAppId() {
        // Compares the running app id against two fixed ids; only this result sends the
        // customer-service tap to the QR dialog.
        return "YOUR_SPECIAL_APP_ID_1".equals(AppSystem.getInstance().getAppId())
                || "YOUR_SPECIAL_APP_ID_2".equals(AppSystem.getInstance().getAppId());
    }

    /**
     * 显示赠品详情内容
     */
    private void showGoodsPresentPoPwindow() {
        // Built on the first tap and reused after that; later taps only show the same instance and
        // pass no new model data.
        if (goodsPresentPopView == null) {
            // Every pop view is anchored on the host activity's main_layout view, so the host
            // layout must contain that id.
            goodsPresentPopView = new GoodsPresentPopView(getActivity(),
                    getActivity().findViewById(R.id.main_layout), mModel.getGoodsDetailInfo(), null, null, 0, true, null, mModel.getGoodsPresentInfo());
        }
        goodsPresentPopView.show();
    }

    /**
     * 显示套装详情内容
     */
    private void showGoodsSuitPopwindow() {
        // Created once with the running app id, commodity id and the suit tips and info read from
        // the model at that time.
        if (goodsSuitPopView == null) {
            goodsSuitPopView = new GoodsSuitPopView(getActivity(),
                    getActivity().findViewById(R.id.main_layout),
                    AppSystem.getInstance().getAppId(), mModel.getCommodityId(),
                    mModel.getGoodsSuitTips(), mModel.getGoodsSuitInfo());
        }
        goodsSuitPopView.show();
    }

    /**
     * 显示服务设置
     */
    private void showServiceSettingPopwindow() {
        // Created once from the model's service setting list; later shows reuse this instance.
        if (serviceSettingPopView == null) {
            serviceSettingPopView = new ServiceSettingPopView(getActivity(),
                    getActivity().findViewById(R.id.main_layout), mModel.getServiceSettingList());
        }
        serviceSettingPopView.show();
    }


    /**
     * 优惠券
     */
    private void showYouHuiQuanPopwindow() {
        if (youHuiQuanPopView == null) {
            // Created once; its callback is how a coupon claim starts from inside the pop view.
            youHuiQuanPopView = new YouHuiQuanPopView(getActivity(),
                    getActivity().findViewById(R.id.main_layout), mModel.getYouHuiQuanList(), new IYHQCallback() {
                @Override
                public void getYouHuiQuan(CouponDTO dto) {
                    // The host is cast to GoodsDetailNewActivity to show its loading dialog before
                    // the controller submits the claim; updateCoupon is the way an updated coupon
                    // is pushed back into this pop view.
                    GoodsDetailNewActivity activity = (GoodsDetailNewActivity) getActivity();
                    activity.showLoaddingDialog();
                    mController.submitGetYouHuiQuan(dto);
                }
            });
        }
        youHuiQuanPopView.show();
    }

    public void setController(GoodsDetailsController mController) {
        this.mController = mController;
    }

    public void setModel(GoodsDetailsModel mModel) {
        this.mModel = mModel;
    }

    /**
     * 回到顶部
     */
    public void goTop() {
        // FOCUS_UP makes fullScroll jump to the top of the scroll content.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 设置不同活动类型商品基础展示页面
     */
    private void showGoodsViewByState() {
        // Types 0 and 9999 use the common view, 1 the second-kill view, 2 and 5 the appointment
        // view with both price texts hidden. Any other type shows an upgrade toast and leaves the
        // previous view in place, which is null on the first call, so updateCheckAfterUI and
        // onDestroy then skip it.
        int currentType = mModel.getPromotionType();
        switch (currentType) {
            case 0:
                // Every branch casts the host to GoodsDetailNewActivity, so this fragment only
                // works inside that activity.
                view = new CommonActiveGoodsViewNew(
                        (GoodsDetailNewActivity) getActivity(),
                        mModel, mController, getActivity().findViewById(R.id.main_layout));

                break;
            case 1:
                view = new SecondKillActiveGoodsViewNew(
                        (GoodsDetailNewActivity) getActivity(),
                        mModel, mController, getActivity().findViewById(R.id.main_layout));

                break;
            case 2:
            case 5:
                goodsPrice.setVisibility(View.GONE);
                goodsOldPrice.setVisibility(View.GONE);
                view = new AppointmentActiveGoodsViewNew(
                        (GoodsDetailNewActivity) getActivity(),
                        mModel, mController, getActivity().findViewById(R.id.main_layout));
                break;
            case 9999:
                view = new CommonActiveGoodsViewNew(
                        (GoodsDetailNewActivity) getActivity(),
                        mModel, mController, getActivity().findViewById(R.id.main_layout));
                break;
            default:
                BaseToastV.getInstance(getActivity()).showToastShort("有新活动类型啦，升级到最新版本享受优惠吧~");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The suit pop view is released before super.onDestroy, the promotion view and carousel
        // after it; each is null-checked because pop views exist only after a first tap and the
        // others only after initData or onCreateView.
        if (goodsSuitPopView != null) {
            goodsSuitPopView.onDestory();
        }
        super.onDestroy();
        if (view != null) {
            view.onActivityDestory();
        }
        if (viewPager != null) {
            viewPager.onDestroy();
        }
    }

    /**
     * 选择变化之后刷新页面
     */
    public void updateCheckAfterUI() {
        // Partial refresh after a spec change: base info and promotion rows are redrawn and
        // carousel turning is re-tested with the new state and stock. The promotion-type view is
        // not rebuilt, only told to update; comments, shop, online buttons and distribution stay
        // as initData left them.
        showGoodsBaseInfoView();
        // 是否有会员 优惠券 易捷币 优卡信息 组合赠送 赠品信息
        showMemberView();
        viewPager.setTurnEnabled(mModel.getGoodsState() == 0 && mModel.getStock() > 0);
        if (view != null) {
            view.updateCheckAfterUI();
        }
    }

    private void showGoodsBaseInfoView() {

        // The self-take badge image comes from BussinessInfoUtil, not the model; INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (mModel.isGoodSelfTake()) {
            ImageLoader.load(getActivity(), goods_isSelfTake,BussinessInfoUtil.getBigPic(), 0);
            goods_isSelfTake.setVisibility(View.VISIBLE);
        } else {
            goods_isSelfTake.setVisibility(View.INVISIBLE);
        }
        goodsBaseInfo.setVisibility(View.VISIBLE);
        goodsName.setText(mModel.getTitle());
        int currentType = mModel.getPromotionType();
        // Promotion types 2 and 5 hide the price here, so a later selection change keeps it
        // hidden.
        if (2 != currentType && 5 != currentType) {
            // The model supplies the price already as a Spannable, so any styling comes from
            // there.
            Spannable newPrice = mModel.getGoodsDetailPrice();
            goodsPrice.setText(newPrice);
            String oldPrcie = mModel.getOldPrice();
            if (!TextUtils.isEmpty(oldPrcie)) {
                goodsOldPrice.setText(NumberUtils.getMoneySymbol() + oldPrcie);
                goodsOldPrice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-alias is set again together with the
                // strike-through on the old price.
                goodsOldPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG
                                | Paint.ANTI_ALIAS_FLAG);
            } else {
                goodsOldPrice.setVisibility(View.GONE);
            }
            goodsPrice.setVisibility(View.VISIBLE);
        } else {
            goodsPrice.setVisibility(View.GONE);
            goodsOldPrice.setVisibility(View.GONE);
        }
        // Freight text is the money symbol, the formatted new freight price, then the model's
        // free-shipping text appended as is.
        goodsFreight.setText("运费：" + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(mModel.getfreightPriceNew()) + mModel.getBaoYouInfo());

        // Runs after the freight text is set because it also changes the freight view's layout
        // rule and the share-gift rows.
        showGoodsCommission();
        // 是运费还是销量（是否显示：true=显示销量；false=显示运费；）
        if (BussinessInfoUtil.getSalesvolume()) {
            goodsSales.setVisibility(View.VISIBLE);
            goodsSales.setText("销量：" + mModel.getGoodsTotal());
            goodsFreight.setText("运费：" + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(mModel.getfreightPriceNew()) + mModel.getBaoYouInfo());
            goodsFreight.setVisibility(View.VISIBLE);
        } else {
            // With sales hidden, the sales TextView is reused to show the freight text and the
            // freight view itself is hidden, so freight appears once, in the sales slot.
            goodsSales.setText("运费：" + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(mModel.getfreightPriceNew()) + mModel.getBaoYouInfo());
            goodsFreight.setVisibility(View.GONE);
        }

        // 税费
        String dutyPrice = mModel.getDutyPrice();
        // An empty or null duty text hides the whole duty row.
        if (!TextUtils.isEmpty(dutyPrice)) {
            goodsDutyLL.setVisibility(View.VISIBLE);
            goodsDutyTV.setText(dutyPrice);
        } else {
            goodsDutyLL.setVisibility(View.GONE);
        }
    }

    /**
     * Places the share-gift entry. For types other than 2 and 5 the freight view is right-aligned,
     * the inline commission views hidden, and the separate share-gift bar shown only when sharing
     * is on, a share percent exists and the commission parses to non-zero. For types 2 and 5 the
     * bar is hidden, freight centred, and the same test shows the inline label, help and wallet
     * views.
     */
    private void showGoodsCommission() {
        int currentType = mModel.getPromotionType();
        if (currentType != 2 && currentType != 5) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsFreight
                    .getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            goodsFreight.setLayoutParams(params);

            goodsCommission.setVisibility(View.GONE);
            goodsCommissionHelp.setVisibility(View.GONE);
            goodsCommissionWallet.setVisibility(View.GONE);

            if (mModel.isShare()) {
                if (mModel.getSharePercent() != null) {
                    // A commission that parses to 0 hides the share-gift entry even when sharing
                    // is on and a share percent is set.
                    double commission = NumberUtils.strToDoulbe(mModel.getCommission());
                    if (commission != 0) {
                        goodsShareGiftRL.setVisibility(View.VISIBLE);
                        // The early return keeps the bar visible; falling through reaches the line
                        // that hides it.
                        return;
                    }
                }

            }
            goodsShareGiftRL.setVisibility(View.GONE);
        } else {
            goodsShareGiftRL.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goodsFreight
                    .getLayoutParams();
            // Centring takes the place of the right alignment used for other types, leaving room
            // for the inline share-gift views.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            goodsFreight.setLayoutParams(params);

            if (mModel.isShare()) {
                if (mModel.getSharePercent() != null) {
                    double commission = NumberUtils.strToDoulbe(mModel.getCommission());
                    if (commission != 0) {
                        goodsCommission.setText("分享有礼");
                        goodsCommission.setVisibility(View.VISIBLE);
                        goodsCommissionHelp.setVisibility(View.VISIBLE);
                        goodsCommissionWallet.setVisibility(View.VISIBLE);
                        // Returning here keeps the three inline views visible; otherwise the lines
                        // below hide them.
                        return;
                    }
                }
            }
            goodsCommission.setVisibility(View.GONE);
            goodsCommissionHelp.setVisibility(View.GONE);
            goodsCommissionWallet.setVisibility(View.GONE);
        }
    }

    /**
     * 显示分销
     */
    private void showGoodsDistribution() {
        // The distribution row only matters when visible, since its tap leads to the distribution
        // web page in onClick.
        if (mModel.isDistribution()) {
            distributionView.setVisibility(View.VISIBLE);
        } else {
            distributionView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示：是否有会员 、 优惠券 、 易捷币 、 优卡信息 、 组合赠送 、 赠品信息
     */
    private void showMemberView() {

        /************优惠券************/
        if (mModel.isHasYouHuiQuan()) {
            // The coupon row and its border line sit outside promotionView, so they toggle on
            // their own, apart from the other promotion rows.
            youhuiquanLineV.setVisibility(View.VISIBLE);
            youHuiQuanRL.setVisibility(View.VISIBLE);
            youHuiQuanTV.setText(mModel.getYouHuiQuan());
        } else {
            youhuiquanLineV.setVisibility(View.GONE);
            youHuiQuanRL.setVisibility(View.GONE);
        }

        // promotionView is hidden when none of the member, coin, card, suit or present flags is
        // set; the coupon flag does not count for this test.
        if (!mModel.isAction() && !mModel.isShowYiJieBiInfo() && !mModel.isHasYouKa()
                && !mModel.isHasGoodsSuit() && !mModel.isHasGoodsPresent()) {
            promotionView.setVisibility(View.GONE);
        } else {
            promotionView.setVisibility(View.VISIBLE);

            /************会员************/
            if (mModel.isAction()) {
                promotionMemberRL.setVisibility(View.VISIBLE);
                // Member row text depends on login and VIP state: a logged-in VIP sees the member
                // price, a logged-in non-VIP a not-a-member note, and a logged-out user a prompt
                // to log in.
                if (ILoginService.getIntance().isUserLogin()) {
                    if (mModel.getVipPromotion().getIsVip()) {
                        promotionMsg.setTextColor(getResources().getColor(
                                R.color.goods_000000));
                        SpannableString sp = new SpannableString(
                                "您可享受至尊VIP会员价 : " + mModel.setMemberPrice());
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                                getResources().getColor(R.color.goods_e4393c));
                        // Colours from character offset 14 to the end, which takes in the member
                        // price appended after the fixed prefix.
                        sp.setSpan(redSpan, 14, sp.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        promotionMsg.setText(sp);
                    } else {
                        promotionMsg.setTextColor(getResources().getColor(
                                R.color.goods_999999));
                        promotionMsg.setText("您还不是会员~");
                    }

                } else {
                    promotionMsg.setTextColor(getResources().getColor(
                            R.color.goods_999999));
                    promotionMsg.setText("登录可查看会员优惠信息");
                }
            } else {
                promotionMemberRL.setVisibility(View.GONE);
            }

            /************易捷币************/
            if (mModel.isShowYiJieBiInfo()) {
                yijiebiRL.setVisibility(View.VISIBLE);
                yijiebiContentTV.setText(mModel.getYijieBiInfo());
            } else {
                yijiebiRL.setVisibility(View.GONE);
            }

            /************优卡信息************/
            if (mModel.isHasYouKa()) {
                youKaInfoRL.setVisibility(View.VISIBLE);
                youKaInfoLabelTV.setText(mModel.getYouKaLabelInfo());
                youKaInfoContentTV.setText(mModel.getYouKaContentInfo());
            } else {
                youKaInfoRL.setVisibility(View.GONE);
            }

            /************套装************/
            if (mModel.isHasGoodsSuit()) {
                goodsSuitRL.setVisibility(View.VISIBLE);
                goodsSuitContentTV.setText(mModel.getGoodsSuitInfo());
            } else {
                goodsSuitRL.setVisibility(View.GONE);
            }

            /************赠品信息************/
            if (mModel.isHasGoodsPresent()) {
                goodsPresentRL.setVisibility(View.VISIBLE);
                goodsPresentContentTV.setText(mModel.getGoodsPresentInfo());
            } else {
                goodsPresentRL.setVisibility(View.GONE);
            }
            // The combined tip is recomputed only when promotionView is shown; otherwise it keeps
            // its last state inside the hidden block.
            showYouHuiTips();
        }
        // Service settings are handled on every call, whatever the promotion rows decided.
        showServiceSettingView();
    }

    /**
     * 显示服务设置
     */
    private void showServiceSettingView() {
        if (!DataUtils.isListEmpty(mModel.getServiceSettingList())) {
            // Old chips are removed first, since initData and updateCheckAfterUI both come here
            // and would otherwise stack duplicate entries.
            serviceSettingFlowll.removeAllViews();
            for (ServiceSettingsDTO dto : mModel.getServiceSettingList()) {
                // Each setting becomes a grey 13 dp TextView with a left drawable, 10 dp right
                // padding and a 6 dp gap between icon and text.
                TextView textview = new TextView(getActivity());
                textview.setText(dto.getTitle());
                textview.setTextColor(getResources().getColor(R.color.goods_999999));
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                Drawable dra = getResources().getDrawable(R.drawable.goods_detail_right);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first.
                dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
                textview.setCompoundDrawables(dra, null, null, null);
                textview.setPadding(0, 0, CommonUtils.dp2px(getActivity(), 10), 0);
                textview.setCompoundDrawablePadding(CommonUtils.dp2px(getActivity(), 6));
                serviceSettingFlowll.addView(textview);
            }

            // measure(0, 0) passes unspecified size specs so the flow layout works out its size
            // right after the children change.
            serviceSettingFlowll.measure(0, 0);
            serviceSettingRL.setVisibility(View.VISIBLE);
        } else {
            serviceSettingRL.setVisibility(View.GONE);
        }
    }

    /**
     * 如果有两种及两种以上的优惠
     */
    private void showYouHuiTips() {
        // Counts which of the coupon, coin and card offers apply and names them in one tip.
        // Example: coupon and coin give "优惠券、易捷币、"; the trailing separator is removed and the
        // two-kinds suffix added. With one offer or none the tip is hidden; three flags are
        // checked, so count is at most 3.
        int count = 0;
        StringBuilder sb = new StringBuilder();
        if (mModel.isHasYouHuiQuan()) {
            count++;
            sb.append("优惠券、");
        }
        if (mModel.isShowYiJieBiInfo()) {
            count++;
            sb.append("易捷币、");
        }
        if (mModel.isHasYouKa()) {
            count++;
            sb.append("加油兑换券、");
        }

        if (count > 1) {
            // Drops the separator left after the last appended name.
            sb.deleteCharAt(sb.length() - 1);
            if (count == 2) {
                sb.append("两种优惠不能同时享受");
            } else if (count == 3) {
                sb.append("三种优惠不能同时享受");
            }
            youhuiTipsTV.setText(sb.toString());
            youhuiTipsTV.setVisibility(View.VISIBLE);
        } else {
            youhuiTipsTV.setVisibility(View.GONE);
        }

    }

    /**
     * Lets the host pause or resume the carousel apart from the fragment's own lifecycle; the null
     * checks cover calls before onCreateView.
     */
    public void setTrunViewPause(boolean isPause) {
        if (isPause) {
            if (viewPager != null) {
                viewPager.onPause();
            }
        } else {
            if (viewPager != null) {
                viewPager.onResume();
            }
        }
    }

    public void updateCoupon(CouponDTO coupon) {
        // The coupon pop view is refreshed only while the host is not finishing and the pop view
        // is on screen; otherwise the update is dropped.
        if (!getActivity().isFinishing() && youHuiQuanPopView.isShow()) {
            youHuiQuanPopView.updateView(coupon);
        }
    }

    public void carouseImgsChanged() {
        // Debounces carousel reloads: any pending run is removed before a new one is posted 500 ms
        // later, so quick selection changes lead to one reload after the last. Posting through the
        // pager runs the reload on the UI thread.
        viewPager.removeCallbacks(carouseImgsChangedRunnable);
        viewPager.postDelayed(carouseImgsChangedRunnable,500);
    }
}
