/*
 * Base class for map controllers that work through an ImapManagerPresenter. Nearly every method is
 * an empty hook or returns null or -1, so subclasses override only what they need and callers must
 * cope with those defaults. The one real logic is the right-side menu: getTwoLayoutData skips
 * empty ids and calls setRigthActionData, which fetches menu items from the implementation
 * registered as "placerTemplate"/"IrectangleTwoStagePlacerData". In direct mode it then shortens
 * them for display through the presenter; otherwise it passes the whole list to onTwoLayoutData. A
 * Handler is created in the constructor, so instances must be built on a thread that has a Looper.
 */
package com.jh.precisecontrolcom.common.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.precisecontrolcom.common.model.TimeDialData;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResStoreSelfList;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MapControlAbstract {
    protected Context context;
    protected MapGoverManagerImpl.ImapManagerPresenter presenter;
    /**
     * Bound to the Looper of the thread that built this object.
     */
    protected Handler mBasehandler;
    /**
     * Set only by the three-argument constructor; false otherwise.
     */
    protected boolean isSearch;

    public MapControlAbstract(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter) {
        mBasehandler = new Handler();
        this.context = context;
        this.presenter = presenter;
    }

    public MapControlAbstract(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch) {
        mBasehandler = new Handler();
        this.context = context;
        this.presenter = presenter;
        this.isSearch = isSearch;
    }

    /**
     * 接受消息
     *
     * @param event
     */
    public void onViewEvent(PreciseBusinessEvent event) {

    }

    /**
     * 初始化操作
     */
    public void init() {

    }

    /**
     * 地图标记点击
     */
    public void onMarkerClick(int postion) {


    }

    /**
     * 通知改变数据
     *
     * @param data
     */
    public void notifyData(String data) {

    }

    /**
     * 获取标题view
     *
     * @return
     */
    public View getTitleView(Context context) {
        // Defaults to null, meaning no title view, and callers must handle that.
        return null;
    }

    /**
     * 打电话
     *
     * @param content
     */
    public void toCallPhone(String content) {

    }

    /**
     * 获取bootomview
     *
     * @return
     */
    public View getBottomView() {
        return null;
    }

    public MapControlAbstract getControlByType(int type) {
        return null;
    }

    ;

    /**
     * 获取rightdata'数据
     *
     * @param businessBUin
     */
    protected void setRigthActionData(String businessBUin, boolean isDirect) {
        // The menu provider is looked up at runtime; if none is registered the method returns
        // without doing anything.
        IrectangleTwoStagePlacerData twoLayoutData = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
        if (twoLayoutData == null)
            return;
        ArrayList<JHMenuItem> list = twoLayoutData.getTwoStagePlacerData(businessBUin);
        // Direct mode builds a shortened list for the presenter; otherwise the raw list, which may
        // be null, goes to onTwoLayoutData.
        if (isDirect) {
            ArrayList<JHMenuItem> filterDatas = new ArrayList<>();
            Log.e("zhaiyd", GsonUtil.toJson(list));
            boolean isExistAll = false;
            if (list != null) {
                // 最多直接展示4个，第5个位置替换为"更多"入口
                for (int i = 0; i < list.size(); ++i) {
                    // With 3 items all are copied, nothing is added, and the presenter gets (null,
                    // 3 items, true). With 7 items, indexes 0 to 3 are copied, index 4 becomes the
                    // "more" item and the loop stops, so the presenter gets (all 7, 5 items,
                    // true).
                    if (i != 4) {
                        filterDatas.add(list.get(i));
                        continue;
                    }
                    // The placeholder has an empty name, the business id as its id and business,
                    // and a local drawable resource URI as its icon.
                    JHMenuItem itemList = new JHMenuItem();
                    itemList.setName("");
                    itemList.setId(businessBUin);
                    itemList.setBusiness(businessBUin);
                    itemList.setIconum("" + "res:///" + R.drawable.icon_action_more_menu);
                    filterDatas.add(itemList);
                    isExistAll = true;
                    break;
                }
                // The full list is passed only when it was shortened, and null otherwise; a null
                // provider list never reaches the presenter.
                presenter.setActionListData(isExistAll ? list : null, filterDatas, true);
            }
        } else {
            onTwoLayoutData(list);
        }
    }

    ;

    /**
     * Hook for non-direct mode; by default the list is ignored.
     */
    protected void onTwoLayoutData(ArrayList<JHMenuItem> list) {

    }

    protected void getTwoLayoutData(String businesssId, boolean isDirect) {
        // A null or empty id returns before any provider lookup.
        if (TextUtils.isEmpty(businesssId)) {
            return;
        }
        setRigthActionData(businesssId, isDirect);
    }

    /**
     * 设置初始标题
     */
    public void setInitTitle(String title, boolean isObservabel, boolean isVisble) {


    }

    public void clearDailTime() {

    }

    public void setBottomShopDialValue(boolean visible, List<TimeDialData> valueData) {

    }

    public void setBottomStartStoreNoDial(boolean visible) {

    }

    public ResStoreSelfList.Data getmSelfShop() {
        return null;
    }

    public void setmSelfShop(ResStoreSelfList.Data mSelfShop) {

    }

    /**
     * 获取右侧的业务数据
     *
     * @param callBack
     */
    public void getRightBusinessData(MapBaseManagerFragment.OnBusinessCallBack callBack) {

    }


    public int getCurrentType() {
        // -1 is the default for both the current type and the selected position.
        return -1;
    }

    public void setSearchContext(String search) {

    }

    public int getSelectPosition() {
        return -1;
    }

    ;

    public void onMapMoveEvent() {

    }

    ;

    /**
     * 获取地图上的图标
     *
     * @return
     */
    public View getMapIcon(boolean isSelect, int postion, int totalSize, boolean isClear) {
        // Returns null unless a subclass supplies an icon view.
        return null;
    }

    ;

    /**
     * 二维码结果处理
     */
    public void onQrCodeResult(String qrCode) {
    }

    public void startStoreQrCode() {

    }

    public void setComeType(int comeType) {

    }

    public ResGetMapStoreData.StoreBasicList getSelectModel() {
        return null;
    }

    ;

    public void initData() {
    }

    ;

    public void onRightFilterBusinesDismiss() {

    }

    ;

    public AreaDto getLocalAreaMsg() {
        return null;
    }

    ;

    public List<ResBusinessType> getFilterType() {
        return null;
    }

    ;


    public void setSearchData(ResGetMapStoreData.StoreBasicList storeBasicList) {
    }


    public void setChangeSelfShop(ResChangeStore.DataBean result) {

    }
}
