/*
 * Loads the stores inside the visible map bounds, filtered by the selected business types and
 * colour buttons, and hands them to the presenter as map markers. It also handles marker
 * selection, the store detail view, QR-code lookup and sending a reminder for a store. getHttpData
 * is the central loader; initData, map moves, closing the right filter panel and clicks in the
 * icon list all call it. mDatas and mClickPosition are shared by all callbacks, and a marker
 * position is an index into mDatas, so mDatas must stay in the same order as the models last
 * passed to setMapListData. Late responses are dropped by comparing the request counter and
 * checking that mInitControl's current type is still 0.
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
import com.jh.precisecontrolcom.patrol.model.res.ResExamine;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMSendRemindParam;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapGoverMangerPatrolControl extends MapControlAbstract {
    /**
     * Supplies the area message, the business-type filter list and the current type; responses are
     * applied only while that current type is 0.
     */
    private MapControlAbstract mInitControl;

    public MapGoverMangerPatrolControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch,
                                       List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> list, MapControlAbstract mapControlAbstract) {
        // Writes ProcessType 0 and the check-admin role code to the shared preferences each time
        // the control is created.
        super(context, presenter, isSearch);
        // Initial button list; the first successful store-list response replaces it with the
        // server's list.
        iconLists = list;
        mInitControl = mapControlAbstract;
        SharedPPreciseUtils.getInstance().save("ProcessType", 0);
        SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.CHECK_ADMIN.getValue());
    }

    /**
     * Index into mDatas of the selected marker; -1 means nothing is selected, and each new load
     * resets it.
     */
    private int mClickPosition = -1;
    /**
     * Keeps the size flag from the last getMapIcon call so that icons redrawn later from callbacks
     * use the same size.
     */
    private boolean isSmail;
    private List<ResGetMapStoreData.StoreBasicList> mDatas;
    // incremented per request so that stale responses can be ignored
    private int flag =0;
    private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists;
    /**
     * Stores without a community, fetched once on the first load and appended to mDatas on every
     * later load.
     */
    private List<ResGetMapStoreData.StoreBasicList> noCommunityDatas = new ArrayList<>();
    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        // Bounds check so that a stale or reset position returns null instead of throwing.
        if (mDatas != null
                &&mClickPosition >= 0 &&mClickPosition<mDatas.size()) {
            return mDatas.get(mClickPosition);
        }
        return null;
    }
    @Override
    public void setSearchData(ResGetMapStoreData.StoreBasicList storeBasicList){
        // Search mode shows exactly one store, so marker 0 and mDatas index 0 refer to the same
        // record.
        mDatas = new ArrayList<>();
        mDatas.add(storeBasicList);
        List<MapModel> models = new ArrayList<>();
        MapModel model = new MapModel();
        model.setOrdinateLon(storeBasicList.getLongitude()+"");
        model.setOrdinateLat(storeBasicList.getLatitude()+"");
        models.add(model);
        presenter.setMapListData(models);
        // The click on marker 0 is posted on mBasehandler with a 500 ms delay rather than made
        // directly after setMapListData.
        mBasehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.setMarkerClick(0);
            }
        },500);
    }
    @Override
    public void initData() {
        // In search mode the data comes from setSearchData, so no circle reset, icon list or
        // bounds query is done.
        if (!isSearch) {
            presenter.removeCircle();
            initIconList(iconLists);
            // true marks the first load, which also fetches the stores without a community before
            // drawing.
            getHttpData(true);
        }
    }

    @Override
    public void onQrCodeResult(final String mStoreId) {
        // An empty scan result is ignored without any request.
        if (!TextUtils.isEmpty(mStoreId)) {
            MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(0), mInitControl.getLocalAreaMsg(), mStoreId,
                    new ICallBack<ResGetMapStoreData>() {
                        @Override
                        public void success(ResGetMapStoreData result) {
                            if (result != null && result.getIsSuccess() && result.getContent() != null) {
                                List<ResGetMapStoreData.StoreBasicList> thisDatas = result.getContent().getStoreBasicList();
                                if (thisDatas != null && thisDatas.size() > 0) {
                                    ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
                                    // The search screen opens only when the first returned store
                                    // has the scanned id, compared ignoring case; a different id
                                    // does nothing and shows no message.
                                    if (data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(mStoreId)) {
                                        GoverSearchActivity.startSearchActivity(context, 1, 0, data
                                        );
                                    }
                                } else {
                                    // An empty store list shows the server message if it has one,
                                    // otherwise the default store-list failure string.
                                    BaseToast.getInstance(context, (result != null
                                            && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : context
                                            .getResources().getString(R.string.store_list_fail))).show();
                                }
                            } else {
                                BaseToast.getInstance(context, (result != null
                                        && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : context
                                        .getResources().getString(R.string.store_list_fail))).show();
                            }
                        }

                        @Override
                        public void fail(String errMsg, boolean isNetWorkError) {
                            MapViewUtils.showNetState(context, isNetWorkError);
                        }
                    });
        }
    }

    @Override
    public void startStoreQrCode() {
        presenter.startStoreQrCode();
    }

    @Override
    public void onRightFilterBusinesDismiss() {
        // Reloads with the filter selection that was just changed; this is not a first load, so
        // the cached no-community stores are appended.
        getHttpData(false);
    }
    @Override
    public View getMapIcon(boolean isSelect, int onlineType, final int position, boolean isSmail) {
        this.isSmail = isSmail;
        // Selecting records the position; deselecting clears it only when it is the selected one,
        // so deselecting an old marker after a new one was picked keeps the new selection.
        if (isSelect) {
            mClickPosition = position;
            // A non-empty data-diff value gets the icon whose click sends a reminder through
            // gotoDuBan; otherwise the other icon is shown with a listener that does nothing.
            if (!TextUtils.isEmpty(mDatas.get(position).getDataDiff())) {
                presenter.setStoreDetailView(R.drawable.icon_gover_supervise, new PbClickListener() {
                    @Override
                    public void onClickView(View v) {
                        gotoDuBan(position,mDatas.get(position));
                    }
                });
            }else {
                presenter.setStoreDetailView(R.drawable.icon_gover_supervised, new PbClickListener() {
                    @Override
                    public void onClickView(View v) {

                    }
                });
            }
        } else if (mClickPosition == position) {
            mClickPosition = -1;
        }
        // mDatas must already hold position, since the layout is built from mDatas and the current
        // type.
        return MapViewUtils.getGoverIconLayout(mDatas, context, isSelect, onlineType, position, isSmail,mInitControl.getCurrentType());
    }

    @Override
    public void onViewEvent(PreciseBusinessEvent event) {
        // Only an event with int flag 2 and the string "update" refreshes the selected store, and
        // only if the selection is still within mDatas.
        if (event.getIntFlag() == 2 && event.getStFlag() != null && event.getStFlag().equalsIgnoreCase("update")
                && mDatas != null && mClickPosition != -1 && mClickPosition < mDatas.size()) {
            ResGetMapStoreData.StoreBasicList model = mDatas.get(mClickPosition);
            // Colour 10 is set only on stores added by getStoreNoCommunity, so those stores are
            // not fetched again by id here.
            if (model.getMapColor()!=10) {
                String storeId = model.getStoreId();
                MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(0), mInitControl.getLocalAreaMsg(), storeId,
                        new ICallBack<ResGetMapStoreData>() {
                            @Override
                            public void success(ResGetMapStoreData result) {
                                // The response is applied only while the current type is still 0.
                                if (mInitControl.getCurrentType() == 0
                                 &&result != null && result.getIsSuccess() && result.getContent() != null) {
                                    List<ResGetMapStoreData.StoreBasicList> thisDatas = result.getContent().getStoreBasicList();
                                    if (thisDatas != null && thisDatas.size() > 0) {
                                        ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
                                        if (data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(storeId)) {
                                            // The identity check makes sure no reload replaced
                                            // mDatas or moved the selection while the request was
                                            // running.
                                            if (mClickPosition != -1 && mDatas != null && mClickPosition < mDatas.size()
                                                    && mDatas.get(mClickPosition) == model) {
                                                // The store is replaced at the same index so that
                                                // mDatas and the marker positions stay aligned.
                                                mDatas.remove(mClickPosition);
                                                mDatas.add(mClickPosition,thisDatas.get(0));
                                                presenter.refreshIcon(mClickPosition
                                                        , MapViewUtils.getGoverIconLayout(mDatas,
                                                                context, true, 0, mClickPosition, isSmail,mInitControl.getCurrentType()));
                                                presenter.refreshDetailState(data.getStoreStatus());
                                            }
                                        }
                                    } else {
                                        // An empty reply for the store removes its marker.
                                        presenter.clearMarker(mClickPosition,false);
                                    }
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNetWorkError) {

                            }
                        });
            }
        }
    }

    @Override
    public void onMapMoveEvent() {
        if (!isSearch) {
            getHttpData(false);
        }
    }
    /**
     * Sends a reminder for one store with fixed inspection, sub-task and notice values.
     */
    private void gotoDuBan(final int position,final ResGetMapStoreData.StoreBasicList storeBasicList){
        TMSendRemindParam tmSendRemindParam = new TMSendRemindParam();
        tmSendRemindParam.setAppId(ParamUtils.getAppId());
        tmSendRemindParam.setStoreId(storeBasicList.getStoreId());
        tmSendRemindParam.setFromUserId(ParamUtils.getUserId());
        tmSendRemindParam.setInspectionType("0");
        tmSendRemindParam.setIsSubTask("0");
        tmSendRemindParam.setNoticeEventEnum("30");
        String url = HttpUtils.SendRemind();
        HttpUtil.getHttpData(tmSendRemindParam, url, new ICallBack<ResExamine>() {
            @Override
            public void success(ResExamine result) {
                // The result is applied only if the same marker is still selected, so a late reply
                // cannot change another store's detail view.
                if(mClickPosition==position){
                    if(null!=result&&result.isIsSuccess()){
                        // On success the detail icon switches to the already-done icon, whose
                        // listener does nothing, so the reminder cannot be sent again from this
                        // view.
                        presenter.setStoreDetailView(R.drawable.icon_gover_supervised, new PbClickListener() {
                            @Override
                            public void onClickView(View v) {

                            }
                        },true);
                    }else{
                        // A false or null result shows a fixed failure toast.
                        BaseToast.getInstance(context,"督办失败").show();
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNetWorkError) {
                MapViewUtils.showNetState(context,isNetWorkError);
            }
        }, ResExamine.class);

    }
    /**
     * Each call starts a new generation: it clears the selection and increments flag, and the
     * callbacks drop any reply whose captured value no longer matches.
     */
    public void getHttpData(final boolean isFirstGet) {
        mClickPosition = -1;
        flag ++;
        final int flagtype = flag;
        List<ResBusinessType> listFilter = mInitControl.getFilterType();
        final List<String> filterString = new ArrayList<>();
        // A null filter list means no business-type filter values are sent.
        if(mInitControl.getFilterType()!=null){
            for (ResBusinessType filter:listFilter
            ) {
                if(filter.getIsSelected()){
                    filterString.add(filter.getBusType());
                }
            }
        }
        // Only the colours of the selected buttons are sent; with none selected the list is empty.
        List<Integer> colorInt = new ArrayList<>();
        if(iconLists!=null){
            for (ResGoverManagerSelfPatrolBusiness.NumberButtonList btn:iconLists
                    ) {
                if(btn.getIsSelect()){
                    colorInt.add(btn.getMapColor());
                }
            }
        }
        // The query covers the bounds that are visible at the moment of the call.
        MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(0), "", mInitControl.getLocalAreaMsg(), presenter.getLatLngBounds(),
                "",colorInt,filterString, new ICallBack<ResGetMapStoreData>() {
                    @Override
                    public void success(ResGetMapStoreData result) {
                        // Stale replies, or replies that arrive after the current type has left 0,
                        // are only logged.
                        if(flagtype==flag&&mInitControl.getCurrentType()==0){
                        if (result != null && result.getIsSuccess() && result.getContent() != null) {
                            if(result.getContent().getNumberButtonList()!=null){
                                // The server's button list replaces iconLists, so the next request
                                // builds its colour filter from the server's selection state.
                                iconLists = result.getContent().getNumberButtonList();
                                presenter.setIconListData(result.getContent().getNumberButtonList(),true,null,mInitControl.getCurrentType());
                            }
                            // The store list passes through MapViewUtils.ShuaiXuanMapDatas before
                            // it becomes mDatas.
                            mDatas = MapViewUtils.ShuaiXuanMapDatas(result.getContent().getStoreBasicList());
                            // On later loads the cached stores are appended after the server's
                            // stores. For example, 3 stores plus 2 cached ones give markers 0 to
                            // 4, and marker 3 is the first cached store.
                            if(!isFirstGet&&(noCommunityDatas!=null&&noCommunityDatas.size()>0)){
                                    mDatas.addAll(noCommunityDatas);
                                }
                            List<MapModel> models = new ArrayList<>();
                            if(mDatas!=null&&mDatas.size()>0){
                            for (ResGetMapStoreData.StoreBasicList data : mDatas) {
                                    if (data != null) {
                                        MapModel model = new MapModel();
                                        model.setOrdinateLon(data.getLongitude() + "");
                                        model.setflagId(data.getStoreId(true));
                                        model.setOrdinateLat(data.getLatitude() + "");
                                        models.add(model);
                                    }
                                }
                            }
                                // The first load does not draw here; getStoreNoCommunity appends
                                // the stores without a community and then draws everything, so the
                                // markers appear once.
                                if(isFirstGet){
                                    getStoreNoCommunity(models, HttpUrls.getStoreNoCommunity(), presenter.getSelfLocation());
                                }else {
                                    if(models.size()>0) {
                                    presenter.setMapListData(models);
                                }else {
                                    // No models clears all markers rather than leaving those from
                                    // the previous area.
                                    presenter.clearMarker();

                                }
                                }
                        } else {
                            BaseToast.getInstance(context, (result != null
                                    && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : context
                                    .getResources().getString(R.string.store_list_fail))).show();
                        }}else{
                            Log.e("patrolctl",flagtype+"--"+flag);
                        }

                    }

                    @Override
                    public void fail(String errMsg, boolean isNetWorkError) {
                        // Network errors are reported only for the current request.
                        if(flagtype==flag&&mInitControl.getCurrentType()==0) {
                            MapViewUtils.showNetState(context, isNetWorkError);
                        }else{
                            Log.e("patrolctl",flagtype+"--"+flag);
                        }
                    }
                });
    }

    @Override
    public int getSelectPosition() {
        return mClickPosition;
    }
    @Override
    public void onMarkerClick(final int position) {
        // The detail view is built asynchronously; it is shown only if this marker is still
        // selected and the current type is still 0 when the view arrives.
        final int positionFlag =position;
        MapViewUtils.getStoreDetailView(context, mDatas.get(position).getName(),
                mDatas.get(position).getStoreId(), MapViewUtils.StoreState.SELF,0,new IStoreDetailViewCallback() {
                    @Override
                    public void onViewCall(View mView) {
                        if(mInitControl.getCurrentType()==0&&mView!=null&&positionFlag==mClickPosition) {
                            presenter.showBottomView(mView);
                        }
                    }
                });
    }
    @Override
    public void notifyData(String storeId) {
        // Finds the store by getId, sets its colour to -1 and redraws it as a selected icon; an
        // empty id or an unknown id changes nothing.
        super.notifyData(storeId);
        if (!TextUtils.isEmpty(storeId)) {
            int position = -1;
            // mDatas must be non-null here, since the loop reads its size without a check.
            for (int i = 0; i < mDatas.size(); i++ ) {
                if (storeId.equals(mDatas.get(i).getId())) {
                    mDatas.get(i).setMapColor(-1);
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                presenter.refreshIcon(position,
                        MapViewUtils.getGoverIconLayout(mDatas,
                                context, true, 0, position, isSmail,mInitControl.getCurrentType()));
            }
        }
    }

    private void initIconList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconData) {
        // Clicking a button in the icon list reloads the stores with the changed colour selection.
        presenter.setIconListData(iconData, true, new ListIconAdapter.OnViewItemClick() {
            @Override
            public void onItemClick(int position) {
                getHttpData(false);
            }
        },mInitControl.getCurrentType());
    }
    /**
     * Appends the stores with no community to both models and mDatas and then draws the markers.
     * Unless a newer request has started, every outcome, including failure and an empty reply,
     * still draws models or clears the map,
     * so the first load always shows something.
     */
    public void getStoreNoCommunity(final List<MapModel> models, String url, LatLng latLng){
        // Reads flag without incrementing it, so this request belongs to the same generation as
        // the getHttpData call that started it.
        final int flagtype = flag;
        MapViewUtils.getStoreNoCommunity(url, latLng, new ICallBack<StoreNoCommunityResponse>() {
            @Override
            public void success(StoreNoCommunityResponse result) {
                if(result!=null&&result.isSuccess()){
                    if(result.getContent()!=null&&result.getContent().size()>0){
                        // Cached so that later loads can add these stores without fetching them
                        // again.
                        noCommunityDatas = result.getContent();
                            for (ResGetMapStoreData.StoreBasicList data : noCommunityDatas) {
                                if (data != null) {
                                    MapModel model = new MapModel();
                                    model.setOrdinateLon(data.getLongitude() + "");
                                    // Colour 10 marks these stores; onViewEvent skips them when
                                    // the selected store is refreshed.
                                    data.setMapColor(10);
                                    // These markers use getId(true) for their flag id, while the
                                    // main stores use getStoreId(true).
                                    model.setflagId(data.getId(true));
                                    model.setOrdinateLat(data.getLatitude() + "");
                                    models.add(model);
                                }
                            }
                        // The stores are appended after the server's stores, matching the order in
                        // which their models were added, so marker indexes stay aligned.
                        if(mDatas!=null&&flagtype==flag){
                            mDatas.addAll(noCommunityDatas);
                            if(models.size()>0) {
                                presenter.setMapListData(models);
                            }else {
                                presenter.clearMarker();

                            }
                        }
                    }else if(flagtype==flag){
                        if(models.size()>0) {
                            presenter.setMapListData(models);
                        }else {
                            presenter.clearMarker();

                        }
                    }
                }else if(flagtype==flag){
                    // A null or unsuccessful reply still draws the models from the main list.
                    if(models.size()>0) {
                        presenter.setMapListData(models);
                    }else {
                        presenter.clearMarker();

                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNetWorkError) {
                // A failure after a newer load has started is ignored so that it cannot overwrite
                // the newer markers.
                if(flagtype!=flag){
                    return;
                }
                if(models.size()>0) {
                    presenter.setMapListData(models);
                }else {
                    presenter.clearMarker();

                }
            }
        });
    }
}
