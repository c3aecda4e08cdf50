/*
 * Shows a pull-to-refresh list of live sources for one category. Fetching is left to
 * LiveListItemPresenter, and results come back through the ILiveListItemViewCallback success and
 * failure methods. setData has to be called before the view is created, so that initData can show
 * the default sources instead of asking the presenter for a refresh. Pull-down, pull-up and the
 * state view's retry buttons all go through refreshList or loadMoreList, which hide the state view
 * and then call the presenter. Tapping a row opens either the native detail screen or the H5 one,
 * depending on the row's equipment type.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveItemAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.fragments.callbacks.ILiveListItemViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveListItemPresenter;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.live.views.StateView;
import com.pelmedor.commonlib.R;

public class LiveListItemFragment extends BaseCollectFragment implements ILiveListItemViewCallback, IOnStateViewRefresh, PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener{
    /**
     * Holds the category id, the category type and the default sources set by setData, and does
     * the actual list requests.
     */
    private LiveListItemPresenter mPresenter = new LiveListItemPresenter(getActivity(), this);

    private View rootView;
    private PullToRefreshViewH ptrv_live_list;
    private ListView lv_live;//直播列表
    private StateView sv_state;

    private LiveItemAdapter mAdapter;//直播列表适配器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_list_item,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: initListener and initData use the views that initView finds, and
        // initData may call refreshList, which needs sv_state.
        initView();//初始化控件
        initListener();//初始化监听
        initData();//初始化数据
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshViewH view) {
        loadMoreList();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshViewH view) {
        refreshList();
    }

    @Override
    public void refreshForNoData() {
        refreshList();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshList();
    }

    /**
     * 刷新列表成功的回调
     * @param datas
     */
    @Override
    public void refreshListSuccessed(ResLiveSourcesDto datas) {
        onLoadFinished();
        // An empty list is treated like a null result, so a refresh that returns zero sources
        // shows the no-data view and leaves any rows already in the adapter unchanged.
        if (datas != null && datas.getLiveSources() != null && datas.getLiveSources().size() != 0){
            mAdapter.refreshData(datas.getLiveSources(),datas.getSourceType());
        }else{
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void refreshListFailed(String error, final boolean isNoNetWork) {
        // Nothing runs once the host activity is null, finishing or destroyed, because the
        // runnable needs getActivity(). The state view replaces the list only when the adapter has
        // no rows, so a failed refresh over existing rows just shows the error toast.
        if(!checkThisIsDestory()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    if(mAdapter.getCount() == 0){
                        if(isNoNetWork){
                            sv_state.setNoNetWorkShow();
                        }else{
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(error);
        }
    }

    @Override
    public void loadMoreListSuccessed(ResLiveSourcesDto datas) {
        onLoadFinished();
        // Unlike a refresh, an empty page is appended as nothing and no state view is shown, so
        // reaching the end keeps the current rows.
        if (datas != null && datas.getLiveSources() != null){
            mAdapter.addData(datas.getLiveSources());
        }
    }

    @Override
    public void loadMoreListFailed(String error, boolean isNoNetWork) {
        // Same rules as refreshListFailed: the no-network or no-data view appears only on an empty
        // list, and the error is always toasted while the activity is alive.
        if(!checkThisIsDestory()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    if(mAdapter.getCount() == 0){
                        if(isNoNetWork){
                            sv_state.setNoNetWorkShow();
                        }else{
                            sv_state.setNoDataShow();
                        }
                    }
                }
            });
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(error);
        }
    }

    //设置默认数据
    public void setData(String mCategoryId, ResLiveSourcesDto mDefaultLiveSources, String mCategoryType){
        // Only stores the values in the presenter; initData reads the default sources once, so a
        // call made after the view exists does not redraw the list.
        mPresenter.setmCategoryId(mCategoryId);
        mPresenter.setmDefaultLiveSources(mDefaultLiveSources);
        mPresenter.setmCategoryType(mCategoryType);
    }

    /**
     * 初始化控件
     */
    private void initView(){
        ptrv_live_list = (PullToRefreshViewH) rootView.findViewById(R.id.ptrv_live_list);
        lv_live = (ListView) rootView.findViewById(R.id.lv_live);
        sv_state = (StateView) rootView.findViewById(R.id.sv_state);
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        sv_state.setOnStateViewRefresh(this);
        ptrv_live_list.setOnFooterRefreshListener(this);
        ptrv_live_list.setOnHeaderRefreshListener(this);

        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveItemAdapter adapter = (LiveItemAdapter) parent.getAdapter();
                ResLiveSourcesSubDto dto = adapter.getItem(position);
                // The activity check guards both getActivity() calls used to start the detail
                // screens.
                if(!checkThisIsDestory()) {
                    // Uses the application's own app id unless the row carries a non-empty one of
                    // its own.
                    String appId = AppSystem.getInstance().getAppId();
                    if (!TextUtils.isEmpty(dto.getAppId())) {
                        appId = dto.getAppId();
                    }

                    // Integrated player types get the native screen with the row's keys and
                    // default picture; every other type gets the H5 page, which receives only the
                    // name, the ids and the app id.
                    if(LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType())){
                        LiveDetailActivity.startActivity(getActivity()
                                ,dto.getEquipmentType()
                                            ,dto.getLiveId()
                                                    ,dto.getStoreId()
                                                            ,dto.getsCategoryId()
                                                                    ,appId
                                                                    ,dto.getLiveName()
                                                                            ,dto.getLiveKeys()
                                                                                    ,dto.getDefPicUrl());
                    }else{
                        LiveDetailH5Activity.startActivity(getActivity(), dto.getLiveName(), dto.getLiveId(), dto.getsCategoryId(), appId);
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        mAdapter = new LiveItemAdapter(getActivity());//创建适配器
        lv_live.setAdapter(mAdapter);
        // The default sources are used only when they hold at least one item; a null or empty
        // default list falls through to a network refresh.
        if(mPresenter.getmDefaultLiveSources() != null && mPresenter.getmDefaultLiveSources().getLiveSources() != null
                && mPresenter.getmDefaultLiveSources().getLiveSources().size() > 0){
            mAdapter.refreshData(mPresenter.getmDefaultLiveSources().getLiveSources(),mPresenter.getmDefaultLiveSources().getSourceType());
        }else{
            refreshList();//下拉刷新
        }
    }

    /**
     * 刷新直播列表
     */
    private void refreshList(){
        sv_state.hideAllView();
        mPresenter.refreshLiveList();
    }

    /**
     * 加载更多直播列表
     */
    private void loadMoreList(){
        sv_state.hideAllView();
        mPresenter.loadMoreLiveList();
    }

    /**
     * 刷新结束
     */
    private void onLoadFinished(){
        // Both indicators are ended because pull-down, pull-up and retry all share these
        // callbacks, and the caller does not know which gesture started the load.
        if(ptrv_live_list != null){
            ptrv_live_list.onHeaderRefreshComplete();
            ptrv_live_list.onFooterRefreshComplete();
        }
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory(){
        // Returns true when the activity is null or finishing. On API 17 and later it also returns
        // true when the activity is destroyed, since isDestroyed only exists from that level on.
        // The !result test keeps isDestroyed from being called on a null activity.
        boolean result = false;
        if(getActivity() == null || getActivity().isFinishing()){
            result = true;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(!result && getActivity().isDestroyed()){
                result = true;
            }
        }
        return result;
    }
}
