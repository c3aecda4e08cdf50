/*
 * Client-side state for one inspection option: the OptionCheck it shows, whether its panel is shut
 * (true at first), and two lists of image paths, one remote and one local. Both list getters
 * create an empty ArrayList when the field is null, so a caller can add to the returned list
 * directly. Passing null to a setter only means the next get creates a fresh list.
 */
package com.jh.business.model;

import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Package com.jh.business.model 
 * @Description: 我的巡检选项详情
 */
public class PatrolCheckOptionModel{
	private OptionCheck optionCheck;
	/**
	 * 是否动画展开
	 */
	private boolean isShut = true;
	/**
	 * 网络取得图片
	 */
	private List<String> imgHttps;
	/**
	 * 本地图片地址
	 */
	private List<String> imgLocals;
	public List<String> getImgHttps() {
		if(null == this.imgHttps) {
			this.imgHttps = new ArrayList<String>();
		}
		return imgHttps;
	}
	public boolean isShut() {
		return isShut;
	}
	public void setShut(boolean isShut) {
		this.isShut = isShut;
	}
	public void setImgHttps(List<String> imgHttps) {
		this.imgHttps = imgHttps;
	}
	public List<String> getImgLocals() {
		if(null == this.imgLocals) {
			this.imgLocals = new ArrayList<String>();
		}
		return imgLocals;
	}
	public void setImgLocals(List<String> imgLocals) {
		this.imgLocals = imgLocals;
	}
	public OptionCheck getOptionCheck() {
		return optionCheck;
	}
	public void setOptionCheck(OptionCheck optionCheck) {
		this.optionCheck = optionCheck;
	}
}
