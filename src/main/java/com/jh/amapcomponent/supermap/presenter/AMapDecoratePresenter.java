/*
 * Drives the decorative controls around the map screen. controlAmapFillterVisible reads the
 * default entry of the category map held in the MapProjectData singleton and shows or hides the
 * config, filter, two-layout and message icons through AmapDecorateView. The show…Dialog methods
 * fetch the template and filter fragment singletons, register this object as their listener and
 * show them. Those fragments' callbacks then ask MapCommonContract.View to refresh. A separate
 * isShowContent flag tracks whether the filter panel is shown and flips with each animated toggle.
 */
package com.jh.amapcomponent.supermap.presenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.jh.amapcomponent.supermap.impl.TwoLayoutImp;
import com.jh.amapcomponent.supermap.interfaces.AmapDecorateView;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.utils.AnimationUtil;
import com.jh.amapcomponent.supermap.widget.AmapFillterFragment;
import com.jh.amapcomponent.supermap.widget.AmapTemplateChangeFragment;
import com.jh.component.getImpl.ImplerControl;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;

import java.util.List;

public class AMapDecoratePresenter implements AmapTemplateChangeFragment.OnMapConfigListener, AmapFillterFragment.OnFillterSureListenter {
    private MapCommonContract.View mMapView;
    private AmapDecorateView mAmapDecorateView;
    private TwoLayoutImp mTwoLayoutImp;
    /**
     * Set once the message icon has been pushed to the view; after that getMsg returns early, so
     * the icon is shown at most once per presenter.
     */
    private boolean isGetMsg;
    /**
     * Starts true, so the first controlFillterViewVisible call hides the panel.
     */
    private boolean isShowContent;
    private Context mContext;
    private AmapTemplateChangeFragment mAmapTemplateFragment;
    private AmapFillterFragment mAmapFillterFragment;

    public AMapDecoratePresenter(Context context, MapCommonContract.View mapView, AmapDecorateView amapDecorateView) {
        isGetMsg = false;
        isShowContent = true;
        this.mContext = context;
        this.mMapView = mapView;
        this.mAmapDecorateView = amapDecorateView;
        // Shares the decorate view with this presenter and receives layout ids through
        // initTwoLayout.
        mTwoLayoutImp = new TwoLayoutImp(context, amapDecorateView);
    }

    public void initMsg() {
        getMsg();
    }


    public void initMapConfig() {
        // Called from showMapConfigDialog before each show, so the listener is registered on
        // whatever instance the singleton currently returns.
        mAmapTemplateFragment = AmapTemplateChangeFragment.getInsance();
        if (mAmapTemplateFragment != null) {
            //注册回调事件，进行数据请求
            mAmapTemplateFragment.setmOnMapConfigListener(this);

        }
    }

    public void initMapFillter() {
        mAmapFillterFragment = AmapFillterFragment.getInstance();
        if (mAmapFillterFragment != null) {
            //注册回调事件，进行数据请求
            mAmapFillterFragment.setOnFillterSureListener(this);

        }

    }


    /**
     * Resets all three icons to GONE, then for each map info with isDefault 1 shows the icons
     * named by its middleRight ids: "1" config, "2" filter, "3" two-layout (which also applies
     * that entry's layoutId). For example, ids ["2","3"] show filter and two-layout and leave
     * config hidden. With no default entry, no layout config or an empty middleRight list, all
     * three stay hidden.
     */
    public void controlAmapFillterVisible() {
        mAmapDecorateView.OnMapConfigVisibility(View.GONE);
        mAmapDecorateView.OnMapFillterVisibility(View.GONE);
        mAmapDecorateView.OnMapTwoLayoutVisibility(View.GONE);
        //根据返回的参数进行模板渲染
        //请求完地图进行相关参数的右侧的布局
        if (MapProjectData.getInstance().mCategoryMapData != null && MapProjectData.getInstance().mCategoryMapData.getContent() != null
                && MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList() != null && MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().size() > 0) {
            //默认位需要处理
            for (int i = 0; i < MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().size(); i++) {
                CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean = MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().get(i);
                if (mapInfoListBean.getIsDefault() == 1) {//默认为选择项
                    CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean layoutConfig = mapInfoListBean.getLayoutConfig();
                    if (layoutConfig != null) {
                        List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.MiddleRightBean> rightBeans = layoutConfig.getMiddleRight();
                        if (rightBeans != null && rightBeans.size() > 0) {
                            //控件处理
                            if (mAmapDecorateView != null) {
                                // Hidden again for each default entry, so when several entries are
                                // default, the last one with a non-empty middleRight list decides
                                // which icons end up visible.
                                mAmapDecorateView.OnMapConfigVisibility(View.GONE);//组件配置图标
                                mAmapDecorateView.OnMapFillterVisibility(View.GONE);//筛选图标
                                mAmapDecorateView.OnMapTwoLayoutVisibility(View.GONE);//两种布局样式的切换按钮
                            }
                            for (int j = 0; j < rightBeans.size(); j++) {
                                CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.MiddleRightBean right = rightBeans.get(j);
                                // getId() is compared without a null check, so each middleRight
                                // entry needs an id.
                                if (right.getId().equals("1")) {//组件配置图标
                                    mAmapDecorateView.OnMapConfigVisibility(View.VISIBLE);//组件配置图标
                                } else if (right.getId().equals("2")) { //筛选图标
                                    mAmapDecorateView.OnMapFillterVisibility(View.VISIBLE);//筛选图标
                                } else if (right.getId().equals("3")) { //两种布局样式的切换按钮
                                    mAmapDecorateView.OnMapTwoLayoutVisibility(View.VISIBLE);//两种布局样式的切换按钮
                                    initTwoLayout(mapInfoListBean.getLayoutConfig().getLayoutId());
                                }
                            }
                        }
                    }
                    // Only the first middleLeft entry is checked; id "1" asks for the message
                    // icon, which getMsg shows at most once.
                    List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.MiddleLeftBean> middleLeft = layoutConfig != null ? layoutConfig.getMiddleLeft() : null;
                    if (middleLeft != null && middleLeft.size() > 0) {
                        if (middleLeft.get(0).getId().equals("1")) {
                            initMsg();//消息组件
                        }
                    }
                }

            }
        }
    }


