/*
 * Runs the shop-level map for an ordinary store member. It flies the camera to the user's own shop
 * and, once the move ends, requests nearby stores as markers plus the shop's task times for the
 * bottom dial. initData triggers the sequence, and getStoreList fills mDatas and sends markers and
 * a warning bar to the presenter. getTaskList pushes parsed times into the dial of the control
 * passed to the three-argument constructor. The presenter then calls getMapIcon and onMarkerClick
 * with positions indexing mDatas, while mClickPosition holds the selection.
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

public class MapShopNormalControl extends MapControlAbstract {
    /**
     * Gives the own shop via getmSelfShop and holds the dial. It is set only by the three-argument
     * constructor, and the data-loading methods use it unchecked, so they require an instance
     * created that way.
     */
    private MapControlAbstract mInitControl;
    /**
     * Selected index in mDatas; -1 means no selection.
     */
    private int mClickPosition = -1;
    /**
     * Overwritten by every successful store reply. Null entries are kept as null markers, so
     * presenter positions line up with this list.
     */
    private List<ResGetMapStoreData.StoreBasicList> mDatas;

    public MapShopNormalControl(Context context,MapGoverManagerImpl.ImapManagerPresenter presenter){
        super(context,presenter);
    }

    public MapShopNormalControl(Context context,MapGoverManagerImpl.ImapManagerPresenter presenter,
                                MapControlAbstract shopInitControl){
        super(context,presenter);
        mInitControl = shopInitControl;
        // Shared preferences rather than fields: process type 1 and the store-normal role code,
        // overwritten by whichever control is built last.
        SharedPPreciseUtils.getInstance().save("ProcessType", 1);
        SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.STORE_NORMAL.getValue());
    }

    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        // Returns null before the first load, with no selection, or if a new shorter list leaves
        // the index out of range.
        if(mDatas!=null &&mClickPosition>=0 &&mClickPosition<mDatas.size()){
            return mDatas.get(mClickPosition);
        }
        return null;
    }

    @Override
    public void initData(){
        // First empties the dial. If an own shop exists, a one-shot camera listener is set and the
        // camera moves to the shop 100 ms later, so both requests run only after the move.
        mInitControl.setBottomShopDialValue(true,null);
        final ResStoreSelfList.Data data = mInitControl.getmSelfShop();
        if(data != null){
            presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
                @Override
                public void onMapChangeFinish(CameraPosition latLng) {
                    // Removing the listener before loading keeps later user pans from reloading
                    // stores and tasks.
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
                        // "14:05" yields hour 14 and min 5, and "ab:05" fails parsing and is
                        // skipped. A string that does not split into two parts, such as "1405", is
                        // added with the default values of a new TimeDialData.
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
                    // With no parsed times the dial keeps the empty value from initData.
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
        // Captured for the async callback: the detail view is shown only if this marker is still
        // selected when it arrives.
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
                        if(mSelfShop != null){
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
        // Clears the warning bar so a stale status disappears. It returns only if the current
        // store in the new reply has a status text.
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
                        // One MapModel per entry, in list order. roleStore becomes the index of
                        // the last entry marked as the current store.
                        for (int i = 0;i<mDatas.size(); i++){
                            ResGetMapStoreData.StoreBasicList data = mDatas.get(i);
                            if(data !=null){
                                if(data.getIsCurrStore()){
                                    roleStore = i;
                                }
                                MapModel model = new MapModel();
                                model.setOrdinateLon(""+data.getLongitude());
                                model.setOrdinateLat(""+data.getLatitude());
                                model.setflagId(data.getStoreId(true));
                                models.add(model);
                                if(data.getIsCurrStore()){
                                    if(!TextUtils.isEmpty(data.getStatusTxt())){
                                        // Colour codes 2 and 3 show the status text on bars of
                                        // different ARGB colour; other codes keep it hidden.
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
                        // Clicks the own store's marker after 300 ms through the presenter, on the
                        // looper of the thread running this callback, and skips it when no entry
                        // is current.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(roleStorFinal!=-1) {
                                    presenter.setMarkerClick(roleStorFinal);
                                }
                            }
                        }, 300);

                    }else{
                        // An empty or null list removes every marker.
                        presenter.clearMarker();
                    }
                }else{
                    // Shows the server message, or store_list_fail when the reply is null or its
                    // message is empty.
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
