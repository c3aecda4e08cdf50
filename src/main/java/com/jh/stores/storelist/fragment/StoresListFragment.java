/*
 * Drives a store page through a fixed chain: onCreate registers this fragment as the receiver of
 * GetLocationUtils results, onCreateView inflates the layout and calls initData, and the location
 * callbacks call getInitInfo, whose result callback builds the child fragments. The no-network,
 * no-data and map views are switched by small show methods, and the loading view is shown when the
 * chain starts and hidden where it ends. The retry buttons rerun the whole chain, and the route
 * button opens the route screen for the first store. The stores list and mapFragment are filled by
 * the request callback and read later by onClick and onHiddenChanged.
 */
package com.jh.stores.storelist.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.IResultCallBack;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.listener.JHMapListener;
import com.jh.net.NetworkUtils;
import com.jh.stores.storelist.activity.ShowStoreRouteActivity;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.GetDataUtils;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.stores.utils.ILocationResultCallBack;
import com.jh.stores.utils.StoresUtils;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the store list or a single store with a map. Location is fetched first, and the store
 * request starts only after a location success or timeout. A location failure hides the loading
 * view, shows the no-data view with its retry button and sends no request.
 */
public class StoresListFragment extends Fragment implements View.OnClickListener, ILocationResultCallBack {
    private Context mContext;
    /**
     * Set to true only by a location success and to false by a failure or timeout, then passed
     * into whichever child fragment the response builds.
     */
    private boolean isGetLocation = false;// 是否已经定位过
    private GetDataUtils getDataUtils;
    private View noNetwork, noData, map;
    private Button noNetworkClick, noDataClick;
    private LinearLayout loading;// 加载框
    private StoresUtils storesUtils;
    /**
     * Filled only by a request that returned at least one store, and left null until then; the
     * route button reads its first element.
     */
    private List<StoreSDTO> stores;
    /**
     * Replaced on each response that has stores, then added to the list container or the
     * single-store container.
     */
    private Fragment innerFragment;// 内部显示内容
    private Button stores_route;// 路线规划按钮
    private View view_fragment;// 主页面
    private View titleView; // 导航右侧的title
    /**
     * Set to true only through the one-argument constructor.
     */
    private boolean isShowTitle = false;// 默认不显示title
    private TextView title; // 标题
    private JHMenuItem item = null;// 菜单点击 名字显示内容

    private GetLocationUtils getLocationUtils;
    /**
     * Given as 10 * 1000 = 10000 milliseconds, which is ten seconds.
     */
    public static long timeoutTime = 10 * 1000;// 定位等待时长 毫秒
    /**
     * Filled only for a single-store response when the location service returns a map fragment. It
     * is kept so that onHiddenChanged can hide and show it.
     */
    Fragment mapFragment;// 地图view

    public StoresListFragment() {
        super();
    }

    /**
     * When the system recreates a fragment it calls the no-argument constructor, so this flag
     * falls back to false then; the annotation silences the lint check on this constructor.
     */
    @SuppressLint("ValidFragment")
    public StoresListFragment(boolean isShowTitle) {
        super();
        this.isShowTitle = isShowTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        getDataUtils = new GetDataUtils(mContext);
        storesUtils = new StoresUtils();
        getLocationUtils = new GetLocationUtils(mContext);
        // This registration happens before onCreateView, which calls initData and so getLocation;
        // results then reach success, fail or timeOut below.
        getLocationUtils.setiLocationResultCallBack(this);
    }

