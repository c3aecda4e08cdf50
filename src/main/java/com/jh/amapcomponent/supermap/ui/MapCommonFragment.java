/*
 * Hosts an AMap child fragment with a title bar, a bottom detail panel and a filter and config
 * overlay, and loads store and patrol markers for the visible area. The first location fix
 * triggers the login check and the city setup. The category map data from the presenter then
 * starts an icon download, followed by data requests whose results become the marker list, and
 * every camera move repeats that cycle incrementally. Marker selection is tracked by flag id and
 * list index and redrawn whenever data reloads. Page, filter and area state lives in the shared
 * MapProjectData singleton, which is released when the view is destroyed.
 */
package com.jh.amapcomponent.supermap.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.amapcomponent.mapgroup.impl.MapViewImpl;
import com.jh.amapcomponent.supermap.adapters.ListActionAdapter;
import com.jh.amapcomponent.supermap.interfaces.AmapDecorateView;
import com.jh.amapcomponent.supermap.mode.MapCommonStartParm;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.ChangeMapCommonData;
import com.jh.amapcomponent.supermap.mode.response.ResGetRole;
import com.jh.amapcomponent.supermap.mvpbase.MVPBaseFragment;
import com.jh.amapcomponent.supermap.presenter.AMapDecoratePresenter;
import com.jh.amapcomponent.supermap.presenter.MapCommonContract;
import com.jh.amapcomponent.supermap.presenter.MapCommonPresenter;
import com.jh.amapcomponent.supermap.ui.layout.MapBottomComLayout;
import com.jh.amapcomponent.supermap.utils.MapCommonViewUtils;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.amapcomponent.supermap.widget.AMapTopTitleView;
import com.jh.amapcomponent.supermap.widget.MessageView;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.location.LocationService;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;
import com.jh.publicintelligentsupersion.views.FullListView;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MapCommonFragment extends MVPBaseFragment<MapCommonContract.View, MapCommonPresenter> implements MapCommonContract.View, PublicMapFragment.OnMapChangeFinish, LoginCallback, View.OnClickListener, AmapDecorateView, AMapTopTitleView.OnTitleListner {
    /**
     * Request code checked in onActivityResult for a store-change result.
     */
    public static final int CHANGW_FLAG = 111;
    /**
     * Request code passed to the QR scanner so onActivityResult can route the scanned text to the
     * store-id parsing.
     */
    public static final int QR_REQUEST_QRCODE = 1001;
    /**
     * Request code whose OK result carries the AreaDto the map recenters on.
     */
    public static final int CHANGE_AREA = 1002;
    private MapBottomComLayout mMapBottomComLayout;
    private ImageView ivMapTemplate;
    private ImageView ivFillter;
    private AMapTopTitleView aMapTitle;
    private RelativeLayout rlDecorateRoot;
    private View mView;
    private PublicMapFragment mPublicMapFragment;
    private FullListView mListAction;
    private ListActionAdapter mActionAdapter;
    private AMapDecoratePresenter mAmapDecoratePresenter;
    /**
     * Map scale cached from the map fragment and passed to every icon build, so markers are sized
     * for the current zoom; it is refreshed on the first fix, on camera changes and on each marker
     * view request.
     */
    private float mScalePerPixel = 0;
    private String mSelfAddress;
    private MapModel mSelectMapModel;
    private LatLng mSelfLocation;
    /**
     * Parallel to mMapDatas: index i in both lists describes the same marker, which getClickView
     * and setMapListData rely on.
     */
    private List<MapDataSourceBean> mapDataSourceBeans = new ArrayList<>();
    private List<MapModel> mMapDatas = new ArrayList<>();
    //选中marker的标识
    private String mSelectAnnotationId = "";
    /**
     * Source bean of the selected marker, kept so setMapListData can put it back when a reload
     * drops the selected marker.
     */
    private MapDataSourceBean mSelectMapDataSourceBean;
    /**
     * Index of the selected marker in mMapDatas, or -1 when nothing has been selected;
     * reFrushmarker does nothing while it is -1 or out of range.
     */
    private int mSelectPosition = -1;
    /**
     * True after the map has been dragged, so showDownloadMapIcon keeps existing markers and
     * merges new ones; refreshMapCommon resets it to force a full reload.
     */
    private boolean mIsMapMove = false;//地图是否移动
    private MapCommonStartParm mMapCommonStartParm;
    private MessageView mMsgView;
    /**
     * Guards the one-time setup that runs on the first location fix only.
     */
    private boolean isLoadLocation = false;
    private boolean isSmallIcon = false;
    private AreaDto mAreaDto;

    /**
     * Wraps the start parameters in the arguments bundle under the key onCreateView reads back, so
     * they survive fragment recreation.
     */
    public static MapCommonFragment create(MapCommonStartParm mapCommonStartParm) {
        MapCommonFragment mapManagerFragment = new MapCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MapCommonParameter", mapCommonStartParm);
        mapManagerFragment.setArguments(bundle);
        return mapManagerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so login and logout results reach this fragment
        // for its whole lifetime.
        LoginReceiver.registerCallBack(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapCommonStartParm = (MapCommonStartParm) getArguments().getSerializable("MapCommonParameter");
        // Without start parameters there is no category id for any request, so the host activity
        // is closed instead of showing an empty map.
        if (mMapCommonStartParm == null) {
            BaseToast.getInstance(getContext(), "数据传输失败").show();
            getActivity().finish();
            return null;
        }
        // Publishes the menu title and back-button visibility through the shared singleton, where
        // the title view can read them.
        MapProjectData.getInstance().titleName = mMapCommonStartParm.getMenuName();
        MapProjectData.getInstance().mTitleBackVisibility = mMapCommonStartParm.getTitleBackVisibility();
        mView = getActivity().getLayoutInflater().inflate(R.layout.map_common_fragment, null);
        // Registers for the onEventMainThread handlers; the matching unregister is in
        // onDestroyView.
        EventControler.getDefault().register(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: the map fragment and its listeners must exist before the decorate
        // presenter and title are wired, and all of it runs before the superclass hook.
        initUI();
        initMapFragment();
        initAmapDecorate();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initUI() {
        mMapBottomComLayout = mView.findViewById(R.id.mapBottomComLayout);
    }

    /**
     * Runs from the first location callback, after initAmapDecorate has set aMapTitle, which the
     * city update below uses.
     */
    private void initData() {
        mPresenter.checkMapLogin(mMapCommonStartParm.getCategoryId(), getContext());
        IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().
                getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
        if (iStartChangeArea != null) {
            // Looks up the configured store area from the storeArea entry of storeConfigure.xml,
            // and only when the area component is available.
            mAreaDto = iStartChangeArea.getAreaByCode(AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea"));
            if(mAreaDto!=null) {
                MapProjectData.getInstance().mCity = mAreaDto.getName();
                aMapTitle.setSeachTitleCity(MapProjectData.getInstance().mCity);
                // Each time the camera settles, this listener writes the configured area's level
                // and code back into the shared state used by the data requests.
                mPublicMapFragment.setOnCameraChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
                    @Override
                    public void onMapChangeFinish(CameraPosition cameraPosition) {
                        MapProjectData.getInstance().area = mAreaDto.getLevel();
                        MapProjectData.getInstance().code = mAreaDto.getCode();
                    }
                });
            }
        }
    }

    private void initAmapDecorate() {
        mListAction = mView.findViewById(R.id.list_action);
        mMsgView = mView.findViewById(R.id.mv_map_msg);
        ivMapTemplate = mView.findViewById(R.id.iv_amap_navigation);
        ivFillter = mView.findViewById(R.id.iv_amap_screen);
        aMapTitle = mView.findViewById(R.id.title);
        aMapTitle.setFragment(this);
        rlDecorateRoot = mView.findViewById(R.id.rl_decorate_root);
        aMapTitle.setmOnTitleListener(this);
        aMapTitle.setAmapDecorateView(this);
        ivMapTemplate.setOnClickListener(this);
        ivFillter.setOnClickListener(this);
        setViewShape(ivFillter);
        setViewShape(ivMapTemplate);
        setViewShape(mListAction);
        mAmapDecoratePresenter = new AMapDecoratePresenter(getContext(), this, this);
    }

    /**
     * Creates and attaches the map fragment and registers its callbacks for location, marker
     * views, touch, data loading and outside clicks.
     */
    private void initMapFragment() {
        //地图
        mPublicMapFragment = new PublicMapFragment(new PublicMapFragment.MapListner() {
            @Override
            public void onInitFinish() {
                // Location and the camera listener are wired only once the map reports that it is
                // ready.
                mPublicMapFragment.initLocation(0);
                mPublicMapFragment.setOnCameraChangeFinish(MapCommonFragment.this);
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.content_view, mPublicMapFragment).commit();
        mPublicMapFragment.setMapSelfLocation();
        /**
         * 地图回调获取当前经纬度位置
         */
        mPublicMapFragment.setMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {

            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                Log.e("loc_tag", location.getLatitude() + "--" + location.getLongitude());
                // Each fix replaces mSelfLocation; the camera moves there with the value 1000
                // after a 500 ms delay on a new Handler.
                mSelfLocation = new LatLng(location.getLatitude(), location.getLongitude());
                //延迟移动地图到当前位置
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMapChange(mSelfLocation, 1000);
                    }
                }, 500);
                //定位成功加载一次数据
                if (!isLoadLocation) {
                    isLoadLocation = true;
                    //为了初始化城市
                    initData();
                    //逆地理编码获取地址
                    LocationService.LatLng latLng = new LocationService.LatLng(mSelfLocation.latitude, mSelfLocation.longitude);
                    // The address is stored only when the lookup succeeds, so mSelfAddress stays
                    // null after a failure.
                    mPublicMapFragment.getAddress(latLng, getThisContext(), new PublicMapFragment.OnAddress() {
                        @Override
                        public void onState(boolean isSuccess, String strs) {
                            if (isSuccess) {
                                mSelfAddress = strs;
                            }
                        }
                    });
                    mScalePerPixel = mPublicMapFragment.getScalePerPixel();
                }
            }
        });
        /**
         * 自定义marker
         */
        mPublicMapFragment.getMapIconView(new MapViewImpl.GetViewCallBack() {
            @Override
            public void onClick(int positioon) {

            }

            @Override
            public void onPersonClick(String flagid) {

            }

            @Override
            public View getClickView(boolean click, int position) {
                // Called by the map to build a marker view for a position; click is true when the
                // user tapped it. A position outside mMapDatas returns null.
                View view = null;
                mScalePerPixel = mPublicMapFragment.getScalePerPixel();
                if (mMapDatas != null && position < mMapDatas.size()) {
                    MapModel mapModel = mMapDatas.get(position);
                    boolean isSelectOne = click;
                    // A marker that is already selected keeps its enlarged icon even when the map
                    // asks for the normal view.
                    if (mapModel.getflagId().equals(mSelectAnnotationId) && !click) {
                        //放大的view并且是选中的不让缩小
                        isSelectOne = true;
                    }
                    view = mPresenter.getMapIconList(mMapDatas, mapDataSourceBeans, MapProjectData.getInstance().mMapInfoListBean,
                            MapProjectData.getInstance().mEventInfoListBean, getContext(), isSelectOne, mapModel.getIconType(), position, mScalePerPixel);
                    if (click) {
                        // Runs before mSelectPosition changes, so it redraws the previously
                        // selected marker in its normal size.
                        reFrushmarker(false, mapModel.getflagId());
                        mSelectPosition = position;
                        mSelectAnnotationId = mapModel.getflagId();
                        mSelectMapModel = mapModel;
                        // Depends on mapDataSourceBeans being index-aligned with mMapDatas.
                        mSelectMapDataSourceBean = mapDataSourceBeans.get(position);
                        //当前总的单店角色
                        boolean isAdmin = false;
                        //人员基础数据获取角色
                        String roleCode = SharedPMapUtils.getInstance().getString("RoleCode");
                        ResGetRole.Content content = null;
                        if (null != roleCode) {
                            content = GsonUtil.fromJson(roleCode, ResGetRole.Content.class);
                            isAdmin = content.getHasRole();
                        }
                        // Data type 2 saves the store roles and type 1 saves the check roles. Any
                        // other type saves 0 under RoleCode_SingleView.
                        if (mSelectMapDataSourceBean.getMapDataType() == 2) {
                            //单店角色判断
                            if (isAdmin) {
                                SharedPMapUtils.getInstance().save("RoleCode_SingleView", MapCommonViewUtils.RoleCode.STORE_ADMIN);
                            } else {
                                SharedPMapUtils.getInstance().save("RoleCode_SingleView", MapCommonViewUtils.RoleCode.STORE_NORMAL);
                            }
                        } else if (mSelectMapDataSourceBean.getMapDataType() == 1) {
                            //巡查角色判断
                            int isXunChaRole = SharedPMapUtils.getInstance().getInt("ROLE_XUNCHA", 2);
                            if (isAdmin) {
                                SharedPMapUtils.getInstance().save("RoleCode_SingleView", MapCommonViewUtils.RoleCode.CHECK_ADMIN);
                            } else {
                                SharedPMapUtils.getInstance().save("RoleCode_SingleView", MapCommonViewUtils.RoleCode.CHECK_NORMAL);
                            }
                        } else {
                            SharedPMapUtils.getInstance().save("RoleCode_SingleView", 0);
                        }
                        // Opens the bottom panel for the tapped marker using the bottom layout
                        // from the current map config.
                        mMapBottomComLayout.setFrameContent(mapModel.getflagId(), "", MapProjectData.getInstance().mMapInfoListBean.getLayoutConfig().getBottom());
                    }
                }
                return view;
            }
        }, true);
        /**
         * 地图拖拽监听回调
         */
        mPublicMapFragment.setmOnTouchDownListener(new PublicMapFragment.OnTouchDownListener() {
            @Override
            public void onTouch(int event) {
                // Touch code 1 hides the bottom panel and clears the selection; code 2 asks the
                // map to refresh its markers.
                if (event == 1) {
                    mMapBottomComLayout.dismisBottomView();
                    mSelectAnnotationId = "";
                }
                if (event == 2) {
                    mPublicMapFragment.reFrushmarkerTask();
                }
            }

            @Override
            public void runOnDrawFrameSucc() {
                // After a drag has been drawn, data reloads incrementally for the new view.
                mIsMapMove = true;
                changeMapCommon();
            }
        });

        /**
         * 地图数据更新的回调
         */
        mPublicMapFragment.setOnLoadDataListener(new PublicMapFragment.OnLoadDataListener() {
            @Override
            public void onLoadDataListenerSucc() {
                // After new data is drawn, the selected marker is redrawn enlarged so the
                // selection stays visible.
                reFrushmarker(true, mSelectAnnotationId);
            }
        });


        /**
         * 点击外部事件
         */
        mPublicMapFragment.setMapOutSideLisener(new MapViewImpl.OnMapClickOutsideLisener() {
            @Override
            public void onClickViewOutSide(int position, int type) {
                // The callback is switched to the UI thread before touching views; only type 1 has
                // an effect, hiding the bottom panel and toggling the filter view.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.println("map_type：" + type);
                        if (type == 2) {
                        } else if (type == 1) {
                            mMapBottomComLayout.dismisBottomView();
                            mAmapDecoratePresenter.controlFillterViewVisible(rlDecorateRoot);
                        }

                        if (type == 3) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards a tab event to the patrol component with the selected marker's id, store state and
     * coordinates; it is ignored when no marker is selected or the component is absent.
     */
    public void onEventMainThread(GoToTabEvent event) {
        IPatrolInspectInterface inter = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(
                PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
        if (inter != null && mSelectMapModel != null) {
            inter.goToTabEventView(getContext(), event, mSelectMapModel.getflagId(), mMapBottomComLayout.getStoreState(), mSelectMapModel.getOrdinateLat(), mSelectMapModel.getOrdinateLon(), "");
        }
    }

    /**
     * 刷新marker
     */
    public void reFrushmarker(boolean click, String annid) {
        // Only the annid argument's emptiness is checked; the redraw always uses mSelectPosition
        // and mSelectMapModel.
        if (!TextUtils.isEmpty(annid) && mSelectPosition != -1 && mSelectPosition < mMapDatas.size()) {
            MapModel mapModel = mSelectMapModel;
            View customView = mPresenter.getMapIconList(mMapDatas, mapDataSourceBeans, MapProjectData.getInstance().mMapInfoListBean,
                    MapProjectData.getInstance().mEventInfoListBean, getContext(), click, mapModel.getIconType(), mSelectPosition, mScalePerPixel);
            mPublicMapFragment.reFrushmarker(mSelectPosition, customView);
        }
    }

    /**
     * 地图移动视角
     */
    public void setMapChange(LatLng latLngs, float scale) {
        mPublicMapFragment.setMapChange(latLngs, scale);
    }

    @Override
    public void setMapListData(List<MapModel> mapModels) {
        if (!TextUtils.isEmpty(mSelectAnnotationId)) {
            //返回数据的时候判断选中的id在不在，如果没有必须添加上
            int pos = MapCommonViewUtils.isExisMapModel(mMapDatas, mSelectAnnotationId);
            if (pos == -1) {
                mSelectPosition = 0;
                mMapDatas.add(0, mSelectMapModel);
                mapDataSourceBeans.add(0, mSelectMapDataSourceBean);
            } else {
                mSelectPosition = pos;
            }
        }
        // showMapCommon passes mMapDatas itself, so an insertion above also lands in the list that
        // is sent to the map.
        mMapDatas = mapModels;
        mPublicMapFragment.setThreadMapData(mMapDatas);
    }

    /**
     * fragment获取activity对象
     *
     * @return
     */
    @TargetApi(17)
    public Context getThisContext() {
        Activity context = getActivity();
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return null;
        } else {
            return context;
        }
    }

    @Override
    public void onMapChangeFinish(CameraPosition cameraPosition) {
        //地图位置移动改变的事件
        mScalePerPixel = mPublicMapFragment.getScalePerPixel();
        LogUtil.println("map_ScalePerPixel:" + mScalePerPixel);
    }

    @Override
    public void showCategoryMap(CategoryMapData categoryMapData) {
        //获取门店巡查icon地图根据接口数据
        MapProjectData.getInstance().mCategoryMapData = categoryMapData;
        changeMapCommon();
        aMapTitle.controlView();
        mAmapDecoratePresenter.controlAmapFillterVisible();
    }

    @Override
    public void showDownloadMapIcon() {
        if (MapProjectData.getInstance().mMapInfoListBean != null) {
            // A full reload (not after a drag) clears both lists and the map first; after a drag,
            // existing markers stay so the new data merges into them.
            if (!mIsMapMove) {
                if (mapDataSourceBeans != null) {
                    mapDataSourceBeans.clear();
                }
                if (mMapDatas != null) {
                    mMapDatas.clear();
                }
                mPublicMapFragment.clearMapData();
            }
            //获取icon地址成功，开始获取地图数据
            mPresenter.changeMapCommon(getActivity(), MapProjectData.getInstance().mSearchText, MapProjectData.getInstance().mMapType,
                    MapProjectData.getInstance().mMapStoreTypeList, mSelfLocation, mPublicMapFragment.getLatLngBounds(), MapProjectData.getInstance().mMapInfoListBean,
                    MapProjectData.getInstance().mEventInfoListBean);
        } else {
            BaseToast.getInstance(getContext(), "地图暂无数据").show();
        }
    }

    @Override
    public void showMapCommon(ChangeMapCommonData changeMapCommonData, int sinceId) {
        List<MapModel> mapModels = new ArrayList<>();
        //1。初始话赋值，才有ID那些 2. 把数据塞进去
        MapCommonViewUtils.tranMapSource(changeMapCommonData, mIsMapMove, mapModels, mMapDatas, mapDataSourceBeans);
        // After a drag, the data comes from several parallel requests and sinceId counts the
        // returned ones. For example, with selectNum 3 the responses with sinceId 1 and 2 only
        // merge, and the one with sinceId 3 pushes the list to the map.
        if (mIsMapMove) {
            //建立对应缓存数据
            //根据多线程请求的个数来控制刷新
            int selectNum = MapCommonViewUtils.getSelectMapModels(MapProjectData.getInstance().mMapType,
                    MapProjectData.getInstance().mMapInfoListBean,
                    MapProjectData.getInstance().mEventInfoListBean);
            LogUtil.println("map_success:" + selectNum + ":" + sinceId);
            //多线程的时候，把所有集合刷完才显示
            if (selectNum <= sinceId) {
                setMapListData(mMapDatas);
            }
        } else {
            setMapListData(mMapDatas);
        }
    }

    @Override
    public void refreshMapCommon() {
        Log.e("map_tag", "---刷新数据");
        MapProjectData.getInstance().setMapProjectData();
        mIsMapMove = false;
        mSelectAnnotationId = "";
        changeMapCommon();
    }

    /**
     * 切换
     */
    public void changeMapCommon() {
        if (MapProjectData.getInstance() != null && MapProjectData.getInstance().mCategoryMapData != null && MapProjectData.getInstance().mCategoryMapData.getContent() != null) {
            MapProjectData.getInstance().setMapProjectData();
            mPresenter.downloadMapIcon(MapProjectData.getInstance().mMapInfoListBean, MapProjectData.getInstance().mEventInfoListBean);
        }
    }

    /**
     * 设置阴影背景
     *
     * @param views
     */
    public void setViewShape(View views) {
        ViewUtils.setShadowDrawable(views, Color.parseColor("#FFFFFF"),
                TextUtil.dp2px(getContext(), 4f), Color.parseColor("#24000000"), TextUtil.dp2px(getContext(), 1.5f), 0, TextUtil.dp2px(getContext(), 1f));
    }

    /**
     * Updates the unread message count; the null check covers events that arrive before
     * initAmapDecorate has set the view.
     */
    public void onEventMainThread(CommunicateEvent event) {
        if (mMsgView != null) {
            mMsgView.setCommunicateSize(event.mum);
        }
    }

    /**
     * 消息的回调
     *
     * @param inter
     */
    @Override
    public void OnMsgVisibility(int isShow, IMessageCenterInterface inter) {
        // Shows or hides the message view and then has it fetch messages through the supplied
        // component.
        mMsgView.setVisibility(isShow);
        //设置消息中心
        mMsgView.getHttpMsg(inter);
    }

    @Override
    public void OnMapConfigVisibility(int isShow) {
        ivMapTemplate.setVisibility(isShow);
    }

    @Override
    public void OnMapFillterVisibility(int isShow) {
        ivFillter.setVisibility(isShow);
    }

    @Override
    public void OnMapTwoLayoutVisibility(int isShow) {
        mListAction.setVisibility(isShow);
    }

    @Override
    public void setActionListData(List<JHMenuItem> jhMenuItems, List<JHMenuItem> jhMenuPersonItems, boolean isPerson) {
        if (mActionAdapter == null) {
            mActionAdapter = new ListActionAdapter(getContext(), jhMenuPersonItems, mListAction);
            mListAction.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.setData(jhMenuPersonItems);
        }
    }

    @Override
    public void refreshHeadView() {
        // Clears the title bar and builds it again so it reflects the current config.
        aMapTitle.removeAllViews();
        aMapTitle.initView(getContext());
        aMapTitle.controlView();
    }

    @Override
    public void refreshAmapData() {
        refreshMapCommon();
    }

    @Override
    public void setTitleRightMenuData(List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean> topRight) {

    }

    @Override
    public void toScanActivity() {
        IStartQRcodeActivity iStartQRcodeActivity = (IStartQRcodeActivity) ImplerControl.getInstance()
                .getImpl("qrcode", "IStartQRcodeActivity", null);
        if (iStartQRcodeActivity != null) {
            // Opens the scanner with QR_REQUEST_QRCODE; without the QR component a toast is shown
            // instead.
            iStartQRcodeActivity.startQRcodeActivityForResult(this, QR_REQUEST_QRCODE, 2);
        } else {
            BaseToastV.getInstance(getActivity()).showToastShort("未集成二维码扫描功能！");
        }
    }

    @Override
    public void toChangeStoreActivity(Context context, String storeId, String selectId, String wxStoreId, int type) {

    }

    @Override
    public void toApplyStore() {
        // Opens the platform settle-in page when the live component provides it; otherwise nothing
        // happens.
        ISettledPlatformInterface platformInterface = (ISettledPlatformInterface) ImplerControl.getInstance().
                getImpl(LiveContants.LIVECOMCONTANTS, "ISettledPlatformInterface", null);
        if (platformInterface != null) {
            platformInterface.toPlatformActivity();
        }
    }

    @Override
    public void logout(String logoutParam) {
        BaseToast.getInstance(getContext(),"登录退出").show();
    }

    @Override
    public void login(String loginParam, boolean isAnonymous) {
        // After a login, the category map is requested again for the start parameter's category.
        mPresenter.getCategoryMap(mMapCommonStartParm.getCategoryId(), getContext());
    }

    @Override
    public void loginCancel() {
        BaseToast.getInstance(getContext(), "取消登录、数据加载失败").show();

    }

    @Override
    public void onDestroy() {
        LoginReceiver.unregisterCallBack(getContext(), this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_amap_navigation) {
            // The config and filter buttons open their dialogs in the child fragment manager.
            mAmapDecoratePresenter.showMapConfigDialog(getChildFragmentManager());
        } else if (view.getId() == R.id.iv_amap_screen) {
            mAmapDecoratePresenter.showMapFillterDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHANGW_FLAG && data != null) {
            ResChangeStore.DataBean dataBean = (ResChangeStore.DataBean) data.getParcelableExtra("ResChangeStore");
        } else if (requestCode == QR_REQUEST_QRCODE) {
            // A scan result is read as a link whose storeid query value becomes the search text
            // for a full reload; without that value a toast is shown.
            if (data != null) {
                String qrCode = data.getStringExtra("result_qrcode");
                //解析二维码
                String storeId = getUriParams(qrCode);
                if (!TextUtils.isEmpty(storeId) && storeId.length() > 0) {
                    MapProjectData.getInstance().mSearchText = storeId;
                    refreshMapCommon();
                } else {
                    BaseToastV.getInstance(getActivity()).showToastShort("未检测到门店信息");
                }
            }
        } else if (requestCode == CHANGE_AREA && resultCode == Activity.RESULT_OK) {
            AreaDto dto = (AreaDto) data.getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
            if (dto != null) {
                mAreaDto = dto;
                MapProjectData.getInstance().code = dto.getCode();
                MapProjectData.getInstance().area = dto.getLevel();
                MapProjectData.getInstance().mCity = dto.getName();
                //地图定位
                mSelfLocation = new LatLng(dto.getLat(), dto.getLng());
                setMapChange(mSelfLocation, 1000);
                aMapTitle.setSeachTitleCity(MapProjectData.getInstance().mCity);
                //刷新地图的数据
                refreshMapCommon();
            }
        }
    }

    /**
     * 从url中获取门店参数
     *
     * @param url
     * @return
     */
    private String getUriParams(String url) {
        String storeId = "";
        Uri uri = Uri.parse(url);
        String zpParams = uri.getEncodedQuery();
        if (!TextUtils.isEmpty(zpParams)) {
            String[] params = zpParams.split("&");
            for (String param : params) {
                String[] keyValue = param.split("=");
                if (keyValue != null && keyValue.length == 2) {
                    if (keyValue[0].toLowerCase().equals("storeid")) {
                        storeId = keyValue[1];
                    }
                }
            }
        }
        return storeId;
    }

    @Override
    public void onDestroyView() {
        // Releases the shared singleton together with the view, so a later page starts from fresh
        // state, and stops event delivery.
        MapProjectData.getInstance().release();
        EventControler.getDefault().unregister(this);
        super.onDestroyView();
    }
}
