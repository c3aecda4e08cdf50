/*
 * Opens the goods screen that matches a coupon tapped in the page. onStart parses the outer
 * WVBusinessDTO, then its businessJson into a CouponDTO. It looks up IGoodsShowInterface through
 * ImplerControl and hands both to clickCouponDTO. clickCouponDTO chooses a screen by the coupon's
 * type: 1 opens goods detail, 2 and 3 open the coupon shop goods list, and 10 opens a category
 * activity by class name. Other types do nothing, and GsonUtil.JSONException is logged and
 * swallowed.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class GoodsCouponX5Control implements IBusinessDeal{
    private JHX5WebView mView;

    public GoodsCouponX5Control(JHX5WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity activity, String strJson, String urlTag) {
        try {
            if(!TextUtils.isEmpty(strJson)){
                WVBusinessDTO req = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
                if(req != null){
                    String businessJson = req.getBusinessJson();
                    // Only null is rejected here; an empty string still goes to the parser.
                    if(businessJson != null){
                        CouponDTO couponDTO = GsonUtil.parseMessage(businessJson,CouponDTO.class);
                        // Returns null when the goods component is not bundled; the coupon is then
                        // ignored.
                        IGoodsShowInterface mGoodsShow = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                        if(couponDTO != null && mGoodsShow != null){
                            clickCouponDTO(activity,mGoodsShow,couponDTO);
                        }
                    }
                }
            }
        } catch (GsonUtil.JSONException e) {
            LogUtil.println("parse json error");
        }
    }

    /**
     * 根据优惠券类型跳转到对应页面
     */
    private void clickCouponDTO(Activity activity,IGoodsShowInterface mGoodsShow,CouponDTO couponDTO){
        // Type 1 needs appId and commodityId to locate one product.
        if (couponDTO.getType() == 1){
            GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
            goodsTransInfo.setHomeShopAppId(couponDTO.getAppId());
            goodsTransInfo.setCommodityId(couponDTO.getCommodityId());
            mGoodsShow.gotoGoodsDetailActivity(activity, goodsTransInfo);
        }else if(couponDTO.getType() == 2){
            // Types 2 and 3 build the same ShopGoodsListTransInfo from appId, appName, template id
            // and coupon type; the third constructor argument is null in both.
            ShopGoodsListTransInfo shopGoodsListTransInfo = new ShopGoodsListTransInfo(
                    couponDTO.getAppId(), couponDTO.getAppName(), null);
            shopGoodsListTransInfo.setCouponTemplateId(couponDTO.getCouponTemplateId());
            shopGoodsListTransInfo.setCouponType(couponDTO.getCouponType());
            mGoodsShow.gotoCouponShopGoodsListActivity(activity, shopGoodsListTransInfo);
        }else if(couponDTO.getType() == 3){
            ShopGoodsListTransInfo shopGoodsListTransInfo = new ShopGoodsListTransInfo(couponDTO.getAppId(),couponDTO.getAppName(), null);
            shopGoodsListTransInfo.setCouponTemplateId(couponDTO.getCouponTemplateId());
            shopGoodsListTransInfo.setCouponType(couponDTO.getCouponType());
            mGoodsShow.gotoCouponShopGoodsListActivity(activity, shopGoodsListTransInfo);
        }else if(couponDTO.getType() == 10){
            // The class is referenced only by name. If it is missing from the app,
            // ClassNotFoundException is logged and no screen opens.
            clickToInvokeActivity(activity,"com.jh.qgp.goodssort.activity.GoodsCategoryActivity");
        }
    }

    /**
     * The caller passes an Activity as context, so startActivity runs inside that activity's task.
     */
    private static void clickToInvokeActivity(Context context, String className){
        try {
            Class<?> c = Class.forName(className);
            Intent intent = new Intent (context, c);
            context.startActivity (intent) ;
        } catch (ClassNotFoundException e) {
            LogUtil.println("ClassNotFoundException error");
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * Filled by GsonUtil.parseMessage from businessJson. type selects the branch in
     * clickCouponDTO, and the other fields feed the screen that branch opens.
     */
    public class CouponDTO{
        private String appId;
        private String CouponTemplateId;
        private String commodityId;
        private int type;
        private String appName;
        private String couponType;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCouponTemplateId() {
            return CouponTemplateId;
        }

        public void setCouponTemplateId(String couponTemplateId) {
            CouponTemplateId = couponTemplateId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }
    }
}
