/*
 * Shows one shop's page: a collapsible header with the shop's banner, icon, name, self-run badge
 * and follow button, above four swipeable tabs (first page, goods, new arrivals, promotions).
 * onCreate works out the shop id and asks the controller for the shop's basic data. The result
 * comes back through the QGPShopBasicDataDTO handler, which fills the header and hands the video
 * to the first-page fragment. The follow button goes through a login check and then the
 * controller, and its result comes back through the QGPShopCollectResultDTO handler. The four tab
 * fragments are kept in fields that are only set once setViews builds the pager adapter, and later
 * callbacks rely on that.
 */
package com.jh.qgp.goods.factory.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.control.QGPShopGoodsActivity2Controller;
import com.jh.qgp.goods.dto.shop.QGPShopBasicDataDTO;
import com.jh.qgp.goods.dto.shop.QGPShopCollectResultDTO;
import com.jh.qgp.goods.factory.shopfragment.QGPShopFirstpageFragment;
import com.jh.qgp.goods.factory.shopfragment.QGPShopGoodsFragment;
import com.jh.qgp.goods.factory.shopfragment.QGPShopNewGoodsFragment;
import com.jh.qgp.goods.factory.shopfragment.QGPShopPromotionGoodsFragment;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.QGPShopGoodsActivity2Model;
import com.jh.qgp.goodsvideocomponent.constants.GoodsVideoContants;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.jh.qgp.view.PagerSlidingTabStrip;
import com.pelmedor.commonlib.R;
import com.syvimex.searchInterface.contants.GoodsSearchContants;
import com.syvimex.searchInterface.interfaces.IGoodsSearchInterface;

import java.util.ArrayList;
import java.util.List;

