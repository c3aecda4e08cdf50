/*
 * Loads the stores around the user's position and shows them as map markers for the control that
 * ShopInitControl.getControlByType builds for any type other than 0 or 1. initData puts the
 * start-store button in the bottom bar. It then registers a one-shot camera listener and moves the
 * camera to the user's location. When the camera settles, getStoreList requests stores inside the
 * visible bounds. It turns them into MapModel entries for the presenter. getMapIcon and
 * onMarkerClick share mDatas and mClickPosition, so marker positions always index into the last
 * fetched list.
 */
package com.jh.precisecontrolcom.common.mapcontrol.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class MapShopTouristControl extends MapControlAbstract {

    /**
     * Index into mDatas of the selected marker, or -1 when nothing is selected; only getMapIcon
     * changes it.
     */
    private int mClickPosition = -1;
    /**
     * Store list from the last successful fetch, kept in server order and including null entries,
     * so marker positions match it one to one.
     */
    private List<ResGetMapStoreData.StoreBasicList> mDatas;
    /**
     * Owning init control that drives the shared bottom bar; only the three-argument constructor
     * sets it, and initData needs it.
     */
    private MapControlAbstract mInitControl;

    public MapShopTouristControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter) {
        super(context, presenter);
    }

    public MapShopTouristControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, ShopInitControl control) {
        super(context, presenter);
        this.mInitControl = control;
        // Saves the process type and single-view role code to shared preferences as soon as the
        // control is built.
        SharedPPreciseUtils.getInstance().save("ProcessType", 1);
        SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.STORE_NORMAL.getValue());
    }

    @Override
    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        // Returns null when no marker is selected (position -1) or the position is out of range.
        if (mDatas != null && mClickPosition >= 0 && mClickPosition < mDatas.size()) {
            return mDatas.get(mClickPosition);
        }
        return null;
    }

    @Override
    public int getSelectPosition() {
        return mClickPosition;
    }

    @Override
    public void initData() {
        mInitControl.setBottomStartStoreNoDial(true);
        // The listener removes itself on its first call, so one initData triggers exactly one
        // store fetch, not one per later pan or zoom.
        presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
            @Override
            public void onMapChangeFinish(CameraPosition cameraPosition) {
                presenter.setOnCamereChangeFinish(null);
                getStoreList();
            }
        });
        // The camera move is posted 100 ms later, so the listener above is already in place when
        // the resulting camera change finishes.
        mBasehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLng latLng = presenter.getSelfLocation();
                presenter.setMapChange(latLng, 1000);
            }
        }, 100);
    }


    //门店图标点击后获取门店信息
    @Override
    public void onMarkerClick(int position) {
        // The detail view loads asynchronously; positionFlag is compared with mClickPosition when
        // it arrives, so a view for a marker that is no longer selected is dropped.
        final int positionFlag = position;
        MapViewUtils.getStoreDetailView(context, mDatas.get(position).getName(), mDatas.get(position).getStoreId(), MapViewUtils.StoreState.SELF, -1, new IStoreDetailViewCallback() {
            @Override
            public void onViewCall(View view) {
                if (view != null && positionFlag == mClickPosition) {
                    presenter.showBottomView(view);
                }
            }
        });
    }


    @Override
    public View getMapIcon(boolean isSelect, int typeFlag, int position, boolean isMulSize) {
        if (isSelect) {
            mClickPosition = position;
            presenter.setStoreDetailView(0, null);
        } else if (mClickPosition == position) {
            mClickPosition = -1;
        }
        return MapViewUtils.getShopIconView(mDatas, context, isSelect, typeFlag, position, isMulSize);
    }

    public void getStoreList() {
        LatLng latLng = new LatLng(presenter.getSelfLocation().latitude, presenter.getSelfLocation().longitude);
        MapViewUtils.getShopStoreList(HttpUrls.getShopStoreList(), "00000000-0000-0000-0000-000000000000", latLng, presenter.getLatLngBounds(), new ICallBack<ResGetMapStoreData>() {
            @Override
            public void success(ResGetMapStoreData resGetMapStoreData) {
                // Failure when the response is null, unsuccessful or has no content; the toast
                // uses the server message when present, else the store_list_fail string.
                if (resGetMapStoreData == null || !resGetMapStoreData.getIsSuccess() || resGetMapStoreData.getContent() == null) {
                    BaseToast.getInstance(context, resGetMapStoreData == null || TextUtils.isEmpty(resGetMapStoreData.getMessage()) ? context.getResources().getString(R.string.store_list_fail) : resGetMapStoreData.getMessage()).show();
                } else {
                    mDatas = resGetMapStoreData.getContent().getStoreBasicList();
                    // An empty result clears the markers. mDatas is still replaced, so
                    // getSelectModel then returns null.
                    if (mDatas == null || mDatas.size() <= 0) {
                        presenter.clearMarker();
                    } else {
                        List<MapModel> listData = new ArrayList<>();
                        for (ResGetMapStoreData.StoreBasicList data : mDatas) {
                            // A null store adds a null model instead of being skipped, keeping
                            // list indices aligned with mDatas.
                            if (data != null) {
                                MapModel model = new MapModel();
                                model.setflagId(data.getStoreId(true));
                                model.setOrdinateLon(data.getLongitude() + "");
                                model.setOrdinateLat(data.getLatitude() + "");
                                listData.add(model);
                            } else {
                                listData.add(null);
                            }
                        }
                        presenter.setMapListData(listData);
                    }
                }
            }

            @Override
            public void fail(String msg, boolean isNoNetWork) {
                // Network or request failure only shows the network state; mDatas and the markers
                // keep their previous values.
                MapViewUtils.showNetState(context, isNoNetWork);
            }

        });
    }
}
