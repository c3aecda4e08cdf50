/*
 * Grid tile that loads a self-inspection count for its store on creation and shows it through the
 * base badge. A tap opens no web page: it looks up a patrol inspection component at runtime and
 * hands it the store id and name.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;

/**
 * 自主巡检
 *
 */
public class LiveStoreInfoNinthCheckSelf extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetComInspectNum();
    public LiveStoreInfoNinthCheckSelf(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId));
    }

    @Override
    public void turnToActivity() {
        // The component is resolved by name; a null result means no implementation is available,
        // and the tile falls back to a short not-supported toast.
        IPatrolInspectInterface iPatrolInspectInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
        if (iPatrolInspectInterface != null) {
            iPatrolInspectInterface.gotoStoreCalendarActivity(context,StoreId,storeName);
        }else{
            BaseToastV.getInstance(context).showToastShort("暂不支持该功能");
        }
    }
    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {

    }

}
