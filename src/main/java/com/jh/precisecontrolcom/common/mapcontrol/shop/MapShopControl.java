/*
 * Runs the shop-level map for a store administrator. It centres the camera on the user's own shop,
 * then loads nearby stores as markers and the shop's task times for the bottom dial. initData
 * starts the flow, and the camera-finish callback it registers calls getStoreList and getTaskList.
 * Their responses fill mDatas and push markers, a warning bar and dial values to the presenter.
 * Later marker positions from the presenter index mDatas, and mClickPosition keeps the selection
 * between those calls.
 */
package com.jh.precisecontrolcom.common.mapcontrol.shop;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.TimeDialData;
import com.jh.precisecontrolcom.common.model.req.ReqShopTaskList;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResShopTaskList;
import com.jh.precisecontrolcom.common.model.res.ResStoreSelfList;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapShopControl extends MapControlAbstract {
    /**
     * Supplies the own shop through getmSelfShop and owns the bottom dial. Only the three-argument
     * constructor sets it, and initData and both request methods read it without a null check, so
     * they need an instance built that way.
     */
    private MapControlAbstract mInitControl;
    /**
     * Index into mDatas of the selected marker, or -1 when nothing is selected.
     */
    private int mClickPosition = -1;
    /**
     * Replaced by each successful store reply. Marker position i maps to element i because
     * getStoreList keeps null entries as null placeholders.
     */
    private List<ResGetMapStoreData.StoreBasicList> mDatas;

    public MapShopControl(Context context,MapGoverManagerImpl.ImapManagerPresenter presenter){
        super(context,presenter);
    }

    public MapShopControl(Context context,MapGoverManagerImpl.ImapManagerPresenter presenter,
                          MapControlAbstract shopInitControl){
        super(context,presenter);
        mInitControl = shopInitControl;
        // These go to shared preferences, not instance state, so the control built last decides
        // the stored process type and role code.
        SharedPPreciseUtils.getInstance().save("ProcessType", 1);
        SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.STORE_ADMIN.getValue());
    }

    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        // The bounds check makes this return null before any list loads, with no selection, or
        // when a reloaded list is shorter than the remembered index.
        if(mDatas!=null &&mClickPosition>=0 &&mClickPosition<mDatas.size()){
            return mDatas.get(mClickPosition);
        }
        return null;
    }

    @Override
    public void initData(){
        mInitControl.setBottomShopDialValue(true,null);
        final ResStoreSelfList.Data data = mInitControl.getmSelfShop();
        if(data != null){
            presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
                @Override
                public void onMapChangeFinish(CameraPosition latLng) {
                    // Unregisters itself first so later camera moves, such as the user panning, do
                    // not repeat both requests.
                    presenter.setOnCamereChangeFinish(null);
                    getStoreList();
                    getTaskList();
                }
            });
            mBasehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.setMapChange(new LatLng(data.getLatitude(),data.getLongitude()),1000);
                }
            },100);

        }

    }

    private void getTaskList(){
        ReqShopTaskList reqShopTaskList = new ReqShopTaskList();
        reqShopTaskList.setAppId(AppSystem.getInstance().getAppId());
        reqShopTaskList.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 0));
        reqShopTaskList.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        reqShopTaskList.setUserId(ILoginService.getIntance().getLastUserId());
        reqShopTaskList.setStoreId(mInitControl.getmSelfShop().getStoreId());


        HttpUtil.getHttpData(reqShopTaskList, HttpUrls.getShopTaskTime(), new ICallBack<ResShopTaskList>() {
            @Override
            public void success(ResShopTaskList obj) {
                if(obj!=null && obj.getIsSuccess() && obj.getContent()!=null && obj.getContent().size()>0){
                    List<TimeDialData> dialData = new ArrayList<>();
                    for (String times :obj.getContent()){
                        TimeDialData data = new TimeDialData();
                        // Splits each entry on the colon. "09:30" gives hour 9 and min 30, and
                        // "9:x" throws and is skipped. A string without exactly one colon, such as
                        // "0930", is still added with a new TimeDialData's default fields.
                        String[] time = times.split(":");
                        if(time.length ==2){
                            try {
                                data.hour = Integer.valueOf(time[0]);
                                data.min = Integer.valueOf(time[1]);
                            }catch (Exception e){
                                continue;
                            }
                        }
                        dialData.add(data);
                    }
                    // Only a non-empty list replaces the dial; otherwise the empty value set in
                    // initData stays.
                    if(dialData.size()!=0){
                        mInitControl.setBottomShopDialValue(true,dialData);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        },ResShopTaskList.class);
    }

    @Override
    public void onMarkerClick(final int position) {
        // The detail view arrives asynchronously, so it is shown only while this marker is still
        // the selected one, and a late view for a deselected marker is dropped.
        final int positionFlag = position;
        MapViewUtils.getStoreDetailView(context, mDatas.get(position).getName(), mDatas.get(position).getStoreId(),
                MapViewUtils.StoreState.SELF, -1, new IStoreDetailViewCallback() {
                    @Override
                    public void onViewCall(View view) {
                        if(view !=null && positionFlag == mClickPosition) {
                            presenter.showBottomView(view);
                        }
                    }
                });
    }

    @Override
    public View getMapIcon(boolean isSelect, int status, int position, boolean isMid) {
        if(isSelect ){
            mClickPosition = position;
            if(mDatas.get(position).getIsCurrStore()){
                presenter.setStoreDetailView(R.drawable.icon_self_check, new PbClickListener() {
                    @Override
                    public void onClickView(View v) {
                        ResStoreSelfList.Data mSelfShop = mInitControl.getmSelfShop();
                        // Reads the own shop at click time and opens patrol self-input only when
                        // isToOrgManager is false.
                        if(mSelfShop != null && !MapViewUtils.isToOrgManager(context, mSelfShop)){
                            new PatrolInspectInterfaceImpl().gotoPatrolSelfInputActivity(context,
                                    mSelfShop.getStoreId(), mSelfShop.getStoreName());
                        }
                    }
                });
            }else{
                presenter.setStoreDetailView(0,null);
            }
        }else{
            if(mClickPosition == position){
                mClickPosition = -1;
            }
        }
        return MapViewUtils.getShopIconView(mDatas,context,isSelect,status,position,isMid);
    }

    @Override
    public int getSelectPosition() {
        return mClickPosition;
    }


    public void getStoreList(){
        // Hides the warning bar before the request, so an old status shows again only if the new
        // reply's current store carries one.
        presenter.setBottomWaringValue(false,"","#00000000");
        LatLng latLng = new LatLng(mInitControl.getmSelfShop().getLatitude(),
                mInitControl.getmSelfShop().getLongitude());

        MapViewUtils.getShopStoreList(HttpUrls.getShopStoreList(), mInitControl.getmSelfShop().getStoreId(),
                latLng, presenter.getLatLngBounds(), new ICallBack<ResGetMapStoreData>() {
            @Override
            public void success(ResGetMapStoreData obj) {
                if(obj !=null && obj.getIsSuccess() && obj.getContent() !=null) {
                    mDatas = obj.getContent().getStoreBasicList();
                    if(mDatas !=null && mDatas.size()>0) {
                        List<MapModel> models = new ArrayList<>();
                        int roleStore = -1;
                        // Builds one MapModel per entry in list order. roleStore ends as the index
                        // of the last entry flagged as the current store.
                        for (int i = 0;i<mDatas.size(); i++){
                            ResGetMapStoreData.StoreBasicList data = mDatas.get(i);
                            if(data !=null){
                                if(data.getIsCurrStore()){
                                    roleStore = i;
                                }
                                MapModel model = new MapModel();
                                model.setOrdinateLon(""+data.getLongitude());
                                model.setflagId(data.getStoreId(true));
                                model.setOrdinateLat(""+data.getLatitude());
                                models.add(model);
                                if(data.getIsCurrStore()){
                                    if(!TextUtils.isEmpty(data.getStatusTxt())){
                                        // mapColor 2 and 3 each show the status text on a bar with
                                        // its own ARGB colour; other values leave it hidden.
                                        if(data.getMapColor()==2){
                                            String color = "#E6FF8D47";
                                            presenter.setBottomWaringValue(true,data.getStatusTxt(),color);
                                        }
                                        else if(data.getMapColor()==3){
                                            String color = "#E6FF6A34";
                                            presenter.setBottomWaringValue(true,data.getStatusTxt(),color);
                                        }
                                    }

                                }
                            }else{
                                models.add(null);
                            }
                        }
                        presenter.setMapListData(models);
                        final int roleStorFinal = roleStore;
                        // After 300 ms asks the presenter to click the own store's marker. new
                        // Handler() binds to the looper of the thread running this callback, and
                        // nothing is clicked when no entry is current.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(roleStorFinal!=-1) {
                                    presenter.setMarkerClick(roleStorFinal);
                                }
                            }
                        }, 300);

                    }else{
                        presenter.clearMarker();
                    }
                }else{
                    // Prefers the server message and falls back to store_list_fail when the reply
                    // or its message is missing.
                    BaseToast.getInstance(context,obj==null || TextUtils.isEmpty(obj.getMessage()) ?
                            context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context,isNoNetWork);
            }
        });


    }
}
