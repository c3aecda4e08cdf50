/*
 * Shows stores as map markers for one map mode and lets the user select one. It fetches the stores
 * inside the visible map bounds, filtered by the business types and colour buttons that are
 * currently selected, and turns each store into a map model. On the first load it also appends a
 * list of no-community stores before handing the markers to the presenter. A counter that rises
 * with each list request lets callbacks from superseded requests be dropped. The selected marker
 * index is kept in mClickPosition: marker clicks set it, reloads reset it, and update events use
 * it to refresh one store in place.
 */
package com.jh.precisecontrolcom.common.mapcontrol.govermanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.precisecontrolcom.common.activitys.GoverSearchActivity;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.StoreNoCommunityResponse;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.PbClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  临察巡视
 */
public class MapGoverInspectorsControl extends MapControlAbstract {
    /**
     * Stores behind the current markers, in marker order, so a marker position indexes this list;
     * each reload or single-store path replaces it as a whole.
     */
    private List<ResGetMapStoreData.StoreBasicList> mDatas;
    /**
     * Index into mDatas of the selected marker, or -1 when none is selected; every list reload
     * resets it to -1.
     */
    private int mClickPosition = -1;
    /**
     * Last small-icon flag passed to getMapIcon, reused when the selected icon is redrawn after an
     * update event.
     */
    private boolean isSmail;
    /**
     * Colour buttons whose selected entries become the colour filter of a reload; replaced by the
     * server's button list after each successful reload.
     */
    private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists;
    /**
     * Supplies the area message for every store request and the business-type filter for list
     * reloads.
     */
    private MapControlAbstract mInitControl;
    /**
     * Request generation: getHttpData increments it, and each callback compares it with its
     * captured copy, so only the newest request's reply is applied.
     */
    private int flag = 0;
    /**
     * No-community stores from the last fetch, appended to mDatas on later non-first reloads so
     * they stay on the map.
     */
    private List<ResGetMapStoreData.StoreBasicList> noCommunityDatas = new ArrayList<>();

