package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsmine.dto.MyCollectDelChildGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectDelDataReqDTO;
import com.jh.qgp.goodsmine.dto.MyCollectReqDTO;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectionChildGoodsReqDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the collected-shops list, the page last asked for and the app ids of the last delete, so
 * that those shops can be removed locally once the server has deleted them.
 */
public class MyCollectShopModel extends IBaseModel {
	private static final int PAGE_SIZE = 20;
	private List<MyCollectShopResDTO> list;
	private boolean hasLoadDown;
	private boolean isDeleteGoodsIng;
	private ActionModeEnum mModel;
	private int page = 1;
	private ArrayList<String> keyList;

	public List<MyCollectShopResDTO> getList() {
		return list;
	}

	public void setList(List<MyCollectShopResDTO> list) {
		this.list = list;
	}

	public boolean getHasLoadDown() {
		return hasLoadDown;
	}

	public void setHasLoadDown(boolean hasLoadDown) {
		this.hasLoadDown = hasLoadDown;
	}

	public boolean isDeleteGoodsIng() {
		return isDeleteGoodsIng;
	}

	public void setDeleteGoodsIng(boolean isDeleteGoodsIng) {
		this.isDeleteGoodsIng = isDeleteGoodsIng;
	}

	public ActionModeEnum getmModel() {
		return mModel;
	}

	public void setmModel(ActionModeEnum mModel) {
		this.mModel = mModel;
	}

	/**
	 * index 1 asks for the first page again; index 0 for the page after the last one asked for.
	 */
	public MyCollectReqDTO getReqDTO(ActionModeEnum actionMode, int parameter, int index) {
		page = index == 1 ? 1 : page + 1;
		MyCollectionChildGoodsReqDTO search = new MyCollectionChildGoodsReqDTO();
		search.setUserId(ContextDTO.getCurrentUserId());
		search.setChannelId(AppSystem.getInstance().getAppId());
		search.setPageIndex(page);
		search.setPageSize(PAGE_SIZE);
		MyCollectReqDTO req = new MyCollectReqDTO();
		req.setSearch(search);
		return req;
	}

	public MyCollectDelDataReqDTO getReqDelDTO(List<String> shopIds) {
		keyList = new ArrayList<String>(shopIds);
		MyCollectDelChildGoodsResDTO search = new MyCollectDelChildGoodsResDTO();
		search.setChannelId(AppSystem.getInstance().getAppId());
		search.setUserId(ContextDTO.getCurrentUserId());
		search.setColType(2);
		search.setColKeyList(keyList);
		MyCollectDelDataReqDTO req = new MyCollectDelDataReqDTO();
		req.setSearch(search);
		return req;
	}

	/** Removes from the list the shops of the last delete. */
	public void removeDeletedGoods() {
		if (keyList == null || list == null) {
			return;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			if (keyList.contains(list.get(i).getAppId())) {
				list.remove(i);
			}
		}
	}
}
