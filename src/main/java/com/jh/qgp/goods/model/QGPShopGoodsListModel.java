/*
 * Uses the same builder logic as QGPShopGoodsActivityModel. One stored shop id, plus the last user
 * id and the app's id, feeds three request objects, each newly built per call. Call setShopId
 * first, since every builder reads the field when it is invoked.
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

public class QGPShopGoodsListModel extends IBaseModel {
	private String shopId;

	/**
	 * This request and the one from getCollectReqInfo carry the same three values; only the
	 * request type differs.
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

	public DeleteCollectReqDTO DeleteCollectReqInfo() {
		DeleteCollectReqDTO deleteCollect = new DeleteCollectReqDTO();
		DeleteCollectReqMainDTO search = new DeleteCollectReqMainDTO();
		search.setUserId(ILoginService.getIntance().getLastUserId());
		search.setChannelId(AppSystem.getInstance().getAppId());
		List<String> dlist = new ArrayList<String>();
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the key list empty
		// instead of adding a blank key.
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
