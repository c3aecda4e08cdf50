/*
 * Holds one guide entry for an option, with its id, text, app id, picture, order, owning option
 * id, local and network image paths, and a checked flag.
 */
package com.pelmedor.self.model;

public class OptionGuide {

	private static final long serialVersionUID = 1L;
	
	private String Id ;
	private String Text;
	private String AppId;
	private String Picture;
	private String Order;
	private String InspectOptionId;
	
	/**
	 * The no-argument constructor leaves the six strings above null, while localImgPath and
	 * netImgPath start as empty strings and isChecked as false from their initializers.
	 */
	public OptionGuide(){
		
	}
	/**
	 * Field initializers run before this body, so localImgPath and netImgPath are first set to
	 * empty strings and then overwritten by the arguments, null included; isChecked is not a
	 * parameter and stays false.
	 */
	public OptionGuide(String id, String text, String appId, String picture, String order,
			String inspectOptionId,String 
			localImgPath,String netImgPath) {
		super();
		this.Id = id;
		this.Text = text;
		this.AppId = appId;
		this.Picture = picture;
		this.Order = order;
		this.InspectOptionId = inspectOptionId;
		this.localImgPath = localImgPath;
		this.netImgPath = netImgPath;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		Picture = picture;
	}
	public String getOrder() {
		return Order;
	}
	public void setOrder(String order) {
		Order = order;
	}
	public String getInspectOptionId() {
		return InspectOptionId;
	}
	public void setInspectOptionId(String inspectOptionId) {
		InspectOptionId = inspectOptionId;
	}
	public String getLocalImgPath() {
		return localImgPath;
	}
	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}
	public String getNetImgPath() {
		return netImgPath;
	}
	public void setNetImgPath(String netImgPath) {
		this.netImgPath = netImgPath;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	private String localImgPath = "";
	private String netImgPath = "";
	private boolean isChecked = false;
}
