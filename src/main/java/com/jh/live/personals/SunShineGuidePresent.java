/*
 * Drives a store guide screen without a BasePresenter. It holds the store's id, name, address,
 * claim status and level data, and it creates SunShineGuideModel only in setModel, so setModel
 * must precede setCallback and submitPurchase. Camera purchase and camera binding look up optional
 * components through ImplerControl and show a toast when none is present. The install guide opens
 * a web page, and claimStore picks between two activities by claim status.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.camlinterface.contants.JhCamContants;
import com.jh.camlinterface.interfaces.IStartCameraActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.StoreExamineFailActivity;
import com.jh.live.fragments.callbacks.IGetBusStoreRelatListCallback;
import com.jh.live.models.SunShineGuideModel;
import com.jh.live.personals.callbacks.ISunShineGuideView;
import com.jh.live.storeenter.activity.StoreEnterStepActivity;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.utils.HttpUtils;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

/***
 * 阳光厨房
 */
public class SunShineGuidePresent {
    private ISunShineGuideView mView;
    private Context mContext;
    private SunShineGuideModel mModel;
    private String mStoreId;
    private int isOneLevel;
    private String levelId;
    private String operaName;
    private String mStoreName;
    private String mStoreAddress;
    /**
     * Stays -1 when the short constructor is used, so claimStore then always takes the store-entry
     * path.
     */
    private int claimStatus = -1;

    public SunShineGuidePresent(Context context, String mStoreId, ISunShineGuideView view) {
        this.mContext = context;
        this.mStoreId = mStoreId;
        this.mView = view;
    }

    public SunShineGuidePresent(Context mContext, String storeId, String storeName, String storeAddress, int isClaimed, ISunShineGuideView view) {
        this.mContext = mContext;
        this.mView = view;
        this.mStoreId = storeId;
        this.mStoreName = storeName;
        this.mStoreAddress = storeAddress;
        this.claimStatus = isClaimed;
    }

    public void setModel() {
        mModel = new SunShineGuideModel();
        // Passes the store id from the constructor into the freshly created model.
        mModel.getStoreId(mStoreId);
    }

    public void setCallback(IGetBusStoreRelatListCallback callBack){
        mModel.getCallBack(callBack);
    }

    public void submitPurchase() {
        mModel.addRecordInfo();
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getIsOneLevel() {
        return isOneLevel;
    }

    public void setIsOneLevel(int isOneLevel) {
        this.isOneLevel = isOneLevel;
    }

    public String getOperaName() {
        return operaName;
    }

    public void setOperaName(String operaName) {
        this.operaName = operaName;
    }

    /***
     * 购买相关摄像头
     */
    public void buyCame() {
        // Looks up the goods component by component name and interface name; null means it is not
        // available in this build, and the toast is shown instead.
        IGoodsShowInterface igsi = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(
                GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
        if (igsi != null) {
            igsi.gotoShopGoodsListActivityOld(mContext, new ShopGoodsListTransInfo(null, null, null));
        } else {
            mView.showToastView("请联系星桥客服");
        }
    }

    /***
     * 摄像头绑定操作
     */
    public void settingCame() {
        IStartCameraActivity scai = (IStartCameraActivity) ImplerControl.getInstance().getImpl(
                JhCamContants.JHCAMTOOLCOMCONTANTS, "IStartCameraActivity", null);
        if (scai != null) {
            scai.startCamListActivity(mContext);
        } else {
            mView.showToastView("请联系星桥客服");
        }
    }

    /***
     * 安装指导
     */
    public void installCame() {
        // The guide URL is the base address from HttpUtils followed by a fixed page path.
        String deviceUrl = HttpUtils.getIuStoreAddress() + "Businessenterhtml/DevicesGuide.html";
        JHWebViewData webViewData = new JHWebViewData(deviceUrl, "安装指导");
        JHWebReflection.startJHWebview(mContext, webViewData);
    }

    public void claimStore(){
        // Only a claim status of exactly 1 opens StoreExamineFailActivity; any other value,
        // including -1, goes to StoreEnterStepActivity.
        if(claimStatus == 1){
            StoreExamineFailActivity.startActivity(mContext, mStoreName, mStoreAddress);
        }else{
            // isOneLevel, levelId and operaName come from the setters, so they are 0, null and
            // null if those setters were never called.
            StoreEnterStepActivity.startActivity(mContext, mStoreId, isOneLevel, levelId, StoreType.CLAIM, operaName, 4);
        }
    }
}
