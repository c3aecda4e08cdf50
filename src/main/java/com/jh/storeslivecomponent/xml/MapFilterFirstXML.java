package com.jh.storeslivecomponent.xml;

import java.util.List;

/**
 * A first-level filter group (online status or business type), holding its sections.
 */
public class MapFilterFirstXML {
	/**
	 * 分组编码：onlinestatus 或 businesstype
	 */
	private String code;
	private String name;
	private String imageIcon;
	private String imageurl;
	/**
	 * 是否选中
	 */
	private boolean mIsSelecte;
	private List<MapFilterSecondXML> seconds;

	/**
	 * Selects every entry of every section, through the cache-updating setter.
	 */
	public void selectedAllNotes() {
		if (seconds != null) {
			for (MapFilterSecondXML second : seconds) {
				second.setAllNoteSelected();
			}
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public boolean ismIsSelecte() {
		return mIsSelecte;
	}

	public void setmIsSelecte(boolean mIsSelecte) {
		this.mIsSelecte = mIsSelecte;
	}

	public List<MapFilterSecondXML> getSeconds() {
		return seconds;
	}

	public void setSeconds(List<MapFilterSecondXML> seconds) {
		this.seconds = seconds;
	}

}