    /**
     * 设置双列表样式
     *
     * @param layoutId 布局id
     */
    public AMapDecoratePresenter initTwoLayout(String layoutId) {
        // The 3 is forwarded unchanged to TwoLayoutImp; returning this lets callers chain further
        // calls.
        mTwoLayoutImp.transLayoutId(layoutId, 3);
        return this;
    }

    /**
     * 显示地图配置
     *
     * @param supportFragmentManager
     */
    public void showMapConfigDialog(FragmentManager supportFragmentManager) {

        // Re-registers the listener on every show; isAdded keeps the same fragment from being
        // shown twice while it is already attached.
        initMapConfig();
        if (mAmapTemplateFragment != null && !mAmapTemplateFragment.isAdded()) {
            mAmapTemplateFragment.show(supportFragmentManager, "mAmapTemplateFragment");
        }
    }

    /**
     * 显示地筛选配置
     *
     * @param supportFragmentManager
     */
    public void showMapFillterDialog(FragmentManager supportFragmentManager) {
        // Same sequence as the config dialog: register the listener, then show only if not already
        // added.
        initMapFillter();
        if (mAmapFillterFragment != null && !mAmapFillterFragment.isAdded()) {
            mAmapFillterFragment.show(supportFragmentManager, "mAmapFillterFragment");
        }
    }

    public void getMsg() {
        IMessageCenterInterface message = getMessage();
        // Returns early when the icon was already shown, the message component is absent, or it
        // reports no message items; the log text only tells the null case apart from the other
        // two.
        if (isGetMsg || message == null || !message.hasMessageItem()) {
            Log.e("wlj", message == null ? "消息组件未null" : "没有消息或没有消息权限");
            return;
        }
        isGetMsg = true;
        if (mAmapDecorateView != null) {
            mAmapDecorateView.OnMsgVisibility(View.VISIBLE, message);
        }
    }

    /**
     * Looks the message component up by name through ImplerControl; the result may be null, which
     * getMsg checks before use.
     */
    public static IMessageCenterInterface getMessage() {
        return (IMessageCenterInterface) ImplerControl.getInstance()
                .getImpl(MessageCenterConstants.ComponentName,
                        "IMessageCenterInterface", null);
    }

    /**
     * Called when a template is chosen in the config dialog: the map data is refreshed first, then
     * the header, and icon visibility is recomputed last from whatever MapProjectData holds at
     * that point.
     */
    @Override
    public void onMapCallBack() {
        //刷新地图组件
        mMapView.refreshMapCommon();
        //刷新地图头部数据
        mAmapDecorateView.refreshHeadView();
        //控制地图筛选组件的显示隐藏
        controlAmapFillterVisible();

    }

    /**
     * Fades from 1 to 0 while sliding up, sets the view GONE and clears isShowContent;
     * startTopInAnim is the mirror image, fading from 0 to 1 while sliding down.
     */
    private void startTopOutAnim(View view) {
        ObjectAnimator alphaAnima = AnimationUtil.startAlphaAnima(view, 1.0f, 0.0f);
        ObjectAnimator tranlateAnimation = AnimationUtil.startTranlateUpAnimation(view);
        ObjectAnimator[] animas = new ObjectAnimator[2];
        animas[0] = alphaAnima;
        animas[1] = tranlateAnimation;
        AnimationUtil.startArrayAnim(animas, null, 50);
        view.setVisibility(View.GONE);
        isShowContent = false;
    }

    private void startTopInAnim(View view) {
        ObjectAnimator alphaAnima = AnimationUtil.startAlphaAnima(view, 0.0f, 1.0f);
        ObjectAnimator tranlateAnimation = AnimationUtil.startTranlateDownAnimation(view);
        ObjectAnimator[] animas = new ObjectAnimator[2];
        animas[0] = alphaAnima;
        animas[1] = tranlateAnimation;
        AnimationUtil.startArrayAnim(animas, null, 50);
        view.setVisibility(View.VISIBLE);
        isShowContent = true;
    }

    //控制筛选view显示隐藏
    public void controlFillterViewVisible(View v) {
        // Chooses by the flag rather than by the view's actual visibility, so the panel must only
        // be toggled through this method for the two to stay in step.
        if (isShowContent) {
            startTopOutAnim(v);
        } else {
            startTopInAnim(v);
        }
    }

    //事件组件进行旧的数据请求，刷新界面
    @Override
    public void onEventCallBack() {
        //刷新地图组件
        mMapView.refreshMapCommon();
    }

    //筛选
    @Override
    public void onFillterSure() {
        //刷新当前地图,地图接口数据
        mMapView.refreshMapCommon();
    }
}
