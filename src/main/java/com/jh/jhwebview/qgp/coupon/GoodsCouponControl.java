/*
 * Turns a coupon click from the web page into native navigation. onStart parses strJson into a
 * WVBusinessDTO, then its business JSON into a CouponDTO, and looks up the goods component's
 * IGoodsShowInterface at runtime. clickCouponDTO then picks the screen by the coupon's type: goods
 * detail, the coupon's shop goods list, or a category activity started by class name. Empty input,
 * a null request, payload or DTO, or a missing component ends the call without navigation.
 */
package com.jh.jhwebview.qgp.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class GoodsCouponControl implements IBusinessDeal {

    private JHWebView mView;

    public GoodsCouponControl(JHWebView mView) {
        super();
        this.mView = mView;
    }

    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        CouponDTO couponDTO = null;
        try {
            // A null or empty strJson skips all parsing, so nothing happens.
            if(!TextUtils.isEmpty(strJson)){
                WVBusinessDTO req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
                if (req != null) {
                    String businessJson = req.getBusinessJson();
                    if(businessJson != null){
                        couponDTO = GsonUtil.parseMessage(businessJson, CouponDTO.class);
                        // The implementation is found by component name and interface name; a null
                        // result falls through the check below, and the click is dropped.
                        IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                        if (couponDTO != null && show != null) {
                            clickCouponDTO(context,show, couponDTO);
                        }
                    }

                }
            }
        } catch (GsonUtil.JSONException e) {
            // Only GsonUtil.JSONException is caught; the parse error is logged and the click has
            // no effect.
            LogUtil.println("parse json error");
        }
    }

    /**
     * 跳转到某个页面
     *
     * @param className
     */
    private static void clickToInvokeActivity(Context context,String className) {
        try {
            // The activity class is resolved by its fully qualified name at runtime; if it cannot
            // be found, the exception is logged and nothing starts.
            Class<?> c = Class.forName(className);
            Intent intent = new Intent(context, c);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            LogUtil.println("ClassNotFoundException error");
        }
    }

    /**
     * Holds the coupon fields read from the business JSON; type selects the destination in
     * clickCouponDTO, and a missing type stays 0, which matches no branch.
     */
    public class CouponDTO{
        private String appId;
        private String CouponTemplateId;
        private String commodityId;
        private String appName;
        private int type;//要跳转的页面业务类型，1：商品详情，2、3：商家商品列表，10：商品分类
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

    @Override
    public void onBack() {
    }

    @Override
    public void onDestory() {
    }


    /**
     * 点击优惠券跳转
     * @param show
     * @param couponDTO
     */
    private void clickCouponDTO(Activity context,IGoodsShowInterface show,CouponDTO couponDTO){
        // Types 2 and 3 build the same ShopGoodsListTransInfo and open the same coupon goods list;
        // any other value, for example 0 or 4, opens nothing.
        if(couponDTO.getType()==1){
            GoodsTransInfo goodsTransInfo= new GoodsTransInfo();
            goodsTransInfo.setHomeShopAppId(couponDTO.getAppId());//商家id
            goodsTransInfo.setCommodityId(couponDTO.getCommodityId());//商品id
            show.gotoGoodsDetailActivity(context,goodsTransInfo);//跳转至商品详情
        }else if(couponDTO.getType()==2){
            // The shop comes from the coupon's appId and appName; the template id and coupon type
            // are set next so the list screen receives the coupon.
            ShopGoodsListTransInfo shopGoodsListTransInfo = new ShopGoodsListTransInfo(
                    couponDTO.getAppId(),couponDTO.getAppName(), null);
            shopGoodsListTransInfo.setCouponTemplateId(couponDTO.getCouponTemplateId());
            shopGoodsListTransInfo.setCouponType(couponDTO.getCouponType());
            show.gotoCouponShopGoodsListActivity(context, shopGoodsListTransInfo);

        }else if(couponDTO.getType()==3){
            ShopGoodsListTransInfo shopGoodsListTransInfo = new ShopGoodsListTransInfo(
                    couponDTO.getAppId(), couponDTO.getAppName(), null);

            shopGoodsListTransInfo.setCouponTemplateId(couponDTO.getCouponTemplateId());
            shopGoodsListTransInfo.setCouponType(couponDTO.getCouponType());
            show.gotoCouponShopGoodsListActivity(context, shopGoodsListTransInfo);
        }else if(couponDTO.getType()==10){
            //前往商品分类Activity
            String toUrl = "com.jh.qgp.goodssort.activity.GoodsCategoryActivity";
            // Started through reflection with a plain Intent, so the category screen gets no
            // coupon data.
            clickToInvokeActivity(context,toUrl);
        }
    }
}
