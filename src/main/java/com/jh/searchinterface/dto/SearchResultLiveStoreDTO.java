/*
 * Represents one live-store search hit and adds derived getters on top of raw strings. getDistance
 * formats a metre count for display, and getEquipmentstate turns the state code into an int.
 * getShopAppId picks an app id from the join list and falls back to the content's appid.
 */
package com.jh.searchinterface.dto;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SearchResultLiveStoreDTO {

	private SearchResultLiveStoreContentDTO Content;
	private List<SearchResultJoinContentDTO> JoinContent_0;
	private String crcid;
	private String distance;
	private String equipmenttype; //设备类型  1.设备端 2.PC端 3.手机端
	private String equipmentstate;   //设备状态  1.开启 2关闭
	private String groupflag;
	private String praisenum;
	private String watchnum;

	public SearchResultLiveStoreContentDTO getContent() {
		return Content;
	}

	public void setContent(SearchResultLiveStoreContentDTO content) {
		Content = content;
	}

	public List<SearchResultJoinContentDTO> getJoinContent_0() {
	    return JoinContent_0;
	}

	public void setJoinContent_0(List<SearchResultJoinContentDTO> joinContent_0) {
	    JoinContent_0 = joinContent_0;
	}

	public String getCrcid() {
		return crcid;
	}

	public void setCrcid(String crcid) {
		this.crcid = crcid;
	}

	/**
	 * 获取距离
	 */
	public String getDistance() {
		// A null or empty distance gives "" without parsing. Anything else goes to
		// changeDiatanceNew, so a non-numeric value throws NumberFormatException here.
		return TextUtils.isEmpty(distance) ? "" : changeDiatanceNew(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * 获取设备类型
	 */
	public String getEquipmenttype() {
		return equipmenttype;
	}

	public void setEquipmenttype(String equipmenttype) {
		this.equipmenttype = equipmenttype;

	}
	
    public String getGroupflag() {
        return groupflag;
    }

    public void setGroupflag(String groupflag) {
        this.groupflag = groupflag;
       
    }

	public String getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}

	public String getWatchnum() {
		return watchnum;
	}

	public void setWatchnum(String watchnum) {
		this.watchnum = watchnum;
	}

	/**
	 * Treats the input as metres. Below 1000 it rounds to whole metres, so "850.6" gives "851m".
	 * From 1000 up it divides by 1000 and keeps one decimal, so "1260" gives "1.3km".
	 * DecimalFormat uses the default locale's symbols.
	 */
	private String changeDiatanceNew(String distance) {
		String realDistance = null;
		double distanceD = Double.parseDouble(distance);
		if (distanceD < 1000) {// 以米为单位
			DecimalFormat m = new DecimalFormat("0");// 取整
			realDistance = m.format(distanceD) + "m";
		} else if (distanceD >= 1000) {
			DecimalFormat km = new DecimalFormat("0.0");// 保留一位小数
			realDistance = km.format(distanceD / 1000) + "km";
		}
		return realDistance;
	}

	//为空时返回0
	public  int getEquipmentstate() {
		// A non-empty value that is not an integer, such as "1.0", makes parseInt throw
		// NumberFormatException.
		return  TextUtils.isEmpty(equipmentstate) ? 0 : Integer.parseInt(equipmentstate);
	}

	public void setEquipmentstate(String equipmentstate) {
		this.equipmentstate = equipmentstate;
	}

	public String getShopAppId() {
		// A null or empty join list skips the scan, and a null Content then gives "" instead of
		// throwing.
		if(JoinContent_0 == null ||  JoinContent_0.size() == 0 ){
			return Content == null ? "" : Content.getAppid();
		}
		
		// The first entry whose pavilion is "1" wins, and its appid is returned even if null. The
		// literal is the receiver, so a null pavilion does not throw.
		for (SearchResultJoinContentDTO searchResultJoinContentDTO : JoinContent_0) {
			if("1".equalsIgnoreCase(searchResultJoinContentDTO.getPavilion())){
				return  searchResultJoinContentDTO.getAppid();
			}
		}
		return Content == null ? "" : Content.getAppid();
	}

}
