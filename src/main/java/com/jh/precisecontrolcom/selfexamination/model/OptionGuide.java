/*
 * Holds one guide entry for an inspection option, with its text, picture, order, owning option id,
 * local and network image paths, a checked flag and an upload status. Values go in through the
 * eight-argument constructor or the setters and come back unchanged through the getters, with no
 * checks or conversion.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class OptionGuide {
	private static final long serialVersionUID = 1L;
	/**
	 * Every String field except Order starts empty rather than null, so the no-argument
	 * constructor yields empty strings from those getters while getOrder returns null.
	 */
	private String Id = "";
	private String Text = "";
	private String AppId = "";
	private String Picture = "";
	private String Order;
	private String InspectOptionId = "";
	private String localImgPath = "";
	private String netImgPath = "";
	private boolean isChecked = false;
	private int uploadStatus = 0;

	public OptionGuide() {
	}

	/**
	 * isChecked and uploadStatus are not parameters here, so they stay false and 0 until their
	 * setters are called.
	 */
	public OptionGuide(String id, String text, String appId, String picture,
			String order, String inspectOptionId, String localImgPath,
			String netImgPath) {
		super();
		Id = id;
		Text = text;
		AppId = appId;
		Picture = picture;
		Order = order;
		InspectOptionId = inspectOptionId;
		// The two image paths need this. because their parameters share the field names; the
		// capitalized fields above differ from their parameters only by case.
		this.localImgPath = localImgPath;
		this.netImgPath = netImgPath;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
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

}
