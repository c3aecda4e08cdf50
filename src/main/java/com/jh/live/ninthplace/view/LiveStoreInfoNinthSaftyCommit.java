/*
 * Grid tile that loads a count by store id on creation and shows it through the base badge. A tap
 * goes to a promise list screen provided by a patrol business component looked up at runtime, or
 * shows a short toast when none is found.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;

/**
 * 食安承诺
 *
 */
public class LiveStoreInfoNinthSaftyCommit extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetCountByStoreId();
    public LiveStoreInfoNinthSaftyCommit(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

    @Override
    public void turnToActivity() {
        // Resolved by component and interface name; only the store id is passed on, whereas the
        // self-inspection tile also passes the store name.
        IPatrolBusinessManageInterface service = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if(service !=null){
            service.goToPromiseListActivity(context,StoreId);
        }else{
            BaseToastV.getInstance(context).showToastShort("暂不支持该功能");
        }
    }
}
