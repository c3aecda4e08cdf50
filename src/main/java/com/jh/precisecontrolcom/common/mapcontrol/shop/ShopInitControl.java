/*
 * Sets up the store map screen and decides which map mode the current user gets. getTitleView and
 * getBottomView build the title bar and bottom bar. Both must run before init's request returns,
 * because its callback writes to mTitleView, mShopChange and mBottom. init calls getSlefShopList.
 * That method asks the server for the user's store, seeded with a recently saved store id if one
 * exists. It then sets the visitor title and map type 2, or the store title and type 0 for admins
 * or 1 otherwise. getControlByType maps those types to three child controls, each handed this
 * object so it can drive the shared title and bottom bar. mSelfShop is the shared state;
 * saveStroeData persists it through ISelectStoreCallback, and isHaveRecentlyShop reads it back.
 */
package com.jh.precisecontrolcom.common.mapcontrol.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhcommonbaseui.views.DialTimeView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.TimeDialData;
import com.jh.precisecontrolcom.common.model.req.ReqStoreSelfList;
import com.jh.precisecontrolcom.common.model.res.ResStoreSelfList;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCurrentTaskActivity;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *<pre>
 * Note: ShopInitControl的初始化
 * 1， title 包括标题和右边功能按钮
 * 2，根据还是否有门店 title标题显示门店名称还是游客 title按钮图标显示门店或者帮助
 * 3， 底部显示拨盘时间及启动门店或者启动门店按钮
 * 4，获取自己负责或者查询到当前登录人所在的门店 进行判断加载哪个control 和设置title名称及拨盘时间及按钮图标
 * </pre>
 */

public class ShopInitControl extends MapControlAbstract{

    /**
     * Title text and right-hand icon button; assigned in getTitleView and updated by setInitTitle.
     */
    private TextView mTitleView;
    private ImageView mShopChange;
    private View mBottom;

    //底部门店拨盘时间view
    private DialTimeView dialTimeView;
    /**
     * Start-store button in the bottom bar; clicking it opens the settled-platform page when that
     * implementation is registered.
     */
    private View btnSelfCheck;

    //自己的门店
    private ResStoreSelfList.Data mSelfShop;
    // 存放最近选择门店
    private ISelectStoreCallback iSelectStoreCallback;

