/*
 * Carries the image-picking request that the web page sends to the native side. It holds the
 * compression mode, single or multi select, camera or album, watermark text, business module and
 * selection limit. It also holds the images already chosen, the upload target and extra context
 * such as location and user name. It is a plain serializable bean with no logic, so every rule
 * about allowed values lives in the code that reads it. Int fields that are never set stay 0,
 * which by the field comments means compress, multi-select and album only.
 */
package com.jh.jhwebview.imgselect.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 从web端获取的图片的实体
 *
 */
public class ImgSelectFromWebDTO implements Serializable{

	/**
	 * Serialization checks this value when an instance is read back, so changing it makes
	 * previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 压缩方式
	 */
	private int compressMode;//（0压缩）
	/*
	 * 支持多选or单选
	 */
	private int captureMode;// 支持多选or单选（0-多选,1-单选,2-同时出现多选和单选）
	/*
	 * 支持调用相机、相册or都支持
	 */
	private int picType;// 支持调用相机、相册or都支持（0-调用相册,1-调用相机,2-都支持）
	/*
	 * 签名图片上的字
	 */
	private List<String> parameters;//需要传给服务端的水印参数
	/*
	 * 业务模块
	 */
	private int businessType;// 业务模块（必输） 0人资，1行政-选做，2，行政资产维修
	/*
	 * 相册最大多选个数
	 */
	private int maxSelectNum;
	/*
	 * 是否支持删除
	 */
	private boolean isSuppoerDelete;
	/*
	 * 已经选择的图片
	 */
	private List<SelectImgDTO> selectedImgList;
	/*
	 * 图片的参数
	 */
	private UpLoadImgAttr imgAttr;
	
	private String imgType;//加密图片的x-jhapp-encrypt头需要传入的类型，如果此处为空，可以默认取设置地址的配置类型
	/**
	 * 上传图片的地址
	 */
	private String picUploadUrl;
	/**
	 * 当前定位
	 */
	private String location;
	/**
	 * 姓名
	 */
	private String userName;
	
	private String scene;
	public int getCompressMode() {
		return compressMode;
	}
	public void setCompressMode(int compressMode) {
		this.compressMode = compressMode;
	}
	public int getCaptureMode() {
		return captureMode;
	}
	public void setCaptureMode(int captureMode) {
		this.captureMode = captureMode;
	}
	public int getPicType() {
		return picType;
	}
	public void setPicType(int picType) {
		this.picType = picType;
	}
	public List<String> getParameters() {
		return parameters;
	}
	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}
	public int getBusinessType() {
		return businessType;
	}
	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}
	public int getMaxSelectNum() {
		return maxSelectNum;
	}
	public void setMaxSelectNum(int maxSelectNum) {
		this.maxSelectNum = maxSelectNum;
	}
	/**
	 * This accessor pair follows the boolean bean pattern, so accessor-based tools see a property
	 * named suppoerDelete, while field-based tools see isSuppoerDelete.
	 */
	public boolean isSuppoerDelete() {
		return isSuppoerDelete;
	}
	public void setSuppoerDelete(boolean isSuppoerDelete) {
		this.isSuppoerDelete = isSuppoerDelete;
	}
	public List<SelectImgDTO> getSelectedImgList() {
		return selectedImgList;
	}
	/**
	 * The setter stores the caller's list reference as is, with no copy, so later edits to that
	 * list show up here.
	 */
	public void setSelectedImgList(List<SelectImgDTO> selectedImgList) {
		this.selectedImgList = selectedImgList;
	}
	public UpLoadImgAttr getImgAttr() {
		return imgAttr;
	}
	public void setImgAttr(UpLoadImgAttr imgAttr) {
		this.imgAttr = imgAttr;
	}
	public String getImgType() {
		return imgType;
	}
	public void setImgType(String imgType) {
		this.imgType = imgType;
	}
	public String getPicUploadUrl() {
		return picUploadUrl;
	}
	public void setPicUploadUrl(String picUploadUrl) {
		this.picUploadUrl = picUploadUrl;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getScene() {
		return scene;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
}
