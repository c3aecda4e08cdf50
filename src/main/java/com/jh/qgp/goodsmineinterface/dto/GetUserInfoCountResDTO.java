/*
 * Holds one user's summary counters for the "mine" page: browsing, followed agents and goods,
 * consultations, orders by state (awaiting payment, shipment, receipt and review, plus returns), a
 * gold amount and the user id. IGetQGPMineInfo.getUserInfoCount hands an instance back through an
 * IGetDataCallBack. Every member is a plain field with a getter and setter, so nothing is checked
 * or derived. Unset counters read as 0 and UserId reads as null. Serializable lets the object
 * travel through Java serialization.
 */
package com.jh.qgp.goodsmineinterface.dto;

import java.io.Serializable;

/**
 * 获取用户订单信息汇总
 */

public class GetUserInfoCountResDTO implements Serializable{

	/**
	 * 浏览商品统计数
	 */
	private int BrowseCount;
	/**
	 * 关注代理商数量
	 */
	private int ColAppCnt;
	/**
	 * 关注商品数量
	 */
	private int ColCommodityCnt;
	/**
	 * 咨询总数
	 */
	private int ForespeakCnt;
    /**
     * 待付款数量
     */
    private int OrderTotalState0;
    /**
     * 待发货总数
     */
    private int OrderTotalState1;
    /**
     * 待收货总数
     */
    private int OrderTotalState2;
    /**
     * 待评价总数
     */
    private int OrderTotalState3;
    /**
     * 退货/货总数
     */
    private int OrderTotalStateTui;

    /**
     * Gold is a long while every counter is an int, so it can hold values above the int limit of
     * 2147483647.
     */
    private long Gold;

    /**
     * UserId is null until setUserId is called.
     */
    private String UserId;

	public int getBrowseCount() {
		return BrowseCount;
	}

	public void setBrowseCount(int browseCount) {
		// Fields start with a capital letter, so each setter's lowercase parameter is a distinct
		// name and the bare assignment reaches the field; giving a parameter the field's exact
		// name would turn the assignment into a self-assignment.
		BrowseCount = browseCount;
	}

	public int getColAppCnt() {
		return ColAppCnt;
	}

	public void setColAppCnt(int colAppCnt) {
		ColAppCnt = colAppCnt;
	}

	public int getColCommodityCnt() {
		return ColCommodityCnt;
	}

	public void setColCommodityCnt(int colCommodityCnt) {
		ColCommodityCnt = colCommodityCnt;
	}

	public int getForespeakCnt() {
		return ForespeakCnt;
	}

	public void setForespeakCnt(int forespeakCnt) {
		ForespeakCnt = forespeakCnt;
	}

	public int getOrderTotalState0() {
		return OrderTotalState0;
	}

	public void setOrderTotalState0(int orderTotalState0) {
		OrderTotalState0 = orderTotalState0;
	}

	public int getOrderTotalState1() {
		return OrderTotalState1;
	}

	public void setOrderTotalState1(int orderTotalState1) {
		OrderTotalState1 = orderTotalState1;
	}

	public int getOrderTotalState2() {
		return OrderTotalState2;
	}

	public void setOrderTotalState2(int orderTotalState2) {
		OrderTotalState2 = orderTotalState2;
	}

	public int getOrderTotalState3() {
		return OrderTotalState3;
	}

	public void setOrderTotalState3(int orderTotalState3) {
		OrderTotalState3 = orderTotalState3;
	}

	public int getOrderTotalStateTui() {
		return OrderTotalStateTui;
	}

	public void setOrderTotalStateTui(int orderTotalStateTui) {
		OrderTotalStateTui = orderTotalStateTui;
	}

	public long getGold() {
		return Gold;
	}

	public void setGold(long gold) {
		Gold = gold;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