    public ShopInitControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter) {
        super(context, presenter);
        // Records MapType 1 in shared preferences at construction.
        SharedPPreciseUtils.getInstance().save("MapType", 1);
    }

    @Override
    public void init() {
        presenter.setViewState(true,false,false,false,false,false);
        getSlefShopList();
    }

    @Override
    public MapControlAbstract getControlByType(int type) {
        MapControlAbstract mapControl;
        // 0 gives MapShopControl, 1 gives MapShopNormalControl, and every other value gives
        // MapShopTouristControl; each receives this control.
        if (type == 0) {
            mapControl = new MapShopControl(context, presenter,this);
        } else if (type == 1) {
            mapControl = new MapShopNormalControl(context, presenter,this);
        } else {
            mapControl = new MapShopTouristControl(context, presenter, this);
        }
        return mapControl;
    }

    //设置本人所在门店 切换门店后所做的处理
    @Override
    public void setChangeSelfShop(ResChangeStore.DataBean dataBean) {
        // Dial points and markers are cleared first so nothing from the previous store stays on
        // screen.
        clearDailTime();
        presenter.clearMarker();
        mSelfShop = new ResStoreSelfList.Data();
        mSelfShop.setLongitude(dataBean.getLongitude());
        mSelfShop.setLatitude(dataBean.getLatitude());
        // A store reached by switching is always treated as admin, which matches the admin title
        // and map type 0 set below.
        mSelfShop.setIsAdmin(true);
        mSelfShop.setStatus(dataBean.getStatus());
        mSelfShop.setStoreId(dataBean.getStoreId());
        mSelfShop.setStoreName(dataBean.getStoreName());
        mSelfShop.setStoreAppId(dataBean.getStoreAppId());
        mSelfShop.setStoreImg(dataBean.getStoreImg());
        mSelfShop.setDistance(dataBean.getDistance());
        mSelfShop.setOrgId(dataBean.getOrgId());
        mSelfShop.setPTAdmin(dataBean.isPTAdmin());
        // Persists the new store so the next getSlefShopList finds it through isHaveRecentlyShop.
        saveStroeData();
        setInitTitle(mSelfShop.getStoreName(),true,true);
        // The camera target sits 0.001 degrees of latitude south of the store's coordinates.
        presenter.setMapChange(new LatLng(mSelfShop.getLatitude() - 0.001, mSelfShop.getLongitude()), 1000);
        presenter.changeMapType(0);
    }

    // 设置title
    @Override
    public View getTitleView(Context context) {
        // Inflated without a parent, so layout params are set by hand: full width and 60 dp high.
        View titleView = LayoutInflater.from(context).inflate(R.layout.title_shop_layout,null);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TextUtil.dp2px(context,60)));
        titleView.findViewById(R.id.btn_shop_back).setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                presenter.finishActivity();
            }
        });
        mShopChange = titleView.findViewById(R.id.img_shop_change);
        mTitleView = titleView.findViewById(R.id.text_shop_name);
        titleView.setTag(true);
        return titleView;
    }


    // 设置底部view
    @Override
    public View getBottomView() {
        mBottom = LayoutInflater.from(context).inflate(R.layout.bottom_shop_aidl_aren,null);
        mBottom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
        dialTimeView = mBottom.findViewById(R.id.dial_view);
        //中间 如果不是区域长 点击进入签到页面  小按钮点击进入今日列表
        dialTimeView.setCentClick(new DialTimeView.OnCircleClickListener() {
            @Override
            public void onCenterClick(View view) {
                // The center tap opens the patrol self-input page only when a store is known and
                // isToOrgManager returns false for it.
                if(mSelfShop != null && !MapViewUtils.isToOrgManager(context,mSelfShop)){
                    PatrolInspectInterfaceImpl interfaceImpl = new PatrolInspectInterfaceImpl();
                    interfaceImpl.gotoPatrolSelfInputActivity(context,mSelfShop.getStoreId(),
                            mSelfShop.getStoreName());
                }

            }

            @Override
            public void onSmallClick() {
               gotoTodayTaskActivity();
            }
        });

        //点击跳转今日任务页
        dialTimeView.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                gotoTodayTaskActivity();

            }
        });
        btnSelfCheck = mBottom.findViewById(R.id.img_self_check);
        btnSelfCheck.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                //去往入驻平台页面
                ISettledPlatformInterface settledPlatformInterface = (ISettledPlatformInterface)
                        ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISettledPlatformInterface", null);
                if (settledPlatformInterface != null) {
                    settledPlatformInterface.toPlatformActivity();
                }
            }
        });

        //默认隐藏拨盘
        dialTimeView.setVisibility(View.GONE);
        return mBottom;
    }


    //获取本人所在的门店 如果返回为空则为游客身份 显示游客地图
    public void getSlefShopList(){
        ReqStoreSelfList reqStoreSelfList = new ReqStoreSelfList();
        reqStoreSelfList.setAppId(AppSystem.getInstance().getAppId());
        reqStoreSelfList.setType(1);
        reqStoreSelfList.setUserAccount(ILoginService.getIntance().getAccount());
        reqStoreSelfList.setUserId(ILoginService.getIntance().getLastUserId());
        //存在最近门店 则只需获取StoreID
        if(isHaveRecentlyShop()) {
            reqStoreSelfList.setStoreId(mSelfShop.getStoreId());
            mSelfShop = null;
        }
        HttpUtil.getHttpData(reqStoreSelfList, HttpUrls.getShopSelfStore(), new ICallBack<ResStoreSelfList>() {
            @Override
            public void success(ResStoreSelfList resStoreSelfList) {
                if(resStoreSelfList == null || !resStoreSelfList.getIsSuccess()){
                    BaseToast.getInstance(context,"获取门店权限错误").show();
                }else {
                    if(resStoreSelfList.getData() != null && resStoreSelfList.getData().size() > 0){
                        // When several stores come back, the first one is used.
                        mSelfShop = resStoreSelfList.getData().get(0);
                    }
                    if(resStoreSelfList.getData() == null || resStoreSelfList.getData().size() <= 0 || mSelfShop == null){
                        //二级任务加载
                        getTwoLayoutData(presenter.getLayoutTwoId(),false);
                        setInitTitle("游客",false,false);
                        // A visitor still gets a non-null, empty mSelfShop, so later null checks
                        // on it pass.
                        mSelfShop = new ResStoreSelfList.Data();
                        presenter.changeMapType(2);
                    }else {
                        //二级任务加载
                        getTwoLayoutData(presenter.getLayoutTwoId(),true);
                        saveStroeData();
                        //判断 设置title和底部view
                        mBottom.setVisibility(View.VISIBLE);
                        setInitTitle(mSelfShop.getStoreName(),true,mSelfShop.getIsAdmin());
                        // Admins get type 0 and other members type 1, matching the mapping in
                        // getControlByType.
                        presenter.changeMapType(mSelfShop.getIsAdmin() ? 0 : 1);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context,isNoNetWork);
            }
        },ResStoreSelfList.class);
    }

    //将当前查询到的自己门店存储 为判断是否存在最近门店做准备
    private void saveStroeData() {
        // The callback implementation is looked up once and cached; isHaveRecentlyShop shares the
        // same field. If none is registered, nothing is saved.
        if(iSelectStoreCallback == null){
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(
                    LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if(iSelectStoreCallback != null){
            StoreBaseInfo baseInfo = new StoreBaseInfo();
            baseInfo.setAdmin(mSelfShop.getIsAdmin());
            baseInfo.setShopAppId(mSelfShop.getStoreAppId());
            baseInfo.setAppId(AppSystem.getInstance().getAppId());
            baseInfo.setStoreName(mSelfShop.getStoreName());
            baseInfo.setStoreId(mSelfShop.getStoreId());
            baseInfo.setOrgId(mSelfShop.getOrgId());
            // Status is stored as a string; isHaveRecentlyShop parses it back to an integer.
            baseInfo.setStoreStatus(mSelfShop.getStatus() + "");
            baseInfo.setStoreUrl(mSelfShop.getStoreImg());
            baseInfo.setLatitude(mSelfShop.getLatitude());
            baseInfo.setLongitude(mSelfShop.getLongitude());
            iSelectStoreCallback.saveStoreInfo(baseInfo);
        }
    }

    // 设置底部拨盘时间view及启动按钮显示状态
    @Override
    public void setBottomShopDialValue(boolean isShow, List<TimeDialData> mData) {
        // Points are added once per TimeDialData entry on top of any already set; callers clear
        // them with clearDailTime. The start button is hidden whenever this runs.
        dialTimeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btnSelfCheck.setVisibility(View.GONE);
        if(dialTimeView != null && mData != null){
            for(TimeDialData data : mData){
                dialTimeView.setPoint(data.hour,data.min);
            }
        }
    }

    // 清除底部拨盘时间view
    @Override
    public void clearDailTime(){
        if(dialTimeView != null){
            dialTimeView.resetPoint();
        }
    }

    @Override
    public void setBottomStartStoreNoDial(boolean isShow) {
        // Opposite of setBottomShopDialValue: shows or hides the start button and always hides the
        // dial.
        btnSelfCheck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        dialTimeView.setVisibility(View.GONE);



    }


    //刷新底部拨盘时间点
    @Override
    public void onViewEvent(PreciseBusinessEvent event) {
        // Only events with int flag 1 add a dial point, placed at the current time.
        if(event.getIntFlag() == 1){
            if (dialTimeView != null) {
                dialTimeView.setPoint(System.currentTimeMillis());
            }
        }
    }

    //设置标题title
    @Override
    public void setInitTitle(String txt, boolean isShop, boolean isHasRight) {
        TextUtil.setTextViewValue(mTitleView,txt,"");
        // INVISIBLE rather than GONE keeps the icon's space in the title, so the store name does
        // not shift.
        mShopChange.setImageResource(isShop ? R.drawable.icon_shop_change : R.drawable.icon_shop_help);
        mShopChange.setVisibility(isHasRight ? View.VISIBLE : View.INVISIBLE);
        if(isHasRight){
            // Store mode opens the change-store screen with the current store id. Otherwise the
            // icon is bound to the help menu item through the placer template, which is null until
            // onTwoLayoutData has found it.
            if(isShop){
                mShopChange.setOnClickListener(new PbClickListener() {
                    @Override
                    public void onClickView(View view) {
                        //切换门店  进入切换门店界面
                        if(mSelfShop != null){
                            presenter.startChangeActivity(mSelfShop.getStoreId());
                        }

                    }
                });
            }else {
                IrectangleTwoStagePlacerData control = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData",null);
                if(control != null) {
                    control.setClickListener(mShopChange, mHelpJhMenu);
                }
            }

        }
    }

    /**
     * Menu item named 帮助 from the second-level layout data, used by the help icon.
     */
    private JHMenuItem mHelpJhMenu;

    @Override
    protected void onTwoLayoutData(ArrayList<JHMenuItem> mListData) {
        if (mListData != null && mListData.size() > 0) {
            for(JHMenuItem menuItem : mListData){
                // The first item whose name matches 帮助 ignoring case wins. Finding it sets the
                // visitor title with the help button shown, whatever title was set before.
                if(menuItem.getName().equalsIgnoreCase("帮助")){
                    mHelpJhMenu = menuItem;
                    setInitTitle("游客",false,true);
                    break;
                }
            }
        }


    }


    @Override
    public ResStoreSelfList.Data getmSelfShop() {
        return mSelfShop;
    }

    @Override
    public void setmSelfShop(ResStoreSelfList.Data mSelfShop) {
        this.mSelfShop = mSelfShop;
    }

    //判断是否存在最近门店
    public boolean isHaveRecentlyShop(){
        if(iSelectStoreCallback == null){
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(
                    LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if(iSelectStoreCallback != null){
            StoreBaseInfo baseInfo = iSelectStoreCallback.getStoreInfo();
            if(baseInfo != null){
                // Overwrites any current mSelfShop with the saved store, so calling this has side
                // effects beyond the returned flag.
                mSelfShop = new ResStoreSelfList.Data();
                mSelfShop.setLongitude(baseInfo.getLongitude());
                mSelfShop.setLatitude(baseInfo.getLatitude());
                mSelfShop.setIsAdmin(baseInfo.isAdmin());
                // A saved status that is not a valid integer is ignored, leaving status unset.
                try {
                    mSelfShop.setStatus(Integer.valueOf(baseInfo.getStoreStatus()));
                } catch (Exception e) {
                }
                mSelfShop.setOrgId(baseInfo.getOrgId());
                mSelfShop.setStoreImg(baseInfo.getStoreUrl());
                mSelfShop.setStoreId(baseInfo.getStoreId());
                mSelfShop.setStoreName(baseInfo.getStoreName());

                // mSelfShop was just assigned, so this returns true whenever saved info exists.
                return mSelfShop != null ? true : false;
            }

        }

        return false;
    }

    /**
     * 跳到今日任务列表页面
     */
    private void gotoTodayTaskActivity() {
        // Does nothing when no store is known.
        if (mSelfShop != null) {
            SelfInspectCurrentTaskActivity.startCurrentTaskAct(context, mSelfShop.getStoreId());
        }
    }

}
