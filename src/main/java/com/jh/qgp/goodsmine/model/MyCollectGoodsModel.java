/*
 * Keeps the collected-goods list and screen flags, and builds the paged list request and the
 * delete request. getReqDTO records the requested page in the private SharedPreferences file named
 * page. getReqDelDTO stores the ids it sends in KeyList, and removeDeletedGoods later drops the
 * same goods from the local list. So the delete request must be built before removeDeletedGoods is
 * called.
 */
package com.jh.qgp.goodsmine.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsmine.dto.MyCollectDelChildGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectDelGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectionChildGoodsReqDTO;
import com.jh.qgp.goodsmine.dto.MyCollectionGoodsReqDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectGoodsModel extends IBaseModel {
	
	private List<MyCollectGoodsResDTO> list;
	private ActionModeEnum action;
	private boolean isEditShow;	
	private boolean isDeleteGoodsIng = false;
	private List<MyCollectGoodsResDTO> downList;
	private ArrayList<String> KeyList;

	public ActionModeEnum getmAction() {
		return action;
	}

	public void setmAction(ActionModeEnum mAction) {
		this.action = mAction;
	}

	public void setList(List<MyCollectGoodsResDTO> list) {
		this.list = list;
	}

	public List<MyCollectGoodsResDTO> getList() {
		return list;
	}
	public MyCollectionGoodsReqDTO getReqDTO(ActionModeEnum action,int page) {
		
		SharedPreferences sp = DataUtils.getAppSystemContext().getSharedPreferences("page", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		
		MyCollectionGoodsReqDTO myCollectGoodsReqDTO = new MyCollectionGoodsReqDTO();
		MyCollectionChildGoodsReqDTO myCollectChildGoodsReqDTO = new MyCollectionChildGoodsReqDTO();
		String userId = ContextDTO.getCurrentUserId();
		String appId = AppSystem.getInstance().getAppId();
		
		myCollectChildGoodsReqDTO.setUserId(userId);
		myCollectChildGoodsReqDTO.setChannelId(appId);
	
		// Initial load, pull-to-refresh and reload all fetch the first page of 20. The previous
		// page number is kept as pageOld before page is reset to 1.
		if (action == ActionModeEnum.INIT_LOAD
				|| action.equals(ActionModeEnum.UP_LOAD)|| action.equals(ActionModeEnum.RE_LOAD)) {
			myCollectChildGoodsReqDTO.setPageSize(20);
			myCollectChildGoodsReqDTO.setPageIndex(1);
			
			edit.putInt("pageOld", sp.getInt("page", 1));
			edit.putInt("page", 1);
			// commit writes synchronously, so the stored page numbers are in place before the
			// request is returned.
			edit.commit();
			
			myCollectGoodsReqDTO.setSearch(myCollectChildGoodsReqDTO);
		} else {
			
						
			// Any other action loads the next page. With page 3 the request asks for index 4, and
			// the preferences store pageOld 3 and page 4.
			edit.putInt("pageOld", page);
			edit.putInt("page", page + 1);
			edit.commit();
			
			myCollectChildGoodsReqDTO.setPageSize(20);
			myCollectChildGoodsReqDTO.setPageIndex(page + 1);
			myCollectGoodsReqDTO.setSearch(myCollectChildGoodsReqDTO);
		}


		return myCollectGoodsReqDTO;
	}
	
	public MyCollectDelGoodsResDTO getReqDelDTO(List<String> selectidList) {
		MyCollectDelGoodsResDTO myCollectDelGoodsResDTO = new MyCollectDelGoodsResDTO();
		MyCollectDelChildGoodsResDTO myCollectDelChildGoodsResDTO = new MyCollectDelChildGoodsResDTO();
		myCollectDelChildGoodsResDTO.setChannelId(AppSystem.getInstance().getAppId());
		myCollectDelChildGoodsResDTO.setUserId(ContextDTO.getCurrentUserId());
		myCollectDelChildGoodsResDTO.setColType(1);
		// Each call replaces the list, so removeDeletedGoods only removes the ids of the latest
		// delete request.
		KeyList = new ArrayList<String>();
		for(int i=0 ; i < selectidList.size() ; i ++ ){
			KeyList.add(selectidList.get(i));
		}
		myCollectDelChildGoodsResDTO.setColKeyList(KeyList);
		myCollectDelGoodsResDTO.setSearch(myCollectDelChildGoodsResDTO);
		return myCollectDelGoodsResDTO;
	}
	public void setDownList(List<MyCollectGoodsResDTO> downList) {
		this.downList = downList;
	}

	public List<MyCollectGoodsResDTO> getDownList() {
		return downList;
	}

	public boolean isEditShow() {
		return isEditShow;
	}

	public void setEditShow(boolean isEditShow) {
		this.isEditShow = isEditShow;
	}

	public boolean isDeleteGoodsIng() {
		return isDeleteGoodsIng;
	}

	public void setDeleteGoodsIng(boolean isDeleteGoodsIng) {
		this.isDeleteGoodsIng = isDeleteGoodsIng;
	}

	public void removeDeletedGoods(){
		if(KeyList == null || KeyList.size() <=0 || list == null ){
			return;
		}
		// Each key removes at most one item, the first whose id equals it.
		for (String key : KeyList) {
			for (MyCollectGoodsResDTO myCollectGoods : list) {
				if(key != null && key.equals(myCollectGoods.getId())){
					list.remove(myCollectGoods);
					// Leaving the inner loop right after the removal keeps the for-each iterator
					// from advancing over the changed list, which would throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
	}
}
