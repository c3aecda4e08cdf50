/*
 * Shows a product detail page as two vertically dragged pages, a native info fragment on top and a
 * web fragment below, with a title bar and a bottom bar for contacting, favouriting and opening
 * the cart. The activity creates a shared GoodsDetailsModel and GoodsDetailsController, hands both
 * to the two fragments, and asks the controller for data. Results come back as onEventMainThread
 * events, each of which updates the model-driven views. Most handlers first check that the event's
 * tag equals this activity's model, so events aimed at other detail screens are ignored. Login
 * callbacks are registered in onCreate and unregistered in onDestroy.
 */
package com.jh.qgpgoodscomponentnew.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.Components;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.ISaveAppoint;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.dto.CompareRestultInfo;
import com.jh.qgp.goods.event.AddShopCartEvent;
import com.jh.qgp.goods.event.AppointmentEvent;
import com.jh.qgp.goods.event.CheckGoodsInfoEvent;
import com.jh.qgp.goods.event.CouponEvent;
import com.jh.qgp.goods.event.GoodsCarouseImgEvent;
import com.jh.qgp.goods.event.GoodsCollectEvent;
import com.jh.qgp.goods.event.GoodsInfoEvent;
import com.jh.qgp.goods.event.GoodsShareEvent;
import com.jh.qgp.goods.event.ShoppingCartNumEvent;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.view.AppointmentDialog;
import com.jh.qgp.goodsinterface.event.QGPMyPresellComdtyEvent;
import com.jh.qgp.refelect.ContactReflection;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.view.QGPShareView;
import com.jh.qgpgoodscomponentnew.view.DragLayout;
import com.jh.shoppingcartcomponent.impl.CartActivityShowImpl;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

/**
 * 商品详情页
 * 添加 商品详情上下滚动
 */