public class QGPShopGoodsListActivity2 extends BaseQGPFragmentActivity implements View.OnClickListener, LoginCallback {
    private LinearLayout ll_qgpshopgoods_act2_searchtitle;
    private ImageView ll_qgpshopgoods_act2_titlebg;
    private PagerSlidingTabStrip psts_qgpshopgoods_act2;
    private ViewPager vp_qgpshopgoods_act2;
    private ImageView iv_qgpshopgoods_act2_shopicon;
    private TextView tv_qgpshopgoods_act2_shopname, tv_qgpshopgoods_act2_BusinessWay, tv_qgpshopgoods_act2_collect;
    /**
     * Follow state ("已关注" means following). It is set by each basic-data or follow result and sent
     * back with the next follow request.
     */
    private boolean collectState;//关注状态   true已经关注   false未关注
    private String shopid;
    private ImageView iv_qgpshopgoods_act2_sort, iv_qgpqgpshopgoods_act2_back;
    private QGPShopGoodsActivity2Controller controller;
    private QGPShopGoodsActivity2Model model;
    private QGPShopFirstpageFragment firstpageFragment;
    private QGPShopPromotionGoodsFragment promotionGoodsFragment;
    private QGPShopGoodsFragment shopGoodsFragment;
    private QGPShopNewGoodsFragment newGoodsFragment;
    private AppBarLayout abl_qgpshopgoods_act2;
    private LinearLayout ll_qgpshopgoods_act2_head;
    private IGoodsVideoShowInterface mGoodsVideoView;
    /**
     * Playback position returned by the video page (request code 101) and passed on to the
     * first-page fragment.
     */
    private long currentPosition;//视频在微视时的播放进度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.Theme_AppCompat);
        super.onCreate(savedInstanceState);
        // The video component may be absent, in which case the lookup returns null and video setup
        // is skipped.
        mGoodsVideoView = (IGoodsVideoShowInterface) ImplerControl.getInstance().getImpl(GoodsVideoContants.QGPGOODSVIDEOCOMPONENT, "IGoodsVideoShowInterface", null);
        if (mGoodsVideoView != null) {
            mGoodsVideoView.initVitamioBase(getApplicationContext());
        }
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上，开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        shopid = GoodsShowInterfaceImpl.getShopAddId(this);
        // When no shop id is available (null or empty), the app id is used as the shop id, and
        // that id is passed to every fragment and request below.
        if (TextUtils.isEmpty(shopid)) {
            shopid = AppSystem.getInstance().getAppId();
        }
        setContentView(R.layout.qgp_shop_goods_lists_activity2);
        // Registered here and unregistered in onDestroy. While registered, login events reach
        // login() below.
        LoginReceiver.registerCallBack(this, this);
        // controller is only assigned in getIBaseController, so it must already be set by this
        // point. The reply arrives later in onEventMainThread(QGPShopBasicDataDTO).
        controller.getNewShopBasicData(shopid);
    }

    @Override
    public void getViews() {
        this.iv_qgpqgpshopgoods_act2_back = (ImageView) findViewById(R.id.iv_qgpqgpshopgoods_act2_back);
        this.ll_qgpshopgoods_act2_searchtitle = (LinearLayout) findViewById(R.id.ll_qgpshopgoods_act2_searchtitle);
        this.ll_qgpshopgoods_act2_head = (LinearLayout) findViewById(R.id.ll_qgpshopgoods_act2_head);
        this.abl_qgpshopgoods_act2 = (AppBarLayout) findViewById(R.id.abl_qgpshopgoods_act2);
        this.psts_qgpshopgoods_act2 = (PagerSlidingTabStrip) findViewById(R.id.psts_qgpshopgoods_act2);
        this.vp_qgpshopgoods_act2 = (ViewPager) findViewById(R.id.vp_qgpshopgoods_act2);
        this.iv_qgpshopgoods_act2_sort = (ImageView) findViewById(R.id.iv_qgpshopgoods_act2_sort);
        ll_qgpshopgoods_act2_titlebg = (ImageView) findViewById(R.id.ll_qgpshopgoods_act2_titlebg);
        this.iv_qgpshopgoods_act2_shopicon = (ImageView) findViewById(R.id.iv_qgpshopgoods_act2_shopicon);
        tv_qgpshopgoods_act2_shopname = (TextView) findViewById(R.id.tv_qgpshopgoods_act2_shopname);
        tv_qgpshopgoods_act2_BusinessWay = (TextView) findViewById(R.id.tv_qgpshopgoods_act2_BusinessWay);
        tv_qgpshopgoods_act2_collect = (TextView) findViewById(R.id.tv_qgpshopgoods_act2_collect);
    }

    @Override
    public void setViews() {
        // Creating the adapter also fills the four fragment fields. Until this runs,
        // onPageSelected, the data handlers, login and onActivityResult would find them null.
        vp_qgpshopgoods_act2.setAdapter(new mViewPagerAdapters(getSupportFragmentManager()));
        this.psts_qgpshopgoods_act2.setViewPager(vp_qgpshopgoods_act2);
        // Each non-clickable child of the app bar gets a listener that consumes all of its
        // touches. Clickable children keep their normal handling.
        for (int i = 0; i < abl_qgpshopgoods_act2.getChildCount(); i++) {
            View child = abl_qgpshopgoods_act2.getChildAt(i);
            if (!child.isClickable()) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;//事件不往下传递
                    }
                });
            }
        }
    }

    @Override
    public void setListeners() {
        iv_qgpqgpshopgoods_act2_back.setOnClickListener(this);
        tv_qgpshopgoods_act2_collect.setOnClickListener(this);
        ll_qgpshopgoods_act2_searchtitle.setOnClickListener(this);
        iv_qgpshopgoods_act2_sort.setOnClickListener(this);
        abl_qgpshopgoods_act2.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header fades as the app bar collapses. For example, with a total scroll
                // range of 300 and an offset of -150, alpha = 1 - 150/300 = 0.5. At offset 0 the
                // alpha is 1 and the bar counts as fully open.
                float abs = Math.abs(verticalOffset * 1.0f);
                float totalScrollRange = appBarLayout.getTotalScrollRange() * 1.0f;
                float alpha = 1.0f - (abs / totalScrollRange);
                ll_qgpshopgoods_act2_head.setAlpha(alpha);
                // An event is posted on every offset change: wholeOpen only when the offset is
                // exactly 0, otherwise other.
                if (abs == 0) {
                    EventControler.getDefault().post(ShopAppBarLayoutOpenStatus.wholeOpen);
                } else {
                    EventControler.getDefault().post(ShopAppBarLayoutOpenStatus.other);
                }
            }
        });
        vp_qgpshopgoods_act2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs 1 to 3 start loading only when they are selected, and again on every later
                // selection. Tab 0 gets no call here.
                if (position == 1) {
                    shopGoodsFragment.StartLoadData();
                } else if (position == 2) {
                    newGoodsFragment.startLoadData();
                } else if (position == 3) {
                    promotionGoodsFragment.StartLoadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onEventMainThread(QGPShopBasicDataDTO shopBasicData) {
        // On success the header is filled. The background and icon fall back to local drawables if
        // loading fails.
        if (shopBasicData.isSuccess()) {
            ImageLoader.load(this, ll_qgpshopgoods_act2_titlebg, shopBasicData.getBackgroundImg(), R.drawable.qgp_goods_shop_act2_bg);
            ImageLoader.load(this, iv_qgpshopgoods_act2_shopicon, shopBasicData.getIcon(), R.drawable.qgp_load_img_fail);
            tv_qgpshopgoods_act2_shopname.setText(shopBasicData.getName());

            int isSelf = shopBasicData.getType();
            // A type of 1 hides the badge and clears its text. Any other value shows "自营".
            tv_qgpshopgoods_act2_BusinessWay.setVisibility(isSelf == 1 ? View.GONE : View.VISIBLE);//自营标志
            tv_qgpshopgoods_act2_BusinessWay.setText(isSelf == 1 ? "" : "自营");
            collectState = shopBasicData.isCollected();
            tv_qgpshopgoods_act2_collect.setText(collectState ? "已关注" : "关注");
            // Needs firstpageFragment, which setViews creates.
            firstpageFragment.setVideoUrl(shopBasicData.getVideoUrl(), shopBasicData.getVideoCoverPic());

        } else {
            Toast.makeText(this, "店铺信息加载失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posted from the app bar offset listener. wholeOpen means offset 0; other covers every other
     * offset.
     */
    public enum ShopAppBarLayoutOpenStatus {wholeOpen, other}//，appbarlayout处于完全打开状态，其他状态

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_qgpshopgoods_act2_sort) {
            Intent intent = new Intent(this, QGPShopGoodsSortActivity.class);
            // The sort page reads this "shopid" extra.
            intent.putExtra("shopid", shopid);
            startActivity(intent);
        } else if (id == R.id.iv_qgpqgpshopgoods_act2_back) {
            this.finish();
        } else if (id == R.id.ll_qgpshopgoods_act2_searchtitle) {
            // The search component may be absent. In that case a short "not supported" toast is
            // shown instead.
            IGoodsSearchInterface iGoodsSearchInterface = (IGoodsSearchInterface) ImplerControl.getInstance().getImpl(GoodsSearchContants.GOODS_SEARCH_COMPONENT, "IGoodsSearchInterface", null);
            if (iGoodsSearchInterface != null) {
                iGoodsSearchInterface.StartGoodsSearchActivity(this, shopid);
            } else {
                BaseToastV.getInstance(this).showToastShort("不支持此功能！");
            }
        } else if (id == R.id.tv_qgpshopgoods_act2_collect) {
            // Logged-out users are sent to login first. After a non-anonymous login, login()
            // reloads the basic data, which refreshes collectState.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLogin(this);
            } else {
                showLoaddingDialog();
                // The current state is sent, and the reply's isCollect() replaces collectState.
                // The loading dialog shown here is dismissed when that reply is handled.
                controller.setNewShopCollect(shopid, collectState);
            }
        }
    }

    public void onEventMainThread(QGPShopCollectResultDTO collectResult) {
        dissmissLoaddingDialog();
        if (collectResult.isRequestSuccess()) {
            // Only a successful reply changes collectState. On failure it stays as it was, so the
            // message reads "取关失败了" when an unfollow attempt failed.
            collectState = collectResult.isCollect();
            tv_qgpshopgoods_act2_collect.setText(collectState ? "已关注" : "关注");
            Toast.makeText(this, collectState ? "关注成功！" : "取消关注了！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, (collectState ? "取关" : "关注") + "失败了", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds all four fragments up front in tab order and stores them in the activity's fields.
     * The title array sets both the page count and the tab labels.
     */
    private class mViewPagerAdapters extends FragmentPagerAdapter {
        String[] tablists = {"首页", "商品", "上新", "促销"};
        List<Fragment> ShopFragmentLists = new ArrayList<Fragment>();

        public mViewPagerAdapters(FragmentManager fm) {
            super(fm);
            firstpageFragment = QGPShopFirstpageFragment.getInstance(tablists[0], shopid);
            ShopFragmentLists.add(firstpageFragment);
            // Unlike the other tabs, this fragment gets only the shop id and no title.
            shopGoodsFragment = QGPShopGoodsFragment.getInstance(shopid);
            ShopFragmentLists.add(shopGoodsFragment);
            newGoodsFragment = QGPShopNewGoodsFragment.getInstance(tablists[2], shopid);
            ShopFragmentLists.add(newGoodsFragment);
            promotionGoodsFragment = QGPShopPromotionGoodsFragment.getInstance(tablists[3], shopid);
            ShopFragmentLists.add(promotionGoodsFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return ShopFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return tablists.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留各个Fragment
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tablists[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginReceiver.unregisterCallBack(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with result data is handled. If "backPosition" is missing,
        // playback resumes from 0.
        if (requestCode == 101 && data != null) {//微视页面返回本页面时
            currentPosition = data.getLongExtra("backPosition", 0L);
            firstpageFragment.setPlayVideoPostition(currentPosition);
        }
    }

    @Override
    public void login(String userId, boolean isAnon) {
        // Anonymous logins are ignored. A real login reloads the shop data, so the follow state
        // matches the new user, and restarts the login callbacks in the first-page and promotion
        // fragments.
        if (!isAnon) {
            controller.getNewShopBasicData(shopid);
            firstpageFragment.restartLoginCallback();
            promotionGoodsFragment.restartLoginCallback();
        }
    }

    @Override
    public void logout(String userId) {
    }

    @Override
    public void loginCancel() {
    }

    @Override
    public IBaseModel getIBaseModel() {
        // Each call builds a new model and also stores it in the field.
        return model = new QGPShopGoodsActivity2Model();
    }

    @Override
    public IBaseActivityController getIBaseController() {
        // This is the only place controller is set. onCreate and onClick depend on it having been
        // called.
        return controller = new QGPShopGoodsActivity2Controller(this);
    }
}