    /**
     * 取得导航上面的数据
     */
    private void getTitleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // If there are no arguments or no such key, item stays null and setTitle leaves the
            // title text as inflated.
            item = (JHMenuItem) bundle.getSerializable("JHMenuItem");// 导航传来的名称
        }

    }

    /**
     * 设置导航
     */
    private void setTitle() {
        if (null != item) {
            if (null != item.getName()) {
                title.setText(item.getName());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout parameters from the container are not
        // applied to its root.
        view_fragment = inflater.inflate(R.layout.stores_fragment, null);
        // Must run first, because the title code, setListeners and initData all use the fields it
        // fills.
        initViews();
        if (isShowTitle) {
            getTitleData();
            setTitle();
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        setListeners();
        initData();
        return view_fragment;
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        noNetworkClick.setOnClickListener(this);
        noDataClick.setOnClickListener(this);
        stores_route.setOnClickListener(this);

    }

    /**
     * 初始化VIEW
     */
    private void initViews() {
        noNetwork = view_fragment.findViewById(R.id.shores_nonetwork);// 没有网络的页面
        noNetworkClick = (Button) noNetwork.findViewById(R.id.shores_nonetwork_clickagain);// 再次点击

        noData = view_fragment.findViewById(R.id.shores_nonetdata);// 没有数据的页面
        noDataClick = (Button) noData.findViewById(R.id.shores_nodata_clickagain);// 再次点击

        map = view_fragment.findViewById(R.id.fragment_stores_map);// 导航控件
        stores_route = (Button) map.findViewById(R.id.shores_route);

        loading = (LinearLayout) view_fragment.findViewById(R.id.InLoading_ll);// 加载框

        // 标题
        titleView = view_fragment.findViewById(R.id.fragment_stores_titlebar);
        titleView.findViewById(R.id.stores_button_return).setVisibility(View.GONE);
        title = (TextView) titleView.findViewById(R.id.stores_textview_title);

    }

    /**
     * 多门店的时候要显示布局
     */
    private void initListFragment() {
        // Skips the add while the host activity is missing or finishing. commitAllowingStateLoss
        // lets the commit go through even when the request callback arrives after the activity
        // state was saved.
        if (null != getActivity() && !getActivity().isFinishing()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rl_stores_fragment_container_list, innerFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 单个门店的时候要显示布局
     */
    private void initFragment() {
        if (null != getActivity() && !getActivity().isFinishing()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rl_stores_fragment_container, innerFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化数据 定位和请求数据
     */
    private void initData() {
        // The loading view is hidden again on the no-network path, on request success and on
        // request failure. It is also hidden on location failure.
        storesUtils.showDialog(mContext, loading);
        // Without a network no location is asked for, so the loading view is hidden here and the
        // no-network view with its retry button is shown.
        if (NetworkUtils.isNetworkAvailable(mContext)) {// 是否有网络链接
            getLocationUtils.getLocation();
        } else {
            storesUtils.hiddenDialog(loading);
            showNoNetwork();
        }
    }

    /**
     * 获取数据
     */
    private void getInitInfo() {
        // The request result is handled on a single path, chosen by how many stores come back.
        IResultCallBack<GetStoresListRes> shoresCall = new IResultCallBack<GetStoresListRes>() {

            @Override
            public void success(GetStoresListRes data) {
                // 请求完成 取消加载中
                storesUtils.hiddenDialog(loading);
                // A null response, a null list and an empty list all end in the no-data view, the
                // same as a failed request.
                if (null != data && null != data.getStroes() && data.getStroes().size() > 0) {
                    // 有门店
                    showDataView();
                    stores = data.getStroes();
                    // Each store gets a display distance built by StoresUtils.changeDiatance from
                    // its raw distance, before any child fragment receives it.
                    for (StoreSDTO store : stores) {
                        store.setRealDistance(StoresUtils.changeDiatance(store.getDistance()));
                    }

                    // For example, 3 stores go to MultipleStoresFragment in the list container,
                    // while exactly 1 store gets the map and OnlyOneStoreFragment in the single
                    // container.
                    if (stores.size() > 1) {
                        // 多门店
                        List<StoreSDTO> list = new ArrayList<StoreSDTO>();
                        // The child gets its own ArrayList holding the same store objects, so
                        // changes to that list do not alter the stores field.
                        list.addAll(stores);
                        innerFragment = new MultipleStoresFragment(mContext, list, isGetLocation);
                        initListFragment();
                    } else {
                        // 一个门店
                        StoreSDTO store = stores.get(0);
                        // YAxis is passed as the latitude and XAxis as the longitude, matching the
                        // parameter order of initMapFragment.
                        initMapFragment(store.getYAxis(), store.getXAxis());
                        innerFragment = new OnlyOneStoreFragment(mContext, store, isGetLocation);
                        // showDataView has just hidden the map, so only the single-store case
                        // shows it again.
                        showMapView();
                        initFragment();
                    }

                } else {
                    // 没有门店
                    showNoDataView();
                }
            }

            @Override
            public void fail(String error) {
                storesUtils.hiddenDialog(loading);
                showNoDataView();
            }
        };
        // 设定回调函数
        getDataUtils.setCallBack(shoresCall);
        // 请求数据
        getDataUtils.getShoresData(1);
    }

    /**
     * 显示地图信息
     */
    private void initMapFragment(double startlatitude, double startlongitude) {
        // Both Location objects take longitude first and latitude second. The start is the last
        // position held by getLocationUtils, which is read even when location timed out.
        LocationOption locationOptions = new LocationOption();
        // 当前位置
        locationOptions.setStart(new Location(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude()));
        // 目的地
        locationOptions.setEnd(new Location(startlongitude, startlatitude));
        // 当前位置图标
        locationOptions.setStartIcon(R.drawable.stores_start);
        // 目的地图标
        locationOptions.setEndIcon(R.drawable.stores_end);
        // The listener shows a toast when the map component is missing. A null result is also
        // handled below.
        mapFragment = LocationService.getInstance().showDesAndLoc(locationOptions, new JHMapListener() {
            @Override
            public void onComponentNotExisted() {
                // 没有获取到地图组件
                BaseToastV.getInstance(mContext).showToastShort(getString(R.string.stores_no_component));
            }
        });

        // The route button is shown only when a map fragment was actually added. Otherwise it
        // stays hidden, so onClick never reads stores without a map.
        if (null != mapFragment && null != getActivity() && !getActivity().isFinishing()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rl_loction_container, mapFragment);
            ft.commitAllowingStateLoss();
            stores_route.setVisibility(View.VISIBLE);
        } else {
            // 没有获取到地图组件
            stores_route.setVisibility(View.GONE);
            BaseToastV.getInstance(mContext).showToastShort(getString(R.string.stores_no_component));
        }
    }

    /**
     * 显示没有网络错误的界面
     */
    private void showNoNetwork() {
        noNetwork.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        map.setVisibility(View.GONE);
    }

    /**
     * 显示没有数据的界面
     */
    private void showNoDataView() {
        noNetwork.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        map.setVisibility(View.GONE);

    }

    /**
     * 显示正常数据的界面 （然后再显示加载地图和门店信息）
     */
    private void showDataView() {
        // Hides all three views, including the map, which only showMapView brings back in the
        // single-store case.
        noNetwork.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        map.setVisibility(View.GONE);
    }

    /**
     * 显示地图
     */
    private void showMapView() {
        map.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both retry buttons clear the error views and restart the full chain, including the
        // network check and a new location request.
        if (v.getId() == R.id.shores_nonetwork_clickagain || v.getId() == R.id.shores_nodata_clickagain) {

            showDataView();
            initData();

        } else if (v.getId() == R.id.shores_route) {

            // The first store is sent as JSON under MultipleStoresFragment.STORESDTO. The button
            // only becomes visible in the single-store case, so this is that store.
            Intent intent = new Intent(mContext, ShowStoreRouteActivity.class);
            intent.putExtra(MultipleStoresFragment.STORESDTO, GsonUtil.format(stores.get(0)));
            mContext.startActivity(intent);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the location helper and removes this fragment's callback from getDataUtils, so
        // results that arrive after destruction are not routed here.
        getLocationUtils.clear();
        getDataUtils.setCallBack(null);
    }

    /**
     * 定位成功
     */
    @Override
    public void success() {
        isGetLocation = true;
        // The request runs only after the flag is set, so the child fragments built from the
        // response see the new location state.
        getInitInfo();
    }

    /**
     * 定位失败
     */
    @Override
    public void fail() {
        // No request is made here; the no-data view offers a retry.
        isGetLocation = false;
        storesUtils.hiddenDialog(loading);
        showNoDataView();
    }

    /**
     * 定位超时
     */
    @Override
    public void timeOut() {
        isGetLocation = false;
        // A timeout still loads the stores, unlike a failure, but with isGetLocation false.
        getInitInfo();

    }

    /*
     * 隐藏时 隐藏地图view
     * 
     * @see android.support.v4.app.Fragment#onHiddenChanged(boolean)
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible, null is passed to the host's addActivityView. The
        // cast requires the host activity to implement IActivityLayout.
        if (!hidden) {
            ((IActivityLayout) getActivity()).addActivityView(null);
        }
        if (hidden) {
            // The map child follows this fragment's hidden state. It is skipped when there is no
            // map or the activity is gone or destroyed.
            if (null != mapFragment && null != getActivity() && !getActivity().isDestroyed()) {
                getChildFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
            }
        } else {
            if (null != mapFragment && null != getActivity() && !getActivity().isDestroyed()) {
                getChildFragmentManager().beginTransaction().show(mapFragment).commitAllowingStateLoss();
            }
        }
        super.onHiddenChanged(hidden);
    }

}
