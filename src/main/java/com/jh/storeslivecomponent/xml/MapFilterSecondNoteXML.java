/*
 * One selectable sub-item of a filter section, with its code, name, image URLs, detail text,
 * search code and group. Codes are stored uppercased and trimmed unless they are empty. The item
 * starts out selected, and there are two ways to change that. The one-argument setter reports the
 * change to the MapFilterXML singleton's filter cache unless the item is a title. The two-argument
 * setter only stores the flag.
 */
package com.jh.storeslivecomponent.xml;

import android.text.TextUtils;

public class MapFilterSecondNoteXML {

	private String code;
	private String name;
	private String imageurl;
	private String detail;//详细描述
	private String datatype;

	private String parenttype;
	private boolean isshow;// 是否显示
	private String imageIcon;//筛选小图
	private String imageIconMap;//地图使用小图
	private String imageMapUrl;
	private String imageBigMapUrl;

	private boolean mIsSelected = true;
	private boolean mIsTitle = false;
	private MapFilterSecondNoteXML mGroupTitle;
	private String mGroupType;
	/**
	 * The search code; ConfigAnalysis splits it on "|" into the singleton's search set.
	 */
	private String trans;
	public String getImageBigMapUrl() {
		return imageBigMapUrl;
	}
	public void setImageBigMapUrl(String imageBigMapUrl) {
		this.imageBigMapUrl = imageBigMapUrl;
	}
	public String getCode() {
		return code;
	}
	public String getImageMapUrl() {
		return imageMapUrl;
	}

	public void setImageMapUrl(String imageMapUrl) {
		this.imageMapUrl = imageMapUrl;
	}

	/**
	 * Null or "" is stored unchanged. Any other value is uppercased and then trimmed, so " ab "
	 * becomes "AB".
	 */
	public void setCode(String code) {
		if(TextUtils.isEmpty(code))
		{
			this.code = code;
		}
		else
		{
			this.code = code.toUpperCase().trim();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageurl() {
		return imageurl;
	}
	
	public String getTrans() {
		return trans;
	}
	
	public void setTrans(String trans) {
		this.trans = trans;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public boolean isIsshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getParenttype() {
		return parenttype;
	}

	public void setParenttype(String parenttype) {
		this.parenttype = parenttype;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public String getImageIcon() {
		return imageIcon;
	}
	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}
	public String getImageIconMap() {
		return imageIconMap;
	}
	public void setImageIconMap(String imageIconMap) {
		this.imageIconMap = imageIconMap;
	}
	/**
	 * Title items skip the cache update. Set mIsTitle before calling this if the item is a title.
	 */
	public void setmIsSelected(boolean mIsSelected)
	{
		this.mIsSelected = mIsSelected;
		if (!mIsTitle)
		{
			MapFilterXML.getInstance().changeFilterCache(this);
		}
	}
	/**
	 * The second argument is ignored, and the cache is not told about the change.
	 */
	public void setmIsSelected(boolean mIsSelected,boolean isThis)
	{
		this.mIsSelected = mIsSelected;
	}

	public boolean ismIsTitle()
	{
		return mIsTitle;
	}

	public void setmIsTitle(boolean mIsTitle)
	{
		this.mIsTitle = mIsTitle;
	}
	
	public String getmGroupType()
	{
		return mGroupType;
	}

	public void setmGroupType(String mGroupType)
	{
		this.mGroupType = mGroupType;
	}
	public MapFilterSecondNoteXML getmGroupTitle()
	{
		return mGroupTitle;
	}

	public void setmGroupTitle(MapFilterSecondNoteXML mGroupTitle)
	{
		this.mGroupTitle = mGroupTitle;
	}

}
