/*
 * Shows store search results in a pull-to-refresh list and forwards pull and retry gestures to the
 * search control set through setISearchControlInterface, which does the actual loading. Results
 * come in through setData, clearData or noMoreData, and each of them first stops any running
 * header or footer refresh animation. The adapter is created lazily on the first data push, and it
 * needs lv_live, so onViewCreated must have run before those calls. Tapping a row checks the
 * network, resolves a location from the presenter and opens the store detail screen with the row's
 * fields.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.adapters.LiveStoreSearchAdapter;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveStoreListPresenter;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.net.NetStatus;
import com.jh.searchinterface.dto.SearchResultLiveStoreContentDTO;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 搜索到店搜索结果列表fragment
 */
public class LiveStoreSearchResultFragment extends BaseCollectFragment implements
        IOnStateViewRefresh, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    private View rootView;
    private StoreStateView sv_state;
    private PullToRefreshView ptrv_live_list;
    private ListView lv_live;//列表
    private LiveStoreSearchAdapter mAdapter;
    private ISearchControlInterface mControlInterface;
    /**
     * Passed unchanged as the last argument to LiveStoreDetailActivity.startActivity on every row
     * tap.
     */
    private int searchIn = 2;
    private LiveStoreListPresenter mPresenter;

    public LiveStoreSearchResultFragment() {
        // The presenter lives as long as the fragment and, in this class, is read only on a row
        // tap to get the current or cached location.
        mPresenter = new LiveStoreListPresenter(getActivity(),null);
    }

    /**
     * Without a control, header pulls, footer pulls and state-view retries do nothing, because
     * refreshData and loadingMore both skip a null control.
     */
    public void setISearchControlInterface(ISearchControlInterface mControlInterface){
        this.mControlInterface = mControlInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_store_search_result, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initListener dereferences the views it looks up.
        initView();
        initListener();
    }

    /**
     * Builds and returns a new, separate instance wired to the given control; the instance this is
     * called on is left unchanged.
     */
    public Fragment getFragment(ISearchControlInterface mControlInterface){
        LiveStoreSearchResultFragment mContentFragment = new LiveStoreSearchResultFragment();
        mContentFragment.setISearchControlInterface(mControlInterface);
        return mContentFragment;
    }

    /**
     * 给列表赋值
     * @param datas
     */
    public void setData(List<SearchResultLiveStoreDTO> datas){
        // Example: the first call with 3 rows creates the adapter, hides the state view, clears it
        // and adds 3; a later call with an empty list keeps those 3 and shows no no-data view.
        loadFinished();
        if(mAdapter == null){
            initData();
        }
        // An empty result keeps the rows already shown; the no-data view appears only when there
        // are none.
        if(datas == null || datas.size() == 0){
            if(mAdapter.getCount() == 0){
                sv_state.setNoDataShow();
            }
        }else{
            sv_state.hideAllView();
            // Each call carries every row loaded so far, so it replaces the whole list.
            mAdapter.clearData();
        }
        mAdapter.addData(datas);
    }

    /**
     * Empties an existing adapter through refreshData(null); with no adapter yet it only creates
     * an empty one for later setData calls. The state view is not changed either way.
     */
    public void clearData(){
        loadFinished();
        if(mAdapter!=null){
            mAdapter.refreshData(null);
        }else{
            initData();
        }
    }

    /**
     * Only stops the refresh indicators; the rows and the state view stay as they are.
     */
    public void noMoreData(){
        loadFinished();
    }

    private void initView(){
        ptrv_live_list = (PullToRefreshView) rootView.findViewById(R.id.ptrv_live_list);
        lv_live = (ListView) rootView.findViewById(R.id.lv_live);
        sv_state = (StoreStateView) rootView.findViewById(R.id.sv_state);
    }

    /**
     * 初始化监听器
     */
    private void initListener(){
        sv_state.setOnStateViewRefresh(this);
        ptrv_live_list.setOnFooterRefreshListener(this);
        ptrv_live_list.setOnHeaderRefreshListener(this);
        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The network is checked before any row data is read; the toast is skipped when
                // the fragment is detached, because getString and the toast need an activity.
                if(!NetStatus.hasNet(AppSystem.getInstance().getContext())){
                    if(getActivity()!=null){
                        BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.errcode_network_unavailable_store));
                    }
                    return;
                }
                // The adapter is read from the list itself; it is the same one installed by
                // initData.
                LiveStoreSearchAdapter mAdapter = (LiveStoreSearchAdapter) parent.getAdapter();
                SearchResultLiveStoreDTO shopDto = mAdapter.getItem(position);
                SearchResultLiveStoreContentDTO contentDTO = shopDto.getContent();
                //获取经纬度
                LocationDto location = mPresenter.getCurrentLocation();
                // The cached location is stored back into the presenter, so later taps find it as
                // the current location.
                if(location == null){
                    mPresenter.setCurrentLocation(mPresenter.getCacheLocation());
                    location = mPresenter.getCurrentLocation();
                }
                //跳转到店铺详情
                LiveStoreDetailActivity.startActivity(contentDTO.getAppid(), contentDTO.getId()
                        , shopDto.getShopAppId(),
                        String.valueOf(location.getmCacheLat()),
                        String.valueOf(location.getmCacheLng()),
                        contentDTO.getStorepicurl(),
                        shopDto.getEquipmentstate(),
                        contentDTO.getStorename(),
                        searchIn);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initData(){
        // The adapter gets the application context rather than the activity.
        mAdapter = new LiveStoreSearchAdapter(AppSystem.getInstance().getContext());
        lv_live.setAdapter(mAdapter);
    }

    /**
     * Returns true when there is no activity or it is finishing; from API 17 it also checks
     * isDestroyed, which exists only from that level, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            //4.2以后的版本才能调用这个方法
            return getActivity()==null || getActivity().isFinishing() || getActivity().isDestroyed();
        }else{
            return getActivity()==null || getActivity().isFinishing();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadingMore();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
    }

    /**
     * A header pull and both state-view retry buttons all lead to the same reload request.
     */
    @Override
    public void refreshForNoData() { //暂无数据进行页面刷新
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() { //无网络页面刷新
        refreshData();
    }

    //停止刷新
    private void loadFinished(){
        // ptrv_live_list is null until initView runs. Both indicators are stopped, because the
        // callers do not say which gesture started the load.
        if(ptrv_live_list != null){
            ptrv_live_list.onHeaderRefreshComplete();
            ptrv_live_list.onFooterRefreshComplete();
        }
    }

    /**
     * 数据刷新
     */
    private void refreshData(){
        // The fragment loads nothing itself; it only asks the control to reload from the start.
        if(mControlInterface != null){
            mControlInterface.pullRefresh();
        }
    }

    /**
     * 底部刷新
     */
    private void loadingMore(){
        // Asks the control for the next page; the rows arrive later through setData.
        if(mControlInterface != null){
            mControlInterface.pullUpLoading();
        }
    }
}
