/*
 * Implements the business interface that other modules call to open patrol screens. Most methods
 * only forward their arguments to an activity's static starter or to an Intent.
 * getPatrolRecondsView instead builds a PatrolStoreRecordFragment and returns it as a layout. The
 * store-detail methods go through the live component, if one is registered. The class holds no
 * state, so the calls need no order.
 */
package com.jh.business.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolCheckIdentityActivity;
import com.jh.business.activity.PatrolExportFileActivity;
import com.jh.business.activity.PatrolExportFileHistoryActivity;
import com.jh.business.activity.PatrolOnLineStoreActivity;
import com.jh.business.activity.PatrolPromiseListActivity;
import com.jh.business.activity.PatrolQualityLevelActivity;
import com.jh.business.activity.PatrolStartStoreInfoFifthActivity;
import com.jh.business.activity.PatrolStartStoreInfoFirstActivity;
import com.jh.business.activity.PatrolStartStoreInfoFourthActivity;
import com.jh.business.activity.PatrolStartStoreInfoSecondActivity;
import com.jh.business.activity.PatrolStartStoreInfoThirdActivity;
import com.jh.business.activity.PatrolStoreReformActivity;
import com.jh.business.fragment.PatrolStoreRecordFragment;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.patrolbusinessinterface.PatrolRecondsLayout;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;

public class PatrolBusinessInterfaceImpl implements IPatrolBusinessManageInterface {
    /**
     * The caller's requestCode lets the identity result return to its own onActivityResult;
     * without a login, the login screen opens instead and the identity screen is not started.
     */
    @Override
    public void gotoStoreIdentityActivity(Activity activity, int requestCode) {
        if(ILoginService.getIntance().isUserLogin()){
            Intent intent = new Intent();
            intent.setClass(activity, PatrolCheckIdentityActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }else{
            LoginActivity.startLogin(activity);
        }
    }

    /**
     * PatrolStoreRecordFragment is returned directly as the PatrolRecondsLayout the interface
     * expects, built from the given context, store id and name.
     */
    @Override
    public PatrolRecondsLayout getPatrolRecondsView(Context context, String storeId, String storeName) {
        return new PatrolStoreRecordFragment(context, storeId, storeName);
    }

    /**
     * The extra keys "storeId" and "InspectTaskId" must match the names the reform screen reads.
     */
    @Override
    public void gotoPatrolStoreReformActivity(Context context, String storeId, String InspectTaskId) {
        Intent tent = new Intent(context, PatrolStoreReformActivity.class);
        tent.putExtra("storeId", storeId);
        tent.putExtra("InspectTaskId", InspectTaskId);
        context.startActivity(tent);
    }

    /**
     * Three-argument form; it delegates with isFromMerchant set to false.
     */
    @Override
    public void gotoPatrolStoreInfoInfoActivity(Context context, String storeId, String storeName) {
        gotoPatrolStoreInfoInfoActivity(context, storeId, storeName, false);

    }

    /**
     * When no live component is registered, the call does nothing; otherwise the app id, store id,
     * name and flag are passed with the fixed values as they stand.
     */
    @Override
    public void gotoPatrolStoreInfoInfoActivity(Context context, String storeId, String storeName, boolean isFromMerchant) {
        IStartLiveInterface iStartLiveInterface= ((IStartLiveInterface) ImplerControl.getInstance().
                getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null));
        if(iStartLiveInterface!=null){
            iStartLiveInterface.startLiveStoreDetailActivity(AppSystem.getInstance().getAppId(),storeId,AppSystem.getInstance().getAppId(),"","","",60,storeName,true,isFromMerchant);
        }
    }

    /**
     * The store id is passed twice, with "0" before the second copy.
     */
    @Override
    public void gotoPatrolCheckOnLine(String storeId, String lat, String lng, String address) {
        PatrolOnLineStoreActivity.startActivity(storeId, lat, lng, address, "0", storeId);
    }

    @Override
    public void goToQualityActivity(Context context,String storeId,String patrolLevelType,String patrolLevelTypeName,String showStorePeople,String qualityHeadModel) {
        PatrolQualityLevelActivity.goToQuality(context,storeId,patrolLevelType,patrolLevelTypeName,showStorePeople,qualityHeadModel);
    }

    @Override
    public void goToCheckList(Context context,String storeId,String showStorePeople) {
        PatrolQualityLevelActivity.goToCheckList(context,storeId,showStorePeople);
    }

    /**
     * Forwards the operation and sign-type ints unchanged.
     */
    @Override
    public void goToPatrolPromiseList(Context context,String storeId,int operation,int signType) {
        PatrolPromiseListActivity.toStartActivity(context,storeId,operation,signType);
    }

    /**
     * 每个界面独立
     * @param context    上下文 必填
     * @param storeId    门店ID 必填
     * @param flag       flag标识 必填  判断长按的为那个菜单item
     * MorningCheckManagement:晨检， DisinfectionManagement:餐饮具消毒，
     * AdditiveManagement:添加剂， SampleManagement:农药检测，
     * KitchenWasteManagement:厨余垃圾，
     */
    @Override
    public void goTurnToWebFirst(Context context,String storeId,String flag) {
        // An unmatched or null flag opens nothing, and calling equals on the literal avoids a
        // NullPointerException. Each matched flag creates an instance of its activity class just
        // to call turnToWebFirst.
        if ("MorningCheckManagement".equals(flag)) {                    //晨检
            new PatrolStartStoreInfoFifthActivity().turnToWebFirst(context, storeId);
        }else if("DisinfectionManagement".equals(flag)){              //    餐饮具消毒
            new PatrolStartStoreInfoThirdActivity().turnToWebFirst(context, storeId);
        }else if("AdditiveManagement".equals(flag)){                //    添加剂
            new PatrolStartStoreInfoSecondActivity().turnToWebFirst(context, storeId);
        }else if("SampleManagement".equals(flag)){                  //    农药检测
            new PatrolStartStoreInfoFourthActivity().turnToWebFirst(context, storeId);
        }else if("KitchenWasteManagement".equals(flag)){            //    厨余垃圾
            new PatrolStartStoreInfoFirstActivity().turnToWebFirst(context, storeId);
        }

    }

    /**
     * Forwards the store id, store name and live flag unchanged.
     */
    @Override
    public void goToExportFile(Context context, String storeId, String storeName,boolean isLive) {
        PatrolExportFileActivity.goToExportFileActivity(context,storeId,storeName,isLive);
    }

    /**
     * Forwards all seven arguments in the same order.
     */
    @Override
    public void goToExportFileHistory(Context context, String businessId, String appId, String businessTypeId,
                                      String storeUserId, String storeName, boolean paramsType) {
        PatrolExportFileHistoryActivity.goToExportFileHistoryActivity(context,businessId,appId,businessTypeId,storeUserId,storeName,paramsType);
    }

    /**
     * The work sheet id takes the store-id slot, with fixed operation 2 and sign type 3.
     */
    @Override
    public void goToPromiseListActivity(Context context,String workSheetID) {
        PatrolPromiseListActivity.toStartActivity(context,workSheetID,2,3);
    }


}