public class GoodsDetailNewActivity extends BaseQGPFragmentActivity implements View.OnClickListener, LoginCallback,
        DragLayout.ShowNextPageNotifier {

    private View titleView, bottomBuyView, noData, noNetWork, titleName;
    private TextView collectView, shoppingCartNum, noDataTV;
    private View customerView, shoppingCartView;
    private ImageButton goBack, shareTo;
    private Button clickagain;
    private DragLayout draglayout;
    private GoodsDetailsController mController;
    private GoodsDetailsModel mModel;


    private GoodsDetailFragment detailBaseInfo;
    private GoodsDetailWebFragment detailWebInfo;

    /**
     * True while the first page is showing; DragLayout flips it through setCanBack, and back
     * presses scroll to the top instead of finishing while it is false.
     */
    private boolean isCanBack = true;
    private ConfirmDialog confirmDialog;
    private QGPShareView shareView;
    /**
     * Caches the portrait layout params of the drag layout the first time setLandUI runs, so
     * leaving landscape can restore them.
     */
    private ViewGroup.LayoutParams videoParamsVertical;
    private AppointmentDialog appointDialog;
    private int fromType = 0; //0 没有明确指向 ; 1 来之消息中心的购物助手等卡片
    /**
     * Kept as a field so the dialog can be closed both by its own button and in onDestroy.
     */
    private Dialog qrcodeDialog;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mController is only assigned in getIBaseController, so that method must already have run
        // here or the next call throws on null.
        super.onCreate(savedInstanceState);
        Fresco.initialize(this.getApplicationContext());
        mController.getIntentData(this);
        setContentView(R.layout.qgp_activity_goods_detail_new);
        getFormWhere();
        getGoodsDetailsInfo();
        setUsersBrowseInfo();
        // Paired with unregisterCallBack in onDestroy; without it login and logout would not
        // refresh the page.
        LoginReceiver.registerCallBack(this,this);
    }

    private void setUsersBrowseInfo() {
        mController.setUsersBrowseInfo();
    }

    private void getGoodsDetailsInfo() {
        showLoaddingDialog();
        mController.getGoodsDetailsInfo();
    }

    private void getFormWhere() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so finish takes the plain path.
        fromType = intent.getIntExtra("fromType", 0);
    }

    @Override
    public void finish() {
        // Screens opened from message-centre cards go back to the message centre, with CLEAR_TOP
        // so it is not stacked twice.
        if (fromType == 1) {
            try {
                // Loaded by class name so this module compiles without the message-centre module;
                // if the class is absent, the exception is caught and the page still finishes.
                Class clazz = Class.forName("com.jh.messagecentercomponent.activity.MessageCenterActivity");
                Intent intent = new Intent(this, clazz);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //clear_top
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cart count is only fetched for a logged-in user; anonymous users keep whatever badge was
        // last set.
        if (ILoginService.getIntance().isUserLogin()) {
            mController.getShoppingCartInfo();
        }

        // 记录商品操作日志
        CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.START, CollectContacts.GOODS_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录商品操作日志
        CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.STOP, CollectContacts.GOODS_DETAIL);
    }

    @Override
    public void getViews() {
        noNetWork = findViewById(R.id.qgp_nonetwork);
        clickagain = (Button) noNetWork.findViewById(R.id.qgp_nonetwork_clickagain);
        noData = findViewById(R.id.qgp_nodata);
        noDataTV = (TextView) noData.findViewById(R.id.no_data_tv);
        titleView = findViewById(R.id.qgp_goods_detail_qgp_title);
        titleName = findViewById(R.id.qgp_goods_detail_title_ll);

        draglayout = (DragLayout) findViewById(R.id.qgp_goods_detail_draglayout);
        bottomBuyView = findViewById(R.id.qgp_goods_detail_bottom_view);
        customerView = findViewById(R.id.qgp_goods_detail_customer);
        collectView = (TextView) findViewById(R.id.detail_collect_tv);

        shoppingCartView = findViewById(R.id.qgp_goods_detail_shoppingcart_ll);
        shoppingCartNum = (TextView) findViewById(R.id.qgp_goods_shoppingcart_num_tv);
        goBack = (ImageButton) findViewById(R.id.qgp_goods_detail_back);
        shareTo = (ImageButton) findViewById(R.id.qgp_goods_detail_share);
        // The share view attaches to the root layout; its popup is dismissed by a back press in
        // onKeyDown.
        shareView = new QGPShareView(this, findViewById(R.id.main_layout));

        // Fragments are only created here; they get the shared model and controller in setViews
        // before being added.
        detailBaseInfo = new GoodsDetailFragment();
        detailWebInfo = new GoodsDetailWebFragment();
    }

    @Override
    public void setViews() {
        // The title text is hidden on the first page and shown by setTitleState once the user
        // drags to the second page.
        titleName.setVisibility(View.GONE);
        detailBaseInfo.setModel(mModel);
        detailWebInfo.setmModel(mModel);
        detailBaseInfo.setController(mController);
        detailWebInfo.setmController(mController);
        // Both fragments are added at once, but the web one only loads its content when onDragNext
        // fires.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.qgp_goods_detail_first, detailBaseInfo)
                .add(R.id.qgp_goods_detail_second, detailWebInfo)
                .commit();
    }

    @Override
    public void setListeners() {
        customerView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        shoppingCartView.setOnClickListener(this);

        goBack.setOnClickListener(this);
        shareTo.setOnClickListener(this);
        clickagain.setOnClickListener(this);
        draglayout.setNextPageListener(this);
    }


    @Override
    public IBaseModel getIBaseModel() {
        // The same instance is given to both fragments and used as the tag that event handlers
        // compare against.
        mModel = new GoodsDetailsModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new GoodsDetailsController(this);
        return mController;
    }


    public void onEventMainThread(GoodsInfoEvent event) {
        // Events whose tag is a different model belong to another detail screen and are dropped.
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }
        dissmissLoaddingDialog();
        if (event.isSuccess()) {
            // A successful reply can still carry a message; then the product is treated as
            // unavailable and that message is shown instead of the details.
            if (TextUtils.isEmpty(event.getFailedMsg())) {
                showViewLoadSuccess();
            } else {
                showViewGoodsTimeOut(event.getFailedMsg());
            }
        } else {
            showViewLoadFailed(event.getFailedMsg());
        }
    }

    public void onEventMainThread(GoodsShareEvent event) {
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }
        if (shareTo != null) {
            shareTo.performClick();
        }
    }

    private void showViewLoadFailed(String failedMsg) {
        // Any failure other than the "no network" text collapses to the generic "product does not
        // exist or was deleted" view.
        if (!"无网络".equals(failedMsg)) {
            showViewGoodsTimeOut("商品不存在或已删除");
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            bottomBuyView.setVisibility(View.GONE);
            draglayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            bottomBuyView.setVisibility(View.GONE);
        }

    }

    /**
     * Reveals the whole page and fills it from the model, then syncs the favourite button with the
     * model's collect flag.
     */
    private void showViewLoadSuccess() {
        noNetWork.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        bottomBuyView.setVisibility(View.VISIBLE);
        shareTo.setVisibility(View.VISIBLE);
        draglayout.setVisibility(View.VISIBLE);
        showGoodsBaseInfoView();
        showCollectView();
    }

    private void showGoodsBaseInfoView() {
        if (detailBaseInfo != null) {
            detailBaseInfo.initData();
        }
    }

    private void showViewGoodsTimeOut(String failedMsg) {
        noData.setVisibility(View.VISIBLE);
        bottomBuyView.setVisibility(View.GONE);
        noNetWork.setVisibility(View.GONE);
        draglayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        bottomBuyView.setVisibility(View.GONE);
        shareTo.setVisibility(View.GONE);
        // Empty, "Error" or the "product info expired" text are all replaced with the generic
        // not-found text; any other server message, say a sold-out notice, is shown as is.
        if (TextUtils.isEmpty(failedMsg) || "Error".equals(failedMsg) || "该商品信息已过期".equals(failedMsg)) {
            failedMsg = "商品不存在或已删除";
        }
        noDataTV.setText(failedMsg);
    }

    private void showQrcodeDialog() {
        // Shown for the two special app ids instead of opening the contact list; touching outside
        // or the close button dismisses it.
        qrcodeDialog = new Dialog(this, R.style.FirstDialog);
        qrcodeDialog.setContentView(R.layout.qgp_detail_qrcode_dialog);
        qrcodeDialog.findViewById(R.id.qrcode_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrcodeDialog.dismiss();
            }
        });
        qrcodeDialog.setCancelable(true);
        qrcodeDialog.setCanceledOnTouchOutside(true);
        qrcodeDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == customerView) {// 客服
            // Contacting, favouriting and opening the cart all require a login; the login screen
            // is started with request code 1005 and the tap is dropped.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(GoodsDetailNewActivity.this, 1005);
                return;
            }

            if (isSpecialAppId()) { //如果是特定应用的活动，展示二维码，不跳原页面
                showQrcodeDialog();
            } else {
                // Contact type "0" opens the service list of the host app; any other value uses
                // the product's own app id.
                if ("0".equals(BussinessInfoUtil.getContactType())) {//0是联系商家
                    ContactReflection.startServiceList(GoodsDetailNewActivity.this, AppSystem.getInstance().getAppId(),
                            mModel.getProductInfo());
                } else {//1是联系供应商
                    ContactReflection.startServiceList(GoodsDetailNewActivity.this, mModel.getGoodsAppId(),
                            mModel.getProductInfo());
                }
            }

        } else if (v == collectView) {// 收藏
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(GoodsDetailNewActivity.this, 1005);
                return;
            }

            // The loading dialog is dismissed when the GoodsCollectEvent reply arrives.
            showLoaddingDialog();
            if (!mModel.isHasCollect()) {
                collectGoods();
            } else {
                collctCanleGoods();
            }
        } else if (v == shoppingCartView) {// 购物车
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(GoodsDetailNewActivity.this, 1005);
                return;
            }
            // The cart screen is only opened when the ShoppingCart component is present; otherwise
            // the user is told the feature is unsupported.
            if (Components.hasComponent("ShoppingCart")) {
                CartActivityShowImpl.getInstance().gotoCartActivity(GoodsDetailNewActivity.this);
            } else {
                QGPToast.getInstance(this).showToastShort("不支持此功能");
            }
        } else if (v == goBack) {// 返回
            clickGotop();
        } else if (v == shareTo) {// 分享
            // The share view is given commodity id, title and type 3.
            showLoaddingDialog();
            showShareView();
        } else if (v == clickagain) {
            getGoodsDetailsInfo();
        }
    }

    private void showShareView() {
        shareView.getShareDTO(mModel.getCommodityId(), mModel.getTitle(), 3);
    }

    private void clickBack() {
        // On the second page a back tap scrolls both the drag layout and the info fragment back to
        // the top rather than leaving.
        if (!isCanBack) {
            draglayout.goTop();
            detailBaseInfo.goTop();
        } else {
            this.finish();
        }
    }

    private void collctCanleGoods() {
        // A load state of 1 means a favourite request is already running, so a second tap is
        // refused with a toast instead of sending a duplicate.
        if (mModel.getCollectLoadState() == 1) { // 避免连续多次请求
            QGPToast.getInstance(this).showToastShort("正在请求中，请稍后再试...");
            return;
        }
        mController.collctCanleGoods();
    }

    private void collectGoods() {
        if (mModel.getCollectLoadState() == 1) { // 避免连续多次请求
            QGPToast.getInstance(this).showToastShort("正在请求中，请稍后再试...");
            return;
        }

        mController.collectGoods();
    }

    // 用户登录成功后的回调
    @Override
    public void login(String accountid, boolean isAnon) {
        // Anonymous logins change nothing; a real login clears the locally added cart count and
        // reloads the cart and product, since price and favourite state can depend on the user.
        if (!isAnon) {// 匿名不获取购物车
            mModel.setAddShoppingCartNum(0);
            mController.getShoppingCartInfo();
            getGoodsDetailsInfo();
        }
    }

    @Override
    public void logout(String accountid) {
        // This compares string content, so any "4" passed in matches.
        if ("4".equals(accountid)) {// 登出
            login(ILoginService.getIntance().getLoginUserId(), false);
        }
    }

    @Override
    public void loginCancel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrcodeDialog != null) {
            qrcodeDialog.dismiss();
        }
        // Clears per-visit flags on the model before the screen goes away.
        mModel.setCollectSuccess(false);
        mModel.setAddShoppingCartNum(0);
        LoginReceiver.unregisterCallBack(this, this);
    }

    @Override
    public void onDragNext() {
        // The web page below is loaded lazily, only when the user drags past the first page.
        detailWebInfo.initData();
    }

    @Override
    public void setCanBack(boolean canBack) {
        // Called by DragLayout on page change; false means the second page is now showing.
        isCanBack = canBack;
        setTitleState(canBack);
        setTrunViewOrVideoPause(canBack);
    }

    private void setTrunViewOrVideoPause(boolean canBack) {
        // On the second page the carousel's swipe handling is paused; returning to the first page
        // resumes the carousel and pauses any web video.
        if (canBack == false) {
            setTrunViewPause(true);
        } else {
            setTrunViewPause(false);
            setVideoPause(true);
        }
    }

    // 设置web页面中的video播放状态
    private void setVideoPause(boolean isPause) {
        // The flag is passed straight to the web fragment.
        detailWebInfo.setVideoPause(isPause);

    }

    //设置轮播图的左右滑动事件拦截能否继续
    private void setTrunViewPause(boolean isPlay) {
        // The flag is passed straight to the info fragment, which decides how its carousel reacts.
        detailBaseInfo.setTrunViewPause(isPlay);
    }

    private void setTitleState(boolean canBack) {
        // The second page uses the alternate back and share icons and shows the title text; the
        // first page restores the first set and hides the title.
        if (canBack == false) {
            titleName.setVisibility(View.VISIBLE);
            goBack.setImageResource(R.drawable.qgp_goods_detail_title_back2);
            shareTo.setImageResource(R.drawable.qgp_goods_detail_title_share2);
        } else {
            titleName.setVisibility(View.GONE);
            goBack.setImageResource(R.drawable.qgp_goods_detail_title_back1);
            shareTo.setImageResource(R.drawable.qgp_goods_detail_title_share1);
        }
    }

    public void onEventMainThread(GoodsCollectEvent event) {
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }
        dissmissLoaddingDialog();
        if (event.isSuccess()) {
            // Redraws the button from the model's collect flag, which the controller is expected
            // to have updated before posting.
            showCollectView();
            String msg = "";
            if (GoodsCollectEvent.COLLECT_GOODS.equals(event.getType())) {// 收藏商品
                msg = "收藏成功";
            } else {// 取消收藏
                msg = "取消收藏成功";
            }
            QGPToast.getInstance(this).showToastShort(msg);
        } else {
            String failedMsg = event.getErrorMsg();
            // Any failure text other than "no network" is swapped for an action-specific retry
            // message.
            if (!"无网络".equals(failedMsg)) {
                if (GoodsCollectEvent.COLLECT_GOODS.equals(event.getType())) {
                    failedMsg = "收藏失败，请重试";
                } else {
                    failedMsg = "取消收藏失败";
                }
            }
            QGPToast.getInstance(this).showToastShort(failedMsg);
        }
    }

    private void showCollectView() {
        if (mModel.isHasCollect()) {
            collectView.setSelected(true);
            collectView.setText("已收藏");
        } else {
            collectView.setSelected(false);
            collectView.setText("收藏");
        }
    }

    /**
     * 单独更新 shoppingCartNum
     */
    public void onEventMainThread(AddShopCartEvent event) {
        // The loading dialog is dismissed before the isCurrentComments check, so it is closed even
        // for replies this screen ignores.
        dissmissLoaddingDialog();
        if (event.isCurrentComments()) {
            return;
        }
        if (event.isSuccess()) {
            // On success the model's added count is set from the current goods number, then the
            // badge is redrawn from the model's cart count.
            mModel.setAddShoppingCartNum(mModel.getCurrentGoodsNum());
            setShoppingCartNum();
            QGPToast.getInstance(this).showToastShort("加入购物车成功");

        } else {
            String msg = event.getErrorMsg();
            // Only an empty error message is replaced with the generic retry text; other server
            // messages are shown as received.
            if (!"无网络".equals(msg) && TextUtils.isEmpty(msg)) {
                msg = "加入购物车失败，请重试~";
            }
            QGPToast.getInstance(this).showToastShort(msg);
        }
    }

    public void onEventMainThread(CouponEvent event) {
        dissmissLoaddingDialog();
        if (event.isSuccess()) {
            // The new coupon data is handed to the info fragment; failures show the server message
            // unchanged.
            detailBaseInfo.updateCoupon(event.getCoupon());
        } else {
            QGPToast.getInstance(this).showToastShort(event.getFailedMsg());
        }
    }

    /**
     * 单独更新shoppingCartNum
     */
    public void onEventMainThread(ShoppingCartNumEvent event) {
        if (event.isSuccess()) {
            setShoppingCartNum();
        }
    }

    private void setShoppingCartNum() {
        String num = mModel.getCurrentCartNum();
        // An empty cart count hides the badge instead of showing a blank bubble.
        if (!TextUtils.isEmpty(num)) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(num);
        } else {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean catchBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //主要解决 WebView 视频全屏时，点击返回退出全屏
            if (detailWebInfo != null && detailWebInfo.getVideoView() != null && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else if (null != shareView && null != shareView.shareWin && shareView.shareWin.isShowing()) {
                shareView.shareWin.dismiss();
            } else {
                clickGotop();
            }
        } else {
            // Back is always reported as handled; all other keys go to the default handling.
            catchBack = super.onKeyDown(keyCode, event);
        }
        return catchBack;
    }

    public void clickGotop() {
        clickBack();
    }


    public void onEventMainThread(CheckGoodsInfoEvent event) {
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }

        // Replies that belong to another screen's request are dropped before the loading dialog is
        // closed.
        if (event.isCurrentComments()) {// 如果是点击非当前界面的请求回来的数据
            return;
        }

        dissmissLoaddingDialog();

        if (event.isSuccess()) {// 校验请求成功
            checkGoodsInfo();
        } else {
            String failedMsg = event.getFailedMsg();
            // Every failure except "no network" is shown as a generic connection error.
            if (!"无网络".equals(failedMsg)) {
                failedMsg = "连接错误";
            }
            QGPToast.getInstance(this).showToastShort(failedMsg);
        }
    }

    public void onEventMainThread(GoodsCarouseImgEvent event) {
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }
        // The carousel images in the model changed, so only the info fragment's carousel is
        // redrawn.
        detailBaseInfo.carouseImgsChanged();
    }

    private void updateCheckAfterUI() {
        if (detailBaseInfo != null) {
            detailBaseInfo.updateCheckAfterUI();
        }
    }

    private void checkGoodsInfo() {
        CompareRestultInfo compareInfo = mModel.getCompareResultInfoNew();
        // Without a comparison result nothing is shown to the user; the check just logs and ends.
        if (compareInfo == null) {
            LogUtil.println("check is error");
            return;
        }

        // If the check passes, ordering starts at once and no dialog is shown.
        if (compareInfo.isCanBuy()) {// 购买
            startOrderActivity();
            return;
        }

        // When the product changed since it was shown, the details are reloaded and the user
        // chooses: the left button stays on the page, the right one orders anyway.
        if (compareInfo.isShowDialog()) {
            // 重新加载界面
            mController.getGoodsDetailsInfo();

            confirmDialog = new ConfirmDialog(GoodsDetailNewActivity.this, compareInfo.getErrMsg());
            confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    updateCheckAfterUI();
                }
            });

            confirmDialog.setRightButtonOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    startOrderActivity();
                }
            });
            confirmDialog.show();

        } else {
            // The product cannot be ordered and no dialog is needed, so the UI is refreshed and
            // the reason, if any, is toasted.
            updateCheckAfterUI();
            if (!TextUtils.isEmpty(compareInfo.getErrMsg())) {
                QGPToast.getInstance(this).showToastShort(compareInfo.getErrMsg());
            }
        }
    }

    private void startOrderActivity() {
        // The order screen is opened first, then the info fragment refreshes its post-check state.
        startCreateOrderActivity();
        updateCheckAfterUI();
    }

    // 启动创建订单
    private void startCreateOrderActivity() {
        // Uses the order data held in the model and the product's app id.
        GoToWebviewUtil.goToCreateOrdersWebview(this, mModel.getCreatOrderDTO(), mModel.getGoodsAppId());
    }

    public void onEventMainThread(AppointmentEvent event) {
        if (event.getTag() == null || !event.getTag().equals(mModel)) {
            return;
        }
        dissmissLoaddingDialog();
        // Flag 1 is the appointment query: an existing booking shows a notice, otherwise the
        // booking dialog opens with the verification image bytes from the event.
        if (1 == event.getFlag()) {
            if (event.isSuccess()) {// 查询预约成功
                if (event.isHasAppointment()) {
                    //已经预约过了
                    showHasApponitDialog("知道啦", "我的预约", "您已经成功预约过了，无需重复预约，请关注抢购时间~~~");
                } else {
                    showAppointmentDialog(event.getData());
                }
            } else {
                QGPToast.getInstance(GoodsDetailNewActivity.this).showToastShort(event.getErrorMsg());
            }
        } else if (2 == event.getFlag()) {// 预约
            String msg = event.getErrorMsg();

            // On success the booking dialog is closed and replaced by the confirmation notice.
            if (event.isSuccess()) {// 预约成功
                if (appointDialog != null && appointDialog.isShowing()) {
                    appointDialog.dismiss();
                }
                showHasApponitDialog("知道啦", "我的预约", "商品预约成功，您已经获得抢购资格，请关注抢购时间~~~");

            } else {
                // A failed booking clears the typed code in the still-open dialog so the user can
                // retry; an empty message falls back to a generic failure text.
                if (appointDialog != null && appointDialog.isShowing()) {
                    appointDialog.clearVerifyCode();
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "预约失败";
                }
                BaseToastV.getInstance(GoodsDetailNewActivity.this).showToastShort(msg);
            }

        } else if (3 == event.getFlag()) {// 生成验证码
            String msg = event.getErrorMsg();
            if (event.isSuccess()) {// 生成验证码成功
                // The new code opens a new booking dialog, replacing the earlier one, which is
                // dismissed.
                if (appointDialog != null && appointDialog.isShowing()) {
                    appointDialog.dismiss();
                }
                showAppointmentDialog(event.getData());
            } else {
                // An empty error message falls back to a generic "failed to get code" text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取验证码失败";
                }
                BaseToastV.getInstance(GoodsDetailNewActivity.this).showToastShort(msg);
            }
        }
    }

    private void showHasApponitDialog(String btnLeft, String btnRight, String msg) {
        // Replaces any earlier confirmDialog reference; the left button leaves the page and the
        // right one posts a presell event carrying this activity.
        confirmDialog = new ConfirmDialog(this, msg);
        confirmDialog.setLeftMsg(btnLeft);
        confirmDialog.setRightMsg(btnRight);
        confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Posted with an empty string and 0, and with this activity attached so the
                // receiver has a context to start from.
                QGPMyPresellComdtyEvent event = new QGPMyPresellComdtyEvent("", 0);
                event.setActivity(GoodsDetailNewActivity.this);
                CoreApi.getInstance().getEventControler().post(event);
            }
        });
        confirmDialog.show();
    }

    private void showAppointmentDialog(byte[] verifyByte) {
        // Both callbacks show a loading text before calling the controller; that dialog is closed
        // in the AppointmentEvent handler.
        appointDialog = new AppointmentDialog(this, new ISaveAppoint() {

            @Override
            public void saveAppoint(String code) {
                showLoaddingDialog("提交中，请等待~");
                mController.saveAppointGoods(code);
            }

            @Override
            public void getVerifyCode() {
                showLoaddingDialog("获取中，请等待~");
                mController.refreshVerifyCode();
            }
        });
        // The verification image bytes from the event are shown in the dialog before it opens.
        appointDialog.setVerifyCodeByteData(verifyByte);
        appointDialog.show();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Only forwarded once the web fragment has created its video view; before that,
        // attachments are ignored.
        if (fragment != null && detailWebInfo != null && detailWebInfo.getVideoView() != null) {
            detailWebInfo.getVideoView().onAttachFragment(fragment);
        }
    }

    public void setLandUI(boolean isLangnder) {
        // Captured once, while still portrait, so later calls restore the original size and not a
        // full-screen one.
        if (videoParamsVertical == null) {
            videoParamsVertical = draglayout.getLayoutParams();
        }

        if (isLangnder) {
            titleView.setVisibility(View.GONE);
            bottomBuyView.setVisibility(View.GONE);
            // Landscape hides both bars and sizes the drag layout to the full display in pixels,
            // for example 1920 by 1080.
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    metric.widthPixels, metric.heightPixels);
            draglayout.setLayoutParams(params);
        } else {
            draglayout.setLayoutParams(videoParamsVertical);
            titleView.setVisibility(View.VISIBLE);
            bottomBuyView.setVisibility(View.VISIBLE);
        }

        // Re-applied so the title icons match whichever page is showing after the rotation.
        setTitleState(isCanBack);
    }

    private boolean isSpecialAppId() {
        // Compares the host app id with two fixed ids; a match makes the customer button show the
        // QR dialog.
        return "SPECIAL_APP_ID_1".equals(AppSystem.getInstance().getAppId()) || "SPECIAL_APP_ID_2".equals(AppSystem.getInstance().getAppId());
    }
}
