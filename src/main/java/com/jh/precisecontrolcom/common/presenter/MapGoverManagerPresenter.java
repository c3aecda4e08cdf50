/*
 * Connects a map screen view to a pair of map controls. The init control is chosen by mode and
 * supplies the title, bottom view and business data. The current control is chosen by business
 * type and handles markers, search results and clicks. View callbacks mostly pass straight to
 * mView, while marker and selection work goes to the current control. initView must run before
 * initData, and outside search mode changeMapType must run before the current control is used.
 */
package com.jh.precisecontrolcom.common.presenter;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.mapcontrol.govermanager.GoverManagerInitControl;
import com.jh.precisecontrolcom.common.mapcontrol.shop.ShopInitControl;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.List;

public class MapGoverManagerPresenter implements MapGoverManagerImpl.ImapManagerPresenter, View.OnClickListener {
    /**
     * Receives all display calls that the controls make through this presenter.
     */
    public  MapGoverManagerImpl.ImapManagerView mView;
    private Context mContext;
    /**
     * Stays null outside search mode until changeMapType sets it. getMapIcon, onMarkerClick,
     * toCallPhone, setSearchData, getSelectModel and notifyData use it without a null check.
     */
    private MapControlAbstract mMapControl;
    /**
     * Set only in initView. It stays null unless search mode is on or comeType is 1, 2 or 3.
     */
    private MapControlAbstract mInitMapControl;
    private int comeType;
    private boolean isSearch;
    private int comeBisness;

    private String storeId;
    public MapGoverManagerPresenter(MapGoverManagerImpl.ImapManagerView mView, Context context, int cometype, boolean isSearch, int comeBisness) {
        this.comeBisness = comeBisness;
        this.mView = mView;
        this.mContext = context;
        this.comeType = cometype;
        this.isSearch = isSearch;
        // Writes RoleType 0 and ClientType 1 into shared preferences on every construction.
        // PatrolImgListPresenter reads ClientType back when it builds its request.
        SharedPPreciseUtils.getInstance().save("RoleType", 0);
        SharedPPreciseUtils.getInstance().save("ClientType", 1);

    }

    @Override
    public void initView() {
        // Search mode picks the current control right away from comeBisness, and business 2 logs a
        // different analytics event from the others.
        if (isSearch){//进入搜索模式
            mInitMapControl = new GoverManagerInitControl(mContext, this, isSearch);
            mInitMapControl.setComeType(comeType);
            mMapControl = mInitMapControl.getControlByType( comeBisness );
            if (comeBisness == 2) {
                UmengUtils.onEvent(mContext, UmengConstant.double_random_task);
            } else {
                UmengUtils.onEvent(mContext, UmengConstant.government_client_task);
            }

        } else if(comeType == 1 || comeType == 2){//政府端
            mInitMapControl = new GoverManagerInitControl(mContext, this, isSearch);
            mInitMapControl.setComeType(comeType);
            mView.onRightDismissClick(this);
            UmengUtils.onEvent(mContext, UmengConstant.government_client_task);
        }else if(comeType == 3){//商户端
            mInitMapControl = new ShopInitControl(mContext, this);
            UmengUtils.onEvent(mContext, UmengConstant.merchant_client_task);
        }

        // Both steps read mInitMapControl, so they need one of the branches above to have set it.
        initTitle();
        initBottomView();

    }

    @Override
    public void initData() {
        // Asks the init control to start loading, so it depends on initView having chosen that
        // control.
        mInitMapControl.init();
    }

    private void initBottomView(){
        mView.setBottomView(mInitMapControl.getBottomView());
    }

    private void initTitle(){
        // The view's tag marks whether the title is animated. A missing tag fails the unboxing,
        // and a tag that is not a Boolean fails the cast. The catch leaves false in both cases.
        View v = mInitMapControl.getTitleView(mContext);
        if(v != null){
            boolean isAmin = false;
            try {
                isAmin = (boolean) v.getTag();
            }catch (Exception e){

            }
            mView.setTitleView(v, isAmin);
        }
    }

    @Override
    public void changeMapType(int type){
        resetMap();
        mMapControl = mInitMapControl.getControlByType(type);
        mMapControl.initData();
    }

