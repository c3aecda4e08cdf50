/*
 * Shows one product's detail screen, with a tabbed pager for the main info, the reviews and a web
 * page, and a bottom bar for service chat, favourites, the cart and sharing. The controller does
 * the network work and fills the shared model; results come back as events to the
 * onEventMainThread handlers, which act only when the event's tag equals this screen's model. The
 * handlers then switch between the loading, no-network, no-data and loaded views, or pass data to
 * the main fragment. Buying, booking and favourite actions go from a click, to a controller call,
 * to a matching event, to dialogs or toasts. Browse start and stop are reported to CoreApi across
 * onResume, onPause and finish.
 */
package com.jh.qgpgoodscomponentnew.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.Components;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.ISaveAppoint;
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
import com.jh.qgp.goods.view.AppointmentDialog;
import com.jh.qgp.goodsinterface.event.QGPMyPresellComdtyEvent;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.event.GoodsSuitEvent;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.view.PagerSlidingTabStrip;
import com.jh.qgp.view.QGPShareView;
import com.jh.qgpgoodscomponentnew.adapter.QGPGoodsDetailVpAdapter;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.dto.SetArriveGoodsRemindResp;
import com.jh.qgpgoodscomponentnew.event.GoodsSelectedAttrEvent;
import com.jh.qgpgoodscomponentnew.fragment.QGPGoodsDetailMainFragment;
import com.jh.qgpgoodscomponentnew.fragment.QGPGoodsDetailPingjiaFragment;
import com.jh.qgpgoodscomponentnew.fragment.QGPGoodsDetailWebFragment;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.shoppingcartcomponent.impl.CartActivityShowImpl;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.jh.util.LogUtil;
import com.jh.utils.HttpUtil;
import com.jh.view.NoScrollViewPager;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QGPGoodsDetailNewActivity extends BaseQGPFragmentActivity implements OnClickListener, LoginCallback
{

    /**
     * Read from the launching intent's "fromType" extra; it stays 0 when the extra is absent.
     */
    private int fromType = 0;
    /**
     * Created in getIBaseController and shared with the main and web fragments, so all three drive
     * the same controller.
     */
    private QGPGoodsDetailsController mController;
    /**
     * Created in getIBaseModel; event tags are compared against this instance to tell which events
     * belong to this screen.
     */
    private QGPGoodsDetailsModel mModel;

    private NoScrollViewPager vp_goods_detail_content;
    private PagerSlidingTabStrip tl_qgp_goods_detail_tab;

    // 商品详情title
    private View titleName;
    private View noNetWork;
    private View noData;
    private Button clickagain;
    private TextView noDataTV;
    private View titleView;
    private View bottomBuyView;
    /**
     * Hidden in getViews and shown only when a GoodsShareEvent tagged with this model arrives.
     */
    private View tv_qgp_goods_detail_sharehasgift;

    private View customerView;// 客服
    private TextView collectView;// 收藏
    private View shoppingCartView;// 购物车
    private TextView shoppingCartNum;// 购物车待更新数量
    private ImageButton goBack;// 返回
    private ImageButton shareTo;// 分享
    private ImageButton qgp_goods_detail_tohome;
    // 主界面视图和banner
    private QGPGoodsDetailMainFragment detailMainFrag;
    /**
     * Kept as a field because onKeyDown asks it for back-press handling and onPageSelected loads
     * it on demand.
     */
    private QGPGoodsDetailPingjiaFragment mQGPGoodsDetailPingjiaFragment;

    /**
     * The order is fixed by setViews: main, reviews, web. onPageSelected casts entries by index,
     * so any change of order must be matched there.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private QGPShareView shareView;

    /**
     * Replaced by each showAppointmentDialog call; the AppointmentEvent handler dismisses it or
     * clears its code through this field.
     */
    private AppointmentDialog appointDialog;// 预约商品的对话框
    /**
     * Shared by checkGoodsInfo and showHasApponitDialog; each opens a new dialog and overwrites
     * the field.
     */
    private ConfirmDialog confirmDialog;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before a layout that uses its views is inflated, so this call
        // comes before setContentView.
        Fresco.initialize(getApplicationContext());
        // mController must already be non-null here, so getIBaseController has to have run during
        // super.onCreate; otherwise this line throws.
        mController.getIntentData(this);
        setContentView(R.layout.activity_qgpgoods_detail_new);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // The intent extra is read first, then the detail request starts with a loading dialog,
        // then browse info is recorded.
        getFormWhere();
        getGoodsDetailsInfo();
        setUsersBrowseInfo();

        // Registers this screen for login and logout callbacks; onDestroy removes it, so the two
        // must stay paired.
        LoginReceiver.registerCallBack(this, this);
    }

    private void setUsersBrowseInfo() {
        mController.setUsersBrowseInfo();
    }

    private void getGoodsDetailsInfo() {
        // The loading dialog opened here is closed in the GoodsInfoEvent handler once the matching
        // result arrives.
        showLoaddingDialog();
        mController.getGoodsDetailsInfo();
    }

    private void getFormWhere() {
        fromType = getIntent().getIntExtra("fromType", 0);
    }

    @Override
    public void getViews() {
        tv_qgp_goods_detail_sharehasgift = this.findViewById(R.id.tv_qgp_goods_detail_sharehasgift);
        tv_qgp_goods_detail_sharehasgift.setVisibility(View.GONE);
        qgp_goods_detail_tohome = (ImageButton) findViewById(R.id.qgp_goods_detail_tohome);
        tl_qgp_goods_detail_tab = (PagerSlidingTabStrip) findViewById(R.id.tl_qgp_goods_detail_tab);
        // The tab strip's first child is the row that holds the tabs; centering it keeps a few
        // tabs grouped in the middle instead of starting at the left.
        LinearLayout group = (LinearLayout) tl_qgp_goods_detail_tab.getChildAt(0);
        group.setGravity(Gravity.CENTER_HORIZONTAL);

        vp_goods_detail_content = (NoScrollViewPager) findViewById(R.id.vp_goods_detail_content);

        noNetWork = findViewById(R.id.qgp_nonetwork);
        clickagain = (Button) noNetWork.findViewById(R.id.qgp_nonetwork_clickagain);
        noData = findViewById(R.id.qgp_nodata);
        noDataTV = (TextView) noData.findViewById(R.id.no_data_tv);

        titleView = findViewById(R.id.qgp_goods_detail_qgp_title);
        titleName = findViewById(R.id.qgp_goods_detail_title);
        bottomBuyView = findViewById(R.id.qgp_goods_detail_bottom_view);

        // The buy bar stays hidden until showViewLoadSuccess, so no action can start before the
        // product has loaded.
        bottomBuyView.setVisibility(View.GONE);
        customerView = findViewById(R.id.qgp_goods_detail_customer);
        collectView = (TextView) findViewById(R.id.detail_collect_tv);
        shoppingCartView = findViewById(R.id.qgp_goods_detail_shoppingcart_ll);
        shoppingCartNum = (TextView) findViewById(R.id.qgp_goods_shoppingcart_num_tv);
        goBack = (ImageButton) findViewById(R.id.qgp_goods_detail_back);
        shareTo = (ImageButton) findViewById(R.id.qgp_goods_detail_share);

        // The share popup is attached to the root layout; onKeyDown checks its window so the back
        // key closes it first.
        shareView = new QGPShareView(this, this.findViewById(R.id.main_layout));
    }

    @Override
    public void setViews() {
        titleName.setVisibility(View.GONE);
        tl_qgp_goods_detail_tab.setVisibility(View.VISIBLE);

        // The main and web fragments get the same model and controller as this activity, so data
        // the controller loads is visible to them without copying.
        detailMainFrag = new QGPGoodsDetailMainFragment();
        detailMainFrag.setModel(mModel);
        detailMainFrag.setController(mController);
        mFragments.add(detailMainFrag);

        // The review fragment gets no model; it is given the app id and commodity id later, when
        // its tab is selected.
        mQGPGoodsDetailPingjiaFragment = new QGPGoodsDetailPingjiaFragment();
        mFragments.add(mQGPGoodsDetailPingjiaFragment);

        QGPGoodsDetailWebFragment detailWebFragment = new QGPGoodsDetailWebFragment();
        detailWebFragment.setmModel(mModel);
        detailWebFragment.setmController(mController);
        mFragments.add(detailWebFragment);

        QGPGoodsDetailVpAdapter mDetailVpAdapter = new QGPGoodsDetailVpAdapter(getSupportFragmentManager(), mFragments);
        vp_goods_detail_content.setAdapter(mDetailVpAdapter);
        // Binding the strip after the adapter is set lets it build one tab per fragment.
        tl_qgp_goods_detail_tab.setViewPager(vp_goods_detail_content);
    }

    @Override
    public void setListeners() {
        customerView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        shoppingCartView.setOnClickListener(this);
        goBack.setOnClickListener(this);
        shareTo.setOnClickListener(this);
        clickagain.setOnClickListener(this);
        qgp_goods_detail_tohome.setOnClickListener(this);
        // Pages 1 and 2 are loaded when their tab is selected rather than up front; selecting page
        // 0 does nothing here.
        vp_goods_detail_content.addOnPageChangeListener(new OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position) {
                // Each time position 1 is selected, initData is called again with the app id and
                // the current commodity id.
                if(position == 1){
                    QGPGoodsDetailPingjiaFragment fragment = (QGPGoodsDetailPingjiaFragment) mFragments.get(position);
                    fragment.initData(AppSystem.getInstance().getAppId(),
                            mModel.getCommodityId());
                }else if(position == 2){
                    QGPGoodsDetailWebFragment webFragment = (QGPGoodsDetailWebFragment) mFragments.get(position);
                    // Web page data is requested on each selection of position 2, with true as its
                    // argument.
                    webFragment.initData(true);
                }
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
    public void finish() {
        // 传输数据到核心
        CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.STOP, CollectContacts.GOODS_DETAIL);
        // STOP is sent before the activity closes, to pair with the START sent in onResume.
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is only fetched for a logged-in user; otherwise the badge keeps its last
        // state.
        if (ILoginService.getIntance().isUserLogin()) {
            mController.getShoppingCartInfo();
        }
        // 传输数据到核心
        CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.START, CollectContacts.GOODS_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 传输数据到核心
        CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.STOP, CollectContacts.GOODS_DETAIL);
    }

    @Override
    public IBaseModel getIBaseModel() {
        // Each call makes a new model, and mModel is replaced, so event tags from an older model
        // would no longer match.
        mModel = new QGPGoodsDetailsModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new QGPGoodsDetailsController(this);
        return mController;
    }

    public void onEventMainThread(GoodsInfoEvent event) {
        // Tag matching drops events posted for other model instances, such as another detail
        // screen still alive in the back stack.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            // A pending flag for the no-VIP rule page is reset on every result for this model,
            // successful or not.
            if (detailMainFrag != null && detailMainFrag.isOpenNoVipRulePage())
                detailMainFrag.setOpenNoVipRulePage(false);
            dissmissLoaddingDialog();
            // A successful event can still carry a message; a non-empty one shows the no-data view
            // with that text instead of the product.
            if (event.isSuccess()) {
                String errorMsg = event.getFailedMsg();
                if (!TextUtils.isEmpty(errorMsg)) {
                    showViewGoodsTimeOut(event.getFailedMsg());
                } else {
                    showViewLoadSuccess();
                    CoreApi.getInstance().collectDataNew("yjs002", mModel.getCommodityId(), "yjo002", "0x0002",
                            null);
                }
            } else {
                // A failed load goes to showViewLoadFailed, which tells the no-network text apart
                // from all others.
                showViewLoadFailed(event.getFailedMsg());
            }
        }
    }

    public void onEventMainThread(SetArriveGoodsRemindResp remind) {
        // Unlike most handlers here, this one has no tag check, so any such response is passed
        // straight to the main fragment.
        detailMainFrag.SetArriveRemind(remind);
    }

    public void onEventMainThread(GoodsCarouseImgEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            detailMainFrag.carouseImgsChanged();
        }
    }

    public void onEventMainThread(GoodsSelectedAttrEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            detailMainFrag.goodsSelectedAttrEventChanged();
        }
    }

    public void onEventMainThread(GoodsShareEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            tv_qgp_goods_detail_sharehasgift.setVisibility(View.VISIBLE);
        }
    }

    private void showViewLoadFailed(String failedMsg) {
        // Only the exact no-network text shows the retry view; any other failure, including null,
        // shows the no-data view with the default not-found text.
        if (!"无网络".equals(failedMsg)) {
            showViewGoodsTimeOut("商品不存在或已删除");
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            bottomBuyView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            bottomBuyView.setVisibility(View.GONE);
        }
    }

    private void showViewLoadSuccess() {
        noNetWork.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);

        bottomBuyView.setVisibility(View.VISIBLE);

        showGoodsBaseInfoView();

        showCollectView();
    }

    /**
     * With canBack false, the pager is put in its edit state, the plain title shows and the tabs
     * are hidden; true turns all three back.
     */
    public void setTitleState(boolean canBack) {
        if (!canBack) {
            vp_goods_detail_content.setInEdit(true);
            titleName.setVisibility(View.VISIBLE);
            tl_qgp_goods_detail_tab.setVisibility(View.GONE);
        } else {
            vp_goods_detail_content.setInEdit(false);
            titleName.setVisibility(View.GONE);
            tl_qgp_goods_detail_tab.setVisibility(View.VISIBLE);
        }
    }

    /** 显示商品基本信息 */
    private void showGoodsBaseInfoView() {
        if (detailMainFrag != null) {
            detailMainFrag.initData();
        }
    }

    /**
     * On success the suit list is read from the model the controller filled; on failure null is
     * passed, so the fragment gets the same call either way.
     */
    public void onEventMainThread(GoodsSuitEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                List<GoodsSuitResDTO> suitInfo = mModel.getGoodsSuitInfoLists();

                detailMainFrag.showGoodsSuitView(suitInfo);
            } else {
                detailMainFrag.showGoodsSuitView(null);
            }
        }
    }

    private void showViewGoodsTimeOut(String failedMsg) {
        noData.setVisibility(View.VISIBLE);
        bottomBuyView.setVisibility(View.GONE);
        noNetWork.setVisibility(View.GONE);

        titleView.setVisibility(View.GONE);
        bottomBuyView.setVisibility(View.GONE);

        // An empty message, "Error" or the expired-item text is replaced by the not-found text;
        // for example "Error" makes the label read the not-found text, while any other message is
        // shown as sent.
        if (TextUtils.isEmpty(failedMsg) || "Error".equals(failedMsg)
                || "该商品信息已过期".equals(failedMsg)) {
            failedMsg = "商品不存在或已删除";
        }
        noDataTV.setText(failedMsg);
    }

    @Override
    public void onClick(View view) {
        if (view == customerView) {
            // Not logged in sends the user to login with request code 1005 and stops; the same
            // check and code are used for favourites and the cart.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(this, 1005);
                return;
            }

            // The chat address is built from the service base address plus a fixed path; the goods
            // app id, user id and commodity id are appended as they are, without encoding. With
            // app id A, user U and commodity C, the query ends in
            // chatInlet=A&openId=U&commodityId=C&hideShare=1.
            String URL = HttpUtil.getCustomerServiceAddress()
                    + "/public/views/framework/chat/app/app_index.html?source=bjyj&chatInlet=";

            StringBuilder sb = new StringBuilder(URL);

            String url = sb.append(mModel.getGoodsAppId())
                    .append("&openId=")
                    .append(ContextDTO.getCurrentUserId())
                    .append("&commodityId=")
                    .append(mModel.getCommodityId())
                    .append("&hideShare=1")
                    .toString();
            // The chat page opens only when the web component is present; otherwise a toast
            // reports that it is not integrated.
            if (Components.hasJHWeb()) {
                JHWebViewData jhWebViewData = new JHWebViewData(url, "店铺客服");
                JHWebReflection.startJHWebview(this, jhWebViewData);
            } else {
                QGPToast.getInstance(this).showToastShort("没有集成相关组件");
            }
        } else if (view == collectView) {// 收藏
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(this, 1005);
                return;
            }
            // The loading dialog is shown before the pending-request check, and the
            // GoodsCollectEvent handler is what closes it.
            showLoaddingDialog();
            // The model's current favourite flag picks the action: not yet a favourite adds it,
            // already a favourite removes it.
            if (!mModel.isHasCollect()) {
                // 收藏
                collectGoods();
                // 传输数据到核心
                CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.COLLECT,
                        CollectContacts.GOODS_DETAIL);
            } else {
                // 取消收藏
                collctCanleGoods();
            }

        } else if (view == shoppingCartView) {// 跳转购物车
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(this, 1005);
                return;
            }
            if (Components.hasComponent("ShoppingCart")) {
                CartActivityShowImpl.getInstance().gotoCartActivity(this);
            } else {
                QGPToast.getInstance(this).showToastShort("不支持此功能");
            }
        } else if (view == goBack) {// 返回
            clickGotop();
        } else if (view == shareTo) {// 分享

            // Sharing needs a login but uses startLogin, with no request code, unlike the other
            // login checks here.
            if (ILoginService.getIntance().isUserLogin() == false) {
                LoginActivity.startLogin(this);
            } else
                showShareView();

        } else if (view == clickagain) {
            // Retry on the no-network view repeats the full detail request, loading dialog
            // included.
            getGoodsDetailsInfo();
        } else if (view == qgp_goods_detail_tohome) {
            Intent intent = new Intent();
            // The home screen is chosen by the layoutType value read from appId.xml, which selects
            // a Format whose activity class name is loaded by reflection.
            HashMap<String, Format> formats = FormatConfigLoader.newInstance()
                    .getFormats();
            String layoutType = AppSystem.getInstance()
                    .readXMLFromAssets("appId.xml", "layoutType");
            try {
                Format mFormat = formats.get(layoutType);
                String activity = mFormat.getActivity();
                Class<?> clas = Class.forName(activity);
                intent.setClass(this, clas);
                // The goHomePage extra goes with the intent, and this screen finishes so it is not
                // left on the back stack.
                intent.putExtra("goHomePage", "goHomePage");
                startActivity(intent);
                finish();
            } catch (ClassNotFoundException e1) {
                finish();
            }
        }
    }

    private void showShareView() {
        // The commodity id and title are passed with the fixed value 3 when share data is
        // requested.
        shareView.getShareDTO(mModel.getCommodityId(), mModel.getTitle(), 3);
    }

    private void collctCanleGoods() {
        // A load state of 1 means a favourite request is already running; a second tap then only
        // shows a wait toast and sends nothing.
        if (mModel.getCollectLoadState() == 1) {
            QGPToast.getInstance(this).showToastShort("正在请求中，请稍后再试...");
        } else {
            mController.collctCanleGoods();
        }
    }

    private void collectGoods() {
        if (mModel.getCollectLoadState() == 1) {
            QGPToast.getInstance(this).showToastShort("正在请求中，请稍后再试...");
        } else {
            mController.collectGoods();
        }
    }

    @Override
    public void logout(String openId) {

        // Only a logout callback carrying "4" is handled; it re-runs login with the id of the user
        // still logged in, as a non-anonymous login.
        if ("4".equals(openId)) {
            String idnow = ILoginService.getIntance().getLoginUserId();
            login(idnow, false);
        }
    }

    @Override
    public void login(String openId, boolean anonymous) {
        // An anonymous login changes nothing; a real one clears the added-to-cart count and
        // reloads both the cart and the product, so prices and states match the new user.
        if (anonymous) {

        } else {
            mModel.setAddShoppingCartNum(0);
            mController.getShoppingCartInfo();
            getGoodsDetailsInfo();
        }
    }

    @Override
    public void loginCancel() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Favourite success and the added-to-cart count are reset on the model when the screen is
        // destroyed, and the login callback registered in onCreate is removed.
        mModel.setCollectSuccess(false);
        mModel.setAddShoppingCartNum(0);
        LoginReceiver.unregisterCallBack(this, this);
    }

    public void onEventMainThread(GoodsCollectEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            dissmissLoaddingDialog();
            // On success the button is redrawn from the model's favourite flag, and the event type
            // picks the added or removed message.
            if (event.isSuccess()) {
                showCollectView();
                String successMsg = null;
                if (GoodsCollectEvent.COLLECT_GOODS.equals(event.getType())) {
                    successMsg = "收藏成功";
                } else {
                    successMsg = "取消收藏成功";
                }
                QGPToast.getInstance(this).showToastShort(successMsg);
            } else {
                String failedMsg = event.getErrorMsg();
                // The no-network text is shown as sent; any other failure text, including null, is
                // replaced by the message for the event's type.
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
    }

    /**
     * The selected state and label come from the model's favourite flag, so they only change after
     * the model does.
     */
    private void showCollectView() {
        if (mModel.isHasCollect()) {
            collectView.setSelected(true);
            collectView.setText("已收藏");
        } else {
            collectView.setSelected(false);
            collectView.setText("收藏");
        }
    }

    public void onEventMainThread(AddShopCartEvent event) {
        dissmissLoaddingDialog();
        // The handler acts only when isCurrentComments is false, and it does not check the event
        // tag.
        if (!event.isCurrentComments()) {
            if (event.isSuccess()) {
                // After a successful add, the model's added count becomes the quantity currently
                // chosen, and the badge is redrawn from the model.
                mModel.setAddShoppingCartNum(mModel.getCurrentGoodsNum());
                setShoppingCartNum();
                QGPToast.getInstance(this).showToastShort("加入购物车成功");
            } else {
                String errMsg = event.getErrorMsg();
                // Only an empty or null message is replaced by the default; any non-empty text,
                // the no-network one included, is shown as sent.
                if (!"无网络".equals(errMsg) && TextUtils.isEmpty(errMsg)) {
                    errMsg = "加入购物车失败，请重试~";
                }
                QGPToast.getInstance(this).showToastShort(errMsg);
            }

        }
    }

    public void onEventMainThread(CouponEvent event) {
        dissmissLoaddingDialog();
        if (event.isSuccess()) {
            // A coupon success updates the main fragment; a failure shows the event's message,
            // with no tag check either way.
            detailMainFrag.updateCoupon(event.getCoupon());
        } else {
            QGPToast.getInstance(this).showToastShort(event.getFailedMsg());
        }
    }

    public void onEventMainThread(ShoppingCartNumEvent event) {
        if (event.isSuccess()) {
            setShoppingCartNum();
        }
    }

    private void setShoppingCartNum() {
        String currentCartNum = mModel.getCurrentCartNum();
        // The badge shows the model's count string as it is and is hidden when that string is null
        // or empty.
        if (!TextUtils.isEmpty(currentCartNum)) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(currentCartNum);
        } else {
            shoppingCartNum.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key press is reported as handled; other keys go to the default handling.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key works in order: close the share popup if it is showing, then let the
            // review fragment's helper act, and only then go to clickGotop.
            if (shareView != null && shareView.shareWin != null
                    && shareView.shareWin.isShowing()) {
                shareView.shareWin.dismiss();
            } else if (mQGPGoodsDetailPingjiaFragment.getIwHelper() != null) {
                // When the helper does not handle the press, the screen finishes; when it does,
                // this activity is removed from its back stack.
                if (!mQGPGoodsDetailPingjiaFragment.getIwHelper().handleBackPressed()) {
                    finish();
                } else {
                    mQGPGoodsDetailPingjiaFragment.getIwHelper().removeFromBackStack(this);
                }
            } else {
                clickGotop();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void clickGotop() {
        // goTop returning false lets the screen finish; returning true keeps it open. Both the
        // back button and the back key go through here.
        if (!detailMainFrag.goTop()) {
            finish();
        }

    }

    public void onEventMainThread(CheckGoodsInfoEvent event) {

        // As well as the tag match, the handler requires isCurrentComments to be false before
        // acting on the result.
        if (event.getTag() != null && event.getTag().equals(mModel) && !event.isCurrentComments()) {

            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                checkGoodsInfo();
            } else {
                String failedMsg = event.getFailedMsg();
                // Any failure other than the no-network text is shown as a generic connection
                // error.
                if (!"无网络".equals(failedMsg)) {
                    failedMsg = "连接错误";
                }
                QGPToast.getInstance(this).showToastShort(failedMsg);
            }
        }
    }

    private void updateCheckAfterUI() {
        if (detailMainFrag != null) {
            detailMainFrag.updateCheckAfterUI();
        }
    }

    /** 检查商品信息 */
    private void checkGoodsInfo() {
        // A null result is only logged, so the tap ends with no dialog, order page or UI reset.
        CompareRestultInfo compareInfo = mModel.getCompareResultInfoNew();
        if (compareInfo == null) {
            LogUtil.println("check is error");
        } else {
            if (compareInfo.isCanBuy()) {
                startOrderActivity();
            } else {
                // When the item cannot be bought but a dialog is wanted, the details are reloaded
                // at once, and the user may still go to the order through the right button.
                if (compareInfo.isShowDialog()) {
                    mController.getGoodsDetailsInfo();

                    confirmDialog = new ConfirmDialog(this, compareInfo.getErrMsg());
                    confirmDialog.setLeftButtonOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // Cancelling restores the main fragment's buy UI, as the plain-toast
                            // branch also does.
                            updateCheckAfterUI();
                        }
                    });
                    confirmDialog.setRightButtonOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            startOrderActivity();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // With no dialog, the buy UI is restored, and a toast shows only if the result
                    // carries a message.
                    updateCheckAfterUI();
                    if (!TextUtils.isEmpty(compareInfo.getErrMsg())) {
                        QGPToast.getInstance(this).showToastShort(compareInfo.getErrMsg());
                    }
                }
            }
        }
    }

    private void startOrderActivity() {
        // The order page opens first, then the main fragment's check UI is restored, so it is
        // reset on return.
        startCreateOrderActivity();
        updateCheckAfterUI();
    }

    private void startCreateOrderActivity() {
        // The order data and the goods app id both come from the model that the check filled.
        GoToWebviewUtil.goToCreateOrdersWebview(this, mModel.getCreatOrderDTO(), mModel.getGoodsAppId());
    }

    public void onEventMainThread(AppointmentEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            dissmissLoaddingDialog();
            // Flag 1 is the booking-status query: already booked shows the notice dialog; not
            // booked opens the booking dialog with the code image bytes.
            if (1 == event.getFlag()) {
                if (event.isSuccess()) {// 预约状态
                    if (event.isHasAppointment()) {
                        showHasApponitDialog("知道啦",
                                "我的预约", "您已经成功预约过了，无需重复预约，请关注抢购时间~~~");

                    } else {
                        showAppointmentDialog(event.getData());
                    }
                } else {
                    QGPToast.getInstance(this).showToastShort(event.getErrorMsg());
                }
            } else if (2 == event.getFlag()) {// 提交预约
                String msg = event.getErrorMsg();
                if (event.isSuccess()) {
                    // On a successful submit the booking dialog is closed before the notice opens,
                    // so the two do not stack.
                    if (appointDialog != null && appointDialog.isShowing()) {
                        appointDialog.dismiss();
                    }
                    showHasApponitDialog("知道啦",
                            "我的预约", "商品预约成功，您已经获得抢购资格，请关注抢购时间~~~");
                } else {
                    if (appointDialog != null && appointDialog.isShowing()) {
                        // A failed submit clears the typed code in a still-showing dialog, so the
                        // user enters the next code fresh.
                        appointDialog.clearVerifyCode();
                    }
                    if (TextUtils.isEmpty(msg)) {
                        msg = "预约失败";
                    }
                    BaseToastV.getInstance(this).showToastShort(msg);
                }
            } else if (3 == event.getFlag()) {// 刷新预约码
                String msg = event.getErrorMsg();
                if (event.isSuccess()) {
                    // A refreshed code closes the open dialog and builds a new one from the new
                    // bytes, not updating the old one.
                    if (appointDialog != null && appointDialog.isShowing()) {
                        appointDialog.dismiss();
                    }
                    showAppointmentDialog(event.getData());
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "获取验证码失败";
                    }
                    BaseToastV.getInstance(this).showToastShort(msg);
                }
            }
        }
    }

    /**
     * Both buttons read the confirmDialog field when tapped, so they dismiss whichever dialog the
     * field holds at that moment.
     */
    private void showHasApponitDialog(String left, String right, String msg) {

        confirmDialog = new ConfirmDialog(this, msg);
        confirmDialog.setLeftMsg(left);
        confirmDialog.setRightMsg(right);

        confirmDialog.setLeftButtonOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The left button ends the detail screen after the notice.
                finish();
            }
        });
        confirmDialog.setRightButtonOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The right button posts a presell event with an empty string, 0 and this activity
                // through CoreApi's event controller, and leaves this screen open.
                QGPMyPresellComdtyEvent event = new QGPMyPresellComdtyEvent("", 0);
                event.setActivity(QGPGoodsDetailNewActivity.this);
                CoreApi.getInstance().getEventControler().post(event);
            }
        });

        confirmDialog.show();
    }

    /**
     * Each call builds a new dialog and replaces appointDialog; a refreshed code dismisses the
     * earlier one first, so one dialog shows the new image bytes.
     */
    private void showAppointmentDialog(byte[] verifyCodeData) {
        // Both callbacks show a loading dialog with their own text and then call the controller:
        // saveAppoint sends the typed code, and getVerifyCode asks for a new image.
        appointDialog = new AppointmentDialog(this, new ISaveAppoint()
        {

            @Override
            public void saveAppoint(String verifyCode) {
                // 保存预约
                showLoaddingDialog("提交中，请等待~");
                mController.saveAppointGoods(verifyCode);
            }

            @Override
            public void getVerifyCode() {
                // 刷新验证码
                showLoaddingDialog("获取中，请等待~");
                mController.refreshVerifyCode();
            }
        });
        // The image bytes are set before show, so the dialog opens with the code already loaded.
        appointDialog.setVerifyCodeByteData(verifyCodeData);
        appointDialog.show();
    }

}
