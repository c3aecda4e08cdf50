/*
 * Holds two contracts for the government map screen: ImapManagerPresenter, which
 * MapControlAbstract calls through its presenter field, and ImapManagerView. Many methods have the
 * same signature in both interfaces, so an implementation can pass such calls straight through.
 * Some differ: dismisBottomView returns void on the presenter but boolean on the view,
 * setGoverManagerChangeData has no total argument unlike setChangeData, and setBottomView,
 * setTitleView, setChangeData, setBusinessVisiblty, onRightDismissClick and the progress dialog
 * methods exist only on the view. The outer class itself has no members.
 */
package com.jh.precisecontrolcom.common.impl;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.List;

public class MapGoverManagerImpl {
    /**
     * MapControlAbstract calls into this contract, for example setActionListData from
     * setRigthActionData.
     */
    public interface ImapManagerPresenter {

        /**
         * The result is delivered through the callback rather than returned.
         */
        void getRightBusinessData(MapBaseManagerFragment.OnBusinessCallBack callBack);

        /**
         * Takes the same pair ISearchFragmentClickCallback delivers: the picked store and the
         * search text.
         */
        void setSearchData(ResGetMapStoreData.StoreBasicList retData, String contentSearch);

        /**
         * Counterpart of ImapManagerView.setChangeData, which also takes a total.
         */
        void setGoverManagerChangeData(List<ResGoverManagerSelfPatrolBusiness.PowerList> datas, boolean ismanager);

        LatLng getSelfLocation();

        String getLayoutTwoId();

        ResGetMapStoreData.StoreBasicList getSelectModel();


        void initView();

        void initData();

        void showRightActionAllPopup();

        void finishActivity();

        void setMapListData(List<MapModel> models);

        void addMapIcon(List<MapModel> models);

        /**
         * Six boolean flags passed by position, so argument order matters to every caller.
         */
        void setViewState(boolean total, boolean mallSelectNum, boolean totalSelect, boolean timeWatch, boolean timeGoWatch, boolean selectNum);


        void setIconListData(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> datas, boolean isMall, ListIconAdapter.OnViewItemClick itemClick, int isSelect);

        /**
         * As MapControlAbstract calls it, itemList is the full menu when it was shortened, or
         * null, and allList holds at most five items to show directly.
         */
        void setActionListData(List<JHMenuItem> itemList, List<JHMenuItem> allList, boolean isDirect);

        void setReprotViewState(boolean isReprot);

        void onViewEvent(PreciseBusinessEvent event);

        void refreshIcon(int position, View v);

        void setBottomSingleDetailTitle();


        int getSelectPosition();

        String getSelfAddress();

        LatLng getLatLng(int position);

        void refreshDetailState(int status);

        /**
         * Overloaded with the clearMarker below that takes no arguments.
         */
        void clearMarker(int retPostion, boolean justShow);

        void notifyData(String storeId);

        void clearMarker();

        void setMarkerClick(int postion);


        void dismisBottomView();

        void onMapMoveEvent();

        void setChangeSelfShop(ResChangeStore.DataBean data);

        void randomDrawLine(List<List<LatLng>> listList, List<List<LatLng>> mapLinsColor, int postion, int trackID, int color, int color1);

        void startChangeActivity(String id);

        void finishFragment();

        void clearTaskAnim(int itemCount);

        void setOnCamereChangeFinish(PublicMapFragment.OnMapChangeFinish changeFinish);

        LatLngBounds getLatLngBounds();

        void drawMapCircle(LatLng it);

        void removeCircle();

        void setStoreDetailDemo(String name, View.OnClickListener v, boolean isShow);

        void onMarkerClick(int postion);

        void startTaskAnima();

        void changeMapType(int isSmall);

        View getMapIcon(boolean isSelector, int mSelectPostion, int mTotalSize, boolean isAnim);

        /**
         * Two overloads; the two-argument form has no trailing boolean.
         */
        void setStoreDetailView(int state, View.OnClickListener time, boolean is);
        void setStoreDetailView(int state, View.OnClickListener time);


        void setBottomWaringValue(boolean visible, String datae, String timem);


        void setMapChange(LatLng latLng, float zoom);


        void onQrCodeResult(String qrCodeValue);

        void startStoreQrCode();

        void showPhoneView(String storeTel);

        void toCallPhone(String content);

        void startPatrolTaskList();

        void showBottomView(View detailView);
    }


    public interface ImapManagerView {
        void setStoreDetailDemo(String name, View.OnClickListener v, boolean isShow);

        void setChangeData(List<ResGoverManagerSelfPatrolBusiness.PowerList> datas, boolean isMall, int total);

        LatLng getSelfLocation();

        void setViewState(boolean total, boolean mallSelectNum, boolean totalSelect, boolean timeWatch, boolean timeGoWatch, boolean selectNum);

        void setIconListData(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> datas, boolean isMall, ListIconAdapter.OnViewItemClick itemClick, int isSelect);

        void setReprotViewState(boolean isReprot);

        void refreshIcon(int position, View v);

        void setBottomSingleDetailTitle();

        String getSelfAddress();

        LatLng getLatLng(int position);

        void refreshDetailState(int status);

        void clearMarker(int retPostion, boolean justShow);

        void clearMarker();

        void setMarkerClick(int postion);

        /**
         * Unlike the presenter's void variant, this returns a boolean.
         */
        boolean dismisBottomView();

        void setBusinessVisiblty(boolean visible);


        void setActionListData(List<JHMenuItem> itemList, List<JHMenuItem> allList, boolean isDirect);

        void onRightDismissClick(View.OnClickListener listener);

        void finishActivity();

        void setMapListData(List<MapModel> models);

        void addMapIcon(List<MapModel> models);

        void startChangeActivity(String url);
        /**
         * The view has both setBottomView and showBottomView; only showBottomView is on the
         * presenter.
         */
        void setBottomView(View detailView);


        void setStoreDetailView(int state, View.OnClickListener time, boolean is);

        void setStoreDetailView(int state, View.OnClickListener time);


        void finishFragment();

        void clearTaskAnim(int itemCount);

        LatLngBounds getLatLngBounds();

        void setOnCamereChangeFinish(PublicMapFragment.OnMapChangeFinish changeFinish);

        void drawMapCircle(LatLng it);

        void removeCircle();

        void showRightActionAllPopup();

        void setMapChange(LatLng latLng, float zoom);

        void randomDrawLine(List<List<LatLng>> listList, List<List<LatLng>> mapLinsColor, int postion, int trackID, int color, int color1);

        String getLayoutTwoId();

        void startStoreQrCode();

        void startTaskAnima();

        /**
         * Exists only on the view interface; the presenter has no title method.
         */
        void setTitleView(View detailView,boolean cansel);

        void showPhoneView(String storeTel);

        void startPatrolTaskList();

        void setBottomWaringValue(boolean visible, String datae, String timem);
        void showBottomView(View detailView);

        /**
         * Progress dialog control appears only on the view; the presenter contract has no matching
         * methods.
         */
        void showProgressDiaLog(String data);

        void disMissProgressDiaLog();
    }

}