    private void resetMap(){
        // Clears the store name, detail icon and click listeners by passing empty values.
        mView.setStoreDetailDemo("", null, false);
        mView.setStoreDetailView(0, null);
        mView.clearMarker();
        mView.dismisBottomView();
    }

    @Override
    public View getMapIcon(boolean click, int type, int position, boolean isSmall) {
        return mMapControl.getMapIcon(click, type, position, isSmall);
    }

    @Override
    public void setViewState(boolean isMsg, boolean isChange, boolean isIconList,
                             boolean isBusiness, boolean isAction, boolean isReport) {
        mView.setViewState(isMsg, isChange, isIconList, isBusiness, isAction, isReport);
    }

    @Override
    public void setReprotViewState(boolean isReport) {
        mView.setReprotViewState(isReport);

    }

    @Override
    public void finishActivity() {
        mView.finishActivity();
    }

    @Override
    public void finishFragment() {
        mView.finishFragment();
    }

    @Override
    public void getRightBusinessData(MapBaseManagerFragment.OnBusinessCallBack callBack) {
        mInitMapControl.getRightBusinessData( callBack );
    }

    @Override
    public void setGoverManagerChangeData(List<ResGoverManagerSelfPatrolBusiness.PowerList> list, boolean isChange) {
        // Takes the power item of the first selected entry and ignores later selections. If the
        // entry at index 1 is the first selected one and has power item 3, the map switches to
        // type 3 and the view gets 3. An empty list, or no selected entry, gives type 0.
        int iFlag = -1;
        for (int i = 0; i < list.size(); i++) {
            ResGoverManagerSelfPatrolBusiness.PowerList dataModel1 = list.get(i);
            if (dataModel1.getIsSelect()) {
                iFlag = dataModel1.getPowerItem();
                break;
            }
        }
        // A selected entry whose power item is itself -1 also ends up as type 0.
        if (iFlag == -1) {
            iFlag = 0;
        }
        changeMapType(iFlag);
        mView.setChangeData(list, isChange, iFlag);
    }

    @Override
    public void setMapListData(List<MapModel> list) {
        mView.setMapListData(list);
    }

    @Override
    public void onMarkerClick(int position) {
        mMapControl.onMarkerClick(position);
    }

    @Override
    public void toCallPhone(String result) {
        mMapControl.toCallPhone(result);
    }

    @Override
    public void setMapChange(LatLng latLngs, float latLngM) {
        mView.setMapChange(latLngs, latLngM);
    }


    @Override
    public LatLng getSelfLocation() {
        return mView.getSelfLocation();
    }

    @Override
    public LatLngBounds getLatLngBounds() {
        return mView.getLatLngBounds();
    }

    @Override
    public void setIconListData(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> models, boolean isVisiblty, ListIconAdapter.OnViewItemClick onItemClickListener, int bussnessType) {
        mView.setIconListData(models, isVisiblty, onItemClickListener, bussnessType);
    }
    @Override
    public void setOnCamereChangeFinish(PublicMapFragment.OnMapChangeFinish iCameraChangeFinish) {
        mView.setOnCamereChangeFinish(iCameraChangeFinish);

    }

    @Override
    public void showBottomView(View v) {
        if(v != null){
            mView.showBottomView(v);
        }
    }

    @Override
    public void showPhoneView(String phone) {
        mView.showPhoneView(phone);
    }

    @Override
    public LatLng getLatLng(int position) {
        return mView.getLatLng(position);
    }

    @Override
    public void setStoreDetailView(int viewIconRes, View.OnClickListener mViewClickIcon) {
        mView.setStoreDetailView(viewIconRes, mViewClickIcon);
    }

    @Override
    public void setStoreDetailDemo(String storeName, View.OnClickListener mViewClickDemo, boolean isStore) {
        mView.setStoreDetailDemo(storeName, mViewClickDemo, isStore);
    }

    @Override
    public void clearMarker() {
        mView.clearMarker();
    }


    @Override
    public void setActionListData(List<JHMenuItem> models1, List<JHMenuItem> models, boolean isVisiblty) {
        mView.setActionListData(models1, models, isVisiblty);
    }

