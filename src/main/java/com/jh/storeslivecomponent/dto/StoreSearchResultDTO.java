/*
 * Holds one store search result: a StoreSearchResultContentDTO under Content, a list of
 * StoreSearchResultJoinDTO entries under JoinContent_0, two int equipment values and two string
 * codes. Every accessor stores or returns its field unchanged.
 */
package com.jh.storeslivecomponent.dto;

import java.util.List;

public class StoreSearchResultDTO {

	/**
	 * These two fields start with a capital letter; the setters assign them without this. because
	 * their parameter names differ in case.
	 */
	private StoreSearchResultContentDTO Content;
	private List<StoreSearchResultJoinDTO> JoinContent_0;
	/**
	 * Both ints read 0 when never set.
	 */
	private int equipmenttype;
	private int equipmentstate;
	private String storetypenum;  //绑定状态：1.派单2.在线直播3.上传视频4.门店二维码5.场景直播，
    private String transformat; //0:正常，1：已转态

	public StoreSearchResultContentDTO getContent() {
		return Content;
	}

	public void setContent(StoreSearchResultContentDTO content) {
		Content = content;
	}

	public List<StoreSearchResultJoinDTO> getJoinContent_0() {
		return JoinContent_0;
	}

	public void setJoinContent_0(List<StoreSearchResultJoinDTO> joinContent_0) {
		JoinContent_0 = joinContent_0;
	}

	public int getEquipmenttype() {
		return equipmenttype;
	}

	public void setEquipmenttype(int equipmenttype) {
		this.equipmenttype = equipmenttype;
	}

	/**
	 * Accessor pair for equipmentstate, whose names carry an extra Get prefix
	 * (getGetEquipmentstate and setGetEquipmentstate).
	 */
	public int getGetEquipmentstate() {
		return equipmentstate;
	}

	public void setGetEquipmentstate(int getEquipmentstate) {
		this.equipmentstate = getEquipmentstate;
	}

	public String getStoretypenum() {
		return storetypenum;
	}

	public void setStoretypenum(String storetypenum) {
		this.storetypenum = storetypenum;
	}

    public String getTransformat() {
        return transformat;
    }

    public void setTransformat(String transformat) {
        this.transformat = transformat;
    }
}
