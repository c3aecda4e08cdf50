/*
 * Holds one shop id and combines it with the signed-in user's last id and the running app's id
 * into request objects for the collect-status, collect and delete-collect calls. Call setShopId
 * before any builder. Each builder reads the field when it is invoked and returns a newly built
 * request.
 */
package com.jh.qgp.goods.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqMainDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;

import java.util.ArrayList;
import java.util.List;

public class QGPShopGoodsActivityModel extends IBaseModel {

    private String shopId;

    /**
     * The shop id goes into the AppId slot, while ChannelId carries the running app's id from
     * AppSystem. A null shopId is passed through as is.
     */
    public ISCollectShopReqDTO CollectReqInfo() {
        ISCollectShopReqDTO isCollectShopReqDTO = new ISCollectShopReqDTO();
        isCollectShopReqDTO.setAppId(shopId);
        isCollectShopReqDTO.setUserId(ILoginService.getIntance().getLastUserId());
        isCollectShopReqDTO.setChannelId(AppSystem.getInstance().getAppId());
        
        return isCollectShopReqDTO;
    }

    public CollectShopReqDTO getCollectReqInfo() {
        CollectShopReqDTO collect = new CollectShopReqDTO();
        collect.setAppId(shopId);
        collect.setUserId(ILoginService.getIntance().getLastUserId());
        collect.setChannelId(AppSystem.getInstance().getAppId());
        return collect;
    }

    /**
     * A null or empty shopId leaves the key list empty rather than adding a blank entry. Otherwise
     * the list holds exactly that one id. The collect type is fixed at 2.
     */
    public DeleteCollectReqDTO DeleteCollectReqInfo() {
        DeleteCollectReqDTO deleteCollect = new DeleteCollectReqDTO();
        DeleteCollectReqMainDTO search = new DeleteCollectReqMainDTO();
        search.setUserId(ILoginService.getIntance().getLastUserId());
        search.setChannelId(AppSystem.getInstance().getAppId());
        List<String> dlist = new ArrayList<String>();
        if(!TextUtils.isEmpty(shopId)){
        	dlist.add(shopId);
        }
        search.setColKeyList(dlist);
        search.setColType(2);
        deleteCollect.setSearch(search);
        return deleteCollect;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

}