    @Override
    public void setSearchData(ResGetMapStoreData.StoreBasicList data, String searchValue) {
        // The search text goes to the init control first. The map then moves to the store's
        // coordinates before the current control receives the store.
        mInitMapControl.setSearchContext(searchValue);
        setMapChange(new LatLng(data.getLatitude(), data.getLongitude()), 1000);
        mMapControl.setSearchData(data);

    }

    @Override
    public void setMarkerClick(int markerClick) {
        mView.setMarkerClick(markerClick);
    }

    @Override
    public void startChangeActivity(String result) {
        mView.startChangeActivity(result);
    }

    @Override
    public void setChangeSelfShop(ResChangeStore.DataBean result) {
        mInitMapControl.setChangeSelfShop(result);
    }

    @Override
    public void setStoreDetailView(int viewIconRes, View.OnClickListener mViewClickIcon, boolean isStore) {
        mView.setStoreDetailView(viewIconRes, mViewClickIcon, isStore);
    }

    @Override
    public void startTaskAnima() {
        mView.startTaskAnima();
    }

    @Override
    public void clearTaskAnim(int taskType) {
        mView.clearTaskAnim(taskType);
    }

    @Override
    public void showRightActionAllPopup() {
        mView.showRightActionAllPopup();
    }

    @Override
    public void startStoreQrCode() {
        mView.startStoreQrCode();
    }

    @Override
    public void onQrCodeResult(String storeId) {
        if (mMapControl != null) {
            mMapControl.onQrCodeResult( storeId );
        }
    }

    @Override
    public void setBottomSingleDetailTitle() {
        mView.setBottomSingleDetailTitle();
    }

    @Override
    public void setBottomWaringValue(boolean isVisiblty, String data, String color) {
        mView.setBottomWaringValue(isVisiblty, data, color);
    }

    @Override
    public void startPatrolTaskList() {
        mView.startPatrolTaskList();
    }

    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        return mMapControl.getSelectModel();
    }

    @Override
    public void randomDrawLine(List<List<LatLng>> hullPoints, List<List<LatLng>> personList,
                               int resLine, int resPerson, int time, int index) {
        mView.randomDrawLine(hullPoints, personList, resLine, resPerson, time, index);
    }

    @Override
    public void onViewEvent(PreciseBusinessEvent event) {
        if(event.getIntFlag() == 1){
            if(mInitMapControl != null){
                mInitMapControl.onViewEvent(event);
            }
        }else if(event.getIntFlag() == 2){
            if(mMapControl != null){
                mMapControl.onViewEvent( event );
            }
        }else if(event.getIntFlag() == 5){
            if(mMapControl != null){
                mMapControl.onViewEvent( event );
            }
        }

    }

    @Override
    public void dismisBottomView() {
        mView.dismisBottomView();
    }

    @Override
    public void refreshIcon(int position, View view) {
        mView.refreshIcon(position, view);
    }

    @Override
    public void refreshDetailState(int clickPostion) {
        mView.refreshDetailState(clickPostion);
    }

    @Override
    public int getSelectPosition() {
        // Returns -1 when no type has been chosen yet.
        return mMapControl != null ? mMapControl.getSelectPosition() :-1;
    }

    @Override
    public void clearMarker(int clickPosition, boolean isStore) {
        mView.clearMarker(clickPosition, isStore);
    }

    @Override
    public void onMapMoveEvent() {
        if(mMapControl != null){
            mMapControl.onMapMoveEvent();
        }
    }

    @Override
    public String getLayoutTwoId() {
        return mView.getLayoutTwoId();
    }

    @Override
    public void drawMapCircle(LatLng point) {
        mView.drawMapCircle(point);
    }

    @Override
    public void removeCircle() {
        mView.removeCircle();
    }

    @Override
    public void addMapIcon(List<MapModel> modelList) {
        mView.addMapIcon(modelList);
    }

    @Override
    public String getSelfAddress() {
        return mView.getSelfAddress();
    }

    @Override
    public void notifyData(String storeId) {
        // Needs a chosen current control, since there is no null check here.
        mMapControl.notifyData(storeId);
    }


    @Override
    public void onClick(View v) {
        if (mMapControl != null) {
            mMapControl.onRightFilterBusinesDismiss();
        }
    }
}
