/*
 * Returns cached meal data to the page. When businessType is 1, onStart reads the temporary data
 * stored on the JHX5WebView under "goodsmeal". postSuccess wraps that data with the ok code in a
 * ClientBusinessDTO and posts a setShoppingCartItems(...) call as a WebEvent. Other business types
 * and empty JSON are ignored.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class GoodsMealX5Control implements IBusinessDeal{
    private JHX5WebView mView;

    public GoodsMealX5Control(JHX5WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity activity, String strJson, String urlTag) {
        // The tag is concatenated into the script, so null becomes "" to avoid the literal text
        // null.
        if(urlTag == null){
            urlTag = "";
        }
        try {
            if(!TextUtils.isEmpty(strJson)){
                WVBusinessDTO req = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
                if(req != null){
                    switch (req.getBusinessType()){
                        case 1:
                            // The data may be null; it is passed on unchanged as businessJson.
                            String data = mView.getTempLongDataByTag("goodsmeal");
                            postSuccess(ResultTypeEnum.ok.getCode(),1,data,urlTag);
                            break;
                    }
                }
            }
        } catch (GsonUtil.JSONException e) {
            LogUtil.println("parse json error");
        }
    }

    /**
     * 将购物车数据回传给h5页面
     * @param shoppingcartData
     */
    private void postSuccess(int code, int businessType, String shoppingcartData, String urlTag) {
        WebEvent event = new WebEvent();//webview需要传给JS，变成event模式
        ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
        wvResDTO.setCode(code);
        wvResDTO.setBusinessType(businessType);
        wvResDTO.setBusinessJson(shoppingcartData);
        // The tag is appended as is, without quotes. For example, tag abc gives
        // javascript:setShoppingCartItems({...},abc), and an empty tag leaves a trailing comma.
        String jsToWeb = "javascript:setShoppingCartItems("
                + GsonUtil.format(wvResDTO)
                + ","+urlTag+")";
        event.setJsToWeb(jsToWeb);
        // Posted on EventControler instead of loaded on mView, so the event's receiver runs the
        // script.
        EventControler.getDefault().post(event);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