    /**
     * Saves a process type of 0 and the normal-check role code in shared preferences as soon as
     * the control is built, before any data is loaded.
     */
    public MapGoverInspectorsControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch, List<ResGoverManagerSelfPatrolBusiness.NumberButtonList>  iconLists,MapControlAbstract mInitControl) {
        super(context, presenter, isSearch);
        this.iconLists = iconLists;
        this.mInitControl = mInitControl;
        SharedPPreciseUtils.getInstance().save("ProcessType", 0);
        SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.CHECK_NORMAL.getValue());
    }

    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        if(mDatas != null && mClickPosition >= 0 && mClickPosition < mDatas.size()) {
            return mDatas.get(mClickPosition);
        }
        return null;
    }

    @Override
    public void setSearchData(ResGetMapStoreData.StoreBasicList data) {
        mDatas = new ArrayList<>();
        mDatas.add(data);

        List<MapModel> models = new ArrayList<>();
        MapModel model = new MapModel();
        model.setOrdinateLon(data.getLongitude()+"");
        model.setOrdinateLat(data.getLatitude()+"");
        models.add(model);
        presenter.setMapListData(models);
        mBasehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.setMarkerClick(0);
            }
        }, 500);
    }

    @Override
    public void initData() {
        if(!isSearch) {
            initIconList(iconLists);
            getHttpData(true);
        }
    }

    @Override
    public void onQrCodeResult(final String storeId) {
        if(TextUtils.isEmpty(storeId)) {
            return;
        }
        MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(0), mInitControl.getLocalAreaMsg(), storeId, new ICallBack<ResGetMapStoreData>() {
            @Override
            public void success(ResGetMapStoreData obj) {
                if(obj != null && obj.getIsSuccess() && obj.getContent() != null) {
                    List<ResGetMapStoreData.StoreBasicList> thisDatas = obj.getContent().getStoreBasicList();
                    if(thisDatas != null && thisDatas.size() > 0) {
                        ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
                        if(data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(storeId)) {
                            GoverSearchActivity.startSearchActivity(context, 2, 0, data);
                        }
                    } else {
                        BaseToast.getInstance(context, obj != null && TextUtils.isEmpty(obj.getMessage()) ? context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
                    }
                } else {
                    BaseToast.getInstance(context, obj == null || TextUtils.isEmpty(obj.getMessage()) ? context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        });
    }

    @Override
    public void startStoreQrCode() {
        presenter.startStoreQrCode();
    }

    @Override
    public void onRightFilterBusinesDismiss() {
        getHttpData(false);
    }

    @Override
    public View getMapIcon(boolean isClick, int type, int position, boolean isSmail) {
        this.isSmail = isSmail;
        if(isClick) {
            mClickPosition = position;
            presenter.setStoreDetailView(R.drawable.icon_gover_precise, new PbClickListener() {
                @Override
                public void onClickView(View v) {
                    presenter.startPatrolTaskList();
                }
            });
        }else {
            if(mClickPosition == position) {
                mClickPosition = -1;
            }
        }
        return MapViewUtils.getGoverIconLayout(mDatas, context, isClick, type, position, isSmail,0);
    }

    @Override
    public void onViewEvent(PreciseBusinessEvent event) {
        if(event.getIntFlag() == 2) {
            if(event.getStFlag() != null && event.getStFlag().equalsIgnoreCase("update")) {
                if(mClickPosition == -1) {
                    return;
                }else {
                    if(mDatas == null) {
                        return;
                    }
                    if(mClickPosition != -1 && mClickPosition < mDatas.size()) {
                        ResGetMapStoreData.StoreBasicList model = mDatas.get(mClickPosition);
                        final String storeId = model.getStoreId();
                        // Snapshot of the selection and the list object, so the reply can tell
                        // whether another marker was selected or a reload replaced mDatas while
                        // the request was out; in either case the reply is ignored.
                        final int requestPosition = mClickPosition;
                        final List<ResGetMapStoreData.StoreBasicList> requestDatas = mDatas;
                        MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(0), mInitControl.getLocalAreaMsg(), storeId, new ICallBack<ResGetMapStoreData>() {
                            @Override
                            public void success(ResGetMapStoreData obj) {
                                if(requestPosition != mClickPosition || requestDatas != mDatas) {
                                    return;
                                }
                                if(obj != null && obj.getIsSuccess() && obj.getContent() != null) {
                                    List<ResGetMapStoreData.StoreBasicList> thisDatas = obj.getContent().getStoreBasicList();
                                    if(thisDatas != null && thisDatas.size() > 0) {
                                        ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
                                        if(data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(storeId)) {
                                            // Replacing at the same index keeps marker positions
                                            // aligned with mDatas; the icon is then redrawn as
                                            // selected and the detail view gets the new store
                                            // status.
                                            mDatas.remove(mClickPosition);
                                            mDatas.add(mClickPosition, thisDatas.get(0));
                                            presenter.refreshIcon(mClickPosition, MapViewUtils.getGoverIconLayout(mDatas, context, true, 0, mClickPosition, isSmail,0));
                                            presenter.refreshDetailState(data.getStoreStatus());
                                        }
                                    }else {
                                        // An empty store list in the reply means the store is no
                                        // longer returned, so its marker is removed without a
                                        // redraw.
                                        presenter.clearMarker(mClickPosition, false);
                                    }
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {

                            }
                        });
                    }
                }
            }else if(event.getStFlag() != null && event.getStFlag().equalsIgnoreCase("add_store")) {
                final String storeId = event.getStFlagNext();
                if(TextUtils.isEmpty(storeId)) {
                    return;
                }
                MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(0), mInitControl.getLocalAreaMsg(), storeId, new ICallBack<ResGetMapStoreData>() {
                    @Override
                    public void success(ResGetMapStoreData obj) {
                        if(obj != null && obj.getIsSuccess() && obj.getContent() != null) {
                            List<ResGetMapStoreData.StoreBasicList> thisDatas = obj.getContent().getStoreBasicList();
                            if(thisDatas != null && thisDatas.size() > 0) {
                                ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
                                if(data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(storeId)) {
                                    mDatas = new ArrayList<>();
                                    mDatas.add(thisDatas.get(0));
                                    // Moves the camera to the new store, then shows it as the only
                                    // marker; the return skips the toast below, which every other
                                    // reply path reaches.
                                    presenter.setMapChange(new LatLng(thisDatas.get(0).getLatitude(), thisDatas.get(0).getLongitude()), 1000);
                                    setSearchData(thisDatas.get(0));
                                    return;
                                }
                            }else {
                                presenter.clearMarker(mClickPosition, false);
                            }
                        }
                        BaseToast.getInstance(context, obj == null || TextUtils.isEmpty(obj.getMessage()) ? context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        MapViewUtils.showNetState(context, isNoNetWork);
                    }
                });
            }
        }
    }
    @Override
    public void onMapMoveEvent() {
        if(!isSearch) {
            getHttpData(false);
        }
    }

    /**
     * 获取商户列表数据
     */
    public void getHttpData(final boolean isFirstGet) {
        mClickPosition = -1;
        flag++;
        final int flagtype = flag;
        List<ResBusinessType> listFilter = mInitControl.getFilterType();
        List<String> filterString = new ArrayList<>();
        if (mInitControl.getFilterType() != null) {
            for (ResBusinessType filter:listFilter
            ) {
                if (filter.getIsSelected()){
                    filterString.add(filter.getBusType());
                }
            }
        }
        List<Integer> colorInt= new ArrayList<>();
        if (iconLists!=null){
            for (ResGoverManagerSelfPatrolBusiness.NumberButtonList btn:iconLists
                 ) {
                if (btn.getIsSelect()){
                    colorInt.add(Integer.valueOf(btn.getMapColor()));
                }
            }
        }
        MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(0), "", mInitControl.getLocalAreaMsg(), presenter.getLatLngBounds(),"",colorInt,filterString, new ICallBack<ResGetMapStoreData>() {
            @Override
            public void success(ResGetMapStoreData obj) {
                // A newer request was issued after this one, so this reply is stale and is
                // dropped.
                if (flagtype!=flag){
                    Log.e("zhaiyd",flagtype+"--"+flag);
                    return;
                }
                if(obj != null && obj.getIsSuccess() && obj.getContent() != null) {
                    if (obj.getContent().getNumberButtonList()!=null){
                        // Keeps iconLists in step with the server so the next reload builds its
                        // colour filter from the server's selection state.
                        iconLists = obj.getContent().getNumberButtonList();
                        presenter.setIconListData(obj.getContent().getNumberButtonList(), true, null, 0);
                    }
                    // The store list goes through MapViewUtils.ShuaiXuanMapDatas before it becomes
                    // mDatas.
                    mDatas = MapViewUtils.ShuaiXuanMapDatas(obj.getContent().getStoreBasicList());
                    // On the first load the no-community stores are fetched afresh below; on later
                    // loads the cached ones are re-appended after the bounds stores.
                    if (!isFirstGet && noCommunityDatas != null && noCommunityDatas.size() > 0) {
                        mDatas.addAll(noCommunityDatas);
                    }

                    List<MapModel> models = new ArrayList<>();
                    if (mDatas != null && mDatas.size() > 0){
                        // Each non-null store becomes a marker model carrying its coordinates as
                        // strings and its store id as the flag id.
                        for(ResGetMapStoreData.StoreBasicList data : mDatas) {
                            if(data == null) {
                                continue;
                            }
                            MapModel model = new MapModel();
                            model.setOrdinateLon(data.getLongitude()+"");
                            model.setflagId(data.getStoreId(true));
                            model.setOrdinateLat(data.getLatitude()+"");
                            models.add(model);
                        }
                    }

                    // The first load waits to show markers until the no-community fetch has added
                    // its models; later loads show them now, or clear the map when there are none.
                    if(isFirstGet) {
                        getStoreNoCommunity(models, HttpUrls.getStoreNoCommunity(), presenter.getSelfLocation());
                    }else {
                        if (models.size() > 0){
                            presenter.setMapListData(models);
                        }else {
                            presenter.clearMarker();
                        }
                    }
                }else {
                    BaseToast.getInstance(context, obj == null || TextUtils.isEmpty(obj.getMessage()) ? context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (flagtype!=flag){
                    Log.e("zhaiyd",flagtype+"--"+flag);
                    return;
                }
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        });
    }

    @Override
    public int getSelectPosition() {
        return mClickPosition;
    }

    @Override
    public void onMarkerClick(final int position) {
        int positionFlag = position;
        MapViewUtils.getStoreDetailView(context, mDatas.get(position).getName(), mDatas.get(position).getStoreId(), MapViewUtils.StoreState.SELF, -1, new IStoreDetailViewCallback() {
            @Override
            public void onViewCall(View v) {
                if(v != null && positionFlag == mClickPosition) {
                    presenter.showBottomView(v);
                }
            }
        });
    }

    /**
     * 初始化菜单栏数据
     */
    private void initIconList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconData) {
        // Tapping any menu icon reloads with the current filters as a non-first load.
        presenter.setIconListData(iconData, true, new ListIconAdapter.OnViewItemClick() {
            @Override
            public void onItemClick(int position) {
                getHttpData(false);
            }
        }, 0);
    }

    /**
     * Adds the no-community stores after the given models and shows the combined set. Unless a
     * newer request has started, any failure or empty reply still shows the given models, or clears
     * the map if there are none.
     */
    public void getStoreNoCommunity(final List<MapModel> models, String url, LatLng latLng) {
        // Captures the current generation without raising it, so a getHttpData call made after
        // this one makes this reply stale.
        final int flagtype = flag;
        MapViewUtils.getStoreNoCommunity(url, latLng, new ICallBack<StoreNoCommunityResponse>() {

            @Override
            public void success(StoreNoCommunityResponse obj) {
                if(obj != null && obj.isSuccess()) {

                    if(obj.getContent() != null && obj.getContent().size() > 0) {
                        // Cached even when this reply is stale, so the next non-first reload
                        // re-appends these stores.
                        noCommunityDatas = obj.getContent();

                        for(ResGetMapStoreData.StoreBasicList data : noCommunityDatas) {
                            if(data == null) {
                                continue;
                            }
                            MapModel model = new MapModel();
                            model.setOrdinateLon(data.getLongitude()+"");
                            // Marks each no-community store with map colour 10 and keys its model
                            // by getId(true) instead of the store id used for bounds stores.
                            data.setMapColor(10);
                            model.setflagId(data.getId(true));
                            model.setOrdinateLat(data.getLatitude()+"");
                            models.add(model);
                        }


                        // Appending to mDatas after the bounds stores matches the models appended
                        // after theirs, so marker positions still index mDatas.
                        if(mDatas != null && flagtype == flag) {
                            mDatas.addAll(noCommunityDatas);

                            if(models.size() > 0) {
                                presenter.setMapListData(models);
                            }else {
                                presenter.clearMarker();
                            }
                        }
                    }else if(flagtype == flag) {
                        // No no-community stores came back, so only the bounds stores are shown,
                        // or the map is cleared.
                        if(models.size() > 0) {
                            presenter.setMapListData(models);
                        }else {
                            presenter.clearMarker();
                        }
                    }
                }else if(flagtype == flag) {
                    if(models.size() > 0) {
                        presenter.setMapListData(models);
                    }else {
                        presenter.clearMarker();
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A stale failure is ignored; otherwise the bounds stores still appear, so a
                // failed fetch does not leave the first load with no markers.
                if(flagtype != flag) {
                    return;
                }
                if(models.size() > 0) {
                    presenter.setMapListData(models);
                }else {
                    presenter.clearMarker();
                }
            }
        });
    }
}
